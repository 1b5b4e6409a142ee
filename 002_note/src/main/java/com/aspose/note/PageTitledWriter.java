/*
 * Fills a page with a single outline that holds the given title and the page's title. The outline
 * is sized to the default page size for the current culture.
 */
package com.aspose.note;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.layout.Dimension;
import com.aspose.note.internal.layout.ParagraphProperties2;
import com.aspose.note.internal.layout.StyleProperties;

class PageTitledWriter extends BasePageReader {
    private final String title;

    public PageTitledWriter(
            String title, ModelBuilderFactory serializer, Document parent,
            StyleProperties style, ParagraphProperties2 paragraph, Dimension outlineSize) {
        super(serializer, parent, style, paragraph, outlineSize);
        this.title = title;
    }

    @Override
    protected void readChildren(Page parent) {
        // Does not call the base readChildren, so this outline is the only child this method adds.
        addChild(parent,
                DocumentFactory.createOutlineBelowNodes(
                        getDocument(),
                        DefaultPageSettings.getDefaultPageSettings(CultureInfo.getCurrentCulture()).getPageSize(),
                        title,
                        parent.getTitle()));
    }
}
