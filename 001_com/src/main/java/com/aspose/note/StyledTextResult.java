package com.aspose.note;

import com.aspose.note.internal.TextFormat2;
import com.aspose.note.system.collections.Generic.List;

class StyledTextResult {
    private List<TextFormat2> runs;
    private int[] runIndices;
    private String text;

    public StyledTextResult(List<TextFormat2> runs, int[] runIndices, String text) {
        this.setRuns(runs);
        this.setRunIndices(runIndices);
        this.setText(text);
    }

    public List<TextFormat2> getRuns() {
        return runs;
    }

    private void setRuns(List<TextFormat2> value) {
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
