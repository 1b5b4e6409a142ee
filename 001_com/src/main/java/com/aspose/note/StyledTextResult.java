/*
 * Holds the result of splitting styled text into runs: the run formats, the indices where runs
 * change, and the text. The text can differ from the input because hyperlink prefixes may have
 * been inserted. All three values are set once in the constructor.
 */
package com.aspose.note;

import com.aspose.note.internal.TextRunFormat;
import com.aspose.note.system.collections.Generic.List;

class StyledTextResult {
    private List<TextRunFormat> runs;
    private int[] runIndices;
    private String text;

    public StyledTextResult(List<TextRunFormat> runs, int[] runIndices, String text) {
        this.setRuns(runs);
        this.setRunIndices(runIndices);
        this.setText(text);
    }

    public List<TextRunFormat> getRuns() {
        return runs;
    }

    private void setRuns(List<TextRunFormat> value) {
        runs = value;
    }

    public int[] getRunIndices() {
        return runIndices;
    }

    private void setRunIndices(int[] value) {
        runIndices = value;
    }

    public String getText() {
        return text;
    }

    private void setText(String value) {
        text = value;
    }
}
