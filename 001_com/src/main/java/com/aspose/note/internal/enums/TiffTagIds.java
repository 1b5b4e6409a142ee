package com.aspose.note.internal.enums;

import com.aspose.note.internal.convert.EnumBase;

/**
 * The names of the TIFF 6.0 baseline and extension tags and of the EXIF and GPS directory
 * pointers, by tag number; other tags show as their number.
 */
public class TiffTagIds {
    static {
        // Registration runs in the static initialiser, so the names exist only once the class is
        // loaded.
        EnumBase.register(new EnumBase.SingleValueEnumInfo(TiffTagIds.class, Integer.class) {
            {
                define("NewSubfileType", 254L);
                define("SubfileType", 255L);
                define("ImageWidth", 256L);
                define("ImageLength", 257L);
                define("BitsPerSample", 258L);
                define("Compression", 259L);
                define("PhotometricInterpretation", 262L);
                // Spelled as in the TIFF 6.0 tag list.
                define("Threshholding", 263L);
                define("FillOrder", 266L);
                define("DocumentName", 269L);
                define("ImageDescription", 270L);
                define("Make", 271L);
                define("Model", 272L);
                define("StripOffsets", 273L);
                define("Orientation", 274L);
                define("SamplesPerPixel", 277L);
                define("RowsPerStrip", 278L);
                define("StripByteCounts", 279L);
                define("MinSampleValue", 280L);
                define("MaxSampleValue", 281L);
                define("XResolution", 282L);
                define("YResolution", 283L);
                define("PlanarConfiguration", 284L);
                define("PageName", 285L);
                define("XPosition", 286L);
                define("YPosition", 287L);
                define("T4Options", 292L);
                define("T6Options", 293L);
                define("ResolutionUnit", 296L);
                define("PageNumber", 297L);
                define("TransferFunction", 301L);
                define("Software", 305L);
                define("DateTime", 306L);
                define("Artist", 315L);
                define("HostComputer", 316L);
                define("Predictor", 317L);
                define("WhitePoint", 318L);
                define("PrimaryChromaticities", 319L);
                define("ColorMap", 320L);
                define("TileWidth", 322L);
                define("TileLength", 323L);
                define("TileOffsets", 324L);
                define("TileByteCounts", 325L);
                define("InkSet", 332L);
                define("ExtraSamples", 338L);
                define("SampleFormat", 339L);
                define("JpegTables", 347L);
                define("JpegProc", 512L);
                define("JpegInterchangeFormat", 513L);
                define("JpegInterchangeFormatLength", 514L);
                define("YCbCrCoefficients", 529L);
                define("YCbCrSubSampling", 530L);
                define("YCbCrPositioning", 531L);
                define("ReferenceBlackWhite", 532L);
                define("Copyright", 33432L);
                // These three pointers are 33434 or above, yet setEntry names them explicitly to
                // keep them in IFD0, not the EXIF directory.
                define("ExifIfd", 34665L);
                define("IccProfile", 34675L);
                define("GpsIfd", 34853L);
            }
        });
    }
}
