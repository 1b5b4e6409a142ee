package com.aspose.note.internal.exif;

import com.aspose.note.internal.tiff.FractionLong;

/**
 * The resolution tags of an EXIF block's IFD0 (TIFF 6.0: XResolution 282, YResolution 283,
 * ResolutionUnit 296, where 1 is none, 2 inch and 3 centimetre).
 */
public class ExifData extends TiffTagContainer {

    /**
     * Null when the tag is absent or is not stored as an unsigned RATIONAL.
     */
    public FractionLong getXResolution() {
        return this.getFractionLong(282);
    }

    public FractionLong getYResolution() {
        return this.getFractionLong(283);
    }

    /**
     * The unit of the resolutions; 2 (inch), the TIFF default, when the tag is absent.
     */
    public int getResolutionUnit() {
        return this.getInt(296, 2);
    }
}
