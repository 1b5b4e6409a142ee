package com.aspose.note.internal;

/**
 * Reads one file reference from the stream.
 */
interface IElementResolver {
    /**
     * One call reads exactly one reference from the given reader.
     */
    FileReference resolve(FileStreamReader reader);
}
