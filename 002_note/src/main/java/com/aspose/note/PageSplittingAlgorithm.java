package com.aspose.note;

/**
 * Base class of the algorithms that split the content of a page into several pages.
 */
public abstract class PageSplittingAlgorithm {
}
