package com.aspose.note;

import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;

/**
 * The page history of the Page.
 */
public class PageHistory implements IGenericList<Page> {
    private final IGenericList<Page> items = new List<Page>();

    /**
     * Creates the history of the given page version.
     *
     * @param currentVersion the current page version.
     */
    public PageHistory(Page currentVersion) {
        // The page's own history list is taken over, and the page gets a fresh empty list that
        // this class then fills.
        IGenericList<Page> history = currentVersion.getPageHistory();
        currentVersion.setPageHistory(new List<Page>());
        setCurrent(currentVersion);
        if (history != null) {
            addRange(history);
        }
    }

    /**
     * Returns the current version of the page.
     *
     * @return the current version.
     */
    public Page getCurrent() {
        return current;
    }

    private void setCurrent(Page current) {
        this.current = current;
    }

    private Page current;

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public boolean isReadOnly() {
        return items.isReadOnly();
    }

    @Override
    public Page get_Item(int index) {
        return items.get_Item(index);
    }

    @Override
    public void set_Item(int index, Page value) {
        // The histories of all later versions and of the current page are updated as well.
        prepareHistory(value, index);
        items.set_Item(index, value);
        for (int i = index + 1; i < items.size(); i++) {
            items.get_Item(i).getPageHistory().set_Item(index, value);
        }

        getCurrent().getPageHistory().set_Item(index, value);
    }

    @Override
    public IGenericEnumerator<Page> iterator() {
        return items.iterator();
    }

    @Override
    public boolean containsItem(Page item) {
        return items.containsItem(item);
    }

    @Override
    public int indexOfItem(Page item) {
        return items.indexOfItem(item);
    }

    /**
     * See: {@link #set_Item(int, Page)}.
     */
    @Override
    public void addItem(Page item) {
        insertItem(items.size(), item);
    }

    /**
     * Adds all items to the current page history.
     *
     * @param values the pages to add.
     */
    public void addRange(IGenericEnumerable<Page> values) {
        for (Page value : values) {
            addItem(value);
        }
    }

    /**
     * See: {@link #set_Item(int, Page)}.
     */
    @Override
    public void insertItem(int index, Page item) {
        // The page's own history is set to the items before the index, and then the same insert is
        // repeated in every later version and in the current page.
        prepareHistory(item, index);
        items.insertItem(index, item);
        for (int i = index + 1; i < items.size(); i++) {
            items.get_Item(i).getPageHistory().insertItem(index, item);
        }

        getCurrent().getPageHistory().insertItem(index, item);
    }

    /**
     * See: {@link #set_Item(int, Page)}.
     */
    @Override
    public boolean removeItem(Page item) {
        int index = indexOfItem(item);
        if (index == -1) {
            return false;
        }

        removeAt(index);
        return true;
    }

    /**
     * See: {@link #set_Item(int, Page)}.
     */
    @Override
    public void removeAt(int index) {
        // After the removal, the versions from the index onward had the removed page at that same
        // index in their own histories.
        items.removeAt(index);
        for (int i = index; i < items.size(); i++) {
            items.get_Item(i).getPageHistory().removeAt(index);
        }

        getCurrent().getPageHistory().removeAt(index);
    }

    /**
     * Removes a range from history.
     *
     * @param index the first index to remove.
     * @param count the number of items to remove.
     */
    public void removeRange(int index, int count) {
        // Removing at the same index again and again deletes count items in a row.
        for (int i = 0; i < count; i++) {
            removeAt(index);
        }
    }

    @Override
    public void clear() {
        items.clear();
        getCurrent().getPageHistory().clear();
    }

    @Override
    public void copyToTArray(Page[] array, int arrayIndex) {
        items.copyToTArray(array, arrayIndex);
    }

    /**
     * Prepares and checks input page before it is added to the current history on the {@code count} position.
     *
     * @param page the page version.
     * @param count the position in the history.
     */
    private void prepareHistory(Page page, int count) {
        if (page == null) {
            throw new ArgumentNullException("pageVersion", "The argument cannot be a null reference.");
        }

        // Ensure the document is the same.
        if (page.getDocument() == null) {
            page.setDocument(getCurrent().getDocument());
        }

        if (page.getDocument() != getCurrent().getDocument()) {
            throw new ArgumentException("The page belongs to the other document.");
        }

        // Every version gets the node id of the current page.
        page.setNodeId(getCurrent().getNodeId());

        List<Page> history = new List<Page>();
        for (int j = 0; j < count; j++) {
            history.addItem(items.get_Item(j));
        }

        page.setPageHistory(history);
    }
}
