package com.aspose.note.internal.font3;

import com.aspose.note.internal.geometry3.ColorBrush;
import com.aspose.note.internal.geometry3.GradientBrush;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.geometry3.Painter;
import com.aspose.note.internal.geometry3.PathData;
import com.aspose.note.internal.geometry3.PathShape;
import com.aspose.note.internal.geometry3.ShapeBrush;
import com.aspose.note.internal.geometry3.Underline;
import com.aspose.note.internal.geometry3.WrapMode;
import com.aspose.note.internal.Holder;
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
import com.aspose.note.internal.imageproc.Point2;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.convert.Handle;
import com.aspose.note.internal.drawing.Record;
import com.aspose.note.internal.imaging.ImageAttributes;
import com.aspose.note.internal.imaging.LockedBitmapData;
import com.aspose.note.internal.imaging.Metafile;
import com.aspose.note.internal.imaging.ParamSet;
import com.aspose.note.internal.units.FontMath;
import com.aspose.note.internal.drawing.MatrixUtil;
import com.aspose.note.internal.drawing.MutablePath;
import com.aspose.note.internal.drawing.ShapeConverter;
import com.aspose.note.internal.drawing.PointUtils;
import com.aspose.note.internal.drawing.ShapeUtils;
import com.aspose.note.internal.drawing.GeometryUtil;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.NotImplementedException;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import com.aspose.note.internal.imaging.ParamSet;
import com.aspose.note.internal.convert.Options;
import com.aspose.note.internal.drawing.ImageTransform;
import com.aspose.note.internal.imaging.ColorMatrix;
import com.aspose.note.internal.imaging.DrawableImage;
import java.awt.image.BufferedImage;
import com.aspose.note.internal.geometry.GeometryUtils;
import java.awt.geom.Line2D;
import com.aspose.note.internal.Resources.CultureInfo;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.convert.FloatHelper;
import com.aspose.note.internal.fonts.LineLayout;
import com.aspose.note.internal.fonts.TextLayouter;
import com.aspose.note.internal.geometry3.PaintScope;
import java.awt.FontMetrics;
import java.awt.font.TextLayout;
import java.awt.font.LineMetrics;
import java.awt.AlphaComposite;
import java.awt.geom.NoninvertibleTransformException;
import com.aspose.note.internal.drawing.Record;
import com.aspose.note.system.collections.IEnumerator;

class GraphicsContext extends Renderer {
	Graphics2D graphics;
	private int alignment = 0;
	private Integer interpolationMode = 3;
	private Integer interpolationHint = 3;
	private Integer alphaInterpolation = 0;
	private int quality = 4;
	private int textAntialias;
	ImageBase image;
	Matrix transform;
	private int resolution = 1;
	private float scale = 1f;
	private GraphicsContext.GraphicsState state;

	class Line {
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

		public void setPosition(float x, float y) {
			setLocation(x, y);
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
            this(new Region(), new Region(), renderer.currentMatrix(), renderer.getPageUnit(), renderer.getScale());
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
            return FontMath.createPageTransform(matrix.getTransform(), index, scale);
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
	private Point2 origin = new Point2(0, 0);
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
		this.graphics = (Graphics2D)image.getFrame().getImage().getGraphics();
		this.image = image;
		setTransform4(new Matrix());
		getGraphics().setRenderingHint(RenderingHints.KEY_COLOR_RENDERING,
				RenderingHints.VALUE_COLOR_RENDER_QUALITY);
		setInterpolation(3);
		setTextAntialias(0);
		// The clip bounds start as the full image.
		clipBounds = new Rectangle(this.image.getWidth(), this.image.getHeight());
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
	public Graphics2D getGraphics() {
		return graphics;
	}

	private void drawShape(Pen pen, Shape shape) {
		if (pen != null) {
			Underline[] ends = pen.getCustomCaps();
			if (ends[0] != null || ends[1] != null) {
				PathData pathData = new PathData(ShapeConverter.toPath(shape));
				PathShape pathShape = new PathShape(pathData.getPoints(), pathData.getPointTypes());
				drawPathWithPen(pen, pathShape);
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
		Stroke oldStroke = getGraphics().getStroke();
		AffineTransform oldTransform = getGraphics().getTransform();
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
						&& (FontMath.compare(matrixScales[0], 1.0) == 0
						|| FontMath.compare(matrixScales[1], 1.0) == 0)
						&& p.getWidth() <= 1f && FontMath.isPixelUnit(this.getPageUnit())
						&& FontMath.compare(getScale(), 1.0) == 0;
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
							getGraphics().setTransform(currentTransform);
						}
						getGraphics().setPaint(paint);
						getGraphics().draw(closeBrushShapeToDraw2);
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
				getGraphics().setStroke(newStroke);

				TransformablePaint brush = pen.getBrush();
				Holder<Shape> transformedShape = new Holder<Shape>(
						closeBrushShapeToDraw);
				// If neither helper handles the brush type, the device transform is applied to the
				// graphics directly.
				if (!transformPatternShape(brush, transformedShape, currentTransform, wrapMode)
						&& !transformFillShape(brush, transformedShape, currentTransform,
						wrapMode)) {
					getGraphics().transform(currentTransform);
				}

				Shape shapeToDraw = transformedShape.value;
				Paint awtPaint = brush.createPaint();
				getGraphics().setPaint(awtPaint);
				Shape currentClip = getGraphics().getClip();

				try {
					clipTexturedStroke(pen, brush, awtPaint, newStroke, closeBrushShapeToClip,
							currentTransform);
					getGraphics().draw(shapeToDraw);
				} finally {
					getGraphics().setClip(currentClip);
				}
			}

			// draw ends if any
			if (drawUnderline) {
				// Caps are drawn with the original graphics transform and, for auto-width pens,
				// the original pen width, not the adjusted one.
				getGraphics().setTransform(oldTransform);
				if (pen.autoWidth) {
					pen.setWidth(originalPenWidth);
				}
				Underline.draw(this, pen, pen.startCap, pen.endCap, strokeShapeToDraw);
			}
		} finally {
			// Always restores the graphics transform, stroke and pen transform. Pen width is put
			// back only for auto-width pens.
			getGraphics().setTransform(oldTransform);
			getGraphics().setStroke(oldStroke);
			if (pen.autoWidth) {
				pen.setWidth(originalPenWidth);
			}
			pen.setTransform(originalMatrix);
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
		if (wrapMode != WrapMode.Clamp) {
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
		if (wrapMode != WrapMode.Clamp) {
			if (textured) {
				((ShapeBrush)brush).updateTransform();
			}

			// Modes 1 to 3 first move the brush origin to the top-left of its bounds.
			if (wrapMode == WrapMode.TileFlipX || wrapMode == WrapMode.TileFlipY || wrapMode == WrapMode.TileFlipXY) {
				RectF bounds = textured ? ((ShapeBrush)(brush)).getBoundsRect()
						: ((GradientBrush)(brush)).getBoundsRect();
				brush.translate(bounds.getLeft(), bounds.getTop());
			}

			// reset graphics transform to the brush matrix
			Matrix graphicsMatrix = brush.getTransform().copy();
			getGraphics().setTransform(graphicsMatrix.getTransform());

			// shape stay transformed with resulting scale value.
			graphicsMatrix.invert();
			transformedShape.value = graphicsMatrix.getTransform()
					.createTransformedShape(transformedShape.value);

			getGraphics().transform(currentTransform);
		} else {
			if (textured) {
				((ShapeBrush)(brush)).updateTransform();
			}

			// create graphics matrix
			Matrix graphicsMatrix = brush.getTransform().copy();

			// add graphics scale
			Matrix currentMatrix = Matrix.fromTransform(currentTransform);
			graphicsMatrix.multiply(currentMatrix, 1);
			getGraphics().setTransform(graphicsMatrix.getTransform());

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
		if (wrapMode != WrapMode.Clamp) {
			if (wrapMode == WrapMode.TileFlipX || wrapMode == WrapMode.TileFlipY || wrapMode == WrapMode.TileFlipXY) {
				RectF bounds = ((TextureBrush)(brush)).getBoundsRect();
				brush.translate(bounds.getLeft(), bounds.getTop());
			}

			// copy and reset graphics transform
			Matrix graphicsMatrix = brush.getTransform().copy();
			getGraphics().setTransform(graphicsMatrix.getTransform());

			// shape stay transformed with resulting scale value.
			graphicsMatrix.invert();
			transformedShape.value = graphicsMatrix.getTransform()
					.createTransformedShape(transformedShape.value);

			getGraphics().transform(currentTransform);
		} else {
			// create graphics matrix
			Matrix graphicsMatrix = brush.getTransform().copy();

			// add graphics scale
			Matrix currentMatrix = Matrix.fromTransform(currentTransform);
			graphicsMatrix.multiply(currentMatrix, 1);
			getGraphics().setTransform(graphicsMatrix.getTransform());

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
				&& ((textured && ((ShapeBrush)pen.getBrush()).getWrapMode() == WrapMode.Clamp)
				|| (gradient && ((GradientBrush)pen.getBrush()).getWrapMode() == WrapMode.Clamp)
				|| (tiledBrush && ((TextureBrush)pen.getBrush()).getWrapMode() == WrapMode.Clamp))) {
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

			getGraphics().clip(clipBase);
			getGraphics().clip(clip);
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
		int width = image.getWidth();
		int height = image.getHeight();
		// create an image to use as the mask for the brush
		Bitmap mask = new Bitmap(width, height);
		Renderer maskRenderer = Renderer.wrap(mask);
		(new Painter(this, null, false)).applyTo(maskRenderer);
		maskRenderer.drawPathWithPen(new Pen(Color2.defaultColor()), fillPath);

		// create image with filled path area and transparent background for using as output
		Bitmap brushImage = new Bitmap(width, height);
		Renderer brushRenderer = Renderer.wrap(brushImage);
		(new Painter(this, null, false)).applyTo(brushRenderer);
		// The fill rectangle is widened by the path's offset plus one pixel so the brush covers
		// the whole image after the shift.
		brushRenderer.fillRectangle(pen.getBrush(), new Rectangle2(
				Math.round(left), Math.round(top),
				width + Math.round(left) + 1, height + Math.round(top) + 1));

		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				if (mask.getPixel(x, y).toArgb() != 0) {
                    // Any pixel that is nonzero in the mask is copied from the brush image.
                    // Non-Bitmap targets are drawn one pixel at a time.
                    if (image instanceof Bitmap) {
                        ((Bitmap)image).setPixel(x, y, brushImage.getPixel(x, y));
                    } else {
                        RectF source = new RectF(x, y, 1, 1);
                        RectF target = new RectF(x, y, 1, 1);
                        drawImage(brushImage, source, target, brushRenderer.getPageUnit());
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
		Matrix savedMatrix = currentTransform().copy();
		try {
			// scale the region by the page conversion factors and align it with the saved clip
			float widthScale = FontMath.convert(2, this.getPageUnit(), this.getDpiX(),
					1);
			float heightScale = FontMath.convert(2, this.getPageUnit(),
					this.getDpiY(), 1);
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
			setTransform4(savedMatrix);
			this.assignRegion(savedClip);
		}
	}

	private void drawStrokeOutline(Pen pen, Shape shapeToStroke, Shape shapeToClip,
			boolean drawUnderline) {
		if (shapeToClip == null) {
			shapeToClip = shapeToStroke;
		}
		final Shape clipPath = shapeToClip;

		AffineTransform oldTransform = getGraphics().getTransform();
		Stroke oldStroke = getGraphics().getStroke();
		float originalPenWidth = pen.getWidth();

		try {
			getGraphics().setTransform(Matrix.IDENTITY.getTransform());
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
				Shape transformedClip = transformShape(clipPath, trans);

				// make a new stroked outline
				Shape stroke = pen.createScaledStroke(trans, null, strokeFactor, drawUnderline)
						.createStrokedShape(transformedClip);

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
					clip.addRectangle(new RectF(1000, 1000, 1000, 1000));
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
			getGraphics().setTransform(oldTransform);
			getGraphics().setStroke(oldStroke);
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
		Matrix prevMatrix = currentTransform().copy();
		AffineTransform originalTransform = null;
		// When the shape already carries the graphics transform, the graphics transform is set to
		// identity while drawing so it is not applied twice.
		if (needsTransform()) {
			originalTransform = getGraphics().getTransform();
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
			if (FontMath.getDefaultDpiX() != getDpiX() ||
					FontMath.getDefaultDpiY() != getDpiY()) {

				Region rgn = new Region();
				rgn.setArea(new Area(xform.createTransformedShape(getRegion().getShape())));
			}
		}
		if (originalTransform != null) {
			getGraphics().setTransform(Matrix.IDENTITY.getTransform());
		}
		try {
			drawBrushShape(brush, shape);
		} finally {
			if (originalTransform != null) {
				getGraphics().setTransform(originalTransform);
			}
			if (prevMatrix != null) {
				setTransform4(prevMatrix);
			}
			if (savedClip != null) {
				setRegion(savedClip);
			}
			// The brush transform is put back only if drawing changed it.
			if (savedMatrix != null && !savedMatrix.equals(brush.getTransform())) {
				brush.setTransform2(savedMatrix);
			}
		}
	}

	/**
	 * True unless alignment is 4 or 2; only then does fillShape fold the Graphics2D transform and
	 * the half-pixel shift into the shape.
	 */
	private boolean needsTransform() {
		return getPixelOffsetMode() != 4 && getPixelOffsetMode() != 2;
	}

	/**
	 * The result is always normalized; a null or identity transform returns the normalized shape
	 * untransformed.
	 */
	public static Shape transformShape(Shape shape, AffineTransform tran) {
		Shape result = ShapeUtils.normalize(shape);
		if (tran != null && !tran.isIdentity()) {
			return tran.createTransformedShape(result);
		}
		return result;
	}

	private void drawBrushShape(TransformablePaint brush, Shape shape) {
		paintShape(brush, shape, false, true);
	}

	/**
	 * For brushes other than SolidBrush and ColorBrush, the brush transform is changed while
	 * painting and restored in the finally block from the value saved first.
	 */
	private void paintShape(TransformablePaint brush, Shape shape, boolean outline, boolean fill) {
		Matrix transform = null;

		try {
			if (!(brush instanceof SolidBrush) && !(brush instanceof ColorBrush)) {
				if (!currentTransform().isIdentity()) {
					transform = brush.getTransform();
					brush.multiplyTransform(currentTransform());
				}
			}

			if (brush instanceof ShapeBrush) {
				if (brush instanceof ShapeBrush && ((ShapeBrush) brush).getWrapMode() != WrapMode.Clamp) {
					// Keep the transform saved at the earlier step, since the brush has already
					// been multiplied by the current transform.
					if (transform == null) {
						transform = brush.getTransform();
					}

					int wrapMode = ((ShapeBrush) brush).getWrapMode();

					// Wrap modes 1, 2 and 3 shift the brush by its rectangle's origin so the
					// pattern starts at the rectangle's corner.
					if (wrapMode == WrapMode.TileFlipX || wrapMode == WrapMode.TileFlipY || wrapMode == WrapMode.TileFlipXY) {
						float offsetX = ((ShapeBrush) brush).getRectangle().getX();
						float offsetY = ((ShapeBrush) brush).getRectangle().getY();
						((ShapeBrush) brush).translateTransform(offsetX, offsetY);
					}
				}
			}

			if (!(brush instanceof SolidBrush) && !(brush instanceof ColorBrush)) {
				Matrix newTransform = Matrix.fromTransform(
						FontMath.applyPageTransform(brush.getTransform().getTransform(), getPageUnit(), getScale()));

				// A page transform that cannot be inverted is not set, and the brush keeps its
				// earlier transform.
				if (newTransform.isInvertible()) {
					brush.setTransform2(newTransform);
				}
			}

			// A SolidBrush is painted through its plain Paint; every other brush is passed to
			// Graphics2D as the Paint itself.
			if (brush instanceof SolidBrush) {
				getGraphics().setPaint(brush.createPaint());
			} else {
				getGraphics().setPaint(brush);
			}
			if (outline) {
				getGraphics().draw(shape);
			}

			if (fill) {
				getGraphics().fill(shape);
			}
		} finally {
			if (transform != null) {
				brush.setTransform2(transform);
			}
		}
	}

	@Override
	public void dispose() {
		getGraphics().dispose();
	}

	@Override
	public void clear(Color2 backColor) {
		int currentMode = getCompositeMode();
		GraphicsState graphicsState = state.copy();
		Shape clip = getGraphics().getClip();
		try {
			// round each color channel to a multiple of 255 / alpha
			if (ImageBase.hasTranslucency(image.getStoredPixelType()) && (backColor.getA() & 0xff) < 255) {
				int alpha0 = backColor.getA() & 0xff;
				double percent = 255.0 / alpha0;
				double percent1 = Math.round((backColor.getR() & 0xff) / percent) * percent;
				double percent2 = Math.round((backColor.getG() & 0xff) / percent) * percent;
				double percent3 = Math.round((backColor.getB() & 0xff) / percent) * percent;
				int a = alpha0;
				int r = (int) percent1;
				int g = (int) percent2;
				int b = (int) percent3;
				backColor = Color2.fromArgb(a, r, g, b);
				// Composite mode 1 is set only for this translucent fill and is restored in the
				// finally block.
				setCompositeMode(1);
			}
			Region clipRegion = state.getTarget().copy();
			// The Graphics2D clip is replaced so the fill covers the whole target region, not the
			// current clip.
			getGraphics().setClip(new Region());

			if (!getDeviceTransform().isIdentity()) {
				Matrix inverse = new Matrix();

				// The page-to-DPI scale is applied when the state's index differs from the
				// resolution or the resolution is not a pixel unit.
				if (state.getIndex() != getPageUnit() || !FontMath.isPixelUnit(getPageUnit())) {
					float scaleX = getDpiX() / FontMath.getDpiX();
					float scaleY = getDpiY() / FontMath.getDpiY();
					inverse.scale(scaleX, scaleY);
				}
				clipRegion.transform(inverse);
			}
			this.drawBrushShape(new SolidBrush(backColor.toColor()), clipRegion.toShape());
		} finally {
			// The state, Graphics2D clip and composite mode are restored even if the fill throws.
			state = graphicsState;
			getGraphics().setClip(clip);
			setCompositeMode(currentMode);
		}
	}

	@Override
	public void drawArc(Pen pen, Rectangle2 trgRect, float units, float sourceTension) {
		drawArc(pen, trgRect.getX(), trgRect.getY(), trgRect.getWidth(), trgRect.getHeight(), units, sourceTension);
	}

	@Override
	public void drawArc(Pen pen, RectF trgRect, float units, float sourceTension) {
		drawArc(pen, trgRect.getX(), trgRect.getY(), trgRect.getWidth(), trgRect.getHeight(), units, sourceTension);
	}

	@Override
	public void drawArc(Pen pen, int startX, int startY, int trgWidth, int trgHeight, int srcX, int srcY) {
		drawArc(pen, (float) startX, (float) startY, (float) trgWidth, (float) trgHeight, (float) srcX, (float) srcY);
	}

	@Override
	public void drawArc(Pen pen, float startX, float startY, float trgWidth, float trgHeight, float srcX, float srcY) {
		PathShape shape = new PathShape();
		shape.addArc(startX, startY, trgWidth, trgHeight, srcX, srcY);
		drawShape(pen, shape);
	}

	@Override
	public void drawBezier(Pen pen, PointF trgPoint, PointF srcPoint, PointF units, PointF sourceTension) {
		drawBezier(pen, trgPoint.getX(), trgPoint.getY(), srcPoint.getX(), srcPoint.getY(), units.getX(),
				units.getY(), sourceTension.getX(), sourceTension.getY());
	}

	@Override
	public void drawBezier(Pen pen, Point2 trgPoint, Point2 srcPoint, Point2 units, Point2 sourceTension) {
		drawBezier(pen, trgPoint.getX(), trgPoint.getY(), srcPoint.getX(), srcPoint.getY(), units.getX(),
				units.getY(), sourceTension.getX(), sourceTension.getY());
	}

	@Override
	public void drawBezier(Pen pen, float startX, float startY, float trgWidth, float trgHeight, float srcX,
			float srcY, float trgX, float trgY) {
		GeneralPath shape = new GeneralPath();
		shape.moveTo(startX, startY);
		shape.curveTo(trgWidth, trgHeight, srcX, srcY, trgX, trgY);
		drawShape(pen, shape);
	}

	@Override
	public void drawLines(Pen pen, Point2[] points) {
		PathShape shape = new PathShape();
		shape.addLines(PointF.fromPoints(points));
		drawShape(pen, shape);
	}

	@Override
	public void drawLines(Pen pen, PointF[] points) {
		PathShape shape = new PathShape();
		shape.addLines(points);
		drawShape(pen, shape);
	}

	@Override
	public void drawClosedCurve(Pen pen, PointF[] points) {
		drawClosedCurve(pen, points, 0.5f, 0);
	}

	@Override
	public void drawClosedCurve(Pen pen, Point2[] points) {
		drawClosedCurve(pen, points, 0.5f, 0);
	}

	@Override
	public void drawClosedCurve(Pen pen, Point2[] points, float tension, int fillMode) {
		PathShape shape = new PathShape(fillMode);
		shape.addClosedCurve(PointF.fromPoints(points), tension);
		drawShape(pen, shape);
	}

	@Override
	public void drawClosedCurve(Pen pen, PointF[] points, float tension, int fillMode) {
		PathShape shape = new PathShape(fillMode);
		shape.addClosedCurve(points, tension);
		drawShape(pen, shape);
	}

	@Override
	public void drawCurve(Pen pen, Point2[] points) {
		drawCurve(pen, points, 0.5f);
	}

	@Override
	public void drawCurve(Pen pen, PointF[] points) {
		drawCurve(pen, points, 0.5f);
	}

	@Override
	public void drawCurve(Pen pen, PointF[] points, float tension) {
		if (points == null) {
			throw new ArgumentNullException("Value 'points' cannot be null");
		}
		// All points are drawn, so n points give offset 0 and n - 1 segments.
		drawCurve(pen, points, 0, points.length - 1, tension);
	}

	@Override
	public void drawCurve(Pen pen, Point2[] points, float tension) {
		if (points == null) {
			throw new ArgumentNullException("Value 'points' cannot be null");
		}
		drawCurve(pen, points, 0, points.length - 1, tension);
	}

	@Override
	public void drawCurve(Pen pen, PointF[] points, int offset, int numberOfSegments) {
		drawCurve(pen, points, offset, numberOfSegments, 0.5f);
	}

	@Override
	public void drawCurve(Pen pen, Point2[] points, int offset, int numberOfSegments, float tension) {
		PathShape shape = new PathShape();
		shape.addCurve(PointF.fromPoints(points), offset, numberOfSegments, tension);
		drawShape(pen, shape);
	}

	@Override
	public void drawCurve(Pen pen, PointF[] points, int offset, int numberOfSegments, float tension) {
		PathShape shape = new PathShape();
		shape.addCurve(points, offset, numberOfSegments, tension);
		drawShape(pen, shape);
	}

	@Override
	public void drawEllipse(Pen pen, Rectangle2 rect) {
		drawEllipse(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	@Override
	public void drawEllipse(Pen pen, RectF rect) {
		drawEllipse(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	@Override
	public void drawEllipse(Pen pen, int x, int y, int width, int height) {
		drawEllipse(pen, (float) x, (float) y, (float) width, (float) height);
	}

	@Override
	public void drawEllipse(Pen pen, float x, float y, float width, float height) {
		drawShape(pen, new Ellipse2D.Float(x, y, width, height));
	}

	@Override
	public void drawIcon(Icon icon, Rectangle2 trg) {
		if (icon == null) {
			throw new ArgumentNullException("Value of 'icon' cannot be null");
		}
		drawImage(icon.getData(), trg.copy());
	}

	@Override
	public void drawIcon(Icon icon, int x, int y) {
		if (icon == null) {
			throw new ArgumentNullException("Value of 'icon' cannot be null");
		}
		drawImage((ImageBase) icon.getData(), x, y);
	}

	@Override
	public void drawIconUnstretched(Icon icon, Rectangle2 trg) {
		if (icon == null) {
			throw new ArgumentNullException("Value of 'icon' cannot be null");
		}
		drawImageInRect(icon.getData(), trg.copy());
	}

	@Override
	public void drawImage(ImageBase image, Point2 pos) {
		drawImage(image, pos.getX(), pos.getY());
	}

	@Override
	public void drawImage(ImageBase image, PointF pos) {
		drawImage(image, pos.getX(), pos.getY());
	}

	@Override
	public void drawImage(ImageBase image, Point2[] points) {
		if (image == null) {
			throw new ArgumentNullException("Value of 'image' cannot be null");
		}
		// Maps the image's whole pixel rectangle onto the given points.
		drawWithMatrix(image, new Matrix(new Rectangle2(0, 0, image.getWidth(), image.getHeight()), points));
	}

	@Override
	public void drawImage(ImageBase image, PointF[] points) {
		if (image == null) {
			throw new ArgumentNullException("Value of 'image' cannot be null");
		}
		drawWithMatrix(image, new Matrix(new RectF(0.0f, 0.0f, image.getWidth(), image.getHeight()), points));
	}

	@Override
	public void drawImage(ImageBase image, Rectangle2 rect) {
		drawScaled(image, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	@Override
	public void drawImage(ImageBase image, RectF rect) {
		drawScaled(image, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	@Override
	public void drawImage(ImageBase image, int x, int y) {
		drawImage(image, (float) x, (float) y);
	}

	@Override
	public void drawImage(ImageBase image, float x, float y) {
		if (image == null) {
			throw new ArgumentNullException("Value of 'image' cannot be null");
		}
		// Draws at the image's own pixel width and height.
		drawScaled(image, x, y, image.getWidth(), image.getHeight(), true);
	}

	@Override
	public void drawImage(ImageBase image, Rectangle2 destRect, Rectangle2 srcRect, int units) {
		this.drawImage(image, RectF.fromIntRect(destRect), RectF.fromIntRect(srcRect), units);
	}

	@Override
	public void drawImage(ImageBase image, RectF destRect, RectF srcRect, int units) {
		if (image == null) {
			throw new ArgumentNullException("Value of 'image' cannot be null");
		}

		// The source rectangle is converted from the caller's units to unit 2 before it is mapped
		// to the destination corners.
		RectF tRect = new RectF(FontMath.convertUnits(units, 2, srcRect.getX()),
				FontMath.convertUnits(units, 2, srcRect.getY()), FontMath.convertUnits(units, 2, srcRect.getWidth()),
				FontMath.convertUnits(units, 2, srcRect.getHeight()));

		AffineTransform transform = new Matrix(tRect,
				new PointF[] { new PointF(destRect.getLeft(), destRect.getTop()),
						new PointF(destRect.getRight(), destRect.getTop()),
						new PointF(destRect.getLeft(), destRect.getBottom()) })
								.getTransform();

		float dispScale = FontMath.convertUnits(1, units, 1.0f);
		// Resolutions are rounded to one decimal, so 95.99 dpi counts as 96.0.
		float srcResH = Math.round(image.getHorizontalResolution() * 10.0f) / 10.0f;
		float srcResV = Math.round(image.getVerticalResolution() * 10.0f) / 10.0f;
		float dispResH = FontMath.getDpiX() / srcResH;
		float dispResV = FontMath.getDpiY() / srcResV;

		// The DPI ratio, for example 96 / 72 = 1.333, is applied only when one unit of `units`
		// does not convert to exactly 1.
		if (dispScale != 1.0f) {
			transform.scale(dispResH, dispResV);
		}

		Region region = this.getRegion();
		Region subRegion = new Region(destRect);
		// An infinite clip is replaced by the destination rectangle; any other clip is intersected
		// with it. The region obtained first is reassigned afterwards.
		if (this.getRegion().isInfinite(this)) {
			assignRegion(subRegion);
		} else {
			clipToRegion(subRegion);
		}
		drawWithMatrix(image, Matrix.fromTransform(transform));
		assignRegion(region);
	}

	private void drawImage(ImageBase image, RectF destRect, RectF srcRect, int units,
			ImageAttributes imageAttributes) {
		// The three points are the upper-left, upper-right and lower-left corners, the order the
		// parallelogram overloads expect.
		PointF[] destParallelogram = new PointF[] { new PointF(destRect.getX(), destRect.getY()),
				new PointF(destRect.getX() + destRect.getWidth(), destRect.getY()),
				new PointF(destRect.getX(), destRect.getY() + destRect.getHeight()) };
		drawPathGlyphs(image, destParallelogram, srcRect.copy(), units, imageAttributes);
	}

	private void drawImage(ImageBase image, Rectangle2 destRect, Rectangle2 srcRect, int units,
			ImageAttributes imageAttributes) {
		Point2[] destParallelogram = new Point2[] { new Point2(destRect.getX(), destRect.getY()),
				new Point2(destRect.getX() + destRect.getWidth(), destRect.getY()),
				new Point2(destRect.getX(), destRect.getY() + destRect.getHeight()) };
		drawGlyphs(image, destParallelogram, srcRect.copy(), units, imageAttributes);
	}

	@Override
	public void drawImage(ImageBase image, Point2[] destParallelogram, Rectangle2 srcRect, int unit) {
		if (image == null) {
			throw new ArgumentNullException("Value of 'image' cannot be null");
		}
		if (destParallelogram == null) {
			throw new ArgumentNullException("Value of 'destPoints' cannot be null");
		}
		int len = destParallelogram.length;
		// Three or four points are accepted, but four points throw NotImplementedException, so
		// only three are ever drawn.
		if (len != 3 && len != 4) {
			throw new ArgumentException("Value of 'destPoints' is invalid");
		}
		if (len > 3) {
			throw new NotImplementedException();
		}
		PointF[] points = new PointF[3];
		points[0] = Point2.toPointF(destParallelogram[0]);
		points[1] = Point2.toPointF(destParallelogram[1]);
		points[2] = Point2.toPointF(destParallelogram[2]);
		this.drawImage(image, points, RectF.fromIntRect(srcRect), unit);
	}

	private Matrix createImageTransform(PointF[] destParallelogram, RectF srcRect, int unit) {
		RectF tRect = new RectF(FontMath.convertUnits(unit, 2, srcRect.getX()),
				FontMath.convertUnits(unit, 2, srcRect.getY()), FontMath.convertUnits(unit, 2, srcRect.getWidth()),
				FontMath.convertUnits(unit, 2, srcRect.getHeight()));
		return new Matrix(tRect, destParallelogram);
	}

	@Override
	public void drawImage(ImageBase image, PointF[] destParallelogram, RectF srcRect, int unit) {
		if (image == null) {
			throw new ArgumentNullException("Value of 'image' cannot be null");
		}
		if (destParallelogram == null) {
			throw new ArgumentNullException("Value of 'destPoints' cannot be null");
		}

		int len = destParallelogram.length;
		if (len != 3 && len != 4) {
			throw new ArgumentException("Value of 'destPoints' is invalid");
		}
		if (len > 3) {
			throw new NotImplementedException();
		}

		if (image instanceof Metafile) {
			// A metafile is replayed record by record onto this renderer, and the callback returns
			// true for every record.
			drawPointsWarped((Metafile) image, destParallelogram, srcRect, unit, new Renderer.ArgsBoolOperation() {
				@Override
				public boolean evaluate(Metafile metafile, Record record, Renderer g,
						ParamSet context) {
					metafile.playRecord(record.getRecordType(), record, g);
					return true;
				}
			});
		} else {
			Matrix matrix = this.createImageTransform(destParallelogram, srcRect, unit);
			Region region = this.getRegion();

			float dispResH = FontMath.convertUnitsAtDpi(getPageUnit(), 2, getDpiX(), 1.0f);
			float dispResV = FontMath.convertUnitsAtDpi(getPageUnit(), 2, getDpiY(), 1.0f);

			double srcResHInternal = getDpiX() / image.getHorizontalResolution()
					/ FontMath.getUnitFactors()[getPageUnit()];
			double srcResVInternal = getDpiY() / image.getVerticalResolution()
					/ FontMath.getUnitFactors()[getPageUnit()];

			float satResH = FontMath.getDpiX() / getDpiX();
			float satResV = FontMath.getDpiY() / getDpiY();
			// The source-resolution, screen-DPI and display-resolution scales run first in image
			// space; preConcatenate then puts the destination matrix last.
			AffineTransform transform = AffineTransform.getScaleInstance(srcResHInternal, srcResVInternal);

			transform.scale(satResH, satResV);
			transform.scale(dispResH, dispResV);
			transform.preConcatenate(matrix.getTransform());

			Region subRegion = new Region(srcRect);
			subRegion.transform(matrix);

			// Only an infinite clip is replaced by the mapped source rectangle; a finite clip is
			// left unchanged, unlike the rectangle overload, which intersects.
			if (this.getRegion().isInfinite(this)) {
				assignRegion(subRegion);
			}

			// Width and height are the side lengths from point 0, not an axis-aligned bounding
			// box.
			RectF rect = boundsOf(destParallelogram);
			ImageBase target = applyScale(image, computeScaleFactors(destParallelogram, rect.getWidth(), rect.getHeight(),
					srcRect));
			drawWithMatrix(target, Matrix.fromTransform(transform));
			assignRegion(region);
		}
	}

	/**
	 * Returns the image unchanged unless image attributes are given and prepareColorAdjustment
	 * leaves a non-zero handle.
	 */
	private ImageBase createScaledCopy(ImageBase image, PointF[] destParallelogram, RectF srcRect, int units,
			ImageAttributes imageAttributes) {
		Holder<Handle> source = new Holder<>(new Handle(0L));
		applyEffectMask(new Bitmap(image), source, imageAttributes);
		Rectangle2 destRegion = Rectangle2.fromRectangleF(srcRect);
		// Width is the larger of the image width and the source width, plus the source X when that
		// is negative; a 100-wide image with source X = -10 and width 120 gives 110.
		Bitmap newImage = new Bitmap(Math.max(image.getWidth(),
				destRegion.getWidth() + (destRegion.getX() < 0 ? destRegion.getX() : 0)),
				Math.max(image.getHeight(),
						destRegion.getHeight() + (destRegion.getY() < 0 ? destRegion.getY() : 0)));
		Bitmap bitmap = image instanceof Bitmap ? (Bitmap) image : new Bitmap(image);
		newImage.setResolution(bitmap.getHorizontalResolution(), bitmap.getVerticalResolution());

		if (imageAttributes != null && source.value != null && source.value.getTarget() != null) {
			Bitmap lockBitmap = newImage;
			// The locked area never exceeds the image, so a smaller bitmap is made when the new
			// one is larger.
			if (image.getWidth() < lockBitmap.getWidth() || image.getHeight() < lockBitmap.getHeight()) {
				lockBitmap = new Bitmap(Math.min(image.getWidth(), lockBitmap.getWidth()),
						Math.min(image.getHeight(), lockBitmap.getHeight()));
				lockBitmap.setResolution(bitmap.getHorizontalResolution(), bitmap.getVerticalResolution());
			}
			LockedBitmapData bitmapData = lockBitmap.lockRegionWith(
					new Rectangle2(0, 0, Math.min(image.getWidth(), lockBitmap.getWidth()),
							Math.min(image.getHeight(), lockBitmap.getHeight())),
					3, 2498570, true);
			bitmapData.apply(source.value);
			lockBitmap.unlockBits(bitmapData);
			return lockBitmap;
		}
		return image;
	}

	/**
	 * Side lengths are used instead of coordinate differences so rotated or skewed targets keep
	 * their true size.
	 */
	private RectF boundsOf(PointF[] destParallelogram) {
		RectF rect = new RectF();
		rect.setX(destParallelogram[0].getX());
		rect.setY(destParallelogram[0].getY());
		rect.setWidth(PointUtils.distance(destParallelogram[1], destParallelogram[0]));
		rect.setHeight(PointUtils.distance(destParallelogram[2], destParallelogram[0]));
		return rect;
	}

	/**
	 * The bitmap is shrunk only when both factors are below 1 and the interpolation mode is 2, 7 or 6; other
	 * images pass through.
	 */
	private ImageBase applyScale(ImageBase destImage, float[] scale) {
		boolean needScale = scale[0] < 1.0f && scale[1] < 1.0f && destImage instanceof Bitmap
				&& (getInterpolation() == 2 || getInterpolation() == 7 || getInterpolation() == 6);
		if (needScale) {
			destImage = blur((Bitmap) destImage, scale[0], scale[1]);
		}
		return destImage;
	}

	private float[] computeScaleFactors(PointF[] destParallelogram, float factorW, float factorH,
			RectF sourceRect) {
		float[] factors = new float[] { 1.0f, 1.0f };
		// a is the diagonal from point 1 to point 2; b and c are the sides from point 0.
		float a = PointUtils.distance(destParallelogram[1], destParallelogram[2]);
		float b = factorW;
		float c = factorH;

		// height of the parallelogram over side b, from the triangle area (Heron's formula)
		float p = (b + c + a) / 2.0f;
		float area = (float) Math.pow(p * (p - b) * (p - c) * (p - a), 0.5);

		// The height is twice the triangle area over b; for a 3 by 4 rectangle, p = 6, area =
		// sqrt(6 * 3 * 2 * 1) = 6, height = 12 / 3 = 4.
		float factorS = area * 2.0f / b;
		// The factors are destination width and height divided by the source rectangle's width and
		// height.
		factors[0] = factorW / sourceRect.getWidth();
		factors[1] = factorS / sourceRect.getHeight();
		return factors;
	}

	/**
	 * A wrap mode other than 4 tiles the bitmap into a new bitmap sized to the target, with the
	 * size truncated to whole pixels. With wrap mode 4 and a clamp color, the target area outside
	 * the bitmap is filled on this renderer and the bitmap is returned as is.
	 */
	private Bitmap applyBorder(Bitmap bitmap, RectF trgRect, ImageAttributes imageAttributes) {
		if (imageAttributes == null) {
			return bitmap;
		}
		if (imageAttributes.wrapMode != WrapMode.Clamp) {
			TextureBrush brush = new TextureBrush(bitmap, imageAttributes.wrapMode);
			Bitmap target = new Bitmap((int) trgRect.getWidth(), (int) trgRect.getHeight());
			Renderer mg = Renderer.fromImage(target);
			mg.fillRectangleF(brush, new RectF(0.0f, 0.0f, trgRect.getWidth(), trgRect.getHeight()));
			bitmap = target;
		} else if (imageAttributes.clampColor != null) {
			Region region = new Region(trgRect);
			region.exclude(new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight()));
			drawRegion(new SolidBrush(imageAttributes.clampColor), region);
		}
		return bitmap;
	}

  /**
   * Draws the image into the parallelogram given by destPoints[0..2] and returns false without
   * drawing when there are fewer than three points or destRect has no positive area. More than
   * three points throws. The renderer's region may be changed while drawing, but the finally block
   * always restores it.
   */
  private boolean drawWarped(ImageBase image, PointF[] destPoints, RectF destRect, int mode, ImageAttributes attributes)
  {
      // check the arguments
      int points_count = destPoints.length;
      if( points_count < 3)
         return false;
      else if( points_count > 3 )
         throw new NotImplementedException();
      
      boolean hasEffects = requiresEffects(attributes);
      float deviceFactor = FontMath.getUnitFactor(1, mode, 1.0F);
      float pageFactor = FontMath.getUnitFactor(1, getPageUnit(), 1.0F);
      float pageToModeX = FontMath.getScaleFactor(getPageUnit(), mode, getDpiX(), 1.0F);
      float pageToModeY = FontMath.getScaleFactor(getPageUnit(), mode, getDpiY(), 1.0F);
      float modeToPageX = FontMath.getScaleFactor(mode, getPageUnit(), getDpiX(), 1.0F);
      float modeToPageY = FontMath.getScaleFactor(mode, getPageUnit(), getDpiY(), 1.0F);
      float pageToPixelX = FontMath.getScaleFactor(getPageUnit(), 2, getDpiX(), 1.0F);
      float pageToPixelY = FontMath.getScaleFactor(getPageUnit(), 2, getDpiY(), 1.0F);
      float modeToPixelX = FontMath.getScaleFactor(mode, 2, getDpiX(), 1.0F);
      float modeToPixelY = FontMath.getScaleFactor(mode, 2, getDpiY(), 1.0F);
      // Order matters: applyEdgeAdjustWithPivot reads this array by index. Index 1 is pageFactor,
      // 2 and 3 are pageToMode X/Y, and 4 and 5 are modeToPage X/Y. The array needs all ten
      // entries.
      float[] resolutions = new float[] { deviceFactor, pageFactor, pageToModeX, pageToModeY, modeToPageX, modeToPageY, pageToPixelX, pageToPixelY, modeToPixelX, modeToPixelY };

      float imageHRes = image.getHorizontalResolution();
      float imageVRes = image.getVerticalResolution();
      
      AffineTransform affine = null;
      int resCompareX = FontMath.compare(getDpiX(), imageHRes);
      int resCompareY = FontMath.compare(getDpiY(), imageVRes);

      float factorWidth = getDpiX() / FontMath.getDefaultDpiX();
      float factorHeight = getDpiY() / FontMath.getDefaultDpiY();
      float[] imgScaleFactor = new float [] { 1.0f, 1.0f };
      RectF objSquare = boundsOf(destPoints);
      float width = objSquare.getWidth();
      float height = objSquare.getHeight();
      Matrix warpMatrix = new Matrix();

      // An empty or negative destRect gets a zero scale matrix, and the check below then returns
      // false, so nothing is drawn.
      if( destRect.getWidth() <= 0.0f || destRect.getHeight() <= 0.0f){
          warpMatrix = Matrix.fromTransform(AffineTransform.getScaleInstance(0, 0));
      }
      else
      {
          imgScaleFactor = computeScaleFactors(destPoints, width, height, destRect);
          image = applyScale(image, imgScaleFactor);
          
          double fi1 = GeometryUtil.angle(destPoints[0], destPoints[1]);
          double radangle = GeometryUtil.angle(destPoints[0], destPoints[2]) - fi1;
          // Only the size of the angle between the two sides counts, so a clockwise and a
          // counter-clockwise parallelogram get the same shear.
          if (radangle < 0 ) {
              radangle *= -1.0;
          }

          double halfpi = Math.PI / 2.0;
          float ang1 = 0.0f;
          float ang2 = 0.0f;
          float scaleAlpha = objSquare.getWidth();
          float alpha1 = GeometryUtil.distance(destPoints[0], destPoints[2]);
          float alpha2 = 0.0f;
          // horizontal projection of the second side, used for the shear
          if (halfpi-radangle>1.0e-6)
          {
              alpha2 = alpha1 * (float)Math.cos(radangle);
          }

          // Scale, shear, rotation or mirror, then translation are applied in this order, and
          // reordering them moves or distorts the result.
          warpMatrix.scale(imgScaleFactor[0], imgScaleFactor[1], 1);
          // destRect height is positive in this branch, so the aspect-ratio factor cannot divide
          // by zero.
          warpMatrix.shear(alpha2/ scaleAlpha *(destRect.getWidth()/destRect.getHeight()), 0.0f); 
          double pi = Math.PI;
          double fi = GeometryUtil.angle(destPoints[0], destPoints[1]);
          // A first side pointing exactly along angle pi is handled as a horizontal mirror rather
          // than a 180-degree rotation.
          if( FontMath.compare(pi, fi) == 0 )
              warpMatrix.multiply(new Matrix(-1.0f,0.0f, 0.0f, 1.0f,0.0f,0.0f), 1); // for mirror reflection
          else
              warpMatrix.rotate(  (float)Math.toDegrees(fi), 1);

          warpMatrix.translate(destPoints[0].getX(), destPoints[0].getY(), 1);
      }
      

      if( warpMatrix == null || 
          !(destRect.getWidth() > 0.0f) || 
          !(destRect.getHeight() > 0.0f) )
          return false;
      // A degenerate matrix falls back to mapping the points' bounding box directly onto
      // destPoints.
      if( MatrixUtil.isDegenerate(warpMatrix) )
        warpMatrix = new Matrix(objSquare, destPoints);
      // applyBorder and the mask step below cast to Bitmap, so any other image type is wrapped
      // first.
      if( !(image instanceof Bitmap))
        image = new Bitmap(image);
      ImageBase imageToFill = applyBorder((Bitmap)image, objSquare, attributes);
      // applyEffectMask may replace this value; an empty color means no mask is applied.
      Holder<Handle> maskHolder = new Holder<>(new Handle(0L));
      if (attributes != null)
          applyEffectMask((Bitmap)imageToFill, maskHolder, attributes);

      // copy the image into a bitmap that covers the destination rectangle
      Rectangle2 destRectNorm = Rectangle2.fromRectangleF(destRect);
      
      // The canvas is at least as large as the image and shrinks by a negative destRect offset.
      // For an image 100 wide and destRect x = -30, width 120: max(100, 90) = 100.
      Bitmap imageClipped = new Bitmap(
          Math.max(imageToFill.getWidth(), destRectNorm.getWidth() + (
              (destRectNorm.getX() < 0) ? destRectNorm.getX() : 0 )),
          Math.max(imageToFill.getHeight(), destRectNorm.getHeight() + (
              (destRectNorm.getY() < 0) ? destRectNorm.getY() : 0 ))
      );
      Bitmap imageSource = imageToFill instanceof Bitmap ? (Bitmap)imageToFill : new Bitmap(imageToFill);
      imageClipped.setResolution(imageSource.getHorizontalResolution(), imageSource.getVerticalResolution());
      // When effects are requested and a mask exists, the masked bitmap replaces drawing the image
      // onto the canvas. The mask bitmap shrinks to the image when the image is smaller, and only
      // the overlapping area is locked.
      if (hasEffects && maskHolder.value != null && maskHolder.value.getTarget() != null)
      {
          Bitmap masked = imageClipped;
          if (imageToFill.getWidth() < masked.getWidth() || imageToFill.getHeight() < masked.getHeight())
          {
              masked = new Bitmap(Math.min(imageToFill.getWidth(), masked.getWidth()), Math.min(imageToFill.getHeight(), masked.getHeight()));
              masked.setResolution(imageSource.getHorizontalResolution(), imageSource.getVerticalResolution());
          }
          LockedBitmapData data = masked.lockBits(new Rectangle2(0, 0, Math.min(imageToFill.getWidth(), masked.getWidth()),
                  Math.min(imageToFill.getHeight(), masked.getHeight())), 3, 2498570, true);
          data.apply(maskHolder.value);
          // Each lockBits must be paired with unlockBits before the bitmap is used again.
          masked.unlockBits(data);
          imageClipped = masked;
      }
      else
      {
          Renderer rendererD = Renderer.wrap(imageClipped);
          rendererD.setTransform(new Matrix(deviceFactor, 0.0f, 0.0f, deviceFactor, 0.0f, 0.0f));
          rendererD.drawImage(imageToFill, 0, 0);
      }

      // The canvas is shifted so destRect's top-left lands at the origin. With destRect x = 20,
      // the image is drawn at -20.
      Bitmap transparent = new Bitmap(destRectNorm.getWidth(), destRectNorm.getHeight());
      if (FontMath.isDeviceUnit( mode ) )
        transparent.setResolution(imageClipped.getHorizontalResolution(), imageClipped.getVerticalResolution());
      Renderer rendererImage = Renderer.wrap(transparent);
      rendererImage.drawImage(imageClipped, -destRectNorm.getX(), -destRectNorm.getY());
      
      Bitmap imageToDraw = transparent;

      // clipRegion is a copy, so edits to it leave savedRegion intact until assignRegion is
      // called. The finally block puts savedRegion back.
      Region savedRegion = getRegion();
      Region clipRegion = savedRegion.copy();

      // Resolution correction runs only when the page and image resolutions differ and the page
      // resolution is not a device unit. affine is set only here, and whether it is null later
      // tells drawWithStateFlagsB which path ran.
      if( (resCompareX != 0 || resCompareY != 0) && !FontMath.isDeviceUnit(getPageUnit()))
      {
          double pageToModeUnitFactor = FontMath.getUnitFactor(getPageUnit(), mode, 1f);
          double d2 = pageToModeX / pageToModeUnitFactor;
          double d3 = pageToModeY / pageToModeUnitFactor;

          affine = AffineTransform.getScaleInstance(modeToPageX, modeToPageY);

          float translateX1 = warpMatrix.getTranslateX() * pageToModeX;
          float translateY1 = warpMatrix.getTranslateY() * pageToModeY;
          Matrix v = currentTransform();
          float[] transformScales = MatrixUtil.getScales(v);
          if ((Math.abs(imgScaleFactor[0] - 1.0f) > 0.0001f ||
              Math.abs(imgScaleFactor[1] - 1.0f) > 0.0001f) && !v.isIdentity())
          {
              v.getElements();

              double dpiRatioX = getDpiX() / imageHRes;
              double dpiRatioY = getDpiY() / imageVRes;
              
              double resRatioX = dpiRatioX > 1.0d ? 1.0d / dpiRatioX : dpiRatioX; 
              double resRatioY = dpiRatioY > 1.0d ? 1.0d / dpiRatioY : dpiRatioY;  
              double argfwidth = factorWidth > 1.0f ? (double)(1.0f/factorWidth) : factorWidth; 
              double argfheight = factorHeight > 1.0f ? (double)(1.0f/factorHeight) : factorHeight;  

              double argI15 = modeToPageX <= 1.0f ? (double)modeToPageX : 1.0f / modeToPageX;
              double argI16 = modeToPageY <= 1.0f ? (double)modeToPageY : 1.0f / modeToPageY;

              double argiPageWidth = pageToModeX <= 1.0f ? (double)pageToModeX : 1.0f / pageToModeX;
              double argiPageHeight = pageToModeY <= 1.0f ? (double)pageToModeY : 1.0f / pageToModeY;

              double scaleX = modeToPageX;
              double scaleY = modeToPageY;
              double pageScaleX = pageToModeX;
              double pageScaleY = pageToModeY;
              double x = v.getTranslateX() * scaleX * argfwidth;
              double y = v.getTranslateY() * scaleY * argfheight;

              translateX1 = (float)(translateX1 * transformScales[0] + x * computeScale(getDpiX(), FontMath.getDefaultDpiX(), 0.405f));
              translateY1 = (float)(translateY1 * transformScales[1] + y * computeScale(getDpiY(), FontMath.getDefaultDpiY(), 0.4f));

              float absWFactor = Math.abs((getDpiX() - FontMath.getDefaultDpiX()) / FontMath.getDefaultDpiX());
              float absHFactor = Math.abs((getDpiY() - FontMath.getDefaultDpiY()) / FontMath.getDefaultDpiY());
              
              double shiftX = Math.signum(transformScales[0]) * (translateX1 - v.getTranslateX()) * modeToPageX * imgScaleFactor[0] * pageToModeX * absWFactor;
              double shiftY = Math.signum(transformScales[1]) * (translateY1 - v.getTranslateY()) * modeToPageY * imgScaleFactor[1] * pageToModeY * absHFactor;
          }
          warpMatrix.getTransform().preConcatenate(affine);

          if ((!FontMath.isDeviceUnit(mode)) && mode != getPageUnit())
          {
              // A new Matrix is built from the elements, so the following scale and translations
              // do not touch the earlier instance.
              warpMatrix = new Matrix(warpMatrix.getElements()[0], warpMatrix.getElements()[1], warpMatrix.getElements()[2], warpMatrix.getElements()[3], warpMatrix.getElements()[4], warpMatrix.getElements()[5]);
              warpMatrix.getTransform().preConcatenate(AffineTransform.getScaleInstance(1.0f / modeToPageX, 1.0f / modeToPageY));

              float offsetX = -v.getTranslateX() * pageFactor / imgScaleFactor[0]; 
              float offsetY = -v.getTranslateY() * pageFactor / imgScaleFactor[1]; 
              float unscaledX = v.getTranslateX() / imgScaleFactor[0]; 
              float unscaledY = v.getTranslateY() / imgScaleFactor[1]; 
              warpMatrix.translate(-v.getTranslateX() / pageFactor, -v.getTranslateY() / pageFactor);
              warpMatrix.translate(v.getTranslateX(), v.getTranslateY());
          }
          else
          {
              float offsetX = -v.getTranslateX() * pageFactor / imgScaleFactor[0];
              float offsetY = -v.getTranslateY() * pageFactor / imgScaleFactor[1];

              boolean infinite = getRegion().isInfinite(this);

              // The translation becomes the page-factor offset only on an axis where the region is
              // infinite, the scale is exactly 1 and the first point lies at 0. Otherwise the
              // rescaled translation is kept.
              warpMatrix = new Matrix(warpMatrix.getElements()[0], warpMatrix.getElements()[1], warpMatrix.getElements()[2], warpMatrix.getElements()[3],
                      (infinite && transformScales[0] == 1.0f && destPoints[0].getX() == 0.0f) ? offsetX : translateX1,
                      (infinite && transformScales[1] == 1.0f && destPoints[0].getY() == 0.0f) ? offsetY : translateY1);
          }
      }

      float xx = 1 / factorWidth;
      float yy = 1 / factorHeight;

      try
      {
          if( (resCompareX == 0 && resCompareY == 0) || FontMath.isDeviceUnit(this.getPageUnit()))
          {
              if( (resCompareX != 0 || resCompareY != 0) && !FontMath.isDeviceUnit(mode) )
              {
                  Holder<Matrix> holder3 = new Holder<>(warpMatrix);
                  applyEdgeAdjustWithPivot(imageToFill, holder3, resolutions, clipRegion);
                  warpMatrix = holder3.value;
              }
          }
          else
          {
              // The clip is taken into page space, scaled from mode units to page units, then
              // taken back with the inverse. It becomes the renderer's region only until the
              // finally block.
              Matrix scaleMatrix = new Matrix(modeToPageX, 0.0f, 0.0f, modeToPageY, 0.0f, 0.0f);
              Matrix pageMatrix = currentTransform().copy();
              clipRegion.transform(pageMatrix);
              clipRegion.transform(scaleMatrix);
              pageMatrix.invert();
              clipRegion.transform(pageMatrix);
              this.assignRegion(clipRegion);
          }

          // hasShrink is true when either scale factor is below 1. isScaled is true when either
          // differs from 1.
          boolean hasShrink = FontMath.compare(imgScaleFactor[0], 1.0) != -1.0f && FontMath.compare(
              imgScaleFactor[1], 1.0) != -1.0f ? false : true;
          boolean isScaled = FontMath.compare(imgScaleFactor[0], 1.0) == 0 && FontMath.compare(imgScaleFactor[1], 1.0) == 0.0f ? false : true;

          // This branch runs with no translation, with attributes given and with a destRect that
          // differs in size from the image. The flag pair records, per axis, whether the sizes
          // match.
          if (warpMatrix.getTranslateX() == 0.0f && warpMatrix.getTranslateY() == 0.0f && attributes != null &&
              (destRect.getWidth() != imageToFill.getWidth() || 
              destRect.getHeight() != imageToFill.getHeight() ))
              drawWithStateFlagsB(imageToDraw, warpMatrix, null, new boolean[]
                          { 
                              (FontMath.compare((double)destRect.getWidth(), (double)imageToFill.getWidth()) == 0), 
                              (FontMath.compare((double)destRect.getHeight(), (double)imageToFill.getHeight()) == 0)
                          }, 
                          (affine == null), 
                          hasShrink == false
             );
          else
          {
              drawWithStateFlagsB(imageToDraw, warpMatrix, null, 
                  new boolean[]{ true, true }, 
                  (affine == null), 
                  ( warpMatrix.getTranslateX() == 0.0f && warpMatrix.getTranslateY() == 0.0f )
                  || warpMatrix.getElements()[1]!= 0.0f
                  || warpMatrix.getElements()[2]!= 0.0f
                  || (imgScaleFactor[0] < 1.0f && imgScaleFactor[1] < 1.0f)
              );
          }
      }
      finally
      {
          // This also undoes the region set by applyEdgeAdjustWithPivot or by the clip rescaling
          // above, even when drawing throws.
          this.assignRegion(savedRegion);
      }
      return true;
  }

  // scales the base factor by how far the resolution is from the reference one
  private float computeScale(float value, float reference, float base)
  {
      // This returns base * max(value/reference, reference/value). With reference 96 and base 0.4,
      // both 192 and 48 give 0.8. reference must be nonzero, and values within 0.0001 below
      // reference count as at or above it.
      float ratio = Math.abs(value - reference) / reference;
      return value >= reference - 0.0001 ? ( base * (ratio + 1.0f)) : (base * ( -ratio / (ratio - 1.0f) + 1.0f ));
  }

  /**
   * Scales the matrix on an axis by importantFactors[4] or [5] only when the page resolution is
   * below the image's and above the default DPI. With no copying branch taken, m1 is the caller's
   * own matrix and is scaled in place.
   */
  private void applyEdgeAdjust(ImageBase image, Holder<Matrix> matrix, float[] importantFactors, Region region) {
      float haspWidthFactor = FontMath.getDefaultDpiX() / getDpiX();
      float haspHeightFactor = FontMath.getDefaultDpiY() / getDpiY();

      float hres = image.getHorizontalResolution();
      float vres = image.getVerticalResolution();
      float deviceFactor = importantFactors[0];
      float pageFactor = importantFactors[1];
      float pageToModeX = importantFactors[2];
      float pageToModeY = importantFactors[3];
      float modeToPageX = importantFactors[4];
      float modeToPageY = importantFactors[5];
      float pageToPixelX = importantFactors[6];
      float pageToPixelY = importantFactors[7];
      float modeToPixelX = importantFactors[8];
      float modeToPixelY = importantFactors[9];

      Matrix m1 = matrix.value;
      int edgeFlag = 0;
      new Matrix();
      float sx2 = 1;
      float sy2 = 1;

      // A 0.1 tolerance keeps near-equal resolutions from triggering an adjustment.
      if (getDpiX() < hres - 0.1) {
          if (getDpiX() < FontMath.getDefaultDpiX()) {
              m1 = new Matrix(m1.getElements()[0], m1.getElements()[1],
                      m1.getElements()[2], m1.getElements()[3],
                      m1.getElements()[4], m1.getElements()[5]);
          } else if (getDpiX() > FontMath.getDefaultDpiX()) {
              m1 = new Matrix(m1.getElements()[0], m1.getElements()[1],
                      m1.getElements()[2], m1.getElements()[3],
                      m1.getElements()[4], m1.getElements()[5]);
              sx2 = modeToPageX;
          }
      } else if (getDpiX() > hres + 0.1 && !(getDpiX() < FontMath.getDefaultDpiX())
              && getDpiX() > FontMath.getDefaultDpiX()) {
      }
      if (getDpiY() < vres - 0.1) {
          if (getDpiY() < FontMath.getDefaultDpiY()) {
              m1 = new Matrix(m1.getElements()[0], m1.getElements()[1],
                      m1.getElements()[2], m1.getElements()[3],
                      m1.getElements()[4], m1.getElements()[5]);
          } else if (getDpiY() > FontMath.getDefaultDpiY()) {
              m1 = new Matrix(m1.getElements()[0], m1.getElements()[1],
                      m1.getElements()[2], m1.getElements()[3],
                      m1.getElements()[4], m1.getElements()[5]);
              sy2 = modeToPageY;
          }
      } else if (getDpiY() > vres + 0.1 && !(getDpiY() < FontMath.getDefaultDpiY())
              && getDpiY() > FontMath.getDefaultDpiY()) {
      }

      m1.scale(sx2, sy2);

      if (haspWidthFactor >= 1.0f && haspHeightFactor >= 1.0f) {
          Matrix scaled = new Matrix();
          currentTransform().copy().invert();
          scaled.scale(modeToPageX, modeToPageY);
      } else {
          Matrix combined = m1.copy();

          combined.getTransform().concatenate(currentTransform().getTransform());

          Matrix invmatrix = currentTransform().copy();
          invmatrix.invert();

          combined.getTransform().preConcatenate(invmatrix.getTransform());
      }

      matrix.value = m1;
  }

  /**
   * Works like applyEdgeAdjust, but on the adjusted axis it also rewrites the translation around
   * the renderer's current translation. At the end it assigns the region to the renderer,
   * replacing the current one.
   */
  private void applyEdgeAdjustWithPivot(ImageBase image, Holder<Matrix> matrix, float[] importantFactors, Region region) {
      float haspWidthFactor = FontMath.getDefaultDpiX() / getDpiX();
      float haspHeightFactor = FontMath.getDefaultDpiY() / getDpiY();
     
      float deviceFactor = importantFactors[0];
      float pageFactor = importantFactors[1];
      float pageToModeX = importantFactors[2];
      float pageToModeY = importantFactors[3];
      float modeToPageX = importantFactors[4];
      float modeToPageY = importantFactors[5];
      float pageToPixelX = importantFactors[6];
      float pageToPixelY = importantFactors[7];
      float modeToPixelX = importantFactors[8];
      float modeToPixelY = importantFactors[9];

      Matrix m1 = matrix.value;
      int edgeFlag = 0;
      new Matrix();
      float sx2 = 1;
      float sy2 = 1;

      // X
      if (getDpiX() < image.getHorizontalResolution() - 0.1) {
          if (getDpiX() < FontMath.getDefaultDpiX()) {
              m1 = new Matrix(m1.getElements()[0], m1.getElements()[1],
                      m1.getElements()[2], m1.getElements()[3],
                      m1.getElements()[4], m1.getElements()[5]);
          } else if (getDpiX() > FontMath.getDefaultDpiX()) {
              // The new X translation is the renderer's X translation times (pageToModeX *
              // pageFactor - 1), divided by the renderer matrix's X scale, which must be nonzero.
              m1 = new Matrix(m1.getElements()[0], m1.getElements()[1],
                      m1.getElements()[2], m1.getElements()[3],
                      currentTransform().getTranslateX() * (pageToModeX * pageFactor - 1.0f) / currentTransform().getElements()[0],
                      m1.getElements()[5]);
              sx2 = modeToPageX;
          }
      }
      else if (getDpiX() > image.getHorizontalResolution() + 0.1 && !(getDpiX() < FontMath.getDefaultDpiX())
              && getDpiX() > FontMath.getDefaultDpiX()) {
          m1 = new Matrix(m1.getElements()[0], m1.getElements()[1],
                  m1.getElements()[2], m1.getElements()[3],
                  m1.getElements()[4], m1.getElements()[5]);
      }
      // Y
      if (getDpiY() < image.getVerticalResolution() - 0.1) {
          if (getDpiY() < FontMath.getDefaultDpiY()) {
              m1 = new Matrix(m1.getElements()[0], m1.getElements()[1],
                      m1.getElements()[2], m1.getElements()[3],
                      m1.getElements()[4], m1.getElements()[5]);
          } else if (getDpiY() > FontMath.getDefaultDpiY()) {
              // The same rewrite for Y uses pageToModeY and the renderer's Y scale.
              m1 = new Matrix(m1.getElements()[0], m1.getElements()[1],
                      m1.getElements()[2], m1.getElements()[3],
                      m1.getElements()[4],
                      currentTransform().getTranslateY() * (pageToModeY * pageFactor - 1.0f) / currentTransform().getElements()[3]);
              sy2 = modeToPageY;
          }
      }
      else if (getDpiY() > image.getVerticalResolution() + 0.1 && !(getDpiY() < FontMath.getDefaultDpiY())
              && getDpiY() > FontMath.getDefaultDpiY()) {
      }
      m1.scale(sx2, sy2);

      if (haspWidthFactor >= 1.0f && haspHeightFactor >= 1.0f) {
          Matrix identity = new Matrix();
          currentTransform().copy().invert();
          region.transform(identity);
      } else {
          if (region.isInfinite(this)) {
          }

          Matrix combined = m1.copy();

          combined.getTransform().concatenate(currentTransform().getTransform());

          Matrix invmatrix = currentTransform().copy();
          invmatrix.invert();

          combined.getTransform().preConcatenate(invmatrix.getTransform());

          if( getDpiY() < image.getVerticalResolution() - 0.1 ){
          }

          if( getDpiX() < image.getHorizontalResolution() - 0.1 ){
              // The region is shifted back by the combined translation and then forward by the
              // rewritten pivot, matching the X translation set above.
              region.translate(-combined.getTranslateX(), 0.0f);
              region.translate(currentTransform().getTranslateX() * (pageToModeX * pageFactor - 1.0f) / 1.0f, 0.0f);
          }
          else if( getDpiX() > image.getHorizontalResolution() + 0.1 ){
          }
      }
      matrix.value = m1;
      this.assignRegion(region);
  }

  // draws the image into the parallelogram given by integer points
  @Override
  public void drawGlyphs(ImageBase image, Point2[] origin, Rectangle2 destRect, int mode, ImageAttributes attributes)
  {
    // Integer points and rectangle are widened to float, then drawn the same way.
    drawPathGlyphs(image, PointF.fromPoints(origin), RectF.fromIntRect(destRect), mode, attributes);
  }
  
  @Override
  public void drawPathGlyphs(ImageBase image, PointF[] destPoints, RectF destRect, int mode, ImageAttributes attributes)
  {
    // destPoints is checked before image, so when both are null the destPoints error is reported.
    if( destPoints == null )
      throw new ArgumentNullException("Value of 'destPoints' cannot be null");
    if( image == null )
      throw new ArgumentNullException("Value of 'image' cannot be null");
    if( image instanceof Metafile )
    {
      // Metafiles are replayed record by record onto this renderer instead of being warped as
      // bitmaps.
      drawPointsWarped((Metafile)image, destPoints, destRect, mode, 
                        new ArgsBoolOperation()
                        {
                          @Override
                          public boolean evaluate(Metafile on, Record what, Renderer renderer, ParamSet attrs){
                            on.playRecord(what.getType(), what, renderer);
                            return true;
                          }
                        });
    }
    else
    {
        int points_count = destPoints.length;
        // Three points are drawn, four points throw NotImplementedException, and any other count
        // is rejected. drawWarped's result is not passed on.
        if (points_count == 3 || points_count == 4)
        {
            if (destPoints != null && destPoints.length == 4) {
                throw new NotImplementedException();
            }
            drawWarped(image, destPoints, destRect, mode, attributes);
        }
        else
            throw new ArgumentException("Value of 'destPoints' is invalid");
    }
  }

  @Override
  public void drawScaled(ImageBase image, int left, int top, int width, int height)
  {
    // The integer bounds are widened to float with no rounding.
    drawScaled(image, (float)left, (float)top, (float)width, (float)height);
  }

  @Override
  public void drawScaled(ImageBase image, float left, float top, float width, float height)
  {
    drawScaled(image, left, top, width, height, false);
  }

    /**
     * Draws the image at (x, y) scaled to width by height. It may pre-resample a Bitmap before
     * drawing, and throws when image is null.
     */
    private void drawScaled(ImageBase image, float x, float y, float width, float height, boolean adjustResolution) {
        if (image == null) {
            throw new ArgumentNullException("Value of '" +
                    "image" + "' cannot be null");
        }
        Matrix matrix = new Matrix();
        matrix.translate(x, y);
        int imageWidth = image.getFrame().getImage().getWidth(null);
        int imageHeight = image.getFrame().getImage().getHeight(null);
        double hor = width / ((double) imageWidth);
        double ver = height / ((double) imageHeight);
        int xsign = FontMath.compare(hor, 1.0d);
        int ysign = FontMath.compare(ver, 1.0d);
        // zoom is the page-unit scale that renderImage later multiplies in. It stays 1.0 when the
        // resolution unit is 1.
        double zoom = getPageUnit() != 1 ? getScale() * FontMath.getUnitScales()[getPageUnit()] : 1.0d;
        // An axis with no size change uses 1/zoom, so the unit transform applied in renderImage
        // cancels out and the image keeps its pixel size. An axis that does change uses the
        // requested ratio as given; for example, 200 wide over 100 px gives 2.0.
        double xScale = xsign != 0 ? hor : 1.0d / zoom;
        double yScale = ysign != 0 ? ver : 1.0d / zoom;
        // A DPI mismatch scales the matrix by the page DPI over the image DPI; for example, 96 /
        // 72 gives 1.333.
        if (adjustResolution || getPageUnit() != 1) {
            if (FontMath.compare(getDpiX(), image.getHorizontalResolution()) != 0) {
                xScale *= getDpiX() / image.getHorizontalResolution();
            }
            if (FontMath.compare(getDpiY(), image.getVerticalResolution()) != 0) {
                yScale *= getDpiY() / image.getVerticalResolution();
            }
        }

        double[] scales = {Math.abs(xScale), Math.abs(yScale)};
        RenderingHints hints = getGraphics().getRenderingHints();
        hints.containsKey(RenderingHints.KEY_INTERPOLATION);
        boolean interpolating = hints.get(RenderingHints.KEY_INTERPOLATION) != RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR;
        // scaleOnly true means the image can be drawn by scaling the matrix alone. This always holds for
        // a non-Bitmap image, and also when neither axis shrinks.
        boolean scaleOnly = interpolationHint.intValue() == 1 && getAntialiasing() == 3 && getAlphaInterpolation() == 0
                || !(image instanceof Bitmap)
                || xsign != -1 && ysign != -1
                || (!interpolating || getAntialiasing() == 3 || getAntialiasing() == -1 || getAlphaInterpolation() == -1)
                && (!interpolating || getAlphaInterpolation() == 0 || getAlphaInterpolation() == -1)
                && (getInterpolation() != 3 || getAntialiasing() != 3 || getAlphaInterpolation() != 0);
        // mustResample forces resampling when a Bitmap shrinks on some axis under interpolation mode 2, 6 or
        // 7, even if scaleOnly allows the direct path.
        boolean mustResample = (xsign == -1 || ysign == -1)
                && scales.length == 2
                && image instanceof Bitmap
                && (scales[0] < 1.0d || scales[1] < 1.0d)
                && getInterpolation() != 5
                && (getInterpolation() == 2 || getInterpolation() == 7 || getInterpolation() == 6);
        if (scaleOnly && !mustResample) {
            matrix.scale((float) xScale, (float) yScale);
            drawWithMatrix(image, matrix);
            return;
        }
        float sourceWidth = image.getFrame().getImage().getWidth(null);
        float sourceHeight = image.getFrame().getImage().getHeight(null);
        int widthScaled = (int) (sourceWidth * scales[0]);
        int heightScaled = (int) (sourceHeight * scales[1]);
        if (widthScaled > 0 && heightScaled > 0) {
            // When the image shrinks on an axis, the Bitmap is first resampled to the smaller
            // pixel size on that axis, keeping its full size on an axis that does not shrink. For
            // example, a 400 px wide image at scale 0.25 becomes 100 px wide. If either scaled
            // size truncates to 0, the original image is kept.
            image = new Bitmap(image, scales[0] < 1.0d ? widthScaled : (int) sourceWidth, scales[1] < 1.0d ? heightScaled : (int) sourceHeight);
        }
        // After resampling, the matrix scale on a shrunk axis is reset to 1, so the reduction is
        // not applied a second time by the matrix.
        if (scales[0] < 1.0d) {
            xScale = 1.0d;
        }
        if (scales[1] < 1.0d) {
            yScale = 1.0d;
        }
        matrix.scale((float) xScale, (float) yScale);
        // When the final size in device terms is under 2% of the source on either axis (for
        // example, hor 0.01 at zoom 1), drawing goes through drawWithStateFlagsB with alignToDevice false.
        // That skips the device alignment of clip and matrix that drawWithMatrix would apply.
        if (!(hor * zoom < 0.02d) && !(ver * zoom < 0.02d)) {
            drawWithMatrix(image, matrix);
        } else {
            drawWithStateFlagsB(image, matrix, null, new boolean[]{true, true}, true, false);
        }
    }

    @Override
    public void drawAt(ImageBase image, int x, int y, Rectangle2 rectangleI, int unitSize) {
        drawTransformed(image, (float) x, (float) y, RectF.fromIntRect(rectangleI), unitSize);
    }

    @Override
    public void drawTransformed(ImageBase image, float x, float y, RectF rectangleF, int unitSize) {
        if (image == null) {
            throw new ArgumentNullException("Value of '" +
                    "image" + "' cannot be null");
        }
        float unitFactor = FontMath.convert(1, unitSize, 1.0f);
        FontMath.convert(1, getPageUnit(), 1.0f);
        FontMath.convertWithDpi(getPageUnit(), unitSize, getDpiX(), 1.0f);
        FontMath.convertWithDpi(getPageUnit(), unitSize, getDpiY(), 1.0f);
        FontMath.convertWithDpi(unitSize, getPageUnit(), getDpiX(), 1.0f);
        FontMath.convertWithDpi(unitSize, getPageUnit(), getDpiY(), 1.0f);
        FontMath.convertWithDpi(getPageUnit(), 2, getDpiX(), 1.0f);
        FontMath.convertWithDpi(getPageUnit(), 2, getDpiY(), 1.0f);
        FontMath.convertWithDpi(unitSize, 2, getDpiX(), 1.0f);
        FontMath.convertWithDpi(unitSize, 2, getDpiY(), 1.0f);
        RectF newRect = new RectF(FontMath.convert(unitSize, 2, rectangleF.getX()), FontMath.convert(unitSize, 2, rectangleF.getY()), FontMath.convert(unitSize, 2, rectangleF.getWidth()), FontMath.convert(unitSize, 2, rectangleF.getHeight()));
        // Despite its name, pageWidthIn is the vertical counterpart of scale. Both divide page DPI
        // by image DPI and by the unit scale of the current resolution unit.
        double scale = getDpiX() / image.getHorizontalResolution() / FontMath.getUnitScales()[getPageUnit()];
        double pageWidthIn = getDpiY() / image.getVerticalResolution() / FontMath.getUnitScales()[getPageUnit()];
        AffineTransform affineTransform = AffineTransform.getScaleInstance(scale, pageWidthIn);
        float imageHorizontalResolution = image.getHorizontalResolution();
        float imageVerticalResolution = image.getVerticalResolution();
        float imageHorizontalResolutionIn = imageHorizontalResolution / FontMath.getScreenDpiX();
        float imageVerticalResolutionIn = imageVerticalResolution / FontMath.getScreenDpiY();
        float pageWidthIn2 = getDpiX() / FontMath.getScreenDpiX();
        float pageHeightIn2 = getDpiY() / FontMath.getScreenDpiY();
        float imageDpiWidth = imageHorizontalResolution / getDpiX();
        float imageDpiHeight = imageVerticalResolution / getDpiY();
        float xOrig = rectangleF.getX();
        float yOrig = rectangleF.getY();
        // For non-device resolution units, the destination point is scaled by page DPI over screen
        // DPI.
        if (!FontMath.isDeviceUnit(getPageUnit())) {
            x *= pageWidthIn2;
            y *= pageHeightIn2;
        }
        // Maps newRect onto the destination parallelogram whose top-left corner is (x, y) and
        // whose size is the rectangle's own width and height.
        Matrix transformRect = new Matrix(newRect, new PointF[]{new PointF(x, y), new PointF(x + newRect.getWidth(), y), new PointF(x, y + newRect.getHeight())});
        Region graphicsRegion = getRegion();
        // sameResolution holds when the image DPI equals the page DPI on both axes, so no DPI correction of
        // offset or clip is needed.
        boolean sameResolution = FontMath.compare(imageHorizontalResolution, getDpiX()) == 0 && FontMath.compare(imageVerticalResolution, getDpiY()) == 0;
        boolean opaqueImage = false;
        // opaqueImage is set for a device source unit when neither the page DPI nor the image DPI
        // equals the screen DPI on either axis.
        if (FontMath.isDeviceUnit(unitSize) && FontMath.compare(pageWidthIn2, 1.0) != 0 && FontMath.compare(pageHeightIn2, 1.0) != 0 && FontMath.compare(imageHorizontalResolutionIn, 1.0) != 0 && FontMath.compare(imageVerticalResolutionIn, 1.0) != 0) {
            opaqueImage = true;
        }
        // When the DPIs differ, the clip size is multiplied by image DPI over screen DPI; for
        // example, a 150 DPI image on a 96 DPI screen gives 1.5625.
        Region clip3 = !sameResolution && !opaqueImage
            ? new Region(new RectF((float) (((double) x) / scale), (float) (((double) y) / pageWidthIn), newRect.getWidth() * imageHorizontalResolutionIn, newRect.getHeight() * imageVerticalResolutionIn))
            : new Region(new RectF((float) (((double) x) / scale), (float) (((double) y) / pageWidthIn), newRect.getWidth(), newRect.getHeight()));
        clip3.transform(Matrix.fromTransform(affineTransform));
        float boundsX = 0.0f;
        float boundsY = 0.0f;
        float offsetX = (x - ((xOrig * pageWidthIn2) / unitFactor)) - transformRect.getTranslateX();
        float offsetY = (y - ((yOrig * pageHeightIn2) / unitFactor)) - transformRect.getTranslateY();
        // When the page DPI matches the screen DPI, the clip is scaled by the inverse image factor
        // about its own top-left corner. Translating to the origin first keeps that corner fixed.
        if (!sameResolution && FontMath.compare(pageWidthIn2, 1.0) == 0 && FontMath.compare(pageHeightIn2, 1.0) == 0 && FontMath.isDeviceUnit(unitSize)) {
            transformRect.translate(offsetX, offsetY);
            Rectangle2D rc = clip3.getBounds2D();
            boundsX = (float) rc.getX();
            boundsY = (float) rc.getY();
            transformRect.translate(xOrig - (xOrig / imageHorizontalResolutionIn), yOrig - (yOrig / imageVerticalResolutionIn));
            clip3.translate(- boundsX, - boundsY);
            clip3.transform(new Matrix(1.0f / imageHorizontalResolutionIn, 0.0f, 0.0f, 1.0f / imageVerticalResolutionIn, 0.0f, 0.0f));
            clip3.translate(boundsX, boundsY);
        } else if (!sameResolution && opaqueImage) {
            float[] transformElements = transformRect.getElements();
            float newXPoint = (transformElements[4] + xOrig) - (xOrig / imageDpiWidth);
            float newYPoint = (transformElements[5] + yOrig) - (yOrig / imageDpiHeight);
            if (FontMath.isDeviceUnit(getPageUnit())) {
                transformRect = new Matrix(transformElements[0], transformElements[1], transformElements[2], transformElements[3], newXPoint, newYPoint);
            } else {
                transformRect = new Matrix(transformElements[0], transformElements[1], transformElements[2], transformElements[3], (float) ((newXPoint + (xOrig / imageDpiWidth)) - (xOrig * scale)), (float) ((newYPoint + (yOrig / imageDpiHeight)) - (yOrig * pageWidthIn)));
            }
        } else if (!sameResolution && !FontMath.isDeviceUnit(unitSize) && !FontMath.isDeviceUnit(getPageUnit())) {
            transformRect.translate(offsetX, offsetY);
        } else if (!sameResolution) {
            transformRect.translate(offsetX, offsetY);
        }

        // The DPI scale is applied first, then the placement from transformRect.
        affineTransform.preConcatenate(transformRect.getTransform());
        // An infinite current clip is replaced by the image clip; otherwise the two are
        // intersected.
        if (getRegion().isInfinite(this)) {
            assignRegion(clip3);
        } else {
            clip3.intersect(graphicsRegion);
            assignRegion(clip3);
        }
        drawWithMatrix(image, Matrix.fromTransform(affineTransform));
        // Restores the region captured on entry, so the image clip applies only to this draw.
        assignRegion(graphicsRegion);
    }

    @Override
    public void drawRect(ImageBase image, Rectangle2 sourceRect, int dx, int dy, int dw, int dh, int unit) {
        drawImage(image, sourceRect.copy(), new Rectangle2(dx, dy, dw, dh), unit);
    }

    @Override
    public void drawRectF(ImageBase image, Rectangle2 sourceRect, float x, float y, float width, float height, int unit) {
        drawImage(image, RectF.fromIntRect(sourceRect), new RectF(x, y, width, height), unit);
    }

    @Override
    public void drawRectHinted(ImageBase image, Rectangle2 sourceRect, int dx, int dy, int dw, int dh, int unit, ImageAttributes imageAttributes) {
        drawImage(image, sourceRect.copy(), new Rectangle2(dx, dy, dw, dh), unit, imageAttributes);
    }

    @Override
    public void drawRectFHinted(ImageBase image, Rectangle2 sourceRect, float x, float y, float width, float height, int unit, ImageAttributes imageAttributes) {
        drawImage(image, RectF.fromIntRect(sourceRect.copy()), new RectF(x, y, width, height), unit, imageAttributes);
    }

    @Override
    public void drawGlyphs(ImageBase image, Point2[] glyphs, Rectangle2 rectangle, int count, ImageAttributes attributes, BoolOperation callbackContext) {
        throw new NotImplementedException();
    }

    @Override
    public void drawPathGlyphs(ImageBase image, PointF[] glyphs, RectF rectangle, int count, ImageAttributes attributes, BoolOperation callbackContext) {
        throw new NotImplementedException();
    }

    @Override
    public void drawGlyphsEx(ImageBase image, Point2[] glyphs, Rectangle2 rectangle, int count, ImageAttributes attributes, BoolOperation callbackContext, int flags) {
        throw new NotImplementedException();
    }

    @Override
    public void drawPathGlyphsEx(ImageBase image, PointF[] glyphs, RectF rectangle, int count, ImageAttributes attributes, BoolOperation callbackContext, int flags) {
        throw new NotImplementedException();
    }

    @Override
    public void drawRectEffect(ImageBase image, Rectangle2 sourceRect, int dx, int dy, int dw, int dh, int unit, ImageAttributes imageAttributes, BoolOperation callbackContext) {
        throw new NotImplementedException();
    }

    @Override
    public void drawRectFEffect(ImageBase image, Rectangle2 sourceRect, float x, float y, float width, float height, int unit, ImageAttributes imageAttributes, BoolOperation callbackContext) {
        throw new NotImplementedException();
    }

    @Override
    public void drawRectEffectZ(ImageBase image, Rectangle2 sourceRect, int dx, int dy, int dw, int dh, int unit, ImageAttributes imageAttributes, BoolOperation callbackContext, Options format) {
        throw new NotImplementedException();
    }

    @Override
    public void drawRectFEffectZ(ImageBase image, Rectangle2 sourceRect, float x, float y, float width, float height, int unit, ImageAttributes imageAttributes, BoolOperation callbackContext, Options attrs) {
        throw new NotImplementedException();
    }

    /**
     * skipImageAlignment set here skips the device alignment of the image matrix but still aligns the clip.
     */
    void drawMatrix(ImageBase image, Matrix matrix, boolean skipImageAlignment) {
        drawWithStateClip(image, matrix, null, skipImageAlignment, new boolean[] { true, true });
    }

    @Override
    public void drawWithMatrix(ImageBase image, Matrix matrix) {
        drawWithState(image, matrix, null, new boolean[] { true, true });
    }

    void drawWithMatrixFlags(ImageBase image, Matrix matrix, boolean[] flags) {
        drawWithState(image, matrix, null, flags);
    }

    private boolean requiresEffects(ImageAttributes attrs) {
        if (attrs == null) {
            return false;
        }

        // Returns false when there are no attributes or no current settings, even if defaults
        // would define an effect.
        ImageAttributes.Settings current = attrs.getSettings(1);
        if (current == null) {
            return false;
        }

        ImageAttributes.Settings defaults = attrs.getSettings(0);

        // For each effect, the current settings are used when they define it; otherwise the
        // defaults from getSettings(0) are used.
        ImageAttributes.Settings remap = current.remapTable == null || current.remapTable.length <= 0 ? defaults : current;
        ImageAttributes.Settings threshold = current.thresholdValue == 0.0f ? defaults : current;
        ImageAttributes.Settings mask = current.highColorKey.isEmpty() || current.lowColorKey.isEmpty() ? defaults : current;
        ImageAttributes.Settings outputChannels = current.colorMatrix == null ? defaults : current;

        if (remap.remapTable != null && remap.remapTable.length > 0) {
            return true;
        }

        if (threshold.thresholdValue != 0.0f) {
            return true;
        }

        if (!current.highColorKey.isEmpty() && !current.lowColorKey.isEmpty() || outputChannels.colorMatrix != null) {
            return true;
        }

        if (!mask.lowColorKey.isEmpty() && !mask.highColorKey.isEmpty()) {
            return true;
        }

        return outputChannels.colorMatrix != null;
    }

    private void applyEffectMask(Bitmap bitmap, Holder<Handle> holder, ImageAttributes attrs)
    {
        LockedBitmapData clonedData = null;
        Color2 color = Color2.EMPTY.copy();

        if (bitmap == null) return;
        if (holder == null) return;
        if (attrs == null) return;

        ImageAttributes.Settings current = attrs.getSettings(1);
        if (current == null) return;

        ImageAttributes.Settings baseState = attrs.getSettings(0);

        ImageAttributes.Settings remap = current.remapTable == null || current.remapTable.length <= 0 ? baseState : current;
        ImageAttributes.Settings threshold = current.thresholdValue == 0.0f ? baseState : current;
        ImageAttributes.Settings mask = current.highColorKey.isEmpty() || current.lowColorKey.isEmpty() ? baseState : current;
        ImageAttributes.Settings outputChannels = current.colorMatrix == null ? baseState : current;

        boolean hasMatrixProcessing =
                (remap.remapTable != null && remap.remapTable.length > 0)
                        || threshold.thresholdValue != 0.0f
                        || !current.highColorKey.isEmpty() && !current.lowColorKey.isEmpty()
                        || outputChannels.colorMatrix != null;

        if (hasMatrixProcessing) {
            // The full bitmap is locked, and the holder is pointed at the source scan before the
            // pixels are copied.
            LockedBitmapData sourceData = bitmap.lockRegion(Rectangle2.fromRectangleF(bitmap.getBounds(new Holder<Integer>(0))), 3, 2498570);
            holder.value = sourceData.getScan0();

            // Pixels are edited in a copy, so the source bitmap is never changed. Both locks are
            // released before the copy's bytes are edited.
            Bitmap bitmapClone = new Bitmap(ImageBase.wrap(bitmap.getFrame().getImage(), bitmap.getFormat(), bitmap.getPixelFormat()));
            clonedData = bitmapClone.lockRegion(Rectangle2.fromRectangleF(bitmap.getBounds(new Holder<Integer>(0))), 3, 2498570);
            sourceData.copyTo(clonedData);
            bitmapClone.releaseRegion(clonedData);
            bitmap.releaseRegion(sourceData);
        }

        byte[] imagePixels = clonedData != null ? (byte[]) clonedData.getScan0().getTarget() : null;
        boolean bg = false;
        int[] px = new int[4];

        // Colour keying makes a pixel fully transparent when its B, G and R bytes all lie inside
        // the low to high key range, bounds included.
        if (!mask.lowColorKey.isEmpty() && !mask.highColorKey.isEmpty()) {
            for (int i = 0; i < clonedData.getHeight(); ++i) {
                for (int j = 0; j < clonedData.getWidth(); ++j) {
                    clonedData.getPixel(j, i, px);
                    boolean inThreshold =
                            (px[0] & 0xFF) >= (mask.lowColorKey.getB() & 0xFF)
                                    && (px[0] & 0xFF) <= (mask.highColorKey.getB() & 0xFF)
                                    && (px[1] & 0xFF) >= (mask.lowColorKey.getG() & 0xFF)
                                    && (px[1] & 0xFF) <= (mask.highColorKey.getG() & 0xFF)
                                    && (px[2] & 0xFF) >= (mask.lowColorKey.getR() & 0xFF)
                                    && (px[2] & 0xFF) <= (mask.highColorKey.getR() & 0xFF);
                    if (inThreshold) {
                        // This index treats each row as exactly width * 4 bytes. The colour-matrix
                        // pass below advances by stride instead.
                        imagePixels[(i * clonedData.getWidth() + j) * 4 + 3] = (byte) 0;
                    }
                }
            }
            bg = true;
        }

        if (outputChannels.colorMatrix != null) {
            int step2 = 0;
            int mode = outputChannels.matrixFlags;
            for (int i = 0; i < clonedData.getHeight(); ++i) {
                int row = step2;
                for (int j = 0; j < clonedData.getWidth(); ++j) {
                    // Pixel bytes are laid out as B, G, R, A.
                    int b = imagePixels[row] & 0xFF;
                    int g = imagePixels[row + 1] & 0xFF;
                    int r = imagePixels[row + 2] & 0xFF;
                    int alpha = imagePixels[row + 3] & 0xFF;
                    if (alpha < 0 || r < 0 || b < 0 || g < 0) {
                        throw new ArgumentException("a=" + alpha + ", r=" + r + ", g=" + g + ", b=" + b);
                    }

                    ColorMatrix selected = outputChannels.colorMatrix;
                    // For a grey pixel (r == g == b) with a non-zero mode, mode 1 leaves the pixel
                    // untouched, and any other mode uses grayMatrix.
                    if (mode != 0 && (r == g && r == b)) {
                        if (mode == 1) {
                            row += 4;
                            continue;
                        } else {
                            selected = outputChannels.grayMatrix;
                        }
                    }

                    // Alpha is computed first, because a result of 0 zeroes all four bytes and
                    // skips the colour channels.
                    int outA = (int) ((r) * selected.getM03()
                            + (g) * selected.getM13()
                            + (b) * selected.getM23()
                            + alpha * selected.getM33()
                            + 255.0f * selected.getM43());

                    if (outA == 0) {
                        imagePixels[row] = 0;
                        imagePixels[row + 1] = 0;
                        imagePixels[row + 2] = 0;
                        imagePixels[row + 3] = 0;
                        row += 4;
                    } else {
                        int outR = (int) ((r) * selected.getM00()
                                + (g) * selected.getM10()
                                + (b) * selected.getM20()
                                + alpha * selected.getM30()
                                + 255.0f * selected.getM40());

                        int outG = (int) ((r) * selected.getM01()
                                + (g) * selected.getM11()
                                + (b) * selected.getM21()
                                + alpha * selected.getM31()
                                + 255.0f * selected.getM41());

                        int outB = (int) ((r) * selected.getM02()
                                + (g) * selected.getM12()
                                + (b) * selected.getM22()
                                + alpha * selected.getM32()
                                + 255.0f * selected.getM42());

                        // Channels are clamped to 0..255. For example, a matrix with Matrix33 =
                        // 0.5 turns alpha 200 into 100, and a raw result of 300 becomes 255.
                        outR = outR < 0 ? 0 : (outR > 255 ? 255 : outR);
                        outG = outG < 0 ? 0 : (outG > 255 ? 255 : outG);
                        outB = outB < 0 ? 0 : (outB > 255 ? 255 : outB);
                        outA = outA < 0 ? 0 : (outA > 255 ? 255 : outA);

                        color.setValue((long) Color2.fromArgb(outA, outR, outG, outB).toArgb());
                        imagePixels[row] = (byte) color.getB();
                        imagePixels[row + 1] = (byte) color.getG();
                        imagePixels[row + 2] = (byte) color.getR();
                        imagePixels[row + 3] = (byte) color.getA();
                        row += 4;
                    }
                }
                step2 += clonedData.getStride();
            }
            bg = true;
        }

        // The holder is switched to the edited copy only when keying or a colour matrix ran.
        // Otherwise it keeps the source scan or its prior value.
        if (bg) {
            holder.value = new Handle(imagePixels);
        }
    }

    void drawWithState(ImageBase image, Matrix matrix, Region region, boolean[] flags) {
        drawWithStateClip(image, matrix, region, false, flags);
    }

    void drawWithStateClip(ImageBase image, Matrix matrix, Region region, boolean skipImageAlignment, boolean[] flags) {
        drawWithStateFlags(image, matrix, region, skipImageAlignment, flags, true);
    }

    void drawWithStateFlags(ImageBase image, Matrix matrix, Region region, boolean skipImageAlignment, boolean[] flags,
                            boolean unitTransformAfter) {
        renderImage(image, matrix, region, skipImageAlignment, flags, unitTransformAfter, true);
    }

    /**
     * alignToDevice false skips device alignment for both the clip and the image matrix.
     */
    void drawWithStateFlagsB(ImageBase image, Matrix matrix, Region region, boolean[] flags,
                             boolean unitTransformAfter, boolean alignToDevice) {
        renderImage(image, matrix, region, false, flags, unitTransformAfter, alignToDevice);
    }

    void renderImage(ImageBase image, Matrix matrix, Region region, boolean skipImageAlignment, boolean[] flags,
                     boolean unitTransformAfter, boolean alignToDevice) {
        if (image == null) {
            throw new ArgumentNullException("Value of '" +
                    "image" + "' cannot be null");
        }
        if (region == null) {
            // With no region, the image bounds are the clip. A non-zero bounds origin is shifted
            // so the bounds start at 0,0.
            RectF bounds = image.getBounds(new Holder<Integer>(0));
            if (bounds.getX() != 0.0f || bounds.getY() != 0.0f) {
                matrix.translate(-bounds.getX(), -bounds.getY());
            }
            region = new Region(bounds);
        }
        AffineTransform scaleTransform = FontMath.createUnitTransform(
                currentTransform().getTransform(), getPageUnit(), getScale());
        if (!scaleTransform.isIdentity()) {
            if (unitTransformAfter) {
                // With unitTransformAfter, the unit transform is applied after the image matrix, in device
                // space. Otherwise it is applied before it, in image space.
                matrix.getTransform().preConcatenate(scaleTransform);
            } else {
                matrix.getTransform().concatenate(scaleTransform);
            }
        }
        // The clip region is taken into device space with the same matrix as the image, so the
        // clip and the drawn pixels line up.
        region.transform(matrix);
        if (needsTransform() && alignToDevice) {
            region.transform(rectToTriangle(region.getBounds(this)));
        }
        // The Graphics2D clip is saved here and restored in finally, so it is restored on every
        // exit, including when drawing throws.
        Shape clipBefore = getGraphics().getClip();
        clipShape((Shape) region);
        try {
            Matrix effectiveMatrix = matrix;
            if (needsTransform() && alignToDevice && !skipImageAlignment) {
                effectiveMatrix = alignImageTransform(image, matrix, flags[0], flags[1]);
            }
            if (image instanceof DrawableImage) {
                ((DrawableImage) image).draw(getGraphics(), effectiveMatrix.getTransform());
            } else {
                // A matrix whose determinant is NaN cannot place the image, so identity is used
                // instead.
                if (Double.isNaN(effectiveMatrix.getTransform().getDeterminant())) {
                    effectiveMatrix = new Matrix();
                }
                // The translucency test reads this context's image field, not the image parameter.
                // A translucent result draws the current frame directly with the matrix.
                if (ImageBase.hasTranslucency(this.image.getPixelFormat())) {
                    BufferedImage hint = (BufferedImage) image.getFrames().getCurrent().getImage();
                    getGraphics().drawImage(hint, effectiveMatrix.getTransform(), null);
                } else {
                    // Other images are transformed by AffineImageOp with interpolation 3 into a
                    // new image, which is then drawn at 0,0 with no further transform.
                    BufferedImage transformed = new ImageTransform(effectiveMatrix.getTransform(), 3)
                            .apply(((Bitmap) image).getBufferedImage(), null);
                    getGraphics().drawImage(transformed, null, 0, 0);
                }
            }
        } finally {
            getGraphics().setClip(clipBefore);
        }
    }

    void drawImageClipped(ImageBase image, Matrix transform, Region clipRegion) {
        if (image == null) {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }

        // Without a clip region, the whole image rectangle in image units is used.
        if (clipRegion == null) {
            clipRegion = new Region(new RectF(0.0f, 0.0f, image.getWidth(), image.getHeight()));
        }

        AffineTransform imageAndClipRegionTransform = FontMath.buildTransform(
                currentTransform().getTransform(),
                getPageUnit(),
                1.0f);
        if (!imageAndClipRegionTransform.isIdentity()) {
            // The device transform, built from the current matrix and the resolution, is
            // concatenated after the image transform. This maps the image matrix into device
            // space. An identity result leaves the matrix alone.
            transform.getTransform().preConcatenate(imageAndClipRegionTransform);
        }

        // The clip region gets the same device transform so that it stays in register with the
        // image.
        clipRegion.transform(Matrix.fromTransform(imageAndClipRegionTransform));

        if (needsTransform()) {
            clipRegion.transform(rectToTriangle(clipRegion.getBounds(this)));
        }

        // The previous clip is restored in the finally block, even if drawing throws.
        Shape prevClip = getGraphics().getClip();
        getGraphics().setClip(clipRegion);
        try {
            Matrix t = alignImage(image, transform);
            getGraphics().drawImage((BufferedImage) image.getFrame().getImage(), t.getTransform(), null);
        } finally {
            getGraphics().setClip(prevClip);
        }
    }

    private static Matrix alignImage(ImageBase image, Matrix transform) {
        return alignImageTransform(image, transform, true, true);
    }

    /**
     * Applies pixel alignment to the image transformation matrix.
     */
    private static Matrix alignImageTransform(ImageBase image, Matrix transform, boolean alignHorz,
                                              boolean alignVert) {
        // An identity matrix is returned as is, with no half-pixel alignment.
        if (transform.isIdentity()) {
            return transform;
        }

        // This shifts by half of one transformed pixel on each axis, using scale plus shear. For
        // example, a scale of 2 with no shear gives -1 on each axis.
        if (alignHorz || alignVert) {
            transform.translate(alignHorz ? (float) -(transform.getTransform().getScaleX() +
                    transform.getTransform().getShearX()) / 2 : 0,
                    alignVert ? (float) -(transform.getTransform().getScaleY() +
                            transform.getTransform().getShearY()) / 2 : 0, 1);
        }

        PointF[] points = new PointF[3];
        points[0] = new PointF(0.0f, 0.0f);
        points[1] = new PointF(image.getWidth(), 0.0f);
        points[2] = new PointF(0.0f, image.getHeight());
        transform.transformPoints(points);

        for (int i = 0; i < points.length; i++) {
            // Each mapped corner is moved by half a unit. The result maps the image rectangle onto
            // these three corners.
            points[i].setX(points[i].getX() + 0.5f);
            points[i].setY(points[i].getY() + 0.5f);
        }

        // Three corners fix an affine map: the origin, the top-right corner and the bottom-left
        // corner.
        transform = new Matrix(RectF.fromIntRect(new Rectangle2(0, 0, image.getWidth(), image.getHeight())), points);

        return transform;
    }

    /**
     * Builds an affine matrix that maps rf.getBounds() onto the top-left, top-right and
     * bottom-left corners of rf.
     */
    private static Matrix rectToTriangle(RectF rf) {
        PointF[] points = new PointF[3];
        points[0] = new PointF(rf.getX(), rf.getY());
        points[1] = new PointF(rf.getX() + rf.getWidth(), rf.getY());
        points[2] = new PointF(rf.getX(), rf.getY() + rf.getHeight());

        return new Matrix(rf.getBounds(), points);
    }

    @Override
    public void drawImageUnscaled(ImageBase image, Point2 point) {
        drawImageUnscaled(image, point.getX(), point.getY());
    }

    @Override
    public void drawImageUnscaled(ImageBase image, Rectangle2 rect) {
        drawImageUnscaled(image, rect.getX(), rect.getY());
    }

    @Override
    public void drawImageUnscaled(ImageBase image, int x, int y) {
        if (image == null) {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }
        drawScaled(image, x, y, image.getWidth(), image.getHeight());
    }

    @Override
    public void drawImageUnscaled(ImageBase image, int x, int y, int width, int height) {
        drawImageUnscaled(image, x, y);
    }

    @Override
    public void drawImageInRect(ImageBase image, Rectangle2 rect) {
        if (image == null) {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }

        drawRect(image, rect, 0, 0,
                Math.min(rect.getWidth(), image.getWidth()), Math.min(rect.getHeight(), image.getHeight()),
                2);
    }


    @Override
    public void drawLine(Pen pen, PointF from, PointF to) {
        drawLine(pen, from.getX(), from.getY(), to.getX(), to.getY());
    }

    @Override
    public void drawLine(Pen pen, Point2 from, Point2 to) {
        drawLine(pen, (float) from.getX(), (float) from.getY(), (float) to.getX(), (float) to.getY());
    }

    @Override
    public void drawLine(Pen pen, int x1, int y1, int x2, int y2) {
        drawLine(pen, (float) x1, (float) y1, (float) x2, (float) y2);
    }

    private double roundCoord(double x) {
        return Math.round(x);
    }
    
    /**
     * Draws a line. For a pen with a negative width the line is built from
     * pixel-stepped segments; otherwise it is stroked directly.
     */
    @Override
    public void drawLine(Pen pen, float x1, float y1, float x2, float y2) {
        // Only exact equality counts here. A zero-length line returns before the pen is looked at.
        if (x1 == x2 && y1 == y2) {
            return;
        }

        // A negative or NaN width selects the pixel-stepped drawing, because the test is written
        // as not-greater-or-equal. Every segment in this branch is drawn with the same pen.
        if (pen != null && !(pen.getWidth() >= 0.0F)) {
            // make the line go downwards
            int needReverse = 0;
            // After the swap y never decreases from the first point, so dySign is 0 or 1 for the
            // rest of this branch.
            if (y2 < y1) {
                float tmp = y2;
                y2 = y1;
                y1 = tmp;
                tmp = x1;
                x1 = x2;
                x2 = tmp;
                needReverse = 1;
            }

            //the width and height of the line
            final float bound = (float) 0.0001;
            float dx = x2 - x1;
            float dy = y2 - y1;
            float dxAbs = Math.abs(dx);
            float dyAbs = Math.abs(dy);
            float dxSign = Math.signum(dx);
            float dySign = Math.signum(dy);
            // Offsets below 0.0001 count as zero. If both offsets are that small, nothing is
            // drawn.
            if (dyAbs > bound || dxAbs > bound) {
                // For horizontal and vertical lines, the rounded main segment is drawn together
                // with a one-pixel segment from each rounded endpoint in the direction of travel.
                // The second of these reaches one pixel past the end.
                if (dyAbs < bound) {
                    // line is a horizontal line
                    drawShape(pen,
                            new Line2D.Double(Math.round(x1), Math.round(y1),
                                    Math.round(x1 + dxSign), Math.round(y1)));
                    drawShape(pen,
                            new Line2D.Double(Math.round(x1), Math.round(y1),
                                    Math.round(x2), Math.round(y2)));
                    drawShape(pen,
                            new Line2D.Double(Math.round(x2), Math.round(y2),
                                    Math.round(x2 + dxSign), Math.round(y2)));
                } else if (dxAbs < bound) {
                    // line is a vertical line
                    drawShape(pen,
                            new Line2D.Double(Math.round(x1), Math.round(y1),
                                    Math.round(x1), Math.round(y1 + dySign)));
                    drawShape(pen,
                            new Line2D.Double(Math.round(x1), Math.round(y1),
                                    Math.round(x2), Math.round(y2)));
                    drawShape(pen,
                            new Line2D.Double(Math.round(x2), Math.round(y2),
                                    Math.round(x2), Math.round(y2 + dySign)));
                } else {
                    // line is an inclined line
                    if (dxAbs <= dyAbs) {
                        // draw a near vertical line
                        double coefficient = dyAbs / (dyAbs + (dyAbs / dxAbs > 1.0 ? dyAbs / dxAbs - 1 : 0));
                        // Columns run from 0 to round(dxAbs) inclusive. Each column moves x by one
                        // pixel and y by coefficient*dy/dxAbs. With dx=2 and dy=6 the ratio is 3,
                        // the coefficient is 6/(6+2)=0.75 and the step is 2.25. Each column then
                        // gets floor(2.25)=2 unit segments, plus a last segment up to
                        // round(y1+(i+1)*2.25).
                        for (int i = 0; i <= roundCoord(dxAbs); i++) {
                            double stepY = roundCoord(y1 + (i * coefficient * dy / dxAbs));
                            double stepX = roundCoord(x1 + (i * dxSign));
                            int j;
                            for (j = 0; j < Math.floor(((dyAbs * coefficient) / dxAbs)); j++) {
                                double segmentStart = stepY + j * dySign;
                                double segmentEnd = stepY + (j + 1) * dySign;
                                drawShape(pen,
                                        new Line2D.Double(stepX, segmentStart, stepX, segmentEnd));
                            }
                            double lastStart = stepY + j * dySign;
                            if (i <= roundCoord(dxAbs)) {
                                double lastEnd = roundCoord(y1 + (((i + 1) * coefficient * dy) / dxAbs));
                                drawShape(pen,
                                        new Line2D.Double(stepX, lastStart, stepX, lastEnd));
                            }
                        }
                    } else {
                        // draw a near horizontal line
                        double coefficient = dxAbs / (dxAbs + (dxAbs / dyAbs > 1.0 ? dxAbs / dyAbs - 1 : 0));
                        // This mirrors the near-vertical case with the axes swapped. Rows move y
                        // by one pixel and x by coefficient*dx/dyAbs.
                        for (int i = 0; i <= roundCoord(dyAbs); i++) {
                            double stepX = roundCoord(x1 + (i * coefficient * dx / dyAbs));
                            double stepY = roundCoord(y1 + (i * dySign));
                            int j;
                            for (j = 0; j < Math.floor(((dxAbs * coefficient) / dyAbs)); j++) {
                                double segmentStart = stepX + j * dxSign;
                                double segmentEnd = stepX + (j + 1) * dxSign;
                                drawShape(pen,
                                        new Line2D.Double(segmentStart, stepY, segmentEnd, stepY));
                            }
                            double lastStart = stepX + j * dxSign;
                            if (i <= roundCoord(dyAbs)) {
                                double lastEnd = roundCoord(x1 + (((i + 1) * coefficient * dx) / dyAbs));
                                drawShape(pen,
                                        new Line2D.Double(lastStart, stepY, lastEnd, stepY));
                            }
                        }
                    }
                }
            }
            return;
        }

        strokeSegment(pen, x1, y1, x2, y2);
    }

    private void strokeSegment(Pen pen, float x1, float y1, float x2, float y2) {
        if (x1 == x2 && y1 == y2) {
            return;
        }
        drawShape(pen, new Line2D.Float(x1, y1, x2, y2));
    }

    @Override
    public void strokePolyline(Pen pen, PointF[] pointsArray) {
        PathShape path = new PathShape();
        path.addLines(pointsArray);
        drawShape(pen, path);
    }

    @Override
    public void strokePolyline(Pen pen, Point2[] pointsArray) {
        PathShape path = new PathShape();
        path.addLines(PointF.fromPoints(pointsArray));
        drawShape(pen, path.getPath());
    }

    private static PathShape buildCornerPath(PointF leftTopPoint, PointF rightBottomPoint,
                                             PointF startPoint, PointF endPoint, boolean isClosed) {
        // The start and end points are projected onto the diagonal along its perpendicular. The
        // 10-unit move only supplies a second point on each perpendicular.
        double angle = GeometryUtils.getAngle(leftTopPoint, rightBottomPoint) + Math.PI / 2;
        PointF p1 = GeometryUtils.intersectLines(leftTopPoint, rightBottomPoint, startPoint,
                GeometryUtils.movePoint(startPoint, angle, 10.0));
        PointF p2 = GeometryUtils.intersectLines(leftTopPoint, rightBottomPoint, endPoint,
                GeometryUtils.movePoint(endPoint, angle, 10.0));
        PathShape path = new PathShape();
        path.addLine(p1, leftTopPoint);
        path.addLine(leftTopPoint, rightBottomPoint);
        path.addLine(rightBottomPoint, p2);
        if (isClosed)
            path.closeFigure();
        return path;
    }

    // Replaces a closed figure that is nearly axis-aligned and thinner than 1.5 units after
    // transformation by a corner path along its diagonal.
    private boolean tryRoundCorner(Holder<PathShape> pathHolder) {
        PathShape path = pathHolder.value;
        if (!path.isClosed())
            return false;
        // "Left top" pairs min x with max y, so the two points are opposite corners of the bounds.
        // The angle is therefore that of the bounds' diagonal.
        PointF leftTopPointBeforeTransform = new PointF((float) path.getBounds2D().getMinX(), (float) path.getBounds2D().getMaxY());
        PointF rightBottomPointBeforeTransform = new PointF((float) path.getBounds2D().getMaxX(), (float) path.getBounds2D().getMinY());
        PointF startPoint = path.getPoints()[0];
        PointF endPoint = path.getLastPoint();
        // The high bit 0x80 on the last point type marks the figure as closed.
        boolean isClosed = (path.getTypes()[path.getTypes().length - 1] & 0x80) != 0;
        PathShape clone = (PathShape) path.deepClone();
        double angle = GeometryUtils.getAngle(leftTopPointBeforeTransform, rightBottomPointBeforeTransform);
        double angleEps = 0.0175f;
        // The diagonal lies within 0.0175 rad (about one degree) of an axis only when the bounds
        // are very thin along one axis.
        if (!(angle <= angleEps && angle >= -angleEps
                || Math.abs(angle - Math.PI / 2) <= angleEps || Math.abs(angle + Math.PI / 2) <= angleEps))
            return false;
        // The extents are measured after undoing the diagonal's angle and applying the current
        // matrix. If either extent is under 1.5, the figure is replaced by a corner path.
        Matrix matrix = new Matrix();
        matrix.rotate((float) -Math.toDegrees(angle));
        clone.transform(matrix);
        clone.transform(currentMatrix());
        RectF bounds = new RectF((float) clone.getBounds2D().getMinX(), (float) clone.getBounds2D().getMinY(),
                (float) clone.getBounds2D().getWidth(), (float) clone.getBounds2D().getHeight());
        if (bounds.getWidth() < 1.5f || bounds.getHeight() < 1.5f) {
            pathHolder.value = buildCornerPath(leftTopPointBeforeTransform, rightBottomPointBeforeTransform, startPoint, endPoint, isClosed);
            return true;
        }
        return false;
    }

    private PathShape roundCorners(PathShape path) {
        // Only closed paths with several figures are split. If no figure changes, the original
        // instance is returned.
        if (!path.hasMultipleFigures() || !path.isClosed())
            return path;
        PathShape[] shapes = path.splitFigures(false).toArray(new PathShape[0]);
        boolean hasChanges = false;
        for (int i = 0; i < shapes.length; i++) {
            Holder<PathShape> shapeHolder = new Holder<>(shapes[i]);
            if (tryRoundCorner(shapeHolder)) {
                hasChanges = true;
                shapes[i] = shapeHolder.value;
            }
        }
        if (!hasChanges)
            return path;
        path = new PathShape();
        for (PathShape segment : shapes)
            path.appendPath(segment, false);
        return path;
    }

    private static PointF computeArcPoint(PointF previousPoint, PointF currentPoint, PointF nextPoint, float updateValue, boolean isOut) {
        double before = GeometryUtils.getAngle(previousPoint, currentPoint);
        double after = GeometryUtils.getAngle(currentPoint, nextPoint);
        // Both directions are normalised to [0, 2π), so the corner angle below is computed
        // consistently.
        if (before < 0)
            before += Math.PI * 2; // [0, 2PI)
        if (after < 0)
            after += Math.PI * 2; // [0, 2PI)
        double curAngl = Math.PI - after + before;
        // Since cos(π/2 − a/2) = sin(a/2), p = w / (2·sin(a/2)), where a is the corner angle, and
        // the point moves along the bisector. For example, before=0 and after=π/2 give a=π/2, and
        // with w=4, p = 2/sin(π/4) ≈ 2.83. isOut flips the side.
        double p = updateValue / 2f / Math.cos(Math.PI / 2.0 - curAngl / 2.0);
        if (isOut)
            p = -p;
        return GeometryUtils.movePoint(currentPoint, (before - curAngl / 2.0), p);
    }

    private static boolean hasSelfIntersection(PointF[] pps) {
        // The points are treated as a ring, with the last joined to the first. Edges sharing a
        // vertex are skipped, and a crossing counts only if it lies on both segments.
        for (int k = 0; k < pps.length; ++k) {
            for (int j = 0; j < pps.length; ++j) {
                if (k == j)
                    continue;
                if (k == j + 1 || k == j - 1)
                    continue;
                int k1 = k < pps.length - 1 ? k + 1 : 0;
                int j1 = j < pps.length - 1 ? j + 1 : 0;
                if (k == j1 || j == k1)
                    continue;
                PointF ps = GeometryUtils.intersectLines(pps[k], pps[k1], pps[j], pps[j1]);
                if (ps == null)
                    continue;
                if (GeometryUtils.isOnSegment(pps[k], pps[k1], ps) && GeometryUtils.isOnSegment(pps[j], pps[j1], ps))
                    return true;
            }
        }
        return false;
    }

    // Offsets every vertex of an open straight-line figure by half the given width,
    // preferring the direction that shortens the outline.
    private static PathShape offsetOutline(PathShape path, float updateValue) {
        // The width must exceed 1, and the path needs at least 3 points, straight lines only, and
        // must not be closed. Otherwise, or if it self-intersects, the path is returned unchanged.
        if (updateValue <= 1 || path.getPointCount() < 3 || path.hasCurves() || path.isClosed())
            return path;
        PointF[] points = path.getPoints();
        byte[] types = path.getTypes();
        if (hasSelfIntersection(points))
            return path;
        PointF[] pointInsArr = new PointF[points.length];
        byte[] typesIns = new byte[types.length];
        for (int k = 0; k < pointInsArr.length; ++k) {
            // Neighbours wrap around, so the first and last vertices are offset as if the figure
            // were closed.
            int k1 = k > 0 ? k - 1 : pointInsArr.length - 1;
            int k2 = k < pointInsArr.length - 1 ? k + 1 : 0;
            pointInsArr[k] = computeArcPoint(points[k1], points[k], points[k2], updateValue, true);
            typesIns[k] = types[k];
        }
        float sourcePolylineLength = GeometryUtils.getPolylineLength(points, 0, points.length)
                + GeometryUtils.getDistance(points[points.length - 1], points[0]);
        float insPolylineLength = GeometryUtils.getPolylineLength(pointInsArr, 0, pointInsArr.length)
                + GeometryUtils.getDistance(pointInsArr[pointInsArr.length - 1], pointInsArr[0]);
        PathShape res = null;
        // Both perimeters include the closing edge. The first side is kept only if its perimeter
        // is shorter than the source's; otherwise every vertex is recomputed on the opposite side.
        // Point types are copied unchanged.
        if (insPolylineLength < sourcePolylineLength) {
            res = new PathShape(pointInsArr, typesIns);
        } else {
            for (int k = 0; k < pointInsArr.length; ++k) {
                int k1 = k > 0 ? k - 1 : pointInsArr.length - 1;
                int k2 = k < pointInsArr.length - 1 ? k + 1 : 0;
                pointInsArr[k] = computeArcPoint(points[k1], points[k], points[k2], updateValue, false);
            }
            res = new PathShape(pointInsArr, typesIns);
        }
        return res;
    }

    private Matrix applyResolutionScale() {
        Matrix oldTransformMatrix = currentMatrix();
        float scl = FontMath.computeScale(2, getPageUnit(), getDpiY(), 1.0f);
        // The scale is applied only if it differs from 1 by more than 0.001. The matrix from
        // before the change is returned so the caller can restore it.
        if (Math.abs(scl - 1) > 0.001) {
            Matrix m = new Matrix(scl, 0, 0, scl, 0, 0);
            setMatrix(m, 1);
        }
        return oldTransformMatrix;
    }

    @Override
    public void strokePath(Pen pen, PathShape drawPath) {
        if (pen == null) {
            throw new ArgumentNullException("Value of 'pen' cannot be null");
        }

        if (drawPath == null) {
            throw new ArgumentNullException("Value of 'path' cannot be null");
        }
        final Matrix oldTransformMatrix = currentMatrix();
        try {
            // For pens thinner than 1.5 with antialiasing mode 4 or 2, deep clones are used. The
            // path clone is put into device space with the current matrix, outlined by a pen clone
            // of width 1, and filled with the pen's paint.
            if (pen.getWidth() < 1.5f && (getAntialiasing() == 4 || getAntialiasing() == 2)) {
                resetTransform();
                PathShape workingDrawPath = (PathShape) drawPath.deepClone();
                workingDrawPath.transform(oldTransformMatrix);
                PathShape clp = (PathShape) workingDrawPath.deepClone();
                Pen terminatedPen = (Pen) pen.deepClone();
                terminatedPen.setWidth(1.0f);
                clp = clp.applyPen(terminatedPen.createStroke(null, 0, this));
                drawPath(terminatedPen.getPaint(), clp);
                return;
            }

            // Paths with fewer than 2 points skip corner and underline processing.
            if (drawPath.getPath().getPointCount() < 2) {
                drawShapeClipped(pen, drawPath, drawPath);
                return;
            }

            if (drawPath.getPath().getPointCount() >= 3) {
                drawPath = roundCorners(drawPath);
            }

            byte[] types = drawPath.getTypes();
            int[] startPositions = new int[types.length];
            int figureCount = 0;
            int closeCount = 0;
            // Type 0 marks the start of a figure and the high bit 0x80 marks a closing point.
            // There is at most one start per point, hence the array size.
            for (int i = 0; i < types.length; i++) {
                if (types[i] == 0) {
                    startPositions[figureCount++] = i;
                }
                if ((types[i] & 0x80) != 0) {
                    closeCount++;
                }
            }

            // Offsetting applies only to a single figure with exactly one close marker and line
            // cap 1.
            if (figureCount == 1 && closeCount == 1 && pen.getLineCap() == 1)
                drawPath = offsetOutline(drawPath, pen.getWidth());

            final Underline[] underlines = pen.getUnderlines();
            if (underlines[0] != null || underlines[1] != null) {
                // With several figures, each one is copied into its own path and stroked
                // separately, so the underlines follow each figure.
                if (figureCount != 1) {
                    PointF[] allPoints = drawPath.getPoints();
                    for (int i = 0; i < figureCount; i++) {
                        // Each figure runs up to the next figure start; the last one runs to the
                        // end of the types.
                        int n = i == figureCount - 1 ? types.length - startPositions[i] : startPositions[i + 1] - startPositions[i];
                        PointF[] figurePoints = new PointF[n];
                        byte[] figureTypes = new byte[n];
                        for (int j = 0; j < n; j++) {
                            figurePoints[j] = allPoints[startPositions[i] + j].copy();
                            figureTypes[j] = types[startPositions[i] + j];
                        }
                        PathShape figurePath = new PathShape(figurePoints, figureTypes);
                        strokeSubpath(pen, figurePath);
                    }
                } else {
                    strokeSubpath(pen, drawPath);
                }
            } else {
                drawShapeClipped(pen, drawPath, drawPath);
            }
        } finally {
            // The matrix is restored on every exit, including the early returns.
            setTransform4(oldTransformMatrix);
        }
    }

    private void strokeSubpath(Pen pen, PathShape drawPath) {
        if (drawPath == null) {
            throw new ArgumentNullException("Value of 'path' cannot be null");
        }

        final MutablePath mutablePath = drawPath.getPath();
        // Underlines apply only to open paths with at least two points.
        final Underline[] underlines = (!mutablePath.isClosed() && mutablePath.getPointCount() >= 2)
                ? pen.getUnderlines()
                : new Underline[]{null, null};

        PathShape clipShapePath = (PathShape) drawPath.deepClone();
        // Both entries start as the same clone, so with no underline the drawn shape and the clip
        // are one path.
        PathShape[] clipShapePaths = new PathShape[]{clipShapePath, clipShapePath};

        if (underlines[0] != null && (pen.getWidth() > 0 || underlines[0].getBrush() != null)) {
            clipShapePaths = Underline.applyUnderline(clipShapePath,
                    pen.getUnderlineOffset(), underlines[0], true);
        }

        // The second underline works on the second result of the first, so the two effects
        // accumulate.
        if (underlines[1] != null && (pen.getWidth() > 0 || underlines[1].getBrush() != null)) {
            clipShapePaths = Underline.applyUnderline(clipShapePaths[1],
                    pen.getUnderlineOffset(), underlines[1], false);
        }

        drawShapeClipped(pen, clipShapePaths[0], clipShapePaths[1]);
    }

    @Override
    public void drawPathWithPen(Pen pen, PathShape path) {
        if (path == null) {
            throw new ArgumentNullException("Value of 'path' cannot be null");
        }

        drawWithPen(pen, path, null, true);
    }

    @Override
    public void strokeBezierAt(Pen pen, Rectangle2 bounds, float x1, float y1) {
        strokeBezier(pen, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), x1, y1);
    }

    @Override
    public void strokeBezierAt(Pen pen, RectF bounds, float x1, float y1) {
        strokeBezier(pen, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), x1, y1);
    }

    @Override
    public void strokeBezier(Pen pen, float x1, float y1, float x2, float y2, float x3, float y3) {
        PathShape path = new PathShape();
        path.addCubicBezier(x1, y1, x2, y2, x3, y3);
        strokePath(pen, path);
    }

    @Override
    public void strokeBezier(Pen pen, int x1, int y1, int x2, int y2, int x3, int y3) {
        strokeBezier(pen, (float) x1, (float) y1, (float) x2, (float) y2, (float) x3, (float) y3);
    }

    @Override
    public void strokeCurve(Pen pen, Point2[] points) {
        PathShape path = new PathShape();
        path.addPolyline(PointF.fromPoints(points));
        strokePath(pen, path);
    }

    @Override
    public void strokeCurve(Pen pen, PointF[] points) {
        PathShape path = new PathShape();
        path.addPolyline(points);
        strokePath(pen, path);
    }

    @Override
    public void strokeRectangle(Pen pen, RectF rect) {
        drawRectFloat(pen, rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void strokeRectangle(Pen pen, Rectangle2 rect) {
        drawRectFloat(pen, rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void drawRectFloat(Pen pen, float x, float y, float width, float height) {
        // A zero or negative width or height draws nothing.
        if (width > 0 && height > 0) {
            Rectangle2D.Float rect = new Rectangle2D.Float(x, y, width, height);
            drawShape(pen, rect);
        }
    }

    @Override
    public void drawRectFloat(Pen pen, int x, int y, int width, int height) {
        drawRectFloat(pen, (float) x, (float) y, (float) width, (float) height);
    }

    @Override
    public void strokeRectangles(Pen pen, RectF[] rectangles) {
        for (final RectF rect : rectangles) {
            drawRectFloat(pen, rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());
        }
    }

    @Override
    public void strokeRectangles(Pen pen, Rectangle2[] rectangles) {
        for (final Rectangle2 rect : rectangles) {
            drawRectFloat(pen, rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());
        }
    }

    @Override
    public void drawTextInRect(String text, NoteFont font, TransformablePaint paint, RectF rect) {
        DrawText2(text, font, paint, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), null);
    }

    @Override
    public void drawTextAt(String text, NoteFont font, TransformablePaint paint, PointF location) {
        // Infinite width and height leave the text unbounded in both directions.
        DrawText2(text, font, paint, location.getX(), location.getY(), Float.POSITIVE_INFINITY,
                Float.POSITIVE_INFINITY, null);
    }

    @Override
    public void drawTextAt(String text, NoteFont font, TransformablePaint paint,
                           PointF location, TextFormat format) {
        DrawText2(
                text, font, paint, location.getX(), location.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                format);
    }

    @Override
    public void layout(String text, NoteFont font, TransformablePaint paint,
                       RectF bounds, TextFormat format) {
        DrawText2(text, font, paint, bounds.getX(), bounds.getY(),
                bounds.getWidth(), bounds.getHeight(),
                format);

    }

    @Override
    public void layoutInRect(String text, NoteFont font,
                             TransformablePaint paint, float x, float y) {
        // Infinite bounds mean no wrapping or vertical limit; the format is null.
        DrawText2(text, font, paint, x, y, Float.POSITIVE_INFINITY,
                Float.POSITIVE_INFINITY, null);
    }

    @Override
    public void layoutInRectWith(String text, NoteFont font,
                                 TransformablePaint paint, float x, float y,
                                 TextFormat format) {
        DrawText2(text, font, paint, x, y, Float.POSITIVE_INFINITY,
                Float.POSITIVE_INFINITY,
                format);

    }

    /**
     * Places the next run of the text into the last line, starting a new line on line breaks
     * or overflow. Returns the updated tab index, or -1 when nothing more can be placed.
     */
    private int layoutNextRun(String text, List<Line> lines, int tabIndex, NoteFont font, RectF rectF, TextFormat textFormat) {
        RectF bounds = rectF.copy();
        // Each line always holds a zero-width seed run at the bounds origin, so last exists and
        // its x and y anchor the next run. The seed run is also why later code measures line
        // height from runs.get(1).
        if (lines.isEmpty()) {
            lines.add(new Line());
        }
        Line line = lines.get(lines.size() - 1);
        if (line.runs.isEmpty()) {
            TextRun first = new TextRun();
            first.x = bounds.getX();
            first.y = bounds.getY();
            line.runs.add(first);
        }
        TextRun last = line.runs.get(line.runs.size() - 1);
        // The next run starts where the last one ends; position 5 with text "abc" gives 8. The
        // seed run has empty text, so the first call starts at its position 0.
        int start = last.position + last.text.length();
        if (start >= text.length()) {
            return -1;
        }
        TextFormat format = (TextFormat) textFormat.deepClone();
        // Bit 2 is cleared on a clone, so the caller's format keeps its flags.
        format.setFormatFlags(format.getFormatFlags() & ~2);
        String rest = text.substring(start);
        float lineHeight = measureTextWithWidthAndFormat(" ", font, maxDimension, format).getHeight();
        TextRun run = new TextRun();
        run.position = start;
        run.x = last.x;
        run.y = last.y;
        run.height = lineHeight;
        // A leading space is its own one-character run placed directly after the last run.
        if (rest.startsWith(" ")) {
            run.text = rest.substring(0, 1);
            run.x += last.width;
        } else {
            // A newline is skipped (position++) and the next run starts one line lower at the
            // bounds x; returning 0 resets the tab index for the new line.
            if (rest.startsWith("\n")) {
                run.position++;
                run.x = bounds.getX();
                run.y += lineHeight;
                Line newLine = new Line();
                newLine.runs.add(run);
                lines.add(newLine);
                return 0;
            }
            // Otherwise the run ends before the first space or newline; a match at index 0 is not
            // a cut point because both cases are handled above.
            int length = rest.length();
            int spaceIndex = rest.indexOf(" ");
            if (spaceIndex > 0) {
                length = spaceIndex;
            }
            int newLineIndex = rest.indexOf("\n");
            if (newLineIndex > 0 && newLineIndex < length) {
                length = newLineIndex;
            }
            // The search starts after the first character, so a leading tab stays in this run and
            // only a later tab ends it. With no tab, indexOf gives -1 and the +1 makes 0, which
            // fails the test. For "ab\tc d" the run is "ab"; for "\tab cd" it is "\tab".
            int tabPosition = rest.substring(1).indexOf("\t") + 1;
            if (tabPosition > 0 && tabPosition < length) {
                length = tabPosition;
            }
            run.text = rest.substring(0, length);
            run.x += last.width;
        }
        int startTabIndex = tabIndex;
        float[] firstTabOffset = {0.0F};
        float[] tabStops = textFormat != null ? textFormat.getTabStops(firstTabOffset) : null;
        if (run.text.startsWith("\t")) {
            if (tabStops != null && tabStops.length > 0) {
                run.text = run.text.substring(1);
                run.position++;
                run.width = measureText(run.text, font, format).getWidth();
                // Tab stops are offsets from the x of the line's latest tabbed run, or from the
                // bounds x before the first tab, and they cycle by modulo. With stops {40, 30},
                // tabIndex 1 and the previous tabbed run at x=50, the target is 80.
                float tabX = tabStops[tabIndex % tabStops.length] + (line.currentRun == null ? bounds.getX() : line.currentRun.x);
                // Only the first stop of each cycle gets the offset that getTabStops returns
                // through the one-element array.
                if (tabIndex % tabStops.length == 0) {
                    tabX += firstTabOffset[0];
                }
                // Each tab records how far it moved the run, so the alignment pass can rebuild the
                // segment widths.
                if (tabX > run.x) {
                    line.tabWidths.add(Float.valueOf(tabX - run.x));
                    run.x = tabX;
                } else if (textFormat.isVertical()) {
                    float lastTabX = tabStops[tabIndex % tabStops.length] + last.x;
                    if (tabIndex % tabStops.length == 0) {
                        lastTabX += firstTabOffset[0];
                    }
                    line.tabWidths.add(Float.valueOf(lastTabX - run.x));
                    run.x = lastTabX;
                } else {
                    line.tabWidths.add(Float.valueOf(0.0F));
                }
                line.currentRun = run;
                tabIndex++;
                run.tabbed = true;
            } else {
                run.width = measureText(run.text, font, format).getWidth();
            }
        } else {
            run.width = measureText(run.text, font, format).getWidth();
        }
        // Later steps add run widths to the last tabWidths entry, so the list needs at least one
        // entry.
        if (line.tabWidths.isEmpty()) {
            line.tabWidths.add(Float.valueOf(0.0F));
        }
        // Without wrapping, the run is added even when it passes the right edge.
        if (textFormat.isNoWrap()) {
            line.runs.add(run);
            if (run.text.length() != 0) {
                if (!(run.x + run.width <= bounds.getWidth() + bounds.getX()) && !textFormat.isNoClip()) {
                    // Non-typographic text reserves 0.463 em on the right, the same factor the
                    // alignment methods use; at size 12 that is 5.556.
                    float padding = textFormat.isTypographic() ? 0.0F : 0.463F * font.getSize();
                    float fittingWidth = measureText(run.text.substring(0, 1), font, format).getWidth();
                    // Vertical no-wrap text is cut to the longest prefix that fits with the
                    // padding. If the prefix of length count fails, count-1 characters are kept;
                    // if none fails, all but the last character are kept.
                    if (textFormat.isVertical() && run.x + fittingWidth + padding < bounds.getWidth() + bounds.getX()) {
                        int count;
                        for (count = 2; count < run.text.length(); count++) {
                            float prefixWidth = measureText(run.text.substring(0, count), font, format).getWidth();
                            if (run.x + prefixWidth + padding >= bounds.getWidth() + bounds.getX()) {
                                break;
                            }
                            fittingWidth = prefixWidth;
                        }
                        run.width = fittingWidth;
                        run.text = run.text.substring(0, count - 1);
                        line.width = run.x + run.width - line.runs.get(0).x;
                        line.tabWidths.set(line.tabWidths.size() - 1, line.tabWidths.get(line.tabWidths.size() - 1).floatValue() + run.width);
                        return tabIndex;
                    }
                    // Otherwise the run stays in the line unshortened, but any tab it took is
                    // rolled back: the recorded tab width is removed and tabIndex restored.
                    if (tabIndex > startTabIndex) {
                        line.tabWidths.remove(line.tabWidths.size() - 1);
                    }
                    run.tabbed = false;
                    tabIndex = startTabIndex;
                } else {
                    line.width = run.x + run.width - line.runs.get(0).x;
                    line.tabWidths.set(line.tabWidths.size() - 1, line.tabWidths.get(line.tabWidths.size() - 1).floatValue() + run.width);
                }
            }
        } else if (run.x + run.width <= bounds.getWidth() + bounds.getX()) {
            line.runs.add(run);
            line.width = run.x + run.width - line.runs.get(0).x;
            line.tabWidths.set(line.tabWidths.size() - 1, line.tabWidths.get(line.tabWidths.size() - 1).floatValue() + run.width);
        } else {
            // With no room for another line below, the run is emptied, not added, and -1 ends the
            // layout.
            if (!(run.y + run.height + lineHeight <= bounds.getHeight() + bounds.getY())) {
                run.text = "";
                run.x = 0.0F;
                run.y = 0.0F;
                run.width = 0.0F;
                run.height = 0.0F;
                return -1;
            }
            Line newLine = new Line();
            // A tabbed run that overflows after an untabbed word carries that word to the new line
            // instead. The tabbed run is not added here; the next call computes its start from the
            // moved word, so the tab and its text are laid out again on the new line.
            if (run.tabbed && last != null && !last.tabbed && line.runs.size() > 1) {
                line.runs.remove(last);
                line.width -= last.width;
                line.tabWidths.set(line.tabWidths.size() - 1, line.tabWidths.get(line.tabWidths.size() - 1).floatValue() - last.width);
                tabIndex = 0;
                last.x = startTabIndex < tabIndex ? bounds.getX() + tabStops[0] : bounds.getX();
                last.y += lineHeight;
                newLine.runs.add(last);
                newLine.width = last.x + last.width - line.runs.get(0).x;
                newLine.tabWidths.add(Float.valueOf(last.width + (startTabIndex < tabIndex ? tabStops[0] : 0.0F)));
            } else {
                run.x = bounds.getX();
                run.y += lineHeight;
                newLine.runs.add(run);
                newLine.width = run.x + run.width - line.runs.get(0).x;
                newLine.tabWidths.add(Float.valueOf(run.width + 0.0F));
            }
            lines.add(newLine);
        }
        return tabIndex;
    }

    /**
     * Bounding box of the runs whose right edge does not pass maxX.
     */
    private RectF computeBounds(List<Line> lines, float maxX, float maxY) {
        // Only runs whose right edge does not pass maxX count. Width is measured from each line's
        // first x and height from the first line's y; with no lines or runs the result is all
        // zeros.
        RectF bounds = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
        if (!lines.isEmpty() && !lines.get(0).runs.isEmpty()) {
            float y0 = lines.get(0).runs.get(0).y;
            for (Line l : lines) {
                float x0 = l.runs.isEmpty() ? 0f : l.runs.get(0).x;
                for (TextRun r : l.runs) {
                    if (bounds == null) {
                        bounds = new RectF(r.x, r.y, r.width, r.height);
                    }
                    if (r.x + r.width <= maxX) {
                        if (bounds.getX() > r.x) {
                            bounds.setX(r.x);
                        }
                        if (bounds.getY() > r.y) {
                            bounds.setY(r.y);
                        }
                        if (bounds.getWidth() < r.x + r.width - x0) {
                            bounds.setWidth(r.x + r.width - x0);
                        }
                        if (bounds.getHeight() < r.y + r.height - y0) {
                            bounds.setHeight(r.y + r.height - y0);
                        }
                    }
                }
            }
            return bounds;
        }
        return bounds;
    }

    private Region[] alignTabStops(List<Line> lines, RectF rectF, NoteFont font, TextFormat textFormat) {
        // Fewer than two runs means the first line holds only its seed run, so there is nothing to
        // align.
        if (lines.isEmpty() || lines.get(0).runs.size() < 2) return new Region[0];

        CharacterRange[] regions = textFormat.getCharacterRanges();
        Region[] tabStops = new Region[regions.length];
        float y0 = lines.get(0).runs.get(0).y;
        float dy1 = y0 - rectF.getY();
        float dy2 = rectF.getY() + rectF.getHeight() - (y0 + lines.size() * lines.get(0).runs.get(1).height);
        for (Line l : lines) {
            float x0 = l.runs.isEmpty() ? 0f : l.runs.get(0).x;
            float dx1 = x0 - rectF.getX();
            float dx2 = rectF.getX() + rectF.getWidth() - (x0 + l.width + (textFormat.isTypographic() ? 0f : 0.463f * font.getSize()));
            int ind = 0;
            for (TextRun r : l.runs) {
                ++ind;

                // Horizontal
                if (textFormat.getAlignment() == 2) {
                    if (ind == 1 && r.tabbed) {
                        r.x = rectF.getX() + rectF.getWidth() -
                                (l.width - (r.x - rectF.getX()) + (textFormat.isTypographic() ? 0f : 0.463f * font.getSize()));
                    } else {
                        r.x += (dx2 - dx1);
                    }
                } else if (textFormat.getAlignment() == 1) {
                    r.x += (dx2 - dx1) / 2f;
                }

                // Vertical
                if (textFormat.getLineAlignment() == 2) {
                    r.y += dy2 - dy1;
                } else if (textFormat.getLineAlignment() == 1) {
                    r.y += (dy2 - dy1) / 2f;
                }

                if (r.x + r.width <= rectF.getWidth() + rectF.getX()) {
                    TextFormat tmp = (TextFormat) textFormat.deepClone();
                    tmp.setAlignment(0);
                    tmp.setLineAlignment(0);

                    for (int i = 0; i < regions.length; ++i) {


                    }
                }
            }
        }

        return tabStops;
    }

    private void markPoint(Color2 color, float x, float y) {
        drawShape(new Pen(color, 2.0F), new RectF(x - 1, y - 1, 2.0F, 2.0F).toRectangle2D());
    }

    private void alignLines(List<Line> lines, RectF rectF,
                            NoteFont font,
                            TransformablePaint paint,
                            TextFormat textFormat, boolean draw) {
        if (lines.isEmpty() || lines.get(0).runs.size() < 2) return;

        float leading = com.aspose.note.internal.fonts.TextLayouter.computeLeading(textFormat, font.getSize(), 0.0);
        float gap = com.aspose.note.internal.fonts.TextLayouter.computeGap(textFormat, getGraphics().getFontRenderContext(), font, 0.0);
        // Overflow checks are skipped only when the text neither clips nor wraps.
        boolean nowrap = textFormat.isNoClip() && textFormat.isNoWrap();
        float y0 = lines.get(0).runs.get(0).y;
        float dy1 = y0 - rectF.getY();
        // The first run is the zero-height seed, so line height comes from runs.get(1); the early
        // return above guarantees it exists.
        float dy2 = rectF.getY() + rectF.getHeight() - (y0 + lines.size() * lines.get(0).runs.get(1).height);
        for (Line l : lines) {

            // In no-wrap lines, a lone space or tab just before the first run past the width is
            // dropped from the width so it does not affect alignment.
            if (!textFormat.isTypographic() || !textFormat.isNoClip()) {
                if (textFormat.isNoWrap()) {
                    float x0 = l.runs.isEmpty() ? 0f : l.runs.get(0).x;
                    for (int i = 1; i < l.runs.size(); ++i) {
                        TextRun r = l.runs.get(i);
                        if (r.x + r.width - x0 > l.width - gap) {
                            TextRun r0 = l.runs.get(i - 1);

                            if (r0.text.equalsIgnoreCase(" ") || r0.text.equalsIgnoreCase("\t")) {
                                l.width -= r0.width;
                            }
                            break;
                        }
                    }
                }
            }

            float x0 = l.runs.isEmpty() ? 0f : l.runs.get(0).x;
            float dx1 = x0 - rectF.getX();
            // dx1 is the space left of the line and dx2 the space right of it. Alignment 2 shifts
            // by dx2-dx1 and alignment 1 by half of it; with rect x 0, width 100, x0 10, width 50
            // and no gap, that is 30 and 15.
            float dx2 = rectF.getX() + rectF.getWidth() - (x0 + l.width + gap);
            int ind = 0;
            int tabIndex = 0;
            float nextTabW = l.tabWidths.isEmpty() ? 0f : l.tabWidths.get(0);
            float curTabX = l.runs.isEmpty() ? 0f : l.runs.get(0).x;
            for (TextRun r : l.runs) {
                ++ind;

                if (!nowrap && r.x + r.width > rectF.getWidth() + rectF.getX()) continue;
                if (textFormat.isRightToLeft() && !textFormat.isVertical()) {
                    // Right-to-left layout

                  if (r.tabbed) {
                        curTabX = r.x;
                        ++tabIndex;
                        if (l.tabWidths.size() > tabIndex) {
                            nextTabW += l.tabWidths.get(tabIndex);
                        }
                    }

                    // Right-to-left runs are mirrored from the right edge. With rect x 0, width
                    // 200, nextTabW 60, r.x 30, curTabX 10 and leading 2, x becomes 158.
                    r.x = rectF.getX() + rectF.getWidth() - nextTabW + r.x - curTabX - leading;

                    if (!nowrap && r.x + r.width > rectF.getWidth() + rectF.getX()) continue;

                    // Horizontal
                    if (textFormat.getAlignment() == 2) {
                        if (ind == 1 && r.tabbed) {
                            r.x = rectF.getX();
                        } else {
                            // The shift is subtracted because the line is mirrored.
                            r.x -= (dx2 - dx1);
                        }
                    } else if (textFormat.getAlignment() == 1) {
                        r.x -= (dx2 - dx1) / 2f;
                    }

                    // Vertical
                    if (textFormat.getLineAlignment() == 2) {
                        r.y += dy2 - dy1;
                    } else if (textFormat.getLineAlignment() == 1) {
                        r.y += (dy2 - dy1) / 2f;
                    }

                    // Empty runs, such as the seed run, still get moved but are never drawn.
                    if (r.text.length() == 0) continue;

                    if (ind == 1) {
                        curTabX = r.x;
                    }

                    if (!nowrap && !(r.x + r.width <= rectF.getWidth() + rectF.getX())) continue;

                    TextFormat tmp = (TextFormat) textFormat.deepClone();
                    tmp.setAlignment(0);
                    tmp.setLineAlignment(0);
                    tmp.setFormatFlags(tmp.getFormatFlags() & (~1));

                    PointF p = drawTextLayout(r.text, font, paint, r.x, r.y, maxDimension, r.height, tmp, draw);
                    // Positions are recorded only on a drawing pass; a measuring pass leaves
                    // positioned false.
                    if (draw) {
                        r.setPosition(p.getX(), p.getY());
                    }

                } else {
                    // Horizontal
                    if (textFormat.getAlignment() == 2) {
                        if (ind == 1 && r.tabbed) {
                            r.x = rectF.getX() + rectF.getWidth() -
                                    (l.width - (r.x - rectF.getX()) + gap);

                        } else {
                            r.x += (dx2 - dx1);
                        }
                    } else if (textFormat.getAlignment() == 1) {
                        r.x += (dx2 - dx1) / 2f;
                    }

                    // Vertical
                    if (textFormat.getLineAlignment() == 2) {
                        r.y += dy2 - dy1;
                    } else if (textFormat.getLineAlignment() == 1) {
                        r.y += (dy2 - dy1) / 2f;
                    }

                    if (r.tabbed) {
                        ++tabIndex;
                    }

                    if (r.text.length() == 0) continue;

                    if (!nowrap && !(r.x < rectF.getWidth() + rectF.getX())) continue;

                    TextFormat tmp = (TextFormat) textFormat.deepClone();
                    tmp.setAlignment(0);
                    tmp.setLineAlignment(0);

                    if (textFormat.isVertical()) {
                        // Vertical text swaps axes: the run's x offset becomes the y, and the line
                        // index sets the horizontal shift.
                        float shift = rectF.getHeight() + rectF.getX() - (r.y - rectF.getY()) + r.height * (2 * lines.indexOf(l) - lines.size());
                        PointF p = drawTextLayout(r.text,
                                font,
                                paint,
                                shift,
                                rectF.getY() + r.x - rectF.getX(),
                                r.height,
                                textFormat.isNoClip() ? maxDimension : (rectF.getWidth() + rectF.getX()) - r.x,
                                tmp, draw);
                        if (draw) {
                            r.setPosition(p.getX(), p.getY());
                        }
                    } else {
                        PointF p = drawTextLayout(r.text,
                                font,
                                paint,
                                r.x,
                                r.y,
                                (nowrap || !textFormat.isNoWrap()) ? maxDimension : (rectF.getWidth() + rectF.getX()) - r.x,
                                r.height,
                                tmp, draw);

                        if (draw) {
                            r.setPosition(p.getX(), p.getY());
                        }
                    }
                }
            }
        }
    }

    private LayoutSize measureText(final String text,
                             NoteFont font,
                             TextFormat textFormat) {
        float maxWidth = maxDimension;
        float maxHeight = maxDimension;

        if ((text != null) && !text.isEmpty()) {

            com.aspose.note.internal.fonts.TextLayouter layouter = new com.aspose.note.internal.fonts.TextLayouter(this, text, font,
                    getGraphics().getFontRenderContext(),
                    textFormat, maxWidth, maxHeight);

            float width = 0;
            for (com.aspose.note.internal.fonts.LineLayout ll = layouter.nextLine(); ll != null; ll = layouter.nextLine()) {
                float off = ll.getLayout().getAdvance();
                width = off > width ? off : width;
            }

            float height = layouter.getHeight();
            // Vertical text swaps the measured width and height; the result is clamped to
            // maxDimension unless noClip is set.
            if (textFormat != null && textFormat.isVertical()) {
                // vertical text: width and height are swapped
                float tmp = height;
                height = width;
                width = tmp;
            }
            if (textFormat == null || !textFormat.isNoClip()) {
                if (width > maxWidth) width = maxWidth;
                if (height > maxHeight) height = maxHeight;
            }

            // The result is converted by the unit scale that resolution selects.
            return new LayoutSize(
                    (float) (width / FontMath.getUnitScales()[resolution]),
                    (float) (height / FontMath.getUnitScales()[resolution]));
        }

        // Null or empty text measures as an empty size.
        return LayoutSize.EMPTY.copy();
    }

    private static boolean hasTabs(final String text, TextFormat textFormat) {
        if (textFormat == null || !text.contains("\t")) return false;
        float[] arr = textFormat.getTabStops(new float[]{0});
        // A single zero stop counts as no tab stops.
        if (arr.length == 0 || (arr.length == 1 && arr[0] == 0)) return false;
        return true;
    }

    private static void findNumbers(final String text,
                                    com.aspose.note.internal.Holder<List<String>> foundNumbers,
                                    com.aspose.note.internal.Holder<List<Integer>> positions) {
        // This captures an optional sign and at most one "," or "." fraction. For "x -12.5 y 3" it
        // finds "-12.5" at 2 and "3" at 10; the two lists stay parallel.
        Matcher matcher = Pattern.compile("((-|\\+:?)?[0-9]+((,|\\.:?)[0-9]+:?)?)", 235).matcher(text);
        matcher.reset();
        while (matcher.find()) {
            foundNumbers.value.add(matcher.group(1));
            positions.value.add(Integer.valueOf(matcher.start(1)));

        }
    }

    private String localizeDigits(String text, TextFormat textFormat, com.aspose.note.internal.Holder<NoteFont> font) {
        int lang = textFormat.getDigitSubstitutionLanguage();
        // Digits change only for a positive language with substitution method 2 or 3; otherwise
        // the text is returned unchanged.
        if (lang > 0 &&
                (textFormat.getDigitSubstitutionMethod() == 3 ||
                        textFormat.getDigitSubstitutionMethod() == 2)) {
            CultureInfo cultureInfo = new CultureInfo(lang);
            String input = text;
            // Cultures ending in "IN" are swapped for en-IN or mr-IN depending on the substitution
            // method.
            if (cultureInfo.getName().endsWith("IN")) {
                if (textFormat.getDigitSubstitutionMethod() == 2)
                    cultureInfo = new CultureInfo("en-IN");
                else
                    cultureInfo = new CultureInfo("mr-IN");
            }

            com.aspose.note.internal.Holder<List<String>> foundNumbers = new com.aspose.note.internal.Holder<List<String>>(new ArrayList<String>());
            com.aspose.note.internal.Holder<List<Integer>> positions = new com.aspose.note.internal.Holder<List<Integer>>(new ArrayList<Integer>());
            findNumbers(input, foundNumbers, positions);
            List<int[]> ranges = new ArrayList<int[]>();
            if (cultureInfo.getName().startsWith("ar")) {
                int start = 0;
                int k = 0;
                // Numbers separated only by whitespace are grouped into one index range, and a
                // range closes whenever other text lies between two numbers.
                for (int i = 0; i < positions.value.size() - 1; ++i) {
                    String extraContent = input.substring(positions.value.get(i) + foundNumbers.value.get(i).length(), positions.value.get(i + 1));
                    String[] parts = extraContent.split("[\\s]+");
                    if ((parts.length == 1 && parts[0].length() > 0) || (parts.length > 1)) {
                        ranges.add(new int[]{start, k});
                        start = i + 1;
                    }
                    k = i + 1;
                }
                if (!positions.value.isEmpty()) {
                    ranges.add(new int[]{start, k});
                }
                cultureInfo.getNumberFormat().setDigitLanguage(lang);
                for (int[] range : ranges) {
                    String ns = "";
                    // A range is rewritten in reverse order with the original gaps put back, so "1
                    // 2 3" becomes the native form of "3 2 1". With more than one number, a sign
                    // moves to the end.
                    for (int i = 0; i <= range[1] - range[0]; ++i) {
                        String v = foundNumbers.value.get(range[1] - i).replaceFirst("[\\.,]", cultureInfo.getNumberFormat().getDecimalSeparator());
                        for (int d = 0; d < 10; ++d) {
                            v = v.replaceAll(new Integer(d).toString(), cultureInfo.getNumberFormat().getNativeDigits()[d]);
                        }

                        if (range[1] > range[0] && (v.startsWith("+") || v.startsWith("-"))) {
                            v = v.substring(1) + v.charAt(0);
                        }
                        ns += v;
                        if (i < range[1] - range[0]) {
                            ns += input.substring(positions.value.get(range[1] - i - 1) + foundNumbers.value.get(range[1] - i - 1).length(), positions.value.get(range[1] - i));
                        }
                    }

                    // text right to left.
                    input = input.substring(0, positions.value.get(range[0])) + ns + input.substring(positions.value.get(range[1]) + foundNumbers.value.get(range[1]).length());

                }
            } else {
                for (int i = 0; i < foundNumbers.value.size(); ++i) {
                    String v = foundNumbers.value.get(i).replaceFirst("[\\.,]", cultureInfo.getNumberFormat().getDecimalSeparator());
                    for (int d = 0; d < 10; ++d) {
                        v = v.replaceAll(new Integer(d).toString(), cultureInfo.getNumberFormat().getNativeDigits()[d]);
                    }
                    // Positions come from the unmodified text, so each replacement must keep the
                    // number's length for later positions to stay correct.
                    input = input.substring(0, positions.value.get(i))
                            + v
                            + input.substring(positions.value.get(i) + foundNumbers.value.get(i).length());
                }
            }
            return input;
        }
        return text;
    }

    private static String stripCombiningDoubles(final String text) {
        String result = null;
        // Collapses repeated combining marks into a single one
        List<String> doubles = new ArrayList<String>();
        doubles.add("\u0483\u0483");
        doubles.add("\u0484\u0484");
        doubles.add("\u0485\u0485");
        doubles.add("\u0486\u0486");

        String cur = text;
        for (String s : doubles) {
            // The replacement repeats until the length stops changing, so a run of four equal
            // marks becomes two and then one.
            do {
                result = cur;
                cur = result.replaceAll(s, s.substring(1));
            } while (cur.length() != result.length());
        }
        return cur;
    }
    /**
     * Widths at or above this value count as unbounded in adjustSize. It is also used as the free
     * dimension when measuring in renderText.
     */
    static int maxLayoutSize = 999999;

    /**
     * Moves y by a fraction of the font height when the requested family matches (ignoring case)
     * and the text holds one of that family's scripts. The three arrays are parallel by row, and
     * the first matching script wins. For example, Arial with Hindi text at height 20 gives y -
     * 3.6. Null or empty text returns y unchanged.
     */
    private float applyFontOffset(NoteFont font, String familyName, String text, float y) {
        if (text == null || text.length() == 0) return y;

        String[] families = new String[] { "Courier New", "MingLiU", "SimSun", "Monospaced", "SansSerif", "Serif", "Arial" };
        FontFamily.Script[][] fromRanges = new FontFamily.Script[][] { { FontFamily.Script.CJK }, { FontFamily.Script.CJK }, { FontFamily.Script.CJK }, { null }, { null }, { null },
                { FontFamily.Script.HINDI, FontFamily.Script.TAMIL, FontFamily.Script.TELUGU } };
        float[][] changes = { { -0.11f }, { -0.11f }, { -0.11f }, { -0.12f }, { -0.055f }, { -0.075f }, { -0.18f, -0.05f, -0.05f } };

        for (int i = 0; i < families.length; i++) {
            if (families[i].equalsIgnoreCase(familyName))
                for (int j = 0; j < fromRanges[i].length; j++)
                    if (FontFamily.containsScript(text, fromRanges[i][j]))
                        return y + changes[i][j] * font.getHeightInUnits();
        }

        return y;
    }

    /**
     * Order matters here. Localizing digits may replace the font, the fallback font is chosen from
     * the text before it is stripped, and symbol mapping uses the fallback's name. A null font
     * skips all of this, and layoutText then throws.
     */
    private void DrawText2(String text, NoteFont font, TransformablePaint clr, float x, float y, float width, float height, TextFormat format) {
        if (font != null) {
            if (format != null) {
                Holder<NoteFont> fontHolder = new Holder<NoteFont>(font);
                text = localizeDigits(text, format, fontHolder);
                font = fontHolder.value;
            }
            String name = font.getName();
            font = releaseNode(FontFamily.findFallback(font, text));

            text = stripNulls(text);
            text = stripCombiningDoubles(text);

            text = mapSymbolFont(font.getName(), text);
            // name is the family from before fallback, so the offset follows the requested font,
            // not the substitute.
            y = applyFontOffset(font, name, text, y);
        }

        layoutText(text, font, clr, x, y, width, height, format, false);
    }

    /**
     * Changes the size only when the format has an indent and the requested width is bounded. The
     * width grows by a tenth of the font's maximum advance, and for vertical text the two
     * dimensions are swapped.
     */
    private LayoutSize adjustSize(NoteFont font, LayoutSize size, TextFormat format) {
        float requestWidth = format != null && format.isVertical() ? size.getHeight() : size.getWidth();
        if (requestWidth >= Integer.MAX_VALUE || requestWidth >= Float.POSITIVE_INFINITY || requestWidth >= maxLayoutSize)
            return size;
        if (format != null && format.hasIndent()) {
            // The width stays infinite only when the format is both no-wrap and trimmed.
            float width = Float.POSITIVE_INFINITY;
            float requestHeight9 = format != null && format.isVertical() ? size.getWidth() : size.getHeight();
            float requestWidth9 = requestWidth;
            float requestHeight10 = requestHeight9;
            float italicOffset = -0.1f;
            float code3 = italicOffset;
            if (!format.isNoWrap() || !format.isTrimmed()) {

                FontMetrics fm = getGraphics().getFontMetrics(NoteFont.fontOf(font));
                if (fm.getFont().isItalic()) {
                    // Subtracting the negative offset widens the request. For example, 100 with a
                    // maximum advance of 20 becomes 102.
                    requestWidth9 -= code3 * fm.getMaxAdvance();
                    width = requestWidth9;
                } else {
                    requestWidth9 -= code3 * fm.getMaxAdvance();
                    width = requestWidth9;
                }
            }
            return format != null && format.isVertical() ? new LayoutSize(requestHeight10, width) : new LayoutSize(width, requestHeight10);
        }
        return size;
    }

    private static boolean isUniformWidth(Renderer graphics, NoteFont font) {
        return getUniformCharWidth(graphics, font) != -1;
    }

    /**
     * Returns the width shared by the sampled characters, or -1 if any two differ. Zero widths are
     * skipped until a non-zero one is found. If every sample is zero, the result is 0, which
     * isUniformWidth counts as uniform.
     */
    private static float getUniformCharWidth(Renderer graphics, NoteFont font) {
        FontMetrics fm = Renderer.graphicsOf(graphics).getFontMetrics(NoteFont.fontOf(font));
        int[] widths = fm.getWidths();
        // The widths table is sampled only when it has more than 8 entries.
        int[] commonWidthIndexes = widths.length > 8 ? new int[] { 0, 1, 2, 5, 8 } : new int[0];
        char[] includedChars = new char[] { ' ', '3', 'i', 'I', '|', '.', 'W', 'm', 'X', '@' };
        int commonWidth = 0;

        for (int i : commonWidthIndexes) {
            if (commonWidth == 0 && widths[i] != 0)
                commonWidth = widths[i];
            if (commonWidth != 0 && widths[i] != commonWidth)
                return -1;
        }

        if (commonWidth == 0)
            commonWidth = fm.charWidth(includedChars[0]);

        for (char ch : includedChars) {
            int width = fm.charWidth(ch);
            if (commonWidth == 0 && width != 0)
                commonWidth = width;
            if (commonWidth != 0 && width != commonWidth)
                return -1;
        }

        return commonWidth;
    }

    /**
     * Has three paths. Tabbed text with no format gets a default format with one tab stop. Text
     * with no format, or with no tabs and not right-to-left, is drawn directly and returns null.
     * All other text is laid out token by token and its lines are returned. text must not be null.
     */
    private List<Line> layoutText(String text, NoteFont font, TransformablePaint brush, float x, float y, float width, float height, TextFormat format,
            boolean measureOnly) {
        if (brush == null)
            throw new ArgumentNullException("brush");
        if (font == null)
            throw new ArgumentNullException("font");

        if (text.contains("\t") && format == null) {
            format = (TextFormat) TextFormat.getDefault().deepClone();
            float spaceWidth = Renderer.graphicsOf(this).getFontMetrics(NoteFont.fontOf(font)).charWidth(' ');
            // Proportional fonts get wider tab stops. With a space width of 6 and size 10:
            // 6*(9.5+4)=81, against 6*(5.5+1)=39 for a uniform-width font.
            if (!isUniformWidth(this, font))
                format.setTabStops(0, new float[] { spaceWidth * (9.5f + font.getSize() * 0.4f) });
            else
                format.setTabStops(0, new float[] { spaceWidth * (5.5f + font.getSize() * 0.1f) });
        } else if (format == null || !hasTabs(text, format) && !format.isRightToLeft()) {
            if (!text.contains("\t")) {
                if (format == null || format != null && format.hasIndent()) {
                    if (width > 0 && height > 0) {
                        LayoutSize sz = adjustSize(font, new LayoutSize(width, height), format);
                        width = sz.getWidth();
                        height = sz.getHeight();
                    }
                }
            }

            drawText(text, font, brush, x, y, width, height, format);
            return null;
        }

        // This sets the flag on the caller's format, not on a copy.
        if (format != null)
            if (format.hasIndent() && format.isTrimmed())
                format.setFlags(format.getFlags() | 0x4000);

        int index = 0;
        List<Line> runs = new ArrayList<Line>();

        RectF targetRect = new RectF(x, y, width, height);
        // format2 is a deep clone, so swapping the alignment for vertical text does not leak into
        // the caller's format.
        TextFormat format2 = (TextFormat) format.deepClone();
        if (format.isVertical()) {
            targetRect = new RectF(x, y, height, width);

            // For vertical text that is not right-to-left, alignments 0 and 2 are swapped.
            // Alignment 1 stays as it is.
            if (!format2.isRightToLeft()) {
                if (format2.getAlignment() == 0)
                    format2.setAlignment(2);
                else if (format2.getAlignment() == 2)
                    format2.setAlignment(0);
            }
        }

        // appendToken returns the next start index, or a negative value once the text is used up.
        while (index >= 0)
            index = layoutNextRun(text, runs, index, font, targetRect, format2);

        alignLines(runs, targetRect, font, brush, format2, measureOnly);

        return runs;
    }

    private void drawText(String text, NoteFont font, TransformablePaint brush, float x, float y, float width, float height, TextFormat format) {
        drawTextLayout(text, font, brush, x, y, width, height, format, false);
    }

    private PointF measureText2(String text, NoteFont font, TransformablePaint brush, float x, float y, float width, float height, TextFormat format,
            boolean measureOnly) {
        return renderText(text, font, brush, x, y, width, height, format, measureOnly, true);
    }

    private PointF drawTextLayout(String text, NoteFont font, TransformablePaint brush, float x, float y, float width, float height, TextFormat format,
            boolean measureOnly) {
        return renderText(text, font, brush, x, y, width, height, format, measureOnly, false);
    }

    private PointF renderText(String text, NoteFont font, TransformablePaint brush, float x, float y, float width, float height, TextFormat format,
            boolean measureOnly, boolean measure) {
        if (brush == null)
            throw new ArgumentNullException("brush");
        if (font == null)
            throw new ArgumentNullException("font");

        // A width of zero means unbounded, which also turns on autoFit below and skips the clip.
        if (width == 0) {
            width = Float.POSITIVE_INFINITY;
        }
        float originalWidth = width;
        float originalHeight = height;

        float originalLeft = x;
        float originalTop = y;
        if (format != null && (format.getAlignment() != 0)) {
            // The dimension that is not being aligned is measured against maxLayoutSize, so only
            // the aligned direction limits the measurement.
            LayoutSize size = measureTextWithLimits(text, font, format, format.isVertical() ? maxLayoutSize : width, format.isVertical() ? height : maxLayoutSize, null).getSize();

            float actualWidth = FloatHelper.isInfinity(width) ? 0 : width;
            float actualHeight = FloatHelper.isInfinity(width) ? 0 : height;

            // extra is the space left over along the block direction, halved for alignment 1. For
            // example, height 100 and measured text 40 give extra 60, or 30 when centred. Text
            // taller than the box gives a negative extra, which moves it up.
            float extra = format.isVertical() ? actualWidth - size.getWidth() : actualHeight - size.getHeight();
            if (format.getAlignment() == 1) {
                extra /= 2;
            }
            if (format.isVertical()) {
                if (!format.isRightToLeft() || format.getAlignment() != 2)
                    x += extra;
                if (!FloatHelper.isInfinity(width))
                    width -= extra;
            } else {
                y += extra;
                if (!FloatHelper.isInfinity(height))
                    height -= extra;
            }
        }

        // Measure-only calls return the aligned origin without touching paint, transform or clip.
        if (measureOnly) {
            return new PointF(x, y);
        }

        // Paint, transform and clip are saved and restored in nested finally blocks, in reverse
        // order, so an exception while drawing leaves the graphics as it was.
        Paint oldPaint = null;
        oldPaint = getGraphics().getPaint();
        getGraphics().setPaint(brush);

        try {
            // Changing the current transform.
            AffineTransform oldTransform = getGraphics().getTransform();
            try {
                getGraphics().setTransform(getDeviceTransform());

                boolean autoFit;
                autoFit = (FloatHelper.isInfinity(width) || (format != null && format.isNoWrap()));
                Shape oldClip = null;
                // The clip is set only when the box is bounded and wrapping is on. It uses the
                // rectangle from before the alignment shift, so text shifted by alignment is still
                // clipped to the caller's box.
                if (!autoFit && (width != 0) && (height != 0)) {
                    oldClip = getGraphics().getClip();
                    getGraphics().clip(new Rectangle2D.Float(originalLeft, originalTop, originalWidth, originalHeight));
                }

                try {
                    // fontUnits keeps the units from before any rescaling. The branches below and
                    // the TextLayouter use these units, not the units of the rescaled font.
                    int fontUnits = font.getUnits();

                    // With a scaled world transform and no device units on either side, the size
                    // is divided by the scale through a round trip via unit 2 (12 at scale 2
                    // becomes 6).
                    if ((getScale() != 1f) && !FontMath.isDeviceUnit(font.getUnits()) && !FontMath.isDeviceUnit(getPixelOffsetMode())) {
                        float currentFontSize = font.getSize();
                        float newSize = FontMath.convert(font.getUnits(), 2, currentFontSize / getScale());
                        float newValue = FontMath.convert(2, font.getUnits(), newSize);

                        font = new NoteFont(font.getFamily(), newValue, font.getStyle(), font.getUnits(), font.getCharSet(), font.isVertical());
                    }

                    if (getPixelOffsetMode() == 6 && FontMath.isDeviceUnit(fontUnits)) {
                        font = NoteFont.scaleSize(font, getPixelOffsetMode(), getDpiY());

                    } else if (getPixelOffsetMode() == 5 && (fontUnits == 3 || fontUnits == 6)) {
                        font = NoteFont.scaleForGraphics(this, font);

                    } else if (getPixelOffsetMode() == 5 && FontMath.isDeviceUnit(fontUnits)) {
                        font = NoteFont.scaleSize(font, getPixelOffsetMode(), getDpiY());

                    } else if (getPixelOffsetMode() == 3 && (fontUnits == 6 || fontUnits == 5 || fontUnits == 4)) {
                        font = NoteFont.scaleSize(font, getPixelOffsetMode(), getDpiY());
                    } else if (getPixelOffsetMode() == 4 && FontMath.isDeviceUnit(fontUnits)) {

                    } else {
                        font = NoteFont.scaleForGraphics(this, font);
                    }

                    if (getScale() != 1f && font.getUnits() != 1) {
                        if (FontMath.isDeviceUnit(getPixelOffsetMode()))
                            font = new NoteFont(font.getFamily(), font.getSize() / getScale(), font.getStyle(), font.getUnits(), font.getCharSet(),
                                    font.isVertical());
                    }

                    // When the page units are not device units, the origin is scaled by page size
                    // over DPI.
                    if (!FontMath.isDeviceUnit(getPixelOffsetMode())) {
                        x *= getDpiX() / FontMath.getDpiX();
                        y *= getDpiY() / FontMath.getDpiY();
                    }

                    TextLayouter layouter = new TextLayouter(this, text, font, fontUnits, getGraphics().getFontRenderContext(), format, width, height, measure, 1);
                    getGraphics().transform(layouter.getTransform());

                    LineLayout line = layouter.nextLine();
                    while (line != null) {

                        // The transform is saved for each line and restored after drawing it, so
                        // the shear and the layouter transform do not build up from one line to
                        // the next.
                        AffineTransform tempFineScale = getGraphics().getTransform();
                        Matrix tempMatrix2 = new Matrix();
                        tempMatrix2.append(Matrix.fromTransform(tempFineScale));
                        float italicShift = 0;
                        // A synthetic italic is applied only when the style asks for italic and
                        // the AWT font has a zero italic angle. The shear of -0.17 is also applied
                        // to a rectangle of the measured text, so italicShift can move the line
                        // back under its box.
                        if (font.isItalic() && NoteFont.fontOf(font).getItalicAngle() == 0) {
                            // slant the text to draw a synthetic italic
                            tempMatrix2.getTransform().concatenate(AffineTransform.getShearInstance(-0.17, 0));
                            getGraphics().setTransform(tempMatrix2.getTransform());

                            PathShape tempPath = new PathShape();

                            LayoutSize size = measureTextWithFormat(text, font, new PointF(x, y), format).getSize();
                            tempPath.addRectangle(new RectF(x, y, size.getWidth(), size.getHeight()));
                            // use Matrix to transform GraphicsPath
                            tempPath.transform(Matrix.fromTransform(AffineTransform.getShearInstance(-0.17, 0)));

                            FontMetrics fm = getGraphics().getFontMetrics(NoteFont.fontOf(font));
                            // calculate X offset of element drawing according to italic angle
                            if (tempPath.getCount() > 0)
                                italicShift =
                                        x - (tempPath.getPoints()[0].getX() + (tempPath.getLastPoint().getX() - tempPath.getPoints()[0].getX()) * fm.getAscent()
                                                / fm.getHeight());
                        }

                        TextLayout layout = line.getLayout();

                        // A first line reporting zero ascent and descent but a positive advance
                        // gets its baseline pushed down by 0.85 of the font size (size 20 moves y
                        // by 17). y keeps this shift for every later line.
                        if (line.getAccumHeight() == 0 && layout.getBaseline() == java.awt.Font.ROMAN_BASELINE && layout.getAscent() == 0 && layout.getDescent() == 0
                                && layout.getAdvance() > 0 && layout.getVisibleAdvance() > 0 && (width > 0) && (height > 0)) {
                            y += font.getSize() * 0.85;
                        }

                        // A TextureBrush is wrapped in beginDraw and endDraw, and endDraw runs
                        // even if drawing throws.
                        if (brush instanceof TextureBrush) {
                            (((TextureBrush) brush)).saveState(this);
                            try {
                                line.draw(getGraphics(), x + italicShift, y);
                            } finally {
                                (((TextureBrush) brush)).restoreState(this);
                            }
                        } else {
                            line.draw(getGraphics(), x + italicShift, y);
                        }

                        getGraphics().setTransform(tempFineScale);

                        line = layouter.nextLine();
                    }

                } finally {
                    // Restoring the previous clip.
                    if (!autoFit && (width != 0) && (height != 0)) {
                        getGraphics().setClip(oldClip);
                    }
                }

            } finally {
                // Restoring previous transform.
                getGraphics().setTransform(oldTransform);
            }

        } finally {
            getGraphics().setPaint(oldPaint);
        }
        return new PointF(x, y);
    }

    /**
     * Painter nodes form a singly linked stack through getNext, with clipUpdater as the top and
     * null when the stack is empty.
     */
    private void pushFont(Painter node) {
        node.setNext(clipUpdater);
        clipUpdater = node;
    }

    /**
     * The stack must not be empty.
     */
    private Painter popFont() {
        Painter top = clipUpdater;
        clipUpdater = clipUpdater.getNext();
        return top;
    }

    /**
     * Walks from the top of the stack and needs at least one node on it.
     */
    private boolean containsFont(Painter node) {
        Painter clipNode = clipUpdater;
        do {
            if (clipNode == node)
                return true;
            clipNode = clipNode.getNext();
        } while (clipNode != null);

        return false;
    }

    @Override
    public void applyRegion(PaintScope container) {
        if (container == null)
            throw new ArgumentNullException("Value of 'container' cannot be null");
        releaseNode(container.getPainter());
    }

    @Override
    public PaintScope snapshotRegion() {
        return new PaintScope(newFontNode(Matrix.IDENTITY, true));
    }

    @Override
    public PaintScope createRectRegion(Rectangle2 clipRect, Rectangle2 screen, int clipUnits) {
        Matrix transform = new Matrix(screen, new Point2[] {
                // location
                new Point2(clipRect.getX(), clipRect.getY()),
                // width
                new Point2(clipRect.getX() + clipRect.getWidth(), clipRect.getY()),
                // height
                new Point2(clipRect.getX(), clipRect.getY() + clipRect.getHeight()) });

        // scale from the clip units to the current page units
        float coeff = (float) (FontMath.getUnitFactors()[getPixelOffsetMode()] / FontMath.getUnitFactors()[clipUnits]);
        transform.scale(coeff, coeff);

        return new PaintScope(newFontNode(transform, true));
    }

    @Override
    public PaintScope createRectFRegion(RectF clipRect, RectF screen, int clipUnits) {
        Matrix transform = new Matrix(screen, new PointF[] {
                // location
                new PointF(clipRect.getX(), clipRect.getY()),
                // width
                new PointF(clipRect.getX() + clipRect.getWidth(), clipRect.getY()),
                // height
                new PointF(clipRect.getX(), clipRect.getY() + clipRect.getHeight()) });

        // scale from the clip units to the current page units
        float coeff = (float) (FontMath.getUnitFactors()[getPixelOffsetMode()] / FontMath.getUnitFactors()[clipUnits]);
        transform.scale(coeff, coeff);

        return new PaintScope(newFontNode(transform, true));
    }

    private Painter newFontNode(Matrix matrix, boolean clipOnly) {
        Painter node = new Painter(this, matrix, clipOnly);
        pushFont(node);
        return node;
    }

    @Override
    public Painter createDefaultNode() {
        return newFontNode(Matrix.IDENTITY, false);
    }

    /**
     * Pops every node above the given node and the node itself, then gives it back to this
     * context. A node that is not on the stack is ignored.
     */
    @Override
    public void releaseNode(Painter node) {
        if (!containsFont(node))
            return;

        Painter top = null;
        do
            top = popFont();
        while (top != node);

        node.setOwner(this);
    }

    @Override
    public void loadFromBytes(byte[] bytes) {
        throw new NotImplementedException();
    }

    /**
     * The area is cloned before it is moved into device space, so the caller's area is not
     * changed. It is then subtracted from the target region, and the graphics clip is narrowed to
     * the result.
     */
    private void clipArea(Area area) {
        AffineTransform t = getDeviceTransform();
        if (!t.isIdentity()) {
            area = (Area) area.clone();
            area.transform(t);
        }
        state.getTarget().getArea().subtract(area);
        updateClip();
        getGraphics().clip(state.getTarget());
    }

    @Override
    public void clipRect(Rectangle2 rect) {
        clipArea(new Area(rect.toRectangle()));
    }

    @Override
    public void clipRegion(Region region) {
        if (region == null)
            throw new ArgumentNullException("region");

        clipArea(region.getArea());
    }

    @Override
    public void drawPolyline(TransformablePaint pen, PointF[] points) {
        drawDashedPolyline(pen, points, 0);
    }

    @Override
    public void drawPolyline(TransformablePaint pen, Point2[] points) {
        drawDashedPolylineInt(pen, points, 0);
    }

    @Override
    public void drawDashedPolyline(TransformablePaint pen, PointF[] points, int size) {
        drawSmoothPolyline(pen, points, size, 0.5f);
    }

    @Override
    public void drawDashedPolylineInt(TransformablePaint pen, Point2[] points, int size) {
        drawSmoothPolylineInt(pen, points, size, 0.5f);
    }

    @Override
    public void drawSmoothPolyline(TransformablePaint pen, PointF[] points, int size, float tension) {
        PathShape path = new PathShape(size);
        path.addClosedCurve(points, tension);
        drawPath(pen, path);
    }

    @Override
    public void drawSmoothPolylineInt(TransformablePaint pen, Point2[] points, int size, float tension) {
        PathShape path = new PathShape(size);
        path.addClosedCurve(PointF.fromPoints(points), tension);
        drawPath(pen, path);
    }

    @Override
    public void drawRectangle(TransformablePaint pen, Rectangle2 tmp) {
        drawEllipseInt(pen, tmp.getX(), tmp.getY(), tmp.getWidth(), tmp.getHeight());
    }

    @Override
    public void drawRectangleF(TransformablePaint paint, RectF tmp) {
        drawEllipse(paint, tmp.getX(), tmp.getY(), tmp.getWidth(), tmp.getHeight());
    }

    @Override
    public void drawEllipse(TransformablePaint paint, float x, float y, float width, float height) {
        fillShape(paint, new Ellipse2D.Float(x, y, width, height));
    }

    @Override
    public void drawEllipseInt(TransformablePaint paint, int x, int y, int width, int height) {
        drawEllipse(paint, (float) x, (float) y, (float) width, (float) height);
    }

    @Override
    public void drawPath(TransformablePaint paint, PathShape path) {
        fillShape(paint, path);
    }

    @Override
    public void drawRectangleAt(TransformablePaint pen, Rectangle2 tmp, float dash, float arrowSize) {
        drawBezier(pen, tmp.getX(), tmp.getY(), tmp.getWidth(), tmp.getHeight(), dash, arrowSize);
    }

    @Override
    public void drawBezierInt(TransformablePaint paint, int sx, int sy, int cx, int cy, int ex, int ey) {
        drawBezier(paint, (float) sx, (float) sy, (float) cx, (float) cy, (float) ex, (float) ey);
    }

    @Override
    public void drawBezier(TransformablePaint paint, float sx, float sy, float cx, float cy, float ex, float ey) {
        PathShape path = new PathShape();
        path.addPie(new RectF(sx, sy, cx, cy), ex, ey);
        drawPath(paint, path);
    }

    @Override
    public void drawPolygon(TransformablePaint pen, PointF[] points) {
        drawPolyline(pen, points, 0);
    }

    @Override
    public void drawPolygon(TransformablePaint pen, Point2[] points) {
        drawPolylineInt(pen, points, 0);
    }

    @Override
    public void drawPolylineInt(TransformablePaint pen, Point2[] points, int size) {
        PathShape path = new PathShape(size);
        path.addPolygon(PointF.fromPoints(points));
        drawPath(pen, path);
    }

    @Override
    public void drawPolyline(TransformablePaint pen, PointF[] points, int count) {
        PathShape path = new PathShape(count);
        path.addPolygon(points);
        drawPath(pen, path);
    }

    @Override
    public void fillRectangleF(TransformablePaint brush, RectF tmp) {
        fillRectangleFloat(brush, tmp.getX(), tmp.getY(), tmp.getWidth(), tmp.getHeight());
    }

    @Override
    public void fillRectangle(TransformablePaint brush, Rectangle2 tmp) {
        fillRectangleInt(brush, tmp.getX(), tmp.getY(), tmp.getWidth(), tmp.getHeight());
    }

    @Override
    public void fillRectangleInt(TransformablePaint brush, int x, int y, int width, int height) {
        fillRectangleFloat(brush, (float) x, (float) y, (float) width, (float) height);
    }

    @Override
    public void fillRectangleFloat(TransformablePaint brush, float x, float y, float width, float height) {
        // The brush matrix is captured before drawing, so this call leaves the texture transform
        // as it found it.
        if (brush instanceof TextureBrush && ((TextureBrush) brush).getWrapMode() == WrapMode.Clamp) {
            Matrix oldTransform = ((TextureBrush) brush).getTransformCopy();
            try {
                fillShape(brush, new Rectangle2D.Float(x, y, width, height));
            } finally {
                // In the finally-block so transforms are reverted even if an exception is thrown.
                ((TextureBrush) brush).setTransformCopy(oldTransform);
            }
        } else {
            fillShape(brush, new Rectangle2D.Float(x, y, width, height));
        }

    }

    @Override
    public void drawRectangles(TransformablePaint brush, Rectangle2[] rects) {
        PathShape path = new PathShape();
        for (Rectangle2 rect : rects) {
            path.addRectangle(RectF.fromIntRect(rect));
        }
        drawPath(brush, path);
    }

    @Override
    public void drawRectangles(TransformablePaint brush, RectF[] rects) {
        PathShape path = new PathShape();
        path.addRectangles(rects);
        drawPath(brush, path);
    }

    @Override
    public void drawRegion(TransformablePaint brush, Region region) {
        fillShape(brush, region);
    }

    @Override
    public void flush() {
        flushOutput(0);
    }

    @Override
    public void flushOutput(int intention) {
        // Does nothing when no image is attached.
        if (this.image != null) {
            this.image.getFrame().getImage().flush();
        }
    }

    @Override
    public Color2 convertTo(Color2 color) {
        throw new NotImplementedException();
    }
	private void clipToArea(Area area)
	{
		AffineTransform transform = getDeviceTransform();
		if (!transform.isIdentity())
		{
			area = (Area) area.clone();
			area.transform(transform);
		}

		state.getTarget().getArea().intersect(area);

		updateClip();
		getGraphics().clip(state.getTarget());
	}

	@Override
	public void clipToRegion(Region region)
	{
		if (region == null)
		{
			throw new ArgumentNullException("region");
		}
		clipToArea(region.getArea());
	}

	@Override
	public void clipToRect(RectF rect)
	{
		clipToArea(new Area(rect.toRectangle2D()));
	}

	@Override
	public void clipToShape(Rectangle2 rect)
	{
		clipToArea(new Area(rect.toRectangle()));
	}

	@Override
	public boolean containsPoint(Point2 point)
	{
		return containsPoint(point.getX(), point.getY());
	}

	@Override
	public boolean intersectsRect(RectF rect)
	{
		return intersectsRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	@Override
	public boolean containsPoint(PointF point)
	{
		return containsPoint(point.getX(), point.getY());
	}

	@Override
	public boolean intersectsIntRect(Rectangle2 rect)
	{
		return intersectsRect((float) rect.getX(), (float) rect.getY(), (float) rect.getWidth(), (float) rect.getHeight());
	}

	@Override
	public boolean containsPoint(float x, float y)
	{
		double px = x;
		double py = y;

		AffineTransform transform = getDeviceTransform();
		if (!transform.isIdentity())
		{
			double[] points = new double[] {px, py};
			transform.transform(points, 0, points, 0, 1);
			px = points[0];
			py = points[1];
		}

		if (!state.getTarget().getArea().contains(px, py))
		{
			return false;
		}

		Shape clip = getGraphics().getClip();
		if (clip == null)
		{
			return true;
		}
		return clip.contains(px, py);
	}

	@Override
	public boolean containsPoint(int x, int y)
	{
		return containsPoint((float)x, (float)y);
	}

	@Override
	public boolean intersectsRect(float x, float y, float width, float height)
	{
		AffineTransform transform = getDeviceTransform();

		Rectangle2D rect = new Rectangle2D.Float(x, y, width, height);
		if (!transform.isIdentity())
		{
			rect = transform.createTransformedShape(rect).getBounds2D();
		}

		return getGraphics().hitClip((int) (rect.getX() + 0.5), (int) (rect.getY() + 0.5),
				(int) (rect.getWidth() + 0.5), (int) (rect.getHeight() + 0.5))
				&& state.getTarget().getArea().intersects(rect);
	}

	@Override
	public boolean intersectsRect(int x, int y, int width, int height)
	{
		return intersectsRect((float)x, (float)y, (float)width, (float)height);
	}
	private Region buildRangeRegions(List<Line> lineRegions, int start, int end, NoteFont font,
			TextFormat stringFormat, RectF layoutRect)
	{
		int counter = 0;
		TextRun firstLine = null;
		TextRun lastLine = null;
		int firstRow = 0;
		int lastRow = 0;
		for (Line row : lineRegions)
		{
			if (lastLine != null)
			{
				break;
			}
			for (TextRun line : row.runs)
			{
				counter = line.position;
				if (firstLine == null && counter + line.text.length() > start)
				{
					firstLine = line;
					firstRow = lineRegions.indexOf(row);
				}
				if (firstLine != null && counter + line.text.length() >= end)
				{
					lastLine = line;
					lastRow = lineRegions.indexOf(row);
					break;
				}
			}
		}
		PathShape stringPart1;
		stringPart1 = new PathShape();
		if (firstLine == null || lastLine == null)
		{
			return new Region(stringPart1);
		}
		float rotatedX1 = firstLine.x;
		float rotatedY1 = firstLine.y;
		float rotatedX2 = lastLine.x;
		float rotatedY2 = lastLine.y;
		float xStart1 = lineRegions.get(firstRow).runs.get(0).x;
		float yStart1 = lineRegions.get(firstRow).runs.size() < 2 ? lineRegions.get(firstRow).runs.get(0).y : lineRegions.get(firstRow).runs.get(1).y;
		float width1 = lineRegions.get(firstRow).width;
		float xStart2 = lineRegions.get(lastRow).runs.get(0).x;
		float yStart2 = lineRegions.get(lastRow).runs.size() < 2 ? lineRegions.get(lastRow).runs.get(0).y : lineRegions.get(lastRow).runs.get(1).y;
		float width2 = lineRegions.get(lastRow).width;
		LayoutSize sz1 = measureText(firstLine.text.substring(0, start - firstLine.position), font, stringFormat);
		LayoutSize sz2 = measureText(lastLine.text.substring(0, end - counter), font, stringFormat);

		float w1 = sz1.getWidth();
		float w2 = sz2.getWidth();
		float h1 = sz1.getHeight();
		float h2 = sz2.getHeight();
		int thickness = (int) lastLine.height;
		if (!firstLine.positioned && !lastLine.positioned)
		{
			return new Region(stringPart1);
		}
		List<RectF> stringRects = new ArrayList<RectF>();
		
		if (stringFormat.isVertical())
		{
			int leftx = (int) (rotatedY1 + h1);
			int left = Math.min(leftx, (int) rotatedY2);
			if (lastRow == firstRow)
			{
				int firstx = (int) Math.min(rotatedX1, rotatedX2);
				stringRects.add(new RectF(firstx, left, thickness, (int) (rotatedY2 + h2 - left)));
			}
			else
			{
				int width = (int) (yStart1 + width1 - leftx);
				float initialX2 = xStart1;
				if (firstLine.positioned)
				{
					stringRects.add(new RectF(leftx, initialX2, thickness, width));
				}

				if (lastRow - firstRow > 1)
				{
					float rectMinY = lineRegions.get(firstRow + 1).runs.get(0).y;
					float rectMaxY = rectMinY;
					for (int i = firstRow + 1; i < lastRow; i++)
					{
						TextRun stringLine = lineRegions.get(i).runs.get(0);
						if (stringLine.y < rectMinY)
						{
							rectMinY = stringLine.y;
						}
						if (stringLine.y + lineRegions.get(i).width > rectMaxY)
						{
							rectMaxY = stringLine.y + lineRegions.get(i).width;
						}
					}
					stringRects.add(new RectF(xStart2 + thickness, rectMinY, (lastRow - firstRow - 1) * thickness,
							rectMaxY - rectMinY));
				}
				int height = (int) ((lineRegions.get(firstRow).runs.isEmpty() ? 0 : yStart1) + width1 - left);
				if (lastLine.positioned)
				{
					stringRects.add(new RectF(rotatedX2, yStart2, thickness, h2));
				}
			}
		}
		else
		{
			int leftx = (int) (rotatedX1 + w1);
			int left = Math.min(leftx, (int) rotatedX2);
			if (lastRow == firstRow)
			{
				int firsty = (int) Math.min(rotatedY1, rotatedY2);
				stringRects.add(new RectF(left, firsty, (int) (rotatedX2 + w2 - left), thickness));
			}
			else
			{
				int width = (int)(xStart1 + width1 - leftx);
				float initialY2 = yStart1;
				if (firstLine.positioned)
				{
					stringRects.add(new RectF(leftx, initialY2, width, thickness));
				}

				if (lastRow - firstRow > 1)
				{
					float rectMinX = lineRegions.get(firstRow + 1).runs.get(0).x;
					float rectMaxX = rectMinX;
					for (int i = firstRow + 1; i < lastRow; i++)
					{
						TextRun stringLine = lineRegions.get(i).runs.get(0);
						if (stringLine.x < rectMinX)
						{
							rectMinX = stringLine.x;
						}
						if (stringLine.x + lineRegions.get(i).width > rectMaxX)
						{
							rectMaxX = stringLine.x + lineRegions.get(i).width;
						}
					}
					stringRects.add(new RectF(rectMinX, initialY2 + thickness, rectMaxX - rectMinX,
							(lastRow - firstRow - 1) * thickness));
				}
				int height = (int) ((lineRegions.get(firstRow).runs.isEmpty() ? 0 : xStart1) + width1 - left);
				if (lastLine.positioned)
				{
					stringRects.add(new RectF(xStart2, initialY2 + (lastRow - firstRow) * thickness, w2,
							thickness));
				}
			}
		}
		
		// Debug switch: outlines the range rectangles when enabled.
		boolean showBorders = false;
		if (showBorders)
		{
			for (RectF rect : stringRects)
			{
				if (!rect.isEmpty())
				{
					stringPart1.addRectangle(rect);
				}
			}
			drawShape(new Pen(Color2.fromArgb(-11513776)), stringPart1);
			stringPart1 = new PathShape();
		}
		for (RectF rect : stringRects)
		{
			if (!rect.isEmpty())
			{
				if (stringFormat.isVertical())
				{
					rect.setY(rect.getY() + (stringFormat.isTypographic() ? 0 : 0.463f * font.getSize()));
					float x1 = layoutRect.getX() + rect.getY() - thickness;
					if (stringFormat.getLineAlignment() == 0)
					{
						float y1 = layoutRect.getX() + layoutRect.getWidth() - rect.getY() - thickness;
					}
				}
				else
				{
					rect.setX(rect.getX() + (stringFormat.isTypographic() ? 0 : 0.463f * font.getSize()));
				}
				rect.intersect(layoutRect);
				if (!rect.isEmpty())
				{
					stringPart1.addRectangle(rect);
				}
			}
		}
		if (showBorders)
		{
			drawRectFloat(new Pen(Color2.firstMarkerColor()), rotatedX1, rotatedY1, firstLine.width, firstLine.height);
			drawRectFloat(new Pen(Color2.lastMarkerColor()), rotatedX2, rotatedY2, lastLine.width, lastLine.height);
		}
		return new Region(stringPart1);
	}

	@Override
	public Region[] getCharacterRegions(String text, NoteFont font, RectF layoutRect, TextFormat stringFormat)
	{
		if (text == null || text.length() == 0)
		{
			return new Region[0];
		}
		if (font == null)
		{
			throw new ArgumentNullException("Value of 'font' cannot be null");
		}
		if (stringFormat == null)
		{
			throw new ArgumentException("Value of 'stringFormat' is invalid");
		}
		if (layoutRect.getWidth() <= 0)
		{
			if (layoutRect.getHeight() < 0)
			{
				Region[] emptyRegions = new Region[stringFormat.getCharacterRanges().length];
				for (int i = 0; i < stringFormat.getCharacterRanges().length; i++)
				{
					emptyRegions[i] = Region.EMPTY.copy();
				}
				return emptyRegions;
			}
			layoutRect.setWidth(Region.EMPTY.getBounds().width);
		}
		if (layoutRect.getHeight() <= 0)
		{
			layoutRect.setHeight(Region.EMPTY.getBounds().height);
		}
		CharacterRange[] ranges = stringFormat.getCharacterRanges();
		if (ranges == null || ranges.length == 0)
		{
			return new Region[0];
		}
		for (CharacterRange range : stringFormat.getCharacterRanges())
		{
			if (range.getFirst() + range.getLength() > text.length() || range.getFirst() < 0)
			{
				throw new ArgumentException("Value of 'stringFormat' is invalid");
			}
		}
		if (hasTabs(text, stringFormat))
		{
			SolidBrush tabStopSetup = new SolidBrush(Color2.defaultTextColor());

			List<Line> tabLines = layoutText(text, font, tabStopSetup, layoutRect.getX(), layoutRect.getY(), layoutRect.getWidth(),
					layoutRect.getHeight(), stringFormat, true);
			if (tabLines == null)
			{
				return new Region[0];
			}
			Region[] tabsRegions = new Region[ranges.length];
			for (int p = 0; p < tabsRegions.length; p++)
			{
				tabsRegions[p] = Region.EMPTY;
				if (ranges[p].getFirst() >= 0 && ranges[p].getFirst() < text.length() && ranges[p].getLength() > 0
						&& ranges[p].getFirst() + ranges[p].getLength() <= text.length())
				{
					tabsRegions[p] = buildRangeRegions(tabLines, ranges[p].getFirst(), ranges[p].getFirst() + ranges[p].getLength(), font,
							stringFormat, layoutRect);
				}
			}
			return tabsRegions;
		}
		PathShape[] texts = new PathShape[ranges.length];
		for (int i = 0; i < texts.length; i++)
		{
			texts[i] = new PathShape();
		}
		com.aspose.note.internal.fonts.TextLayouter layouter = new com.aspose.note.internal.fonts.TextLayouter(this, text, font,
				getGraphics().getFontRenderContext(), stringFormat, layoutRect.getWidth(), layoutRect.getHeight());
		com.aspose.note.internal.fonts.LineLayout layout = layouter.nextLine();
		while (layout != null)
		{
			for (int i = 0; i < ranges.length; i++)
			{
				int start = ranges[i].getFirst();
				int len = ranges[i].getLength();
				if (text.substring(start, start + len).contains("&") && stringFormat.getHotkeyPrefix() != 0)
				{
					len--;
				}
				int relativeStart = start - layouter.getCharOffset();
				int relativeEnd = relativeStart + len;
				int lineStart = layouter.getLineStart() - layout.getCharCount();
				if (relativeStart >= layouter.getLineStart() || relativeEnd <= lineStart)
				{
					continue;
				}
				float x;
				if (relativeStart > lineStart)
				{
					x = layouter.measureBetween(lineStart, relativeStart);
				}
				else
				{
					x = 0;
					relativeStart = lineStart;
				}
				float width = relativeEnd < layouter.getLineStart() ? layouter.measureBetween(relativeStart, relativeEnd)
						: layout.getAdvance() - x;
				float height = layout.getAscent() + layout.getDescent();
				float nativeX = layout.getNativeX();
				float y = layout.getNativeY();
				float rotatedX;
				if (stringFormat.isVertical())
				{
					y += x;
					rotatedX = nativeX - layout.getDescent();
				}
				else
				{
					rotatedX = nativeX + x;
					if (stringFormat.getLineAlignment() == 0)
					{
						y -= layout.getAscent();
					}
				}
				if (layout.getAccumHeight() + height > layouter.getRowHeight())
				{
					double shortfall = layouter.getRowHeight() - layout.getAccumHeight();
					if (stringFormat.isVertical() && stringFormat.isRightToLeft())
					{
						rotatedX = (float) (rotatedX + shortfall);
						height = (float) (height - shortfall);
					}
					else
					{
						height = (float) shortfall;
					}
				}
				if (stringFormat.isVertical())
				{
					texts[i].addRectangle(new RectF((int) (rotatedX + layoutRect.getX()), (int) (y + layoutRect.getY()), (float) Math.ceil(height),
							(float) Math.ceil(width)));
				}
				else
				{
					texts[i].addRectangle(new RectF((int) (rotatedX + layoutRect.getX()), (int) (y + layoutRect.getY()), (float) Math.ceil(width),
							(float) Math.ceil(height)));
				}
			}
			layout = layouter.nextLine();
		}

		AffineTransform matrix = layouter.getAlignmentTransform();
		if (matrix != null)
		{
			for (int i = 0; i < texts.length; i++)
			{
				texts[i].getPath().transform(matrix);
			}
		}
		Region[] regions = new Region[ranges.length];
		for (int i = 0; i < regions.length; i++)
		{
			if ((layoutRect.getWidth() < 0) || (layoutRect.getHeight() < 0))
			{
				regions[i] = getRegion();
				continue;
			}
			regions[i] = new Region(texts[i]);
		}
		return regions;
	}

	@Override
	public LayoutSize measureText(String text, NoteFont font)
	{
		return measureTextWithLimits(text, font, (TextFormat) null, Float.POSITIVE_INFINITY,
				Float.POSITIVE_INFINITY, (int[]) null);
	}

	@Override
	public LayoutSize measureTextInBounds(String text, NoteFont font, LayoutSize size)
	{
		return measureTextInBoundsWithFormat(text, font, size.copy(), null);
	}

	@Override
	public LayoutSize measureTextWithWidth(String text, NoteFont font, int width)
	{
		return measureTextWithWidthAndFormat(text, font, width, null);
	}

	@Override
	public LayoutSize measureTextInBoundsWithFormat(String text, NoteFont font, LayoutSize size, TextFormat stringFormat)
	{
		return measureTextWithLimits(text, font, stringFormat, size.getWidth(), size.getHeight(), null);
	}

	@Override
	public LayoutSize measureTextWithWidthAndFormat(String text, NoteFont font, int width, TextFormat stringFormat)
	{
		return measureTextWithLimits(text, font, stringFormat, width, maxDimension, null);
	}

	@Override
	public LayoutSize measureTextWithFormat(String text, NoteFont font, PointF origin, TextFormat stringFormat)
	{
		return measureTextWithLimits(text, font, stringFormat, Float.POSITIVE_INFINITY,
				Float.POSITIVE_INFINITY, null);
	}

	@Override
	public LayoutSize measureTextForDisplay(String text, NoteFont font, int linum, TextFormat format)
	{
		return measureTextCore(text, font, format, linum, maxDimension, null, false, true, true);
	}

	private static String trimTrailingWhitespace(String text)
	{
		if (text != null && text.length() != 0)
		{
			int trimmedLength = text.length();
			int i = trimmedLength;
			while (i-- > 0)
			{
				if (text.charAt(i) != ' ' && text.charAt(i) != '\u0009' && text.charAt(i) != '\r' && text.charAt(i) != '\n')
				{
					break;
				}
				trimmedLength = i;
			}

			return text.substring(0, trimmedLength);
		}
		else
		{
			return text;
		}
	}

	private LayoutSize measureTextWithLimits(String text, NoteFont font, TextFormat strigFormat, float maxWidth,
			float maxHeight, int[] codePointsFitted)
	{
		return measureTextCore(text, font, strigFormat, maxWidth, maxHeight, codePointsFitted, false, false, true);
	}

	private LayoutSize measureTextCore(String text, NoteFont font, TextFormat strigFormat, float maxWidth, float maxHeight,
			int[] codePointsFitted, boolean nested, boolean forDisplay, boolean callerToCheck)
	{
		int savedAntialiasMode = getTextAntialias();
		try
		{
			if (savedAntialiasMode == 0)
			{
				this.resetHints();
			}

			if (codePointsFitted != null)
			{
				codePointsFitted[0] = 0;
				codePointsFitted[1] = 0;
			}

			if (text == null || text.isEmpty())
			{
				return LayoutSize.EMPTY.copy();
			}

			if (font != null && !forDisplay)
			{
				font = releaseNode(FontFamily.findFallback(font, text));
				text = stripCombiningDoubles(stripNulls(text));
				text = mapSymbolFont(font.getName(), text);
				text = adjustItalic(font.getName(), text);
				
				Holder<LayoutSize> sizeHolder = new Holder<LayoutSize>(null);
				if (callerToCheck && drawScriptGlyph(text, font, strigFormat, maxWidth, maxHeight, codePointsFitted,
						nested, forDisplay, callerToCheck, sizeHolder))
				{
					return sizeHolder.value;
				}
			}
			if (!nested && strigFormat != null && strigFormat.isTypographic() && font.getStyle() == FontStyle.ITALIC)
			{
				NoteFont regular = new NoteFont(font, 0);
				String rtext = strigFormat.measuresTrailingSpaces() ? text : trimTrailingWhitespace(text);
				LayoutSize italicSize = measureTextCore(rtext, font, strigFormat, maxWidth, maxHeight, codePointsFitted, true, forDisplay, true);
				LayoutSize regularSize = measureTextCore(rtext, regular, strigFormat, maxWidth, maxHeight, codePointsFitted, true, forDisplay, true);
				if (!strigFormat.isVertical())
				{
					if (regularSize.getWidth() > italicSize.getWidth() + 1)
					{
						italicSize.setWidth(italicSize.getWidth() - font.getSize() / 4.0f);
						return italicSize;
					}
					return regularSize;
				}

				if (regularSize.getHeight() > italicSize.getHeight() + 1)
				{
					italicSize.setHeight(italicSize.getHeight() - ((float) (font.getFont().getSize()) / 4));
					return italicSize;
				}
				return regularSize;
			}

			if (text == null || text.isEmpty())
			{
				return LayoutSize.EMPTY.copy();
			}

			if (this.hasTabs(text, strigFormat))
			{
				List<Line> tabLines = new ArrayList<Line>();
				RectF lineRect = new RectF(0.0f, 0.0f, maxWidth, maxHeight);
				int offset = 0;
				while (offset >= 0)
				{
					offset = layoutNextRun(text, tabLines, offset, font, lineRect, strigFormat);
				}
				RectF rect = computeBounds(tabLines, maxWidth, maxHeight);
				if (strigFormat.isVertical())
				{
					return new LayoutSize(rect.getHeight(), rect.getWidth());
				}
				else
				{
					return new LayoutSize(rect.getWidth(), rect.getHeight());
				}
			}
			if (maxWidth <= 0)
			{
				maxWidth = 2.1474836E09F;
			}
			if (font != null && (font.isBold() && font.isItalic()))
			{
				font = new NoteFont(font, font.getStyle() & ~2);
			}
			LayoutSize scale = new LayoutSize(1.0f, 1.0f);
			if (!forDisplay && font != null && font.getUnits() != getPageUnit())
			{
				scale = new LayoutSize((maxWidth >= maxDimension ? 1.0f
						: 1.0f / FontMath.convert(FontMath.horizontalUnit(), getPageUnit(), getDpiX(), 1.0f)), (maxHeight >= maxDimension ? 1.0f
								: 1.0f / FontMath.convert(FontMath.verticalUnit(), getPageUnit(), getDpiY(), 1.0f)));
			}
			com.aspose.note.internal.fonts.TextLayouter layouter = new com.aspose.note.internal.fonts.TextLayouter(this, text, font, this
					.getGraphics().getFontRenderContext(), strigFormat, maxWidth * scale.getWidth(), maxHeight * scale.getHeight(),
					forDisplay ? 0 : 1);
			float width = 0;
			int rows = 0;
			char lastChar = 0;
			com.aspose.note.internal.fonts.LineLayout layout = layouter.nextLine();
			while (layout != null)
			{
				rows++;
				float widthM = layout.getMeasureWidth();
				if (widthM > width)
				{
					lastChar = layout.getText().charAt(layout.getText().length() - 1);
					width = widthM;
				}
				layout = layouter.nextLine();
			}

			float unchangedWidth = width;
			float nwidth = width;
			if (strigFormat != null && strigFormat.isTypographic())
			{
				float gap = com.aspose.note.internal.fonts.TextLayouter.computeGap(strigFormat, this.getGraphics()
						.getFontRenderContext(), font, width);
				nwidth -= gap;
				float charSpacing = 0;
				if (this.getTextAntialias() == 3)
				{
					charSpacing = com.aspose.note.internal.fonts.TextLayouter.computeCharSpacing(strigFormat, lastChar, this.getGraphics()
							.getFontRenderContext(), font, nwidth);
					nwidth += charSpacing;
				}
				else
				{
					if (!forDisplay && maxWidth >= maxDimension && !font.isBold() && font.getStyle() != FontStyle.ITALIC && !nested)
					{
						float defaultGap = (float) NoteFont.fontOf(font).getMaxCharBounds(this.getGraphics()
								.getFontRenderContext()).getWidth();
						if (text.length() > 1 && nwidth > defaultGap * 0.77f)
						{
							double g1 = (double) (defaultGap) * (double) 0.45;
							double g2 = (double) (defaultGap) + 2.5 * font.getSize();
							nwidth += g1 / g2;
						}
					}
				}
			}
			else if ((this.getTextAntialias() != 0))
			{
				float gap = com.aspose.note.internal.fonts.TextLayouter.computeGap(strigFormat != null ? strigFormat
						: new TextFormat(), this.getGraphics().getFontRenderContext(), font, width);
				nwidth = width - gap;
				float charSpacing = com.aspose.note.internal.fonts.TextLayouter.computeCharSpacing(
						strigFormat != null ? strigFormat : new TextFormat(), lastChar, this.getGraphics()
								.getFontRenderContext(), font, nwidth);
				nwidth += charSpacing;
			}
			else
			{
				float gap = com.aspose.note.internal.fonts.TextLayouter.computeGap(strigFormat != null ? strigFormat
						: new TextFormat(), this.getGraphics().getFontRenderContext(), font, width);
				nwidth = width - gap / 3.0f;
				if ((this.getTextAntialias() == 0) && !this.isUniformWidth(this, font))
				{
					float mod1 = 1.5f;
					float mod2 = -0.83f;
					float dash3width = measureCharsWidth(font, "13 ".toCharArray());
					float fsize = font.getSize();
					if (dash3width * mod1 + fsize * mod2 > 0)
					{
						nwidth -= (dash3width * mod1 + fsize * mod2);
					}
				}
			}
			if (font.getFont().deriveFont(java.awt.Font.PLAIN).getItalicAngle() != 0)
			{
				double mod = (double) (font.getFont().getSize2D()) * Math.tan((double) (font.getFont().getItalicAngle()));
				nwidth = (nwidth - (float)mod);
				if (font.isItalic())
				{
					width = unchangedWidth;
					Rectangle2D realSize = font.getFont().deriveFont(java.awt.Font.PLAIN).getStringBounds(text,
							this.getGraphics().getFontRenderContext());
					if (strigFormat != null && strigFormat.isTypographic())
					{
						nwidth = (float)(realSize.getWidth() + mod * text.length() / 9);
					}
					else
					{
						nwidth = width - (float) (mod * 5 / 3 + mod * text.length() / 5);
					}
				}
			}
			if (rows == 0)
			{
				LayoutSize size = new LayoutSize(0.0f, 0.0f);
				LineMetrics lm = font.getFont().getLineMetrics(text, this.getGraphics().getFontRenderContext());
				size.setHeight(font.getSize() + lm.getDescent() + lm.getLeading());
				size.setWidth((size.getHeight() * 0.463f) * 1.028f + 0.463f * font.getSize());
				if (strigFormat != null && strigFormat.isVertical())
				{
					float swap = size.getWidth();
					size.setWidth(size.getHeight());
					size.setHeight(swap);
				}
				if (maxWidth < 2.1474836E09F)
				{
					return new LayoutSize(maxWidth, size.getHeight());
				}
				return size;
			}
			float mw = layouter.getUsedHeight();
			if (strigFormat != null && strigFormat.isVertical())
			{
				float swap = mw;
				mw = nwidth;
				nwidth = swap;
			}

			if (strigFormat != null && font != null && strigFormat.isTypographic() && font.getName().equalsIgnoreCase("Calibri"))
			{
				mw *= 1.22f;
			}
			else if (strigFormat != null && font != null	&& strigFormat.isTypographic() && !forDisplay)
			{
			}
			if (codePointsFitted != null)
			{
				codePointsFitted[0] = rows;
				codePointsFitted[1] = layouter.getCharOffset();
			}
			if (!forDisplay)
			{
				LayoutSize result = FontMath.convertSize(new LayoutSize(adjustForResolution(nwidth, font), adjustForResolution(mw, font)),
						FontMath.horizontalUnit(), FontMath.verticalUnit(), getDpiX(), getDpiY());
				nwidth = result.getWidth();
				mw = result.getHeight();
			}
			if (strigFormat == null || !strigFormat.isNoClip())
			{
				if (nwidth > maxWidth)
				{
					nwidth = maxWidth;
				}
				if (mw > maxHeight)
				{
					mw = maxHeight;
				}
			}
			return new LayoutSize(nwidth, mw);
		}
		finally
		{
			this.setTextAntialias(savedAntialiasMode);
		}
	}

    /**
     * Advance width in whole pixels from the current Graphics2D font metrics.
     */
    private float measureCharWidth(NoteFont font, char character) {
        FontMetrics fontMetrics = Renderer.graphicsOf(this).getFontMetrics(NoteFont.fontOf(font));
        return fontMetrics.charWidth(character);
    }

    /**
     * Returns the mean advance width. An empty array gives 0/0, which is NaN for float.
     */
    private float measureCharsWidth(NoteFont font, char[] characters) {
        FontMetrics fontMetrics = Renderer.graphicsOf(this).getFontMetrics(NoteFont.fontOf(font));
        float width = 0;

        for (char c : characters) {
            width += fontMetrics.charWidth(c);
        }

        return width / characters.length;
    }

    /**
     * Converts only when neither the resolution nor the font unit is one of the excluded codes;
     * otherwise the value is returned as given.
     */
    private float adjustForResolution(float dimension, NoteFont font) {
        int resolution = getPageUnit();
        int unit = font.getUnits();

        if (resolution != 2 && resolution != 1 &&
                unit != 2 && unit != 0)
            return FontMath.convertUnits(2, resolution, dimension);

        return dimension;
    }

    /**
     * Outputs are zeroed first, so a throw from measuring leaves them at 0. Each out array needs
     * at least one slot; res[0] holds lines and res[1] holds characters.
     */
    @Override
    public LayoutSize layoutText(String textToLayout, NoteFont font,
                                                   LayoutSize layoutArea, TextFormat format,
                                                   int[] charactersFitted, int[] linesFitted) {
        linesFitted[0] = 0;
        charactersFitted[0] = 0;
        int[] res = new int[2];

        LayoutSize textSize = this.measureTextWithLimits(textToLayout, font, format,
                layoutArea.getWidth(), layoutArea.getHeight(), res).getSize();

        linesFitted[0] = res[0];
        charactersFitted[0] = res[1];

        return textSize;
    }

    @Override
    public void setMatrix(Matrix matrix) {
        setMatrix(matrix, 0);
    }

    /**
     * A null or non-invertible matrix is rejected, since clip back-mapping later inverts the
     * device transform.
     */
    @Override
    public void setMatrix(Matrix matrix, int mode) {
        if (matrix == null) {
            throw new ArgumentNullException("Value of 'matrix' cannot be null");
        }
        if (!matrix.isInvertible()) {
            throw new ArgumentException("Value of 'matrix' is invalid");
        }

        applyTransform(matrix.getTransform(), mode);
    }

    /**
     * Rebuilds the source from the target and resets the Graphics2D clip, in the same order as
     * applyClip.
     */
    @Override
    public void restoreState() {
        state.getTarget().normalize();
        setClipRegion(state.getTarget().copy());
        updateClip();
        getGraphics().clip(state.getTarget());
    }

    @Override
    public void saveState2() {
        currentTransform().reset();
    }

    @Override
    public void rotate(float angle) {
        rotateBy(angle, 0);
    }

    @Override
    public void rotateBy(float angle, int order) {
        // The angle is in degrees.
        applyTransform(AffineTransform.getRotateInstance(Math.toRadians(angle)), order);
    }

    @Override
    public void scale(float sx, float sy) {
        scaleBy(sx, sy, 0);
    }

    /**
     * A zero factor would make the transform non-invertible, so it is rejected.
     */
    @Override
    public void scaleBy(float sx, float sy, int order) {
        if (sx == 0 || sy == 0) {
            throw new ArgumentException("Value of 'sx' or 'sy' is invalid");
        }


        applyTransform(AffineTransform.getScaleInstance(sx, sy), order);
    }

    @Override
    public void setClip(RectF rect) {
        clipToRect(rect.copy(), 0);
    }

    @Override
    public void setClip(PathShape path) {
        clipPath(path, 0);
    }

    @Override
    public void setClip(Rectangle2 rect) {
        clipRect(rect.copy(), 0);
    }

    @Override
    public void applyClipFrom(Renderer renderer) {
        applyClipFrom(renderer, 0);
    }

    @Override
    public void setClip(Region region) {
        clipRegion(region, 0);
    }

    /**
     * Only another GraphicsContext is accepted; any other Renderer fails the cast with
     * ClassCastException.
     */
    @Override
    public void applyClipFrom(Renderer renderer, int operation) {
        if (renderer == null) throw new NullPointerException();
        GraphicsContext context = (GraphicsContext) renderer;
        applyClip(context.state.getTarget().getArea(),
                operation, true);
    }

    @Override
    public void clipRect(Rectangle2 rect, int op) {
        clipRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), op);
    }

    @Override
    public void clipToRect(RectF rect, int combineMode) {
        clipRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), combineMode);
    }

    @Override
    public void clipRegion(Region region, int op) {
        if (region == null) throw new ArgumentNullException("region");

        // Cloned because applyClip transforms the area in place and would otherwise change the
        // caller's region.
        applyClip((Area) region.getArea().clone(), op, true);
    }

    @Override
    public void clipPath(PathShape path, int op) {
        if (path == null) throw new ArgumentNullException("path");

        applyClip(new Area(ShapeConverter.toShape(path.getPath())), op, true);
    }

    public Region getClipRegion() {
        return state.getTarget().copy();
    }

    /**
     * Copies finalRegion as-is into the device-space target without transforming it, then mirrors
     * it into the source.
     */
    public void assignClipRegion(Region finalRegion) {
        state.getTarget().getArea().reset();
        state.getTarget().getArea().add(finalRegion.getArea());
        setClipRegion(state.getTarget().copy());
    }

    void clipRect(float x, float y, float width, float height, int op) {
        applyClip(new Area(new Rectangle2D.Float(x, y, width, height)), op, true);
    }

    private AffineTransform identityTransform(AffineTransform transform) {
        return transform;
    }

    /**
     * Keeps two copies of the clip. The source region holds the area in the caller's coordinates,
     * with the matrix, resolution and scale in effect. The target region holds the combined clip
     * in device coordinates. The area passed in is transformed in place, so callers hand over a
     * fresh or cloned Area.
     */
    private void applyClip(Area area, int op, boolean changeStored) {

        AffineTransform at = getDeviceTransform();

        if (changeStored) {
            // Area.add copies the geometry, so the source keeps the untransformed shape after area
            // is transformed below.
            setCurrentArea(area);
            state.update(this.getMatrix(), getPageUnit(), getScale());
        }

        if (!at.isIdentity()) {
            area.transform(identityTransform(at));
        }

        // Op codes: 0 replace, 1 intersect, 2 union, 3 xor, 4 remove area from the current clip, 5
        // keep only the part of area outside the current clip. Any other value throws, but only
        // after the source has been overwritten.
        if (op == 0) {
            state.getTarget().getArea().reset();
            state.getTarget().getArea().add(area);
        } else {
            Area src = state.getTarget().getArea();
            switch (op) {
                case 1:
                    src.intersect(area);
                    break;
                case 2:
                    src.add(area);
                    break;
                case 3:
                    src.exclusiveOr(area);
                    break;
                case 4:
                    src.subtract(area);
                    break;
                case 5:
                    // The old clip is copied before src is reset, because reset would otherwise
                    // lose it. Example: current clip [0,10] and area [5,15] leave [10,15].
                    Area notSrc = new Area();
                    notSrc.add(src);
                    src.reset();
                    src.add(area);
                    src.subtract(notSrc);
                    break;
                default:
                    throw new ArgumentException();
            }
        }

        // Order matters: Graphics2D.clip only intersects with the existing clip. So the clip is
        // first reset to clipBounds, or to what clipUpdater installs, and then narrowed to the
        // target. Skipping the reset would let the clip only ever shrink.
        updateClip();
        getGraphics().clip(state.getTarget());
    }

    @Override
    public void clipShape(Shape shape) {
        getGraphics().clip(shape);
    }

    private void updateClip() {
        if (clipUpdater == null) {
            getGraphics().setClip(clipBounds);
        } else {
            clipUpdater.apply(this);
        }
    }

    /**
     * Only the current matrix is applied; both space arguments are ignored. Points are updated in
     * place.
     */
    @Override
    public void transformPoints(int destinationSpace, int sourceSpace, PointF[] points) {
        //TODO implement coordinate spaces
        AffineTransform transform = this.getMatrix().getTransform();
        float[] coords = new float[2];

        for (int i = 0; i < points.length; i++) {
            coords[0] = points[i].getX();
            coords[1] = points[i].getY();
            transform.transform(coords, 0, coords, 0, 1);
            points[i].setX(coords[0]);
            points[i].setY(coords[1]);
        }
    }

    @Override
    public void transformIntPoints(int destinationSpace, int sourceSpace, Point2[] points) {
        //TODO implement coordinate spaces
        AffineTransform transform = this.getMatrix().getTransform();
        float[] coords = new float[2];

        for (int i = 0; i < points.length; i++) {
            coords[0] = points[i].getX();
            coords[1] = points[i].getY();
            transform.transform(coords, 0, coords, 0, 1);
            // The cast truncates toward zero: 2.7 becomes 2 and -2.7 becomes -2.
            points[i].setX((int) coords[0]);
            points[i].setY((int) coords[1]);
        }
    }

    @Override
    public void translateRoundedInt(int left, int top) {
        translateRounded(left, top);
    }

    @Override
    public void translateRounded(float left, float top) {

        double[] pts = new double[]{
                (double) left, (double) top
        };

        AffineTransform transform = getDeviceTransform();

        if (!transform.isIdentity()) {
            transform.deltaTransform(pts, 0, pts, 0, 1);
        }

        AffineTransform newAt = AffineTransform.getTranslateInstance(
                Math.floor(pts[0] + 0.96875),
                Math.floor(pts[1] + 0.96875));

        // The offset is mapped through the device transform's linear part only (deltaTransform
        // ignores translation), then rounded with floor(v + 0.96875). Anything more than 1/32
        // above an integer goes up: 2.1 gives 3, 2.03 gives 2, 2.0 stays 2, -0.5 gives 0. Only the
        // device-space clip moves; the matrix and the stored source area are left as they are.
        state.getTarget().getArea().transform(newAt);
        updateClip();
        getGraphics().clip(state.getTarget());
    }

    @Override
    public void translate(float dx, float dy) {
        translate(dx, dy, 0);
    }

    @Override
    public void translate(float dx, float dy, int order) {
        AffineTransform new_at = AffineTransform.getTranslateInstance(dx, dy);
        applyTransform(new_at, order);
    }


    private void setClipRegion(Region r) {
        setCurrentArea((Area) r.getArea().clone());
    }

    private void setCurrentArea(Area newArea) {
        state.getSource().getArea().reset();
        state.getSource().getArea().add(newArea);
    }

    /**
     * Like the clip setters, but changeStored is false, so the stored source area and transform
     * snapshot keep their old values.
     */
    private void assignRegion(Region region) {
        applyClip((Area) region.getArea().clone(), 0, false);
    }

    private void assignPath(PathShape path) {
        applyClip(new Area(ShapeConverter.toShape(path.getPath())), 0, false);
    }

    private void assignRect(RectF rect) {
        applyClip(new Area(new Rectangle2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight())),
                0, false);
    }

    public void setRegion(Region region) {
        clipRegion(region, 0);
    }

    /**
     * Maps the device-space clip back to caller coordinates with the inverse device transform. If
     * the resolution has changed since the clip was stored, an extra DPI-to-page-resolution ratio
     * is applied. Works on a copy, so the target is never changed.
     */
    public Region getTransformedRegion() {
        Region clip = state.getTarget().copy();

        AffineTransform at = getDeviceTransform();

        if (!at.isIdentity()) {
            Matrix matrix = Matrix.fromTransform(at);

            matrix.invert();

            if (state.getIndex() != getPageUnit() && !FontMath.isDeviceUnit(getPageUnit())) {
                matrix.scale(FontMath.getDpiX() / getDpiX(),
                        FontMath.getDpiY() / getDpiY());
            } else if (state.getIndex() != getPageUnit() && FontMath.isDeviceUnit(getPageUnit())) {
                matrix.scale(getDpiX() / FontMath.getDpiX(),
                        getDpiY() / FontMath.getDpiY());
            }

            clip.getArea().transform(matrix.getTransform());
        }

        return clip;
    }

    /**
     * A copy of INFINITE is returned so callers can't change the shared constant.
     */
    @Override
    public Region getRegion() {
        if (state.getTarget().isInfinite(this)) {
            return Region.INFINITE.copy();
        }
        return getTransformedRegion();
    }

    /**
     * Same back-mapping as getTransformedRegion, but only the bounding box is transformed. A
     * rotated transform therefore yields the bounds of the rotated box, not the tight bounds of
     * the clip.
     */
    @Override
    public RectF getBounds() {

        Shape bounds = state.getTarget().getArea();
        // A missing area is treated as unbounded.
        if (bounds == null) {
            bounds = Region.INFINITE.getArea();
        }

        Rectangle2D bounds2D = bounds.getBounds2D();
        AffineTransform at = getDeviceTransform();
        if (!at.isIdentity()) {
            Matrix matrix = Matrix.fromTransform(at);
            matrix.invert();

            if (state.getIndex() != getPageUnit() && !FontMath.isDeviceUnit(getPageUnit())) {
                matrix.scale(FontMath.getDpiX() / getDpiX(),
                        FontMath.getDpiY() / getDpiY());
            } else if (state.getIndex() != getPageUnit() && FontMath.isDeviceUnit(getPageUnit())) {
                matrix.scale(getDpiX() / FontMath.getDpiX(),
                        getDpiY() / FontMath.getDpiY());
            }
            bounds2D = matrix.getTransform()
                    .createTransformedShape(bounds2D).getBounds2D();
        }
        return RectF.fromRectangle2D(bounds2D);
    }

    private boolean translateRegion(Region region, float dx, float dy) {
        if (region == null) {
            throw new ArgumentNullException();
        }

        // An infinite region is left as it is; moving it would change nothing.
        if (region.isInfinite(this)) {
            return true;
        }

        region.translate(dx, dy);
        return true;
    }

    /**
     * Maps the region through the inverse of matrix, in place. An empty rectangle region, a
     * negligible matrix or an infinite region is returned untouched. A matrix that can't be
     * inverted surfaces as ArgumentException.
     */
    boolean clipRegionByMatrix(Region region, Matrix matrix) {
        boolean isOnlyTranslation = true;

        if (region == null || matrix == null) {
            throw new ArgumentNullException();
        }

        if (region.getCount() == 0 && region.getType() == Region.RegionType.RegionTypeRectF) {
            return true;
        }

        if (MatrixUtil.isNegligible(matrix)) {
            return true;
        }

        if (region.isInfinite(this)) {
            return true;
        }

        Matrix resultMatrix = matrix;
        try {
            /* create inverse matrix */
            if (!matrix.isIdentity()) {
                resultMatrix = Matrix.fromTransform(matrix.getTransform().createInverse());
            }
        } catch (NoninvertibleTransformException ex) {
            throw new ArgumentException(ex.getMessage(), ex);
        }

        // With no shear terms, a rectangle region is scaled by the inverse scale factors and then
        // translated, instead of taking the general transform below.
        if (resultMatrix.getElements()[2] == 0 && resultMatrix.getElements()[1] == 0) {
            boolean isScaled = !(resultMatrix.getElements()[0] == 1.0F && resultMatrix.getElements()[3] == 1.0F
                    || region.getType() != Region.RegionType.RegionTypeRectF);
            boolean isTranslation = !(resultMatrix.getElements()[4] == 0 && resultMatrix.getElements()[1] == 0);

            if (isScaled && region.getType() == Region.RegionType.RegionTypeRectF) {
                Matrix scaleMatrix = new Matrix();
                scaleMatrix.scale((float) resultMatrix.getTransform().getScaleX(), (float) resultMatrix.getTransform().getScaleY());
                region.transform(scaleMatrix);
            }

            if (isTranslation && isOnlyTranslation) {
                isOnlyTranslation = translateRegion(region, (float) resultMatrix.getTransform().getTranslateX(), (float) resultMatrix.getTransform().getTranslateY());
            }

            if (isTranslation || isScaled) {
                return isOnlyTranslation;
            }
        }

        region.transform(resultMatrix);
        return isOnlyTranslation;
    }

    /**
     * An empty clip is returned directly without copying. Otherwise a copy is mapped through the
     * inverse of the device transform.
     */
    private RectF getClipBounds() {
        RectF clipRect = null;
        Region resultClip;

        if (isClipEmpty()) {
            resultClip = state.getTarget();
        } else {
            resultClip = state.getTarget().copy();
            if (state.getTarget().getArea() == null) {
                Region.INFINITE.getArea();
            }

            clipRegionByMatrix(resultClip, Matrix.fromTransform(getDeviceTransform()));
        }
        clipRect = Region.boundsOf(resultClip);
        return clipRect;
    }

    @Override
    public int getCompositeMode() {
        // Compares by reference with AlphaComposite.SrcOver, so any other composite, even an
        // equivalent one, reports 1.
        return getGraphics().getComposite() == AlphaComposite.SrcOver ? 0 : 1;
    }

    @Override
    public void setCompositeMode(int value) {
        getGraphics().setComposite(value == 0 ?
                AlphaComposite.SrcOver :
                AlphaComposite.Src);
    }

    @Override
    public int getAlphaInterpolation() {
        return alphaInterpolation;
    }

    /**
     * 0, 3 and 4 all map to the default hint. An unknown value stores -1 and leaves the hints
     * unchanged.
     */
    @Override
    public void setAlphaInterpolation(int alpha) {
        RenderingHints hints = getGraphics().getRenderingHints();

        switch (alpha) {
            case 0:
            case 3:
            case 4:

                hints.put(RenderingHints.KEY_ALPHA_INTERPOLATION,
                        RenderingHints.VALUE_ALPHA_INTERPOLATION_DEFAULT);
                alphaInterpolation = alpha;
                break;

            case 1:

                hints.put(RenderingHints.KEY_ALPHA_INTERPOLATION,
                        RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED);
                alphaInterpolation = alpha;
                break;

            case 2:

                hints.put(RenderingHints.KEY_ALPHA_INTERPOLATION,
                        RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
                alphaInterpolation = alpha;
                break;

            default:
                alphaInterpolation = -1;
                break;
        }

        getGraphics().setRenderingHints(hints);
    }

    /**
     * Uses the image's horizontal resolution when there is an image, else the default DPI.
     */
    @Override
    public float getPageWidth() {
        float pageWidth;

        if (image != null) {
            pageWidth = image.getHorizontalResolution();
        } else {
            pageWidth = FontMath.getDefaultDpi();
        }

        return pageWidth;
    }

    @Override
    public float getPageHeight() {
        float pageHeight;

        if (image != null) {
            pageHeight = image.getVerticalResolution();
        } else {
            pageHeight = FontMath.getDefaultDpi();
        }

        return pageHeight;
    }

    /**
     * Reads the Java2D hint and maps it back to a mode. Bilinear keeps a stored 3, 6 or 2 and
     * otherwise reports 3. Bicubic keeps 4, 7 or 1 and otherwise reports 4. Nearest neighbour
     * reports 5; no hint or any other hint reports 0.
     */
    @Override
    public int getInterpolation() {
        RenderingHints hints = getGraphics().getRenderingHints();
        if (hints.containsKey(RenderingHints.KEY_INTERPOLATION)) {
            Object value = hints.get(RenderingHints.KEY_INTERPOLATION);
            if (value == RenderingHints.VALUE_INTERPOLATION_BILINEAR) {
                if (interpolationMode != 3 &&
                        interpolationMode != 6 &&
                        interpolationMode != 2) {
                    interpolationMode = 3;
                }
            } else if (value == RenderingHints.VALUE_INTERPOLATION_BICUBIC) {
                if (interpolationMode != 4 &&
                        interpolationMode != 7 &&
                        interpolationMode != 1) {
                    interpolationMode = 4;
                }
            } else if (value == RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR) {
                interpolationMode = 5;
            } else {
                interpolationMode = 0;
            }
        } else {
            interpolationMode = 0;
        }

        return interpolationMode;
    }

    /**
     * Mapping: 0 and 1 store 3 with bilinear, while 3 and 6 keep their value. 2 stores 7 with
     * bicubic, while 4 and 7 keep theirs. 5 is nearest neighbour. -1 and unknown values throw
     * before the hints are touched.
     */
    @Override
    public void setInterpolation(int interpolation) {
        RenderingHints hints = getGraphics().getRenderingHints();

        switch (interpolation) {
            case -1:
                throw new ArgumentException();

            case 0:
            case 1:
            case 3:
            case 6:

                interpolationHint = interpolation;
                interpolationMode = interpolationHint != 1 && interpolationHint != 0 ?
                        interpolationHint : 3;
                hints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                break;

            case 2:
            case 4:
            case 7:

                interpolationHint = interpolation;
                interpolationMode = interpolationHint == 2 ?
                        7 : interpolationHint;
                hints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                break;

            case 5:

                interpolationHint = interpolation;
                interpolationMode = interpolationHint;
                hints.put(RenderingHints.KEY_INTERPOLATION,
                        RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
                break;

            default:
                throw new ArgumentException();
        }

        getGraphics().setRenderingHints(hints);
    }

    @Override
    public boolean isClipEmpty() {
        return state.getTarget().isEmpty(this);
    }

    /**
     * The empty-clip check comes first, so the visible bounds are only computed for a clip with
     * content.
     */
    @Override
    public boolean isVisibleClipEmpty() throws NoninvertibleTransformException {
        if (state.getTarget().isEmpty(this)) {
            return true;
        }
        return getRegionBounds().isEmpty();
    }

    @Override
    public float getScale() {
        return scale;
    }

    @Override
    public void setScale(float value) {
        scale = value;
    }

    @Override
    public int getResolution() {
        return resolution;
    }

    /**
     * 0 is rejected; any other value is accepted as the new resolution.
     */
    @Override
    public void setResolution(int value) {
        if (value == 0)
            throw new ArgumentException("Bad argument", "value");
        resolution = value;
    }

    AffineTransform getDeviceTransform() {
        return FontMath.toDeviceTransform(getMatrix().getTransform(), getPageUnit(), getScale());
    }

    @Override
    public int getAlignment() {
        return alignment;
    }

    @Override
    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    @Override
    public Point2 getOffset() {
        return origin;
    }

    /**
     * The point is stored by reference, not copied.
     */
    @Override
    public void setOffset(Point2 offset) {
        if (offset == null) {
            throw new ArgumentNullException("Argument cannot be null");
        }
        origin = offset;
    }

    /**
     * ANTIALIAS_ON reports 4, except with RENDER_SPEED, which reports 3. Off, default or no hint
     * all report 3.
     */
    @Override
    public int getAntialiasing() {
        RenderingHints hints = getGraphics().getRenderingHints();
        if (hints.containsKey(RenderingHints.KEY_ANTIALIASING)) {
            Object value = hints.get(RenderingHints.KEY_ANTIALIASING);
            if (value == RenderingHints.VALUE_ANTIALIAS_ON) {
                if (hints.containsKey(RenderingHints.KEY_RENDERING)) {
                    Object renderHintValue = hints.get(RenderingHints.KEY_RENDERING);
                    if (renderHintValue == RenderingHints.VALUE_RENDER_QUALITY) {
                        return 4;
                    } else if (renderHintValue == RenderingHints.VALUE_RENDER_SPEED) {
                        return 3;
                    }
                }
                return 4;
            } else if (value == RenderingHints.VALUE_ANTIALIAS_DEFAULT) {
                return 3;
            }
        }

        return 3;
    }

    /**
     * The first switch clears or sets the rendering-quality key and the second sets the
     * antialiasing key. -1 throws; other unknown values leave the hints as they were.
     */
    @Override
    public void setAntialiasing(int value) {
        RenderingHints hints = getGraphics().getRenderingHints();

        switch (value) {
            case -1:
                throw new ArgumentException("Invalid parameter used.");
            case 0:
                if (hints.containsKey(RenderingHints.KEY_ANTIALIASING)) {
                    hints.remove(RenderingHints.KEY_ANTIALIASING);
                }
                if (hints.containsKey(RenderingHints.KEY_RENDERING)) {
                    hints.remove(RenderingHints.KEY_RENDERING);
                }
                break;
            case 1:
                hints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
                // falls through
            case 3:
                if (hints.containsKey(RenderingHints.KEY_ANTIALIASING)) {
                    hints.remove(RenderingHints.KEY_ANTIALIASING);
                }
                if (hints.containsKey(RenderingHints.KEY_RENDERING)) {
                    hints.remove(RenderingHints.KEY_RENDERING);
                }
                break;
            case 2:
                hints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
                break;
            default:
                break;
        }

        switch (value) {
            case 0:
                hints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
                break;
            case 2:
            case 4:
                hints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                break;
            default:
                break;
        }

        getGraphics().setRenderingHints(hints);
    }

    @Override
    public int getRenderHint() {
        return quality;
    }

    @Override
    public void setRenderHint(int renderHint) {
        this.quality = renderHint;
    }

    @Override
    public int getTextAntialias() {
        return textAntialias;
    }

    /**
     * The value is stored even when it matches no case, in which case the hints are rewritten
     * unchanged. Cases 2, 4 and 5 also turn fractional metrics on; case 0 turns them off.
     */
    @Override
    public void setTextAntialias(int value) {
        this.textAntialias = value;
        RenderingHints hints = getGraphics().getRenderingHints();

        switch (value) {
            case 0:
                hints.put(RenderingHints.KEY_TEXT_ANTIALIASING,
                        RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                hints.put(RenderingHints.KEY_FRACTIONALMETRICS,
                        RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
                break;
            case 1:
                hints.put(RenderingHints.KEY_TEXT_ANTIALIASING,
                        RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
                break;
            case 2:
            case 5:
                hints.put(RenderingHints.KEY_TEXT_ANTIALIASING,
                        RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                hints.put(RenderingHints.KEY_FRACTIONALMETRICS,
                        RenderingHints.VALUE_FRACTIONALMETRICS_ON);
                break;
            case 3:
                hints.put(RenderingHints.KEY_TEXT_ANTIALIASING,
                        RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                break;
            case 4:
                hints.put(RenderingHints.KEY_TEXT_ANTIALIASING,
                        RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                hints.put(RenderingHints.KEY_FRACTIONALMETRICS,
                        RenderingHints.VALUE_FRACTIONALMETRICS_ON);
                break;
            default:
                break;
        }

        getGraphics().setRenderingHints(hints);
    }
	
	private void resetHints()
	{
		textAntialias = 0;
		RenderingHints renderingHints = getGraphics().getRenderingHints();
		renderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
		renderingHints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
		// Fractional metrics stay on while both anti-aliasing hints fall back to their defaults.
		renderingHints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
		getGraphics().setRenderingHints(renderingHints);
	}

	@Override
	public Matrix getMatrix() {
		// A copy is returned, so callers cannot change the current transform through it.
		return currentTransform().copy();
	}

	@Override
	public void replaceMatrix(Matrix value) {
		if (value == null) {
			throw new NullPointerException("Value of 'value' cannot be null");
		}
		// A non-invertible matrix is rejected before it replaces the current transform, so the
		// current transform is never left non-invertible by this call.
		if(!value.isInvertible())
		{
			throw new ArgumentException("Value of 'value' is invalid");
		}
		// The argument is copied into the current transform rather than kept, so later changes to
		// the argument do not affect this renderer.
		value.copyTo(currentTransform());
	}

	@Override
	public Shape getShape() {
		return clipBounds;
	}

	private static Bitmap rasterize(Bitmap bitmap, Matrix imageMatrix, int temp) {
		// The output keeps the source size and always has an alpha channel.
		java.awt.image.BufferedImage ret = new java.awt.image.BufferedImage(bitmap.getWidth(), bitmap.getHeight(),
				java.awt.image.BufferedImage.TYPE_INT_ARGB);
		ImageTransform pixelConverter = new ImageTransform(Matrix.toTransform(imageMatrix),
				temp == 7 ? 3 : 2);
		return Bitmap.fromBufferedImage(pixelConverter.apply(Bitmap.toBufferedImage(bitmap), ret));
	}

	// Box-blurs the bitmap when it is scaled down on either axis.
	static Bitmap blur(Bitmap bitmap, float scalex, float scaley) {
		scalex = Math.abs(scalex);
		scaley = Math.abs(scaley);
		if(!(scalex >= 1 && scaley >= 1)) {
			float invscalex = 1/scalex;
			float invscaley = 1/scaley;
			// The radius is 1.2 times the inverse scale, floored. At scale 0.25 the inverse is 4,
			// giving 4.8 and a radius of 4, so the window spans x-4 to x+3, eight columns.
			int ix = (int)Math.floor(invscalex*1.5f/1.25f);
			int iy = (int)Math.floor(invscaley*1.5f/1.25f);
			Bitmap dot = null;
			// Read-only pixel formats are first redrawn into a new bitmap so setPixel can write to
			// it. Otherwise a deep clone keeps the input bitmap unchanged.
			if(ImageBase.isReadOnly(bitmap.getPixelFormat()))
			{
				dot = new Bitmap(bitmap.getWidth(), bitmap.getHeight(), 2498570);
				Renderer.wrap(dot).drawImage(bitmap, new Point2(0, 0));
			}
			else
			{
				dot = (Bitmap)bitmap.deepClone();
			}
			int [][][] ardat;
			// This holds a snapshot of the source channels. Averages are always read from it and
			// never from pixels already written to dot.
			ardat = new int [bitmap.getWidth()][bitmap.getHeight()][4];
			int xpix=0;
			int ypix=0;
			int nbpix=0;
			int A=0;
			int R=0;
			int G=0;
			int B=0;
			Color2 pix;
			for(xpix=0; xpix<bitmap.getWidth(); xpix+=1) {
				for(ypix=0; ypix<bitmap.getHeight(); ypix+=1) {
					pix=bitmap.getPixel(xpix, ypix);
					// The mask keeps each channel in 0..255 before it is summed.
					ardat[xpix][ypix][0] = pix.getA() & 0xFF;
					ardat[xpix][ypix][1] = pix.getR() & 0xFF;
					ardat[xpix][ypix][2] = pix.getG() & 0xFF;
					ardat[xpix][ypix][3] = pix.getB() & 0xFF;
				}
			}
	
			for(xpix=0; xpix<bitmap.getWidth(); xpix+=1) {
				for(ypix=0; ypix<bitmap.getHeight(); ypix+=1) {
					A=0;R=0;G=0;B=0;
					nbpix=0;
					// The window is clipped to the bitmap edges, so border pixels average fewer
					// samples.
					for(int a=Math.max(0,xpix-ix); a>=0 && a<bitmap.getWidth() && a<xpix+ix; a++) {
						for(int b=Math.max(0,ypix-iy); b>=0 && b<bitmap.getHeight() && b<ypix+iy; b++) {
							A+=ardat[a][b][0];
							R+=ardat[a][b][1];
							G+=ardat[a][b][2];
							B+=ardat[a][b][3];
							nbpix++;
						}
					}
					A/=nbpix;R/=nbpix;G/=nbpix;B/=nbpix;
					dot.setPixel(xpix,ypix,Color2.fromArgb(A,R,G,B));
				}
			}
			bitmap = dot;
		}
		return bitmap;
	}
	
	private static String mapSymbolFont(String name, String text)
	{
		String[] symbolFontNames = FontFamily.getSymbolFontNames();
		for (String item : symbolFontNames)
		{
			if (item.equalsIgnoreCase(name))
			{	
				char[] chars = text.toCharArray();
				for (int i = 0; i < chars.length; i++)
				{
					// Symbol fonts take their glyphs from the U+F000 block. For example, 'A'
					// (0x41) becomes 0xF041. Names are compared without regard to case.
					chars[i] |= 0xF000;
				}
				return new String(chars);
			}
		}

		return text;
	}

	private static String stripNulls(String text)
	{
		// Every U+0000 char is removed, and other characters keep their order.
		return text.replaceAll("\000", "");
	}

	private static Boolean isJavaVersion(String ver)
	{
		try
		{
			String javaVer = System.getProperty("java.version");
			return ver.equalsIgnoreCase(javaVer);

		}
		catch (Exception e)
		{
		}

		return null;
	}

	// Substitutes Times New Roman for Calibri on the affected Java versions
	// or when the version cannot be read.
	private static NoteFont releaseNode(NoteFont font)
	{
		if ("Calibri".equalsIgnoreCase(font.getName()))
		{
			Boolean affectedVersion = isJavaVersion("1.6.0_45");
			Boolean affectedVersion2 = isJavaVersion("1.7.0_21");
			// Substitution also happens when neither version can be read.
			if ((affectedVersion == null && affectedVersion2 == null) ||
				(affectedVersion != null && affectedVersion) || 
				(affectedVersion2 != null && affectedVersion2)
				)
			{
				return new NoteFont("Times New Roman", font.getSize(), font.getStyle(), font.getUnits(),
						font.getCharSet(), font.isVertical());
			}
		}
		return font;
	}

	// Replaces a trailing space with "i" for Calibri.
	private static String adjustItalic(String name, String text)
	{
		// A text of a single space is left as is, since length must exceed 1.
		if ("Calibri".equalsIgnoreCase(name) && text != null && text.length() > 1 && text.endsWith(" "))
		{
			text = text.substring(0, text.length() - 1) + "i";
		}

		return text;
	}

	// Measures a single Indic character using the size of a substitute glyph scaled by a fixed factor.
	private boolean drawScriptGlyph(String text, NoteFont font, TextFormat format, float x, float y, int[] scan, boolean section, boolean defaultAlign, boolean drawSpaces,
			Holder<LayoutSize> size)
	{
		// Only a non-null holder and a single char are handled. Empty or longer text returns false
		// and leaves the holder untouched.
		if (size == null)
		{
			return false;
		}

		if (text.length() > 1)
		{
			return false;
		}

		if (text.length() <= 0)
		{
			return false;
		}

		char drop = text.charAt(0);
		String fontName = font.getName();

		boolean init = false;
		int[] fIndex = new int[] { -1, -1, -1 };

		FontFamily.Script[] scripts = new FontFamily.Script[] { FontFamily.Script.HINDI, FontFamily.Script.TAMIL, FontFamily.Script.TELUGU };
		String[][] mapRange = new String[][] { new String[] { "Mangal", "Arial Unicode MS" }, new String[] { "Latha", "Arial Unicode MS" }, new String[] { "Gautami", "Arial Unicode MS" } };
		// Each row is flat triples of (code point, substitute code point, width factor). With
		// "Mangal", code point 2366 is measured as char 2346 and given 0.427 of its width. A
		// factor of 0 yields zero width but keeps the substitute's height.
		double[][][] mapGlyph = new double[][][] { new double[][] { new double[] { 2366, 2346, 0.427, 2367, 2346, 0.509, 2381, 0, 0, 2375, 0, 0, 2306, 0, 0, 2368, 2346,
				0.4270 }, new double[] { 2366, 2346, .565, 2367, 2346, 0.565, 2381, 0, 0, 2375, 0, 0, 2306, 0, 0, 2368, 2346, 0.565 } },
				new double[][] { new double[] { 3021, 0, 0, 3007, 2975, .2, 3006, 2994, 0.555, 3014, 2970, 1.15, 3015, 3015, 0.5, 3016, 3016, 0.605 },
						new double[] { 3021, 0, 0, 3016, 2985, 0.944, 3015, 2986, 0.980, 3007, 2975, .230, 3006, 2994, .666, 3014, 2970, 1.27 } },
				new double[][] { new double[] { 3149, 0, 0, 3147, 0, 0, 3135, 0, 0 },
						new double[] { 3149, 3114, 1.09, 3147, 3114, 1.39, 3135, 3114, 0.49 } } };

		double unicode = drop;
		// A font name listed in several rows, such as "Arial Unicode MS", sets an index in every
		// one of them. The break leaves only the inner loop.
		for (int i = 0; i < mapRange.length; i++)
		{
			for (int j = 0; j < mapRange[i].length; j++)
			{

				if (mapRange[i][j].equalsIgnoreCase(fontName))
				{
					init = true;
					fIndex[i] = j;
					break;
				}
			}
		}

		if (!init)
		{
			return false;
		}
		for (int s = 0; s < fIndex.length; s++)
		{
			if (fIndex[s] != -1)
			{
				int[][] ranges = FontFamily.getRanges(scripts[s]);
				// Scripts are tried in row order, and the first whose range holds the char
				// decides. If that row has no triple for the char, false is returned without
				// trying later scripts.
				for (int i = 0; i < text.length(); i++)
				{
					char l = text.charAt(i);
					for (int j = 0; j < ranges.length; j++)
					{
						if (l >= ranges[j][0] && l <= ranges[j][1])
						{
							String scriptFontName = mapRange[s][fIndex[s]];
							if (scriptFontName.equalsIgnoreCase(fontName))
							{
								for (int k = 0; k < mapGlyph[s][fIndex[s]].length; k += 3)
								{
									if (mapGlyph[s][fIndex[s]][k] == unicode)
									{
										double val = mapGlyph[s][fIndex[s]][k + 1];
										double width = mapGlyph[s][fIndex[s]][k + 2];
										// The substitute is measured with drawSpaces false, so a
										// blank substitute is never widened by space handling.
										LayoutSize sizeGlyph = measureTextCore("" + (char) (int) val, font, format, x, y, scan, section, defaultAlign, false);
										if (width == 0)
										{
											size.value = new LayoutSize(0, sizeGlyph.getHeight());
										}
										else
										{
											size.value = new LayoutSize((float) (sizeGlyph.getWidth() * width), sizeGlyph.getHeight());
										}

										return true;
									}
								}
							}
							return false;
						}
					}
				}
			}
		}

		return false;
	}	

	private void applyTransform(AffineTransform transform, int order) {
		AffineTransform matrix = currentTransform().getTransform();
		Matrix.combine(matrix, transform, order);
	}	
	
	public static java.awt.Graphics2D getGraphics3(Renderer graphics) {
		return graphics == null ? null : graphics.getGraphics();
	}

	private void drawChildren(Metafile item, Renderer.ArgsBoolOperation operation, AffineTransform transform) {
		AffineTransform originalTransform = getGraphics().getTransform();
		IEnumerator enumContainer = item.getChildren();
		if (originalTransform != null) {
			// The given transform is modified in place. Child coordinates pass through it and then
			// through the transform already set on the graphics.
			transform.preConcatenate(originalTransform);
		}
		getGraphics().setTransform(transform);
		item.beginDraw(getGraphics());
		while (enumContainer.hasNext()) {
			operation.evaluate(item, (Record) enumContainer.next(), this, null);
		}
		item.endDraw(getGraphics());
		// This restores the graphics transform after endDraw, so the next caller sees the state
		// from before the call.
		getGraphics().setTransform(originalTransform);
	}	
	
	@Override
	public void drawPolylineScaled(Metafile item, PointF[] points, Renderer.ArgsBoolOperation operation)
	{
		// The resulting scale is the page width ratio. A page 800 wide drawing an item laid out
		// for a 400 page scales by 2 on that axis.
		float curWidth = item.getWidth() * (getDpiX() / item.getPageWidth());
		float curHeight = item.getHeight() * (getDpiY() / item.getPageHeight());
		AffineTransform transform = AffineTransform.getScaleInstance(curWidth / item.getWidth(), curHeight / item.getHeight());
		RectF rect = new RectF(0f, 0f, curWidth, curHeight);
		transform.preConcatenate(new Matrix(rect, points).getTransform());
		drawChildren(item, operation, transform);
	}

	@Override
	public void drawIntPolylineScaled(Metafile item, Point2[] points, Renderer.ArgsBoolOperation operation) {
		drawPolylineScaled(item, PointF.fromIntPoints(points), operation);
	}

	@Override
	public void drawIntPointScaled(Metafile item, Point2 point, Renderer.ArgsBoolOperation operation) {
		drawPointScaled(item, PointF.fromIntPoint(point), operation);
	}

	@Override
	public void drawPointScaled(Metafile item, PointF location, Renderer.ArgsBoolOperation operation) {
		AffineTransform transform = AffineTransform.getTranslateInstance(location.getX(), location.getY());
		float curWidth = item.getWidth() * (getDpiX() / item.getPageWidth());
		float curHeight = item.getHeight() * (getDpiY() / item.getPageHeight());
		AffineTransform scale = AffineTransform.getScaleInstance(curWidth / item.getWidth(), curHeight / item.getHeight());
		// Scaling is applied before the translation, so the location itself is not scaled.
		scale.preConcatenate(transform);
		drawChildren(item, operation, scale);
	}

	@Override
	public void drawRectScaled(Metafile item, Rectangle2 rect, Renderer.ArgsBoolOperation operation) {
		drawRectFScaled(item, RectF.fromIntRect(rect), operation);
	}

	@Override
	public void drawRectFScaled(Metafile item, RectF rect, Renderer.ArgsBoolOperation operation) {
		float curWidth = item.getWidth() * (getDpiX() / item.getPageWidth());
		float curHeight = item.getHeight() * (getDpiY() / item.getPageHeight());
		AffineTransform transform = AffineTransform.getScaleInstance(curWidth / item.getWidth(), curHeight / item.getHeight());
		RectF rectangle = new RectF(0f, 0f, curWidth, curHeight);
		Matrix matrix = new Matrix(rectangle, new PointF[] { new PointF(rect.getLeft(), rect.getTop()), new PointF(rect.getRight(), rect.getTop()), new PointF(rect.getLeft(), rect.getBottom()) });
		transform.preConcatenate(matrix.getTransform());
		drawChildren(item, operation, transform);
	}

	@Override
	public void drawIntPointWarped(Metafile item, Point2 point, Rectangle2 size, int specified, Renderer.ArgsBoolOperation operation) {
		drawPointWarped(item, PointF.fromIntPoint(point), RectF.fromIntRect(size), specified, operation);
	}

	@Override
	public void drawPointWarped(Metafile item, PointF point, RectF size, int specified, Renderer.ArgsBoolOperation operation) {
		RectF rectangle = new RectF(FontMath.scaleValue(specified, 2, size.getX()), FontMath.scaleValue(specified, 2, size.getY()), FontMath.scaleValue(specified, 2, size.getWidth()),
				FontMath.scaleValue(specified, 2, size.getHeight()));
		AffineTransform transform = new AffineTransform();
		// A specified value of 2 skips the page-size scaling and uses the identity.
		if (specified != 2) {
			float curWidth = item.getWidth() * (getDpiX() / item.getPageWidth());
			float curHeight = item.getHeight() * (getDpiY() / item.getPageHeight());
			transform = AffineTransform.getScaleInstance(curWidth / item.getWidth(), curHeight / item.getHeight());
		}
		Matrix matrix = new Matrix(rectangle, new PointF[] { point, new PointF(point.getX() + rectangle.getWidth(), point.getY()), new PointF(point.getX(), point.getY() + rectangle.getHeight()) });
		AffineTransform atMatrix = matrix.getTransform();
		Region original = getRegion();
		// The region is narrowed to the target rectangle for the children and restored afterwards.
		assignRect(new RectF(point, rectangle.getSize()));
		transform.preConcatenate(atMatrix);
		drawChildren(item, operation, transform);
		assignRegion(original);
	}

	@Override
	public void drawIntPointsWarped(Metafile item, Point2[] points, Rectangle2 size, int specified, Renderer.ArgsBoolOperation operation) {
		drawPointsWarped(item, PointF.fromIntPoints(points), RectF.fromIntRect(size), specified, operation);
	}

	@Override
	public void drawPointsWarped(Metafile item, PointF[] points, RectF size, int specified, Renderer.ArgsBoolOperation operation) {
		int multiplier = 2;
		RectF rect = new RectF(FontMath.scaleValue(specified, multiplier, size.getX()), FontMath.scaleValue(specified, multiplier, size.getY()), FontMath.scaleValue(specified, multiplier, size.getWidth()),
				FontMath.scaleValue(specified, multiplier, size.getHeight()));
		Matrix matrix = new Matrix(rect, points);
		float wScale = item.getPageWidth() / getDpiX();
		float hScale = item.getPageHeight() / getDpiY();
		AffineTransform transform = new AffineTransform();
		if (specified != 2) {
			float curWidth = item.getWidth() * (getDpiX() / item.getPageWidth());
			float curHeight = item.getHeight() * (getDpiY() / item.getPageHeight());
			transform = AffineTransform.getScaleInstance(curWidth / item.getWidth(), curHeight / item.getHeight());
		}
		// The fourth corner completes the parallelogram as p1 + p2 - p0. For (0,0), (10,0) and
		// (0,5) it is (10,5). At least three points are required.
		PathShape path = new PathShape(new PointF[] { points[0], points[1], new PointF(points[1].getX() + points[2].getX() - 2 * points[0].getX(), points[1].getY() + points[2].getY() - 2 * points[0].getY()),
				points[2] }, new byte[] { 0, 1, 1, 1 });
		// Unlocked items get scale factors clamped to at least 1. Only when both are exactly 1,
		// the source is not square and its size differs from rect is the scale widened to reach
		// rect's far edge. For example, x 10 plus width 90 over a source width of 50 gives 2.
		if (!item.getSettings().isLocked()) {
			wScale = (wScale < 1 ? 1 : wScale);
			hScale = (hScale < 1 ? 1 : hScale);
			float itemWidth = item.getSourceSize().getWidth();
			float itemHeight = item.getSourceSize().getHeight();
			if (itemWidth == itemHeight) {
			} else {
				if (itemWidth == rect.getWidth() && itemHeight == rect.getHeight()) {
				} else {
					if (wScale == 1 && hScale == 1) {
						wScale *= (rect.getWidth() + rect.getX()) / itemWidth;
						hScale *= (rect.getHeight() + rect.getY()) / itemHeight;
					}
				}
			}
			matrix.scale(wScale, hScale);
		}
		AffineTransform transformMatrix = matrix.getTransform();
		Region original = getRegion();
		// The region is set to the parallelogram for the children and restored afterwards.
		assignPath(path);
		transform.preConcatenate(transformMatrix);
		drawChildren(item, operation, transform);
		assignRegion(original);
	}

	@Override
	public void drawRectBetween(Metafile item, Rectangle2 from, Rectangle2 to, int specified, Renderer.ArgsBoolOperation operation) {
		drawRectFBetween(item, RectF.fromIntRect(from), RectF.fromIntRect(to), specified, operation);
	}

	@Override
	public void drawRectFBetween(Metafile item, RectF from, RectF to, int specified, Renderer.ArgsBoolOperation operation) {
		RectF rect = new RectF(FontMath.scaleValue(specified, 2, to.getX()), FontMath.scaleValue(specified, 2, to.getY()), FontMath.scaleValue(specified, 2, to.getWidth()),
				FontMath.scaleValue(specified, 2, to.getHeight()));
		AffineTransform transform = new AffineTransform();
		if (specified != 2) {
			float curWidth = item.getWidth() * (getDpiX() / item.getPageWidth());
			float curHeight = item.getHeight() * (getDpiY() / item.getPageHeight());
			transform = AffineTransform.getScaleInstance(curWidth / item.getWidth(), curHeight / item.getHeight());
		}
		Matrix matrix = new Matrix(rect, new PointF[] { new PointF(from.getLeft(), from.getTop()), new PointF(from.getRight(), from.getTop()), new PointF(from.getLeft(), from.getBottom()) });
		AffineTransform matrixTransform = matrix.getTransform();
		Region original = getRegion();
		// The region is narrowed to the source rectangle for the children and restored afterwards.
		assignRect(from);
		transform.preConcatenate(matrixTransform);
		drawChildren(item, operation, transform);
		assignRegion(original);
	}

	/**
	 * The bounds of the clip region in user space, clipped by the graphics clip.
	 */
	public RectF getRegionBounds() {
		// An empty target, or one clipped to zero width or height, yields RectangleF.Empty.
		if (state.getTarget().isEmptyFor(this)) {
			return RectF.Empty;
		}
		java.awt.geom.Rectangle2D bounds = state.getTarget().toShape().getBounds2D();
		java.awt.Shape clip = getGraphics().getClip();
		// When the graphics has no clip, clipBounds bounds the target instead.
		java.awt.geom.Rectangle2D.intersect(bounds, clip != null ? clip.getBounds2D() : clipBounds, bounds);
		if (bounds.getWidth() <= 0 || bounds.getHeight() <= 0) {
			return RectF.Empty;
		}
		// The clipped bounds are in device space. The inverse device transform maps them back to
		// user space, and a non-invertible transform surfaces as a RuntimeException.
		AffineTransform transform = getDeviceTransform();
		if (!transform.isIdentity()) {
			AffineTransform transform2 = null;
			try {
				transform2 = transform.createInverse();
			} catch (NoninvertibleTransformException e) {
				throw new RuntimeException(e);
			}
			bounds = transform2.createTransformedShape(bounds).getBounds2D();
		}
		return RectF.fromRectangle2D(bounds);
	}	
}
