/*
 * Draws a note document onto an IGraphicsCanvas while a visitor walks its nodes. It draws images
 * (or their alt text when there are no bytes), rich text split into styled pieces, title parts,
 * attached files, table borders and cell fills, and ink strokes. Tags found along the way are
 * stored in a TagLayoutBuilder together with the current ListNumbering level. They are drawn as
 * icons when an outline element or table cell ends (by level) or when an outline ends (all of
 * them). Title and outline starts replace both the numbering and the tag builder, and a page start
 * replaces only the builder.
 */
package com.aspose.note;

import com.aspose.note.internal.common.Environment;
import com.aspose.note.internal.common.MathUtils;
import com.aspose.note.internal.convert.Predicate;
import com.aspose.note.internal.foundation.StringUtils;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.font3.ImageBase;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.font3.Bitmap;
import com.aspose.note.internal.drawing2.SolidBrush;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.lang.TypeUtils;
import com.aspose.note.internal.util.CollectionUtils;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.drawing.ImageFormat;

import java.util.Iterator;

class DocumentRenderer extends DocumentVisitor {
	/**
	 * Receives every draw call; set once by the constructor.
	 */
	private final IGraphicsCanvas graphics;
	/**
	 * Tracks list nesting level and list-mark width; null until the first title or outline start,
	 * and visitOutlineElementStart and visitTableCellStart call it directly.
	 */
	private ListNumbering outlineState;
	/**
	 * Tags waiting to be drawn, each stored with the level it was found at.
	 */
	private TagLayoutBuilder outlineEntries;

	public DocumentRenderer(IGraphicsCanvas canvas) {
		graphics = canvas;
	}

	/**
	 * The tag anchor is the image's left edge at half its height, so position (50,100) with height
	 * 40 anchors tags at (50,120).
	 */
	public void visitImageStart(Image image) {
		LayoutSize imageSize = image.getInnerSize();
		PointF location = image.getPosition();
		PointF anchor = new PointF(location.getX(), location.getY() + imageSize.getHeight() / 2f);

		if (image.getBytes() != null) {
			graphics.drawImageWithBackground(DocumentRenderer.getSupportedImageBytes(image), new RectF(location, imageSize),
					image.getHyperlinkUrl(), image.isBackground());
		} else {
			// Alt text is drawn at 10 points in the default document font, starting at the anchor
			// point rather than the top of the image.
			String family = graphics.getGraphicsState().getDocumentFonts()
					.getFontFamily(DefaultStyles.getFontName())
					.getName();
			// Null title or description becomes empty, so the label still shows both "Title:" and
			// "Description:" lines.
			String title = image.getAlternativeTextTitle() == null ? StringUtils.EMPTY : image.getAlternativeTextTitle();
			String description = image.getAlternativeTextDescription() == null ? StringUtils.EMPTY
					: image.getAlternativeTextDescription();
			String text = StringUtils.format("Title: {0}{1}Description: {2}",
					new Object[] { title, Environment.getNewLine(), description });
			float fontSize = 10f;
			int fontStyle = 0;
			TextFontInfo font = graphics.getGraphicsState().findFont(family, fontSize, fontStyle);
			graphics.drawText(text, font, new SolidBrush(Color2.getDefaultTextColor()), anchor.copy(), imageSize.copy());
		}

		addTags(image.getTags(), 10f, anchor.copy());
	}

	/**
	 * Any tags still pending from an earlier page are discarded when the builder is replaced here.
	 */
	public void visitPageStart(Page page) {
		outlineEntries = new TagLayoutBuilder();
	}

	public void visitRichTextStart(RichText richText) {
		// The returned size is not needed here; only title layout uses it.
		layoutText(richText, richText.getPosition(), richText.getInnerSize().getWidth());
	}

	/**
	 * Title parts are stacked with a shared cursor that starts inside the margins. The date goes
	 * below the text, and the time goes 20 units right of the date's end. With start (10,5), a
	 * text height of 30 and a date width of 80, the date sits at (10,35) and the time at (110,35).
	 * Each part is the explicit getter's value, or else the first child RichText flagged as that
	 * part.
	 */
	public void visitTitleStart(Title title) {
		outlineState = new ListNumbering();
		outlineEntries = new TagLayoutBuilder();
		PointF position = title.getPosition();
		// An unbounded width is passed so title text is laid out without a width limit.
		float constraintWidth = Float.MAX_VALUE;
		LayoutSize layoutSize = new LayoutSize(constraintWidth, 0f);
		float horizontalPosition = position.getX() + title.getMargins().getLeft();
		float verticalPosition = position.getY() + title.getMargins().getTop();
		List<RichText> richTexts = title.getChildNodesInternal(RichText.class);

		RichText titleText = (title.getTitleText() != null) ? title.getTitleText()
				: CollectionUtils.firstOrDefault(richTexts,
						new Predicate<RichText>() {
					@Override
					public boolean test(RichText richText) {
						return richText.isTitleText();
					}
				});
		RichText titleDate = (title.getTitleDate() != null) ? title.getTitleDate()
				: CollectionUtils.firstOrDefault(richTexts,
						new Predicate<RichText>() {
					@Override
					public boolean test(RichText richText) {
						return richText.isTitleDate();
					}
				});
		RichText titleTime = (title.getTitleTime() != null) ? title.getTitleTime()
				: CollectionUtils.firstOrDefault(richTexts,
						new Predicate<RichText>() {
					@Override
					public boolean test(RichText richText) {
						return richText.isTitleTime();
					}
				});
		// One-element arrays act as in/out cursor coordinates that the place methods can move.
		float[] x = new float[1];
		float[]y = new float[1];

		x[0] = horizontalPosition;
		y[0] = verticalPosition;

		placeTitleText(titleText, layoutSize.copy(), x, y);
		horizontalPosition = x[0];
		verticalPosition = y[0];

		x[0] = horizontalPosition;
		y[0] = verticalPosition;

		placeTitleDate(titleDate, layoutSize.copy(), x, y);
		horizontalPosition = x[0];
		verticalPosition = y[0];

		x[0] = horizontalPosition;
		y[0] = verticalPosition;

		placeTitleTime(titleTime, layoutSize.copy(), x, y);
		horizontalPosition = x[0];
		verticalPosition = y[0];
	}

	/**
	 * Each outline starts with fresh numbering and an empty tag builder, so levels and tags do not
	 * carry over from a previous outline.
	 */
	public void visitOutlineStart(Outline outline) {
		outlineState = new ListNumbering();
		outlineEntries = new TagLayoutBuilder();
	}

	public void visitOutlineEnd(Outline outline) {
		super.visitOutlineEnd(outline);
		// Draws every tag still pending once the outline's children are done.
		flushOutline();
	}

	public void visitOutlineElementStart(OutlineElement outlineElement) {
		// The level is raised before the list mark is laid out, and the mark can set the width
		// that addTags later uses as the tag x position.
		outlineState.enterLevel();
		outlineState.layoutListMark(outlineElement, graphics);
	}

	public void visitOutlineElementEnd(OutlineElement outlineElement) {
		super.visitOutlineElementEnd(outlineElement);
		// Draws the group one level below the current one before leaving the level; exiting first
		// would lower the level passed to extractGroup.
		flushOutlineLevel(outlineState.getLevel() + 1);
		outlineState.exitLevel();
	}

	/**
	 * The icon is drawn 10 units right of the block. For a printout, the 20-point name goes beside
	 * the icon: location (0,0) with icon width 32 puts it at (57,20). Otherwise the 10-point name
	 * goes under the icon: icon height 32 puts it at (5,47).
	 */
	public void visitAttachedFileStart(AttachedFile attachedFile) {
		LayoutSize blockSize = attachedFile.getInnerSize();
		PointF location = attachedFile.getPosition();
		LayoutSize iconSize = attachedFile.getIconSize();
		PointF iconPosition = location.copy();
		iconPosition.setX(iconPosition.getX() + 10f);
		LayoutSize textSize = blockSize.copy();
		float fontSize = 10f;
		final PointF textPosition = new PointF();

		if (attachedFile.isPrintout()) {
			fontSize = 20f;
			textPosition.setX(location.getX() + iconSize.getWidth() + 25f);
			textPosition.setY(location.getY() + 20f);
		} else {
			textPosition.setX(location.getX() + 5f);
			textPosition.setY(location.getY() + iconSize.getHeight() + 15f);
		}

		if (attachedFile.getIcon() != null) {
			graphics.drawImage(attachedFile.getIcon(), new RectF(iconPosition, iconSize), null);
			// The text area loses the icon's height only when an icon is actually drawn.
			textSize.setHeight(textSize.getHeight() - iconSize.getHeight());
		}

		if (attachedFile.getFileName() != null) {
			TextFontInfo font = graphics.getGraphicsState().findFont(DefaultStyles.getFontName(),
					fontSize, 0);
			String fileName = attachedFile.getFileName();

			// Names over 52 characters are cut to 49 plus "...", so a 60-character name is drawn
			// as 52 characters.
			if (!StringUtils.isNullOrEmpty(fileName) && fileName.length() > 52) {
				fileName = StringUtils.concat(new String[] { StringUtils.substring(fileName, 0, 49), "..." });
			}

			SolidBrush brush = new SolidBrush(Color2.getDefaultTextColor());
			try {
				graphics.drawText(fileName, font, brush, textPosition.copy(), textSize.copy());
			} finally {
				brush.dispose();
			}
		}

		// Tags are anchored at the block's left x and at the vertical middle between the icon top
		// and the bottom of the text area.
		addTags(attachedFile.getTags(), 10f,
				new PointF(location.getX(), iconPosition.getY() + (textPosition.getY() + textSize.getHeight() - iconPosition.getY()) / 2f));
	}

	public void visitTableStart(Table table) {
		// With borders hidden, nothing is drawn and the table's tags are not added.
		if (!table.isBordersVisible()) {
			return;
		}

		LayoutSize sizeWithoutBorders = table.getInnerSize();
		PointF location = table.getPosition();
		Color2 borderColor = Color2.fromRgb(198, 198, 198);
		float leftPosition = location.getX();

		// One vertical line is drawn at the left edge of each column, advancing by column width:
		// widths 100 and 50 from x=10 give lines at 10 and 110. The outer rectangle below supplies
		// the right and bottom edges.
		for (TableColumn column : table.getColumns()) {
			graphics.drawLine(borderColor.copy(), leftPosition, location.getY(), leftPosition,
					location.getY() + sizeWithoutBorders.getHeight());
			leftPosition += column.getTotalWidth();
		}

		for (TableRow row : table) {
			PointF rowLocation = row.getPosition();
			Margins margins = row.getMargins();
			// Each horizontal line sits at the row's top, which is its position minus its top
			// margin.
			graphics.drawLine(borderColor.copy(), location.getX(), rowLocation.getY() - margins.getTop(),
					location.getX() + sizeWithoutBorders.getWidth(), rowLocation.getY() - margins.getTop());
		}

		graphics.drawRectangle(borderColor.copy(), location.getX(), location.getY(), sizeWithoutBorders.getWidth(),
				sizeWithoutBorders.getHeight());
		addTags(table.getTags(), 10f, new PointF(location.getX(), location.getY() + sizeWithoutBorders.getHeight() / 2f));
	}

	/**
	 * Walks the laid-out lines and the text's style runs in step, drawing each stretch of a line
	 * that shares one style. Line spacing is the larger of the text's line spacing (0 if unset)
	 * and the line's advance. Each line starts at origin x plus run.getWidth(). The returned size
	 * has the widest line measured from that start, and a height equal to the sum of the line
	 * spacings.
	 */
	private LayoutSize layoutText(RichText richText, PointF origin, float width) {
		TextLayout lines = richText.getPreparedTextForWidth(width);
		PointF runLocation = origin.copy();
		LayoutSize textSize = LayoutSize.EMPTY.copy();
		TextStyle currentStyle = richText.getDefaultTextStyle();
		int nextRunEnd = 0;
		IGenericEnumerator<TextRun> enumerator = richText.getTextRuns().iterator();
		Iterator<RunMetrics> iterator = lines.getRuns().iterator();

		while (iterator.hasNext()) {
			RunMetrics run = iterator.next();
			float lineSpacing = MathUtils.max(
					richText.getLineSpacing() != null ? richText.getLineSpacing().floatValue() : 0.0F,
					run.getAdvance());
			runLocation.setX(origin.getX() + run.getWidth());

			float runWidth;
			// Characters from getRunIndex() up to, but not including, getLineIndex() belong to
			// this line.
			for (int currentPos = run.getRunIndex(); currentPos < run.getLineIndex();) {
				// The style changes when the position reaches the end of the current style run.
				// With runs of length 5 and 7 and a line covering 3 to 10, the pieces are 3..5 in
				// the first style and 5..10 in the second. After the runs run out, the default
				// style covers the rest of the text.
				if (currentPos >= nextRunEnd) {
					if (enumerator.hasNext()) {
						TextRun textRun = enumerator.next();
						currentStyle = textRun.getStyle();
						nextRunEnd += textRun.getLength();
					} else {
						currentStyle = richText.getDefaultTextStyle();
						nextRunEnd = richText.getText().length();
					}
				}

				// textSize still equals EMPTY only before anything has been measured, so tags are
				// added at the first piece, half a line down, using that piece's font size.
				if (LayoutSize.op_Equality(textSize, LayoutSize.EMPTY)) {
					addTags(richText.getTags(), currentStyle.getFontSize(richText.getParagraphStyle()),
							new PointF(runLocation.getX(), runLocation.getY() + lineSpacing / 2f));
				}

				int endPos = MathUtils.min(run.getLineIndex(), nextRunEnd);
				// The third argument is a length, endPos - currentPos, not an end index.
				String runText = StringUtils.substring(richText.getText(), currentPos, endPos - currentPos);
				currentPos = endPos;
				runWidth = drawTextRun(runText, runLocation.copy(), lineSpacing, currentStyle,
						richText.getParagraphStyle(), run.getHeight());
				runLocation.setX(runLocation.getX() + runWidth);
				// The line's own indent (run.getWidth()) is subtracted so that only drawn width
				// counts.
				textSize.setWidth(MathUtils.max(textSize.getWidth(), runLocation.getX() - run.getWidth() - origin.getX()));
			}

			runLocation.setY(runLocation.getY() + lineSpacing);
			textSize.setHeight(textSize.getHeight() + lineSpacing);
		}

		return textSize;
	}

	public void visitTableCellStart(TableCell tableCell) {
		// Cells raise the level like outline elements, so tags inside a cell are grouped under it.
		outlineState.enterLevel();

		if (!tableCell.getBackgroundColorInternal().isEmpty()) {
			TableRow row = TypeUtils.<TableRow> castAs(tableCell.getInternalParentNode(),
					TableRow.class);
			Table table = TypeUtils.<Table> castAs(row.getInternalParentNode(),
					Table.class);
			int columnIndex = CollectionUtils.indexOf(row, tableCell);
			TableColumn column = table.getColumns().get_Item(columnIndex);
			// The fill is as wide as the larger of the cell and its column, found by the cell's
			// index in its row. This way the colour covers the whole column width even when the
			// cell is narrower.
			float fillWidth = MathUtils.max(tableCell.getOuterSize().getWidth(), column.getTotalWidth());
			graphics.fillRectangle(tableCell.getBackgroundColorInternal(), tableCell.getPosition().getX(),
					tableCell.getPosition().getY(), fillWidth, tableCell.getOuterSize().getHeight());
		}
	}

	public void visitTableCellEnd(TableCell tableCell) {
		super.visitTableCellEnd(tableCell);
		// Same flush-then-exit order as visitOutlineElementEnd.
		flushOutlineLevel(outlineState.getLevel() + 1);
		outlineState.exitLevel();
	}

	/**
	 * Draws one styled piece and returns its measured width, which the caller uses to advance x.
	 * Empty text draws nothing but still returns the measured width. The text is placed at base y
	 * + height - baselineOffset: with base y 100, height 20 and offset 5 it lands at 115, then
	 * moves down by the subscript offset or up by the superscript offset.
	 */
	private float drawTextRun(String text, PointF base,
			float height, TextStyle tstyle, ParagraphStyle paragraphStyle, float baselineOffset) {
		// Font name, colour and highlight come from the text style when set, otherwise from the
		// paragraph style.
		String textfont = StringUtils.isNullOrEmpty(tstyle.getFontName()) ? paragraphStyle.getFontName() : tstyle.getFontName();

		float fontSize = tstyle.getFontSize(paragraphStyle);
		Color2 color = resolveFontColor(tstyle, paragraphStyle);
		Color2 background = Color2.op_Inequality(tstyle.getHighlightInternal(),
				Color2.EMPTY) ? tstyle.getHighlightInternal() : paragraphStyle.getHighlightInternal();
		int originPosition = tstyle.getOriginPosition();
		TextFontInfo font = graphics.getGraphicsState().findFont(textfont, fontSize,
				tstyle.getFontStyle() | (tstyle.isHyperlink() ? 4 : 0), originPosition);

		SolidBrush brush = new SolidBrush(color);
		try {
			LayoutSize textSize = graphics.measureText(text, font);
			if (!StringUtils.isNullOrEmpty(text)) {
				if (Color2.op_Inequality(background, Color2.EMPTY)) {
					// The highlight covers the full line height from the top of the line, not just
					// the glyph height.
					graphics.fillRectangle(background.copy(), base.getX(), base.getY(), textSize.getWidth(), height);
				}

				float offsetY = base.getY() + height - baselineOffset;
				if (font.getSizeMode() == ScriptPosition.SUBSCRIPT) {
					offsetY += font.getMetrics().getSubscriptOffset();
				} else if (font.getSizeMode() == ScriptPosition.SUPERSCRIPT) {
					offsetY -= font.getMetrics().getSuperscriptOffset();
				}

				if (tstyle.isHyperlink()) {
					String url = tstyle.getHyperlinkAddress();
					graphics.drawHyperlinkText(text, font, brush, new PointF(base.getX(), offsetY),
							textSize.copy(), url != null ? url : text);
				} else {
					graphics.drawText(text, font, brush, new PointF(base.getX(), offsetY), textSize.copy());
				}
			}

			return textSize.getWidth();
		} finally {
			brush.dispose();
		}
	}

	/**
	 * Order: the text style colour if set; otherwise hyperlink colour for a hyperlink whose
	 * paragraph colour equals LayoutConstants.defaultFont; otherwise the paragraph colour.
	 */
	private Color2 resolveFontColor(TextStyle tstyle, ParagraphStyle paragraphStyle) {
		if (Color2.op_Inequality(tstyle.getFontColorInternal(), Color2.EMPTY)) {
			return tstyle.getFontColorInternal();
		}

		if (tstyle.isHyperlink()
				&& Color2.op_Equality(paragraphStyle.getFontColorInternal(),
						LayoutConstants.defaultFont)) {
			return Color2.getHyperlinkColor();
		}

		return paragraphStyle.getFontColorInternal();
	}

	private void placeTitleText(RichText richText, LayoutSize labelSize, float[] x, float[] y) {
		if (richText == null) {
			return;
		}

		LayoutSize size = layoutText(richText, new PointF(x[0], y[0]), labelSize.getWidth());
		// Moves the cursor down by the text height and leaves x unchanged, so the date starts
		// below the title text.
		y[0] = y[0] + size.getHeight();
	}

	private void placeTitleDate(RichText richText, LayoutSize labelMetrics, float[] x, float[] y) {
		if (richText == null) {
			return;
		}

		LayoutSize size = layoutText(richText, new PointF(x[0], y[0]), labelMetrics.getWidth());
		// Moves the cursor right by the date width plus a 20-unit gap and leaves y unchanged, so
		// the time follows on the same line.
		x[0] = x[0] + size.getWidth() + 20f;
	}

	private void placeTitleTime(RichText richText, LayoutSize labelMetrics, float[] x, float[] y) {
		if (richText == null) {
			return;
		}

		// Last title part, so the cursor is not moved.
		layoutText(richText, new PointF(x[0], y[0]), labelMetrics.getWidth());
	}

	/**
	 * Stores tags with the current numbering level, or 0 when there is no numbering. When a list
	 * mark width is known, it replaces the x coordinate outright instead of being added to it.
	 */
	private void addTags(Iterable<ITag> tags, float height, PointF base) {
		if (!CollectionUtils.any(tags)) {
			return;
		}

		int sourceLevel = 0;
		if (this.outlineState != null) {
			sourceLevel = this.outlineState.getLevel();
			if (this.outlineState.getMarkWidth() != null) {
				base = new PointF(this.outlineState.getMarkWidth().floatValue(), base.getY());
			}
		}

		outlineEntries.addTags(tags, height, base.copy(), sourceLevel);
	}

	private void flushOutline() {
		// Draws every pending tag, whatever its level.
		drawOutlineEntries(outlineEntries.getAllItems());
	}

	private void flushOutlineLevel(int level) {
		// Draws only the tags that extractGroup returns for the given level.
		drawOutlineEntries(outlineEntries.extractGroup(level));
	}

	/**
	 * Each entry draws the icon region for its index from the icon bitmap into a square at the
	 * entry's origin whose side is getScale(). The bitmap is loaded once per entry.
	 */
	private void drawOutlineEntries(IGenericList<LineMetrics> entries) {
		for (LineMetrics entry : entries) {
			RectF bounds = IconAtlas.getIconRect(entry.getIndex());
			Bitmap bitmapSize = ResourceHelper.loadBitmap();
			// Without the icon image (it could not be read) the tag has nothing to draw.
			if (bitmapSize == null) {
				continue;
			}

			graphics.drawBitmap(bitmapSize, new RectF(entry.getOrigin().getX(),
					entry.getOrigin().getY(), entry.getScale(), entry.getScale()), bounds.copy());
		}
	}

	// Formats other than BMP, GIF, JPEG, PNG and TIFF are converted to PNG.
	private static byte[] getSupportedImageBytes(Image image) {
		// A null format also passes the stored bytes through unchanged.
		if (image.getFormat() == null || ImageFormat.getBmp().equals(image.getFormat())
				|| ImageFormat.getGif().equals(image.getFormat())
				|| ImageFormat.getJpeg().equals(image.getFormat())
				|| ImageFormat.getPng().equals(image.getFormat())
				|| ImageFormat.getTiff().equals(image.getFormat())) {
			return image.getBytes();
		}

		// Other formats are decoded and re-encoded as PNG; any RuntimeException during conversion
		// gives null.
		try {
			byte[] result;
			ImageBase pixelFormat = ImageBase.fromStream(new MemoryStream(image.getBytes()));
			try {
				MemoryStream outputStream = new MemoryStream();
				pixelFormat.save(outputStream, ImageFormat.getPng());
				result = outputStream.toArray();
			} finally {
				// The decoded image is disposed whether or not saving succeeds.
				pixelFormat.dispose();
			}

			return result;
		} catch (RuntimeException ex) {
			return null;
		}
	}

	public void visitInkDrawingStart(InkDrawing inkDrawing) {
		drawInkStrokes(inkDrawing);
	}

	public void visitInkWordStart(InkWord inkWord) {
		drawInkStrokes(inkWord);
	}

	public void visitInkParagraphStart(InkParagraph inkParagraph) {
		drawInkStrokes(inkParagraph);
	}

	/**
	 * Every stroke point is shifted by the node's position. The stroke is then drawn with
	 * getTransform() passed as the path colour and half its thickness as the width, so thickness 4
	 * is drawn with width 2.
	 */
	private void drawInkStrokes(InkNode inkNode) {
		LayoutSize canvasOffset = new LayoutSize(inkNode.getPosition());
		Iterator iterator = inkNode.getStrokes().iterator();

		while (iterator.hasNext()) {
			InkStrokeData strokeData = (InkStrokeData) iterator.next();
			// The list is created with room for all the stroke's points.
			List<PointF> points = new List(strokeData.getPoints().length);

			for (PointF point : strokeData.getPoints()) {
				points.add(PointF.add(point, canvasOffset));
			}

			graphics.drawPath(strokeData.getTransform(), strokeData.getThickness() / 2f, points);
		}
	}
}
