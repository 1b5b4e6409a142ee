/*
 * Appends a group node and then an ObjectSpaceContextIdProp record to the node list. Both are
 * keyed by one freshly created handle, so the context record refers to the group written just
 * before it.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.List;

class PropertyWriter extends CommandBuilderBase<ProxyNodeBuilder>
{
	public PropertyWriter(ProxyNodeBuilder proxy)
	{
		super(proxy);
	}

	@Override
	protected void build(List<FileNode> list)
	{
		writeProperties(list);
	}

	private void writeProperties(List<FileNode> list)
	{
		ObjectHandle dataSpaceId = ObjectHandle.createNew();

		ObjectGroupWriter.addGroupNode(this.proxy, list, dataSpaceId, new ProxyRecordWriter(this.proxy, dataSpaceId));

		list.addItem(new ObjectSpaceContextIdProp(new FileNodeHeader(4, 24, (byte)1, (byte)0, (byte)0), dataSpaceId));
	}
}
