package com.aspose.note.internal.layout;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.Predicate;
import com.aspose.note.system.collections.BitArray;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.note.system.exceptions.InvalidOperationException;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

/**
 * Sequence helpers of the ported runtime's LINQ (first, any, where, ofType, skip, count,
 * selectMany, sequence equality) over any Iterable, and byte/int list conversions.
 */
public class CollectionHelper {
    /** A function from one value to another. */
    public interface Selector<T, R> {
        R select(T item);
    }

    /** A function from one value to another. */
    public interface Mapper<T, R> {
        R map(T item);
    }

    /** Makes the value for a key. */
    public interface Factory<TKey, TValue> {
        TValue create(TKey key);
    }

    /** A function from one value to another; also usable as a Factory. */
    public abstract static class Func<T, R> implements Factory<T, R> {
        public abstract R invoke(T item);

        public R create(T key) {
            return invoke(key);
        }
    }

    protected CollectionHelper() {
    }

    /**
     * Every helper that calls this fails with ArgumentNullException("source") on a null sequence.
     */
    private static void check(Object source) {
        if (source == null) {
            throw new ArgumentNullException("source");
        }
    }

    // ---- element access

    /** The first item; an empty sequence fails. */
    public static <T> T first(Iterable<T> source) {
        check(source);
        Iterator<T> it = source.iterator();
        if (!it.hasNext()) {
            throw new InvalidOperationException("Sequence contains no elements");
        }
        return it.next();
    }

    /** The only item; an empty sequence or one with more items fails. */
    public static <T> T single(Iterable<T> source) {
        T result = first(source);
        // Opens a second iterator, so the source must yield the same items when iterated again.
        Iterator<T> it = source.iterator();
        it.next();
        if (it.hasNext()) {
            throw new InvalidOperationException("Sequence contains more than one element");
        }
        return result;
    }

    public static <T> T firstOf(Iterable<T> source) {
        return first(source);
    }

    public static <T> T firstOrDefault(Iterable<T> source) {
        check(source);
        Iterator<T> it = source.iterator();
        // An empty sequence and one whose first item is null both give null.
        return it.hasNext() ? it.next() : null;
    }

    public static <T> T firstOrDefault(Iterable<T> source, Predicate<T> predicate) {
        check(source);
        for (T item : source) {
            if (predicate.test(item)) {
                return item;
            }
        }
        return null;
    }

    public static <T> T find(Iterable<T> source, Predicate<T> predicate) {
        return firstOrDefault(source, predicate);
    }

    /** The first item that passes; a sequence without one fails. */
    public static <T> T first(Iterable<T> source, Predicate<T> predicate) {
        check(source);
        for (T item : source) {
            if (predicate.test(item)) {
                return item;
            }
        }
        throw new InvalidOperationException("Sequence contains no matching element");
    }

    public static <T> T last(Iterable<T> source) {
        check(source);
        T result = null;
        // Tracked separately because the last item may itself be null.
        boolean any = false;
        for (T item : source) {
            result = item;
            any = true;
        }
        if (!any) {
            throw new InvalidOperationException("Sequence contains no elements");
        }
        return result;
    }

    public static <T> T lastOrDefault(Iterable<T> source) {
        check(source);
        T result = null;
        for (T item : source) {
            result = item;
        }
        // Null for an empty sequence, and also when the last item is null.
        return result;
    }

    /** The item at the index of the sequence; an index past the end fails. */
    public static <T> T getChildAt(Iterable<T> source, int index) {
        check(source);
        // A negative index fails with the same exception as one past the end. For example, index 3
        // of a three-item sequence fails.
        if (index >= 0) {
            int i = 0;
            for (T item : source) {
                if (i++ == index) {
                    return item;
                }
            }
        }
        throw new ArgumentOutOfRangeException("index");
    }

    public static byte byteAt(byte[] data, int index) {
        return data[index];
    }

    // ---- tests

    public static <T> boolean any(Iterable<T> source) {
        check(source);
        return source.iterator().hasNext();
    }

    public static <T> boolean any(Iterable<T> source, Predicate<T> predicate) {
        check(source);
        for (T item : source) {
            if (predicate.test(item)) {
                return true;
            }
        }
        return false;
    }

    public static <T> boolean anyMatch(Iterable<T> source, Predicate<T> predicate) {
        return any(source, predicate);
    }

    /**
     * An empty sequence passes, because no item fails the test.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean all(Iterable source, Predicate predicate) {
        check(source);
        for (Object item : source) {
            if (!predicate.test(item)) {
                return false;
            }
        }
        return true;
    }

    public static boolean contains(int[] array, int value) {
        for (int v : array) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }

    public static boolean contains(long[] array, long value) {
        for (long v : array) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }

    public static <T> boolean contains(T[] array, T value) {
        for (T v : array) {
            if (Objects.equals(v, value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * No null check here: a null source fails when the loop starts.
     */
    public static <T> boolean contains(Iterable<T> source, T value) {
        for (T v : source) {
            if (Objects.equals(v, value)) {
                return true;
            }
        }
        return false;
    }

    /** Position of the first item (of an array or sequence) the filter accepts, or -1. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int findIndex(Object source, com.aspose.note.internal.system.ValueFilter filter) {
        check(source);
        // Anything that is not Iterable is handed to ArrayConverter.wrap, so arrays can be
        // searched too.
        Iterable items = source instanceof Iterable ? (Iterable) source : ArrayConverter.wrap(source);
        int i = 0;
        for (Object item : items) {
            if (filter.accept(item)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    // ---- counting and filtering

    @SuppressWarnings("rawtypes")
    public static int count(Iterable source) {
        check(source);
        // A Collection answers with its size without being iterated; other sequences are walked
        // once.
        if (source instanceof Collection) {
            return ((Collection) source).size();
        }
        int n = 0;
        // The iterator advances in the update clause, so the body only counts.
        for (Iterator it = source.iterator(); it.hasNext(); it.next()) {
            n++;
        }
        return n;
    }

    @SuppressWarnings("rawtypes")
    public static int countRows(Iterable source) {
        return count(source);
    }

    public static <T> List<T> where(Iterable<T> source, Predicate<T> predicate) {
        check(source);
        List<T> result = new List<T>();
        for (T item : source) {
            if (predicate.test(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /** The items that are instances of the type, in order. */
    @SuppressWarnings("rawtypes")
    public static <T> List<T> ofType(Class<T> type, Iterable source) {
        check(source);
        List<T> result = new List<T>();
        for (Object item : source) {
            if (type.isInstance(item)) {
                result.add(type.cast(item));
            }
        }
        return result;
    }

    /** Every item cast to the type, in order; an item of another type fails. */
    @SuppressWarnings("rawtypes")
    public static <T> List<T> cast(Class<T> type, Iterable source) {
        check(source);
        List<T> result = new List<T>();
        for (Object item : source) {
            result.add(type.cast(item));
        }
        return result;
    }

    @SuppressWarnings("rawtypes")
    public static <T> List<T> castAll(Class<T> type, Iterable source) {
        return cast(type, source);
    }

    /** The first item that matches, or null. */
    public static <T> T findFirst(Iterable<T> source, Predicate<T> predicate) {
        return firstOrDefault(source, predicate);
    }

    /** Whether both sequences hold equal items in the same order; null counts as empty. */
    @SuppressWarnings("rawtypes")
    public static boolean sameItems(Iterable a, Iterable b) {
        Iterator left = a == null ? java.util.Collections.emptyIterator() : a.iterator();
        Iterator right = b == null ? java.util.Collections.emptyIterator() : b.iterator();
        while (left.hasNext() && right.hasNext()) {
            if (!Objects.equals(left.next(), right.next())) {
                return false;
            }
        }
        return !left.hasNext() && !right.hasNext();
    }

    @SuppressWarnings("rawtypes")
    public static <T> List<T> find(Class<T> type, Iterable source) {
        return ofType(type, source);
    }

    public static <T> List<T> skip(Iterable<T> source, int count) {
        check(source);
        List<T> result = new List<T>();
        int i = 0;
        for (T item : source) {
            // A count of zero or less keeps every item, and a count past the end gives an empty
            // list. The whole sequence is always walked.
            if (i++ >= count) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * No null check: a null first or second sequence fails when iterated. Items of first come
     * before those of second.
     */
    public static <T> List<T> concat(Iterable<? extends T> first, Iterable<? extends T> second) {
        List<T> result = new List<T>();
        for (T item : first) {
            result.add(item);
        }
        for (T item : second) {
            result.add(item);
        }
        return result;
    }

    public static <T, R> List<R> selectMany(Iterable<T> source, Selector<T, ? extends Iterable<R>> selector) {
        check(source);
        List<R> result = new List<R>();
        for (T item : source) {
            // A selector that returns null makes the for-each throw NullPointerException.
            for (R r : selector.select(item)) {
                result.add(r);
            }
        }
        return result;
    }

    // ---- equality of sequences

    /** Same length and equal items in order; two nulls are equal, one null is not. */
    @SuppressWarnings("rawtypes")
    public static boolean sequenceEqual(Iterable a, Iterable b) {
        // Unlike sameItems, a null and an empty sequence are not equal here.
        if (a == null || b == null) {
            return a == b;
        }
        Iterator ia = a.iterator();
        Iterator ib = b.iterator();
        while (ia.hasNext() && ib.hasNext()) {
            if (!Objects.equals(ia.next(), ib.next())) {
                return false;
            }
        }
        // Both must be exhausted, so a prefix is not equal: [1, 2] against [1, 2, 3] gives false.
        return !ia.hasNext() && !ib.hasNext();
    }

    @SuppressWarnings("rawtypes")
    public static boolean sequenceEquals(Iterable a, Iterable b) {
        return sequenceEqual(a, b);
    }

    @SuppressWarnings("rawtypes")
    public static boolean contentEquals(Iterable a, Iterable b) {
        return sequenceEqual(a, b);
    }

    @SuppressWarnings("rawtypes")
    public static boolean listsEqual(Iterable a, Iterable b) {
        return sequenceEqual(a, b);
    }

    @SuppressWarnings("rawtypes")
    public static boolean areEqual(Iterable a, Iterable b) {
        return sequenceEqual(a, b);
    }

    public static boolean sequenceEqual(BitArray a, BitArray b) {
        if (a == null || b == null) {
            return a == b;
        }
        // Sizes are compared first, so no bits are read when the lengths differ.
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i) != b.get(i)) {
                return false;
            }
        }
        return true;
    }

    public static boolean areEqual(BitArray a, BitArray b) {
        return sequenceEqual(a, b);
    }

    public static boolean bitArraysEqual(BitArray a, BitArray b) {
        return sequenceEqual(a, b);
    }

    public static boolean areEqual(byte[] a, byte[] b) {
        return java.util.Arrays.equals(a, b);
    }

    public static boolean arrayEquals(int[] a, int[] b) {
        return java.util.Arrays.equals(a, b);
    }

    /** Sequences compare item by item; other values by equals. */
    @SuppressWarnings("rawtypes")
    public static boolean areEqual(Object a, Object b) {
        // Sequences are tested before arrays. An Iterable against an array falls through to
        // Objects.equals, so a list and an array with the same items are unequal.
        if (a instanceof Iterable && b instanceof Iterable) {
            return sequenceEqual((Iterable) a, (Iterable) b);
        }
        if (a != null && b != null && a.getClass().isArray() && b.getClass().isArray()) {
            // Arrays compare item by item, so two distinct int[] {1, 2} arrays are equal here.
            return sequenceEqual(ArrayConverter.wrap(a), ArrayConverter.wrap(b));
        }
        return Objects.equals(a, b);
    }

    // ---- conversions

    /** A list of the ints; converting it back with toArray gives an int[] even when empty. */
    public static List<Integer> toList(int[] values) {
        // The IntegerList type lets toArray return an int[] even when there are no items to
        // inspect.
        IntegerList result = new IntegerList();
        for (int v : values) {
            result.add(v);
        }
        return result;
    }

    /** A new list of the items of the sequence, in order (LINQ ToList). */
    public static <T> List<T> toList(Iterable<T> source) {
        check(source);
        List<T> result = new List<T>();
        for (T item : source) {
            result.add(item);
        }
        return result;
    }

    /** The list made by toList(int[]). */
    static class IntegerList extends List<Integer> {
    }

    @SuppressWarnings("rawtypes")
    public static byte[] toByteArray(Iterable source) {
        check(source);
        // The sequence is walked twice, once to count and once to copy. Every item must be a Byte,
        // and a null item fails when unboxed.
        byte[] result = new byte[count(source)];
        int i = 0;
        for (Object b : source) {
            result[i++] = (Byte) b;
        }
        return result;
    }

    /**
     * The items as a primitive array: int[] for Integer items (or a list made by toList(int[])),
     * byte[] for Byte items and for an empty list.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <A> A toArray(Iterable source) {
        check(source);
        Iterator it = source.iterator();
        // The array type is chosen from the first item alone. For example, Integer then Byte fails
        // with ClassCastException, and an empty plain List gives byte[0].
        Object firstItem = it.hasNext() ? it.next() : null;
        if (source instanceof IntegerList || firstItem instanceof Integer) {
            int[] result = new int[count(source)];
            int i = 0;
            for (Object v : source) {
                result[i++] = (Integer) v;
            }
            return (A) result;
        }
        return (A) toByteArray(source);
    }

    /** A new array of the type holding the items. */
    @SuppressWarnings("rawtypes")
    public static Object[] toArray(Class<?> type, Iterable source) {
        check(source);
        // The type must be a reference type, or the cast to Object[] fails. An item of another
        // type throws ArrayStoreException.
        Object[] result = (Object[]) Array.newInstance(type, count(source));
        int i = 0;
        for (Object item : source) {
            result[i++] = item;
        }
        return result;
    }

    public static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // The mask keeps only the nibble after sign extension: (byte) 0xFF >> 4 is -1, and -1
            // & 0xF is 15. For example, {0x0A, 0xFF} gives "0AFF".
            sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16))).append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
        }
        return sb.toString();
    }

    /** Bytes as hex pairs separated by dashes, as the runtime's BitConverter writes them. */
    public static String bytesToString(byte[] data) {
        // For example, {0x0A, 0xFF} gives "0A-FF", and an empty array gives "".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append('-');
            }
            sb.append(Character.toUpperCase(Character.forDigit((data[i] >> 4) & 0xF, 16))).append(Character.toUpperCase(Character.forDigit(data[i] & 0xF, 16)));
        }
        return sb.toString();
    }
}
