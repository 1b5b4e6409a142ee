/*
 * Converts an Outline model node into a ParagraphStyle record, the reverse of OutlineReader. The
 * six size and offset fields are converted from points with UnitConverter.pointsToHalfInches,
 * other scalars are copied, and several layout flags are set to fixed values. Each nested group or
 * outline element is then converted through the ConverterFactory and appended to the record's
 * children in model order; children of any other type are dropped.
 */
package com.aspose.note;

import com.aspose.note.internal.ObjectHandle;
import com.aspose.note.internal.ParagraphStyle;
import com.aspose.note.internal.UnitConverter;
import com.aspose.note.internal.SizeProvider;
import com.aspose.note.internal.Casts;

class OutlineWriter implements IFactory {

    private final Outline outline;
    private final ConverterFactory converter;

    public OutlineWriter(final Outline outline, final ConverterFactory con) {
        this.outline = outline;
        this.converter = con;
    }

    public ParagraphStyle convert() {
        IFactory factory;
        final ParagraphStyle style = new ParagraphStyle(ObjectHandle.createNew());
        style.setLastModified(outline.getLastModifiedTimeInternal().copy());
        style.setMaxWidth(UnitConverter.pointsToHalfInches(outline.getMaxWidth()));
        style.setMinWidth(UnitConverter.pointsToHalfInches(outline.getMinWidth()));
        style.setMaxHeight(UnitConverter.pointsToHalfInches(outline.getMaxHeight()));
        style.setHorizontalOffset(UnitConverter.pointsToHalfInches(outline.getHorizontalOffset()));
        style.setVerticalOffset(UnitConverter.pointsToHalfInches(outline.getVerticalOffset()));
        style.setReservedWidth(UnitConverter.pointsToHalfInches(outline.getReservedWidth()));
        style.setIndentPosition(outline.getIndentPosition());
        style.setIndentDistances(outline.getRgOutlineIndentDistance());
        style.setLayoutAlignmentSelf(outline.getLayoutAlignmentSelf());
        style.setLayoutAlignmentInParent(outline.getLayoutAlignmentInParent());
        // Size-set-by-user, tight layout and child-collision resolution are written as true on
        // every conversion, whatever the model holds, and OutlineReader does not read them back.
        style.setSizeSetByUser(true);
        style.setCannotBeSelected(outline.getCannotBeSelected());
        style.setTitleText(outline.isTitleText());
        style.setTitleDate(outline.isTitleDate());
        style.setTightLayout(true);
        style.setResolveChildCollisions(true);
        // The group check runs before the element check, and at most one converter runs per child.
        for (final IOutlineChildNode hierarchy : outline) {
            final OutlineGroup group2 = Casts.tryCast(hierarchy, OutlineGroup.class);
            if (group2 != null) {
                factory = converter.createOutlineGroupConverter(group2);
                style.getChildren().add((SizeProvider) factory.create());
                continue;
            }
            final OutlineElement element = Casts.tryCast(hierarchy, OutlineElement.class);
            if (element != null) {
                factory = converter.createOutlineElementConverter(element);
                style.getChildren().add((SizeProvider) factory.create());
            }
        }
        return style;
    }

    @Override
    public Object create() {
        return convert();
    }
}
