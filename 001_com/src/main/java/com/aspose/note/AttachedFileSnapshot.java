/*
 * Turns one attached file into a TextStyle record. The file's bytes go into a background
 * descriptor named by its extension. Its sizes and offsets are converted from points with
 * pointsToHalfInches, and its tags pass through a converter made by the factory given at
 * construction. The snapshot holds only references to the file and the factory, and create just
 * calls buildRecord. So each call reads the file's current state and builds a new record with
 * newly created handles.
 */
package com.aspose.note;

class AttachedFileSnapshot implements IFactory
{
    private final AttachedFile file;
    private final ConverterFactory tagConverter;

    /**
     * Initializes a snapshot of an attached file.
     *
     * @param file          The attached file.
     * @param tagConverter  The tag converter.
     */
    public AttachedFileSnapshot(AttachedFile file, ConverterFactory tagConverter)
    {
        this.file = file;
        this.tagConverter = tagConverter;
    }

    /**
     * Builds the style record from the attached file.
     *
     * @return A configured TextStyle.
     */
    public com.aspose.note.internal.TextStyle buildRecord()
    {
        com.aspose.note.internal.ObjectDescriptor background = new com.aspose.note.internal.ObjectDescriptor();
        // The background and the icon descriptor each get their handle from a separate createNew
        // call.
        background.setDescriptor(com.aspose.note.internal.ObjectHandle.createNew());
        background.setName(file.getExtension());
        background.setBytes(file.getBytes());

        com.aspose.note.internal.TextStyle style = new com.aspose.note.internal.TextStyle(com.aspose.note.internal.ObjectHandle.createNew());
        style.setMatrix(file.getLastModifiedTimeInternal().copy());
        style.setLeftMargin(com.aspose.note.internal.UnitConverter.pointsToHalfInches(file.getMaxWidth()));
        style.setRightMargin(com.aspose.note.internal.UnitConverter.pointsToHalfInches(file.getMaxHeight()));
        style.setWidth(com.aspose.note.internal.UnitConverter.pointsToHalfInches(file.getWidth()));
        style.setHeight(com.aspose.note.internal.UnitConverter.pointsToHalfInches(file.getHeight()));
        style.setOffsetX(com.aspose.note.internal.UnitConverter.pointsToHalfInches(file.getHorizontalOffset()));
        style.setOffsetY(com.aspose.note.internal.UnitConverter.pointsToHalfInches(file.getVerticalOffset()));
        style.setHyperlinkUrl(file.getFileName());
        style.setHyperlinkTitle(file.getFilePath());
        style.setBold(file.isSizeSetByUser());
        style.setLineColor(com.aspose.note.internal.Anchor.getDefaultLineColor());
        style.setFillColor(com.aspose.note.internal.Anchor.getDefaultFillColor());
        style.setFontName(file.getText());
        style.setLineSpacing(1033);
        // A new tag converter is requested from the factory on every build instead of being kept
        // in a field.
        style.setTabStops(tagConverter.createTagConverter().convert(file.getTagsInternal()));
        style.setBackground(background);

        // The icon descriptor is attached only when both the icon bytes and the icon extension are
        // non-null. If either is null, setFont is not called at all.
        if ((file.getIcon() != null) && (file.getIconExtension() != null))
        {
            style.setFont(new com.aspose.note.internal.ObjectDescriptor());
            style.getFont().setDescriptor(com.aspose.note.internal.ObjectHandle.createNew());
            style.getFont().setName(file.getIconExtension());
            style.getFont().setBytes(file.getIcon());
        }

        return style;
    }

    @Override
    public Object create()
    {
        return buildRecord();
    }
}
