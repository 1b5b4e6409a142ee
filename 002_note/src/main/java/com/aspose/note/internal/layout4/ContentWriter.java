/*
 * Builds the section-content revision used by the export footer. Each section reference in the
 * export model's section list is passed, in list order, to the context's tracker, which appends
 * its records to the shared node list.
 */
package com.aspose.note.internal.layout4;

import com.aspose.note.internal.binformat.ObjectSpaceObjectReference;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.records2.AbstractRevisionBuilder;
import com.aspose.note.system.collections.Generic.List;

import java.util.Iterator;

public class ContentWriter extends AbstractRevisionBuilder<ExportContext>
{
    public ContentWriter(final ExportContext exportContext) {
        super(exportContext);
    }
    
    @Override
    protected void populate(final List<VisitableNode> list) {
        final Iterator<ObjectSpaceObjectReference> iterator = this.context.getContext().getSections().iterator();
        while (iterator.hasNext()) {
            this.context.getTracker().write(list, iterator.next());
        }
    }
}
