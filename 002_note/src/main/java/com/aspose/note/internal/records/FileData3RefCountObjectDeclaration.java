/*
 * Holds one declaration record made of a header, an object ID, a jcid header, a one-byte reference
 * count and two storage-buffer strings, all set once in the constructor through private setters.
 * serialize() lays these fields out in that order. checksum() folds in only the header checksum
 * and the two buffer sizes. toString() renders every field as nested tagged text. contentEquals()
 * compares the fields one by one and equals() routes to it for instances of this class; accept()
 * hands the record to a visitor with nothing beneath it to walk.
 */
package com.aspose.note.internal.records;

import com.aspose.note.internal.binformat.ObjectHeader;
import com.aspose.note.internal.binformat.ObjectId;
import com.aspose.note.internal.binformat.StringInStorageBuffer;
import com.aspose.note.internal.globalization.FormatHelper;
import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.lang.ByteCompareHelper;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.text.StringBuilderWrapper;
import com.aspose.note.internal.util.RecordUtils;
import com.aspose.note.system.collections.Generic.List;

public class FileData3RefCountObjectDeclaration extends Record<FileData3RefCountObjectDeclaration>
{
	/** 
	 The object ID. It is copied when set and when read.
	*/
	private ObjectId oid = new ObjectId();

	/** 
	 The Jcid value of the declared object.
	*/
	private ObjectHeader jcid;

	/** 
	 The number of references to the object.
	*/
	private byte countRef;

	/** 
	 Reference to the file data.
	*/
	private StringInStorageBuffer fileDataReference;

	/** 
	 The extension of the file.
	*/
	private StringInStorageBuffer extension;

	/**
	 * oid is dereferenced here, so a null oid throws a NullPointerException at once. A null jcid
	 * or buffer only fails later, when serialize(), checksum(), contentEquals() or toString()
	 * first touches it.
	 */
	public FileData3RefCountObjectDeclaration(RecordHeader header, ObjectId oid, ObjectHeader jcid, byte countRef, StringInStorageBuffer fileDataReference, StringInStorageBuffer extension)
	{
		super(header);
		setOid(oid.copy());
		setJcid(jcid);
		setCountRef(countRef);
		setFileDataReference(fileDataReference);
		setExtension(extension);
	}
	/** 
	 The object ID. It is copied when set and when read.
	*/
	public ObjectId getOid()
	{
		return oid.copy();
	}

	private void setOid(ObjectId value)
	{
		oid = value.copy();
	}
	/** 
	 The Jcid value of the declared object.
	*/
	public ObjectHeader getJcid()
	{
		return jcid;
	}

	private void setJcid(ObjectHeader value)
	{
		jcid = value;
	}
	/** 
	 The number of references to the object.
	*/
	public byte getCountRef()
	{
		return countRef;
	}

	private void setCountRef(byte value)
	{
		countRef = value;
	}
	/** 
	 Reference to the file data.
	*/
	public StringInStorageBuffer getFileDataReference()
	{
		return fileDataReference;
	}

	private void setFileDataReference(StringInStorageBuffer value)
	{
		fileDataReference = value;
	}
	/** 
	 The extension of the file.
	*/
	public StringInStorageBuffer getExtension()
	{
		return extension;
	}

	private void setExtension(StringInStorageBuffer value)
	{
		extension = value;
	}

	/**
	 * Only the header checksum and the sizes of the two buffers feed this value, plus the constant
	 * 9 added after the first rotation. oid, jcid and countRef do not, so records that differ only
	 * in those give the same checksum.
	 */
	@Override
	public long checksum()
	{
		// Each step rotates the running value and adds the next rotated field.
		long checkSum = RecordUtils.rotate(getHeader().getChecksum(), 10) + 9L;
		// The buffer's size is used, not its contents, so two references of equal size contribute
		// the same term.
		checkSum = RecordUtils.rotate(checkSum, 10) + RecordUtils.rotate(getFileDataReference().getSize(), 10);
		checkSum = RecordUtils.rotate(checkSum, 10) + RecordUtils.rotate(getExtension().getSize(), 10);

		return RecordUtils.rotate(checkSum, 10);
	}

	@Override
	public void accept(NodeVisitor visitor)
	{
		visitor.visit(this);
	}

	/**
	 * Bytes are concatenated as header, oid, jcid, the single countRef byte, fileDataReference,
	 * then extension. Each part adds whatever its own toBytes() yields, so the record length
	 * varies with the two buffers, and a parser must read the parts in this order.
	 */
	@Override
	public byte[] serialize()
	{
		List<Byte> buffer = new List<Byte>();
		buffer.addRange(ArrayFactory.asEnumerable(ArrayFactory.toBoxed(getHeader().toBytes())));
		buffer.addRange(ArrayFactory.asEnumerable(ArrayFactory.toBoxed(getOid().toBytes())));
		buffer.addRange(ArrayFactory.asEnumerable(ArrayFactory.toBoxed(getJcid().toBytes())));
		buffer.addItem(getCountRef());
		buffer.addRange(ArrayFactory.asEnumerable(ArrayFactory.toBoxed(getFileDataReference().toBytes())));
		buffer.addRange(ArrayFactory.asEnumerable(ArrayFactory.toBoxed(getExtension().toBytes())));
		return CollectionHelper.toByteArray(buffer);
	}

	/**
	 * Returns false for null and true for the same instance. It returns false when the runtime
	 * classes differ, so a subclass instance never matches. Otherwise it compares header, oid,
	 * jcid, countRef and both buffers, stopping at the first mismatch.
	 */
	public boolean contentEquals(final FileData3RefCountObjectDeclaration obj)
	{
		if (ReflectionHelper.referenceEquals(obj, null))
		{
			return false;
		}

		if (ReflectionHelper.referenceEquals(this, obj))
		{
			return true;
		}

		if (!ReflectionHelper.getType(this).isEqualTo(ReflectionHelper.getType(obj)))
		{
			return false;
		}

		return getHeader().isEqualTo(obj.getHeader()) &&
			getOid().isEqualTo(obj.getOid().copy()) &&
			getJcid().isEqualTo(obj.getJcid()) &&
			ByteCompareHelper.areEqual(getCountRef(),obj.getCountRef()) &&
			getFileDataReference().isEqualTo(obj.getFileDataReference()) &&
			getExtension().isEqualTo(obj.getExtension());
	}

	/**
	 * Any other argument, including null, falls through to the inherited equals.
	 */
	@Override
	public boolean equals(final Object obj)
	{
		if (obj instanceof FileData3RefCountObjectDeclaration)
		{
			return contentEquals((FileData3RefCountObjectDeclaration)obj);
		}

		return super.equals(obj);
	}

	/**
	 * Each field becomes a CRLF, an opening tag, a tab-indented value, a CRLF and a closing tag,
	 * and any CRLF inside the value also gains a tab. For example, a header text "a\r\nb" becomes
	 * "\r\n<Header>\r\n\ta\r\n\tb\r\n</Header>" before the outer wrapper indents it again.
	 */
	@Override
	public String toString()
	{
		StringBuilderWrapper sb = new StringBuilderWrapper();
		String endl = "\r\n";

		String objHeader = endl + "<{0}>" + endl + "\t{1}" + endl + "</{0}>";

		// The oid and the count go through RecordUtils.toDisplayString and skip the CRLF
		// re-indenting that the other fields get.
		sb.append(StringFormatter.format(FormatHelper.getCulture(), objHeader, new Object[] { "Oid", RecordUtils.toDisplayString(getOid())}));

		sb.append(StringFormatter.format(FormatHelper.getCulture(), objHeader, new Object[] { "Header", StringFormatter.replace(getHeader().toString(), endl, endl + "\t")}));

		sb.append(StringFormatter.format(FormatHelper.getCulture(), objHeader, new Object[] { "Jcid", StringFormatter.replace(getJcid().toString(), endl, endl + "\t")}));

		sb.append(StringFormatter.format(FormatHelper.getCulture(), objHeader, new Object[] { "CountRef", RecordUtils.toDisplayString(Byte.valueOf(getCountRef()))}));

		sb.append(StringFormatter.format(FormatHelper.getCulture(), objHeader, new Object[] { "FileDataReference", StringFormatter.replace(getFileDataReference().toString(), endl, endl + "\t")}));

		sb.append(StringFormatter.format(FormatHelper.getCulture(), objHeader, new Object[] { "Extension", StringFormatter.replace(getExtension().toString(), endl, endl + "\t")}));

		String mainHeader = "<ObjectDeclarationFileData3RefCountFND>" + "{0}" + endl + "</ObjectDeclarationFileData3RefCountFND>";
		// Every CRLF in the accumulated text gains one more tab, so each field block sits one
		// level inside the root tag, whose closing tag follows a final CRLF.
		return StringFormatter.format(FormatHelper.getCulture(), mainHeader, new Object[] { sb.replace(endl, endl + "\t")});
	}
}
