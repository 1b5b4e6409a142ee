package com.aspose.note.internal.content;

/**
 * A radio button form control: a check box that belongs to a group of exclusive choices.
 */
public class Group extends Link {
    @Override
    public void accept(NodeVisitor visitor) {
        // Calls visitGroup instead of visitLink, so visitors can tell radio buttons from check
        // boxes.
        visitor.visitGroup(this);
    }
}
