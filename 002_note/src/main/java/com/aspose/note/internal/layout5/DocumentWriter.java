/*
 * Turns a DocumentSource into a ChunkDescriptor by running it through a new context and pipeline,
 * then writes the chunks to the stream.
 */
package com.aspose.note.internal.layout5;

import com.aspose.note.internal.binformat.ChunkDescriptor;

import java.io.IOException;
import java.io.OutputStream;

public class DocumentWriter
{
    public static void write(OutputStream stream, DocumentSource source) throws IOException
    {
        // Building finishes before any byte is written, so an exception while building leaves the
        // stream untouched.
        ChunkDescriptor document = buildDocument(source);
        document.writeTo(stream);
    }

    private static ChunkDescriptor buildDocument(DocumentSource source)
    {
        DocumentContext context = new DocumentContext(source);
        ContextPipeline pipeline = new ContextPipeline(context);
        return pipeline.build();
    }
}
