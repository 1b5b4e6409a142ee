/*
 * Holds a revision's last-modified time and its most recent author. The public accessors convert
 * between java.util.Date and the internal DateTime, and every read and write of the stored time
 * goes through copy().
 */
package com.aspose.note;

import com.aspose.note.internal.convert.DateTime;

public class RevisionSummary
{
	private DateTime lastModified = new DateTime();
	private String authorMostRecent;

	public RevisionSummary()
	{
	}

	public java.util.Date getLastModifiedTime()
	{
		return DateTime.toJavaDate(getLastModifiedTimeInternal());
	}

	DateTime getLastModifiedTimeInternal()
	{
		// Returns the result of copy() rather than the field itself, and the setter also stores a
		// copy.
		return lastModified.copy();
	}

	public void setLastModifiedTime(java.util.Date value)
	{
		setLastModifiedTimeInternal(DateTime.fromJavaDate(value));
	}

	void setLastModifiedTimeInternal(DateTime value)
	{
		lastModified = value.copy();
	}

	public String getAuthorMostRecent()
	{
		return authorMostRecent;
	}

	public void setAuthorMostRecent(String value)
	{
		authorMostRecent = value;
	}
}
