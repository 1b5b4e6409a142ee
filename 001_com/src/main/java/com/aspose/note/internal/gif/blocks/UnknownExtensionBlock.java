/*
 * Keeps an extension block of any label, holding its label byte and payload. writeTo re-emits it
 * as introducer, label, then the payload as sub-blocks.
 */
package com.aspose.note.internal.gif.blocks;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.gif.AbstractGifBlock;
import com.aspose.note.internal.gif.GifIo;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.exceptions.ArgumentNullException;

public class UnknownExtensionBlock extends AbstractGifBlock {
    private byte label;
    private byte[] data;

    public UnknownExtensionBlock() {
    }

    public UnknownExtensionBlock(byte label, byte[] data) {
        this.label = label;
        this.data = data;
    }

    //region Properties
    public byte getLabel() {
        return label;
    }
    public void setLabel(byte value) {
        if (Casts.toInt(this.label, Casts.BYTE) != Casts.toInt(value, Casts.BYTE)) {
            this.label = value;
            setModified(true);
        }
    }

    public byte[] getData() {
        return data;
    }
    public void setData(byte[] value) {
        // Only a different array reference counts as a change, so editing the current array in
        // place does not mark the block modified.
        if (this.data != value) {
            this.data = value;
            setModified(true);
        }
    }
    //endregion

    //region Methods
    @Override
    public void writeTo(ByteStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        stream.writeByte(extensionIntroducer);
        stream.writeByte(label);

        // A null payload writes a single zero byte, an empty sub-block sequence, so the output
        // still ends like a complete extension block.
        if (data != null) {
            GifIo.writeSubBlocks(data, stream);
        } else {
            stream.writeByte((byte)0);
        }
    }
    //endregion
}
