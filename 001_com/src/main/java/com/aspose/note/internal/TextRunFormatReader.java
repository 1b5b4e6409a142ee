/*
 * Builds a TextRunFormat for the descriptor's parent handle by scanning the descriptor's
 * properties once and setting one field for each recognised id. Properties with other ids are
 * ignored. Any field whose id is absent keeps its TextRunFormat default: false, zero, a null font
 * name, or a new Color2 for either color. If an id repeats, the later property wins, because each
 * case overwrites its field.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.font3.PresetCatalog;

class TextRunFormatReader extends ContextBuilder {
    public TextRunFormatReader(RevisionEntry descriptor, ObjectGraphWalker context) {
        super(descriptor, context);
    }

    public TextRunFormat read() {
        // The parent handle becomes the node key of the new format.
        TextRunFormat format = new TextRunFormat(getDescriptor().getParent());
        for (Property property : getDescriptor().getContext().getProperties()) {
            // The case ids must match those TextRunFormatWriter writes for each field, or values
            // will not round-trip.
            switch (property.getId().getIndex()) {

                case 7172:

                    format.setBold(PropertyConverter.getBool(property));
                    break;

                case 7425:

                    // Read as a byte to match the writer's byteProperty; equality and hashing
                    // later treat the level as unsigned.
                    format.setLevel(PropertyConverter.getByte(property));
                    break;

                case 7173:

                    format.setItalic(PropertyConverter.getBool(property));
                    break;

                case 7174:
                    format.setUnderline(PropertyConverter.getBool(property));
                    break;

                case 7701:
                    format.setStrike(PropertyConverter.getBool(property));
                    break;

                case 7175:
                    format.setHidden(PropertyConverter.getBool(property));
                    break;

                case 7176:

                    format.setCaps(PropertyConverter.getBool(property));
                    break;

                case 7177:
                    format.setSmallCaps(PropertyConverter.getBool(property));
                    break;

                case 7178:

                    // Read as an ANSI string.
                    format.setFontName(PropertyConverter.getAnsiString(property));
                    break;

                case 7179:
                    format.setFontSize(PropertyConverter.getInt(property));
                    break;

                case 7180:
                    // The window text fallback here is the same value TextRunFormatWriter compares
                    // against when deciding whether to write 7180.
                    format.setFontColor(PropertyConverter.getColor(property, PresetCatalog.getWindowText().copy()).copy());
                    break;

                case 7181:
                    // The shadow color uses the default color as its fallback, the same value the
                    // writer passes for 7181.
                    format.setShadowColor(PropertyConverter.getColor(property, Color2.DEFAULT_COLOR.copy()).copy());
                    break;

                case 7227:
                    format.setSpacing(PropertyConverter.getInt(property));
                    break;

                case 13313:
                    format.setKerning(PropertyConverter.getBool(property));
                    break;

                case 7700:
                    format.setOutline(PropertyConverter.getBool(property));
                    break;

                // The writer emits 7702 between small caps and font name, but order does not
                // matter here because each property is matched by id alone.
                case 7702:
                    format.setShadow(PropertyConverter.getBool(property));
                    break;

                case 7705:
                    format.setEmboss(PropertyConverter.getBool(property));
                    break;

                case 7714:
                    format.setSuperscript(PropertyConverter.getBool(property));
                    break;
            }

        }
        return format;
    }

    /**
     * Returns the format as this builder's result, so TextRunFormat has to stay a SizeProvider
     * through TypedNode.
     */
    @Override
    public SizeProvider build() {
        return this.read();
    }
}
