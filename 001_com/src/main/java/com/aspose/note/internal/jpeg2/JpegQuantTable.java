package com.aspose.note.internal.jpeg2;

import com.aspose.note.internal.jpegcore.JpegConstants;
import com.aspose.note.internal.jpegcore.JpegMarkerType;
import com.aspose.note.internal.jpegcore.JpegZigZag;
import com.aspose.note.system.collections.Generic.List;

/**
 * JPEG Quantization table definition.
 */
public class JpegQuantTable {

    /**
     * Table precision and id (l-hi, h-lo).
     */
    public byte precisionAndId;

    /**
     * Raw table values.
     */
    public int[] values = new int[JpegConstants.BLOCK_AREA];

    /**
     * Gets table precision 0 .. 8bit, 1 .. 16bit.
     */
    public byte getPrecision() {
        // High nibble is precision, low nibble is id: 0x13 means 16-bit table number 3.
        return (byte) ((precisionAndId & 0xFF) >> 4);
    }

    /**
     * Sets table precision 0 .. 8bit, 1 .. 16bit.
     */
    public void setPrecision(byte value) {
        precisionAndId = (byte) (precisionAndId & 0xFF | (value & 0xFF) << 4);
    }

    /**
     * Gets Table id.
     */
    public byte getTableId() {
        return (byte) (precisionAndId & 0xFF & 15);
    }

    /**
     * Sets Table id.
     */
    public void setTableId(byte value) {
        precisionAndId = (byte) (precisionAndId & 0xFF & 360 | (value & 0xFF));
    }

    /**
     * Constructs quantization table.
     *
     * @param tableId - quantize table identifier
     * @param values - values
     * @param quality - image quality
     * @param drawExtAvp - whether values are clamped to 255
     * @return quantization table
     */
    public static JpegQuantTable createScaled(byte tableId, byte[] values, int quality, boolean drawExtAvp) {
        JpegQuantTable quantTable = new JpegQuantTable();

        quantTable.setTableId(tableId);
        quantTable.setPrecision((byte) 0);

        for (int i = 0; i < JpegConstants.BLOCK_AREA; i++) {
            // Scales by quality percent, rounding halves up: base 16 at quality 50 gives (800 +
            // 50) / 100 = 8.
            int quantVal = (((values[i] & 0xFF) * quality + 50) / 100);

            // Zero is raised to 1, because the JPEG standard does not allow a zero quantizer step.
            if (quantVal <= 0) {
                quantVal = 1;
            }

            if (quantVal > 32767) {
                quantVal = 32767;
            }

            // With drawExtAvp set, the value also has to fit an 8-bit table entry.
            if (drawExtAvp) {
                if (quantVal > 255) {
                    quantVal = 255;
                }
            }

            quantTable.values[i] = quantVal & 0xFFFF;
        }

        return quantTable;
    }

    /**
     * Reads quantization tables from the input.
     *
     * @param input - bit reader
     * @return array of quant tables
     */
    public static JpegQuantTable[] readQuantTables(JpegBitReader input) {
        List<JpegQuantTable> tablesList = new List<JpegQuantTable>();

        // Starts at 2 because the segment length includes its own two length bytes.
        int counter = 2;
        int[] value = new int[]{0};
        input.readUInt16(value);
        int defLen = value[0];

        // Each table uses 65 bytes at 8-bit precision or 129 at 16-bit. Read failures are not
        // checked and leave zeros.
        while (counter < defLen) {
            JpegQuantTable currentTable = new JpegQuantTable();

            value = new int[]{0};
            input.readUInt8(value);
            currentTable.precisionAndId = (byte) value[0];
            counter++;

            for (int i = 0; i < JpegConstants.BLOCK_AREA; i++) {
                int coeff;

                if ((currentTable.getPrecision() & 0xFF) == 0) {
                    value = new int[]{0};
                    input.readUInt8(value);
                    coeff = value[0];
                    counter++;
                } else {
                    value = new int[]{0};
                    input.readUInt16(value);
                    coeff = value[0];
                    counter += 2;
                }

                // The stream holds coefficients in zigzag order; ZIGZAG maps each one to its
                // natural index.
                currentTable.values[JpegZigZag.ZIGZAG[i]] = coeff & 0xFFFF;
            }

            tablesList.addItem(currentTable);
        }

        return tablesList.toArray(new JpegQuantTable[0]);
    }

    /**
     * Writes quantization tables to the output.
     *
     * @param output - output stream
     * @param tables - array of quant tables
     */
    static void writeQuantTables(JpegOutputStream output, JpegQuantTable[] tables) {
        // DQT marker (0xFFDB)
        output.writeByte((byte) -1);
        output.writeByte(JpegMarkerType.DQT);

        int size = 2;

        for (JpegQuantTable table : tables) {
            // Each table adds 65 bytes at precision 0 or 129 at precision 1, so a single 8-bit
            // table gives a length of 67.
            size += 65 + JpegConstants.BLOCK_AREA * (table.getPrecision() & 0xFF);
            size &= 0xFFFF;
        }

        output.writeUInt16(size);

        for (JpegQuantTable table : tables) {
            output.writeByte(table.precisionAndId);

            for (int i = 0; i < JpegConstants.BLOCK_AREA; i++) {
                if ((table.getPrecision() & 0xFF) == 0) {
                    // At 8-bit precision only the low byte of each value is written.
                    output.writeByte((byte) (table.values[JpegZigZag.ZIGZAG[i]] & 0xFF));
                } else {
                    output.writeUInt16(table.values[JpegZigZag.ZIGZAG[i]]);
                }
            }
        }
    }
}
