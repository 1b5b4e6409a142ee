/*
 * Chooses a record parser for each node id in a list that may hold encrypted content. Most ids map
 * to a fixed reader. Id 124 also keeps its parser as the source of encryption data, and id 176
 * depends on that data: when none has been seen it gets a shared-file reader, otherwise a
 * reference parser with a decryptor built once from that data. Ids not listed here fall back to
 * the base class.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.foundation.StringUtil;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.layout.DecryptorFactory;
import com.aspose.note.internal.layout.DocumentDecryptor;
import com.aspose.note.internal.layout.ExceptionFactory;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.binformat.ChunkTable;
import com.aspose.note.internal.binformat.EncodedPayload;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.system.exceptions.InvalidOperationException;

class EncryptedNodeResolver extends NodeListParser {
    /**
     * Holds the parser made for id 124, cast to ValueHolder through Casts.tryCast; it is null
     * until such a header is dispatched, and it decides which branch id 176 takes.
     */
    private ValueHolder encryptionData;

    /**
     * The decryptor built for the first encrypted 176 record and reused for every later one in
     * this list.
     */
    private DocumentDecryptor resolved;

    public EncryptedNodeResolver(NodeParserFactory context, ChunkTable document) {
        super(context, document);

    }

    @Override
    protected NodeParser<VisitableNode> getParser(RecordHeader header) {
        switch ((int) header.getNodeId()) {
            case 20:
                return getContext().createObjectIdReader(header);

            case 27:
                return getContext().createBinaryObjectReader(header);

            case 28:
                return getContext().createObjectRefReader(header);

            case 30:
                return getContext().createObjectRefPairReader(header);

            case 31:
                return getContext().createObjectRefTripleReader(header);

            case 45:
                return getContext().createObjectReferenceReader(header);

            case 46:
                return getContext().createIndexedNode(header);

            case 65:
                return getContext().createFlaggedRecordReader(header);

            case 66:
                return getContext().createExtendedRecordReader(header);

            case 89:
                return getContext().createFileNodeReader(header);

            case 90:
                return getContext().createKeyedObjectParser(header);

            case 92:
                return getContext().createObjectRefOnlyReader(header);

            case 93:
                return getContext().createObjectRefStringReader(header);

            case 124:
                NodeParser<VisitableNode> parser = getContext().createReferencedDataNode(header);

                encryptionData = Casts.tryCast(parser, ValueHolder.class);

                return parser;

            case 132:
                return getContext().createChildPropertyListReader(header);

            case 176:
                // The order of records matters: resolveEncryption reads the value held by the 124
                // parser, so the 124 record must be parsed before a 176 header is dispatched. The
                // context's getName() value is what reaches resolveEncryption as the password.
                return encryptionData == null ? getContext().createSharedFileReader(header)
                        : getContext().createReferenceParser(header, resolveEncryption(getContext().getName()));

            default:
                return super.getParser(header);

        }
    }

    /**
     * On the first call it checks its inputs, builds the decryptor from the unwrapped encryption
     * data, sets the password and caches the result. Later calls return the cached decryptor
     * without checking the arguments again.
     */
    private DocumentDecryptor resolveEncryption(String password) {
        if (resolved == null) {
            if (encryptionData == null) {
                throw new InvalidOperationException("EncryptionData is not specified.");
            }

            if (password == null) {
                throw ExceptionFactory.newIncorrectPassword(StringUtil.concat(new String[]{
                        "Password is not specified for password protected document.",
                        " To set the password use LoadOptions->DocumentPassword property."}));
            }

            // The stream is disposed in the finally block whether or not DecryptorFactory.create
            // or setPassword throws. After a throw, resolved stays null, so the next call builds
            // the decryptor again.
            MemoryStream stream = new MemoryStream(EncodedPayload.unwrap(encryptionData.getValue().getData()));
            try {
                DocumentDecryptor cipher = DecryptorFactory.create(stream);
                cipher.setPassword(password);
                resolved = cipher;
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }
        }

        return resolved;
    }
}
