package com.aspose.note.internal.serialization;

import com.aspose.note.internal.io.ByteStream;

public class WriterContext extends SerializerContext
{
    private ShapeXmlWriter writer;

    private ByteStream output;

    private boolean enabled = false;

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public WriterContext(ByteStream output)
    {
        this.output = output;
    }

    public ShapeXmlWriter getWriter()
    {
        return writer;
    }

    public ApsShapeWriter createWriter()
    {
        // The writer is made once and reused; each call still returns a new ApsShapeWriter over the
        // same writer.
        if (writer == null)
            writer = new ShapeXmlWriter(this, output);

        return new ApsShapeWriter(this);
    }
}
