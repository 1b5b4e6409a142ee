/*
 * A revision context over one ExportModel, carrying an optional string that is passed unchanged to
 * ProxyBase.
 */
package com.aspose.note.internal.layout4;

import com.aspose.note.internal.layout.Crc32;
import com.aspose.note.internal.layout.DigestCache;
import com.aspose.note.internal.layout.DigestProvider;
import com.aspose.note.internal.records2.ProxyBase;

public class ExportContext extends ProxyBase<ExportModel>
{
    /**
     * The same DigestCache over Crc32 is returned by every getWriter call for the life of this
     * context.
     */
    private final DigestProvider formatter = new DigestCache(new Crc32());
    
    public ExportContext(final ExportModel exportModel) {
        this(exportModel, null);
    }
    
    public ExportContext(final ExportModel exportModel, final String s) {
        super(exportModel, s);
    }
    
    @Override
    public DigestProvider getWriter() {
        return this.formatter;
    }
}
