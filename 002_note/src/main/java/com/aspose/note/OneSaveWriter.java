/*
 * Save operation that serializes the document through save(), turns the result into content,
 * exports it with the options' document password and writes the bytes to the output stream. The
 * constructors only forward to the base class.
 */
package com.aspose.note;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

class OneSaveWriter extends ImageSaveOperationBase<OneSaveOptions> {
    public OneSaveWriter(Document document, OutputStream outputStream, OneSaveOptions fileOptions) {
        super(document, outputStream, fileOptions);
    }


    public OneSaveWriter(Document document, String fileName, OneSaveOptions fileOptions)
            throws FileNotFoundException {
        super(document, fileName, fileOptions);
    }

    @Override
    public void writeImage() throws IOException {
        save(getDocument())
                .toContent()
                .export(getOptions().getDocumentPassword())
                .writeTo(getOutputStream());
    }
}
