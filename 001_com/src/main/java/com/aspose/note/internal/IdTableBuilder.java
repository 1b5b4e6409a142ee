/*
 * Receives parsed revision records through IRevisionEditor callbacks and builds a global id table
 * and a ContextMap of revision entries from them. insertAfter starts a fresh id table and links
 * the revision in the map; addRef, addPair and addTriple then fill that table. addStyle, addEntry
 * and addStyledEntry resolve ids or build entries against it, so they depend on an earlier
 * insertAfter having set a current table. addElement only stores the handle that later entries are
 * built with, and getRevisionView returns the map being filled.
 */
package com.aspose.note.internal;

class IdTableBuilder implements IRevisionEditor {
    private final ObjectBuilder builder;
    private final RevisionGlobalIdTable idTable;
    private final ContextMap mapping;
    /**
     * Set by addElement and passed to every entry built afterwards; null until the first
     * addElement.
     */
    private ObjectHandle currentId;

    public IdTableBuilder(ObjectBuilder builder, FileIdentity identity) {
        this.builder = builder;
        this.idTable = new RevisionGlobalIdTable();
        this.mapping = new ContextMap(identity);
    }

    @Override
    public void addElement(ObjectHandle handle) {
        currentId = handle;
    }

    @Override
    public void insertAfter(ObjectHandle after, ObjectHandle before) {
        idTable.switchTable(after, before);
        mapping.trackId(after, before);
    }

    @Override
    public void flushPending() {
    }

    @Override
    public void addRef(long index, ByteArrayWrapper2 value) {
        idTable.addEntry(index, value.copy());
    }

    @Override
    public void addPair(long source, long target) {
        idTable.mapEntry(source, target);
    }

    @Override
    public void addTriple(long source, long count, long written) {
        idTable.copyEntries(source, count, written);
    }

    @Override
    public void addStyle(CompactId style) {
        ObjectHandle handle = idTable.resolve(style.copy());

        // The resolved handle is only appended to the map's id list; no entry is created here.
        mapping.getIds().addItem(handle);
    }

    @Override
    public void addEntry(ObjectDeclarationBody body, ObjectSpaceObjectPropSet props) {
        RevisionEntry entry = builder.build(body, props, currentId, idTable);
        mapping.register(entry);
    }

    @Override
    public void addStyledEntry(CompactId style, boolean hasOidReferences, boolean hasOsidReferences, ObjectSpaceObjectPropSet props) {
        // The style index is resolved against the current table, which throws if the index or the
        // table is missing.
        ObjectHandle handle = idTable.resolve(style.copy());

        RevisionEntry entry = mapping.getValue(handle);
        // A styled entry reuses the file node id of the entry already registered for the resolved
        // handle; with no such entry the record adds nothing.
        if (entry != null) {
            ObjectDeclarationBody body = new ObjectDeclarationBody(style.copy(), new ObjectHeader(entry.getFileNodeId()), hasOidReferences, hasOsidReferences);
            mapping.register(builder.build(body, props, currentId, idTable));
        }
    }

    @Override
    public IRevisionLookup getRevisionView() {
        return mapping;
    }
}
