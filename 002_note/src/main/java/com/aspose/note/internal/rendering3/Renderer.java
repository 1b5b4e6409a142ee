/*
 * Reads a layout from a source stream and writes it, encoded by LayoutEncoder with an alpha flag
 * and layout groups, to a target stream; buildLayout is also used by SimpleRenderer.
 */
package com.aspose.note.internal.rendering3;

import com.aspose.note.internal.encoders.LayoutEncoder;
import com.aspose.note.internal.encoders.LayoutGroup;
import com.aspose.note.internal.io.Stream;
import com.aspose.note.internal.io.StreamReader;
import com.aspose.note.internal.io.StreamWriter;

public class Renderer {

    public static void render(Stream source, Stream target, boolean alpha, LayoutGroup[] groups) {
        Layout layout = buildLayout(source);

        new LayoutEncoder(alpha).encode(layout, groups).writeTo(new StreamWriter(target));
    }

    public static Layout buildLayout(Stream data) {
        LayoutBuilder builder = LayoutBuilder.create();
        builder.setStrict(false);
        // Strict mode is switched off before reading, and only the first layout the builder
        // returns is used; an empty result would throw ArrayIndexOutOfBoundsException.
        return builder.read(new StreamReader(data))[0];
    }
}
