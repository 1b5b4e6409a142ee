/*
 * Serialises an ImageNode2 into a property list and hands it, with the node id and the collected
 * child object ids, to the object writer under the image node type. Where objects are referenced
 * the order matters: image data, then the alternate copy, then tags, which the reader consumes in
 * that same order. Optional values are written only when set or not at their default.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.List;

/**
 * Writes an ImageNode2 back as a property list. The ids it writes mirror those that
 * ImageNodeReader reads.
 */
class ImageNodeWriter extends BlockWriter<ImageNode2> {
    // <summary>
    // Initializes a new instance of the <see cref="ImageNodeWriter" /> class.
    // </summary>
    // <param name="writer">The object writer.
    // </param>
    public ImageNodeWriter(ObjectWriter writer) {
        super(writer);
    }

    // <summary>
    // Writes the paragraph.
    // </summary>
    // <param name="imageNode">The picture node.
    // </param>
    @Override
    public void write(ImageNode2 imageNode) {
        // children collects the ids the written references point to, in property order.
        List<ObjectId> children = new List<ObjectId>();
        List<Property> destination = new List<Property>();

        // 7546 is always written, from a copy of the style buffer.
        destination.addItem(PropertyFactory.createBuffer(7546, imageNode.getStyle()));
        writeBinaryData(destination, children, 7231, NodeTypeIds.PICTURE_CONTAINER14, imageNode.getFill());
        writeBinaryData(destination, children, 13512, NodeTypeIds.PICTURE_CONTAINER14, imageNode.getOutline());
        // When the layout width (7195) is null, the picture width is written in its place, or 0 if
        // that is null too; a null width with picture width 120 writes 120. Height below works the
        // same way.
        Float spaceAfterVertical0 = imageNode.getLetterSpacing() == null ? 0 : imageNode.getLetterSpacing();
        writeLayoutMaxWidth(destination, imageNode.getSpaceBefore() != null ? imageNode.getSpaceBefore() : spaceAfterVertical0);
        Float spaceAfterVertical = imageNode.getWordSpacing() == null ? 0 : imageNode.getWordSpacing();
        writeLayoutMaxHeight(destination, imageNode.getSpaceAfter() != null ? imageNode.getSpaceAfter() : spaceAfterVertical);
        // The picture's own size is written only when present.
        if (imageNode.getLetterSpacing() != null)
            writeFloat(destination, 13517, imageNode.getLetterSpacing());
        if (imageNode.getWordSpacing() != null)
            writeFloat(destination, 13518, imageNode.getWordSpacing());
        writeFloat(destination, 7188, imageNode.getLeftMargin());
        writeFloat(destination, 7189, imageNode.getRightMargin());
        writeBoolean(destination, 7357, imageNode.isBold());
        writeBoolean(destination, 7574, imageNode.isUnderlined());
        writeBoolean(destination, 7643, imageNode.isStrikethrough());
        // 7300 is passed even when null, unlike 7230 just below.
        writeAlignment(destination, 7300, imageNode.getParentAlignment());
        if (imageNode.getAlignment() != null)
            writeAlignment(destination, 7230, imageNode.getAlignment());
        // Font size (7227) is written only when there is no highlight colour and the size is
        // non-zero; the mask treats the int as unsigned, so any non-zero value, negative ones
        // included, passes.
        if (imageNode.getHighlightColor() == 0 && (imageNode.getFontSize() & 4294967295L) != 0L)
            destination.addItem(PropertyFactory.createInt32(7227, imageNode.getFontSize()));
        if (imageNode.getFontName() != null) destination.addItem(PropertyFactory.createString(13834, imageNode.getFontName()));
        if (imageNode.getAltText() != null) destination.addItem(PropertyFactory.createString(7768, imageNode.getAltText()));
        if (imageNode.getLink() != null) destination.addItem(PropertyFactory.createString(7639, imageNode.getLink()));
        // Flags at 0, like hidden at false below, are left out.
        if (imageNode.getIndentLevel() != 0) destination.addItem(PropertyFactory.createInt32(13440, imageNode.getIndentLevel()));
        // Column count (7422) is written only with a language, so it is not stored when the
        // language is null.
        if (imageNode.getLanguage() != null) {
            destination.addItem(PropertyFactory.createString(7202, imageNode.getLanguage()));
            destination.addItem(PropertyFactory.createInt16(7422, imageNode.getColumnCount()));
        }
        if (imageNode.getHighlightColor() != 0)
            destination.addItem(PropertyFactory.createInt32(13515, imageNode.getHighlightColor()));
        if (imageNode.getHyperlinkText() != null)
            destination.addItem(PropertyFactory.createString(7712, imageNode.getHyperlinkText()));
        if (imageNode.isHidden()) destination.addItem(PropertyFactory.createBoolean(7443, imageNode.isHidden()));
        // Tags are written after the image data and alternate copy.
        writeChildren(destination, children, imageNode.getRuns());
        getWriter().putEntry(new PropertyList(destination), imageNode.getNodeId(), NodeTypeIds.IMAGE_NODE, children);
    }
}
