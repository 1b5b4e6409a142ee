package com.aspose.note.internal.exif;

import com.aspose.note.internal.text.Encoding;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.tagvalues.ArrayValue;
import com.aspose.note.internal.tagvalues.UndefinedValue;
import com.aspose.note.internal.tagvalues.LongArrayValue;
import com.aspose.note.internal.tagvalues.UnsignedShortArrayValue;
import com.aspose.note.internal.tiff.Fraction;
import com.aspose.note.internal.tiff.FractionLong;
import com.aspose.note.internal.tiff.TiffValue;
import com.aspose.note.system.exceptions.ArgumentNullException;

/**
 * Properties of the Exif image.
 */
public class ExifProperties extends TiffTagContainer {

    // #region Constructors

    /**
     * Initializes a new instance of the {@link ExifProperties} class.
     */
    public ExifProperties() {
    }

    /**
     * Initializes a new instance of the {@link ExifProperties} class.
     *
     * @param values Entries for IFD0 and IFD1.
     */
    public ExifProperties(final TiffValue[] values) {
        // Same directory index as getEntriesAll, which covers IFD0 and IFD1 together.
        this.setEntriesAll(values);
    }

    /**
     * Initializes a new instance of the {@link ExifProperties} class.
     *
     * @param ifd0  IFD0 entries.
     * @param ifd1  IFD1 entries.
     * @param exifP EXIFP entries.
     */
    public ExifProperties(final TiffValue[] ifd0, final TiffValue[] ifd1, final TiffValue[] exifP) {
        // Each directory is filled separately: index 0 for IFD0, 1 for IFD1 and 2 for EXIFP, the
        // same indices the IFD0, IFD1 and EXIF entry accessors use.
        this.setIfd0Entries(ifd0);
        this.setIfd1Entries(ifd1);
        this.setExifEntries(exifP);
    }

    // #endregion

    // #region IsModified

    private boolean modified;

    /**
     * Gets a value indicating whether this instance is modified.
     *
     * @return If this instance is modified then <c>true</c>; otherwise, <c>false</c>.
     */
    public boolean isModified() {
        // The maker note parser reads this flag, but only when getEntries parses.
        return this.modified;
    }

    /**
     * Sets a value indicating whether this instance is modified.
     *
     * @param value If this instance is modified then <c>true</c>; otherwise, <c>false</c>.
     */
    public void setModified(boolean value) {
        // Changing the flag does not mark the cached entries stale, so a parse already done keeps
        // the old flag value.
        this.modified = value;
    }

    // #endregion

    // #region ApertureValue

    /**
     * APEX value.
     */
    public FractionLong getApertureValue() {
        return this.getFractionLong(37378);
    }

    public void setApertureValue(final FractionLong value) {
        this.setFractionLong(37378, value, -1);
    }

    // #endregion

    // #region UserCommentText

    /**
     * Gets or sets the user comment text.
     *
     * @return The user comment text.
     */
    public String getUserCommentText() {
        // This is a plain string entry under its own tag and is separate from getUserComment,
        // which decodes an undefined-type byte entry.
        return this.getString(42033);
    }

    public void setUserCommentText(final String value) {
        this.setString(42033, value, -1);
    }

    // #endregion

    // #region BrightnessValue

    /**
     * APEX value.
     */
    public Fraction getBrightnessValue() {
        return this.getFraction(37379);
    }

    public void setBrightnessValue(final Fraction value) {
        this.setFraction(37379, value, -1);
    }

    // #endregion

    // #region MakerNote

    /**
     * Manufacturer notes.
     */
    public byte[] getMakerNote() {
        // Reads tag 37500, the same tag getMakerNoteBytes uses, and only that tag feeds getEntries.
        return this.getUndefined(37500);
    }

    public void setMakerNote(final byte[] value) {
        this.setUndefined(37500, value, -1);
    }

    // #endregion

    // #region CameraOwnerName

    /**
     * Camera owner.
     */
    public String getCameraOwnerName() {
        return this.getString(42032);
    }

    public void setCameraOwnerName(final String value) {
        this.setString(42032, value, -1);
    }

    // #endregion

    // #region ColorSpace

    /**
     * Color space.
     */
    public int getColorSpace() {
        // Passes 1 as the second argument to getInt, where every other int getter in this class
        // passes 0.
        return Casts.toInt32(this.getInt(40961, 1), Casts.UINT16);
    }

    public void setColorSpace(final int value) {
        this.setInt(40961, value, -1);
    }

    // #endregion

    // #region ComponentsConfiguration

    /**
     * Componets.
     */
    public byte[] getComponentsConfiguration() {
        return this.getUndefined(37121);
    }

    public void setComponentsConfiguration(final byte[] value) {
        this.setUndefined(37121, value, -1);
    }

    // #endregion

    // #region CompressedBitsPerPixel

    /**
     * Compressed bits per pixel.
     */
    public FractionLong getCompressedBitsPerPixel() {
        return this.getFractionLong(37122);
    }

    public void setCompressedBitsPerPixel(final FractionLong value) {
        this.setFractionLong(37122, value, -1);
    }

    // #endregion

    // #region Contrast

    /**
     * Contrast.
     */
    public int getContrast() {
        return Casts.toInt32(this.getInt(41992, 0), Casts.UINT16);
    }

    public void setContrast(final int value) {
        this.setInt(41992, value, -1);
    }

    // #endregion

    // #region CustomRendered

    /**
     * Custom image processing.
     */
    public int getCustomRendered() {
        return Casts.toInt32(this.getInt(41985, 0), Casts.UINT16);
    }

    public void setCustomRendered(final int value) {
        this.setInt(41985, value, -1);
    }

    // #endregion

    // #region DateTimeDigitized

    /**
     * Date/time when image was stored as digital data.
     */
    public String getDateTimeDigitized() {
        return this.getString(36868);
    }

    public void setDateTimeDigitized(final String value) {
        this.setString(36868, value, -1);
    }

    // #endregion

    // #region DateTimeOriginal

    /**
     * Date/time when original image was generated.
     */
    public String getDateTimeOriginal() {
        return this.getString(36867);
    }

    public void setDateTimeOriginal(final String value) {
        this.setString(36867, value, -1);
    }

    // #endregion

    // #region DeviceSettingDescription

    /**
     * Device settings description.
     */
    public byte[] getDeviceSettingDescription() {
        return this.getUndefined(41995);
    }

    public void setDeviceSettingDescription(final byte[] value) {
        this.setUndefined(41995, value, -1);
    }

    // #endregion

    // #region DigitalZoomRatio

    /**
     * Digital zoom ratio.
     */
    public FractionLong getDigitalZoomRatio() {
        return this.getFractionLong(41988);
    }

    public void setDigitalZoomRatio(final FractionLong value) {
        this.setFractionLong(41988, value, -1);
    }

    // #endregion

    // #region ExifVersion

    /**
     * Exif version.
     */
    public byte[] getExifVersion() {
        return this.getUndefined(36864);
    }

    public void setExifVersion(final byte[] value) {
        this.setUndefined(36864, value, -1);
    }

    // #endregion

    // #region ExposureBiasValue

    /**
     * APEX value.
     */
    public Fraction getExposureBiasValue() {
        return this.getFraction(37380);
    }

    public void setExposureBiasValue(final Fraction value) {
        this.setFraction(37380, value, -1);
    }

    // #endregion

    // #region ExposureIndex

    /**
     * Exposure index value.
     */
    public FractionLong getExposureIndex() {
        return this.getFractionLong(41493);
    }

    public void setExposureIndex(final FractionLong value) {
        this.setFractionLong(41493, value, -1);
    }

    // #endregion

    // #region ExposureMode

    /**
     * Exposure mode.
     */
    public int getExposureMode() {
        return Casts.toInt32(this.getInt(41986, 0), Casts.UINT16);
    }

    public void setExposureMode(final int value) {
        this.setInt(41986, value, -1);
    }

    // #endregion

    // #region ExposureProgram

    /**
     * Exposure program.
     */
    public int getExposureProgram() {
        return Casts.toInt32(this.getInt(34850, 0), Casts.UINT16);
    }

    public void setExposureProgram(final int value) {
        this.setInt(34850, value, -1);
    }

    // #endregion

    // #region ExposureTime

    /**
     * Exposure time (reciprocal of shutter speed).
     */
    public FractionLong getExposureTime() {
        return this.getFractionLong(33434);
    }

    public void setExposureTime(final FractionLong value) {
        this.setFractionLong(33434, value, -1);
    }

    // #endregion

    // #region FNumber

    /**
     * F number.
     */
    public FractionLong getFNumber() {
        return this.getFractionLong(33437);
    }

    public void setFNumber(final FractionLong value) {
        this.setFractionLong(33437, value, -1);
    }

    // #endregion

    // #region FileSource

    /**
     * File source.
     */
    public byte getFileSource() {
        // Only the first byte of the undefined entry is used. A missing or empty entry reads as 0.
        final byte[] bytes = this.getUndefined(41728);
        int source = 0;
        if (bytes != null && bytes.length > 0) {
            source = Casts.toInt32(bytes[0], Casts.BYTE);
        }

        return (byte) source;
    }

    public void setFileSource(final byte value) {
        // Stored as a one-byte undefined entry, which is the shape getFileSource reads back.
        this.setUndefined(41728, new byte[]{value}, -1);
    }

    // #endregion

    // #region Flash

    /**
     * Flash mode.
     */
    public int getFlash() {
        return Casts.toInt32(this.getInt(37385, 0), Casts.UINT16);
    }

    public void setFlash(final int value) {
        this.setInt(37385, value, -1);
    }

    // #endregion

    // #region FlashEnergy

    /**
     * Flash energy.
     */
    public FractionLong getFlashEnergy() {
        return this.getFractionLong(41483);
    }

    public void setFlashEnergy(final FractionLong value) {
        this.setFractionLong(41483, value, -1);
    }

    // #endregion

    // #region FlashpixVersion

    /**
     * Supported Flashpix version.
     */
    public byte[] getFlashpixVersion() {
        return this.getUndefined(40960);
    }

    public void setFlashpixVersion(final byte[] value) {
        this.setUndefined(40960, value, -1);
    }

    // #endregion

    // #region FocalLength

    /**
     * Focal lengtht.
     */
    public FractionLong getFocalLength() {
        return this.getFractionLong(37386);
    }

    public void setFocalLength(final FractionLong value) {
        this.setFractionLong(37386, value, -1);
    }

    // #endregion

    // #region FocalLengthIn35mmFilm

    /**
     * Focal length in 35 milimeter film.
     */
    public int getFocalLengthIn35mmFilm() {
        return this.getInt(41989, 0);
    }

    public void setFocalLengthIn35mmFilm(final int value) {
        this.setInt(41989, value, -1);
    }

    // #endregion

    // #region FocalPlaneResolutionUnit

    /**
     * Focal plane resolution.
     */
    public int getFocalPlaneResolutionUnit() {
        return Casts.toInt32(this.getInt(41488, 0), Casts.UINT16);
    }

    public void setFocalPlaneResolutionUnit(final int value) {
        this.setInt(41488, value, -1);
    }

    // #endregion

    // #region FocalPlaneXResolution

    /**
     * Focal plane x resolution.
     */
    public FractionLong getFocalPlaneXResolution() {
        return this.getFractionLong(41486);
    }

    public void setFocalPlaneXResolution(final FractionLong value) {
        this.setFractionLong(41486, value, -1);
    }

    // #endregion

    // #region FocalPlaneYResolution

    /**
     * Focal plane y resolution.
     */
    public FractionLong getFocalPlaneYResolution() {
        return this.getFractionLong(41487);
    }

    public void setFocalPlaneYResolution(final FractionLong value) {
        this.setFractionLong(41487, value, -1);
    }

    // #endregion

    // #region GpsAltitude

    /**
     * GPS altitude.
     */
    public FractionLong getGpsAltitude() {
        return this.getFractionLong(6);
    }

    public void setGpsAltitude(final FractionLong value) {
        this.setFractionLong(6, value, -1);
    }

    // #endregion

    // #region GpsAltitudeRef

    /**
     * GPS altitude reference, O meters, 1 = below sea level.
     */
    public byte getGpsAltitudeRef() {
        // Reads a byte-type entry through getBytes, not an undefined entry as getFileSource and
        // getSceneType do.
        final byte[] bytes = this.getBytes(5);
        // Stays 0 when the entry is missing or empty.
        byte result = 0;
        if (bytes != null && bytes.length > 0) {
            result = bytes[0];
        }

        return Casts.toByte(Byte.valueOf(result), Casts.BYTE);
    }

    public void setGpsAltitudeRef(final byte value) {
        // Always written as a single-byte array, so only the first byte is kept.
        this.setBytes(5, new byte[]{value}, -1);
    }

    // #endregion

    // #region GpsAreaInformation

    /**
     * GPS area name.
     */
    public byte[] getGpsAreaInformation() {
        return this.getUndefined(28);
    }

    public void setGpsAreaInformation(final byte[] value) {
        this.setUndefined(28, value, -1);
    }

    // #endregion

    // #region GpsDop

    /**
     * GPS DOP (Degree of precision).
     */
    public FractionLong getGpsDop() {
        return this.getFractionLong(11);
    }

    public void setGpsDop(final FractionLong value) {
        this.setFractionLong(11, value, -1);
    }

    // #endregion

    // #region GpsDestBearing

    /**
     * GPS destination bearing.
     */
    public FractionLong getGpsDestBearing() {
        return this.getFractionLong(24);
    }

    public void setGpsDestBearing(final FractionLong value) {
        this.setFractionLong(24, value, -1);
    }

    // #endregion

    // #region GpsDestBearingRef

    /**
     * GPS reference for destination bearing.
     */
    public String getGpsDestBearingRef() {
        return this.getString(23);
    }

    public void setGpsDestBearingRef(final String value) {
        this.setString(23, value, -1);
    }

    // #endregion

    // #region GpsDestDistance

    /**
     * GPS destination distance.
     */
    public FractionLong getGpsDestDistance() {
        return this.getFractionLong(26);
    }

    public void setGpsDestDistance(final FractionLong value) {
        this.setFractionLong(26, value, -1);
    }

    // #endregion

    // #region GpsDestDistanceRef

    /**
     * GPS reference for destination distance.
     */
    public String getGpsDestDistanceRef() {
        return this.getString(25);
    }

    public void setGpsDestDistanceRef(final String value) {
        this.setString(25, value, -1);
    }

    // #endregion

    // #region GpsDestLatitude

    /**
     * GPS destination latitude.
     */
    public FractionLong[] getGpsDestLatitude() {
        // The array length is neither checked nor fixed here. Whatever array is stored is returned
        // as is.
        return this.getFractionLongArray(20);
    }

    public void setGpsDestLatitude(final FractionLong[] value) {
        this.setFractionLongArray(20, value, -1);
    }

    // #endregion

    // #region GpsDestLatitudeRef

    /**
     * Gets the destination latitude ref.
     * {@value "S" == "South", "N" == "North"}
     */
    public String getGpsDestLatitudeRef() {
        return this.getString(19);
    }

    public void setGpsDestLatitudeRef(final String value) {
        this.setString(19, value, -1);
    }

    // #endregion

    // #region GpsDestLongitude

    /**
     * GPS destination longitude.
     */
    public FractionLong[] getGpsDestLongitude() {
        return this.getFractionLongArray(22);
    }

    public void setGpsDestLongitude(final FractionLong[] value) {
        this.setFractionLongArray(22, value, -1);
    }

    // #endregion

    // #region GpsDestLongitudeRef

    /**
     * GPS reference for destination longitude.
     */
    public String getGpsDestLongitudeRef() {
        return this.getString(21);
    }

    public void setGpsDestLongitudeRef(final String value) {
        this.setString(21, value, -1);
    }

    // #endregion

    // #region GpsDifferential

    /**
     * Differential correction applied to the GPS receiver.
     */
    public int getGpsDifferential() {
        return this.getInt(30, 0);
    }

    public void setGpsDifferential(final int value) {
        this.setInt(30, value, -1);
    }

    // #endregion

    // #region GpsImgDirection

    /**
     * Gets the GPS image direction.
     */
    public FractionLong getGpsImgDirection() {
        return this.getFractionLong(17);
    }

    public void setGpsImgDirection(final FractionLong value) {
        this.setFractionLong(17, value, -1);
    }

    // #endregion

    // #region GpsImgDirectionRef

    /**
     * Gets the GPS reference for image direction.
     */
    public String getGpsImgDirectionRef() {
        return this.getString(16);
    }

    public void setGpsImgDirectionRef(final String value) {
        this.setString(16, value, -1);
    }

    // #endregion

    // #region GpsDateStamp

    /**
     * Gets the GPS date stamp.
     */
    public String getGpsDateStamp() {
        return this.getString(29);
    }

    public void setGpsDateStamp(final String value) {
        this.setString(29, value, -1);
    }

    // #endregion

    // #region GpsLatitude

    /**
     * GPS Latitude.
     */
    public FractionLong[] getGpsLatitude() {
        return this.getFractionLongArray(2);
    }

    public void setGpsLatitude(final FractionLong[] value) {
        this.setFractionLongArray(2, value, -1);
    }

    // #endregion

    // #region GpsLatitudeRef

    /**
     * Gets latitude ref.
     * {@value "S" == "South", "N" == "North"}
     */
    public String getGpsLatitudeRef() {
        return this.getString(1);
    }

    public void setGpsLatitudeRef(final String value) {
        this.setString(1, value, -1);
    }

    // #endregion

    // #region GpsLongitude

    /**
     * GPS longitude.
     */
    public FractionLong[] getGpsLongitude() {
        return this.getFractionLongArray(4);
    }

    public void setGpsLongitude(final FractionLong[] value) {
        this.setFractionLongArray(4, value, -1);
    }

    // #endregion

    // #region GpsLongitudeRef

    /**
     * GPS longitude ref.
     * {@value "E" == "East", "W" == "West"}
     */
    public String getGpsLongitudeRef() {
        return this.getString(3);
    }

    public void setGpsLongitudeRef(final String value) {
        this.setString(3, value, -1);
    }

    // #endregion

    // #region GpsMapDatum

    /**
     * GPS geodetic survey data used.
     */
    public String getGpsMapDatum() {
        return this.getString(18);
    }

    public void setGpsMapDatum(final String value) {
        this.setString(18, value, -1);
    }

    // #endregion

    // #region GpsMeasureMode

    /**
     * GPS Measurement mode.
     * {@value "2" == "2-dimensinonal measurement", "3" == "3-dimensional measurement"}
     */
    public String getGpsMeasureMode() {
        return this.getString(10);
    }

    public void setGpsMeasureMode(final String value) {
        this.setString(10, value, -1);
    }

    // #endregion

    // #region GpsProcessingMethod

    /**
     * GPS processing method.
     */
    public byte[] getGpsProcessingMethod() {
        return this.getUndefined(27);
    }

    public void setGpsProcessingMethod(final byte[] value) {
        this.setUndefined(27, value, -1);
    }

    // #endregion

    // #region GpsSatellites

    /**
     * GPS satellites used for measurements.
     */
    public String getGpsSatellites() {
        return this.getString(8);
    }

    public void setGpsSatellites(final String value) {
        this.setString(8, value, -1);
    }

    // #endregion

    // #region GpsSpeed

    /**
     * GPS speed.
     */
    public FractionLong getGpsSpeed() {
        return this.getFractionLong(13);
    }

    public void setGpsSpeed(final FractionLong value) {
        this.setFractionLong(13, value, -1);
    }

    // #endregion

    // #region GpsSpeedRef

    /**
     * GPS reference for speed.
     */
    public String getGpsSpeedRef() {
        return this.getString(12);
    }

    public void setGpsSpeedRef(final String value) {
        this.setString(12, value, -1);
    }

    // #endregion

    // #region GpsStatus

    /**
     * GPS receiver status.
     */
    public String getGpsStatus() {
        return this.getString(9);
    }

    public void setGpsStatus(final String value) {
        this.setString(9, value, -1);
    }

    // #endregion

    // #region GpsTimeStamp

    /**
     * GPS time stamp.
     */
    public FractionLong[] getGpsTimeStamp() {
        return this.getFractionLongArray(7);
    }

    public void setGpsTimeStamp(final FractionLong[] value) {
        this.setFractionLongArray(7, value, -1);
    }

    // #endregion

    // #region GpsTrack

    /**
     * GPS track.
     */
    public String getGpsTrack() {
        return this.getString(15);
    }

    public void setGpsTrack(final String value) {
        this.setString(15, value, -1);
    }

    // #endregion

    // #region GpsTrackRef

    /**
     * GPS reference for track.
     */
    public String getGpsTrackRef() {
        return this.getString(14);
    }

    public void setGpsTrackRef(final String value) {
        this.setString(14, value, -1);
    }

    // #endregion

    // #region GpsVersionId

    /**
     * GPS identification.
     */
    public byte[] getGpsVersionId() {
        // Returns the raw byte entry. Its length is not checked here.
        return this.getBytes(0);
    }

    public void setGpsVersionId(final byte[] value) {
        this.setBytes(0, value, -1);
    }

    // #endregion

    // #region GainControl

    /**
     * Scene control.
     */
    public int getGainControl() {
        return Casts.toInt32(this.getInt(41991, 0), Casts.UINT16);
    }

    public void setGainControl(final int value) {
        this.setInt(41991, value, -1);
    }

    // #endregion

    // #region Gamma

    /**
     * Gamma.
     */
    public FractionLong getGamma() {
        return this.getFractionLong(42240);
    }

    public void setGamma(final FractionLong value) {
        this.setFractionLong(42240, value, -1);
    }

    // #endregion

    // #region IsoSpeed

    /**
     * ISO speed value.
     */
    public long getIsoSpeed() {
        return this.getLong(34867, 0L);
    }

    public void setIsoSpeed(final long value) {
        // The value passes through an unsigned 16-bit conversion before being widened and stored
        // with setLong. This differs from setLongValue, which picks the entry type by size.
        this.setLong(34867, Casts.toUInt32(Integer.valueOf(Casts.toUInt16(Long.valueOf(value), Casts.UINT32)), Casts.UINT16), -1);
    }

    // #endregion

    // #region IsoSpeedLatitudeYyy

    /**
     * ISO speed latitude yyy.
     */
    public long getIsoSpeedLatitudeYyy() {
        return this.getLong(34868, 0L);
    }

    public void setIsoSpeedLatitudeYyy(final long value) {
        this.setLong(34868, Casts.toUInt32(Integer.valueOf(Casts.toUInt16(Long.valueOf(value), Casts.UINT32)), Casts.UINT16), -1);
    }

    // #endregion

    // #region IsoSpeedLatitudeZzz

    /**
     * ISO speed latitude zzz.
     */
    public long getIsoSpeedLatitudeZzz() {
        return this.getLong(34869, 0L);
    }

    public void setIsoSpeedLatitudeZzz(final long value) {
        this.setLong(34869, Casts.toUInt32(Integer.valueOf(Casts.toUInt16(Long.valueOf(value), Casts.UINT32)), Casts.UINT16), -1);
    }

    // #endregion

    // #region IsoSpeedRatings

    /**
     * ISO speed ratings.
     */
    public long getIsoSpeedRatings() {
        return this.getLong(34855, 0L);
    }

    public void setIsoSpeedRatings(final long value) {
        this.setLong(34855, Casts.toUInt32(Integer.valueOf(Casts.toUInt16(Long.valueOf(value), Casts.UINT32)), Casts.UINT16), -1);
    }

    // #endregion

    // #region ImageUniqueId

    /**
     * Image unique id.
     */
    public String getImageUniqueId() {
        return this.getString(42016);
    }

    public void setImageUniqueId(final String value) {
        this.setString(42016, value, -1);
    }

    // #endregion

    // #region LensMake

    /**
     * Lens Maker.
     */
    public String getLensMake() {
        return this.getString(42035);
    }

    public void setLensMake(final String value) {
        this.setString(42035, value, -1);
    }

    // #endregion

    // #region LensModel

    /**
     * Lens Model.
     */
    public String getLensModel() {
        return this.getString(42036);
    }

    public void setLensModel(final String value) {
        this.setString(42036, value, -1);
    }

    // #endregion

    // #region LensSerialNumber

    /**
     * Lens serial number.
     */
    public String getLensSerialNumber() {
        return this.getString(42037);
    }

    public void setLensSerialNumber(final String value) {
        this.setString(42037, value, -1);
    }

    // #endregion

    // #region LensSpecification

    /**
     * Lens specification.
     */
    public FractionLong[] getLensSpecification() {
        return this.getFractionLongArray(42034);
    }

    public void setLensSpecification(final FractionLong[] value) {
        this.setFractionLongArray(42034, value, -1);
    }

    // #endregion

    // #region LightSource

    /**
     * Light source.
     */
    public int getLightSource() {
        return Casts.toInt32(this.getInt(37384, 0), Casts.UINT16);
    }

    public void setLightSource(final int value) {
        this.setInt(37384, value, -1);
    }

    // #endregion

    // #region Entries

    // Set whenever the maker note data changes, so that the entries are parsed again.
    private boolean entriesOutdated = true;

    /**
     * Null until the first parse. It is only replaced when getEntries parses again.
     */
    private TiffValue[] entries;

    /**
     * Gets the tiff value collection parsed from the maker note data.
     *
     * @return The tiff value collection parsed from the maker note data.
     */
    public TiffValue[] getEntries() {
        // The parse runs lazily and its result is cached. Only setMakerNoteBytes marks the cache
        // stale, so maker note bytes changed any other way are not noticed. While no maker note
        // bytes exist, nothing is parsed and the last cached array is returned, which is null at
        // first.
        if (this.entriesOutdated && this.getMakerNoteBytes() != null) {
            // The modified flag is sampled now. Later calls to setModified do not trigger a new
            // parse.
            this.entries = com.aspose.note.internal.makernote.MakerNoteParser.parse(getMakerNoteBytes(), this.isModified());
            // Cleared only after the parse returns. If the parser throws, the next call tries
            // again.
            this.entriesOutdated = false;
        }
        return this.entries;
    }

    // #endregion

    // #region MakerNoteBytes

    /**
     * Gets or sets the maker note byte data.
     *
     * @return The maker note byte data.
     */
    public byte[] getMakerNoteBytes() {
        return this.getUndefined(37500);
    }

    public void setMakerNoteBytes(final byte[] value) {
        // The bytes are stored before the cache is invalidated, so the next getEntries parses the
        // new data.
        this.setUndefined(37500, value, -1);
        this.entriesOutdated = true;
    }

    // #endregion

    // #region MaxApertureValue

    /**
     * Maximum lens aperture returned.
     */
    public FractionLong getMaxApertureValue() {
        return this.getFractionLong(37381);
    }

    public void setMaxApertureValue(final FractionLong value) {
        this.setFractionLong(37381, value, -1);
    }

    // #endregion

    // #region MeteringMode

    /**
     * Metering mode.
     */
    public int getMeteringMode() {
        return Casts.toInt32(this.getInt(37383, 0), Casts.UINT16);
    }

    public void setMeteringMode(final int value) {
        this.setInt(37383, value, -1);
    }

    // #endregion

    // #region Oecf

    /**
     * Opto-Electric Conversion factor OECF.
     */
    public byte[] getOecf() {
        return this.getUndefined(34856);
    }

    public void setOecf(final byte[] value) {
        this.setUndefined(34856, value, -1);
    }

    // #endregion

    // #region PixelXDimension

    /**
     * Exif image width.
     */
    public long getPixelXDimension() {
        // Accepts either an unsigned short or a long entry, because setPixelXDimension picks the
        // entry type by size.
        return this.readLongValue(40962);
    }

    public void setPixelXDimension(final long value) {
        // The entry type depends on the value, see setLongValue.
        this.setLongValue(40962, value, -1);
    }

    // #endregion

    // #region PixelYDimension

    /**
     * Exif image height.
     */
    public long getPixelYDimension() {
        return this.readLongValue(40963);
    }

    public void setPixelYDimension(final long value) {
        this.setLongValue(40963, value, -1);
    }

    // #endregion

    // #region EntriesAll

    /**
     * Tiff value collection for the IFD0 and IFD1.
     */
    public TiffValue[] getEntriesAll() {
        // Index -1 covers IFD0 and IFD1 together. Indices 0, 1 and 2 select single directories.
        return this.getIfdEntries(-1);
    }

    public void setEntriesAll(final TiffValue[] v) {
        this.setIfdEntries(-1, v);
    }

    // #endregion

    // #region RecommendedExposureIndex

    /**
     * REI.
     */
    public long getRecommendedExposureIndex() {
        return this.getLong(34866, 0L);
    }

    public void setRecommendedExposureIndex(final long value) {
        // Same unsigned 16-bit conversion as the ISO speed setters before storing with setLong.
        this.setLong(34866, Casts.toUInt32(Integer.valueOf(Casts.toUInt16(Long.valueOf(value), Casts.UINT32)), Casts.UINT16), -1);
    }

    // #endregion

    // #region RelatedSoundFile

    /**
     * Related sound file.
     */
    public String getRelatedSoundFile() {
        return this.getString(40964);
    }

    public void setRelatedSoundFile(final String value) {
        this.setString(40964, value, -1);
    }

    // #endregion

    // #region Saturation

    /**
     * Saturation.
     */
    public int getSaturation() {
        return Casts.toInt32(this.getInt(41993, 0), Casts.UINT16);
    }

    public void setSaturation(final int value) {
        this.setInt(41993, value, -1);
    }

    // #endregion

    // #region SceneCaptureType

    /**
     * Scene capture type.
     */
    public int getSceneCaptureType() {
        return Casts.toInt32(this.getInt(41990, 0), Casts.UINT16);
    }

    public void setSceneCaptureType(final int value) {
        this.setInt(41990, value, -1);
    }

    // #endregion

    // #region SceneType

    /**
     * Scene type.
     */
    public byte getSceneType() {
        // Returns the raw first byte without the int conversion getFileSource applies. A missing
        // or empty entry gives 0.
        final byte[] bytes = this.getUndefined(41729);
        byte result = 0;
        if (bytes != null && bytes.length > 0) {
            result = bytes[0];
        }

        return result;
    }

    public void setSceneType(final byte value) {
        // Written as a one-byte undefined entry, so getSceneType reads back the same byte.
        this.setUndefined(41729, new byte[]{value}, -1);
    }

    // #endregion

    // #region SensingMethod

    /**
     * Sensing method.
     */
    public int getSensingMethod() {
        return Casts.toInt32(this.getInt(41495, 0), Casts.UINT16);
    }

    public void setSensingMethod(final int value) {
        this.setInt(41495, value, -1);
    }

    // #endregion

    // #region SensitivityType

    /**
     * Sensitivity type.
     */
    public int getSensitivityType() {
        return this.getInt(34864, 0);
    }

    public void setSensitivityType(final int value) {
        this.setInt(34864, value, -1);
    }

    // #endregion

    // #region Sharpness

    /**
     * Sharpness.
     */
    public int getSharpness() {
        return this.getInt(41994, 0);
    }

    public void setSharpness(final int value) {
        this.setInt(41994, value, -1);
    }

    // #endregion

    // #region ShutterSpeedValue

    /**
     * Shutter speed value.
     */
    public Fraction getShutterSpeedValue() {
        return this.getFraction(37377);
    }

    public void setShutterSpeedValue(final Fraction value) {
        this.setFraction(37377, value, -1);
    }

    // #endregion

    // #region SpatialFrequencyResponse

    /**
     * Spatial frequency response.
     */
    public byte[] getSpatialFrequencyResponse() {
        return this.getUndefined(41484);
    }

    public void setSpatialFrequencyResponse(final byte[] value) {
        this.setUndefined(41484, value, -1);
    }

    // #endregion

    // #region SpectralSensitivity

    /**
     * Spectral sensitivity.
     */
    public String getSpectralSensitivity() {
        return this.getString(34852);
    }

    public void setSpectralSensitivity(final String value) {
        this.setString(34852, value, -1);
    }

    // #endregion

    // #region StandardOutputSensitivity

    /**
     * Standard output sensitivity.
     */
    public long getStandardOutputSensitivity() {
        return this.getLong(34865, 0L);
    }

    public void setStandardOutputSensitivity(final long value) {
        // Same unsigned 16-bit conversion as the ISO speed setters before storing with setLong.
        this.setLong(34865, Casts.toUInt32(Integer.valueOf(Casts.toUInt16(Long.valueOf(value), Casts.UINT32)), Casts.UINT16), -1);
    }

    // #endregion

    // #region SubjectLocation

    /**
     * Subject location.
     */
    public int[] getSubjectLocation() {
        // Returned as stored. The number of elements is not checked here.
        return this.getIntArray(37396);
    }

    public void setSubjectLocation(final int[] value) {
        this.setIntArray(37396, value, -1);
    }

    // #endregion

    // #region SubjectDistance

    /**
     * Subject distance.
     */
    public FractionLong getSubjectDistance() {
        return this.getFractionLong(37382);
    }

    public void setSubjectDistance(final FractionLong value) {
        this.setFractionLong(37382, value, -1);
    }

    // #endregion

    // #region SubjectDistanceRange

    /**
     * Subject distance range.
     */
    public int getSubjectDistanceRange() {
        return Casts.toInt32(this.getInt(41996, 0), Casts.UINT16);
    }

    public void setSubjectDistanceRange(final int value) {
        this.setInt(41996, value, -1);
    }

    // #endregion

    // #region SubjectArea

    /**
     * Subject area.
     */
    public int[] getSubjectArea() {
        return this.getIntArray(41492);
    }

    public void setSubjectArea(final int[] value) {
        this.setIntArray(41492, value, -1);
    }

    // #endregion

    // #region SubsecTime

    /**
     * Subsec time.
     */
    public String getSubsecTime() {
        return this.getString(37520);
    }

    public void setSubsecTime(final String value) {
        this.setString(37520, value, -1);
    }

    // #endregion

    // #region SubsecTimeDigitized

    /**
     * Subsec time digitized.
     */
    public String getSubsecTimeDigitized() {
        return this.getString(37522);
    }

    public void setSubsecTimeDigitized(final String value) {
        this.setString(37522, value, -1);
    }

    // #endregion

    // #region SubsecTimeOriginal

    /**
     * Subsec time original.
     */
    public String getSubsecTimeOriginal() {
        return this.getString(37521);
    }

    public void setSubsecTimeOriginal(final String value) {
        this.setString(37521, value, -1);
    }

    // #endregion

    // #region UserComment

    /**
     * User comment.
     */
    public String getUserComment() {
        // Only an UndefinedValue entry is decoded. An absent entry, or any other value type under
        // this tag, gives null.
        final TiffValue value = this.findEntry(37510);
        String result = null;
        if (Casts.isInstanceOf(value, UndefinedValue.class)) {
            final byte[] bytes = ((UndefinedValue) value).getValues();
            // The whole byte array is decoded with the default encoding, and nothing is skipped or
            // trimmed first.
            result = Encoding.getDefaultEncoding().getString(bytes, 0, bytes.length);
        }
        return result;
    }

    public void setUserComment(final String value) {
        // Null is rejected before encoding, so the stored entry always comes from a real string.
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        // Encodes all value.length() chars from index 0, using the same default encoding
        // getUserComment decodes with.
        this.setUndefined(37510, Encoding.getDefaultEncoding().getBytes(StringHelper.toCharArray(value), 0, value.length()), -1);
    }

    // #endregion

    // #region WhiteBalance

    /**
     * White balance.
     */
    public int getWhiteBalance() {
        return Casts.toInt32(this.getInt(41987, 0), Casts.UINT16);
    }

    public void setWhiteBalance(final int value) {
        this.setInt(41987, value, -1);
    }

    // #endregion

    // #region WhitePoint

    /**
     * White point.
     */
    public FractionLong[] getWhitePoint() {
        // Same tag lookup as the other accessors, and the array length is not checked.
        return this.getFractionLongArray(318);
    }

    public void setWhitePoint(final FractionLong[] value) {
        this.setFractionLongArray(318, value, -1);
    }

    // #endregion

    // #region Ifd0Entries

    /**
     * IFD0 tiff entries.
     */
    public TiffValue[] getIfd0Entries() {
        return this.getIfdEntries(0);
    }

    public void setIfd0Entries(final TiffValue[] value) {
        this.setIfdEntries(0, value);
    }

    // #endregion

    // #region Ifd1Entries

    /**
     * IFD1 tiff entries.
     */
    public TiffValue[] getIfd1Entries() {
        return this.getIfdEntries(1);
    }

    public void setIfd1Entries(final TiffValue[] value) {
        this.setIfdEntries(1, value);
    }

    // #endregion

    // #region ExifEntries

    /**
     * EXIFP tiff entries.
     */
    public TiffValue[] getExifEntries() {
        return this.getIfdEntries(2);
    }

    public void setExifEntries(final TiffValue[] value) {
        this.setIfdEntries(2, value);
    }

    // #endregion

    // #region RemoveEntry

    /**
     * Removes the entries by tag.
     *
     * @param tag The tag identifier.
     */
    public void removeEntry(final int tag) {
        // Removes the tag rather than emptying its value.
        this.removeTag(tag);
    }

    // #endregion

    // #region ClearEntry

    /**
     * Clears the entry by tag.
     *
     * @param tag The tag identifier.
     */
    public void clearEntry(final int tag) {
        // Has the same effect as removeEntry, because both call removeTag.
        this.removeTag(tag);
    }

    // #endregion

    // Reads the first value of an unsigned short or long entry; 0 when there is none.
    protected long readLongValue(final int tag) {
        // Only the first element is read. A missing entry, an empty array, or any other value type
        // yields 0.
        final TiffValue value = this.findEntry(tag);
        long result = 0;
        // The unsigned short branch is tried first. A long entry is used only when the entry is
        // not an unsigned short array.
        if (Casts.isInstanceOf(value, UnsignedShortArrayValue.class) && Casts.cast(value, UnsignedShortArrayValue.class).getValues().length > 0) {
            result = Casts.toUInt32(((UnsignedShortArrayValue) value).getValues()[0], Casts.UINT16);
        } else if (Casts.isInstanceOf(value, LongArrayValue.class) && Casts.cast(value, LongArrayValue.class).getLongs().length > 0) {
            result = ((LongArrayValue) value).getLongs()[0];
        }

        return result;
    }

    // Stores the value as an unsigned short entry when it fits, otherwise as a long entry.
    protected void setLongValue(final int tag, final long value, final int count) {
        ArrayValue newValue;
        // The type is chosen by size. For example, 640 fits within 65535 and is stored as one
        // unsigned short, while 70000 does not fit and becomes a long entry.
        if (Casts.toUInt32(value, Casts.UINT32) <= Casts.toUInt16(Integer.valueOf(65535), Casts.UINT16)) {
            final UnsignedShortArrayValue v = new UnsignedShortArrayValue(tag);
            // This branch runs only for values that passed the 65535 check, so the 16-bit
            // conversion keeps the value intact.
            v.setValues(new int[]{Casts.toUInt16(Long.valueOf(value), Casts.UINT32)});
            newValue = v;
        } else {
            final LongArrayValue v = new LongArrayValue(tag);
            v.setLongs(new long[]{value});
            newValue = v;
        }

        // count is forwarded unchanged. The public setters in this class all pass -1.
        this.setEntry(newValue, count);
    }
}
