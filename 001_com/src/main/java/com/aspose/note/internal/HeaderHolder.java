/*
 * A binary-convertible value that exposes a FileChunkReferenceSmall header.
 */
package com.aspose.note.internal;

public interface HeaderHolder extends BinaryConvertible {
    FileChunkReferenceSmall getHeader();
}
