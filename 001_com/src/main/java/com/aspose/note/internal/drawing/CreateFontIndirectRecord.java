package com.aspose.note.internal.drawing;

import java.io.IOException;

/**
 * Record that adds a font built from its logical font data to the render target.
 */
final public class CreateFontIndirectRecord extends Record
{
    /** Gets the logical font data. */
    LogFont data;
    /** When set, these bytes are written instead of the logical font data. */
    byte[] rawBytes;

    /** Initializes a new instance of the CreateFontIndirectRecord class. */
	public CreateFontIndirectRecord() { }

    /** 
     * Initializes a new instance of the CreateFontIndirectRecord class.
     * 
     * @param logFont  The logical font data. 
     */
    public CreateFontIndirectRecord(LogFont logFont)
    {
        // rawBytes stays null, so size and output come from the logical font.
        data = logFont;
    }

    /** 
     * Reads the metafile record data from the specified array of bytes.
     * 
     * @param data  The byte array with metafile data to read. 
     **/
	@Override 
    public void read(byte[] data, int start, int recordSize) throws MetafileException, IOException
	{
        // A fresh LogFont replaces any earlier one; rawBytes is left as it is, so if set it still
        // decides size and output.
        this.data = new LogFont();
		this.data.read(data, start);
    }

    /** Gets the METAFILE record type. */
	@Override 
    public int getType() { return 0x02FB; }

    /** 
     * Returns the size of the metafile record as number of bytes.
     * 
     * @return The size of the metafile record as number of bytes.
     */
	@Override 
    public int getSize() {
    	// rawBytes wins in both getSize and write, which keeps the size and the written bytes
    	// consistent.
    	if (rawBytes != null)
    		return rawBytes.length;

    	// Requires data when rawBytes is null.
    	return data.getSize();
    }

    /** 
     * Writes the metafile record data to the specified array of bytes.
     * 
     * @param data  The byte array to which metafile data is written.
     * @return  The offset after the written data.
     */
	@Override 
    public int write(byte[] data, int start)
    {
    	if (rawBytes != null) {
    		System.arraycopy(rawBytes, 0, data, start, rawBytes.length);
    		return start + rawBytes.length;
    	}
            
        return this.data.write(data, start);
    }

    /** 
     *  Renders the metafile.
     *  
     * @param target  The metafile.
     * @param context  The rendering context.
     * @param level  The level from which the rendering is done.
     */
	@Override 
    public void render(RenderTarget target, RenderContext context, int level) throws MetafileException
    {
        // The font joins the target before the base render runs.
        WmfFont font = new WmfFont(target, data);
        target.addFont(font);
        super.render(target, context, level);
    }
}
