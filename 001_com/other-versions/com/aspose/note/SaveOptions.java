/*
 * Base for save settings: it holds the chosen format and an internal page index and page count,
 * and fromFormat builds the matching subclass from a SaveFormat value.
 */
package com.aspose.note;

import com.aspose.note.internal.ExceptionFactory;

public abstract class SaveOptions {

    private int saveFormat;

    private int internalPageIndex;

    private int internalPageCount;

    public int getSaveFormat() {
        return saveFormat;
    }

    /**
     * Protected, so only subclasses can change the reported format.
     */
    protected void setSaveFormat(int value) {
        saveFormat = value;
    }

    int getInternalPageIndex() {
        return internalPageIndex;
    }

    void setInternalPageIndex(int value) {
        internalPageIndex = value;
    }

    int getInternalPageCount() {
        return internalPageCount;
    }

    void setInternalPageCount(int value) {
        internalPageCount = value;
    }

    /**
     * Values 1 to 5 all map to ImageSaveOptions, which is given the format so it can tell them
     * apart. Values 6 and 7 get their own subclasses. Any other value, for example 0 or 8, raises
     * an argument exception with the value formatted into its message.
     */
    static SaveOptions fromFormat(int format) {
        switch (format) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return new ImageSaveOptions(format);
            case 6:
                return new PdfSaveOptions();
            case 7:
                return new OneSaveOptions();
            default:
                throw ExceptionFactory.createArgumentException(com.aspose.note.internal.convert.StringHelper.format(
                        com.aspose.note.internal.CultureInfo.getCurrentCulture(),
                        StringDecoder.decode(new byte[]{}),
                        new Object[]{com.aspose.note.internal.boxing.Boxing.box(Integer.valueOf(format))}));
        }
    }
}
