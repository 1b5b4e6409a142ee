/*
 * Exception carrying an unrecognized JCID value. The message is built on each getMessage call,
 * with the value written in hexadecimal using the current culture.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.exceptions.ApplicationException;

class UnknownJcidException extends ApplicationException
{
    private final long jcid;

    public UnknownJcidException(long jcid)
    {
        this.jcid = jcid;
    }

    @Override
    public String getMessage()
    {
        return StringHelper.format(CultureInfo.getCurrent(), "Unknown JCID:{0:X}", new Object[] { Casts.unwrap(jcid) });
    }

}
