/*
 * Base for GIF blocks that carries a modified flag, which callers set and read, plus the extension
 * introducer byte.
 */
package com.aspose.note.internal.gif;

public abstract class AbstractGifBlock implements GifBlock {
    // Introduces Extension Blocks
    public static final byte extensionIntroducer = 0x21;

    private boolean modified;

    public boolean getModified() {
        return modified;
    }

    public void setModified(boolean value) {
        this.modified = value;
    }
}
