package com.aspose.note.internal.font3;

import com.aspose.note.internal.geometry3.ColorBrush;
import com.aspose.note.internal.geometry3.GradientBrush;
import com.aspose.note.internal.geometry3.Matrix;
import com.aspose.note.internal.geometry3.Painter;
import com.aspose.note.internal.geometry3.PathData;
import com.aspose.note.internal.geometry3.PathShape;
import com.aspose.note.internal.geometry3.ShapeBrush;
import com.aspose.note.internal.geometry3.Underline;
import com.aspose.note.internal.Holder;
import com.aspose.note.internal.paths.MatrixUtil;
import com.aspose.note.internal.paths.MutablePath;
import com.aspose.note.internal.paths.ShapeConverter;
import com.aspose.note.internal.units.UnitConverter;
import com.aspose.note.system.exceptions.ArgumentNullException;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.util.ArrayList;
import java.util.List;

class GraphicsContext extends Renderer {
	Graphics2D graphics;
	private int alignment = 0;
	private Integer alignment2 = 3;
	private Integer interpolationHint = 3;
	private Integer alphaInterpolation = 0;
	private int quality = 4;
	private int alignment3;
	ImageBase image;
	Matrix transform;
	private int quality2 = 1;
	private float scale = 1f;
	private GraphicsContext.GraphicsState state;

	class TextLine {
		List<GraphicsContext.TextRun> runs = new ArrayList<>();
		List<Float> tabWidths = new ArrayList<>();
		GraphicsContext.TextRun currentRun = null;
		float width = 0.0F;

		@Override
		public String toString() {
			String result = "line: width=" + width + " tabs widthes: ";
			for (int i = 0; i < tabWidths.size(); i++) {
				result = result + i + "-" + tabWidths.get(i) + " ";
			}
			return result;
		}
	}

	class TextRun {
		float x = 0.0F;
		float y = 0.0F;
		float width = 0.0F;
		float height = 0.0F;
		String text = "";
		int position = 0;
		boolean tabbed = false;
		boolean positioned = false;

		public void setLocation(float x, float y) {
			this.x = x;
			this.y = y;
			positioned = true;
		}

		@Override
		public String toString() {
			return "(" + x + ", " + y + ", " + width + ", " + height + "), pos=" + position + ", text=[" + text
					+ "], tabbed=" + tabbed;
		}
	}

    private static final class GraphicsState {
        Region source;
        Region target;
        Matrix matrix;
        int index;
        float scale;

        public GraphicsState(Renderer renderer) {
            this(new Region(), new Region(), renderer);
        }

        public GraphicsState(Region e1, Region e2, Renderer renderer) {
            this(new Region(), new Region(), renderer.currentMatrix(), renderer.getResolution(), renderer.getScale());
        }

        public GraphicsState(Region source, Region target, Matrix matrix, int index, float scale) {
            this.source = source;
            this.target = target;
            this.update(matrix, index, scale);
        }

        public void update(Matrix matrix, int index, float scale) {
            this.matrix = matrix;
            this.index = index;
            this.scale = scale;
        }

        public Region getTarget() {
            return target;
        }

        public AffineTransform createTransform() {
            return UnitConverter.createPageTransform(matrix.getTransform(), index, scale);
        }

        public Matrix getMatrix() {
            return matrix;
        }

        public int getIndex() {
            return index;
        }

        public float getScale() {
            return scale;
        }

        public Region getSource() {
            return source;
        }

        /**
         * Regions and matrix are copied so later changes to this state do not reach the copy.
         */
        public GraphicsState copy() {
            return new GraphicsState(source.copy(), target.copy(), matrix.copy(), index, scale);
        }
    }
	Rectangle clipBounds;
	private IntPoint origin = new IntPoint(0, 0);
	private Painter clipUpdater = null;

	static int maxDimension = 999999;

	/**
	 * Indexed, read-only pixel formats are rejected because drawing needs a Graphics2D from the
	 * active frame.
	 */
	public GraphicsContext(ImageBase image) {
		if (image == null) {
			throw new ArgumentNullException("Value of 'image' cannot be null");
		}
		if (ImageBase.isReadOnly(image.getPixelFormat())) {
			throw new RuntimeException("Cannot create graphic object from indexed image format");
		}
		this.graphics = (Graphics2D)image.getFrames().getActiveFrame().getNativeImage().getGraphics();
		this.image = image;
		setTransform4(new Matrix());
		getGraphics2().setRenderingHint(RenderingHints.KEY_COLOR_RENDERING,
				RenderingHints.VALUE_COLOR_RENDER_QUALITY);
		setInterpolation(3);
		setTextAntialias(0);
		// The clip bounds start as the full image.
		clipBounds = new Rectangle(this.image.getWidth3(), this.image.getHeight2());
		// The state records the renderer's matrix, resolution and scale as they are at the end of
		// construction.
		state = new GraphicsState(this);
	}
	private Matrix currentTransform() {
		return transform;
	}

	private void setTransform4(Matrix value) {
		transform = value;
	}

	/**
	 * Converts a device width into a width in the transform's own units by dividing by the
	 * transform's scale. For example, a uniform scale of 2 turns a width of 1 into 0.5.
	 */
	private float computeScale(AffineTransform transform, float width) {
		double scale = 0.0;
		// A transform that scales the axes differently or is non-affine-simple uses the geometric
		// mean, the square root of the determinant. For example, scales 2 and 8 give 4. Otherwise
		// the largest singular value of the 2x2 part is used. For example, a=d=2, b=c=0 gives
		// x=z=4 and y=0, so svMax=sqrt(8/2)=2.
		if ((transform.getType() & (AffineTransform.TYPE_GENERAL_SCALE | AffineTransform.TYPE_GENERAL_TRANSFORM)) != 0) {
			scale = Math.sqrt(transform.getDeterminant());
		} else {
			double a = transform.getScaleX();
			double b = transform.getShearX();
			double c = transform.getShearY();
			double d = transform.getScaleY();
			double x = a * a + c * c;
			double y = 2 * (a * b + c * d);
			double z = b * b + d * d;
			double svMax = Math.sqrt((x + z + Math.sqrt(y * y + (x - z) * (x - z))) / 2);
			scale = svMax;

		}
		return (float)(width / scale);
	}

	@Override
	public Graphics2D getGraphics2() {
		return graphics;
	}

	private void drawShape(Pen pen, Shape shape) {
		if (pen != null) {
			Underline[] ends = pen.getCustomCaps();
			if (ends[0] != null || ends[1] != null) {
				PathData pathData = new PathData(ShapeConverter.toPath(shape));
				PathShape pathShape = new PathShape(pathData.getPoints(), pathData.getPointTypes());
				drawPath(pen, pathShape);
				return;
			}
		}
		drawWithPen(pen, shape, null, false);
	}


	private void drawShapeClipped(Pen pen, Shape shapeToStroke, Shape shapeToClip) {
		drawWithPen(pen, shapeToStroke, shapeToClip, false);
	}

	/**
	 * Has an effect only for auto-width pens. The pen's own transform is applied before the saved
	 * graphics transform. Callers must restore the pen width afterwards.
	 */
	private void adjustStrokeTransform(Pen pen, AffineTransform savedMatrix, AffineTransform targetMatrix) {
		if (pen.autoWidth) {
			if (!pen.getTransform().isIdentity()) {
				// Clone before preConcatenate so the caller's AffineTransform is left unchanged.
				targetMatrix = (AffineTransform)targetMatrix.clone();
				targetMatrix.preConcatenate(pen.getTransform().getTransform());
			}
			if (!savedMatrix.isIdentity()) {
				targetMatrix = (AffineTransform)targetMatrix.clone();
				targetMatrix.preConcatenate(savedMatrix);
			}
			float newWidth = computeScale(targetMatrix, 1);
			int scale = (int)newWidth;
			// Rounds the width down to a multiple of 0.5, so 2.3 becomes 2 and 2.7 becomes 2.5.
			// The pen width is only ever raised here, never lowered.
			newWidth = (newWidth - scale) < 0.5 ? scale : scale + 0.5f;
			if (newWidth > pen.getWidth()) {
				pen.setWidth(newWidth);
			}
		}
	}

	private void renderStroke(Pen pen, Shape closeBrushShape, Shape strokeShape, boolean drawUnderline) {
		float originalPenWidth = pen.getWidth();
		Matrix originalMatrix = pen.getTransform();
		Stroke oldStroke = getGraphics2().getStroke();
		AffineTransform oldTransform = getGraphics2().getTransform();
		boolean isColorBrush = pen.getBrush() instanceof ColorBrush;
		// The mask is drawn first and the stroke still runs afterwards unless the thin test below
		// turns it off.
		if (isColorBrush) {
			// a stroke with a color brush is drawn as a fill of a colored mask
			Shape fillPath = closeBrushShape != null && drawUnderline ? closeBrushShape : strokeShape;
			renderMask(pen, ShapeConverter.toPathShape(fillPath));
		}
		try {
			AffineTransform currentTransform = getDeviceTransform();
			final Shape closeBrushShapeToDraw = ShapeConverter
					.normalize(closeBrushShape != null && drawUnderline ? closeBrushShape : strokeShape);
			final Shape strokeShapeToDraw = ShapeConverter.normalize(strokeShape);
			MutablePath closeMutablePath = (MutablePath)ShapeConverter.toPath(closeBrushShapeToDraw)
					.deepClone();
			final Shape closeBrushShapeToClip = ShapeConverter
					.normalize((MutablePath)closeMutablePath.deepClone());
			// A texture brush with a pen width of exactly 1 keeps the path untransformed. The
			// matching branch below then puts the device transform on the graphics instead, so the
			// transform is applied once either way.
			if (!(pen.getBrush() instanceof TextureBrush) || pen.getWidth() != 1) {
				closeMutablePath.transform(currentTransform);
			}
			final Shape closeBrushShapeToDraw2 = ShapeConverter.normalize(closeMutablePath);

			boolean stroked = true;
			// The thin-stroke test runs only for a plain pen with no custom caps, no pen transform
			// and a solid dash style.
			if (pen.getCustomCaps()[0] == null && pen.getCustomCaps()[1] == null && pen.getTransform().isIdentity()
					&& pen.getDashStyle() == 0) {
				Pen p = pen.copy();
				p.setAlignment(0);
				p.setLineCap(0);
				// A 10-unit horizontal reference segment is stroked with a copy of the pen and
				// mapped to device space. The height of its bounds is the stroke thickness as it
				// appears on the page.
				PointF[] points = new PointF[]{
						new PointF(0f, 0f),
						new PointF(10f, 0f)
				};
				byte[] pathTypes = new byte[]{
						0,
						1
				};
				Shape strokeOutline = p.createStroke(null, 0, null)
						.createStrokedShape(new PathShape(points, pathTypes));
				MutablePath outlineMutablePath = (MutablePath)ShapeConverter.toPath(strokeOutline)
						.deepClone();
				outlineMutablePath.transform(currentTransform);
				Shape outlineShape = ShapeConverter.normalize(outlineMutablePath);
				float strokeHeight = (float)outlineShape.getBounds2D().getHeight();
				float strokeWidth = (float)outlineShape.getBounds2D().getWidth();
				float[] matrixScales = MatrixUtil.getScales(currentMatrix());
				float penWidthReducedX = p.getWidth() / matrixScales[0];
				float penWidthReducedY = p.getWidth() / matrixScales[1];
				boolean isSmall = strokeHeight < 1.5f || strokeWidth < 1.5f;
				boolean isThin = strokeHeight <= 1f || strokeWidth <= 1f;
				boolean isScaledSmall = penWidthReducedY <= 1.0001f
						|| penWidthReducedX <= 1.0001f;
				boolean isEmpiricallyUseless = isScaledSmall
						&& (UnitConverter.compare(matrixScales[0], 1.0) == 0
						|| UnitConverter.compare(matrixScales[1], 1.0) == 0)
						&& p.getWidth() <= 1f && UnitConverter.isPixelUnit(this.getResolution())
						&& UnitConverter.compare(getScale(), 1.0) == 0;
				// When the stroke would cover at most about one device pixel, the pen stroke is
				// skipped. A color brush has already been painted through the mask above. Any
				// other brush draws the outline once with its paint.
				if ((p.getWidth() < strokeHeight && strokeHeight < 1.5f) || strokeHeight <= 1f
						|| isEmpiricallyUseless) {
					stroked = false;
					if (!isColorBrush) {
						// too thin for the pen stroke: draw the shape with the brush paint directly
						Paint paint = p.getBrush().createPaint();
						if (pen.getBrush() instanceof TextureBrush && pen.getWidth() == 1.0f) {
							getGraphics2().setTransform(currentTransform);
						}
						getGraphics2().setPaint(paint);
						getGraphics2().draw(closeBrushShapeToDraw2);
					}
				}
			}

			// just stroke path
			if (stroked) {
				// The pen width, and for brushed pens the pen transform, are changed here. The
				// finally block below restores them.
				adjustStrokeTransform(pen, oldTransform, currentTransform);
				int wrapMode = resolveStrokeMode(pen);
				Stroke newStroke = pen.createStroke(null, 0, this);
				getGraphics2().setStroke(newStroke);

				TransformablePaint brush = pen.getBrush();
				Holder<Shape> transformedShape = new Holder<Shape>(
						closeBrushShapeToDraw);
				// If neither helper handles the brush type, the device transform is applied to the
				// graphics directly.
				if (!transformPatternShape(brush, transformedShape, currentTransform, wrapMode)
						&& !transformFillShape(brush, transformedShape, currentTransform,
						wrapMode)) {
					getGraphics2().transform(currentTransform);
				}

				Shape shapeToDraw = transformedShape.value;
				Paint awtPaint = brush.createPaint();
				getGraphics2().setPaint(awtPaint);
				Shape currentClip = getGraphics2().getClip();

				try {
					clipTexturedStroke(pen, brush, awtPaint, newStroke, closeBrushShapeToClip,
							currentTransform);
					getGraphics2().draw(shapeToDraw);
				} finally {
					getGraphics2().setClip(currentClip);
				}
			}

			// draw ends if any
			if (drawUnderline) {
				// Caps are drawn with the original graphics transform and, for auto-width pens,
				// the original pen width, not the adjusted one.
				getGraphics2().setTransform(oldTransform);
				if (pen.autoWidth) {
					pen.setWidth(originalPenWidth);
				}
				Underline.draw(this, pen, pen.startCap, pen.endCap, strokeShapeToDraw);
			}
		} finally {
			// Always restores the graphics transform and stroke. Pen width and transform are put
			// back only for auto-width pens.
			getGraphics2().setTransform(oldTransform);
			getGraphics2().setStroke(oldStroke);
			if (pen.autoWidth) {
				pen.setWidth(originalPenWidth);
				pen.setTransform(originalMatrix);
			}
		}
	}

	/**
	 * Returns the wrap mode of the pen's brush and, unless it is 4, multiplies the pen transform
	 * by the inverted brush transform.
	 */
	private int resolveStrokeMode(Pen pen) {
		TransformablePaint brush = pen.getBrush();
		boolean textured = brush instanceof ShapeBrush;
		boolean gradient = brush instanceof GradientBrush;
		boolean tiledBrush = brush instanceof TextureBrush;
		boolean useBrushWrapMode = textured || gradient || tiledBrush;
		// An auto-width pen with a plain brush returns 0 without touching the pen transform.
		if (!useBrushWrapMode && pen.autoWidth) {
			return 0;
		}

		int wrapMode = 0;
		if (textured) {
			wrapMode = ((ShapeBrush)brush).getWrapMode();
		} else if (gradient) {
			wrapMode = ((GradientBrush)brush).getWrapMode();
		} else if (tiledBrush) {
			wrapMode = ((TextureBrush)brush).getWrapMode();
		}
		// Wrap mode 4 leaves the pen transform as is. Every other mode cancels the brush transform
		// out of the pen.
		if (wrapMode != 4) {
			Matrix brushTransform = brush.getTransform().copy();
			brushTransform.invert();
			pen.multiplyTransform(brushTransform);
		}
		return wrapMode;
	}

	private boolean transformPatternShape(TransformablePaint brush,
			Holder<Shape> transformedShape, AffineTransform currentTransform,
			int wrapMode) {
		boolean textured = brush instanceof ShapeBrush;
		boolean gradient = brush instanceof GradientBrush;
		boolean useBrushWrapMode = textured || gradient;
		// Returns false for brushes this helper does not handle, so the caller can try the next
		// one.
		if (!useBrushWrapMode) {
			return false;
		}

		// The graphics transform becomes the brush matrix and the shape is mapped through its
		// inverse. The shape lands where it did before, while the paint follows the brush. The
		// device transform is then appended.
		if (wrapMode != 4) {
			if (textured) {
				((ShapeBrush)brush).updateTransform();
			}

			// Modes 1 to 3 first move the brush origin to the top-left of its bounds.
			if (wrapMode == 1 || wrapMode == 2 || wrapMode == 3) {
				RectangleF bounds = textured ? ((ShapeBrush)(brush)).getBoundsRect()
						: ((GradientBrush)(brush)).getBoundsRect();
				brush.translate(bounds.getLeft(), bounds.getTop());
			}

			// reset graphics transform to the brush matrix
			Matrix graphicsMatrix = brush.getTransform().copy();
			getGraphics2().setTransform(graphicsMatrix.getTransform());

			// shape stay transformed with resulting scale value.
			graphicsMatrix.invert();
			transformedShape.value = graphicsMatrix.getTransform()
					.createTransformedShape(transformedShape.value);

			getGraphics2().transform(currentTransform);
		} else {
			if (textured) {
				((ShapeBrush)(brush)).updateTransform();
			}

			// create graphics matrix
			Matrix graphicsMatrix = brush.getTransform().copy();

			// add graphics scale
			Matrix currentMatrix = Matrix.fromTransform(currentTransform);
			graphicsMatrix.multiply(currentMatrix, 1);
			getGraphics2().setTransform(graphicsMatrix.getTransform());

			// reset scale from graphics matrix
			graphicsMatrix.invert();
		}

		return true;
	}

	private boolean transformFillShape(TransformablePaint brush,
			Holder<Shape> transformedShape, AffineTransform currentTransform,
			int wrapMode) {
		boolean tiledBrush = brush instanceof TextureBrush;
		if (!tiledBrush) {
			return false;
		}

		// Same scheme as transformPatternShape, for tiled texture brushes.
		if (wrapMode != 4) {
			if (wrapMode == 1 || wrapMode == 2 || wrapMode == 3) {
				RectangleF bounds = ((TextureBrush)(brush)).getBoundsRect();
				brush.translate(bounds.getLeft(), bounds.getTop());
			}

			// copy and reset graphics transform
			Matrix graphicsMatrix = brush.getTransform().copy();
			getGraphics2().setTransform(graphicsMatrix.getTransform());

			// shape stay transformed with resulting scale value.
			graphicsMatrix.invert();
			transformedShape.value = graphicsMatrix.getTransform()
					.createTransformedShape(transformedShape.value);

			getGraphics2().transform(currentTransform);
		} else {
			// create graphics matrix
			Matrix graphicsMatrix = brush.getTransform().copy();

			// add graphics scale
			Matrix currentMatrix = Matrix.fromTransform(currentTransform);
			graphicsMatrix.multiply(currentMatrix, 1);
			getGraphics2().setTransform(graphicsMatrix.getTransform());

			// reset scale from graphics matrix
			graphicsMatrix.invert();
		}

		return true;
	}

	/**
	 * Adjusts the clipping of a graphics context for texturing a stroke.
	 */
	private void clipTexturedStroke(Pen pen, TransformablePaint brush, Paint awtPaint,
			Stroke newStroke, Shape closeBrushShapeToClip, AffineTransform currentTransform) {
		boolean textured = pen.getBrush() instanceof ShapeBrush;
		boolean gradient = pen.getBrush() instanceof GradientBrush;
		boolean tiledBrush = pen.getBrush() instanceof TextureBrush;
		// Only a TexturePaint whose brush uses wrap mode 4 is clipped. It is cut to the brush
		// bounds and to the stroked outline in brush space, so the texture is not repeated outside
		// them. The caller restores the clip.
		if (awtPaint instanceof TexturePaint
				&& ((textured && ((ShapeBrush)pen.getBrush()).getWrapMode() == 4)
				|| (gradient && ((GradientBrush)pen.getBrush()).getWrapMode() == 4)
				|| (tiledBrush && ((TextureBrush)pen.getBrush()).getWrapMode() == 4))) {
			PathShape clipPath = new PathShape();

			if (textured) {
				clipPath.addRectangle(((ShapeBrush)brush).getBoundsRect());
			}

			if (gradient) {
				clipPath.addRectangle(((GradientBrush)brush).getBoundsRect());
			}

			if (tiledBrush) {
				clipPath.addRectangle(((TextureBrush)brush).getBoundsRect());
			}

			Matrix textureTransform = brush.getTransform();

			textureTransform.invert();
			Shape clipBase = ShapeConverter.normalize(clipPath);
			Shape clipIn = newStroke.createStrokedShape(closeBrushShapeToClip);
			Shape clip = textureTransform.getTransform().createTransformedShape(clipIn);

			getGraphics2().clip(clipBase);
			getGraphics2().clip(clip);
		}
	}

	/**
	 * Renders the area of the rasterized path as a mask.
	 */
	private void renderMask(Pen pen, PathShape fillPath) {
		// Both bitmaps are the size of the whole target image, so the work grows with image area
		// on every call, not with path size.
		float left = (float)fillPath.getBounds2D().getMinX();
		float top = (float)fillPath.getBounds2D().getMinY();
		int width = image.getWidth3();
		int height = image.getHeight2();
		// create an image to use as the mask for the brush
		Bitmap result1 = new Bitmap(width, height);
		Renderer renderer1 = Renderer.wrap(result1);
		(new Painter(this, null, false)).applyTo(renderer1);
		renderer1.drawPath(new Pen(Color2.defaultColor()), fillPath);

		// create image with filled path area and transparent background for using as output
		Bitmap result2 = new Bitmap(width, height);
		Renderer renderer2 = Renderer.wrap(result2);
		(new Painter(this, null, false)).applyTo(renderer2);
		// The fill rectangle is widened by the path's offset plus one pixel so the brush covers
		// the whole image after the shift.
		renderer2.fillRectangle(pen.getBrush(), new IntRect(
				Math.round(left), Math.round(top),
				width + Math.round(left) + 1, height + Math.round(top) + 1));

		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				if (result1.getPixel(x, y).toArgb() != 0) {
                    // Any pixel that is nonzero in the mask is copied from the brush image.
                    // Non-Bitmap targets are drawn one pixel at a time.
                    if (image instanceof Bitmap) {
                        ((Bitmap)image).setPixel(x, y, result2.getPixel(x, y));
                    } else {
                        RectangleF source = new RectangleF(x, y, 1, 1);
                        RectangleF target = new RectangleF(x, y, 1, 1);
                        drawImageRect(result2, source, target, renderer2.getResolution());
                    }
				}
			}
		}
	}

	private void drawWithPen(Pen pen, Shape shapeToStroke, Shape shapeToClip,
			boolean drawUnderline) {
		if (pen == null) {
			throw new ArgumentNullException("Value of 'pen' cannot be null");
		}

		// The shape to clip falls back to the shape to stroke. The null check that follows
		// therefore fails only when both are null.
		if (shapeToClip == null) {
			shapeToClip = shapeToStroke;
		}

		if (shapeToClip == null) {
			throw new ArgumentNullException("Value of 'shape' cannot be null");
		}

		// The clip region and matrix are restored in the finally block whatever path the drawing
		// takes.
		Region savedClip = getTransformedRegion().copy();
		Matrix savedMatrix = saveState();
		try {
			// scale the region by the page conversion factors and align it with the saved clip
			float widthScale = UnitConverter.convert(2, this.getResolution(), this.getPageWidth(),
					1);
			float heightScale = UnitConverter.convert(2, this.getResolution(),
					this.getPageHeight(), 1);
			Region pathRegion = this.getRegion().copy();
			Matrix mtx = new Matrix(widthScale, 0, 0, heightScale, 0, 0);
			pathRegion.transform(mtx);
			float diffX = (float)(-pathRegion.getBounds().getX() + savedClip.getBounds2D().getX());
			float diffY = (float)(-pathRegion.getBounds().getY() + savedClip.getBounds2D().getY());
			pathRegion.translate(Math.round(diffX), Math.round(diffY));
			assignRegion(pathRegion);

			// if not rotated/scaled/skewed stroke, draw the fast way
			float[] m = pen.getTransform().getElements();
			// The fast path requires a pen transform with no scale, rotation or shear, though a
			// translation is allowed. It also requires a brush other than ColorBrush, and a shape
			// that is not a closed PathShape with more than two points.
			if (m[0] == 1 && m[1] == 0 && m[2] == 0 && m[3] == 1 &&
					!(pen.getBrush() instanceof ColorBrush) &&
					(!(shapeToClip instanceof PathShape) ||
							!((PathShape)shapeToClip).isClosed() ||
									((PathShape)shapeToClip).getPointCount() <= 2)) {
				renderStroke(pen, shapeToClip, shapeToStroke, true);
			} else {
				// draw stroke as polygon
				drawStrokeOutline(pen, shapeToStroke, shapeToClip, drawUnderline);
			}
		} finally {
			restoreMatrix(savedMatrix);
			this.assignRegion(savedClip);
		}
	}

	private void drawStrokeOutline(Pen pen, Shape shapeToStroke, Shape shapeToClip,
			boolean drawUnderline) {
		if (shapeToClip == null) {
			shapeToClip = shapeToStroke;
		}
		final Shape clipPath = shapeToClip;

		AffineTransform oldTransform = getGraphics2().getTransform();
		Stroke oldStroke = getGraphics2().getStroke();
		float originalPenWidth = pen.getWidth();

		try {
			getGraphics2().setTransform(Matrix.IDENTITY.getTransform());
			adjustStrokeTransform(pen, oldTransform, getDeviceTransform());

			AffineTransform xform = getDeviceTransform();
			if (!oldTransform.isIdentity()) {
				xform = (AffineTransform)xform.clone();
				xform.preConcatenate(oldTransform);
			}
			double scale = pen.measureScale(xform);
			boolean isAntialiased = getAntialiasing() == 4;
			// stroke factor: 0 for ordinary pens, 1 for thin pens, 2 for thin pens with antialiasing
			boolean isThin = scale <= (isAntialiased ? 0.03999999538064003 : 1.000000001);
			int strokeFactor = isThin ? (isAntialiased ? 2 : 1) : 0;
			Matrix xMat = Matrix.fromTransform(xform);
			AffineTransform trans = new Matrix().getTransform();

			boolean isThinStroked = false;
			boolean forceStroke = true;
			Shape fastStroke;
			if (this.needsTransform()) {
				boolean isNarrow = scale <= 2.25;
				// we need to apply transformation to get good results transformation
				Shape twc = transformShape(clipPath, trans);

				// make a new stroked outline
				Shape stroke = pen.createScaledStroke(trans, null, strokeFactor, drawUnderline)
						.createStrokedShape(twc);

				MutablePath fastPresetXf = (MutablePath)ShapeConverter.toPath(stroke)
						.createTransformed(xMat.getTransform());
				fastStroke = ShapeConverter.normalize(fastPresetXf);
				boolean isEmpty = (fastPresetXf.getPathIterator(null)).isDone();
				// An empty stroked outline leaves isThinStroked false and forceStroke true, so the
				// shape is simply painted.
				if (!isEmpty) {
					// measure the outline of a reference rectangle stroked with the same pen
					// to find out whether the stroke is very small in one or both dimensions
					PathShape clip = new PathShape();
					clip.addIntRectangle(new IntRect(1000, 1000, 1000, 1000));
					Shape clipPathTransformed = transformShape(clip, trans);
					Pen clonedPen = (Pen)pen.deepClone();

					clonedPen.setOutlineMode(0);
					Shape baseOutline = (clonedPen.createOutlineStroke(trans, null, strokeFactor, drawUnderline))
							.createStrokedShape(clipPathTransformed);
					float[] scales = MatrixUtil.getScales(xMat);
					Matrix matScale = new Matrix(
							Math.abs(scales[0]), 0f, 0f,
							Math.abs(scales[1]), 0f, 0f);
					MutablePath baseOntlineTransformed = (MutablePath)ShapeConverter.toPath(baseOutline)
							.createTransformed(matScale.getTransform());
					float[] bounds = baseOntlineTransformed.getBoundsArray();
					float dx = Math.abs(bounds[4] - bounds[6]);
					float dy = Math.abs(bounds[3] - bounds[1]);
					// Underlined strokes use a tighter limit of 0.5 against 0.75 for other
					// strokes.
					float minBound = drawUnderline ? 0.5f : 0.75f;
					// The stroke is routed to renderStroke only when both dimensions are at or
					// below the limit. If only one is, painting is forced.
					if (dx <= minBound && dy <= minBound) {
						// everything is very small
						isThinStroked = true;
						forceStroke = false;
					} else if (dx <= minBound || dy <= minBound) {
						// some dimension is very small
						isThinStroked = false;
						forceStroke = true;
					}
				}
			} else {
				Stroke s = pen.createTransformedStroke(trans, strokeFactor);
				fastStroke = s.createStrokedShape(clipPath);
			}

			if (isThinStroked && !forceStroke) {
				// the stroke is very small: draw it as a line of at most one pixel through renderStroke
				Pen cp = (Pen)pen.deepClone();
				Matrix mm = new Matrix();
				// undo all scalings - now pen is one pixel in actual render
				cp.setTransform(mm);
				if (cp.getWidth() > 1.0f) {
					cp.setWidth(1.0f);
				}
				renderStroke(cp, shapeToClip == null
						? clipPath
						: shapeToClip, clipPath, false);
			} else {
				paintShape(pen.getBrush(), fastStroke, isThinStroked, forceStroke);
			}

			// The width is reset before the caps are drawn so they use the original width. The
			// finally block resets it again if drawing throws.
			if (pen.autoWidth) {
				pen.setWidth(originalPenWidth);
			}
			// underlines
			Shape underlineClip = ShapeConverter.normalize(shapeToStroke);
			Underline.draw(this, pen, pen.startCap, pen.endCap, underlineClip);
		} finally {
			getGraphics2().setTransform(oldTransform);
			getGraphics2().setStroke(oldStroke);
			if (pen.autoWidth) {
				pen.setWidth(originalPenWidth);
			}
		}
	}

	private void fillShape(TransformablePaint brush, Shape shape) {
		if (brush == null) {
			throw new ArgumentNullException("Value of 'brush' cannot be null");
		}
		if (shape == null) {
			throw new ArgumentNullException("Value of 'shape' cannot be null");
		}
		Region savedClip = getRegion().copy();
		Matrix savedMatrix = brush.getTransform();
		shape = ShapeConverter.normalize(shape);
		Matrix prevMatrix = saveState();
		AffineTransform originalTransform = null;
		// When the shape already carries the graphics transform, the graphics transform is set to
		// identity while drawing so it is not applied twice.
		if (needsTransform()) {
			originalTransform = getGraphics2().getTransform();
			AffineTransform newTransform = getDeviceTransform();
			if (!originalTransform.isIdentity()) {
				newTransform = (AffineTransform)newTransform.clone();
				newTransform.preConcatenate(originalTransform);
			}

			// apply transform to shape
			shape = transformShape(shape, newTransform);
		} else {
			/*Apply scaling/rotation/skew to shape at pathshape stage*/
			AffineTransform trans = getDeviceTransform();
			if (!trans.isIdentity()) {
				shape = trans.createTransformedShape(shape);
			}
		}
		AffineTransform xform = getDeviceTransform();
		if (!xform.isIdentity()) {
			if (UnitConverter.getDefaultDpiX() != getPageWidth() ||
					UnitConverter.getDefaultDpiY() != getPageHeight()) {

				Region rgn = new Region();
				rgn.setArea(new Area(xform.createTransformedShape(getRegion().getShape())));
			}
		}
		if (originalTransform != null) {
			getGraphics2().setTransform(Matrix.IDENTITY.getTransform());
		}
		try {
			drawBrushShape(brush, shape);
		} finally {
			if (originalTransform != null) {
				getGraphics2().setTransform(originalTransform);
			}
			if (prevMatrix != null) {
				restoreMatrix(prevMatrix);
			}
			if (savedClip != null) {
				restoreRegion(savedClip);
			}
			// The brush transform is put back only if drawing changed it.
			if (savedMatrix != null && !savedMatrix.equals(brush.getTransform())) {
				brush.setTransform2(savedMatrix);
			}
		}
	}
}
