package com.aspose.note;

/**
 * Represents an InkParagraph element.
 */
public final class InkParagraph extends InkNode implements IOutlineElementChildNode {
    /**
     * Node type code 15.
     */
    InkParagraph() {
        super(NodeType.InkParagraph);
    }

    /**
     * Accept the visitor.
     *
     * @param visitor The visitor.
     */
    @Override
    public void accept(DocumentVisitor visitor) {
        // Leaf node: no children are visited between start and end.
        visitor.visitInkParagraphStart(this);
        visitor.visitInkParagraphEnd(this);
    }

}
