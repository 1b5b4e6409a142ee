package com.aspose.note;

import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.font3.ImageBase;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.layout.LineSpacing;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.FileUtil;
import com.aspose.note.internal.io.PathUtil;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.drawing.ImageFormat;

import java.io.InputStream;
import java.util.Date;

/**
 * An object which contains a media item.
 */
public final class Image extends CompositeNode<Loop> implements IOutlineElementChildNode, IPageChildNode, ITaggable {
    private Buffer lastModifiedTime = new Buffer();
    private float width;
    private float height;
    private float originalWidth;
    private float originalHeight;
    private float horizontalOffset;
    private float verticalOffset;

    private String filePath;
    private String fileName;
    private String extension;
    private byte[] bytes;

    private List<ITag> tags;

    private int alignment;
    private String alternativeText;
    private String alternativeTextTitle;
    private String alternativeTextDescription;
    private String hyperlinkUrl;
    private boolean background;
    private boolean sizeSetByUser;
    private LineSpacing layoutAlignmentSelf = LineSpacing.defaultSelf();
    private LineSpacing layoutAlignmentInParent = LineSpacing.defaultInParent();

    /**
     * Initializes a new instance of the {@link Image} class by loading a media file from the specified path.
     *
     * @param document The document to which the notebook element will be added.
     * @param path     The path of the media file to be loaded.
     */
    public Image(Document document, String path) {
        this(document);
        loadImageInfo(ImageBase.openFile(path));
        setFileName(PathUtil.getFileName(path));
        setExtension(PathUtil.getExtension(path));
        setBytes(FileUtil.readAllBytes(path));
        setFilePath(path);
    }

    public Image(Document document, String fileName, String extension, InputStream imageStream) {
        this(document, fileName, extension, ByteStream.fromJava(imageStream));
    }

    Image(Document document, String fileName, String extension, ByteStream imageStream) {
        this(document);

        setBytes(new byte[(int) imageStream.getLength()]);
        imageStream.read(getBytes(), 0, (int) imageStream.getLength());
        loadImageInfo(ImageBase.fromStream(imageStream));
        setFileName(fileName);
        setExtension(extension);
    }

    /**
     * Initializes a new instance of the {@link Image} class.
     *
     * @param document The document to which the notebook element will be added.
     */
    Image(Document document) {
        this();
        this.setDocument(document);
    }

    /**
     * Initializes a new instance of the {@link Image} class that belongs to no document yet.
     */
    Image() {
        super(NodeType.Image);

        setTags(new List<ITag>());
        setLastModifiedTimeInternal(Buffer.now());
    }

    /**
     * Gets the last modification time of the {@link Image} node.
     */
    public Date getLastModifiedTime() {
        return Buffer.toDate(getLastModifiedTimeInternal());
    }

    Buffer getLastModifiedTimeInternal() {
        return lastModifiedTime.copy();
    }

    /**
     * Sets the last modification time of the {@link Image} node.
     */
    public void setLastModifiedTime(Date value) {
        setLastModifiedTimeInternal(Buffer.fromDate(value));
    }

    void setLastModifiedTimeInternal(Buffer value) {
        lastModifiedTime = value.copy();
    }

    /**
     * Gets the width of the media element.
     */
    public float getWidth() {
        return width;
    }

    /**
     * Sets the width of the media element.
     */
    public void setWidth(float value) {
        width = value;
        sizeSetByUser = true;
    }

    /**
     * Gets the height of the media element.
     */
    public float getHeight() {
        return height;
    }

    /**
     * Sets the height of the media element.
     */
    public void setHeight(float value) {
        height = value;
        sizeSetByUser = true;
    }

    /**
     * Gets the original width of the media element.
     */
    public float getOriginalWidth() {
        return originalWidth;
    }

    void setOriginalWidth(float value) {
        originalWidth = value;
    }

    /**
     * Gets the original height of the media element.
     */
    public float getOriginalHeight() {
        return originalHeight;
    }

    void setOriginalHeight(float value) {
        originalHeight = value;
    }

    /**
     * Gets the horizontal offset of the {@link Image} object.
     */
    public float getHorizontalOffset() {
        return horizontalOffset;
    }

    /**
     * Sets the horizontal offset of the {@link Image} object.
     */
    public void setHorizontalOffset(float value) {
        horizontalOffset = value;
    }

    /**
     * Gets the vertical offset of the {@link Image} object.
     */
    public float getVerticalOffset() {
        return verticalOffset;
    }

    /**
     * Sets the vertical offset of the {@link Image} object.
     */
    public void setVerticalOffset(float value) {
        verticalOffset = value;
    }

    /**
     * Gets the path to the media file.
     */
    public String getFilePath() {
        return filePath;
    }

    void setFilePath(String value) {
        filePath = value;
    }

    /**
     * Gets the name of the media file.
     */
    public String getFileName() {
        return fileName;
    }

    void setFileName(String value) {
        fileName = value;
    }

    /**
     * Gets the extension of the media file.
     */
    public String getExtension() {
        return extension;
    }

    void setExtension(String value) {
        extension = value;
    }

    /**
     * Gets the array of bytes representing the media file.
     */
    public byte[] getBytes() {
        return bytes;
    }

    void setBytes(byte[] value) {
        bytes = value;
    }

    /**
     * Gets the collection of {@link ITag} objects associated with this media element.
     */
    @Override
    public List<ITag> getTags() {
        return getTagsInternal();
    }

    List<ITag> getTagsInternal() {
        return tags;
    }

    private void setTags(List<ITag> tags) {
        this.tags = tags;
    }

    /**
     * Gets the alignment of the element on the page.
     */
    public int getAlignment() {
        return alignment;
    }

    /**
     * Sets the alignment of the element on the page.
     */
    public void setAlignment(int value) {
        alignment = value;
    }

    /**
     * Gets the alternative text of the element.
     */
    public String getAlternativeText() {
        return alternativeText;
    }

    /**
     * Sets the alternative text of the element.
     */
    public void setAlternativeText(String value) {
        alternativeText = value;
    }

    /**
     * Gets the title of the alternative text of the element.
     */
    public String getAlternativeTextTitle() {
        return alternativeTextTitle;
    }

    public void setAlternativeTextTitle(String value) {
        alternativeTextTitle = value;
    }

    /**
     * Gets the description of the alternative text of the element.
     */
    public String getAlternativeTextDescription() {
        return alternativeTextDescription;
    }

    public void setAlternativeTextDescription(String value) {
        alternativeTextDescription = value;
    }

    /**
     * Gets the hyperlink of the image, or null.
     */
    public String getHyperlinkUrl() {
        return hyperlinkUrl;
    }

    public void setHyperlinkUrl(String value) {
        hyperlinkUrl = value;
    }

    /**
     * Gets whether the image is the background of the page.
     */
    public boolean isBackground() {
        return background;
    }

    public void setBackground(boolean value) {
        background = value;
    }

    LineSpacing getLayoutAlignmentSelf() {
        return layoutAlignmentSelf;
    }

    void setLayoutAlignmentSelf(LineSpacing value) {
        layoutAlignmentSelf = value;
    }

    LineSpacing getLayoutAlignmentInParent() {
        return layoutAlignmentInParent;
    }

    void setLayoutAlignmentInParent(LineSpacing value) {
        layoutAlignmentInParent = value;
    }

    /**
     * Sets the displayed width as loaded, without it counting as set by the user.
     */
    void setInternalWidth(float value) {
        width = value;
    }

    void setInternalHeight(float value) {
        height = value;
    }

    /**
     * Gets the format of the image data, or null when there is no data or it can't be read.
     */
    ImageFormat getFormat() {
        if (getBytes() == null || getBytes().length == 0) {
            return null;
        }
        try {
            ImageBase image = ImageBase.fromStream(new MemoryStream(getBytes()));
            try {
                return image.getFormat();
            } finally {
                image.dispose();
            }
        } catch (RuntimeException ex) {
            return null;
        }
    }

    boolean isSizeSetByUser() {
        return sizeSetByUser;
    }

    void setSizeSetByUser(boolean value) {
        sizeSetByUser = value;
    }

    /**
     * Performs an operation on this node with the specified visitor interface.
     */
    @Override
    public void accept(DocumentVisitor visitor) {
        visitor.visitImageStart(this);
        super.accept(visitor);
        visitor.visitImageEnd(this);
    }

    @Override
    LayoutSize calculateSize() {
        return new LayoutSize(getWidth(), getHeight());
    }

    /**
     * The image is as large as its width and height; its Loop children take no room of their own.
     */
    @Override
    LayoutSize calculateInnerSize(LayoutSize parentInnerSize) {
        return calculateSize();
    }

    /**
     * Directly on a page the offsets place the image; elsewhere it stacks in its parent, aligned.
     */
    @Override
    PointF calculateRelativePosition() {
        return NodePositions.getPageChildPosition(this);
    }

    private void loadImageInfo(ImageBase imageBase) {
        setOriginalWidth(imageBase.getWidth());
        setInternalWidth(imageBase.getWidth());
        setOriginalHeight(imageBase.getHeight());
        setInternalHeight(imageBase.getHeight());

        setLastModifiedTimeInternal(Buffer.now());
    }
}
