package com.aspose.note.internal.geometry2;

/**
 * A node that can make a deep copy of itself.
 */
public interface CopyableNode {
    /**
     * The copy is a new tree; changing it must leave this node untouched.
     */
    GeometryNode copy();
}
