/*
 * Wraps another parser so it runs against the location named by a chunk reference, which is passed
 * in as the parse context. The reader is then returned to where it was, so the caller goes on
 * reading straight after its own fields.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.binformat.ParseContext;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.system.exceptions.ArgumentException;

public class ChunkReferenceReader<T> implements NodeParser<T> {
    private final NodeParser<T> inner;
    // 0: an invalid reference throws, 1: it yields null, 2: the inner parser reads at the current position
    private final int mode;

    public ChunkReferenceReader(NodeParser<T> inner) {
        this(inner, 0);
    }

    public ChunkReferenceReader(NodeParser<T> inner, int mode) {
        this.inner = inner;
        this.mode = mode;
    }

    @Override
    public T parse(TypedReader reader, ParseContext context) {
        // Inline here means the reference is neither nil nor zero, and only then is there an
        // offset to seek to.
        boolean isInline = !context.isNil() && !context.isZero();
        if (isInline || mode == 2) {
            long position = reader.getPosition();
            if (isInline)
                reader.seekRelative(context.getLocation().getOffset(), 0);

            // In mode 2 with an unusable reference, the inner parser reads from the current
            // position, and the seek back undoes what it consumed. If the inner parser throws, the
            // seek back is skipped and the exception propagates.
            T result = inner.parse(reader, context);
            reader.seekRelative(position, 0);
            return result;
        }

        if (mode == 0)
            throw new ArgumentException("File chunk reference is not valid.");

        // Every mode other than 0 and 2 ends here, so values besides 1 also yield null.
        return null;
    }
}
