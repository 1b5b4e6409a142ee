package com.aspose.note.internal.font3;

import com.aspose.note.internal.convert.Handle;
import com.aspose.note.internal.drawing.MetafileRecord;
import com.aspose.note.internal.geom.PointUtils;
import com.aspose.note.internal.geom.ShapeUtils;
import com.aspose.note.internal.geometry3.ColorBrush;
import com.aspose.note.internal.geometry3.Matrix;
import com.aspose.note.internal.geometry3.PathShape;
import com.aspose.note.internal.geometry3.ShapeBrush;
import com.aspose.note.internal.imaging.ImageAttributes;
import com.aspose.note.internal.imaging.LockedBitmapData;
import com.aspose.note.internal.imaging.Metafile;
import com.aspose.note.internal.imaging.MetafileContext;
import com.aspose.note.internal.Holder;
import com.aspose.note.internal.units.FontMath;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.NotImplementedException;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

class GraphicsContext extends Renderer {
	private Integer alignment2 = 3;
	private int quality = 4;
	private int alignment3;
	Image image;
	Matrix transform;
	private float scale = 1.0f;
	private GraphicsState state;
	private IntPoint origin = new IntPoint(0, 0);

	class Line {
		List<TextRun> runs = new ArrayList<TextRun>();
		List<Float> tabWidths = new ArrayList<Float>();
		TextRun currentRun = null;
		float width = 0f;

		@Override
		public String toString() {
			String str = "line: width=" + width + " tabs widthes: ";
			for (int i = 0; i < tabWidths.size(); ++i) {
				str += i + "-" + tabWidths.get(i) + " ";
			}
			return str;
		}
	}

	class TextRun {
		float x = 0f;
		float y = 0f;
		float width = 0f;
		float height = 0f;
		String text = "";
		int position = 0;
		boolean tabbed = false;
		boolean positioned = false;

		/**
		 * Marks the run as positioned, which the default 0, 0 position does not.
		 */
		public void setPosition(float x, float y) {
			this.x = x;
			this.y = y;
			this.positioned = true;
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

		/**
		 * Takes the renderer's transform, resolution and scale at construction time.
		 */
		public GraphicsState(Renderer graphics) {
			this(new Region(), new Region(), graphics);
		}

		public GraphicsState(Region source, Region target, Renderer graphics) {
			this(new Region(), new Region(), graphics.getTransform(), graphics.getResolution(), graphics.getScale());
		}

		public GraphicsState(Region source, Region target, Matrix transform, int index, float scale) {
			this.source = source;
			this.target = target;
			update(transform, index, scale);
		}

		public void update(Matrix transform, int index, float scale) {
			this.matrix = transform;
			this.index = index;
			this.scale = scale;
		}

		public Region getTarget() {
			return target;
		}

		public AffineTransform createTransform() {
			return FontMath.applyPageTransform(matrix.getTransform(), index, scale);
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
		 * The regions and matrix are duplicated through their copy methods, so a restored copy is
		 * not affected by later changes to this state.
		 */
		public GraphicsState copy() {
			return new GraphicsState(source.copy(), target.copy(), matrix.copy(), index, scale);
		}
	}

	private void fillShape(TransformablePaint paint, Shape value) {
		if (paint == null) {
			throw new ArgumentNullException("Value of 'brush' cannot be null");
		}
		if (value == null) {
			throw new ArgumentNullException("Value of 'shape' cannot be null");
		}
		// The clip is copied before any state changes so the finally block can reassign it after
		// drawing.
		Region clip = getRegion().copy();
		Matrix brushTransform = paint.getTransform();
		Shape shape = ShapeUtils.normalize(value);
		Matrix transform = getTransform();

		// saveState runs before the Graphics2D transform is read or reset, so drawing starts from
		// a saved state.
		saveState();
		AffineTransform tr = null;
		if (needsTransform()) {
			tr = getGraphics2().getTransform();
			AffineTransform deviceTran = getDeviceTransform();
			// The device transform is cloned before the Graphics2D transform is concatenated into
			// it; getDeviceTransform's own object is never changed here.
			if (!tr.isIdentity()) {
				deviceTran = (AffineTransform) deviceTran.clone();
				deviceTran.preConcatenate(tr);
			}
			Rectangle2D bounds = shape.getBounds2D();
			// A cast truncates toward zero, so a bounds X of 10.0 gives 10 and counts as
			// pixel-fitted, while 10.3 gives 10 and does not.
			int intX = (int) bounds.getX();
			int intY = (int) bounds.getY();
			boolean pixelFitX = FontMath.compare((float) bounds.getX(), (float) intX) == 0;
			boolean pixelFitY = FontMath.compare((float) bounds.getY(), (float) intY) == 0;
			// shift by half a pixel along each axis on which the shape starts at a whole coordinate
			if (deviceTran.isIdentity() && (paint instanceof SolidBrush)
					&& (getAntialiasing() == 4 || getAntialiasing() == 2) && (pixelFitX || pixelFitY)) {
				AffineTransform xlate = AffineTransform.getTranslateInstance(pixelFitX ? 0.5 : 0d,
						pixelFitY ? 0.5 : 0d);
				shape = xlate.createTransformedShape(shape);
			}
			// From here on the shape is in device space, holding both the Graphics2D transform and
			// the device transform.
			shape = transformShape(shape, deviceTran);
		} else {
			AffineTransform deviceTran = getDeviceTransform();
			if (!deviceTran.isIdentity()) {
				shape = deviceTran.createTransformedShape(shape);
			}
		}
		// When the device transform is not identity and the page size differs from the screen DPI,
		// a fresh copy of the saved clip is assigned before drawing.
		if (!getDeviceTransform().isIdentity()
				&& (FontMath.getDpiX() != getPageWidth() || FontMath.getDpiY() != getPageHeight())) {
			assignRegion(clip.copy());
		}
		// The shape already carries the Graphics2D transform, so that transform is set to identity
		// to keep it from being applied twice; the finally block puts it back.
		if (tr != null) {
			getGraphics2().setTransform(Matrix.IDENTITY.getTransform());
		}

		try {
			this.drawBrushShape(paint, shape);
		} finally {
			if (tr != null) {
				getGraphics2().setTransform(tr);
			}
			if (transform != null) {
				setTransform(transform);
			}
			if (clip != null) {
				assignRegion(clip);
			}
			// The brush transform is written back only when drawing left it changed.
			if (brushTransform != null && !brushTransform.equals(paint.getTransform())) {
				paint.setTransform(brushTransform);
			}
		}
	}

	/**
	 * True unless alignment is 4 or 2; only then does fillShape fold the Graphics2D transform and
	 * the half-pixel shift into the shape.
	 */
	private boolean needsTransform() {
		return getAlignment() != 4 && getAlignment() != 2;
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
				if (brush instanceof ShapeBrush && ((ShapeBrush) brush).getWrapMode() != 4) {
					// Keep the transform saved at the earlier step, since the brush has already
					// been multiplied by the current transform.
					if (transform == null) {
						transform = brush.getTransform();
					}

					int wrapMode = ((ShapeBrush) brush).getWrapMode();

					// Wrap modes 1, 2 and 3 shift the brush by its rectangle's origin so the
					// pattern starts at the rectangle's corner.
					if (wrapMode == 1 || wrapMode == 2 || wrapMode == 3) {
						float offsetX = ((ShapeBrush) brush).getRectangle().getX();
						float offsetY = ((ShapeBrush) brush).getRectangle().getY();
						((ShapeBrush) brush).translateTransform(offsetX, offsetY);
					}
				}
			}

			if (!(brush instanceof SolidBrush) && !(brush instanceof ColorBrush)) {
				Matrix newTransform = Matrix.fromTransform(
						FontMath.applyPageTransform(brush.getTransform().getTransform(), getResolution(), getScale()));

				// A page transform that cannot be inverted is not set, and the brush keeps its
				// earlier transform.
				if (newTransform.isInvertible()) {
					brush.setTransform(newTransform);
				}
			}

			// A SolidBrush is painted through its plain Paint; every other brush is passed to
			// Graphics2D as the Paint itself.
			if (brush instanceof SolidBrush) {
				getGraphics2().setPaint(brush.getPaint());
			} else {
				getGraphics2().setPaint(brush);
			}
			if (outline) {
				getGraphics2().draw(shape);
			}

			if (fill) {
				getGraphics2().fill(shape);
			}
		} finally {
			if (transform != null) {
				brush.setTransform(transform);
			}
		}
	}

	@Override
	public void dispose() {
		getGraphics2().dispose();
	}

	@Override
	public void clear(Color2 backColor) {
		int currentMode = getCompositeMode();
		GraphicsState graphicsState = state.copy();
		Shape clip = getGraphics2().getClip();
		try {
			// round each color channel to a multiple of 255 / alpha
			if (Image.hasTranslucency(image.getStoredPixelType()) && (backColor.getA() & 0xff) < 255) {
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
			getGraphics2().setClip(new Region());

			if (!getDeviceTransform().isIdentity()) {
				Matrix inverse = new Matrix();

				// The page-to-DPI scale is applied when the state's index differs from the
				// resolution or the resolution is not a pixel unit.
				if (state.getIndex() != getResolution() || !FontMath.isPixelUnit(getResolution())) {
					float scaleX = getPageWidth() / FontMath.getDpiX();
					float scaleY = getPageHeight() / FontMath.getDpiY();
					inverse.scale(scaleX, scaleY);
				}
				clipRegion.transform(inverse);
			}
			this.drawBrushShape(new SolidBrush(backColor.toColor()), clipRegion.toShape());
		} finally {
			// The state, Graphics2D clip and composite mode are restored even if the fill throws.
			state = graphicsState;
			getGraphics2().setClip(clip);
			setCompositeMode(currentMode);
		}
	}

	@Override
	public void drawArc(Pen pen, IntRect trgRect, float units, float sourceTension) {
		drawArc(pen, trgRect.getX(), trgRect.getY(), trgRect.getWidth(), trgRect.getHeight(), units, sourceTension);
	}

	@Override
	public void drawArc(Pen pen, RectangleF trgRect, float units, float sourceTension) {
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
	public void drawBezier(Pen pen, IntPoint trgPoint, IntPoint srcPoint, IntPoint units, IntPoint sourceTension) {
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
	public void drawLines(Pen pen, IntPoint[] points) {
		PathShape shape = new PathShape();
		shape.addLines(points);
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
	public void drawClosedCurve(Pen pen, IntPoint[] points) {
		drawClosedCurve(pen, points, 0.5f, 0);
	}

	@Override
	public void drawClosedCurve(Pen pen, IntPoint[] points, float tension, int fillMode) {
		PathShape shape = new PathShape(fillMode);
		shape.addClosedCurve(points, tension);
		drawShape(pen, shape);
	}

	@Override
	public void drawClosedCurve(Pen pen, PointF[] points, float tension, int fillMode) {
		PathShape shape = new PathShape(fillMode);
		shape.addClosedCurve(points, tension);
		drawShape(pen, shape);
	}

	@Override
	public void drawCurve(Pen pen, IntPoint[] points) {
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
	public void drawCurve(Pen pen, IntPoint[] points, float tension) {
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
	public void drawCurve(Pen pen, IntPoint[] points, int offset, int numberOfSegments, float tension) {
		PathShape shape = new PathShape();
		shape.addCurve(points, offset, numberOfSegments, tension);
		drawShape(pen, shape);
	}

	@Override
	public void drawCurve(Pen pen, PointF[] points, int offset, int numberOfSegments, float tension) {
		PathShape shape = new PathShape();
		shape.addCurve(points, offset, numberOfSegments, tension);
		drawShape(pen, shape);
	}

	@Override
	public void drawEllipse(Pen pen, IntRect rect) {
		drawEllipse(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	@Override
	public void drawEllipse(Pen pen, RectangleF rect) {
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
	public void drawIcon(Icon icon, IntRect trg) {
		if (icon == null) {
			throw new ArgumentNullException("Value of 'icon' cannot be null");
		}
		drawImage(icon.toBitmap(), trg.copy());
	}

	@Override
	public void drawIcon(Icon icon, int x, int y) {
		if (icon == null) {
			throw new ArgumentNullException("Value of 'icon' cannot be null");
		}
		drawImage((Image) icon.toBitmap(), x, y);
	}

	@Override
	public void drawIconUnstretched(Icon icon, IntRect trg) {
		if (icon == null) {
			throw new ArgumentNullException("Value of 'icon' cannot be null");
		}
		drawImageUnscaledAndClipped(icon.toBitmap(), trg.copy());
	}

	@Override
	public void drawImage(Image image, IntPoint pos) {
		drawImage(image, pos.getX(), pos.getY());
	}

	@Override
	public void drawImage(Image image, PointF pos) {
		drawImage(image, pos.getX(), pos.getY());
	}

	@Override
	public void drawImage(Image image, IntPoint[] points) {
		if (image == null) {
			throw new ArgumentNullException("Value of 'image' cannot be null");
		}
		// Maps the image's whole pixel rectangle onto the given points.
		drawImage(image, new Matrix(new IntRect(0, 0, image.getWidth(), image.getHeight()), points));
	}

	@Override
	public void drawImage(Image image, PointF[] points) {
		if (image == null) {
			throw new ArgumentNullException("Value of 'image' cannot be null");
		}
		drawImage(image, new Matrix(new RectangleF(0.0f, 0.0f, image.getWidth(), image.getHeight()), points));
	}

	@Override
	public void drawImage(Image image, IntRect rect) {
		drawImage(image, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	@Override
	public void drawImage(Image image, RectangleF rect) {
		drawImage(image, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	@Override
	public void drawImage(Image image, int x, int y) {
		drawImage(image, (float) x, (float) y);
	}

	@Override
	public void drawImage(Image image, float x, float y) {
		if (image == null) {
			throw new ArgumentNullException("Value of 'image' cannot be null");
		}
		// Draws at the image's own pixel width and height.
		drawImage(image, x, y, image.getWidth(), image.getHeight(), true);
	}

	@Override
	public void drawImage(Image image, IntRect destRect, IntRect srcRect, int units) {
		this.drawImage(image, RectangleF.fromRectangle(destRect), RectangleF.fromRectangle(srcRect), units);
	}

	@Override
	public void drawImage(Image image, RectangleF destRect, RectangleF srcRect, int units) {
		if (image == null) {
			throw new ArgumentNullException("Value of 'image' cannot be null");
		}

		// The source rectangle is converted from the caller's units to unit 2 before it is mapped
		// to the destination corners.
		RectangleF tRect = new RectangleF(FontMath.convertUnits(units, 2, srcRect.getX()),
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
			intersectRegion(subRegion);
		}
		drawImage(image, Matrix.fromTransform(transform));
		assignRegion(region);
	}

	private void drawImage(Image image, RectangleF destRect, RectangleF srcRect, int units,
			ImageAttributes imageAttributes) {
		// The three points are the upper-left, upper-right and lower-left corners, the order the
		// parallelogram overloads expect.
		PointF[] destParallelogram = new PointF[] { new PointF(destRect.getX(), destRect.getY()),
				new PointF(destRect.getX() + destRect.getWidth(), destRect.getY()),
				new PointF(destRect.getX(), destRect.getY() + destRect.getHeight()) };
		drawImage(image, destParallelogram, srcRect.copy(), units, imageAttributes);
	}

	private void drawImage(Image image, IntRect destRect, IntRect srcRect, int units,
			ImageAttributes imageAttributes) {
		IntPoint[] destParallelogram = new IntPoint[] { new IntPoint(destRect.getX(), destRect.getY()),
				new IntPoint(destRect.getX() + destRect.getWidth(), destRect.getY()),
				new IntPoint(destRect.getX(), destRect.getY() + destRect.getHeight()) };
		drawImage(image, destParallelogram, srcRect.copy(), units, imageAttributes);
	}

	@Override
	public void drawImage(Image image, IntPoint[] destParallelogram, IntRect srcRect, int unit) {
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
		points[0] = destParallelogram[0].toPointF();
		points[1] = destParallelogram[1].toPointF();
		points[2] = destParallelogram[2].toPointF();
		this.drawImage(image, points, RectangleF.fromRectangle(srcRect), unit);
	}

	private Matrix createImageTransform(PointF[] destParallelogram, RectangleF srcRect, int unit) {
		RectangleF tRect = new RectangleF(FontMath.convertUnits(unit, 2, srcRect.getX()),
				FontMath.convertUnits(unit, 2, srcRect.getY()), FontMath.convertUnits(unit, 2, srcRect.getWidth()),
				FontMath.convertUnits(unit, 2, srcRect.getHeight()));
		return new Matrix(tRect, destParallelogram);
	}

	@Override
	public void drawImage(Image image, PointF[] destParallelogram, RectangleF srcRect, int unit) {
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
			drawMetafile((Metafile) image, destParallelogram, srcRect, unit, new Renderer.ArgsBoolOperation() {
				@Override
				public boolean execute(Metafile metafile, MetafileRecord record, Renderer g,
						MetafileContext context) {
					metafile.playRecord(record.getRecordType(), record, g);
					return true;
				}
			});
		} else {
			Matrix matrix = this.createImageTransform(destParallelogram, srcRect, unit);
			Region region = this.getRegion();

			float dispResH = FontMath.convertUnitsAtDpi(getResolution(), 2, getPageWidth(), 1.0f);
			float dispResV = FontMath.convertUnitsAtDpi(getResolution(), 2, getPageHeight(), 1.0f);

			double srcResHInternal = getPageWidth() / image.getHorizontalResolution()
					/ FontMath.getUnitFactors()[getResolution()];
			double srcResVInternal = getPageHeight() / image.getVerticalResolution()
					/ FontMath.getUnitFactors()[getResolution()];

			float satResH = FontMath.getDpiX() / getPageWidth();
			float satResV = FontMath.getDpiY() / getPageHeight();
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
			RectangleF rect = boundsOf(destParallelogram);
			Image target = applyScale(image, computeScaleFactors(destParallelogram, rect.getWidth(), rect.getHeight(),
					srcRect));
			drawImage(target, Matrix.fromTransform(transform));
			assignRegion(region);
		}
	}

	/**
	 * Returns the image unchanged unless image attributes are given and prepareColorAdjustment
	 * leaves a non-zero handle.
	 */
	private Image createScaledCopy(Image image, PointF[] destParallelogram, RectangleF srcRect, int units,
			ImageAttributes imageAttributes) {
		Holder<Handle> source = new Holder<>(new Handle(0L));
		prepareColorAdjustment(new Bitmap(image), source, imageAttributes);
		IntRect destRegion = IntRect.fromRectangleF(srcRect);
		// Width is the larger of the image width and the source width, plus the source X when that
		// is negative; a 100-wide image with source X = -10 and width 120 gives 110.
		Bitmap newImage = new Bitmap(Math.max(image.getWidth(),
				destRegion.getWidth() + (destRegion.getX() < 0 ? destRegion.getX() : 0)),
				Math.max(image.getHeight(),
						destRegion.getHeight() + (destRegion.getY() < 0 ? destRegion.getY() : 0)));
		Bitmap bitmap = image instanceof Bitmap ? (Bitmap) image : new Bitmap(image);
		newImage.setResolution(bitmap.getHorizontalResolution(), bitmap.getVerticalResolution());

		if (imageAttributes != null && source.value != null && !source.value.isZero()) {
			Bitmap lockBitmap = newImage;
			// The locked area never exceeds the image, so a smaller bitmap is made when the new
			// one is larger.
			if (image.getWidth() < lockBitmap.getWidth() || image.getHeight() < lockBitmap.getHeight()) {
				lockBitmap = new Bitmap(Math.min(image.getWidth(), lockBitmap.getWidth()),
						Math.min(image.getHeight(), lockBitmap.getHeight()));
				lockBitmap.setResolution(bitmap.getHorizontalResolution(), bitmap.getVerticalResolution());
			}
			LockedBitmapData bitmapData = lockBitmap.lockRegionWith(
					new IntRect(0, 0, Math.min(image.getWidth(), lockBitmap.getWidth()),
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
	private RectangleF boundsOf(PointF[] destParallelogram) {
		RectangleF rect = new RectangleF();
		rect.setX(destParallelogram[0].getX());
		rect.setY(destParallelogram[0].getY());
		rect.setWidth(PointUtils.distance(destParallelogram[1], destParallelogram[0]));
		rect.setHeight(PointUtils.distance(destParallelogram[2], destParallelogram[0]));
		return rect;
	}

	/**
	 * The bitmap is shrunk only when both factors are below 1 and alignment3 is 2, 7 or 6; other
	 * images pass through.
	 */
	private Image applyScale(Image destImage, float[] scale) {
		boolean needScale = scale[0] < 1.0f && scale[1] < 1.0f && destImage instanceof Bitmap
				&& (getAlignment3() == 2 || getAlignment3() == 7 || getAlignment3() == 6);
		if (needScale) {
			destImage = scaleBitmap((Bitmap) destImage, scale[0], scale[1]);
		}
		return destImage;
	}

	private float[] computeScaleFactors(PointF[] destParallelogram, float factorW, float factorH,
			RectangleF sourceRect) {
		float[] factors = new float[] { 1.0f, 1.0f };
		// a is the diagonal from point 1 to point 2; b and c are the sides from point 0.
		float a = PointUtils.distance(destParallelogram[1], destParallelogram[2]);
		float b = factorW;
		float c = factorH;

		// height of the parallelogram over side b, from the triangle area (Heron's formula)
		float p = (b + c + a) / 2.0f;
		float squ = (float) Math.pow(p * (p - b) * (p - c) * (p - a), 0.5);

		// The height is twice the triangle area over b; for a 3 by 4 rectangle, p = 6, area =
		// sqrt(6 * 3 * 2 * 1) = 6, height = 12 / 3 = 4.
		float factorS = squ * 2.0f / b;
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
	private Bitmap applyBorder(Bitmap bitmap, RectangleF trgRect, ImageAttributes imageAttributes) {
		if (imageAttributes == null) {
			return bitmap;
		}
		if (imageAttributes.wrapMode != 4) {
			TextureBrush brush = new TextureBrush(bitmap, imageAttributes.wrapMode);
			Bitmap target = new Bitmap((int) trgRect.getWidth(), (int) trgRect.getHeight());
			Renderer mg = Renderer.fromImage(target);
			mg.fillRectangle(brush, new RectangleF(0.0f, 0.0f, trgRect.getWidth(), trgRect.getHeight()));
			bitmap = target;
		} else if (imageAttributes.clampColor != null) {
			Region region = new Region(trgRect);
			region.exclude(new RectangleF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight()));
			fillRegion(new SolidBrush(imageAttributes.clampColor), region);
		}
		return bitmap;
	}

}
