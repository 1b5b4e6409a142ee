/*
 * Mutable storage element that collects records, mappings and an optional revision header for one
 * version and id. Callers append through addItem and addRef and set the header through setHeader.
 * Readers get read-only views built once over the same backing lists. Equality adds the header and
 * both sequences to the base comparison. hashCode uses only the base id and context.
 */
package com.aspose.note.internal.layout2;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.ObjectModel.ReadOnlyCollection;

public class ObjectSpaceGroup extends StorageElement
{
    /**
     * Backing list for the records; only addItem writes to it, and getItems exposes it through
     * readOnlyItems.
     */
    private final IGenericList<ObjectSpaceRecord> items;

    private final ReadOnlyCollection<ObjectSpaceRecord> readOnlyItems;

    public final ReadOnlyCollection<ObjectSpaceRecord> getItems()
    {
        return this.readOnlyItems;
    }

    private final IGenericList<ObjectSpaceMapping> refs;

    private final ReadOnlyCollection<ObjectSpaceMapping> readOnlyRefs;

    public final ReadOnlyCollection<ObjectSpaceMapping> getRefs()
    {
        return this.readOnlyRefs;
    }

    /**
     * Null until setHeader is called; equals compares it through areEqual.
     */
    private ObjectSpaceRevisionRef header;

    public final ObjectSpaceRevisionRef getHeader()
    {
        return this.header;
    }

    private void setHeaderInternal(ObjectSpaceRevisionRef value)
    {
        this.header = value;
    }

    public final void addItem(ObjectSpaceRecord item)
    {
        this.items.addItem(item);
    }

    public final void addRef(ObjectSpaceMapping ref)
    {
        this.refs.addItem(ref);
    }

    public final void setHeader(ObjectSpaceRevisionRef header)
    {
        this.setHeaderInternal(header);
    }

    /**
     * The public constructor starts with empty lists. The package-private one lets code in this
     * package supply existing lists, which are stored as given rather than copied.
     */
    public ObjectSpaceGroup(ObjectSpaceVersion version, com.aspose.note.internal.store.ObjectId vId)
    {
        this(version.copy(), vId, new List<ObjectSpaceRecord>(), new List<ObjectSpaceMapping>());
    }

    ObjectSpaceGroup(ObjectSpaceVersion version, com.aspose.note.internal.store.ObjectId vId, IGenericList<ObjectSpaceRecord> items, IGenericList<ObjectSpaceMapping> refs)
    {
        super(1, version.copy(), vId);
        this.items = items;
        this.readOnlyItems = new ReadOnlyCollection<ObjectSpaceRecord>(this.items);
        this.refs = refs;
        this.readOnlyRefs = new ReadOnlyCollection<ObjectSpaceMapping>(this.refs);
    }

    /** 
     Determines whether the specified object is equal to the current object.
     
     @param obj The object to compare with the current object.
     @return true if the specified object  is equal to the current object; otherwise, false.
    */
    @Override
    public boolean equals(Object obj)
    {
        if (!super.equals(obj))
        {
            return false;
        }

        ObjectSpaceGroup other = Casts.as(obj, ObjectSpaceGroup.class);
        // Sequences are compared element by element in order, so the same records added in a
        // different order make two groups unequal.
        return ReflectionHelper.areEqual(this.getHeader(), other.getHeader()) && CollectionHelper.sequenceEqual(this.getItems(), other.getItems()) && CollectionHelper.sequenceEqual(this.getRefs(), other.getRefs());
    }

    /** 
     Serves as a hash function for a particular type.
     
     @return A hash code for the current object.
    */
    @Override
    public int hashCode()
    {
        // Items, refs and header are left out, so adding to a group or setting its header leaves
        // its hash unchanged.
        int result = getId().hashCode();
        result = result ^ getContext().hashCode();

        return result;
    }
}
