/*
 * Walks a Page as a NodeVisitor and rebuilds its content as a tree of LayerNode objects.
 * Containers are copied, text is split into one TextItem per character, and other elements are
 * re-emitted; popPage runs the walk and returns the top LayerNode. Several stacks are kept in
 * step: contentStack takes new children, groupStack holds the open paragraph copies,
 * transformStack the cumulative transform and clipStack the active clip rectangles.
 * flushLayerRotated starts a new layer by replaying groupStack as fresh nested clones, and
 * pendingLayer decides when consecutive text shares a layer. Most visit methods read settings, so
 * it must be assigned before popPage is called.
 */
package com.aspose.note.internal.fixed2float;

import com.aspose.note.internal.content.Block;
import com.aspose.note.internal.content.BoundsCalculator;
import com.aspose.note.internal.content.ContainerNode;
import com.aspose.note.internal.content.Figure;
import com.aspose.note.internal.content.Form;
import com.aspose.note.internal.content.GlyphMetrics;
import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.content.Link;
import com.aspose.note.internal.content.NodeVisitor;
import com.aspose.note.internal.content.ObjectRef;
import com.aspose.note.internal.content.Page;
import com.aspose.note.internal.content.Paragraph;
import com.aspose.note.internal.content.Path;
import com.aspose.note.internal.content.Picture;
import com.aspose.note.internal.content.Rect;
import com.aspose.note.internal.content.Segment;
import com.aspose.note.internal.content.Shape;
import com.aspose.note.internal.content.TextBlock;
import com.aspose.note.internal.content.TextItem;
import com.aspose.note.internal.fonts.FontRegistry;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.geometry.TransformFactory;
import com.aspose.note.internal.globalization.Cultures;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.grouping.BorderPlacer;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.imaging.PixelFormat;
import com.aspose.note.internal.imaging.Point;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.imaging.Size;
import com.aspose.note.internal.imaging.Transform;
import com.aspose.note.internal.io.ImageStream;
import com.aspose.note.internal.region.AffineMatrix;
import com.aspose.note.internal.rendering.BoundsRenderer;
import com.aspose.note.internal.comparison.FloatComparison;
import com.aspose.note.internal.util.ColorMath;
import com.aspose.note.internal.core.FloatParser;
import com.aspose.note.internal.lang.IntParser;
import com.aspose.note.internal.util.LayoutContext;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.system.drawing.ImageFormat;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.OutOfMemoryException;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

public class ApsPageConverter extends NodeVisitor {

	/**
	 * The top entry is the container that receives emitted children. visitPageStart seeds it with
	 * the page block, and flushLayerRotated clears it and refills it with paragraph clones.
	 */
	private final Stack<ContainerNode> contentStack;
	/**
	 * Each entry is the enclosing transform multiplied by a paragraph's own. copyContainer pushes
	 * one entry for each paragraph and visitParagraphEnd pops it.
	 */
	private final Stack<Matrix> transformStack;
	/**
	 * Used in the matrix (1,0,0,-1,0,pageHeight), which maps y to pageHeight - y; on a 792-high
	 * page, y=100 becomes 692.
	 */
	private float pageHeight;
	/**
	 * When true, createBitmapWithRetry shrinks the bitmap after an OutOfMemoryException or
	 * ArgumentException instead of rethrowing at once.
	 */
	public boolean allowDownscale = true;
	public Settings settings;
	/**
	 * Holds clip rectangles already mapped through the current transform. resolvePattern pushes
	 * them for paragraphs, visitParagraphEnd pops them, and currentClipBounds intersects them all
	 * with pageBounds.
	 */
	private final Stack<RectF> clipStack = new Stack<RectF>();
	/**
	 * When true, visitPicture rasterizes pictures into the current structure node instead of
	 * emitting them, and copyContainer skips the picture unit-square transform.
	 */
	private boolean suppressContent = false;
	/**
	 * Reset on each page and pre-incremented whenever an element needs a fresh id, so the first id
	 * on a page is "1".
	 */
	private int idCounter = 0;
	/**
	 * Stack of layer nodes. It holds the page node and any layer opened by a "layer" Block;
	 * popPage pops the final top.
	 */
	private final Stack<LayerNode> structureStack = new Stack<LayerNode>();
	/**
	 * Open paragraph copies, mirroring the paragraph nesting. flushLayerRotated rebuilds them as
	 * clones inside each new layer.
	 */
	private final com.aspose.note.system.collections.Generic.Stack<Paragraph> groupStack = new com.aspose.note.system.collections.Generic.Stack<Paragraph>();
	private RectF pageBounds = RectF.EMPTY.copy();
	/**
	 * Layer node that receives per-character text through addText; it switches whenever a new
	 * layer is created or a layer block ends.
	 */
	private LayerNode currentNode = null;
	/**
	 * The most recently created layer node (the page node when none was created); popPage marks it
	 * as last.
	 */
	private LayerNode rootNode = null;
	/**
	 * Rotation of the current layer. A text run with a different angle forces a new layer even
	 * while pendingLayer is set.
	 */
	private float layerAngle = 0;
	/**
	 * True while the current layer was opened for text and no other element has been emitted
	 * since. flushLayerRotated reuses the layer while this holds and the angle matches, and
	 * emitElement clears it.
	 */
	private boolean pendingLayer = false;
	/**
	 * Each retry multiplies both bitmap sides by about two thirds, e.g. 3000 becomes 2000.
	 */
	private static final float downscaleFactor = 0.6666667F;

	public ApsPageConverter() {
		contentStack = new Stack<ContainerNode>();
		transformStack = new Stack<Matrix>();
	}

	/**
	 * Checks whether a character is a spacing accent that is placed in a layer of its own
	 * @param symbol Character to check
	 * @return True if the character is an accent character
	 */
	private boolean isAccentChar(char symbol) {
		switch (symbol) {
			case '`':      // Grave accent (U+0060)
			case '\u02c6': // Modifier letter circumflex accent (U+02C6)
			case '\u02ca': // Modifier letter acute accent (U+02CA)
			case '\u02cb': // Modifier letter grave accent (U+02CB)
			case '\u02ce': // Modifier letter low grave accent (U+02CE)
			case '\u02cf': // Modifier letter low acute accent (U+02CF)
			case '\u02dd': // Double acute accent (U+02DD)
			case '\u02df': // Modifier letter cross accent (U+02DF)
			case '\u02f4': // Modifier letter middle grave accent (U+02F4)
			case '\u02f5': // Modifier letter middle double grave accent (U+02F5)
			case '\u02f6': // Modifier letter middle double acute accent (U+02F6)
				return true;
			default:
				return false;
		}
	}

	public boolean getSuppressContent() {
		return suppressContent;
	}

	public void setSuppressContent(boolean value) {
		suppressContent = value;
	}

	/**
	 * Visits the whole page and then pops the structure node left on top, which after a balanced
	 * walk is the page node pushed by visitPageStart.
	 */
	public LayerNode popPage(Page page) {
		page.accept(this);
		LayerNode node = structureStack.pop();

		if (node == null) {
			throw new ArgumentException("Structure of ApsPage object is not valid");
		}

		// Flags the last layer created during this page, or the page node itself when no layer was
		// added.
		if (rootNode != null) {
			rootNode.setLast(true);
		}

		return node;
	}

	@Override
	public void visitPageStart(Page page) {
		// pageBounds is the outermost clip; currentClipBounds starts from it, so content outside
		// the page counts as clipped.
		pageBounds = new RectF(0, 0, page.getWidth(), page.getHeight());
		Block pageNode = new Block();
		LayerNode node = new LayerNode(pageNode, true);
		currentNode = node;
		rootNode = node;
		structureStack.push(node);
		contentStack.push(pageNode);
		// Ids are numbered per page, so they repeat across pages.
		idCounter = 0;
		pageHeight = page.getHeight();
	}

	@Override
	public void visitParagraphStart(Paragraph paragraph) {

		// copyContainer also pushes this paragraph's transform and, when its clip is not empty, a
		// clip rectangle; visitParagraphEnd undoes both.
		Paragraph paragraphCopy = copyContainer(paragraph);
		// The copy is attached to the current container before being pushed, so the copied tree
		// keeps the source nesting.
		contentStack.peek().addChild(paragraphCopy);

		groupStack.push(paragraphCopy);
		contentStack.push(paragraphCopy);
	}

	@Override
	public void visitParagraphEnd(Paragraph paragraph) {

		// After a layer flush this is a clone from flushLayerRotated rather than the original
		// copy; clones keep the clip, so the clip test below still matches what was pushed.
		Paragraph paragraphCopy = groupStack.pop();

		// A non-null clip means resolvePattern pushed a rectangle for this paragraph, so exactly
		// one entry is removed.
		if (paragraphCopy.getClip() != null && clipStack.size() > 0) {
			clipStack.pop();
		}

		popTransform();
		if (settings.isLayered()) {
			// In layered mode the paragraph takes the current counter value without incrementing,
			// so it shares the number of the last id issued inside it.
			paragraphCopy.setId(IntParser.format(idCounter));
		}

		contentStack.pop();
	}

	@Override
	public void visitTextItem(TextItem textItem) {

		// Starts from the item's own transform, or identity when it has none.
		Matrix snapshotCTM = (textItem.getTransform() == null) ? new Matrix() : textItem.getTransform().copy();

		// Except for convert type 1, the y axis is flipped: an item transform is first combined
		// with a y mirror, then the page flip maps y to pageHeight - y.
		if (settings.getConvertType() != 1) {
			if (textItem.getTransform() != null) {
				snapshotCTM.multiply(new Matrix(1, 0, 0, -1, 0, 0), 0);
			}
			snapshotCTM.multiply(new Matrix(1, 0, 0, -1, 0, pageHeight), 1);
		}

		// Adds the enclosing paragraphs' transforms, so snapshotCTM maps item space to page space.
		snapshotCTM.multiply(currentTransform(), 1);

		float angle;

		// Rotation in degrees from atan2(M21, M22); e.g. M21=0.5, M22=0.866 gives 30. Type 1 uses
		// the full transform, the other types only the item's own transform (0 when absent).
		if (settings.getConvertType() == 1) {
			angle = Casts.toFloat(ColorMath.atan2(snapshotCTM.getM21(), snapshotCTM.getM22()) * 180 / Math.PI, Casts.DOUBLE);
		} else {
			angle = (textItem.getTransform() == null) ? 0
					: Casts.toFloat(Double.valueOf(ColorMath.atan2(textItem.getTransform().getM21(),
							textItem.getTransform().getM22()) * 180 / Math.PI), Casts.DOUBLE);
		}

		// Bold is simulated when the text is stroked with a pen at least 1 unit wide.
		boolean forceBold = settings.isSimulateBold() && textItem.getPen() != null
				&& textItem.getPen().getWidth() >= 1;
		boolean forceItalic = false;
		// Angles within 0.1 degree count as unrotated. A 5–20 degree slant on a non-italic font
		// continues on the normal path with italic forced. Other rotations go to drawRotatedText
		// when layered with advances, become a hinted line for type 0, or otherwise fall through
		// unrotated.
		if (ColorMath.abs(angle) > 0.1f) {
			if (angle > 5 && angle < 20 && !textItem.getFont().isItalic()) {
				// slightly slanted text is rendered with an italic font
				forceItalic = true;
			} else if (settings.isLayered() && textItem.getAdvances() != null) {
				// The negated angle is negated again inside drawRotatedText, so the new layer gets
				// the original rotation.
				drawRotatedText(textItem, snapshotCTM, -angle);

				return;
			} else {
				if (settings.getConvertType() == 0) {
					contentStack.peek()
							.addChild(
									BorderPlacer.createLineWithHint(
											textItem, ++idCounter, snapshotCTM));
					return;
				}
			}
		}

		// Opens a new unrotated layer when layering is on and no text layer is pending or the last
		// layer was rotated. Setting pendingLayer lets the following text items join it until
		// another element is emitted.
		flushLayer(null);
		pendingLayer = true;

		Matrix massiveTransform = snapshotCTM;
		// Text origin in page space; each character is placed relative to it.
		Point textPosition = massiveTransform
				.transformPoint(textItem.getPosition().copy()).copy();
		int spaceCount = 0;

		boolean willScale = false;
		Font2 overridenFont = null;
		// One-element arrays act as output parameters for resolveFont.
		boolean[] willScaleRef = new boolean[] { willScale };
		Font2[] overridenFontRef = new Font2[] { overridenFont };
		// A zero resolved font size drops the item with nothing emitted.
		if (!resolveFont(textItem, massiveTransform, willScaleRef, overridenFontRef, forceItalic, forceBold))
			return;
		willScale = willScaleRef[0];
		overridenFont = overridenFontRef[0];

		String text = textItem.getText();

		// The clip is computed once for all characters of this item.
		RectF clip = currentClipBounds().copy();

		if (textItem.getAdvances() != null) {
			// An advance of -1 means none was given; below it is replaced by the measured width.
			GlyphMetrics mi = new GlyphMetrics(textItem.getAdvances(), text.length());
			// leading spaces without an advance are skipped
			int i = 0;
			// Leading spaces without an advance are counted only when the resolved font ignores
			// spaces; counting stops at the first non-space.
			while (i < mi.getCount() && i < text.length() && text.charAt(i) == ' '
					&& FloatComparison.ignoresSpaces(overridenFont)
					&& FloatParser.areEqual(mi.getAdvance(i), -1)) {
				spaceCount++;
				i++;
			}

			// Running sum of raw advances of earlier characters, in item units; it is scaled by
			// M11 when positioning.
			float offeret = 0;
			for (int j = spaceCount; j < mi.getCount(); j++) {

				// The metrics may list more entries than the text has characters; the extra ones
				// are skipped.
				if (j >= text.length()) {
					continue;
				}

				Point item_position = textPosition.copy();
				char ch = text.charAt(j);
				// The width is measured with the source font, so it is in item units like the
				// advances.
				float char_width = textItem.getFont().measure(LayoutContext.charToString(ch))
						.getWidth();
				float m_width = mi.getAdvance(j);

				// Zero-advance, zero-width characters are skipped unless they fall in
				// 0x0300–0x036F or 0x0900–0x097F. Characters 0x202A–0x202E are always skipped.
				// These skips do not add to offeret.
				if (FloatParser.areEqual(m_width, 0)
						&& FloatParser.areEqual(char_width, 0)
						&& !((ch >= 0x0300 && ch <= 0x036F || ch >= 0x0900)
						&& ch <= 0x097F) //combining accents
						|| (ch >= 0x202A && ch <= 0x202E)) {
					continue;
				}

				// For type 1, a character the resolved font has no glyph for is dropped, but its
				// advance is still added so later characters keep their place.
				if (settings.getConvertType() == 1 && overridenFont.getData()
						.getCharMap().getGlyphIndex(ch) == overridenFont.getData()
						.getCharMap().getMissingGlyphIndex()) {
					offeret += m_width;
					continue;
				}

				float advance_width = FloatParser.areEqual(m_width, -1)
						? char_width
						: m_width;
				float char_spacing = mi.getSpacing(j);

				// Measured with the resolved font. A zero height falls back to (ascender -
				// descender) / unitsPerEm; e.g. 1900, -500 and 2048 give 2400/2048 ≈ 1.17.
				LayoutSize charBoundingBox = overridenFont.measure(LayoutContext
						.charToString(ch));

				if (FloatParser.areEqual(charBoundingBox.getHeight(), 0)) {
					charBoundingBox
							.setHeight((float) (overridenFont
									.getData().getAscender() - overridenFont
									.getData().getDescender())
									/ overridenFont.getData()
									.getUnitsPerEm());
				}
				// Width is |M11| times the source width. Under willScale the font size comes from
				// M11 alone, so the height is stretched by M22/M11; e.g. M11=2, M22=3 turns height
				// 10 into 15.
				LayoutSize size = new LayoutSize(
						ColorMath.abs(massiveTransform.getM11()
								* char_width),
						willScale
								? charBoundingBox.getHeight()
								* massiveTransform.getM22()
								/ massiveTransform.getM11()
								: charBoundingBox.getHeight());

				// x is shifted by the scaled spacing plus the scaled sum of earlier advances; all
				// characters keep the item's baseline y.
				Point charRect = new Point(
						item_position.getX()
								+ ColorMath.abs(massiveTransform.getM11()
								* char_spacing) + ColorMath.abs(massiveTransform.getM11()
								* offeret),
						item_position.getY());

				// A tiny width keeps the character rectangle from being empty in the clip tests.
				if (FloatParser.areEqual(size.getWidth(), 0))
					size.setWidth(0.0001f);

				// Fraction of the font height that must lie inside the clip for the character to
				// be kept. Type 0 uses 0.8 below height 10, 0.7 below 12 and 0.6 below 15;
				// everything else uses 0.5.
				float adoptedFontSize = 0.5f;

				if (settings.getConvertType() == 0) {
					adoptedFontSize = overridenFont.getHeight() < 10
							? 0.8f
							: overridenFont.getHeight() < 12
							? 0.7f
							: overridenFont.getHeight() < 15
							? 0.6f
							: adoptedFontSize;
				}

				// Kept when clipping does not apply (type 1 or no clips) or the visible height
				// exceeds the fraction; e.g. font height 10 with fraction 0.8 needs more than 8
				// visible. The box spans one font height above the baseline. A space must also
				// pass: font not ignoring spaces, narrower than the font's space, keep-spaces set,
				// or type 0.
				if ((settings.getConvertType() == 1 || clipStack.size() == 0
						|| RectF.intersect(clip.copy(),
								new RectF(new Point(charRect.getX(),
										charRect.getY() - overridenFont.getHeight()), size.copy()))
								.getHeight() > overridenFont.getHeight() * adoptedFontSize)
						&& (ch != ' ' || !FloatComparison.ignoresSpaces(overridenFont)
						|| size.getWidth() < overridenFont.getCharWidth(' ')
						|| settings.isKeepSpaces() || settings.getConvertType() == 0)) {

					String data = LayoutContext.charToString(ch);
					TextItem chrItem = new TextItem(overridenFont,
							textItem.getForeground(), textItem.getBackground(),
							charRect.copy(), data, size.copy(),
							textItem.getLanguage());

					chrItem.setId(IntParser.format(++idCounter));
					chrItem.setRenderMode(textItem.getRenderMode());

					boolean visible = true;
					// A glyph drawn wider than 1.5 times its advance, or an accent, is isolated.
					// flushPending before and after gives it a layer of its own.
					boolean ungrouped = settings.isLayered()
							&& (char_width > 1.5f * advance_width || isAccentChar(ch));

					if (ungrouped) {
						flushPending();
					}

					// Type 1 handles clipping here. A character cut at the bottom by more than
					// about a pixel gets "overflow_h", the clip bottom minus the character top
					// formatted as "0.##". Otherwise it is hidden when too little of it is
					// visible.
					if (clipStack.size() != 0 && settings.getConvertType() == 1) {
						RectF charBounds = new RectF(new Point(charRect.getX(),
								charRect.getY() - overridenFont.getHeight()), size.copy());
						RectF rect = RectF.intersect(clip.copy(), charBounds.copy()).copy();
						if (!isEmptyRect(rect)
								&& ColorMath.round((double) rect.getBottom()) + 1 < ColorMath.floor(charBounds.getBottom())
								&& ColorMath.round((double) (charBounds.getBottom() - rect.getBottom())) + 1
										< ColorMath.floor(size.getHeight())) {
							chrItem.getAttributes().put("overflow_h",
									FloatParser.format(clip.getBottom() - charBounds.getTop(), "0.##",
											Cultures.getDefault()));
						} else if (rect.getHeight() <= overridenFont.getHeight() * adoptedFontSize) {
							visible = false;
						}
					}

					// Type 0 drops plain spaces when the font ignores spaces.
					if (visible && (!chrItem.getText().equals(" ")
							|| settings.getConvertType() != 0
							|| !FloatComparison.ignoresSpaces(overridenFont))) {
						// Line mode wraps the character in a line from BorderPlacer, which takes
						// one more id, and puts it in the current container instead of the layer
						// node.
						if (settings.isLineMode()) {
							contentStack
									.peek()
									.addChild(
											BorderPlacer
													.createLine(chrItem, ++idCounter));
						} else {
							currentNode.addText(chrItem);
						}

						// Only willScale items carry the full transform, since only their font
						// size ignores M22.
						if (willScale) {
							chrItem.setTransform(massiveTransform.copy());
						}
						// The tag holds the advance in page units, M11 times the item advance.
						chrItem.setTag(Casts.box(Float.valueOf(massiveTransform.getM11()
								* advance_width)));

						if (ungrouped) {
							flushPending();
						}
					}
				}
				// Characters rejected by the clip still advance the position, so later ones stay
				// in place.
				offeret += advance_width;
			}
		} else {
			// Without advances the text is emitted as one item, with the size checked against the
			// measured metrics.
			LayoutSize metrics = overridenFont.measure(
					textItem.getText()).copy();

			// The measured size goes to copySizeTo when the declared size has a zero side or the
			// measured width is more than twice it. When only the height exceeds twice the
			// declared height, the declared width is kept; e.g. declared 50x10 and measured 40x25
			// give 50x25.
			if (FloatParser.areEqual(textItem.getSize().getWidth(), 0)
					|| FloatParser.areEqual(textItem.getSize().getHeight(), 0)) {
				textItem.copySizeTo(metrics.copy());
			} else {
				if (metrics.getWidth() / textItem.getSize().getWidth() > 2) {
					textItem.copySizeTo(metrics.copy());
				} else if (metrics.getHeight() / textItem.getSize().getHeight() > 2) {
					textItem.copySizeTo(new LayoutSize(textItem
							.getSize().getWidth(), metrics.getHeight()));
				}
			}

			// The item is dropped only when clips exist and its box lies fully outside them;
			// partial overlap keeps all of it.
			if (clipStack.size() != 0 && RectF.intersect(clip.copy(),
					new RectF(textPosition.copy(), textItem.getSize()
							.copy())).isEmpty()) {
				return;
			}
			TextItem form = new TextItem(overridenFont,
					textItem.getForeground(), textItem.getBackground(), textPosition.copy(),
					textItem.getText(), textItem.getSize().copy(),
					textItem.getLanguage());
			form.setId(IntParser.format(++idCounter));
			form.setRenderMode(textItem.getRenderMode());

			form.setTag(Float.valueOf(massiveTransform.getM11()
					* textItem.getSize().getWidth()));

			if (settings.isLineMode()) {
				contentStack.peek().addChild(
						BorderPlacer
								.createLine(form, ++idCounter));
			} else {
				currentNode.addText(form);
			}
		}
	}

	/** 
	Splits a rotated text item into separate character items placed in a rotated layer.
	
	@param textItem TextItem.
	@param masterMatrix Matrix.
	@param angle float.
	*/
	public void drawRotatedText(TextItem textItem, Matrix masterMatrix, float angle) {
		// Reuses the current layer only when it is pending and has the same angle. The source item
		// also consumes an id.
		flushLayerRotated(null, -angle);
		pendingLayer = true;
		textItem.setId(IntParser.format(++idCounter));
		Point pos = textItem.getPosition().copy();
		// Length of the first row (M11, M12), the horizontal scale; e.g. 0.6 and 0.8 give 1.
		float scale = (float) ColorMath.sqrt(
				ColorMath.pow(masterMatrix.getM11(), 2)
						+ ColorMath.pow(masterMatrix.getM12(), 2));

		// Nothing is added without advances, although the layer above has already been opened.
		if (textItem.getAdvances() == null) {
			return;
		}
		GlyphMetrics mi = new GlyphMetrics(textItem.getAdvances(), textItem
				.getText().length());
		float offeret = 0;

		// The font size is scaled by the matrix scale; style and font data come from the source
		// font.
		Font2 overridenFont = new Font2(scale * textItem.getFont().getSize(),
				textItem.getFont().getStyle(), textItem
				.getFont().getData());
		for (int j = 0; j < mi.getCount(); j++) {
			if (j >= textItem.getText().length()) {
				continue;
			}
			Point item_position = pos.copy();
			float m_width = mi.getAdvance(j);
			float char_spacing = mi.getSpacing(j);

			// A zero height uses the font's ascender-descender ratio, and a zero width uses the
			// advance. No clip test or zero-width skip is done on this path.
			LayoutSize size = textItem.getFont().measure(
					LayoutContext.charToString(textItem.getText().charAt(j)))
					.copy();

			if (FloatParser.areEqual(size.getHeight(), 0)) {
				size.setHeight((float) (textItem.getFont().getData().getAscender() - textItem
						.getFont().getData().getDescender())
						/ textItem.getFont().getData().getUnitsPerEm());
			}

			if (FloatParser.areEqual(size.getWidth(), 0)) {
				size.setWidth(m_width);
			}

			Point pouint = new Point(item_position.getX() + char_spacing
					+ offeret, item_position.getY());
			boolean ungrouped = settings.isLayered()
					&& (size.getWidth() > 1.5f * m_width || isAccentChar(textItem
					.getText().charAt(j)));
			String data = LayoutContext.charToString(textItem.getText().charAt(j));

			// Rotates by -angle, combined with the master matrix. Mapping the glyph box corners
			// and taking their minimum and absolute extents gives an axis-aligned box in the
			// rotated layer.
			Matrix invMatrix = new Matrix();
			invMatrix.rotate(-angle);
			invMatrix.concat(masterMatrix);
			Point[] pts = new Point[] { pouint,
					new Point(pouint.getX() + size.getWidth(), pouint.getY() + size.getHeight()) };
			invMatrix.transformPoints(pts);

			TextItem formText = new TextItem(
					overridenFont, textItem.getForeground(), textItem.getBackground(),
					new Point(ColorMath.min(pts[0].getX(),
							pts[1].getX()), ColorMath.min(
							pts[0].getY(), pts[1].getY())),
					data, new LayoutSize(ColorMath.abs(pts[0].getX() - pts[1].getX()),
					ColorMath.abs(pts[0].getY() - pts[1].getY())),
					textItem.getLanguage());
			formText.setId(IntParser.format(++idCounter));
			formText.setRenderMode(textItem.getRenderMode());
			
			if (ungrouped)
			{
				flushPending();
			}
			
			currentNode.addText(formText);
			
			// The tag is the advance scaled into page units.
			formText.setTag(Casts.box(Float.valueOf(scale * m_width))); 
			if (ungrouped)
			{
				flushPending();
			}
			offeret += m_width;
		}
	}

	/**
	 * Clearing pendingLayer first makes flushLayer open a new layer in layered mode. Setting it
	 * again lets the next characters join that layer.
	 */
	private void flushPending() {
		pendingLayer = false;
		flushLayer(null);
		pendingLayer = true;
	}

	@Override
	public void visitSpanStart(ObjectRef objectRef) {

		// The copy gets a fresh id, an adjusted transform and line width. It is emitted first and
		// then pushed, so its children nest inside it.
		ObjectRef objectRefCopy = copyPattern(objectRef);
		emitElement((Item) objectRefCopy);
		contentStack.push(objectRefCopy);
	}

	@Override
	public void visitSpanEnd(ObjectRef objectRef) {

		ObjectRef objectRefCopy = (ObjectRef) contentStack.pop();
		ContainerNode node = contentStack.peek();
		// Content bounds mapped to page space and normalized with min/max, since a flipping
		// transform can swap the edges.
		RectF rectangle = new BoundsCalculator().calculate(objectRefCopy);
		RectF bounds = currentTransform().transformRect(rectangle);
		bounds = RectF
				.fromLTRB(Math.min(bounds.getLeft(), bounds.getRight()), Math.min(bounds.getTop(), bounds.getBottom()),
						Math.max(bounds.getLeft(), bounds.getRight()), Math.max(bounds.getTop(), bounds.getBottom()));

		// A pattern whose content lies wholly outside the clip is removed again from its
		// container.
		RectF intersection = RectF.intersect(currentClipBounds(), bounds);
		if (intersection.isEmpty()) {
			node.removeChild(objectRefCopy);
		}
	}

	@Override
	public void visitSegmentStart(Segment segment) {

		// Only the state is carried over; the segment's children are visited and added through the
		// stack.
		Segment segmentCopy = copyState(segment);
		emitElement((Item) segmentCopy);
		contentStack.push(segmentCopy);
	}

	@Override
	public void visitSegmentEnd(Segment segment) {
		contentStack.pop();
	}

	@Override
	public void visitShape(Shape shape) {
		emitElement(shape);
	}

	@Override
	public void visitForm(Form form) {
		emitElement(form);
	}

	@Override
	public void visitPicture(Picture picture) {

		// The id is assigned before any check, so skipped pictures still consume a number.
		picture.setId(IntParser.format(++idCounter));
		if (suppressContent) {
			rasterizeImage(picture);
			return;
		}
		// The picture is wrapped in a paragraph with identity transform, since the enclosing
		// paragraph's transform already places it.
		Paragraph p = new Paragraph();
		p.setTransform(new Matrix());
		p.addChild(picture);
		// Picture bounds in page space, normalized with min/max; a picture wholly outside the clip
		// is not emitted.
		RectF bounds = currentTransform().transformRect(
				new RectF(0, 0, picture.getSize().getWidth(), picture.getSize().getHeight()));
		bounds = RectF.fromLTRB(Math.min(bounds.getLeft(), bounds.getRight()), Math.min(bounds.getTop(), bounds.getBottom()),
				Math.max(bounds.getLeft(), bounds.getRight()), Math.max(bounds.getTop(), bounds.getBottom()));

		RectF intersection = RectF.intersect(currentClipBounds(), bounds);
		if (intersection.isEmpty()) {
			return;
		}
		emitElement(p);
	}

	@Override
	public void visitFigure(Figure figure) {
		emitElement(figure);
	}

	@Override
	public void visitRect(Rect rect) {
		emitElement(rect);
	}

	@Override
	public void visitPath(Path path) {
		emitElement(path);
	}

	@Override
	public void visitTextBlock(TextBlock textBlock) {
		emitElement(textBlock);
	}

	@Override
	public void setPipe(Link link) {
		emitElement(link);
	}

	@Override
	public boolean visitBlock(Block p) {
		// The Type attribute is compared case-insensitively. "layer" opens a full layer pushed
		// onto structureStack, "mask" pushes a mask Block with an inner Paragraph, and
		// "graphictext" pushes a Block; leaveBlock pops the same number of entries.
		if (p.getAttributes().containsKey("Type")
				&& "layer".equals(StringFormatter.toLowerInvariant(p.getAttributes().get("Type")))) {
			flushLayer(p);
		}

		if (p.getAttributes().containsKey("Type")
				&& p.getAttributes().get("Type").toLowerCase().equals("mask")) {
			Block m = new Block();
			m.getAttributes().put("Type", "mask");
			contentStack.peek().addChild(m);

			Paragraph mp = new Paragraph();
			m.addChild(mp);
			contentStack.push(m);
			contentStack.push(mp);
		}

		if (p.getAttributes().containsKey("Type")
				&& StringFormatter.toLowerInvariant(p.getAttributes().get("Type")).equals("graphictext")) {
			Block gt = new Block();
			gt.getAttributes().put("Type", "graphictext");
			contentStack.peek().addChild(gt);
			contentStack.push(gt);
		}

		return true;

	}

	@Override
	public void leaveBlock(Block p) {
		if (p.getAttributes().containsKey("Type")
				&& "layer".equals(StringFormatter.toLowerInvariant(p.getAttributes().get("Type")))) {
			// Ends a layer block by dropping its structure node and sending text back to the node
			// now on top.
			structureStack.pop();
			currentNode = structureStack.peek();
		}

		if (p.getAttributes().containsKey("Type")
				&& p.getAttributes().get("Type").toLowerCase().equals("mask")) {
			// Two pops match the Block and Paragraph pushed for a mask.
			contentStack.pop();
			contentStack.pop();
		}

		if (p.getAttributes().containsKey("Type")
				&& StringFormatter.toLowerInvariant(p.getAttributes().get("Type")).equals("graphictext")) {
			contentStack.pop();
		}
	}

	public void rasterizeImage(Picture picture) {
		try {
			Matrix ctm = currentTransform();
			Size bitmap = null;

			// Page flip used for its linear part only; the translation is placed separately
			// through minx/miny.
			Matrix m1 = new Matrix(1, 0, 0, -1, 0, pageHeight);

			// Combines the current transform's linear part (off-diagonals negated), the flip, and
			// a normalization by the picture size with y negated, so corner coordinates come out
			// in layout units.
			AffineMatrix matrix = new AffineMatrix(ctm.getM11(), -ctm.getM12(), -ctm.getM21(),
					ctm.getM22(), 0, 0);
			matrix.multiply(new AffineMatrix(m1.getM11(), m1.getM12(), m1.getM21(),
					m1.getM22(), 0, 0));
			matrix.multiply(new AffineMatrix(1.0f / picture.getSize().getWidth(), 0,
					0, -1.0f / picture.getSize().getHeight(), 0, 0));

			RectF r = new RectF(0, 0, picture.getSize().getWidth(), picture.getSize().getHeight());

			Point[] ps = new Point[] {
					new Point(r.getLeft(), r.getTop()),
					new Point(r.getRight(), r.getTop()),
					new Point(r.getLeft(), r.getBottom()),
					new Point(r.getRight(), r.getBottom()) };
			matrix.transformPoints(ps);

			// Min/max start at 0, so the box always includes the origin.
			float minx = 0;
			float miny = 0;
			float maxx = 0;
			float maxy = 0;
			for (Point p : ps) {
				minx = ColorMath.min(minx, p.getX());
				miny = ColorMath.min(miny, p.getY());
				maxx = ColorMath.max(maxx, p.getX());
				maxy = ColorMath.max(maxy, p.getY());
			}
			float dwLayout = ColorMath.abs(maxx - minx);
			float dhLayout = ColorMath.abs(maxy - miny);

			// keep the larger side of the source image
			float scale = ColorMath.max(picture.getSize().getWidth(), picture.getSize().getHeight())
					/ ColorMath.max(dwLayout, dhLayout);

			float dw = dwLayout * scale;
			float dh = dhLayout * scale;

			int dwi = Casts.toInt(ColorMath.round((double) dw), Casts.DOUBLE);
			int dhi = Casts.toInt(ColorMath.round((double) dh), Casts.DOUBLE);

			// Ratios between rounded and exact sizes, folded into the canvas transform so the
			// drawing fills whole pixels.
			float scale_x = dwi / dw;
			float scale_y = dhi / dh;

			// Only when both off-diagonal elements are non-zero, i.e. the image is rotated or
			// skewed, is the wider pixel format forced.
			boolean rgb = !FloatParser.areEqual(matrix.getElements()[1], 0)
					&& !FloatParser.areEqual(matrix.getElements()[2], 0);
			PixelFormat original = decodeImage(picture.getData(), rgb);
			Matrix scaleMatrix = new Matrix(1, 0, 0, 1, 0, 0);
			// Allows up to five downscale attempts; any shrink is recorded in scaleMatrix.
			bitmap = createScaledBitmap(dwi, dhi, rgb || original.getPixelFormat() != 137224 ? 2498570 : 137224,
					scaleMatrix, 5);
			Transform canvas = Transform.fromImage(bitmap);
			matrix.multiply(new AffineMatrix(
					scale * scaleMatrix.getM11() * scale_x, 0, 0,
					scale * scaleMatrix.getM22() * scale_y, 0, 0));

			float[] matrixParamets = matrix.getElements();
			// The translation moves the bounding-box minimum to the bitmap origin, in the same
			// scaled units.
			canvas.setTransform(new AffineMatrix(matrixParamets[0],
					matrixParamets[1], matrixParamets[2],
					matrixParamets[3], -minx
					* scale * scaleMatrix.getM11() * scale_x, -miny
					* scale * scaleMatrix.getM22() * scale_y));

			canvas.drawImage(original, 0, 0);

			// Position from the transform offsets plus the box minimum, with y flipped against
			// pageHeight; the result goes to the top structure node, not the content stack.
			Picture result = new Picture(
					new Point(ctm.getOffsetX() - ctm.getM12() + minx,
							pageHeight - ctm.getOffsetY() - ctm.getM22() + miny),
					new LayoutSize(dwLayout, dhLayout),
					encodeBitmap(bitmap));
			structureStack.peek().addPicture(result);

		} catch (Throwable exception) {
			// On memory or argument failures the picture data is cleared before rethrowing.
			if (exception instanceof OutOfMemoryException || exception instanceof ArgumentException) {
				picture.setData(null);
			}
			throw (RuntimeException) exception;
		}
	}

	private RectF currentClipBounds() {
		// Starts from the page rectangle and intersects each clip in turn; with no clips the page
		// bounds are returned.
		RectF clip = pageBounds.copy();
		for (RectF r : clipStack) {
			RectF.intersect(clip.copy(), r.copy()).copyTo(clip);
		}
		return clip;
	}

	/**
	 * The arrays return the dimensions actually used. Each failure shrinks both sides by
	 * downscaleFactor and recurses until times reaches 0; e.g. 3000x1500 failing once becomes
	 * 2000x1000.
	 */
	private Size createBitmapWithRetry(int[] dw, int[] dh, int dpi, int times) {
		try {
			return new Size(dw[0], dh[0], dpi);

		} catch (RuntimeException exception) {
			if (allowDownscale && times > 0 && (Casts.isInstanceOf(exception, OutOfMemoryException.class)
					|| exception instanceof ArgumentException)) {
				dw[0] = Casts.toInt(dw[0] * downscaleFactor, Casts.SINGLE);
				dh[0] = Casts.toInt(dh[0] * downscaleFactor, Casts.SINGLE);
				times--;
				return createBitmapWithRetry(dw, dh, dpi, times);
			}
			throw exception;
		}
	}

	private byte[] encodeBitmap(Size bitmap) {
		ImageStream stream = new ImageStream();
		try {
			// Bitmaps in format 137224 are saved as JPEG, all others as PNG.
			if (bitmap.getPixelFormat() == 137224) {
				bitmap.save(stream, ImageFormat.getJpeg());
			} else {
				bitmap.save(stream, ImageFormat.getPng());
			}
			return stream.toArray();

		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
	}

	/**
	 * The loaded image is redrawn into a new bitmap of the chosen format, so later drawing works
	 * on a known format.
	 */
	private static PixelFormat decodeImage(byte source[], boolean rgb) {
		PixelFormat image = PixelFormat.load(new ImageStream(source));

		Size original = new Size(image.getWidth(), image.getHeight(),
				rgb || image.getPixelFormat() != 137224 ? 2498570 : 137224);
		Transform.fromImage(original).drawImageRect(image, 0, 0, image.getWidth(),
				image.getHeight());
		return original;
	}

	/** 
	Creates a bitmap, downscaling it if allowed, and adds the applied downscale to the matrix
	
	@param dw Width.
	@param dh Height.
	@param dpi Pixel format.
	@param matrix Matrix that receives the applied downscale.
	@param times Number of downscale attempts.
	@return Bitmap.
	*/
	private Size createScaledBitmap(int dw, int dh, int dpi, Matrix matrix, int times) {
		Size bitmap = null;
		int[] dwRef = new int[] { dw };
		int[] dhRef = new int[] { dh };
		bitmap = createBitmapWithRetry(dwRef, dhRef, dpi, times);
		int actualWidth = dwRef[0];
		int actualHeight = dhRef[0];

		// Records the shrink actually applied; e.g. 3000 reduced to 2000 adds a factor of
		// 2000/3000 ≈ 0.667 on that axis.
		if (actualWidth != dw || actualHeight != dh) {
			matrix.concat(new Matrix((float) actualWidth / dw, 0, 0,
					(float) actualHeight / dh, 0, 0));
		}

		return bitmap;
	}

	private ObjectRef copyPattern(ObjectRef objectRef) {
		ObjectRef result = new ObjectRef(objectRef.getPen());
		result.setBrush(objectRef.getBrush());
		result.setGeometry(objectRef.getGeometry());
		// The clip is resolved without pushing onto clipStack, so a pattern clip does not limit
		// later content.
		result.setClip(resolvePattern(objectRef.getClip(), false));
		result.setTransform(objectRef.getTransform());
		result.setId(IntParser.format(++idCounter));
		if (result.getTransform() == null) {
			result.setTransform(new Matrix(1, 0, 0, 1, 0, 0));
		}
		// Types other than 1 get the page y flip added to the pattern transform.
		if (settings.getConvertType() != 1) {
			result.getTransform().multiply(new Matrix(1, 0, 0, -1, 0, pageHeight), 1);
		}
		// widen lines that would be thinner than the configured minimum
		if (settings.getMinLineWidth() > 0 && result.getPen() != null) {
			// The pen width is mapped through the full transform. sideX measures the mapped (w, w)
			// diagonal and sideY the mapped (0, w) vector. When the smaller side is below the
			// minimum, the width is scaled up; e.g. width 0.5 at scale 1 with minimum 1 gives
			// sideY 0.5 and a new width of 1.
			float maxSize = settings.getMinLineWidth();
			Matrix temp = currentTransform().copy();
			temp.multiply(result.getTransform(), 1);
			Point[] points = new Point[3];
			points[0] = new Point(0, 0);
			points[1] = new Point(result.getPen().getWidth(),
					result.getPen().getWidth());
			points[2] = new Point(0,
					result.getPen().getWidth());
			temp.transformPoints(points);
			float sideX = (float) ColorMath.sqrt(ColorMath
					.pow(points[1].getY() - points[0].getY(), 2) +
					ColorMath.pow(points[1].getX() - points[0].getX(), 2));
			float sideY = (float) ColorMath.sqrt(ColorMath
					.pow(points[2].getY() - points[0].getY(), 2) +
					ColorMath.pow(points[2].getX() - points[0].getX(), 2));
			if (sideX < sideY && sideX < maxSize && !FloatParser.areEqual(sideX, 0)) {
				result.getPen().setWidth(result.getPen().getWidth()
						* (maxSize / sideX));
			} else if (sideY < maxSize && !FloatParser.areEqual(sideY, 0)) {
				result.getPen().setWidth(result.getPen().getWidth()
						* (maxSize / sideY));
			}
		}
		return result;
	}

	private void pushTransform(Matrix m) {
		// The new top is the current cumulative transform combined with m; null counts as
		// identity.
		Matrix tm = currentTransform().copy();
		tm.multiply(m != null ? m : new Matrix(), 1);
		transformStack.push(tm);
	}

	private void popTransform() {
		transformStack.pop();
	}

	private Matrix currentTransform() {
		// With nothing pushed, a fresh identity matrix is returned.
		return (transformStack.size() == 0) ? new Matrix() : transformStack.peek();
	}

	private Paragraph copyContainer(Paragraph paragraph) {
		Paragraph result = new Paragraph();
		result.setTransform(paragraph.getTransform() != null ? paragraph.getTransform().copy() : null);
		// addClip is true, so a non-empty paragraph clip is pushed onto clipStack here.
		result.setClip(resolvePattern(paragraph.getClip(), true));

		if (paragraph.getChildCount() == 1 && paragraph.getChild(0) instanceof Picture) {
			Picture p = (Picture) paragraph.getChild(0);
			// A transformed single-picture paragraph gets a unit-square mapping (1/w, 0, 0, -1/h,
			// 0, 1) plus the page flip. With w=200, h=100, the corner (200,100) maps to (1,0).
			if (paragraph.getTransform() != null && !suppressContent && (settings.getConvertType() != 1)) {
				result.getTransform().multiply(
						new Matrix(1.0f / p.getSize().getWidth(), 0,
								0, -1.0f / p.getSize().getHeight(), 0, 1),
						0);
				result.getTransform().multiply(
						new Matrix(1, 0, 0, -1, 0, pageHeight),
						1);
			}

			// In exact layout, a reference of kind 0 with a non-empty value is passed down to the
			// picture.
			if (settings.isExactLayout() && paragraph.getReference() != null
					&& paragraph.getReference().getKind() == 0
					&& !StringFormatter.isNullOrEmpty(paragraph.getReference().getValue())) {
				p.setReference(paragraph.getReference());
			}

			pushTransform(result.getTransform());
			return result;
		}
		// Both return paths push exactly one transform, which visitParagraphEnd pops.
		pushTransform(result.getTransform());
		return result;
	}

	private boolean isEmptyRect(RectF rect) {
		// Type 1 counts a rectangle as empty only when width plus height is about zero; other
		// types use RectF.isEmpty.
		if (settings.getConvertType() == 1) {
			return FloatParser.areEqual(rect.getWidth() + rect.getHeight(), 0);
		} else {
			return rect.isEmpty();
		}
	}

	private ObjectRef resolvePattern(ObjectRef token, boolean addClip) {
		if (token == null) {
			return null;
		}

		// The token itself is returned, not a copy; only its bounds are computed.
		ObjectRef result = token;
		BoundsRenderer bb = new BoundsRenderer();

		result.accept(bb);
		RectF paraBounds = bb.getBounds();

		RectF render_rect = paraBounds.transform(TransformFactory.create(currentTransform()))
				.copy();
		// An empty clip area returns null and pushes nothing, so the paragraph copy gets no clip
		// and visitParagraphEnd pops nothing.
		if (isEmptyRect(render_rect)) {
			return null;
		}
		if (addClip) {
			clipStack.push(render_rect.copy());
		}

		return result;
	}

	private void flushLayer(Block block) {
		flushLayerRotated(block, 0);
	}

	private void flushLayerRotated(Block full, float angle) {
		// Runs for an explicit layer block, or in layered mode when no text layer is pending or
		// the angle changed.
		if (full != null
				|| (settings.isLayered()
				&& (!pendingLayer || !FloatParser.areEqual(angle, layerAngle)))) {
			layerAngle = angle;

			List<Paragraph> clones = new LinkedList<Paragraph>();

			Paragraph prev = null;
			Paragraph first = null;
			Iterator iterator = groupStack.iterator();
			while (iterator.hasNext()) {
				// Each clone keeps the transform and clip but no children, and wraps the clone
				// built before it. prev ends as the outermost wrapper and first as the last source
				// seen.
				Paragraph source = (Paragraph) iterator.next();
				Paragraph paragraph = new Paragraph();
				if (source.getTransform() != null) {
					paragraph.setTransform(source.getTransform()
							.copy());
				}
				if (source.getClip() != null) {
					paragraph.setClip(source.getClip());
				}
				if (prev != null) {
					paragraph.addChild(prev);
				}
				prev = paragraph;
				clones.add(0, paragraph);

				first = source;
			}

			// The last source paragraph gets the current counter as id when it has none.
			if (first != null && StringFormatter.isNullOrEmpty(first.getId()))
			{
				first.setId(IntParser.format(idCounter));
			}
			if (prev != null && prev.getParent() == null) {
				// The new layer joins the current structure node and becomes both currentNode and
				// rootNode. Only an explicit block makes it a structure node of its own, with the
				// block's id and transform.
				Block layerAtom = new Block();
				LayerNode layer = new LayerNode(layerAtom, full == null);
				structureStack.peek().addLayer(layer);
				currentNode = layer;
				rootNode = layer;
				layer.getBlock().addChild(prev);
				layer.setAngle(angle);
				if (full != null) {
					layerAtom.setId(full.getId());
					layerAtom.setTransform(full.getTransform());
					structureStack.push(layer);
				}
			}

			// The clone built first, which wraps no other, ends on top of both stacks. The depths
			// are unchanged, so later visitParagraphEnd pops stay balanced.
			contentStack.clear();
			groupStack.clear();

			for (Paragraph paragraph : clones) {
				groupStack.push(paragraph);
				contentStack.push(paragraph);
			}
		}
	}

	private void emitElement(Item e) {
		// Any non-text element ends the pending text layer, so the next text opens a new one.
		if (pendingLayer) {
			pendingLayer = false;
		}
		contentStack.peek().addChild(e);
	}

	private Segment copyState(Segment segment) {
		Segment segmentCopy = new Segment();
		segmentCopy.setState(segment.getState());
		return segmentCopy;
	}

	private boolean resolveFont(TextItem textItem, Matrix masterTransform, boolean[] willScale, Font2[] overridenFont,
								boolean accident, boolean heavy) {

		// willScale needs unequal positive M11 and M22, advances, and exact layout. Then the size
		// comes from M11 alone; otherwise from the mean of |M11| and |M22|, e.g. M11=1, M22=2 and
		// size 10 give 15.
		willScale[0] = !FloatParser.areEqual(masterTransform.getM11(), masterTransform.getM22())
				&& masterTransform.getM11() > 0 && masterTransform.getM22() > 0
				&& textItem.getAdvances() != null && settings.isExactLayout();
		float newFontSize = willScale[0]
				? ColorMath.abs(masterTransform.getM11()) * textItem.getFont().getSize()
				: (ColorMath.abs(masterTransform.getM11()) + ColorMath.abs(masterTransform.getM22())) / 2
				* textItem.getFont().getSize();

		int styles = textItem.getFont().getStyle();

		// With exact layout and embedded fonts, accident sets style bit 2 and heavy sets bit 1.
		if (settings.isExactLayout() && settings.isUseEmbeddedFonts()) {
			if (accident) {
				styles = styles | 2;
			}

			if (heavy) {
				styles = styles | 1;
			}
		}
		// For embedded font data, bit 2 is cleared when the name suggests italic and bit 1 when it
		// suggests bold, unless that style was forced.
		if (settings.isUseEmbeddedFonts() && textItem.getFont().getData() != null && settings.isExactLayout()
				&& (StringFormatter.isNullOrEmpty(settings.getDefaultFontName()) || StringFormatter
				.toLower(textItem.getFont().getName()).contains("marlett"))) {
			boolean italicStyle = StringFormatter
					.toLower(textItem.getFont().getName())
					.contains("italic")
					|| StringFormatter.toLower(textItem.getFont().getName()).contains("oblique")
					|| StringFormatter.toLower(textItem.getFont().getName()).endsWith("-it");
			boolean boldStyle = StringFormatter.toLower(textItem.getFont().getName()).contains("bold")
					|| StringFormatter.toLower(textItem.getFont().getName()).endsWith("-bd");

			if (!accident && (styles & 2) == 2 && italicStyle) {
				styles = styles ^ 2;
			}

			if (!heavy && (styles & 1) == 1 && boldStyle) {
				styles = styles ^ 1;
			}
		} else if (!StringFormatter.isNullOrEmpty(settings.getDefaultFontName()) && settings.isExactLayout()) {
			boolean italicStyle = StringFormatter
					.toLower(textItem.getFont().getName())
					.contains("italic")
					|| StringFormatter.toLower(textItem.getFont().getName()).contains("oblique")
					|| StringFormatter.toLower(textItem.getFont().getName()).endsWith("-it");
			boolean boldStyle = StringFormatter
					.toLower(textItem.getFont().getName())
					.contains("bold")
					|| StringFormatter.toLower(textItem.getFont().getName()).contains("heavy")
					|| StringFormatter.toLower(textItem.getFont().getName()).endsWith("-bd")
					|| StringFormatter.toLower(textItem.getFont().getName()).endsWith("-hv");

			if (!accident && italicStyle) {
				styles |= 2;
			}
			if (!heavy && boldStyle) {
				styles |= 1;
			}
		}

		// Embedded data is used when enabled and present, unless a default font name is set and
		// the name lacks "marlett". Otherwise the registry supplies the source name, or the
		// default name in exact layout.
		if (settings.isUseEmbeddedFonts() && textItem.getFont().getData() != null
				&& (StringFormatter.isNullOrEmpty(settings.getDefaultFontName()) || StringFormatter
				.toLower(textItem.getFont().getName()).contains("marlett"))) {
			overridenFont[0] = new Font2(newFontSize, styles, textItem
					.getFont().getData());
		} else {
			if (StringFormatter.isNullOrEmpty(settings.getDefaultFontName()) || !settings.isExactLayout()) {
				overridenFont[0] = FontRegistry.getInstance()
						.createFont(textItem.getFont().getName(), newFontSize, styles);
			} else {
				overridenFont[0] = FontRegistry.getInstance()
						.createFont(settings.getDefaultFontName(), newFontSize, styles);
			}
		}

		if (FloatParser.areEqual(overridenFont[0].getSize(), 0)) {
			return false;
		}

		// Exact layout keeps the size as computed; other modes round it below.
		if (settings.isExactLayout()) {
			return true;
		}

		// round the font size to a multiple of 0.5
		float floor = (float) ColorMath.floor(overridenFont[0].getSize());
		float difference = overridenFont[0].getSize()
				- floor;

		// Fractions up to 0.25 round down (to 0.5 when the floor is 0), up to 0.75 to the half,
		// else up; e.g. 11.2 gives 11, 11.3 gives 11.5, 11.8 gives 12 and 0.2 gives 0.5.
		if (difference <= 0.25) {
			if (!FloatParser.areEqual(floor, 0)) {
				overridenFont[0].setSize(floor);
			} else {
				overridenFont[0].setSize(0.5f);
			}
		} else if (difference <= 0.75) {
			overridenFont[0].setSize(floor + 0.5f);
		} else {
			overridenFont[0].setSize(floor + 1.0f);
		}

		return true;
	}
}
