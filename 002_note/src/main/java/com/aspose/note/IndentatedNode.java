/*
 * Composite node that stores an indentation level, which starts at 1 and is kept within 1 through
 * 31; the setters return the concrete subclass type so calls can be chained.
 */
package com.aspose.note;

public class IndentatedNode<T extends INode, Self extends IndentatedNode<T, Self>> extends CompositeNode<T> implements IIndentable {
    private byte indentPosition;

    protected IndentatedNode(int nodeType) {
        super(nodeType);
        this.setIndentPosition((byte) 1);
    }

    @Override
    public final byte getIndentPosition() {
        return indentPosition;
    }

    @Override
    public final Self setIndentPosition(byte value) {
        // A negative byte keeps its sign when widened, so the mask in the int overload reads it as
        // 128 to 255 and rejects it.
        return setIndentPosition((int) value);
    }

    @Override
    public final Self setIndentPosition(int value) {
        // Only the low eight bits are checked, so 0 and 32 throw, while 257 masks to 1, passes,
        // and is stored as 1.
        if ((value & 0xFF) < 1) {
            throw new IllegalArgumentException(String.format("IndentPosition MUST BE greater or equal to %d", (byte) 1));
        }

        if ((value & 0xFF) > 31) {
            throw new IllegalArgumentException(String.format("IndentPosition MUST BE less or equal to %d", (byte) 31));
        }

        this.indentPosition = (byte) value;
        // Self is the concrete subclass, so the unchecked cast lets callers chain further setters.
        return (Self) this;
    }

    @Override
    public int getInternalIndentPosition() {
        return this.getIndentPosition();
    }
}
