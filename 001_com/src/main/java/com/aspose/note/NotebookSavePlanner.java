/*
 * Turns a notebook and its save options into a NotebookSaveTask that lists what to write and
 * where. The constructor derives an output directory and a top-level file path from the options'
 * file path, or leaves both null when there is none. plan creates the task and walks the
 * notebook's children. Each Document becomes a SaveOperation. Each nested Notebook either becomes
 * a NotebookSaveEntry or, when flatten is set, has its own children collected into the same task
 * under a name prefix. Every name passes through the single nameFormatter instance.
 */
package com.aspose.note;

import com.aspose.note.internal.FileSystemHelper;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.io.PathHelper;
import com.aspose.note.internal.Casts;

class NotebookSavePlanner {
    private final NameGenerator nameFormatter = new NameGenerator();
    private final Notebook notebook;
    private final NotebookSaveOptions saveOptions;
    private final String outputDirectory;
    private final String outputFilePath;

    public NotebookSavePlanner(Notebook notebook, NotebookSaveOptions saveOptions) {
        this.notebook = notebook;
        this.saveOptions = saveOptions;

        // For example, with a file path of d/book plus an extension, the directory is d, the base
        // name is generated from book, and the output path joins d with that name followed by the
        // save format's type name.
        if (this.saveOptions.getFilePath() != null) {
            this.outputDirectory = FileSystemHelper.getDirectoryName(this.saveOptions.getFilePath());
            String baseName = nameFormatter.generateName(PathHelper.getFileNameWithoutExtension(this.saveOptions.getFilePath()), LicenseHelperEval.decode(new byte[]{}));
            String extension = TypeCodes.getTypeNameSafe(this.saveOptions.getSaveFormat());
            this.outputFilePath = PathHelper.combine(outputDirectory, StringHelper.concat(new String[]{baseName, extension}));
        } else {
            this.outputDirectory = null;
            this.outputFilePath = null;
        }
    }

    public NotebookSaveTask plan() {

        NotebookSaveTask task = new NotebookSaveTask(notebook, outputFilePath, saveOptions);
        collectEntries(task, notebook);
        return task;
    }

    private void collectEntries(NotebookSaveTask oprs, Notebook notebook) {
        collectEntriesRecursive(oprs, notebook, LicenseHelperEval.decode(new byte[0]));
    }

    private void collectEntriesRecursive(NotebookSaveTask task, Notebook notebook, String hierarchy) {

        // Nodes that are neither a Document nor a Notebook add nothing to the task.
        for (INotebookChildNode node : notebook) {
            Document doc = Casts.asType(node, Document.class);
            if (doc != null) {
                // The current hierarchy prefix is passed along, so documents collected from
                // flattened groups are named within their group's prefix.
                String nameId = nameFormatter.generatePrefixedName(doc.getDisplayName(), LicenseHelperEval.decode(new byte[]{}), hierarchy);
                String nodeOutputPath = null;
                // Without an output directory, the entry's path stays null.
                if (this.outputDirectory != null) {
                    // Documents take their extension from getTypeName, while nested notebooks use
                    // getTypeNameSafe.
                    String extension = TypeCodes.getTypeName(this.saveOptions.getSaveFormat());
                    nodeOutputPath = PathHelper.combine(this.outputDirectory, StringHelper.concat(new String[]{nameId, extension}));
                }
                task.getEntries().addItem(new SaveOperation(doc, nodeOutputPath, this.saveOptions.getDocumentSaveOptionsInternal()));
            }
            Notebook sectionGroup = Casts.asType(node, Notebook.class);
            if (sectionGroup != null) {
                String nameId = nameFormatter.generatePrefixedName(sectionGroup.getDisplayName(), LicenseHelperEval.decode(new byte[]{}), hierarchy);
                String nodeOutputPath = null;
                if (this.outputDirectory != null) {
                    String extension = TypeCodes.getTypeNameSafe(this.saveOptions.getSaveFormat());
                    // A nested notebook's path goes one directory deeper: the output directory,
                    // then its name, then a file name built from LicenseHelperEval.decode and the
                    // extension.
                    nodeOutputPath = PathHelper.combine(this.outputDirectory, PathHelper.combine(nameId, StringHelper.concat(new String[]{LicenseHelperEval.decode(new byte[]{}), extension})));
                }
                // With flatten set, the group gets no entry of its own; its children are added to
                // this same task, with a hierarchy prefix built from the group's name.
                if (this.saveOptions.getFlatten())
                    collectEntriesRecursive(task, sectionGroup, StringHelper.concat(new String[]{nameId, LicenseHelperEval.decode(new byte[]{})}));
                else {
                    // Otherwise the whole group becomes a single entry that carries the same save
                    // options.
                    NotebookSaveEntry entry = new NotebookSaveEntry(sectionGroup, nodeOutputPath, this.saveOptions);
                    task.getEntries().addItem(entry);
                }
            }
        }
    }
}
