package com.aspose.note;

import com.aspose.note.internal.convert.DateTime;

import java.util.Date;

/**
 Represents a note task.
 */
public final class NoteTask extends NoteTagCore {
    private int taskType;
    private DateTime dueDate = new DateTime();

    public NoteTask() {
        setDueDateInternal(DateTime.now().copy());
    }

    /**
     Gets note's task type.

     @return Task type.
     */
    public int getTaskType() {
        return taskType;
    }

    /**
     Sets note's task type.

     @param value Task type.
     */
    public void setTaskType(int value) {
        taskType = value;
    }

    /**
     A due date for note task
     */
    public Date getDueDate() {
        return DateTime.toJava(getDueDateInternal());
    }

    DateTime getDueDateInternal() {
        return dueDate.copy();
    }

    public void setDueDate(Date value) {
        setDueDateInternal(DateTime.fromJava(value));
    }

    void setDueDateInternal(DateTime value) {
        dueDate = value.copy();
    }
}
