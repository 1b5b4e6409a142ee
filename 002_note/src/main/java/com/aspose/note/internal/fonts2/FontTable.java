/*
 * Base for writable font tables; toStream writes the table into a new memory stream and returns it
 * without rewinding it.
 */
package com.aspose.note.internal.fonts2;

public abstract class FontTable {
    public abstract void write(com.aspose.note.internal.foundation.DataWriter writer);

    public com.aspose.note.internal.io.MemoryStream toStream() {
        com.aspose.note.internal.io.MemoryStream stream = new com.aspose.note.internal.io.MemoryStream();
        this.write(new com.aspose.note.internal.foundation.DataWriter(stream));
        return stream;
    }

}
