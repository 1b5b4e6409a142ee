/*
 * Base for a file chunk reference made of a position part and a length part, each a format object
 * that subclasses or callers choose. Size, bytes, location, checksum and the zero, position-only
 * and nil tests all read these two parts. toBytes writes the position bytes and then the length
 * bytes. Equality and hashCode use only the two parts, through their own equals and hashCode.
 */
package com.aspose.note.internal.binformat;

import com.aspose.note.internal.core.ArrayUtils;
import com.aspose.note.internal.runtime.Equatable;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.core.UInt64Helper;
import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.runtime.Operators;
import com.aspose.note.internal.text.StringBuilderWrapper;
import com.aspose.note.internal.util.Sequences;
import com.aspose.note.system.collections.Generic.List;

public abstract class FileChunkReference implements Equatable<FileChunkReference>, BinaryRecord, ParseContext
{
	                               protected FileChunkReference(PositionFormat stp, CbFormat cb)
	{

		setStp(stp);
		setCb(cb);
	}

	private PositionFormat stp;

	public PositionFormat getStp()
	{
		return stp;
	}

	private void setStp(PositionFormat value)
	{
		stp = value;
	}

	private CbFormat cb;

	public CbFormat getCb()
	{
		return cb;
	}

	private void setCb(CbFormat value)
	{
		cb = value;
	}

	@Override
	public boolean isZero()
	{

		// True only when both parts are zero; isEmpty gives the same answer.
		return UInt64Helper.areEqual(getStp().getPosition(), 0L) && UInt64Helper.areEqual(getCb().getLength(), 0L);
	}

	public boolean isStpOnly()
	{

		// A position with no length, for example position 0x40 and length 0.
		return !UInt64Helper.areEqual(getStp().getPosition(), 0L) && UInt64Helper.areEqual(getCb().getLength(), 0L);
	}

	/**
	 * The nil reference: every bit of the position set and a zero length.
	 */
	@Override
	public boolean isNil()
	{
		// For a 4-byte position the all-ones value is (1 << 32) - 1. Sizes of 8 or more use -1
		// because Java masks a shift by 64 to 0, and 1L << 64 - 1 would give 0.
		long allBits = getStp().getSize() >= 8 ? -1L : (1L << (8 * getStp().getSize())) - 1;
		if (getStp() instanceof PositionCompressed2Format || getStp() instanceof PositionCompressed4Format)
		{
			// Compressed positions are matched against the all-ones value times 8, so a 2-byte one
			// matches 0xFFFF * 8 = 0x7FFF8.
			allBits *= 8;
		}
		// A position of -1 also counts, which is the position the createInvalid factories in this
		// package pass.
		return (getStp().getPosition() == allBits || getStp().getPosition() == -1L) && UInt64Helper.areEqual(getCb().getLength(), 0L);
	}

	/**
	 * The position part; getValue gives the offset.
	 */
	public PositionFormat getOffset()
	{
		return getStp();
	}

	public boolean isEmpty()
	{
		return isZero();
	}

	public long computeSize()
	{
		return getSize();
	}

	/**
	 * Position and length folded into one value; records mix it into their own checksum.
	 */
	public long getChecksum()
	{
		// Masked to 32 bits; position 2 and length 5 give 2 * 31 + 5 = 67.
		return (getStp().getPosition() * 31 + getCb().getLength()) & 0xFFFFFFFFL;
	}

	@Override
	public ChunkLocation getLocation()
	{
		return new ChunkLocation(getStp().getPosition(), getCb().getLength());
	}

	@Override
	public ChunkLocation getRange()
	{
		return getLocation();
	}

	@Override
	public long getSize()
	{

		// The sum of the two parts' encoded sizes; toBytes uses it only as the list capacity.
		return Operators.castLong(Operators.castLong(getStp().getSize(), 10) + Operators.castLong(getCb().getSize(), 10), 10);
	}

	@Override
	public byte[] toBytes()
	{

		List lst = new List<>(Operators.unboxInt(getSize(), 10));
		lst.addRange(ArrayUtils.toEnumerable(ArrayUtils.wrap(getStp().toBytes())));
		lst.addRange(ArrayUtils.toEnumerable(ArrayUtils.wrap(getCb().toBytes())));

		return Sequences.toByteArray(lst);
	}

	public boolean isEqualTo(FileChunkReference obj)
	{

		if (ReflectionHelper.referenceEquals(this, obj))
		{

			return true;
		}

		if (ReflectionHelper.referenceEquals(null, obj))
		{

			return false;
		}

		// Only the two parts are compared, not the subclass, so references of different subclasses
		// with equal parts are equal here.
		return ReflectionHelper.objectEquals(this.getStp(), obj.getStp()) && ReflectionHelper.objectEquals(this.getCb(), obj.getCb());
	}

	@Override
	public boolean equals(java.lang.Object obj)
	{

		if (ReflectionHelper.referenceEquals(null, obj))
		{

			return false;
		}

		return Operators.isInstance(obj, FileChunkReference.class) && isEqualTo((FileChunkReference) obj);
	}

	@Override
	public int hashCode()
	{
		// A null part counts as 0. The position hash is multiplied by 397 before the XOR, so
		// swapping the two hashes changes the result.
		return (((getStp() != null)?getStp().hashCode():0) * 397) ^ ((getCb() != null)?getCb().hashCode():0);
	}

	@Override
	public java.lang.String toString()
	{
		// Each part is rendered as a tag named by {0} around the value {1}. The final replace
		// indents every line one tab inside the outer FileChunkReference tag.
		java.lang.String openTag = "\r\n<{0}>\r\n\t{1}\r\n</{0}>";
		StringBuilderWrapper builder = new StringBuilderWrapper();

		builder.append(StringFormatter.format(CultureInfo.getInvariantCulture(), openTag, new Object[]{STP, getStp()}));

		builder.append(StringFormatter.format(CultureInfo.getInvariantCulture(), openTag, new Object[]{CB, getCb()}));

		return StringFormatter.format(CultureInfo.getInvariantCulture(), "<FileChunkReference>{0}\r\n</FileChunkReference>", new Object[]{builder.replace("\r\n", "\r\n\t")});
	}

	private static final java.lang.String STP = "Stp";

	private static final java.lang.String CB = "Cb";

}
