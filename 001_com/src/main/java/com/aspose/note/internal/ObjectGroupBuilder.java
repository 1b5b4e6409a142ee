package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.List;

class ObjectGroupBuilder extends CommandBuilderBase<DefaultRevisionProxy> {

    public ObjectGroupBuilder(DefaultRevisionProxy proxy) {
        super(proxy);
    }

    @Override
    protected void build(List<FileNode> nodes) {

        // Order matters: the header group and its context node come first, then one group per
        // section, then the data store reference last.
        this.addHeaderObjects(nodes);
        this.addSectionObjects(nodes);
        this.addRootObject(nodes);
    }

    /**
     * Adds the root object group and its context node.
     *
     * @param nodes
     *            The current filenode collection.
     */
    private void addHeaderObjects(List<FileNode> nodes) {

        // A new key is created on every call, and the context id node added next must carry this
        // same key.
        ObjectHandle key = ObjectHandle.createNew();
        ObjectGroupWriter.addGroupNode(this.proxy, nodes, key, new RootNodeBuilder(this.proxy, key));

        nodes.addItem(new ObjectSpaceContextIdProp(new FileNodeHeader(4L, 24L, (byte) 1, (byte) 0, (byte) 0), key));
    }

    /**
     * Adds an object group for each section.
     *
     * @param nodes The current filenode collection.
     */
    private void addSectionObjects(List<FileNode> nodes) {

        for (ByteArrayWrapper2 section : this.proxy.getProxyContext().getStoreMap().getKeys()) {
            // Each section key combines a copy of the section's bytes with the number 1.
            ObjectHandle key = new ObjectHandle(section.copy(), 1L);
            ObjectGroupWriter.addGroupNode(this.proxy, nodes, key, new PartCommandBuilder(this.proxy, key));
        }
    }

    /**
     * Adds the file data store list reference node.
     *
     * @param nodes The current filenode collection.
     */
    private void addRootObject(List<FileNode> nodes) {

        FileNodeList groups = new DataStoreListVisitor(this.proxy).build();
        // This assumes the data store list has at least one fragment; the referenced block is
        // allocated with the first fragment's size.
        NodePair pair = this.proxy.getParts().createHandle(groups.getItems().get_Item(0).getSize());
        // The node size is 4 plus the pair size; for example, a pair size of 12 gives 16.
        long nodeSize = Casts.castToUInt32((byte) 4, Casts.BYTE) + Casts.castToUInt32(pair.getSize(), Casts.UINT32);

        FileNodeHeader header = new FileNodeHeader(144L, nodeSize, pair.getStpRef().getFormatId(),
                pair.getCbRef().getFormatId(), (byte) 2);
        nodes.addItem(new FileDataStoreListReference(header, pair, groups));
    }
}
