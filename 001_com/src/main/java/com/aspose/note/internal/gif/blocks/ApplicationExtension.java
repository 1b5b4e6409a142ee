package com.aspose.note.internal.gif.blocks;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.gif.AbstractGifBlock;
import com.aspose.note.internal.gif.GifIo;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.text.Encoding;
import com.aspose.note.system.exceptions.ArgumentNullException;

/// <summary>
/// Holds an extension data in gif file. The data in the block is application or platform specific.
/// </summary>
public class ApplicationExtension extends AbstractGifBlock {
    /// <summary>
    /// The application extension header size, bytes.
    /// </summary>
    public static final int HEADER_SIZE = 14;

    /**
     * Signed form of 0xFF, the GIF application extension label. writeBlock sends it right after
     * the 0x21 extension introducer.
     */
    public static final byte EXTENSION_LABEL = -1; /* #FF */

    /**
     * Length of the fixed sub-block that follows the label: the 8 identifier bytes plus the 3
     * authentication code bytes.
     */
    public static final byte BLOCK_SIZE = 11;

    public static final int IDENTIFIER_LENGTH = 8;

    public static final int AUTH_CODE_LENGTH = 3;

    /**
     * Fixed-size buffer. setAuthCode copies into it instead of replacing it, so writeBlock always
     * writes exactly three bytes. Changes made through the array returned by getAuthCode do not
     * mark the block modified.
     */
    private final byte[] authCode = new byte[AUTH_CODE_LENGTH];

    /**
     * Fixed-size buffer filled by setIdentifier and always written as exactly eight bytes.
     */
    private final byte[] identifier = new byte[IDENTIFIER_LENGTH];

    private byte[] data;

    /// <summary>
    /// Creates an instance of ApplicationExtension.
    /// </summary>
    public ApplicationExtension() {
    }

    /// <summary>
    /// Creates an instance of ApplicationExtension.
    /// </summary>
    /// <param name="identifier">Application extension identifier.</param>
    /// <param name="authCode">Three bytes with authentication code.</param>
    /// <param name="data">Application extension data bytes.</param>
    public ApplicationExtension(String identifier, byte[] authCode, byte[] data) {
        this.setIdentifier(identifier);
        this.setAuthCode(authCode);
        this.setData(data);

        // Each setter above marks the block modified, so the flag is cleared here to let a newly
        // built block start unmodified.
        this.setModified(false);
    }

    /// <summary>
    /// Get the authentication code. The authentication code is three bytes array.
    /// </summary>
    /// <value>
    /// The authentication code 3 bytes length.
    /// </value>
    public byte[] getAuthCode() {
        return authCode;
    }

    /**
     * Null clears all three bytes. A longer array is cut to its first three bytes and a shorter
     * one is zero-padded, e.g. {1, 2} becomes {1, 2, 0}.
     */
    public void setAuthCode(byte[] value) {
        if (value == null) {
            ArrayConverter.clear(ArrayConverter.wrap(authCode), 0, AUTH_CODE_LENGTH);
        } else {
            ArrayConverter.copy(ArrayConverter.wrap(value), 0, ArrayConverter.wrap(authCode), 0
                    , IntMath.min(value.length, AUTH_CODE_LENGTH));
            if (value.length < 3) {
                ArrayConverter.clear(ArrayConverter.wrap(authCode), value.length,
                        AUTH_CODE_LENGTH - value.length);
            }
        }
        this.setModified(true);
    }

    /// <summary>
    /// Get the Application extension identifier used for application determination.
    /// Identifier is eight bytes sequence.
    /// </summary>
    /// <value>
    /// The applications identifier.
    /// </value>
    public String getIdentifier() {
        // Trims the trailing zero padding added by setIdentifier, so a short identifier reads back
        // as it was set.
        return StringHelper.trimEnd(
                Encoding.getAscii().getString(this.identifier, 0, IDENTIFIER_LENGTH),
                new char[]{Casts.toChar(Integer.valueOf(0), Casts.INT32)});
    }

    /**
     * Encoded as ASCII, then cut or zero-padded to eight bytes, e.g. "ABCDEFGHIJ" is stored as
     * "ABCDEFGH". Null clears all eight bytes.
     */
    public void setIdentifier(String value) {
        if (value == null) {
            ArrayConverter.clear(ArrayConverter.wrap(this.identifier), 0, IDENTIFIER_LENGTH);
        } else {
            byte[] bytes = Encoding.getAscii().getBytes(value);
            ArrayConverter.copy(ArrayConverter.wrap(bytes), 0, ArrayConverter.wrap(this.identifier), 0
                    , IntMath.min(bytes.length, IDENTIFIER_LENGTH));
            if (bytes.length < IDENTIFIER_LENGTH) {
                ArrayConverter.clear(ArrayConverter.wrap(this.identifier), bytes.length,
                        IDENTIFIER_LENGTH - bytes.length);
            }
        }

        this.setModified(true);
    }

    /// <summary>
    /// Get the Application extension raw data.
    /// </summary>
    /// <value>
    /// The extension raw data.
    /// </value>
    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        // Reference comparison: passing the same array again, even after editing its contents,
        // does not mark the block modified.
        if (data != value) {
            data = value;
            setModified(true);
        }
    }

    /// <summary>
    /// Writes the block to the specified stream.
    /// </summary>
    /// <param name="stream">The stream.</param>
    @Override
    public void writeTo(ByteStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        // 0x21, the GIF extension introducer.
        stream.writeByte(extensionIntroducer);
        stream.writeByte((EXTENSION_LABEL));
        stream.writeByte(BLOCK_SIZE);
        stream.write(identifier, 0, IDENTIFIER_LENGTH);
        stream.write(authCode, 0, AUTH_CODE_LENGTH);

        // The payload follows as length-prefixed data sub-blocks written by GifIo.
        GifIo.writeSubBlocks(data, stream);
    }
}
