/*
 * Provides static helpers for comparing, searching, filtering, counting and converting the
 * project's generic collections, Java iterables and primitive arrays. The equality helpers share
 * one order of checks: the same reference (including both null) is equal, then exactly one null is
 * unequal, then sizes, then element by element. The enumerator-based queries dispose their
 * enumerator when done, so early returns do not skip cleanup.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.DeepCloneable;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.Predicate;
import com.aspose.note.system.collections.BitArray;
import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.EqualityComparer;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.IGenericDictionary;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.KeyValuePair;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.ICollection;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.InvalidOperationException;

import java.util.ArrayList;
import java.util.Iterator;

public class CollectionHelper {

    /**
     * Two collections are equal only when they have the same size and their elements match
     * pairwise, in enumeration order, under the default equality comparer. The same elements in a
     * different order are not equal.
     */
    public static <T> boolean equalsCollections(IGenericCollection<T> collection1, IGenericCollection<T> collection2) {
        if (ObjectUtil.referenceEquals(collection1, collection2))
            return true;

        if (ObjectUtil.referenceEquals(collection1, null))
            return ObjectUtil.referenceEquals(collection2, null);

        if (ObjectUtil.referenceEquals(collection2, null))
            return false;

        if (collection1.size() != collection2.size())
            return false;

        EqualityComparer.DefaultComparer<T> comparer = new EqualityComparer.DefaultComparer<T>();
        IGenericEnumerator<T> enumerator1 = collection1.iterator();
        IGenericEnumerator<T> enumerator2 = collection2.iterator();
        while (enumerator1.hasNext() && enumerator2.hasNext()) {
            if (!comparer.equals(enumerator1.next(), enumerator2.next()))
                return false;
        }

        return true;
    }

    /**
     * The result length is the sum of all input lengths. Inputs are copied back to back in
     * argument order, so concat({1,2},{3}) gives {1,2,3}, and no arguments give an empty array.
     */
    public static byte[] concat(byte[]... inputs) {
        int resultArraySize = 0;
        for (byte[] input : inputs) {
            resultArraySize += input.length;
        }
        byte[] output = new byte[resultArraySize];
        int startPos = 0;
        for (byte[] input : inputs) {
            System.arraycopy(input, 0, output, startPos, input.length);
            startPos += input.length;
        }

        return output;
    }

    public static <T> ArrayList<T> toArrayList(Iterable<T> source) {
        ArrayList<T> list = new ArrayList<>();

        for (T item : source)
            list.add(item);

        return list;
    }

    public static byte[] toByteArray(IGenericList<Byte> list) {
        byte[] result = new byte[list.size()];

        int i = 0;
        // Each boxed element is unboxed into the primitive array in list order; toIntArray below
        // does the same for integers.
        for (byte aByte : list) {
            result[i++] = aByte;
        }

        return result;
    }

    public static int[] toIntArray(IGenericList<Integer> list) {
        int[] result = new int[list.size()];

        int i = 0;
        for (int aByte : list) {
            result[i++] = aByte;
        }

        return result;
    }

    /**
     * Matching uses the array element's equals, with the searched item as the argument.
     */
    public static <T> boolean contains(T[] array, T item) {
        for (Object i : array)
            if (i.equals(item))
                return true;

        return false;
    }

    public static <T> boolean all(Iterable<T> sources, Predicate<T> predicate) {
        for (T item : sources)
            if (!predicate.test(item))
                return false;

        return true;
    }

    /**
     * Only the first element is fetched, so an empty source gives false without reading further.
     */
    public static <T> boolean hasAny(Iterable<T> sources) {
        Iterator<T> enumerator = sources.iterator();
        if (enumerator.hasNext()) {
            enumerator.next();
            return true;
        }
        return false;
    }

    public static <T> boolean any(Iterable<T> sources, Predicate<T> predicate) {
        for (T item : sources)
            if (predicate.test(item))
                return true;

        return false;
    }

    /**
     * Returns true when every element of the first sequence equals some element of the second.
     * Duplicates and extra elements in the second are ignored, so {1,1} against {1,2} is true,
     * while {1,3} against {1,2} is false.
     */
    public static <T> boolean containsAll(IGenericEnumerable<T> enumerable1, IGenericEnumerable<T> enumerable2) {
        if (ObjectUtil.referenceEquals(enumerable1, enumerable2))
            return true;

        if (ObjectUtil.referenceEquals(enumerable1, null))
            return ObjectUtil.referenceEquals(enumerable2, null);

        if (ObjectUtil.referenceEquals(enumerable2, null))
            return false;

        for (Object obj1 : enumerable1) {

            boolean containsFlag = false;
            // The inner scan runs to the end even after a match; only the flag matters.
            for (Object obj2 : enumerable2) {

                if (obj1.equals(obj2))
                    containsFlag = true;
            }

            if (!containsFlag)
                return false;
        }
        return true;
    }

    public static boolean equalsBits(BitArray collection1, BitArray collection2) {
        if (ObjectUtil.referenceEquals(collection1, collection2))
            return true;

        if (ObjectUtil.referenceEquals(collection1, null))
            return ObjectUtil.referenceEquals(collection2, null);

        if (ObjectUtil.referenceEquals(collection2, null))
            return false;

        if (collection1.size() != collection2.size())
            return false;

        // (!a) == b holds exactly when the two bits differ, so the loop stops at the first
        // differing position.
        for (int i = 0; i < collection1.size(); ++i)
            if (!collection1.get_Item(i) == collection2.get_Item(i))
                return false;

        return true;
    }

    public static boolean equalsInts(int[] collection1, int[] collection2) {
        if (ObjectUtil.referenceEquals(collection1, collection2))
            return true;

        if (ObjectUtil.referenceEquals(collection1, null))
            return ObjectUtil.referenceEquals(collection2, null);

        if (ObjectUtil.referenceEquals(collection2, null))
            return false;

        if (collection1.length != collection2.length)
            return false;

        for (int i = 0; i < collection1.length; ++i)
            if (collection1[i] != collection2[i])
                return false;

        return true;
    }

    public static boolean equalsBytes(byte[] collection1, byte[] collection2) {
        if (ObjectUtil.referenceEquals(collection1, collection2))
            return true;

        if (ObjectUtil.referenceEquals(collection1, null))
            return ObjectUtil.referenceEquals(collection2, null);

        if (ObjectUtil.referenceEquals(collection2, null))
            return false;

        if (collection1.length != collection2.length)
            return false;

        for (int i = 0; i < collection1.length; ++i)
            if (collection1[i] != collection2[i])
                return false;

        return true;
    }

    /**
     * Keeps only the items that are instances of the given type and preserves their order; other
     * items are skipped without error.
     */
    public static <TResult> List<TResult> ofType(Class<TResult> type, Iterable source) {
        List<TResult> result = new List<TResult>();
        for (Object obj : source) {
            if (Casts.isInstanceOf(obj, type))
                result.addItem((TResult) obj);
        }

        return result;
    }

    /**
     * Builds a new list immediately, so the predicate runs once per item at call time rather than
     * on later enumeration.
     */
    public static <TSource> IGenericEnumerable<TSource> where(IGenericEnumerable<TSource> source, Predicate<TSource> predicate) {
        List<TSource> result = new List<TSource>();

        IGenericEnumerator<TSource> it = source.iterator();
        try {
            while (it.hasNext()) {
                TSource item = it.next();
                if (predicate.test(item))
                    result.addItem(item);
            }
        } finally {
            // Disposal happens only when the enumerator is DeepCloneable, and it runs in finally
            // so it also happens when the predicate throws.
            if (Casts.isInstanceOf(it, DeepCloneable.class))
                ((DeepCloneable) it).dispose();
        }

        return result;
    }

    public static <TSource> TSource first(IGenericEnumerable<TSource> source) {
        TSource result = firstOrDefault(source);
        // A null first element cannot be told apart from an empty source here, so it also raises
        // this exception.
        if (result == null)
            throw new InvalidOperationException("Attempt to get first item on an empty collection.");

        return result;
    }

    public static <TSource> TSource firstOrDefault(IGenericEnumerable<TSource> source) {
        return firstOrDefault(source, new Predicate<TSource>() {
            @Override
            public boolean test(TSource e) {
                return true;
            }
        });
    }

    /**
     * Stops at the first item the predicate accepts and returns null when none does, including on
     * an empty source.
     */
    public static <TSource> TSource firstOrDefault(IGenericEnumerable<TSource> source, Predicate<TSource> predicate) {
        IGenericEnumerator<TSource> it = source.iterator();
        try {
            while (it.hasNext()) {
                TSource item = it.next();
                if (predicate.test(item))
                    return item;
            }
        } finally {
            if (Casts.isInstanceOf(it, DeepCloneable.class))
                ((DeepCloneable) it).dispose();
        }

        return null;
    }

    public static <TSource> int indexOf(IGenericList<TSource> list, Predicate<TSource> predicate) {
        for (int i = 0; i < list.size(); i++) {
            if (predicate.test(list.get_Item(i)))
                return i;
        }

        // -1 means no element satisfied the predicate.
        return -1;
    }

    public static <TSource> TSource last(IGenericEnumerable<TSource> source) {
        if (source == null)
            throw new ArgumentNullException("source");

        // A list gives its last element by index without enumeration; an empty list throws the
        // same exception as an empty sequence.
        if (source instanceof IGenericList<?>) {
            IGenericList<TSource> list = (IGenericList<TSource>) source;
            if (list.size() > 0)
                return list.get_Item(list.size() - 1);
            else
                throw new InvalidOperationException();
        }

        // The found flag separates an empty sequence from one whose last element is null, which is
        // returned normally.
        boolean found = false;
        TSource result = null;
        for (TSource element : source) {
            result = element;
            found = true;
        }

        if (!found)
            throw new InvalidOperationException();

        return result;
    }

    /**
     * result is an output slot: result[0] always receives a new dictionary that maps values back
     * to keys. The method returns false at the first repeated value and leaves result[0] partly
     * filled. For example, {a→1, b→1} stops at b with only 1→a stored.
     */
    public static <TKey, TValue> boolean invert(IGenericDictionary<TKey, TValue> source, IGenericDictionary<TValue, TKey>[] result) {
        result[0] = new Dictionary<TValue, TKey>();

        for (KeyValuePair<TKey, TValue> pair : source) {
            if (result[0].containsKey(pair.getValue()))
                return false;

            result[0].set_Item(pair.getValue(), pair.getKey());
        }

        return true;

    }

    public static <TSource> int count(IGenericEnumerable<TSource> source) {
        // Collections report their size directly; only other sources are walked one by one.
        IGenericCollection<TSource> collection = (IGenericCollection<TSource>) Casts.asType(source, IGenericCollection.class);
        if (collection != null)
            return collection.size();

        ICollection iCollection = Casts.asType(source, ICollection.class);
        if (iCollection != null)
            return iCollection.size();

        int count = 0;
        IGenericEnumerator<TSource> enumerator = source.iterator();
        try {
            while (enumerator.hasNext()) {
                enumerator.next();
                count++;
            }
        } finally {
            if (enumerator != null)
                enumerator.dispose();
        }
        return count;
    }

    /**
     * Despite its name, this returns the distinct elements of the first sequence that also occur
     * in the second, for example {1,2,2,3} with {2,3,4} gives 2 and 3. When both arguments are the
     * same object, the first is returned as is, and a null on either side gives an empty list.
     */
    public static <T> IGenericEnumerable<T> except(IGenericEnumerable<T> enumerable1, IGenericEnumerable<T> enumerable2) {
        if (ObjectUtil.referenceEquals(enumerable1, enumerable2))
            return enumerable1;

        if (ObjectUtil.referenceEquals(enumerable1, null) || ObjectUtil.referenceEquals(enumerable2, null))
            return (IGenericEnumerable<T>) new List<T>();

        // Dictionary keys remove duplicates from the result; the stored values are unused.
        Dictionary<T, Object> intersection = new Dictionary<T, Object>();
        // The second sequence is copied once so that it can be scanned repeatedly for each element
        // of the first.
        List<T> list2 = new List<T>(enumerable2);

        for (T obj1 : enumerable1) {
            for (Object obj2 : list2) {
                if (obj1.equals(Casts.box(obj2)))
                    intersection.set_Item(obj1, null);
            }
        }

        return (IGenericEnumerable<T>) intersection.getKeys();
    }
}
