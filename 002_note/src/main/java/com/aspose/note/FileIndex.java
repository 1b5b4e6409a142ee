/*
 * Builds, when it is constructed, a map from file identity Guid to FileEntry for the files next to
 * and just below a given path, and then answers lookups by Guid. Each candidate file goes through
 * the NodeTransformer, which fills in its kind and identity. The map is filled once, in the
 * constructor, and is never changed afterwards. FileIndexNodeFactory uses convert to turn a stored
 * child Guid back into a file.
 */
package com.aspose.note;

import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.io.Directory;
import com.aspose.note.internal.io.PathHelper;
import com.aspose.note.internal.layout.ExceptionFactory;
import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.exceptions.IO.IOException;

class FileIndex implements NodeConverter {

    private final NotebookLoadOptions loadOptions;
    private final String directory;
    private final NodeTransformer loader;
    /**
     * Keyed by identity Guid; scanDirectory makes sure each key occurs at most once.
     */
    private final Dictionary<Guid, FileEntry> entries = new Dictionary<>();

    public FileIndex(String directory, NotebookLoadOptions loadOptions, NodeTransformer loader) {
        this.directory = directory;
        this.loadOptions = loadOptions;
        this.loader = loader;
        this.scanDirectory();
    }

    @Override
    public FileEntry convert(Guid entryId) {
        // One-slot out-parameter for tryGetValue; it stays null when the id is not indexed, so
        // convert returns null for unknown ids.
        FileEntry[] entries = {null};
        this.entries.tryGetValue(entryId, entries);
        return entries[0];
    }

    // Indexes .one files of the notebook folder and .onetoc2 files of its subfolders by file identity.
    private void scanDirectory() {
        // With deferred loading the index stays empty, so convert returns null for every id.
        if (this.loadOptions.getDeferredLoading()) return;
        if (StringFormatter.isNullOrEmpty(this.directory)) return;
        // The root is the parent of the given path; for example, a full path ending in
        // "nb/Notebook.onetoc2" gives the "nb" folder.
        String rootDirectory = PathHelper.getDirectoryName(PathHelper.getFullPath(this.directory));
        if (StringFormatter.isNullOrEmpty(rootDirectory)) return;
        List<String> fileInfos = new List<>();
        for (String file : Directory.getFiles(rootDirectory, "*.one")) {
            // The exact extension check keeps only files whose extension is exactly ".one",
            // dropping any file with a longer extension that the pattern may also list.
            if (".one".equals(PathHelper.getExtension(file))) {
                fileInfos.addItem(file);
            }
        }
        // Only the folders listed here are searched for ".onetoc2" files; a file of that kind in
        // the root itself is not added.
        String[] directories = Directory.getDirectories(rootDirectory);
        for (String directory : directories) {
            fileInfos.addRange(ArrayFactory.toEnumerable(Directory.getFiles(directory, "*.onetoc2")));
        }
        for (String item : fileInfos) {
            try {
                // A null result means the loader did not recognize the file's header, so the file
                // is skipped.
                FileEntry entry = this.loader.transform(new FileEntry(item));
                if (entry == null) {
                    continue;
                }
                // A second file with an already indexed identity is rejected with a file-corrupted
                // exception that names both files.
                if (this.entries.containsKey(entry.getGuid())) {
                    throw ExceptionFactory.newFileCorrupted(StringFormatter.format(CultureInfo.getInvariantCulture(),
                            "File identity GUID must be unique: Files \"{0}\" and \"{1}\" share the same identifier.",
                            new Object[]{PathHelper.getFileName(entry.getPath()),
                            PathHelper.getFileName(this.entries.get_Item(entry.getGuid()).getPath())}));
                }
                // A file that fails with an IOException is left out of the index, and the scan
                // goes on with the next file.
                this.entries.addItem(entry.getGuid(), entry);
            } catch (IOException ignored) {
            }
        }
    }
}
