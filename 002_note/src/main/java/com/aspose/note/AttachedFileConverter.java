package com.aspose.note;

import com.aspose.note.internal.layout.ParseResult;
import com.aspose.note.internal.core.StringFormatter;

/**
 * Builds an attached file from its stored form, the reverse of AttachedFileSerializer.
 */
class AttachedFileConverter extends ModelBuilderBase<AttachedFile, com.aspose.note.internal.layout.ParagraphStyle> {
    public AttachedFileConverter(Document document, com.aspose.note.internal.layout.ParagraphStyle stored) {
        super(document, stored);
    }

    /**
     * The getter names on the stored form do not match what they hold; the pairing below is the
     * reverse of AttachedFileSerializer, so changing one side means changing the other the same
     * way.
     */
    public AttachedFile toAttachedFile() {
        com.aspose.note.internal.layout.ParagraphStyle stored = getHierarchy();
        AttachedFile attachedFile = new AttachedFile();
        attachedFile.setNodeId(stored.getNodeId());
        attachedFile.setLastModifiedTimeInternal(stored.getLayout().copy());
        // The six sizes and offsets are stored in the units halfInchToPoint takes and kept in
        // points on the model.
        attachedFile.setMaxWidth(DisplayUnitsConverter.halfInchToPoint(stored.getSpaceBefore()));
        attachedFile.setMaxHeight(DisplayUnitsConverter.halfInchToPoint(stored.getSpaceAfter()));
        attachedFile.setWidth(DisplayUnitsConverter.halfInchToPoint(stored.getRightIndent()));
        attachedFile.setHeight(DisplayUnitsConverter.halfInchToPoint(stored.getTopPadding()));
        attachedFile.setHorizontalOffset(DisplayUnitsConverter.halfInchToPoint(stored.getLineSpacing()));
        attachedFile.setVerticalOffset(DisplayUnitsConverter.halfInchToPoint(stored.getBottomPadding()));
        attachedFile.setFileName(stored.getStyleName());
        attachedFile.setFilePath(stored.getStyleId());
        attachedFile.setSizeSetByUser(stored.isKeepTogether());
        attachedFile.setPrintout(stored.isVisible());
        attachedFile.setText(stored.getFontName());
        attachedFile.setAlternativeTextTitle(stored.getFontFamily());
        attachedFile.setAlternativeTextDescription(stored.getLanguage());
        // A null tag list adds no tags.
        applyTags(stored.getRuns(), attachedFile);

        // A file or icon that was not stored gives empty data and an empty extension.
        ParseResult file = stored.getBulletList();
        attachedFile.setBytes(file != null ? file.getData() : new byte[0]);
        attachedFile.setExtension(file != null ? file.getText() : StringFormatter.EMPTY);
        ParseResult icon = stored.getTabStops();
        // Like the file data, a missing icon gives empty bytes rather than null.
        attachedFile.setIcon(icon != null ? icon.getData() : new byte[0]);
        attachedFile.setIconExtension(icon != null ? icon.getText() : StringFormatter.EMPTY);
        return attachedFile;
    }

    @Override
    public Object build() {
        return toAttachedFile();
    }
}
