/*
 * Holds one file data object for a data store and encodes it back to bytes: a header identifier, a
 * 64-bit data length, a 32-bit unused value, a 64-bit reserved value, the data padded to an 8-byte
 * boundary, then a footer identifier. getSize predicts the length toBytes will produce, so the two
 * must count fields and padding the same way. matches compares content field by field, including
 * the raw data bytes.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.text.StringBuilderWrapper;
import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.convert.Copyable;
import com.aspose.note.internal.convert.Int64Helper;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.convert.UInt32Helper;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.List;

/** 
 File data object.
 */
public class FileDataStoreObject implements BinaryConvertible, Copyable<FileDataStoreObject>
{
	/** 
	 Byte alignment.
	 */
	private static final byte ALIGNMENT = 0x08;

	/**
	 * Every read and write of this field goes through copy(), and the constructor calls copy()
	 * once more before the setter.
	 */
	private ByteArrayWrapper2 header = new ByteArrayWrapper2();
	/** 
	 Header Guid.
	 * @return 
	 */
	public ByteArrayWrapper2 getHeader() {
		return header.copy();
	}
	private void setHeader(ByteArrayWrapper2 value) {
		header = value.copy();
	}

	private long cbLength;
	/** 
	 File data length, in bytes.
	 * @return 
	 */
	public long getCbLength() {
		return cbLength;
	}
	private void setCbLength(long value) {
		cbLength = value;
	}

	private long unused;
	/** 
	 Unused value.
	 * @return 
	 */
	public long getUnused() {
		return unused;
	}
	private void setUnused(long value) {
		unused = value;
	}

	private long reserved;
	/** 
	 Reserved value.
	 * @return 
	 */
	public long getReserved() {
		return reserved;
	}
	private void setReserved(long value) {
		reserved = value;
	}

	/**
	 * Kept as the array passed in; getSize counts cbLength rather than this array's length, so the
	 * two must agree for getSize to match toBytes.
	 */
	private byte[] fileData;
	/** 
	 File data.
	 * @return
	 */
	public byte[] getFileData() {
		return fileData;
	}
	private void setFileData(byte[] value) {
		fileData = value;
	}

	private ByteArrayWrapper2 footer = new ByteArrayWrapper2();
	/** 
	 Footer Guid.
	 * @return 
	 */
	public ByteArrayWrapper2 getFooter() {
		return footer.copy();
	}
	private void setFooter(ByteArrayWrapper2 value) {
		footer = value.copy();
	}

	/** 
	 Initializes a new instance of the <see cref="FileDataStoreObject"/> class.
	  
	 @param guidHeader Header Guid.
	 @param cbLength File data length, in bytes.
	 @param unused Unused value.
	 @param reserved Reserved value.
	 @param fileData File data.
	 @param guidFooter Footer Guid.
	 */
	public FileDataStoreObject(ByteArrayWrapper2 guidHeader, long cbLength, long unused, long reserved, byte[] fileData, ByteArrayWrapper2 guidFooter)
	{
		setHeader(guidHeader.copy());
		setCbLength(cbLength);
		setUnused(unused);
		setReserved(reserved);
		setFileData(fileData);
		setFooter(guidFooter.copy());
	}

	/** 
	 Gets the size, in bytes, of the object.
	 * @return
	 */
	@Override
	public long getSize()
	{
		// Adds 16 (header), 8 (length), 4 (unused), 8 (reserved) and 16 (footer) bytes, 52 in all,
		// to cbLength, cutting each step to unsigned 32 bits.
		long result = Casts.toLong(Casts.toLong(Casts.toLong(Casts.toLong(Casts.toLong(Casts.toLong(16L, Casts.UINT32) + Casts.toLong(8L, Casts.UINT32), Casts.UINT32) + Casts.toLong(4L, Casts.UINT32), Casts.UINT32) + Casts.toLong(8L, Casts.UINT32), Casts.UINT32) + Casts.toLong(16L, Casts.UINT32), Casts.UINT32) + Casts.toLong(Casts.toLong(getCbLength(), Casts.UINT64), Casts.UINT32), Casts.UINT32);
		// Rounds up to the next multiple of ALIGNMENT; cbLength 10 gives 62, remainder 6, so 2 is
		// added for 64, while cbLength 4 gives 56 and stays.
		if (Casts.toLong(Casts.toLong(result, Casts.UINT32) % Casts.toLong(ALIGNMENT, Casts.BYTE), Casts.UINT32) > 0L)
			result = Casts.toLong(Casts.toLong(result, Casts.UINT32) + Casts.toLong(Casts.toLong(ALIGNMENT, Casts.BYTE) - Casts.toLong(Casts.toLong(result, Casts.UINT32) % Casts.toLong(ALIGNMENT, Casts.BYTE), Casts.UINT32), Casts.UINT32), Casts.UINT32);

		return result;
	}

	/** 
	 Checks the object equality.
	  
	 @param other The other <see cref="FileDataStoreObject"/>.
	 @return Objects equality.
	 */
	public boolean matches(FileDataStoreObject other)
	{
		// first the reference equality test
		if (ObjectUtil.referenceEquals(other, null)) return false;
		if (ObjectUtil.referenceEquals(this, other)) return true;

		// Unused is compared as an unsigned 32-bit value, the other numbers as 64-bit values, and
		// header and footer through equals.
		return getHeader().equals(other.getHeader().copy()) && Int64Helper.isEqual(getCbLength(), other.getCbLength()) && UInt32Helper.isEqual(getUnused(), other.getUnused()) && Int64Helper.isEqual(getReserved(), other.getReserved()) && CollectionHelper.equalsBytes(getFileData(), other.getFileData()) && getFooter().equals(other.getFooter().copy());
	}

	/** 
	 Returns a string that represents the current object.
	 * @return A string.
	 */
	@Override
	public String toString()
	{
		StringBuilderWrapper result = new StringBuilderWrapper();
		String template = "\r\n<{0}>\r\n\t{1}\r\n</{0}>";
		result.append(StringHelper.format(CultureInfo.getInvariantCulture(), template, "Header", Casts.toText(getHeader())));
		result.append(StringHelper.format(CultureInfo.getInvariantCulture(), template, "CbLength", Casts.toText(getCbLength())));
		result.append(StringHelper.format(CultureInfo.getInvariantCulture(), template, "Unused", Casts.toText(getUnused())));
		result.append(StringHelper.format(CultureInfo.getInvariantCulture(), template, "Reserved", Casts.toText(getReserved())));
		result.append(StringHelper.format(CultureInfo.getInvariantCulture(), template, "FileData", getFileData()));
		result.append(StringHelper.format(CultureInfo.getInvariantCulture(), template, "Footer", Casts.toText(getFooter())));
		// Each field is wrapped in its own tags, then every line break gets an extra tab so the
		// fields nest one level inside the outer element.
		return StringHelper.format(CultureInfo.getInvariantCulture(), "<FileDataStoreObject>{0}\r\n</FileDataStoreObject>", result.replace("\r\n", "\r\n\t"));
	}

	/** 
	 Converts the FileBlock to the byte array.
	  
	 @return The byte array.
	 */
	@Override
	public byte[] toBytes()
	{
		List<Byte> result = new List<Byte>();
		result.addRange(ArrayConverter.toEnumerable(ArrayConverter.wrap(getHeader().getBytes())));
		// cbLength and reserved take 8 bytes each and unused takes 4, matching the counts summed
		// in getSize.
		result.addRange(ArrayConverter.toEnumerable(ArrayConverter.wrap(BitConverter.toBytes(getCbLength()))));
		result.addRange(ArrayConverter.toEnumerable(ArrayConverter.wrap(BitConverter.toUInt32Bytes(getUnused()))));
		result.addRange(ArrayConverter.toEnumerable(ArrayConverter.wrap(BitConverter.toBytes(getReserved()))));
		result.addRange(ArrayConverter.toEnumerable(ArrayConverter.wrap(getFileData())));

		// The tail is taken over everything written so far, header included; with a 16-byte header
		// and cbLength 10 that is 46 bytes, tail 6, so 2 zero bytes follow.
		long tail = result.size() % Casts.toUInt(ALIGNMENT, Casts.BYTE);
		if (tail > 0L)
			result.addRange(ArrayConverter.toEnumerable(ArrayConverter.wrap(new byte[(int)(Casts.toUInt(ALIGNMENT, Casts.BYTE) - tail)])));

		// After the padding the footer starts on an 8-byte boundary, giving 64 bytes in the
		// example above, as getSize reports.
		result.addRange(ArrayConverter.toEnumerable(ArrayConverter.wrap(getFooter().getBytes())));
		return CollectionHelper.toByteArray(result);
	}
}
