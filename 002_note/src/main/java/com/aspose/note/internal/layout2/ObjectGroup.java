/*
 * Storage element of type ElementTypes.objectGroup that holds a KeyedBlob declaration and four
 * growing lists: data items, metadata items, data element packages and blob references. Each list
 * is paired with a ReadOnlyCollection over the same list, so items added through the add methods
 * are visible through the matching getReadOnly getter. The add methods for offset ranges, linked
 * ranges and item groups forward to the data item, metadata item and blob reference lists.
 * Equality covers the declaration and all four lists, while hashing uses only the base fields and
 * the declaration.
 */
package com.aspose.note.internal.layout2;

import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.ObjectModel.ReadOnlyCollection;

public class ObjectGroup extends StorageElement
{
    /**
     * Each backing list below is kept alongside a read-only wrapper of the same list, not a
     * snapshot, so the wrapper always reflects later additions.
     */
    private final IGenericList<OffsetRange> dataItems;
    private final ReadOnlyCollection<OffsetRange> readOnlyDataItems;
    private final IGenericList<LinkedRange> metadataItems;
    private final ReadOnlyCollection<LinkedRange> readOnlyMetadataItems;
    private final IGenericList<DataElementPackage> dataElementPackages;
    private final ReadOnlyCollection<DataElementPackage> readOnlyDataElementPackages;
    private final IGenericList<ItemGroup> blobReferences;
    private final ReadOnlyCollection<ItemGroup> readOnlyBlobReferences;

    /**
     * Not final: it may be null, and setDeclaration can replace it after construction.
     */
    private KeyedBlob declaration;

    public ObjectGroup(ObjectSpaceVersion context, ObjectId id)
    {
        // Starts with no declaration and four new empty lists.
        this(
                context.copy(),
                id,
                null,
                new List<>(),
                new List<>(),
                new List<>(),
                new List<>());
    }

    public ObjectGroup(
            ObjectSpaceVersion context,
            ObjectId id,
            KeyedBlob objectGroupDeclaration,
            IGenericList<OffsetRange> dataItems,
            IGenericList<LinkedRange> metadataItems,
            IGenericList<DataElementPackage> dataElementPackages,
            IGenericList<ItemGroup> blobReferences)
    {
        super(ElementTypes.objectGroup, context, id);
        setDeclaration(objectGroupDeclaration);
        // The lists are stored by reference, so anything else holding them can change this group's
        // contents too.
        this.dataItems = dataItems;
        this.readOnlyDataItems = new ReadOnlyCollection<>(this.dataItems);
        this.metadataItems = metadataItems;
        this.readOnlyMetadataItems = new ReadOnlyCollection<>(this.metadataItems);
        this.dataElementPackages = dataElementPackages;
        this.readOnlyDataElementPackages = new ReadOnlyCollection<>(this.dataElementPackages);
        this.blobReferences = blobReferences;
        this.readOnlyBlobReferences = new ReadOnlyCollection<>(this.blobReferences);
    }

    public final KeyedBlob getDeclaration()
    {
        return declaration;
    }

    private void storeDeclaration(KeyedBlob value)
    {
        declaration = value;
    }

    public final ReadOnlyCollection<OffsetRange> getReadOnlyDataItems()
    {
        return readOnlyDataItems;
    }

    public final ReadOnlyCollection<LinkedRange> getReadOnlyMetadataItems()
    {
        return readOnlyMetadataItems;
    }

    public final ReadOnlyCollection<DataElementPackage> getReadOnlyDataElementPackages()
    {
        return readOnlyDataElementPackages;
    }

    public final ReadOnlyCollection<ItemGroup> getReadOnlyBlobReferences()
    {
        return readOnlyBlobReferences;
    }

    public final void addDataItem(OffsetRange dataItem)
    {
        dataItems.addItem(dataItem);
    }

    public final void addMetadataItem(LinkedRange metadataItem)
    {
        metadataItems.addItem(metadataItem);
    }

    public final void addDataElementPackage(DataElementPackage dataElementPackage)
    {
        dataElementPackages.addItem(dataElementPackage);
    }

    public final void addBlobReference(ItemGroup blobReference)
    {
        blobReferences.addItem(blobReference);
    }

    // The names the readers (reader.ObjectGroupReader) use.

    public final void addOffsetRange(OffsetRange dataItem)
    {
        addDataItem(dataItem);
    }

    public final void addLinkedRange(LinkedRange metadataItem)
    {
        addMetadataItem(metadataItem);
    }

    public final void addItemGroup(ItemGroup blobReference)
    {
        addBlobReference(blobReference);
    }

    /**
     * Public entry point that routes through the private storeDeclaration.
     */
    public final void setDeclaration(KeyedBlob value)
    {
        storeDeclaration(value);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!super.equals(obj))
        {
            return false;
        }
        // The base equals has required the same runtime class, so the cast is valid. The
        // declaration and the four lists must all match, and list comparison goes through
        // CollectionHelper.areEqual.
        ObjectGroup other = Casts.tryCast(obj, ObjectGroup.class);
        return ReflectionHelper.objectEquals(getDeclaration(), other.getDeclaration()) &&
                CollectionHelper.areEqual(getReadOnlyDataItems(), other.getReadOnlyDataItems()) &&
                CollectionHelper.areEqual(getReadOnlyDataElementPackages(), other.getReadOnlyDataElementPackages()) &&
                CollectionHelper.areEqual(getReadOnlyBlobReferences(), other.getReadOnlyBlobReferences()) &&
                CollectionHelper.areEqual(getReadOnlyMetadataItems(), other.getReadOnlyMetadataItems());
    }

    @Override
    public int hashCode()
    {
        // The lists are left out of the hash, so adding items does not change it, but replacing
        // the declaration does.
        return (super.hashCode() * 397) ^ (getDeclaration() != null ? getDeclaration().hashCode() : 0);
    }
}
