/*
 * Turns a byte stream into a revision table by trying two parsers in order. The primary path opens
 * the stream with the password and walks each base-store node with a visitor that feeds a record
 * builder. If that yields nothing, a fallback reads raw blocks and builds an index with fixed
 * format identifiers and empty ids. If both fail, an unsupported-format exception is thrown.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.io.ByteStream;

public class ObjectSpaceLoader {
    public static IRevisionTable load(ByteStream stream, String password) {
        IRevisionTable r = tryLoadByName(stream, password);
        if (r == null) {
            // The fallback gets no password and runs only when the primary open returned null.
            r = loadFallback(stream);
        }
        if (r == null) {
            throw ExceptionFactory.createUnsupportedFileFormat("This version of file is not supported.");
        }
        return r;
    }

    static DocumentIndex buildFromTree(ParsedFile document) {
        RevisionTracker aliasTable;
        PendingObjectRegistry output;
        ObjectSpaceRecordBuilder b;
        ObjectSpaceRecordVisitor v;
        aliasTable = new RevisionTracker();
        output = new PendingObjectRegistry(aliasTable);
        b = new ObjectSpaceRecordBuilder(output, new ObjectDescriptorFactory(), new FileIdentity(document.getHeader()));
        v = new ObjectSpaceRecordVisitor(b);

        // The builder's state depends on earlier records, since id tables and the current object
        // are set before the declarations that use them, so nodes must be visited in stored order.
        for (FileNode node : document.getBaseStore()) {
            node.accept(v);
        }

        return b.getOutput();
    }

    private static IRevisionTable tryLoadByName(ByteStream stream, String password) {
        ParsedFile document;
        document = FileParserProxy.open(stream, password);
        return document == null ? null : buildFromTree(document);
    }

    private static IRevisionTable loadFallback(ByteStream stream) {
        ParseInput input;
        NodeTypeGraph typeGraph;
        RevisionIdMap revisionTable;
        IndexCollector indexGenerator;
        input = FileParserProxy.readFile(stream);
        // With no blocks the fallback cannot read the file either, so returning null makes load
        // throw.
        if (input.getBlocks().size() == 0) {
            return null;
        }
        typeGraph = new NodeTypeGraph();
        revisionTable = new RevisionIdMap(typeGraph);
        indexGenerator = new IndexCollector(revisionTable, typeGraph, input.getFontMap());
        return new IndexBuilder(indexGenerator, new FileIdentity(FileHeader.FORMAT_GUID_FILE.copy(), FileHeader.FORMAT_GUID_DATA.copy(), ByteArrayWrapper2.EMPTY.copy(), ByteArrayWrapper2.EMPTY.copy())).build(input.getBlocks());
    }
}
