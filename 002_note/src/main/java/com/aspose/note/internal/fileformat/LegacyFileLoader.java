/*
 * Loads FileData in two attempts with no password and no header dispatch. It first reads a root
 * chunk and builds through PageDrawer with a CommandDrawer visitor. If that yields nothing, it
 * reads a descriptor tree and converts it with RevisionStoreReader. It throws only when both
 * attempts return null.
 */
package com.aspose.note.internal.fileformat;

import com.aspose.note.internal.io.ReadableStream;
import com.aspose.note.internal.binformat.ChunkDescriptor;
import com.aspose.note.internal.drawing.CommandDrawer;
import com.aspose.note.internal.drawing.PageDrawer;
import com.aspose.note.internal.reader.ReaderFactory;
import com.aspose.note.internal.layout.ExceptionFactory;
import com.aspose.note.internal.container.FileDescriptor;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.reader2.RevisionStoreReader;
import com.aspose.note.internal.store.ObjectHeader;

/**
 * Loads OneNote documents.
 */
public class LegacyFileLoader {
    /**
     * The order is fixed: the chunk reader is tried first, and the descriptor reader is reached
     * only on its null result.
     */
    public static FileData load(ReadableStream stream) {
        // try to load using stream
        FileData result = loadFromStream(stream);

        // try to load using descriptor
        if (result == null) {
            // The fallback reads from the same stream object that the first attempt already used.
            result = loadDescriptorFromStream(stream);
        }

        // failed to load
        if (result == null) {
            throw ExceptionFactory.newUnsupportedFormat("This version of file is not supported.");
        }

        // return result
        return result;
    }

    /**
     * Package-private, with the same shape as FileLoader's chunk path but using PageDrawer as
     * builder and CommandDrawer as visitor.
     */
    static FileData loadFromDocument(ChunkDescriptor document) {
        // create builder, visitor
        PageDrawer builder = new PageDrawer(new DefaultObjectInfoFactory(), new ObjectHeader(document.getHeader()));
        CommandDrawer visitor = new CommandDrawer(builder);

        // iterate nodes
        for (VisitableNode root : document.getRootFileNodes()) {
            // All root nodes must be visited before build(), since the drawer only assembles the
            // result in that last call.
            root.accept(visitor);
        }

        // build data
        return builder.build();
    }

    private static FileData loadFromDescriptor(FileDescriptor descriptor) {
        return new RevisionStoreReader(descriptor).toFileData();
    }

    private static FileData loadFromStream(ReadableStream stream) {
        ChunkDescriptor document = ReaderFactory.readRootNode(stream);
        // A null chunk is passed on as a null result so load can try the descriptor path.
        return document == null ? null : loadFromDocument(document);
    }

    private static FileData loadDescriptorFromStream(ReadableStream stream) {
        FileDescriptor descriptor = ReaderFactory.readTree(stream);
        // A null descriptor leaves load with no result and triggers its exception.
        return descriptor == null ? null : loadFromDescriptor(descriptor);
    }
}
