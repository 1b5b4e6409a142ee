package com.aspose.note.internal.jpeg2;

import com.aspose.note.internal.jpegcore.JpegMarkerType;
import com.aspose.note.internal.convert.EnumBase;
import com.aspose.note.internal.imageproc.StreamContainer;
import com.aspose.note.internal.Casts;

/**
 * JPEG bit reader implementation.
 */
public class JpegBitReader {
    // 4k default buffer size
    private static final int BUFFER_SIZE = 0x1000;

    /**
     * The refill buffer, reused for every read; currentData is the array position and available
     * index into, and it is null before the first fill and after reset.
     */
    private byte[] buffer;
    private byte[] currentData;
    private final StreamContainer source;
    private byte pendingByte;
    private byte lastByte;
    private boolean endOfStream;
    private int position;
    private int available;
    /**
     * A nonzero value is handed out as the marker by the next readMarkerByte call and then
     * cleared; zero means nothing is pushed back.
     */
    private int pushedBack;

    /**
     * Constructs the reader with provided underlying stream
     * @param source input stream
     */
    public JpegBitReader( StreamContainer source ) {

        this.source = source;
        this.pendingByte = 0x00;
        lastByte = 0x00;

        buffer = new byte[BUFFER_SIZE];
    }

    /**
     * Gets endOfStream
     */
    public boolean getEndOfStream() {
        return endOfStream;
    }

    /**
     * Sets endOfStream
     */
    public void setEndOfStream(boolean value) {
        endOfStream = value;
    }

    /**
     * Gets pushedBack
     */
    public int getPushedBack() {
        return pushedBack;
    }

    /**
     * Sets pushedBack
     */
    public void setPushedBack(int value) {
        pushedBack = value;
    }

    /**
     * Skips specified number of bytes
     * @param count number of bytes to skip
     */
    public void skip( int count ) {
        // Past the buffered bytes, each buffer is consumed and refilled; if the source ends, the
        // rest of the count is dropped silently.
        if ( count > 0 ) {
            while ( count > available) {
                count -= available;
                position += available;
                available = 0;
                if ( !fillBuffer() ) {
                    return;
                }
            }
        }
        position += count;
        available -= count;
    }

    /**
     * Ensures there is some data
     * @return true if data became available
     */
    public boolean ensureAvailable() {
        // Refills only when the buffer is fully consumed, so bytes left in it are never discarded.
        return ( available != 0 ) || fillBuffer();
    }

    /**
     * Fills internal buffer with data
     * @return true on success
     */
    public boolean fillBuffer() {
        int count = source.read( buffer, 0 ,BUFFER_SIZE );
        // A read of zero or fewer bytes counts as end of data, and the previous buffer state stays
        // as it was.
        if ( count <= 0 ) {
            return false;
        }

        setBuffer( buffer, count );
        return true;
    }

    private void setBuffer( byte[] data, int length ) {
        currentData = data;
        available = length;
        position = 0;
    }

    /**
     * Reads 16-bit integer
     * @param values - output value
     * @return true on success
     */
    public boolean readUInt16( int[] values ) {
        // Big-endian: bytes 0x12 then 0x34 give 0x1234. If only the first byte is there, values[0]
        // keeps 0x1200 and false is returned.
        if ( !ensureAvailable() ) {
            values[0] = 0;
            return false;
        }
        available--;
        values[0] = ( currentData[position] & 0xFF ) << 8;
        position++;

        if ( !ensureAvailable() ) {
            return false;
        }
        available--;
        values[0] += ( currentData[position] & 0xFF );
        position++;

        return true;
    }

    /**
     * Reads 8-bit integer
     * @param values - output value
     * @return true on success
     */
    public boolean readUInt8( int[] values ) {
        if ( !ensureAvailable() ) {
            values[0] = 0;
            return false;
        }
        available--;
        values[0] = ( currentData[position] & 0xFF );
        position++;

        return true;
    }

    /**
     * Reads specified number of bytes to destination
     * @param dest - output array
     * @param length - number of bytes to read
     * @return number of bytes that were actually read
     */
    public int readBytes( byte[] dest, int length) {
        // Copies only from the current buffer and never refills, so it may return fewer bytes than
        // asked; the count is capped by available and dest.length and never goes below zero.
        int count = length;
        if ( count > available ) {
            count = available;
        }
        if ( count > dest.length ) {
            count = dest.length;
        }
        if ( count < 0 ) {
            count = 0;
        }

        System.arraycopy( currentData, position, dest, 0, count );
        position += count;
        available -= count;

        return count;
    }

    /**
     * Reads marker byte from stream.
     * @return marker byte, EOI when no data is left, or 0x1 in case of error
     */
    public byte readMarkerByte() {

        if ( pushedBack != 0 ) {
            byte tempByte = (byte) pushedBack;
            pushedBack = 0;
            return tempByte;
        }

        // An exhausted stream is reported as EOI rather than as an error.
        if ( !ensureAvailable() ) {
            // EOI marker (0xD9)
            return JpegMarkerType.EOI;
        }

        boolean errorOccured;

        int[] value = { 0 };
        errorOccured = !readUInt8( value );
        int i = value[0];

        if ( errorOccured ) {
            return 0x1;
        }

        // Bytes before the next 0xFF are discarded, then repeated 0xFF fill bytes are skipped; the
        // first byte after them is the marker code. Any read failure gives 0x1.
        while ( i != 0xFF ) {
            value[0] = i;
            errorOccured = !readUInt8( value );
            i = value[0];
            if ( errorOccured ) {
                return 0x1;
            }
        }

        do {
            value[0] = i;
            errorOccured = !readUInt8( value );
            i = value[0];
            if ( errorOccured ) {
                return 0x1;
            }
        } while ( i == 0xFF ); // Read again until not 0xFF byte

        // A code that is not a JpegMarkerType value is also reported as 0x1.
        if ( !EnumBase.isDefined( Casts.typeOf( JpegMarkerType.class ), Casts.box( Byte.valueOf( (byte) i ) ) ) ) {
            return 0x1;
        }

        return (byte) i;
    }

    /**
     * Resets the reader
     */
    public void reset() {
        // Drops buffered data so the next read refills from the start; pushedBack and endOfStream
        // keep their values.
        source.rewind();

        available = 0;
        position = 0;
        setBuffer( null, 0 );
    }
}
