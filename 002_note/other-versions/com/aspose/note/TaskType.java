package com.aspose.note;

/**
 * Enumerates a task's type.
 *
 */
public final class TaskType extends com.aspose.note.internal.aq.G
{
    /**
     * The task is due today.
     *
     */
    public static final int DueToday = 100;

    /**
     * The task is due tomorrow
     *
     */
    public static final int DueTomorrow = 101;

    /**
     * The task is due this week
     *
     */
    public static final int DueThisWeek = 102;

    /**
     * The task is due next week.
     *
     */
    public static final int DueNextWeek = 103;

    /**
     * The task doesn't have a due date.
     *
     */
    public static final int NoDueDate = 104;

    /**
     * The task is due on a custom date.
     *
     */
    public static final int DueOnCustomDate = 105;

    // Registers the constant names and values with the enum base class.
    static
    {
        register(new e(TaskType.class, Integer.class)
        {
            {
                // Each name and number here must match the public constant of the same name; a
                // mismatch makes name-to-value lookups disagree with the int fields. The values
                // are passed as long literals.
                a("DueToday", 100L);
                a("DueTomorrow", 101L);
                a("DueThisWeek", 102L);
                a("DueNextWeek", 103L);
                a("NoDueDate", 104L);
                a("DueOnCustomDate", 105L);
            }
        });
    }
    /**
     * The private constructor means no instances exist; the type is used only through its int
     * constants.
     */
    private TaskType()
    {
    }
}
