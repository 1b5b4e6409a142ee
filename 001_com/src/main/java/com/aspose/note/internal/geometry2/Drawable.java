package com.aspose.note.internal.geometry2;

/**
 * Marks the nodes that leave a visible mark when drawn (as opposed to grouping nodes); a drawn
 * shape can be copied as a whole.
 */
public interface Drawable extends CopyableNode {
}
