/*
 * Walks a content tree as a visitor and passes page, paragraph, span, segment and drawing events
 * to the device of a RenderOutput. Spans are filtered: after a span is rejected, its segments,
 * shapes and forms are skipped until its matching end, and the accepting flag and rejectedDepth
 * carry that state between calls. Text whose fill or outline uses a non-solid brush, or that has
 * shading, is rendered into an ObjectRef and sent back through this visitor, then drawn again as a
 * copy with a black solid brush. Other text is drawn with its position folded into its transform.
 * In PDF/A mode, spans and pictures are adapted before they are drawn.
 */
package com.aspose.note.internal.render;

import com.aspose.note.internal.caching.ImageCache;
import com.aspose.note.internal.content.Border;
import com.aspose.note.internal.content.Figure;
import com.aspose.note.internal.content.Form;
import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.content.Link;
import com.aspose.note.internal.content.NodeVisitor;
import com.aspose.note.internal.content.ObjectRef;
import com.aspose.note.internal.content.Page;
import com.aspose.note.internal.content.Paragraph;
import com.aspose.note.internal.content.Path;
import com.aspose.note.internal.content.Picture;
import com.aspose.note.internal.content.Rect;
import com.aspose.note.internal.content.RenderInterruptedException;
import com.aspose.note.internal.content.Segment;
import com.aspose.note.internal.content.Shape;
import com.aspose.note.internal.content.TextBlock;
import com.aspose.note.internal.content.TextItem;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing2.FormatAction;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.drawing2.SolidBrush;
import com.aspose.note.internal.drawing.TransformableBrush;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.font3.Bitmap;
import com.aspose.note.internal.font3.ImageBase;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.pdf.PdfOptions;

public class ContentFilter extends NodeVisitor
{
	/**
	 * Page number passed to beginPage. It is incremented before use, so the first page gets 1, and
	 * numbering continues across process calls on the same filter.
	 */
	private int counter = 0;
	private final RenderOutput output;
	/**
	 * One cache is handed to the prepare call of every picture for the lifetime of this filter.
	 */
	private final ImageCache cache = new ImageCache();

	/**
	 * Whether an object should be drawn.
	 */
	private boolean accepting = true;

	/**
	 * Number of spans opened inside a rejected span and not yet closed.
	 */
	private int rejectedDepth = 0;

	public ContentFilter(ByteStream stream)
	{
		// Uses default PdfOptions.
		this(stream, new PdfOptions());
	}

	public ContentFilter(ByteStream stream, PdfOptions settings)
	{
		this(new RenderOutput(stream, settings));
	}

	public ContentFilter(RenderOutput output)
	{
		this.output = output;
	}

	/**
	 * A RenderInterruptedException stops the walk of this item and is swallowed. Whatever was
	 * already sent to the device stays, and the caller gets no error.
	 */
	public void process(Item item)
	{
		try
		{
			item.accept(this);
		}
		catch (RenderInterruptedException e)
		{
			// ignore
		}
	}

	public void flush()
	{
		output.flush();
	}

	@Override
	public void visitPageStart(Page page)
	{
		this.output.beginPage(page.getBounds().getSize(), ++counter);
	}

	@Override
	public void visitPageEnd(Page page)
	{
		this.output.endPage();
	}

	@Override
	public void visitParagraphStart(Paragraph paragraph)
	{
		this.output.getDevice().beginParagraph(paragraph);
	}

	@Override
	public void visitParagraphEnd(Paragraph paragraph)
	{
		this.output.getDevice().endParagraph(paragraph);
	}

	@Override
	public void visitTextItem(TextItem textItem)
	{
		// Brush type 0 is the solid brush, since span formats cast it to SolidBrush. This branch
		// therefore takes text whose fill or outline uses any other brush kind, or text with
		// shading.
		if (textItem.getFillBrush() != null && textItem.getFillBrush().getType() != 0
			|| textItem.getOutline() != null && textItem.getOutline().getBrush() != null
			&& textItem.getOutline().getBrush().getType() != 0 || textItem.hasShading())
		{
			// A style flag is requested by the font but not provided by its typeface.
			boolean preferShading =
				(textItem.getFont().getStyle() & 2) == 2 && (textItem.getFont().getTypeface().getStyleFlags() & 2) != 2
					|| (textItem.getFont().getStyle() & 1) == 1 && (textItem.getFont().getTypeface().getStyleFlags() & 1) != 1;
			// Example: a font style of 3 over a typeface whose flags are 1 leaves bit 2
			// unprovided, so preferShading is true and render receives true.
			ObjectRef objectRef = textItem.render(preferShading);

			// The span is copied, so the transform changes below stay off the text item's own
			// span.
			objectRef.setSpan(textItem.getSpan() == null ? null : textItem.getSpan().copy());

			if (textItem.getTransform() != null && !textItem.getTransform().isIdentity())
			{
				objectRef.setTransform(textItem.getTransform());
				// With a span, the text transform is multiplied into the span transform (identity
				// if none). The product becomes the object's transform and the span transform is
				// cleared, so the transform is applied once rather than twice.
				if (objectRef.getSpan() != null)
				{
					objectRef.getSpan().setTransform(objectRef.getSpan().getTransform() != null ? objectRef.getSpan().getTransform() : new Matrix());
					objectRef.getSpan().getTransform().multiply(textItem.getTransform(), 1);
					objectRef.setTransform(objectRef.getSpan().getTransform());
					objectRef.getSpan().setTransform((Matrix)null);
				}

				// The brushes belong to the text item and are edited in place, so their transforms
				// follow the text transform. This runs again each time the item is visited.
				if (textItem.getFillBrush() instanceof TransformableBrush)
				{
					TransformableBrush eng = (TransformableBrush)textItem.getFillBrush();
					eng.setTransform(eng.getTransform() != null ? eng.getTransform() : new Matrix());
					eng.getTransform().multiply(textItem.getTransform(), 1);
				}

				if (textItem.getOutline() != null && textItem.getOutline().getBrush() instanceof TransformableBrush)
				{
					TransformableBrush eng = (TransformableBrush)textItem.getOutline().getBrush();
					eng.setTransform(eng.getTransform() != null ? eng.getTransform() : new Matrix());
					eng.getTransform().multiply(textItem.getTransform(), 1);
				}
			}

			objectRef.setHyperlink(textItem.getBorder());
			objectRef.setClip(textItem.getClip());

			// Sends the rendered object back through this visitor, so its visit methods, including
			// span filtering, handle it.
			objectRef.accept(this);
			// The text is then drawn a second time as a copy with a black solid brush. The copy
			// keeps the font, position, a span copy, the border and the clip.
			TextItem copy = new TextItem(textItem.getFont(), new SolidBrush(Color2.BLACK), null, textItem.getPosition(), textItem.getText(),
				textItem.getSize(), textItem.getWidth());
			copy.setStyle(textItem.getStyle());
			copy.setSpan(textItem.getSpan() == null ? null : textItem.getSpan().copy());
			copy.setBorder(textItem.getBorder());
			copy.setClip(textItem.getClip());
			// With no transform, the copy gets an identity matrix shifted by 0.1 on y. Otherwise
			// it gets a copy, so the two items do not share one matrix.
			copy.setTransform(textItem.getTransform() == null ? new Matrix(1f, 0, 0, 1f, 0, 0.1f) : textItem.getTransform().copy());

			this.output.getDevice().drawText(copy);
		}
		else
		{
			// Save the current state of text graphics.
			GraphicsStateSnapshot snapshot = new GraphicsStateSnapshot(textItem);

			// Reset the text graphics state. Transform is the same as the TextItem position:
			textItem.setTransform(textItem.getTransform() != null ? textItem.getTransform() : new Matrix());
			// Folding the position into the transform lets the text be drawn at the origin. The
			// span transform is shifted by the opposite amount to cancel it.
			textItem.getTransform().translate(textItem.getPosition().getX(), textItem.getPosition().getY(), 0);
			if (textItem.getSpan() != null)
			{
				textItem.getSpan().setTransform(textItem.getSpan().getTransform() != null ? textItem.getSpan().getTransform() : new Matrix());
				textItem.getSpan().getTransform().translate(-textItem.getPosition().getX(), -textItem.getPosition().getY(), 0);
			}

			if (textItem.getBorder() != null)
			{
				Border border = textItem.getBorder();
				// The border moves into the same origin-relative space. With position (10, 20), a
				// border at (15, 25) becomes (5, 5), and its size is unchanged.
				textItem.setBorder(border.moveTo(new RectF(
					border.getBounds().getX() - textItem.getPosition().getX(), border.getBounds().getY() - textItem.getPosition().getY(),
					border.getBounds().getWidth(), border.getBounds().getHeight())));
			}

			// Reset TextItem position.
			textItem.setPosition(PointF.EMPTY.copy());

			this.output.getDevice().drawText(textItem);

			// Restoring is needed because the item's transform, span transform, position and
			// border were all changed in place above.
			snapshot.restore();
		}
	}

	/**
	 * Keeps copies of a text item's transform, span transform and position, and its border
	 * reference, so restore can undo the edits made for drawing.
	 */
	private class GraphicsStateSnapshot
	{
		private TextItem textItem;
		private Matrix transform;
		private Matrix spanTransform;
		private PointF position;
		private Border border;

		/**
		 * Creates a snapshot of the TextItem.
		 */
		GraphicsStateSnapshot(TextItem textItem)
		{
			this.textItem = textItem;
			// A missing transform is recorded as null. Restore then puts null back instead of the
			// identity matrix created for drawing.
			if (textItem.getTransform() != null)
			{
				transform = this.textItem.getTransform().copy();
			}

			if (textItem.getSpan() != null && this.textItem.getSpan().getTransform() != null)
			{
				spanTransform = this.textItem.getSpan().getTransform().copy();
			}

			position = this.textItem.getPosition().copy();
			border = this.textItem.getBorder();
		}

		/**
		 * Restores the TextItem graphics state from snapshot.
		 */
		void restore()
		{
			textItem.setTransform(transform);
			if (textItem.getSpan() != null)
			{
				textItem.getSpan().setTransform(spanTransform);
			}
			textItem.setPosition(position);
			textItem.setBorder(border);
		}
	}

	@Override
	public void visitSpanStart(ObjectRef objectRef)
	{
		// Once a span has been rejected, later span starts are skipped until visitSpanEnd turns
		// accepting back on. Nested spans are counted, so only the rejected span's own end turns
		// drawing back on.
		if (!accepting)
		{
			rejectedDepth++;
			return;
		}

		// shouldDraw rejects spans only under PDF/A with filter value 1; in every other case spans
		// are accepted here.
		accepting = shouldDraw(objectRef);
		if (accepting)
		{
			if (this.output.getSettings().isPdfA())
			{
				// An accepted PDF/A span still loses a zero-width format, or one whose solid brush
				// has alpha 0, before StrictModeAdapter adjusts it and the device opens it.
				FormatAction fmt = objectRef.getFormat();
				if (fmt != null)
				{
					if (fmt.getWidth() == 0)
					{
						objectRef.setFormat((FormatAction)null);
					}

					switch (fmt.getBrush().getType())
					{
						case 0:
							if (((SolidBrush)fmt.getBrush()).getColor().getAlpha() == 0)
							{
								objectRef.setFormat((FormatAction)null);
							}
							break;
					}
				}

				new StrictModeAdapter().adaptSpan(objectRef);
			}

			this.output.getDevice().beginSpan(objectRef);
		}
	}

	@Override
	public void visitSpanEnd(ObjectRef objectRef)
	{
		// Ends of spans nested inside a rejected one only lower the count. At zero, endSpan runs
		// only if beginSpan ran, and accepting is turned back on. Example: rejecting A, then
		// starting B, gives depth 1. B's end returns it to 0 with accepting still false, and A's
		// end restores accepting.
		if (rejectedDepth > 0)
		{
			rejectedDepth--;
			return;
		}
		if (accepting)
		{
			this.output.getDevice().endSpan(objectRef);
		}
		accepting = true;
	}

	@Override
	public void visitSegmentStart(Segment segment)
	{
		// Besides span begin and end, only segments, shapes and forms are gated by accepting.
		// Text, pictures, figures, rects, paths, text blocks and links are drawn regardless.
		if (accepting)
		{
			this.output.getDevice().beginSegment(segment);
		}
	}

	@Override
	public void visitSegmentEnd(Segment segment)
	{
		if (accepting)
		{
			this.output.getDevice().endSegment(segment);
		}
	}

	@Override
	public void visitShape(Shape segment)
	{
		if (accepting)
		{
			this.output.getDevice().drawShape(segment);
		}
	}

	@Override
	public void visitForm(Form form)
	{
		if (accepting)
		{
			this.output.getDevice().drawForm(form);
		}
	}

	@Override
	public void visitPicture(Picture picture)
	{
		// The PDF/A adaptation runs only for images that decode to a supported pixel format with
		// nonzero size; other images go to prepare unchanged.
		if (this.output.getSettings().isPdfA() && hasRenderableContent(picture))
		{
			picture = new StrictModeAdapter().adaptPicture(picture);
		}

		// prepare can return null, and then nothing is drawn for this picture.
		picture = picture.prepare(this, cache, true, getOutput().getSettings().getOptions().getResolution());
		if (picture != null)
		{
			this.output.getDevice().drawPicture(picture);
		}
	}

	/**
	 * Determines if content filter can render the image.
	 */
	private static boolean hasRenderableContent(Picture image)
	{
		// The bitmap is always disposed, including on the early return for an unsupported format.
		// Constructing it decodes the image; data no codec reads is not renderable.
		Bitmap bitmap;
		try
		{
			bitmap = new Bitmap(image.getImageData());
		}
		catch (ArgumentException e)
		{
			return false;
		}
		try
		{
			// Only supported pixel formats can be decoded (a known raster format has a bit depth).
			if (ImageBase.getBitDepth(bitmap.getPixelFormat()) <= 0)
			{
				return false;
			}
			// An image whose width or height is 0 counts as not renderable.
			return bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
		}
		finally
		{
			if (bitmap != null)
			{
				bitmap.dispose();
			}
		}
	}

	@Override
	public void visitFigure(Figure figure)
	{
		this.output.getDevice().drawFigure(figure);
	}

	@Override
	public void visitRect(Rect rect)
	{
		this.output.getDevice().drawRect(rect);
	}

	@Override
	public void visitPath(Path item)
	{
		// Paths, text blocks and links go through the output's path renderer, which draws onto the
		// same device.
		this.output.getPathRenderer().renderPath(item, this.output.getDevice());
	}

	@Override
	public void visitTextBlock(TextBlock item)
	{
		this.output.getPathRenderer().renderTextBlock(item, this.output.getDevice());
	}

	@Override
	public void visitLink(Link link)
	{
		this.output.getPathRenderer().renderLink(link, this.output.getDevice());
	}

	/**
	 * Determines if the given <code>span</code> should be rendered.
	 */
	private boolean shouldDraw(ObjectRef objectRef)
	{
		// All four conditions must hold: PDF/A, filter value 1, a format present and no clip. A
		// clipped span is kept even when its format is invisible.
		if (this.output.getSettings().isPdfA() && this.output.getSettings().getOptions().getFilter().getValue() == 1
			&& objectRef.getFormat() != null && objectRef.getClip() == null)
		{
			FormatAction fmt = objectRef.getFormat();

			// A format of width 0, or a solid brush with alpha 0, rejects the span and all its
			// content. Other brush types pass.
			if (fmt.getWidth() == 0)
			{
				return false;
			}

			switch (fmt.getBrush().getType())
			{
				case 0:
					SolidBrush color = (SolidBrush)fmt.getBrush();

					if (color.getColor().getAlpha() == 0)
					{
						return false;
					}
					break;
			}
		}

		return true;
	}

	/**
	 * Returns the output. visitPicture also uses it to read the target resolution.
	 */
	public RenderOutput getOutput()
	{
		return output;
	}
}
