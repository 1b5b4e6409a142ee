package com.aspose.note.internal.layout;

import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.store.ObjectId;

/**
 * Style node with type code 10; Guid and Buffer values are copied in both directions, so callers
 * never share them with this object.
 */
public class StyleProperties extends IdentifiedNode<ObjectId> {

    private ObjectId node;
    private Guid layout = new Guid();
    private String name;
    private int type;
    private int offset;
    private int length;
    private boolean hidden;
    private Buffer transform = new Buffer();
    private boolean visible;
    private boolean locked;

    public StyleProperties(ObjectId node, Guid layout) {
        // The base constructor receives the node id, but the node field itself stays null until
        // setNode is called.
        super(10, node);

        setLayout(layout);
    }

    public StyleProperties(ObjectId node) {
        this(node, Guid.EMPTY);
    }

    public ObjectId getNode() {
        return node;
    }

    public void setNode(ObjectId value) {
        node = value;
    }

    public Guid getLayout() {
        // Returns a copy, so changing the result does not change this style.
        return layout.copy();
    }

    public void setLayout(Guid value) {
        layout = value.copy();
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    /**
     * Returns the value stored by setType; there is no separate depth field.
     */
    public int getDepth() {
        return type;
    }

    public void setType(int value) {
        type = value;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int value) {
        offset = value;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int value) {
        length = value;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean value) {
        hidden = value;
    }

    public Buffer getTransform() {
        return transform.copy();
    }

    public void setTransform(Buffer value) {
        transform = value.copy();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean value) {
        visible = value;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean value) {
        locked = value;
    }


    /** The page the metadata belongs to. */
    public void setPageId(ObjectId value) {
        setNode(value);
    }

    // The page metadata's meaning of the fields, as StyleReader reads and StyleWriter writes them.

    /** The page's id (7216), as its bytes. */
    public void setPageId(byte[] value) {
        setLayout(new Guid(value));
    }

    /** Cached title text (7411). */
    public void setTitleText(String value) {
        setName(value);
    }

    /** Creation time (7269). */
    public void setCreationTime(Buffer value) {
        setTransform(value);
    }

    /** Page level (13451). */
    public void setLevel(int value) {
        setOffset(value);
    }

    /** Schema revision the page is read with (7554). */
    public void setWidth(int value) {
        setType(value);
    }

    /** Schema revision the page is written with (7679). */
    public void setHeight(int value) {
        setLength(value);
    }
}
