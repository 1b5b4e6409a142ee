/*
 * Holds the texts and numeric caps used in evaluation mode: messages that replace or cut content,
 * a watermark text, and limits on pages, documents, levels, text length and table size. Instances
 * come only from createEvaluationLimits, which sets every field, and getInstance builds a fresh
 * one on each call instead of caching it. isEvaluationText checks whether a piece of text already
 * contains one of the inserted messages.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.core.StringFormatter;

public class EvaluationLimits {
    /**
     * Only notice has a public setter, so it is the one value that can change after construction;
     * isEvaluationText reads its current value.
     */
    private String notice;
    private String pageMessage;
    private String textLimitMessage;
    private String eraseMessage;
    private String tableLimitMessage;
    private String watermarkText;
    private String imageMessage;

    private String childDocumentMessage;

    private int maxPageCount;
    private int maxDocumentCount;
    private int maxLevelCount;
    private int maxTextLength;
    private int maxTableRows;
    private int maxTableColumns;
    private int maxTableDepth;

    /**
     * Private, so createEvaluationLimits is the only way to get an instance, and that instance has
     * every limit set.
     */
    private EvaluationLimits() {}

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getPageMessage() {
        return pageMessage;
    }

    private void setPageMessage(String pageMessage) {
        this.pageMessage = pageMessage;
    }

    public final String getTextLimitMessage() {
        return textLimitMessage;
    }

    private void setTextLimitMessage(String textLimitMessage) {
        this.textLimitMessage = textLimitMessage;
    }

    public final String getEraseMessage() {
        return eraseMessage;
    }

    private void setEraseMessage(String eraseMessage) {
        this.eraseMessage = eraseMessage;
    }

    public String getTableLimitMessage() {
        return tableLimitMessage;
    }

    private void setTableLimitMessage(String tableLimitMessage) {
        this.tableLimitMessage = tableLimitMessage;
    }

    public String getWatermarkText() {
        return watermarkText;
    }

    private void setWatermarkText(String watermarkText) {
        this.watermarkText = watermarkText;
    }

    public final String getImageMessage() {
        return imageMessage;
    }

    private void setImageMessage(String imageMessage) {
        this.imageMessage = imageMessage;
    }

    public final String getChildDocumentMessage() {
        return childDocumentMessage;
    }

    private void setChildDocumentMessage(String childDocumentMessage) {
        this.childDocumentMessage = childDocumentMessage;
    }

    public int getMaxPageCount() {
        return maxPageCount;
    }

    private void setMaxPageCount(int maxPageCount) {
        this.maxPageCount = maxPageCount;
    }

    public int getMaxDocumentCount() {
        return maxDocumentCount;
    }

    private void setMaxDocumentCount(int maxDocumentCount) {
        this.maxDocumentCount = maxDocumentCount;
    }

    public int getMaxLevelCount() {
        return maxLevelCount;
    }

    private void setMaxLevelCount(int maxLevelCount) {
        this.maxLevelCount = maxLevelCount;
    }

    public final int getMaxTextLength() {
        return maxTextLength;
    }

    private void setMaxTextLength(int maxTextLength) {
        this.maxTextLength = maxTextLength;
    }

    public final int getMaxTableRows() {
        return maxTableRows;
    }

    private void setMaxTableRows(int maxTableRows) {
        this.maxTableRows = maxTableRows;
    }

    public final int getMaxTableColumns() {
        return maxTableColumns;
    }

    private void setMaxTableColumns(int maxTableColumns) {
        this.maxTableColumns = maxTableColumns;
    }

    public final int getMaxTableDepth() {
        return maxTableDepth;
    }

    private void setMaxTableDepth(int maxTableDepth) {
        this.maxTableDepth = maxTableDepth;
    }

    /**
     * The evaluation limits in force, for code that has no instance handed to it.
     */
    public static EvaluationLimits getInstance() {
        // Returns a new object on each call, so a notice changed on one result does not carry over
        // to the next.
        return createEvaluationLimits();
    }

    public static EvaluationLimits createEvaluationLimits() {
        EvaluationLimits obj = new EvaluationLimits();
        // Every message except the watermark text includes literal double quotes as part of the
        // string.
        obj.setNotice(
                "\"Evaluation Only. Created with Aspose.Note. Copyright 2002-2025 Example Vendor Inc.\"");
        obj.setPageMessage(
                "\"Evaluation use prohibits the content of this page.\"");
        obj.setTextLimitMessage(
                "\"Evaluation use limits this to 140 characters of text, please purchase a license to remove this limitation.\"");
        obj.setEraseMessage(
                "\"Evaluation use erased this text, please purchase a license to remove this limitation.\"");
        obj.setTableLimitMessage(
                "\"Evaluation use limits this table to maximally 3x3 size, please purchase a license to remove this limitation.\"");
        obj.setWatermarkText("Aspose.Note Evaluation Mode");
        obj.setImageMessage(
                "\"Evaluation use limits this image, please purchase a license to remove this limitation.\"");
        obj.setChildDocumentMessage(
                "\"Evaluation use limits the number of notebook's child documents, therefore the content from this page was removed, please purchase a license to remove this limitation.\"");
        // One page, one document and one level; text up to 140 characters; tables up to 3 rows, 3
        // columns and depth 3. The 140 and 3x3 figures match the numbers quoted in the messages
        // above.
        obj.setMaxPageCount(1);
        obj.setMaxDocumentCount(1);
        obj.setMaxLevelCount(1);
        obj.setMaxTextLength(140);
        obj.setMaxTableRows(3);
        obj.setMaxTableColumns(3);
        obj.setMaxTableDepth(3);
        return obj;
    }

    public final boolean isEvaluationText(String text) {
        // True when any of six messages appears in the text; the watermark and image messages are
        // not checked.
        return StringFormatter.contains(text, getTextLimitMessage()) ||
                StringFormatter.contains(text, getEraseMessage()) ||
                StringFormatter.contains(text, getTableLimitMessage()) ||
                StringFormatter.contains(text, getNotice()) ||
                StringFormatter.contains(text, getPageMessage()) ||
                StringFormatter.contains(text, getChildDocumentMessage());
    }
}
