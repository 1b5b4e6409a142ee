/*
 * Represents one property as a PropertyHeader plus a value slot, where the constructor chosen
 * decides which slot is filled. The header's type number says which slot is meaningful and how
 * large the property is when serialized. The boolean value is never stored in a slot: it is read
 * from the header flag. The classifier methods sort type numbers into groups, and getSize adds the
 * slot's payload size to the 4-byte header. Equality, hashing and toString cover every slot, so
 * two properties with the same header but different slot contents differ.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.text.StringBuilderWrapper;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.ObjectExt;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.Copyable;

public class Property implements Copyable<Property>
{
	/**
	 * The header carries the type number that every classifier and getSize switch on, and its flag
	 * doubles as the boolean value.
	 */
	private PropertyHeader id;

	public final PropertyHeader getId()
	{
		return id;
	}

	private void setId(PropertyHeader value)
	{
		id = value;
	}

	/**
	 * Raw payload for fixed-size types, which PropertyConverter reads as byte, int, float, date,
	 * color or bit fields.
	 */
	private byte[] bytesValue;

	/**
	 * Payload for type 7; getSize adds its size after the header.
	 */
	private LengthPrefixedData fourBytesValue;

	/**
	 * Payload for type 16, whose size getSize adds.
	 */
	private ObjectArrayProperty arrayValue;

	/**
	 * Payload for type 17, whose size getSize adds.
	 */
	private RecordList propertySetValue;

	/**
	 * Filled by the long constructor; PropertyConverter.getLong returns it only for types with a
	 * four-byte slot.
	 */
	private long integerValue;

	public Property(PropertyHeader id)
	{
		setId(id);
	}

	/**
	 * A single byte is wrapped in a one-element array so getBytesValue and the converters treat it
	 * like any other fixed-size payload.
	 */
	public Property(PropertyHeader id, byte value)
	{
		this(id);
		setBytesValue(new byte[]{value});
	}

	public Property(PropertyHeader id, byte[] value)
	{
		this(id);
		setBytesValue(value);
	}

	public Property(PropertyHeader id, LengthPrefixedData value)
	{
		this(id);
		setFourBytesValue(value);
	}

	public Property(PropertyHeader id, ObjectArrayProperty value)
	{
		this(id);
		setArrayValue(value);
	}

	public Property(PropertyHeader id, RecordList value)
	{
		this(id);
		setPropertySetValue(value);
	}

	public Property(PropertyHeader id, long value)
	{
		this(id);
		setIntegerValue(value);
	}

	/**
	 * No field backs this value; a property built with any constructor reports its header's flag.
	 */
	public final boolean getBoolValue()
	{
		return getId().getFlag();
	}

	public final byte[] getBytesValue()
	{
		return bytesValue;
	}

	private void setBytesValue(byte[] value)
	{
		bytesValue = value;
	}

	public final LengthPrefixedData getFourBytesValue()
	{
		return fourBytesValue;
	}

	private void setFourBytesValue(LengthPrefixedData value)
	{
		fourBytesValue = value;
	}

	public final ObjectArrayProperty getArrayValue()
	{
		return arrayValue;
	}

	private void setArrayValue(ObjectArrayProperty value)
	{
		arrayValue = value;
	}

	public final RecordList getPropertySetValue()
	{
		return propertySetValue;
	}

	private void setPropertySetValue(RecordList value)
	{
		propertySetValue = value;
	}

	public final long getIntegerValue()
	{
		return integerValue;
	}

	private void setIntegerValue(long value)
	{
		integerValue = value;
	}

	/**
	 * These four types are exactly the ones getSize sizes as 1, 2, 4 and 8 payload bytes.
	 */
	public final boolean isFixedSize()
	{
		switch (getId().getType())
		{
			case 3:
			case 4:
			case 5:
			case 6:
				return true;
			default:
				return false;
		}
	}

	public final boolean isLengthPrefixed()
	{
		return getId().getType() == 7;
	}

	public final boolean isReferenceType()
	{
		switch (getId().getType())
		{
			case 8:
			case 9:
				return true;
			default:
				return false;
		}
	}

	public final boolean isCompoundType()
	{
		switch (getId().getType())
		{
			case 10:
			case 11:
				return true;
			default:
				return false;
		}
	}

	public final boolean isSpecialType()
	{
		switch (getId().getType())
		{
			case 13:
			case 16:
				return true;
			default:
				return false;
		}
	}

	/**
	 * Types 9, 11 and 13 each add a fixed 4 bytes in getSize, and they overlap the reference,
	 * compound and special groups.
	 */
	public final boolean hasFourByteSlot()
	{
		switch (getId().getType())
		{
			case 9:
			case 11:
			case 13:
				return true;
			default:
				return false;
		}
	}

	/**
	 Gets property size in bytes

	*/
	public final long getSize()
	{
		// same as sizeof(PropertyHeader)
		long result = 4L;

		// Types not listed, such as 8 or 10, add nothing, so their size stays 4; for example, type
		// 5 gives 4 + 4 = 8 and type 6 gives 4 + 8 = 12.
		switch (getId().getType())
		{
			case 3:
			{
				result += 1L;
				break;
			}
			case 4:
			{
				result += 2L;
				break;
			}
			case 5:
			{
				result += 4L;
				break;
			}
			case 6:
			{
				result += 8L;
				break;
			}
			case 7:
			{
				// The property must have been built with the LengthPrefixedData constructor, or
				// this dereferences a null slot; the same holds for cases 16 and 17 with their
				// slots.
				result += getFourBytesValue().getSize();
				break;
			}
			case 9:
			case 11:
			case 13:
			{
				result += 4L;
				break;
			}
			case 16:
			{
				result += getArrayValue().getSize();
				break;
			}
			case 17:
			{
				result += getPropertySetValue().getSize();
				break;
			}
		}
		return result;
	}

	/**
	 * A null argument is unequal and the same instance is equal; otherwise every field must match.
	 */
	public boolean isEqualTo(Property other)
	{
		if (ObjectExt.referenceEquals(other,  null))
		{
			return false;
		}
		if (ObjectExt.referenceEquals(this, other))
		{
			return true;
		}

		// Byte arrays are compared by content: null equals only null, and two non-null arrays must
		// hold equal bytes.
		return
				PropertyHeader.isEqual(getId(), other.getId()) &&
				getBoolValue() == other.getBoolValue() &&
				LengthPrefixedData.isEqual(getFourBytesValue(), other.getFourBytesValue()) &&
				ObjectArrayProperty.isEqual(getArrayValue(), other.getArrayValue()) &&
				RecordList.isEqual(getPropertySetValue(), other.getPropertySetValue()) &&
				Long.valueOf(getIntegerValue()).longValue() == Long.valueOf(other.getIntegerValue()).longValue() &&
				(
				(getBytesValue() == null && other.getBytesValue() == null) ||
				(getBytesValue() != null && other.getBytesValue() != null &&
				CollectionHelper.equalsBytes(getBytesValue(), other.getBytesValue()))
				);
	}

	@Override
	public boolean equals(Object obj)
	{
		return this.isEqualTo(Casts.as(obj, Property.class));
	}

	@Override
	public int hashCode()
	{
				// Each field is folded in with multiply-by-397-and-XOR in a long, and only the low
				// 32 bits are returned; the boolean needs no term because the header hash already
				// covers the flag.
				long result = (getId() != null ? getId().hashCode() : 0);
				result = result * 397 ^ (getBytesValue() != null ? ArrayConverter.wrap(getBytesValue()).hashCode() : 0);
				result = result * 397 ^ (getFourBytesValue() != null ? getFourBytesValue().hashCode() : 0);
				result = result * 397 ^ (getArrayValue() != null ? getArrayValue().hashCode() : 0);
				result = result * 397 ^ (getPropertySetValue() != null ? getPropertySetValue().hashCode() : 0);
				result = result * 397 ^  Casts.toInt(getIntegerValue(), Casts.UINT32);
		return (int)result;
	}

	@Override
	public String toString()
	{
		StringBuilderWrapper sb = new StringBuilderWrapper();

		// Each field becomes an element such as CRLF <Id> CRLF TAB value CRLF </Id>, with {0} used
		// twice for the opening and closing name.
		String subTemplate = "\r\n<{0}>\r\n\t{1}\r\n</{0}>";

		sb.append(StringHelper.format(CultureInfo.getInvariantCulture(), subTemplate, new Object[]{"Id", getId()}));
		sb.append(StringHelper.format(CultureInfo.getInvariantCulture(), subTemplate, new Object[]{"BoolValue", Casts.toObject(getBoolValue())}));
		sb.append(StringHelper.format(CultureInfo.getInvariantCulture(), subTemplate, new Object[]{"PrtFourBytesOfLengthFollowedByDataValue", getFourBytesValue()}));
		sb.append(StringHelper.format(CultureInfo.getInvariantCulture(), subTemplate, new Object[]{"PrtArrayOfPropertyValue", getArrayValue()}));
		sb.append(StringHelper.format(CultureInfo.getInvariantCulture(), subTemplate, new Object[]{"PropertySetValue", getPropertySetValue()}));
		sb.append(StringHelper.format(CultureInfo.getInvariantCulture(), subTemplate, new Object[]{"IntegerValue", Casts.toObject(getIntegerValue())}));
		sb.append(StringHelper.format(CultureInfo.getInvariantCulture(), subTemplate, new Object[]{"BytesValue", getBytesValue()}));

		String nestedTemplate = "<Property>{0}\r\n</Property>";
		// Every CRLF in the joined elements gains a tab, so the elements sit one level deeper
		// inside the Property element.
		return StringHelper.format(CultureInfo.getInvariantCulture(), nestedTemplate, new Object[]{sb.replace("\r\n", "\r\n\t")});
	}
}
