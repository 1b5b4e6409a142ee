/*
 * Output target that carries a text string plus trimmed and preformatted flags; HtmlFileExporter
 * opens its file in the resource folder.
 */
package com.aspose.note.internal.html;

public class HtmlTextNode extends OutputTarget {

    private String text;

    public final String getText() {
        return text;
    }

    public final void setText(String value) {
        text = value;
    }

    private boolean trimmed;

    public final boolean isTrimmed() {
        return trimmed;
    }

    public final void setTrimmed(boolean value) {
        trimmed = value;
    }

    private boolean preformatted;

    public final boolean isPreformatted() {
        return preformatted;
    }

    public final void setPreformatted(boolean value) {
        preformatted = value;
    }

    /**
     * \~english Initializes a new instance of the HtmlTextNode class. \~russian
     * Инициализирует новый экземпляр класса HtmlTextNode.
     *
     */
    public HtmlTextNode() {
        // Both flags start false and stay so until a caller sets them; text starts null.
        setTrimmed(false);
        setPreformatted(false);
    }
}
