/*
 * Base reader that keeps the FileNodeHeader it was constructed with, for use by subclasses.
 */
package com.aspose.note.internal;

abstract class HeaderedNodeBase extends AbstractReader<FileNode> {
    private FileNodeHeader header;

    protected HeaderedNodeBase(IRecordReaderFactory owner, FileNodeHeader header) {
        super(owner);
        this.setHeader(header);
    }

    protected FileNodeHeader getHeader() {
        return this.header;
    }

    private void setHeader(FileNodeHeader value) {
        this.header = value;
    }
}
