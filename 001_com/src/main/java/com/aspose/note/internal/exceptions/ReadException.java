/*
 * ImagingException subtype that adds no state; both constructors only forward a message, and
 * optionally an inner cause, to the base class.
 */
package com.aspose.note.internal.exceptions;

import com.aspose.note.internal.imagingexceptions.ImagingException;
import com.aspose.note.system.exceptions.Exception;

public class ReadException extends ImagingException
{
	public ReadException(String msg)
	{
		super(msg);
	}

	public ReadException(String msg, Exception innerException)
	{
		super(msg, innerException);
	}
}
