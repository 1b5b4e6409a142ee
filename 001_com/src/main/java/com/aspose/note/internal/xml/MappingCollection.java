/*
 * Typed wrapper over CollectionBase that holds Mapping values. Each method forwards to the base
 * class and casts reads back to Mapping, and writeTo serializes the whole collection through
 * KeyWriter.
 */
package com.aspose.note.internal.xml;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.text.StringBuilderWrapper;
import com.aspose.note.system.collections.CollectionBase;

public class MappingCollection extends CollectionBase {
    public MappingCollection() {
    }

    public Mapping getMapping(int i) {
        return (Mapping) super.get_Item(i);
    }

    public void setMapping(int i, Mapping mapping) {
        super.set_Item(i, mapping);
    }

    public int addMapping(Mapping mapping) {
        return super.addItem(mapping);
    }

    public boolean containsMapping(Mapping mapping) {
        return super.contains(mapping);
    }

    public void copyMappingsTo(Mapping[] mapping, int i)
    {
        super.copyTo(ArrayConverter.fromArray((Object) mapping), i);
    }

    public int indexOfMapping(Mapping mapping) {
        return super.indexOf(mapping);
    }

    public void insertMapping(int i, Mapping mapping) {
        super.insertItem(i, mapping);
    }

    public void removeMapping(Mapping mapping) {
        super.removeItem(mapping);
    }

    /**
     * Goes through getMapping, which reads via super.get_Item, so there is no recursion. A stored
     * item that is not a Mapping makes the cast throw ClassCastException.
     */
    @Override
    public Object get_Item(int index) {
        return getMapping(index);
    }

    void writeTo(StringBuilderWrapper sb) {
        // An empty collection writes nothing, not even the prefix or the '|'. With two mappings
        // the output is the prefix, two KeyWriter entries, then '|'.
        if (this.size() == 0) {
            return;
        }

        sb.append("XAIAS ");
        for (int i = 0; i < this.size(); i++) {
            KeyWriter.write(getMapping(i), sb);
        }

        sb.append('|');
    }
}
