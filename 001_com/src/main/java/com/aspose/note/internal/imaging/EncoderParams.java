package com.aspose.note.internal.imaging;

import com.aspose.note.internal.system.Disposable;

/**
 * The parameters handed to an encoder; the slots are filled by the caller.
 */
public class EncoderParams implements Disposable {
    private final EncoderParam[] params;

    public EncoderParams() {
        // One empty slot by default.
        this(1);
    }

    public EncoderParams(int count) {
        this(new EncoderParam[count]);
    }

    protected EncoderParams(EncoderParam[] params) {
        // The array is used as given, and getParams hands out that same array for filling.
        this.params = params;
    }

    public EncoderParam[] getParams() {
        return params;
    }

    @Override
    public void dispose() {
        for (EncoderParam param : params) {
            // Slots left unfilled are skipped.
            if (param != null) {
                param.dispose();
            }
        }
    }
}
