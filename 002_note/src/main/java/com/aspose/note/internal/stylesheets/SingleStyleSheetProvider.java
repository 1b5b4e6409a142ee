/*
 * Produces at most one style sheet, named style.css, and hands the same instance back on every
 * later call.
 */
package com.aspose.note.internal.stylesheets;

import com.aspose.note.internal.css.StyleSheet;
import com.aspose.note.internal.html.CssClassName;
import com.aspose.note.internal.html.ExportOutput;
import com.aspose.note.internal.html.IWriterVisitor;

public class SingleStyleSheetProvider extends BaseStyleSheetProvider
{
	private StyleSheet styleSheet;

	public SingleStyleSheetProvider(IWriterVisitor context, CssClassName settings)
	{
            super(context, settings);
	}

	@Override
	public StyleSheet createStyleSheet()
	{
		// Only the first call builds an export output and visits it; later calls skip the writer
		// and return the cached sheet.
		if (styleSheet == null)
		{
			ExportOutput exportOutput = new ExportOutput();
			exportOutput.setFileName("style.css");
			getContext().visit(exportOutput);
			styleSheet = new StyleSheet(exportOutput.getStream(), getSettings(), exportOutput.getUri());
                        styleSheet.setFileName(exportOutput.getFileName());
		}
		return styleSheet;
	}
}
