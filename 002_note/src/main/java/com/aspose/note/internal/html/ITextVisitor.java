/*
 * Callback that prepares a text node's output, implemented by HtmlFileExporter and
 * NullHtmlVisitor.
 */
package com.aspose.note.internal.html;

public interface ITextVisitor {
    void visit(HtmlTextNode target);
}
