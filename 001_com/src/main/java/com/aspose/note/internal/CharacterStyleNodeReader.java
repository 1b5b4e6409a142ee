/*
 * Builds a CharacterStyleNode from a revision entry by walking its property list and mapping each
 * known property id onto a setter; ids that match no case are ignored and leave the node's
 * defaults. ShapeWriter emits the same ids in decimal: 0x1d82 = 7554, 0x348b = 13451, 0x1cbe =
 * 7358 and 0x349b = 13467.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.font3.PresetCatalog;

class CharacterStyleNodeReader extends ContextBuilder {

    public CharacterStyleNodeReader(RevisionEntry descriptor, ObjectGraphWalker context) {
        super(descriptor, context);
    }


    public CharacterStyleNode readShape() {
        CharacterStyleNode res = new CharacterStyleNode(getDescriptor().getParent());
        for (Property property : getDescriptor().getContext().getProperties()) {
            switch (property.getId().getIndex()) {
                case 0x348b:
                    res.setHeight(PropertyConverter.getInt(property));
                    break;
                case 0x349b:
                    res.setTitle(PropertyConverter.getAnsiString(property));
                    break;
                case 0x1cbe:
                    // The style color is read with a copy of the WindowText preset as the second
                    // argument, and the result is copied before it is stored.
                    res.setStyle(PropertyConverter.getColor(property, PresetCatalog.getWindowText().copy()).copy());
                    break;
                case 0x1d82:
                    res.setWidth(PropertyConverter.getInt(property));
                    break;
            }
        }
        return res;
    }

    @Override
    public SizeProvider build() {
        return readShape();
    }
}
