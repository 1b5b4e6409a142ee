package com.aspose.note.internal.metafile;

/**
 * A stock object that selects nothing of its own (the DC brush and DC pen slots): selecting it
 * keeps the current pen and brush.
 */
public class SelectObjectRecord extends MetafileRecord {
}
