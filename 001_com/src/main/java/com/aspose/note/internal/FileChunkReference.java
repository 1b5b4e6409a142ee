package com.aspose.note.internal;

import com.aspose.note.internal.text.StringBuilderWrapper;
import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.Copyable;
import com.aspose.note.internal.convert.Int64Helper;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.List;

/** 
 File chunk reference.
 */
public abstract class FileChunkReference implements BinaryConvertible, Copyable<FileChunkReference> {
    /**
     * Protected constructor
     * @param stpRef stpFormat field
     * @param cbRef cbFormat field
     */
    protected FileChunkReference(PositionFormat stpRef, LengthFormat cbRef)
    {
        // Both formats are fixed here and have no public setters, so a reference keeps its
        // position and length formats for its whole life.
        setStpRef(stpRef);
        setCbRef(cbRef);
    }

    /** 
     File chunk beginning position format structure.
     */
    private PositionFormat stpRef;
    /** 
     File chunk beginning position format structure.
     * @return 
     */
    public PositionFormat getStpRef()
    {
        return this.stpRef;
    }
    private void setStpRef(PositionFormat value)
    {
        this.stpRef = value;
    }

    /** 
     File chunk length format structure.
     */
    private LengthFormat cbRef;
    /** 
     File chunk length format structure.
     * @return 
     */
    public LengthFormat getCbRef()
    {
        return this.cbRef;
    }
    private void setCbRef(LengthFormat value)
    {
        this.cbRef = value;
    }

    /** 
     Gets a value indicating whether this instance is empty.
     * @return 
     */
    public boolean isEmpty() {
        // Empty only when both offset and length are zero. An offset with a zero length is not
        // empty; see hasStpOnly.
        return Int64Helper.isEqual(getStpRef().getOffset(), (long)0) && Int64Helper.isEqual(getCbRef().getLength(), (long)0);
    }

    /** 
     Gets a value indicating whether this instance contains only offset.
     * @return 
     */
    public boolean hasStpOnly() {
        // True for a nonzero offset with a zero length. An all-zero reference gives false here and
        // true from isEmpty.
        return Int64Helper.isEqual(getStpRef().getOffset(), (long)0) ? false : Int64Helper.isEqual(getCbRef().getLength(), (long)0);
    }

    /** 
     Gets the size, in bytes, of the object.
     * @return 
     */
    @Override
    public long getSize()
    {
        // The size depends on the formats the subclass picked, so two references with equal values
        // can serialize to different sizes.
        return Casts.toLong(Casts.toLong(getStpRef().getSize(), Casts.UINT32) + Casts.toLong(getCbRef().getSize(), Casts.UINT32), Casts.UINT32);
    }

    /** 
     Get Store (Encode) byte array structure.
     * @return
     */
    @Override
    public byte[] toBytes()
    {
        // workspace object to compact all resulting bytes.
        List<Byte> result = new List<Byte>(Casts.toInt(getSize(), Casts.UINT32));
        // Position bytes go first and length bytes second. The total matches getSize, which was
        // used as the initial capacity.
        result.addRange(ArrayConverter.toEnumerable(ArrayConverter.wrap(getStpRef().toBytes())));
        result.addRange(ArrayConverter.toEnumerable(ArrayConverter.wrap(getCbRef().toBytes())));
        return CollectionHelper.toByteArray(result);
    }

    /** 
     Checks the objects are not equal.
     
     @param a The a.
     @param b The b.
     * @return 
     */
    public static boolean areNotEqual(FileChunkReference a, FileChunkReference b)
    {
        // Two nulls count as equal; a null and a non-null reference do not.
        if (ObjectUtil.referenceEquals(a, null))
            return !ObjectUtil.referenceEquals(b, null);

        return !a.isEqualTo(b);
    }

    /** 
     Checks the objects are equal.
     
     @param a The a.
     @param b The b.
     * @return 
     */
    public static boolean areEqual(FileChunkReference a, FileChunkReference b)
    {
        if (ObjectUtil.referenceEquals(a, null))
            return ObjectUtil.referenceEquals(b, null);

        return a.isEqualTo(b);
    }

    /** 
     Determines whether the specified object is equal to current object
     * @param other
     * @return
     */
    public boolean isEqualTo(FileChunkReference other)
    {
        if (ObjectUtil.referenceEquals(null, other)) return false;
        if (ObjectUtil.referenceEquals(this, other)) return true;
        // Only the two format structures are compared, not the runtime subclass, so different
        // subclasses with equal formats are equal.
        return ObjectUtil.objectEquals(getStpRef(), other.getStpRef()) && ObjectUtil.objectEquals(getCbRef(), other.getCbRef());
    }

    /** 
     Determines whether the specified object is equal to current object
     * @param obj Another object.
     * @return true if objects are equal, otherwise false
     */
    @Override
    public boolean equals(Object obj)
    {
        if (ObjectUtil.referenceEquals(null, obj)) return false;
        if (ObjectUtil.referenceEquals(this, obj)) return true;
        FileChunkReference other = Casts.<FileChunkReference>tryCast(obj, FileChunkReference.class);
        return other != null ? isEqualTo(other) : false;
    }

    /** Returns a hash code for this instance.
     * The hash code
     * @return 
     int.
     */
    @Override
    public int hashCode()
    {
        
        // Null parts hash as 0. Combining with 397 follows the same rule as equals, which compares
        // exactly these two parts.
        return ((this.getStpRef() != null ? this.getStpRef().hashCode() : 0) * 397) ^
               (this.getCbRef() != null ? this.getCbRef().hashCode() : 0);
    }

    /** 
     Returns a string that represents the current object.
     * @return 
     string.
     */
    @Override
    public String toString()
    {

        StringBuilderWrapper result = new StringBuilderWrapper();
        String template = "\r\n<{0}>\r\n\t{1}\r\n</{0}>";
        result.append(StringHelper.format(CultureInfo.getInvariantCulture(), template, "Stp", getStpRef()));
        result.append(StringHelper.format(CultureInfo.getInvariantCulture(), template, "Cb", getCbRef()));
        // Every CRLF in the nested sections gets a tab after it, so each nesting level is indented
        // one tab deeper.
        return StringHelper.format(CultureInfo.getInvariantCulture(), "<FileChunkReference>{0}\r\n</FileChunkReference>", result.replace("\r\n", "\r\n\t"));
    }
}
