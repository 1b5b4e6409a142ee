package com.aspose.note.internal.drawing;

import java.io.IOException;

/** 
 * Record that adds its region object to the render target.
 */
final public class CreateRegionRecord extends Record
{
    /** Gets the region held by this record. */
	WmfRegion region;
    
    /** Initializes a new instance of the CreateRegionRecord class. */
	CreateRegionRecord() { }

    /** 
     * Initializes a new instance of the CreateRegionRecord class.
     * 
     * @param region  The region held by this record.
     */
    public CreateRegionRecord(WmfRegion region)
    {
        this.region = region;
    }

    /** 
     * Reads the metafile record data from the specified array of bytes.
     * 
     * @param data  The byte array with metafile data to read. 
     */
	@Override 
    public void read(byte[] data, int start, int recordSize) throws MetafileException, IOException
	{
		// Each read replaces the region; the region itself determines how far it reads.
		region = new WmfRegion();

		int di = start + region.read(data, start);
    }

    /** Gets the METAFILE record type. */
	@Override 
    public int getType() { return 0x06FF; }

    /** 
     * Returns the size of the metafile record as number of bytes.
     * 
     * @return The size of the metafile record as number of bytes.
     */
	@Override 
    public int getSize() { return region.getSize(); }

    /** 
     * Writes the metafile record data to the specified array of bytes.
     * 
     * @param data  The byte array to which metafile data is written.
     * @return  The offset after the written data.
     */
	@Override 
    public int write(byte[] data, int start)
    {
		// getSize and write both need a region, so a record made with the no-argument constructor
		// must be read first.
		return region.write(data, start);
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
        // The cast selects the Object overload of addObject. The region joins the object table
        // before the base render.
        target.addObject((Object) region);
        super.render(target, context, level);
    }
}
