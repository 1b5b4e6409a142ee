package com.aspose.note.internal.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Text to bytes in a character set; the default one is UTF-8.
 */
public class StringEncoder {
    /**
     * One shared UTF-8 instance. Its only state is a final charset.
     */
    private static final StringEncoder DEFAULT = new StringEncoder(StandardCharsets.UTF_8);

    private final Charset charset;

    public StringEncoder(Charset charset) {
        this.charset = charset;
    }

    public static StringEncoder getDefault() {
        return DEFAULT;
    }

    public byte[] getBytes(String text) {
        // Unmappable characters become the charset's replacement bytes, as String.getBytes does.
        return text.getBytes(charset);
    }

    public String getString(byte[] bytes) {
        return new String(bytes, charset);
    }
}
