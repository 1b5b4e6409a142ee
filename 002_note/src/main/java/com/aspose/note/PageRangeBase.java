/*
 * Holds a page range as a start index and a count, with no checks on either value; the
 * one-argument form uses Integer.MAX_VALUE so the count does not limit loops such as
 * PagedWriter's.
 */
package com.aspose.note;

class PageRangeBase {

  public PageRangeBase(int startIndex, int pageCount) {
    setStartIndex(startIndex);
    setPageCount(pageCount);
  }

  public PageRangeBase(int startIndex) {
    this(startIndex, Integer.MAX_VALUE);
  }

  public PageRangeBase() {
    this(0);
  }

  private int startIndex;
  private int pageCount;

  public final int getStartIndex() {
    return startIndex;
  }

  public final void setStartIndex(int value) {
    startIndex = value;
  }

  public final int getPageCount() {
    return pageCount;
  }

  public final void setPageCount(int value) {
    pageCount = value;
  }

}
