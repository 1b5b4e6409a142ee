/*
 * Models a CSS length as a float value with an integer unit code from 0 to 8 (pt, em, ex, %, px,
 * in, cm, mm, pc), plus auto and inherited flags that take precedence over the number. toString
 * renders it in CSS syntax, and isEqualTo compares two lengths. normalize rewrites non-relative
 * units as em against a font size, and copy gives an independent duplicate.
 */
package com.aspose.note.internal.html;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.runtime.Equatable;
import com.aspose.note.internal.core.FloatParser;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

public class CssLength implements Equatable<CssLength> {
    private static final String valueFormat = "{0}{1}";

    private float value;

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    {
        value = -1.0f;
    }

    /**
     * Constructor. Creates length meaning <b>auto</b> attribute.
     */
    public CssLength(boolean auto) {
        // Stores value 0 with unit 0 (pt); with auto false this is simply 0pt.
        this(0, 0, auto, false);
    }

    public CssLength(float amount) {
        this(amount, 0, false, false);
    }

    public CssLength(float amount, int unit) {
        this(amount, unit, false, false);
    }

    public CssLength(float amount, int unit, boolean auto, boolean inherited) {
        this.value = amount;
        this.unit = unit;
        this.auto = auto;
        this.inherited = inherited;
    }

    private int unit;

    public int getUnit() {
        return unit;
    }

    public void setUnit(int value) {
        this.unit = value;
    }

    private boolean inherited;

    public boolean isInherited() {
        return inherited;
    }

    public void setInherited(boolean value) {
        inherited = value;
    }

    private boolean auto;

    public boolean isAuto() {
        return auto;
    }

    public void setAuto(boolean value) {
        auto = value;
    }

    @Override
    public boolean equals(Object obj) {
        return isEqualTo(Casts.tryCast(obj, CssLength.class));
    }

    public boolean isEqualTo(CssLength other) {
        if (ReflectionHelper.referenceEquals(null, other))
            return false;

        // Two auto lengths, or two inherited ones, match whatever their value or unit. If only one
        // side has a flag, the flags are ignored and unit plus value decide.
        if (isAuto() && other.isAuto())
            return true;

        if (isInherited() && other.isInherited())
            return true;

        return getUnit() == other.getUnit() && FloatParser.areEqual(getValue(), other.getValue());
    }

    /**
     * Prints itself according to the CSS2 length syntax.
     */
    @Override
    public String toString() {
        // auto wins over inherited when both flags are set.
        if (isAuto())
            //CSS style
            return "auto";

        if (isInherited())
            //CSS style
            return "inherit";

        String unitPart = null;
        switch (getUnit()) {
            case 0:
                unitPart = "pt";
                break;
            case 1:
                unitPart = "em";
                break;
            case 2:
                unitPart = "ex";
                break;
            case 3:
                unitPart = "%";
                break;
            case 4:
                unitPart = "px";
                break;
            case 5:
                unitPart = "in";
                break;
            case 6:
                unitPart = "cm";
                break;
            case 7:
                unitPart = "mm";
                break;
            case 8:
                unitPart = "pc";
                break;
            default:
                // Any unit outside 0 to 8, such as 9, throws ArgumentOutOfRangeException naming
                // the bad code.
                throw new ArgumentOutOfRangeException(StringFormatter.format(CultureInfo.getInvariantCulture(), "The Unit is out of range: {0}",
                        new Object[]{Casts.box(Integer.valueOf(getUnit()))}));
        }

        // Value and suffix are joined with no space, formatted with the invariant culture; for
        // example, value 12 with unit 4 gives 12 followed by px.
        return StringFormatter.format(CultureInfo.getInvariantCulture(), valueFormat,
                new Object[]{Casts.box(Float.valueOf(getValue())), unitPart});
    }

    public boolean normalize(float fontSize) {
        // em, ex and % are left as they are
        if (getUnit() == 1 || getUnit() == 2 || getUnit() == 3) {
            return false;
        }

        // No unit conversion happens: the number is just divided by fontSize. So 24 px with
        // fontSize 12 becomes 2em, and 6 pt with fontSize 12 becomes 0.5em. A fontSize of 0 makes
        // the float division give infinity or NaN. The auto and inherited flags are untouched, and
        // the return value tells the caller whether the length changed.
        setUnit(1);
        setValue(getValue() / fontSize);
        return true;
    }

    public CssLength copy() {
        // All four fields are primitives, so the copy shares nothing with this object.
        return new CssLength(value, unit, auto, inherited);
    }
}
