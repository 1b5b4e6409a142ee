package com.aspose.note;

import com.aspose.note.internal.convert.DateTime;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.font3.ImageBase;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.FileUtil;
import com.aspose.note.internal.io.PathUtil;
import com.aspose.note.system.collections.Generic.List;

import java.io.InputStream;
import java.util.Date;

/**
 * An object which contains a media item.
 */
public final class Image extends Node implements IOutlineElementChildNode, IPageChildNode {
    private DateTime lastModifiedTime = new DateTime();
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

    private List<NoteTagCore> tags;

    private int alignment;
    private String alternativeText;
    private boolean sizeSetByUser;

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
        super(document, 7);

        setTags(new List<NoteTagCore>());
    }

    /**
     * Gets the last modification time of the {@link Image} node.
     */
    public Date getLastModifiedTime() {
        return DateTime.toDate(getLastModifiedTimeInternal());
    }

    DateTime getLastModifiedTimeInternal() {
        return lastModifiedTime.copy();
    }

    /**
     * Sets the last modification time of the {@link Image} node.
     */
    public void setLastModifiedTime(Date value) {
        setLastModifiedTimeInternal(DateTime.fromDate(value));
    }

    void setLastModifiedTimeInternal(DateTime value) {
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
     * Gets the collection of {@link NoteTagCore} objects associated with this media element.
     */
    public java.util.List<NoteTagCore> getTags() {
        return List.toJava(getTagsInternal());
    }

    List<NoteTagCore> getTagsInternal() {
        return tags;
    }

    private void setTags(List<NoteTagCore> tags) {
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
        visitor.visitImageEnd(this);
    }

    @Override
    LayoutSize calculateSize() {
        return new LayoutSize(getWidth(), getHeight());
    }

    @Override
    PointF getPosition() {
        if (getInternalParentNode().getNodeType() == 2) {
            return new PointF(getHorizontalOffset(), getVerticalOffset());
        } else {
            PointF position = super.getPosition().copy();
            LayoutState layoutState = getInternalParentNode().getLimitedSize().copy();
            if (layoutState.hasValue()) {
                float offset = 0;
                switch (getAlignment()) {
                    case 1:
                        offset = IntMath.max(0f, (layoutState.getValue().getWidth() - getWidth()) / 2);
                        break;
                    case 2:
                        offset = IntMath.max(0f, layoutState.getValue().getWidth() - getWidth());
                        break;
                }
                position.setX(position.getX() + offset);
            }

            return position;
        }
    }

    private void loadImageInfo(ImageBase imageBase) {
        setOriginalWidth(imageBase.getWidth());
        setWidth(imageBase.getWidth());
        setOriginalHeight(imageBase.getHeight());
        setHeight(imageBase.getHeight());

        setLastModifiedTimeInternal(DateTime.getNow().copy());
    }
}
