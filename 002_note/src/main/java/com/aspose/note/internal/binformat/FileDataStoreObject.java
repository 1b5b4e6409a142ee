/*
 * Holds a stored file blob between a header GUID and a footer GUID, together with a 64-bit length,
 * a 32-bit unused field, a 64-bit reserved field and the data bytes. toBytes writes these fields
 * in that order and pads with zero bytes to a multiple of 8 before the footer. getSize works out
 * the same total from cbLength instead of from the array. Both GUIDs pass through copy() on the
 * way in and on the way out.
 */
package com.aspose.note.internal.binformat;

import com.aspose.note.internal.core.ArrayUtils;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.core.CountHelper;
import com.aspose.note.internal.runtime.Equatable;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.core.UInt64Helper;
import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.runtime.Operators;
import com.aspose.note.internal.text.StringBuilderWrapper;
import com.aspose.note.internal.util.Sequences;
import com.aspose.note.system.collections.Generic.List;

public class FileDataStoreObject implements Equatable<FileDataStoreObject>, BinaryRecord
{
	public FileDataStoreObject(Guid header, long cbLength, long unused, long reserved, byte[] fileData, Guid footer)
	{

		                                                                                                                          // The header and footer are copied here and copied
		                                                                                                                          // again in their setters.
		                                                                                                                          setHeader(header.copy());
		setCbLength(cbLength);
		setUnused(unused);
		setReserved(reserved);
		setFileData(fileData);
		setFooter(footer.copy());
	}

	private Guid header = new Guid();

	public Guid getHeader()
	{
		return header.copy();
	}

	private void setHeader(Guid value)
	{
		header = value.copy();
	}

	private long cbLength;

	public long getCbLength()
	{
		return cbLength;
	}

	private void setCbLength(long value)
	{
		cbLength = value;
	}

	private long unused;

	public long getUnused()
	{
		return unused;
	}

	private void setUnused(long value)
	{
		unused = value;
	}

	private long reserved;

	public long getReserved()
	{
		return reserved;
	}

	private void setReserved(long value)
	{
		reserved = value;
	}

	private byte[] fileData;

	public byte[] getFileData()
	{
		return fileData;
	}

	private void setFileData(byte[] value)
	{
		fileData = value;
	}

	private Guid footer = new Guid();

	public Guid getFooter()
	{
		return footer.copy();
	}

	private void setFooter(Guid value)
	{
		footer = value.copy();
	}

	@Override
	public long getSize()
	{

		                                                                                                                             // Adds the fixed 16 + 8 + 4 + 8 + 16 = 52 bytes to
		                                                                                                                             // cbLength, so cbLength 10 gives 62, and 62 % 8 = 6
		                                                                                                                             // pads to 64. This agrees with toBytes only while
		                                                                                                                             // cbLength equals the length of the data array.
		                                                                                                                             long size = Operators.castLong(Operators.castLong(Operators.castLong(Operators.castLong(Operators.castLong(Operators.castLong(0x10l, 10) + Operators.castLong(0x8l, 10), 10) + Operators.castLong(0x4l, 10), 10) + Operators.castLong(0x8l, 10), 10) + Operators.castLong(0x10l, 10), 10) + Operators.castLong(Operators.castLong(getCbLength(), 12), 10), 10);
		// the size is padded up to a multiple of the block alignment
		return Operators.unboxLong(Long.valueOf(Operators.unboxLong(Long.valueOf(size), 10) % Operators.unboxLong(Byte.valueOf(blockAlignment), 6)), 10) > 0L ? Operators.unboxLong(Long.valueOf(Operators.unboxLong(Long.valueOf(size), 10) + Operators.unboxLong(Long.valueOf(Operators.unboxLong(Byte.valueOf(blockAlignment), 6) - Operators.unboxLong(Long.valueOf(Operators.unboxLong(Long.valueOf(size), 10) % Operators.unboxLong(Byte.valueOf(blockAlignment), 6)), 10)), 10)), 10) : size;
	}

	public boolean isEqualTo(FileDataStoreObject obj)
	{

		if (ReflectionHelper.referenceEquals(obj, null))
		{

			return false;
		}

		if (ReflectionHelper.referenceEquals(this, obj))
		{

			return true;
		}

		// A null obj returns false first. The GUIDs are compared with equals, unused through
		// CountHelper, the other numbers through UInt64Helper, and the data byte by byte.
		return getHeader().equals(obj.getHeader().copy()) && UInt64Helper.areEqual(this.getCbLength(), obj.getCbLength()) && CountHelper.areEqual(this.getUnused(), obj.getUnused()) && UInt64Helper.areEqual(this.getReserved(), obj.getReserved()) && Sequences.sequenceEqual(ArrayUtils.toEnumerable(ArrayUtils.wrap(getFileData())), ArrayUtils.toEnumerable(ArrayUtils.wrap(obj.getFileData()))) && getFooter().equals(obj.getFooter().copy());
	}

	@Override
	public java.lang.String toString()
	{
		java.lang.String openTag = "\r\n<{0}>\r\n\t{1}\r\n</{0}>";
		StringBuilderWrapper builder = new StringBuilderWrapper();

		builder.append(StringFormatter.format(CultureInfo.getInvariantCulture(), openTag, new Object[]{HEADER, Operators.box(getHeader())}));

		builder.append(StringFormatter.format(CultureInfo.getInvariantCulture(), openTag, new Object[]{CB_LENGTH, Operators.box(getCbLength())}));

		builder.append(StringFormatter.format(CultureInfo.getInvariantCulture(), openTag, new Object[]{UNUSED, Operators.box(getUnused())}));

		builder.append(StringFormatter.format(CultureInfo.getInvariantCulture(), openTag, new Object[]{RESERVED, Operators.box(getReserved())}));

		builder.append(StringFormatter.format(CultureInfo.getInvariantCulture(), openTag, new Object[]{FILE_DATA, getFileData()}));

		builder.append(StringFormatter.format(CultureInfo.getInvariantCulture(), openTag, new Object[]{FOOTER, Operators.box(getFooter())}));

		return StringFormatter.format(CultureInfo.getInvariantCulture(), "<FileDataStoreObject>{0}\r\n</FileDataStoreObject>", new Object[]{builder.replace("\r\n", "\r\n\t")});
	}

	@Override
	public byte[] toBytes()
	{

		List list = new List<>();
		// The header comes first, then the 8, 4 and 8 byte fields given by the BitConverter calls,
		// then the raw data.
		list.addRange(ArrayUtils.toEnumerable(ArrayUtils.wrap(getHeader().toByteArray())));
		list.addRange(ArrayUtils.toEnumerable(ArrayUtils.wrap(BitConverter.getBytesUInt64(getCbLength()))));
		list.addRange(ArrayUtils.toEnumerable(ArrayUtils.wrap(BitConverter.getBytesUInt32(getUnused()))));
		list.addRange(ArrayUtils.toEnumerable(ArrayUtils.wrap(BitConverter.getBytesUInt64(getReserved()))));
		list.addRange(ArrayUtils.toEnumerable(ArrayUtils.wrap(getFileData())));
		// The padding is counted on the bytes written so far, before the footer. For 10 data bytes
		// that is 36 + 10 = 46, rest 6, so 2 zero bytes are added.
		long restBytes = list.size() % Operators.convertByteToLong(blockAlignment, 6);
		if (restBytes > 0)
		{
			// A new Java byte array is zero-filled, so the padding bytes are all zero.
			list.addRange(ArrayUtils.toEnumerable(ArrayUtils.wrap(new byte[(int) (Operators.convertToLong(Byte.valueOf(blockAlignment), 6) - restBytes)])));
		}

		// The footer follows the padding, so it starts at a multiple of 8 from the start of the
		// record, 48 in the example above, for a total of 64.
		list.addRange(ArrayUtils.toEnumerable(ArrayUtils.wrap(getFooter().toByteArray())));

		return Sequences.toByteArray(list);
	}

	/**
	 * Shared by getSize and toBytes; changing it changes both the computed size and the written
	 * padding.
	 */
	private static final byte blockAlignment = 8;

	private static final java.lang.String HEADER = "Header";

	private static final java.lang.String CB_LENGTH = "CbLength";

	private static final java.lang.String UNUSED = "Unused";

	private static final java.lang.String RESERVED = "Reserved";

	private static final java.lang.String FILE_DATA = "FileData";

	private static final java.lang.String FOOTER = "Footer";

}
