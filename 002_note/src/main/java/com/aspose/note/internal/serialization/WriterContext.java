package com.aspose.note.internal.serialization;

import com.aspose.note.internal.io.Stream;

public class WriterContext extends SerializerContext
{
    private ShapeXmlWriter writer;

    private Stream output;

    private boolean enabled = false;

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public WriterContext(Stream output)
    {
        this.output = output;
    }

    public ShapeXmlWriter getWriter()
    {
        return writer;
    }

    public WriteSession createWriter()
    {
        // The writer is made once and reused; each call still returns a new WriteSession over the
        // same writer.
        if (writer == null)
            writer = new ShapeXmlWriter(this, output);

        return new WriteSession(this);
    }
}
