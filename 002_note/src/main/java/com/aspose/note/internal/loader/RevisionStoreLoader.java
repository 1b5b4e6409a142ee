/*
 * Feeds the revision data reachable through the builder's entries into the revision store and the
 * context, then adds the document's object mappings to the context as stored blocks. Each entry
 * pairs an object space id with a list of revisions. Every revision is registered before its
 * nodes, so those nodes attach to it as the store's current revision. File data entries become
 * references in the context, and finishRevision runs once per object space after all of its
 * revisions.
 */
package com.aspose.note.internal.loader;

import com.aspose.note.internal.context.DocumentContext;
import com.aspose.note.internal.data.FileDataEntry;
import com.aspose.note.internal.data.ObjectGroupData;
import com.aspose.note.internal.data.RevisionData;
import com.aspose.note.internal.layout.ContentNodeInfo;
import com.aspose.note.internal.layout.PropertyValueReader;
import com.aspose.note.internal.layout2.Handle;
import com.aspose.note.internal.layout3.LayoutBuilder;
import com.aspose.note.internal.revision.RevisionInfo;
import com.aspose.note.internal.storage.StorageValue;
import com.aspose.note.internal.store.FileDataReference;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.store.StoredBlock;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.KeyValuePair;

import java.util.Iterator;
import java.util.List;

public class RevisionStoreLoader extends LayoutBuilder
{
    public RevisionStoreLoader(DocumentContext context)
    {
        super(context);
    }

    @Override
    protected void prepare()
    {
        loadRevisions();
        loadRevisionMappings();
    }

    private void loadRevisions()
    {
        Iterator entries = getEntries().iterator();
        while (entries.hasNext())
        {
            KeyValuePair entry = (KeyValuePair) entries.next();
            for (RevisionData revisionStoreData : (List<RevisionData>) entry.getValue())
            {
                // The four-argument RevisionInfo sets role 1, so a revision whose context is the
                // store's default or version-history context becomes the root of its object space.
                // addRevision also makes it current and throws for a revision id it has seen
                // before.
                getRevisionStore().addRevision(
                        new RevisionInfo(
                                (ObjectId) entry.getKey(),
                                revisionStoreData.getRevisionId(),
                                revisionStoreData.getDependentId(),
                                revisionStoreData.getContextId()));

                Iterator groups = revisionStoreData.getObjectGroups().iterator();
                while (groups.hasNext())
                {
                    ObjectGroupData group = (ObjectGroupData) groups.next();
                    Iterator nodes = group.getNodes().iterator();
                    while (nodes.hasNext())
                    {
                        ContentNodeInfo nodeInfo = (ContentNodeInfo) nodes.next();

                        // addNode files the node under the store's current revision, which is the
                        // one added just above. Revision.addNode throws if the node's secondary
                        // handle is not this entry's object space id.
                        getRevisionStore().addNode(nodeInfo);
                    }

                    // The group's file data entries become references in the context, not nodes of
                    // the revision.
                    loadNodes(group.getFileDataEntries());
                }
            }

            // Runs once per object space, after every revision in the entry's list has been
            // loaded.
            finishRevision((ObjectId) entry.getKey());
        }
    }

    private void loadRevisionMappings()
    {
        for (KeyValuePair entry : getDocumentContext().getObjectMappings())
        {
            // Each mapping key is wrapped in a handle and stored together with the raw data of its
            // storage value.
            getContext().add(new StoredBlock(new Handle((ObjectId) entry.getKey()), ((StorageValue) entry.getValue()).getData()));
        }
    }

    private void loadNodes(IGenericEnumerable<FileDataEntry> nodes)
    {
        for (FileDataEntry node : nodes)
        {
            // A null encoded name is stored as the empty string rather than null; a non-null one
            // is read as an ANSI string.
            getContext().add(new FileDataReference(
                    node.getId(),
                    node.getReference(),
                    new Handle(node.getObjectId()),
                    node.getEncodedName() != null
                            ? PropertyValueReader.readAnsiString(node.getEncodedName())
                            : StringFormatter.EMPTY
            ));
        }
    }
}
