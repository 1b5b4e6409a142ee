/*
 * Base node for formatted text-like items. It holds style flags, a level, text, an optional weight
 * and two colours, and its setters return this so calls can be chained. Equality is by value over
 * exactly these fields and requires the same runtime class. The node id and type passed to the
 * base are not compared, so two nodes with different ids but identical formatting are equal.
 * hashCode mixes the same fields in the same order, which keeps it consistent with equals.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.runtime.BooleanParser;
import com.aspose.note.internal.primitives.ByteParser;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.store.ObjectId;

import java.util.Objects;

public class ShapeProperties2 extends IdentifiedNode<ObjectId> {

    private boolean bold;
    private boolean italic;
    private boolean underline;
    private byte level;
    private boolean strike;
    private boolean embedded;
    private boolean collapsed;
    private String text;
    /**
     * Null means no weight. Objects.equals treats two nulls as equal, and hashCode uses 0 for
     * null.
     */
    private Integer weight = null;
    private Color2 font = new Color2();
    private Color2 color = new Color2();

    /**
     * Protected, so only subclasses create instances, each passing its own type code.
     */
    protected ShapeProperties2(int type, ObjectId node) {
        super(type, node);
    }

    public final boolean isBold() {
        return bold;
    }

    public final ShapeProperties2 setBold(boolean value) {
        bold = value;
        return this;
    }

    public final boolean isItalic() {
        return italic;
    }

    public final ShapeProperties2 setItalic(boolean value) {
        italic = value;
        return this;
    }

    public final boolean isUnderline() {
        return underline;
    }

    public final ShapeProperties2 setUnderline(boolean value) {
        underline = value;
        return this;
    }

    public final byte getLevel() {
        return level;
    }

    public final ShapeProperties2 setLevel(byte value) {
        level = value;
        return this;
    }

    public final boolean isStrike() {
        return strike;
    }

    public final ShapeProperties2 setStrike(boolean value) {
        strike = value;
        return this;
    }

    public final boolean isEmbedded() {
        return embedded;
    }

    public final ShapeProperties2 setEmbedded(boolean value) {
        embedded = value;
        return this;
    }

    public final boolean isCollapsed() {
        return collapsed;
    }

    public final ShapeProperties2 setCollapsed(boolean value) {
        collapsed = value;
        return this;
    }

    public final String getText() {
        return text;
    }

    public final ShapeProperties2 setText(String value) {
        text = value;
        return this;
    }

    public final Integer getWeight() {
        return weight;
    }

    public final ShapeProperties2 setWeight(Integer value) {
        weight = value;
        return this;
    }

    public final Color2 getFont() {
        // Every call returns a fresh copy, so equality checks compare copies and never the stored
        // instance.
        return font.copy();
    }

    public final ShapeProperties2 setFont(Color2 value) {
        font = value.copy();
        return this;
    }

    public final Color2 getColor() {
        return color.copy();
    }

    public final ShapeProperties2 setColor(Color2 value) {
        color = value.copy();
        return this;
    }

    protected final boolean equalsProperties(ShapeProperties2 other) {
        // The same instance short-circuits to true before any field is compared.
        if (ReflectionHelper.referenceEquals(this, other)) {
            return true;
        }

        // A null argument gives false instead of a NullPointerException on the field reads.
        if (ReflectionHelper.referenceEquals(null, other)) {
            return false;
        }

        return BooleanParser.areEqual(isBold(), other.isBold())
                && BooleanParser.areEqual(isItalic(), other.isItalic())
                && BooleanParser.areEqual(isUnderline(), other.isUnderline())
                && ByteParser.areEqual(getLevel(), other.getLevel())
                && BooleanParser.areEqual(isStrike(), other.isStrike())
                && BooleanParser.areEqual(isEmbedded(), other.isEmbedded())
                && BooleanParser.areEqual(isCollapsed(), other.isCollapsed())
                && StringFormatter.areEqual(getText(), other.getText())
                && Objects.equals(getWeight(), other.getWeight())
                && getFont().equals(other.getFont())
                && getColor().equals(other.getColor());
    }

    @Override
    public boolean equals(Object obj) {
        if (ReflectionHelper.referenceEquals(null, obj)) {
            return false;
        }

        // Requiring the exact class keeps equals symmetric: a subclass instance never equals a
        // base or sibling instance with the same fields.
        if (obj.getClass() != this.getClass()) {
            return false;
        }

        // The cast cannot fail because of the class check above.
        return equalsProperties((ShapeProperties2) obj);
    }

    @Override
    public int hashCode() {
        int result = BooleanParser.hashOf(isBold());
        // Each step multiplies by 397 and XORs in the next field's hash, with int overflow
        // wrapping. For example, result 1 and a next hash of 0 give 397.
        result = (result * 397) ^ BooleanParser.hashOf(isItalic());
        result = (result * 397) ^ BooleanParser.hashOf(isUnderline());
        result = (result * 397) ^ ByteParser.hashOf(getLevel());
        result = (result * 397) ^ BooleanParser.hashOf(isStrike());
        result = (result * 397) ^ BooleanParser.hashOf(isEmbedded());
        result = (result * 397) ^ BooleanParser.hashOf(isCollapsed());
        result = (result * 397) ^ (getText() != null ? getText().hashCode() : 0);
        // A non-null Integer is unboxed here, and null contributes 0.
        result = (result * 397) ^ (getWeight() != null ? getWeight() : 0);
        result = (result * 397) ^ getFont().hashCode();
        result = (result * 397) ^ getColor().hashCode();
        return result;
    }
}
