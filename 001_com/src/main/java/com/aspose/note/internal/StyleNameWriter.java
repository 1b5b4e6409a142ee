package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.List;

class StyleNameWriter extends HierarchyNodeWriter<StyleNameRecord> {
    /**
     * Creates writer that serialises data through the supplied writer.
     *
     * @param writer Object serialiser.
     */
    public StyleNameWriter(RecordWriter writer) {
        super(writer);
    }

    /**
     * Writes the supplied object.
     *
     * @param body Object to write.
     */
    @Override
    public void build(StyleNameRecord body) {
        // The record carries only the name, as a single Unicode string property, written as a
        // shape under the record's handle.
        final List<Property> metaData = new List<Property>();
        // A reader must match property id 7541 to get the name back. The name is the only property
        // written.
        metaData.addItem(RecordFactory2.unicodeStringProperty(7541, body.getName()));
        getBuilder().writeShape(new RecordList(metaData), body.getNodeKey(), 1179649l);
    }
}
