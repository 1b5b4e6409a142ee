package com.aspose.note;

import com.aspose.note.internal.convert.EnumBase;

/// <summary>
/// Task Type
/// </summary>
public final class TaskType extends EnumBase
{
	private TaskType()
	{
	}
	/// <summary>
	/// The task is due today.
	/// </summary>
	public static final int DueToday = 100;
	/// <summary>
	/// The task is due tomorrow.
	/// </summary>
	public static final int DueTomorrow = 101;
	/// <summary>
	/// The task is due this week.
	/// </summary>
	public static final int DueThisWeek = 102;
	/// <summary>
	/// The task is due next week.
	/// </summary>
	public static final int DueNextWeek = 103;
	/// <summary>
	/// There is no due date for the task.
	/// </summary>
	public static final int NoDueDate = 104;
	/// <summary>
	/// The task is due on custom date.
	/// </summary>
	public static final int DueOnCustomDate = 105;

	static
	{
		register(new SingleValueEnumInfo(TaskType.class, Integer.class)
		{
			{
				define(StringDecoder.decode(new byte[] {}), DueToday);
				define(StringDecoder.decode(new byte[] {}), DueTomorrow);
				define(StringDecoder.decode(new byte[] {}), DueThisWeek);
				define(StringDecoder.decode(new byte[] {}), DueNextWeek);
				define(StringDecoder.decode(new byte[] {}), NoDueDate);
				define(StringDecoder.decode(new byte[] {}), DueOnCustomDate);
			}
		});
	}
}
