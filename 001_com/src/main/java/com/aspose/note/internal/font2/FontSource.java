/*
 * Abstract supplier of font bytes: a presence check, a byte length, and a stream reader over them.
 */
package com.aspose.note.internal.font2;

import com.aspose.note.internal.io.ByteStream;

public abstract class FontSource {
    public abstract ByteStream openReader();

    public abstract int getLength();

    public abstract boolean hasData();
}
