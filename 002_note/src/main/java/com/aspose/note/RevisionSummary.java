package com.aspose.note;

import com.aspose.note.internal.core.Buffer;

import java.util.Date;

/**
 * Contains summary revision information of Document object
 */
public class RevisionSummary {
    /**
     * A default-constructed Buffer stands for a time that was never set.
     */
    private Buffer lastModified = new Buffer();
    private String authorMostRecent;

    public RevisionSummary() {
    }

    /**
     * Gets the time of the last modification of the document.
     */
    public Date getLastModifiedTime() {
        return Buffer.toDate(this.getLastModifiedTimeInternal());
    }

    /**
     * Copied on the way out and in, so callers never share the stored buffer.
     */
    Buffer getLastModifiedTimeInternal() {
        return this.lastModified.copy();
    }

    /**
     * Sets the time of the last modification of the document.
     */
    public void setLastModifiedTime(Date value) {
        // The public Date form goes through the Buffer form, so both setters store the same way.
        this.setLastModifiedTimeInternal(Buffer.fromDate(value));
    }

    void setLastModifiedTimeInternal(Buffer value) {
        this.lastModified = value.copy();
    }

    /**
     * Gets the name of the author who modified the document most recently.
     */
    public String getAuthorMostRecent() {
        return this.authorMostRecent;
    }

    /**
     * Sets the name of the author who modified the document most recently.
     */
    public void setAuthorMostRecent(String value) {
        this.authorMostRecent = value;
    }
}
