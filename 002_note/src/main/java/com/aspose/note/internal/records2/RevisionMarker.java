/*
 * Marker type that adds no members to ValueSource.
 */
package com.aspose.note.internal.records2;

import com.aspose.note.internal.source.ValueSource;

public interface RevisionMarker extends ValueSource {
}
