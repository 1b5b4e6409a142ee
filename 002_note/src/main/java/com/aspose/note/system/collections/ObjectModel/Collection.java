/*
 * Wraps an IGenericList and forwards each operation to it, with appends routed through insertItem
 * and indexed writes through the protected setItem so a subclass can intercept them. The passed
 * list is kept by reference, not copied, so both holders see the same changes. getICollection and
 * getIList give non-generic views over the same items, sharing one lazily resolved sync root.
 */
package com.aspose.note.system.collections.ObjectModel;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.ICollection;
import com.aspose.note.system.collections.IEnumerator;
import com.aspose.note.system.collections.IList;
import com.aspose.note.system.exceptions.ArgumentNullException;

public class Collection<T> implements IGenericList<T> {
    private IGenericList<T> items;

    /**
     * The default constructor sets this from the new List at once; when built from a caller's list
     * it stays null until resolveSyncRoot fills it.
     */
    private Object syncRoot;

    private final Object syncLock = new Object();

    public Collection() {
        List<T> list = new List<T>();
        this.syncRoot = list.getSyncRoot();
        this.items = list;
    }

    public Collection(IGenericList<T> list) {
        if (list == null) {
            throw new ArgumentNullException("list");
        }

        this.items = list;
    }

    public void addItem(T item) {
        // Appending is an insert at the current count, e.g. with 3 items the new one goes to index
        // 3, so an override of insertItem also covers addItem.
        this.insertItem(this.items.size(), item);
    }

    public void clear() {
        this.items.clear();
    }

    public boolean containsItem(T item) {
        return this.items.containsItem(item);
    }

    public void copyToTArray(T[] array, int arrayIndex) {
        this.items.copyToTArray(array, arrayIndex);
    }

    public IGenericEnumerator<T> iterator() {
        return this.items.iterator();
    }

    protected IGenericList<T> get_Items() {
        return this.items;
    }

    public boolean removeItem(T item) {
        // An item not found gives -1 and a false result with no change; otherwise the index goes
        // through removeAt, so an override of removeAt also sees these removals.
        int index = this.indexOfItem(item);
        if (index == -1) {
            return false;
        }

        this.removeAt(index);
        return true;
    }

    public int indexOfItem(T item) {
        return this.items.indexOfItem(item);
    }

    public void insertItem(int index, T item) {
        this.items.insertItem(index, item);
    }

    public void removeAt(int index) {
        this.items.removeAt(index);
    }

    public int size() {
        return this.items.size();
    }

    public T get_Item(int index) {
        return this.items.get_Item(index);
    }

    public void set_Item(int index, T value) {
        setItem(index, value);
    }

    protected void setItem(int index, T value) {
        this.items.set_Item(index, value);

    }

    public boolean isReadOnly() {
        return this.items.isReadOnly();
    }

    public Object getSyncRoot() {
        return this.resolveSyncRoot();
    }

    private Object resolveSyncRoot() {
        // If the wrapped list is an ICollection, its own sync root is reused so callers lock the
        // same object as users of that list; otherwise a private object is made.
        if (this.syncRoot == null) {
            ICollection collection = Casts.as(this.items, ICollection.class);
            if (collection != null) {
                this.syncRoot = collection.getSyncRoot();
            } else {
                // Creation happens under syncLock with a second null check, so two racing first
                // callers cannot each install a different object.
                synchronized (syncLock) {
                    if (this.syncRoot == null) {
                        this.syncRoot = new Object();
                    }
                }
            }
        }

        return this.syncRoot;
    }

    public ICollection getICollection() {
        return new ICollection() {
            public int size() {
                return items.size();
            }

            public boolean isSynchronized() {
                return false;
            }

            public Object getSyncRoot() {
                return resolveSyncRoot();
            }

            public void copyTo(ArrayConverter array, int index) {
                // The array is cast through Object[]; the T[] step is erased, so only an Object
                // array is required here.
                items.copyToTArray((T[]) (Object[]) ArrayConverter.unwrap(array), index);
            }

            public IGenericEnumerator iterator() {
                return items.iterator();
            }
        };
    }

    public IList getIList() {
        return new IList() {
            public boolean isFixedSize() {
                return false;
            }

            public boolean isReadOnly() {
                return items.isReadOnly();
            }

            public Object get_Item(int index) {
                return items.get_Item(index);
            }

            public void set_Item(int index, Object value) {
                // The (T) cast is erased at run time, so a value of the wrong type is not rejected
                // at this point.
                items.set_Item(index, (T)value);
            }

            public int addItem(Object value) {
                // The count before the add is returned as the new index, e.g. 4 for a list of 4
                // items; the add goes straight to the wrapped list, not through insertItem.
                int insertIndex = items.size();
                items.addItem((T)value);
                return insertIndex;
            }

            public void removeItem(Object value) {
                items.removeItem((T)value);
            }

            public void insertItem(int index, Object value) {
                items.insertItem(index, (T)value);
            }

            public void removeAt(int index) {
                items.removeAt(index);
            }

            public void clear() {
                items.clear();
            }

            public boolean contains(Object value) {
                return items.containsItem((T)value);
            }

            public int indexOf(Object value) {
                return items.indexOfItem((T)value);
            }

            public int size() {
                return items.size();
            }

            public boolean isSynchronized() {
                return false;
            }

            public Object getSyncRoot() {
                return resolveSyncRoot();
            }

            public void copyTo(ArrayConverter array, int index) {
                // Unlike the ICollection view, this copy goes through Collection.copyToTArray,
                // which then forwards to the wrapped list.
                Collection.this.copyToTArray((T[]) (Object[]) ArrayConverter.unwrap(array), index);
            }

            public IGenericEnumerator iterator() {
                return items.iterator();
            }
        };
    }
}
