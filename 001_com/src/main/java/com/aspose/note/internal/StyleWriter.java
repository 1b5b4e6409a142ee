/*
 * Turns a ShapeStyle into a property list and writes it through the record writer as one shape
 * record under tag 1179725, keyed by the style's node key.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.font3.PresetCatalog;
import com.aspose.note.system.collections.Generic.List;

class StyleWriter extends ContextBuilderBase<ShapeStyle, RecordWriter> {
    public StyleWriter(RecordWriter writer) {
        super(writer);
    }

    /**
     * Reuses ids 7172 to 7181 that TextRunFormatWriter also writes, under the same shape tag
     * 1179725. The same id therefore carries different fields depending on which writer produced
     * the record.
     */
    @Override
    public void build(ShapeStyle style) {
        List pl = new List();
        addStringProperty(pl, 13402, style.getCaption());
        addBoolProperty(pl, 7172, style.isEnabled());
        addBoolProperty(pl, 7173, style.isReadOnly());
        addBoolProperty(pl, 7174, style.isHidden());
        // Fill color goes through the if-changed helper with the window text preset, and stroke
        // color below uses the plain helper; this matches how TextRunFormatWriter writes ids 7180
        // and 7181.
        addColorPropertyIfChanged(pl, 7180, style.getFillColor().copy(), PresetCatalog.getWindowText().copy(), Color2.DEFAULT_COLOR.copy(), true);
        // Width, height and depth are added through singleProperty without any default check.
        pl.addItem(RecordFactory2.singleProperty(13358, style.getWidth()));
        pl.addItem(RecordFactory2.singleProperty(13359, style.getHeight()));
        pl.addItem(RecordFactory2.singleProperty(13360, style.getDepth()));
        addBoolProperty(pl, 7175, style.isPrintable());
        addColorProperty(pl, 7181, style.getStrokeColor().copy(), Color2.DEFAULT_COLOR.copy());
        addBoolProperty(pl, 7177, style.isFocusable());
        addBoolProperty(pl, 7176, style.isSelectable());
        // TextRunFormatReader reads 7178 as an ANSI font name and 7179 as an int font size, which
        // are the types written here.
        addStringProperty(pl, 7178, style.getName());
        addIntProperty(pl, 7179, style.getIndex());
        getBuilder().writeShape(new RecordList(pl), style.getNodeKey(), 1179725L);
    }
}
