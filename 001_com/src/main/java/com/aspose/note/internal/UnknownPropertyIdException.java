/*
 * Exception for an unrecognized property id. Its message gives the id in hexadecimal after a fixed
 * prefix, so 7200, for example, gives "Unknown PropertyId:1C20".
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.exceptions.ApplicationException;

class UnknownPropertyIdException extends ApplicationException
{
    private final int propertyId;

    public UnknownPropertyIdException(int propertyId)
    {
        this.propertyId = propertyId;
    }

    @Override
    public String getMessage()
    {
        String propertyIdHex = StringHelper.format(CultureInfo.getCurrent(), "{0:X}", new Object[] { Casts.unwrap(propertyId) });
        return StringHelper.concat(new String[] { "Unknown PropertyId:", propertyIdHex });
    }

}
