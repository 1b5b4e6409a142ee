/*
 * Registers each object space's revisions in the revision store and attaches the nodes of their
 * object groups. This is the same walk as the loader's revision pass, without file data entries,
 * object mappings or a finish step per space. Each revision is added before its nodes because the
 * store files nodes under its current revision.
 */
package com.aspose.note.internal.reader2;

import com.aspose.note.internal.context.DocumentContext;
import com.aspose.note.internal.data.RevisionData;
import com.aspose.note.internal.data.ObjectGroupData;
import com.aspose.note.internal.layout.ContentNodeInfo;
import com.aspose.note.internal.layout3.LayoutBuilder;
import com.aspose.note.internal.revision.RevisionInfo;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.KeyValuePair;

import java.util.Iterator;
import java.util.List;

public class RevisionStoreReader extends LayoutBuilder
{
    public RevisionStoreReader(DocumentContext context)
    {
        super(context);
    }

    @Override
    public void prepare()
    {
        Iterator entries = getEntries().iterator();
        while (entries.hasNext())
        {
            KeyValuePair entry = (KeyValuePair) entries.next();
            for (RevisionData revisionStoreData : (List<RevisionData>) entry.getValue())
            {
                // The four-argument RevisionInfo sets role 1 here, and the store throws for a
                // revision id that is already registered.
                getRevisionStore().addRevision(new RevisionInfo(
                        (ObjectId) entry.getKey(),
                        revisionStoreData.getRevisionId(),
                        revisionStoreData.getDependentId(),
                        revisionStoreData.getContextId()));

                Iterator groups = revisionStoreData.getObjectGroups().iterator();
                while (groups.hasNext())
                {
                    Iterator nodes = ((ObjectGroupData) groups.next()).getNodes().iterator();
                    while (nodes.hasNext())
                    {
                        ContentNodeInfo nodeInfo = (ContentNodeInfo) nodes.next();

                        // The node goes to the revision added just above, which addRevision made
                        // the store's current revision.
                        getRevisionStore().addNode(nodeInfo);
                    }
                }
            }
        }
    }
}
