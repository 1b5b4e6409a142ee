/*
 * Builds an OutlineElement model node from a ShapeProperties record by copying its scalar fields
 * and then building each child through the shared ModelFactory. Content items from getShapeStyle
 * are appended first and nested items from getLineStyle after them, so in the model's child order
 * content always comes before nesting. Each child goes to exactly one builder and cast, chosen by
 * its getLength code; a code with no case is skipped without error. read(), build() and getModel()
 * each build a new element, so repeated calls return distinct trees.
 */
package com.aspose.note;

import com.aspose.note.internal.TextStyle;
import com.aspose.note.internal.TextFormat;
import com.aspose.note.internal.ShapeProperties;
import com.aspose.note.internal.GroupStyle;
import com.aspose.note.internal.RichTextNode;
import com.aspose.note.internal.ShapeProperties2;
import com.aspose.note.internal.SizeProvider;

class OutlineElementReader
        extends AbstractNoteItemBuilder {

    /**
     * Factory that builds every child model and the number list for this element.
     */
    private final ModelFactory builder;

    public OutlineElementReader(final ModelFactory builder, final Document document, final ShapeProperties element) {
        super(document, element);
        this.builder = builder;
    }

    public OutlineElement read() {
        final OutlineElement element = new OutlineElement(getDocument());
        element.setLastModifiedTimeInternal(((ShapeProperties) getHierarchy()).getTransform().copy());
        element.setCreationTimeInternal(((ShapeProperties) getHierarchy()).getBounds().copy());
        element.setIndentPosition(((ShapeProperties) getHierarchy()).getAlignment());
        element.setTitleText(((ShapeProperties) getHierarchy()).isTitleText());

        // When the fill or stroke record is absent, the author stays null instead of failing on
        // getName.
        element.setAuthorOriginal((((ShapeProperties) getHierarchy()).getFillColor() != null) ? ((ShapeProperties) getHierarchy()).getFillColor().getName() : null);
        element.setAuthorMostRecent((((ShapeProperties) getHierarchy()).getStrokeColor() != null) ? ((ShapeProperties) getHierarchy()).getStrokeColor().getName() : null);
        // The number list is read from the record's children list, which is where
        // OutlineElementWriter stores it.
        element.setNumberList((NumberList) builder.buildNumberList(((ShapeProperties) getHierarchy()).getChildren()).getModel());

        // Codes 20, 22, 21 and 9 select the rich text, table, title and image builders, and each
        // builder's cast must match the record type for its code.
        for (final SizeProvider hierarchy2 : ((ShapeProperties) getHierarchy()).getShapeStyle()) {
            switch (hierarchy2.getLength()) {
                case 20:
                    element.appendChild((INode) builder.buildRichText(getDocument(), (RichTextNode) hierarchy2).getModel());
                    break;
                case 22:
                    element.appendChild((INode) builder.buildTable(getDocument(), (TextStyle) hierarchy2).getModel());
                    break;
                case 21:
                    element.appendChild((INode) builder.buildTitle(getDocument(), (TextFormat) hierarchy2).getModel());
                    break;
                case 9:
                    element.appendChild((INode) builder.buildImage(getDocument(), (ShapeProperties2) hierarchy2).getModel());
                    break;
            }
        }
        // Only codes 1 and 3 are handled here, giving nested outline groups and nested outline
        // elements.
        for (final SizeProvider hierarchy2 : ((ShapeProperties) getHierarchy()).getLineStyle()) {
            switch (hierarchy2.getLength()) {
                case 1:
                    element.appendChild((INode) builder.buildOutlineGroup(getDocument(), (GroupStyle) hierarchy2).getModel());
                    break;
                case 3:
                    element.appendChild((INode) builder.buildOutlineElement(getDocument(), (ShapeProperties) hierarchy2).getModel());
                    break;
            }
        }
        return element;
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
