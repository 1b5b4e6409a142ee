/*
 * Reads layout nodes out of decoded FileData for the tree builder and the record handlers. Each
 * read looks up the object info for a handle, checks its node kind and asks the RecordFactory to
 * build the Drawable. Success is reported through a one-element array. readPages turns an object
 * mapping into one ConversionContext per page revision: every referenced revision, or only the
 * mapping target, depending on includeSubnodes. A file container that can't be found yields a
 * ParseResult that carries an error, not an exception.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.ParsingErrorInfo;
import com.aspose.note.internal.fileformat.FileData;
import com.aspose.note.internal.fileformat.ObjectMapping;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.Generic.Queue;

import java.util.Arrays;

class NodeSource implements INodeSource
{
	private final FileData hierarchy;
	private final RecordFactory nodeCache;
	private final boolean includeSubnodes;

	public NodeSource()
	{
		this(null, null, false);
	}

	public NodeSource(FileData hierarchy, RecordFactory nodeCache, boolean includeSubnodes)
	{
		this.hierarchy = hierarchy;
		this.nodeCache = nodeCache;
		this.includeSubnodes = includeSubnodes;
	}
	
	@Override
	public Iterable<ObjectId> getChildIds()
	{
		return this.hierarchy.getObjects();
	}

	@Override
	public IGenericList<Drawable> readNodes(Queue<ObjectId> nodeQueue, ObjectId containerId,
		long count, long... types)
	{
		// count is treated as unsigned 32-bit. Reading stops after count handles or once the queue
		// is empty, and a handle whose kind doesn't match is still dequeued but dropped. Example:
		// count 3 with two queued handles, one of them matching, returns one node.
		List<Drawable> resultList = new List<Drawable>((int) count);

		for (int i = 0; i < (count & 0xffffffffL) && nodeQueue.size() > 0; i++)
		{
			Drawable[] node = {null};
			if (this.tryReadNodeOfKind(nodeQueue.dequeue(), node, containerId, types))
			{
				resultList.addItem(node[0]);
			}
		}

		return resultList;
	}

	public final List<ConversionContext> readPages(ObjectId pageId)
	{
		// pageId is expected to be a key of the mappings, because the result is used directly.
		ObjectMapping mapping = this.hierarchy.getMappings().get(pageId);
		ObjectId mainPage = mapping.getTarget();
		Iterable<ObjectId> pages = this.includeSubnodes ? mapping.getReferences() : Arrays.asList(mainPage);

		List<ConversionContext> result = new List<ConversionContext>();
		for (ObjectId page : pages)
		{
			GroupContainer[] containerNodePage = {null};
			StyleProperties[] styleNodePage = {null};
			Dimension[] frameNodePage = {null};
			ParagraphProperties2[] paragraphNodePage = {null};
			// The manifest, metadata and page nodes are required, and a missing one throws an
			// unsupported-format error; only the revision metadata falls back to a default
			// Dimension.
			if (!tryReadNodeById(NodeTypeIds.PAGE_MANIFEST_NODE, containerNodePage, page))
			{
				throw ExceptionFactory.newUnsupportedFormat("Page manifest node is missed.");
			}

			// Any of these three kinds is accepted as page metadata, including conflict page
			// metadata.
			if (!tryReadNodeByIds(Arrays.asList(NodeTypeIds.PAGE_META_DATA, 131134L, NodeTypeIds.CONFLICT_PAGE_META_DATA), styleNodePage, page))
			{
				throw ExceptionFactory.newUnsupportedFormat("Page metadata node is missed.");
			}

			if (!tryReadNodeById(NodeTypeIds.REVISION_META_DATA, frameNodePage, page))
			{
				frameNodePage[0] = Dimension.createDefault();
			}

			if (!tryReadNodeById(NodeTypeIds.PAGE_NODE, paragraphNodePage, page))
			{
				throw ExceptionFactory.newUnsupportedFormat("Page node is missed.");
			}

			ConversionContext conversionContext = new ConversionContext(pageId,
				page, containerNodePage[0], styleNodePage[0], frameNodePage[0], paragraphNodePage[0],
				mainPage == page);
			// Seeds the context's visited set with the ids returned by the manifest's getMiddle.
			conversionContext.addAllVisited(containerNodePage[0].getMiddle());
			result.add(conversionContext);
		}

		return result;
	}

	@Override
	public ParseResult readFileContainer(ObjectId objectId)
	{
		ParseResult[] record = {null};
		boolean found = this.hierarchy.tryGetObject(objectId, record);
		ParseResult foundRecord = record[0];
		if (found)
		{
			return foundRecord;
		}

		// Returns a ParseResult that carries the requested handle and an error message, so callers
		// always receive a result.
		ParsingErrorInfo parsingErrorInfo = new ParsingErrorInfo();
		parsingErrorInfo.setMessage("File container wasn't found!");
		ParseResult parseResult = new ParseResult();
		parseResult.setHandle(objectId);
		parseResult.setError(parsingErrorInfo);
		return parseResult;
	}

	@Override
	public boolean tryReadContainerNode(ObjectId nodeHandle, ObjectId containerHandle,
		ParagraphStyleObject[] paragraphStyle)
	{
		ContentNodeInfo elementInfo = this.hierarchy.getObjectInfo(nodeHandle, containerHandle);

		// Only nodes whose position equals the paragraph-style kind are parsed; a null style from
		// the reader counts as failure.
		if (elementInfo != null && elementInfo.getPosition() == NodeTypeIds.PARAGRAPH_STYLE_OBJECT_OR_FOR_TEXT)
		{
			paragraphStyle[0] = new ParagraphStyleObjectReader(elementInfo, this).parseStyle();
			return !(paragraphStyle[0] == null);
		}

		return false;
	}

	@Override
	public boolean tryReadNodeOfKind(ObjectId nodeHandle, Drawable[] element,
		ObjectId containerHandle, long... types)
	{
		ContentNodeInfo elementInfo = this.hierarchy.getObjectInfo(nodeHandle, containerHandle);

		// The node's position is matched against the requested kinds; a null from createRecord
		// also reports false.
		if ((elementInfo != null) && (CollectionHelper.contains(types, elementInfo.getPosition())))
		{
			element[0] = this.nodeCache.createRecord(this, elementInfo, containerHandle);

			return !(element[0] == null);
		}

		return false;
	}

	private <T extends Drawable> boolean tryReadNodeByIds(Iterable<Long> nodeIds, Drawable[] element,
		ObjectId objectId)
	{
		// The kind filter here is applied by getObjectInfos, and the object id also serves as the
		// container handle passed to createRecord.
		ContentNodeInfo elementInfo = this.hierarchy.getObjectInfos(nodeIds, objectId);

		if (elementInfo != null)
		{
			element[0] = this.nodeCache.createRecord(this, elementInfo, objectId);

			return !(element[0] == null);
		}

		return false;
	}

	private <T extends Drawable> boolean tryReadNodeById(long nodeId, Drawable[] element, ObjectId objectId)
	{
		return tryReadNodeByIds(Arrays.asList(nodeId), element, objectId);
	}

	@Override
	public IGenericList getPages(ObjectId objectId)
	{
		return this.readPages(objectId);
	}
}
