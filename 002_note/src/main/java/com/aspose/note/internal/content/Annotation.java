package com.aspose.note.internal.content;

/**
 * One option of a combo box: its id, whether it is selected, and an optional custom drawing.
 */
public class Annotation {
    private String id;
    private boolean selected;
    /**
     * Null when the option has no custom drawing; hasClip tests exactly this.
     */
    private Paragraph clipPath;

    /**
     * Leaves the id and the drawing null and the option unselected.
     */
    public Annotation() {
    }

    public Annotation(String id, boolean selected, Paragraph clipPath) {
        this.id = id;
        this.selected = selected;
        this.clipPath = clipPath;
    }

    public String getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public Paragraph getClipPath() {
        return clipPath;
    }

    public boolean hasClip() {
        return clipPath != null;
    }
}
