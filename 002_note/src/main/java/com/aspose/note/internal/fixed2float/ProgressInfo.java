package com.aspose.note.internal.fixed2float;

/**
 * How far a conversion has got: the page just converted (1-based) out of the total.
 */
public class ProgressInfo
{
    private final int page;
    private final int total;

    /**
     * Not checked here: page is expected to lie between 1 and total.
     */
    public ProgressInfo(int page, int total)
    {
        this.page = page;
        this.total = total;
    }
}
