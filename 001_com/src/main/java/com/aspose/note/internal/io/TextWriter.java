package com.aspose.note.internal.io;

/**
 * Writes characters (TextWriter in .NET). Subclasses supply write(char[], int, int) and flush.
 */
public abstract class TextWriter {
    /**
     * Line ends follow the platform, for example \n or \r\n.
     */
    private final String newLine = System.lineSeparator();

    public abstract void write(char[] buffer, int index, int count);

    public abstract void flush();

    public void write(char value) {
        write(new char[]{value}, 0, 1);
    }

    public void write(String value) {
        // A null string writes nothing, but writeLine(null) still writes the line end.
        if (value != null) {
            write(value.toCharArray(), 0, value.length());
        }
    }

    public void writeLine() {
        write(newLine);
    }

    public void writeLine(String value) {
        write(value);
        writeLine();
    }

    public void close() {
        close(true);
    }

    public void dispose() {
        close();
    }

    /**
     * This only flushes. Subclasses that hold a stream override it to release the stream.
     */
    protected void close(boolean disposing) {
        if (disposing) {
            flush();
        }
    }
}
