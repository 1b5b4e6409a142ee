/*
 * Models a read-only object declaration record holding a nested declaration table, a single flags
 * byte, a property set and a trailing data block. toBytes emits header, trailer, table, the flags
 * byte and data. computeSize totals the header, trailer and table sizes plus two class constants.
 * write stores only the property set's bytes at the trailer's offset, and toString renders the
 * parts as nested, tab-indented tag-like text.
 */
package com.aspose.note.internal.records;

import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.convert.ByteHelper;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.text.TextBuilder;
import com.aspose.note.internal.globalization.Culture;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.writer.StreamRecordWriter;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

public class ReadOnlyObjectDeclaration2RefCount extends TrailedRecord<ReadOnlyObjectDeclaration2RefCount>
{
	/**
	 * Added to the size total in computeSize as a byte value.
	 */
	public static final byte typeCode = 1;
	/**
	 * Also folded into computeSize; toBytes does not write it.
	 */
	public static final long headerSize = 16;

	private com.aspose.note.internal.binformat.ObjectDeclaration2 table;

	public com.aspose.note.internal.binformat.ObjectDeclaration2 getTable()
	{
		return table;
	}

	private void setTable(com.aspose.note.internal.binformat.ObjectDeclaration2 value)
	{
		table = value;
	}

	/**
	 * Written as a single byte right after the table and printed under the CountReferences label
	 * in toString.
	 */
	private byte flags;

	public byte getFlags()
	{
		return flags;
	}

	private void setFlags(byte value)
	{
		flags = value;
	}

	private com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet reference;

	public com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet getReference()
	{
		return reference;
	}

	/**
	 * Package-private so code in this package can replace the property set after construction.
	 */
	void setReference(com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet value)
	{
		reference = value;
	}

	/**
	 * Appended last in toBytes, compared element by element in isEqualTo and printed in hex under
	 * Md5Hash in toString.
	 */
	private byte[] data;

	public byte[] getData()
	{
		return data;
	}

	private void setData(byte[] value)
	{
		data = value;
	}

	public ReadOnlyObjectDeclaration2RefCount(RecordHeader header, com.aspose.note.internal.binformat.FileChunkReference trailer, com.aspose.note.internal.binformat.ObjectDeclaration2 table, byte flags,
			com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet reference, byte[] data)
	{
		super(header, trailer);
		setTable(table);
		setFlags(flags);
		setReference(reference);
		setData(data);
	}

	/**
	 * Sums header, trailer, table, typeCode and headerSize, passing each partial sum through
	 * Casts.truncate with UINT32, except the trailer term, which goes through Casts.truncate with
	 * 10.
	 */
	@Override
	public long computeSize()
	{
		return com.aspose.note.internal.functional.Casts.truncate(com.aspose.note.internal.functional.Casts.truncate(com.aspose.note.internal.functional.Casts.truncate(com.aspose.note.internal.functional.Casts.truncate(com.aspose.note.internal.functional.Casts.truncate(com.aspose.note.internal.functional.Casts.truncate(com.aspose.note.internal.functional.Casts.truncate(com.aspose.note.internal.functional.Casts.truncate(getHeader().computeSize(), com.aspose.note.internal.functional.Casts.UINT32) + com.aspose.note.internal.functional.Casts
				.truncate(getTrailer().computeSize(), 10), com.aspose.note.internal.functional.Casts.UINT32), com.aspose.note.internal.functional.Casts.UINT32) + com.aspose.note.internal.functional.Casts.truncate(getTable().computeSize(), com.aspose.note.internal.functional.Casts.UINT32), com.aspose.note.internal.functional.Casts.UINT32), com.aspose.note.internal.functional.Casts.UINT32) + com.aspose.note.internal.functional.Casts.truncate(typeCode, com.aspose.note.internal.functional.Casts.BYTE), com.aspose.note.internal.functional.Casts.UINT32), com.aspose.note.internal.functional.Casts.UINT32) +
				com.aspose.note.internal.functional.Casts.truncate(ReadOnlyObjectDeclaration2RefCount.headerSize, com.aspose.note.internal.functional.Casts.UINT32), com.aspose.note.internal.functional.Casts.UINT32);
	}

	@Override
	public void accept(NodeVisitor visitor)
	{
		visitor.visit(this);
	}

	@Override
	public void write(StreamRecordWriter writer)
	{
		byte[] bytes = getReference().toBytes();
		writer.writeBytesAt(bytes, getTrailer().getOffset().getValue());
	}

	@Override
	public byte[] toBytes()
	{
		List<Byte> list = new List<Byte>(com.aspose.note.internal.functional.Casts.narrow(computeSize(), com.aspose.note.internal.functional.Casts.UINT32));
		list.addRange((IGenericList) ArrayFactory.toList(ArrayFactory.wrap(getHeader().toBytes())));
		list.addRange((IGenericList) ArrayFactory.toList(ArrayFactory.wrap(getTrailer().toBytes())));
		list.addRange((IGenericList) ArrayFactory.toList(ArrayFactory.wrap(getTable().toBytes())));
		// The flags take one unpacked byte between the table bytes and the data.
		list.addItem(getFlags());
		list.addRange((IGenericList) ArrayFactory.toList(ArrayFactory.wrap(getData())));
		return CollectionHelper.toByteArray(list);
	}

	public boolean isEqualTo(ReadOnlyObjectDeclaration2RefCount other)
	{
		if (ReflectionHelper.refEquals(other, null))
		{
			return false;
		}
		if (ReflectionHelper.refEquals(this, other))
		{
			return true;
		}
		// The data arrays are compared element by element through sequenceEquals rather than by
		// reference, and the trailers by value through ReflectionHelper.equalValues.
		return getHeader().isEqualTo(other.getHeader()) && ReflectionHelper.equalValues(getTrailer(), other.getTrailer()) && getTable().isEqualTo(other
				.getTable()) && ByteHelper.equal(getFlags(), other.getFlags()) && getReference().isEqualTo(other.getReference()) && CollectionHelper
				.sequenceEquals(ArrayFactory.toList(ArrayFactory.wrap(getData())), ArrayFactory.toList(ArrayFactory.wrap(other.getData())));
	}

	@Override
	public String toString()
	{
		TextBuilder b = new TextBuilder();
		// Every section uses the same template; e.g. a table text of a CRLF b becomes CRLF <Body>
		// CRLF TAB a CRLF TAB b CRLF </Body>, each inner line break gaining a tab.
		String title = "Body";
		String tmpl = "\r\n<{0}>\r\n\t{1}\r\n</{0}>";
		String content = StringFormatter.replace(getTable().toString(),
				"\r\n", "\r\n\t");
		b.append(StringFormatter.format(Culture.invariant(), tmpl, title, content));
		title = "Header";
		tmpl = "\r\n<{0}>\r\n\t{1}\r\n</{0}>";
		content = StringFormatter.replace(getHeader().toString(),
				"\r\n", "\r\n\t");
		b.append(StringFormatter.format(Culture.invariant(), tmpl, title, content));
		title = "Reference";
		tmpl = "\r\n<{0}>\r\n\t{1}\r\n</{0}>";
		content = StringFormatter.replace(getTrailer().toString(),
				"\r\n", "\r\n\t");
		b.append(StringFormatter.format(Culture.invariant(), tmpl, title, content));
		title = "CountReferences";
		tmpl = "\r\n<{0}>\r\n\t{1}\r\n</{0}>";
		// The flags are formatted with the invariant culture, so the printed number does not
		// depend on the machine's locale.
		content = StringFormatter.replace(ByteHelper.toText(getFlags(),
				Culture.invariant()), "\r\n", "\r\n\t");
		b.append(StringFormatter.format(Culture.invariant(), tmpl, title, content));
		title = "PropSet";
		tmpl = "\r\n<{0}>\r\n\t{1}\r\n</{0}>";
		content = StringFormatter.replace(getReference().toString(),
				"\r\n", "\r\n\t");
		b.append(StringFormatter.format(Culture.invariant(), tmpl, title, content));
		title = "Md5Hash";
		tmpl = "\r\n<{0}>\r\n\t{1}\r\n</{0}>";
		content = StringFormatter.replace(CollectionHelper
				.toHex(getData()), "\r\n", "\r\n\t");
		b.append(StringFormatter.format(Culture.invariant(), tmpl, title, content));
		// The whole buffer is indented once more, so each section tag sits one tab deep inside the
		// outer tag and the lines inside a section end up two tabs in.
		String separator = "\r\n";
		String value = "\r\n\t";
		String res = b.toString().replace(separator, value);

		// The template puts CRLF before the closing tag so it starts on its own line; the indented
		// sections follow the opening tag directly.
		String fmt = "<ReadOnlyObjectDeclaration2RefCountFND()>{0}\r\n</ReadOnlyObjectDeclaration2RefCountFND()>";

		return StringFormatter.format(Culture.invariant(), fmt, res);
	}
}
