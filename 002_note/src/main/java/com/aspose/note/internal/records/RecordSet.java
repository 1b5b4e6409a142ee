package com.aspose.note.internal.records;

import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A file node list: the fragments it is stored in, in order. Iterating gives the nodes of all
 * fragments, fragment after fragment.
 */
public class RecordSet implements Iterable<VisitableNode>
{
	private final List<ObjectList> lists;

	public RecordSet()
	{
		this(new List<ObjectList>());
	}

	public RecordSet(List<ObjectList> lists)
	{
		// The list is kept, not copied, so builders that append to it change this set.
		this.lists = lists;
	}

	/**
	 * The fragments; builders append to this list.
	 */
	public List<ObjectList> getLists()
	{
		return lists;
	}

	public List<ObjectList> getChildren()
	{
		return lists;
	}

	public IGenericList<ObjectList> getItems()
	{
		return lists;
	}

	/**
	 * The nodes of all fragments in stored order.
	 */
	public java.util.List<VisitableNode> getNodes()
	{
		// Builds a new list on every call; a list already returned does not see later appends.
		java.util.List<VisitableNode> nodes = new ArrayList<VisitableNode>();
		for (ObjectList list : lists)
		{
			for (VisitableNode node : list.getItems())
			{
				nodes.add(node);
			}
		}
		return nodes;
	}

	@Override
	public Iterator<VisitableNode> iterator()
	{
		// Iterates over a snapshot, so changing the fragments during iteration does not break it.
		return getNodes().iterator();
	}

	public boolean isEqualTo(RecordSet other)
	{
		// Fragments are compared pairwise. The same nodes split into fragments differently count
		// as unequal.
		if (other == null || other.lists.size() != lists.size())
		{
			return false;
		}
		for (int i = 0; i < lists.size(); i++)
		{
			if (!lists.get_Item(i).sameAs(other.lists.get_Item(i)))
			{
				return false;
			}
		}
		return true;
	}
}
