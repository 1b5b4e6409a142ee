package com.aspose.note.internal.content;

import com.aspose.note.internal.core.EnumParser;

/**
 * What a hyperlink jumps to: a page of the document, an address, or a named action.
 */
public final class JumpType extends EnumParser {
    /**
     * Stored as plain ints in Border. Only PAGE links carry a page number and only URI links an
     * address.
     */
    public static final int NONE = 0;
    public static final int PAGE = 1;
    public static final int URI = 2;
    public static final int NEXT_PAGE = 3;
    public static final int PREVIOUS_PAGE = 4;
    public static final int FIRST_PAGE = 5;
    public static final int LAST_PAGE = 6;

    private JumpType() {
    }

    static {
        // Registers the names so that text such as "NextPage" maps to its constant.
        register(new Registration(JumpType.class, Integer.class) {{
            add("None", NONE);
            add("Page", PAGE);
            add("Uri", URI);
            add("NextPage", NEXT_PAGE);
            add("PreviousPage", PREVIOUS_PAGE);
            add("FirstPage", FIRST_PAGE);
            add("LastPage", LAST_PAGE);
        }});
    }
}
