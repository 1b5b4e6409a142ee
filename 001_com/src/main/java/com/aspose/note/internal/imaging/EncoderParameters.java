package com.aspose.note.internal.imaging;

/**
 * Encoder parameters under the names the savers use.
 */
public class EncoderParameters extends EncoderParams {
    public EncoderParameters(int count) {
        // The array's type is EncoderParameter[], so the cast in getValues holds; every slot
        // starts null.
        super(new EncoderParameter[count]);
    }

    public EncoderParameter[] getValues() {
        return (EncoderParameter[]) getParams();
    }
}
