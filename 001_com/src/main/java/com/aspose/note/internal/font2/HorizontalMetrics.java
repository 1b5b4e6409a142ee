/*
 * Reads metricCount full horizontal metrics followed by glyphCount minus metricCount bare left
 * side bearings, and resolves a metric for any glyph index.
 */
package com.aspose.note.internal.font2;

import com.aspose.note.internal.foundation.BinaryReader;

public class HorizontalMetrics {
    public HorizontalMetric[] metrics;
    public short[] leftSideBearings;

    public HorizontalMetrics(BinaryReader reader, int metricCount, int glyphCount) {
        metrics = new HorizontalMetric[metricCount];
        for (int index = 0; index < metrics.length; index++) {
            metrics[index] = new HorizontalMetric(reader);
        }
        // A glyphCount below metricCount gives a negative array size and throws.
        leftSideBearings = new short[glyphCount - metricCount];
        for (int index = 0; index < leftSideBearings.length; index++) {
            leftSideBearings[index] = reader.readInt16();
        }
    }

    public HorizontalMetric getMetric(int glyphIndex) {
        if (glyphIndex < metrics.length) return metrics[glyphIndex];
        // A glyph past the full metrics reuses the last advance width with its own bearing, or 0
        // beyond the array. For example, with 3 metrics and 2 bearings, glyph 4 gets bearings[1]
        // and glyph 6 gets 0.
        HorizontalMetric last = metrics[metrics.length - 1].copy();
        short leftSideBearing = 0;
        if (glyphIndex - metrics.length < leftSideBearings.length) {
            leftSideBearing = leftSideBearings[glyphIndex - metrics.length];
        }
        return new HorizontalMetric(last.advanceWidth, leftSideBearing);
    }
}
