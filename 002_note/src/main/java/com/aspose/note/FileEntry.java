/*
 * Holds a file path set once at construction, a kind that is one of the NotebookChildType values,
 * and an identity Guid that passes through copy() on both read and write.
 */
package com.aspose.note;

import com.aspose.note.internal.core.Guid;

class FileEntry {

    private String path;
    private int kind;
    private Guid guid = new Guid();

    public FileEntry(String value) {
        setPath(value);
    }

    public String getPath() {
        return path;
    }

    private void setPath(String value) {
        path = value;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int value) {
        kind = value;
    }

    public Guid getGuid() {
        return guid.copy();
    }

    public void setGuid(Guid value) {
        guid = value.copy();
    }
}
