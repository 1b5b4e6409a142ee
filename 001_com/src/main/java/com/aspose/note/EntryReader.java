/*
 * Identifies a notebook file by the 16-byte identifier at offset 48, fills in the NodeReference's
 * type and guid, and returns null for files it does not recognise. One identifier leads to reading
 * two 16-byte values from the start of the file. The other leads to a full parse through
 * NotebookOpener.readDocument. The method does not close the caller's stream itself; EntryIndex
 * disposes it.
 */
package com.aspose.note;

import com.aspose.note.internal.ByteArrayWrapper2;
import com.aspose.note.internal.FileHeader;
import com.aspose.note.internal.io.BinaryReader;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.Path;

/**
 * Extracts the guid for every entry from the notebook files.
 */
class EntryReader implements EntryTransformer
{

    private final NotebookOpener loader;

    public EntryReader(NotebookOpener loader)
    {
        this.loader = loader;
    }

    @Override
    public NodeReference transform(NodeReference namedEntry, ByteStream stream)
    {
        BinaryReader reader = new BinaryReader(stream);

        // Bytes 48 to 63 identify the file kind, and a value matching neither known identifier
        // gives null.
        reader.getBaseStream().seek(48L, 0);
        final int guidSize = 16;
        ByteArrayWrapper2 typeId = new ByteArrayWrapper2(reader.readBytes(guidSize));

        if (ByteArrayWrapper2.areEqual(typeId, FileHeader.FORMAT_GUID_SECTION))
        {
            return readNotebookEntry(namedEntry, reader);
        }
        else if (ByteArrayWrapper2.areEqual(typeId, FileHeader.FORMAT_GUID_DATA))
        {
            return readDocumentEntry(namedEntry, reader);
        }

        return null;
    }

    private NodeReference readNotebookEntry(NodeReference namedEntry, BinaryReader reader)
    {
        // The first 16 bytes choose type 0 or 1, and bytes 16 to 31 become the guid. Any other
        // leading value returns null before the reference is changed.
        reader.getBaseStream().seek(0L, 0);

        ByteArrayWrapper2 id = new ByteArrayWrapper2(reader.readBytes(16));
        int type = 0;
        if (ByteArrayWrapper2.areEqual(id, FileHeader.FORMAT_GUID_FILE))
        {
            type = 0;
        }
        else
        {
            if (ByteArrayWrapper2.areEqual(id, FileHeader.FORMAT_GUID_PACKAGE))
            {
                type = 1;
            }
            else
            {
                return null;
            }
        }

        namedEntry.setType(type);
        namedEntry.setGuid(new ByteArrayWrapper2(reader.readBytes(16)));

        return namedEntry;
    }

    private NodeReference readDocumentEntry(NodeReference namedEntry, BinaryReader reader)
    {
        // A path with any other extension returns null before the stream is parsed.
        if (!StringDecoder.decode(new byte[]{}).equals(Path.getExtension(namedEntry.getPath())))
        {
            return null;
        }

        namedEntry.setType(0);

        // Reading the identifier left the position at 64, so the stream is rewound and
        // readDocument sees the file from its start.
        reader.getBaseStream().seek(0L, 0);

        Document document = this.loader.readDocument(namedEntry, reader.getBaseStream());
        // When no Document comes back, null is returned so EntryIndex does not index the file,
        // even though its type was already set to 0.
        if (document == null)
        {
            return null;
        }

        namedEntry.setGuid(new com.aspose.note.internal.ByteArrayWrapper2(document.getGuidInternal().copy()));

        return namedEntry;
    }
}
