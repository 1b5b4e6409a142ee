package com.aspose.note;

/**
 * Represents an InkWord element.
 */
public final class InkWord extends InkNode implements IOutlineElementChildNode {
    /**
     * Node type code 16.
     */
    InkWord() {
        super(NodeType.InkWord);
    }

    /**
     * Accept the visitor.
     *
     * @param visitor The visitor.
     */
    @Override
    public void accept(DocumentVisitor visitor) {
        visitor.visitInkWordStart(this);
        visitor.visitInkWordEnd(this);
    }
}
