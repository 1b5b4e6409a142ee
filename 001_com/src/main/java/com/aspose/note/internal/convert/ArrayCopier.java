/*
 * Copies a byte range between two wrapped primitive arrays and reports an array's size in bytes.
 * copyArray checks its arguments, unwraps both converters and looks up each side's element type
 * and size. When the range covers whole elements of one shared type, it hands the copy to
 * System.arraycopy. Otherwise it views each array as a ByteBuffer and moves count single bytes.
 * getByteLength rejects arrays whose innermost component is not primitive.
 */
package com.aspose.note.internal.convert;

import com.aspose.note.internal.primitives.ArrayElementTypes;
import com.aspose.note.internal.primitives.ArrayElementTypes.ElementType;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

import java.nio.ByteBuffer;

/**
 * Copies bytes between arrays of primitives, addressed by byte offsets and a byte count.
 */
public class ArrayCopier
{
    /**
     * Offsets and count are in bytes, not elements; null arrays and negative numbers are rejected
     * before anything is unwrapped, so no copy begins on bad arguments.
     */
    public static void copyArray(ArrayConverter src, int srcOffset,
        ArrayConverter dst, int dstOffset, int count)
    {
        if (src == null)
        {
            throw new ArgumentNullException("src");
        }
        if (dst == null)
        {
            throw new ArgumentNullException("dst");
        }
        if (srcOffset < 0)
        {
            throw new ArgumentOutOfRangeException("srcOffset",
                "Non-negative number required.");
        }
        if (dstOffset < 0)
        {
            throw new ArgumentOutOfRangeException("dstOffset",
                "Non-negative number required.");
        }
        if (count < 0)
        {
            throw new ArgumentOutOfRangeException("count",
                "Non-negative number required.");
        }

        Object srcArray = ArrayConverter.unwrap(src);
        Object dstArray = ArrayConverter.unwrap(dst);

        final ElementType srcElementType = ArrayElementTypes.getElementType(ArrayElementTypes.getComponentClass(srcArray));
        final ElementType dstElementType = ArrayElementTypes.getElementType(ArrayElementTypes.getComponentClass(dstArray));

        final int srcElementSize = ArrayElementTypes.getElementSize(srcElementType);
        final int dstElementSize = ArrayElementTypes.getElementSize(dstElementType);

        // The fast path is taken when both arrays share an element type and either the elements
        // are bytes or both byte offsets and the byte count fall on element boundaries.
        if (srcElementType.equals(dstElementType)
            && ((srcElementType.equals(ElementType.ByteObject)
                || srcElementType.equals(ElementType.BytePrimitive)) || (srcOffset
                    % srcElementSize == 0 && dstOffset % dstElementSize == 0
                    && count % srcElementSize == 0)))
        {
            // For example, two arrays of a shared type with element size 4, srcOffset 8, dstOffset
            // 4 and count 12 become an element copy from index 2 to index 1 of 3 elements.
            copyPrimitives(srcArray, srcOffset, dstArray, dstOffset,
                count, srcElementSize);
        }
        else
        {
            // Mixed element types, or an offset or count that splits an element, such as srcOffset
            // 2 with element size 4, land here.
            ArrayElementTypes srcElements = ArrayElementTypes.wrap(srcArray,
                srcOffset, count, srcElementType, srcElementSize);
            ArrayElementTypes dstElements = ArrayElementTypes.wrap(dstArray,
                dstOffset, count, dstElementType, dstElementSize);

            ByteBuffer srcBuffer = srcElements.getBuffer();
            ByteBuffer dstBuffer = dstElements.getBuffer();

            // Buffer positions count from each wrapper's start offset rather than from the array's
            // first byte, so the requested offset is made relative to that start.
            dstBuffer.position(dstOffset - dstElements.getStartOffset());
            srcBuffer.position(srcOffset - srcElements.getStartOffset());

            for (int i = 0; i < count; i++)
            {
                dstBuffer.put(srcBuffer.get());
            }

            // Called once, after all count bytes are put, and only on the destination, since the
            // source is only read.
            dstElements.flush();
        }
    }

    /**
     * Both ranges are checked before System.arraycopy runs; the byte offsets and count are divided
     * by elementSize to give element indexes and an element count.
     */
    private static void copyPrimitives(Object src, int srcOffset,
        Object dst, int dstOffset, int count, int elementSize)
    {
        // Validate parameters
        ArrayElementTypes.checkBounds(src, srcOffset, count, elementSize);
        ArrayElementTypes.checkBounds(dst, dstOffset, count, elementSize);

        // Copy elements
        System.arraycopy(src, srcOffset / elementSize, dst, dstOffset
            / elementSize, count / elementSize);
    }

    public static int getByteLength(ArrayConverter array)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }
        int byteLength = computeByteLength(array);
        if (byteLength < 0)
        {
            throw new ArgumentException(
                "Object must be an array of primitives.");
        }
        return byteLength;
    }

    /**
     * The loop strips every array level down to the innermost class, so nested arrays are
     * classified by their leaf type; -1 marks an Object leaf. Otherwise the result is getLength
     * times the element size, e.g. 5 elements of size 4 give 20.
     */
    private static int computeByteLength(ArrayConverter array)
    {
        Class<?> cls = ArrayConverter.unwrap(array).getClass();
        while (cls.isArray())
        {
            cls = cls.getComponentType();
        }
        ElementType elementType = ArrayElementTypes.getElementType(cls);
        if (elementType == ElementType.Object)
        {
            return -1;
        }
        return array.getLength()
            * ArrayElementTypes.getElementSize(elementType);
    }

    /** Buffer.BlockCopy under the name some callers use; same as copyArray. */
    public static void blockCopy(ArrayConverter src, int srcOffset, ArrayConverter dst, int dstOffset, int count)
    {
        copyArray(src, srcOffset, dst, dstOffset, count);
    }

    /**
     * Another name for copyArray, with identical arguments and checks.
     */
    public static void copy(ArrayConverter src, int srcOffset, ArrayConverter dst, int dstOffset, int count)
    {
        copyArray(src, srcOffset, dst, dstOffset, count);
    }
}
