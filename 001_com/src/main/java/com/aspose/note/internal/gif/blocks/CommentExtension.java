package com.aspose.note.internal.gif.blocks;

import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.gif.AbstractGifBlock;
import com.aspose.note.internal.gif.GifIo;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.text.Encoding;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

/// <summary>
/// This class is used to hold comments in gif file. The comment block could be encoded as part of GIF image.
/// </summary>
public class CommentExtension extends AbstractGifBlock {
    /**
     * Signed form of 0xFE, the GIF comment extension label.
     */
    public static final byte COMMENT_LABEL = -2; // #FE

    public static final int HEADER_LENGTH = 2;

    /**
     * Defaults to one space because setComment rejects an empty comment.
     */
    private String comment = " ";

    /// <summary>
    /// Creates an instance of CommentExtension.
    /// </summary>
    public CommentExtension() {
    }

    /// <summary>
    /// Creates an instance of CommentExtension.
    /// </summary>
    /// <param name="comment">The comment string.</param>
    public CommentExtension(String comment) {
        // Unlike setComment, this stores the value without checks and leaves the modified flag
        // unchanged.
        this.comment = comment;
    }

    /// <summary>
    /// Gets the comment string.
    /// </summary>
    /// <value>
    /// The comment string.
    /// </value>
    public String getComment() {
        return comment;
    }

    /**
     * Null and empty values throw. An equal string is ignored, so the modified flag is set only on
     * a real change.
     */
    public void setComment(String value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        if (value.length() == 0) {
            throw new ArgumentOutOfRangeException("value", "Comment should contain at least one symbol.");
        }

        if (!StringHelper.areEqual(value, comment)) {
            comment = value;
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

        // A comment extension has no fixed-size block: the introducer and label are followed
        // directly by the text sub-blocks.
        stream.writeByte(extensionIntroducer);
        stream.writeByte(COMMENT_LABEL);

        // The text is encoded as ASCII before being split into sub-blocks.
        byte[] commentBytes = Encoding.getAscii().getBytes(comment);
        GifIo.writeSubBlocks(commentBytes, stream);
    }
}
