package com.aspose.note.internal.metafile;

/**
 * A graphics object that a metafile creates and selects by its handle (a pen, brush, font,
 * palette or region). Stock objects and WMF objects carry no handle of their own (-1).
 */
public abstract class MetafileRecord {
    /**
     * -1 marks no handle; RecordSink keeps such objects in its indexed slots instead of by handle.
     */
    private int handle = -1;

    public int getHandle() {
        return handle;
    }

    /** Reads the handle that an EMF object-creating record starts with. */
    protected void readHandle(RecordInput input) {
        handle = input.readInt32();
    }
}
