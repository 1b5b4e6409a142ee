package com.aspose.note.internal.render;

import com.aspose.note.internal.action.PdfAction;
import com.aspose.note.internal.content.Border;
import com.aspose.note.internal.content.Figure;
import com.aspose.note.internal.content.Form;
import com.aspose.note.internal.content.NodeVisitor;
import com.aspose.note.internal.content.ObjectRef;
import com.aspose.note.internal.content.Paragraph;
import com.aspose.note.internal.content.Picture;
import com.aspose.note.internal.content.Placeable;
import com.aspose.note.internal.content.Rect;
import com.aspose.note.internal.content.Segment;
import com.aspose.note.internal.content.Shape;
import com.aspose.note.internal.content.TextItem;
import com.aspose.note.internal.contentstream.ContentOperatorWriter;
import com.aspose.note.internal.contentstream.GraphicsStateWriter;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.drawing2.Brush;
import com.aspose.note.internal.drawing2.FormatAction;
import com.aspose.note.internal.drawing2.SolidBrush;
import com.aspose.note.internal.pdffont.PdfFont;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.pdf.ContentStreamWriter;
import com.aspose.note.internal.pdf.Destination;
import com.aspose.note.internal.pdf.DocumentContext;
import com.aspose.note.internal.pdf.LinkAnnotation;
import com.aspose.note.internal.pdf.PageWriter;
import com.aspose.note.internal.pdf.PdfPrimitiveWriter;


/**
 * Draws the laid-out content items of one page (text items, paths, pictures, links and
 * destinations) into the page's PDF content stream. ContentFilter calls it in document order.
 * The page's coordinate system has its origin at the top left and y pointing down.
 */
public class PdfDevice
{
	private final PageWriter page;
	private final DocumentContext context;
	private final ContentStreamWriter content;
	private final GraphicsStateWriter state;
	private final PathOutput path;

	public PdfDevice(PageWriter page)
	{
		this.page = page;
		this.context = page.getContext();
		this.content = page.getContent();
		this.state = context.getCache();
		this.path = new PathOutput(content);
	}

	public PageWriter getPage()
	{
		return page;
	}

	// Paragraphs.

	public void beginParagraph(Paragraph paragraph)
	{
		beginElement(paragraph);
	}

	public void endParagraph(Paragraph paragraph)
	{
		endElement(paragraph);
	}

	// Text.

	public void drawText(TextItem item)
	{
		// Empty text and font sizes below 0.1 draw nothing; beginElement is not reached, so no
		// state is left to restore.
		if (item.getText() == null || item.getText().length() == 0 || item.getFont().getSize() < 0.1f)
		{
			return;
		}

		beginElement(item);
		PdfFont font = context.getPageResources().getOrCreateFont(item.getFont(), false, context.getOptions().getResolution());
		Color2 fill = colorOf(item.getFillBrush());
		FormatAction outline = item.getOutline();
		Color2 stroke = outline != null ? colorOf(outline.getBrush()) : null;

		// The page space is flipped (y down), so the text matrix flips it back for upright glyphs;
		// its origin is the baseline start of the item.
		content.writeWithSpace("BT");
		state.setFont(font, item.getFont().getSize(), content);
		// Render mode 2 fills and strokes, 1 only strokes, 0 only fills.
		int renderMode;
		if (stroke != null && fill != null)
		{
			renderMode = 2;
		}
		else if (stroke != null)
		{
			renderMode = 1;
		}
		else
		{
			renderMode = 0;
		}
		state.setRenderMode(renderMode, content);
		// The fill colour defaults to black; under mode 1 it is set but not used.
		state.setColor(fill != null ? fill : Color2.fromArgb(255, 0, 0, 0), false, content);
		if (stroke != null)
		{
			state.setColor(stroke, true, content);
			state.setLineWidth(outline.getWidth(), content);
		}
		PointF position = item.getPosition();
		// Position (100, 200) gives 1 0 0 -1 100 200 Tm: the glyphs stand upright with their
		// baseline starting at that point.
		content.writeMatrixEntry(new Matrix(1f, 0f, 0f, -1f, position.getX(), position.getY()), "Tm");
		content.writeText("(");
		font.encodeTo(item.getText(), content.getWriter());
		content.writeWithSpace(")");
		content.writeWithSpace("Tj");
		content.writeWithSpace("ET");

		// Added before endElement restores the state, so the link area goes through the item's
		// transform.
		addLink(item.getBorder());
		endElement(item);
	}

	// Paths: a span is one path of segments; each segment is made of shapes (polylines) and forms
	// (cubic Bezier curves).

	public void beginSpan(ObjectRef span)
	{
		beginElement(span);
		Color2 fill = colorOf(span.getBrush());
		if (fill != null)
		{
			state.setColor(fill, false, content);
		}
		FormatAction pen = span.getPen();
		if (pen != null)
		{
			Color2 stroke = colorOf(pen.getBrush());
			if (stroke != null)
			{
				state.setColor(stroke, true, content);
			}
			writeLineStyle(pen);
		}
		// Colours and line style come before the path, since PDF allows no state operators inside
		// path construction.
		path.begin();
	}

	public void endSpan(ObjectRef span)
	{
		// Recomputed from the span; it must agree with what beginSpan set.
		boolean fill = colorOf(span.getBrush()) != null;
		boolean stroke = span.getPen() != null && colorOf(span.getPen().getBrush()) != null;
		// An empty path gets no painting operator.
		if (path.isEmpty())
		{
			// nothing was drawn
		}
		else if (fill && stroke)
		{
			// Fill mode 0 paints even-odd (B*, f*); any other value paints by nonzero winding.
			content.writeWithSpace(span.getFillMode() == 0 ? "B*" : "B");
		}
		else if (fill)
		{
			content.writeWithSpace(span.getFillMode() == 0 ? "f*" : "f");
		}
		else if (stroke)
		{
			content.writeWithSpace("S");
		}
		else
		{
			// n ends the path without painting it.
			content.writeWithSpace("n");
		}
		// Added before endElement, so the link area goes through the span's transform.
		addLink(span.getHyperlink());
		endElement(span);
	}

	public void beginSegment(Segment segment)
	{
		path.visitSegmentStart(segment);
	}

	public void endSegment(Segment segment)
	{
		path.visitSegmentEnd(segment);
	}

	public void drawShape(Shape shape)
	{
		path.visitShape(shape);
	}

	public void drawForm(Form form)
	{
		path.visitForm(form);
	}

	// Pictures.

	public void drawPicture(Picture picture)
	{
		// The picture is drawn upside down into its bounds, which the flipped page turns upright.
		new ContentOperatorWriter(context, context.getPageResources(), content)
			.drawImage(picture.getData(), null, picture.getBounds().copy(), null, true);
		// The link area goes through the current transform; a picture adds none of its own.
		addLink(picture.getHyperlink());
	}

	// Destinations: a figure is a named destination (and an outline entry), a rect
	// an outline entry of the given level.

	public void drawFigure(Figure figure)
	{
		Destination destination = page.createDestination(figure.getOrigin().copy());
		context.getResources().putNamed(figure.getName(), destination);
		int level = context.getOptions().getDestinationOutlineLevel();
		// At level 0 or below the figure gets only its named destination, with no outline entry.
		if (level > 0)
		{
			context.getOutlines().addEntry(figure.getName(), level, destination);
		}
	}

	public void drawRect(Rect rect)
	{
		Destination destination = page.createDestination(rect.getOrigin().copy());
		// The destination is made either way; only levels below the limit get an outline entry.
		if (rect.getLevel() < context.getOptions().getOutlineLevels())
		{
			context.getOutlines().addEntry(rect.getTitle(), rect.getLevel(), destination);
		}
	}

	// Auxiliary.

	/**
	 * Saves the state and applies the element's transform and clip; endElement restores. Only
	 * elements with a transform or clip change the state, so the two calls must see the same
	 * element.
	 */
	private void beginElement(Placeable element)
	{
		// Plain elements skip the save and restore pair entirely.
		if (!changesState(element))
		{
			return;
		}
		state.save(content);
		if (element.getTransform() != null && !element.getTransform().isIdentity())
		{
			state.concatenateMatrix(element.getTransform(), content);
		}
		if (element.getClip() != null)
		{
			// A separate output, so the clip path does not mark the span's path as drawn.
			PathOutput clip = new PathOutput(content);
			clip.begin();
			element.getClip().accept(clip);
			// W n only follows a path that was actually written; an empty clip leaves drawing
			// unclipped.
			if (!clip.isEmpty())
			{
				content.writeWithSpace("W n");
			}
		}
	}

	private void endElement(Placeable element)
	{
		if (changesState(element))
		{
			state.restore(content);
		}
	}

	private static boolean changesState(Placeable element)
	{
		// && binds tighter than ||: a non-identity transform, or any clip.
		return element.getTransform() != null && !element.getTransform().isIdentity() || element.getClip() != null;
	}

	/**
	 * A link over the border's area (mapped to page space through the current transform).
	 */
	private void addLink(Border link)
	{
		// A border that yields no action adds nothing.
		PdfAction action = link == null ? null : PdfAction.fromLink(link);
		if (action == null)
		{
			return;
		}
		RectF area = state.transformRectangle(link.getBounds());
		page.addLinkAnnotation(new LinkAnnotation(context, area, action));
	}

	/**
	 * The colour of a solid brush, or null when there is nothing to paint (no brush or a fully
	 * transparent one). Other brushes paint with black.
	 */
	private static Color2 colorOf(Brush brush)
	{
		if (brush == null)
		{
			return null;
		}
		if (brush instanceof SolidBrush)
		{
			Color2 color = ((SolidBrush)brush).getColor();
			return color == null || color.getAlpha() == 0 ? null : color;
		}
		// Other brushes never give null, so they always paint.
		return Color2.fromArgb(255, 0, 0, 0);
	}

	/**
	 * Width, caps, join, miter limit and dashes of a pen. Cap 1 (round) is PDF cap 1, cap 2
	 * (square) PDF cap 2; joins: 0 miter, 1 bevel, 2 round map to PDF 0, 2, 1.
	 */
	private void writeLineStyle(FormatAction pen)
	{
		state.setLineWidth(pen.getWidth(), content);
		// Only the start cap sets the PDF cap; values other than 1 and 2 give 0.
		int cap = pen.getStartCap() == 2 ? 1 : pen.getStartCap() == 1 ? 2 : 0;
		state.setLineCap(cap, content);
		int join = pen.getLineJoin() == 1 ? 2 : pen.getLineJoin() == 2 ? 1 : 0;
		state.setLineJoin(join, content);
		// A limit of 0 or less writes nothing and keeps the current miter limit.
		if (pen.getMiterLimit() > 0)
		{
			state.setMiterLimit(pen.getMiterLimit(), content);
		}
		float[] dashes = pen.getDashPattern();
		if (pen.getDashStyle() != 0 && dashes != null && dashes.length > 0)
		{
			float[] scaled = new float[dashes.length];
			for (int i = 0; i < dashes.length; i++)
			{
				// Dash lengths scale with the pen width: pattern [3, 1] at width 2 gives [6, 2].
				// The offset below is written unscaled.
				scaled[i] = dashes[i] * pen.getWidth();
			}
			content.writeFloatArray(scaled);
			content.writeText(" ");
			content.writeWithSpace(PdfPrimitiveWriter.formatNumber(pen.getDashOffset()) + " d");
		}
	}

	/**
	 * Writes the path operators of segments, shapes and forms ("m", "l", "c", "h"). Visiting an
	 * ObjectRef with it writes the ObjectRef's whole path (used for clips).
	 */
	private static final class PathOutput extends NodeVisitor
	{
		private final ContentStreamWriter content;
		private boolean pendingMove;
		private boolean drawn;
		private boolean segmentDrawn;

		PathOutput(ContentStreamWriter content)
		{
			this.content = content;
		}

		void begin()
		{
			// The first point after begin moves instead of drawing a line.
			pendingMove = true;
			drawn = false;
		}

		boolean isEmpty()
		{
			return !drawn;
		}

		@Override
		public void visitSegmentStart(Segment segment)
		{
			pendingMove = true;
			segmentDrawn = false;
		}

		@Override
		public void visitSegmentEnd(Segment segment)
		{
			// h closes only segments that drew at least one point.
			if (segmentDrawn && segment.isClosed())
			{
				content.writeWithSpace("h");
			}
		}

		@Override
		public void visitShape(Shape shape)
		{
			for (PointF point : shape.getPoints())
			{
				point(point);
			}
		}

		@Override
		public void visitForm(Form form)
		{
			// The start point goes through point, so a curve that opens a segment moves there, and
			// one that follows a point draws a line to it.
			point(form.getCurve().getStartPoint());
			content.writePoint(form.getCurve().getControlPoint1().copy());
			content.writeText(" ");
			content.writePoint(form.getCurve().getControlPoint2().copy());
			content.writeText(" ");
			content.writePoint(form.getCurve().getEndPoint().copy());
			content.writeText(" c ");
		}

		/**
		 * The first point of a segment moves there, later points draw a line to it.
		 */
		private void point(PointF point)
		{
			content.writePoint(point.copy());
			content.writeText(pendingMove ? " m " : " l ");
			pendingMove = false;
			drawn = true;
			segmentDrawn = true;
		}
	}
}
