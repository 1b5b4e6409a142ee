/*
 * A page renderer that replaces transparent fills with opaque images drawn from the page behind
 * them. Most visit overrides pass through to the base renderer only while finished is false, which
 * lets a full page render stop at a chosen node. beginGroup sets finished when it reaches
 * targetItem, and visitFallback sets it after drawing sourcePage. rewriteImage sends translucent
 * solid paints to rasterizeImage and transparent image paints to scaleImage; each renders the page
 * backdrop into a bitmap and gives the item a new image pen. renderNative renders up to a picture
 * and returns a JPEG snapshot of its area.
 */
package com.aspose.note.internal.pdf;

import com.aspose.note.internal.imaging.ImageSaver;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.font3.Bitmap;
import com.aspose.note.internal.font3.Brushes;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.font3.ImageBase;
import com.aspose.note.internal.imageproc.Point2;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.font3.Renderer;
import com.aspose.note.internal.font3.TextureBrush;
import com.aspose.note.internal.foundation.StreamUtil;
import com.aspose.note.internal.foundation.UnitConverter;
import com.aspose.note.internal.geometry2.CircleNode;
import com.aspose.note.internal.geometry2.CurveShape;
import com.aspose.note.internal.geometry2.GraphicNode;
import com.aspose.note.internal.geometry2.GroupNode;
import com.aspose.note.internal.geometry2.PathGroup;
import com.aspose.note.internal.geometry2.LabelNode;
import com.aspose.note.internal.geometry2.GeometryNode;
import com.aspose.note.internal.geometry2.PathNode;
import com.aspose.note.internal.geometry2.Picture;
import com.aspose.note.internal.geometry2.PolyLine;
import com.aspose.note.internal.geometry2.RectNode;
import com.aspose.note.internal.geometry2.TextAnchor;
import com.aspose.note.internal.geometry2.TextElement;
import com.aspose.note.internal.geometry2.TextListNode;
import com.aspose.note.internal.geometry2.TransformVisitor;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.geometry3.PathShape;
import com.aspose.note.internal.imaging.BrushFactory;
import com.aspose.note.internal.imaging2.ImageWrapper;
import com.aspose.note.internal.convert.MatrixConverter;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.drawing.ImagePaint;
import com.aspose.note.internal.drawing.PaintBase;
import com.aspose.note.internal.drawing.PatternPaint;
import com.aspose.note.internal.rendering.PageRenderer;
import com.aspose.note.internal.rendering.RenderVisitor;
import com.aspose.note.system.drawing.ImageFormat;

public class ImageTransformFilter extends PageRenderer
{
	/**
	 * The picture whose drawing ends a renderNative pass. visitFallback compares against it by
	 * reference.
	 */
	private Picture sourcePage;
	/**
	 * The group at which beginGroup stops a pass. It is set before each partial page render and
	 * cleared right after, so that later renders run to the end.
	 */
	private PathGroup targetItem;
	/**
	 * While true, the guarded overrides return without drawing. The methods that set a target
	 * reset it before their next render.
	 */
	private boolean finished;
	/**
	 * Set by each beginGroup that draws. It lets one endGroup still reach the base renderer after
	 * finished turns true, so that the group begun when the target was hit gets closed.
	 */
	public boolean pendingSkip;

	/**
	 * Like the other plain overrides below, this drops the node once finished is set.
	 */
	@Override
	public void visitLabel(LabelNode label)
	{
		if (finished)
		{
			return;
		}
		super.visitLabel(label);
	}

	@Override
	public void endMarker(GroupNode group)
	{
		if (finished)
		{
			return;
		}
		super.endMarker(group);
	}

	@Override
	public void visitGroup(GroupNode group)
	{
		if (finished)
		{
			return;
		}
		super.visitGroup(group);
	}

	@Override
	public void visitTextList(TextListNode list)
	{
		if (finished)
		{
			return;
		}
		super.visitTextList(list);
	}

	@Override
	public void visitCircle(CircleNode circle)
	{
		if (finished)
		{
			return;
		}
		super.visitCircle(circle);
	}

	@Override
	public void visitGraphic(GraphicNode node)
	{
		if (finished)
		{
			return;
		}

		super.visitGraphic(node);
	}

	@Override
	public void visitImage(TextElement element)
	{
		if (finished)
		{
			return;
		}
		super.visitImage(element);
	}

	@Override
	public void visit(com.aspose.note.internal.geometry2.TextAnchor anchor)
	{
		if (finished)
		{
			return;
		}
		super.visit(anchor);
	}

	@Override
	public void visitEnd(RectNode rect)
	{
		if (finished)
		{
			return;
		}
		super.visitEnd(rect);
	}

	@Override
	public void visit(com.aspose.note.internal.geometry2.RectNode rect)
	{
		if (finished)
		{
			return;
		}
		super.visit(rect);
	}

	@Override
	public void endGroup(PathGroup group)
	{
		// After finishing, this passes only while pendingSkip is still set. Clearing it lets at
		// most one endGroup through per finish.
		if (finished && !pendingSkip)
		{
			return;
		}

		pendingSkip = false;

		super.endGroup(group);
	}

	@Override
	public void endLine(PathNode path)
	{
		if (finished)
		{
			return;
		}
		super.endLine(path);
	}

	@Override
	public void visitLine(PathNode path)
	{
		if (finished)
		{
			return;
		}

		super.visitLine(path);
	}

	@Override
	public void beginGroup(PathGroup group)
	{
		if (finished)
		{
			return;
		}

		// The target group is still begun on the base renderer below. Its children are not drawn,
		// because they see finished already set.
		if (group == targetItem)
		{
			finished = true;
		}

		pendingSkip = true;

		super.beginGroup(group);
	}

	@Override
	public void visitPath(PolyLine poly)
	{
		if (finished)
		{
			return;
		}
		super.visitPath(poly);
	}

	@Override
	public void visitCurve(CurveShape curve)
	{
		if (finished)
		{
			return;
		}
		super.visitCurve(curve);
	}

	@Override
	public void visitFallback(Picture picture)
	{
		if (finished)
		{
			return;
		}

		// The source picture itself is drawn before the pass stops, so the backdrop includes it.
		super.visitFallback(picture);

		if (picture == sourcePage)
		{
			finished = true;
		}
	}

	/**
	 * Only translucent solid paints (type 0) and image paints with transparent pixels (type 2) are
	 * rewritten. A null group, a null pen or any other paint leaves the group unchanged.
	 */
	public void rewriteImage(PathGroup group)
	{
		if (group == null)
		{
			return;
		}

		if (group.getPen() == null)
		{
			return;
		}

		if (!ImageTransformFilter.isRenderable(group.getPen()))
		{
			return;
		}

		if (group.getPen().getType() == 0)
		{
			this.rasterizeImage(group);
		}
		else if (group.getPen().getType() == 2)
		{
			this.scaleImage(group);
		}
	}

	/**
	 * Type 0 qualifies when its color alpha is not 255. Type 2 qualifies when the image format has
	 * an alpha channel and its pixel data reports transparency. Any other type is false, and the
	 * wrapper is disposed on every path.
	 */
	private static boolean isRenderable(PaintBase paint)
	{
		switch (paint.getType())
		{
			case 0:
				if (((PatternPaint)paint).getColor().getAlpha() == 255)
				{
					return false;
				}

				return true;
			case 2:
			{
				ImageWrapper w = new ImageWrapper(((ImagePaint)paint).getImage());
				try
				{
					if (!ImageBase.isAlphaPixelFormat(w.getNativeImage().getPixelFormat()))
					{
						return false;
					}

					if (!w.toPixelData(false, false).hasTransparency())
					{
						return false;
					}

					return true;
				}
				finally
				{
					if (w != null)
					{
						w.dispose();
					}
				}
			}
		}

		return false;
	}

	/**
	 * Composites the page behind the item into the image's own coordinate space, paints the image
	 * over it, and swaps the result in as the item's pen.
	 */
	private void scaleImage(PathGroup item)
	{
		ImagePaint paint = (ImagePaint)item.getPen();
		ImageWrapper w = new ImageWrapper(paint);
		try
		{
			if (!ImageBase.isAlphaPixelFormat(w.getNativeImage().getPixelFormat()))
			{
				return;
			}

			if (!w.toPixelData(false, false).hasTransparency())
			{
				return;
			}

			// Rendering stops when beginGroup reaches this item, so baseBitmap holds what lies
			// beneath it.
			targetItem = item;

			// walk up to the root node
			GeometryNode root = item;
			while (root.getParent() != null)
			{
				root = root.getParent();
			}

			// The tree root is taken as the page RectNode, and its rounded size sets the backdrop
			// bitmap.
			RectNode pageRect = Casts.asType(root, RectNode.class);



			Bitmap baseBitmap = new Bitmap(pageRect.getRoundedWidth(), pageRect.getRoundedHeight());
			try
			{
				Renderer renderer = Renderer.fromImage(baseBitmap);
				try
				{
					this.render(pageRect, renderer);
					// Reset so that later passes of this filter draw the whole tree.
					this.finished = false;
					targetItem = null;
					renderer.resetTransform();
					renderer.setPageUnit(3);
					renderer.setPageScale(1.0f);

					com.aspose.note.internal.paint.Matrix imageTransform = paint.getTransform();
					Matrix nodeTransform = MatrixConverter.toMatrix(item.getTransform());
					Matrix imgTransform = MatrixConverter.toMatrix(imageTransform);

					// Inverting both matrices maps page coordinates back into the image's own
					// coordinate space.
					nodeTransform.invert();
					imgTransform.invert();

					// The contour is scaled by 0.75 here and its bounds are multiplied by 4/3
					// below. The two factors cancel, so the bounds end up in unscaled image space.
					final float scaleFactorForRendering = 0.75f;

					RenderVisitor renderVisitor = new RenderVisitor();
					item.accept(renderVisitor);

					PathShape contour = renderVisitor.getPath();
					contour.transform(imgTransform);
					contour.transform(new Matrix(scaleFactorForRendering, 0, 0, scaleFactorForRendering, 0, 0));

					// Get current brush
					TextureBrush br = (TextureBrush)BrushFactory.createBrush(item.getPen());
					br.setTransform(imgTransform);
					br.scale(scaleFactorForRendering, scaleFactorForRendering);

					// calculate bounds for this transform
					float left = 0;
					float right = 0;
					float top = 0;
					float bottom = 0;

					// With no contour points all bounds stay 0.
					if (contour.getPointCount() > 0)
					{
						left = contour.getPathPoints()[0].getX();
						top = contour.getPathPoints()[0].getY();
						right = left;
						bottom = top;
					}

					for (int i = 0; i < contour.getPointCount(); i++)
					{
						PointF nextPoint = contour.getPathPoints()[i].copy();
						if (left > nextPoint.getX())
						{
							left = nextPoint.getX();
						}

						if (top > nextPoint.getY())
						{
							top = nextPoint.getY();
						}

						if (right < nextPoint.getX())
						{
							right = nextPoint.getX();
						}

						if (bottom < nextPoint.getY())
						{
							bottom = nextPoint.getY();
						}
					}

					left = left * 4.0f / 3.0f;
					right = right * 4.0f / 3.0f;
					top = top * 4.0f / 3.0f;
					bottom = bottom * 4.0f / 3.0f;

					// apply scaleFactorForRendering
					float xScale = IntMath.abs(imgTransform.getElements()[0] * nodeTransform.getElements()[0] * scaleFactorForRendering);
					float yScale = IntMath.abs(imgTransform.getElements()[3] * nodeTransform.getElements()[3] * scaleFactorForRendering);

					if (xScale != 0)
					{
						xScale = xScale < 1 ? 1 / xScale : 1;
					}
					else
					{
						xScale = 1;
					}

					if (yScale != 0)
					{
						yScale = (yScale) < 1 ? 1 / yScale : 1;
					}
					else
					{
						yScale = 1;
					}

					// The size is the bounds span times the scale, truncated; for example, a span
					// of 40 with an xScale of 2.67 gives 106 pixels.
					ImageWrapper intermediateImg = new ImageWrapper((int)((right - left) * xScale), (int)((bottom - top) * yScale * 1));
					try
					{
						Renderer intermediateRenderer = Renderer.fromImage(intermediateImg.getNativeImage());
						try
						{
							intermediateRenderer.setPageUnit(3);
							intermediateRenderer.setPageScale(1.0f);

							// The backdrop is mapped into the enlarged image space. The contour
							// and brush are then enlarged by the same factors, so the image lands
							// on its matching backdrop.
							intermediateRenderer.translateTransform(-1, 0);
							intermediateRenderer.multiplyTransform(imgTransform);
							intermediateRenderer.multiplyTransform(nodeTransform);
							intermediateRenderer.scaleTransform(scaleFactorForRendering, scaleFactorForRendering, 1);
							intermediateRenderer.scaleTransform(xScale, yScale, 1);
							intermediateRenderer.drawImage(baseBitmap, 0, 0);
							intermediateRenderer.resetTransform();

							contour.transform(new Matrix(xScale, 0, 0, yScale, 0, 0));
							br.scaleTransform(xScale, yScale, 1);

							intermediateRenderer.fillPath(br, contour);

							MemoryStream result = new MemoryStream();
							try
							{
								// The result is saved in the source image's pixel format.
								intermediateImg.saveInFormat(result, w.getPixelFormat());
								ImagePaint newPaint = new ImagePaint(StreamUtil.toByteArray(result));

								newPaint.setWrapMode(paint.getWrapMode());
								// The transform is scaled by 1/xScale and 1/yScale before it goes
								// to the new paint, so the enlarged image covers the old area. For
								// example, an xScale of 2.67 gives a factor of 0.375.
								paint.getTransform().scale(1.0f / xScale, 1.0f / yScale, 0);
								newPaint.setTransform(paint.getTransform());
								newPaint.setOpacity(paint.getOpacity());

								item.setPen(newPaint);
							}
							finally
							{
								if (result != null)
								{
									result.dispose();
								}
							}
						}
						finally
						{
							if (intermediateRenderer != null)
							{
								intermediateRenderer.dispose();
							}
						}
					}
					finally
					{
						if (intermediateImg != null)
						{
							intermediateImg.dispose();
						}
					}
				}
				finally
				{
					if (renderer != null)
					{
						renderer.dispose();
					}
				}
			}
			finally
			{
				if (baseBitmap != null)
				{
					baseBitmap.dispose();
				}
			}
		}
		finally
		{
			if (w != null)
			{
				w.dispose();
			}
		}
	}

	/**
	 * Replaces a translucent solid fill with an opaque JPEG of the page as drawn under and
	 * including the item.
	 */
	private void rasterizeImage(PathGroup item)
	{ 
		// rasterize
		TransformVisitor tv = new TransformVisitor();
		RectF originPageLoc = tv.computeTransform(item).copy();
		// walk up to the root node
		GeometryNode root = item;
		while (root.getParent() != null)
		{
			root = root.getParent();
		}

		RectNode pageRect = Casts.asType(root, RectNode.class);


		Bitmap baseBitmap = new Bitmap(pageRect.getRoundedWidth(), pageRect.getRoundedHeight());
		try
		{
			Renderer renderer = Renderer.fromImage(baseBitmap);
			try
			{
				// Filling with the background first gives the JPEG, which has no alpha channel, an
				// opaque backdrop.
				renderer.fillRectangle(Brushes.getBackground(), new Rectangle2(Point2.EMPTY.copy(), baseBitmap.getSize().copy()));
				// draw the page up to the item, then the item itself
				targetItem = item;
				// The first pass draws the page up to the item, and the second draws the item over
				// it, so its translucency blends with the backdrop.
				this.render(pageRect, renderer);
				this.finished = false;
				targetItem = null;
				this.render(item, renderer);
				Matrix m = new Matrix();
				// Scaling by 4/3 maps the item's bounds into bitmap pixels, and the paint later
				// uses 0.75, the reciprocal, to map back.
				m.scale(1.3333334f, 1.3333334f);
				PointF[] buffer = new PointF[] {originPageLoc.getSize().toPointF()};
				m.transformPoints(buffer);

				// Flooring drops a fraction, and xDel is that fraction relative to the scaled
				// width. For example, a width of 31 scales to 41.33, giving an xS of 41 and an
				// xDel of about 0.008.
				int xS = (int)IntMath.floor(buffer[0].getX());
				int yS = (int)IntMath.floor(buffer[0].getY());

				float xDel = (buffer[0].getX() - xS) / buffer[0].getX();
				float yDel = (buffer[0].getY() - yS) / buffer[0].getY();

				Bitmap result = new Bitmap(xS, yS);

				try
				{
					Renderer rendererResult = Renderer.fromImage(result);
					try
					{
						MemoryStream jpegStream = new MemoryStream();
						try
						{
							Matrix ctm = rendererResult.getTransform();
							buffer = new PointF[] {originPageLoc.getLocation()};
							m.transformPoints(buffer);
							// Translating by the scaled item origin crops the page bitmap to the
							// item's area.
							ctm.translate(-1 * buffer[0].getX(), -1 * buffer[0].getY());
							rendererResult.setTransform(ctm);
							rendererResult.drawImage(baseBitmap, 0, 0);
							ImageSaver.saveJpeg(result, jpegStream, 100);
							ImagePaint img = new ImagePaint(jpegStream.toArray());

							// The image is placed at the item's origin and scaled by 0.75 times (1
							// + xDel). For example, 0.756 × 41 pixels ≈ 31, so the image still
							// spans the full width.
							img.getTransform().translate(originPageLoc.getX(), originPageLoc.getY());
							Matrix m2 = new Matrix();
							m2.scale(0.75f + 0.75f * xDel, 0.75f + 0.75f * yDel);

							img.getTransform().multiply(MatrixConverter.toPaintMatrix(m2));
							item.setPen(img);
						}
						finally
						{
							if (jpegStream != null)
							{
								jpegStream.dispose();
							}
						}

					}
					finally
					{
						if (rendererResult != null)
						{
							rendererResult.dispose();
						}
					}
				}
				finally
				{
					if (result != null)
					{
						result.dispose();
					}
				}
			}
			finally
			{
				if (renderer != null)
				{
					renderer.dispose();
				}
			}
		}
		finally
		{
			if (baseBitmap != null)
			{
				baseBitmap.dispose();
			}
		}
	}

	/**
	 * Returns a new Picture with page's placement, size, format, resolution and tag. Its data is a
	 * JPEG of what renders inside the picture's bounds, sized to the picture's native pixel
	 * dimensions.
	 */
	public Picture renderNative(Picture page)
	{
		// visitFallback stops the pass once this picture has been drawn.
		sourcePage = page;
		this.finished = false;

		// walk up to the root node
		GeometryNode root = page;
		while (root.getParent() != null)
		{
			root = root.getParent();
		}

		RectNode pageRect = Casts.asType(root, RectNode.class);

		float pageWidth;
		float pageHeight;

		{
			// Decoding the picture's own image data gives its pixel size, which sets the
			// snapshot's output size.
			RectF rectF = new RectF();
			MemoryStream imageData = new MemoryStream(page.getImageData());
			try
			{
				ImageBase img = ImageBase.fromStream(imageData);
				try
				{
					rectF = new RectF(0, 0, img.getSize().getWidth(), img.getSize().getHeight());
				}
				finally
				{
					if (img != null)
					{
						img.dispose();
					}
				}
			}
			finally
			{
				if (imageData != null)
				{
					imageData.dispose();
				}
			}
			pageWidth = rectF.getWidth();
			pageHeight = rectF.getHeight();
		}

		RectF itemBounds = page.getBounds().copy();

		Picture result;

		// create orig page bitmap
		Bitmap baseBitmap = new Bitmap(pageRect.getRoundedWidth(), pageRect.getRoundedHeight());
		try
		{
			Renderer pageRenderer = Renderer.fromImage(baseBitmap);
			try
			{
				this.render(pageRect, pageRenderer);

				// The crop is limited to the smaller of the picture size and the page size.
				int w = UnitConverter.roundToInt(IntMath.min(page.getSize().getWidth(), pageRect.getWidth()));
				int h = UnitConverter.roundToInt(IntMath.min(page.getSize().getHeight(), pageRect.getHeight()));

				Bitmap pageSnap = new Bitmap(w, h);
				try
				{
					Renderer rendererInternal = Renderer.fromImage(pageSnap);
					try
					{
						rendererInternal.setPageUnit(3);
						rendererInternal.setPageScale(1.0f);
						// The picture's bounds origin and the inverted page transform together cut
						// the picture's area out of the page bitmap.
						rendererInternal.translateTransform(-1 * itemBounds.getLocation().getX(), -1 * itemBounds.getLocation().getY());

						Matrix ctm = pageRenderer.getTransform();

						ctm.invert();
						rendererInternal.multiplyTransform(ctm);
						rendererInternal.drawImageAt(baseBitmap, PointF.EMPTY.copy());
					}
					finally
					{
						if (rendererInternal != null)
						{
							rendererInternal.dispose();
						}
					}

					// This is the ratio of native pixels to the bounds size converted at 96. For
					// example, 200 pixels over bounds that convert to 100 gives a scaleX of 2.
					double scaleX = pageWidth / UnitConverter.convertWidth(itemBounds.getWidth(), 96.0);
					double scaleY = pageHeight / UnitConverter.convertHeight(itemBounds.getHeight(), 96.0);

					Bitmap finalSnap = new Bitmap((int)pageWidth, (int)pageHeight);
					try
					{
						Renderer renderer = Renderer.fromImage(finalSnap);
						try
						{
							renderer.setPageUnit(3);
							renderer.setPageScale(1.0f);
							renderer.scale(scaleX, scaleY);
							// Clearing first leaves any area the crop does not reach filled with
							// the background.
							renderer.clear(Color2.getBackground().copy());
							renderer.drawImageAt(pageSnap, PointF.EMPTY.copy());
						}
						finally
						{
							if (renderer != null)
							{
								renderer.dispose();
							}
						}

						MemoryStream newImg = new MemoryStream();
						try
						{
							finalSnap.save(newImg, ImageFormat.getJpeg());
							newImg.seek(0L, 0);

							Picture snapshot = new Picture(page.getLocation().copy(), page.getSize().copy(), newImg.toArray(), page.getFormat(), page.getResolution());
							snapshot.setTag(page.getTag());
							result = snapshot;
						}
						finally
						{
							if (newImg != null)
							{
								newImg.dispose();
							}
						}
					}
					finally
					{
						if (finalSnap != null)
						{
							finalSnap.dispose();
						}
					}
				}
				finally
				{
					if (pageSnap != null)
					{
						pageSnap.dispose();
					}
				}
			}
			finally
			{
				if (pageRenderer != null)
				{
					pageRenderer.dispose();
				}
			}
		}
		finally
		{
			if (baseBitmap != null)
			{
				baseBitmap.dispose();
			}
		}

		return result;
	}
}
