/*
 * Walks a geometry tree as a visitor and turns each node into calls on the PdfWriter's current
 * page. RectNode groups begin and end pages; text, paths, images and destinations go to the page,
 * and stamps, lists and circles go to the AcroForm. Path fills arrive as begin and end pairs. A
 * fill that isSupported rejects, together with everything nested inside it, is dropped through the
 * active flag and the skippedFills counter. In PDF/A mode, fills are adjusted and transparent
 * images are replaced before they are drawn.
 */
package com.aspose.note.internal.pdf;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.drawing.BrushPaint;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.drawing.PatternPaint;
import com.aspose.note.internal.font3.ImageBase;
import com.aspose.note.internal.geometry2.CircleNode;
import com.aspose.note.internal.geometry2.StampNode;
import com.aspose.note.internal.geometry2.GroupNode;
import com.aspose.note.internal.geometry2.PathGroup;
import com.aspose.note.internal.geometry2.RenderException;
import com.aspose.note.internal.geometry2.LabelNode;
import com.aspose.note.internal.geometry2.GeometryNode;
import com.aspose.note.internal.geometry2.NodeVisitor;
import com.aspose.note.internal.geometry2.PathNode;
import com.aspose.note.internal.geometry2.Picture;
import com.aspose.note.internal.geometry2.PolyLine;
import com.aspose.note.internal.geometry2.RectNode;
import com.aspose.note.internal.geometry2.TextAnchor;
import com.aspose.note.internal.geometry2.TextElement;
import com.aspose.note.internal.geometry2.TextListNode;
import com.aspose.note.internal.geometry2.CurveShape;
import com.aspose.note.internal.imaging2.ImageWrapper;
import com.aspose.note.internal.metafile.ShapeCache;

public class PdfGraphicsRenderer extends NodeVisitor
{
	private final PdfWriter pdfWriter;
	private final ShapeCache shapeCache = new ShapeCache();
	/**
	 * False while inside a fill that isSupported rejected; graphics-state calls are ignored during
	 * that time.
	 */
	private boolean active;
	/**
	 * Counts fills opened while inactive, so their endFill calls are consumed before the rejected
	 * fill's own endFill turns active back on.
	 */
	private int skippedFills;

	public PdfGraphicsRenderer(ByteStream writer)
	{
		this(writer, new PdfOptions());
	}

	public PdfGraphicsRenderer(ByteStream writer, PdfOptions options)
	{
		this(new PdfWriter(writer, options));
	}

	public PdfGraphicsRenderer(PdfWriter renderer)
	{
		pdfWriter = renderer;
		active = true;
	}

	public void processOperations(GeometryNode group)
	{
		try
		{
			group.accept(this);
		}
		catch (RenderException e)
		{			
		}
	}

	public void finish()
	{
		pdfWriter.close();
	}

	// Page drawing.

	@Override
	public void beginGroup(RectNode page)
	{
		pdfWriter.beginPage(page.getSize().toSizeF());
	}

	@Override
	public void endGroup(RectNode page)
	{
		pdfWriter.endPage();
	}

	// Text.

	@Override
	public void visitGroup(GroupNode text)
	{
		pdfWriter.getCurrentPage().drawText(text);
	}

	@Override
	public void endPaintImage(GroupNode t)
	{
		pdfWriter.getCurrentPage().drawImage(t);
	}

	// Path.

	@Override
	public void handlePath(TextElement path)
	{
		// Text whose paint or outline paint has a nonzero paint type becomes a PathGroup built
		// from its glyphs. That group is visited through this renderer, so it passes through
		// handleFill; any other text is drawn as a text run.
		if (path.getPaint() != null && path.getPaint().getPaintType() != 0 || path.getOutline() != null && path.getOutline().getPaint() != null && path.getOutline().getPaint().getPaintType() != 0)
		{
			PathGroup node = PathGroup.fromText(path.getText(), path.getFont(), path.getPaint(), path.getOutline());
			node.setPen(path.getFrame());
			node.setTransform(path.getBackground());
			// Without a background matrix an identity matrix is used, and the result is then
			// shifted to the text anchor.
			if (node.getTransform() == null)
			{
				node.setTransform(new Matrix());
			}
			node.getTransform().translate(path.getAnchor().getX(), path.getAnchor().getY(), 1);
			node.setStyle(path.getStyleKey());
			node.setDepth(path.getDepth());
			node.accept(this);
		}
		else
		{
			pdfWriter.getCurrentPage().drawPath(path);
		}
	}

	@Override
	public void handleFill(PathGroup path)
	{
		// Example: fill A is rejected, so active becomes false. Nested fill B arrives here and
		// raises skippedFills to 1. endFill(B) lowers it to 0 and returns, then endFill(A) skips
		// endPath and sets active back to true.
		if (!active)
		{
			skippedFills++;
			return;
		}

		active = isSupported(path);
		if (active)
		{
			// For PDF/A, a zero-width brush or a paint-type-0 pattern brush with zero alpha is
			// removed, so no stroke is painted for this path.
			if (pdfWriter.getContext().isPdfA())
			{
				BrushPaint brush = path.getBrush();
				if (brush != null)
				{
					if (brush.getWidth() == 0.0f)
					{
						path.setBrush(null);
					}
					switch (brush.getPaint().getPaintType())
					{
						case 0:
						{
							if (((PatternPaint)brush.getPaint()).getColor().getAlpha() == 0)
							{
								path.setBrush(null);
							}
							break;
						}
					}
				}

				new ImageTransformFilter().rewriteImage(path);
			}
			pdfWriter.getCurrentPage().paintPath(path);
		}
	}

	@Override
	public void endFill(PathGroup path)
	{
		if (skippedFills > 0)
		{
			skippedFills--;
			return;
		}
		if (active)
		{
			pdfWriter.getCurrentPage().endPath(path);
		}
		// Reset after every fill that reaches this point, whether it was drawn or rejected.
		active = true;
	}

	// Graphics state.

	@Override
	public void handleLineStyle(PathNode path)
	{
		if (active)
		{
			pdfWriter.getCurrentPage().applyGraphicsState(path);
		}
	}

	@Override
	public void endLineStyle(PathNode style)
	{
		if (active)
		{
			pdfWriter.getCurrentPage().restoreGraphicsState(style);
		}
	}

	@Override
	public void handleTextState(PolyLine style)
	{
		if (active)
		{
			pdfWriter.getCurrentPage().setFont(style);
		}
	}

	@Override
	public void visitCurve(CurveShape curve)
	{
		if (active)
		{
			pdfWriter.getCurrentPage().applyColor(curve);
		}
	}

	// Bitmap.

	@Override
	public void handleImage(Picture bitmap)
	{
		// In PDF/A mode, an image whose pixel format has alpha and whose pixels are actually
		// transparent is first replaced by the result of renderNative.
		if (pdfWriter.getContext().isPdfA() && needsRasterize(bitmap))
		{
			bitmap = new ImageTransformFilter().renderNative(bitmap);
		}

		// A null result means nothing is drawn for this image.
		Picture rasterized = bitmap.render(this, shapeCache, true, getDocument().getContext().getOptions().isOptimizeForWeb());
		if (rasterized != null)
		{
			pdfWriter.getCurrentPage().drawImageXObject(rasterized);
		}
	}

	private static boolean needsRasterize(Picture bitmap)
	{
		ImageWrapper wrapper = new ImageWrapper(bitmap.getData());
		try
		{
			// Formats without alpha skip the pixel scan, and the finally block disposes the
			// wrapper on both paths.
			if (!ImageBase.isAlphaPixelFormat(wrapper.getNativeImage().getPixelFormat()))
			{
				return false;
			}

			return wrapper.toPixelData(false, false).hasTransparency();
		}
		finally
		{
			if (wrapper != null)
			{
				wrapper.dispose();
			}
		}
	}

	// Form.

	@Override
	public void visitLabel(LabelNode label)
	{
		pdfWriter.getCurrentPage().drawForm(label);
	}

	@Override
	public void handleImageSlice(TextAnchor anchor)
	{
		pdfWriter.getCurrentPage().drawAnchor(anchor);
	}

	@Override
	public void handleShading(StampNode stamper)
	{
		// The stamp is added to the document's AcroForm together with the current page.
		pdfWriter.getAcroForm().addStamp(stamper, pdfWriter.getCurrentPage());
	}

	@Override
	public void visitTextList(TextListNode list)
	{
		pdfWriter.getAcroForm().addTextList(list, pdfWriter.getCurrentPage());
	}

	@Override
	public void visitCircle(CircleNode circle)
	{
		pdfWriter.getAcroForm().addCircle(circle, pdfWriter.getCurrentPage());
	}

	// Auxiliary.

	private boolean isSupported(PathGroup path)
	{
		// Rejects a path only in PDF/A mode with filter value 1, and only when it has a brush but
		// no pen and that brush has zero width or is a paint-type-0 pattern with zero alpha. Every
		// other path is supported.
		if (pdfWriter.getContext().isPdfA() && pdfWriter.getContext().getOptions().getFilter().getValue() == 1 && path.getBrush() != null && path.getPen() == null)
		{
			BrushPaint brush = path.getBrush();
			if (brush.getWidth() == 0.0f)
			{
				return false;
			}

			switch (brush.getPaint().getPaintType())
			{
				case 0:
				{
					if (((PatternPaint)brush.getPaint()).getColor().getAlpha() == 0)
					{
						return false;
					}
					break;
				}
			}
		}

		return true;
	}

	// Properties.

	public PdfWriter getDocument()
	{
		return pdfWriter;
	}
}
