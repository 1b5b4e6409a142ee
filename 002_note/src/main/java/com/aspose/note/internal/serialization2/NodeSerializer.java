/*
 * Converts an item tree to a byte stream and back. Writing builds a WriterContext over the stream,
 * sets its compression flag and hands the root to the context's writer. Reading connects a parser
 * to a node builder over a new reader context, passes along the optional element listener and
 * returns the built root.
 */
package com.aspose.note.internal.serialization2;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.serialization.ReaderContext;
import com.aspose.note.internal.serialization.WriterContext;
import com.aspose.note.system.exceptions.ArgumentNullException;

public class NodeSerializer {

    private ElementListener listener;

    public ElementListener getListener() {
        return listener;
    }

    public void setListener(ElementListener value) {
        listener = value;
    }

    public void write(ByteStream stream, Item root) {
        write(stream, root, false);
    }

    public void write(ByteStream stream, Item root, boolean compressModel) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        if (root == null) {
            throw new ArgumentNullException("node");
        }
        WriterContext context = new WriterContext(stream);
        // compressModel only sets the context's enabled flag; the two-argument overload passes
        // false.
        context.setEnabled(compressModel);
        context.createWriter().write(root);
    }

    public Item read(ByteStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        ReaderContext readerContext = new ReaderContext();
        NodeBuilder builder = new NodeBuilder(readerContext);
        // The builder is disposed in finally, so it is released both after a successful parse and
        // when parsing throws.
        try {
            NodeParser parser = new NodeParser();
            // If no listener was set, null is passed to the parser as is.
            parser.setListener(listener);
            parser.setBuilder(builder);
            parser.parse(stream);
            return builder.getResult();
        } finally {
            if (builder != null) {
                builder.dispose();
            }
        }
    }

}
