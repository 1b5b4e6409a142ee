/*
 * Wraps another ObjectFactory and checks the chunk reference before delegating. The error mode
 * decides what an invalid reference does: it throws, yields null, or is still passed on to the
 * inner factory. A reference counts as invalid when it is empty or has only an stp part.
 */
package com.aspose.note.internal;

import com.aspose.note.system.exceptions.ArgumentException;

class ConditionalReader<T> implements ObjectFactory<T> {
    public ConditionalReader(ObjectFactory<T> inner) {
        this(inner, ErrorMode.STRICT);
    }

    public ConditionalReader(ObjectFactory<T> inner, int errorMode) {
        this.inner = inner;
        this.mode = errorMode;
    }

    @Override
    public T create(ParseContext context, FileChunkReference chunkReference) {
        // Valid only when the reference is neither empty nor hasStpOnly.
        boolean valid = !chunkReference.hasStpOnly() && !chunkReference.isEmpty();

        // STRICT throws and NO_THROW returns null, both before the context is touched. SUPPRESS
        // falls through, so the inner factory runs even for an invalid reference.
        if (!valid && mode != ErrorMode.SUPPRESS) {
            if (mode == ErrorMode.STRICT) {
                throw new ArgumentException("File chunk reference is not valid.");
            }
            return null;
        }

        // The value read here is handed to readUnsignedBits after the inner factory returns,
        // whatever that factory consumed.
        long initialPosition = context.readUInt64();

        if (valid) {
            // The readUnsignedBits call with the reference's stp offset is made only for a valid
            // reference, so under SUPPRESS an invalid one goes to the inner factory without it.
            context.readUnsignedBits(chunkReference.getStpRef().getOffset(), 0);
        }

        T element = inner.create(context, chunkReference);

        context.readUnsignedBits(initialPosition, 0);
        return element;
    }

    private final ObjectFactory<T> inner;
    private final int mode;
}
