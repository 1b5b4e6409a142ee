/*
 * Holds a start index and a page count that select a slice of pages. The one-argument constructor
 * sets count to Integer.MAX_VALUE and the no-argument one also sets start to 0, which means every
 * page from start to the end. fromWindow copies both values from a PageRangeBase.
 */
package com.aspose.note;

class SectionPageRange {
    public static SectionPageRange fromWindow(PageRangeBase range) {
        return new SectionPageRange(range.getStartIndex(), range.getPageCount());
    }

    public SectionPageRange(int start, int count) {
        this.setStart(start);
        this.setCount(count);
    }

    public SectionPageRange(int start) {
        this(start, Integer.MAX_VALUE);
    }

    public SectionPageRange() {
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
