package com.aspose.note;

import java.util.Date;

/**
 * Read access to a tag's times, status, icon and label; only creation time is writable.
 */
public interface ITag {
    /**
     * Specifies the creation time of the tag
     */
    Date getCreationTime();

    void setCreationTime(Date value);

    /**
     * Returns the completion time of the tag.
     */
    Date getCompletedTime();

    /**
     * Returns the completion status of the tag.
     */
    int getStatus();

    /**
     * Specifies the to do tag icon.
     */
    int getIcon();

    /**
     * Returns text label of tag.
     */
    String getLabel();
}
