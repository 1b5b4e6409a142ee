package com.aspose.note.internal.resources;

import com.aspose.note.internal.Resources.CultureInfo;

/**
 * The library-wide culture its messages are given in; set through LocaleOptions, the JVM's
 * default locale until then.
 */
public final class MessageResources {
    private static final MessageResources INSTANCE = new MessageResources();

    /**
     * volatile so a culture set on one thread is seen by the others without locking.
     */
    private volatile CultureInfo culture;

    private MessageResources() {
    }

    public static MessageResources getInstance() {
        return INSTANCE;
    }

    public void setCulture(CultureInfo value) {
        this.culture = value;
    }

    /** The culture set last, or the current culture when none was set. */
    public CultureInfo getCulture() {
        // null means unset. setCulture(null) goes back to the current culture, which is read
        // afresh on each call.
        return culture != null ? culture : CultureInfo.getCurrentCulture();
    }
}
