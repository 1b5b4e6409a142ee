package com.aspose.note.internal.drawing;

import java.awt.Point;
import java.awt.Rectangle;
import java.nio.charset.Charset;

/**
 * The text of a text record, encoded in the code page of a Windows character set, at a point or
 * at the top-left corner of a layout rectangle.
 */
public class TextRecordData extends TextBytes {
    private Rectangle layout;

    public TextRecordData() {
    }

    public TextRecordData(String text, int charset, Point position) {
        // Characters the code page cannot encode become the charset's replacement bytes.
        this.bytes = text.getBytes(codePage(charset));
        this.position = position;
    }

    public TextRecordData(String text, int charset, Rectangle layout) {
        // The position is a new Point at the layout's top-left corner.
        this(text, charset, layout.getLocation());
        this.layout = layout;
    }

    public Rectangle getLayout() {
        return layout;
    }

    /** The java charset for a Windows character set number; ANSI (windows-1252) when unknown. */
    static Charset codePage(int charset) {
        String name;
        switch (charset) {
            case 128: name = "Shift_JIS"; break;
            case 129: name = "x-windows-949"; break;
            case 134: name = "GBK"; break;
            case 136: name = "Big5"; break;
            case 161: name = "windows-1253"; break;
            case 162: name = "windows-1254"; break;
            case 177: name = "windows-1255"; break;
            case 178: name = "windows-1256"; break;
            case 186: name = "windows-1257"; break;
            case 204: name = "windows-1251"; break;
            case 238: name = "windows-1250"; break;
            default: name = "windows-1252"; break;
        }
        // Falls back to windows-1252 when the runtime lacks the named charset, so Charset.forName
        // is never asked for an unsupported name.
        return Charset.isSupported(name) ? Charset.forName(name) : Charset.forName("windows-1252");
    }
}
