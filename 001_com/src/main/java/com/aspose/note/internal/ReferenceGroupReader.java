/*
 * Reads a run of marked entries until it meets a byte that is neither marker. 0xC0 starts a pair:
 * the reference resolver runs first, then the section reader, and the value goes into both
 * collections. 0x28 makes the chunk resolver read a node and then a node with children against the
 * given references. Each entry ends by skipping one trailing byte.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.List;

class ReferenceGroupReader implements IElementBuilder {
    public ReferenceGroupReader(IElementResolver referenceReader, SectionReader valueReader,
                                ChildNodeResolver chunkReader) {
        this.referenceReader = referenceReader;
        this.valueReader = valueReader;
        this.chunkReader = chunkReader;
    }

    @Override
    public ReferenceGroup resolveWith(FileStreamReader context, IGenericCollection<FileReference> references) {
        List<ReferenceValuePair> items = new List<ReferenceValuePair>();
        HashSetCollection<BytesAfterReferencesDescription> referencedValues = new HashSetCollection<BytesAfterReferencesDescription>();

        while (true) {
            byte id = context.readByte();
            // Order matters: the reference is read before its value, and the pair records them
            // together.
            if (id == GROUP_START_MARKER) {
                FileReference reference = referenceReader.resolve(context);
                BytesAfterReferencesDescription value = valueReader.readSection(context);
                referencedValues.addItem(value);
                items.addItem(new ReferenceValuePair(reference, value));
                skipMarker(context);
                continue;
            }
            // Both sides are widened to unsigned, which is the same test as comparing the bytes
            // directly.
            if (Casts.toUnsignedInt(Byte.valueOf(id), Casts.BYTE) == Casts.toUnsignedInt(
                    Byte.valueOf(GROUP_END_MARKER), Casts.BYTE)) {
                chunkReader.resolveNodeOnly(context);
                // resolveNodeOnly must run before resolveNodeWithChildren; the two calls read
                // consecutive parts of the stream.
                chunkReader.resolveNodeWithChildren(context, references);
                skipMarker(context);
                continue;
            }

            // The byte that ends the loop has already been consumed, so the caller resumes after
            // it.
            break;
        }

        return new ReferenceGroup(items, referencedValues);
    }

    /**
     * Discards one byte without checking its value.
     */
    private void skipMarker(ParseContext context) {
        context.readByte();// skip marker
    }

    private final IElementResolver referenceReader;
    private final SectionReader valueReader;
    private final ChildNodeResolver chunkReader;
    private static final byte GROUP_START_MARKER = (byte) 0xC0;
    private static final byte GROUP_END_MARKER = (byte) 0x28;
}
