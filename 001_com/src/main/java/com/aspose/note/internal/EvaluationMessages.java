/*
 * Bundles the evaluation-mode texts and limits. The private constructor sets the three limit
 * messages and the row, column and depth limits once, and only the watermark text can be changed
 * later through its public setter. Instances come only from createDefault, which
 * EvaluationResolver calls on each resolve in evaluation mode. Every caller therefore gets its own
 * object, and a changed watermark is not seen by other callers.
 */
package com.aspose.note.internal;

public class EvaluationMessages {
    private String watermarkText;
    private String textLimitMessage;
    private String tableLimitMessage;
    private String imageLimitMessage;
    private int rowLimit;
    private int columnLimit;
    private int depthLimit;

    public String getWatermarkText() {
        return watermarkText;
    }

    /**
     * This is the only public setter; every other field keeps the value the constructor gave it.
     */
    public void setWatermarkText(String value) {
        watermarkText = value;
    }

    public String getTextLimitMessage() {
        return textLimitMessage;
    }

    private void setTextLimitMessage(String value) {
        textLimitMessage = value;
    }

    public String getTableLimitMessage() {
        return tableLimitMessage;
    }

    private void setTableLimitMessage(String value) {
        tableLimitMessage = value;
    }

    public String getImageLimitMessage() {
        return imageLimitMessage;
    }

    private void setImageLimitMessage(String value) {
        imageLimitMessage = value;
    }

    public int getRowLimit() {
        return rowLimit;
    }

    private void setRowLimit(int value) {
        rowLimit = value;
    }

    public int getColumnLimit() {
        return columnLimit;
    }

    private void setColumnLimit(int value) {
        columnLimit = value;
    }

    public int getDepthLimit() {
        return depthLimit;
    }

    private void setDepthLimit(int value) {
        depthLimit = value;
    }

    private EvaluationMessages(String watermark, String textLimit, String tableLimit, String imageLimit, int rowLimit, int columnLimit, int depthLimit) {
        setWatermarkText(watermark);
        setTextLimitMessage(textLimit);
        setTableLimitMessage(tableLimit);
        setImageLimitMessage(imageLimit);
        setRowLimit(rowLimit);
        setColumnLimit(columnLimit);
        setDepthLimit(depthLimit);
    }

    /**
     * Returns a new instance on every call; each of the four strings includes its surrounding
     * quote characters, and all three numeric limits are 2.
     */
    public static EvaluationMessages createDefault() {
        return new EvaluationMessages
                ("\"Evaluation Only. Created with Aspose.Note. Copyright 2003-2016 Example Software Inc.\"",
                        "\"Evaluation use limits this to 500 characters of text, please purchase a license to remove this limitation.\"",
                        "\"Evaluation use limits this table to maximally 3x3 size, please purchase a license to remove this limitation.\"",
                        "\"Evaluation use limits this image because it exceeds 500Kb, please purchase a license to remove this limitation.\"",
                        2,
                        2,
                        2);
    }
}
