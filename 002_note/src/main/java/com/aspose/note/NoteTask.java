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
	static final int[] Icons = new int[] { TagIcon.FollowUpNextWeekFlag, TagIcon.FollowUpThisWeekFlag, TagIcon.FollowUpTodayFlag, TagIcon.FollowUpTomorrowFlag, TagIcon.NoFollowUpDateFlag };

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
				case TaskType.DueToday:
					return TagIcon.FollowUpTodayFlag;
				case TaskType.DueTomorrow:
					return TagIcon.FollowUpTomorrowFlag;
				case TaskType.DueThisWeek:
					return TagIcon.FollowUpThisWeekFlag;
				case TaskType.DueNextWeek:
					return TagIcon.FollowUpNextWeekFlag;
				case TaskType.NoDueDate:
				// Types 104 and 105 share one empty icon, so they cannot be told apart from the
				// icon alone.
				case TaskType.DueOnCustomDate:
					return TagIcon.NoFollowUpDateFlag;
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
			case TagIcon.FollowUpTodayFlag:
				return TaskType.DueToday;
			case TagIcon.FollowUpTomorrowFlag:
				return TaskType.DueTomorrow;
			case TagIcon.FollowUpThisWeekFlag:
				return TaskType.DueThisWeek;
			case TagIcon.FollowUpNextWeekFlag:
				return TaskType.DueNextWeek;
			case TagIcon.NoFollowUpDateFlag:
				return TaskType.NoDueDate;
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
			case TaskType.DueToday:
				date = Buffer.now().getDate();
				break;
			case TaskType.DueTomorrow:
				date = Buffer.now().getDate().addDays(1.0);
				break;
			case TaskType.DueThisWeek:
				// Steps back to the start of the week, then forward 5 days. If getDayOfWeek is 3,
				// that is -3 + 5 = +2 days from today.
				date = Buffer.now().getDate().addDays(-Buffer.now().getDayOfWeek()).addDays(5.0);
				break;
			case TaskType.DueNextWeek:
				// Same as the this-week case plus 7 days, which lands in the following week.
				date = Buffer.now().getDate().addDays(-Buffer.now().getDayOfWeek()).addDays(7.0).addDays(5.0);
				break;
			case TaskType.NoDueDate:
			case TaskType.DueOnCustomDate:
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
		final NoteTask x = new NoteTask(TagIcon.FollowUpNextWeekFlag);
		x.setActionItemType(TaskType.DueNextWeek);
		// Resets the due date set by the constructor, this time without truncating to midnight.
		x.setDueDate(Buffer.toJavaDate(getThisWeek().addDays(7 * 1).addDays(5 * 1)));
		return x;
	}

	/**
	 Creates NoteTask with "Follow up this week" icon.
	 */
	public static NoteTask createFollowUpThisWeek()
	{
		final NoteTask x = new NoteTask(TagIcon.FollowUpThisWeekFlag);
		x.setActionItemType(TaskType.DueThisWeek);
		x.setDueDate(Buffer.toJavaDate(getThisWeek().addDays(5 * 1)));
		return x;
	}

	/**
	 Creates NoteTask with "Follow up today" icon.
	 */
	public static NoteTask createFollowUpToday()
	{
		final NoteTask x = new NoteTask(TagIcon.FollowUpTodayFlag);
		x.setActionItemType(TaskType.DueToday);
		x.setDueDate(Buffer.toJavaDate(Buffer.now()));
		return x;
	}

	/**
	 Creates NoteTask with "Follow up tomorrow" icon.
	 */
	public static NoteTask createFollowUpTomorrow()
	{
		final NoteTask x = new NoteTask(TagIcon.FollowUpTomorrowFlag);
		x.setActionItemType(TaskType.DueTomorrow);
		x.setDueDate(Buffer.toJavaDate(Buffer.now().addDays(1 * 1)));
		return x;
	}

	/**
	 Creates NoteTask with no follow-up date.
	 */
	public static NoteTask createNoFollowUpDate()
	{
		final NoteTask x = new NoteTask(TagIcon.NoFollowUpDateFlag);
		x.setActionItemType(TaskType.NoDueDate);
		x.setDueDate(Buffer.toJavaDate(Buffer.MIN_VALUE));
		return x;
	}

	/**
	 Creates NoteTask with custom follow-up date.
	 */
	public static NoteTask createCustomFollowUpDate(Date dueDate)
	{
		final NoteTask x = new NoteTask(TagIcon.NoFollowUpDateFlag);
		// Type 105 overrides the 104 set by the constructor for icon 93, so the task keeps a
		// caller-given date.
		x.setActionItemType(TaskType.DueOnCustomDate);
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
				case TaskType.DueToday:
					result.append("Today");
					break;
				case TaskType.DueTomorrow:
					result.append("Tomorrow");
					break;
				case TaskType.DueThisWeek:
					result.append("This Week");
					break;
				case TaskType.DueNextWeek:
					result.append("Next Week");
					break;
				case TaskType.NoDueDate:
					result.append("No Date");
					break;
				// A custom date (105) is shown with the "Today" header.
				case TaskType.DueOnCustomDate:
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
		if (getActionItemType() == TaskType.NoDueDate)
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
