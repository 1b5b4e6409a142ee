/*
 * A dictionary wrapper that creates values on first read: get_Item looks up the key and, when it
 * is absent, asks the factory for a value, stores it and returns it. Every other member forwards
 * to the inner Dictionary, and the untyped interface methods cast their arguments to the key,
 * value or pair types. Values come either from a factory the caller supplies or from a class's
 * no-argument constructor.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.IGenericDictionary;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.collections.Generic.KeyValuePair;

import java.lang.reflect.Constructor;
import java.util.Arrays;

public class LazyDictionary<TKey, TValue> implements IGenericDictionary {
    private final Dictionary<TKey, TValue> dictionary;

    /**
     * Called from get_Item, with the key, each time that key is missing; set_Item and addItem
     * never use it.
     */
    private final CollectionHelper.Factory<TKey, TValue> factory;

    public LazyDictionary(CollectionHelper.Factory<TKey, TValue> factory) {
        this.factory = factory;
        dictionary = new Dictionary<>();
    }

    /**
     * Each missing key gets a new instance of the type, and the key itself is ignored.
     */
    public LazyDictionary(final Class<TValue> type) {
        this(new CollectionHelper.Factory<TKey, TValue>() {
            @Override
            public TValue create(TKey key) {
                // getDeclaredConstructors includes non-public constructors, and setAccessible lets
                // a private no-argument one be called; any failure is rethrown as a
                // RuntimeException.
                Constructor<TValue>[] cs = (Constructor<TValue>[]) type.getDeclaredConstructors();
                Constructor<TValue> c = (Constructor<TValue>) CollectionHelper.find(Arrays.asList(cs), new NoArgConstructorFilter());
                try {
                    c.setAccessible(true);
                    return c.newInstance();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    @Override
    public final boolean containsKey(Object key) {
        return dictionary.containsKey((TKey) key);
    }


    @Override
    public final void addItem(Object key, Object value) {
        dictionary.addItem((TKey) key, (TValue) value);
    }


    @Override
    public final boolean removeItemByKey(Object key) {
        return dictionary.removeItemByKey((TKey) key);
    }

    @Override
    public final boolean tryGetValue(Object key, Object[] val) {
        // val must be an array of at least one element; the value that is found is written into
        // slot 0.
        return dictionary.tryGetValue((TKey) key, (TValue[]) val);
    }


    @Override
    public final Object get_Item(Object key) {

        Object[] valRef = new Object[]{null};
        // A key stored with a null value still counts as present, so that null is returned and not
        // replaced.
        boolean containsKey = tryGetValue(key, valRef);
        TValue val = (TValue) valRef[0];
        if (containsKey) {
            return val;
        } else {
            val = this.factory.create((TKey) key);
        }
        // addItem rather than set_Item is used because the key is known to be absent at this
        // point.
        addItem(key, val);
        return val;
    }

    @Override
    public final void set_Item(Object key, Object val) {
        dictionary.set_Item((TKey) key, (TValue) val);
    }


    @Override
    public final IGenericCollection<TKey> getKeys() {
        return dictionary.getKeys();
    }

    @Override
    public final IGenericCollection<TValue> getValues() {
        return dictionary.getValues();
    }


    @Override
    public final IGenericEnumerator<KeyValuePair<TKey, TValue>> iterator() {
        return dictionary.iterator();
    }


    @Override
    public final void clear() {
        dictionary.clear();
    }

    public boolean containsPair(KeyValuePair<TKey, TValue> pair) {
        return dictionary.containsItem(pair);
    }

    public void copyPairsTo(KeyValuePair<TKey, TValue>[] pairs, int i) {
        dictionary.copyToTArray(pairs, i);
    }

    public boolean removePair(KeyValuePair<TKey, TValue> pair) {
        return dictionary.removeItem(pair);
    }


    @Override
    public final int size() {
        return dictionary.size();
    }


    @Override
    public final boolean isReadOnly() {
        return dictionary.isReadOnly();
    }

    public void addPair(KeyValuePair<TKey, TValue> pair) {
        dictionary.addItem(pair);
    }

    @Override
    public boolean removeItem(Object o) {
        // Casts to KeyValuePair, so passing any other non-null type throws ClassCastException.
        return removePair((KeyValuePair) o);
    }

    @Override
    public void copyToTArray(Object[] os, int i) {
        copyPairsTo((KeyValuePair[]) os, i);
    }

    @Override
    public boolean containsItem(Object o) {
        return containsPair((KeyValuePair) o);
    }

    @Override
    public void addItem(Object o) {
        addPair((KeyValuePair) o);
    }
}
