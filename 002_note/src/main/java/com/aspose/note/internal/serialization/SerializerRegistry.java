/*
 * Builds the ordered list of element serializers that each context searches.
 */
package com.aspose.note.internal.serialization;

import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

class SerializerRegistry
{
    public static SerializerRegistry create()
    {
        return new SerializerRegistry();
    }

    public IGenericList<ElementSerializer> createSerializers()
    {
        // Returns fresh instances on every call. Order matters because SerializerContext returns
        // the first serializer that accepts an item or matches a name, so an earlier entry shadows
        // a later one for the same type or element name.
        IGenericList<ElementSerializer> list = new List<ElementSerializer>();
        list.addItem(new PageSerializer());
        list.addItem(new CanvasHandler());
        list.addItem(new PathSerializer());
        list.addItem(new PathFigureSerializer());
        list.addItem(new PolyLineSerializer());
        list.addItem(new BezierHandler());
        list.addItem(new GroupSerializer());
        list.addItem(new BookmarkHandler());
        list.addItem(new OutlineItemSerializer());
        list.addItem(new TextFieldHandler());
        list.addItem(new CheckBoxHandler());
        list.addItem(new ButtonHandler());
        list.addItem(new RadioButtonSerializer());
        list.addItem(new ComboBoxHandler());
        list.addItem(new GlyphsSerializer());
        list.addItem(new ImageSerializer());
        return list;
    }
}
