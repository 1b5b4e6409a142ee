/*
 * Reads the manifest mapping that StorageIndexReader accepts under kind 0x11, at most once per
 * storage index.
 */
package com.aspose.note.internal.reader;

import com.aspose.note.internal.layout2.ObjectSpaceElement;
import com.aspose.note.internal.layout2.ObjectSpaceRevisionRef;
import com.aspose.note.internal.streamobject.HeaderMarker;
import com.aspose.note.internal.streamobject.HeaderParser;
import com.aspose.note.internal.streamobject.HeaderReader;
import com.aspose.note.internal.streamobject.ParserFactory;

public class ManifestMappingReader extends HeaderParser {

    public ManifestMappingReader(HeaderReader reader, ParserFactory factory) {
        super(reader, factory);
    }

    public ObjectSpaceRevisionRef readManifestMapping(HeaderMarker marker) {
        // Left-to-right argument evaluation fixes the stream order: one data ID, then one serial
        // number.
        return new ObjectSpaceRevisionRef(
                getReader().readDataId(),
                getReader().readSerialNumber());
    }

    @Override
    public ObjectSpaceElement parse(HeaderMarker marker) {
        return readManifestMapping(marker);
    }
}
