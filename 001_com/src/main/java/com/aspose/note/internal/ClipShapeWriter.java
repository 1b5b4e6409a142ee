/*
 * Gathers the stored revision entries whose file node id is 393224 or 131120, the ids that
 * GroupWriter and DrawingShapeWriter write, and passes them with the given nodes to the proxy's
 * record reader for writing.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.List;

class ClipShapeWriter extends CommandBuilderBase<DefaultRevisionProxy>
{
    public ClipShapeWriter(DefaultRevisionProxy proxy)
    {
        super(proxy);
    }

    @Override
    protected void build(List<FileNode> nodes)
    {
        final RevisionEntry[] clipShapes = this.getClipShapes();
        // No store references are written, so an empty StoreReferenceInfo array goes in, and the
        // store's flag map goes with it.
        this.proxy.getRecordReader().writeAll(nodes, clipShapes, new StoreReferenceInfo[0], this.proxy.getProxyContext().getStore().getFlagMap());
    }

    private RevisionEntry[] getClipShapes()
    {
        List<RevisionEntry> list = new List<RevisionEntry>();
        for (RevisionEntry e : this.proxy.getProxyContext().getStore().getValueMap().getValues())
        {
            if (e.getFileNodeId() == 393224 || e.getFileNodeId() == 131120)
            {
                list.addItem(e);
            }
        }
        return list.toArray(new RevisionEntry[0]);
    }
}
