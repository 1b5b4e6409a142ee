/*
 * Gives each visited export output, heading and text node a new memory-backed output stream, while
 * an image gets one only when it has none yet.
 */
package com.aspose.note.internal.html;

import com.aspose.note.internal.io.MemoryStream;

public class NodeVisitor implements IWriterVisitor, ITextVisitor, IHeadingVisitor, IImageVisitor {

    /**
     * The visitor keeps no state and does not hold on to the MemoryStream, so one instance can
     * serve any number of nodes.
     */
    private void writeNode(OutputTarget node) {
        node.setStream(new MemoryStream().toOutputStream());
    }

    @Override
    public final void visit(ExportOutput output) {
        writeNode(output);
    }

    @Override
    public final void visit(HtmlHeadingNode heading) {
        writeNode(heading);
    }

    @Override
    public final void visit(HtmlTextNode text) {
        writeNode(text);
    }

    @Override
    public final void visit(HtmlImageNode image) {
        // Only images without a stream of their own get a fresh one.
        if (image.getStream() == null) {
            writeNode(image);
        }
    }
}
