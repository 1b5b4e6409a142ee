/*
 * Decides where each HTML export output goes on disk and what name the page uses to refer to it.
 * The constructor derives the document directory and a resource folder named after the file. Each
 * visit resolves the target's bare file name into that folder or into the document directory,
 * opens a FileOutputStream there, and sets the target's stream and output id. Each location is
 * prepared once, on the first resolve that needs it. The opened streams are handed to the targets,
 * and this class never closes them.
 */
package com.aspose.note.internal.html;

import com.aspose.note.internal.foundation.IoHelper;
import com.aspose.note.internal.io.PathHelper;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.util.CommonHelper;

import java.io.FileOutputStream;
import java.io.IOException;

public class HtmlFileExporter implements IWriterVisitor, ITextVisitor, IHeadingVisitor, IImageVisitor {
    private String documentDirectory;
    private String resourcePath;
    private String resourceFolderName;
    private boolean resourcesPrepared;
    private boolean directoryPrepared;
    private boolean embedResources;

    public HtmlFileExporter(String filename, boolean embedResources) {
        // Example: for /out/report.html, documentDirectory is /out, resourceFolderName is
        // report_files and resourcePath is /out/report_files.
        filename = PathHelper.getFullPath(filename);
        this.embedResources = embedResources;
        documentDirectory = PathHelper.getDirectoryName(filename);
        resourceFolderName = StringFormatter.format("{0}_files", new Object[]{PathHelper.getFileNameWithoutExtension(filename)});
        resourcePath = PathHelper.combine(documentDirectory, resourceFolderName);
    }

    @Override
    public final void visit(ExportOutput target) {
        // Only the file-name part of the output name is kept, so any directories in it are
        // dropped. The id becomes folder-relative, for example report_files/style.css.
        ResourcePath resource = resolveResource(PathHelper.getFileName(target.getOutputName())).copy();
        target.setStream(openOutputStream(resource.getPath()));
        target.setOutputId(resource.getName());
    }

    @Override
    public final void visit(HtmlHeadingNode target) {
        ResourcePath resource = resolveResource(PathHelper.getFileName(target.getOutputName())).copy();
        target.setStream(openOutputStream(resource.getPath()));
        target.setOutputId(resource.getName());
    }

    @Override
    public final void visit(HtmlTextNode target) {
        ResourcePath resource = resolveResource(PathHelper.getFileName(target.getOutputName())).copy();
        target.setStream(openOutputStream(resource.getPath()));
        // Text outputs keep their own output name as the id unless resources are embedded, in
        // which case the folder-relative name is used. The file is written to the resource folder
        // either way.
        target.setOutputId(embedResources ? resource.getName() : target.getOutputName());
    }

    @Override
    public final void visit(HtmlImageNode target) {
        // Images go into the document directory, not the resource folder, and their id is the
        // directory-combined path. A stream already set on the target is kept, and no file is
        // opened for it.
        ResourcePath resource = resolveDocument(PathHelper.getFileName(target.getOutputName())).copy();
        if (target.getStream() == null)
            target.setStream(openOutputStream(resource.getPath()));
        target.setOutputId(resource.getName());
    }

    private void clearResources() {
        if (!resourcesPrepared) {
            // The resource folder lies inside the document directory, so preparing it also marks
            // the document directory as done. Both flags are set before the directory call, so a
            // failing call is not retried by later resolves.
            directoryPrepared = true;
            resourcesPrepared = true;
            // "x" is a placeholder file name inside the folder to prepare
            CommonHelper.ensureParentDirectory(PathHelper.combine(resourcePath, "x"));
        }
    }

    private void clearDocumentDirectory() {
        if (!directoryPrepared) {
            directoryPrepared = true;
            CommonHelper.ensureParentDirectory(PathHelper.combine(documentDirectory, "x"));
        }
    }

    private ResourcePath resolveResource(String resourceName) {
        clearResources();
        String path = PathHelper.combine(resourcePath, resourceName);
        String name = PathHelper.combine(resourceFolderName, resourceName);
        ResourcePath resource = new ResourcePath();
        resource.setPath(PathHelper.getFullPath(path));
        resource.setName(name);
        return resource;
    }

    private ResourcePath resolveDocument(String resourceName) {
        clearDocumentDirectory();
        String path = PathHelper.combine(documentDirectory, resourceName);
        ResourcePath resource = new ResourcePath();
        resource.setPath(PathHelper.getFullPath(path));
        resource.setName(path);
        return resource;
    }

    /**
     * FileOutputStream creation runs through IoHelper.execute. An existing file at the path is
     * opened for overwriting, not appending.
     */
    private FileOutputStream openOutputStream(final String path) {
        return IoHelper.execute(new IoHelper.IoCallable<FileOutputStream>() {
            public FileOutputStream open() throws IOException {
                return new FileOutputStream(path);
            }

            @Override
            public FileOutputStream call() throws IOException {
                return open();
            }
        });
    }

    /**
     * Pairs a file-system path with the name the browser uses; copy gives a separate instance
     * holding the same two strings.
     */
    private static class ResourcePath {
        // path to resource in file system.
        private String path;

        // resource name in browser.
        private String name;

        public ResourcePath() {
        }

        public final String getPath() {
            return path;
        }

        public final void setPath(String value) {
            path = value;
        }

        public final String getName() {
            return name;
        }

        public final void setName(String value) {
            name = value;
        }

        public void copyTo(ResourcePath target) {
            target.path = path;
            target.name = name;
        }

        public ResourcePath copy() {
            ResourcePath copied = new ResourcePath();
            copyTo(copied);
            return copied;
        }

        @Override
        public Object clone() {
            return copy();
        }

        @Override
        public boolean equals(Object obj) {
            if (ReflectionHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ReflectionHelper.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof ResourcePath)) {
                return false;
            }
            return matches((ResourcePath) obj);
        }

        public static boolean areEqual(ResourcePath left, ResourcePath right) {
            return left.equals(right);
        }

        private boolean matches(ResourcePath other) {
            return true;
        }
    }
}
