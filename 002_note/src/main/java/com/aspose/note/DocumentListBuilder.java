/*
 * Converts pages to layouts through the base PageListWriter and then applies an
 * OutlineLayoutAction to that same collection. The action gets the notice from the
 * EvaluationLimits it was given and a font context taken from the pages.
 */
package com.aspose.note;

import com.aspose.note.internal.convert.Predicate;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.layout.ElementCollection;
import com.aspose.note.internal.layout.EvaluationLimits;
import com.aspose.note.system.collections.Generic.IGenericList;

class DocumentListBuilder extends PageListWriter {
    private final EvaluationLimits documentSource;


    public DocumentListBuilder(
            SaveOptions parent, 
            PageLayoutStrategy parentFixedWidth,
            EvaluationLimits documentSource) {
        super(parent, parentFixedWidth);
        this.documentSource = documentSource;
    }

    @Override
    public ElementCollection convertPages(IGenericList<Page> pages) {
        ElementCollection layouts = super.convertPages(pages);
        // Picks the first page whose document and document context are both present. If there is
        // none, or pages is empty, the default FontResolver stays in place.
        Page page = CollectionHelper.firstOrDefault(pages, new Predicate<Page>() {
            @Override
            public boolean test(Page page) {
                return page.getDocument() != null &&
                        page.getDocument().getDocumentContext() != null;
            }
        });
        FontResolver context = FontResolver.createDefault();
        if (page != null)
            context = page.getDocumentContext();

        // Changes the layouts produced by super in place and then returns that same collection.
        new OutlineLayoutAction(documentSource.getNotice(), context).accept(layouts);
        return layouts;
    }
}
