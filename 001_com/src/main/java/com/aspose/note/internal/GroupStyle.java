package com.aspose.note.internal;

import com.aspose.note.internal.convert.DateTime;

/**
 * Represents group style
 */
public class GroupStyle extends TypedNode<ObjectHandle> {
    /**
     * The style bag is created once and returned directly, so GroupStyleReader fills it in place.
     */
    private final SizeProviderCollection styleBag = new SizeProviderCollection();

    /**
     * The transform passes through H() on get and set; alignment, visible and locked start at 0
     * and false.
     */
    private DateTime transform = new DateTime();
    private byte alignment;
    private boolean visible;
    private boolean locked;

    /**
     * Initializes a new instance of the {@link GroupStyle} class.
     *
     * @param handle The identifier.
     */
    public GroupStyle(ObjectHandle handle) {
        super(1, handle);
    }

    /**
     * Gets or sets the transform
     */
    public DateTime getTransform() {
        return this.transform.H();
    }

    public void setTransform(DateTime value) {
        this.transform = value.H();
    }

    /**
     * Gets the style bag
     */
    public SizeProviderCollection getStyleBag() {
        return this.styleBag;
    }

    /**
     * Gets or sets alignment
     */
    public byte getAlignment() {
        return this.alignment;
    }

    public void setAlignment(byte value) {
        this.alignment = value;
    }

    /**
     * Gets or sets visible
     */
    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean value) {
        this.visible = value;
    }

    /**
     * Gets or sets locked
     */
    public boolean isLocked() {
        return this.locked;
    }

    public void setLocked(boolean value) {
        this.locked = value;
    }
}
