/*
 * Adds no state to ImagingException: each constructor passes its message, plus an inner cause
 * where given, straight to the base class.
 */
package com.aspose.note.internal.exceptions;

import com.aspose.note.internal.imagingexceptions.ImagingException;
import com.aspose.note.system.exceptions.Exception;

public class WriteException extends ImagingException
{
	public WriteException(String msg)
	{
		super(msg);
	}

	public WriteException(String msg, Exception innerException)
	{
		super(msg, innerException);
	}
}
