package com.aspose.note.internal.text;

import java.nio.charset.StandardCharsets;

/**
 * UTF-8 that writes a byte order mark only when asked to (UTF8Encoding(bool) in .NET).
 */
public class TextEncoding extends Encoding {
    private final boolean emitIdentifier;

    public TextEncoding(boolean emitIdentifier) {
        super(StandardCharsets.UTF_8, 65001);
        this.emitIdentifier = emitIdentifier;
    }

    @Override
    public byte[] getPreamble() {
        // Without the identifier the preamble is empty, so writers put no byte order mark before
        // the text.
        return emitIdentifier ? super.getPreamble() : new byte[0];
    }
}
