package com.aspose.note.internal;

import com.aspose.note.internal.io.ByteStream;

/**
 * Proxies functionality of the <see cref="FileParser"/>.
 */
public class FileParserProxy {
    /**
     * Opens a OneNote file definition.
     *
     * @param stream The stream should be at the beginning of a file.
     * @return The <see cref="ParsedFile"/>.
     */
    public static ParsedFile open(ByteStream stream) {
        // A null context path is passed on to FileParser.
        return open(stream, null);
    }

    /**
     * Opens a OneNote file definition.
     *
     * @param stream The stream should be at the beginning of a file.
     * @param context The source context path.
     * @return The <see cref="ParsedFile"/>.
     */
    public static ParsedFile open(ByteStream stream, String context) {
        // This does not seek, unlike readFile. The stream must already be at the start of the
        // file.
        return new FileParser(stream, context).parse();
    }

    public static ParseInput readFile(ByteStream stream) {
        // Rewinds to position 0 first, so the caller's stream position does not matter here.
        stream.seek(0L, 0);
        // A single reader over the stream is shared by every reader and parser built below.
        FileStreamReader reader = new FileStreamReader(stream);
        // All readers are created new on each call, so no state carries over between files.
        FileReferenceReader fileReferenceReader = new FileReferenceReader();
        ReferenceTailReader referenceTailReader = new ReferenceTailReader();
        ObjectReferenceReader objectReferenceReader = new ObjectReferenceReader();
        // The group reader combines the file, tail and object reference readers. The table parser
        // then drives the group reader, the list parser and the online stream reader over one
        // stream reader.
        ReferenceGroupReader referenceGroupReader = new ReferenceGroupReader(fileReferenceReader, referenceTailReader,
                objectReferenceReader);
        FileNodeReader fileNodeReader = new FileNodeReader();
        // The list parser reads each node through this file node reader.
        ObjectListParser objectListParser = new ObjectListParser(fileNodeReader);
        OnlineStreamReader onlineStreamReader = new OnlineStreamReader();
        ObjectTableParser objectTableParser = new ObjectTableParser(referenceGroupReader, objectListParser,
                onlineStreamReader);

        // Reading begins at offset 0 because of the seek above.
        return objectTableParser.read(reader);
    }
}
