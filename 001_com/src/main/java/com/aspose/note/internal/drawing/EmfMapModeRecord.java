package com.aspose.note.internal.drawing;

/**
 * Record whose value is passed to the render target as the map mode.
 */
final class EmfMapModeRecord extends IntValueRecord
{
    /** Gets the metafile record type. */
	@Override 
    public int getType() { return 0x0011; }

    /** 
     * Renders the metafile.
     * 
     * @param target  The metafile.
     * @param context  The rendering context.
     * @param level The level from which the rendering is done.
     */
	@Override 
    public void render(RenderTarget target, RenderContext context, int level) throws MetafileException
    {
        // The value goes to the target unchanged and unchecked, before the base class render runs.
        target.setMapMode(value);
        super.render(target, context, level);
    }
}
