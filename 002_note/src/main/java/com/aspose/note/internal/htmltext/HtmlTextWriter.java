/*
 * Streams HTML markup through a MarkupWriter while tracking the stack of open elements and
 * building CSS for them. beginTag pushes an entry whose parent is the previously open tag.
 * writeEndTag or writeSelfClosingTag pops that entry and restores the parent as the current style;
 * when the head element closes, they first emit a stylesheet link just before its end tag. Styles
 * are collected into one pending StyleSheet between beginRenderStyle and renderStyles, and the
 * StyleRenderer turns it into inline text or a class name. Whitespace runs in text go out through
 * the HtmlBuilder indenter, one call per character.
 */
package com.aspose.note.internal.htmltext;

import com.aspose.note.internal.text.TextBuilder;
import com.aspose.note.internal.text.Encoding;
import com.aspose.note.internal.text.TextEncoding;
import com.aspose.note.internal.xml.MarkupWriter;
import com.aspose.note.internal.system.Disposable;
import com.aspose.note.internal.common.Environment;
import com.aspose.note.internal.util.LayoutContext;
import com.aspose.note.internal.common.GC;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.io.FileStream;
import com.aspose.note.internal.io.Path;
import com.aspose.note.internal.io.Stream;
import com.aspose.note.internal.io.StreamWriter;
import com.aspose.note.internal.io.TextWriter;
import com.aspose.note.internal.styles.StyleRenderer;
import com.aspose.note.internal.styles.StyleSheet;
import com.aspose.note.system.exceptions.InvalidOperationException;

import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

public class HtmlTextWriter implements Disposable {

    /**
     * Indent character set on the MarkupWriter in the constructor; with indent size 1, each level
     * adds one tab.
     */
    private static final char TAB = '\t';

    protected static final Encoding nullStream = new TextEncoding(false);

    /**
     * The normal TextWriter that is used to render the view html.
     */
    private MarkupWriter htmlWriter;
    /**
     * TagInfo of the innermost open tag. beginTag sets it, and closing an element restores the
     * parent's TagInfo, so it is null again once the outermost element closes.
     */
    private TagInfo currentStyle;
    /**
     * Each entry pairs an open tag with the tag that was open around it. pushElement and
     * popElement keep the stack in step with beginTag and the end-tag methods.
     */
    private final Stack<ElementEntry> elementStack = new Stack<ElementEntry>();
    /**
     * Pending style rules. It is non-null only between beginRenderStyle and a renderStyles call,
     * which sets it back to null.
     */
    private StyleSheet styleSheet;

    private final StyleRenderer styleRenderer;
    private final HtmlBuilder indenter;

    /// Indicates should we release child resources as well.
    private boolean ownsResources;

    /**
     * Creates the HTML file from OutputPaths and a StyleRenderer whose stylesheet is style.css in
     * that output directory. It then marks the resources as owned, so dispose also resets and
     * clears the renderer.
     */
    public HtmlTextWriter(String outputDir) {
        this(new FileStream(OutputPaths.getHtmlPath(outputDir), 2),
                new StyleRenderer(Path.combine(OutputPaths.getDirectory(outputDir), "style.css"), new com.aspose.note.internal.html.CssClassName(), Path.combine(OutputPaths.getDirectory(outputDir), "style.css")));
        this.ownsResources = true;
    }

    public HtmlTextWriter(Stream output, StyleRenderer styleRenderer) {
        this(new StreamWriter(output), styleRenderer);
    }

    /**
     * Starts the markup at indent level 1 with one tab per level; the indenter is built on this
     * writer.
     */
    public HtmlTextWriter(TextWriter output, StyleRenderer styleRenderer) {
        htmlWriter = new MarkupWriter(output);
        indenter = new HtmlBuilder(this);
        htmlWriter.setIndentChar(TAB);
        htmlWriter.setIndentSize(1);
        htmlWriter.setIndentLevel(1);

        this.styleRenderer = styleRenderer;
        this.ownsResources = this.getClass().getName().equals("com.aspose.note.internal.html.mocks.MockStreamHtmlTextWriter");
    }

    protected TagInfo getCurrentStyle() {
        return currentStyle;
    }

    protected void setCurrentStyle(TagInfo value) {
        currentStyle = value;
    }

    public MarkupWriter getHtmlWriter() {
        return htmlWriter;
    }

    public Encoding getNullStream() {
        return nullStream;
    }

    /**
     * Buffers ordinary characters and writes the buffer out before each whitespace run or
     * preformatted line break, so text and indenter output stay in order. For "a  b": 'a' is
     * buffered; the two spaces give a run of 2; "a" is written and the indenter is called twice; i
     * moves past the run; "b" is written by the final flush.
     */
    public void writeText(String text, boolean isPreformatted, boolean isAllowedToIndent) {
        TextBuilder textBuffer = new TextBuilder();

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // In preformatted text the carriage return itself is never written. The buffer is
            // flushed and, when allowed, one indent call stands in for it.
            if (isPreformatted && c == '\r') {
                // Write out buffered local text
                this.htmlWriter.write(textBuffer.toString());
                textBuffer.remove(0, textBuffer.getLength());

                if (isAllowedToIndent) {
                    indenter.writeIndent();
                }
            } else {
                // U+3000 is kept as ordinary text even if LayoutContext counts it as whitespace.
                if (!isIdeographicSpace(c) && LayoutContext.isWhiteSpace(c)) {
                    int spaceRun = countWhitespace(text, i);

                    // A lone whitespace character with text already buffered stays inline. With an
                    // empty buffer, such as a leading space, it takes the indent path below.
                    if (spaceRun == 1 && textBuffer.getLength() != 0)
                    // Keep single spaces in the middle of strings with any char except of carriage return
                    {
                        textBuffer.append(c);
                    } else {
                        this.htmlWriter.write(textBuffer.toString());

                        textBuffer.remove(0, textBuffer.getLength());

                        // The loop's own i++ supplies the last step, so i lands on the first
                        // character after the run.
                        i += spaceRun - 1; // Skip all space characters.
                        // Write out each space separately.
                        while (spaceRun != 0) {
                            indenter.writeIndent();
                            spaceRun--;
                        }
                    }
                } else {
                    c = replaceSoftHyphen(c);
                    textBuffer.append(c);
                }
            }
        }

        // Flushes whatever follows the last break; an empty input string writes nothing.
        if (textBuffer.getLength() != 0) {
            this.htmlWriter.write(textBuffer.toString());
        }
    }

    /**
     * U+00AD soft hyphen is written as a visible '-'.
     */
    private char replaceSoftHyphen(char c) {
        if (c == 0x00AD) {
            return '-';
        }
        return c;
    }

    private boolean isIdeographicSpace(char c) {
        return c == 0x3000;
    }

    public void writeFormat(String format, Object arg0) {
        this.htmlWriter.write(StringFormatter.format(format, new Object[]{arg0}));
    }

    public void writeFormat(String format, Object arg0, Object arg1) {
        this.htmlWriter.write(StringFormatter.format(format, new Object[]{arg0, arg1}));
    }

    public void writeFormat(String format, Object arg0, Object arg1, Object arg2) {
        this.htmlWriter.write(StringFormatter.format(format, new Object[]{arg0, arg1, arg2}));
    }

    public void writeFormat(String format, Object... arg) {
        this.htmlWriter.write(StringFormatter.format(format, arg));
    }

    public void writeNewLine() {
        this.htmlWriter.write(Environment.getNewLine());
    }

    /**
     * Same formatting as writeFormat, followed by Environment's newline sequence.
     */
    public void writeFormattedLine(String format, Object arg0) {
        this.htmlWriter.write(StringFormatter.format(format, new Object[]{arg0}));
        this.writeNewLine();
    }

    public void writeFormattedLine(String format, Object arg0, Object arg1) {
        this.htmlWriter.write(StringFormatter.format(format, new Object[]{arg0, arg1}));
        this.writeNewLine();
    }

    public void writeFormattedLine(String format, Object arg0, Object arg1, Object arg2) {
        this.htmlWriter.write(StringFormatter.format(format, new Object[]{arg0, arg1, arg2}));
        this.writeNewLine();
    }

    public void writeFormattedLine(String format, Object... arg) {
        this.htmlWriter.write(StringFormatter.format(format, arg));
        this.writeNewLine();
    }

    public void writeLine(String value) {
        this.htmlWriter.write(value);
        this.writeNewLine();
    }

    public void beginTag(int tagKey) {
        this.beginTag(tagKey, null);
    }

    /**
     * Opens an html element inside an IE conditional comment, with a class made of the renderer's
     * unique name plus "ie"; a unique name "x" gives class "xie".
     */
    public void writeIeConditionalHeader() {
        final String uniqueName = this.styleRenderer.getUniqueName();
        this.htmlWriter.writeLine(StringFormatter.concat(new String[]{"<!--[if IE]>  <html class=\"", uniqueName, "ie\"> <![endif]-->"}));
    }

    /**
     * onTagBegin runs before the begin tag is written, so overrides act before any output. The new
     * TagInfo becomes the current style and is pushed with the previous top as its parent.
     */
    public void beginTag(int tagKey, String content) {
        TagInfo tagStylesInfo = new TagInfo(tagKey);

        this.onTagBegin(tagKey);

        if (content == null) {
            this.htmlWriter.writeBeginTag(this.getAttributesString(tagStylesInfo));
        } else {
            this.htmlWriter.writeBeginTag(this.getAttributesString(tagStylesInfo), content);
        }
        this.setCurrentStyle(tagStylesInfo);
        this.pushElement(this.getCurrentStyle());
    }

    /**
     * The element is popped before the end tag is written, so a stylesheet link for a closing head
     * element lands inside it. With an empty stack nothing is popped, but the end tag is still
     * written.
     */
    public void writeEndTag() {
        this.closeCurrentElement();
        this.htmlWriter.writeEndTag();
    }

    public void writeSelfClosingTag() {
        this.closeCurrentElement();
        this.htmlWriter.writeSelfClosingTag();
    }

    /**
     * The current style is checked before it is replaced by the parent, so the test sees the
     * element being closed. When the stack is empty the current style is left unchanged.
     */
    private void closeCurrentElement() {
        ElementEntry current = this.popElement();

        if (current == null) {
            return;
        }
        // Tag key 4 is the head element
        if (this.getCurrentStyle().getTagKey() == 4) {
            this.writeStylesheetLink();
        }
        this.setCurrentStyle(current.getParentTagInfo());
    }

    /**
     * Builds link tag key 9 with attributes 26, 34 and 15, which the HtmlAttribute table names
     * Rel, Type and Href.
     */
    private void writeStylesheetLink() {
        // Rules kept in the document itself need no link.
        if (this.styleRenderer.getStyleSheetPath() == null) {
            return;
        }
        final HtmlBuilder cssLinkWriter = new HtmlBuilder(this);

        cssLinkWriter.beginTag(9)
                .addAttribute(26, "stylesheet")
                .addAttribute(34, "text/css")
                .addAttribute(15, this.styleRenderer.getStyleSheetPath())
                .endTag()
        ;
    }

    /**
     * Output specified attribute value.
     */
    public void addAttribute(int key, String value) {
        // The key is resolved through HtmlAttribute and the overridable getAttributeName; an
        // unregistered key yields a null name.
        this.htmlWriter.writeAttribute(this.getAttributeName(new HtmlAttribute(key)), value);
    }

    public void beginRenderStyle() {
        this.styleSheet = new StyleSheet();
    }

    /**
     * Throws unless beginRenderStyle has been called since the last renderStyles.
     */
    public void addStyle(int styleKey, String value) {
        if (this.styleSheet == null) {
            throw new InvalidOperationException("Call \"BeginRenderStyle\" method before adding styles.");
        }

        this.styleSheet.add(styleKey, value);
    }

    /**
     * Asks the renderer whether to render inline or as a class, then writes the result as
     * attribute key 9 ("Class") with repeated names removed, and clears the pending sheet. The
     * returned string is the renderer output before duplicates are removed.
     */
    public String renderStyles() {
        if (this.styleSheet == null) {
            throw new InvalidOperationException("Call \"BeginRenderStyle\" method before render styles.");
        }

        final String genClass = this.styleRenderer.isInline(this.styleSheet)
                ? this.styleRenderer.renderInline(this.styleSheet)
                : this.styleRenderer.renderClass(this.styleSheet)
                ;
        this.addAttribute(9, dedupeClassNames(genClass));
        this.styleSheet = null;
        return genClass;
    }

    public String renderStyles(boolean[] out_isInline) {
        return this.renderStyles(null, out_isInline);
    }

    /**
     * Unlike the no-argument form, this writes no attribute; the caller gets the text, and
     * out_isInline[0] says which form it is. A non-empty baseClassName reaches renderClass only
     * when the sheet is not inline; null or empty uses the plain renderClass. The array needs at
     * least one element.
     */
    public String renderStyles(String baseClassName, final boolean[] out_isInline) {
        if (this.styleSheet == null) {
            throw new InvalidOperationException("Call \"BeginRenderStyle\" method before render styles.");
        }

        out_isInline[0] = this.styleRenderer.isInline(this.styleSheet);
        final String genClass = out_isInline[0]
                ? this.styleRenderer.renderInline(this.styleSheet)
                : StringFormatter.isNullOrEmpty(baseClassName)
                ? this.styleRenderer.renderClass(this.styleSheet)
                : this.styleRenderer.renderClass(this.styleSheet, baseClassName)
                ;
        this.styleSheet = null;
        return genClass;
    }

    public void addClass(String value) {
        this.addAttribute(9, dedupeClassNames(value));
    }

    /**
     * A name the renderer already holds is ignored, so the first sheet registered under a name
     * wins.
     */
    public void addStyleSheet(String name, StyleSheet styleSheet) {
        if (!this.styleRenderer.containsStyleSheet(name)) {
            this.styleRenderer.addStyleSheet(name, styleSheet);
        }
    }

    /**
     * Returns the Html text string for attribute.
     * Override this method to specify your custom html tags for your control.
     */
    protected String getAttributesString(TagInfo tagStylesInfo) {
        return tagStylesInfo.getName();
    }

    /**
     * Retrieves the name of a registered HTML attribute.
     * Override this method to return custom html attribute name.
     */
    protected String getAttributeName(HtmlAttribute attribute) {
        return attribute.getName();
    }

    /**
     * Override this method to render custom styles for the specific tag.
     */
    protected void onTagBegin(int tagKey) {

    }

    /**
     * The parent is the TagInfo on top of the stack before the push, or null for the outermost
     * element.
     */
    private void pushElement(TagInfo currentTagStyleInfo) {
        TagInfo parentTagStyle = null;
        if (this.elementStack.size() != 0) {
            parentTagStyle = this.elementStack.peek().getTagInfo();
        }

        ElementEntry element
                = new ElementEntry(currentTagStyleInfo, parentTagStyle);
        this.elementStack.push(element);
    }

    private ElementEntry popElement() {
        if (this.elementStack.size() == 0) {
            return null;
        }
        return this.elementStack.pop();
    }

    public void indent() {
        this.htmlWriter.indent();
    }

    public void outdent() {
        this.htmlWriter.outdent();
    }

    public void resetStyles() {
        this.styleRenderer.reset();
        this.styleRenderer.clear();
    }

    /**
     * Does nothing when disposing is false or on a second dispose, since the writer is set to null
     * at the end. Renderer state is reset and cleared only when resources are owned; the markup
     * writer is disposed either way.
     */
    protected void disposeInternal(boolean disposing) {
        if (!disposing) {
            return;
        }
        if (htmlWriter == null) {
            return;
        }
        if (this.ownsResources) {
            htmlWriter.indent();
            htmlWriter.outdent();
            this.styleRenderer.reset();
            this.styleRenderer.clear();
        }
        htmlWriter.dispose();
        htmlWriter = null;
    }

    @Override
    public void dispose() {
        this.disposeInternal(true);
        GC.suppressFinalize(this);
    }

    //Counts how many whitespace chars are there from the specified position
    private static int countWhitespace(String text, int pos) {
        int whitespaceCount = 0;

        // Stops at the first non-whitespace character or the end. When called from writeText the
        // starting character is whitespace, so the result is at least 1.
        for (int i = pos; i < text.length() && LayoutContext.isWhiteSpace(text.charAt(i)); i++) {
            whitespaceCount++;
        }

        return whitespaceCount;
    }

    /**
     * Splits on spaces and dots and keeps the first occurrence of each name in order, so "a b.a"
     * becomes "a b".
     */
    private static String dedupeClassNames(String classNames) {
        List tempClassNames = new LinkedList();

        final String[] mergedClassNames = StringFormatter.split(classNames, new String[]{" ", "."}, 1);

        for (String className : mergedClassNames) {
            if (!tempClassNames.contains(className)) {
                tempClassNames.add(className);
            }
        }

        return StringFormatter.join(" ", (String[]) tempClassNames.toArray(new String[0]));
    }
}
