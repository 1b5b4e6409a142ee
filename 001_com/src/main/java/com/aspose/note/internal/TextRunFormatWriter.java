/*
 * Writes every TextRunFormat field into a property list, one id per field matching the ids
 * TextRunFormatReader reads. It then hands the list to the record writer as a shape record tagged
 * 1179725 under the format's node key.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.font3.PresetCatalog;
import com.aspose.note.system.collections.Generic.List;

class TextRunFormatWriter extends ContextBuilderBase<TextRunFormat, RecordWriter> {
    public TextRunFormatWriter(RecordWriter writer) {
        super(writer);
    }

    @Override
    public void build(TextRunFormat format) {
        List wp = new List();
        addBoolProperty(wp, 7172, format.getBold());
        // Level goes straight through byteProperty, so it is stored as a byte, which the reader
        // reads back with getByte.
        wp.addItem(RecordFactory2.byteProperty(7425, format.getLevel()));
        addBoolProperty(wp, 7173, format.getItalic());
        addBoolProperty(wp, 7174, format.getUnderline());
        addBoolProperty(wp, 7701, format.getStrike());
        addBoolProperty(wp, 7175, format.getHidden());
        addBoolProperty(wp, 7176, format.getCaps());
        addBoolProperty(wp, 7177, format.getSmallCaps());
        addBoolProperty(wp, 7702, format.getShadow());

        addStringProperty(wp, 7178, format.getFontName());
        addIntProperty(wp, 7179, format.getFontSize());
        // Font color goes through the if-changed helper with window text as the comparison value;
        // shadow color below uses the plain color helper.
        addColorPropertyIfChanged(wp, 7180, format.getFontColor().copy(), PresetCatalog.getWindowText().copy(), Color2.DEFAULT_COLOR.copy(), true);
        addColorProperty(wp, 7181, format.getShadowColor().copy(), Color2.DEFAULT_COLOR.copy());
        // Spacing uses the compact int helper, while font size above uses the plain int helper.
        addCompactIntProperty(wp, 7227, format.getSpacing());

        addBoolProperty(wp, 13313, format.getKerning());

        addBoolProperty(wp, 7700, format.getOutline());
        addBoolProperty(wp, 7705, format.getEmboss());
        addBoolProperty(wp, 7714, format.getSuperscript());

        getBuilder().writeShape(new RecordList(wp), format.getNodeKey(), 1179725L);
    }
}
