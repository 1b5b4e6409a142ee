package com.aspose.note;

/**
 * Represents a range of pages.
 */
class PageRange extends PageRangeBase {
    /**
     * Page index from which pages are laid out as forced new pages.
     */
    private final int splitIndex;
    private final int limitIndex;

    /**
     * Creates a page range from the page index and page count of the save options.
     *
     * @param saveOptions The save options.
     * @param splitIndex  Index of the split.
     * @param limitIndex  Index of the limit.
     */
    public static PageRange create(SaveOptions saveOptions, int splitIndex, int limitIndex) {
        // Start and count come from the save options; the split and limit indices are passed in.
        return new PageRange(saveOptions.getPageIndex(), saveOptions.getPageCount(), splitIndex, limitIndex);
    }

    public PageRange(int start, int count, int splitIndex, int limitIndex) {
        super(start, count);
        this.splitIndex = splitIndex;
        this.limitIndex = limitIndex;
    }

    public PageRange(int start, int splitIndex, int limitIndex) {
        // An unbounded count covers every page from start to the last page.
        this(start, Integer.MAX_VALUE, splitIndex, limitIndex);
    }

    public PageRange(int splitIndex, int limitIndex) {
        // Starts at the first page.
        this(0, splitIndex, limitIndex);
    }

    public final int getSplitIndex() {
        return splitIndex;
    }

    public final int getLimitIndex() {
        return limitIndex;
    }

}
