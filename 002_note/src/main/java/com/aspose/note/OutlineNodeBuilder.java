/*
 * Builds page content that starts with an outline holding the given title, sized to the page's
 * inner width. If appendTitle is false, the page's normal content follows. Otherwise a second
 * outline is placed below the first, holding the suffix and the page title, and the normal content
 * is left out.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.Drawable;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.layout.ParagraphProperties2;

class OutlineNodeBuilder extends PageContentBuilder {
    public final boolean appendTitle;
    private final String outlineTitle;
    private final String outlineSuffix;

    public OutlineNodeBuilder(
            Page page,
            NodeSerializerFactory builder,
            String title,
            String outlineSuffix,
            boolean appendTitle) {
        super(page, builder);
        this.outlineTitle = title;
        this.outlineSuffix = outlineSuffix;
        this.appendTitle = appendTitle;
    }

    @Override
    protected void addChildNodes(ParagraphProperties2 parent) {
        // Passes Float.MAX_VALUE as the width and 0 as the height into calculateInnerSize to get
        // the size shared by both outlines.
        LayoutSize size = getPage().calculateInnerSize(
                new LayoutSize(Float.MAX_VALUE, 0));
        Outline node = DocumentFactory.createOutline(getPage().getDocument(), size, outlineTitle);
        INodeSerializer serializer = getBuilderFactory().createOutlineWriter(node);
        parent.getChildren().add((Drawable) serializer.getValue());
        if (!appendTitle) {
            super.addChildNodes(parent);
        } else {
            // The second outline is positioned relative to the first node and carries the page's
            // title, so it must be created after the first outline.
            Outline title = DocumentFactory.createOutlineBelowNodes(getPage().getDocument(), size, outlineSuffix, node, getPage().getTitle());
            serializer = getBuilderFactory().createOutlineWriter(title);
            parent.getChildren().add((Drawable) serializer.getValue());
        }
    }
}
