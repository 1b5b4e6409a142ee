/*
 * Holds the shared state of a note tag: creation and completed times, status, icon and action item
 * type. The public Date accessors convert values and pass them through package-private internal
 * accessors that store and return values in the internal z form. Equality and hashing use all five
 * values, so tags with the same values compare equal and hash alike.
 */
package com.aspose.note;

import com.aspose.note.internal.ap.ai;

import java.util.Date;

public abstract class NoteTagCore implements com.aspose.note.internal.ap.W<NoteTagCore>
{
	private com.aspose.note.internal.ap.z creationTime;

	private int status;

	private int icon;

	private int actionItemType;

	private com.aspose.note.internal.ap.z completedTime;

	/**
	 * Assigns a new z first, then replaces it through the setter with z.o(), so the creation time
	 * is set before any getter runs.
	 */
	protected NoteTagCore() 
	{
		this.creationTime = new com.aspose.note.internal.ap.z();
		setCreationTimeInternal(com.aspose.note.internal.ap.z.o());
	}

	public Date getCreationTime() 
	{
		return com.aspose.note.internal.ap.z.d(getCreationTimeInternal());
	}

	com.aspose.note.internal.ap.z getCreationTimeInternal() 
	{
		return this.creationTime.H();
	}

	public void setCreationTime(Date value) 
	{
		setCreationTimeInternal(com.aspose.note.internal.ap.z.a(value));
	}

	void setCreationTimeInternal(com.aspose.note.internal.ap.z value) 
	{
		this.creationTime = value.H();
	}

	public Date getCompletedTime() 
	{
		return com.aspose.note.internal.ap.z.d(getCompletedTimeInternal());
	}

	/**
	 * Returns null until a completion time is set, because completedTime starts out null.
	 */
	com.aspose.note.internal.ap.z getCompletedTimeInternal() {
		return this.completedTime != null ? this.completedTime.H() : null;
	}

	public void setCompletedTime(Date value) 
	{
		setCompletedTimeInternal(com.aspose.note.internal.ap.z.a(value));
	}

	/**
	 * A null value clears the completion time; otherwise value.H() is stored rather than value
	 * itself.
	 */
	void setCompletedTimeInternal(com.aspose.note.internal.ap.z value) 
	{
		this.completedTime = value != null ? value.H() : null;
	}

	public int getStatus() 
	{
		return this.status;
	}

	public void setStatus(int value) 
	{
		this.status = value;
	}

	public int getIcon() 
	{
		return this.icon;
	}

	public void setIcon(int value) 
	{
		this.icon = value;
	}

	int getActionItemType() 
	{
		return this.actionItemType;
	}

	void setActionItemType(int value) 
	{
		this.actionItemType = value;
	}

	/**
	 * Checks for null and for the same reference first. Creation time is compared in its internal
	 * form, but completed time through the public Date getter.
	 */
	public boolean equals(NoteTagCore other) 
	{
		if (com.aspose.note.internal.ap.ai.b(other, null))
		{
			return false;
		}
		if (com.aspose.note.internal.ap.ai.b(this, other))
		{
			return true;
		}
		return com.aspose.note.internal.ap.ai.a(getCreationTimeInternal(), other.getCreationTimeInternal()) && com.aspose.note.internal.ap.ai.a(getCompletedTime(), other.getCompletedTime()) && getStatus() == other.getStatus() && getIcon() == other.getIcon() && getActionItemType() == other.getActionItemType();
	}

	@Override
	public boolean equals(Object obj) 
	{
		if (com.aspose.note.internal.ap.ai.b(obj, null))
		{
			return false;
		}
		// Returns false unless ai.a of both objects match under a, so the cast below only runs for
		// matching objects.
		if (!com.aspose.note.internal.ap.ai.a(obj).a(ai.a(this)))
		{
			return false;
		}
		return equals((NoteTagCore)obj);
	}

	@Override
	public int hashCode() 
	{
		// Folds the five values in a fixed order by multiplying by 397 and XORing each next term
		// in. A null completed time adds 0.
		return (((((((getCreationTimeInternal().hashCode() * 397) ^ (getCompletedTime() != null ? getCompletedTime().hashCode() : 0)) * 397) ^ com.aspose.note.internal.ap.aa.a(getStatus())) * 397) ^ com.aspose.note.internal.ap.aa.a(getIcon())) * 397) ^ com.aspose.note.internal.ap.aa.a(getActionItemType());
	}
}
