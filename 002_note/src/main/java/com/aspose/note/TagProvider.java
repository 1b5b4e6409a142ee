/*
 * Returns a list of RevisionState entries for an ObjectId scope and a set of ITag keys.
 */
package com.aspose.note;

import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.layout.RevisionState;
import com.aspose.note.system.collections.Generic.IGenericList;

interface TagProvider {
    IGenericList<RevisionState> getTags(ObjectId scopeId, Iterable<ITag> keys);
}
