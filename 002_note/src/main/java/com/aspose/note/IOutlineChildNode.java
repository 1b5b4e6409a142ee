/*
 * Empty marker extending INode that adds no members of its own.
 */
package com.aspose.note;

public interface IOutlineChildNode extends INode {
}
