/*
 * Rebuilds an Outline from its ParagraphProperties record. Geometry stored in half-inches (width
 * limits, height, offsets, reserved width) is converted to points, and flag and alignment fields
 * are copied as stored. The items list is then walked to build nested elements and groups through
 * the reader factory. OutlineWriter performs the reverse mapping with pointToHalfInch.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.Drawable;
import com.aspose.note.internal.layout.ListProperties;
import com.aspose.note.internal.layout.ParagraphProperties;
import com.aspose.note.internal.layout.SectionProperties;

class OutlineReader extends ModelBuilderBase {
    private final ModelBuilderFactory readerFactory;

    public OutlineReader(ModelBuilderFactory readerFactory, Document document, ParagraphProperties hierarchy) {
        super(document, hierarchy);
        this.readerFactory = readerFactory;
    }

    public Outline toOutline() {
        Outline attachment = new Outline();
        ParagraphProperties outline = (ParagraphProperties) getHierarchy();

        attachment.setNodeId(outline.getNodeId());
        attachment.setLastModifiedTimeInternal(outline.getTransform());
        // Each field here has a fixed counterpart in OutlineWriter, e.g. TabOffset holds the max
        // width and LeftIndent the min width; a change to either side must be made on both.
        attachment.setMaxWidth(DisplayUnitsConverter.halfInchToPoint(outline.getTabOffset()));
        // LeftIndent is read for every outline, while the writer stores it only for outlines with
        // title text.
        attachment.setMinWidth(DisplayUnitsConverter.halfInchToPoint(outline.getLeftIndent()));
        attachment.setMaxHeight(DisplayUnitsConverter.halfInchToPoint(outline.getIndent()));
        attachment.setHorizontalOffset(DisplayUnitsConverter.halfInchToPoint(outline.getRightIndent()));
        attachment.setVerticalOffset(DisplayUnitsConverter.halfInchToPoint(outline.getFirstLineIndent()));
        attachment.setReservedWidth(DisplayUnitsConverter.halfInchToPoint(outline.getSpaceBefore()));
        attachment.setIndentPosition(outline.getAlignment());
        attachment.setTitleText(outline.isBidi());
        attachment.setTitleDate(outline.isAutoHyphen());
        attachment.setDescendantsCannotBeMoved(outline.isOverflowPunct());
        attachment.setCannotBeSelected(outline.isNoWrap());
        attachment.setRgOutlineIndentDistance(outline.getBullet());
        attachment.setLayoutAlignmentInParent(outline.getLineSpacing());
        attachment.setLayoutAlignmentSelf(outline.getLineSpacingAfter());
        attachment.setSizeSetByUser(outline.isRtl());
        // The same dispatch as OutlineGroupReader: type 3 gives an element, type 1 gives a group,
        // other types are skipped, and order follows the record.
        for (Drawable child : outline.getItems()) {
            switch (child.getType()) {
                case 3:
                    attachment.appendChildLast(
                            (IOutlineChildNode) this.readerFactory.buildOutlineElement(this.getDocument(),
                                    (SectionProperties) child).build());
                    break;
                case 1:
                    attachment
                            .appendChildLast((IOutlineChildNode) this.readerFactory.buildOutlineGroup(this.getDocument(),
                                    (ListProperties) child).build());
                    break;
                default:
                    break;
            }
        }
        return attachment;
    }

    @Override
    public Object build() {
        return toOutline();
    }
}
