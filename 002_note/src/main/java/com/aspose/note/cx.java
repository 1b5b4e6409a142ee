package com.aspose.note;

/**
 * Hidden strings of the assembly constants; they are kept encoded and read through StringDecoder.
 */
class cx {
    /**
     * Each call decodes anew; nothing is cached.
     */
    static String a(byte[] input) {
        return StringDecoder.decode(input);
    }
}
