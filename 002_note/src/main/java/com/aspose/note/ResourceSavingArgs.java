package com.aspose.note;

import com.aspose.note.internal.html.OutputTarget;

import java.io.OutputStream;

/**
 * Represents saving event arguments.
 */
public class ResourceSavingArgs {
    /**
     * Gets or sets saved document.
     */
    private Document document;

    public final Document getDocument() {
        return this.document;
    }

    final void setDocument(Document value) {
        this.document = value;
    }

    /**
     * Gets the input file name.
     */
    private String fileName;

    public final String getFileName() {
        return this.fileName;
    }

    final void setFileName(String value) {
        this.fileName = value;
    }

    /**
     * Gets or sets saving stream.
     */
    private OutputStream stream;

    public final OutputStream getStream() {
        return this.stream;
    }

    /**
     * Public, so the callback can replace the stream that the resource is written to.
     */
    public final void setStream(OutputStream value) {
        this.stream = value;
    }

    /**
     * True to leave the stream open after the invocation of this callback is finished.
     */
    private boolean keepStreamOpen;

    public final boolean getKeepStreamOpen() {
        return this.keepStreamOpen;
    }

    /**
     * Read back by copy() after the callback returns, together with the stream and uri.
     */
    public final void setKeepStreamOpen(boolean value) {
        this.keepStreamOpen = value;
    }

    /**
     * Gets the saving uri.
     */
    private String uri;

    public final String getUri() {
        return this.uri;
    }

    public final void setUri(String value) {
        this.uri = value;
    }

    /**
     * Snapshots the output target's state so the callback sees and can change it.
     */
    ResourceSavingArgs(Document document, OutputTarget src) {
        setDocument(document);
        setFileName(src.getFileName());
        setStream(src.getStream());
        setKeepStreamOpen(src.isKeepStreamOpen());
        setUri(src.getUri());
    }

    /**
     * Only the keep-open flag, stream and uri go back to the target. The document and file name
     * are not written back; their setters are package-private, so a callback cannot change them.
     */
    static void copy(ResourceSavingArgs src, OutputTarget dst) {
        dst.setKeepStreamOpen(src.getKeepStreamOpen());
        dst.setStream(src.getStream());
        dst.setUri(src.getUri());
    }
}
