/*
 * Gives each style sheet its own numbered file name, so every createStyleSheet call produces a
 * separate file.
 */
package com.aspose.note.internal.stylesheets;

import com.aspose.note.internal.html.CssClassName;
import com.aspose.note.internal.html.IWriterVisitor;
import com.aspose.note.internal.core.StringFormatter;

public class NumberedStyleSheetProvider extends NamedStyleSheetProvider
{
	private int counter;

	public NumberedStyleSheetProvider(IWriterVisitor context, CssClassName settings)
	{
		super(context, settings);
            this.counter = 0;
	}

	@Override
    protected String getFileName()
	{
		// Post-increment, so the first call yields style0.css and the next style1.css.
		return StringFormatter.format("style{0}.css", new Object[]{Integer.valueOf(counter++)});
	}
}
