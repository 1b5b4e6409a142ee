/*
 * Page range built from save options; each constructor first runs the base no-argument
 * constructor, which sets 0 and Integer.MAX_VALUE, before overwriting both values.
 */
package com.aspose.note;

class PageRangeOptions extends PageRangeBase {

  public static PageRangeOptions fromOptions(SaveOptions options) {
    return new PageRangeOptions(options.getPageIndex(), options.getPageCount());
  }

  public PageRangeOptions(int startIndex, int pageCount) {
    setStartIndex(startIndex);
    setPageCount(pageCount);
  }

  public PageRangeOptions(int startIndex) {
    this(startIndex, Integer.MAX_VALUE);
  }

  public PageRangeOptions() {
    this(0);
  }
}
