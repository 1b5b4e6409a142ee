package com.aspose.note;

/**
 * Hidden strings of the licence and resource code; they are kept encoded and read through
 * StringDecoder.
 */
class LicenseHelperEval {
    /**
     * Pass-through: the result is whatever StringDecoder.decode gives for input.
     */
    static String decode(byte[] input) {
        return StringDecoder.decode(input);
    }
}
