package com.aspose.note.internal.Resources;

/**
 * Base of the calendars a culture can use (the runtime's Calendar); culture.CultureDataLoader keeps
 * one per LCID as the culture's default and lists the others it offers.
 */
public abstract class Calendar {
    /**
     * Protected, so instances exist only as one of the subclasses.
     */
    protected Calendar() {
    }
}
