package com.aspose.note.internal.io;

import com.aspose.note.system.exceptions.NotSupportedException;
import com.aspose.note.system.exceptions.IO.IOException;

import javax.imageio.stream.ImageInputStream;

/**
 * Bridges the javax.imageio plug-ins and the library's streams.
 */
public final class StreamAdapter {
    /**
     * The setting that turns off converting CMYK and YCCK JPEG colours (default on).
     */
    public static final String COLOR_CONVERSION_PROPERTY = "com.aspose.note.jpeg.colorConversion";

    private StreamAdapter() {
    }

    /**
     * Conversion stays on for any value but "false" in any letter case, and also when the property
     * is unset.
     */
    public static boolean isColorConversionEnabled() {
        return !"false".equalsIgnoreCase(System.getProperty(COLOR_CONVERSION_PROPERTY));
    }

    /**
     * A read-only stream over the image input stream, sharing its position. Declares IOException
     * for the image readers that open their input through it.
     */
    public static ByteStream fromImageInputStream(ImageInputStream input) throws java.io.IOException {
        return new ImageInputAdapter(input);
    }

    /**
     * Same as fromImageInputStream.
     */
    public static ByteStream toByteStream(ImageInputStream input) throws java.io.IOException {
        return fromImageInputStream(input);
    }

    /**
     * Read-only and seekable. Every checked java.io.IOException becomes the library's unchecked
     * IOException, and the cause is kept.
     */
    private static final class ImageInputAdapter extends Stream {
        private final ImageInputStream input;

        ImageInputAdapter(ImageInputStream input) {
            this.input = input;
        }

        @Override
        public boolean canRead() {
            return true;
        }

        @Override
        public boolean canSeek() {
            return true;
        }

        @Override
        public boolean canWrite() {
            return false;
        }

        /**
         * The length, or -1 when the image input stream does not know it.
         */
        @Override
        public long getLength() {
            try {
                return input.length();
            } catch (java.io.IOException e) {
                throw new IOException(e.getMessage(), e);
            }
        }

        @Override
        public long getPosition() {
            try {
                return input.getStreamPosition();
            } catch (java.io.IOException e) {
                throw new IOException(e.getMessage(), e);
            }
        }

        @Override
        public void setPosition(long value) {
            seek(value, 0);
        }

        @Override
        public long seek(long offset, int origin) {
            // Origin 0 counts from the start, 1 from the current position and any other value from
            // the end. For example, seek(-4, 2) on a 100-byte stream goes to 96.
            long target = origin == 0 ? offset : origin == 1 ? getPosition() + offset : getLength() + offset;
            try {
                input.seek(target);
                return target;
            } catch (java.io.IOException | IndexOutOfBoundsException e) {
                throw new IOException(e.getMessage(), e);
            }
        }

        @Override
        public void setLength(long value) {
            throw new NotSupportedException("Stream does not support writing.");
        }

        @Override
        public int read(byte[] buffer, int offset, int count) {
            try {
                int n = input.read(buffer, offset, count);
                // ImageInputStream.read returns -1 at the end of the stream. Callers here get 0
                // instead, so a loop that reads until 0 stops.
                return Math.max(n, 0);
            } catch (java.io.IOException e) {
                throw new IOException(e.getMessage(), e);
            }
        }

        @Override
        public void write(byte[] buffer, int offset, int count) {
            throw new NotSupportedException("Stream does not support writing.");
        }

        @Override
        public void flush() {
            // Nothing is written through this stream.
        }
    }
}
