/*
 * Builds the DrawingState that records a page's content revision. The state is created for the
 * given notebook handle and gets a new StyleNameRecord as its parent, named with the summary's
 * most recent author. Its timestamp is the summary's last-modified time. create delegates to
 * buildRevision for IFactory callers.
 */
package com.aspose.note;

import com.aspose.note.internal.DrawingState;
import com.aspose.note.internal.ObjectHandle;
import com.aspose.note.internal.StyleNameRecord;

class PageRevisionBuilder implements IFactory {
    private final Page page;
    private final ObjectHandle notebookInfo;

    public PageRevisionBuilder(Page page, ObjectHandle notebookInfo) {
        this.page = page;
        this.notebookInfo = notebookInfo;
    }

    public DrawingState buildRevision() {
        DrawingState drawing = new DrawingState(notebookInfo);
        StyleNameRecord styleName = new StyleNameRecord(ObjectHandle.createNew());
        styleName.setName(page.getPageContentRevisionSummary().getAuthorMostRecent());
        drawing.setParent(styleName);
        drawing.setTimestamp((page.getPageContentRevisionSummary().getLastModifiedTimeInternal().copy()));
        return drawing;
    }

    @Override
    public Object create() {
        return buildRevision();
    }
}
