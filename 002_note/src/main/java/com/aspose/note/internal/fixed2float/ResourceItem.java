package com.aspose.note.internal.fixed2float;

import com.aspose.note.internal.io.ByteStream;

/**
 * A resource of the converted document kept in a stream; two items are equal when they share the
 * stream.
 */
public class ResourceItem
{
    private final ByteStream stream;

    public ResourceItem(ByteStream stream)
    {
        this.stream = stream;
    }

    public boolean isEqualTo(ResourceItem other)
    {
        return other != null && other.stream == this.stream;
    }

    @Override
    public boolean equals(Object other)
    {
        return other instanceof ResourceItem && isEqualTo((ResourceItem) other);
    }

    @Override
    public int hashCode()
    {
        // Identity hash of the stream, to match equals, which compares streams by reference and
        // not by their bytes.
        return System.identityHashCode(stream);
    }
}
