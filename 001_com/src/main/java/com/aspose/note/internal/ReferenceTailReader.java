/*
 * Reads one section from a FileStreamReader: a leading byte, a 64-bit start position, then a short
 * scan for a known marker whose position fixes how many data bytes to take before a final byte.
 * scanForMarker moves the reader forward while it searches and returns the computed position in a
 * ScanResult. readSection sizes the data block from that position and packs the block and the byte
 * after it into a BytesAfterReferencesDescription.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.EntryBase;
import com.aspose.note.internal.convert.ObjectUtil;

class ReferenceTailReader implements SectionReader
{

    /**
     * The two markers share their first byte, so one 0xC0 advances both match counters.
     */
    private final byte[] firstMarker = new byte[] {(byte)0xC0, 0x2A};
    private final byte[] secondMarker = new byte[] {(byte)0xC0, 0x2C};
    private final static byte expectedVersion = 3;
    private final static byte[] trailerMarker = new byte[] {0x75,
            (byte) 0xF4, 0};

    /**
     * Value pair returned by scanForMarker; the clone methods all go through copy.
     */
    private static class ScanResult extends EntryBase
    {

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object target) {
            copyTo((ScanResult) target);
        }
        private boolean found;

        public boolean getFound() {
            return this.found;
        }

        private void setFound(boolean value) {
            this.found = value;
        }

        private long position;

        public long getPosition() {
            return this.position;
        }

        private void setPosition(long value) {
            this.position = value;
        }

        public ScanResult() {
            super();
        }

        public ScanResult(boolean found, long position) {
            this();
            setFound(found);
            setPosition(position);
        }

        public void copyTo(ScanResult target) {
            target.setFound(getFound());
            target.setPosition(getPosition());
        }

        public ScanResult copy() {
            return new ScanResult(getFound(), getPosition());
        }

        @Override
        public Object clone() {
            return copy();
        }

        /**
         * Always true, so equals treats any two ScanResult instances as equal whatever their
         * fields hold.
         */
        private boolean matches(ScanResult t) {
            return true;
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectUtil.referenceEquals(null, obj)) {
                return false;
            }

            if (ObjectUtil.referenceEquals(this, obj)) {
                return true;
            }

            if (!(obj instanceof ScanResult)) {
                return false;
            }

            return this.matches((ScanResult) obj);
        }

        public static boolean equal(ScanResult result1, ScanResult result2) {
            return result1.equals(result2);
        }
    }

    @Override
    public BytesAfterReferencesDescription readSection(FileStreamReader reader) {
        // the leading byte is consumed but its value is not acted upon
        if (reader.readByte() != expectedVersion) ;
        // Start position that is later subtracted from the value read after a marker to give the
        // size.
        long initialPosition = reader.readUInt64();
        ScanResult scanResult = scanForMarker(reader, initialPosition);
        // The found flag is not consulted here. When the scan fails the position is 0, which gives
        // a data size of -2 below.
        long streamSize = scanResult.copy().getPosition();

        // Two bytes less than the scanned size: a size of 18 gives 16 data bytes.
        long fileDataSize = streamSize - Casts.toInt64((byte) 1, Casts.BYTE) - Casts.toInt64((byte) 1, Casts.BYTE);

        reader.readUnsignedBits(initialPosition, 0);

        byte[] expectedBytes = reader.readBytesAt(fileDataSize);

        // The byte right after the data block becomes the trailing byte.
        byte expectedLastByte = reader.readByte();

        BytesAfterReferencesDescription bytes = new BytesAfterReferencesDescription(expectedBytes, expectedLastByte);
        return bytes;
    }

    private ScanResult scanForMarker(FileStreamReader reader, long initialPosition) {
        boolean found = false;
        long streamSize = 0;
        // One counter per pattern, each counting how many of its bytes have matched so far. A
        // counter only moves forward, so other bytes may sit between matches, as in C0 00 2A
        // completing the first marker.
        int firstMarkerIndex = 0;
        int secondMarkerIndex = 0;
        int longMarkerIndex = 0;
        int shortMarkerIndex = 0;
        int shortPrefixIndex = 0;

        // only the next ten bytes are searched for one of the known markers
        for (int i = 0; i < 10; i++) {
            // Each pass consumes one byte, so up to ten bytes are read when no pattern completes.
            byte currentByte = reader.readByte();
            // Patterns are tried in this order: first, second, trailer, short prefix, long prefix.
            // The first one to complete ends the scan.
            if (Casts.toUnsignedByte(Byte.valueOf(currentByte),
                    Casts.BYTE) == Casts.toUnsignedByte(Byte.valueOf(firstMarker[firstMarkerIndex]),
                    Casts.BYTE)) {
                firstMarkerIndex++;
                if (firstMarkerIndex == firstMarker.length) {
                    // The 64-bit value after the marker gives the end: with 120 read there, a
                    // start of 100 and a two-byte marker, the size is 18.
                    streamSize = reader.readUInt64() - initialPosition
                            - firstMarker.length;
                    found = true;
                    break;
                }
            }

            if (Casts.toUnsignedByte(Byte.valueOf(currentByte),
                    Casts.BYTE) == Casts.toUnsignedByte(Byte.valueOf(secondMarker[secondMarkerIndex]),
                    Casts.BYTE)) {
                secondMarkerIndex++;
                if (secondMarkerIndex == secondMarker.length) {
                    streamSize = reader.readUInt64() - initialPosition
                            - secondMarker.length;
                    found = true;
                    break;
                }
            }

            if (Casts.toUnsignedByte(Byte.valueOf(currentByte),
                    Casts.BYTE) == Casts.toUnsignedByte(Byte.valueOf(trailerMarker[shortMarkerIndex]),
                    Casts.BYTE))
            {
                shortMarkerIndex++;
                if (shortMarkerIndex == trailerMarker.length) {
                    streamSize = reader.readUInt64() - initialPosition
                            - trailerMarker.length;
                    found = true;
                    break;
                }
            }

            // The short and long prefixes come from ObjectReferenceReader and are matched the same
            // way as the local markers.
            if (Casts.toUnsignedByte(Byte.valueOf(currentByte),
                    Casts.BYTE) == Casts.toUnsignedByte(Byte.valueOf(ObjectReferenceReader.SHORT_REFERENCE_PREFIX[shortPrefixIndex]),
                    Casts.BYTE)) {
                shortPrefixIndex++;
                if (shortPrefixIndex == ObjectReferenceReader.SHORT_REFERENCE_PREFIX.length) {
                    streamSize = reader.readUInt64() - initialPosition
                            - ObjectReferenceReader.SHORT_REFERENCE_PREFIX.length;
                    found = true;
                    break;
                }
            }

            if (Casts.toUnsignedByte(Byte.valueOf(currentByte),
                    Casts.BYTE) == Casts.toUnsignedByte(Byte.valueOf(ObjectReferenceReader.LONG_REFERENCE_PREFIX[longMarkerIndex]),
                    Casts.BYTE)) {
                longMarkerIndex++;
                if (longMarkerIndex == ObjectReferenceReader.LONG_REFERENCE_PREFIX.length) {
                    streamSize = reader.readUInt64() - initialPosition
                            - ObjectReferenceReader.LONG_REFERENCE_PREFIX.length;
                    found = true;
                    break;
                }
            }
        }
        // found is false and the position 0 when ten bytes pass without a completed pattern.
        return new ScanResult(found, streamSize);
    }
}
