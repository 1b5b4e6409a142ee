/*
 * Exception holding a message and an optional inner cause; it extends the base Exception directly,
 * not ImagingException.
 */
package com.aspose.note.internal.exceptions;

import com.aspose.note.system.exceptions.Exception;

public class ImageException extends Exception
{
	public ImageException(String msg)
	{
		super(msg);
	}
	
	public ImageException(String msg, Exception innerException)
	{
		super(msg, innerException);
	
	}
}
