/*
 * Turns a readable stream into FileData by reading the header struct, rejecting one file-type
 * case, then dispatching on the header's file format field. One format goes through
 * ReaderFactory.readNamedRootNode with the password, and a FileDataVisitor feeds a
 * FileDataBuilder. The other goes through ReaderFactory.readTree and RevisionStoreLoader. Any
 * unknown format, or either reader producing nothing, ends in an unsupported-format exception, so
 * load never returns null.
 */
package com.aspose.note.internal.fileformat;

import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.io.ReadableStream;
import com.aspose.note.internal.binformat.ChunkDescriptor;
import com.aspose.note.internal.binformat.Quad;
import com.aspose.note.internal.visit.FileDataBuilder;
import com.aspose.note.internal.visit.FileDataVisitor;
import com.aspose.note.internal.reader.ReaderFactory;
import com.aspose.note.internal.layout.ExceptionFactory;
import com.aspose.note.internal.loader.RevisionStoreLoader;
import com.aspose.note.internal.container.FileDescriptor;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.store.ObjectHeader;
import com.aspose.note.internal.store.StoreConstants;

/**
 * Loads OneNote documents.
 */
public class FileLoader {

    /**
     * Loads specified file stream.
     *
     * @param stream   File stream.
     * @param password The password.
     * @return The loaded file data.
     */
    public static FileData load(ReadableStream stream, String password) {
        // Readability is checked before any read, so an unreadable stream fails with
        // IllegalArgumentException rather than a format error.
        if (!stream.canRead()) {
            throw new IllegalArgumentException("Cannot read from the stream");
        }

        // The header is read once here and its fields drive both the type check and the choice of
        // loader below.
        Quad quad = ReaderFactory.readHeaderStruct(stream);

        // Both checks use the file type field, so this throws only when SECTION_FILE_FORMAT and
        // TOC_FILE_FORMAT are equal to each other as well.
        if (Guid.isEqual(quad.getFileType(), StoreConstants.SECTION_FILE_FORMAT) && Guid.isEqual(quad.getFileType(), StoreConstants.TOC_FILE_FORMAT)) {
            throw ExceptionFactory.newUnsupportedFormat("Unsupported file type.");
        }

        // Null stays as the marker for a reader that recognised nothing; both branches below can
        // leave it null.
        FileData result = null;
        // The file format field picks the loader: REVISION_STORE_FORMAT takes the password path,
        // ALTERNATE_FILE_FORMAT the plain stream path.
        if (StoreConstants.REVISION_STORE_FORMAT.equals(quad.getFileFormat())) {
            result = loadWithPassword(stream, password);
        } else if (StoreConstants.ALTERNATE_FILE_FORMAT.equals(quad.getFileFormat())) {
            result = loadFromStream(stream);
        } else {
            // Any other format value stops here, before either loader reads the stream.
            throw ExceptionFactory.newUnsupportedFormat("Unsupported file format.");
        }

        // Both helpers turn a null from their reader into a null result, and this check folds that
        // into one exception for callers.
        if (result == null) {
            throw ExceptionFactory.newUnsupportedFormat("This version of file format is not supported.");
        }

        return result;
    }

    /**
     * Visits every root file node of the parsed chunk with a FileDataVisitor that pushes what it
     * finds into the builder. The builder starts from the default info factory and the chunk
     * header as root, and build() is called only after all roots are visited.
     */
    private static FileData loadFromDocument(ChunkDescriptor document) {
        FileDataBuilder builder = new FileDataBuilder(new DefaultObjectInfoFactory(), new ObjectHeader(document.getHeader()));
        FileDataVisitor visitor = new FileDataVisitor(builder);
        for (VisitableNode root : document.getRootFileNodes()) {
            root.accept(visitor);
        }
        return builder.build();
    }

    private static FileData loadWithPassword(ReadableStream stream, String password) {
        ChunkDescriptor document = ReaderFactory.readNamedRootNode(stream, password);
        // A null document means the named-root reader did not accept this content, which load
        // reports as an unsupported version.
        return document == null ? null : loadFromDocument(document);
    }

    private static FileData loadFromDescriptor(FileDescriptor descriptor) {
        return new RevisionStoreLoader(descriptor).toFileData();
    }

    private static FileData loadFromStream(ReadableStream stream) {
        FileDescriptor descriptor = ReaderFactory.readTree(stream);
        // A null descriptor maps to a null result, handled by load like the other branch.
        return descriptor == null ? null : loadFromDescriptor(descriptor);
    }
}
