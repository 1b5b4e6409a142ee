/*
 * Keeps an ordered list of pages as an Item, passes a visitor to each page in the order the pages
 * were added, and exposes that same list through both enumerator methods.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.content.NodeVisitor;
import com.aspose.note.internal.content.Page;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.IEnumerator;

public class ElementCollection extends Item implements IGenericEnumerable<Page> {
    /**
     * The live list. getItems returns it directly, so callers can change the collection without
     * going through addElement.
     */
    private List<Page> items;


    public ElementCollection() {
        setItems(new List<Page>());
    }

    public List<Page> getItems() {
        return items;
    }

    private void setItems(List<Page> items) {
        this.items = items;
    }


    @Override
    public void accept(NodeVisitor visitor) {
        for (Page child : getItems()) {
            child.accept(visitor);
        }
    }


    public void addElement(Page page) {
        this.getItems().addItem(page);
    }

    @Override
    public IGenericEnumerator<Page> iterator() {
        return this.getItems().iterator();
    }

    /**
     * Untyped enumerator over the same list that iterator walks.
     */
    public IEnumerator getEnumerator() {
        return this.getItems().iterator();
    }
}
