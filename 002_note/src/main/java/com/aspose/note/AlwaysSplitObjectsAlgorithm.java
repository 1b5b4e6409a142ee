package com.aspose.note;

/**
 * Page splitting algorithm that always splits objects.
 */
public class AlwaysSplitObjectsAlgorithm extends PageSplittingAlgorithm {
}
