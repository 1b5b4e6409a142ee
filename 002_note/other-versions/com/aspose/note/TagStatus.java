/*
 * Declares three task states as int constants (0 Open, 1 Completed, 2 Disabled) on a class that
 * cannot be instantiated, and registers each name with its value through EnumBase when the class
 * initializes.
 */
package com.aspose.note;

public final class TagStatus extends com.aspose.note.internal.system.EnumBase {
    public static final int Open = 0;

    public static final int Completed = 1;

    public static final int Disabled = 2;

    private TagStatus() {
    }

    static {
        com.aspose.note.internal.system.EnumBase.register(new com.aspose.note.internal.system.EnumBase.Definition(TagStatus.class, Integer.class) {
            {
                addValue("Open", Open);
                addValue("Completed", Completed);
                addValue("Disabled", Disabled);
            }
        });
    }
}
