/*
 * Node type 8 that carries text formatting: position, bold, italic, underline, strike, font and
 * color indexes, font size, a highlight parameter set, a language color value and a list of shadow
 * shape properties. DateTime and Color2 values are copied on the way in and out, so the record
 * owns its own instances. The shadow list is final and handed out live for readers to fill. equals
 * requires the same runtime type and then compares fields through equalsFields. hashCode folds the
 * same set of fields with a multiply-by-397 XOR pattern, so equal records hash alike.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.BooleanHelper;
import com.aspose.note.internal.convert.ByteHelper;
import com.aspose.note.internal.convert.DateTime;
import com.aspose.note.internal.convert.FloatHelper;
import com.aspose.note.internal.drawing.Color2;

public class TextFormatRecord extends TypedNode<ObjectHandle> {
    /**
     * Created once in the constructor and returned directly, so anything added through getShadow
     * lands in this record.
     */
    private final ShapePropertiesList shadow;
    private DateTime position;
    private boolean bold;
    /**
     * Compared and hashed as an unsigned value, 0 to 255.
     */
    private byte fontIndex;
    private float fontSize;
    /**
     * Starts as null; TextFormatRecordWriter writes it only when it is set.
     */
    private ParameterSet highlight;
    private byte colorIndex;
    private boolean italic;
    private boolean underline;
    private boolean strike;
    /**
     * Starts as a new Color2; TextFormatRecordWriter writes it only when it differs from
     * Color2.DEFAULT.
     */
    private Color2 language;

    public TextFormatRecord(final ObjectHandle ownerKey) {
        super(8, ownerKey);
        this.shadow = new ShapePropertiesList();
        this.position = new DateTime();
        this.language = new Color2();
    }

    public DateTime getPosition() {
        return this.position.copy();
    }

    public void setPosition(final DateTime value) {
        this.position = value.copy();
    }

    public ShapePropertiesList getShadow() {
        return this.shadow;
    }

    public boolean isBold() {
        return this.bold;
    }

    public void setBold(final boolean value) {
        this.bold = value;
    }

    public byte getFontIndex() {
        return this.fontIndex;
    }

    public void setFontIndex(final byte value) {
        this.fontIndex = value;
    }

    public float getFontSize() {
        return this.fontSize;
    }

    public void setFontSize(final float value) {
        this.fontSize = value;
    }

    public ParameterSet getHighlight() {
        return this.highlight;
    }

    public void setHighlight(final ParameterSet value) {
        this.highlight = value;
    }

    public byte getColorIndex() {
        return this.colorIndex;
    }

    public void setColorIndex(final byte value) {
        this.colorIndex = value;
    }

    public boolean isItalic() {
        return this.italic;
    }

    public void setItalic(final boolean value) {
        this.italic = value;
    }

    public boolean isUnderline() {
        return this.underline;
    }

    public void setUnderline(final boolean value) {
        this.underline = value;
    }

    public boolean isStrike() {
        return this.strike;
    }

    public void setStrike(final boolean value) {
        this.strike = value;
    }

    public Color2 getLanguage() {
        return this.language.copy();
    }

    public void setLanguage(final Color2 value) {
        this.language = value.copy();
    }

    /**
     * Compares the shadow list, position, bold, font index, font size, highlight, color index,
     * italic, underline and strike in that order and stops at the first mismatch. Bytes are
     * compared as unsigned values and the font size through FloatHelper.
     */
    protected boolean equalsFields(final TextFormatRecord other) {
        return ObjectUtil.areEqual(this.shadow, other.shadow) && this.getPosition().equals(other.getPosition().copy()) && BooleanHelper.valuesEqual(this.bold, other.bold) && Casts.toUnsignedInt(this.getFontIndex(), Casts.BYTE) == Casts.toUnsignedInt(other.getFontIndex(), Casts.BYTE) && FloatHelper.areEqual(this.getFontSize(), other.getFontSize()) && ObjectUtil.areEqual(this.getHighlight(), other.getHighlight()) && Casts.toUnsignedInt(this.getColorIndex(), Casts.BYTE) == Casts.toUnsignedInt(other.getColorIndex(), Casts.BYTE) && BooleanHelper.valuesEqual(this.italic, other.italic) && BooleanHelper.valuesEqual(this.underline, other.underline) && BooleanHelper.valuesEqual(this.strike, other.strike);
    }

    @Override
    public boolean equals(final Object obj) {
        if (ObjectUtil.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }
        // Requires the exact same runtime type, so a subclass instance never equals a base
        // instance here; this also makes the cast below hold.
        if (!ObjectUtil.getType(obj).isSame(ObjectUtil.getType(this))) {
            return false;
        }
        return this.equalsFields((TextFormatRecord) obj);
    }

    @Override
    public int hashCode() {
        // Starts from the shadow list's hash, or 0 when it is null. Each later step is result *
        // 397 XOR the next field, so a result of 1 followed by font index 3 gives 397 XOR 3 = 398.
        int result = (this.shadow != null) ? this.shadow.hashCode() : 0;
        result = result * 397 ^ this.getPosition().hashCode();
        result = result * 397 ^ BooleanHelper.toInt(this.bold);
        result = result * 397 ^ ByteHelper.toUnsigned(this.getFontIndex());
        result = result * 397 ^ FloatHelper.hashOf(this.getFontSize());
        result = result * 397 ^ ((this.getHighlight() != null) ? this.getHighlight().hashCode() : 0);
        result = result * 397 ^ ByteHelper.toUnsigned(this.getColorIndex());
        result = result * 397 ^ BooleanHelper.toInt(this.italic);
        result = result * 397 ^ BooleanHelper.toInt(this.underline);
        result = result * 397 ^ BooleanHelper.toInt(this.strike);
        return result;
    }

    public static boolean isEqual(final TextFormatRecord left, final TextFormatRecord right) {
        return ObjectUtil.areEqual(left, right);
    }

    public static boolean isNotEqual(final TextFormatRecord left, final TextFormatRecord right) {
        return !ObjectUtil.areEqual(left, right);
    }
}
