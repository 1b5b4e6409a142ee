/*
 * Single-method interface for types that supply a store ObjectHeader.
 */
package com.aspose.note.internal.source;

import com.aspose.note.internal.store.ObjectHeader;

public interface ValueSource {

    ObjectHeader getSource();
}
