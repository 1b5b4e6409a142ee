/*
 * A three-level lookup. A file reference maps to a SectionIndex keyed by Long, and each of those
 * maps to an ObjectIndexEntry that maps ObjectEntry2 to ObjectChunk. These nested classes only fix
 * the dictionary shapes and add no behavior.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Dictionary;

class ObjectIndex extends Dictionary<FileReference, ObjectIndex.SectionIndex>
{
	public static class SectionIndex extends Dictionary<Long, ObjectIndex.SectionIndex.ObjectIndexEntry>
    {
		public static class ObjectIndexEntry extends Dictionary<ObjectEntry2, ObjectChunk>{}
    }
}
