package com.aspose.note.internal.store;

import com.aspose.note.internal.layout.DataStore;

/**
 * A file data object whose blob is stored encoded: the store opens the blob for reading the
 * length-prefixed data.
 */
public interface ExtendedFileReference extends FileReference
{
	/**
	 * The store through which the encoded, length-prefixed blob is opened.
	 */
	DataStore getStore();
}
