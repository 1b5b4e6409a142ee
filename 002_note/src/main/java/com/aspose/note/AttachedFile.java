package com.aspose.note;

import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.util.ColorMath;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.foundation.StreamUtils;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.FileUtils;
import com.aspose.note.internal.io.Paths;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.drawing.ImageFormat;

import java.io.InputStream;
import java.util.Date;

///  <summary>
///  Represents a one file node which included to document.
///  </summary>
public class AttachedFile extends Node implements IOutlineElementChildNode, IPageChildNode, ITaggable {
    /**
     * Held as a Buffer. The internal getter and setter both copy, so a caller never shares the
     * stored instance.
     */
    private Buffer lastModifiedTime = new Buffer();
    private float maxWidth;
    private float maxHeight;
    private boolean sizeSetByUser;
    private String text;
    private String alternativeTextTitle;
    private String alternativeTextDescription;
    private int alignment;
    private String fileName;
    private String filePath;
    private float width;
    private float height;
    private float horizontalOffset;
    private float verticalOffset;
    private byte[] icon;
    private String iconExtension;
    private byte[] bytes;
    private String extension;
    private boolean printout;
    private List<ITag> tags;
    private ParsingErrorInfo parsingErrorInfo;

    ///  <summary>
    ///  Initialize a new <see cref = "AttachedFile" /> instance.
    ///  </summary>
    ///  <param name = "path" > The reference to file to be included in the document. </param>
    public AttachedFile(String path) {
        // this() runs first to set the 24x24 defaults, the creation timestamp and an empty tag
        // list. The path then supplies the name, the extension and the file contents.
        this();
        setFileName(Paths.getFileName(path));
        setExtension(Paths.getExtension(path));
        // The whole file is read into memory now, so later changes to the file on disk are not
        // reflected.
        setBytes(FileUtils.readAllBytes(path));
        setFilePath(path);
    }

    ///  <summary>
    ///  Initialize a new <see cref = "AttachedFile" /> instance.
    ///  </summary>
    ///  <param name = "path" > The path to file to be included in the document. </param>
    ///  <param name = "icon" > The icon for the file. </param>
    ///  <param name = "iconFormat" > The icon format. </param>
    public AttachedFile(String path, InputStream icon, ImageFormat iconFormat) {
        // The icon stream is wrapped as a ByteStream; its contents are read in full when the icon
        // is set.
        this(path, ByteStream.fromInputStream(icon), iconFormat);
    }

    ///  <summary>
    ///  Initialize a new <see cref = "AttachedFile" /> instance.
    ///  </summary>
    ///  <param name = "path" > The path to file to be included in the document. </param>
    ///  <param name = "icon" > The icon for the file. </param>
    ///  <param name = "iconFormat" > The icon format. </param>
    AttachedFile(String path, ByteStream icon, ImageFormat iconFormat) {
        // The file is loaded before the icon is set. A failure to read the file means no icon is
        // set.
        this(path);

        setIconFromStream(icon, iconFormat);
    }

    ///  <summary>
    ///  Initialize a new <see cref = "AttachedFile" /> instance.
    ///  </summary>
    ///  <param name = "fileName" > Name of the file. </param>
    ///  <param name = "attachedFileStream" > The file stream to be included in the document. </param>
    public AttachedFile(String fileName, java.io.InputStream attachedFileStream) {
        // The attachment stream is wrapped and read in full by the ByteStream overload.
        this(fileName, ByteStream.fromInputStream(attachedFileStream));
    }

    ///  <summary>
    ///  Initialize a new <see cref = "AttachedFile" /> instance.
    ///  </summary>
    ///  <param name = "fileName" > Name of the file. </param>
    ///  <param name = "attachedFileStream" > The file stream to be included in the document. </param>
    AttachedFile(String fileName, ByteStream attachedFileStream) {
        this();

        // The length is cast to int, so the content must fit in a single Java array.
        setBytes(new byte[(int) attachedFileStream.getLength()]);
        attachedFileStream.read(getBytes(), 0, (int) attachedFileStream.getLength());

        // No file path is set here, so getFilePath returns null for attachments built from a
        // stream.
        setFileName(fileName);
        setExtension(Paths.getExtension(fileName));
    }

    ///  <summary>
    ///  Initialize a new <see cref = "AttachedFile" /> instance.
    ///  </summary>
    ///  <param name = "fileName" > Name of the file. </param>
    ///  <param name = "attachedFileStream" > The file stream to be included in the document. </param>
    ///  <param name = "icon" > The icon for the file. </param>
    ///  <param name = "iconFormat" > The icon format. </param>
    public AttachedFile(String fileName, java.io.InputStream attachedFileStream, java.io.InputStream icon, ImageFormat iconFormat) {
        // The attachment is read before the icon stream.
        this(fileName, attachedFileStream);

        setIconFromStream(ByteStream.fromInputStream(icon), iconFormat);
    }

    ///  <summary>
    ///  Initializes a new instance of the <see cref = "AttachedFile" /> class.
    ///  </summary>
    public AttachedFile() {
        // Default icon bounds and size are 24 by 24. The last-modified time is the construction
        // time.
        super(NodeType.AttachedFile);

        setLastModifiedTimeInternal(Buffer.now());
        setMaxHeight(24.0F);
        setMaxWidth(24.0F);
        setWidth(24.0F);
        setHeight(24.0F);
        setTags(new List<ITag>());
    }

    ///  <summary>
    ///  Gets the last modified time.
    ///  </summary>
    ///  <value>
    ///  The last modified time.
    ///  </value>
    public Date getLastModifiedTime() {
        // Works on a copy of the stored buffer, so converting it cannot alter the node.
        return Buffer.toDate(getLastModifiedTimeInternal());
    }

    Buffer getLastModifiedTimeInternal() {
        return lastModifiedTime.copy();
    }

    ///  <summary>
    ///  Sets the last modified time.
    ///  </summary>
    ///  <value>
    ///  The last modified time.
    ///  </value>
    public void setLastModifiedTime(Date value) {
        setLastModifiedTimeInternal(Buffer.fromDate(value));
    }

    /**
     * Copies the argument, so later changes to the caller's buffer do not affect this node.
     */
    void setLastModifiedTimeInternal(Buffer value) {
        lastModifiedTime = value.copy();
    }

    ///  <summary>
    ///  Gets or sets the maximum width.
    ///  </summary>
    ///  <value>
    ///  The maximum width.
    ///  </value>
    public float getMaxWidth() {
        return maxWidth;
    }

    ///  <summary>
    ///  Gets or sets the maximum width.
    ///  </summary>
    ///  <value>
    ///  The maximum width.
    ///  </value>
    public void setMaxWidth(float value) {
        maxWidth = value;
    }

    ///  <summary>
    ///  Gets or sets the maximum height.
    ///  </summary>
    ///  <value>
    ///  The maximum height.
    ///  </value>
    public float getMaxHeight() {
        return maxHeight;
    }

    ///  <summary>
    ///  Gets or sets the maximum height.
    ///  </summary>
    ///  <value>
    ///  The maximum height.
    ///  </value>
    public void setMaxHeight(float value) {
        maxHeight = value;
    }

    ///  <summary>
    ///  Gets or sets a value indicating whether [size set by user].
    ///  </summary>
    ///  <value>
    ///  <c>true</c> if [size set by user]; otherwise, <c>false</c>.
    ///  </value>
    public boolean isSizeSetByUser() {
        return sizeSetByUser;
    }

    ///  <summary>
    ///  Gets or sets a value indicating whether [size set by user].
    ///  </summary>
    ///  <value>
    ///  <c>true</c> if [size set by user]; otherwise, <c>false</c>.
    ///  </value>
    public void setSizeSetByUser(boolean value) {
        sizeSetByUser = value;
    }

    ///  <summary>
    ///  Gets or sets the text description.
    ///  </summary>
    ///  <value>
    ///  The text description.
    ///  </value>
    public String getText() {
        return text;
    }

    ///  <summary>
    ///  Gets or sets the text description.
    ///  </summary>
    ///  <value>
    ///  The text description.
    ///  </value>
    public void setText(String value) {
        text = value;
    }

    ///  <summary>
    ///  Gets or sets the alternative text title.
    ///  </summary>
    ///  <value>
    ///  The alternative text title.
    ///  </value>
    public final String getAlternativeTextTitle() {
        return alternativeTextTitle;
    }

    ///  <summary>
    ///  Sets the alternative text title.
    ///  </summary>
    ///  <value>
    ///  The alternative text title.
    ///  </value>
    public final void setAlternativeTextTitle(String value) {
        alternativeTextTitle = value;
    }

    ///  <summary>
    ///  Gets or sets the alternative text description.
    ///  </summary>
    ///  <value>
    ///  The alternative text description.
    ///  </value>
    public final String getAlternativeTextDescription() {
        return alternativeTextDescription;
    }

    ///  <summary>
    ///  Sets the alternative text description.
    ///  </summary>
    ///  <value>
    ///  The alternative text description.
    ///  </value>
    public final void setAlternativeTextDescription(String value) {
        alternativeTextDescription = value;
    }

    ///  <summary>
    ///  Gets or sets the alignment.
    ///  </summary>
    ///  <value>
    ///  The alignment.
    ///  </value>
    @Override
    public int getAlignment() {
        return alignment;
    }

    ///  <summary>
    ///  Gets or sets the alignment.
    ///  </summary>
    ///  <value>
    ///  The alignment.
    ///  </value>
    public void setAlignment(int value) {
        alignment = value;
    }

    ///  <summary>
    ///  Gets or sets the filename.
    ///  </summary>
    ///  <value>
    ///  The filename.
    ///  </value>
    public String getFileName() {
        return fileName;
    }

    ///  <summary>
    ///  Gets or sets the filename.
    ///  </summary>
    ///  <value>
    ///  The filename.
    ///  </value>
    void setFileName(String value) {
        fileName = value;
    }

    ///  <summary>
    ///  Gets or sets the file path.
    ///  </summary>
    ///  <value>
    ///  The file path.
    ///  </value>
    public String getFilePath() {
        return filePath;
    }

    ///  <summary>
    ///  Gets or sets the file path.
    ///  </summary>
    ///  <value>
    ///  The file path.
    ///  </value>
    void setFilePath(String value) {
        filePath = value;
    }

    ///  <summary>
    ///  Gets or sets the width.
    ///  </summary>
    ///  <value>
    ///  The width.
    ///  </value>
    public float getWidth() {
        return width;
    }

    ///  <summary>
    ///  Gets or sets the width.
    ///  </summary>
    ///  <value>
    ///  The width.
    ///  </value>
    void setWidth(float value) {
        width = value;
    }

    ///  <summary>
    ///  Gets or sets the height.
    ///  </summary>
    ///  <value>
    ///  The height.
    ///  </value>
    public float getHeight() {
        return height;
    }

    ///  <summary>
    ///  Gets or sets the height.
    ///  </summary>
    ///  <value>
    ///  The height.
    ///  </value>
    void setHeight(float value) {
        height = value;
    }

    ///  <summary>
    ///  Gets the horizontal offset.
    ///  </summary>
    ///  <value>
    ///  The horizontal offset.
    ///  </value>
    @Override
    public float getHorizontalOffset() {
        return horizontalOffset;
    }

    ///  <summary>
    ///  Sets the horizontal offset.
    ///  </summary>
    ///  <value>
    ///  The horizontal offset.
    ///  </value>
    @Override
    public void setHorizontalOffset(float value) {
        horizontalOffset = value;
    }

    ///  <summary>
    ///  Gets the vertical offset.
    ///  </summary>
    ///  <value>
    ///  The vertical offset.
    ///  </value>
    @Override
    public float getVerticalOffset() {
        return verticalOffset;
    }

    ///  <summary>
    ///  Sets the vertical offset.
    ///  </summary>
    ///  <value>
    ///  The vertical offset.
    ///  </value>
    @Override
    public void setVerticalOffset(float value) {
        verticalOffset = value;
    }

    ///  <summary>
    ///  Gets or sets the file icon.
    ///  </summary>
    ///  <value>
    ///  The file icon.
    ///  </value>
    public byte[] getIcon() {
        // Returns the stored array itself; changes to its contents change the node's icon.
        return icon;
    }

    ///  <summary>
    ///  Gets or sets the file icon.
    ///  </summary>
    ///  <value>
    ///  The file icon.
    ///  </value>
    void setIcon(byte[] value) {
        icon = value;
    }

    ///  <summary>
    ///  Gets or sets the icon extension.
    ///  </summary>
    ///  <value>
    ///  The icon extension.
    ///  </value>
    public String getIconExtension() {
        return iconExtension;
    }

    ///  <summary>
    ///  Gets or sets the icon extension.
    ///  </summary>
    ///  <value>
    ///  The icon extension.
    ///  </value>
    void setIconExtension(String value) {
        iconExtension = value;
    }

    ///  <summary>
    ///  Gets or sets the file bytes.
    ///  </summary>
    ///  <value>
    ///  The file bytes array.
    ///  </value>
    public byte[] getBytes() {
        // Returns the stored array itself, not a copy.
        return bytes;
    }

    ///  <summary>
    ///  Gets or sets the file bytes.
    ///  </summary>
    ///  <value>
    ///  The file bytes array.
    ///  </value>
    void setBytes(byte[] value) {
        bytes = value;
    }

    ///  <summary>
    ///  Gets or sets the file extension.
    ///  </summary>
    ///  <value>
    ///  The file extension.
    ///  </value>
    public String getExtension() {
        return extension;
    }

    ///  <summary>
    ///  Gets or sets the file extension.
    ///  </summary>
    ///  <value>
    ///  The file extension.
    ///  </value>
    void setExtension(String value) {
        extension = value;
    }

    ///  <summary>
    ///  Gets or sets a value indicating whether this instance is printout.
    ///  </summary>
    ///  <value>
    ///  <c>true</c> if this instance is printout; otherwise, <c>false</c>.
    ///  </value>
    public boolean isPrintout() {
        return printout;
    }

    ///  <summary>
    ///  Gets or sets a value indicating whether this instance is printout.
    ///  </summary>
    ///  <value>
    ///  <c>true</c> if this instance is printout; otherwise, <c>false</c>.
    ///  </value>
    public void setPrintout(boolean value) {
        printout = value;
    }

    ///  <summary>
    ///  Gets the tags.
    ///  </summary>
    ///  <value>
    ///  The tags.
    ///  </value>
    @Override
    public final List<ITag> getTags() {
        // Returns the live list. Tags added to it are counted by calculateTagsWidth.
        return tags;
    }

    ///  <summary>
    ///  Sets the tags.
    ///  </summary>
    ///  <value>
    ///  The tags.
    ///  </value>
    private void setTags(List<ITag> value) {
        // Called only from the constructor, so the tag list is never null.
        tags = value;
    }

    ///  <summary>
    ///  Gets information about last parsing error.
    ///  </summary>
    ///  <value>The informaton about a last parsing error. Returns <c>null</c> if no parsing error occured.</value>
    /**
     * Gets information about last parsing error.
     */
    public final ParsingErrorInfo getParsingErrorInfo() {
        return parsingErrorInfo;
    }

    /**
     * Null means no parsing error was recorded.
     */
    final void setParsingErrorInfo(ParsingErrorInfo value) {
        parsingErrorInfo = value;
    }

    /**
     * Accepts a visitor.
     */
    @Override
    public void accept(DocumentVisitor visitor) {
        // An attached file has no children, so the start and end visits are adjacent.
        visitor.visitAttachedFileStart(this);
        visitor.visitAttachedFileEnd(this);
    }

    @Override
    float calculateTagsWidth() {
        return TagLayoutBuilder.calculateWidth(getTags(), 10.0F);
    }

    @Override
    LayoutSize calculateInnerSize(LayoutSize parentInnerSize) {
        // The box is the icon with the file name below it. Example: a 24x24 icon with a name
        // measuring 60x14 gives width max(24+10, 60+5) = 65 and height 24+15+14 = 53.
        LayoutSize iconSize = getIconSize();

        ParagraphStyle style = ParagraphStyle.getDefault();
        // Printout mode doubles the label font size from 10 to 20.
        style.setFontSize(isPrintout() ? 20 : 10);
        // Float.MAX_VALUE is passed as the available width, so the file name is never limited by
        // the parent width.
        LayoutSize textSize = TextLayout.createLayout(
                ArrayFactory.fromArray(new TextRun[]{new TextRun(getFileName(), TextStyle
                        .fromParagraphStyle(style))}),
                Float.MAX_VALUE,
                style,
                0,
                0.f,
                getDocumentContext()).computeSize();

        return new LayoutSize(
                ColorMath.max(iconSize.getWidth() + 10.0F, textSize.getWidth() + 5),
                iconSize.getHeight() + 15.0F +
                        textSize.getHeight());
    }

    @Override
    PointF calculateRelativePosition() {
        // Positioned by the same rule as other page children.
        return NodePositions.getPageChildPosition(this);
    }

    /**
     * Gets the icon size from the maximum width and height.
     */
    LayoutSize getIconSize() {
        // Uses the maximum width and height, not the width and height fields.
        return new LayoutSize(getMaxWidth(), getMaxHeight());
    }

    ///  <summary>
    ///  Sets the file icon.
    ///  </summary>
    ///  <param name = "source" > The source. </param>
    ///  <param name = "imageFormat" > The image format. </param>
    private void setIconFromStream(ByteStream source, ImageFormat imageFormat) {
        // The whole source is read. The extension is the format's string form.
        setIcon(StreamUtils.toByteArray(source));
        setIconExtension(imageFormat.toString());
    }
}
