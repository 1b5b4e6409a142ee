package com.aspose.note.internal.imaging;

/**
 * An encoder parameter under the name the savers use.
 */
public class EncoderParameter extends EncoderParam {
    /**
     * Behaves exactly as EncoderParam.
     */
    public EncoderParameter(Encoder id, long value) {
        super(id, value);
    }
}
