package com.aspose.note.internal.drawing;

import java.awt.Rectangle;
import java.nio.charset.Charset;

/**
 Builds picture data from the records written to it.
*/
public final class ImageRecordBuilder extends RecordStream {
	/**
	 Creates a new builder instance.
	 @param rectangle The rectangle, in which the image will be rendered.
	 @param wmfMapMode The mapping mode.
	 @param format Determines the charset used for encoding strings.
	 @param options The render options.
	*/
	ImageRecordBuilder(Rectangle rectangle, short wmfMapMode, Charset format, RenderOptions options) {
		super(new PictureReader(rectangle, format, wmfMapMode), options);
	}

	/**
	 Builds the Metafile.

	 @return The picture data for the built Metafile.
	*/
    public PictureData build() {
        PictureReader reader = (PictureReader) sink;
        // The reader is detached from this stream before it is finished, so records written after
        // build no longer reach it.
        sink = null;
        reader.finish();
        return reader.getPictureData();
    }
}
