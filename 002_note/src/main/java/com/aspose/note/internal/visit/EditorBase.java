/*
 * Gathers what visitors report while stored objects are read, then assembles a FileData from it.
 * Beyond the superclass's revision store and file data store, it keeps a global identifier mapper,
 * a current id set by select, and a set of child ids per revision id. Calls arrive in reading
 * order: select fixes the current id used by flushCurrent and addElement, addChild files ids under
 * the store's current revision, and build wraps the settings, the children list, the store, the
 * object mappings and the context. Methods that throw here are left for subclasses to supply.
 */
package com.aspose.note.internal.visit;

import com.aspose.note.internal.binformat.ObjectDeclaration2;
import com.aspose.note.internal.binformat.ObjectSpaceObjectId;
import com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet;
import com.aspose.note.internal.binformat.ObjectSpaceObjectReference;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.fileformat.FileData;
import com.aspose.note.internal.fileformat.FileDataStore;
import com.aspose.note.internal.fileformat.FileDataWrapper;
import com.aspose.note.internal.fileformat.GlobalIdentifierMapper;
import com.aspose.note.internal.fileformat.ObjectGraph;
import com.aspose.note.internal.fileformat.ObjectInfoFactory;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.layout.ContentNodeInfo;
import com.aspose.note.internal.layout.LazyDictionary;
import com.aspose.note.internal.layout.StreamProcessor;
import com.aspose.note.internal.revision.RevisionInfo;
import com.aspose.note.internal.revision.RevisionStore;
import com.aspose.note.internal.store.ObjectHeader;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.store.StoreConstants;

import java.util.Collection;
import java.util.HashSet;

public abstract class EditorBase extends ObjectGraph<FileDataStore> {
    /**
     * Maps a revision id to the ids filed under it; the factory given in the constructor supplies
     * an empty HashSet per key, so an id added twice under one revision is kept once.
     */
    private final LazyDictionary<ObjectId, HashSet<ObjectId>> childrenByParent;
    private final ObjectInfoFactory objectInfoFactory;
    private final ObjectHeader settings;
    private final GlobalIdentifierMapper builder;
    /**
     * Null until select runs; flushCurrent, collectRelated and addElement all read it.
     */
    private ObjectId current;

    protected EditorBase(ObjectInfoFactory objectInfoFactory, ObjectHeader settings) {
        // Starts from a revision store keyed by the nil id and an empty file data store.
        super(new RevisionStore(StoreConstants.NIL_ID), new FileDataStore());
        this.objectInfoFactory = objectInfoFactory;
        this.settings = settings;
        builder = new GlobalIdentifierMapper();
        childrenByParent = new LazyDictionary<ObjectId, HashSet<ObjectId>>(new CollectionHelper.Func<ObjectId, HashSet<ObjectId>>() {
            @Override
            public HashSet<ObjectId> invoke(ObjectId p) {
                return new HashSet<ObjectId>();
            }
        });
    }

    protected final ObjectInfoFactory getObjectInfoFactory() {
        return objectInfoFactory;
    }

    protected final ObjectHeader getSettings() {
        return settings;
    }

    protected final GlobalIdentifierMapper getBuilder() {
        return builder;
    }

    protected final ObjectId getCurrent() {
        return current;
    }

    private void setCurrent(ObjectId value) {
        current = value;
    }

    protected final LazyDictionary<ObjectId, HashSet<ObjectId>> getChildrenByParent() {
        return childrenByParent;
    }

    public final FileData build() {
        return new FileDataWrapper(getSettings(), getChildrenList(), getStore(), getObjectMappings(), getContext());
    }

    public void addChild(ObjectId p) {
        ((HashSet<ObjectId>) getChildrenByParent().get_Item(getStore().getCurrentRevision().getRevisionId())).add(p);
    }

    public void addSource(com.aspose.note.internal.binformat.ObjectId p) {
        // The binary-format id's value is resolved to a store ObjectId through the identifier
        // mapper before being filed as a child.
        addChild(getBuilder().resolve(p.getValue()));
    }

    public void update() {
        // Points the mapper's table selection at the store's current revision id and that id's
        // parent from the store.
        ObjectId node = getStore().getCurrentRevision().getRevisionId();
        getBuilder().selectTables(node, getStore().getParentId(node));
    }

    public void addCommand(long index, Guid command) {
        getBuilder().mapIndex(index, command);
    }

    public void flushCurrent() {
        // Passes the current id on to collectRelated, so a null current id reaches it if select
        // has not run.
        collectRelated(getCurrent());
    }

    public void collectRelated(RevisionInfo revisionInfo) {
        // The given revision is stored only after withGosId applies the current id to it.
        getStore().addRevision(revisionInfo.withGosId(getCurrent()));
    }

    public void connect(ObjectId context, ObjectId udl, int deferredFormula) {
        // Both settings are keyed by the context id: udl becomes its dependent id and
        // deferredFormula its revision role.
        getStore().setDependentId(context, udl);
        getStore().setRevisionRole(context, deferredFormula);
    }

    public void addElement(ObjectDeclaration2 value, ObjectSpaceObjectPropSet context) {
        // The factory builds the node info from the declaration, its property set, the current id
        // and the identifier mapper, so the current id must be selected first.
        ContentNodeInfo info = getObjectInfoFactory().createObjectInfo(value, context, getCurrent(), getBuilder());
        getStore().addNode(info);
    }

    public void addTextSpan(com.aspose.note.internal.binformat.ObjectId first, String second, String layoutRole, long node) {
        throw new UnsupportedOperationException();
    }

    public void addStyledTextSpan(com.aspose.note.internal.binformat.ObjectId first, String second, String layoutRole, long node, StreamProcessor style) {
        throw new UnsupportedOperationException();
    }

    public void onEnd() {
    }

    public void addBinary(Guid identifier, byte[] data) {
        // The Guid is wrapped as an object id and added with its bytes to the context that build
        // later passes on.
        getContext().add(new ObjectSpaceObjectReference(new ObjectSpaceObjectId(identifier), data));
    }

    /**
     * The objects were read with the document's encryption key.
     */
    public void setDecoded() {
        getContext().setDecoded(true);
    }

    public void select(ObjectId value) {
        setCurrent(value);
    }

    public void moveTo(long x, long y) {
        throw new UnsupportedOperationException();
    }

    public void curveTo(long x, long y, long z) {
        throw new UnsupportedOperationException();
    }

    public void addSpan(com.aspose.note.internal.binformat.ObjectId objectId, boolean isOid, boolean isOsid, ObjectSpaceObjectPropSet objectSpace) {
        throw new UnsupportedOperationException();
    }

    protected final Collection<ObjectId> getChildrenList() {
        // Held in a final local so the anonymous mapper below can reach it.
        final LazyDictionary<ObjectId, HashSet<ObjectId>> childrenByParent = getChildrenByParent();
        // collectRelatedWith gets a mapper that returns, for each id, its child set from the
        // dictionary.
        return collectRelatedWith(new CollectionHelper.Mapper<ObjectId, Collection<ObjectId>>() {
            @Override
            public Collection<ObjectId> map(ObjectId p) {
                return (Collection<ObjectId>) childrenByParent.get_Item(p);
            }
        });
    }
}
