/*
 * Converts a page's content tree into one SVG document string. The static entry points each create
 * a fresh writer and set its callback, view-box and scale options. They then call buildDocument
 * with the first page. buildDocument can flip the Y axis with YAxisFlipVisitor, writes the root
 * svg element, and builds one group per top-level Paragraph through buildGroupElement, which sends
 * each child to the path, shape, polyline, text, nested-group or image builder. The builders share
 * instance state: defs collects clip paths, masks, gradients and patterns, styles collects CSS
 * rules, and counters number clip paths, masks, images and fonts. Images and fonts go to the
 * callback when one is set and are otherwise inlined as base64 data URIs.
 */
package com.aspose.note.internal.svg;

import com.aspose.note.internal.imaging.CropRect;
import com.aspose.note.internal.imaging.ImageInfo;
import com.aspose.note.internal.imaging.ImageInfoReader;
import com.aspose.note.internal.web.UrlEncoder;
import com.aspose.note.internal.text.StringBuilderWrapper;
import com.aspose.note.internal.text.StringEncoder;
import com.aspose.note.internal.context.RenderContext;
import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.core.FloatParser;
import com.aspose.note.internal.lang.IntParser;
import com.aspose.note.internal.util.LayoutContext;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.core.ValueConverter;
import com.aspose.note.internal.drawing.PixelFormat;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.graphics.Size;
import com.aspose.note.internal.drawing.Transform;
import com.aspose.note.internal.globalization.FormatHelper;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.drawing2.LinearGradientBrush;
import com.aspose.note.internal.drawing2.GradientStop;
import com.aspose.note.internal.drawing2.TextureBrush;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.drawing2.ImageBrush;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.drawing2.SolidBrush;
import com.aspose.note.internal.content.Page;
import com.aspose.note.internal.content.ObjectRef;
import com.aspose.note.internal.content.Segment;
import com.aspose.note.internal.content.Shape;
import com.aspose.note.internal.content.Form;
import com.aspose.note.internal.content.Paragraph;
import com.aspose.note.internal.content.NodeVisitor;
import com.aspose.note.internal.content.TextItem;
import com.aspose.note.internal.drawing.TextMetrics;
import com.aspose.note.internal.drawing.BoundsCalculator;
import com.aspose.note.internal.content.Block;
import com.aspose.note.internal.content.Picture;
import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.font3.Bitmap;
import com.aspose.note.internal.render.ColorFormatter;
import com.aspose.note.internal.render.Graphics;
import com.aspose.note.internal.render.ImageConverter;
import com.aspose.note.internal.render.TransformConverter;
import com.aspose.note.internal.svgmarkup.SvgElementBuilder;
import com.aspose.note.internal.svgmarkup.SvgStyleBuilder;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.functional.Ref;
import com.aspose.note.internal.fonts2.TableKey;
import com.aspose.note.internal.metafile.AffineTransform;
import com.aspose.note.internal.metafile.Metafile;
import com.aspose.note.system.drawing.ImageFormat;
import com.aspose.note.system.exceptions.ArgumentException;

import java.util.LinkedList;
import java.util.List;

/**
 * One instance renders one document, because its counters, defs, styles and font list build up
 * while the body is generated.
 */
public class SvgWriter
{
	/**
	 * Formatting helper passed to every FloatParser.format call in this class.
	 */
	private static FormatHelper emptyText = new FormatHelper("");
	/**
	 * When null, images and fonts are inlined as base64 data URIs instead of being handed to the
	 * callback's save methods.
	 */
	private ResourceCallback callback = null;
	/**
	 * When true, the root element gets preserveAspectRatio and viewBox instead of fixed width and
	 * height attributes.
	 */
	private boolean useViewBox = false;
	/**
	 * When true, each top-level group also gets a uniform 1.3333 scale.
	 */
	private boolean applyScale = true;
	/**
	 * Pre-incremented before each image is saved, so the first file name ends in 1. Pictures and
	 * pattern images share it, so their numbering runs on across both.
	 */
	private int imageCount = 0;
	/**
	 * Pre-incremented for each font handed to the callback.
	 */
	private int fontCount = 0;
	/**
	 * Static, so every writer shares it: each document takes the next value, giving body_1, body_2
	 * and so on until resetBodyCounter sets it back to zero.
	 */
	private static int bodyIdCounter = 0;
	/**
	 * Number of masks written so far in this document.
	 */
	private int maskCount = 0;
	/**
	 * Mask id waiting to be applied: a mask block sets it, and the next group built wraps itself
	 * in a masked outer group and clears it.
	 */
	private String currentMaskId;
	private java.util.List<Font2> embeddedFonts = new java.util.LinkedList<Font2>();


	/**
	 * Last clip-path id allocated. The element that allocates an id refers to it through this
	 * value right after incrementing it.
	 */
	private int clipPathCount = 0;

	/**
	 * Set when any group gets a hyperlink, so that one CSS cursor rule is added after the body is
	 * built.
	 */
	private boolean hasLinks = false;

	/**
	 * Definitions that elements reference by id. Builders append here while producing the body, so
	 * it is written out only after the body is complete.
	 */
	private StringBuilder defs = new StringBuilder();
	/**
	 * CSS text, wrapped in a CDATA style element inside defs.
	 */
	private StringBuilder styles = new StringBuilder();

	/**
	 * Converts a Page object into an SVG string and writes it to a stream using the specified callback object.
	 *
	 * @param page Input Page object
	 * @param flipY Specifies a flag that indicates whether the Y axis needs to be flipped
	 * @param callback The callback interface that is implemented by the user in order to get an SVG string
	 */
	public static void writeSvg(Page page, boolean flipY, ResourceCallback callback)
	{
		// Output reaches the caller only through the callback, so a missing one is rejected before
		// any work is done.
		if (callback == null) throw new ArgumentException("callback can't be null");
		SvgWriter svgWriter = new SvgWriter();

		svgWriter.callback = callback;
		// An empty clip rectangle, together with useViewBox left false, gives the root element
		// plain width and height attributes.
		String svg = svgWriter.buildDocument(page, flipY,RectF.Empty.copy());
		// The document is encoded with the default string encoder and saved under the "svg"
		// extension.
		callback.saveDocument(StringEncoder.getDefault().getBytes(svg), "svg");
	}

	/// <summary>
	/// Converts a array of Page objects into an SVG string.
	/// </summary>
	/// <param name="pages">array of input Page objects</param>
	/// <param name="flipY">Specifies a flag that indicates whether the Y axis needs to be flipped</param>
	/// <returns>SVG string</returns>
	public static String toSvg(Page[] pages, boolean flipY)
	{
		// Delegates with an empty clip rectangle, so the root element gets fixed width and height.
		return toSvg(pages, flipY, RectF.Empty.copy());
	}

	/**
	 * Converts a array of Page objects into an SVG string.
	 *
	 * @param pages array of input pageObjects
	 * @param flipY Specifies a flag that indicates whether the Y axis needs to be flipped
	 * @param clipRect Specifies a bounding rectangle in the Y axis
	 */
	public static String toSvg(Page[] pages, boolean flipY, RectF clipRect)
	{
		// Delegates with scaling of top-level groups turned on.
		return toSvg(pages, flipY, clipRect, true);
	}

	/**
	 * Converts a array of Page objects into an SVG string.
	 *
	 * @param pages array of input pageObjects
	 * @param flipY Specifies a flag that indicates whether the Y axis needs to be flipped
	 * @param clipRect Specifies a bounding rectangle in the Y axis
	 */
	public static String toSvg(Page[] pages, boolean flipY, RectF clipRect, boolean applyScale)
	{
		SvgWriter svgWriter = new SvgWriter();
		svgWriter.applyScale = applyScale;
		// A non-empty clip rectangle turns view-box mode on, and buildDocument then uses that
		// rectangle as the viewBox.
		if (!clipRect.isEmpty()) svgWriter.useViewBox = true;
		// Only pages[0] is rendered and any further pages are ignored; an empty array throws an
		// index exception here.
		return svgWriter.buildDocument(pages[0], flipY, clipRect.copy());
	}

	/// <summary>
	/// Converts a array of Page objects into an SVG string and writes it to a stream using the specified callback object.
	/// </summary>
	/// <param name="pages">array of input Page objects</param>
	/// <param name="options">SVG export options</param>
	public static void writeSvg(Page[] pages, SvgExportOptions options)
	{
		writeSvg(pages, options, RectF.Empty.copy());
	}

	/// <summary>
	/// Converts a array of Page objects into an SVG string and writes it to a stream using the specified callback object.
	/// </summary>
	/// <param name="pages">array of input Page objects</param>
	/// <param name="options">SVG export options</param>
	/// <param name="clipRect">Specifies a bounding rectangle in the Y axis</param>
	public static void writeSvg(Page[] pages, SvgExportOptions options, RectF clipRect)
	{
		if (options.getCallback() == null) throw new ArgumentException("callback can't be null");
		SvgWriter svgWriter = new SvgWriter();

		svgWriter.callback = options.getCallback();
		// Here view-box mode comes only from the options; if it is off, clipRect has no effect on
		// the root element.
		svgWriter.useViewBox = options.getUseViewBox();
		svgWriter.applyScale = options.getApplyScale();
		String svg = svgWriter.buildDocument(pages[0], options.getFlipY(), clipRect.copy());
		options.getCallback().saveDocument(StringEncoder.getDefault().getBytes(svg), "svg");
	}

	/**
	 * Restarts the shared body id numbering, so the next document again gets body_1.
	 */
	public static void resetBodyCounter()
	{
		bodyIdCounter = 0;
	}

	/**
	 * Builds the body first, then puts the CSS into defs and defs before the body, so that every
	 * id referenced in the body is defined earlier in the output.
	 */
	private String buildDocument(Page page, boolean flipY, RectF clipRect)
	{
		FormatHelper oldFormatHelper = null;

		try
		{
			// The caller's number format is saved and the invariant one is installed, so numbers
			// written through appendFormat do not depend on the caller's locale. The finally block
			// restores it.
			oldFormatHelper = RenderContext.getCurrent().getFormat();
			RenderContext.getCurrent().setFormat(FormatHelper.getInvariant());

			if (flipY)
				page.accept(new YAxisFlipVisitor());
			float width = page.getWidth();
			float height = page.getHeight();
			StringBuilderWrapper doc = new StringBuilderWrapper();
			doc.append("<?xml version=\"1.0\" standalone=\"no\"?>\n");
			doc.append("<!DOCTYPE svg PUBLIC \"-//W3C//DTD SVG 1.0//EN\" \"http://www.w3.org/TR/2001/REC-SVG-20010904/DTD/svg10.dtd\">\n");
			doc.append("<svg xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" id=\"body_");
			// Pre-increment of the shared counter: the first document after a reset gets body_1.
			doc.appendInt(++bodyIdCounter).append("\"");
			if (useViewBox)
			{
				if (!clipRect.isEmpty())
				{
					// Example: a clip rectangle at (10, 20) of size 300 x 400 gives viewBox="10 20
					// 300 400".
					doc.appendFormat(" preserveAspectRatio=\"xMinYMin meet\" viewBox=\"{0} {1} {2} {3}\"", clipRect.getX(), clipRect.getY(), clipRect.getWidth(), clipRect.getHeight());
				}
				else
				{
					// Without a clip rectangle, the viewBox covers the whole page from the origin.
					doc.appendFormat(" preserveAspectRatio=\"xMinYMin meet\" viewBox=\"0 0 {0} {1}\"", width, height);
				}
			}
			else
			{
				doc.appendFormat(" width=\"{0}\"", width);
				doc.appendFormat(" height=\"{0}\"", height);
			}
			doc.append(">\n");
			int depth = 0;
			String body = "";
			// Only direct Paragraph children of the page produce output; any other kind of
			// top-level child is skipped.
			for (int i = 0; i < page.getChildCount(); ++i)
			{
				if (!(page.getChild(i) instanceof Paragraph)) continue;
				Paragraph paragraph = (Paragraph)page.getChild(i);
				body += buildGroupElement(page, paragraph, depth);
			}
			// Added after the body is built, because buildGroupElement sets hasLinks while the
			// body is generated.
			if (hasLinks) styles.append("a { cursor: pointer; }\n");

			if (styles.length() != 0)
			{
				// CDATA lets the CSS, including base64 font data, appear without XML escaping.
				defs.append("<style type=\"text/css\"><![CDATA[\n");
				defs.append(styles);
				defs.append("]]></style>\n");
			}

			if (defs.length() != 0)
			{
				doc.append("\n<defs>\n");
				doc.append(defs);
				doc.append("</defs>\n");
			}

			doc.append(body);
			doc.append("\n</svg>");
			return doc.toString();
		}
		finally
		{
			// Clears defs and the clip counter even if building fails. The format reset is skipped
			// when reading the old format failed.
			defs.setLength(0);
			clipPathCount = 0;
			if(oldFormatHelper != null)
			{
				RenderContext.getCurrent().setFormat(oldFormatHelper);
			}
		}
	}

	private static String indent(int level)
	{
		return "    ";
	}


	/**
	 * Makes a new image the size of bounds, each dimension converted with ValueConverter.toInt. It
	 * draws the source shifted by minus the bounds origin, so the source pixel at (bounds.x,
	 * bounds.y) lands at (0, 0). Example: bounds (10, 5, 40, 30) gives a 40 x 30 image with the
	 * source drawn at (-10, -5). The caller disposes the result.
	 */
	public static Size drawWithOffset(Size bitmap, RectF bounds)
	{
		Size clipedSized = new Size(ValueConverter.toInt(bounds.getWidth()),
				ValueConverter.toInt(bounds.getHeight()));

		Transform.fromImage(clipedSized).drawImage(bitmap, -bounds.getX(), -bounds.getY());
		return clipedSized;
	}


	/**
	 * Applied to URLs returned by the callback before they go into an attribute: '&' becomes %26,
	 * '<' and '>' are dropped, and all other characters pass through unchanged.
	 */
	static String escapeXml(String str)
	{
		StringBuilder sb = new StringBuilder();
		char[] charAr = str.toCharArray();
		for (char ch : charAr)
		{
			switch (ch)
			{
				case '<':
					sb.append("");
					break;
				case '>':
					sb.append("");
					break;
				case '&':
					sb.append("%26");
					break;
				default:
					sb.append(ch);
			}
		}
		return sb.toString();
	}

	/**
	 * Decodes the picture's bytes, crops them if a non-empty crop rectangle is set, and produces
	 * PNG bytes. It then writes an image element that references those bytes through the callback
	 * or as a data URI. The source stream and the decoded bitmap are disposed in nested finally
	 * blocks, even when encoding fails.
	 */
	private String buildImageElement(Picture image, int indentLevel)
	{
		MemoryStream stream = new MemoryStream(image.getData());
		try
		{
			PixelFormat picture = PixelFormat.fromStream(stream);
			Size bitmap;
			// WMF and EMF metafiles are rasterized into a new bitmap at their own width and
			// height. Other formats are used directly as the bitmap.
			if (!ImageFormat.getWmf().equals(picture.getRawFormat()) && !ImageFormat.getEmf().equals(picture.getRawFormat()))
			{
				bitmap = (Size) picture;
			}
			else
			{
				bitmap = new Size(picture, picture.getWidth(), picture.getHeight());
			}
			try
			{
				StringBuilder output = new StringBuilder();
				output.append(StringFormatter.format("\n{0}<image ", indent(indentLevel)));

				// image size
				float widthPixel = image.getSize().getWidth();
				float heightPixel = image.getSize().getHeight();

				output.append(StringFormatter.format("", FloatParser.format(image.getPosition().getX(), emptyText),
						FloatParser.format(image.getPosition().getY(), emptyText)));

				byte[] imageBytes = null;
				// compare with the cropped region
				if (image.getCropRect() != null && !image.getCropRect().isEmpty())
				{
					CropRect cropRect = image.getCropRect();
					// getBounds takes a reference preset to 2 and can write a value back through
					// it.
					Ref<Integer> i = new Ref<>(2);
					RectF bounds = picture.getBounds(i).copy();
					int angle = i.value;

					// The crop is applied to a copy of the bounds and the result is copied back
					// into bounds, which then selects the region that drawWithOffset cuts out.
					cropRect.apply(bounds.copy()).copyTo(bounds);

					Size clipedSized = drawWithOffset(bitmap, bounds.copy());
					try
					{
						MemoryStream bmpStreamPng = new MemoryStream();
						try
						{
							clipedSized.save(bmpStreamPng, ImageFormat.getPng());
							imageBytes = bmpStreamPng.toArray();
						}
						finally
						{
							bmpStreamPng.dispose();
						}
					}
					finally
					{
						clipedSized.dispose();
					}
				} else
				{
					// Uncropped PNG data is passed on byte for byte; every other case is
					// re-encoded as PNG.
					if (ImageFormat.getPng().equals(picture.getRawFormat()))
						imageBytes = image.getData();
					else
					{

						MemoryStream bmpStreamPng = new MemoryStream();
						try
						{
							bitmap.save(bmpStreamPng, ImageFormat.getPng());
							imageBytes = bmpStreamPng.toArray();
						}
						finally
						{
							bmpStreamPng.dispose();
						}
					}
				}

				if (callback != null)
				{
					// The saved object is named svg_img followed by the next image number and
					// .png; the URL the callback returns becomes the href.
					String url = callback.saveObject(imageBytes, 1, "svg_img" + ++imageCount + ".png");

					output.append(" xlink:href=").append("\"").append(escapeXml(url)).append("\"");
				}
				else
				{
					// Without a callback, the PNG bytes are embedded directly as a base64 data
					// URI.
					output.append(" xlink:href=\"data:image/");
					output.append("png");
					output.append(";base64,");
					output.append(StringFormatter.concat(new String[]{ValueConverter.toBase64(imageBytes), "\""}));
				}

				// Width and height come from the picture's layout size rather than the bitmap's
				// pixel size, so the viewer scales the bitmap to fit that box.
				output.append(StringFormatter.format(" width=\"{0}\" height=\"{1}\"", FloatParser.format(widthPixel, emptyText),
						FloatParser.format(heightPixel, emptyText)));
				output.append("/>");

				return output.toString();
			}
			finally
			{
				bitmap.dispose();
			}
		}
		finally
		{
			stream.dispose();
		}
	}

	/**
	 * Builds one g element for a paragraph and recurses into nested paragraphs with indentLevel
	 * plus one. A clip path is added to defs before the group opens. A pending mask wraps the
	 * group in an extra masked group. ObjectRefs found in graphictext blocks are drawn after all
	 * other children.
	 */
	private String buildGroupElement(Page page, Paragraph paragraph, int indentLevel)
	{
		// The clip contents are built as an unstyled path with the even-odd clip rule, inside a
		// clipPath in defs.
		if (paragraph.getClip() != null && paragraph.getClip().getChildCount() != 0)
		{
			this.clipPathCount++;
			this.defs.append(StringFormatter.format("{0}<clipPath  id=\"{1}\">\n", indent(indentLevel + 1), this.clipPathCount));
			this.defs.append(buildShapeElement(page, paragraph.getClip(), false, indentLevel + 2, true));
			this.defs.append(StringFormatter.format("{0}</clipPath>\n", indent(indentLevel + 1)));
		}
		SvgElementBuilder output = new SvgElementBuilder();
		output.newLine().indent(indentLevel).startGroup();
		// A pending mask turns this element into an outer group carrying the mask. The id is
		// cleared before recursing, so the inner call builds the real group one level deeper
		// without wrapping itself again.
		if (!StringFormatter.isNullOrEmpty(this.currentMaskId))
		{
			output.append(StringFormatter.format(" mask=\"url(#{0})\" ", new Object[]{this.currentMaskId})).closeTag();
			this.currentMaskId = StringFormatter.Empty;

			output.append(this.buildGroupElement(page, paragraph, indentLevel + 1));
			output.newLine().indent(indentLevel).endElement();
			return output.build();
		}
		// Only groups at depth zero get the extra scale: the paragraph's transform, or identity if
		// it has none, is copied and then scaled, so the paragraph's own matrix is left unchanged.
		if (indentLevel == 0 && applyScale) // scale the top-level group
		{
			Matrix transform = (paragraph.getTransform() != null) ? paragraph.getTransform().copy() : new Matrix();
			transform.scale(1.3333f, 1.3333f, 1);
			output.appendTransform(transform);
		}
		else
		{
			if (paragraph.getTransform() != null)
			{
				output.appendTransform(paragraph.getTransform());
			}
		}

		if (paragraph.getClip() != null)
		{
			// Refers to the most recently allocated clip id, which is the one allocated at the top
			// of this method when the clip has children.
			output.append(StringFormatter.format(" clip-path=\"url(#{0})\" ", this.clipPathCount));
		}

		// Only hyperlinks of type 0 with a non-empty URL become links; the URL is encoded before
		// it goes into the attribute.
		if (paragraph.getHyperlink() != null && paragraph.getHyperlink().getType() == 0 && !StringFormatter.isNullOrEmpty(paragraph.getHyperlink().getUrl()))
		{
			hasLinks = true;
			output.append(StringFormatter.format(" xlink:href=\"{0}\" target=\"_parent\" ", new Object[]{UrlEncoder.encode(paragraph.getHyperlink().getUrl())}));
		}
		output.closeTag();
		// This local shadows the field and holds the id of a mask declared by a block earlier in
		// this paragraph.
		String currentMaskId = StringFormatter.Empty;

		// ObjectRefs from graphictext blocks are collected here and written after all other
		// children, so they paint on top of them.
		List<ObjectRef> formulas = new LinkedList<ObjectRef>();
		for(int i = 0; i < paragraph.getChildCount(); ++i)
		{
			Block block = paragraph.getChild(i) instanceof Block ? (Block) paragraph.getChild(i) : null;
			if (block != null)
			{
				// A block whose Type attribute is "mask" (any case) has its children built as
				// groups inside a mask element in defs. Each child must be a Paragraph, or the
				// cast throws.
				if (block != null && block.getAttributes().containsKey("Type") && block.getAttributes().get("Type").toLowerCase().equals("mask"))
				{
					currentMaskId = StringFormatter.format("", this.maskCount + 1);

					this.maskCount++;

					defs.append(StringFormatter.format("<mask id=\"{0}\">\n", currentMaskId));

					for (int j = 0; j < block.getChildCount(); j++)
					{
						defs.append(buildGroupElement(page, (Paragraph) block.getChild(j), indentLevel + 1));
					}

					defs.append("\n</mask>\n");
				}

				// A block whose Type attribute is "graphictext" (any case) has its ObjectRef
				// children deferred, not drawn in place.
				if (block.getAttributes().containsKey("Type") && StringFormatter.toLower(block.getAttributes().get("Type")).equals("graphictext"))
				{
					for (int j = 0; j < block.getChildCount(); j++)
					{
						if (block.getChild(j) instanceof ObjectRef)
							formulas.add((ObjectRef) block.getChild(j));
					}
				}
			}
			// Copied on every pass, so a nested group built later in this loop picks up a mask
			// declared by an earlier sibling block.
			this.currentMaskId = currentMaskId;

			// if we have new objects to add
			if (paragraph.getChild(i) instanceof Form)
				output.append(buildPathElement(i, page, (Form) paragraph.getChild(i), indentLevel + 1));
			if (paragraph.getChild(i) instanceof ObjectRef)
				output.append(buildShapeElement(page, (ObjectRef) paragraph.getChild(i), true, indentLevel + 1, false));
			if (paragraph.getChild(i) instanceof Shape)
				output.append(buildPolylineElement(page, (Shape) paragraph.getChild(i), indentLevel + 1));
			if (paragraph.getChild(i) instanceof TextItem)
				output.append(buildTextElement(page, (TextItem) paragraph.getChild(i), indentLevel + 1));
			if (paragraph.getChild(i) instanceof Paragraph)
				output.append(buildGroupElement(page, (Paragraph) paragraph.getChild(i), indentLevel + 1));
			if (paragraph.getChild(i) instanceof Picture)
				output.append(buildImageElement((Picture) paragraph.getChild(i), indentLevel + 1));
		}
		// Cleared after the loop so a mask declared here cannot carry over to groups outside this
		// paragraph.
		this.currentMaskId = StringFormatter.Empty;

		for (ObjectRef formula : formulas)
		{
			output.append(buildShapeElement(page, formula, true, indentLevel + 1, false));
		}

		output.newLine().indent(indentLevel).endElement();
		return output.build();
	}

	/**
	 * Writes a single form as a path element that always has a black stroke 1 unit wide.
	 */
	private static String buildPathElement(int num, Page page, Form form, int indentLevel)
	{
		StringBuilderWrapper output = new StringBuilderWrapper(StringFormatter.format("\n{0}<path d=\"", indent(indentLevel)));
		output.append(StringFormatter.concat(new String[]{buildPathData(num, page, form), "\""}));
		output.append(" stroke=\"black\" stroke-width=\"1\"");
		output.append(" />\n");
		return output.toString();
	}

	/**
	 * Returns the coordinate as is; the page argument has no effect.
	 */
	private static float passThrough(Page page, float coordinate)
	{
		return coordinate;
	}

	/**
	 * Converts the form's cubic curve into path data. The last argument is false only when num is
	 * 0, which lets the builder treat a sequence's first form differently from later ones.
	 */
	private static String buildPathData(int num, Page page, Form form)
	{
		SvgElementBuilder path = new SvgElementBuilder();
		path.bezierTo(form.getCurve().getStart().copy(), form.getCurve().getControl1().copy(), form.getCurve().getControl2().copy(), form.getCurve().getEnd().copy(), num != 0);
		return path.build();
	}

	/**
	 * Writes a path element whose data joins all the forms and point lists of the shape, including
	 * those grouped inside segments. Clip paths are built recursively with addStyle false and
	 * useClipOdd true, so clip contents carry no paint attributes. With addStyle true, stroke,
	 * fill and opacity attributes come from the pen and fill brush.
	 */
	private String buildShapeElement(Page page, ObjectRef shape, boolean addStyle, int indentLevel, boolean useClipOdd)
	{
		StringBuilderWrapper output = new StringBuilderWrapper("");
		output.append(StringFormatter.format("\n{0}<path id=\"{1}\" ", indent(indentLevel), shape.getId()));

		if (useClipOdd)
			output.append(" clip-rule=\"evenodd\"");

		// A missing transform is replaced by an identity matrix stored on the shape itself, so a
		// transform attribute is always written.
		shape.setTransform((shape.getTransform() != null) ? shape.getTransform() : new Matrix());

		if (shape.getTransform() != null)
			output.append(StringFormatter.format(" transform=\"matrix({0} {1} {2} {3} {4} {5})\" ",
				FloatParser.format(shape.getTransform().getM11(), emptyText),
				FloatParser.format(shape.getTransform().getM12(), emptyText),
				FloatParser.format(shape.getTransform().getM21(), emptyText),
				FloatParser.format(shape.getTransform().getM22(), emptyText),
				FloatParser.format(shape.getTransform().getOffsetX(), emptyText),
				FloatParser.format(shape.getTransform().getOffsetY(), emptyText)));
		// The shape's own clip path is allocated and referenced in the same step, so the id in the
		// attribute and the one in defs always match.
		if (shape.getClip() != null && shape.getClip().getChildCount() != 0)
		{
			this.clipPathCount++;
			output.append(StringFormatter.format(" clip-path=\"url(#{0})\" ", this.clipPathCount));
			this.defs.append(StringFormatter.format("{0}<clipPath  id=\"{1}\">\n", indent(indentLevel + 1), this.clipPathCount));
			this.defs.append(this.buildShapeElement(page, shape.getClip(), false, indentLevel + 2, true));
			this.defs.append(StringFormatter.format("{0}</clipPath>\n", indent(indentLevel + 1)));
		}

		output.append("");
		for(int i=0;i<shape.getChildCount();++i)
		{
			if (shape.getChild(i) instanceof Segment)
			{
				Segment segment = (Segment) shape.getChild(i);

				Segment prevSegment = null;
				if (i > 0)
					prevSegment = Casts.safeCast(shape.getChild(i-1), Segment.class);
				int doNot = 0;

				if (prevSegment != null && prevSegment.isClosed())
					doNot = 1;

				// j restarts at 0 in each segment, so the first form or point list of every
				// segment starts a new subpath.
				for (int j = 0; j < segment.getChildCount(); ++j)
				{
					if (segment.getChild(j) instanceof Form)
						output.append(buildPathData(j, page, (Form) segment.getChild(j)));
					if (segment.getChild(j) instanceof Shape)
						output.append(buildPathFromPoints(j, page, (Shape) segment.getChild(j)));
				}

				if (segment.isClosed())
				{
					output.append("");
				}
			}
			else
			{
				// Children that are not segments use their index within the shape, so only the
				// shape's first child starts a new subpath.
				if (shape.getChild(i) instanceof Form)
					output.append(buildPathData(i, page, (Form)shape.getChild(i)));
				if (shape.getChild(i) instanceof Shape)
					output.append(buildPathFromPoints(i, page, (Shape) shape.getChild(i)));
			}
		}
		output.append("\"");

		if (addStyle)
		{
			float strokeOpacity = 1.0f;
			float fillOpacity = 1.0f;

			// A stroke is written only for a pen with a solid brush that has a color; any other
			// pen, or no pen, gives stroke none with stroke opacity left at 1.
			if (shape.getPen() != null && shape.getPen().getBrush() instanceof SolidBrush &&
				((SolidBrush) shape.getPen().getBrush()).getColor() != null)
			{
				output.append(StringFormatter.concat(new String[]{" stroke=\"#",
					ColorFormatter.toHexByte(((SolidBrush) shape.getPen().getBrush()).getColor().getR()),
					ColorFormatter.toHexByte(((SolidBrush) shape.getPen().getBrush()).getColor().getG()),
					ColorFormatter.toHexByte(((SolidBrush) shape.getPen().getBrush()).getColor().getB()), "\""}));
				output.append(StringFormatter.format(
					" stroke-width=\"{0}\"",
					shape.getPen().getWidth()));
				// An alpha of exactly 1 counts as fully opaque, and any other alpha is divided by
				// 255. Example: alpha 128 gives about 0.502, and alpha 255 gives 1.0.
				strokeOpacity = ((SolidBrush) shape.getPen().getBrush()).getColor().getA() == 1 ? 1.0f : ((SolidBrush) shape.getPen().getBrush()).getColor().getA() / 255.0f;

				// Cap 1 maps to square and cap 2 to round. Any other value writes nothing, leaving
				// the SVG default cap.
				switch (shape.getPen().getLineCap())
				{
					case 1:
						output.append(" stroke-linecap=\"square\"");
						break;
					case 2:
						output.append(" stroke-linecap=\"round\"");
						break;
				}

				// Dash lengths are joined with commas, so a pattern {3, 1} becomes
				// stroke-dasharray="3,1".
				if (ArrayFactory.wrap(shape.getPen().getDashPattern()).getLength() > 0)
				{
					output.append(" stroke-dasharray=\"");
					for (int i = 0; i < ArrayFactory.wrap(shape.getPen().getDashPattern()).getLength(); ++i)
					{
						if (i > 0)
							output.append(",");
						output.append(ValueConverter.toText(shape.getPen().getDashPattern()[i]));
					}

					output.append("\"");
				}
			}
			else
			{
				output.append(" stroke=\"none\"");
			}

			if (shape.getFill() != null)
			{
				if (shape.getFill() instanceof SolidBrush)
				{
					output.append(StringFormatter.format(" fill=\"#{0}{1}{2}\"", new Object[]{
						ColorFormatter.toHexByte(((SolidBrush) shape.getFill()).getColor().getR()),
						ColorFormatter.toHexByte(((SolidBrush) shape.getFill()).getColor().getG()),
						ColorFormatter.toHexByte(((SolidBrush) shape.getFill()).getColor().getB())}));
					fillOpacity = ((SolidBrush) shape.getFill()).getColor().getA() == 1
						? 1.0f : ((SolidBrush) shape.getFill()).getColor().getA() / 255.0f;
					// Fill mode 0 maps to evenodd and fill mode 1 to nonzero; other values leave
					// the SVG default rule.
					switch (shape.getFillMode())
					{
						case 0:
							output.append(" fill-rule=\"evenodd\"");
							break;
						case 1:
							output.append(" fill-rule=\"nonzero\"");
							break;
					}
				}
				else if (shape.getFill() instanceof LinearGradientBrush)
				{
					LinearGradientBrush brush = Casts.safeCast(shape.getFill(), LinearGradientBrush.class);
					// The id comes from the current length of defs plus one. Example: 250
					// characters of defs give def251. Each definition is appended before the next
					// id is taken, so ids stay distinct within a document.
					String defId = "def" + IntParser.toText(defs.length() + 1);

					StringBuilder linearDefs = new StringBuilder();
					linearDefs.append(indent(1)).append("<linearGradient gradientUnits=\"userSpaceOnUse\" ");
					if (brush.getTransform() != null)
					{
						linearDefs.append(StringFormatter.format( " transform=\"matrix({0} {1} {2} {3} {4} {5})\" ",
						FloatParser.format(brush.getTransform().getM11(), emptyText),
						FloatParser.format(brush.getTransform().getM12(), emptyText),
						FloatParser.format(brush.getTransform().getM21(), emptyText),
						FloatParser.format(brush.getTransform().getM22(), emptyText),
						FloatParser.format(brush.getTransform().getOffsetX(), emptyText),
						FloatParser.format(brush.getTransform().getOffsetY(), emptyText)));
					}

					// The gradient line comes from the start and end points when both are
					// non-empty, and from the corners of the brush rectangle otherwise.
					if (!brush.getStartPoint().isEmpty() && !brush.getEndPoint().isEmpty())
					{
						linearDefs.append(StringFormatter.format("",
						defId,
						FloatParser.format(brush.getStartPoint().getX(), emptyText),
						FloatParser.format(brush.getStartPoint().getY(), emptyText),
						FloatParser.format(brush.getEndPoint().getX(), emptyText),
						FloatParser.format(brush.getEndPoint().getY(), emptyText)));
					}
					else
					{
						linearDefs.append(StringFormatter.format("",
							defId,
							FloatParser.format(brush.getRectangle().getX(), emptyText),
							FloatParser.format(brush.getRectangle().getY(), emptyText),
							FloatParser.format(brush.getRectangle().getRight(), emptyText),
							FloatParser.format(brush.getRectangle().getBottom(), emptyText)));
					}
					// Without explicit stops, the start and end colors become stops at 0% and
					// 100%. Otherwise each stop's position is scaled to a whole percentage: 0.25
					// becomes 25%.
					if (brush.getStops() == null)
					{
						linearDefs.append(StringFormatter.format("<stop stop-color=\"{0}\" offset=\"0%\"/>", new Object[]{toHexColor(brush.getStartColor())}));
						linearDefs.append(StringFormatter.format("<stop stop-color=\"{0}\" offset=\"100%\"/>", new Object[]{toHexColor(brush.getEndColor())}));
					}
					else
					{
						for (GradientStop el : brush.getStops())
						{
							linearDefs.append(StringFormatter.format("<stop stop-color=\"{0}\" offset=\"{1}%\"/>",toHexColor(el.getColor()), Math.round(el.getPosition()* 100)));
						}
					}
					linearDefs.append(StringFormatter.format("\n{0}</linearGradient>", indent(1)));
					defs.append(StringFormatter.concat(new Object[]{linearDefs, "\n"}));
					output.append(StringFormatter.format(" fill=\"url(#{0})\"", defId));
				}
				else if (shape.getFill() instanceof TextureBrush  ||
					shape.getFill() instanceof ImageBrush)
				{
					// A texture brush is first rasterized into an image brush clipped to the
					// shape's bounds; an image brush is used as it is.
					TextureBrush texture = shape.getFill() instanceof TextureBrush ?
						(TextureBrush) shape.getFill() : (TextureBrush) null;

					BoundsCalculator calculator = new BoundsCalculator();
					RectF clipRect = calculator.calculate((Item) shape);


					ImageBrush imageBrush = texture != null ? rasterizeBrush(texture, clipRect) : (ImageBrush) shape.getFill();
					ImageInfo ms = ImageInfoReader.read(imageBrush.getImageData());

					RectF bounds = new RectF(0, 0, ms.getWidth(), ms.getHeight());
					// A rasterized texture with wrap mode 4 is drawn at the shape's clip size.
					// Otherwise the image is drawn at its own pixel size.
					RectF clipBounds = texture != null && imageBrush.getWrapMode() == 4 ? clipRect : bounds;
					String defId = "def" + String.valueOf(defs.length() + 1);

					StringBuilder texturePattern = new StringBuilder();
					texturePattern.append(indent(1)).append("<pattern");
					if (imageBrush.getTransform() != null)
					{
						texturePattern.append(StringFormatter.format(
							" patternTransform=\"matrix({0} {1} {2} {3} {4} {5})\" ",

							FloatParser.format(imageBrush.getTransform().getM11(), emptyText),
							FloatParser.format(imageBrush.getTransform().getM12(), emptyText),
							FloatParser.format(imageBrush.getTransform().getM21(), emptyText),
							FloatParser.format(imageBrush.getTransform().getM22(), emptyText),
							FloatParser.format(imageBrush.getTransform().getOffsetX(), emptyText),
							FloatParser.format(imageBrush.getTransform().getOffsetY(), emptyText)
						));
					}
					// The pattern tile always has the image's own pixel size, whatever size the
					// image inside it is drawn at.
					texturePattern.append(StringFormatter.format(
						" id=\"{0}\" x=\"0\" y=\"0\" width=\"{1}\" height=\"{2}\" patternUnits=\"userSpaceOnUse\">",
						defId,
						FloatParser.format(bounds.getWidth(), emptyText),
						FloatParser.format(bounds.getHeight(), emptyText)));
					texturePattern.append(StringFormatter.format("\n{0}<image ", indent(2)));

					texturePattern.append("");

					texturePattern.append(StringFormatter.format(
						" width=\"{0}\" height=\"{1}\"",
						FloatParser.format(clipBounds.getWidth(), emptyText),
						FloatParser.format(clipBounds.getHeight(), emptyText)));

					if (callback != null) {

						// The brush's image bytes are saved as they are under a .png name, sharing
						// the image counter with pictures.
						String url = callback.saveObject(imageBrush.getImageData(), 1, "svg_img" + ++imageCount + ".png");
						texturePattern.append(" xlink:href=").append("\"").append(escapeXml(url)).append("\"");
					}
					else {
						texturePattern.append(" xlink:href=\"data:image/");
						texturePattern.append("png");
						texturePattern.append(";base64,");
						texturePattern.append(ValueConverter.toBase64(imageBrush.getImageData()) + "\"");
					}
					texturePattern.append("/>");
					texturePattern.append(StringFormatter.format("\n{0}</pattern>", indent(1)))
						.append("\n");
					defs.append(texturePattern);
					output.append(StringFormatter.format(" fill=\"url(#{0})\"", defId));
				}
			}
			else
			{
				output.append(" fill=\"none\"");
			}

			// add the the opacity if needed
			if ( FloatParser.areEqual(strokeOpacity, fillOpacity) &&
				!FloatParser.areEqual(fillOpacity, 1.0f))
			{
				output.append(StringFormatter.format(" opacity=\"{0}\"", fillOpacity));
			}
			else
			{
				if (!FloatParser.areEqual(strokeOpacity, 1.0f))
				{
					output.append(StringFormatter.format(" stroke-opacity=\"{0}\"", FloatParser.format(strokeOpacity, emptyText)));
				}
				if (!FloatParser.areEqual(fillOpacity, 1.0f))
				{
					output.append(StringFormatter.format(" fill-opacity=\"{0}\"", FloatParser.format(fillOpacity, emptyText)));
				}
			}
		}
		output.append(" />");
		return output.toString();
	}

	/**
	 * Writes every point as "x,y," so the list ends with a comma; y goes through passThrough.
	 */
	private static String buildPointList(Page page, Shape gdiPlusShape)
	{
		StringBuilderWrapper list = new StringBuilderWrapper("");
		for (int i = 0; i < gdiPlusShape.getPoints().size(); ++i)
		{
			PointF point = ((PointF) gdiPlusShape.getPoints().get(i)).copy();
			list.append(StringFormatter.format("{0},{1},",
				FloatParser.format(point.getX(), emptyText),
				FloatParser.format(passThrough(page, point.getY()), emptyText)));
		}
		return list.toString();
	}

	/**
	 * Writes the shape's points as a polyline that always has a black stroke 1 unit wide.
	 */
	private static String buildPolylineElement(Page page, Shape gdiPlusShape, int indentLevel)
	{
		String output = StringFormatter.format("\n{0}<polyline points=\"{1}", indent(indentLevel), buildPointList(page, gdiPlusShape));
		output = StringFormatter.concat(output, "\"");
		output = StringFormatter.concat(output," stroke=\"black\" stroke-width=\"1\"");
		output = StringFormatter.concat(output," />\n");
		return output;
	}

	/**
	 * Writes "#" followed by the hex bytes of red, green and blue; the alpha channel is left out.
	 */
	private static String toHexColor(Color2 color)
	{
		String s = StringFormatter.concat("#", ColorFormatter.toHexByte(color.getR()));

		s = StringFormatter.concat(s, ColorFormatter.toHexByte(color.getG()));
		s = StringFormatter.concat(s, ColorFormatter.toHexByte(color.getB()));

		return s;
	}


	/**
	 * Reads a font table into a buffer of the key's stated length with one read call and disposes
	 * the stream even if the read fails.
	 */
	private byte[] readBytes(TableKey key)
	{
		byte[] buffer = new byte[key.getLength()];

		ByteStream bs = key.openStream();
		try
		{
			bs.read(buffer, 0, buffer.length);
		}
		finally
		{
			bs.dispose();
		}
		return buffer;
	}


	/**
	 * Rasterizes the brush content that falls inside rect into a bitmap and returns it as an image
	 * brush. The bitmap is drawn with the left and bottom edges of the bounds moved to the origin.
	 * The brush's original transform, followed by the reverse shift, is then placed on the new
	 * brush. Example: bounds with left 12.5, bottom 40 and size 10.2 x 5.1 give an 11 x 6 bitmap
	 * drawn with offset (-12.5, -40), and a brush transform that adds a (12.5, 40) shift.
	 */
	private static ImageBrush rasterizeBrush(TextureBrush brush, RectF rect)

	{
		BoundsCalculator calculator = new BoundsCalculator();
		RectF bounds = calculator.calculate((Item) brush.getContent());
		bounds.intersect(rect);

		Bitmap bm = new Bitmap((int)Math.ceil(bounds.getWidth()), (int)Math.ceil(bounds.getHeight()));
		try
		{
			Metafile metaopt = (Metafile)ImageConverter.toImage(brush);
			try
			{

				// The original transform is kept here before the metafile's transform is replaced
				// by a plain translation.
				Matrix opacityTransform = TransformConverter.toMatrix(metaopt.getTransform());


				// Offsets are applied only when the left or bottom edge is positive; a value of
				// zero or less gives no shift on that axis.
				metaopt.setTransform(new AffineTransform(1, 0, 0, 1, bounds.getLeft() > 0 ? -bounds.getLeft() : 0, bounds.getBottom() > 0 ? -bounds.getBottom() : 0));

				Graphics gs = new Graphics(bm);
				try
				{
					gs.getRenderer().drawImage(metaopt, 0.0f, 0.0f, bm.getWidth(), bm.getHeight());
				}
				finally
				{
					gs.dispose();
				}

				byte[] imageBytes;
				MemoryStream ms = new MemoryStream();
				try
				{
					bm.save(ms, 5);
					imageBytes = ms.toArray();
				}
				finally
				{
					ms.dispose();
				}
				ImageBrush im = new ImageBrush(imageBytes);
				im.setTransform(opacityTransform);
				im.getTransform().multiply(new Matrix(1, 0, 0, 1, bounds.getLeft() > 0 ? bounds.getLeft() : 0, bounds.getBottom() > 0 ? bounds.getBottom() : 0), 0);
				// The wrap mode is copied so that buildShapeElement can still choose the image
				// size from it.
				im.setWrapMode(brush.getWrapMode());
				return im;
			}
			finally
			{
				metaopt.dispose();
			}
		}
		finally
		{
			bm.dispose();
		}
	}

	private String buildTextElement(Page page, TextItem text, int indentLevel)
	{
		if(!embeddedFonts.contains(text.getFont()))
		{
			styles.append("@font-face {");
			styles.append(StringFormatter.format("font-family:'{0}';\n", text.getFont().getFamilyName()));
			if(callback!=null) {
				// Font files are named svg_font followed by the pre-incremented font counter; the
				// URL returned becomes the rule's src.
				String url = callback.saveFont(readBytes(text.getFont().getSource().getTableKey()), "svg_font" + ++fontCount + "");
				styles.append(StringFormatter.format("src: url(\"{0}\");\n", url));
			}
			else {
				styles.append(StringFormatter.format("src: url(\"data:font/truetype;charset=utf-8;base64,{0}\");\n",
						ValueConverter.toBase64(readBytes(text.getFont().getSource().getTableKey()))));
			}
			styles.append("}\n");
			embeddedFonts.add(text.getFont());

		}
		String xml = StringFormatter.trimEnd(text.getText(), new char[]{});
		SvgElementBuilder output = new SvgElementBuilder();
		output.newLine().indent(indentLevel).startText();

		// A missing transform is replaced by an identity matrix stored on the text item, so a
		// transform is always written.
		text.setTransform((text.getTransform() != null) ? text.getTransform() : new Matrix());
		if(text.getTransform() != null)
			output.appendTransform(text.getTransform());

		// The first value is the origin x, or, when glyph positions exist, the space-separated
		// list from buildTextPositions trimmed of its leading space. The second value is the
		// origin y through passThrough.
		output.attribute("",
			text.getGlyphPositions() == null ? FloatParser.format(text.getOrigin().getX(), emptyText)
				: StringFormatter.trim(buildTextPositions(text), new char[]{})).attribute("", passThrough(page, text.getOrigin().getY()));

		SvgStyleBuilder style =  output.beginStyle();
		style.setFill(text.getBrush());
		style.setFontFamily(text.getFont().getFamilyName());
		if (text.getFont().isItalic())
		{
			style.setFontStyle("italic");
		}

		if (text.getFont().isBold())
		{
			style.setFontWeight("bold");
		}
		// The font size is written as its own attribute after the style, and the trimmed text
		// becomes the element's content.
		style.endStyle().attribute("font-size", text.getFont().getSize()).closeTag()
			.newLine().appendText(StringFormatter.trim(xml, new char[]{})).newLine().indent(indentLevel).endElement();

		return output.build();
	}

	/**
	 * Builds one x position per visible character, starting at the origin x, and adds each
	 * character's advance to it. An advance of -1 falls back to the font's measured width. A run
	 * of whitespace gets one position for the whole run. Example: "a  b" gives x0, x1 for 'a' and
	 * the run, then x3 for 'b', where each xn is the origin plus the advances of the first n
	 * characters. The result starts with a space.
	 */
	private static String buildTextPositions(TextItem text)
	{
		String str = StringFormatter.trim(text.getText(), new char[]{});
		float currentPos = text.getOrigin().getX();
		StringBuilder sbOutput = new StringBuilder();
		TextMetrics textMetrics = new TextMetrics(text.getGlyphPositions(), text.getText().length());
		int layoutLen = textMetrics.getLength();
		for (int i = 0; i < layoutLen; i++)
		{
			if (i >= str.length())
				break;
			// Skips the whole whitespace run here and adds each of its characters' advances, so
			// only one position is written for the run.
			if (Character.isWhitespace(str.charAt(i)))
			{
				if (!sbOutput.toString().equalsIgnoreCase(""))
					sbOutput.append(" " + FloatParser.format(currentPos, emptyText));

				while ((i < str.length()) && Character.isWhitespace(str.charAt(i)))
				{
					float charSize = text.getFont().measureString(LayoutContext.charToString(str.charAt(i))).getWidth();
					float advance = textMetrics.getAdvance(i);
					currentPos += FloatParser.areEqual(advance, -1f) ? charSize : advance;
					i++;
				}
			}
			else
			{
				// The first character always gets the starting position, even at index 0, where
				// the later i > 0 check would skip it.
				if (sbOutput.toString().equalsIgnoreCase(""))
					sbOutput.append(" " + FloatParser.format(currentPos, emptyText));
			}
			if (i > 0)
				sbOutput.append(" " + FloatParser.format(currentPos, emptyText));
			if (i >= str.length())
				break;

			float charSize = text.getFont().measureString(LayoutContext.charToString(str.charAt(i))).getWidth();
			float advance = textMetrics.getAdvance(i);
			currentPos += FloatParser.areEqual(advance, -1f) ? charSize : advance;
		}

		return sbOutput.toString();
	}

	/**
	 * Turns the point list into line segments. Only the first point of the first item (num 0)
	 * starts with a move; every other point draws a line, so later items continue the current
	 * subpath.
	 */
	private static String buildPathFromPoints(int num, Page page, Shape shape)
	{
		SvgElementBuilder path = new SvgElementBuilder();

		for (int i = 0; i < shape.getPoints().size(); ++i)
		{
			PointF point = ((PointF) shape.getPoints().get(i)).copy();

			if (num == 0 && i == 0)
				path.moveTo(point.copy());
			else
				path.lineTo(point.copy());
		}

		return path.build();
	}

	/**
	 * Flips the Y axis of the visited page's content.
	 */
	public static class YAxisFlipVisitor extends NodeVisitor
	{
		private float baseHeight;

		@Override
		public void visitPageStart(Page page)
		{
			this.baseHeight = page.getMediaHeight();
		}

		@Override
		public void visitTextItem(TextItem text)
		{
			if (text.getTransform() == null) {
				// flip the origin's y coordinate
				text.setOrigin(new PointF(text.getOrigin().getX(), baseHeight - text.getOrigin().getY()));
			}
			else {
				// An item with a transform gets a Y mirror applied with order flag 0, then a
				// mirror shifted by the media height with order flag 1, instead of having its
				// origin changed.
				text.getTransform().multiply(new Matrix(1, 0, 0, -1, 0, 0),0);
				text.getTransform().multiply(new Matrix(1, 0, 0, -1, 0, baseHeight),1);

			}
		}

		@Override
		public void visitPicture(Picture images)
		{
			// Only pictures with a negative height are handled. Their parent Paragraph gets a Y
			// mirror, starting from identity when it has no transform; a picture whose parent is
			// not a Paragraph is left alone.
			if (images.getSize().getHeight() < 0)
			{
				Paragraph paragraph = Casts.safeCast(images.getParent(), Paragraph.class);
				if (paragraph != null)
				{
					if (paragraph.getTransform() == null)
						paragraph.setTransform(new Matrix());

					paragraph.getTransform().multiply(new Matrix(1, 0, 0, -1, 0, 0));
				}
			}
		}

		@Override
		public void visitSpanStart(ObjectRef shape)
		{
			// Gives shapes without a transform an identity matrix, so the flip below always has a
			// matrix to combine with.
			if (shape.getTransform() == null)
				shape.setTransform(new Matrix(1, 0, 0, 1, 0 , 0));

			shape.getTransform().multiply(new Matrix(1, 0, 0, -1, 0, baseHeight),
				1);
		}

		@Override
		public void visitParagraphStart(Paragraph paragraph)
		{
			// group holding a single picture
			if (paragraph.getTransform() != null &&
				paragraph.getChildCount() == 1 &&
				paragraph.getChild(0) instanceof Picture)
			{
				Picture image = Casts.safeCast(paragraph.getChild(0), Picture.class);

				paragraph.getTransform().multiply(new Matrix(1 / image.getSize().getWidth(),
						0,
						0,
						-1 / image.getSize().getHeight(),
						0,
						1), 0);

				paragraph.getTransform().multiply(new Matrix(1, 0, 0, -1, 0, baseHeight), 1);
			}
		}
	}
}
