/*
 * Visitor that gives every output target a stream that discards all bytes, an empty output id and
 * flush set to true, so an export runs without writing anything. The shared instance field serves
 * all callers.
 */
package com.aspose.note.internal.html;

import com.aspose.note.internal.core.StringFormatter;

import java.io.IOException;
import java.io.OutputStream;

public class NullHtmlVisitor implements IWriterVisitor, ITextVisitor, IHeadingVisitor, IImageVisitor {
    public static final NullHtmlVisitor instance = new NullHtmlVisitor();
    /**
     * write ignores every byte and holds no state, so one stream is shared by all targets.
     */
    private static final OutputStream nullStream = new OutputStream() {
        @Override
        public void write(int b) throws IOException {
        }
    };

    private void applyDefaults(OutputTarget target) {
        target.setFlush(true);
        target.setStream(nullStream);
        target.setOutputId(StringFormatter.EMPTY);
    }

    @Override
    public final void visit(ExportOutput target) {
        applyDefaults(target);
    }

    @Override
    public final void visit(HtmlHeadingNode target) {
        applyDefaults(target);
    }

    @Override
    public final void visit(HtmlTextNode target) {
        applyDefaults(target);
    }

    @Override
    public final void visit(HtmlImageNode target) {
        applyDefaults(target);
    }

}
