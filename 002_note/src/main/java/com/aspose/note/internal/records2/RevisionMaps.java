/*
 * Four lookups keyed by ObjectId that give each object's page info, shared file descriptor, flag
 * byte and size.
 */
package com.aspose.note.internal.records2;

import com.aspose.note.internal.binformat.SharedFileReference;
import com.aspose.note.internal.layout.ContentNodeInfo;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericDictionary;

public interface RevisionMaps {

    IGenericDictionary<ObjectId, ContentNodeInfo> getPages();

    IGenericDictionary<ObjectId, SharedFileReference> getDescriptors();

    IGenericDictionary<ObjectId, Byte> getFlags();

    IGenericDictionary<ObjectId, Long> getSizes();
}
