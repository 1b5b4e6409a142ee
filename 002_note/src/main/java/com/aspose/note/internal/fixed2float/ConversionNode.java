/*
 * Wraps one content Block as a node in a tree of ConversionNode children. Each node carries a
 * visibility flag fixed at construction, a width, a closed flag and an optional pending Paragraph.
 * flatten() is the one step that reshapes the content: once a pending paragraph is set, it
 * rebuilds the element so that text items stay in a new block while other items move into the
 * pending paragraph.
 */
package com.aspose.note.internal.fixed2float;

import com.aspose.note.internal.content.Block;
import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.content.Paragraph;
import com.aspose.note.internal.content.TextItem;
import com.aspose.note.internal.Casts;

import java.util.LinkedList;
import java.util.List;

public class ConversionNode {
    private Block element;
    private boolean visible = true;
    private float width = 0;

    public boolean isClosed() {
        return this.closed;
    }

    public void setClosed(boolean value) {
        this.closed = value;
    }

    private boolean closed;
    private List<ConversionNode> children = new LinkedList<>();

    public Block getElement() {
        return element;
    }

    private Paragraph pending = null;

    public List<ConversionNode> getChildren() {
        return this.children;
    }

    /**
     * The jcid argument becomes the visibility flag returned by isVisible().
     */
    public ConversionNode(Block element_inst, boolean jcid) {
        element = element_inst;
        visible = jcid;
    }

    public void addChild(ConversionNode second_node) {
        children.add(second_node);
    }

    public void addOperation(Item other_item) {
        element.add(other_item);
    }

    public String getName() {
        String ret_val = null;
        if (element != null) {
            ret_val = element.getName();
        }
        return ret_val;
    }

    public Paragraph getPending() {
        return pending;
    }

    public void setPending(Paragraph value) {
        pending = value;
    }

    public boolean isVisible() {
        return visible;
    }

    public float getWidth() {
        return this.width;
    }

    public void setWidth(float value) {
        this.width = value;
    }

    /**
     * Returns the outermost paragraph that contains the given one.
     */
    private Paragraph unwrap(Paragraph p) {
        // Returns p itself when its parent is not a Paragraph.
        if (Casts.isInstance(p.getParent(), Paragraph.class)) {
            return unwrap((Paragraph) p.getParent());
        }
        return p;
    }

    private boolean flattened = false;

    /**
     * Moves the element's content into the pending paragraph once, keeping text items
     * in a new block that also holds the outermost paragraph.
     */
    public void flatten() {
        // Without a pending paragraph or an element nothing changes, and the flattened flag turns
        // every later call into a no-op, even after setPending is called again.
        if (pending == null || element == null || flattened) {
            return;
        }
        flattened = true;
        Block new_block;
        new_block = new Block();
        new_block.setName(element.getName());
        new_block.add(unwrap(pending));
        // Example: element [text a, picture b, text c] with pending P nested in Q gives the new
        // block [Q, a, c], and b is added to P. Order inside each target follows the original
        // indices.
        for (int i = 0; i < element.getCount(); i++) {
            if (Casts.isInstance(element.get(i), TextItem.class)) {
                new_block.add(element.get(i));
            } else {
                pending.add(element.get(i));
            }
        }
        element = new_block;
    }
}
