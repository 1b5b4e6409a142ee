/*
 * Callback that prepares a heading node's output, implemented by HtmlFileExporter and
 * NullHtmlVisitor.
 */
package com.aspose.note.internal.html;

public interface IHeadingVisitor {
    void visit(HtmlHeadingNode target);
}
