package com.aspose.note;

/**
 Provides options that control how a OneNote notebook is loaded.
 */
public class NotebookLoadOptions
{
	/**
	 Creates the instance of NotebookLoadOptions
	 */
	public NotebookLoadOptions()
	{
		// Instant and deferred loading are one flag seen from two sides, so the second call
		// decides the result: deferred loading is on.
		setInstantLoading(false);
		setDeferredLoading(false);
	}

	/**
	 Gets the flag of instant loading.
	 */
	private boolean instantLoading;
	public boolean getInstantLoading()
	{
		return instantLoading;
	}

	/**
	 Sets the flag of instant loading.
	 */
	public void setInstantLoading(boolean value)
	{
		instantLoading = value;
	}

	/**
	 Gets the flag of deferred loading.
	 */
	public final boolean getDeferredLoading()
	{
		// Always the opposite of instant loading; there is no separate field.
		return !getInstantLoading();
	}

	/**
	 Sets the flag of deferred loading.
	 */
	public final void setDeferredLoading(boolean value)
	{
		setInstantLoading(!value);
	}
}
