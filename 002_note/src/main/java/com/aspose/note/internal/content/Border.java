package com.aspose.note.internal.content;

import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.imageproc.Rectangle2;

/**
 * A hyperlink area on a page: the active rectangle and where it jumps, a page of the document
 * (page number), an address (target) or a named jump.
 */
public class Border {
    private final RectF activeRect;
    private final int jumpType;
    private final int page;
    private final String target;

    public Border(RectF activeRect, String target) {
        // An address link has no page, so the page is -1.
        this(activeRect, JumpType.URI, -1, target);
    }

    public Border(RectF activeRect, int page) {
        this(activeRect, JumpType.PAGE, page, null);
    }

    /**
     * Integer rectangles are converted to float ones, then follow the same paths.
     */
    public Border(Rectangle2 activeRect, String target) {
        this(RectF.fromIntRect(activeRect), target);
    }

    public Border(Rectangle2 activeRect, int page) {
        this(RectF.fromIntRect(activeRect), page);
    }

    /**
     * For named jumps such as NEXT_PAGE: neither a page (-1) nor an address (null) is stored.
     */
    public Border(Rectangle2 activeRect, Integer jumpType) {
        this(RectF.fromIntRect(activeRect), jumpType, -1, null);
    }

    /**
     * Every constructor ends here. The rectangle is stored as a copy and getActiveRect returns a
     * copy, so no caller can move the link area.
     */
    private Border(RectF activeRect, int jumpType, int page, String target) {
        this.activeRect = activeRect.copy();
        this.jumpType = jumpType;
        this.page = page;
        this.target = target;
    }

    public RectF getActiveRect() {
        return activeRect.copy();
    }

    public RectF getBounds() {
        return getActiveRect();
    }

    public RectF getRect() {
        return getActiveRect();
    }

    public int getJumpType() {
        return jumpType;
    }

    /**
     * The page to jump to, or -1.
     */
    public int getPage() {
        return page;
    }

    /**
     * The address to jump to, or null.
     */
    public String getTarget() {
        return target;
    }

    /**
     * 0 for a link to an address, 1 for a jump within the document.
     */
    public int getKind() {
        // Decided only by whether an address is present, not by the jump type, so page links and
        // named jumps both give 1.
        return target != null ? 0 : 1;
    }

    /**
     * The address linked to (the text of the link), or null.
     */
    public String getText() {
        return target;
    }

    public int getType() {
        return jumpType;
    }

    /**
     * The page jumped to, which identifies the links that share a destination.
     */
    public int getFontId() {
        return page;
    }

    /**
     * The same link over another area.
     */
    public Border moveTo(RectF area) {
        // Same jump type, page and address. The new area is copied, so this link is unchanged.
        return new Border(area, jumpType, page, target);
    }

    public Border copy() {
        return new Border(activeRect, jumpType, page, target);
    }

    public static boolean areEqual(Border a, Border b) {
        // The same object, or both null, counts as equal.
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        // All four fields must match, including the area, so the same target over two areas is not
        // equal.
        return a.jumpType == b.jumpType && a.page == b.page && java.util.Objects.equals(a.target, b.target)
                && a.activeRect.equals(b.activeRect);
    }
}
