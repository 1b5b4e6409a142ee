/*
 * Holds a character count and a text, and serializes them as the count followed by the text in the
 * encoding from Encoding.getUnicode. getSize allows 2 bytes per counted character after a 4-byte
 * prefix, computed from the stored count rather than the text. Equality compares both the count
 * and the text. toString renders both fields as an indented tag-style dump.
 */
package com.aspose.note.internal.binformat;

import com.aspose.note.internal.convert.UInt32Helper;
import com.aspose.note.internal.runtime.Equatable;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.text.Encoding;
import com.aspose.note.internal.text.TextBuilder;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

public class StringInStorageBuffer implements Equatable<StringInStorageBuffer>, BinaryRecord
{
	private static final long CCH_PREFIX_BYTES = 4l;
	private static final long CHAR_BYTES = 2l;
	public long getCharCount()
	{
		return charCount;
	}

	private void setCharCount(long value)
	{
		charCount = value;
	}

	private long charCount;

	public String getText()
	{
		return text;
	}

	private void setText(String value)
	{
		text = value;
	}

	private String text;

	public StringInStorageBuffer(long charCount, String text)
	{
		setCharCount(charCount);
		setText(text);
	}

	@Override
	public long getSize()
	{
		// For example, a count of 5 gives 4 + 5 × 2 = 14, kept as unsigned 32-bit.
		return Casts.toUInt32(Casts.toUInt32(CCH_PREFIX_BYTES, Casts.UINT32) + Casts.toUInt32(Casts.toUInt32(getCharCount(), Casts.UINT32) * Casts.toUInt32(CHAR_BYTES, Casts.UINT32), Casts.UINT32), Casts.UINT32);
	}

	@Override
	public byte[] toBytes()
	{
		List<Byte> block = new List<Byte>();

		// The prefix comes from the stored count field, not from the text length.
		block.addRange(ArrayFactory.toEnumerable(ArrayFactory.fromArray(BinaryUtil.toBytes(getCharCount()))));

		block.addRange(ArrayFactory.toEnumerable(ArrayFactory.fromArray(Encoding.getUnicode().getBytes(this.getText()))));

		return CollectionHelper.toArray((IGenericList<Byte>)block);
	}


	public boolean isEqualTo(StringInStorageBuffer other)
	{
		if (ReflectionHelper.referenceEquals(other, null))
		{
			return false;
		}
		if (ReflectionHelper.referenceEquals(this, other))
		{
			return true;
		}


		return UInt32Helper.areEqual(getCharCount(), other.getCharCount()) &&
			   StringFormatter.areEqual(getText(), other.getText());

	}

	@Override
	public String toString()
	{
		TextBuilder fields = new TextBuilder();
		// In this template, {0} is the tag name and {1} the value; each sits on its own line, with
		// the value tab-indented.
		final String format = "\r\n<{0}>\r\n\t{1}\r\n</{0}>";
		fields.append(StringFormatter.format(CultureInfo.getInvariantCulture(), format, new Object[] { "Cch", Casts.box(getCharCount()) }));
		fields.append(StringFormatter.format(CultureInfo.getInvariantCulture(), format, new Object[] { "Data", getText() }));

		// Replacing each CRLF with CRLF plus a tab pushes the field elements one level inside the
		// outer tag, so the values end up two tabs deep.
		return StringFormatter.format(CultureInfo.getInvariantCulture(), "<StringInStorageBuffer>{0}\r\n</StringInStorageBuffer>", new Object[] { fields.replace("\r\n", "\r\n\t") });
	}
}
