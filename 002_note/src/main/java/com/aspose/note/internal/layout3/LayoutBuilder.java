/*
 * The base for builders that fill a fresh RevisionStore and FileDataStore from a DocumentContext
 * and package the result as FileData. Subclasses implement prepare, and buildLayout always runs it
 * first. After that, buildLayout wraps an item-layout header, the collected child keys, the store,
 * the object mappings and the context in a FileDataWrapper. The helpers read the context's nodes,
 * grouping them by key or listing each node's children.
 */
package com.aspose.note.internal.layout3;

import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.data.RevisionData;
import com.aspose.note.internal.graph.GraphNode;
import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.fileformat.FileData;
import com.aspose.note.internal.fileformat.FileDataStore;
import com.aspose.note.internal.fileformat.FileDataWrapper;
import com.aspose.note.internal.fileformat.ObjectGraph;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.layout.LazyDictionary;
import com.aspose.note.internal.layout.PropertyValueReader;
import com.aspose.note.internal.context.DocumentContext;
import com.aspose.note.internal.revision.RevisionStore;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.store.StoreConstants;
import com.aspose.note.system.collections.Generic.IGenericDictionary;
import com.aspose.note.system.collections.ObjectModel.ReadOnlyCollection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class LayoutBuilder extends ObjectGraph<FileDataStore>
{
	private final DocumentContext documentContext;

	protected LayoutBuilder(DocumentContext context)
	{
		// Each builder gets its own RevisionStore (version ID_VERSION_1) and FileDataStore, so
		// prepare fills stores that no other builder shares.
		super(new RevisionStore(StoreConstants.ID_VERSION_1), new FileDataStore());
		this.documentContext = context;
	}

	protected final DocumentContext getDocumentContext()
	{
		return documentContext;
	}

	protected abstract void prepare();

	/**
	 * The revision store the subclasses fill in prepare (ObjectGraph's store).
	 */
	protected final RevisionStore getRevisionStore()
	{
		return getStore();
	}

	/**
	 * Each object space id of the file with its revisions, in read order.
	 */
	protected final IGenericDictionary<ObjectId, List<RevisionData>> getEntries()
	{
		return getDocumentContext().getEntries();
	}

	/**
	 * Called after all revisions of an object space are added: maps the space to its revisions.
	 */
	protected final void finishRevision(ObjectId objectSpaceId)
	{
		collectRelated(objectSpaceId);
	}

	/**
	 * Runs prepare and returns the file data built from what it filled in.
	 */
	public final FileData toFileData()
	{
		// Each call reruns prepare against the same stores rather than against a fresh pair.
		return buildLayout();
	}

	public final FileData buildLayout()
	{
		prepare();
		// The arguments are evaluated only after prepare returns, so the child keys, store and
		// mappings reflect what prepare filled in.
		return new FileDataWrapper(createItemLayout(StoreConstants.ITEM_LAYOUT_ID.copy()), collectChildKeys(), getStore(),
			getObjectMappings(), getContext());
	}

	protected final com.aspose.note.internal.store.ObjectHeader createItemLayout(Guid itemId)
	{
		Property connectionProperty = getDocumentContext().getOptions().getConnectionProperty();
		// Without a connection property, the third field is an empty Guid; otherwise it is the
		// property's bytes. The fourth field is always an empty Guid.
		return new com.aspose.note.internal.store.ObjectHeader(itemId, StoreConstants.LAYOUT_FORMAT_ID.copy(),
			(connectionProperty == null) ? Guid.EMPTY.copy() : PropertyValueReader.readBytes(connectionProperty),
			Guid.EMPTY.copy());
	}

	protected final IGenericDictionary<ObjectId, List<GraphNode>> groupItemsByKey()
	{
		// The factory returns a new empty ArrayList for each key, and the loop below appends to
		// that list.
		IGenericDictionary<ObjectId, List<GraphNode>> items = new LazyDictionary<ObjectId, List<GraphNode>>(
			new CollectionHelper.Func<ObjectId, List<GraphNode>>()
			{
				@Override
				public List<GraphNode> invoke(ObjectId key)
				{
					return new ArrayList<GraphNode>();
				}
			});

		// Nodes that share a key land in one list in getValues order. For example, A (key k1), B
		// (k2) and C (k1) give k1 → [A, C] and k2 → [B].
		for (GraphNode item : getDocumentContext().getNodes().getValues())
		{
			items.get_Item(item.getKey()).add(item);
		}
		return items;
	}

	protected final Collection<ObjectId> collectChildKeys()
	{
		final DocumentContext context = getDocumentContext();
		CollectionHelper.Mapper<ObjectId, Collection<ObjectId>> generator = new CollectionHelper.Mapper<ObjectId, Collection<ObjectId>>()
		{
			@Override
			public Collection<ObjectId> map(ObjectId key)
			{
				// The read-only children collection is copied into a list presized to its size, so
				// the result can be modified without touching the node.
				ReadOnlyCollection<ObjectId> children = context.getNodes().get_Item(key).getChildren();
				ArrayList<ObjectId> childKeys = new ArrayList<ObjectId>(children.size());
				for (ObjectId child : children)
				{
					childKeys.add(child);
				}
				return childKeys;
			}
		};
		// The mapper defines only how one key becomes its child keys; which keys it is applied to
		// is left to collectRelatedWith.
		return collectRelatedWith(generator);
	}
}
