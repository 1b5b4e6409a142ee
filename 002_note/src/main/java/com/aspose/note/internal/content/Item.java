package com.aspose.note.internal.content;

/**
 * Base of the items of a laid-out page: an id, free-form attributes and the parent container.
 */
public abstract class Item {
    private String id;
    /**
     * Null for an item that has no container or has been released.
     */
    private Item parent;
    /**
     * Created once. getAttributes and getProperties return this same object, so changes through
     * either show in both.
     */
    private final PropertyCollection attributes = new PropertyCollection();

    /**
     * Set once release has run; released items are not used again.
     */
    protected boolean released;

    /**
     * Calls the visitor's method for this kind of item (and, for containers, visits the children).
     */
    public abstract void accept(NodeVisitor visitor);

    public String getId() {
        return id;
    }

    public void setId(String value) {
        id = value;
    }

    public Item getParent() {
        return parent;
    }

    public void setParent(Item value) {
        parent = value;
    }

    /**
     * The attributes of the item (e.g. "Type" or "IsBackground"), by name.
     */
    public PropertyCollection getAttributes() {
        return attributes;
    }

    /**
     * The same collection as getAttributes.
     */
    public PropertyCollection getProperties() {
        return attributes;
    }

    /**
     * Drops what the item holds; a released item is not used again.
     */
    public void release() {
        // Clears only the parent link; the attributes stay. Nothing resets the flag.
        released = true;
        parent = null;
    }
}
