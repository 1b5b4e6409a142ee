package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.IGenericDictionary;

/**
 * The loaded objects of a document: their ids, the entry collections per object, the default one,
 * and lookups of an object's formats and revision values.
 */
public interface IRevisionTable
{
    FileIdentity getSession();

    IGenericCollection<ObjectHandle> getIds();

    IGenericDictionary<ObjectHandle, IRevisionCollection> getPropertyMap();

    IRevisionCollection getDefaultProperty();

    /**
     * Try pattern: descriptor needs at least one element, and the formats go to descriptor[0] when
     * the object is found.
     */
    boolean tryGetFormats(ObjectHandle objectId, ObjectDescriptor[] descriptor);

    boolean tryGetValues(ObjectHandle objectId, Dictionary<ObjectHandle, RevisionEntry>[] values);
}
