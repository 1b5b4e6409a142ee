package com.aspose.note.internal.foundation;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

/**
 * Represents a collection of key/value pairs, organized by keys. Keys are integer values.
 */
public class SortedIntObjectList implements Cloneable
{
    /**
     * Invariant: keys[0..count) are strictly ascending with no duplicates, and values[i] belongs
     * to keys[i]. Both arrays always have the same length, which is the capacity.
     */
    private int[] keys;
    private Object[] values;
    private int count;

    private static final int DEFAULT_CAPACITY = 16;

    /**
     * Initializes a new instance of the {@link SortedIntObjectList} class that is empty and has the default initial capacity.
     */
    public SortedIntObjectList()
    {
        // A new list starts with 16 slots. Slots at or past count are not part of the list.
        this.keys = new int[DEFAULT_CAPACITY];
        this.values = new Object[DEFAULT_CAPACITY];
    }

    /**
     * Initializes a new instance of the {@link SortedIntObjectList} class that is empty and has the specified initial capacity.
     *
     * @param initialCapacity
     *            The initial number of elements that the {@link SortedIntObjectList} can contain.
     */
    public SortedIntObjectList(int initialCapacity)
    {
        if (initialCapacity < 0)
        {
            throw new ArgumentOutOfRangeException("initialCapacity");
        }
        this.keys = new int[initialCapacity];
        this.values = new Object[initialCapacity];
    }

    /**
     * Adds an element with the specified key and value into the {@link SortedIntObjectList}.
     *
     * @param key
     *            The key of the element to add.
     * @param value
     *            The value of the element to add. The value can be null.
     */
    public void add(int key, Object value)
    {
        // Only the first count slots are searched, because slots beyond them are outside the
        // sorted range.
        int i = ArrayHelper.binarySearch(this.keys, 0, this.count, key);

        if (i >= 0)
        {
            // Unlike put, add never overwrites, so an existing key is an error.
            throw new ArgumentException("duplicate");
        }
        // ~i turns the negative search result back into the insertion point, which keeps the keys
        // in order.
        this.insert(~i, key, value);
    }

    /**
     * Gets or sets the number of elements that the {@link SortedIntObjectList} can contain.
     *
     * @return The number of elements that the {@link SortedIntObjectList} can contain.
     */
    public int getCapacity()
    {
        return ArrayConverter.fromJava(this.keys).getLength();
    }

    public void setCapacity(int value)
    {
        // Asking for the current length does nothing and keeps the existing arrays.
        if (value != ArrayConverter.fromJava(this.keys).getLength())
        {
            // Shrinking below count would drop live entries.
            if (value < this.count)
            {
                throw new ArgumentOutOfRangeException("value");
            }
            // A capacity of 0 is only reachable when count is 0. It resets to 16 slots instead of
            // allocating empty arrays.
            if (value > 0)
            {
                int[] tempKeys = new int[value];
                Object[] tempValues = new Object[value];
                // Only live entries are copied, and the new slots keep their default 0/null.
                if (this.count > 0)
                {
                    ArrayConverter.copy(ArrayConverter.fromJava(this.keys), 0, ArrayConverter.fromJava(tempKeys), 0, this.count);
                    ArrayConverter.copy(ArrayConverter.fromJava((Object) this.values), 0, ArrayConverter.fromJava((Object) tempValues), 0, this.count);
                }
                this.keys = tempKeys;
                this.values = tempValues;
            }
            else
            {
                this.keys = new int[DEFAULT_CAPACITY];
                this.values = new Object[DEFAULT_CAPACITY];
            }
        }
    }

    /**
     * Gets the number of key-and-value pairs contained in the {@link SortedIntObjectList}.
     *
     * @return The number of key-and-value pairs contained in the {@link SortedIntObjectList}.
     */
    public int getCount()
    {
        return this.count;
    }

    /**
     * Removes all elements from the {@link SortedIntObjectList}.
     */
    public void clear()
    {
        // Clearing also shrinks any grown capacity back to 16.
        this.count = 0;
        this.keys = new int[DEFAULT_CAPACITY];
        this.values = new Object[DEFAULT_CAPACITY];
    }

    /**
     * Creates an empty copy of the {@link SortedIntObjectList} with the same capacity.
     *
     * @return An empty copy of the {@link SortedIntObjectList}.
     */
    public SortedIntObjectList copy()
    {
        // The shallow clone would share the arrays, so fresh ones of the same length replace them.
        // The capacity is kept but the contents are not.
        SortedIntObjectList myClone = (SortedIntObjectList) this.cloneShallow();
        myClone.count = 0;
        myClone.keys = new int[ArrayConverter.fromJava(this.keys).getLength()];
        myClone.values = new Object[ArrayConverter.fromJava((Object) this.values).getLength()];
        return myClone;
    }

    /**
     * Determines whether the {@link SortedIntObjectList} contains a specific key.
     *
     * @param key
     *            The key to locate in the {@link SortedIntObjectList}.
     * @return true if the {@link SortedIntObjectList} contains an element with the specified key; otherwise, false.
     */
    public boolean containsKey(int key)
    {
        return this.indexOfKey(key) >= 0;
    }

    /**
     * Same as containsKey.
     */
    public boolean hasKey(int key)
    {
        return this.indexOfKey(key) >= 0;
    }

    /**
     * Determines whether the {@link SortedIntObjectList} contains a specific value.
     *
     * @param value
     *            The value to locate in the {@link SortedIntObjectList}. The value can be null.
     * @return true if the {@link SortedIntObjectList} contains an element with the specified value; otherwise, false.
     */
    public boolean containsValue(Object value)
    {
        return this.indexOfValue(value) >= 0;
    }

    private void ensureCapacity(int min)
    {
        // Capacity doubles, or starts at 16 from a zero-length array. For example, a full 16-slot
        // list grows to 32, and min wins only when it is larger.
        int newCapacity = ArrayConverter.fromJava(this.keys).getLength() == 0 ? DEFAULT_CAPACITY : ArrayConverter.fromJava(this.keys).getLength() * 2;
        if (newCapacity < min)
        {
            newCapacity = min;
        }
        this.setCapacity(newCapacity);
    }

    /**
     * Gets the value at the specified index of the {@link SortedIntObjectList}.
     *
     * @param index
     *            The zero-based index of the value to get.
     * @return The value of the element at the specified index of the {@link SortedIntObjectList}.
     */
    public Object getValue(int index)
    {
        if (index < 0 || index >= this.count)
        {
            throw new ArgumentOutOfRangeException("index");
        }
        return this.values[index];
    }

    /**
     * Gets the key at the specified index of the {@link SortedIntObjectList}.
     *
     * @param index
     *            The zero-based index of the key to get.
     * @return The key of the element at the specified index of the {@link SortedIntObjectList}.
     */
    public int getKey(int index)
    {
        if (index < 0 || index >= this.count)
        {
            throw new ArgumentOutOfRangeException("index");
        }
        return this.keys[index];
    }

    /**
     * Gets an element from the {@link SortedIntObjectList} with a specific key.
     *
     * @param key
     *            The key of the element to get.
     * @return The element in the {@link SortedIntObjectList} with the specified key; or null if the key does not exist.
     */
    public Object get(int key)
    {
        int i = this.indexOfKey(key);
        // A missing key and a key stored with a null value both return null. Use containsKey to
        // tell them apart.
        return (i >= 0) ? this.values[i] : null;
    }

    /**
     * Adds an element with a specified key and a value to the {@link SortedIntObjectList} if the key does not exist, or modifies the value of the
     * element if the key exists.
     *
     * @param key
     *            The key of the element to set.
     * @param value
     *            The value of the element to add or to modify. The value can be null.
     */
    public void put(int key, Object value) {
        // An existing key keeps its position and count, and only the value changes.
        int i = ArrayHelper.binarySearch(this.keys, 0, this.count, key);
        if (i >= 0) {
            this.values[i] = value;
        } else {
            this.insert(~i, key, value);
        }
    }

    /**
     * Returns the index of an element with a specific key from the {@link SortedIntObjectList}.
     *
     * @param key
     *            The key of the element with the index to return.
     * @return The index of the element with the specified key, if the key is found; otherwise, -1.
     */
    public int indexOfKey(int key)
    {
        int i = ArrayHelper.binarySearch(this.keys, 0, this.count, key);
        if (i < 0)
        {
            return -1;
        }
        return i;
    }

    /**
     * Returns the index of an element with a specific value from the {@link SortedIntObjectList}.
     *
     * @param value
     *            The value of the element with the index to return. The value can be null.
     * @return The index of the element with the specified value, if the value is found; otherwise, -1.
     */
    public int indexOfValue(Object value)
    {
        // Only the first count values are searched, so cleared slots never match null.
        return ArrayConverter.indexOf(this.values, value, 0, this.count);
    }

    private void insert(int index, int key, Object value)
    {
        // The arrays grow only when full, which leaves room for at least one more entry.
        if (this.count == ArrayConverter.fromJava(this.keys).getLength())
        {
            this.ensureCapacity(this.count + 1);
        }
        // The tail shifts right by one to open the slot. For example, inserting 7 into keys
        // [2,5,9] puts it at index 2 and moves 9 to slot 3.
        if (index < this.count)
        {
            ArrayConverter.copy(ArrayConverter.fromJava(this.keys), index, ArrayConverter.fromJava(this.keys), index + 1, this.count - index);
            ArrayConverter.copy(ArrayConverter.fromJava((Object) this.values), index, ArrayConverter.fromJava((Object) this.values), index + 1, this.count - index);
        }
        this.keys[index] = key;
        this.values[index] = value;
        this.count += 1;
    }

    /**
     * Removes the element at the specified index of the {@link SortedIntObjectList}.
     *
     * @param index
     *            The zero-based index of the element to remove.
     */
    public void removeAt(int index)
    {
        if (index < 0 || index >= this.count)
        {
            throw new ArgumentOutOfRangeException("index");
        }
        // count is decremented first, so count - index is the number of entries after the removed
        // one.
        this.count -= 1;
        if (index < this.count)
        {
            ArrayConverter.copy(ArrayConverter.fromJava(this.keys), index + 1, ArrayConverter.fromJava(this.keys), index, this.count - index);
            ArrayConverter.copy(ArrayConverter.fromJava((Object) this.values), index + 1, ArrayConverter.fromJava((Object) this.values), index, this.count - index);
        }
        // The vacated last slot is reset so the array no longer holds the removed value.
        this.keys[this.count] = 0;
        this.values[this.count] = null;
    }

    /**
     * Removes the element with the specified key from the {@link SortedIntObjectList}.
     *
     * @param key
     *            The key of the element to remove.
     */
    public void remove(int key)
    {
        // A missing key is ignored without an error.
        int i = this.indexOfKey(key);
        if (i >= 0)
        {
            this.removeAt(i);
        }
    }

    /**
     * Sets the value at a specific index of the {@link SortedIntObjectList}.
     *
     * @param index
     *            The zero-based index for which the value must be set.
     * @param value
     *            The value to set. The value can be null.
     */
    public void setValue(int index, Object value)
    {
        if (index < 0 || index >= this.count)
        {
            throw new ArgumentOutOfRangeException("index");
        }
        this.values[index] = value;
    }

    /**
     * Sets the capacity to the actual number of elements in the {@link SortedIntObjectList}.
     */
    public void trimToSize()
    {
        // On an empty list this ends up with 16 slots, not 0, because setCapacity maps 0 to the
        // default.
        this.setCapacity(this.count);
    }

    /**
     * Creates a shallow copy of this object.
     *
     * @return A reference to the new copy.
     */
    protected Object cloneShallow()
    {
        // The class implements Cloneable, so the checked exception is only rethrown unchecked.
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

}
