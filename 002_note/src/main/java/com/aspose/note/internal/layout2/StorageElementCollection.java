/*
 * Collects the storage elements of one store: an optional storage index and manifest, lists of
 * cell manifests and data element fragments, and dictionaries of revision manifests, object groups
 * and object data blobs keyed by ObjectId. The add methods fill these containers. The lists are
 * exposed only as read-only views, while the dictionaries are returned directly and can be changed
 * by callers.
 */
package com.aspose.note.internal.layout2;

import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericDictionary;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.ObjectModel.ReadOnlyCollection;

public class StorageElementCollection extends ObjectSpaceElement
{
    /**
     * The two lists are exposed only through their ReadOnlyCollection wrappers, so additions have
     * to go through addCellManifest and addDataElementFragment.
     */
    private final IGenericList<CellManifest> cellManifests;
    private final IGenericList<DataElementFragment> dataElementFragments;
    private final ReadOnlyCollection<CellManifest> readOnlyCellManifests;
    private final ReadOnlyCollection<DataElementFragment> readOnlyDataElementFragments;
    /**
     * The three dictionaries are returned as is by their getters, so callers can add to or remove
     * from them directly.
     */
    private final IGenericDictionary<ObjectId, Section> revisionManifests;
    private final IGenericDictionary<ObjectId, ObjectGroup> objectGroups;
    private final IGenericDictionary<ObjectId, ObjectDataBlob> objectDataBlobs;
    /**
     * May be null, as with the default constructor, until its setter is called.
     */
    private ObjectSpaceGroup storageIndex;
    private ObjectSpaceManifest storageManifest;

    public StorageElementCollection()
    {
        // Leaves the storage index and manifest null and starts with two empty lists and three
        // empty dictionaries.
        this(
                null,
                null,
                new List<>(),
                new List<>(),
                new Dictionary<>(),
                new Dictionary<>(),
                new Dictionary<>());
    }

    public StorageElementCollection(
            ObjectSpaceGroup storageIndex,
            ObjectSpaceManifest storageManifest,
            IGenericList<CellManifest> cellManifests,
            IGenericList<DataElementFragment> dataElementFragments,
            IGenericDictionary<ObjectId, Section> revisionManifests,
            IGenericDictionary<ObjectId, ObjectGroup> objectGroups,
            IGenericDictionary<ObjectId, ObjectDataBlob> objectDataBlobs)
    {
        setStorageIndex(storageIndex);
        setStorageManifest(storageManifest);
        // The passed containers are stored by reference, not copied, so their owners and this
        // collection share the same data.
        this.cellManifests = cellManifests;
        this.readOnlyCellManifests = new ReadOnlyCollection<>(this.cellManifests);
        this.dataElementFragments = dataElementFragments;
        this.readOnlyDataElementFragments = new ReadOnlyCollection<>(this.dataElementFragments);
        this.revisionManifests = revisionManifests;
        this.objectGroups = objectGroups;
        this.objectDataBlobs = objectDataBlobs;
    }

    public final ObjectSpaceGroup getStorageIndex()
    {
        return storageIndex;
    }

    public final void setStorageIndex(ObjectSpaceGroup value)
    {
        storageIndex = value;
    }

    public final ObjectSpaceManifest getStorageManifest()
    {
        return storageManifest;
    }

    public final void setStorageManifest(ObjectSpaceManifest value)
    {
        storageManifest = value;
    }

    public final ReadOnlyCollection<CellManifest> getCellManifests()
    {
        return readOnlyCellManifests;
    }

    public final IGenericDictionary<ObjectId, Section> getRevisionManifests()
    {
        return revisionManifests;
    }

    public final IGenericDictionary<ObjectId, ObjectGroup> getObjectGroups()
    {
        return objectGroups;
    }

    public final ReadOnlyCollection<DataElementFragment> getDataElementFragments()
    {
        return readOnlyDataElementFragments;
    }

    public final IGenericDictionary<ObjectId, ObjectDataBlob> getObjectDataBlobs()
    {
        return objectDataBlobs;
    }

    public final void addCellManifest(CellManifest cellManifest)
    {
        cellManifests.addItem(cellManifest);
    }

    public final void addRevisionManifest(Section revisionManifest)
    {
        // Revision manifests are keyed by their revision id, not by an element id.
        getRevisionManifests().addItem(revisionManifest.getRevisionId(), revisionManifest);
    }

    public final void addObjectGroup(ObjectGroup objectGroup)
    {
        // Object groups are keyed by the ObjectId they carry as storage elements.
        getObjectGroups().addItem(objectGroup.getId(), objectGroup);
    }

    public final void addDataElementFragment(DataElementFragment dataElementFragment)
    {
        dataElementFragments.addItem(dataElementFragment);
    }

    public final void addObjectDataBlob(ObjectDataBlob objectDataBlob)
    {
        // Object data blobs are also keyed by their storage element id.
        getObjectDataBlobs().addItem(objectDataBlob.getId(), objectDataBlob);
    }
}
