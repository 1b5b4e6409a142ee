/*
 * Static entry points for saving a notebook to a file path or to an output stream. Each overload
 * funnels into the stream-and-options overload, which hands the work to the saver that
 * EvaluationResolver.resolve returns for a new NotebookSaverFactory. When no format is given, path
 * overloads choose it from the file extension, and stream overloads use format code 7.
 */
package com.aspose.note;

import com.aspose.note.internal.EvaluationResolver;
import com.aspose.note.internal.FileSystemHelper;
import com.aspose.note.internal.io.PathHelper;

import java.io.FileOutputStream;

class NotebookWriter {
    public static void save(Notebook notebook, String notebookPath) throws java.io.IOException {
        save(notebook, notebookPath, TypeCodes.getTypeCode(PathHelper.getExtension(notebookPath)));
    }

    public static void save(Notebook notebook, java.io.OutputStream notebookStream) throws java.io.IOException {
        save(notebook, notebookStream, 7);
    }

    public static void save(Notebook notebook, String notebookPath, int exportTarget) throws java.io.IOException {
        save(notebook, notebookPath, NotebookSaveOptions.fromFormat(exportTarget));
    }

    public static void save(Notebook notebook, java.io.OutputStream notebookStream, int exportTarget) throws java.io.IOException {
        save(notebook, notebookStream, NotebookSaveOptions.fromFormat(exportTarget));
    }

    public static void save(Notebook notebook, String notebookPath, NotebookSaveOptions saveOptions) throws java.io.IOException {

        FileSystemHelper.checkFilePath(notebookPath);
        // Passing false as the append flag truncates any existing file. The finally block closes
        // the stream even when saving throws.
        FileOutputStream notebookStream = new FileOutputStream(PathHelper.getFullPath(notebookPath), false);
        try {
            // This modifies the caller's options object so that it carries the target path for the
            // rest of the save.
            saveOptions.setFilePath(notebookPath);
            save(notebook, notebookStream, saveOptions);
        } finally {
            notebookStream.close();
        }
    }

    public static void save(Notebook notebook, java.io.OutputStream notebookStream, NotebookSaveOptions saveOptions) throws java.io.IOException {
        new EvaluationResolver().resolve(new NotebookSaverFactory()).save(notebook, notebookStream, saveOptions);
    }
}
