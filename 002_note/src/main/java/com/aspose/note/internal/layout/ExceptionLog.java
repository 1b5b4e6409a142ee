package com.aspose.note.internal.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * The errors met where the library goes on with a fallback (e.g. a resource that did not load).
 */
public class ExceptionLog
{
	/**
	 * The field is final, so the list returned is always the same one, and callers add to it.
	 */
	private final List<Exception> errors = new ArrayList<Exception>();

	public List<Exception> getErrors()
	{
		return errors;
	}
}
