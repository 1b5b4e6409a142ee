/*
 * Map from ObjectId keys to StorageValue values, created either empty or from an existing
 * dictionary that is handed to the base Dictionary constructor as a java.util.Map.
 */
package com.aspose.note.internal.layout2;

import com.aspose.note.internal.storage.StorageValue;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.Dictionary;

public class ObjectDictionary extends Dictionary<ObjectId, StorageValue>
{
    public ObjectDictionary(Dictionary<ObjectId, StorageValue> dictionary)
    {
        super((java.util.Map<ObjectId, StorageValue>) dictionary);
    }

    public ObjectDictionary()
    {
    }
}
