/*
 * Holds the name, color, sort order and Guid recorded for a notebook child, all set once by the
 * constructor. Color and Guid pass through copy() on the way in and on the way out.
 */
package com.aspose.note;

import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.drawing.Color2;

class NodeMetadata {

    private String name;
    private Color2 color = new Color2();
    /**
     * The sort key that NotebookChildCollection.insertSorted compares, with lower values placed
     * first.
     */
    private int order;
    private Guid guid = new Guid();

    public NodeMetadata(String name, Color2 color, int order, Guid guid) {
        setName(name);
        setColor(color.copy());
        setOrder(order);
        setGuid(guid.copy());
    }

    public String getName() {
        return name;
    }

    private void setName(String name) {
        this.name = name;
    }

    public Color2 getColor() {
        return color.copy();
    }

    private void setColor(Color2 color) {
        this.color = color.copy();
    }

    public int getOrder() {
        return order;
    }

    private void setOrder(int order) {
        this.order = order;
    }

    public Guid getGuid() {
        return guid.copy();
    }

    private void setGuid(Guid guid) {
        this.guid = guid.copy();
    }
}
