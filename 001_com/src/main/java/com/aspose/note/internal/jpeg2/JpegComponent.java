package com.aspose.note.internal.jpeg2;

/**
 * One colour component of a JPEG frame as its frame header gives it: the component id, its
 * horizontal and vertical sampling factors, the quantization table it uses, and its size in 8 x 8
 * blocks.
 */
public class JpegComponent {
    private final byte id;
    private final byte horizontalFactor;
    private final byte verticalFactor;
    /**
     * Not final, because a scan may set its own selector through setTableSelector.
     */
    private int tableSelector;
    /** Blocks in one row of the component. */
    public int widthInBlocks;
    private final int heightInBlocks;

    /**
     * The block counts are stored as given; nothing here derives them from the sampling factors.
     */
    public JpegComponent(byte id, byte horizontalFactor, byte verticalFactor, int tableSelector, int widthInBlocks, int heightInBlocks) {
        this.id = id;
        this.horizontalFactor = horizontalFactor;
        this.verticalFactor = verticalFactor;
        this.tableSelector = tableSelector;
        this.widthInBlocks = widthInBlocks;
        this.heightInBlocks = heightInBlocks;
    }

    public byte getId() {
        return id;
    }

    public byte getHorizontalFactor() {
        return horizontalFactor;
    }

    public byte getVerticalFactor() {
        return verticalFactor;
    }

    /** The quantization (or, in a scan, entropy coding) table selector. */
    public int getTableSelector() {
        return tableSelector;
    }

    public void setTableSelector(int value) {
        tableSelector = value;
    }

    public int getHeightInBlocks() {
        return heightInBlocks;
    }
}
