package com.aspose.note.internal.convert;

/**
 * A pointer to a byte buffer (a Handle whose target is the byte[]): what a locked bitmap's Scan0
 * gives.
 */
public class BufferPointer extends Handle {
    public BufferPointer(Handle buffer) {
        // This shares the handle's target, so no copy of the buffer is made.
        super(buffer.getTarget());
    }

    /** The pointer a Scan0 value (a Handle over a byte[], or the byte[] itself) stands for. */
    public static BufferPointer from(Object pointer) {
        // An existing BufferPointer is returned as it is, without a new wrapper.
        if (pointer instanceof BufferPointer) {
            return (BufferPointer) pointer;
        }
        Object target = pointer instanceof Handle ? ((Handle) pointer).getTarget() : pointer;
        // A null pointer, or a Handle over anything but a byte[], fails here.
        if (!(target instanceof byte[])) {
            throw new IllegalArgumentException("The pointer does not point at a byte buffer.");
        }
        return new BufferPointer(new Handle(target));
    }

    /** The buffer itself (not a copy). */
    public byte[] toBytes() {
        return (byte[]) getTarget();
    }
}
