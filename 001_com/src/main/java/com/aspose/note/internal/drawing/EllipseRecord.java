package com.aspose.note.internal.drawing;

import java.awt.Rectangle;

/**
 * Draws the ellipse inside a rectangle with the current pen and fills it with the current brush.
 */
public final class EllipseRecord extends RectangleRecord {
    EllipseRecord() {
    }

    public EllipseRecord(Rectangle bounds) {
        super(bounds);
    }

    @Override
    public int getType() {
        return 0x0418;
    }

    @Override
    public void render(RenderTarget target, RenderContext context, int level) throws MetafileException {
        // The ellipse uses the inherited bounds. It is filled before the outline, so the pen draws
        // over the filled area.
        java.awt.geom.Ellipse2D.Float ellipse = new java.awt.geom.Ellipse2D.Float(bounds.x, bounds.y, bounds.width, bounds.height);
        target.fillShape(ellipse);
        if (target.hasPen()) {
            target.drawShape(ellipse);
        }
        super.render(target, context, level);
    }
}
