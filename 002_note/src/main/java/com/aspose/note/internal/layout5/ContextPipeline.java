/*
 * Connects a DocumentContext to the RevisionResultBuilder base by supplying the context as the
 * proxy and a PackageBuilder's output as the revision record set.
 */
package com.aspose.note.internal.layout5;

import com.aspose.note.internal.records.RecordSet;
import com.aspose.note.internal.records2.RevisionContext;
import com.aspose.note.internal.records2.RevisionResultBuilder;

/**
 * Converts DocumentSource into record hierarchy.
 */
public class ContextPipeline extends RevisionResultBuilder
{
    private final DocumentContext context;

    public ContextPipeline(DocumentContext context)
    {
        this.context = context;
    }

    @Override
    protected RevisionContext getProxy()
    {
        return context;
    }

    @Override
    protected RecordSet getRevisionRecord()
    {
        // A new PackageBuilder is created on every call, so each call builds the records again.
        PackageBuilder pkg = new PackageBuilder(context);
        return pkg.build();
    }
}
