package com.aspose.note.internal.primitives;

import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Element kinds of Java arrays and a little-endian byte view over a region of a primitive array,
 * for copies addressed in bytes (Buffer.BlockCopy).
 */
public class ArrayElementTypes {
    /** Element kind of an array; boxed and primitive kinds are told apart. */
    public enum ElementType {
        BytePrimitive(1), ByteObject(1), ShortPrimitive(2), ShortObject(2), CharPrimitive(2), CharObject(2),
        IntPrimitive(4), IntObject(4), LongPrimitive(8), LongObject(8), FloatPrimitive(4), FloatObject(4),
        /**
         * Object has no byte size (-1), and getElementSize rejects it before the size is used.
         */
        DoublePrimitive(8), DoubleObject(8), BooleanPrimitive(1), BooleanObject(1), Object(-1);

        /**
         * The number of bytes one element takes in the little-endian view.
         */
        final int size;

        ElementType(int size) {
            this.size = size;
        }
    }

    private final Object array;
    private final ElementType elementType;
    private final int elementSize;
    private final int firstElement;
    private final int elementCount;
    private final ByteBuffer buffer;

    private ArrayElementTypes(Object array, ElementType elementType, int elementSize, int firstElement, int elementCount) {
        this.array = array;
        this.elementType = elementType;
        this.elementSize = elementSize;
        this.firstElement = firstElement;
        this.elementCount = elementCount;
        // The buffer holds copies of the elements, and changes to it reach the array only through
        // flush.
        this.buffer = ByteBuffer.allocate(elementCount * elementSize).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < elementCount; i++) {
            put(buffer, Array.get(array, firstElement + i));
        }
        // Rewinds so reading starts at the first covered element, not at the end the puts left.
        buffer.rewind();
    }

    public static Class<?> getComponentClass(Object array) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (!array.getClass().isArray()) {
            throw new ArgumentException("Object must be an array.");
        }
        // For a primitive array this is the primitive class, e.g. int.class, which getElementType
        // tells apart from Integer.class.
        return array.getClass().getComponentType();
    }

    public static ElementType getElementType(Class<?> c) {
        if (c == byte.class) return ElementType.BytePrimitive;
        if (c == Byte.class) return ElementType.ByteObject;
        if (c == short.class) return ElementType.ShortPrimitive;
        if (c == Short.class) return ElementType.ShortObject;
        if (c == char.class) return ElementType.CharPrimitive;
        if (c == Character.class) return ElementType.CharObject;
        if (c == int.class) return ElementType.IntPrimitive;
        if (c == Integer.class) return ElementType.IntObject;
        if (c == long.class) return ElementType.LongPrimitive;
        if (c == Long.class) return ElementType.LongObject;
        if (c == float.class) return ElementType.FloatPrimitive;
        if (c == Float.class) return ElementType.FloatObject;
        if (c == double.class) return ElementType.DoublePrimitive;
        if (c == Double.class) return ElementType.DoubleObject;
        if (c == boolean.class) return ElementType.BooleanPrimitive;
        if (c == Boolean.class) return ElementType.BooleanObject;
        return ElementType.Object;
    }

    /** Bytes per element; arrays of objects have none and fail. */
    public static int getElementSize(ElementType type) {
        if (type == ElementType.Object) {
            throw new ArgumentException("Object must be an array of primitives.");
        }
        return type.size;
    }

    /** Fails unless [byteOffset, byteOffset+byteCount) lies inside the array's bytes. */
    public static void checkBounds(Object array, int byteOffset, int byteCount, int elementSize) {
        // Computed in long so that a large offset plus count cannot overflow int and pass the
        // check.
        if ((long) byteOffset + byteCount > (long) Array.getLength(array) * elementSize) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }
    }

    /** A byte view of the elements covering [byteOffset, byteOffset+byteCount). */
    public static ArrayElementTypes wrap(Object array, int byteOffset, int byteCount, ElementType type, int elementSize) {
        checkBounds(array, byteOffset, byteCount, elementSize);
        // The view widens to whole elements, rounding first down and last up. E.g. ints with
        // byteOffset 6 and byteCount 5 give first 1 and last (6 + 5 + 3) / 4 = 3: two elements,
        // bytes 4 to 11.
        int first = byteOffset / elementSize;
        int last = (byteOffset + byteCount + elementSize - 1) / elementSize;
        return new ArrayElementTypes(array, type, elementSize, first, last - first);
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    /** Byte offset, within the whole array, where the view starts. */
    public int getStartOffset() {
        // A byte offset minus this value is its position in getBuffer. In the example above that
        // is 6 - 4 = 2.
        return firstElement * elementSize;
    }

    /** Writes the view's bytes back into the array's elements. */
    public void flush() {
        // Works on a duplicate, so the shared buffer keeps the position it has.
        ByteBuffer b = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        b.rewind();
        for (int i = 0; i < elementCount; i++) {
            // Every covered element is written back, including bytes outside the requested range,
            // which keep their values if untouched.
            Array.set(array, firstElement + i, get(b));
        }
    }

    private void put(ByteBuffer b, Object v) {
        switch (elementType) {
            case BytePrimitive: case ByteObject: b.put((Byte) v); break;
            // A boolean takes one byte, 1 or 0. Reading back treats any non-zero byte as true.
            case BooleanPrimitive: case BooleanObject: b.put((byte) (((Boolean) v) ? 1 : 0)); break;
            case ShortPrimitive: case ShortObject: b.putShort((Short) v); break;
            case CharPrimitive: case CharObject: b.putChar((Character) v); break;
            case IntPrimitive: case IntObject: b.putInt((Integer) v); break;
            case LongPrimitive: case LongObject: b.putLong((Long) v); break;
            case FloatPrimitive: case FloatObject: b.putFloat((Float) v); break;
            case DoublePrimitive: case DoubleObject: b.putDouble((Double) v); break;
            default: throw new ArgumentException("Object must be an array of primitives.");
        }
    }

    private Object get(ByteBuffer b) {
        switch (elementType) {
            case BytePrimitive: case ByteObject: return b.get();
            case BooleanPrimitive: case BooleanObject: return b.get() != 0;
            case ShortPrimitive: case ShortObject: return b.getShort();
            case CharPrimitive: case CharObject: return b.getChar();
            case IntPrimitive: case IntObject: return b.getInt();
            case LongPrimitive: case LongObject: return b.getLong();
            case FloatPrimitive: case FloatObject: return b.getFloat();
            case DoublePrimitive: case DoubleObject: return b.getDouble();
            default: throw new ArgumentException("Object must be an array of primitives.");
        }
    }
}
