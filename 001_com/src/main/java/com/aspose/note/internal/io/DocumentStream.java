package com.aspose.note.internal.io;

/**
 * The stream a document is loaded from. It stands in the stream chain between ReadableStream
 * and ByteStream, so every byte stream is one.
 */
public abstract class DocumentStream extends ReadableStream {

    protected DocumentStream() {
    }

    /**
     * The flag goes to ReadableStream unchanged.
     */
    protected DocumentStream(boolean littleEndian) {
        super(littleEndian);
    }
}
