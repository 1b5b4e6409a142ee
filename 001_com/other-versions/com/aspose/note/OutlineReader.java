/*
 * Builds an Outline model node, the top of the outline tree, from a ParagraphStyle record. The six
 * size and offset fields are converted with UnitConverter.halfInchesToPoints, while flags, indent
 * data and alignments are copied unchanged. Children are then appended in record order: code 1
 * becomes a nested outline group, code 3 becomes an outline element, and other codes are skipped.
 * OutlineWriter does the reverse conversion, and each call to read(), build() or getModel()
 * produces a new Outline.
 */
package com.aspose.note;

import com.aspose.note.internal.GroupStyle;
import com.aspose.note.internal.ShapeProperties;
import com.aspose.note.internal.ParagraphStyle;
import com.aspose.note.internal.UnitConverter;
import com.aspose.note.internal.SizeProvider;

class OutlineReader
        extends AbstractNoteItemBuilder {

    private final ModelFactory builder;

    public OutlineReader(final ModelFactory builder, final Document document, final ParagraphStyle outline) {
        super(document, outline);
        this.builder = builder;
    }

    public Outline read() {
        final Outline outline = new Outline(getDocument());
        outline.setLastModifiedTimeInternal(((ParagraphStyle) getHierarchy()).getLastModified().copy());
        // All six dimensions use the same conversion, and OutlineWriter applies pointsToHalfInches
        // to the same six fields, so any new dimension must be converted on both sides.
        outline.setMaxWidth(UnitConverter.halfInchesToPoints(((ParagraphStyle) getHierarchy()).getMaxWidth()));
        outline.setMinWidth(UnitConverter.halfInchesToPoints(((ParagraphStyle) getHierarchy()).getMinWidth()));
        outline.setMaxHeight(UnitConverter.halfInchesToPoints(((ParagraphStyle) getHierarchy()).getMaxHeight()));
        outline.setHorizontalOffset(UnitConverter.halfInchesToPoints(((ParagraphStyle) getHierarchy()).getHorizontalOffset()));
        outline.setVerticalOffset(UnitConverter.halfInchesToPoints(((ParagraphStyle) getHierarchy()).getVerticalOffset()));
        outline.setReservedWidth(UnitConverter.halfInchesToPoints(((ParagraphStyle) getHierarchy()).getReservedWidth()));
        outline.setIndentPosition(((ParagraphStyle) getHierarchy()).getIndentPosition());
        outline.setTitleText(((ParagraphStyle) getHierarchy()).isTitleText());
        outline.setTitleDate(((ParagraphStyle) getHierarchy()).isTitleDate());
        // Indent distances are passed through without unit conversion.
        outline.setRgOutlineIndentDistance(((ParagraphStyle) getHierarchy()).getIndentDistances());
        outline.setLayoutAlignmentInParent(((ParagraphStyle) getHierarchy()).getLayoutAlignmentInParent());
        outline.setLayoutAlignmentSelf(((ParagraphStyle) getHierarchy()).getLayoutAlignmentSelf());

        for (final SizeProvider hierarchy2 : ((ParagraphStyle) getHierarchy()).getChildren()) {
            switch (hierarchy2.getLength()) {
                case 1:
                    outline.appendChild((INode) builder.buildOutlineGroup(getDocument(), (GroupStyle) hierarchy2).getModel());
                    break;
                case 3:
                    outline.appendChild((INode) builder.buildOutlineElement(getDocument(), (ShapeProperties) hierarchy2).getModel());
                    break;
            }
        }
        return outline;
    }

    @Override
    public Node build() {
        return read();
    }

    @Override
    public Object getModel() {
        return read();
    }
}
