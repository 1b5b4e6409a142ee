/*
 * Represents a string with a length prefix: a character count cch and the text. It is written as
 * the count bytes followed by the text in the getUnicode encoding. getSize reports 4 prefix bytes
 * plus 2 bytes per counted character. isEqualTo compares count and text, and toString shows both
 * as an indented tag block.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.text.Encoding;
import com.aspose.note.internal.text.StringBuilderWrapper;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.convert.Copyable;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.convert.UInt32Helper;
import com.aspose.note.system.collections.Generic.List;

public class StringInStorage implements BinaryConvertible, Copyable<StringInStorage> {

    /**
     * Bytes for the count prefix in the size formula.
     */
    private static final long PREFIX_SIZE = 4L;
    /**
     * Bytes per character in the size formula.
     */
    private static final long CHAR_SIZE = 2L;

    /**
     * The count as given to the constructor; it is not derived from data.
     */
    private long cch;
    private String data;


    public StringInStorage(long cch, String data) {
        setCch(cch);
        setData(data);
    }


    public long getCch() {
        return this.cch;
    }

    private void setCch(long value) {
        this.cch = value;
    }

    public String getData() {
        return this.data;
    }

    private void setData(String value) {
        this.data = value;
    }

    @Override
    public long getSize() {
        // Computes 4 + cch * 2 in unsigned 32-bit arithmetic; for cch 5 that is 14.
        return Casts.toUInt32(Casts.toUInt32(PREFIX_SIZE, Casts.UINT32) + Casts.toUInt32(Casts.toUInt32(getCch(), Casts.UINT32) * Casts.toUInt32(CHAR_SIZE, Casts.UINT32), Casts.UINT32), Casts.UINT32);
    }

    @Override
    public byte[] toBytes() {
        List<Byte> bytes = new List<Byte>();

        // Count bytes come first and the encoded text bytes follow, so the order matches the
        // layout of prefix then characters.
        bytes.addRange(ArrayConverter.toEnumerable(ArrayConverter.boxBytes(BitConverter.getBytes(getCch()))));
        bytes.addRange(ArrayConverter.toEnumerable(ArrayConverter.boxBytes(Encoding.getUnicode().getBytes(getData()))));

        return CollectionHelper.toByteArray(bytes);
    }

    public boolean isEqualTo(StringInStorage other) {
        if (ObjectUtil.referenceEquals(other, null)) {
            return false;
        }

        if (ObjectUtil.referenceEquals(this, other)) {
            return true;
        }

        // A null other is unequal and the same instance is equal; otherwise both count and text
        // must match.
        return UInt32Helper.isEqual(getCch(), other.getCch())
                && StringHelper.areEqual(getData(), other.getData());
    }

    @Override
    public String toString() {
        StringBuilderWrapper sb = new StringBuilderWrapper();
        final String nl = "\r\n";
        final String tab = "\t";

        sb.append(StringHelper.format(CultureInfo.getFormatCulture(), "\r\n<{0}>\r\n\t{1}\r\n</{0}>",
                new Object[]{"Cch", Casts.box(this.getCch())}));

        sb.append(StringHelper.format(CultureInfo.getFormatCulture(), "\r\n<{0}>\r\n\t{1}\r\n</{0}>",
                new Object[]{"Data", this.getData()}));

        // Replacing each "\r\n" with "\r\n\t" indents every line of the two inner blocks one tab
        // deeper inside the outer tag, so the value line of the Cch block ends up with two tabs.
        return StringHelper.format(CultureInfo.getFormatCulture(), "<StringInStorageBuffer>{0}\r\n</StringInStorageBuffer>", new Object[]{sb.replace(nl, nl + tab)});
    }

}
