package com.aspose.note.internal.layout2;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.ObjectModel.ReadOnlyCollection;

/**
 * Manifest element with kind code 2, holding a Guid kind and a list of revision mappings that only
 * grows.
 */
public class ObjectSpaceManifest extends StorageElement
{
    private final Guid kind;

    public final Guid getKind()
    {
        return this.kind.copy();
    }

    private final IGenericList<ObjectSpaceRevisionMapping> items;

    public final ReadOnlyCollection<ObjectSpaceRevisionMapping> getItems()
    {
        return this.readOnlyItems;
    }

    private final ReadOnlyCollection<ObjectSpaceRevisionMapping> readOnlyItems;

    public ObjectSpaceManifest(ObjectSpaceVersion version, com.aspose.note.internal.store.ObjectId vId, Guid kind)
    {
        this(version.copy(), vId, kind.copy(), new List<ObjectSpaceRevisionMapping>());
    }

    /**
     * The caller's list is used directly rather than copied, so later outside edits are visible
     * here.
     */
    public ObjectSpaceManifest(ObjectSpaceVersion version, com.aspose.note.internal.store.ObjectId vId, Guid kind, IGenericList<ObjectSpaceRevisionMapping> items)
    {
        super(2, version.copy(), vId);
        this.kind = kind.copy();
        this.items = items;
        this.readOnlyItems = new ReadOnlyCollection<ObjectSpaceRevisionMapping>(this.items);
    }

    public final void addItem(ObjectSpaceRevisionMapping item)
    {
        this.items.addItem(item);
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

        ObjectSpaceManifest other = Casts.as(obj, ObjectSpaceManifest.class);
        // Items are compared in order; the Guid kind is compared by value.
        return this.getKind().equals(other.getKind().copy()) && CollectionHelper.sequenceEqual(this.getItems(), other.getItems());
    }

    /** 
     Serves as a hash function for a particular type.
     
     @return A hash code for the current object.
    */
    @Override
    public int hashCode()
    {
        // Items are left out of the hash, which keeps it stable as items are added.
        int result = super.hashCode();
        result = (result * 397) ^ this.getKind().hashCode();
        return result;
    }
}
