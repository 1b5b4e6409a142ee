/*
 * A StreamReader that also exposes parsing state: the underlying stream, root handle, node id,
 * file and revision references, object header, string storage and raw data. withValue rebinds it
 * to another ByteStream.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.io.ByteStream;

interface ParseContext extends StreamReader {
    ParseContext withValue(ByteStream stream);

    ByteArrayWrapper2 getStream();

    ObjectHandle getRoot();

    CompactId getNodeId();

    NodePair getRange(byte type, byte value);

    FileChunkReferenceSmall getFileHeader();

    FileChunkReference64 getRevisions();

    FileChunkReferenceLarge getRevisionList();

    ObjectHeader getObjectHeader();

    StringInStorage getStorage();

    byte[] getData();
}
