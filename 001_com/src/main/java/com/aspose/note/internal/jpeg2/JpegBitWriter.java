package com.aspose.note.internal.jpeg2;

/**
 * JPEG bit writer implementation
 */
public class JpegBitWriter {
    private final JpegOutputStream output;
    /**
     * Pending bits sit left-aligned in a 24-bit window starting at bit 23; bitCount says how many
     * there are and is below 8 after each call.
     */
    private int bitBuffer;
    private int bitCount;

    /**
     * Constructs the writer
     * @param output underlaying stream
     */
    public JpegBitWriter( JpegOutputStream output ) {
        this.output = output;
        this.bitCount = 0;
        this.bitBuffer = 0x00;
    }

    /**
     * Gets output
     */
    public JpegOutputStream getOutput() {
        return output;
    }

    /**
     * Write specific number of bits to the output
     * @param data - bits to write
     * @param bitLength - number of bits to write
     */
    public void writeBits( int data, int bitLength ) {
        if ( bitLength == 0 ) {
            throw new com.aspose.note.system.exceptions.Exception( "Attempt to write 0 bits" );
        }

        int value = data;
        int bits = bitCount;

        // bitCount plus bitLength must stay at most 24. Example: 3 pending bits plus 6 new ones
        // make 9, so one byte goes out and 1 bit stays pending.
        value &= ( 1 << bitLength ) - 1;
        bits += bitLength;
        value <<= 24 - bits;
        value |= bitBuffer;

        while ( bits >= 8 ) {
            int byteVal = ( value >> 16 ) & 0xFF;
            writeByte( (byte) byteVal );
            // A 0x00 is stuffed after every 0xFF data byte so that it cannot be read as a marker.
            if ( (byte)byteVal == (byte)0xff ) {
                writeByte( (byte)0 );
            }

            value <<= 8;
            bits -= 8;
        }

        bitBuffer = value;
        bitCount = bits;
    }

    /**
     * Writes byte
     * @param value - byte to write
     */
    public void writeByte( byte value ) {
        output.writeByte( value );
    }

    /**
     * Flush data from internal buffers to the underlying stream
     */
    public void flush() {
        // Pads with 1 bits. Any partial byte is completed and written; with nothing pending, the
        // seven pad bits are discarded by the reset below.
        writeBits( 0x7F, 7 );

        bitBuffer = 0x0;
        bitCount = 0;
    }
}
