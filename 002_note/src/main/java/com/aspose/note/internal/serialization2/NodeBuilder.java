package com.aspose.note.internal.serialization2;

import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.serialization.ElementSerializer;
import com.aspose.note.internal.serialization.ReaderContext;
import com.aspose.note.internal.system.Disposable;

import java.util.Base64;

/**
 * Turns the parsed elements into scopes of the reader context: an element whose name a
 * serializer knows becomes an item scope, any other a data scope. Closing an element lets the
 * context rebuild its item.
 */
public class NodeBuilder implements Disposable {
    private final ReaderContext context;

    public NodeBuilder(ReaderContext context) {
        this.context = context;
    }

    public void beginElement(String name) {
        // An element no serializer knows becomes a data scope, which the enclosing serializer
        // reads.
        ElementSerializer serializer = context.findSerializerByName(name);
        if (serializer != null) {
            context.pushScope(name, ScopeKind.ITEM, serializer);
        } else {
            context.pushScope(name, ScopeKind.DATA);
        }
    }

    public void attribute(String name, String value) {
        context.setScopeAttribute(name, value);
    }

    public void text(String value) {
        context.setScopeText(value);
    }

    public void endElement() {
        context.getSerializers();
    }

    /**
     * Stores one entry of the document's Resources element (Base64 text, as the resource table
     * writes it) under its id.
     */
    public void resource(int id, String data) {
        // The MIME decoder skips line breaks and other characters outside the Base64 alphabet, so
        // wrapped text decodes.
        context.getResources().putResource(id, Base64.getMimeDecoder().decode(data));
    }

    public Item getResult() {
        return context.getResult();
    }

    @Override
    public void dispose() {
        // Disposing the builder also disposes the context it was given.
        context.dispose();
    }
}
