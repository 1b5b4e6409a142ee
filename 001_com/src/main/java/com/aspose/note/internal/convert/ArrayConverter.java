package com.aspose.note.internal.convert;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.functional.Struct;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.note.system.exceptions.NotSupportedException;

import java.lang.reflect.Array;
import java.util.Comparator;

/**
 * A Java array seen as the ported runtime's array: a fixed-size list over the same storage
 * (primitive elements are boxed on read), plus the static array helpers (copy, clear, reverse,
 * indexOf, createInstance). The many wrap/box/to... names all give such a view of the given array
 * (or of the array inside a view); toList/asList/toGenericList give the same view as a list.
 */
public class ArrayConverter<T> implements IGenericList<T> {
    private final Object array;

    /** For the alias classes that only carry the static helpers. */
    protected ArrayConverter() {
        // An empty array keeps the field non-null for instances built only for the static helpers.
        this.array = new Object[0];
    }

    protected ArrayConverter(Object array) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (array instanceof ArrayConverter) {
            // A view of a view shares the innermost array instead of nesting.
            array = ((ArrayConverter<?>) array).array;
        }
        if (!array.getClass().isArray()) {
            throw new ArgumentException("Object must be an array.");
        }
        this.array = array;
    }

    // ---- views of an array

    /** A view of the array; null stays null, a view is returned as it is. */
    @SuppressWarnings("unchecked")
    public static <E> ArrayConverter<E> wrap(Object array) {
        if (array == null) {
            return null;
        }
        if (array instanceof ArrayConverter) {
            // The same instance, not a copy.
            return (ArrayConverter<E>) array;
        }
        if (array instanceof java.util.List) {
            // A java.util.List is copied by toArray, so writes through this view never reach the
            // list.
            return new ArrayConverter<E>(((java.util.List<?>) array).toArray());
        }
        return new ArrayConverter<E>(array);
    }

    public static <E> ArrayConverter<E> from(Object array) { return wrap(array); }
    public static <E> ArrayConverter<E> fromJava(Object array) { return wrap(array); }
    public static <E> ArrayConverter<E> fromObject(Object array) { return wrap(array); }
    public static <E> ArrayConverter<E> fromArray(Object array) { return wrap(array); }
    public static <E> ArrayConverter<E> fromBytes(Object array) { return wrap(array); }
    public static <E> ArrayConverter<E> fromInt32Array(Object array) { return wrap(array); }
    public static <E> ArrayConverter<E> fromInt16Array(Object array) { return wrap(array); }
    public static <E> ArrayConverter<E> of(Object array) { return wrap(array); }
    public static <E> ArrayConverter<E> asArray(Object array) { return wrap(array); }
    public static <E> ArrayConverter<E> toArray(Object array) { return wrap(array); }
    public static <E> ArrayConverter<E> toSigned(Object array) { return wrap(array); }
    public static <E> ArrayConverter<E> box(Object array) { return wrap(array); }
    public static <E> ArrayConverter<E> boxBytes(Object array) { return wrap(array); }
    public static <E> ArrayConverter<E> boxInts(Object array) { return wrap(array); }
    public static <E> ArrayConverter<E> boxFloats(Object array) { return wrap(array); }
    public static <E> ArrayConverter<E> boxChars(Object array) { return wrap(array); }
    public static <E> ArrayConverter<E> toBoxed(Object array) { return wrap(array); }
    public static <E> ArrayConverter<E> toObjectArray(Object array) { return wrap(array); }
    public static <E> ArrayConverter<E> asByteList(Object array) { return wrap(array); }
    public static <E> ArrayConverter<E> toSequence(Object array) { return wrap(array); }
    public static <E> ArrayConverter<E> asSequence(Object array) { return wrap(array); }
    public static <E> ArrayConverter<E> convert(Object array) { return wrap(array); }
    public static <E> ArrayConverter<E> toEnumerable(Object array) { return wrap(array); }
    public static <E> ArrayConverter<E> asEnumerable(Object array) { return wrap(array); }
    public static <E> ArrayConverter<E> asIterable(Object array) { return wrap(array); }
    public static <E> ArrayConverter<E> enumerate(Object array) { return wrap(array); }
    public static <E> ArrayConverter<E> toRange(Object array) { return wrap(array); }
    public static <E> ArrayConverter<E> toGenericList(Object array) { return wrap(array); }
    public static <E> ArrayConverter<E> asList(Object array) { return wrap(array); }

    public static <E> ArrayConverter<E> toEnumerable(E[] array) { return wrap(array); }
    public static <E> ArrayConverter<E> asEnumerable(E[] array) { return wrap(array); }
    public static <E> ArrayConverter<E> asList(E[] array) { return wrap(array); }

    /** A new growable list holding the array's elements. */
    public static <E> List<E> toList(Object array) {
        List<E> result = new List<E>();
        // Primitive elements arrive boxed, e.g. an int[] fills the list with Integers.
        for (E item : ArrayConverter.<E>wrap(array)) {
            result.add(item);
        }
        return result;
    }

    public static <E> List<E> toList(E[] array) {
        return toList((Object) array);
    }

    /** The Java array inside a view (an array given directly is returned as it is). */
    public static Object unwrap(Object array) {
        return array instanceof ArrayConverter ? ((ArrayConverter<?>) array).array : array;
    }

    public static Object toJavaArray(Object array) {
        return unwrap(array);
    }

    public static Object toJava(Object array) {
        return unwrap(array);
    }

    /** The array inside a view (the argument itself when it is an array). */
    public static Object unbox(Object array) {
        return unwrap(array);
    }

    /** The array inside a view, cast to the requested array class. */
    public static <A> A unbox(Object array, Class<A> arrayClass) {
        // A different array class throws ClassCastException.
        return arrayClass.cast(unwrap(array));
    }

    /** A view of a jagged array's first dimension (the other arguments name its rank and kind). */
    public static <E> ArrayConverter<E> wrapJagged(Object array, int rank, boolean jagged) {
        return wrap(array);
    }

    // ---- creation

    /**
     * A new array of the type's elements (primitive types give primitive arrays). As for a
     * struct array, elements of a value type (a functional.Struct) are default values, not null.
     */
    public static <E> ArrayConverter<E> createInstance(BindingFlags elementType, int length) {
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }
        Class<?> type = elementType.getType();
        Object array = Array.newInstance(type, length);
        // Abstract struct types are skipped and their elements stay null.
        if (Struct.class.isAssignableFrom(type) && !java.lang.reflect.Modifier.isAbstract(type.getModifiers())) {
            try {
                java.lang.reflect.Constructor<?> ctor = type.getDeclaredConstructor();
                // Opened so private no-argument constructors also work.
                ctor.setAccessible(true);
                for (int i = 0; i < length; i++) {
                    Array.set(array, i, ctor.newInstance());
                }
            } catch (ReflectiveOperationException e) {
                // Any reflection failure throws, and the partly filled array is never returned.
                throw new ArgumentException("Type has no usable parameterless constructor: " + type.getName());
            }
        }
        return wrap(array);
    }

    public static <E> ArrayConverter<E> createInstance(Class<?> elementType, int length) {
        return createInstance(BindingFlags.fromClass(elementType), length);
    }

    @SuppressWarnings("unchecked")
    public static <E> E[] newArray(Class<E> elementType, int length) {
        // elementType must be a reference type: int.class yields an int[], which the cast to E[]
        // rejects at run time.
        return (E[]) Array.newInstance(elementType, length);
    }

    public static <E> E[] createArray(Class<E> elementType, int length) {
        return newArray(elementType, length);
    }

    /** A new array whose elements are new objects made by the type's no-argument constructor. */
    public static <E> E[] createFilled(Class<E> elementType, int length) {
        E[] result = newArray(elementType, length);
        try {
            for (int i = 0; i < length; i++) {
                // Unlike createInstance the constructor is not opened, so a non-public one fails
                // with ArgumentException.
                result[i] = elementType.getDeclaredConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new ArgumentException("Type has no usable parameterless constructor: " + elementType.getName());
        }
        return result;
    }

    // ---- static operations on arrays (views or plain arrays)

    public static void copy(Object src, Object dst, int length) {
        copy(src, 0, dst, 0, length);
    }

    public static void copy(Object src, long srcIndex, Object dst, long dstIndex, long length) {
        // Each long is narrowed by cast: 4294967296L becomes 0 and 2147483648L becomes
        // -2147483648.
        copy(src, (int) srcIndex, dst, (int) dstIndex, (int) length);
    }

    /**
     * Array.Copy: copies length elements; overlapping ranges of one array copy as if through a
     * temporary. Element types are converted where Java allows (boxing, widening).
     */
    public static void copy(Object src, int srcIndex, Object dst, int dstIndex, int length) {
        if (src == null) {
            throw new ArgumentNullException("sourceArray");
        }
        if (dst == null) {
            throw new ArgumentNullException("destinationArray");
        }
        Object s = unwrap(src);
        Object d = unwrap(dst);
        if (srcIndex < 0 || dstIndex < 0 || length < 0) {
            // When several are negative, length is named first, then srcIndex.
            throw new ArgumentOutOfRangeException(length < 0 ? "length" : (srcIndex < 0 ? "srcIndex" : "dstIndex"),
                    "Non-negative number required.");
        }
        // Both length checks run before any element moves, so a failed copy leaves the target
        // untouched.
        if (srcIndex + length > Array.getLength(s)) {
            throw new ArgumentException("Source array was not long enough. Check srcIndex and length, and the array's lower bounds.");
        }
        if (dstIndex + length > Array.getLength(d)) {
            throw new ArgumentException("Destination array was not long enough. Check destIndex and length, and the array's lower bounds.");
        }
        // Same array class, or reference elements on both sides, goes through System.arraycopy,
        // which handles overlap and checks each reference store.
        if (s.getClass() == d.getClass() || !s.getClass().getComponentType().isPrimitive() && !d.getClass().getComponentType().isPrimitive()) {
            System.arraycopy(s, srcIndex, d, dstIndex, length);
            return;
        }
        // Only distinct array classes reach this loop, so source and target never alias. Array.set
        // widens and unboxes: int[] into long[] works, long[] into int[] throws
        // IllegalArgumentException.
        for (int i = 0; i < length; i++) {
            Array.set(d, dstIndex + i, Array.get(s, srcIndex + i));
        }
    }

    public static void copyRange(Object src, int srcIndex, Object dst, int dstIndex, int length) {
        copy(src, srcIndex, dst, dstIndex, length);
    }

    public static void copyElements(Object src, int srcIndex, Object dst, int dstIndex, int length) {
        copy(src, srcIndex, dst, dstIndex, length);
    }

    /** Array.Copy(src, dst, length): the first length elements. */
    public static void copyElements(Object src, Object dst, int length) {
        copy(src, 0, dst, 0, length);
    }

    /** Buffer.BlockCopy: offsets and count in bytes over arrays of primitives. */
    public static void blockCopy(Object src, int srcOffset, Object dst, int dstOffset, int count) {
        // Offsets and count here are bytes, not elements.
        ArrayCopier.copyArray(wrap(src), srcOffset, wrap(dst), dstOffset, count);
    }

    /** Sets length elements from index to zero, false or null. */
    public static void clear(Object array, int index, int length) {
        Object a = unwrap(array);
        if (a == null) {
            throw new ArgumentNullException("array");
        }
        // Bad ranges throw IndexOutOfBoundsException here, not ArgumentOutOfRangeException.
        if (index < 0 || length < 0 || index + length > Array.getLength(a)) {
            throw new IndexOutOfBoundsException("Index was outside the bounds of the array.");
        }
        // Primitive arrays get Casts.defaultValue of their type, reference arrays null.
        Object zero = zeroOf(a.getClass().getComponentType());
        for (int i = index; i < index + length; i++) {
            Array.set(a, i, zero);
        }
    }

    private static Object zeroOf(Class<?> type) {
        return type.isPrimitive() ? Casts.defaultValue(type) : null;
    }

    public static void reverse(Object array) {
        Object a = unwrap(array);
        // For an odd length the middle element stays put.
        for (int i = 0, j = Array.getLength(a) - 1; i < j; i++, j--) {
            Object t = Array.get(a, i);
            Array.set(a, i, Array.get(a, j));
            Array.set(a, j, t);
        }
    }

    public static int indexOf(Object array, Object value) {
        Object a = unwrap(array);
        return indexOf(a, value, 0, Array.getLength(a));
    }

    /** The first index in [start, start+count) whose element equals value, or -1. */
    public static int indexOf(Object array, Object value, int start, int count) {
        Object a = unwrap(array);
        if (a == null) {
            throw new ArgumentNullException("array");
        }
        // start may equal the length; with count 0 the result is -1.
        if (start < 0 || start > Array.getLength(a)) {
            throw new ArgumentOutOfRangeException("startIndex", "Index was out of range.");
        }
        if (count < 0 || start + count > Array.getLength(a)) {
            throw new ArgumentOutOfRangeException("count", "Count must be positive and count must refer to a location within the string/array/collection.");
        }
        for (int i = start; i < start + count; i++) {
            // Boxed equality: an int element 3 matches Integer 3 but not Long 3L.
            if (java.util.Objects.equals(Array.get(a, i), value)) {
                return i;
            }
        }
        return -1;
    }

    /** Array.BinarySearch over sorted elements; not found gives the complement of the insertion point. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int binarySearch(Object array, Object value) {
        ArrayConverter<Object> view = wrap(array);
        // The elements are copied to a list first and compared by natural order, so they must be
        // Comparable and sorted. Example: 4 in [1, 3, 5] gives -3, the complement of insertion
        // point 2.
        return java.util.Collections.binarySearch((java.util.List) view.toJavaList(), value, (Comparator) Comparator.naturalOrder());
    }

    // ---- the view

    public Object getArray() {
        return array;
    }

    public int getLength() {
        return Array.getLength(array);
    }

    public int length() {
        return getLength();
    }

    public long getLongLength() {
        // Never exceeds Integer.MAX_VALUE, since it is the int length.
        return getLength();
    }

    public int size() {
        return getLength();
    }

    public int getCount() {
        return getLength();
    }

    /** A shallow copy of the array (not of the view). */
    public Object deepClone() {
        int n = getLength();
        // The component type is kept, so an int[] copies to a new int[]; the result is the raw
        // array, not a view.
        Object copy = Array.newInstance(array.getClass().getComponentType(), n);
        System.arraycopy(array, 0, copy, 0, n);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public T get(int index) {
        // No range check here; get_Item adds one and throws ArgumentOutOfRangeException.
        return (T) Array.get(array, index);
    }

    public void set(int index, T value) {
        // Writes go straight into the shared array; a null into a primitive array, or a wrong
        // type, throws IllegalArgumentException.
        Array.set(array, index, value);
    }

    public T get_Item(int index) {
        if (index < 0 || index >= getLength()) {
            throw new ArgumentOutOfRangeException("index", "Index was out of range. Must be non-negative and less than the size of the collection.");
        }
        return get(index);
    }

    public void set_Item(int index, T value) {
        if (index < 0 || index >= getLength()) {
            throw new ArgumentOutOfRangeException("index", "Index was out of range. Must be non-negative and less than the size of the collection.");
        }
        set(index, value);
    }

    public boolean isReadOnly() {
        // Elements are writable even though the size is fixed.
        return false;
    }

    public boolean isFixedSize() {
        return true;
    }

    public void addItem(T item) {
        // Every size-changing operation throws; only element writes are allowed.
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    public void clear() {
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    public boolean removeItem(T item) {
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    public void insertItem(int index, T item) {
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    public void removeAt(int index) {
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    public boolean containsItem(T item) {
        return indexOfItem(item) >= 0;
    }

    public int indexOfItem(T item) {
        return indexOf(array, item, 0, getLength());
    }

    public void copyToTArray(T[] target, int arrayIndex) {
        // A target too short from arrayIndex throws ArgumentException before any element is
        // copied.
        copy(array, 0, target, arrayIndex, getLength());
    }

    public void copyTo(Object target, int index) {
        copy(array, 0, target, index, getLength());
    }

    java.util.List<T> toJavaList() {
        java.util.List<T> result = new java.util.ArrayList<T>();
        for (T item : this) {
            result.add(item);
        }
        return result;
    }

    public IGenericEnumerator<T> iterator() {
        return new IGenericEnumerator<T>() {
            private int index;

            public boolean hasNext() {
                // The length is read on every call, and the enumerator reads the live array.
                return index < getLength();
            }

            public T next() {
                if (index >= getLength()) {
                    throw new java.util.NoSuchElementException();
                }
                return get(index++);
            }

            public void reset() {
                index = 0;
            }
        };
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only for views of the same array object, while hashCode goes by contents: distinct
        // arrays with equal contents are unequal but hash alike.
        return obj instanceof ArrayConverter && ((ArrayConverter<?>) obj).array == array;
    }

    /** Hash of the array contents, so equal contents give equal hashes. */
    @Override
    public int hashCode() {
        int h = 1;
        for (int i = 0; i < getLength(); i++) {
            Object e = Array.get(array, i);
            h = 31 * h + (e == null ? 0 : e.hashCode());
        }
        return h;
    }

    /** Each double narrowed to float into the target (as many as both hold). */
    public static void copyToFloat(double[] source, float[] target) {
        // Stops at the shorter length; narrowing can lose precision, and 1e40 becomes Infinity.
        for (int i = 0; i < Math.min(source.length, target.length); i++) {
            target[i] = (float) source[i];
        }
    }
}
