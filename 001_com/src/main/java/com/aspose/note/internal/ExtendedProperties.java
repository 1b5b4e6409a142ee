/*
 * Holds one date-time setting and a flag telling whether the object was built directly or decoded
 * from a record list. Every constructor chains through the default one, which sets DEFAULT and
 * customized true. The record-list constructor then clears the flag and overwrites the setting
 * from property 7543 when a property qualifies.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.BitConverter;

public class ExtendedProperties
{
    private com.aspose.note.internal.convert.DateTime settings = new com.aspose.note.internal.convert.DateTime();
    private boolean customized;

    public ExtendedProperties()
    {
        setSettings(com.aspose.note.internal.convert.DateTime.DEFAULT.copy());
        setCustomized(true);
    }

    public ExtendedProperties(com.aspose.note.internal.convert.DateTime settings)
    {
        this();
        setSettings(settings.copy());
    }

    public ExtendedProperties(RecordList records)
    {
        this();
        setCustomized(false);
        // A null list keeps the DEFAULT setting with customized false.
        if (records == null)
        {
            return;
        }

        // An 8-byte fixed-size property 7543 holds the value as ticks.
        for (Property property : records.getProperties())
        {
            // If several properties qualify, the last one wins. Any other id, or a 7543 that is
            // not fixed-size or not exactly eight bytes long, is ignored.
            if ((property.getId().getIndex()) == (7543) && property.isFixedSize() && (property.getBytesValue().length) == (8))
            {
                setSettings(com.aspose.note.internal.convert.DateTime.fromTicks(BitConverter.toInt642(property.getBytesValue(), 0)).copy());
            }
        }
    }

    public com.aspose.note.internal.convert.DateTime getSettings()
    {
        return settings.copy();
    }

    void setSettings(com.aspose.note.internal.convert.DateTime value)
    {
        settings = value.copy();
    }

    public boolean isCustomized()
    {
        return customized;
    }

    private void setCustomized(boolean value)
    {
        customized = value;
    }
}
