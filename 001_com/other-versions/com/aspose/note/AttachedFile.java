package com.aspose.note;

import com.aspose.note.internal.convert.ArrayHelper;
import com.aspose.note.internal.convert.DateTime;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.font3.Bitmap;
import com.aspose.note.internal.font3.ImageBase;
import com.aspose.note.internal.font3.PointF;
import com.aspose.note.internal.font3.PresetCatalog;
import com.aspose.note.internal.font3.Size;
import com.aspose.note.internal.font3.SizeF;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.FileSystem;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.io.PathUtil;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.drawing.ImageFormat;

import java.io.InputStream;
import java.util.Date;

/**
 * Represents a file attachment.
 */
public class AttachedFile extends Node implements IOutlineElementChildNode, IPageChildNode
{
	private DateTime lastModified = new DateTime();
    private float maxWidth;
    private float maxHeight;
    private boolean sizeSetByUser;

    private String text;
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
    private List<NoteTagCore> tags;

    public AttachedFile(Document document, String path)
    {
        this(document);

        this.setFileName(PathUtil.getFileName(path));
        this.setExtension(PathUtil.getExtension(path));
        this.setBytes(FileSystem.readAllBytes(path));
        this.setFilePath(path);
    }

    public AttachedFile(Document document, String path,
                        InputStream icon, ImageFormat iconFormat)
    {
        this(document, path, ByteStream.fromInputStream(icon), iconFormat);
    }

    AttachedFile(Document document, String path,
                        ByteStream icon, ImageFormat iconFormat)
    {
        this(document, path);

        setIconFromImage(icon, iconFormat);
    }

    public AttachedFile(Document document, String fileName, InputStream attachedFileStream)
    {
        this(document, fileName, ByteStream.fromInputStream(attachedFileStream));
    }

    AttachedFile(Document document, String fileName, ByteStream attachedFileStream)
    {
        this(document);

        this.setBytes(new byte[(int) attachedFileStream.getLength()]);
        attachedFileStream.read(this.getBytes(), 0, (int) attachedFileStream.getLength());
        this.setFileName(fileName);
        this.setExtension(PathUtil.getExtension(fileName));
    }

    public AttachedFile(Document document, String fileName, InputStream attachedFileStream,
                        InputStream icon, ImageFormat iconFormat)
    {
        this(document, fileName, ByteStream.fromInputStream(attachedFileStream),
             ByteStream.fromInputStream(icon), iconFormat);
    }

    AttachedFile(Document document, String fileName, ByteStream attachedFileStream,
                        ByteStream icon, ImageFormat iconFormat)
    {
        this(document, fileName, attachedFileStream);

        setIconFromImage(icon, iconFormat);
    }

    AttachedFile(Document document)
    {
        super(document, 10);

        this.setTagsInternal(new List<NoteTagCore>());
        this.setLastModifiedTimeInternal(DateTime.now().copy());
        {
            float max_width_height = 24;
            this.setMaxHeight(max_width_height);
            this.setMaxWidth(max_width_height);
            this.setWidth(max_width_height);
            this.setHeight(max_width_height);
        }
    }

    /**
     * Gets the time of the last attachment modification.
     */
    public Date getLastModifiedTime()
    {
        return DateTime.toDate(getLastModifiedTimeInternal());
    }

    DateTime getLastModifiedTimeInternal()
    {
        return lastModified.copy();
    }

    /**
     * Sets the time of the last attachment modification.
     */
    public void setLastModifiedTime(Date value)
    {
        setLastModifiedTimeInternal(DateTime.fromDate(value));
    }

    void setLastModifiedTimeInternal(DateTime value)
    {
        lastModified = value.copy();
    }

    /**
     * Gets the maximum allowed width of image related to the attached file.
     */
    public float getMaxWidth()
    {
        return maxWidth;
    }

    /**
     * Sets the maximum allowed width of image related to the attached file.
     */
    public void setMaxWidth(float value)
    {
        maxWidth = value;
    }

    /**
     * Gets the maximum allowed height of image related to the attached file.
     */
    public float getMaxHeight()
    {
        return maxHeight;
    }

    /**
     * Sets the maximum allowed height of image related to the attached file.
     */
    public void setMaxHeight(float value)
    {
        maxHeight = value;
    }

    /**
     * Gets whether or not the user has changed the size.
     */
    public boolean isSizeSetByUser()
    {
        return sizeSetByUser;
    }

    /**
     * Sets whether or not the user has changed the size.
     */
    public void setSizeSetByUser(boolean value)
    {
        this.sizeSetByUser = value;
    }

    /**
     * Gets the text associated with the attached file.
     */
    public String getText()
    {
        return text;
    }

    /**
     * Sets the text associated with the attached file.
     */
    public void setText(String value)
    {
        this.text = value;
    }

    /**
     * Gets the alignment of the attached file.
     */
    public int getAlignment()
    {
        return alignment;
    }

    /**
     * Sets the alignment of the attached file.
     */
    public void setAlignment(int value)
    {
        this.alignment = value;
    }

    /**
     * Gets the file name of the attached file.
     */
    public String getFileName()
    {
        return fileName;
    }

    void setFileName(String value)
    {
        this.fileName = value;
    }

    public String getFilePath()
    {
        return filePath;
    }

    void setFilePath(String value)
    {
        this.filePath = value;
    }

    /**
     * Gets the width of the attached file.
     */
    public float getWidth()
    {
        return width;
    }

    void setWidth(float value)
    {
        width = value;
    }

    /**
     * Gets the height of the attached file.
     */
    public float getHeight()
    {
        return height;
    }

    void setHeight(float value)
    {
        height = value;
    }

    /**
     * Gets the attached file's horizontal offset.
     */
    public float getHorizontalOffset()
    {
    	return horizontalOffset;
    }

    public void setHorizontalOffset(float value)
    {
    	horizontalOffset = value;
    }

    /**
     * Gets the attached file's vertical offset.
     */
    public float getVerticalOffset()
    {
    	return verticalOffset;
    }

    public void setVerticalOffset(float value)
    {
    	verticalOffset = value;
    }

    /**
     * Gets the image representing the attached file.
     */
    public byte[] getIcon()
    {
        return icon;
    }

    void setIcon(byte[] value)
    {
    	icon = value;
    }

    /**
     * Gets the icon's file extension.
     */
    public String getIconExtension()
    {
        return iconExtension;
    }

    void setIconExtension(String value)
    {
        iconExtension = value;
    }

    /**
     * Gets the content of the attached file as a byte array.
     */
    public byte[] getBytes()
    {
        return bytes;
    }

    void setBytes(byte[] value)
    {
        bytes = value;
    }

    /**
     * Gets the attached file's extension.
     */
    public String getExtension()
    {
        return extension;
    }

    void setExtension(String value)
    {
        extension = value;
    }

    /**
     * Gets whether or not the attached file is a printout.
     */
    public boolean isPrintout()
    {
    	return printout;
    }

    /**
     * Sets whether or not the attached file is a printout.
     */
    public void setPrintout(boolean value)
    {
    	printout = value;
    }

    /**
     * Gets the tags associated with the attached file.
     */
    public java.util.List<NoteTagCore> getTags()
    {
        return List.toJava(getTagsInternal());
    }

    List<NoteTagCore> getTagsInternal()
    {
        return tags;
    }

    private void setTagsInternal(List<NoteTagCore> tags)
    {
        this.tags = tags;
    }

    @Override // DocumentVisitor Support
    public void accept(DocumentVisitor visitor)
    {
        visitor.visitAttachedFileStart(this);
        visitor.visitAttachedFileEnd(this);
    }

    @Override
    Size calculateSize() {
        Size iconSize = getIconSize().copy();
        int fontSize = isPrintout() ? 20 : 10;
        TextStyle ts = new TextStyle();
        ts.setFontSize(fontSize);
        ts.setFontColorInternal( PresetCatalog.getWindowText().toArgb());
        ts.setFontName(EncodedStrings.decode(new byte[]{}));
        FormattingBlock text = TextLayout2.wrapText(this.getFileName(), Float.MAX_VALUE, ts, ArrayHelper.asList(new TextStyle[] {}), 0, 0.0f);
        Size textSize = text.getBounds().copy();
        float EVALUATION_MESSAGE_HALF_PADDING = 10.0f;
        float EVALUATION_MESSAGE_BOTTOM_PADDING = 15.0f;
        float EVALUATION_MESSAGE_PADDING = 5.0f;
        return new Size(IntMath.max(iconSize.getWidth() + EVALUATION_MESSAGE_HALF_PADDING, textSize.getWidth() + EVALUATION_MESSAGE_PADDING), iconSize.getHeight() + EVALUATION_MESSAGE_BOTTOM_PADDING + textSize.getHeight());
    }

    Size getIconSize() {
        return new Size(this.getMaxWidth(), this.getMaxHeight());
    }

    @Override
    PointF getPosition() {
        if (this.getInternalParentNode().getNodeType() == 2) {
        	return new PointF(getHorizontalOffset(), getVerticalOffset());
        } else {
            return super.getPosition();
        }
    }

    private void setIconFromImage(ByteStream overridingIconStream, ImageFormat overridingIconImageFormat)
    {
        Bitmap bmp = new Bitmap(ImageBase.fromStream(overridingIconStream), new SizeF(24, 24));
        MemoryStream m = new MemoryStream();
		try{
	        bmp.save(m, overridingIconImageFormat);
	        this.setIcon(m.toArray());
	        this.setIconExtension(overridingIconImageFormat.toString());
		}finally{
			if(m != null) m.dispose();
		}
    }
}
