/*
 * Shared base for serializer contexts. It holds a ResourceTable owned by this context, a fixed
 * en-US culture, and a lazily built list of element serializers. The list is searched for a
 * serializer by item when writing and by element name when reading.
 */
package com.aspose.note.internal.serialization;

import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.system.collections.Generic.IGenericList;

class SerializerContext 
{
    private static final SerializerRegistry registry = SerializerRegistry.create();
    private IGenericList<ElementSerializer> serializers;
    private ResourceTable resources;

    public final CultureInfo culture;

    public ResourceTable getResources()
    {
        return resources;
    }

    protected SerializerContext()
    {
        this.culture = new CultureInfo("en-US");
        this.resources = new ResourceTable(this);
    }

    private IGenericList<ElementSerializer> getSerializers()
    {
        // Built on first use, once per context, from the shared static registry.
        if (serializers == null)
            serializers = registry.createSerializers();

        return serializers;
    }

    public ElementSerializer findSerializer(Item element)
    {
        for (ElementSerializer serializer : getSerializers())
        {
            // The first accepting serializer in registry order wins, so list order decides between
            // serializers that accept the same item.
            if (serializer.accepts(element))
                return serializer;
        }

        return null;
    }

    /**
     * Returns null when no serializer has that element name.
     */
    public ElementSerializer findSerializerByName(String name)
    {
        for (ElementSerializer serializer : getSerializers())
        {
            if (serializer.matchesName(name))
                return serializer;
        }

        return null;
    }
}
