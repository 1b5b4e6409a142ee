/*
 * Converts an Outline into a ParagraphProperties record for saving. Point values are converted
 * back to half-inches and flags are copied. One of three branches decides the max width stored as
 * TabOffset. The title-text flag then adds indent and marker fields, and finally nested groups and
 * elements are written into the items list in order.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.Drawable;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.layout.ParagraphProperties;

class OutlineWriter implements INodeSerializer {
    @Override
    public Object getValue() {
        return toRecord();
    }

    private final Outline outline;

    private final NodeSerializerFactory writerFactory;

    public OutlineWriter(Outline outline, NodeSerializerFactory writerFactory) {
        this.outline = outline;
        this.writerFactory = writerFactory;
    }

    public ParagraphProperties toRecord() {
        INodeSerializer writer;
        ParagraphProperties data = new ParagraphProperties(this.outline.getNodeId());

        data.setTransform(this.outline.getLastModifiedTimeInternal().copy());
        data.setIndent(DisplayUnitsConverter.pointToHalfInch(this.outline.getMaxHeight()));
        data.setRightIndent(DisplayUnitsConverter.pointToHalfInch(this.outline.getHorizontalOffset()));
        data.setFirstLineIndent(DisplayUnitsConverter.pointToHalfInch(this.outline.getVerticalOffset()));
        data.setSpaceBefore(DisplayUnitsConverter.pointToHalfInch(this.outline.getReservedWidth()));
        data.setAlignment(this.outline.getIndentPosition());
        data.setBullet(this.outline.getRgOutlineIndentDistance());
        data.setLineSpacingAfter(this.outline.getLayoutAlignmentSelf());
        data.setLineSpacing(this.outline.getLayoutAlignmentInParent());
        data.setOverflowPunct(this.outline.getDescendantsCannotBeMoved());
        data.setNoWrap(this.outline.getCannotBeSelected());
        data.setBidi(this.outline.isTitleText());
        data.setAutoHyphen(this.outline.isTitleDate());
        // Bulleted starts false and is set to true only in the title-text branch below.
        data.setBulleted(false);
        data.setRtl(this.outline.isSizeSetByUser());

        // An outline with a title date takes this branch, which sets WidowControl and Kinsoku and
        // leaves TabOffset unset.
        if (this.outline.isTitleDate()) {
            data.setWidowControl(true);
            data.setKinsoku(true);
        } else if (this.outline.getMaxWidth() < DisplayUnitsConverter.halfInchToPoint(1.0f)) {
            // too narrow: measure the content and use at least its width
            if (this.outline.getInnerSize().getWidth() < DisplayUnitsConverter.halfInchToPoint(1.0f)) {
                // Measuring in unbounded space lets the outline compute its natural inner size
                // when the stored size is below the threshold; without this step the width stored
                // below would stay too small.
                this.outline.actualizeSize(new LayoutSize(Float.MAX_VALUE, Float.MAX_VALUE));
            }
            // The larger of the max width and the measured width is stored and then clamped to at
            // least 1, so if both stay below the threshold the stored value is 1.
            data.setTabOffset(
                    DisplayUnitsConverter.pointToHalfInch(Math.max(this.outline.getMaxWidth(), this.outline.getInnerSize().getWidth())));
            data.setTabOffset(Math.max(1f, data.getTabOffset()));
        } else {
            // An outline wide enough stores its max width directly.
            data.setTabOffset(DisplayUnitsConverter.pointToHalfInch(this.outline.getMaxWidth()));
        }

        // Outlines with title text also store the min width and mark the record bulleted and
        // hidden.
        if (this.outline.isTitleText()) {
            data.setLeftIndent(DisplayUnitsConverter.pointToHalfInch(this.outline.getMinWidth()));
            data.setBulleted(true);
            data.setHidden(true);
        }

        // Groups are tested before elements; child types other than these two are not written.
        for (IOutlineChildNode node : this.outline) {
            boolean flag = false;
            writer = null;
            {
                OutlineGroup childGroup = Casts.tryCast(node, OutlineGroup.class);
                if (childGroup != null) {
                    writer = this.writerFactory.createOutlineGroupWriter(childGroup);
                    data.getItems().append((Drawable) writer.getValue());
                    flag = true;
                }
            }
            if (!flag) {
                OutlineElement childElement = Casts.tryCast(node, OutlineElement.class);
                if (childElement != null) {
                    writer = this.writerFactory.createOutlineElementWriter(childElement);
                    data.getItems().append((Drawable) writer.getValue());
                }
            }
        }

        return data;
    }
}
