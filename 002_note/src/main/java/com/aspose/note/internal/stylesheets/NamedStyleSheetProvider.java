/*
 * Each call names an ExportOutput through the subclass, hands it to the writer visitor, and builds
 * a new StyleSheet from the stream and URI that output then holds.
 */
package com.aspose.note.internal.stylesheets;

import com.aspose.note.internal.css.StyleSheet;
import com.aspose.note.internal.html.CssClassName;
import com.aspose.note.internal.html.ExportOutput;
import com.aspose.note.internal.html.IWriterVisitor;

abstract class NamedStyleSheetProvider extends BaseStyleSheetProvider
{
	protected NamedStyleSheetProvider(IWriterVisitor context, CssClassName settings)
	{
		super(context, settings);
	}

	@Override
	public StyleSheet createStyleSheet()
	{
		ExportOutput exportOutput = new ExportOutput();
		exportOutput.setFileName(getFileName());
		getContext().visit(exportOutput);
		StyleSheet styleSheet = new StyleSheet(exportOutput.getStream(), getSettings(), exportOutput.getUri());
                // The name is read back from the output rather than by calling getFileName again,
                // since a second call can yield a different name, as in the numbered subclass.
                styleSheet.setFileName(exportOutput.getFileName());
                return styleSheet;
	}

	protected abstract String getFileName();
}
