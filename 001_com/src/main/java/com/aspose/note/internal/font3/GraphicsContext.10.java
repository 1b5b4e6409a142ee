package com.aspose.note.internal.font3;

import com.aspose.note.internal.drawing.DrawItem;
import com.aspose.note.internal.geometry3.Matrix;
import com.aspose.note.internal.geometry3.PathShape;
import com.aspose.note.internal.imaging.PixelConverter;
import com.aspose.note.internal.Holder;
import com.aspose.note.internal.scaling.FontMath;
import com.aspose.note.internal.sources.SourceRenderer;
import com.aspose.note.system.collections.IEnumerator;
import com.aspose.note.system.exceptions.ArgumentException;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.util.ArrayList;
import java.util.List;

class GraphicsContext extends Renderer {

	Graphics2D graphics;

	private Integer alignment2 = 3;

	Matrix transform;
	private GraphicsState state;
	private int alignment3 = 0;

	Rectangle clipBounds;
	private IntPoint origin = new IntPoint(0, 0);
	private int quality = 4;
	
	private void resetHints()
	{
		alignment3 = 0;
		RenderingHints renderingHints = getGraphics2().getRenderingHints();
		renderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
		renderingHints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
		// Fractional metrics stay on while both anti-aliasing hints fall back to their defaults.
		renderingHints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
		getGraphics2().setRenderingHints(renderingHints);
	}

	@Override
	public Matrix getMatrixCopy() {
		// A copy is returned, so callers cannot change the current transform through it.
		return currentTransform().copy();
	}

	@Override
	public void getMatrix(Matrix value) {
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
		java.awt.image.BufferedImage ret = new java.awt.image.BufferedImage(bitmap.getWidth3(), bitmap.getHeight2(),
				java.awt.image.BufferedImage.TYPE_INT_ARGB);
		PixelConverter pixelConverter = new PixelConverter(Matrix.toTransform(imageMatrix),
				temp == 7 ? 3 : 2);
		return Bitmap.fromBufferedImage(pixelConverter.convert(Bitmap.toBufferedImage(bitmap), ret));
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
				dot = new Bitmap(bitmap.getWidth3(), bitmap.getHeight2(), 2498570);
				Renderer.wrap(dot).drawImage(bitmap, new IntPoint(0, 0));
			}
			else
			{
				dot = (Bitmap)bitmap.deepClone();
			}
			int [][][] ardat;
			// This holds a snapshot of the source channels. Averages are always read from it and
			// never from pixels already written to dot.
			ardat = new int [bitmap.getWidth3()][bitmap.getHeight2()][4];
			int xpix=0;
			int ypix=0;
			int nbpix=0;
			int A=0;
			int R=0;
			int G=0;
			int B=0;
			Color2 pix;
			for(xpix=0; xpix<bitmap.getWidth3(); xpix+=1) {
				for(ypix=0; ypix<bitmap.getHeight2(); ypix+=1) {
					pix=bitmap.getPixel(xpix, ypix);
					// The mask keeps each channel in 0..255 before it is summed.
					ardat[xpix][ypix][0] = pix.getA() & 0xFF;
					ardat[xpix][ypix][1] = pix.getR() & 0xFF;
					ardat[xpix][ypix][2] = pix.getG() & 0xFF;
					ardat[xpix][ypix][3] = pix.getB() & 0xFF;
				}
			}
	
			for(xpix=0; xpix<bitmap.getWidth3(); xpix+=1) {
				for(ypix=0; ypix<bitmap.getHeight2(); ypix+=1) {
					A=0;R=0;G=0;B=0;
					nbpix=0;
					// The window is clipped to the bitmap edges, so border pixels average fewer
					// samples.
					for(int a=Math.max(0,xpix-ix); a>=0 && a<bitmap.getWidth3() && a<xpix+ix; a++) {
						for(int b=Math.max(0,ypix-iy); b>=0 && b<bitmap.getHeight2() && b<ypix+iy; b++) {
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
		if ("Calibri".equalsIgnoreCase(font.getName3()))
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
			Holder<Size> size)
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
		String fontName = font.getName3();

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
							String symbifiedMangal = mapRange[s][fIndex[s]];
							if (symbifiedMangal.equalsIgnoreCase(fontName))
							{
								for (int k = 0; k < mapGlyph[s][fIndex[s]].length; k += 3)
								{
									if (mapGlyph[s][fIndex[s]][k] == unicode)
									{
										double val = mapGlyph[s][fIndex[s]][k + 1];
										double width = mapGlyph[s][fIndex[s]][k + 2];
										// The substitute is measured with drawSpaces false, so a
										// blank substitute is never widened by space handling.
										Size sizeGlyph = measureTextCore("" + (char) (int) val, font, format, x, y, scan, section, defaultAlign, false);
										if (width == 0)
										{
											size.value = new Size(0, sizeGlyph.getHeight());
										}
										else
										{
											size.value = new Size((float) (sizeGlyph.getWidth() * width), sizeGlyph.getHeight());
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

	/**
	 * This holds the source and target regions together with the matrix, index and scale.
	 */
	private static final class GraphicsState {
		Region source;
		Region target;

		Matrix matrix;
		int index;
		float scale;

		public GraphicsState(Renderer renderer) {
			this(new Region(), new Region(), renderer);
		}

		public GraphicsState(Region source, Region target, Renderer renderer) {
			this(new Region(), new Region(), renderer.getMatrixCopy(), renderer.getResolution(), renderer.getScale());
		}

		public GraphicsState(Region source, Region target, Matrix matrix, int index, float scale) {
			this.source = source;
			this.target = target;
			update(matrix, index, scale);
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
			return FontMath.scaleAt(matrix.getTransform(), index, scale);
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
		 * Regions and matrix are copied too, so the copy shares no mutable state with this one.
		 */
		public GraphicsState copy() {
			return new GraphicsState(source.copy(), target.copy(), matrix.copy(), index, scale);
		}

	}

	@Override
	public RectangleF getBounds() {
		// An empty target, or one clipped to zero width or height, yields RectangleF.Empty.
		if (state.getTarget().isEmptyFor(this)) {
			return RectangleF.Empty;
		}
		java.awt.geom.Rectangle2D bounds = state.getTarget().toShape().getBounds2D();
		java.awt.Shape clip = getGraphics2().getClip();
		// When the graphics has no clip, clipBounds bounds the target instead.
		java.awt.geom.Rectangle2D.intersect(bounds, clip != null ? clip.getBounds2D() : clipBounds, bounds);
		if (bounds.getWidth() <= 0 || bounds.getHeight() <= 0) {
			return RectangleF.Empty;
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
		return new RectangleF(bounds);
	}	

	private void applyTransform(AffineTransform transform, int order) {
		AffineTransform matrix = currentTransform().getTransform();
		Matrix.combine(matrix, transform, order);
	}	
	
	public static java.awt.Graphics2D getGraphics3(Renderer graphics) {
		return graphics == null ? null : graphics.getGraphics2();
	}

	private void drawChildren(SourceRenderer item, Renderer.ArgsBoolOperation operation, AffineTransform transform) {
		AffineTransform originalTransform = getGraphics2().getTransform();
		IEnumerator enumContainer = item.getChildren();
		if (originalTransform != null) {
			// The given transform is modified in place. Child coordinates pass through it and then
			// through the transform already set on the graphics.
			transform.preConcatenate(originalTransform);
		}
		getGraphics2().setTransform(transform);
		item.beginDraw(getGraphics2());
		while (enumContainer.hasNext()) {
			operation.invoke(item, (DrawItem) enumContainer.next(), this, null);
		}
		item.endDraw(getGraphics2());
		// This restores the graphics transform after endDraw, so the next caller sees the state
		// from before the call.
		getGraphics2().setTransform(originalTransform);
	}	
	
	@Override
	public void drawPolylineScaled(SourceRenderer item, PointF[] points, Renderer.ArgsBoolOperation operation)
	{
		// The resulting scale is the page width ratio. A page 800 wide drawing an item laid out
		// for a 400 page scales by 2 on that axis.
		float curWidth = item.getWidth() * (getPageWidth() / item.getPageWidth());
		float curHeight = item.getHeight() * (getPageHeight() / item.getPageHeight());
		AffineTransform transform = AffineTransform.getScaleInstance(curWidth / item.getWidth(), curHeight / item.getHeight());
		RectangleF rect = new RectangleF(0f, 0f, curWidth, curHeight);
		transform.preConcatenate(new Matrix(rect, points).getTransform());
		drawChildren(item, operation, transform);
	}

	@Override
	public void drawIntPolylineScaled(SourceRenderer item, IntPoint[] points, Renderer.ArgsBoolOperation operation) {
		drawPolylineScaled(item, PointF.fromIntPoints(points), operation);
	}

	@Override
	public void drawIntPointScaled(SourceRenderer item, IntPoint point, Renderer.ArgsBoolOperation operation) {
		drawPointScaled(item, PointF.fromIntPoint(point), operation);
	}

	@Override
	public void drawPointScaled(SourceRenderer item, PointF location, Renderer.ArgsBoolOperation operation) {
		AffineTransform transform = AffineTransform.getTranslateInstance(location.getX(), location.getY());
		float curWidth = item.getWidth() * (getPageWidth() / item.getPageWidth());
		float curHeight = item.getHeight() * (getPageHeight() / item.getPageHeight());
		AffineTransform scale = AffineTransform.getScaleInstance(curWidth / item.getWidth(), curHeight / item.getHeight());
		// Scaling is applied before the translation, so the location itself is not scaled.
		scale.preConcatenate(transform);
		drawChildren(item, operation, scale);
	}

	@Override
	public void drawRectScaled(SourceRenderer item, IntRect rect, Renderer.ArgsBoolOperation operation) {
		drawRectFScaled(item, RectangleF.fromIntRect(rect), operation);
	}

	@Override
	public void drawRectFScaled(SourceRenderer item, RectangleF rect, Renderer.ArgsBoolOperation operation) {
		float curWidth = item.getWidth() * (getPageWidth() / item.getPageWidth());
		float curHeight = item.getHeight() * (getPageHeight() / item.getPageHeight());
		AffineTransform transform = AffineTransform.getScaleInstance(curWidth / item.getWidth(), curHeight / item.getHeight());
		RectangleF rectangle = new RectangleF(0f, 0f, curWidth, curHeight);
		Matrix matrix = new Matrix(rectangle, new PointF[] { new PointF(rect.getLeft(), rect.getTop()), new PointF(rect.getRight(), rect.getTop()), new PointF(rect.getLeft(), rect.getBottom()) });
		transform.preConcatenate(matrix.getTransform());
		drawChildren(item, operation, transform);
	}

	@Override
	public void drawIntPointWarped(SourceRenderer item, IntPoint point, IntRect size, int specified, Renderer.ArgsBoolOperation operation) {
		drawPointWarped(item, PointF.fromIntPoint(point), RectangleF.fromIntRect(size), specified, operation);
	}

	@Override
	public void drawPointWarped(SourceRenderer item, PointF point, RectangleF size, int specified, Renderer.ArgsBoolOperation operation) {
		RectangleF rectangle = new RectangleF(FontMath.scaleValue(specified, 2, size.getX()), FontMath.scaleValue(specified, 2, size.getY()), FontMath.scaleValue(specified, 2, size.getWidth()),
				FontMath.scaleValue(specified, 2, size.getHeight()));
		AffineTransform transform = new AffineTransform();
		// A specified value of 2 skips the page-size scaling and uses the identity.
		if (specified != 2) {
			float curWidth = item.getWidth() * (getPageWidth() / item.getPageWidth());
			float curHeight = item.getHeight() * (getPageHeight() / item.getPageHeight());
			transform = AffineTransform.getScaleInstance(curWidth / item.getWidth(), curHeight / item.getHeight());
		}
		Matrix matrix = new Matrix(rectangle, new PointF[] { point, new PointF(point.getX() + rectangle.getWidth(), point.getY()), new PointF(point.getX(), point.getY() + rectangle.getHeight()) });
		AffineTransform atMatrix = matrix.getTransform();
		Region original = getRegion();
		// The region is narrowed to the target rectangle for the children and restored afterwards.
		assignRect(new RectangleF(point, rectangle.getSize()));
		transform.preConcatenate(atMatrix);
		drawChildren(item, operation, transform);
		assignRegion(original);
	}

	@Override
	public void drawIntPointsWarped(SourceRenderer item, IntPoint[] points, IntRect size, int specified, Renderer.ArgsBoolOperation operation) {
		drawPointsWarped(item, PointF.fromIntPoints(points), RectangleF.fromIntRect(size), specified, operation);
	}

	@Override
	public void drawPointsWarped(SourceRenderer item, PointF[] points, RectangleF size, int specified, Renderer.ArgsBoolOperation operation) {
		int multiplier = 2;
		RectangleF rect = new RectangleF(FontMath.scaleValue(specified, multiplier, size.getX()), FontMath.scaleValue(specified, multiplier, size.getY()), FontMath.scaleValue(specified, multiplier, size.getWidth()),
				FontMath.scaleValue(specified, multiplier, size.getHeight()));
		Matrix matrix = new Matrix(rect, points);
		float wScale = item.getPageWidth() / getPageWidth();
		float hScale = item.getPageHeight() / getPageHeight();
		AffineTransform transform = new AffineTransform();
		if (specified != 2) {
			float curWidth = item.getWidth() * (getPageWidth() / item.getPageWidth());
			float curHeight = item.getHeight() * (getPageHeight() / item.getPageHeight());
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
	public void drawRectBetween(SourceRenderer item, IntRect from, IntRect to, int specified, Renderer.ArgsBoolOperation operation) {
		drawRectFBetween(item, RectangleF.fromIntRect(from), RectangleF.fromIntRect(to), specified, operation);
	}

	@Override
	public void drawRectFBetween(SourceRenderer item, RectangleF from, RectangleF to, int specified, Renderer.ArgsBoolOperation operation) {
		RectangleF rect = new RectangleF(FontMath.scaleValue(specified, 2, to.getX()), FontMath.scaleValue(specified, 2, to.getY()), FontMath.scaleValue(specified, 2, to.getWidth()),
				FontMath.scaleValue(specified, 2, to.getHeight()));
		AffineTransform transform = new AffineTransform();
		if (specified != 2) {
			float curWidth = item.getWidth() * (getPageWidth() / item.getPageWidth());
			float curHeight = item.getHeight() * (getPageHeight() / item.getPageHeight());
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
	
	class TextRun
	{
		float x = 0f;
		float y = 0f;
		float width = 0f;
		float height = 0f;
		String text = "";
		int position = 0;
		boolean tabbed = false;
		boolean positioned = false;
		
		/**
		 * This marks the run as positioned, so an explicit position can be told apart from the
		 * default 0,0.
		 */
		public void setPosition(float x,float y)
		{
			this.x = x;
			this.y = y;
			positioned = true;
		}
		
		@Override
		public String toString()
		{
			return "("+x+", "+y+", "+width+", "+height+"), pos="+position+", text=["+text+"], tabbed="+tabbed;
		}
	}
	
	class Line
	{
		List<TextRun> runs = new ArrayList<TextRun>();
		List<Float> tabWidths = new ArrayList<Float>();
		TextRun currentRun = null;
		float width = 0f;
		@Override
		public String toString()
		{
			// Only the width and the tab widths are listed, not the runs.
			String ret = "line: width="+width+" tabs widthes: ";
			for (int i = 0; i < tabWidths.size(); i++)
			{
				ret += i + "-" + tabWidths.get(i) + " ";
			}
			return ret;
		}
	}		

}
