/*
 * Converts an AttachedFile node into a ParagraphStyle record for serialization. The file's bytes
 * and extension go into a ParseResult stored as the bullet list, and its sizes, offsets, names,
 * flags and alternative text are copied into the record's fields. Sizes and offsets are turned
 * from points into half-inch units on the way. Tags are read through a reader from the
 * NodeSerializerFactory, and getValue builds a new record on each call.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.LineSpacing;
import com.aspose.note.internal.layout.ParagraphStyle;
import com.aspose.note.internal.layout.ParseResult;
import com.aspose.note.internal.store.ObjectId;

class AttachedFileSerializer implements INodeSerializer {
    private final AttachedFile attachedFile;
    private final NodeSerializerFactory tagIndexProvider;

    public AttachedFileSerializer(AttachedFile attachedFile, NodeSerializerFactory tagIndexProvider) {
        this.attachedFile = attachedFile;
        this.tagIndexProvider = tagIndexProvider;
    }

    public ParagraphStyle createSerializedObject() {
        ParseResult bullet = new ParseResult();
        {
            bullet.setHandle(ObjectId.create());
            bullet.setText(attachedFile.getExtension());
            bullet.setData(attachedFile.getBytes());
        }

        ParagraphStyle obj = new ParagraphStyle(this.attachedFile.getNodeId());
        obj.setLayout(this.attachedFile.getLastModifiedTimeInternal().copy());
        // Each size and offset is converted from points to half-inches: a max width of 144 points
        // becomes 144 / 72 * 2 = 4.
        obj.setSpaceBefore(DisplayUnitsConverter.pointToHalfInch(this.attachedFile.getMaxWidth()));
        obj.setSpaceAfter(DisplayUnitsConverter.pointToHalfInch(this.attachedFile.getMaxHeight()));
        obj.setRightIndent(DisplayUnitsConverter.pointToHalfInch(this.attachedFile.getWidth()));
        obj.setTopPadding(DisplayUnitsConverter.pointToHalfInch(this.attachedFile.getHeight()));
        obj.setLineSpacing(DisplayUnitsConverter.pointToHalfInch(this.attachedFile.getHorizontalOffset()));
        obj.setBottomPadding(DisplayUnitsConverter.pointToHalfInch(this.attachedFile.getVerticalOffset()));
        obj.setStyleName(this.attachedFile.getFileName());
        obj.setStyleId(this.attachedFile.getFilePath());
        obj.setKeepTogether(this.attachedFile.isSizeSetByUser());
        obj.setVisible(this.attachedFile.isPrintout());
        obj.setBorderColor(LineSpacing.createStretched());
        obj.setFillColor(LineSpacing.createDefault());
        obj.setFontName(this.attachedFile.getText());
        obj.setLeftIndent(1033);
        obj.setFontFamily(this.attachedFile.getAlternativeTextTitle());
        obj.setLanguage(this.attachedFile.getAlternativeTextDescription());
        obj.setRuns(tagIndexProvider.createReader().getTags(this.attachedFile.getNodeId(), this.attachedFile.getTags()));
        obj.setBulletList(bullet);
        // An icon record is added only when both the icon bytes and the icon extension are
        // present. If either is null, no tab stops record is set.
        if (this.attachedFile.getIcon() != null && this.attachedFile.getIconExtension() != null) {
            obj.setTabStops(new ParseResult());
            {
                obj.getTabStops().setHandle(ObjectId.create());
                obj.getTabStops().setText(this.attachedFile.getIconExtension());
                obj.getTabStops().setData(this.attachedFile.getIcon());
            }
        }
        return obj;
    }

    @Override
    public Object getValue() {
        return this.createSerializedObject();
    }
}
