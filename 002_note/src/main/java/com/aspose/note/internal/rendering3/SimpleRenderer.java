/*
 * Parses the source through Renderer.buildLayout and writes it to the target with
 * PlainLayoutEncoder, which takes no alpha flag or groups.
 */
package com.aspose.note.internal.rendering3;

import com.aspose.note.internal.encoders.PlainLayoutEncoder;
import com.aspose.note.internal.io.Stream;
import com.aspose.note.internal.io.StreamWriter;

public class SimpleRenderer {

    public static void renderSimple(Stream source, Stream target) {
        Layout layout = Renderer.buildLayout(source);

        new PlainLayoutEncoder().encode(layout).writeTo(new StreamWriter(target));
    }
}
