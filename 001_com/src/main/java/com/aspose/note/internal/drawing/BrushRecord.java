package com.aspose.note.internal.drawing;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.font3.SolidBrush;
import com.aspose.note.internal.font3.TransformablePaint;
import com.aspose.note.internal.geometry3.ColorBrush;
import java.awt.Color;
import java.io.IOException;

/** Represents metafile indexed brush. */
final public class BrushRecord extends Record
{
	LogBrush styleData;
	/**
	 * Background color. Only fromPaint sets it, for a ColorBrush; otherwise it stays null. It is
	 * not part of the data that write() emits.
	 */
	private Color color = null;

    /** Initializes a new instance of the BrushRecord class. */
	BrushRecord() { }

    /** 
     * Initializes a new instance of the BrushRecord class.
     * 
     * @param styleData  Logical brush style data
     */
	public BrushRecord(LogBrush styleData)
	{
		this.styleData = styleData;
	}

    /** 
     *  Initializes a new instance of the BrushRecord class.
     *  
     * @param style  The brush style.
     * @param color  The brush color.
     * @param hatchStyle  The brush hatch style.
     */
	public BrushRecord(int style, Color color, int hatchStyle)
	{
		// LogBrush takes hatch first, then color, then style.
		this.styleData = new LogBrush(hatchStyle, color, style);
	}

    /** 
     *  Creates a BrushRecord from the specified paint.
     *  
     *  @param brush The paint to convert.
     *  @return An instance of the BrushRecord class.
     */
	public static BrushRecord fromPaint(TransformablePaint brush)
	{
		// These defaults (style 0, black, hatch 0) are kept for any paint that is neither a
		// ColorBrush nor a SolidBrush, including null.
		int style = 0;
		Color color = Color.BLACK;
		int hatch = 0;

		if (brush instanceof ColorBrush)
		{
			// A ColorBrush maps to style 2.
			style = 2;

            ColorBrush sb = (ColorBrush)brush;

            // Hatch styles above 6 are not carried over, and hatch stays 0.
            if (sb.getHatchStyle() <= 6)
            {
                hatch = sb.getHatchStyle();
            }

            color = Color2.toAwtColor(sb.getForegroundColor());
        }
        else if (brush instanceof SolidBrush)
        {
            color = Color2.toAwtColor(((SolidBrush) brush).getColor());
        }

        BrushRecord rec = new BrushRecord(style, color, hatch);
        // The background color is kept only on this record, outside the LogBrush that read() and
        // write() handle.
        if (brush instanceof ColorBrush)
        {
            rec.color = Color2.toAwtColor(((ColorBrush) brush).getBackgroundColor());
        }

        return rec;
    }

    /** 
     * Creates a pen record with the color of the current brush.
     * 
     * @return A WMF pen that corresponds to the current brush.
     */
	public PenRecord toPen()
	{
		// The pen takes only the brush color. Style and hatch are dropped.
		return new PenRecord(styleData.color);
	}

    /** 
     * Reads the metafile record data from the specified array of bytes.
     * 
     * @param data  The byte array with metafile data to read. 
     */
	@Override 
	public void read(byte[] data, int start, int recordSize) throws MetafileException, IOException 
	{
		styleData = new LogBrush();
		styleData.read(data, start);
	}

    /** Gets the METAFILE record type. */
	@Override 
	public int getType() { return 0x02FC; }

    /** 
     * Returns the size of the metafile record as number of bytes.
     * 
     * @return The size of the metafile record as number of bytes.
     */
	@Override 
	public int getSize() { return styleData.getSize(); }

    /** 
     * Writes the metafile record data to the specified array of bytes.
     * 
     * @param data  The byte array to which metafile data is written.
     * @return  The offset after the written data.
     */
	@Override 
	public int write(byte[] data, int start)
	{
		return styleData.write(data, start);
	}

    /** 
     * Renders the metafile.
     * 
     * @param target  The metafile.
     * @param context  The rendering context.
     * @param level  The level from which the rendering is done.
     */
	@Override 
	public void render(RenderTarget target, RenderContext context, int level) throws MetafileException
	{
		// Each render adds a new brush, created from the style data, to the target.
		target.addBrush(styleData.createBrush());
		super.render(target, context, level);
	}

	/**
	 * Gets the background color of the brush, if it was created from a hatch brush.
	 * @return The background color of the brush, or null.
	 */
	public Color getColor() {
		return color;
	}
}
