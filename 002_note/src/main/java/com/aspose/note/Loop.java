/*
 * Outline element node that carries a last-modified timestamp and a hyperlink URL. The timestamp
 * is held as a Buffer, set from Buffer.now() when the node is created, and converted to and from
 * Date in the public accessors, which go through the package-private Buffer accessors.
 */
package com.aspose.note;

import com.aspose.note.internal.core.Buffer;

import java.util.Date;

/**
 * Represents a Loop element.
 */
public class Loop extends Node implements IOutlineElementChildNode {
    private Buffer buffer = new Buffer();
    private String hyperlinkUrl;

    public Loop() {
        super(NodeType.Loop);
        // A new loop starts with its creation moment as its last-modified time.
        this.setLastModifiedTimeInternal(Buffer.now());
    }

    public Date getLastModifiedTime() {
        return Buffer.toDate(this.getLastModifiedTimeInternal());
    }

    Buffer getLastModifiedTimeInternal() {
        return buffer.copy();
    }

    public void setLastModifiedTime(Date value) {
        this.setLastModifiedTimeInternal(Buffer.fromDate(value));
    }

    void setLastModifiedTimeInternal(Buffer value) {
        buffer = value.copy();
    }

    /**
     * Gets Hyperlink URL.
     */
    public String getHyperlinkUrl() {
        // The URL is null until it is set.
        return this.hyperlinkUrl;
    }

    public void setHyperlinkUrl(String value) {
        this.hyperlinkUrl = value;
    }

    /**
     * Accept the visitor.
     *
     * @param visitor The visitor.
     */
    @Override
    public void accept(DocumentVisitor visitor) {
        // The end call follows the start call directly because a loop has no child nodes to visit.
        visitor.visitLoopStart(this);
        visitor.visitLoopEnd(this);
    }
}
