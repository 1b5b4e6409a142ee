/*
 * Creates a fresh TextStyle on each call for two fixed text roles. The first uses the window text
 * color at size 20; the second uses opaque mid-gray, ARGB 255, 128, 128, 128, at size 10.
 */
package com.aspose.note;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.font3.PresetCatalog;

class TextStyleFactory {
    static TextStyle createHeadingStyle() {
        TextStyle textStyle = new TextStyle();
        textStyle.setFontColorInternal(PresetCatalog.getWindowText().toColor());
        textStyle.setFontName(StringDecoder.decode(new byte[] { }));
        textStyle.setFontSize(20);
        return textStyle;
    }

    static TextStyle createCaptionStyle() {
        TextStyle textStyle = new TextStyle();
        textStyle.setFontColorInternal(Color2.fromArgb(255, 128, 128, 128).toColor());
        textStyle.setFontName(StringDecoder.decode(new byte[] { }));
        textStyle.setFontSize(10);
        return textStyle;
    }
}
