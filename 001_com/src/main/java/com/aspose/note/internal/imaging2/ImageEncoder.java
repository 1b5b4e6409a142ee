/*
 * Encodes bitmaps as TIFF frames through an ImageBase. initialize converts the first image to the
 * requested color mode, builds the encoder parameters and saves it to the stream; encodeFrame adds
 * later images; flush finishes. The three calls share colorMode, ownedSource and filterChain, so
 * initialize must run first and flush last. encodeFrame and flush each replace slot 0 of
 * filterChain with a param that keeps the old id and carries a new value. A bitmap created by
 * conversion is owned and disposed here, but the caller's own bitmap is not.
 */
package com.aspose.note.internal.imaging2;

import com.aspose.note.internal.imaging.Encoder;
import com.aspose.note.internal.imaging.EncoderParam;
import com.aspose.note.internal.imaging.EncoderParams;
import com.aspose.note.internal.imaging.ImageCodecInfo;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.imaging.BilevelConverter;
import com.aspose.note.internal.imaging.CodecRegistry;
import com.aspose.note.internal.convert.DeepCloneable;
import com.aspose.note.internal.convert.TraceLogger;
import com.aspose.note.internal.font3.Bitmap;
import com.aspose.note.internal.font3.ImageBase;
import com.aspose.note.system.collections.Hashtable;
import com.aspose.note.system.drawing.ImageFormat;

/**
 * Writes a sequence of images to one stream as a multi-frame TIFF
 * using a single compression.
 */
public class ImageEncoder implements DeepCloneable {

    private int colorMode;
    private boolean disposed = false;
    private ImageBase ownedSource;

    private EncoderParams filterChain;
    private boolean ownsSource;

    /**
     * Maps a color mode to the value sent with Encoder.COMPRESSION; for example, mode 2 maps to 5
     * and mode 5 maps to 2.
     */
    private static final Hashtable codecIds = new Hashtable();

    static {
        codecIds.addItem(1, 6);
        codecIds.addItem(2, 5);
        codecIds.addItem(5, 2);
        codecIds.addItem(3, 3);
        codecIds.addItem(4, 4);
    }

    @Override
    public void dispose() {
        disposeCore(true);
        TraceLogger.log(this);
    }

    /**
     * Repeat calls do nothing once disposed is set. ownedSource is released only when it is a
     * converted copy, so the caller's bitmap survives.
     */
    protected void disposeCore(boolean disposing) {
        if (disposed) {
            return;
        }
        if (ownsSource && ownedSource != null) {
            ownedSource.dispose();
            ownedSource = null;
        }
        disposed = true;
    }

    public void initialize(Bitmap image, ByteStream stream, int codevInt, boolean isCompressed) {
        colorMode = codevInt;
        ownedSource = convertColorSpace(image, codevInt);
        ImageCodecInfo codec = CodecRegistry.findCodec(ImageFormat.getTiff());
        filterChain = buildFilterChain(codevInt, isCompressed);
        ownedSource.saveToStream(stream, codec, filterChain);
        // Compared by reference: conversion returns the same instance when no dithering happened,
        // and in that case the encoder does not own it.
        ownsSource = ownedSource != image;
    }

    /**
     * Must be called after call to initialize.
     */
    public void encodeFrame(ImageWrapper image) {
        // Each frame gets the same color conversion as the first image before it is added.
        Bitmap frame = convertColorSpace(image.getNativeImage(), colorMode);
        filterChain.getParams()[0] = new EncoderParam(filterChain.getParams()[0].getId(), 23);
        ownedSource.applyParamsFrom(frame, filterChain);
    }

    /**
     * Must be called after all frames are added.
     */
    public void flush() {
        filterChain.getParams()[0] = new EncoderParam(filterChain.getParams()[0].getId(), 20);
        ownedSource.applyEncoderParams(filterChain);
    }

    /**
     * Modes 2, 3 and 4 dither to a bilevel bitmap unless the pixel format already equals 196865.
     * Any other mode returns the input instance unchanged.
     */
    private static Bitmap convertColorSpace(Bitmap image, int colorMode) {
        switch (colorMode) {
            case 2:
            case 3:
            case 4:
            {
                if (image.getPixelFormat() != 196865) {
                    image = new BilevelConverter().dither(image);
                }

                break;
            }
            default: {
                break;
            }
        }

        return image;
    }


    /**
     * When compression is requested, the chain holds SAVE_FLAG 18 in slot 0 and the compression
     * param in slot 1. Otherwise the compression param sits in slot 0.
     */
    private static EncoderParams buildFilterChain(int codevInt, boolean isCompressed) {
        EncoderParam codec = new EncoderParam(Encoder.COMPRESSION, mapCodec(codevInt));
        EncoderParams result;
        if (isCompressed) {
            result = new EncoderParams(2);
            result.getParams()[0] = new EncoderParam(Encoder.SAVE_FLAG, 18);
            result.getParams()[1] = codec;
        } else {
            result = new EncoderParams();
            result.getParams()[0] = codec;
        }

        return result;
    }

    private static int mapCodec(int v) {
        return (int) codecIds.get_Item(v);
    }
}
