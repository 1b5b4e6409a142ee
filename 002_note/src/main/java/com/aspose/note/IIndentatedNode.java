package com.aspose.note;

/**
 * Node with an indent level; implementations reject values outside 1 to 31.
 */
public interface IIndentatedNode {
    /**
     * Gets or sets node indentation in parent node.
     * <p>
     * default is 1
     * </p><p></p>
     * must be in range [1, 31]
     */
    byte getIndentPosition();

    <T extends IIndentatedNode> T setIndentPosition(byte value);

    <T extends IIndentatedNode> T setIndentPosition(int value);
}
