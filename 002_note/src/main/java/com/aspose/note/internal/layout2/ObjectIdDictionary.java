package com.aspose.note.internal.layout2;

import com.aspose.note.internal.data.RevisionData;
import com.aspose.note.system.collections.Generic.Dictionary;

/**
 * Map keyed by object id; the copy constructor copies all entries of the given dictionary.
 */
public class ObjectIdDictionary extends Dictionary<com.aspose.note.internal.store.ObjectId, RevisionData>
{

    /** 
     Initializes a new instance containing elements copied from the specified dictionary.

     @param dictionary The dictionary whose elements are copied to the new instance.
    */
    public ObjectIdDictionary(Dictionary<com.aspose.note.internal.store.ObjectId, RevisionData> dictionary)
    {
        super((java.util.Map<com.aspose.note.internal.store.ObjectId, RevisionData>) dictionary);
    }

    /** 
     Initializes a new instance that is empty.
    */
    public ObjectIdDictionary()
    {
    }
}
