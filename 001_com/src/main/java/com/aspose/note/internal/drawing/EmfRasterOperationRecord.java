package com.aspose.note.internal.drawing;

final class EmfRasterOperationRecord extends IntValueRecord
{
	EmfRasterOperationRecord() { }

	EmfRasterOperationRecord(int value)
	{
		this.value = value;
	}
	
    /** Gets the metafile record type. */
	@Override  
    public int getType() { return 0x0014; }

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
		// The raster operation goes to the target unchanged, with no range check, before the base
		// render runs.
		target.setRop2(value);
		super.render(target, context, level);
	}
}
