/*
 * Static factories that each return a new style in the shared font name. Title and paragraph
 * styles use size 20, and the footer style uses size 10 in opaque mid gray.
 * createDefaultParagraphStyle takes its size and color from a freshly made title style.
 */
package com.aspose.note;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.layout.DefaultFonts;

public class DefaultStyles extends DefaultFonts {
	public static final String getFontName() {
		return "Calibri";
	}

	public static TextStyle createTitleStyle() {
		TextStyle result = new TextStyle();
		result.setFontColorInternal(Color2.getDefaultTextColor());
		result.setFontName(getFontName());
		result.setFontSize(20);
		return result;
	}

	public static TextStyle createFooterStyle() {
		TextStyle result = new TextStyle();
		result.setFontColorInternal(Color2.fromArgb(255, 128, 128, 128));
		result.setFontName(getFontName());
		result.setFontSize(10);
		return result;
	}

	public static ParagraphStyle createParagraphStyle() {
		ParagraphStyle result = new ParagraphStyle();
		result.setFontColorInternal(DefaultFonts.getDefaultColor());
		result.setFontName(getFontName());
		result.setFontSize(20);
		return result;
	}

	/**
	 * Size and color are copied from a title style, so the result is size 20 in the default text
	 * color. A null title size would become 0.
	 */
	public static ParagraphStyle createDefaultParagraphStyle() {
		ParagraphStyle style = new ParagraphStyle();
		style.setFontName(DefaultStyles.getFontName());
		TextStyle title = DefaultStyles.createTitleStyle();
		if (DefaultStyles.createTitleStyle().getFontSize() != null) {
			style.setFontSize(title.getFontSize());
			
		}
		else {
			style.setFontSize(0);
		}
		
		style.setFontColorInternal(title.getFontColorInternal());

		return style;
	}

	protected DefaultStyles() {
	}
}
