package com.aspose.note.internal.drawing;

import java.nio.charset.Charset;

/**
 * What records need to know about the metafile they are played from: the charset its text is
 * encoded in.
 */
public class RenderContext {
    /**
     * Used by RenderTarget.drawText to decode the bytes of text records into strings.
     */
    private final Charset charset;

    public RenderContext(Charset charset) {
        this.charset = charset;
    }

    public Charset getCharset() {
        return charset;
    }
}
