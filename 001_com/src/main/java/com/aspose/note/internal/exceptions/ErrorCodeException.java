/*
 * Imaging exception that carries an integer error code, readable through getErrorCode; the
 * constructors that take no code leave it at the int default of 0.
 */
package com.aspose.note.internal.exceptions;

import com.aspose.note.internal.codes.ErrorCode;
import com.aspose.note.internal.imagingexceptions.ImagingException;
import com.aspose.note.internal.convert.EnumFormatter;
import com.aspose.note.system.exceptions.Exception;

public class ErrorCodeException extends ImagingException
{
    public ErrorCodeException(String msg)
    {
        super(msg);
    }

    public ErrorCodeException(String msg, Exception innerException)
    {
        super(msg, innerException);
    }

    public ErrorCodeException(String msg, int errorCode)
    {
        super(msg);
        this.errorCode = errorCode;
    }

    /**
     * The message is the name that EnumFormatter.toName returns for this code within ErrorCode, so
     * callers need to supply only the code.
     */
    public ErrorCodeException(int errorCode)
    {
        super(EnumFormatter.toName(ErrorCode.class, errorCode));
        this.errorCode = errorCode;
    }

    private int errorCode;

    public int getErrorCode()
    {
        return this.errorCode;
    }

}
