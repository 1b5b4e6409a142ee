package com.aspose.note.internal.readers;

/**
 * Where a decoded frame came from: the header of the encoded image, as far as the bitmap needs it
 * (the bit depth of each sample, which tells 1, 4 and 8-bit palettes apart).
 */
public class ImageSource {
    /** The header fields of the encoded image. */
    public static final class Header {
        private final int bitsPerSample;

        Header(int bitsPerSample) {
            this.bitsPerSample = bitsPerSample;
        }

        public int getBitsPerSample() {
            return bitsPerSample;
        }
    }

    private final Header header;

    /**
     * Only the bit depth is kept. E.g. 4 marks a 16-colour palette.
     */
    public ImageSource(int bitsPerSample) {
        this.header = new Header(bitsPerSample);
    }

    public Header getHeader() {
        return header;
    }
}
