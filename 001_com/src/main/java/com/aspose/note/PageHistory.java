/*
 * Keeps an ordered list of earlier versions of the current page and keeps several lists in step
 * with it. Entry i carries, as its own history, the entries before it. The current page's history
 * mirrors the whole list. Every insert or replace goes through prepareItem. It adopts the current
 * page's document when the entry has none, rejects an entry from another document, copies the
 * current node id onto it, and rebuilds its prefix history.
 */
package com.aspose.note;

import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;

public class PageHistory implements IGenericList<Page>
{
	private final IGenericList<Page> items = new List<Page>();
	private Page currentPage;

	public PageHistory(Page page)
	{
		IGenericList<Page> srcHistory = page.getPageHistory();
		// The page's history is emptied before setCurrentPage and addRange because each insert
		// also appends to getCurrent().getPageHistory(). Without the reset, the old entries would
		// appear twice. The current page must also be set first, since prepareItem reads it.
		page.setPageHistory(new List<Page>());
		setCurrentPage(page);
		if (srcHistory != null)
		{
			this.addRange(srcHistory);
		}
	}

	public Page getCurrent()
	{
		return currentPage;
	}

	private void setCurrentPage(Page value)
	{
		currentPage = value;
	}

	public int size()
	{
		return items.size();
	}

	public boolean isReadOnly()
	{
		return items.isReadOnly();
	}

	public Page get_Item(int index)
	{
		return items.get_Item(index);
	}

	public void set_Item(int index, Page value)
	{
		prepareItem(value, index);
		items.set_Item(index, value);

		// Later entries hold this position in their own prefix histories. For example, replacing
		// index 1 in a four-entry list also updates entries 2 and 3.
		for (int i = index + 1; i < items.size(); i++)
		{
			(items.get_Item(i).getPageHistory()).set_Item(index, value);
		}
		(getCurrent().getPageHistory()).set_Item(index, value);
	}

	public IGenericEnumerator<Page> iterator()
	{
		return items.iterator();
	}

	public boolean containsItem(Page item)
	{
		return items.containsItem(item);
	}

	public int indexOfItem(Page item)
	{
		return items.indexOfItem(item);
	}

	public void addItem(Page item)
	{
		this.insertItem(items.size(), item);
	}

	public void addRange(IGenericEnumerable<Page> values)
	{
		for (Page value : values)
		{
			this.addItem(value);
		}
	}

	public void insertItem(int index, Page item)
	{
		prepareItem(item, index);
		items.insertItem(index, item);

		// Each entry after the insertion point gains the new item at the same index in its own
		// history.
		for (int i = index + 1; i < items.size(); i++)
		{
			(items.get_Item(i).getPageHistory()).insertItem(index, item);
		}
		(getCurrent().getPageHistory()).insertItem(index, item);
	}

	public boolean removeItem(Page item)
	{
		int index = items.indexOfItem(item);
		if (index == -1)
		{
			return false;
		}

		this.removeAt(index);
		return true;
	}

	public void removeAt(int index)
	{
		items.removeAt(index);

		// The loop starts at index, not index + 1, because the entry that followed the removed one
		// has shifted down into that slot.
		for (int i = index; i < items.size(); i++)
		{
			(items.get_Item(i).getPageHistory()).removeAt(index);
		}
		(getCurrent().getPageHistory()).removeAt(index);
	}

	public void removeRange(int index, int count)
	{
		// Removing at the same index count times works because each removal shifts the next entry
		// into that slot.
		for (int i = 0; i < count; i++)
		{
			this.removeAt(index);
		}
	}

	public void clear()
	{
		items.clear();
		(getCurrent().getPageHistory()).clear();
	}

	public void copyToTArray(Page[] array, int arrayIndex)
	{
		items.copyToTArray(array, arrayIndex);
	}

	private void prepareItem(Page page, int index)
	{
		if (page == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		if (page.getDocument() == null)
		{
			page.setDocument(getCurrent().getDocument());
		}
		if (page.getDocument() != getCurrent().getDocument())
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		page.setNodeId(getCurrent().getNodeId());
		IGenericList<Page> pageHistory = new List<Page>();
		// The prefix is a fresh list of the entries before index. For example, index 2 receives
		// entries 0 and 1.
		for (int i = 0; i < index; i++)
		{
			pageHistory.addItem(items.get_Item(i));
		}

		page.setPageHistory(pageHistory);
	}
}
