package com.aspose.note.internal.content;

import com.aspose.note.internal.drawing.LayoutSize;

/**
 * One laid-out page: its size and the items drawn on it, in drawing order. This is the one page
 * type of the save, print and render paths (what the savers lay out and the renderers draw).
 */
public class Page extends ContainerNode {
    private LayoutSize size = new LayoutSize();
    private int paperTray;
    private String name;

    public Page() {
    }

    public Page(float width, float height) {
        this(new LayoutSize(width, height), 0);
    }

    public Page(LayoutSize size, int paperTray) {
        this.size = size.copy();
        this.paperTray = paperTray;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitPageStart(this);
        super.accept(visitor);
        visitor.visitPageEnd(this);
    }

    public LayoutSize getSize() {
        return size.copy();
    }

    public void setSize(LayoutSize value) {
        size = value.copy();
    }

    public float getWidth() {
        return size.getWidth();
    }

    public float getHeight() {
        return size.getHeight();
    }

    public float getPageWidth() {
        return getWidth();
    }

    public float getMediaHeight() {
        return getHeight();
    }

    /**
     * The width the content may take.
     */
    public float getAvailableWidth() {
        return getWidth();
    }

    /**
     * The size of the page.
     */
    public LayoutSize getBounds() {
        return getSize();
    }

    public int getPaperTray() {
        return paperTray;
    }

    public void setPaperTray(int value) {
        paperTray = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public void add(Item item) {
        addChild(item);
    }

    public void addItem(Item item) {
        addChild(item);
    }

    public void addPicture(Picture picture) {
        addChild(picture);
    }

    public int getItemCount() {
        return getChildCount();
    }

    public Item getItem(int index) {
        return getChild(index);
    }

    /**
     * Releases the items once the page has been written.
     */
    public void unload() {
        release();
    }
}
