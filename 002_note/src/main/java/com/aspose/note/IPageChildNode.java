/*
 * Node contract that adds read-write horizontal and vertical float offsets.
 */
package com.aspose.note;

public interface IPageChildNode extends INode {
    float getHorizontalOffset();

    void setHorizontalOffset(float value);

    float getVerticalOffset();

    void setVerticalOffset(float value);
}
