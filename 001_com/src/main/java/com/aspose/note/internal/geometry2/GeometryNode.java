package com.aspose.note.internal.geometry2;

import com.aspose.note.internal.convert.StringHelper;

/**
 * Base node of the geometry object model; it has a name, attributes and a parent node.
 */
public abstract class GeometryNode {

    /**
     * Name starts empty rather than null.
     */
    private String name = StringHelper.EMPTY;

    /**
     * Each node has its own attribute collection, created with the node as owner.
     */
    private AttributeCollection attributes = new AttributeCollection(this);

    private GeometryNode parent;

    protected GeometryNode() {
        super();
    }

    public String getName() {
        return name;
    }

    /**
     * There is no check, so null replaces the empty starting name.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Each subclass calls its own visitor method, as Glyph calls visitGlyph. PathGroup and
     * PathNode also pass the visitor on to their children.
     */
    public abstract void accept(NodeVisitor visitor);

    public GeometryNode getParent() {
        return parent;
    }

    /**
     * Sets only this node's own link.
     */
    public void setParent(GeometryNode parent) {
        this.parent = parent;
    }

    public AttributeCollection getAttributes() {
        return attributes;
    }
}
