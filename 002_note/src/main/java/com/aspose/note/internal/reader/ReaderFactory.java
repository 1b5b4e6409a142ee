package com.aspose.note.internal.reader;

import com.aspose.note.internal.binformat.ChunkDescriptor;
import com.aspose.note.internal.binformat.Quad;
import com.aspose.note.internal.container.FileDescriptor;
import com.aspose.note.internal.io.DataSource;
import com.aspose.note.internal.nodes.FileLoader;
import com.aspose.note.internal.parse.DocumentReader;
import com.aspose.note.internal.reader3.ExtendedReader;
import com.aspose.note.internal.typed.TypedReaderImpl;

/**
 * Entry points for reading a OneNote file: its header guids, and the revision store of a file in
 * the revision store format.
 */
public final class ReaderFactory
{
	/**
	 * Holds only static entry points and is never instantiated.
	 */
	private ReaderFactory()
	{
	}

	/**
	 * Reads the four guids that open every file (file type, file, legacy file version and file
	 * format) from the start of the stream; the stream is left after them.
	 */
	public static Quad readHeaderStruct(DataSource stream)
	{
		// Rewinds to offset 0 whatever the stream's current position.
		stream.seek(0L, 0);
		return readHeaderFrom(new TypedReaderImpl(stream));
	}

	/**
	 * Reads the four header guids at the reader's position.
	 */
	public static Quad readHeaderFrom(ExtendedReader reader)
	{
		// Arguments are evaluated left to right, so the four guids keep their stored order.
		return new Quad(reader.readGuid(), reader.readGuid(), reader.readGuid(), reader.readGuid());
	}

	/**
	 * Reads the revision store of an unencrypted file; null when the header is not one of a
	 * revision store file.
	 */
	public static ChunkDescriptor readRootNode(DataSource stream)
	{
		return new FileLoader(stream).readRoot();
	}

	/**
	 * Reads the revision store with the password that decrypts encrypted sections.
	 */
	public static ChunkDescriptor readNamedRootNode(DataSource stream, String password)
	{
		// Same as readRootNode except that the loader receives the password.
		return new FileLoader(stream, password).readRoot();
	}

	/**
	 * Reads a file in the alternative packaging: its revisions, objects and data blobs, read from
	 * the start of the stream.
	 */
	public static FileDescriptor readTree(DataSource stream)
	{
		// The reader result is wrapped as it is returned.
		return new FileDescriptor(new DocumentReader(stream).read());
	}
}
