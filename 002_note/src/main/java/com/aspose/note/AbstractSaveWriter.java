/*
 * Base for writers that save a document of type D with options of type T, counting the bytes
 * written by wrapping the target in a CountingOutputStream. Subclasses implement save() and reach
 * the document, the options and the wrapped stream through the protected getters. A writer built
 * from a file path opens the file itself and owns it, so dispose() closes it. A writer given a
 * caller's stream leaves that stream open.
 */
package com.aspose.note;

import com.aspose.note.internal.system.Disposable;
import com.aspose.note.internal.foundation.SafeRunner;
import com.aspose.note.internal.layout.CountingOutputStream;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

abstract class AbstractSaveWriter<D, T extends SaveOptions> implements Disposable {
    private final CountingOutputStream outputStream;
    private boolean ownsStream;
    private D document;
    private T options;
    private boolean disposed;

    protected AbstractSaveWriter(OutputStream stream) {
        this.outputStream = new CountingOutputStream(stream);
        this.ownsStream = false;
    }

    protected AbstractSaveWriter(String filePath) throws FileNotFoundException {
        this(new FileOutputStream(filePath));
        // Set after the delegated constructor has run, so the FileOutputStream it opened is marked
        // as owned and is closed on dispose.
        ownsStream = true;

    }

    protected AbstractSaveWriter(D document, OutputStream outputStream, T options) {
        this(outputStream);

        setDocument(document);
        setOptions(options);
    }

    protected AbstractSaveWriter(D document, String filePath, T options) throws FileNotFoundException {
        this(filePath);

        setDocument(document);
        setOptions(options);
    }

    protected final CountingOutputStream getOutputStream() {
        return outputStream;
    }

    protected final T getOptions() {
        return options;
    }

    protected void setOptions(T options) {
        this.options = options;
    }

    protected final D getDocument() {
        return document;
    }

    protected void setDocument(D value) {
        document = value;
    }

    public abstract void save() throws IOException;

    @Override
    public final void dispose() {
        disposeResources(true);
    }

    protected void disposeResources(boolean disposing) {
        // Guards against repeated dispose calls, so an owned stream is closed at most once.
        if (disposed) return;
        if (disposing && ownsStream	&&
                getOutputStream() != null) {
            final CountingOutputStream stream = getOutputStream();
            SafeRunner.execute(new SafeRunner.Action() {
                @Override
                public void run() throws IOException {
                    stream.close();
                }
            });
        }

        // Set even when nothing was closed, so any later call returns at the first check.
        disposed = true;
    }


}
