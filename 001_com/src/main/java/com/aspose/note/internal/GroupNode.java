/*
 * Holds one node group read from a file: its session metadata, a lock flag, a colour value and the
 * list of ItemNode children. It is created with node type code 29 and an empty child list, which
 * GroupReader3 then fills. The colour passes through copy() on both get and set, so the stored
 * value is not shared with callers.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.List;

// Representation of a node group in the file
public class GroupNode extends TypedNode<ObjectHandle>
{
	// Metadata that contains the identity of the entity
    private FileIdentity metadata;

	// Node group composition
    private IGenericCollection<ItemNode> children;

	private boolean locked;

    private Color2 properties = new Color2();

    public GroupNode(ObjectHandle parent)
    {
        // 29 is the type code this class hands to TypedNode; ItemNode uses 30.
        super(29, parent);
        // An empty list is in place at once, so readers can add children without a null check.
        setChildren(new List<ItemNode>());
        setProperties(Color2.EMPTY.copy());
    }

    public FileIdentity getMetadata()
    {
        return metadata;
    }

    public void setMetadata(FileIdentity value)
    {
        metadata = value;
    }

    public IGenericCollection<ItemNode> getChildren()
    {
        return children;
    }

    public void setChildren(IGenericCollection<ItemNode> value)
    {
        children = value;
    }

    public boolean isLocked()
    {
        return locked;
    }

    public void setLocked(boolean value)
    {
        locked = value;
    }

    /**
     * Returns a copy; changing it does not alter the stored colour.
     */
    public Color2 getProperties()
    {
        return properties.copy();
    }

    public void setProperties(Color2 value)
    {
        properties = value.copy();
    }
}
