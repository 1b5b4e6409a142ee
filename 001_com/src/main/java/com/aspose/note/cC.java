package com.aspose.note;

/**
 * Hidden strings of the node model; they are kept encoded and read through StringDecoder.
 */
class cC {
    /**
     * Same pass-through to StringDecoder.decode as LicenseHelperEval.decode.
     */
    static String a(byte[] input) {
        return StringDecoder.decode(input);
    }
}
