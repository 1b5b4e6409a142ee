/*
 * Holds the settings for one HTML export and hands out the writer objects built from them. The
 * public constructors call prepare on an ExportSettings, copy its values, and fix preserve-layout
 * on. They also choose the output target: either a caller-supplied stream, or a file path that
 * leaves the stream null. The format mode, resolution and zoom level integers each go through
 * createWriter, where 1 selects the shared file exporter, 2 the shared node visitor and any other
 * value the null visitor. The file exporter, node visitor, painter and document writer are built
 * on first use and then kept, so any setting they read must be set before that first call.
 */
package com.aspose.note.internal.htmlexport;

import com.aspose.note.internal.stylesheets.BaseStyleSheetProvider;
import com.aspose.note.internal.stylesheets.NumberedStyleSheetProvider;
import com.aspose.note.internal.stylesheets.SingleStyleSheetProvider;
import com.aspose.note.internal.io.Paths;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.htmltext.HtmlFormat;
import com.aspose.note.internal.html.BorderSet;
import com.aspose.note.internal.html.CssClassName;
import com.aspose.note.internal.html.HtmlFileExporter;
import com.aspose.note.internal.html.IHeadingVisitor;
import com.aspose.note.internal.html.IImageVisitor;
import com.aspose.note.internal.html.ITextVisitor;
import com.aspose.note.internal.html.IWriterVisitor;
import com.aspose.note.internal.html.NodeVisitor;
import com.aspose.note.internal.html.NullHtmlVisitor;
import com.aspose.note.internal.content.ProgressCallback;
import com.aspose.note.internal.validation.Guard;
import com.aspose.note.system.collections.Generic.List;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class HtmlExportOptions {
    private CssClassName layoutSettings;
    private OutputStream outputStream;
    /**
     * Filled with an empty map by getIdMap when null; the settings constructor may store null
     * here, which only defers that creation.
     */
    private Map<Integer, Integer> idMap;
    private String styleSheetPath;
    private ProgressCallback fontRepository;
    private boolean embedImages;
    private String cssFileName;
    private int indentSize;
    private List<String> classNames;
    private int lineSpacing;
    private int resolution;
    private int formatMode;
    private int zoomLevel;
    private int margin;
    private int compatMode;
    private String documentTitle;
    private boolean useTables;
    private boolean wrapText;
    private int columnCount;
    private boolean preserveLayout;
    private boolean absolutePositions;
    private BorderSet resourceLocator;
    private String inputPath;
    private boolean splitPages;
    private boolean useFontFallback;
    private boolean skipEmpty;
    private boolean useDivs;
    private boolean exportPageBreaks;
    private boolean showBorders;
    private boolean compactOutput;
    private boolean includeNotes;
    private boolean includeHeaders;
    private boolean useDoctype;
    private boolean closeOnDispose;
    /**
     * The only boolean field that starts true; every other flag is false until a constructor or
     * setter changes it.
     */
    private boolean enabled = true;
    /**
     * Cached writers: getHtmlWriter and getXhtmlWriter each build one once, and createWriter and
     * getDocumentWriter return these same instances.
     */
    private NodeVisitor htmlWriter;
    private HtmlFileExporter xhtmlWriter;
    /**
     * Public and filled lazily by getPainter; a provider assigned here directly is returned by
     * getPainter unchanged.
     */
    public BaseStyleSheetProvider painter;
    /**
     * May be preset from ExportSettings; the matching getters keep a preset only while their mode
     * is 1.
     */
    private IWriterVisitor cssWriter;
    private ITextVisitor tagWriter;
    private IHeadingVisitor attrWriter;
    private IImageVisitor documentWriter;

    /**
     * Package-private path that leaves every setting but compatibility mode and stream at its
     * default, including closeOnDispose false and a null input path.
     */
    HtmlExportOptions(int compatMode2, OutputStream outputStream2) {
        this.compatMode = compatMode2;
        setOutputStream(outputStream2);
    }

    HtmlExportOptions(int compatMode2, File file) throws FileNotFoundException {
        // Opens the file for writing at once, after normalizing the absolute path and converting
        // it with HtmlFormat.toFilePath; a FileNotFoundException from the stream constructor
        // reaches the caller.
        this(compatMode2, new FileOutputStream(HtmlFormat.toFilePath(Paths.normalize(file.getAbsolutePath()))));
    }

    public HtmlExportOptions(ExportSettings settings, OutputStream outputStream2, String inputPath2) {
        // prepare is called before any getter is read, so every value copied below is read after
        // it runs.
        settings.prepare();
        setIndentSize(settings.getIndentSize());
        setCompatMode(settings.getCompatMode());
        setUseDivs(settings.isUseDivs());
        setStyleSheetPath(settings.getStyleSheetPath());
        setIncludeHeaders(settings.isIncludeHeaders());
        setMargin(settings.getMargin());
        setWrapText(settings.isWrapText());
        // setResourceLocator rejects null through Guard.notNull, so settings with no resource
        // locator make this constructor throw.
        setResourceLocator(settings.getResourceLocator());
        setAbsolutePositions(settings.isAbsolutePositions());
        setOutputStream(outputStream2);
        setInputPath(inputPath2);
        setEmbedImages(settings.isEmbedImages());
        setExportPageBreaks(settings.isExportPageBreaks());
        setResolution(settings.getResolution());
        setCompactOutput(settings.isCompactOutput());
        setUseFontFallback(settings.isUseFontFallback());
        setUseTables(settings.isUseTables());
        setIncludeNotes(settings.isIncludeNotes());
        setSkipEmpty(settings.isSkipEmpty());
        setZoomLevel(settings.getZoomLevel());
        setUseDivs(settings.isUseDivs());
        setLineSpacing(settings.getLineSpacing());
        setDocumentTitle(settings.getDocumentTitle());
        setCssFileName(settings.getCssFileName());
        setIdMap(settings.getIdMap());
        setFormatMode(settings.getFormatMode());
        setShowBorders(settings.isShowBorders());
        setSplitPages(settings.isSplitPages());
        // These two are fixed instead of copied: preserve layout is always on, and closeOnDispose
        // starts true, though the File constructor clears it again.
        setPreserveLayout(true);
        setCloseOnDispose(true);
        // The four writers bypass setters; the writer getters decide later whether each preset
        // survives.
        this.cssWriter = settings.getCssWriter();
        this.tagWriter = settings.getTagWriter();
        this.attrWriter = settings.getAttrWriter();
        this.documentWriter = settings.getDocumentWriter();
    }

    public HtmlExportOptions(ExportSettings settings, OutputStream outputStream2) {
        // An empty input path means getDocumentWriter picks the file exporter only when the stream
        // is a FileOutputStream.
        this(settings, outputStream2, StringFormatter.EMPTY);
    }

    public HtmlExportOptions(ExportSettings settings, File file) {
        // No stream is passed; the file path becomes the input path, from which the renderer opens
        // its own output, and closeOnDispose is cleared.
        this(settings, null, file.getPath());
        this.closeOnDispose = false;
    }

    public HtmlExportOptions(ExportSettings settings, String file) {
        // Wraps the string in a File and delegates, so the stored input path is File.getPath of
        // that string.
        this(settings, new File(file));
    }

    public final Map<Integer, Integer> getIdMap() {
        Map<Integer, Integer> result = this.idMap;
        // Creates and stores an empty HashMap when none is set, so the result is never null and
        // changes made to it stay in this object.
        if (result != null) {
            return result;
        }
        Map<Integer, Integer> result2 = new HashMap<>();
        this.idMap = result2;
        return result2;
    }

    public final void setIdMap(Map<Integer, Integer> value) {
        this.idMap = value;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean sample) {
        this.enabled = sample;
    }

    public final List<String> getClassNames() {
        List<String> result = this.classNames;
        // Same lazy pattern as getIdMap, with an empty List.
        if (result != null) {
            return result;
        }
        List<String> result2 = new List<>();
        this.classNames = result2;
        return result2;
    }

    public final void setClassNames(List<String> value) {
        this.classNames = value;
    }

    public final int getIndentSize() {
        return this.indentSize;
    }

    public final void setIndentSize(int sample) {
        this.indentSize = sample;
    }

    /**
     * Null when the options were built from a File or path, which makes the renderer ask the
     * exporter for a stream.
     */
    public final OutputStream getOutputStream() {
        return this.outputStream;
    }

    private void setOutputStream(OutputStream outputStream2) {
        this.outputStream = outputStream2;
    }

    public final boolean isEmbedImages() {
        return this.embedImages;
    }

    public final void setEmbedImages(boolean sample) {
        this.embedImages = sample;
    }

    /**
     * True for the stream-based settings constructors, false for the File one and the
     * package-private ones; the renderer copies it into its writer's auto-flush flag.
     */
    public final boolean isCloseOnDispose() {
        return this.closeOnDispose;
    }

    private void setCloseOnDispose(boolean sample) {
        this.closeOnDispose = sample;
    }

    public final String getInputPath() {
        return this.inputPath;
    }

    private void setInputPath(String sample) {
        this.inputPath = sample;
    }

    public final String getStyleSheetPath() {
        return this.styleSheetPath;
    }

    public final void setStyleSheetPath(String sample) {
        this.styleSheetPath = sample;
    }

    public final boolean isUseTables() {
        return this.useTables;
    }

    public final void setUseTables(boolean sample) {
        this.useTables = sample;
    }

    public final boolean isWrapText() {
        return this.wrapText;
    }

    public final void setWrapText(boolean sample) {
        this.wrapText = sample;
    }

    public final String getCssFileName() {
        return this.cssFileName;
    }

    public final void setCssFileName(String sample) {
        this.cssFileName = sample;
    }

    public final ProgressCallback getFontRepository() {
        return this.fontRepository;
    }

    public final void setFontRepository(ProgressCallback sample) {
        this.fontRepository = sample;
    }

    public final int getResolution() {
        return this.resolution;
    }

    private void setResolution(int sample) {
        this.resolution = sample;
    }

    public final int getFormatMode() {
        return this.formatMode;
    }

    private void setFormatMode(int sample) {
        this.formatMode = sample;
    }

    public final int getZoomLevel() {
        return this.zoomLevel;
    }

    private void setZoomLevel(int sample) {
        this.zoomLevel = sample;
    }

    public final int getColumnCount() {
        return this.columnCount;
    }

    public final void setColumnCount(int sample) {
        this.columnCount = sample;
    }

    public final IWriterVisitor getCssWriter() {
        // A cached writer is reused only when format mode is 1; for other modes createWriter runs
        // on every call, giving the shared node visitor for 2 and the null visitor otherwise.
        // Example: a preset writer with format mode 2 is replaced on the first call by the node
        // visitor.
        if (this.cssWriter == null || getFormatMode() != 1) {
            this.cssWriter = createWriter(IWriterVisitor.class, getFormatMode());
        }
        return this.cssWriter;
    }

    public final ITextVisitor getTagWriter() {
        // Same rule as getCssWriter, keyed on resolution: only resolution 1 keeps a cached or
        // preset writer.
        if (this.tagWriter == null || getResolution() != 1) {
            this.tagWriter = createWriter(ITextVisitor.class, getResolution());
        }
        return this.tagWriter;
    }

    public final IHeadingVisitor getAttrWriter() {
        // Same rule again, keyed on zoom level.
        if (this.attrWriter == null || getZoomLevel() != 1) {
            this.attrWriter = createWriter(IHeadingVisitor.class, getZoomLevel());
        }
        return this.attrWriter;
    }

    /**
     * Unlike the other writer getters, the choice is made once and kept. A non-empty input path or
     * a file output stream selects the file exporter; anything else selects the node
     * visitor.
     */
    public final IImageVisitor getDocumentWriter() {
        if (this.documentWriter == null) {
            // Example: input path "out.html" with a null stream takes the first branch; an empty
            // path with a ByteArrayOutputStream takes the second.
            if (!StringFormatter.isNullOrEmpty(getInputPath()) || getOutputStream() instanceof java.io.FileOutputStream) {
                this.documentWriter = getXhtmlWriter();
            } else {
                this.documentWriter = getHtmlWriter();
            }
        }
        return this.documentWriter;
    }

    public final boolean isShowBorders() {
        return this.showBorders;
    }

    public final void setShowBorders(boolean sample) {
        this.showBorders = sample;
    }

    public final int getCompatMode() {
        return this.compatMode;
    }

    private void setCompatMode(int sample) {
        this.compatMode = sample;
    }

    public final boolean isPreserveLayout() {
        return this.preserveLayout;
    }

    public final void setPreserveLayout(boolean sample) {
        this.preserveLayout = sample;
    }

    public final boolean isSplitPages() {
        return this.splitPages;
    }

    public final void setSplitPages(boolean sample) {
        this.splitPages = sample;
    }

    public final boolean isUseDivs() {
        return this.useDivs;
    }

    public final void setUseDivs(boolean sample) {
        this.useDivs = sample;
    }

    public final boolean isCompactOutput() {
        return this.compactOutput;
    }

    public final void setCompactOutput(boolean sample) {
        this.compactOutput = sample;
    }

    public final boolean isIncludeNotes() {
        return this.includeNotes;
    }

    public final void setIncludeNotes(boolean sample) {
        this.includeNotes = sample;
    }

    public final boolean isIncludeHeaders() {
        return this.includeHeaders;
    }

    public final void setIncludeHeaders(boolean sample) {
        this.includeHeaders = sample;
    }

    public final BorderSet getResourceLocator() {
        return this.resourceLocator;
    }

    public final void setResourceLocator(BorderSet value) {
        // Null is refused here, so no caller can clear the locator once set.
        Guard.notNull(value, "value");
        this.resourceLocator = value;
    }

    public final boolean isExportPageBreaks() {
        return this.exportPageBreaks;
    }

    public final void setExportPageBreaks(boolean sample) {
        this.exportPageBreaks = sample;
    }

    public final int getMargin() {
        return this.margin;
    }

    public final void setMargin(int sample) {
        this.margin = sample;
    }

    public final boolean isUseFontFallback() {
        return this.useFontFallback;
    }

    public final void setUseFontFallback(boolean sample) {
        this.useFontFallback = sample;
    }

    public final boolean isSkipEmpty() {
        return this.skipEmpty;
    }

    public final void setSkipEmpty(boolean sample) {
        this.skipEmpty = sample;
    }

    public final int getLineSpacing() {
        return this.lineSpacing;
    }

    public final void setLineSpacing(int sample) {
        this.lineSpacing = sample;
    }

    public final CssClassName getLayoutSettings() {
        return this.layoutSettings;
    }

    private void setLayoutSettings(CssClassName sample) {
        this.layoutSettings = sample;
    }

    public final boolean isAbsolutePositions() {
        return this.absolutePositions;
    }

    public final void setAbsolutePositions(boolean sample) {
        this.absolutePositions = sample;
    }

    public final String getDocumentTitle() {
        return this.documentTitle;
    }

    public final void setDocumentTitle(String sample) {
        this.documentTitle = sample;
    }

    public final BaseStyleSheetProvider getPainter() {
        if (this.painter == null) {
            // Example: skipEmpty false, includeNotes true and format mode 2 give the numbered
            // provider; the same with format mode 1 gives the single provider. Both branches call
            // getCssWriter, so the CSS writer is resolved here too.
            if (isSkipEmpty() || (isIncludeNotes() && getFormatMode() == 2)) {
                this.painter = new NumberedStyleSheetProvider(getCssWriter(), getLayoutSettings());
            } else {
                this.painter = new SingleStyleSheetProvider(getCssWriter(), getLayoutSettings());
            }
        }
        return this.painter;
    }

    public final boolean isUseDoctype() {
        return this.useDoctype;
    }

    public final void setUseDoctype(boolean sample) {
        this.useDoctype = sample;
    }

    final NodeVisitor getHtmlWriter() {
        // Built once; mode-2 requests from createWriter and the non-file branch of
        // getDocumentWriter share this instance.
        if (this.htmlWriter == null) {
            this.htmlWriter = new NodeVisitor();
        }
        return this.htmlWriter;
    }

    final HtmlFileExporter getXhtmlWriter() {
        if (this.xhtmlWriter == null) {
            // The input path and the format-mode-2 flag are read only here on first use, so
            // changing either later leaves the cached exporter as it was.
            this.xhtmlWriter = new HtmlFileExporter(Paths.normalize(getInputPath()), getFormatMode() == 2);
        }
        return this.xhtmlWriter;
    }

    /**
     * Maps a mode number to one of the shared writers and casts it to the requested interface;
     * Class.cast throws ClassCastException if that object does not implement it. Example:
     * createWriter(ITextVisitor.class, 2) returns the node visitor, while 0 or 3 return
     * NullHtmlVisitor.instance.
     */
    protected final <R> R createWriter(Class<R> clazz, int format) {
        switch (format) {
            case 1:
                return clazz.cast(getXhtmlWriter());
            case 2:
                return clazz.cast(getHtmlWriter());
            default:
                return clazz.cast(NullHtmlVisitor.instance);
        }
    }
}
