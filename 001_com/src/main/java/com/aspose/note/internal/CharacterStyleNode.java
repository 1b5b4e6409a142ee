package com.aspose.note.internal;

import com.aspose.note.internal.drawing.Color2;

/**
 * Represents a character style node.
 */

public class CharacterStyleNode extends TypedNode<ObjectHandle> {
    /**
     * Private field for property.
     */
    private int width;

    /**
     * Gets the width.
     *
     * @return The width.
     */
    public int getWidth() {
        return this.width;
    }

    /**
     * Sets the width.
     *
     * @param value The value.
     */
    public void setWidth(int value) {
        this.width = value;
    }

    /**
     * Private field for property.
     */
    private int height;

    /**
     * Gets the height.
     *
     * @return The height.
     */
    public int getHeight() {
        return this.height;
    }

    /**
     * Sets the height.
     *
     * @param value The value.
     */
    public void setHeight(int value) {
        this.height = value;
    }
    /**
     * Private field for property.
     */
    private String title;

    /**
     * Gets the title.
     *
     * @return The title.
     */
    public String getTitle() {
        return this.title;
    }

    /**
     * Sets the title.
     *
     * @param value The value.
     */
    public void setTitle(String value) {
        this.title = value;
    }

    /**
     * Initializes a new instance of the {@link CharacterStyleNode} class with specified Id.
     *
     * @param key The node Id.
     */
    public CharacterStyleNode(ObjectHandle key) {
        // Type code 14.
        super(14, key);
        // The style is never null. It is set here, and setStyle calls copy on its argument, so
        // passing null throws NullPointerException.
        this.style = new Color2();
    }

    /**
     * Private field for property.
     */
    private Color2 style;

    /**
     * Gets a copy of the style color.
     *
     * @return The style color.
     */
    public Color2 getStyle() {
        return this.style.copy();
    }

    /**
     * Sets a copy of the style color.
     *
     * @param value The value.
     */
    public void setStyle(Color2 value) {
        this.style = value.copy();
    }
}
