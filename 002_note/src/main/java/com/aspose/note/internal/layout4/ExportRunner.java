/*
 * Binds an ExportContext to RevisionResultBuilder. The base class takes the context from getProxy
 * and the top record from getRevisionRecord, which builds a new RootRecordBuilder tree on every
 * call.
 */
package com.aspose.note.internal.layout4;

import com.aspose.note.internal.records.RevisionRecord;
import com.aspose.note.internal.records2.RevisionContext;
import com.aspose.note.internal.records2.RevisionResultBuilder;

public class ExportRunner extends RevisionResultBuilder
{
    private final ExportContext context;
    
    public ExportRunner(final ExportContext context) {
        this.context = context;
    }
    
    @Override
    protected RevisionContext getProxy() {
        return this.context;
    }
    
    @Override
    protected RevisionRecord getRevisionRecord() {
        return new RootRecordBuilder(this.context).build();
    }
}
