/*
 * Empty marker extending INode, implemented here by InkParagraph, InkWord and Loop.
 */
package com.aspose.note;

public interface IOutlineElementChildNode extends INode {
}
