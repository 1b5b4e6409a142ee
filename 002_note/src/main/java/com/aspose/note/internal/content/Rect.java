package com.aspose.note.internal.content;

import com.aspose.note.internal.imageproc.PointF;

/**
 * An entry of the document outline (table of contents): its title, level and the point it leads
 * to.
 */
public class Rect extends Item {
    private final PointF origin;
    private final int level;
    private final String title;

    public Rect(PointF origin, int level, String title) {
        // The origin is copied; the level and title are stored as given.
        this.origin = origin.copy();
        this.level = level;
        this.title = title;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitRect(this);
    }

    public PointF getOrigin() {
        return origin;
    }

    public int getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }
}
