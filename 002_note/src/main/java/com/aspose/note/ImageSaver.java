/*
 * Saves a Document as an image: both constructors pass the document, the target stream or file
 * path and the options straight to ImageSaveOperation.
 */
package com.aspose.note;

import java.io.FileNotFoundException;
import java.io.OutputStream;

class ImageSaver extends ImageSaveOperation
{
    public ImageSaver(Document doc, OutputStream stream,
                      ImageSaveOptions options)
    {
        super(doc, stream, options);
    }

    public ImageSaver(Document doc, String file,
                      ImageSaveOptions options)
            throws FileNotFoundException
    {
        super(doc, file, options);
    }
}
