/*
 * Rebuilds a TextFormatRecord from a revision entry by mapping each known property id to one
 * field; TextFormatRecordWriter uses the same ids. A property that is absent leaves the record's
 * constructor default, which covers the cases where the writer left out highlight or language. For
 * property 0x1c20, the reader passes the entry's child handles, its owner handle and file node id
 * 393229 to the graph walker to gather the shadow entries.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.Generic.Queue;

class TextFormatRecordReader extends ElementReader {

    public TextFormatRecordReader(RevisionEntry entry, ObjectGraphWalker context, ObjectHandle owner) {
        super(entry, context, owner);
    }

    public TextFormatRecord readFormat() {
        // Queue of the entry's child handles, built once and passed to the walker when the shadow
        // property is reached.
        Queue<ObjectHandle> nodes = new Queue<ObjectHandle>(getDescriptor().getChildren());
        TextFormatRecord format = new TextFormatRecord(getDescriptor().getParent());
        for (Property property : getDescriptor().getContext().getProperties()) {

            switch (property.getId().getIndex()) {
                case 0x1d7a:
                    format.setPosition(PropertyConverter.getDateTime(property).copy());
                    break;

                case 0x1c91:
                    format.setBold(PropertyConverter.getBool(property));
                    break;

                case 0x1cde:
                    format.setItalic(PropertyConverter.getBool(property));
                    break;

                case 0x1d96:
                    format.setUnderline(PropertyConverter.getBool(property));
                    break;

                case 0x1c03:
                    format.setFontIndex(PropertyConverter.getByte(property));
                    break;

                case 0x1c1b:
                    format.setFontSize(PropertyConverter.getFloat(property));
                    break;

                case 0x1ddb:
                    format.setStrike(PropertyConverter.getBool(property));
                    break;

                case 0x1c13:
                    format.setColorIndex(PropertyConverter.getByte(property));
                    break;

                case 0x1c12:
                    format.setHighlight(PropertyConverter.getParameterSet(property));
                    break;

                case 0x1e26:
                    // Reads the color with a copy of Color2.DEFAULT as the second argument and
                    // stores a copy of the result.
                    format.setLanguage(PropertyConverter.getColor(property, Color2.DEFAULT.copy()).copy());
                    break;

                case 0x1c20:
                    // The property's integer value, the owner handle and node id 393229 go to the
                    // walker; every entity it returns is cast to ShapeProperties and appended to
                    // the shadow list.
                    Iterable<SizeProvider> entities = getContext().collectReachable(nodes, getOwner(), property.getIntegerValue(), 393229L);
                    for (SizeProvider entity : entities) {
                        format.getShadow().add((ShapeProperties) entity);
                    }
                    break;
            }
        }
        return format;
    }

    @Override
    public SizeProvider build() {
        return readFormat();
    }
}
