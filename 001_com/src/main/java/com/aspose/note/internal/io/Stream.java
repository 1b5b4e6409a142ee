package com.aspose.note.internal.io;

/**
 * The stream type most classes of the library name; every concrete stream extends it.
 */
public abstract class Stream extends ByteStream {
}
