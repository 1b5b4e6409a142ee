/*
 * Turns text spans whose text begins with the <ifndf> marker into reference records appended to
 * getRecords(), after resolving the owning ObjectId through getIdMapper(). Any other span is
 * ignored. Plain spans and styled spans follow the same path and differ only in the record type;
 * the styled record also carries the StreamProcessor property set.
 */
package com.aspose.note.internal.filerefs;

import com.aspose.note.internal.binformat.ObjectId;
import com.aspose.note.internal.binformat.ObjectSpaceObjectData;
import com.aspose.note.internal.binformat.ObjectSpaceObjectId;
import com.aspose.note.internal.binformat.SharedFileReference;
import com.aspose.note.internal.core.Identifier;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.layout.StreamProcessor;
import com.aspose.note.internal.store.MappedObjectId;
import com.aspose.note.internal.visit.EditorBase;

/**
 * Editor that adds a reference entry for text starting with the {@code <ifndf>} marker.
 */
public class TextRunHandler extends EditorBase {
    public TextRunHandler(com.aspose.note.internal.fileformat.ObjectInfoFactory objectInfoFactory, com.aspose.note.internal.store.ObjectHeader registerRef) {
        super(objectInfoFactory, registerRef);
    }

    @Override
    public void addTextSpan(ObjectId owner, String GUID, String text, long offset) {
        if (hasMarker(text)) {
            MappedObjectId id = getIdMapper().resolve(owner);
            // Plain spans become SharedFileReference records. The identifier is the text after
            // the seven-character marker.
            getRecords().add(new SharedFileReference(id, offset, new ObjectSpaceObjectId(takePrefix(text)), GUID));
        }
    }

    @Override
    public void addStyledTextSpan(ObjectId owner, String GUID, String text, long offset, StreamProcessor propSet) {
        // Same steps as addTextSpan, except that the record is an ObjectSpaceObjectData, which
        // takes propSet as its last argument.
        if (hasMarker(text)) {
            MappedObjectId id = getIdMapper().resolve(owner);
            getRecords().add(new ObjectSpaceObjectData(id, offset, new ObjectSpaceObjectId(takePrefix(text)), GUID, propSet));
        }
    }

    private boolean hasMarker(String text) {
        // Only the <ifndf> prefix yields true; every other start falls through to false.
        if (StringFormatter.startsWith(text, "<ifndf>")) {
            return true;
        }
        if (StringFormatter.startsWith(text, "< file>")) {
        }
        return false;
    }

    private Identifier takePrefix(String text) {
        // Cuts at the marker's length of seven, so "<ifndf>abc" yields an Identifier over "abc".
        // Both callers check hasMarker first, so the cut always lands just after the marker.
        return new Identifier(text.substring("<ifndf>".length()));
    }
}
