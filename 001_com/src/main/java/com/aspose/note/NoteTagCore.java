/*
 * Holds the state shared by note tags: a creation time stamped with the current time when
 * constructed, an optional completion time, and integer status, icon and action-item codes. Times
 * are stored as DateTime values and converted to and from java.util.Date by the public accessors.
 */
package com.aspose.note;

import com.aspose.note.internal.convert.DateTime;

import java.util.Date;

public abstract class NoteTagCore {
    private DateTime creationTime = new DateTime();
    /**
     * Null until a completion time is set; the internal getter and setter pass null through
     * instead of calling copy on it.
     */
    private DateTime completedTime;
    private int status;
    private int icon;
    private int actionItemType;

    protected NoteTagCore() {
        // Stamps the creation time with the moment of construction; NoteTask stamps its due date
        // the same way.
        setCreationTimeInternal(DateTime.now().copy());
    }

    public Date getCreationTime() {
        return DateTime.toJava(getCreationTimeInternal());
    }

    DateTime getCreationTimeInternal() {
        return creationTime.copy();
    }

    public void setCreationTime(Date value) {
        setCreationTimeInternal(DateTime.fromJava(value));
    }

    void setCreationTimeInternal(DateTime value) {
        creationTime = value.copy();
    }

    public Date getCompletedTime() {
        return DateTime.toJava(getCompletedTimeInternal());
    }

    DateTime getCompletedTimeInternal() {
        return completedTime != null ? completedTime.copy() : null;
    }

    public void setCompletedTime(Date value) {
        setCompletedTimeInternal(DateTime.fromJava(value));
    }

    void setCompletedTimeInternal(DateTime value) {
        completedTime = value != null ? value.copy() : null;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int value) {
        status = value;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int value) {
        icon = value;
    }

    int getActionItemType() {
        return actionItemType;
    }

    void setActionItemType(int value) {
        actionItemType = value;
    }
}
