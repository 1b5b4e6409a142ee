/*
 * Wraps one or more image frames and answers size, resolution, palette, pixel-format and flag
 * queries from the current frame's java.awt.Image, and creates Bitmap instances from files,
 * streams, resized or wrapped images. Every save runs through saveToStream, which drives an
 * EncoderSession over a MemoryCacheImageOutputStream. When the encoder parameters carry the value
 * 18, the session, cached stream and target stream stay open in fields. Later calls to
 * applyEncoderParams or applyParamsFrom then append frames, until a parameter with value 20
 * flushes the encoder and finishes the output. Those two methods therefore throw unless a deferred
 * save came first.
 */
package com.aspose.note.internal.font3;

import com.aspose.note.internal.imaging.CodecInfo;
import com.aspose.note.internal.imaging.Compression;
import com.aspose.note.internal.imaging.EncoderIds;
import com.aspose.note.internal.imaging.EncoderParam;
import com.aspose.note.internal.imaging.EncoderParams;
import com.aspose.note.internal.imaging.ImageFrame;
import com.aspose.note.internal.imaging.FrameStore;
import com.aspose.note.internal.imaging.Palette;
import com.aspose.note.internal.imaging.PropertyItem;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.FileSystem;
import com.aspose.note.internal.io.StreamHandle;
import com.aspose.note.internal.units.FontMath;
import com.aspose.note.internal.imaging.EncoderSession;
import com.aspose.note.internal.imaging.ImageFactory;
import com.aspose.note.internal.drawing.ImageTransform;
import com.aspose.note.internal.convert.ArrayUtil;
import com.aspose.note.internal.convert.ByteHasher;
import com.aspose.note.internal.convert.DeepCloneable;
import com.aspose.note.internal.system.Disposable;
import com.aspose.note.internal.convert.EnumBase;
import com.aspose.note.internal.convert.ResizeOptions;
import com.aspose.note.internal.Holder;
import com.aspose.note.system.drawing.ImageFormat;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.IO.FileNotFoundException;
import com.aspose.note.system.exceptions.InvalidOperationException;
import com.aspose.note.system.exceptions.NotImplementedException;
import com.aspose.note.system.exceptions.OutOfMemoryException;
import com.aspose.note.system.exceptions.Runtime.InteropServices.ExternalException;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.color.ColorSpace;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageOutputStream;
import com.aspose.note.internal.imageproc.Size;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.drawing.Color2;

/**
 * Subclasses supply cloning, the encoder write step, page extraction and the stored pixel type.
 * Every instance getter goes through getFrame(), so it reads whichever frame the FrameStore
 * currently marks as current.
 */
public abstract class ImageBase  implements Disposable, DeepCloneable {

    /**
     * Owned frame list; replaceFrame fills it, selectFrame(Compression, int) moves its current
     * position, and dispose empties it.
     */
    private final FrameStore frames = new FrameStore();
    
    @Override
    public void dispose() {
        // Only the frames are cleared; the encoder session and streams of a deferred save are
        // released solely by applyEncoderParams when it sees the flush value 20.
        frames.clear();
    }
    
    protected void resetState() {
    }
    
    protected void setCaching(boolean value) {
    }
    
    protected ImageBase() {
        
    }
    
    /**
     * Images wrapped without a format are treated as memory BMP, which also affects save(String)
     * and the format checks in computeFlags.
     */
    protected ImageBase(java.awt.Image image) {
        this(image, ImageFormat.getMemoryBmp());
    }

    protected ImageBase(java.awt.Image image, ImageFormat format) {
        // Resolution comes from the image's own "dpiX"/"dpiY" properties, with the default DPI
        // substituted when they are absent or not Float.
        ImageFrame newFrame = new ImageFrame(
             image,
             null,
             format,
             readDpi(image, "dpiX"),
             readDpi(image, "dpiY"),
             Compression.defaultKind());
        // With append false any existing frames are dropped first, so a new instance starts with
        // exactly this one frame.
        replaceFrame(newFrame, false);
    }

    /**
     * Read DPI value. 
     * If it is not defined return default DPI. 
     */
    private float readDpi(java.awt.Image image, String name) {
        // A null observer is passed, so the property is read as currently known;
        // Image.UndefinedProperty marks a missing property. Only a Float is accepted, so a Double
        // or Integer value such as 300 also falls back to the default DPI.
        Object res = image.getProperty(name, null);
        float dpi = 0;
        if (Image.UndefinedProperty.equals(res)) {
            dpi = FontMath.defaultDpi();
        } else if (res instanceof Float) {
            dpi = ((Float)res).floatValue();
        } else {
            dpi = FontMath.defaultDpi();
        }
        return dpi;
    }
    
    /**
     * append true keeps existing frames and adds this one after them; false replaces the whole
     * list with this single frame.
     */
    protected void replaceFrame(ImageFrame frame, boolean append) {
        if (!append) {
            getFrames().clear();
        }
        getFrames().add(frame);
    }
    
    public FrameStore getFrames() {
        return frames;
    }
    
    protected ImageFrame getFrame() {
        return getFrames().getCurrent();
    }
    
    /**
     * Bit values meant to be ORed together, as computeFlags and setResolution do on the flags
     * field. The registration below gives names to the first fourteen constants; reserved (262144)
     * gets no name.
     */
    public static final class ImageFlags {

        public static final int none = 0;
        public static final int scalable = 1;
        public static final int hasAlpha = 2;
        public static final int hasTranslucent = 4;
        public static final int partiallyScalable = 8;
        public static final int colorSpaceRgb = 16;
        public static final int colorSpaceCmyk = 32;
        public static final int colorSpaceGray = 64;
        public static final int colorSpaceYcbcr = 128;
        public static final int colorSpaceYcck = 256;
        public static final int hasRealDpi = 4096;
        public static final int hasRealPixelSize = 8192;
        public static final int readOnly = 65536;
        public static final int caching = 131072;
        public static final int reserved = 262144;
        
        // Static initialization
        static {
            // Runs once when ImageFlags is first initialised, so name lookups through EnumBase
            // only work after that class has been loaded.
            EnumBase.register(new EnumBase.FlagsEnumInfo(ImageFlags.class, Integer.class) {
                {
                    define("ImageFlagsNone", 0L);
                    define("ImageFlagsScalable", 1L);
                    define("ImageFlagsHasAlpha", 2L);
                    define("ImageFlagsHasTranslucent", 4L);
                    define("ImageFlagsPartiallyScalable", 8L);
                    define("ImageFlagsColorSpaceRGB", 16L);
                    define("ImageFlagsColorSpaceCMYK", 32L);
                    define("ImageFlagsColorSpaceGRAY", 64L);
                    define("ImageFlagsColorSpaceYCBCR", 128L);
                    define("ImageFlagsColorSpaceYCCK", 256L);
                    define("ImageFlagsHasRealDPI", 4096L);
                    define("ImageFlagsHasRealPixelSize", 8192L);
                    define("ImageFlagsReadOnly", 65536L);
                    define("ImageFlagsCaching", 131072L);
                }
            });
        }
    }

    /**
     * Checks run in a fixed order: null gives ArgumentNullException, "" gives ArgumentException,
     * and a path that does not exist gives FileNotFoundException with no message.
     */
    public static ImageBase openFile(String filename) {
        if (filename == null) {
            throw new ArgumentNullException();
        }
        if (filename.length() == 0) {
            throw new ArgumentException();
        }
        if (!FileSystem.fileExists(filename)) {
            throw new FileNotFoundException();
        }

        return new Bitmap(filename);
    }

    /**
     * Only file existence is checked here, and the file-lock choice is handed on to the Bitmap
     * constructor.
     */
    public static ImageBase openFile(String filename, boolean useFileLock) {
        if (!FileSystem.fileExists(filename)) {
            throw new FileNotFoundException(filename);
        }
        return new Bitmap(filename, useFileLock);
    }
    
    @Override
    public abstract Object deepClone();
    
    public static ImageBase fromStream(ByteStream stream) {
        return new Bitmap(stream);
    }

    public static ImageBase fromStream(ByteStream stream, boolean useEmbeddedColorManagement) {
        return new Bitmap(stream, useEmbeddedColorManagement);
    }

    /**
     * Delegates to the two-argument overload; only the color-management choice reaches Bitmap.
     */
    public static ImageBase fromStream(ByteStream stream, boolean useEmbeddedColorManagement, boolean validateImageData) {
        return fromStream(stream, useEmbeddedColorManagement);
    }

    /**
     * Reads bits 8 to 15 as the bit depth when any of them is set. For example, 0x2009 gives
     * (0x2009 >> 8) & 0xff = 0x20 = 32, while any value below 0x100 gives 0.
     */
    public static int getBitDepth(int rawPixelFormat) {
        return (rawPixelFormat & 0x00ff00) > 0 ? ((rawPixelFormat >> 8) & 0xff) : 0;
    }

    static public boolean isReadOnly(int flags) {
        return (flags & ImageFlags.readOnly) != 0;
    }

    /**
     * This and the next three tests use literal masks above the ImageFlags range. buildPalette
     * passes a pixel-format value here rather than an ImageFlags combination.
     */
    static public boolean hasTranslucency(int flags) {
        return (flags & 0x40000) != 0;
    }

    static public boolean hasRealDpi(int flags) {
        return (flags & 0x80000) != 0;
    }

    static public boolean isCompressed(int flags) {
        return (flags & 0x200000) != 0;
    }

    static public boolean isIndexedColor(int flags) {
        return (flags & 0x100000) != 0;
    }

    /**
     * The out parameter is always set to 2, and the bounds start at the origin and use the current
     * frame's pixel width and height.
     */
    public RectF getBounds(/*out*/Holder<Integer> pageUnit) {
        pageUnit.value = 2;
        return new RectF(0, 0, getWidth(), getHeight());
    }

    public EncoderParams getEncoderParams(ByteHasher guid) {
        throw new NotImplementedException();
    }

    public int getFrameCount(Compression dimensionID) {
        // The dimension must match a codec from getSupportedCodecs for this format or an
        // ExternalException is thrown. The count returned is that of the whole frame store.
        checkFormat(dimensionID);
        return getFrames().getCount();
    }

    public PropertyItem getPropertyItem(int propid) {
        throw new NotImplementedException();
    }

    public void selectFrame(int frameIndex) {
        throw new NotImplementedException();
    }

    public void rotateFlip(int rotateFlipType) {
        // The raster check comes first, so even rotateFlipType 0 throws for non-BufferedImage
        // frames.
        if (!(getFrame().getImage() instanceof BufferedImage)) {
            throw new NotImplementedException("Only raster formats are supported");
        }

        // Each transform maps the source back into the positive quadrant. For case 1, the point
        // (w,0) goes through translate(0,-h) to (w,-h) and through the 90-degree rotation to
        // (h,w), so the result is h wide and w tall.
        AffineTransform operation = null;
        switch (rotateFlipType) {
            case 0: 
                return;
            case 1: 
                operation = AffineTransform.getRotateInstance(Math.PI / 2);
                operation.translate(0, -getHeight());
                break;
            case 2: 
                // Maps (x,y) to (w-x,h-y), a 180-degree turn.
                operation = AffineTransform.getScaleInstance(-1, -1);
                operation.translate(-getWidth(), -getHeight());
                break;
            case 3: 
                // Maps (x,y) to (y,w-x), so the output again has width h and height w.
                operation = AffineTransform.getRotateInstance(-Math.PI / 2);
                operation.translate(-getWidth(), 0);
                break;
            case 4: 
                // Maps (x,y) to (w-x,y), a horizontal mirror.
                operation = AffineTransform.getScaleInstance(-1, 1);
                operation.translate(-getWidth(), 0);
                break;
            case 5: 
                // Maps (x,y) to (y,x), a transpose with no translation needed.
                operation = AffineTransform.getRotateInstance(Math.PI / 2);
                operation.scale(1, -1);
                break;
            case 6: 
                // Maps (x,y) to (x,h-y), a vertical mirror.
                operation = AffineTransform.getScaleInstance(1, -1);
                operation.translate(0, -getHeight());
                break;
            case 7: 
                // Maps (x,y) to (h-y,w-x), the transverse flip.
                operation = AffineTransform.getRotateInstance(Math.PI / 2);
                operation.scale(-1, 1);
                operation.translate(-getWidth(), -getHeight());
                break;
            // Only values 0 to 7 are accepted; anything else throws ArgumentException before the
            // image is touched.
            default: {
                throw new ArgumentException();
            }
        }

        // Bilinear interpolation is used. Only the current frame's image is replaced; other frames
        // in the store keep their orientation.
        ImageTransform transformer = new ImageTransform(operation, AffineTransformOp.TYPE_BILINEAR);

        getFrame().setImage(transformer.apply(
             (BufferedImage) getFrame().getImage(),
             null
        ));

    }

    // Writes data to the stream.
    protected abstract void writeImage(ImageOutputStream os, EncoderSession encoder, EncoderParams encoderParams, ByteStream stream);

    /**
     * The encoder must be non-null. The parameter list decides whether this save completes now or
     * stays open for frames added later through applyEncoderParams or applyParamsFrom.
     */
    public void saveToStream(ByteStream stream, CodecInfo encoder, EncoderParams encoderParams) {
        if (encoder == null) {
            throw new ArgumentNullException("encoder", "Value cannot be null.");
        }
        // Recomputed on every call, so any later save without value 18 turns deferral off again,
        // and the append methods then reject calls.
        deferred = hasSaveParam(encoderParams);
        EncoderSession session = EncoderSession.create(encoder.getCodecId().getValue());
        session.setDeferred(deferred);

        try {
            OutputStream os = stream.getOutputStream();
            // Bytes are buffered in memory; the flush moves them into the ByteStream's
            // OutputStream, and only then is the stream finished.
            MemoryCacheImageOutputStream ios = new MemoryCacheImageOutputStream(os);

            writeImage(ios, session, encoderParams, stream);
            if (!deferred) {
                ios.flush();
                stream.finish();
            } else {
                // The cached stream is kept unflushed and is flushed and closed only when
                // applyEncoderParams receives the value 20.
                pendingStream = ios;
            }
        } catch (IOException ex) {
             // IOException from writing is rethrown as the library's own IOException with the
             // original as its cause.
             throw new com.aspose.note.system.exceptions.IO.IOException(ex.getMessage(), ex);
        } finally {
            // In a deferred save the session and target stream are kept in fields instead of
            // disposed, which is what the append methods later rely on.
            if (!deferred) {
                session.dispose();
            } else {
                this.encoder = session;
                this.outputStream = stream;
            }
        }
    }

    public void save(ByteStream stream, CodecInfo encoder, EncoderParams encoderParams) {
        saveToStream(stream, encoder, encoderParams);
    }

    public void save(String filename, CodecInfo encoder, EncoderParams encoderParams) {
        // In a deferred save the file handle is left open, because outputStream still refers to it
        // until the final flush finishes it.
        StreamHandle stream = new StreamHandle(filename, 2);
        saveToStream(stream, encoder, encoderParams);
        if (!deferred) {
            stream.close();
        }
    }

    public void save(String filename) {
        // Saves with the current frame's own format.
        save(filename, getFormat());
    }

    public void save(ByteStream outStream, ImageFormat format) {
        saveWithFormat(outStream, format, true);
    }
    
    private void saveInternal(ByteStream outStream, ImageFormat format) {
        saveWithFormat(outStream, format, false);
    }
    
    /**
     * Saving a non-icon image as icon writes PNG instead, while an icon image keeps the icon
     * format. Encoder parameters are always null here, so these saves are never deferred.
     */
    private void saveWithFormat(ByteStream outStream, ImageFormat format, boolean compareCodecs) {
        if (!getFormat().getGuid().equals(ImageFormat.getIcon().getGuid()) 
                && ImageFormat.getIcon().getGuid().equals(format.getGuid())) {
            format = ImageFormat.getPng();
        }
        CodecInfo codec = EncoderSession.findCodec(EncoderSession.lookup(format).getCodecId());
        // Only reached with compareCodecs true: a codec found under a different id than requested
        // is rejected. A null codec is left for saveToStream to reject.
        if (compareCodecs && codec != null && !codec.getCodecId().equals(EncoderSession.lookup(format).getCodecId())) {
            throw new ArgumentNullException("codec not found (" + format.getGuid().toString() + ") codec="
                     + codec.getName() + ":" + codec.getVersion());
        }
        
        saveToStream(outStream, codec, null);
    }

    public void setResolution(float xDpi, float yDpi) {
        // Zero, negative and NaN values are rejected, while positive infinity passes. Values up to
        // 1 are accepted but read back as the default DPI through getHorizontalResolution and
        // getVerticalResolution.
        if (xDpi <= 0 || yDpi <= 0 || Float.valueOf(xDpi).isNaN() || Float.valueOf(yDpi).isNaN()) {
            throw new ArgumentException("Parameter is not valid");
        }
        getFrame().setDpiX(xDpi);
        getFrame().setDpiY(yDpi);
        // Sets a bit that computeFlags also ORs into, so it stays set for the object's lifetime.
        flags |= ImageFlags.hasRealDpi;
    }

    public void save(String filename, ImageFormat format) {
        StreamHandle stream = new StreamHandle(filename, 2);
        // The file handle is closed in finally even when encoding throws, because saveInternal
        // never defers.
        try {
            saveInternal(stream, format);
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    /**
     * Appends the current frame to a deferred save, or with value 20 ends it. Parameters other
     * than 20 must include the value the session's format requires, 23 for TIFF, 21 for GIF or 22
     * for icon, otherwise ArgumentException is thrown.
     */
    public void applyEncoderParams(EncoderParams encoderParams) {
        if (encoderParams == null) {
            throw new ArgumentException("Parameter is not valid.", "encoderParams");
        }
        if (!deferred) {
            throw new InvalidOperationException("Save method should be called before");
        }

        boolean flush = false;

        // The flush test comes first, so a list holding both 20 and a frame value only flushes and
        // adds no frame.
        flush = ImageBase.this.hasMultiFrameParam(encoderParams);

        try {
            if (flush) {
                encoder.flushFrames();
            } else {
                // prepare properties
                if (!supportsParams(encoder, encoderParams)) {
                    throw new ArgumentException("Parameter is not valid.", "encoderParams");
                }

                // The current frame is the one added; to add another frame, select it with
                // selectFrame(Compression, int) before this call.
                ImageFrame newFrameData = getFrame();
                writeEncoderParams(encoderParams, newFrameData);
                // add the frame to the encoder
                encoder.addFrame(newFrameData);
            }
        } finally {
            // Cleanup sits in finally, so even if flushFrames throws, the session is disposed and
            // the streams are finished.
            if (flush) {
                encoder.setDeferred(false);
                encoder.dispose();
                encoder = null;

                // The cached stream must be flushed before outputStream.finish(), otherwise bytes
                // still held in memory would miss the finished output.
                if (pendingStream != null) {
                    try {
                        pendingStream.flush();
                        pendingStream.close();
                        pendingStream = null;
                    } catch (IOException e) {
                        throw new com.aspose.note.system.exceptions.IO.IOException(e.getMessage(), e);
                    }
                    try {
                        outputStream.finish();
                        outputStream = null;
                    } catch (com.aspose.note.system.exceptions.IO.IOException ex) {
                        throw ex;
                    }
                }
            }
        }
    }

    /**
     * Adds another image's current frame to this image's deferred save. writeEncoderParams reads
     * pixel format and DPI from this object, not from the passed image. The value 20 is not
     * treated as a flush here, and an image with no frames adds nothing.
     */
    public void applyParamsFrom(ImageBase image, EncoderParams encoderParams) {
        if (image == null) {
            throw new ArgumentNullException("image");
        }
        if (encoderParams == null) {
            throw new ArgumentException("Parameter is not valid.", "encoderParams");
        }

        if (!deferred) {
            throw new InvalidOperationException("Save method should be called before");
        }

        if (supportsParams(encoder, encoderParams)) {
            FrameStore frames = image.getFrames();
            if (frames != null && frames.getCount() > 0) {
                ImageFrame newFrameData = frames.getCurrent();
                writeEncoderParams(encoderParams, newFrameData);
                encoder.addFrame(newFrameData);
            }
        } else {
            throw new ArgumentException("Parameter is not valid.", "encoderParams");
        }
    }

    private boolean hasSaveParam(EncoderParams encoderParams) {
        // Value 18 marks a save that stays open for more frames.
        return hasParam(encoderParams, 18);
    }

    /**
     * Each format accepts exactly one frame value: TIFF needs 23, GIF needs 21 and icon needs 22.
     * Any other format returns false, so frames can never be appended to it.
     */
    private boolean supportsParams(EncoderSession enc, EncoderParams encoderParams) {
        if (enc.getImageFormat().equals(ImageFormat.getTiff())) {
            return hasRotateParam(encoderParams);
        } else if (enc.getImageFormat().equals(ImageFormat.getGif())) {
            return hasPageParam(encoderParams);
        } else if (enc.getImageFormat().equals(ImageFormat.getIcon())) {
            return hasRecoveryParam(encoderParams);
        }

        return false;
    }

    private boolean hasMultiFrameParam(EncoderParams encoderParams) {
        // Value 20 ends a deferred save.
        return hasParam(encoderParams, 20);
    }

    private boolean hasRotateParam(EncoderParams encoderParams) {
        return hasParam(encoderParams, 23);
    }

    private boolean hasPageParam(EncoderParams encoderParams) {
        return hasParam(encoderParams, 21);
    }

    private boolean hasRecoveryParam(EncoderParams encoderParams) {
        return hasParam(encoderParams, 22);
    }

    /**
     * Entries are matched by their value (the save-flag code), and only entries whose id is
     * EncoderIds.PARAMETER count. A null list gives false. A null entry throws even after a match,
     * because the loop never stops early.
     */
    private boolean hasParam(EncoderParams encoderParams, int encodeValue) {
        boolean hasParam = false;
        if (encoderParams != null && encoderParams.getParams() != null) {
            for (EncoderParam encoderParam : encoderParams.getParams()) {
                if (encoderParam == null) {
                    throw new ArgumentNullException("param can't be null");
                }
                if (encoderParam.getId().equals(EncoderIds.PARAMETER)) {
                    if (encoderParam.getValue() == encodeValue) {
                        hasParam = true;
                    }
                }
            }
        }

        return hasParam;
    }

    /**
     * Stores pixel format, bit depth and effective DPI of this image on the frame. Each parameter
     * then becomes a four-element array [guid, number of values, value, type] in list order. With
     * null parameters only the first four properties are set. Null entries cannot arrive from the
     * two callers here, because supportsParams has already run hasParam, which throws on them.
     */
    protected void writeEncoderParams(EncoderParams encoderParams, ImageFrame newFrameData) {
        int pixelFormat = ImageBase.this.getPixelFormat();
        newFrameData.setProperty("pixelFormat", pixelFormat);
        newFrameData.setProperty("bitspPixel", ImageBase.getBitDepth(pixelFormat));
        newFrameData.setProperty("dpiX", getHorizontalResolution());
        newFrameData.setProperty("dpiY", getVerticalResolution());

        if (encoderParams != null) {
            EncoderParam[] params = encoderParams.getParams();
            Object[] encoderParameters = new Object[params.length];

            int item = 0;
            for (EncoderParam o : params) {
                Object[] encodeParam = new Object[] {
                     o.getId().getGuid(),
                     o.getNumberOfValues(),
                     o.getValue(),
                     o.getType()
                };
                encoderParameters[item++] = encodeParam;
            }

            newFrameData.setProperty("encoderParameters", encoderParameters);
        }
    }

    /**
     * An index outside 0 to count-1 throws ExternalException; with 3 frames, index 3 fails.
     * Success always returns 0.
     */
    public int selectFrame(Compression compression, int frameIndex) {
        checkFormat(compression);
        if ((frameIndex < 0) || (frameIndex >= getFrames().getCount())) {
            throw new ExternalException("A generic error occurred in GDI+.");
        }
        getFrames().select(frameIndex);
        return 0;
    }

    public void setPropertyItem(PropertyItem property) {
        throw new NotImplementedException();
    }

    // returns the image flags; metafiles get a fixed set
    public int getStoredPixelTypeOrFlags() {
        // Metafiles return a fixed constant and skip computeFlags entirely; any other format
        // throws IllegalStateException.
        if (getFormat().isBitmapType()) {
            return computeFlags();
        } else if (getFormat().isMetafileType()) {
            return 327683;
        } else {
            throw new IllegalStateException("unknown type of image");
        }
    }

    // returns type of the color space used in referenced image
    private int getColorSpaceType(ColorModel cm) {
        // A 24-bit RGB JPEG is reported as YCbCr, while a JPEG with other pixel sizes keeps its
        // color model's type.
        if (getFormat().equals(ImageFormat.getJpeg())) {
            if (cm.getColorSpace().getType() == ColorSpace.TYPE_RGB && cm.getPixelSize() == 24) {
                return ColorSpace.TYPE_YCbCr;
            }
        }
        return cm.getColorSpace().getType();
    }

    /**
     * Bits are only ORed into the flags field and never cleared. After querying a frame with
     * alpha, hasAlpha stays set even when a frame without alpha is later current. The cast assumes
     * a BufferedImage frame.
     */
    private int computeFlags() {
        BufferedImage bi = (BufferedImage) getFrame().getImage();
        ColorModel cm = bi.getColorModel();

        int colorSpaceType = getColorSpaceType(cm);
        // YCCK and other color spaces add no color-space bit.
        if (colorSpaceType == ColorSpace.TYPE_RGB) {
            flags |= ImageFlags.colorSpaceRgb;
        } else if (colorSpaceType == ColorSpace.TYPE_CMYK) {
            flags |= ImageFlags.colorSpaceCmyk;
        } else if (colorSpaceType == ColorSpace.TYPE_GRAY) {
            flags |= ImageFlags.colorSpaceGray;
        } else if (colorSpaceType == ColorSpace.TYPE_YCbCr) {
            flags |= ImageFlags.colorSpaceYcbcr;
        }
        if (cm.hasAlpha()) {
            flags |= ImageFlags.hasAlpha;
        }

        // BMP never gets hasRealDpi from here, though setResolution can still set it; other
        // formats get it when either stored DPI is positive.
        if (!getFormat().equals(ImageFormat.getBmp()) && (this.getFrame().getDpiX() > 0 || this.getFrame().getDpiY() > 0)) {
            flags |= ImageFlags.hasRealDpi;
        }
        if (getFormat().equals(ImageFormat.getJpeg())) {
            // JPEG is partially scalable
            flags |= ImageFlags.partiallyScalable;
        }

        return flags;
    }

    /**
     * Always returns a single element, taken from the current frame's metadata.
     */
    public ByteHasher[] getFrameDimensions() {
        return new ByteHasher[]
        {
            getFrame().getMetadata().getValue()
        };
    }

    public int getHeight() {
        return getFrame().getImage().getHeight(null);
    }

    public float getHorizontalResolution() {
        // Stored values of 1 or less mean unknown and give the default DPI. For example, 0 or 1
        // give the default, while 1.5 stays 1.5.
        if (getFrame().getDpiX() <= 1) {
            return FontMath.defaultDpi();
        }
        return getFrame().getDpiX();
    }

    /**
    * Returns image palette.
    * 
    * For an indexed color model the palette is built from
    * the color model, otherwise a default palette is returned.
    * Only raster images are supported.
    */
    public Palette getPalette() {
        if (!(getFrame().getImage() instanceof BufferedImage)) {
            throw new NotImplementedException("Only raster formats are supported");
        }
        BufferedImage image = (BufferedImage) getFrame().getImage();
        ColorModel cm = image.getColorModel();
        if (cm instanceof IndexColorModel) {
            return buildPalette((IndexColorModel)cm);
        } else if (getPixelFormat() == 198659) {
            return Palette.create(256);
        } else {
            return Palette.createDefault();
        }
    }
    
    /**
    * Creates a palette from the given color model.
    */
    private Palette buildPalette(IndexColorModel cm) {
        // PNG images with pixel format 196865 get flags 0. Otherwise bit 1 needs alpha plus the
        // translucency bit, bit 2 marks 196865, and bit 4 marks every format except 196865 and
        // 197634. An opaque 198659 image gets 4, and a non-PNG 196865 image without alpha gets 2.
        // This local flags shadows the field.
        int pixelType = getPixelFormat();
        if (pixelType == 196865 && ImageFormat.getPng().equals(getFrame().getFormat())) {
            return Palette.create(0, readPaletteEntries(cm));
        }
        int flags = 0;
        if (cm.hasAlpha() && ImageBase.hasTranslucency(pixelType)) {
            flags |= 1;
        }
        if (pixelType == 196865) {
            flags |= 2;
        }
        if (pixelType != 196865 && pixelType != 197634) {
            flags |= 4;
        }
        return Palette.create(flags, readPaletteEntries(cm));
    }
    
    private Color2[] readPaletteEntries(IndexColorModel cm) {
        // One entry per color-map slot, in index order, including alpha from getRGB.
        Color2[] entries = ArrayUtil.<Color2>newArray(Color2.class, cm.getMapSize());
        for (int i = 0; i < entries.length; i++) {
            entries[i] = Color2.fromRgb(cm.getRGB(i));
        }
        return entries;
    }
    
    public void setPalette(Palette palette) {
        if (!(getFrame().getImage() instanceof BufferedImage)) {
            throw new NotImplementedException("Only raster formats are supported");
        }
        BufferedImage image = (BufferedImage) getFrame().getImage();
        ColorModel cm = image.getColorModel();
        // Non-indexed raster images ignore the palette without error.
        if (cm instanceof IndexColorModel) {
            writePalette(palette, image, (IndexColorModel)cm);
        }
    }
    
    /**
     * Builds a new color map from the palette and redraws the frame with it. An alpha component is
     * added only when some entry is fully transparent and the old model has none.
     */
    private void writePalette(Palette palette, BufferedImage image, IndexColorModel cm) {
        boolean hasAlpha = hasTransparentEntry(palette);
        int componentsCount = cm.getNumComponents();
        if (componentsCount < 4 && hasAlpha) {
            ++componentsCount;
        }
        // When the palette is shorter than the map, entries repeat cyclically: with 16 slots and 4
        // entries, slot 5 takes entry 1. An empty palette makes the modulo divide by zero once the
        // map has slots.
        int mapSize = Math.max(cm.getMapSize(), palette.getEntries().length);
        byte[] colorComponents = new byte[mapSize * componentsCount];
        for (int i = 0; i < mapSize; i++) {
            Color2 color = palette.getEntries()[i % (palette.getEntries().length)];
            colorComponents[i * componentsCount] = (byte) color.getRed();
            colorComponents[i * componentsCount + 1] = (byte) color.getGreen();
            colorComponents[i * componentsCount + 2] = (byte) color.getBlue();
            if (componentsCount > 3) {
                colorComponents[i * componentsCount + 3] = (byte) color.getAlpha();
            }
        }
        // The new model has only as many entries as the palette. Four bytes per entry are used
        // exactly when hasAlpha || cm.hasAlpha() is true, so the byte layout matches what the
        // IndexColorModel constructor reads.
        replaceImage(image, new IndexColorModel(cm.getPixelSize(), palette.getEntries().length, colorComponents, 0, hasAlpha || cm.hasAlpha()));
    }
    
    private void replaceImage(BufferedImage image, IndexColorModel cm) {
        // The BufferedImage constructor taking an IndexColorModel accepts only TYPE_BYTE_BINARY or
        // TYPE_BYTE_INDEXED, so only pixel formats 198659, 196865 and 197634 get through here.
        BufferedImage newImage = new BufferedImage(image.getWidth(null), image.getHeight(null), 
                ImageBase.fromNativeFormat(getPixelFormat()), cm);
        // Create and draw the resulting image.
        Graphics2D gr = newImage.createGraphics();
        // The old image is drawn by color, so each pixel is matched against the new palette rather
        // than keeping its index.
        gr.drawImage(image, 0, 0, null);
        gr.dispose();
        getFrame().setImage(newImage);
    }
    
    private boolean hasTransparentEntry(Palette palette) {
        Color2[] entries = palette.getEntries();
        for (Color2 entry : entries) {
            // Only fully transparent entries count; alpha values from 1 to 254 do not, and an
            // empty palette gives false.
            if (entry.getAlpha() == 0) {
                return true;
            }
        }
        return false;
    }
    
    public LayoutSize getSize() {
        return new LayoutSize(getWidth(), getHeight());
    }
    
    protected abstract java.awt.Image[] getPages(java.awt.Image[] images);

    /**
     * getPixelFormat returns this unchanged, so its codes must be among those used by
     * toNativeFormat and fromNativeFormat.
     */
    protected abstract int getStoredPixelType();
    
    // maps a BufferedImage type to a native pixel format
    protected static int toNativeFormat(int type, int bpp) {
        // TYPE_BYTE_BINARY is split by bits per pixel: 1 gives 196865, 8 gives 198659, and
        // anything else gives 197634. Unlisted types give 0.
        switch (type) {
            case BufferedImage.TYPE_BYTE_BINARY: {
                if (bpp == 1) {
                    return 196865;
                } else if (bpp == 8) {
                    return 198659;
                } else {
                    return 197634;
                }
            }
            case BufferedImage.TYPE_INT_RGB: return 139273;
            case BufferedImage.TYPE_INT_ARGB:
            case BufferedImage.TYPE_4BYTE_ABGR: return 2498570;
            case BufferedImage.TYPE_INT_ARGB_PRE:
            case BufferedImage.TYPE_4BYTE_ABGR_PRE: return 925707;
            case BufferedImage.TYPE_3BYTE_BGR: return 137224;
            case BufferedImage.TYPE_USHORT_565_RGB: return 135174;
            case BufferedImage.TYPE_USHORT_555_RGB: return 135173;
            case BufferedImage.TYPE_BYTE_GRAY:
            case BufferedImage.TYPE_BYTE_INDEXED: return 198659;
            case BufferedImage.TYPE_USHORT_GRAY: return 1052676;
            default: return 0;
        }
    }
    
    // maps a native pixel format to a BufferedImage type
    public static int fromNativeFormat(int gdinativeFormat) {
        // Not a full inverse: 0 and any unknown code give TYPE_INT_ARGB. TYPE_INT_ARGB goes out as
        // 2498570 and comes back as TYPE_4BYTE_ABGR, and TYPE_BYTE_GRAY comes back as
        // TYPE_BYTE_INDEXED.
        switch (gdinativeFormat) {
            case 198659: return BufferedImage.TYPE_BYTE_INDEXED;
            case 2498570: return BufferedImage.TYPE_4BYTE_ABGR;
            case 925707: return BufferedImage.TYPE_4BYTE_ABGR_PRE;
            case 137224: return BufferedImage.TYPE_3BYTE_BGR;
            case 1052676: return BufferedImage.TYPE_USHORT_GRAY;
            case 196865: 
            case 197634: return BufferedImage.TYPE_BYTE_BINARY;
            case 139273: return BufferedImage.TYPE_INT_RGB;
            case 135174: return BufferedImage.TYPE_USHORT_565_RGB;
            case 135173: return BufferedImage.TYPE_USHORT_555_RGB;
            default: return BufferedImage.TYPE_INT_ARGB;
        }
    }
    
    public int getPixelFormat() {
        return getStoredPixelType();
    }

    public int[] getPropertyIds() {
        throw new NotImplementedException();
    }

    public PropertyItem[] getPropertyItems() {
        throw new NotImplementedException();
    }
    
    public ImageFormat getFormat() {
        return getFrame().getFormat();
    }

    public Size getFrameSize() {
        return new Size(getWidth(), getHeight());
    }
    
    public float getVerticalResolution() {
        if (getFrame().getDpiY()<= 1) {
            return FontMath.defaultDpi();
        }
        return getFrame().getDpiY();
    }

    public int getWidth() {
        return getFrame().getImage().getWidth(null);
    }

    public interface AbortCheck {
        boolean isCancelled();
    }
    
    public ImageBase resize(int width, int height, AbortCheck abortCheck, ResizeOptions options) {
        // Negative sizes, or a positive width with zero height, throw OutOfMemoryException.
        if (width < 0 || height < 0 || width > 0 && height == 0) {
            throw new OutOfMemoryException();
        }
        java.awt.Image image = getFrame().getImage()
             .getScaledInstance(width, height, java.awt.Image.SCALE_DEFAULT);
        // The scaled image keeps this image's format and stored pixel type.
        return wrap(image, getFormat(), getStoredPixelType());
    }
    
    static ImageBase wrap(java.awt.Image image, ImageFormat format, int pixelFormat) {
        // A BufferedImage is wrapped as is, and pixelFormat is used only to pick the buffer type
        // for other images.
        if (image instanceof BufferedImage) {
            return new Bitmap(image, format);
        }
        java.awt.image.BufferedImage buff = ImageFactory.createBufferedImage(image.getWidth(null), image.getHeight(null), pixelFormat);
        Graphics2D gr = buff.createGraphics();
        // Drawing copies the pixels into the new buffer so the Bitmap always holds a raster image.
        gr.drawImage(image, 0, 0, null);
        gr.dispose();

        return new Bitmap(buff, format);
    }

    /**
     * Reads the whole stream into memory in 10240-byte chunks until read returns a negative value.
     * The source is left open at its end, and the returned ImageIO stream reads from the in-memory
     * copy.
     */
    public static ImageInputStream toInputStream(InputStream inStream) throws IOException {
        // Transform inStream to byte array

        ByteArrayOutputStream tmpBytesOutStream = new ByteArrayOutputStream();
        byte[] buff = new byte[10240];
        int r = 0;
        while ((r = inStream.read(buff)) >= 0) {
           tmpBytesOutStream.write(buff, 0 , r);
        }
        tmpBytesOutStream.close();

        byte[] streamBuff = tmpBytesOutStream.toByteArray();
        tmpBytesOutStream = null;
        return ImageIO.createImageInputStream(new ByteArrayInputStream(streamBuff));
    }

    /**
     * Same full in-memory copy in the other direction, giving a ByteArrayInputStream; the source
     * stream is not closed.
     */
    public static InputStream toImageInputStream(ImageInputStream inStream) throws IOException {
        // Transform inStream to byte array

        ByteArrayOutputStream tmpBytesOutStream = new ByteArrayOutputStream();
        byte[] buff = new byte[10240];
        int r = 0;
        while ((r = inStream.read(buff)) >= 0) {
           tmpBytesOutStream.write(buff, 0 , r);
        }
        tmpBytesOutStream.close();

        byte[] streamBuff = tmpBytesOutStream.toByteArray();
        tmpBytesOutStream = null;
        return new ByteArrayInputStream(streamBuff);
    }    
    
    private void checkFormat(Compression dimensionID) {
        for (Compression codec : getSupportedCodecs()) {
            // The first supported codec whose value matches ends the check; no match throws
            // ExternalException.
            if (ByteHasher.matches(dimensionID.getValue(), codec.getValue())) {
                return;
            }
        }
        throw new ExternalException("A generic error occurred in GDI+.");
    }

    /**
     * GIF accepts only the GIF kind, so getFrameCount(Compression.defaultKind()) on a GIF throws.
     * Icons accept all three kinds, and every other format accepts only the default kind.
     */
    private Compression[] getSupportedCodecs() {
        ImageFormat format = getFormat();
        if (format.equals(ImageFormat.getTiff())) {
            return new Compression [] {Compression.defaultKind()};
        } else if (format.equals(ImageFormat.getGif())) {
            return new Compression [] {Compression.gifKind()};
        } else if (format.equals(ImageFormat.getIcon())) {
            return new Compression [] {Compression.defaultKind(), Compression.gifKind(), Compression.iconKind()};
        }
        return new Compression [] {Compression.defaultKind()};
    }

    // set when saving is deferred so that further frames can be added
    protected boolean deferred = false;

    // encoder session object
    private EncoderSession encoder = null;

    // The output stream associated with the encoder
    private ImageOutputStream pendingStream = null;

    // The output stream associated with this instance
    private ByteStream outputStream = null;
    /**
     * Filled by computeFlags and setResolution using |= only, so bits gathered from earlier frames
     * or calls stay set for the object's lifetime.
     */
    protected int flags = 0;
}
