package com.aspose.note.internal.html;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Destination for exported output; finish either flushes or closes the stream depending on the
 * flush flag.
 */
public class OutputTarget
{
	private java.io.OutputStream stream;

	private boolean flush;

	private String outputName;

	private String outputId;

	public final java.io.OutputStream getStream()
	{
		return stream;
	}

	public final void setStream(java.io.OutputStream value)
	{
		stream = value;
	}

	public final boolean isFlush()
	{
		return flush;
	}

	public final void setFlush(boolean value)
	{
		flush = value;
	}

	public final String getOutputName()
	{
		return outputName;
	}

	public final void setOutputName(String value)
	{
		outputName = value;
	}

	public final String getOutputId()
	{
		return outputId;
	}

	public final void setOutputId(String value)
	{
		outputId = value;
	}

	public final void finish()
	{
		try
		{
			if (isFlush())
			{
				// With flush set the stream stays open for the caller; otherwise it is closed
				// here.
				getStream().flush();
			}
			else
			{
				getStream().close();
			}
		}
		catch (IOException e)
		{
			// The checked IOException is wrapped so finish needs no throws clause.
			throw new RuntimeException(e);
		}
	}


	// The names the saving arguments use for the same values: the file name is the output name,
	// the uri the output id, and "keep stream open" the flush flag.

	public final String getFileName()
	{
		return getOutputName();
	}

	public final void setFileName(String value)
	{
		setOutputName(value);
	}

	public final String getUri()
	{
		return getOutputId();
	}

	public final void setUri(String value)
	{
		setOutputId(value);
	}

	public final boolean isKeepStreamOpen()
	{
		return isFlush();
	}

	public final void setKeepStreamOpen(boolean value)
	{
		setFlush(value);
	}
}
