/*
 * Walks a document as a DocumentVisitor and draws nodes through an IRenderer: images, attached
 * files, table borders, rich text and title parts. Tags are queued rather than drawn at once.
 * drawTags adds them to a TagLayoutCalculator, which is replaced at each page, title and outline
 * start. At outline end the queued tags are laid out and their icons drawn. A NumberingTracker,
 * created at title or outline start, tracks outline depth for numbering and tag level, so element
 * start and end visits must pair. Text goes from layoutText, which splits lines into styled runs,
 * to drawTextRun, which chooses font, colour and highlight for each run.
 */
package com.aspose.note;

import com.aspose.note.internal.CollectionHelper;
import com.aspose.note.internal.Services;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.convert.IntegerParser;
import com.aspose.note.internal.convert.Predicate;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.font3.Bitmap;
import com.aspose.note.internal.font3.Brushes;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.font3.SolidBrush;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

import java.util.Arrays;
import java.util.Comparator;

class RenderVisitor extends DocumentVisitor
{
	/**
	 * Receives every draw, measure and fill call made by this visitor.
	 */
	private final IRenderer output;
	/**
	 * Stays null until the first title or outline; until then drawTags uses level 0 and the given
	 * origin.
	 */
	private NumberingTracker outlineContext;
	/**
	 * Must be set by a page, title or outline visit before any node that calls drawTags is
	 * reached.
	 */
	private TagLayoutCalculator tagContext;

	public RenderVisitor(IRenderer output)
	{
		this.output = output;
	}

	public void visitImageStart(Image image)
	{
		LayoutSize imageSize = image.getSize().copy();
		PointF initialOriginPt = image.getAbsolutePosition().copy();
		// This is the vertical middle of the image. For example, an image at y=100 with height 40
		// gives y=120. The alternative text and the tags are both placed from it.
		PointF originPt = new PointF(initialOriginPt.getX(), initialOriginPt.getY() + imageSize.getHeight() / 2f);

		byte[] imgBytes = image.getBytes();
		if (imgBytes != null)
		{
			output.drawImage(imgBytes, new RectF(initialOriginPt.copy(), imageSize.copy()));
		}
		else
		{
			// With no image bytes, the alternative text is drawn at size 10 in the font family the
			// provider finds for a decoded name.
			String defaultFontName = StringDecoder.decode(new byte[]{});
			String fontFamilyName = Services.getFontProvider().findFamily(defaultFontName).getName();
			output.drawText(image.getAlternativeText(), new FontDescriptor(fontFamilyName, 10f, 0), Brushes.getDefaultTextBrush(), originPt.copy(), imageSize.copy());
		}

		drawTags(image.getTagsInternal(), 10, originPt.copy());
	}

	public void visitPageStart(Page page)
	{
		tagContext = new TagLayoutCalculator();
	}

	public void visitRichTextStart(RichText richText)
	{
		layoutText(richText, richText.getAbsolutePosition().copy(), richText.getInternalParentNode().getSize().getWidth());
	}

	public void drawOutlineItems()
	{
		// Each laid-out row draws a square icon, height by height, at the row's offset. The source
		// rectangle is taken from the icon atlas at the row's index.
		for (RowInfo ri : tagContext.layoutTags())
		{
			RectF imageBox = IconAtlas.getIconRect(ri.getIndex()).copy();
			Bitmap bmp = Resources.loadTagIcons();
			output.drawBitmap(bmp, new RectF(ri.getOffset().getX(), ri.getOffset().getY(), ri.getHeight(), ri.getHeight()), imageBox.copy());
		}
	}

	public void visitTitleStart(Title title)
	{
		outlineContext = new NumberingTracker();
		tagContext = new TagLayoutCalculator();

		PointF currentPos = title.getPosition().copy();
		// The available width passed to layoutText for every title part is Float.MAX_VALUE rather
		// than the title's own width.
		LayoutSize style = new LayoutSize(Float.MAX_VALUE, 0);

		float startingX = currentPos.getX();
		float startingY = currentPos.getY();

		List<RichText> richTextNodes = title.getChildNodesInternal(RichText.class);

		// Each title part prefers the explicit getter and otherwise takes the first child RichText
		// flagged as that part.
		RichText titleText = title.getTitleText();
		if (titleText == null)
		{
			titleText = CollectionHelper.find(richTextNodes, new Predicate<RichText>()
			{
				public boolean matches(RichText it)
				{
					return it.isTitleText();
				}
			});
		}

		RichText titleDate = title.getTitleDate();
		if (titleDate == null)
		{
			titleDate = CollectionHelper.find(richTextNodes, new Predicate<RichText>()
			{
				public boolean matches(RichText it)
				{
					return it.isTitleDate();
				}
			});
		}

		RichText titleTime = title.getTitleTime();
		if (titleTime == null)
		{
			titleTime = CollectionHelper.find(richTextNodes, new Predicate<RichText>()
			{
				public boolean matches(RichText it)
				{
					return it.isTitleTime();
				}
			});
		}

		// One-element arrays let the place methods move a shared cursor. The text pushes y down by
		// its height, the date pushes x right by its width plus 20, and the time is drawn where
		// the cursor ends. For example, a title at (0,0) with text height 30 and date width 80
		// puts the date at (0,30) and the time at (100,30).
		float[] xRef = new float[] {startingX};
		float[] yRef = new float[] {startingY};

		placeTitleText(titleText, style.copy(), xRef, yRef);
		startingX = xRef[0];
		startingY = yRef[0];
		xRef[0] = startingX;
		yRef[0] = startingY;

		placeTitleDate(titleDate, style.copy(), xRef, yRef);
		startingX = xRef[0];
		startingY = yRef[0];
		xRef[0] = startingX;
		yRef[0] = startingY;

		placeTitleTime(titleTime, style.copy(), xRef, yRef);
	}

	public void visitOutlineStart(Outline outline)
	{
		// Fresh trackers for each outline keep numbering depth and queued tags from carrying over
		// from the previous one.
		outlineContext = new NumberingTracker();
		tagContext = new TagLayoutCalculator();
	}

	public void visitOutlineEnd(Outline outline)
	{
		super.visitOutlineEnd(outline);
		// Tags queued by this outline's elements are drawn once, after the base end visit.
		drawOutlineItems();
	}

	public void visitOutlineElementStart(OutlineElement outlineElement)
	{
		// The level is entered before numbering is written so the number reflects this element's
		// depth; the matching end visit leaves the level.
		outlineContext.enterLevel();
		outlineContext.writeNumbering(outlineElement, output);
	}

	public void visitOutlineElementEnd(OutlineElement outlineElement)
	{
		super.visitOutlineElementEnd(outlineElement);
		outlineContext.exitLevel();
	}

	public void visitAttachedFileStart(AttachedFile attachedFile)
	{
		LayoutSize size = attachedFile.getSize().copy();
		PointF initialPosition = attachedFile.getAbsolutePosition().copy();
		LayoutSize iconSize = attachedFile.getIconSize().copy();

		PointF iconPos = initialPosition.copy();
		// The icon is drawn 10 units to the right of the file's position.
		iconPos.setX(iconPos.getX() + 10f);

		LayoutSize textSize = new LayoutSize();
		PointF textPos = new PointF();

		float fontSize = 0;
		// Printouts use size 20 text placed 25 right of the icon and 20 below the top, with the
		// file box's width. Other files use size 10 text, 5 in and 15 below the icon, and keep the
		// default text size.
		if (attachedFile.isPrintout())
		{
			fontSize = 20;
			textSize.setWidth(size.getWidth());
			textPos.setX(initialPosition.getX() + iconSize.getWidth() + 25);
			textPos.setY(initialPosition.getY() + 20);
		}
		else
		{
			fontSize = 10;
			textPos.setX(initialPosition.getX() + 5);
			textPos.setY(initialPosition.getY() + iconSize.getHeight() + 15);
		}

		if (attachedFile.getIcon() != null)
		{
			output.drawImage(attachedFile.getIcon(), new RectF(iconPos.copy(), iconSize.copy()));
		}

		if (attachedFile.getFileName() != null)
		{
			FontDescriptor fontStyle = new FontDescriptor(StringDecoder.decode(new byte[]{}), fontSize, 0);

			String text = attachedFile.getFileName();
			// Long file names are shortened to 52 characters plus a suffix.
			if (!StringHelper.isNullOrEmpty(text) && text.length() > 53)
			{
				text = StringHelper.concat(new String[]{StringHelper.substring(text, 0, 52), StringDecoder.decode(new byte[]{})});
			}
			SolidBrush solidBrush = new SolidBrush(Color2.getDefaultTextColor().copy());
			// The brush is disposed even if drawText throws.
			try
			{
				output.drawText(text, fontStyle, solidBrush, textPos.copy(), textSize.copy());
			}
			finally
			{
				if (solidBrush != null)
				{
					solidBrush.dispose();
				}
			}
		}

		// Tags are centred vertically between the icon's top and the bottom of the text box.
		drawTags(attachedFile.getTagsInternal(), 10, new PointF(initialPosition.getX(), iconPos.getY() + (textPos.getY() + textSize.getHeight() - iconPos.getY()) / 2f));
	}

	public void visitTableStart(Table table)
	{
		// The size is updated before the absolute size is read. Tables without visible borders
		// return here, so they queue no tags.
		table.actualizeTableSize();
		if (!table.isBordersVisible())
		{
			return;
		}
		PointF pos = table.getAbsolutePosition().copy();
		LayoutSize size = table.getAbsoluteSize().copy();
		Color2 clr = (Color2.fromRgb(198, 198, 198)).copy();

		float x = pos.getX();
		// One vertical line is drawn at the left edge of each column, and x advances by the
		// column's total width; the right edge comes from drawRect.
		for (TableColumn col : table.getColumns())
		{
			output.drawLine(clr.copy(), x, pos.getY(), x, pos.getY() + size.getHeight());
			x += col.getTotalWidth();
		}

		for (TableRow row : table)
		{
			PointF rp = row.getAbsolutePosition().copy();
			// One horizontal line is drawn at each row's top.
			output.drawLine(clr.copy(), pos.getX(), rp.getY(), rp.getX() + size.getWidth(), rp.getY());
		}
		output.drawRect(clr.copy(), pos.getX(), pos.getY(), size.getWidth(), size.getHeight());

		drawTags(table.getTagsInternal(), 10, new PointF(pos.getX(), pos.getY() + size.getHeight() / 2f));
	}

	/**
	 * Draws the text line by line and returns the widest line and the summed line heights. The
	 * sorted style copy serves only to pick the lowest-run style's font size for the tags. Within
	 * a line, the text is emitted in slices that end at a style's run index or at
	 * box.getAlignment(). currentPosition marks where the next slice starts.
	 */
	private LayoutSize layoutText(RichText richText, PointF position, float availableWidth)
	{
		String inputStr = richText.getText();
		PointF insertionLoc = position.copy();

		LayoutSize resultBounds = LayoutSize.EMPTY.copy();

		float textHeight = 0;
		TextStyle defaultStyle = richText.getDefaultStyle();
		TextLayout2 textLayout = richText.getPreparedTextForWidth(availableWidth);
		LayoutSize layoutBounds = textLayout.getBounds().copy();

		int currentPosition = 0;

		float spacing = richText.getLineSpacing();

		IGenericList<TextStyle> stylesList = richText.getStyles();
		TextStyle[] stylesListCopy = new TextStyle[stylesList.size()];
		stylesList.copyToTArray(stylesListCopy, 0);

		Arrays.sort(stylesListCopy, new Comparator()
		{
			@Override
			public int compare(Object obj, Object obj1)
			{
				TextStyle style1 = (TextStyle) obj;
				TextStyle style2 = (TextStyle) obj1;

				return IntegerParser.compare(style1.getRunIndex(), style2.getRunIndex());
			}
		});

		TextStyle style = stylesListCopy.length == 0 ? richText.getDefaultStyle() : stylesListCopy[0];
		drawTags(richText.getTagsInternal(), style.getFontSize(), new PointF(position.getX(), position.getY() + layoutBounds.getHeight() / 2f));

		float dBottom = 0;

		for (int r = 0; r < textLayout.getLines().size(); ++r)
		{
			BoxSettings box = ((BoxSettings) textLayout.getLines().get_Item(r)).duplicate();
			// The line height is the larger of the text's line spacing and box.getTopMargin().
			textHeight = IntMath.max(spacing, box.getTopMargin());

			insertionLoc.setX(position.getX() + box.getRightMargin());
			dBottom = box.getBottomMargin();

			for (int p = box.getColumnIndex(); p <= box.getAlignment(); ++p)
			{
				TextStyle currentStyle = defaultStyle;
				for (TextStyle st : richText.getStyles())
				{
					// The first style, in getStyles order, whose run index is at or after p
					// applies; if none matches, the default style applies.
					if (p <= st.getRunIndex())
					{
						currentStyle = st;
						break;
					}
				}

				if (currentStyle.getRunIndex() == p || box.getAlignment() == p)
				{
					// The slice runs from currentPosition up to p. For example, currentPosition 3
					// and p 8 give characters 3 through 7.
					String str = StringHelper.substring(inputStr, currentPosition, p - currentPosition);
					currentPosition = p;
					float tLength = drawTextRun(str, insertionLoc.copy(), textHeight, currentStyle, defaultStyle, dBottom);
					insertionLoc.setX(insertionLoc.getX() + tLength);

					// The line width is measured from the line start, excluding the getRightMargin
					// offset.
					resultBounds.setWidth(IntMath.max(resultBounds.getWidth(), insertionLoc.getX() - box.getRightMargin() - position.getX()));
				}
			}

			insertionLoc.setY(insertionLoc.getY() + textHeight);
			resultBounds.setHeight(resultBounds.getHeight() + textHeight);
		}

		return resultBounds;
	}

	private float drawTextRun(String str, PointF location, float height, TextStyle currentStyle, TextStyle defaultStyle, float dBottom)
	{
		// An empty font name or a non-positive size falls back to the default style's value.
		String fontName = StringHelper.isNullOrEmpty(currentStyle.getFontName()) ? defaultStyle.getFontName() : currentStyle.getFontName();
		int fontSize = (currentStyle.getFontSize() > 0) ? currentStyle.getFontSize() : defaultStyle.getFontSize();

		Color2 fontColor = pickFontColor(currentStyle, defaultStyle).copy();
		// Color2.EMPTY means the run sets no highlight, so the default style's highlight is used.
		Color2 highlightColor = Color2.areNotEqual(currentStyle.getHighlightInternal(), Color2.EMPTY) ? currentStyle.getHighlightInternal() : defaultStyle.getHighlightInternal().copy();

		int sizeType = currentStyle.getOriginPosition();
		// Hyperlink runs use font style 4 instead of the run's own style.
		FontDescriptor fontStyle = new FontDescriptor(fontName, fontSize, currentStyle.isHyperlink() ? 4 : currentStyle.getFontStyle(), sizeType);
		SolidBrush solidBrush = new SolidBrush(fontColor.copy());

		try
		{
			// Text is measured even when empty, and the returned width advances the cursor in
			// layoutText.
			LayoutSize rSize = output.measureText(str, fontStyle).copy();
			if (!StringHelper.isNullOrEmpty(str))
			{
				if (Color2.areNotEqual(highlightColor, Color2.EMPTY))
				{
					output.fillRect(highlightColor.copy(), location.getX(), location.getY(), rSize.getWidth(), height);
				}
				// The y position is the line top plus the line height minus the bottom margin.
				// Subscript moves it down and superscript moves it up by the font metrics.
				float yViewOffset = location.getY() + height - dBottom;

				if (fontStyle.getSizeMode() == ScriptPosition.SUBSCRIPT)
				{
					yViewOffset += fontStyle.getMetrics().getDownShift();
				}
				else if (fontStyle.getSizeMode() == ScriptPosition.SUPERSCRIPT)
				{
					yViewOffset -= fontStyle.getMetrics().getUpShift();
				}

				if (currentStyle.isHyperlink())
				{
					String url = currentStyle.getHyperlinkAddress();
					if (url == null)
					{
						// A hyperlink with no address links to its own text.
						url = str;
					}

					output.drawTextWithLink(str, fontStyle, solidBrush, new PointF(location.getX(), yViewOffset), new LayoutSize(rSize.getWidth(), rSize.getHeight()), url);
				}
				else
				{
					output.drawText(str, fontStyle, solidBrush, new PointF(location.getX(), yViewOffset), new LayoutSize(rSize.getWidth(), rSize.getHeight()));
				}
			}
			return rSize.getWidth();
		}
		finally
		{
			if (solidBrush != null)
			{
				solidBrush.dispose();
			}
		}
	}

	private Color2 pickFontColor(TextStyle currentStyle, TextStyle defaultStyle)
	{
		if (Color2.areNotEqual(currentStyle.getFontColorInternal(), Color2.EMPTY))
		{
			return currentStyle.getFontColorInternal();
		}
		// The link colour is used only when the run sets no colour and the default colour equals
		// the layout's text colour.
		if (currentStyle.isHyperlink() && Color2.areEqual(defaultStyle.getFontColorInternal(), PageLayoutConstants.textColor))
		{
			return Color2.getLinkColor();
		}
		return defaultStyle.getFontColorInternal();
	}

	private void placeTitleText(RichText richText, LayoutSize size, float[] x, float[] y)
	{
		if (richText == null)
		{
			return;
		}

		LayoutSize bounds = layoutText(richText, new PointF(x[0], y[0]), size.getWidth()).copy();
		// The title text moves the cursor down by its laid-out height; x stays the same.
		y[0] += bounds.getHeight();
	}

	private void placeTitleDate(RichText richText, LayoutSize size, float[] x, float[] y)
	{
		if (richText == null)
		{
			return;
		}

		LayoutSize bounds = layoutText(richText, new PointF(x[0], y[0]), size.getWidth()).copy();
		// The date moves the cursor right by its width plus a 20-unit gap; y stays the same.
		x[0] += bounds.getWidth() + 20;
	}

	private void placeTitleTime(RichText richText, LayoutSize size, float[] x, float[] y)
	{
		if (richText == null)
		{
			return;
		}
		layoutText(richText, new PointF(x[0], y[0]), size.getWidth());
	}

	private void drawTags(IGenericList<NoteTagCore> tags, int fontSize, PointF origin)
	{
		int level = 0;
		// Outside any outline, tags go at level 0. Inside one, a recorded last size replaces the
		// origin's x while y is kept.
		if (outlineContext != null)
		{
			level = outlineContext.getLevel();
			if (outlineContext.getLastSize() != null)
			{
				origin = new PointF(outlineContext.getLastSize().floatValue(), origin.getY());
			}
		}

		tagContext.addTagGroup(tags, fontSize, origin.copy(), level);
	}
}
