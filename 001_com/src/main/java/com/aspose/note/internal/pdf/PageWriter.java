/*
 * Builds one PDF page. Drawing calls write operators into a single content stream that the path,
 * text and operator writers share, while link annotations and destinations are collected for both
 * the page and the document. The constructor flips the y axis so that callers draw from a top-left
 * origin. Calls come in opening and closing pairs (drawText with drawImage, paintPath with
 * endPath) that bracket each element, so every graphics state saved for a decorated element is
 * restored. write emits the page dictionary and then its content stream.
 */
package com.aspose.note.internal.pdf;

import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.contentstream.ContentOperatorWriter;
import com.aspose.note.internal.contentstream.PathWriter;
import com.aspose.note.internal.forms.FormField;
import com.aspose.note.internal.geometry2.Decoratable;
import com.aspose.note.internal.geometry2.CurveShape;
import com.aspose.note.internal.geometry2.ElementUtils;
import com.aspose.note.internal.geometry2.GroupNode;
import com.aspose.note.internal.geometry2.PathGroup;
import com.aspose.note.internal.geometry2.RenderException;
import com.aspose.note.internal.geometry2.LabelNode;
import com.aspose.note.internal.geometry2.PaintException;
import com.aspose.note.internal.geometry2.PathNode;
import com.aspose.note.internal.geometry2.PolyLine;
import com.aspose.note.internal.geometry2.Picture;
import com.aspose.note.internal.geometry2.StyleKey;
import com.aspose.note.internal.geometry2.TextAnchor;
import com.aspose.note.internal.geometry2.TextElement;
import com.aspose.note.internal.geometry2.ValidationMessage;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.imaging.Margins;
import com.aspose.note.internal.action.PdfAction;
import com.aspose.note.internal.text.StringBuilderWrapper;

public class PageWriter extends PdfElement
{
	/**
	 * Page size, used both for the y flip and for the /MediaBox.
	 */
	private final float width, height;
	
	private final ContentStreamWriter content;
	private final PathWriter pathWriter;
	private final TextShowWriter textWriter;
	private final ContentOperatorWriter operatorWriter;
	/**
	 * Null until the first annotation is added, so a page without links gets no /Annots entry.
	 */
	private PdfArray annotations;

	public PageWriter(DocumentContext context, float w, float h)
	{
		super(context);

		width = w;
		height = h;

		content = new ContentStreamWriter(context);
		pathWriter = new PathWriter(content);
		textWriter = new TextShowWriter(context, content);
		operatorWriter = new ContentOperatorWriter(context, context.getPageResources(), content);

		// The cache holds the current matrix used to map destinations and annotation rectangles.
		// Resetting it for each page keeps transforms from an earlier page from carrying over.
		context.getCache().reset();
		// Maps (x, y) to (x, height - y). With height 842, a point at y = 100 lands at y = 742, so
		// content is laid out from the top edge downward.
		context.getCache().concatenateMatrix(new Matrix(1.0f, 0, 0, -1.0f, 0, height), content);

		// A destination at the page's top-left corner, keyed by the page tree's current kid count
		// plus one; for example, 3 when two kids are already listed.
		Destination anchor = createResource(PointF.EMPTY.copy());
		context.getResources().putNumbered(getContext().getPageTree().getCount() + 1, anchor);
	}

	public void finish()
	{
		textWriter.endText();
	}

	/**
	 * Opening half for a text group. For a decorated group it saves the state and applies the
	 * group's transform and clip; drawImage closes it.
	 */
	public void drawText(Decoratable decoratable)
	{
		textWriter.endText();
		drawTextWithClip(decoratable, false);
	}

	/**
	 * Closing half for a group opened by drawText. It adds a link annotation when the group has an
	 * effect, then restores any state that drawText saved.
	 */
	public void drawImage(GroupNode group)
	{
		if (group.getEffect() != null)
		{
			addShading(group.getEffect());
		}
		endTextState(group, false);
	}

	// Path drawing.

	public void drawPath(TextElement element)
	{
		// Handles a text run in one call: clip, write the run, add its link annotation, then
		// restore.
		drawTextWithClip(element, false);

		textWriter.writeRun(element);
		if (element.getStyleKey() != null)
		{
			addShading(element.getStyleKey());
		}

		endTextState(element, false);
	}

	/**
	 * Opening half of a path. It checks the brush, saves the state and clips for decorated or
	 * bordered paths, then sets the pen and brush parameters; endPath emits the paint operator and
	 * restores.
	 */
	public void paintPath(PathGroup path)
	{
		textWriter.endText();

		if (path.getBrush() != null)
		{
			ValidationMessage[] message = {null};
			boolean valid = getContext().getTracker().validate(path.getBrush(), message);
			RenderException e = valid ? null : new RenderException(message[0].getMessage());
			// Throws only when an error handler exists and its handle returns false. With no
			// handler, a failed validation is ignored and drawing continues.
			boolean fallback = !valid && getContext().getOptions().getErrorHandler() != null && !getContext().getOptions().getErrorHandler().handle(e);
			if (fallback)
			{
				throw e;
			}
		}

		drawTextWithClip(path, ElementUtils.hasBorders(path));

		if (path.getPen() != null)
		{
			operatorWriter.setPaint(path.getPen(), false);
		}

		if (path.getBrush() != null)
		{
			try
			{
				operatorWriter.writeLineStyle(path.getBrush());
			}
			catch (PaintException e)
			{
				// Unlike the validation above, a paint failure is rethrown when no handler is set
				// as well as when the handler returns false.
				if (getContext().getOptions().getErrorHandler() == null || !getContext().getOptions().getErrorHandler().handle(new RenderException(e.getMessage(), e)))
				{
					throw e;
				}
			}
		}
	}

	public void endPath(PathGroup path)
	{
		// The operator comes from paintOperator and is empty when the path has neither a pen nor a
		// brush.
		content.writeWithSpace(paintOperator(path));
		if (path.getStyle() != null)
		{
			addShading(path.getStyle());
		}
		// Uses the same hasBorders test as paintPath, so the state saved there is restored here.
		endTextState(path, ElementUtils.hasBorders(path));
	}

	// Graphics state.

	public void applyGraphicsState(PathNode style)
	{
		pathWriter.visitPath(style);
	}

	public void restoreGraphicsState(PathNode style)
	{
		pathWriter.leavePath(style);
	}

	public void setFont(PolyLine polyline)
	{
		pathWriter.visitPolyLine(polyline);
	}

	public void applyColor(CurveShape curve)
	{
		pathWriter.visitCurve(curve);
	}

	public void drawImageXObject(Picture element)
	{
		textWriter.endText();

		RectF bounds = element.getBounds().copy();
		if (!Margins.isNullOrZero(element.getEffect()))
		{
			element.getEffect().applyInverse(bounds.copy()).copyTo(bounds);
		}

		operatorWriter.drawImage(element.getData(), element.getEffect(), bounds.copy(), element.getOptions(), true);
		if (element.getKey() != null)
		{
			addShading(element.getKey());
		}
	}

	// Annotation.

	public void addAnnotation(FormField annotation)
	{
		annotationList().addItem(annotation.getReference());
	}

	@Override
	public void write(PdfDictionaryWriter writer)
	{
		writePage(writer);
		content.write(writer);
	}

	private void writePage(PdfDictionaryWriter writer)
	{
		writer.beginObject(this);
		writer.beginDictionary();

		writer.writeEntry("/Type", "/Page");
		writer.writeEntry("/Parent", context.getPageTree().getReference());
		writer.writeEntry("/Contents", content.getReference());
		writer.writeRectangleEntry("/MediaBox", new RectF(0, 0, width, height));

		if (!context.isPdfA())
		{
			writer.writeEntry("/Group", "<</Type/Group/S/Transparency/CS/DeviceRGB>>");
		}

		if (annotations != null)
		{
			writer.writeRaw("/Annots");
			annotations.writeTo(writer);
		}

		writer.endDictionary();
		writer.endObject();
	}

	// Auxiliary.

	private void drawTextWithClip(Decoratable decoratable, boolean isOutline)
	{
		// endTextState tests the same condition, so a state saved here is matched by a restore
		// whenever the caller passes the same element and flag to both.
		if (isOutline || ElementUtils.isDecorated(decoratable))
		{
			textWriter.endText();
			context.getCache().save(content);

			if (ElementUtils.hasBackground(decoratable))
			{
				context.getCache().concatenateMatrix(decoratable.getBackground(), content);
			}

			if (ElementUtils.hasFrame(decoratable))
			{
				// The frame is written as a path, and "W n" then makes it the clip with the
				// nonzero rule and ends the path without painting it.
				PathWriter pathWriter = new PathWriter(content);
				decoratable.getFrame().accept(pathWriter);
				content.writeWithSpace("W n");
			}

		}
	}

	private void endTextState(Decoratable decoratable, boolean isOutline)
	{
		if (isOutline || ElementUtils.isDecorated(decoratable))
		{
			textWriter.endText();
			context.getCache().restore(content);
		}
	}

	private void addShading(StyleKey key)
	{
		// Creates a link annotation over the key's bounds, mapped into page space by the current
		// matrix, with its action taken from the key. The annotation is listed on this page and in
		// the document resources.
		LinkAnnotation annotation = new LinkAnnotation(context, context.getCache().transformRectangle(key.getBounds().copy()).copy(), PdfAction.fromDescriptor(key));
		annotationList().addItem(annotation.getReference());
		context.getResources().addAnnotation(annotation);
	}

	public void drawForm(LabelNode field)
	{
		Destination label = createResource(field.getPosition().copy());
		// Every field gets a named destination keyed by its text; the outline entry below is
		// optional.
		context.getResources().putNamed(field.getText(), label);

		int level = context.getOptions().getDestinationOutlineLevel();
		// Hidden fields still get a named destination but no outline entry.
		if (level > 0 && !field.isHidden())
		{
			context.getOutlines().addEntry(field.getText(), level, label);
		}
	}

	public void drawAnchor(TextAnchor textAnchor)
	{
		Destination anchor = createResource(textAnchor.getOrigin().copy());

		int outlineLevels = context.getOptions().getOutlineLevels();
		// Only anchors whose index is below getOutlineLevels get an outline entry; with a value of
		// 3, indices 0 to 2 are listed. A destination is created for every anchor regardless.
		if (textAnchor.getIndex() < outlineLevels)
		{
			context.getOutlines().addEntry(textAnchor.getLabel(), textAnchor.getIndex(), anchor);
		}
	}

	private Destination createResource(PointF point)
	{
		// The point is mapped through the current matrix, so the destination is in unflipped page
		// coordinates. With only the constructor's flip in effect, (0, 0) becomes (0, height).
		return new Destination(getReference(), context.getCache().transformPoint(point.copy()).copy());
	}

	// Access for the device that draws laid-out content items (render.PdfDevice).

	/**
	 * A destination on this page at the point, given in current user space.
	 */
	public Destination createDestination(PointF point)
	{
		return createResource(point);
	}

	/**
	 * Lists the annotation on this page and in the document's annotations.
	 */
	public void addLinkAnnotation(LinkAnnotation annotation)
	{
		annotationList().addItem(annotation.getReference());
		context.getResources().addAnnotation(annotation);
	}

	public ContentStreamWriter getContent()
	{
		return content;
	}

	/**
	 * Closes a text object the page's text writer left open.
	 */
	public void endText()
	{
		textWriter.endText();
	}

	// Properties.

	public float getWidth()
	{
		return width;
	}

	public float getHeight()
	{
		return height;
	}

	private PdfArray annotationList()
	{
		if (annotations == null)
		{
			annotations = new PdfArray();
		}
		return annotations;
	}

	/**
	 * The pen alone fills with f, the brush alone strokes with S, and both together give B. Order
	 * 0 appends * for the even-odd rule, and endsWithLineBreak selects the lowercase form, which
	 * closes the subpath first. For example, a pen and a brush with order 0 and no line break give
	 * "B*".
	 */
	private static String paintOperator(PathGroup path)
	{
		StringBuilderWrapper buffer = new StringBuilderWrapper();
		if (path.getPen() != null && path.getBrush() != null)
		{
			buffer.append(path.endsWithLineBreak() ? "b" : "B");
			if (path.getOrder() == 0)
			{
				buffer.append("*");
			}
		}
		else if (path.getPen() != null)
		{
			buffer.append("f");
			if (path.getOrder() == 0)
			{
				buffer.append("*");
			}
		}
		else if (path.getBrush() != null)
		{
			buffer.append(path.endsWithLineBreak() ? "s" : "S");
		}
		return buffer.toString();
	}
}
