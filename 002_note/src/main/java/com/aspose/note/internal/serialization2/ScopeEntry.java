package com.aspose.note.internal.serialization2;

import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.serialization.ElementSerializer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One element met while reading: its name, attributes and text, the data elements inside it,
 * and the items that serializers rebuilt from the elements inside it (kept under their element
 * names, in document order).
 */
public class ScopeEntry {
    private final String name;
    private final ElementSerializer serializer;
    private final ScopeKind kind;
    /**
     * A linked map keeps the attributes in document order; setting a name again replaces its
     * value.
     */
    private final Map<String, String> attributes = new LinkedHashMap<String, String>();
    private final List<ScopeEntry> children = new ArrayList<ScopeEntry>();
    /**
     * itemNames and items are parallel lists: the name at an index belongs to the item at the same
     * index, and addItem adds to both.
     */
    private final List<String> itemNames = new ArrayList<String>();
    private final List<Item> items = new ArrayList<Item>();
    /**
     * Null until setText is called.
     */
    private String text;

    public ScopeEntry(String name, ElementSerializer serializer, ScopeKind kind) {
        this.name = name;
        this.serializer = serializer;
        this.kind = kind;
    }

    public ScopeEntry(String name, ScopeKind kind) {
        // A scope made this way has no serializer, so hasSerializer is false.
        this(name, null, kind);
    }

    public String getName() {
        return name;
    }

    public ElementSerializer getSerializer() {
        return serializer;
    }

    public boolean hasSerializer() {
        return serializer != null;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public boolean hasAttributes() {
        return !attributes.isEmpty();
    }

    /** The attribute's value, or null when the element has no such attribute. */
    public String getAttribute(String attributeName) {
        return attributes.get(attributeName);
    }

    public void setAttribute(String attributeName, String value) {
        attributes.put(attributeName, value);
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value;
    }

    public void addScope(ScopeEntry child) {
        children.add(child);
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    public List<ScopeEntry> getChildren() {
        // The live list is returned; changing it changes this scope.
        return children;
    }

    /** The first data element of that name, or null. */
    public ScopeEntry findChild(String childName) {
        for (ScopeEntry child : children) {
            if (child.getName().equals(childName)) {
                return child;
            }
        }
        return null;
    }

    public List<ScopeEntry> findChildren(String childName) {
        // Returns an empty list, never null, when no child has that name.
        List<ScopeEntry> found = new ArrayList<ScopeEntry>();
        for (ScopeEntry child : children) {
            if (child.getName().equals(childName)) {
                found.add(child);
            }
        }
        return found;
    }

    public void addItem(String elementName, Item item) {
        itemNames.add(elementName);
        items.add(item);
    }

    public boolean hasItems() {
        return !items.isEmpty();
    }

    public List<Item> getItems() {
        return items;
    }

    /** The first item rebuilt from an element of that name, or null. */
    public Item findItem(String elementName) {
        // With several items of one name, the first in document order is returned.
        int index = itemNames.indexOf(elementName);
        return index < 0 ? null : items.get(index);
    }

    /** True when an item was rebuilt inside this element, e.g. the shape a Clip element wraps. */
    public boolean hasNode() {
        // The same test as hasItems.
        return !items.isEmpty();
    }

    public Item getNode() {
        // The first item in document order, or null when none was rebuilt.
        return items.isEmpty() ? null : items.get(0);
    }

    public void dispose() {
        // The content is cleared, but the name, serializer and kind are final and stay.
        attributes.clear();
        children.clear();
        itemNames.clear();
        items.clear();
        text = null;
    }
}
