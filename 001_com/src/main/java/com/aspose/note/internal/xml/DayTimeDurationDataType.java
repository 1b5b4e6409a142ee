/*
 * Text data type with code 54 that parses values into Duration and reports itself unbounded, not
 * finite and not numeric, with ordering 1. YearMonthDurationDataType differs from it only in its
 * code.
 */
package com.aspose.note.internal.xml;

import com.aspose.note.internal.convert.BindingFlags;
import com.aspose.note.internal.convert.CloneableBase;
import com.aspose.note.internal.convert.Duration;
import com.aspose.note.internal.Casts;

class DayTimeDurationDataType extends TextDataType
{
    @Override
    public int typeCode()
    {
        return 54;
    }

    @Override
    public BindingFlags valueType()
    {
        return Casts.typeOf(Duration.class);
    }

    /**
     * Forwards to parseTypedValue, so the untyped and typed entry points return the same object.
     */
    @Override
    public Object parseValue(String s, NameTable nameTable, NamespaceResolver resolver)
    {
        return parseTypedValue(s, nameTable, resolver);
    }
    
    /**
     * Applies the inherited normalize before TextConvert.toDuration; the name table and the
     * resolver are not used.
     */
    @Override
    CloneableBase parseTypedValue(String s, NameTable nameTable, NamespaceResolver resolver)
    {
        return TextConvert.toDuration(normalize(s));
    }

    @Override
    public boolean isBounded()
    {
        return false;
    }

    @Override
    public boolean isFinite()
    {
        return false;
    }

    @Override
    public boolean isNumeric()
    {
        return false;
    }

    @Override
    public int ordering()
    {
        return 1;
    }
}
