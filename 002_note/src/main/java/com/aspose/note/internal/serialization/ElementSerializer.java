/*
 * Base for serializers that map one content item type to a named XML element. accepts picks the
 * serializer for an item when writing, and matchesName picks it by element name when reading.
 * writeElement and read handle the shared Id and extra attributes around the subclass hooks
 * writeAttributes and createElement.
 */
package com.aspose.note.internal.serialization;

import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.content.Item;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ElementSerializer
{
    public abstract boolean accepts(Item item);

    /**
     * Opens the element and writes Id only when it is non-empty. Then come the subclass fields and
     * then the item's extra attributes. The element is not closed here.
     */
    public void writeElement(Item item, WriterContext context)
    {
        final ShapeXmlWriter wr = context.getWriter();

        wr.writeStartElement(getName());
        if (!StringFormatter.isNullOrEmpty(item.getId()))
            wr.writeStringAttribute("Id", item.getId());

        writeAttributes(item, context);

        wr.writeAttributes(item.getAttributes());
    }

    protected abstract void writeAttributes(Item item, WriterContext context);

    public boolean matchesName(String name)
    {
        return StringFormatter.areEqual(name, getName());
    }

    protected abstract Item createElement(ReaderContext reader);

    public Item read(ReaderContext reader)
    {
        // A null from createElement means required values were missing. In that case read returns
        // null and applies no Id or attributes.
        Item el = createElement(reader);
        if (el != null)
        {
            String id[] = new String[1];
            // An Id that is present but empty counts as absent, so the item keeps its own id.
            boolean hasId = reader.getString("Id", id) && !StringFormatter.isNullOrEmpty(id[0]);
            if (hasId)
                el.setId(id[0]);

            // LinkedHashMap keeps the reader's attribute order when the entries are added to the
            // item.
            Map<String, String> attrs = new LinkedHashMap<String, String>();
            if (reader.getAttributeMap("Attributes", attrs))
            {
                for (Map.Entry<String, String> e : attrs.entrySet())
                    el.getAttributes().add(e.getKey(), e.getValue());
            }
        }

        return el;
    }

    protected abstract String getName();
}
