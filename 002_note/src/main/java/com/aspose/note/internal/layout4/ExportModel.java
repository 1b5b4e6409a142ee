/*
 * Holds the inputs of one export and starts it. The inputs are a document header object, the root
 * revision, revisions grouped by object-space GUID and then ObjectId, and the section references.
 * Fields are assigned only by the constructor through private setters, so they cannot be
 * reassigned afterwards. The collections passed in are stored by reference. Each export call wraps
 * this model in a new ExportContext and builds through a new ExportRunner, returning the resulting
 * chunk descriptor.
 */
package com.aspose.note.internal.layout4;

import com.aspose.note.internal.binformat.ChunkDescriptor;
import com.aspose.note.internal.binformat.ObjectSpaceObjectReference;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.layout.OrderedDictionary;
import com.aspose.note.internal.records2.RevisionMaps;
import com.aspose.note.internal.records2.RevisionMarker;
import com.aspose.note.internal.store.ObjectHeader;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;

public class ExportModel implements RevisionMarker
{
    /**
     * Returned as the RevisionMarker source.
     */
    private ObjectHeader documentInfo;
    private RevisionMaps rootRevision;
    /**
     * The outer key is an object-space GUID. Each inner ordered dictionary maps revision ObjectIds
     * to revision data, and ObjectGroupWriter walks its keys in this order to chain the revisions.
     */
    private OrderedDictionary<Guid, OrderedDictionary<ObjectId, RevisionMaps>> revisionMap;
    /**
     * The builders iterate these references, and ContentWriter passes each one to the tracker.
     */
    private IGenericEnumerable<ObjectSpaceObjectReference> sectionList;
    
    public ExportModel(final ObjectHeader documentInfo, final RevisionMaps rootRevision, final OrderedDictionary<Guid, OrderedDictionary<ObjectId, RevisionMaps>> revisionMap, final IGenericEnumerable<ObjectSpaceObjectReference> sectionList) {
        this.setDocumentInfo(documentInfo);
        this.setRootRevision(rootRevision);
        this.setRevisionMap(revisionMap);
        this.setSections(sectionList);
    }
    
    @Override
    public ObjectHeader getSource() {
        return this.documentInfo;
    }
    
    private void setDocumentInfo(final ObjectHeader documentInfo) {
        this.documentInfo = documentInfo;
    }
    
    public RevisionMaps getRootRevision() {
        return this.rootRevision;
    }
    
    private void setRootRevision(final RevisionMaps rootRevision) {
        this.rootRevision = rootRevision;
    }
    
    public OrderedDictionary<Guid, OrderedDictionary<ObjectId, RevisionMaps>> getRevisionMap() {
        return this.revisionMap;
    }
    
    private void setRevisionMap(final OrderedDictionary<Guid, OrderedDictionary<ObjectId, RevisionMaps>> revisionMap) {
        this.revisionMap = revisionMap;
    }
    
    public IGenericEnumerable<ObjectSpaceObjectReference> getSections() {
        return this.sectionList;
    }
    
    private void setSections(final IGenericEnumerable<ObjectSpaceObjectReference> sectionList) {
        this.sectionList = sectionList;
    }
    
    public ChunkDescriptor exportDefault() {
        // Same as export with a null string, which is what the one-argument ExportContext
        // constructor also uses.
        return this.export((String)null);
    }
    
    public ChunkDescriptor export(final String s) {
        // A new context and runner are made on every call, so repeated exports share only this
        // model's data.
        return new ExportRunner(new ExportContext(this, s)).build();
    }
}
