/*
 * Integer codes for an operation's state, each registered by name with EnumParser in a static
 * block when the class loads; the only constructor is private, so no instance is made.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.core.EnumParser;

public final class OperationStatus extends EnumParser {
    /**
     * The operation completed.
     */
    public static final int Complete = 0;
    /**
     * The operation is in progress.
     */
    public static final int InProgress = 1;
    /**
     * Failed.
     */
    public static final int Failed = 2;

    private OperationStatus() {
    }

    static {
        EnumParser.register(new Descriptor(OperationStatus.class, Integer.class) {{
            add("Complete", Complete);
            add("InProgress", InProgress);
            add("Failed", Failed);
        }});
    }
}
