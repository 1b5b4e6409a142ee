/*
 * Holds an object declaration body: a compact object id, a JCID header, two reference flags and
 * six reserved bits. getSize and toBytes describe the same serialized form, which is the id and
 * JCID bytes followed by one flags byte. isEqualTo compares every field, including the reserved
 * bits. The oid passes through copy() both when stored and when read.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.text.StringBuilderWrapper;
import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BooleanHelper;
import com.aspose.note.internal.runtime.Equatable;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.BitArray;
import com.aspose.note.system.collections.Generic.List;

public class ObjectDeclarationBody implements BinaryConvertible, Equatable<ObjectDeclarationBody>
{

	public ObjectDeclarationBody(CompactId oid, ObjectHeader jcid, boolean fHasOidReferences, boolean fHasOsidReferences, BitArray reserved2)
	{
		this.setOid(oid.copy());
		this.setJcid(jcid);
		this.setHasOidReferences(fHasOidReferences);
		this.setHasOsidReferences(fHasOsidReferences);
		this.setReserved2(reserved2);
	}


	public ObjectDeclarationBody(CompactId oid, ObjectHeader jcid, boolean fHasOidReferences, boolean fHasOsidReferences)
	{
		this.setOid(oid.copy());
		this.setJcid(jcid);
		this.setHasOidReferences(fHasOidReferences);
		this.setHasOsidReferences(fHasOsidReferences);
		// When no reserved bits are given, a new 6-bit BitArray is used.
		this.setReserved2(new BitArray(6));
	}

	private CompactId oid = new CompactId();

	public CompactId getOid()
	{
		return this.oid.copy();
	}

	void setOid(CompactId value)
	{
		this.oid = value.copy();
	}

	private ObjectHeader jcid;

	public ObjectHeader getJcid()
	{
		return jcid;
	}

	private void setJcid(ObjectHeader value)
	{
		jcid = value;
	}

	private boolean hasOidReferences;

	public boolean isHasOidReferences()
	{
		return hasOidReferences;
	}

	private void setHasOidReferences(boolean value)
	{
		hasOidReferences = value;
	}

	private boolean hasOsidReferences;

	public boolean isHasOsidReferences()
	{
		return hasOsidReferences;
	}

	private void setHasOsidReferences(boolean value)
	{
		hasOsidReferences = value;
	}

	private BitArray reserved2;

	public BitArray getReserved2()
	{
		return reserved2;
	}

	private void setReserved2(com.aspose.note.system.collections.BitArray value)
	{
		reserved2 = value;
	}

	@Override
	public long getSize()
	{
		// The size is the oid size plus the JCID size plus 1 for the flags byte, each step cast as
		// UINT32. A 9-byte body therefore needs the oid and JCID to total 8 bytes.
		return Casts.castToInt64(
			Casts.castToInt64(Casts.castToInt64(
				Casts.castToInt64(getOid().getSize(), Casts.UINT32) + 
				Casts.castToInt64(getJcid().getSize(), Casts.UINT32), Casts.UINT32), Casts.UINT32) + 
			1L, Casts.UINT32);
	}

	@Override
	public byte[] toBytes()
	{
		List bytes = new List<>(9);
		bytes.addRange(ArrayConverter.toEnumerable(ArrayConverter.wrap(getOid().toBytes())));

		bytes.addRange(ArrayConverter.toEnumerable(ArrayConverter.wrap(getJcid().toBytes())));

		// This is the placeholder for the flags byte that copyTo fills below.
		bytes.addItem((byte)0);

		// Bit 0 carries hasOidReferences and bit 1 carries hasOsidReferences. The other six bits
		// of this array stay false.
		BitArray flagsBits = new BitArray(8);
		flagsBits.set(0, this.isHasOidReferences());
		flagsBits.set(1, this.isHasOsidReferences());

		byte[] data = CollectionHelper.toByteArray(bytes);
		// copyTo packs the eight bits into the byte at index 8. That is the placeholder only when
		// the oid and JCID together produced 8 bytes.
		flagsBits.copyTo(ArrayConverter.wrap(data), 8);

		return data;
	}

	public boolean isEqualTo(ObjectDeclarationBody second)
	{
		if (ObjectUtil.referenceEquals(second, null))
		{
			return false;
		}

		if (ObjectUtil.referenceEquals(this, second))
		{
			return true;
		}

		return 
			this.getOid().isEqualTo(second.getOid().copy()) && 
			this.getJcid().isEqualTo(second.getJcid()) && 
			BooleanHelper.areEqual(this.isHasOidReferences(), second.isHasOidReferences()) && 
			BooleanHelper.areEqual(this.isHasOsidReferences(), second.isHasOsidReferences()) && 
			CollectionHelper.equalsBits(this.getReserved2(), second.getReserved2());
	}


	@Override
	public String toString()
	{
		StringBuilderWrapper result = new StringBuilderWrapper();
		String recordFormat = "\r\n<{0}>\r\n\t{1}\r\n</{0}>";

		result.append(StringHelper.format(CultureInfo.getInvariantCulture(), recordFormat, 
			new Object[]{"Oid", StringHelper.replace(this.getOid().toString(), "\r\n", "\r\n\t")}));

		result.append(StringHelper.format(CultureInfo.getInvariantCulture(), recordFormat,
			new Object[]{"Jcid", StringHelper.replace(this.getJcid().toString(), "\r\n", "\r\n\t")}));

		result.append(StringHelper.format(CultureInfo.getInvariantCulture(), recordFormat,
			new Object[]{"FHasOidReferences", Casts.toString(Boolean.valueOf(this.isHasOidReferences()))}));

		result.append(StringHelper.format(CultureInfo.getInvariantCulture(), recordFormat,
			new Object[]{"FHasOsidReferences", Casts.toString(Boolean.valueOf(this.isHasOsidReferences()))}));

		result.append(StringHelper.format(CultureInfo.getInvariantCulture(), recordFormat,
			new Object[]{"FReserved2", this.getReserved2()}));

		String strValue = result.toString().replace("\r\n", "\r\n\t");

		return StringHelper.format(CultureInfo.getInvariantCulture(), "<ObjectDeclaration2Body>{0}\r\n</ObjectDeclaration2Body>", 
			new Object[]{strValue});
	}
}
