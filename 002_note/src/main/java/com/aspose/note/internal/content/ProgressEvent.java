package com.aspose.note.internal.content;

/**
 * Progress of a page export: the page, the percentage done and the status the page was read with.
 */
public class ProgressEvent {
    private final int page;
    private final int percent;
    private final int status;

    /**
     * The values are kept as given; nothing here keeps percent within 0 to 100.
     */
    public ProgressEvent(int page, int percent, int status) {
        this.page = page;
        this.percent = percent;
        this.status = status;
    }
}
