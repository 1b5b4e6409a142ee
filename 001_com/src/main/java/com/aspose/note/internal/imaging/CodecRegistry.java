/*
 * Indexes every installed image encoder by the key string of its format id once, at class load.
 * This makes findCodec a single table lookup on the given format's GUID key.
 */
package com.aspose.note.internal.imaging;

import com.aspose.note.system.collections.Hashtable;
import com.aspose.note.system.drawing.ImageFormat;

public class CodecRegistry {
    private final static Hashtable codecsByGuid = new Hashtable();

    static {
        for (ImageCodecInfo codec : ImageCodecInfo.getImageEncoders()) {
            codecsByGuid.set_Item(codec.getFormatId().toKeyString(), codec);
        }
    }

    public static ImageCodecInfo findCodec(ImageFormat format) {
        return (ImageCodecInfo) codecsByGuid.get_Item(format.getGuid().toKeyString());
    }
}
