/*
 * Builds a map from guid to NodeReference once, in the constructor, covering the files beside the
 * notebook file and in its subfolders, and answers findEntry lookups from that map. Each candidate
 * file is opened and handed to the EntryTransformer, which returns the reference with its guid
 * set, or null to skip the file. Every stream that was opened is disposed in a finally block.
 * Files that fail with IOException are skipped, and a second file with an already indexed guid
 * raises a corrupted-file exception.
 */
package com.aspose.note;

import com.aspose.note.internal.ByteArrayWrapper2;
import com.aspose.note.internal.ExceptionFactory;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.io.Directory;
import com.aspose.note.internal.io.FileSystem;
import com.aspose.note.internal.io.Path;
import com.aspose.note.internal.io.StreamHandle;
import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.exceptions.IO.IOException;

/**
 * Indexes by guid the entries found in the notebook folder and its subfolders.
 */
class EntryIndex implements EntryLookup
{
    private final NotebookLoadOptions loader;
    private final EntryTransformer    entryReader;
    /**
     * The map stays empty when loading is deferred or no file path is set, and findEntry then
     * returns null for every id.
     */
    private final Dictionary<ByteArrayWrapper2, NodeReference> entries = new Dictionary<ByteArrayWrapper2, NodeReference>();

    public EntryIndex(NotebookLoadOptions loader, EntryTransformer entryReader)
    {
        this.loader = loader;
        this.entryReader = entryReader;
        loadEntries();
    }

    @Override
    public NodeReference findEntry(ByteArrayWrapper2 id)
    {
        // tryGetValue writes the found reference into this one-slot array. The slot starts as
        // null, which is what a guid with no entry returns.
        NodeReference[] result = new NodeReference[]{null};
        this.entries.tryGetValue(id.copy(), result);
        return result[0];
    }

    private void loadEntries()
    {
        // Nothing is indexed when loading is deferred or no path is given. The guard order lets a
        // deferred load skip path resolution entirely.
        if (this.loader.getDeferredLoading()) return;
        if (this.loader.getFilePath() == null) return;

        String notebookFolder = Path.getDirectoryName(Path.getFullPath(this.loader.getFilePath()));
        if (StringHelper.isNullOrEmpty(notebookFolder)) return;

        List<String> entryNames = new List<String>();
        // Files directly in the notebook folder must pass both the search pattern and the
        // extension comparison below.
        for (String tmp : Directory.getFiles(notebookFolder, StringDecoder.decode(new byte[]{})))
        {
            if (StringDecoder.decode(new byte[]{}).equals(Path.getExtension(tmp)))
            {
                entryNames.addItem(tmp);
            }
        }

        // Each subfolder contributes the files that Directory.getFiles returns for the same search
        // pattern.
        for (String tmp : Directory.getDirectories(notebookFolder))
        {
            entryNames.addRange(ArrayConverter.toList(Directory.getFiles(tmp, StringDecoder.decode(new byte[]{}))));
        }

        for (String entryName : entryNames)
        {
            try
            {
                // The stream is disposed in the finally below whether transform succeeds, returns
                // null or throws.
                StreamHandle stream = FileSystem.open(entryName, 3, 1);

                try
                {
                    NodeReference namedEntry = this.entryReader.transform(new NodeReference(entryName), stream);
                    if (namedEntry != null)
                    {
                        // checking for guid duplicate
                        if (this.entries.containsKey(namedEntry.getGuid().copy()))
                        {
                            throw ExceptionFactory.createCorruptedWithMessage(
                                StringHelper.format(
                                    CultureInfo.getCurrent(),
                                    StringDecoder.decode(new byte[]{}),
                                    new Object[]{Path.getFileName(namedEntry.getPath()), Path.getFileName(this.entries.get_Item(namedEntry.getGuid().copy()).getPath())}));
                        }
                        else // success
                        {
                            this.entries.addItem(namedEntry.getGuid().copy(), namedEntry);
                        }
                    }
                }
                finally
                {
                    if (stream != null)
                    {
                        stream.dispose();
                    }
                }
            }
            catch (IOException ex)
            {
                // unreadable entries are skipped
            }
        }
    }
}
