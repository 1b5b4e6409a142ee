/*
 * Routes saved CSS, images, fonts and pages to files next to an output file. Resources go into a
 * folder named after the output file with a _files suffix, and pages go into the output file's
 * directory. Each callback builds a path and URI, opens a file stream on that path and stores both
 * on the event args. Two flags shared across calls make each directory get created at most once
 * per instance.
 */
package com.aspose.note;

import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.io.Paths;
import com.aspose.note.internal.foundation.SafeExecutor;
import com.aspose.note.internal.io.Directory;

import java.io.FileOutputStream;
import java.io.IOException;

class ResourceSavingCallback implements ICssSavingCallback, IFontSavingCallback, IImageSavingCallback, IPageSavingCallback {
    private String outputFile;
    private String outputDirectory;
    private String resourceFolder;
    /**
     * These flags are set once the matching directory has been requested, so Directory.create runs
     * at most once for each.
     */
    private boolean resourceDirCreated;
    private boolean outputDirCreated;
    private boolean saveFontsAsFiles;

    public ResourceSavingCallback(String fileName, boolean saveFontsAsFiles) {
        // For a name that resolves to /work/out/report.html, outputFile holds the directory
        // /work/out, resourceFolder is report_files, and outputDirectory is
        // /work/out/report_files.
        String fullPath = Paths.getFullPath(fileName);
        this.saveFontsAsFiles = saveFontsAsFiles;
        this.outputFile = Paths.getDirectoryName(fullPath);
        this.resourceFolder = StringFormatter.format("{0}_files", Paths.getFileNameWithoutExtension(fullPath));
        this.outputDirectory = Paths.combine(this.outputFile, this.resourceFolder);
    }

    @Override
    public final void cssSaving(CssSavingArgs e) {
        // Only the file-name part of the requested name is kept, so any folder in it is dropped.
        // The URI is folder-relative, such as report_files/style.css.
        ResourceEntry entry = createResourceEntry(Paths.getFileName(e.getFileName())).duplicate();
        e.setStream(openOutputStream(entry.getPath()));
        e.setUri(entry.getUri());
    }

    @Override
    public final void imageSaving(ImageSavingArgs e) {
        ResourceEntry entry = createResourceEntry(Paths.getFileName(e.getFileName())).duplicate();
        e.setStream(openOutputStream(entry.getPath()));
        e.setUri(entry.getUri());
    }

    @Override
    public final void fontSaving(FontSavingArgs e) {
        ResourceEntry entry = createResourceEntry(Paths.getFileName(e.getFileName())).duplicate();
        e.setStream(openOutputStream(entry.getPath()));
        // Fonts saved as files are linked by their folder-relative URI. Otherwise the URI stays as
        // the name the args arrived with.
        e.setUri(this.saveFontsAsFiles ? entry.getUri() : e.getFileName());
    }

    @Override
    public final void pageSaving(PageSavingArgs e) {
        ResourceEntry entry = createPageEntry(Paths.getFileName(e.getFileName())).duplicate();
        // A stream already supplied on the args is kept, and a file is opened only when none was
        // set.
        if (e.getStream() == null) {
            e.setStream(openOutputStream(entry.getPath()));
        }

        e.setUri(entry.getUri());
    }

    private void createResourceDirectory() {
        // Sets both flags because the resource folder lies inside the output directory, so a later
        // page entry does not create that directory again.
        if (!this.resourceDirCreated) {
            this.outputDirCreated = true;
            this.resourceDirCreated = true;
            Directory.create(Paths.combine(this.outputDirectory, "x"));
        }
    }

    private void createOutputDirectory() {
        if (!this.outputDirCreated) {
            this.outputDirCreated = true;
            Directory.create(Paths.combine(this.outputFile, "x"));
        }
    }

    private ResourceEntry createResourceEntry(String fileName) {
        this.createResourceDirectory();
        String path = Paths.combine(this.outputDirectory, fileName);
        String uri = Paths.combine(this.resourceFolder, fileName);
        ResourceEntry entry = new ResourceEntry();
        entry.setPath(Paths.getFullPath(path));
        entry.setUri(uri);
        return entry;
    }

    private ResourceEntry createPageEntry(String fileName) {
        this.createOutputDirectory();
        String path = Paths.combine(this.outputFile, fileName);
        ResourceEntry entry = new ResourceEntry();
        entry.setPath(Paths.getFullPath(path));
        // Unlike resource entries, the page URI is the combined directory path rather than a
        // folder-relative one.
        entry.setUri(path);
        return entry;
    }

    /**
     * FileOutputStream creates the file or truncates an existing one. The stream is handed to the
     * args and is not closed here.
     */
    private FileOutputStream openOutputStream(String path) {
        return (FileOutputStream) SafeExecutor.execute(new SafeExecutor.Action() {
            public FileOutputStream open() throws IOException {
                return new FileOutputStream(path);
            }
            @Override
            public Object invoke() throws IOException {
                return open();
            }
        });
    }
    private static class ResourceEntry {
        private String path;
        private String uri;

        public ResourceEntry() {
        }

        public final String getPath() {
            return this.path;
        }

        public final void setPath(String value) {
            this.path = value;
        }

        public final String getUri() {
            return this.uri;
        }

        public final void setUri(String value) {
            this.uri = value;
        }

        public void copyTo(ResourceSavingCallback.ResourceEntry target) {
            target.path = this.path;
            target.uri = this.uri;
        }

        /**
         * duplicate gives each caller a separate entry with the same path and uri, and clone
         * delegates to it.
         */
        public ResourceSavingCallback.ResourceEntry duplicate() {
            ResourceSavingCallback.ResourceEntry obj = new ResourceSavingCallback.ResourceEntry();
            this.copyTo(obj);
            return obj;
        }

        @Override
        public Object clone() {
            return this.duplicate();
        }

        private boolean matches(ResourceSavingCallback.ResourceEntry other) {
            return true;
        }

        @Override
        public boolean equals(Object obj) {
            if (ReflectionHelper.referenceEquals(null, obj)) {
                return false;
            } else if (ReflectionHelper.referenceEquals(this, obj)) {
                return true;
            } else if (!(obj instanceof ResourceSavingCallback.ResourceEntry)) {
                return false;
            } else {
                ResourceSavingCallback.ResourceEntry entry = (ResourceSavingCallback.ResourceEntry)obj;
                return this.matches(entry);
            }
        }

        public static boolean areEqual(ResourceSavingCallback.ResourceEntry obj1, ResourceSavingCallback.ResourceEntry obj2) {
            return obj1.equals(obj2);
        }


    }
}
