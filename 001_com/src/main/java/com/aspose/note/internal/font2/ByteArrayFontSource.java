/*
 * Serves font bytes from an in-memory array, opening a memory stream over it and reporting
 * presence and length from that same array.
 */
package com.aspose.note.internal.font2;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.MemoryStream;

public class ByteArrayFontSource extends FontSource {
    private final byte[] data;
    public byte[] getData() {
        return data;
    }
    public ByteArrayFontSource(byte[] data) {
        this.data = data;
    }

    @Override
    public ByteStream openReader() {
        return new MemoryStream(getData());
    }

    @Override
    public int getLength() {
        // A null array counts as no data, so the length is 0 rather than a failure.
        if (!hasData()) return 0;

        return ArrayConverter.wrap(getData()).length();
    }

    @Override
    public boolean hasData() {
        return getData() != null;
    }
}
