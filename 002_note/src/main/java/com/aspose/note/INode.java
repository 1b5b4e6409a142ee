/*
 * Node contract for sibling navigation and for accepting a document visitor.
 */
package com.aspose.note;

public interface INode {
    INode getPreviousSibling();

    INode getNextSibling();

    void accept(DocumentVisitor visitor);
}
