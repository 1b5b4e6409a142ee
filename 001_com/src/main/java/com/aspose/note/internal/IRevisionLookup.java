package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericCollection;

/**
 * Gives the revision entry of an object, alone or as it stands after a given revision.
 */
public interface IRevisionLookup
{
    FileIdentity getSession();

    IGenericCollection<ObjectHandle> getIds();

    RevisionEntry getValue(ObjectHandle id);

    /**
     * The entry as it stands after revision after, where getValue gives the entry alone.
     */
    RevisionEntry getValueFor(ObjectHandle id, ObjectHandle after);

    Dictionary<ObjectHandle, RevisionEntry> getValues(ObjectHandle id);
}
