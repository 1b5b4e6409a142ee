/*
 * Models a reference-counted object declaration record holding a body of object-level data, a
 * one-byte reference count and a property set. serialize() writes the header, trailer, body and
 * count byte. write() places the property set's bytes at the offset the trailer points to, so the
 * property set is not part of the record's own bytes. checksum() mixes the header and trailer
 * checksums, the body size and the type id through repeated rotations, and toString() renders each
 * part as nested tagged text.
 */
package com.aspose.note.internal.records;

import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet;
import com.aspose.note.internal.globalization.FormatHelper;
import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.lang.ByteCompareHelper;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.text.StringBuilderWrapper;
import com.aspose.note.internal.util.RecordUtils;
import com.aspose.note.internal.writer.StreamRecordWriter;
import com.aspose.note.system.collections.Generic.List;

public final class ObjectDeclarationWithRefCount extends TrailedRecord<ObjectDeclarationWithRefCount>
{
	/**
	 * Enters checksum() rotated by 6 rather than 10. ObjectDeclarationWithRefCount2 runs the same
	 * steps with its own id, so this constant is the only difference between the two checksum
	 * formulas.
	 */
	public final static byte typeId = 1;

	/** 
	 Object-level information for this declaration.
	*/
	private com.aspose.note.internal.binformat.ObjectDeclarationWithRefCount body;

	/** 
	 The number of times this is referenced.
	*/
	private byte countReferences;

	/** 
	 Property set that is serialized elsewhere in the file.
	*/
	private ObjectSpaceObjectPropSet propSet;

	public ObjectDeclarationWithRefCount(RecordHeader header, FileChunkReference trailer, com.aspose.note.internal.binformat.ObjectDeclarationWithRefCount body, byte countReferences, ObjectSpaceObjectPropSet propSet)
	{
		super(header, trailer);
		setBody(body);
		setCountReferences(countReferences);
		setPropSet(propSet);
	}
	/** 
	 Object-level information for this declaration.
	*/
	public com.aspose.note.internal.binformat.ObjectDeclarationWithRefCount getBody()
	{
		return body;
	}

	private void setBody(com.aspose.note.internal.binformat.ObjectDeclarationWithRefCount value)
	{
		body = value;
	}
	/** 
	 The number of times this is referenced.
	*/
	public byte getCountReferences()
	{
		return countReferences;
	}

	private void setCountReferences(byte value)
	{
		countReferences = value;
	}
	/** 
	 Property set that is serialized elsewhere in the file.
	*/
	public ObjectSpaceObjectPropSet getPropSet()
	{
		return propSet;
	}

	private void setPropSet(ObjectSpaceObjectPropSet value)
	{
		propSet = value;
	}

	/**
	 * The count and the property set do not enter this value, so changing either leaves the
	 * checksum as it was. The header, trailer, body size and type id do enter it, through double
	 * rotations whose order must be kept.
	 */
	@Override
	public long checksum()
	{
		// Each step rotates the running value and adds the next rotated field.
		long checkSum = RecordUtils.rotate(getHeader().getChecksum(), 10) + RecordUtils.rotate(getTrailer().getChecksum(), 10);
		checkSum = RecordUtils.rotate(RecordUtils.rotate(checkSum, 10), 10) + RecordUtils.rotate(getBody().getSize(), 10);
		checkSum = RecordUtils.rotate(RecordUtils.rotate(checkSum, 10), 10) + RecordUtils.rotate(typeId, 6);

		return RecordUtils.rotate(checkSum, 10);
	}

	@Override
	public void accept(NodeVisitor visitor)
	{
		visitor.visit(this);
	}

	@Override
	public void write(StreamRecordWriter writer)
	{
		// The property set goes to the trailer's offset instead of into serialize(); a null
		// property set or trailer throws a NullPointerException here.
		writer.writeBytesAt(getPropSet().toBytes(), getTrailer().getLocation().getOffset());
	}

	@Override
	public byte[] serialize()
	{
		List<Byte> buffer = new List<Byte>();
		buffer.addRange(ArrayFactory.asEnumerable(ArrayFactory.toBoxed(getHeader().toBytes())));
		buffer.addRange(ArrayFactory.asEnumerable(ArrayFactory.toBoxed(getTrailer().toBytes())));
		buffer.addRange(ArrayFactory.asEnumerable(ArrayFactory.toBoxed(getBody().toBytes())));
		// The count is one raw byte. Since a Java byte is signed, counts of 128 to 255 show up as
		// negative values through getCountReferences().
		buffer.addItem(getCountReferences());
		return CollectionHelper.toByteArray(buffer);
	}

	/**
	 * There is no runtime-class check here. The trailer is compared through
	 * ReflectionHelper.areEqual and the other fields through their own isEqualTo or the byte
	 * helper, stopping at the first mismatch.
	 */
	public boolean contentEquals(final ObjectDeclarationWithRefCount obj)
	{
		if (ReflectionHelper.referenceEquals(obj, null))
		{
			return false;
		}

		if (ReflectionHelper.referenceEquals(this, obj))
		{
			return true;
		}

		return getHeader().isEqualTo(obj.getHeader()) &&
			ReflectionHelper.areEqual(getTrailer(), obj.getTrailer()) &&
			getBody().isEqualTo(obj.getBody()) &&
			ByteCompareHelper.areEqual(getCountReferences(), obj.getCountReferences()) &&
			getPropSet().isEqualTo(obj.getPropSet());
	}

	/**
	 * Parts appear in the order Body, Header, Reference (the trailer), CountReferences, PropSet.
	 * Each value is indented one tab inside its tag and again inside the root tag, and the count
	 * is formatted with the culture from FormatHelper.
	 */
	@Override
	public String toString()
	{
		StringBuilderWrapper sb = new StringBuilderWrapper();
		String endl = "\r\n";

		String objHeader = endl + "<{0}>" + endl + "\t{1}" + endl + "</{0}>";

		sb.append(StringFormatter.format(FormatHelper.getCulture(), objHeader, new Object[] { "Body", StringFormatter.replace(getBody().toString(), endl, endl + "\t")}));

		sb.append(StringFormatter.format(FormatHelper.getCulture(), objHeader, new Object[] { "Header", StringFormatter.replace(getHeader().toString(), endl, endl + "\t")}));

		sb.append(StringFormatter.format(FormatHelper.getCulture(), objHeader, new Object[] { "Reference", StringFormatter.replace(getTrailer().toString(), endl, endl + "\t")}));

		sb.append(StringFormatter.format(FormatHelper.getCulture(), objHeader, new Object[] { "CountReferences", StringFormatter.replace(ByteCompareHelper.format(getCountReferences(), FormatHelper.getCulture()), endl, endl + "\t")}));

		sb.append(StringFormatter.format(FormatHelper.getCulture(), objHeader, new Object[] { "PropSet", StringFormatter.replace(getPropSet().toString(), endl, endl + "\t")}));

		String mainHeader = "<ObjectDeclarationWithRefCountFNDX()>" + "{0}" + endl + "</ObjectDeclarationWithRefCountFNDX()>";
		return StringFormatter.format(FormatHelper.getCulture(), mainHeader, new Object[] { sb.replace(endl, endl + "\t")});
	}
}
