/*
 * Holds the writer visitor and CSS class-name settings that every style-sheet provider needs, and
 * leaves building the StyleSheet to subclasses, which reach both values through the final getters.
 */
package com.aspose.note.internal.stylesheets;

import com.aspose.note.internal.css.StyleSheet;
import com.aspose.note.internal.html.CssClassName;
import com.aspose.note.internal.html.IWriterVisitor;

public abstract class BaseStyleSheetProvider
{
    private IWriterVisitor context;
    private CssClassName settings;

    /**
     * Both values are stored once here and only read afterwards, because the setters are private.
     */
    protected BaseStyleSheetProvider(IWriterVisitor context, CssClassName settings)
    {
            setContext(context);
            setSettings(settings);
    }

    protected final IWriterVisitor getContext()
    {
        return context;
    }

    private void setContext(IWriterVisitor context)
    {
            this.context = context;
    }

    protected final CssClassName getSettings()
    {
        return settings;
    }

    private void setSettings(CssClassName settings)
    {
            this.settings = settings;
    }

    public abstract StyleSheet createStyleSheet();
}
