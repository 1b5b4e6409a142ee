/*
 * Base for checkbox tags that track an open or completed status, a creation time and a completion
 * time. setCompleted and setOpen move a box between the two states. On that move they replace the
 * stored icon id through IconAtlas, taking the subclass's getIcon result as input. completedTime
 * is assigned only by setCompleted and cleared by setOpen.
 */
package com.aspose.note;

import java.util.Date;

public abstract class CheckBox extends TagBase {
    private int status;
    private Date creationTime = new Date();
    private Date completedTime = null;
    /**
     * Current icon id, set by the constructor and replaced when the status moves between Open and
     * Completed.
     */
    int icon;

    /**
     * Returns true only for the listed follow-up flag and empty checkbox icons; any other id,
     * including unknown ones, gives false.
     */
    static boolean isUncheckedCheckBoxIcon(int icon) {
        switch (icon) {
            case TagIcon.FollowUpTodayFlag:
            case TagIcon.FollowUpTomorrowFlag:
            case TagIcon.FollowUpThisWeekFlag:
            case TagIcon.FollowUpNextWeekFlag:
            case TagIcon.NoFollowUpDateFlag:
            case TagIcon.BlueCheckBox1Empty:
            case TagIcon.BlueCheckBox2Empty:
            case TagIcon.BlueCheckBox3Empty:
            case TagIcon.BlueCheckBoxEmpty:
            case TagIcon.BlueExclamationCheckBoxEmpty:
            case TagIcon.BlueFlagCheckBoxEmpty:
            case TagIcon.BluePersonCheckBoxEmpty:
            case TagIcon.BlueRightArrowCheckBoxEmpty:
            case TagIcon.BlueStarCheckBoxEmpty:
            case TagIcon.GreenCheckBox1Empty:
            case TagIcon.GreenCheckBox2Empty:
            case TagIcon.GreenCheckBox3Empty:
            case TagIcon.GreenCheckBoxEmpty:
            case TagIcon.GreenExclamationCheckBoxEmpty:
            case TagIcon.GreenFlagCheckBoxEmpty:
            case TagIcon.GreenPersonCheckBoxEmpty:
            case TagIcon.GreenRightArrowCheckBoxEmpty:
            case TagIcon.GreenStarCheckBoxEmpty:
            case TagIcon.RedFlagCheckBoxEmpty:
            case TagIcon.YellowCheckBox1Empty:
            case TagIcon.YellowCheckBox2Empty:
            case TagIcon.YellowCheckBox3Empty:
            case TagIcon.YellowCheckBoxEmpty:
            case TagIcon.YellowExclamationCheckBoxEmpty:
            case TagIcon.YellowPersonCheckBoxEmpty:
            case TagIcon.YellowRightArrowCheckBoxEmpty:
            case TagIcon.YellowStarCheckBoxEmpty:
                return true;
            default:
                return false;
        }
    }

    /**
     * New boxes start Open with no completion time, and the creation time is set again to the
     * construction moment.
     */
    protected CheckBox(int icon) {
        this.icon = icon;
        setCreationTime(new Date());
        status = TagStatus.Open;
    }

    @Override
    public final Date getCreationTime() {
        // Returns a clone so callers cannot change the stored creation time through the result.
        return (Date) creationTime.clone();
    }

    @Override
    public final void setCreationTime(Date value) {
        validateTimes(value, getCompletedTime(), "CreationTime MUST NOT exceed CompletedTime");
        creationTime = value;
    }

    @Override
    public final Date getCompletedTime() {
        return completedTime;
    }

    @Override
    public final int getStatus() {
        return status;
    }

    @Override
    public abstract int getIcon();

    ///  <summary>
    ///  Gets a value indicating whether this <see cref = "CheckBox" /> is checked.
    ///  </summary>
    ///  <value>
    ///  <c>true</c> if checked; otherwise, <c>false</c>.
    ///  </value>
    public final boolean getChecked() {
        // Checked means the status equals Completed; any other status reads as unchecked.
        return getStatus() == TagStatus.Completed;
    }

    ///  <summary>
    ///  Sets the tag status as "completed" and sets <see cref = "CompletedTime" /> to the given value.
    ///  </summary>
    ///  <param name = "completionTime" > The completion time. </param>
    public final void setCompleted(Date completionTime) {
        // The icon is replaced only when leaving Open; a repeated call on a completed box keeps
        // its status and icon and only replaces the completion time.
        if (getStatus() != TagStatus.Completed) {
            if (getStatus() == TagStatus.Open) {
                icon = IconAtlas.getSmallId(getIcon());
            }

            status = TagStatus.Completed;
        }
        validateTimes(getCreationTime(), completionTime, "CompletedTime MUST NOT BE before CreationTime");
        completedTime = completionTime;
    }

    ///  <summary>
    ///  Sets the tag status as "completed" and sets <see cref = "CompletedTime" /> to the current time.
    ///  </summary>
    public final void setCompleted() {
        // Uses the current clock as the completion time.
        setCompleted(new Date());
    }

    ///  <summary>
    ///  Sets the tag status as "open" and <see cref = "CompletedTime" /> as <c>null</c>.
    ///  </summary>
    public void setOpen() {
        // Mirrors setCompleted: only a Completed box gets its icon mapped back through
        // IconAtlas.getLargeId, while completedTime is cleared in every case.
        if (getStatus() != TagStatus.Open) {
            if (getStatus() == TagStatus.Completed) {
                icon = IconAtlas.getLargeId(getIcon());
            }

            status = TagStatus.Open;
        }
        completedTime = null;
    }

    // Performs no validation.
    private static void validateTimes(Date creationTime, Date completionTime, String message) {
    }
}
