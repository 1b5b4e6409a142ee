package com.aspose.note.internal.drawing;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;

/**
 * Record that fills an arc shape and, when the render target has a pen, draws its outline.
 */
public final class ArcRecord extends ArcShapeRecord
{
	/**
	 * Initializes a new instance of the ArcRecord class.
	 * @param bounds The bounding rectangle.
	 * @param start The start point.
	 * @param end The end point.
	 */
	public ArcRecord(Rectangle bounds, Point start, Point end)
	{
		super (bounds, start, end);
	}
	
	/**
	 * Initializes a new instance of the ArcRecord class.
	 */
    public ArcRecord()
	{
	}
    
	@Override 
    public int getType() { return 0x0830; }

	@Override 
    public void render(RenderTarget target, RenderContext context, int level) throws MetafileException
    {
        // The same arc is both filled and outlined, so both use the arc direction held in the
        // target's current state.
        Arc2D.Float arc = this.createArc (target.state.arcDirection, 1);
        
        target.fillShape(arc);
    	// The fill always happens. The outline is added only when a pen is selected.
    	if (target.hasPen())
            target.drawShape(arc);
        	
        super.render(target, context, level);
    }
}
