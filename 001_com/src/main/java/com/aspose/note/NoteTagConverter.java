/*
 * Turns a collection of NoteTagCore tags into a list of EncryptionContext entries; ImageWriter2
 * stores the result as tab stops.
 */
package com.aspose.note;

import com.aspose.note.internal.EncryptionContext;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.IGenericList;

interface NoteTagConverter
{
    IGenericList<EncryptionContext> convertTags(IGenericCollection<NoteTagCore> tags);
}
