package com.aspose.note.internal;

/**
 * Receives the records of a revision as they are read: the current object, its id table entries
 * and the object declarations; getRevisionView gives what was gathered.
 */
interface IRevisionEditor
{
    void addElement(ObjectHandle handle);

    void insertAfter(ObjectHandle after, ObjectHandle before);

    void flushPending();

    /**
     * addRef, addPair and addTriple take the id table entries. addRef gets an index and the GUID
     * it stands for.
     */
    void addRef(long index, ByteArrayWrapper2 value);

    void addPair(long source, long target);

    void addTriple(long source, long count, long written);

    void addStyle(CompactId style);

    void addEntry(ObjectDeclarationBody body, ObjectSpaceObjectPropSet props);

    void addStyledEntry(CompactId style, boolean hasOidReferences, boolean hasOsidReferences, ObjectSpaceObjectPropSet props);

    IRevisionLookup getRevisionView();
}
