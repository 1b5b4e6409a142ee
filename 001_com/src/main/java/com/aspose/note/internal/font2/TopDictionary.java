/*
 * Holds the values parsed from a CFF top dictionary, keyed by integer codes, and exposes the font
 * matrix, which is the one entry CffFile checks.
 */
package com.aspose.note.internal.font2;

import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.Hashtable;

public class TopDictionary {
    private static final int KEY_COPYRIGHT = 0x00;
    private static final int KEY_IS_FIXED_PITCH = 0x01;
    private static final int KEY_ITALIC_ANGLE = 0x04B0;
    private static final int KEY_UNDERLINE_POSITION = 0x02;
    private static final int KEY_UNDERLINE_THICKNESS = 0x04;
    private static final int KEY_PAINT_TYPE = 0x03;
    private static final int KEY_CHARSTRING_TYPE = 0x04B1;
    private static final int KEY_STROKE_WIDTH = 0x4B2;
    private static final int KEY_SYNTHETIC_BASE = 0x4B3;
    private static final int KEY_POST_SCRIPT = 0x4B4;
    private static final int KEY_BASE_FONT_NAME = 0x4B5;
    private static final int KEY_BASE_FONT_BLEND = 0x4B6;
    private static final int KEY_FONT_MATRIX = 0x4B7;
    private static final int KEY_CID_COUNT = 0x000D;
    private static final int KEY_CID_FONT_VERSION = 0x0005;
    private static final int KEY_CID_FONT_REVISION = 0x04B8;
    private static final int KEY_CID_FONT_TYPE = 0x000E;
    private static final int KEY_CID_COUNT_ALT = 0x000F;
    private static final int KEY_UID_BASE = 0x0010;
    private static final int KEY_FD_ARRAY = 0x0011;
    private static final int KEY_FD_SELECT = 0x0012;
    private static final int KEY_FONT_NAME = 0x04C4;
    private static final int KEY_VERSION = 0x04C5;
    private static final int KEY_NOTICE = 0x04C6;
    private static final int KEY_FULL_NAME = 0x04C7;
    private static final int KEY_ROS = 0x04CE;
    /**
     * The constructor replaces this map with the parser's own, kept as given, so lookups see
     * exactly the parsed values.
     */
    private Hashtable values = new Hashtable();

    public TopDictionary(Hashtable values) {
        this.values = values;
    }

    /**
     * Looks up KEY_FONT_MATRIX as a boxed Integer, so the parsed map must use Integer keys to
     * match; CffFile.hasFontMatrix reads a null result as no matrix.
     */
    public List<Double> getFontMatrix() {
        return (List<Double>)this.values.get_Item(KEY_FONT_MATRIX);
    }
}
