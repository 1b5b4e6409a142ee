package com.aspose.note.internal.layout;

import com.aspose.note.ParsingErrorInfo;
import com.aspose.note.internal.store.ObjectId;

/**
 * A file data object read from the store: its id, its name, its bytes, or the error met reading it.
 */
public class ParseResult
{
	/**
	 * Every field starts null, and no field is checked against another; callers look at the error
	 * themselves.
	 */
	private ObjectId handle;
	private String text;
	private byte[] data;
	private ParsingErrorInfo error;

	public ObjectId getHandle()
	{
		return handle;
	}

	public void setHandle(ObjectId value)
	{
		handle = value;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String value)
	{
		text = value;
	}

	public byte[] getData()
	{
		return data;
	}

	public void setData(byte[] value)
	{
		data = value;
	}

	public ParsingErrorInfo getError()
	{
		return error;
	}

	public void setError(ParsingErrorInfo value)
	{
		error = value;
	}
}
