package com.aspose.note.internal.font3;
import com.aspose.note.internal.geometry3.Matrix;
import com.aspose.note.internal.geometry3.PathShape;
import com.aspose.note.internal.units.FontMath;
import com.aspose.note.internal.Holder;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import java.awt.Shape;
import java.awt.font.LineMetrics;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

class GraphicsContext extends Renderer
{
	private int quality = 4;
	Matrix transform;
	private int alignment3;
	private GraphicsState state;
	// Limit that stands for an unbounded layout dimension.
	static int maxDimension = 999999;

	class Line {
		List<TextRun> runs = new ArrayList<TextRun>();
		List <Float> tabWidths = new ArrayList <Float>();
		TextRun currentRun = null;
		float width = 0;

		@Override
		public String toString()
		{
			String ret = "line: width=" + width + " tabs widthes: ";
			for (int i = 0; i < tabWidths.size(); i++) {
				ret += i + "-" + tabWidths.get(i) + " ";
			}
			return ret;
		}
	}
	class TextRun {
		float x = 0; float y = 0; float width = 0; float height = 0;
		String text = "";
		int position = 0; boolean tabbed = false;
		boolean positioned = false;

		public void setPosition(float x, float y) {
			this.x = x;
			this.y = y;
			this.positioned = true;
		}

		@Override
		public String toString()
		{
			return "(" + x + ", " + y + ", " + width + ", " + height + "), pos=" + position + ", text=["
				+ text + "], tabbed=" + tabbed;
		}
	}
	private static final class GraphicsState
	{
		Region source, target;

		Matrix matrix;

		int index;

		float scale;

		public GraphicsState(Renderer render)
		{
			this(new Region(), new Region(), render);
		}

		public GraphicsState(Region source, Region target, Renderer render)
		{
			this(new Region(), new Region(), render.getTransform(), render.getResolution(), render.getPageScale());
		}

		public GraphicsState(Region source, Region target, Matrix matrix, int index, float scale)
		{
			this.source = source;
			this.target = target;
			this.update(matrix, index, scale);
		}

		public void update(Matrix matrix, int index, float scale)
		{
			this.matrix = matrix;
			this.index = index;
			this.scale = scale;
		}

		public Region getTarget()
		{
			return this.target;
		}

		public AffineTransform createTransform()
		{
			return FontMath.toTransform(this.matrix.getTransform(), this.index, this.scale);
		}

		public Matrix getMatrix()
		{
			return this.matrix;
		}

		public int getIndex()
		{
			return index;
		}

		public float getScale()
		{
			return scale;
		}

		public Region getSource()
		{
			return this.source;
		}

		public GraphicsState copy()
		{
			return new GraphicsState(this.source.copy(), target.copy(), this.matrix.copy(), index, scale);
		}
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
		getGraphics2().clip(state.getTarget());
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
	public void clipToRect(RectangleF rect)
	{
		clipToArea(new Area(rect.toShape()));
	}

	@Override
	public void clipToShape(IntRect rect)
	{
		clipToArea(new Area(rect.toShape()));
	}

	@Override
	public boolean containsPoint(IntPoint point)
	{
		return containsPoint(point.getX(), point.getY());
	}

	@Override
	public boolean intersectsRect(RectangleF rect)
	{
		return intersectsRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	@Override
	public boolean containsPoint(PointF point)
	{
		return containsPoint(point.getX(), point.getY());
	}

	@Override
	public boolean intersectsIntRect(IntRect rect)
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

		Shape clip = getGraphics2().getClip();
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

		return getGraphics2().hitClip((int) (rect.getX() + 0.5), (int) (rect.getY() + 0.5),
				(int) (rect.getWidth() + 0.5), (int) (rect.getHeight() + 0.5))
				&& state.getTarget().getArea().intersects(rect);
	}

	@Override
	public boolean intersectsRect(int x, int y, int width, int height)
	{
		return intersectsRect((float)x, (float)y, (float)width, (float)height);
	}
	private Region buildRangeRegions(List<Line> lineRegions, int start, int end, NoteFont font,
			TextFormat stringFormat, RectangleF layoutRect)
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
		Size sz1 = measureText(firstLine.text.substring(0, start - firstLine.position), font, stringFormat);
		Size sz2 = measureText(lastLine.text.substring(0, end - counter), font, stringFormat);

		float w1 = sz1.getWidth();
		float w2 = sz2.getWidth();
		float h1 = sz1.getHeight();
		float h2 = sz2.getHeight();
		int thickness = (int) lastLine.height;
		if (!firstLine.positioned && !lastLine.positioned)
		{
			return new Region(stringPart1);
		}
		List<RectangleF> stringRects = new ArrayList<RectangleF>();
		
		if (stringFormat.isVertical())
		{
			int leftx = (int) (rotatedY1 + h1);
			int left = Math.min(leftx, (int) rotatedY2);
			if (lastRow == firstRow)
			{
				int firstx = (int) Math.min(rotatedX1, rotatedX2);
				stringRects.add(new RectangleF(firstx, left, thickness, (int) (rotatedY2 + h2 - left)));
			}
			else
			{
				int width = (int) (yStart1 + width1 - leftx);
				float initialX2 = xStart1;
				if (firstLine.positioned)
				{
					stringRects.add(new RectangleF(leftx, initialX2, thickness, width));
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
					stringRects.add(new RectangleF(xStart2 + thickness, rectMinY, (lastRow - firstRow - 1) * thickness,
							rectMaxY - rectMinY));
				}
				int height = (int) ((lineRegions.get(firstRow).runs.isEmpty() ? 0 : yStart1) + width1 - left);
				if (lastLine.positioned)
				{
					stringRects.add(new RectangleF(rotatedX2, yStart2, thickness, h2));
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
				stringRects.add(new RectangleF(left, firsty, (int) (rotatedX2 + w2 - left), thickness));
			}
			else
			{
				int width = (int)(xStart1 + width1 - leftx);
				float initialY2 = yStart1;
				if (firstLine.positioned)
				{
					stringRects.add(new RectangleF(leftx, initialY2, width, thickness));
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
					stringRects.add(new RectangleF(rectMinX, initialY2 + thickness, rectMaxX - rectMinX,
							(lastRow - firstRow - 1) * thickness));
				}
				int height = (int) ((lineRegions.get(firstRow).runs.isEmpty() ? 0 : xStart1) + width1 - left);
				if (lastLine.positioned)
				{
					stringRects.add(new RectangleF(xStart2, initialY2 + (lastRow - firstRow) * thickness, w2,
							thickness));
				}
			}
		}
		
		// Debug switch: outlines the range rectangles when enabled.
		boolean showBorders = false;
		if (showBorders)
		{
			for (RectangleF rect : stringRects)
			{
				if (!rect.isEmpty())
				{
					stringPart1.addRectangle(rect);
				}
			}
			drawShape(new Pen(Color2.fromArgb(-11513776)), stringPart1);
			stringPart1 = new PathShape();
		}
		for (RectangleF rect : stringRects)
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
			drawRectangle(new Pen(Color2.firstMarkerColor()), rotatedX1, rotatedY1, firstLine.width, firstLine.height);
			drawRectangle(new Pen(Color2.lastMarkerColor()), rotatedX2, rotatedY2, lastLine.width, lastLine.height);
		}
		return new Region(stringPart1);
	}

	@Override
	public Region[] getCharacterRegions(String text, NoteFont font, RectangleF layoutRect, TextFormat stringFormat)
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
				getGraphics2().getFontRenderContext(), stringFormat, layoutRect.getWidth(), layoutRect.getHeight());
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
					texts[i].appendRectangle((int) (rotatedX + layoutRect.getX()), (int) (y + layoutRect.getY()), (float) Math.ceil(height),
							(float) Math.ceil(width));
				}
				else
				{
					texts[i].appendRectangle((int) (rotatedX + layoutRect.getX()), (int) (y + layoutRect.getY()), (float) Math.ceil(width),
							(float) Math.ceil(height));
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
	public Size measureText(String text, NoteFont font)
	{
		return measureTextWithLimits(text, font, (TextFormat) null, Float.POSITIVE_INFINITY,
				Float.POSITIVE_INFINITY, (int[]) null);
	}

	@Override
	public Size measureTextInBounds(String text, NoteFont font, Size size)
	{
		return measureTextInBoundsWithFormat(text, font, size.copy(), null);
	}

	@Override
	public Size measureTextWithWidth(String text, NoteFont font, int width)
	{
		return measureTextWithWidthAndFormat(text, font, width, null);
	}

	@Override
	public Size measureTextInBoundsWithFormat(String text, NoteFont font, Size size, TextFormat stringFormat)
	{
		return measureTextWithLimits(text, font, stringFormat, size.getWidth(), size.getHeight(), null);
	}

	@Override
	public Size measureTextWithWidthAndFormat(String text, NoteFont font, int width, TextFormat stringFormat)
	{
		return measureTextWithLimits(text, font, stringFormat, width, maxDimension, null);
	}

	@Override
	public Size measureTextWithFormat(String text, NoteFont font, PointF origin, TextFormat stringFormat)
	{
		return measureTextWithLimits(text, font, stringFormat, Float.POSITIVE_INFINITY,
				Float.POSITIVE_INFINITY, null);
	}

	@Override
	public Size measureTextForDisplay(String text, NoteFont font, int linum, TextFormat format)
	{
		return measureTextCore(text, font, format, linum, maxDimension, null, false, true, true);
	}

	private static String trimTrailingWhitespace(String text)
	{
		if (text != null && text.length() != 0)
		{
			int trms = text.length();
			int i = trms;
			while (i-- > 0)
			{
				if (text.charAt(i) != ' ' && text.charAt(i) != '\u0009' && text.charAt(i) != '\r' && text.charAt(i) != '\n')
				{
					break;
				}
				trms = i;
			}

			return text.substring(0, trms);
		}
		else
		{
			return text;
		}
	}

	private Size measureTextWithLimits(String text, NoteFont font, TextFormat strigFormat, float maxWidth,
			float maxHeight, int[] codePointsFitted)
	{
		return measureTextCore(text, font, strigFormat, maxWidth, maxHeight, codePointsFitted, false, false, true);
	}

	private Size measureTextCore(String text, NoteFont font, TextFormat strigFormat, float maxWidth, float maxHeight,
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
				return Size.EMPTY.copy();
			}

			if (font != null && !forDisplay)
			{
				font = releaseNode(FontSubstitution.resolve(font, text));
				text = stripCombiningDoubles(stripNulls(text));
				text = mapSymbolFont(font.getName(), text);
				text = adjustItalic(font.getName(), text);
				
				Holder<Size> sizeHolder = new Holder<Size>(null);
				if (callerToCheck && drawScriptGlyph(text, font, strigFormat, maxWidth, maxHeight, codePointsFitted,
						nested, forDisplay, callerToCheck, sizeHolder))
				{
					return sizeHolder.value;
				}
			}
			if (!nested && strigFormat != null && strigFormat.isTypographic() && font.getStyle() == 2)
			{
				NoteFont regular = new NoteFont(font, 0);
				String rtext = strigFormat.measuresTrailingSpaces() ? text : trimTrailingWhitespace(text);
				Size dim1 = measureTextCore(rtext, font, strigFormat, maxWidth, maxHeight, codePointsFitted, true, forDisplay, true);
				Size dim2 = measureTextCore(rtext, regular, strigFormat, maxWidth, maxHeight, codePointsFitted, true, forDisplay, true);
				if (!strigFormat.isVertical())
				{
					if (dim2.getWidth() > dim1.getWidth() + 1)
					{
						dim1.setWidth(dim1.getWidth() - font.getSize() / 4.0f);
						return dim1;
					}
					return dim2;
				}

				if (dim2.getHeight() > dim1.getHeight() + 1)
				{
					dim1.setHeight(dim1.getHeight() - ((float) (font.getAwtFont().getSize()) / 4));
					return dim1;
				}
				return dim2;
			}

			if (text == null || text.isEmpty())
			{
				return Size.EMPTY.copy();
			}

			if (this.hasTabs(text, strigFormat))
			{
				List<Line> tabLines = new ArrayList<Line>();
				RectangleF lineRect = new RectangleF(0.0f, 0.0f, maxWidth, maxHeight);
				int offset = 0;
				while (offset >= 0)
				{
					offset = appendToken(text, tabLines, offset, font, lineRect, strigFormat);
				}
				RectangleF rect = computeBounds(tabLines, maxWidth, maxHeight);
				if (strigFormat.isVertical())
				{
					return new Size(rect.getHeight(), rect.getWidth());
				}
				else
				{
					return new Size(rect.getWidth(), rect.getHeight());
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
			Size scale = new Size(1.0f, 1.0f);
			if (!forDisplay && font != null && font.getUnit() != getResolution())
			{
				scale = new Size((maxWidth >= maxDimension ? 1.0f
						: 1.0f / FontMath.convertUnits(1.0f, FontMath.horizontalUnit(), getPageWidth())), (maxHeight >= maxDimension ? 1.0f
								: 1.0f / FontMath.convertUnits(1.0f, FontMath.verticalUnit(), getPageHeight())));
			}
			com.aspose.note.internal.fonts.TextLayouter layouter = new com.aspose.note.internal.fonts.TextLayouter(this, text, font, this
					.getGraphics2().getFontRenderContext(), strigFormat, maxWidth * scale.getWidth(), maxHeight * scale.getHeight(),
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
				float gap = com.aspose.note.internal.fonts.TextLayouter.computeGap(strigFormat, this.getGraphics2()
						.getFontRenderContext(), font, width);
				nwidth -= gap;
				float charSpacing = 0;
				if (this.getTextAntialias() == 3)
				{
					charSpacing = com.aspose.note.internal.fonts.TextLayouter.computeCharSpacing(strigFormat, lastChar, this.getGraphics2()
							.getFontRenderContext(), font, nwidth);
					nwidth += charSpacing;
				}
				else
				{
					if (!forDisplay && maxWidth >= maxDimension && !font.isBold() && font.getStyle() != 2 && !nested)
					{
						float defaultGap = (float) NoteFont.fontOf(font).getMaxCharBounds(this.getGraphics2()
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
						: new TextFormat(), this.getGraphics2().getFontRenderContext(), font, width);
				nwidth = width - gap;
				float charSpacing = com.aspose.note.internal.fonts.TextLayouter.computeCharSpacing(
						strigFormat != null ? strigFormat : new TextFormat(), lastChar, this.getGraphics2()
								.getFontRenderContext(), font, nwidth);
				nwidth += charSpacing;
			}
			else
			{
				float gap = com.aspose.note.internal.fonts.TextLayouter.computeGap(strigFormat != null ? strigFormat
						: new TextFormat(), this.getGraphics2().getFontRenderContext(), font, width);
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
			if (font.getAwtFont().deriveFont(0).getItalicAngle() != 0)
			{
				double mod = (double) (font.getAwtFont().getSize2D()) * Math.tan((double) (font.getAwtFont().getItalicAngle()));
				nwidth = (nwidth - (float)mod);
				if (font.isItalic())
				{
					width = unchangedWidth;
					Rectangle2D realSize = font.getAwtFont().deriveFont(0).getStringBounds(text,
							this.getGraphics2().getFontRenderContext());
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
				Size size = new Size(0.0f, 0.0f);
				LineMetrics lm = font.getAwtFont().getLineMetrics(text, this.getGraphics2().getFontRenderContext());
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
					return new Size(maxWidth, size.getHeight());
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
				Size result = FontMath.convertSize(new Size(adjustForResolution(nwidth, font), adjustForResolution(mw, font)),
						FontMath.horizontalUnit(), FontMath.verticalUnit(), getPageWidth(), getPageHeight());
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
			return new Size(nwidth, mw);
		}
		finally
		{
			this.setTextAntialias(savedAntialiasMode);
		}
	}
}
