package com.aspose.note.internal.font3;

/**
 * Specifies the fonts used to display text in Windows display elements.
 */
public final class SystemFonts {
    private SystemFonts() {
    }

    /**
     * Gets the NoteFont object for the specified system font name.
     *
     * @param name The name of font to retrieve.
     * @return The NoteFont object with that name, or null if the name is unknown.
     */
    public static NoteFont getFontByName(String name) {
        // Matching is exact and case-sensitive. Calling equals on the literal means a null name
        // returns null instead of throwing.
        if ("CaptionFont".equals(name)) {
            return getCaptionFont();
        }
        if ("DefaultFont".equals(name)) {
            return getDefaultFont();
        }
        if ("DialogFont".equals(name)) {
            return getDialogFont();
        }
        if ("IconTitleFont".equals(name)) {
            return getIconTitleFont();
        }
        if ("MenuFont".equals(name)) {
            return getMenuFont();
        }
        if ("MessageBoxFont".equals(name)) {
            return getMessageBoxFont();
        }

        if ("SmallCaptionFont".equals(name)) {
            return getSmallCaptionFont();
        }
        if ("StatusFont".equals(name)) {
            return getStatusFont();
        }

        // Unknown names, including ones that differ only in case, yield null.
        return null;
    }

    /**
     * Gets the NoteFont object used for the Windows caption.
     *
     * @return The NoteFont object used for the Windows caption.
     */
    public static NoteFont getCaptionFont() {
        // Each getter builds a new NoteFont on every call; nothing is cached. The third argument
        // repeats the name that getFontByName accepts, so the two lists must stay in step.
        return new NoteFont("Microsoft Sans Serif", 11, "CaptionFont");
    }

    /**
     * Gets the default NoteFont object.
     *
     * @return The default NoteFont object.
     */
    public static NoteFont getDefaultFont() {
        // Only the default font uses a fractional size, 8.25. The dialog font is 8.0 in another
        // family, and all the others use 11.
        return new NoteFont("Microsoft Sans Serif", 8.25f, "DefaultFont");
    }

    /**
     * Gets the NoteFont object used for dialog boxes.
     *
     * @return The NoteFont object used for dialog boxes.
     */
    public static NoteFont getDialogFont() {
        return new NoteFont("Tahoma", 8.0f, "DialogFont");
    }

    /**
     * Gets the NoteFont object used for icon titles.
     *
     * @return The NoteFont object used for icon titles.
     */
    public static NoteFont getIconTitleFont() {
        return new NoteFont("Microsoft Sans Serif", 11, "IconTitleFont");
    }

    /**
     * Gets the NoteFont object used for menus.
     *
     * @return The NoteFont object used for menus.
     */
    public static NoteFont getMenuFont() {
        return new NoteFont("Microsoft Sans Serif", 11, "MenuFont");
    }

    /**
     * Gets the NoteFont object used for message boxes.
     *
     * @return The NoteFont object used for message boxes.
     */
    public static NoteFont getMessageBoxFont() {
        return new NoteFont("Microsoft Sans Serif", 11, "MessageBoxFont");
    }

    /**
     * Gets the NoteFont object used for the small Windows caption.
     *
     * @return The NoteFont object used for the small Windows caption.
     */
    public static NoteFont getSmallCaptionFont() {
        return new NoteFont("Microsoft Sans Serif", 11, "SmallCaptionFont");
    }

    /**
     * Gets the font used for status bars.
     *
     * @return The NoteFont object used for status bars.
     */
    public static NoteFont getStatusFont() {
        return new NoteFont("Microsoft Sans Serif", 11, "StatusFont");
    }
}
