/*
 * Turns an EmbeddedFileNode from the hierarchy into a new AttachedFile node. toAttachedFile copies
 * the node's fields across and converts each size and offset from half-inches to points. It also
 * maps the line-color value to an alignment and fills the icon and file bytes from the node's font
 * and background entries. build and getModel both delegate to toAttachedFile, so every call yields
 * a fresh AttachedFile.
 */
package com.aspose.note;

import com.aspose.note.internal.EmbeddedFileNode;
import com.aspose.note.internal.UnitConverter;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.io.StringConverter;

class AttachedFileConverter extends AbstractNoteItemBuilder {
    public AttachedFileConverter(Document document, EmbeddedFileNode textInfo) {
        super(document, textInfo);
    }

    public AttachedFile toAttachedFile() {
        AttachedFile attachedFile = new AttachedFile(getDocument());
        attachedFile.setLastModifiedTimeInternal(((EmbeddedFileNode) getHierarchy()).getMatrix().copy());
        // The left margin serves as the maximum width unless it is zero. When its absolute value
        // is below Float.MIN_VALUE, the smallest positive float, getWidth is used instead: a left
        // margin of 0 with width 4 gives halfInchesToPoints(4).
        attachedFile.setMaxWidth(UnitConverter.halfInchesToPoints(IntMath.abs(((EmbeddedFileNode) getHierarchy()).getLeftMargin()) < Float.MIN_VALUE ? ((EmbeddedFileNode) getHierarchy()).getWidth() : ((EmbeddedFileNode) getHierarchy()).getLeftMargin()));
        // Maximum height uses the same fallback: a zero right margin falls back to getHeight.
        attachedFile.setMaxHeight(UnitConverter.halfInchesToPoints(IntMath.abs(((EmbeddedFileNode) getHierarchy()).getRightMargin()) < Float.MIN_VALUE ? ((EmbeddedFileNode) getHierarchy()).getHeight() : ((EmbeddedFileNode) getHierarchy()).getRightMargin()));
        attachedFile.setSizeSetByUser(((EmbeddedFileNode) getHierarchy()).isBold());
        attachedFile.setText(StringConverter.decode(((EmbeddedFileNode) getHierarchy()).getHyperlinkUrl()));
        attachedFile.setPrintout(((EmbeddedFileNode) getHierarchy()).isVisible());
        if (((EmbeddedFileNode) getHierarchy()).getLineColor() != null) {
            // Line-color values 0, 1 and 4 give alignment 0, value 2 gives 1, and 3 and 5 give 2.
            // Any other value, or a null line color, leaves setAlignment uncalled.
            switch (((EmbeddedFileNode) getHierarchy()).getLineColor().getValue()) {
                case 0:
                case 1:
                case 4:
                    attachedFile.setAlignment(0);
                    break;

                case 2:
                    attachedFile.setAlignment(1);
                    break;

                case 3:
                case 5:
                    attachedFile.setAlignment(2);
                    break;
            }
        }

        attachedFile.setFileName(((EmbeddedFileNode) getHierarchy()).getHyperlinkUrl());
        attachedFile.setFilePath(((EmbeddedFileNode) getHierarchy()).getHyperlinkTitle());
        attachedFile.setWidth(UnitConverter.halfInchesToPoints(((EmbeddedFileNode) getHierarchy()).getWidth()));
        attachedFile.setHeight(UnitConverter.halfInchesToPoints(((EmbeddedFileNode) getHierarchy()).getHeight()));
        attachedFile.setHorizontalOffset(UnitConverter.halfInchesToPoints(((EmbeddedFileNode) getHierarchy()).getOffsetX()));
        attachedFile.setVerticalOffset(UnitConverter.halfInchesToPoints(((EmbeddedFileNode) getHierarchy()).getOffsetY()));
        // The inherited convertItems turns the entries of getTabStops into the new file's internal
        // tag list.
        convertItems(((EmbeddedFileNode) getHierarchy()).getTabStops(), attachedFile.getTagsInternal());

        if (((EmbeddedFileNode) getHierarchy()).getFont() != null) {
            attachedFile.setIcon(((EmbeddedFileNode) getHierarchy()).getFont().getBytes());
            attachedFile.setIconExtension(((EmbeddedFileNode) getHierarchy()).getFont().getExtension());
        } else {
            // Without a font entry the icon is an empty byte array rather than null, and its
            // extension is decoded from an empty byte array.
            attachedFile.setIcon(new byte[0]);
            attachedFile.setIconExtension(StringDecoder.decode(new byte[] { }));
        }

        if (((EmbeddedFileNode) getHierarchy()).getBackground() != null) {
            attachedFile.setBytes(((EmbeddedFileNode) getHierarchy()).getBackground().getBytes());
            attachedFile.setExtension(((EmbeddedFileNode) getHierarchy()).getBackground().getExtension());
        } else {
            // Likewise, a missing background leaves empty file bytes instead of null.
            attachedFile.setBytes(new byte[0]);
            attachedFile.setExtension(StringDecoder.decode(new byte[] { }));
        }

        return attachedFile;
    }

    @Override
    public Node build() {
        return toAttachedFile();
    }

    @Override
    public Object getModel() {
        return toAttachedFile();
    }
}
