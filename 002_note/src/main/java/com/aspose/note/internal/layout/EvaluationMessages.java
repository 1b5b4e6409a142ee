/*
 * Holds the limits and notice texts used when running without a license: counts of lines, images
 * and erasures, a 140-character text cap and a 3-by-3 table cap, plus the messages shown in place
 * of content that was cut or removed.
 */
package com.aspose.note.internal.layout;

public class EvaluationMessages {
    public static final int TEXT_LINE_LIMIT = 1;
    public static final int IMAGE_COUNT_LIMIT = 1;
    public static final int ERASE_COUNT = 1;
    /**
     * The 140 here also appears inside TEXT_LIMIT_MESSAGE, and the 3x3 of the table limits inside
     * TABLE_SIZE_MESSAGE, so changing a number means changing that text too.
     */
    public static final int TEXT_CHAR_LIMIT = 140;
    public static final int MAX_TABLE_ROWS = 3;
    public static final int MAX_TABLE_COLUMNS = 3;
    public static final int MAX_TABLE_SPAN = 3;

    /**
     * Most message values carry their own enclosing double quotes as part of the string;
     * EVALUATION_MODE_TITLE does not.
     */
    public static final String EVALUATION_WATERMARK =  "\"Evaluation Only. Created with Aspose.Note. Copyright 2002-2025 Example Vendor.\"";
    public static final String PAGE_PROHIBITED_TEXT = "\"Evaluation use prohibits the content of this page.\"";
    public static final String TEXT_LIMIT_MESSAGE = "\"Evaluation use limits this to 140 characters of text, please purchase a license to remove this limitation.\"";
    public static final String ERASED_TEXT_MESSAGE = "\"Evaluation use erased this text, please purchase a license to remove this limitation.\"";
    public static final String TABLE_SIZE_MESSAGE = "\"Evaluation use limits this table to maximally 3x3 size, please purchase a license to remove this limitation.\"";
    public static final String EVALUATION_MODE_TITLE = "Aspose.Note Evaluation Mode";
    public static final String IMAGE_LIMIT_MESSAGE = "\"Evaluation use limits this image, please purchase a license to remove this limitation.\"";
    public static final String CHILD_DOCUMENTS_MESSAGE = "\"Evaluation use limits the number of notebook's child documents, therefore the content from this page was removed, please purchase a license to remove this limitation.\"";
}
