/*
 * Models a GIF plain text extension: grid position and size as 16-bit values, cell dimensions,
 * foreground and background color indexes, and the text bytes. Setters store a value and call
 * setModified(true) only when it differs from the stored one. The 16-bit fields are compared
 * through Casts.toUShort and the byte fields through Casts.toInt. writeTo emits the layout
 * PlainTextReader parses, ending with the text as sub-blocks.
 */
package com.aspose.note.internal.gif.blocks;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.gif.GifIo;
import com.aspose.note.internal.gif.AbstractGifBlock;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

public class PlainTextBlock extends AbstractGifBlock {
    public static final byte PLAIN_TEXT_LABEL = 1;
    public static final byte PLAIN_TEXT_BLOCK_SIZE = 12;
    /**
     * 12 data bytes plus the introducer, label and size byte gives 15, the header length
     * PlainTextReader reads before the text sub-blocks.
     */
    public static final byte PLAIN_TEXT_HEADER_SIZE = (byte)(Casts.toInt(PLAIN_TEXT_BLOCK_SIZE, Casts.BYTE) + 3);

    private int left;
    private int top;
    private int width;
    private int height;
    private byte cellWidth;
    private byte cellHeight;
    private byte textForegroundColor;
    private byte textBackgroundColor;
    /**
     * Starts as a one-byte array, in line with setText's rule that the text holds at least one
     * byte.
     */
    private byte[] text = new byte[] { 32 };

    public PlainTextBlock() {
        super();
    }

    /**
     * Stores every argument as given and keeps the caller's text array reference.
     */
    public PlainTextBlock(int left, int top, int width, int height, byte cellWidth, byte cellHeight,
            byte textForegroundColor, byte textBackgroundColor, byte[] text) {
        super();

        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.textForegroundColor = textForegroundColor;
        this.textBackgroundColor = textBackgroundColor;
        this.text = text;
    }

    //region Properties
    public byte getTextForegroundColor() {
        return textForegroundColor;
    }
    public void setTextForegroundColor(byte value) {
        if (Casts.toInt(textForegroundColor, Casts.BYTE) != Casts.toInt(value, Casts.BYTE)) {
            this.textForegroundColor = value;
            setModified(true);
        }
    }

    public byte getTextBackgroundColor() {
        return textBackgroundColor;
    }
    public void setTextBackgroundColor(byte value) {
        if (Casts.toInt(value, Casts.BYTE) != Casts.toInt(this.textBackgroundColor, Casts.BYTE)) {
            this.textBackgroundColor = value;
            setModified(true);
        }
    }

    public byte getCellWidth() {
        return cellWidth;
    }
    public void setCellWidth(byte value) {
        if (Casts.toInt(this.cellWidth, Casts.BYTE) != Casts.toInt(value, Casts.BYTE)) {
            this.cellWidth = value;
            setModified(true);
        }
    }

    public byte getCellHeight() {
        return cellHeight;
    }
    public void setCellHeight(byte value) {
        if (Casts.toInt(this.cellHeight, Casts.BYTE) != Casts.toInt(value, Casts.BYTE)) {
            this.cellHeight = value;
            setModified(true);
        }
    }

    public int getLeft() {
        return left;
    }
    public void setLeft(int value) {
        if (Casts.toUShort(this.left, Casts.UINT16) != Casts.toUShort(value, Casts.UINT16)) {
            this.left = value;
            setModified(true);
        }
    }

    public int getTop() {
        return top;
    }
    public void setTop(int value) {
        if (Casts.toUShort(this.top, Casts.UINT16) != Casts.toUShort(value, Casts.UINT16)) {
            this.top = value;
            setModified(true);
        }
    }

    public int getWidth() {
        return width;
    }
    public void setWidth(int value) {
        if (Casts.toUShort(this.width, Casts.UINT16) != Casts.toUShort(value, Casts.UINT16)) {
            this.width = value;
            setModified(true);
        }
    }

    public int getHeight() {
        return height;
    }
    public void setHeight(int value) {
        if (Casts.toUShort(this.height, Casts.UINT16) != Casts.toUShort(value, Casts.UINT16)) {
            this.height = value;
            setModified(true);
        }
    }

    public byte[] getText() {
        return text;
    }
    public void setText(byte[] value) {
        if (value == null)
            throw new ArgumentNullException("value");

        if (value.length < 1)
            throw new ArgumentOutOfRangeException("value", "At least 1 data byte is required.");

        // Only a different array reference counts as a change. Editing the contents of the current
        // array and passing it again does not mark the block modified.
        if (value != this.text) {
            this.text = value;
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
        stream.writeByte(PLAIN_TEXT_LABEL);
        stream.writeByte(PLAIN_TEXT_BLOCK_SIZE);

        byte[] coordBytes = new byte[2];
        // Each 16-bit field is written as the first two bytes of BitConverter.toBytes, in the
        // order left, top, width, height. This matches offsets 3, 5, 7 and 9 in PlainTextReader.
        stream.write(BitConverter.toBytes(left), 0, 2);
        stream.write(BitConverter.toBytes(top), 0, 2);

        stream.write(BitConverter.toBytes(width), 0, 2);
        stream.write(BitConverter.toBytes(height), 0, 2);

        // Cell size and then the two color indexes follow as single bytes, at header offsets
        // 11-14.
        stream.writeByte(cellWidth);
        stream.writeByte(cellHeight);

        stream.writeByte(textForegroundColor);
        stream.writeByte(textBackgroundColor);

        // The text follows as sub-blocks from GifIo.writeSubBlocks, the form PlainTextReader reads
        // back with GifIo.readSubBlocksFromStream.
        GifIo.writeSubBlocks(text, stream);
    }
    //endregion
}
