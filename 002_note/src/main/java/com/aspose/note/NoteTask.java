package com.aspose.note;

import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.layout.Platform;

import java.util.Date;

/**
 Represents a notebook OneNote <b>CheckBox</b> with <b>IsTask</b> attribute set to <b>true</b>.
 */
public final class NoteTask extends CheckBox
{
	/**
	 The icon used for completed tasks.
	 */
	static final int NoteTaskTagCompletedIcon = 55;

	/**
	 Predefined icons for notebooks tasks.
	 */
	static final int[] Icons = new int[] { 92, 91, 89, 90, 93 };

	private Date dueDate = new Date();

	private int originalIcon;

	/**
	 * Gets the original icon.
	 *
	 * @return An int value.
	 */
	final int getOriginalIcon() {
		return originalIcon;
	}

	/**
	 * Sets the original icon.
	 *
	 * @param value An int value.
	 */
	private void setOriginalIcon(int value) {
		originalIcon = value;
	}

	/**
	 A date that implies that a Notebook Task MUST be done before it can be considered complete.
	 */
	public Date getDueDate()
	{
		return dueDate;
	}
	public void setDueDate(Date value)
	{
		dueDate = value;
	}

	/**
	 Get task icon index.
	 */
	@Override
	public int getIcon() {
		return icon;
	}

	/**
	 Checks the task as opened.
	 */
	@Override
	public void setOpen()
	{
		// Only a completed task (status 1) has its icon restored; an open task keeps its current
		// icon before the base class clears the check.
		if (getStatus() == TagStatus.Completed)
		{
			// A task created with an ordinary task icon gets that icon back; if the original icon
			// was the completed one, it is mapped to the empty icon of its action item type.
			if (getOriginalIcon() != NoteTaskTagCompletedIcon)
			{
				icon = getOriginalIcon();
			}
			else
			{
				icon = toEmpty(getIcon(), getActionItemType());
			}
		}
		super.setOpen();
	}

	/**
	 * Maps the completed icon back to the empty icon of the task type, e.g. type 101 gives 90. Any
	 * other icon, or an unknown type, is returned unchanged.
	 */
	static int toEmpty(int icon, int taskType)
	{
		// Only the completed icon is mapped back to the empty icon of its task type
		if (icon == NoteTaskTagCompletedIcon)
		{
			switch (taskType)
			{
				case 100:
					return 89;
				case 101:
					return 90;
				case 102:
					return 91;
				case 103:
					return 92;
				case 104:
				// Types 104 and 105 share one empty icon, so they cannot be told apart from the
				// icon alone.
				case 105:
					return 93;
				default:
					break;
			}
		}
		return icon;
	}

	/**
	 * Inverse of the empty-icon mapping for the five task icons. It never yields 105, which only
	 * createCustomFollowUpDate sets.
	 */
	private static int toActionItemType(int icon) 
	{
		switch (icon)
		{
			case 89:
				return 100;
			case 90:
				return 101;
			case 91:
				return 102;
			case 92:
				return 103;
			case 93:
				return 104;
			default:
				throw new IllegalArgumentException("Non-task icon");
		}
	}

	/**
	 * The due date a new task gets from its type. Types 104 and 105 get the minimum date, which
	 * stands for "no date".
	 */
	private static Date defaultDueDate(int actionItemType) 
	{
		Buffer date = null;
		switch (actionItemType)
		{
			case 100:
				date = Buffer.now().getDate();
				break;
			case 101:
				date = Buffer.now().getDate().addDays(1.0);
				break;
			case 102:
				// Steps back to the start of the week, then forward 5 days. If getDayOfWeek is 3,
				// that is -3 + 5 = +2 days from today.
				date = Buffer.now().getDate().addDays(-Buffer.now().getDayOfWeek()).addDays(5.0);
				break;
			case 103:
				// Same as the this-week case plus 7 days, which lands in the following week.
				date = Buffer.now().getDate().addDays(-Buffer.now().getDayOfWeek()).addDays(7.0).addDays(5.0);
				break;
			case 104:
			case 105:
				date = Buffer.MIN_VALUE;
				break;
		}
		if (date != null)
		{
			return Buffer.toJavaDate(date);
		}
		else
		{
			// Reached only for a type outside 100..105.
			throw new IllegalArgumentException("Non-task icon");
		}
	}

	/**
	 Returns the current time moved back to the start of the current week.
	 */
	static Buffer getThisWeek() 
	{
		// Keeps the time of day, unlike defaultDueDate, which truncates to the date first.
		return Buffer.now().addDays(-Buffer.now().getDayOfWeek());
	}

	/**
	 Creates NoteTask with "Follow up next week" icon.
	 */
	public static NoteTask createFollowUpNextWeek()
	{
		final NoteTask x = new NoteTask(92);
		x.setActionItemType(103);
		// Resets the due date set by the constructor, this time without truncating to midnight.
		x.setDueDate(Buffer.toJavaDate(getThisWeek().addDays(7 * 1).addDays(5 * 1)));
		return x;
	}

	/**
	 Creates NoteTask with "Follow up this week" icon.
	 */
	public static NoteTask createFollowUpThisWeek()
	{
		final NoteTask x = new NoteTask(91);
		x.setActionItemType(102);
		x.setDueDate(Buffer.toJavaDate(getThisWeek().addDays(5 * 1)));
		return x;
	}

	/**
	 Creates NoteTask with "Follow up today" icon.
	 */
	public static NoteTask createFollowUpToday()
	{
		final NoteTask x = new NoteTask(89);
		x.setActionItemType(100);
		x.setDueDate(Buffer.toJavaDate(Buffer.now()));
		return x;
	}

	/**
	 Creates NoteTask with "Follow up tomorrow" icon.
	 */
	public static NoteTask createFollowUpTomorrow()
	{
		final NoteTask x = new NoteTask(90);
		x.setActionItemType(101);
		x.setDueDate(Buffer.toJavaDate(Buffer.now().addDays(1 * 1)));
		return x;
	}

	/**
	 Creates NoteTask with no follow-up date.
	 */
	public static NoteTask createNoFollowUpDate()
	{
		final NoteTask x = new NoteTask(93);
		x.setActionItemType(104);
		x.setDueDate(Buffer.toJavaDate(Buffer.MIN_VALUE));
		return x;
	}

	/**
	 Creates NoteTask with custom follow-up date.
	 */
	public static NoteTask createCustomFollowUpDate(Date dueDate)
	{
		final NoteTask x = new NoteTask(93);
		// Type 105 overrides the 104 set by the constructor for icon 93, so the task keeps a
		// caller-given date.
		x.setActionItemType(105);
		x.setDueDate(dueDate);
		return x;
	}

	/**
	 Creates NoteTask.
	 */
	NoteTask(int icon)
	{
		super(icon);

		// Rejects any icon outside Icons before deriving the type, so toActionItemType never
		// throws here.
		if (!(CollectionHelper.contains(Icons, icon)))
		{
			throw new IllegalArgumentException("Icon MUST BE kind of checkbox for tasks");
		}
		// Stored so that setOpen can restore the icon after a completion.
		setOriginalIcon(icon);
		setActionItemType(toActionItemType(icon));
		this.setDueDate(defaultDueDate(getActionItemType()));
	}

	@Override
	public boolean equals(Object obj) {
		final NoteTask item = Casts.asType(obj,NoteTask.class);
		if (item == null)
		{
			return false;
		}
		return equals(item);
	}

	public boolean equals(NoteTask other)
	{
		// Throws on a null argument. Label and completed time may be null; due date and creation
		// time are dereferenced and must be non-null.
		return getIcon() == other.getIcon() && getStatus() == other.getStatus() && getDueDate().equals(other.getDueDate()) && getCreationTime().equals(other.getCreationTime()) && ReflectionHelper.areEqual(getCompletedTime(), other.getCompletedTime()) && StringFormatter.areEqual(getLabel(), other.getLabel());
	}

	@Override
	public int hashCode()
	{
		// Uses the same fields as equals, combined with the multiplier 397, so tasks that are
		// equal always hash equally.
		return (((((((getStatus() * 397) ^ getDueDate().hashCode()) * 397) ^ getIcon()) * 397) ^ getCreationTime().hashCode()) * 397 ^ ((getCompletedTime()) != null ? getCompletedTime().hashCode() : 0)) * 397 ^ ((getLabel()) != null ? getLabel().hashCode() : 0);
	}

	@Override
	public String getLabel()
	{
		final StringBuilder result = new StringBuilder();
		result.append("Outlook task: ");

		final Date now = (new Date());
		// The type-specific header is used only while the creation time has been reached and the
		// due date is still in the future; otherwise the header is "Today".
		if (!now.before(getCreationTime()) && now.before(getDueDate()))
		{
			switch (getActionItemType())
			{
				case 100:
					result.append("Today");
					break;
				case 101:
					result.append("Tomorrow");
					break;
				case 102:
					result.append("This Week");
					break;
				case 103:
					result.append("Next Week");
					break;
				case 104:
					result.append("No Date");
					break;
				// A custom date (105) is shown with the "Today" header.
				case 105:
					result.append("Today");
					break;
			}
			result.append(Platform.getLineSeparator());
		}
		else
		{
			result.append("Today");
			result.append(Platform.getLineSeparator());
		}

		// Type 104 has the minimum date as its due date, so both dates are shown as "No Date"
		// instead.
		if (getActionItemType() == 104)
		{
			result.append("Start Date: No Date");
			result.append(Platform.getLineSeparator());
			result.append("Due Date: No Date");
			result.append(Platform.getLineSeparator());
		}
		else
		{
			result.append(StringFormatter.format("Start Date: {0}", new Object[]{Buffer.fromJavaDate(getCreationTime()).getDate().toDisplayString()}));
			result.append(Platform.getLineSeparator());
			result.append(StringFormatter.format("Due Date: {0}", new Object[]{Buffer.fromJavaDate(getDueDate()).getDate().toDisplayString()}));
			result.append(Platform.getLineSeparator());
		}
		return result.toString();
	}
}
