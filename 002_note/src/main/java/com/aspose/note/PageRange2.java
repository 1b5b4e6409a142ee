package com.aspose.note;

class PageRange2 {
    public static PageRange2 fromWindow(PageRangeBase range) {
        return new PageRange2(range.getStartIndex(), range.getPageCount());
    }

    /**
     * Start and count are stored without checks. PageGroupWriter clamps them against the page
     * count.
     */
    public PageRange2(int start, int count) {
        this.setStart(start);
        this.setCount(count);
    }

    /**
     * A count of Integer.MAX_VALUE selects every page from start onwards.
     */
    public PageRange2(int start) {
        this(start, Integer.MAX_VALUE);
    }

    /**
     * Selects the whole document.
     */
    public PageRange2() {
        this(0);
    }

    private int start;

    public final int getStart() {
        return this.start;
    }

    public final void setStart(int value) {
        this.start = value;
    }

    private int count;

    public final int getCount() {
        return this.count;
    }

    public final void setCount(int value) {
        this.count = value;
    }
}
