/*
 * Wraps a DocumentSource and attaches one digest provider, a DigestCache around Crc32Msb.
 */
package com.aspose.note.internal.layout5;

import com.aspose.note.internal.layout.Crc32Msb;
import com.aspose.note.internal.layout.DigestCache;
import com.aspose.note.internal.layout.DigestProvider;
import com.aspose.note.internal.records2.ProxyBase;

public class DocumentContext extends ProxyBase<DocumentSource>
{
    /**
     * Created once per context; every getWriter call on this context returns this same instance.
     */
    private final DigestProvider store = new DigestCache(new Crc32Msb());

    public DocumentContext(DocumentSource context)
    {
        super(context);
    }

    @Override
    public DigestProvider getWriter()
    {
        return store;
    }

}
