/*
 * Reads the object info that ObjectGroupReader adds as a blob reference for kind 0x1c in a group's
 * items section.
 */
package com.aspose.note.internal.reader;

import com.aspose.note.internal.layout2.ItemGroup;
import com.aspose.note.internal.layout2.ObjectSpaceElement;
import com.aspose.note.internal.streamobject.HeaderMarker;
import com.aspose.note.internal.streamobject.HeaderParser;
import com.aspose.note.internal.streamobject.HeaderReader;
import com.aspose.note.internal.streamobject.ParserFactory;
import com.aspose.note.internal.convert.ArrayConverter;

public class ObjectInfoReader extends HeaderParser {

    public ObjectInfoReader(HeaderReader reader, ParserFactory factory) {
        super(reader, factory);
    }

    public ItemGroup readObjectInfo(HeaderMarker marker) {
        // The stream holds a data ID array, a data pair array, then one data ID; ArrayConverter
        // wraps both arrays before they are stored.
        return new ItemGroup(
                ArrayConverter.wrap(getReader().readDataIdArray()),
                ArrayConverter.wrap(getReader().readDataPairArray()),
                getReader().readDataId());
    }

    @Override
    public ObjectSpaceElement parse(HeaderMarker marker) {
        return readObjectInfo(marker);
    }
}
