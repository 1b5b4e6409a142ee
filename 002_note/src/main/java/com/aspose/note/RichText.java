package com.aspose.note;

import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.util.ColorMath;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.Generic.SortedDictionary;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

import java.util.Date;

/**
 * Represents a piece of rich text inside a note.
 */
public class RichText extends Node implements IOutlineElementChildNode, ITaggable, IGenericEnumerable<Character> {
    private final List<TextRun> runs = new List<TextRun>();
    private String cachedText;
    private final SortedDictionary<Float, TextLayout> preparedTextCache = new SortedDictionary<Float, TextLayout>();
    private Buffer lastModifiedTimeValue = new Buffer();
    private ParagraphStyle paragraphStyle;
    private int alignment;
    private Float spaceBefore, spaceAfter, lineSpacing;
    private List<ITag> tags;

    private boolean titleText;
    private boolean titleDate;
    private boolean titleTime;
    private int languageId;
    static final float MinParagraphSpace = DisplayUnitsConverter.halfInchToPoint(0.0F);
    static final float MaxParagraphSpace = DisplayUnitsConverter.halfInchToPoint(27777.777F);

    /**
     * Constructor of RichText class.
     */
    public RichText() {
        super(NodeType.RichText);
        // New nodes are stamped with the creation time.
        setLastModifiedTimeInternal(Buffer.now());
        tags = new List<ITag>();
        paragraphStyle = ParagraphStyle.getDefault();
    }

    /**
     * The date and time of last modification of content (system-dependent).
     */
    public Date getLastModifiedTime() {
        return Buffer.toDate(getLastModifiedTimeInternal());
    }

    /**
     * Copied both ways so callers cannot change the stored timestamp through a shared Buffer.
     */
    Buffer getLastModifiedTimeInternal() {
        return lastModifiedTimeValue.copy();
    }

    /**
     * The date and time of last modification of content.
     * @param value The value
     */
    public void setLastModifiedTime(Date value) {
        setLastModifiedTimeInternal(Buffer.fromDate(value));
    }

    void setLastModifiedTimeInternal(Buffer value) {
        lastModifiedTimeValue = value.copy();
    }

    /**
     * Concatenated text from all text runs.
     */
    public final String getText() {
        if (cachedText == null) {
            if (runs.size() == 1) {
                cachedText = CollectionHelper.first(runs).getText();
            } else if (runs.size() > 1) {
                StringBuilder sb = new StringBuilder();
                for (TextRun run : getTextRuns()) {
                    sb.append(run.getText());
                }
                cachedText = sb.toString();
            }
        }
        return cachedText;
    }

    /**
     * Concatenated text from all text runs. The new text is spread over the existing runs, keeping their lengths;
     * text that does not fit is appended.
     * @param value The value
     */
    public final void setText(String value) {
        if (value == null) {
            value = StringFormatter.EMPTY;
        }
        int offset = 0;
        for (TextRun run : getTextRuns()) {
            if (value.length() - offset >= run.getLength()) {
                run.setText(StringFormatter.substring(value, offset, run.getLength()));
            } else if (offset < value.length()) {
                run.setText(StringFormatter.substring(value, offset));
            } else {
                run.setText(StringFormatter.EMPTY);
            }
            // Adding the run's new length, not its old one, means the offset only counts
            // characters actually placed.
            offset += run.getLength();
        }
        // Text left after the last run goes through append, so it takes the last run's style
        // unless that run is a hyperlink.
        if (offset < value.length()) {
            append(StringFormatter.substring(value, offset));
        }
        mergeEmptyRuns();
        clearCachedValues();
    }

    /**
     * Gets the length of the text.
     */
    public final int getLength() {
        String text = getText();
        return text != null ? text.length() : 0;
    }

    /**
     * Style of paragraph.
     */
    public final ParagraphStyle getParagraphStyle() {
        return paragraphStyle;
    }

    /**
     * Style of paragraph.
     * @param value The value
     */
    public final void setParagraphStyle(ParagraphStyle value) {
        paragraphStyle = value;
    }

    /**
     * Text alignment.
     */
    @Override
    public int getAlignment() {
        return alignment;
    }

    /**
     * Text alignment.
     * @param value The value
     */
    public void setAlignment(int value) {
        alignment = value;
    }

    /**
     * Spacing before the paragraph in points.
     */
    public Float getSpaceBefore() {
        return spaceBefore;
    }

    /**
     * Spacing before the paragraph in points.
     * @param value The value
     */
    public void setSpaceBefore(Float value) {
        if (value != null) {
            validateParagraphSpace(value, "SpaceBefore");
        }
        spaceBefore = value;

    }

    /**
     * Spacing before the paragraph in points.
     * @param value The value
     */
    public void setSpaceBefore(float value) {
        setSpaceBefore(Float.valueOf(value));
    }

    /**
     * Spacing after the paragraph in points.
     */
    public Float getSpaceAfter() {
        return spaceAfter;
    }

    /**
     * Spacing after the paragraph in points.
     * @param value The value
     */
    public void setSpaceAfter(Float value) {
        if (value != null) {
            validateParagraphSpace(value, "SpaceAfter");
        }
        spaceAfter = value;
    }

    /**
     * Spacing after the paragraph in points.
     * @param value The value
     */
    public void setSpaceAfter(float value) {
        setSpaceAfter(Float.valueOf(value));
    }

    /**
     * Lines spacing for multiline paragraph, in points.
     */
    public Float getLineSpacing() {
        return lineSpacing;
    }

    /**
     * Lines spacing for multiline paragraph, in points.
     * @param value The value
     */
    public void setLineSpacing(Float value) {
        if (value != null) {
            validateParagraphSpace(value, "LineSpacing");
        }
        lineSpacing = value;
    }

    /**
     * Lines spacing for multiline paragraph, in points.
     * @param value The value
     */
    public void setLineSpacing(float value) {
        setLineSpacing(Float.valueOf(value));
    }

    /**
     * Gets the styles (without specific properties) of text runs.
     */
    public IGenericEnumerable<TextStyle> getStyles() {
        // If the only run has the default style, only the default style is reported.
        if (runs.size() == 1 && TextStyle.getDefault().equals(CollectionHelper.first(runs).getStyle())) {
            return ArrayFactory.asEnumerable(new TextStyle[]{TextStyle.getDefault()});
        }
        List<TextStyle> styles = new List<TextStyle>();
        for (TextRun run : getTextRuns()) {
            styles.add(run.getStyle());
        }
        return styles;
    }

    /**
     * The collection of all text runs in the rich text.
     */
    public final IGenericEnumerable<TextRun> getTextRuns() {
        return runs;
    }

    /**
     * The collection of tags for this node.
     */
    @Override
    public final List<ITag> getTags() {
        return this.tags;
    }

    boolean isTitleText() {
        return this.titleText;
    }

    void setTitleText(boolean value) {
        this.titleText = value;
    }

    boolean isTitleDate() {
        return this.titleDate;
    }

    void setTitleDate(boolean value) {
        this.titleDate = value;
    }

    boolean isTitleTime() {
        return this.titleTime;
    }

    void setTitleTime(boolean value) {
        this.titleTime = value;
    }

    int getLanguageId() {
        return this.languageId;
    }

    void setLanguageId(int value) {
        this.languageId = value;
    }

    /**
     * The default text style, determined by paragraph style.
     */
    final TextStyle getDefaultTextStyle() {
        ParagraphStyle paragraphStyle = getParagraphStyle();
        if (paragraphStyle == null) {
            paragraphStyle = ParagraphStyle.getDefault();
        }
        return TextStyle.fromParagraphStyle(paragraphStyle);
    }

    /**
     * Accepts a DocumentVisitor.
     * @param visitor The visitor
     */
    @Override
    public void accept(DocumentVisitor visitor) {
        visitor.visitRichTextStart(this);
        visitor.visitRichTextEnd(this);
    }

    /**
     * Inserts a string into the rich text at a given position.
     * Does not change formatting for existing text runs. The new text gets the style of the run it is inserted into.
     * @param startIndex The start index
     * @param value The value.
     */
    public final RichText insert(int startIndex, String value) {
        // Parameter validation
        if (value == null)
            throw new IllegalArgumentException("value");
        int runIndex = 0;
        while (runIndex < runs.size() && runs.get_Item(runIndex).getLength() < startIndex) {
            startIndex -= runs.get_Item(runIndex).getLength();
            ++runIndex;
        }
        // An index past the end of the text, or a negative one, is rejected before anything
        // changes.
        if ((runIndex == runs.size() && startIndex > 0) || startIndex < 0)
            throw new IllegalArgumentException("startIndex");

        // Handle empty cases
        if (StringFormatter.isNullOrEmpty(value) && CollectionHelper.any(runs)) {
            return this;
        }
        // With no runs, the text becomes the only run and gets the default style.
        if (runIndex == 0 && !CollectionHelper.any(runs)) {
            runs.addItem(new TextRun(value).bind(this));
        } else {
            // Insert into existing run. All other formatting depends on this run.
            TextRun run = runs.get_Item(runIndex);
            try {
                run.setText(StringFormatter.insert(run.getText(), startIndex, value));
            } catch (ArgumentOutOfRangeException ex) {
                throw new IllegalArgumentException(ex.getParamName());
            }
        }
        clearCachedValues();
        return this;
    }

    /**
     * Inserts a string into the rich text at a given position.
     * @param startIndex The start index
     * @param value The value.
     * @param style The text style
     */
    public final RichText insert(int startIndex, String value, TextStyle style) {
        // Parameter validation
        if (value == null)
            throw new IllegalArgumentException("value");
        int runIndex = 0;
        while (runIndex < runs.size() && runs.get_Item(runIndex).getLength() < startIndex) {
            startIndex -= runs.get_Item(runIndex).getLength();
            ++runIndex;
        }
        if ((runIndex == runs.size() && startIndex > 0) || startIndex < 0)
            throw new IllegalArgumentException("startIndex");

        // Handle empty cases
        if (StringFormatter.isNullOrEmpty(value) && CollectionHelper.any(runs)) {
            return this;
        }
        TextRun run;
        String newStr = null;
        // With no runs there is nothing to look up; the new run is inserted at position zero below.
        run = CollectionHelper.any(runs) ? runs.get_Item(runIndex) : null;
        // At a run boundary the new styled run is added as its own run, so neighbouring runs are
        // not split.
        if (startIndex == 0) {
            runs.insertItem(runIndex, new TextRun(value, style).bind(this));
        } else {
            if (startIndex == run.getLength()) {
                runs.insertItem(runIndex + 1, new TextRun(value, style).bind(this));
            } else {
                // Insert into existing run.
                newStr = StringFormatter.substring(run.getText(), startIndex);
                runs.get_Item(runIndex).setText(StringFormatter.substring(run.getText(), 0, startIndex));
                runs.insertItem(runIndex + 1, new TextRun(value, style).bind(this));
                runs.insertItem(runIndex + 2, new TextRun(newStr, run.getStyle().deepClone())
                        .bind(this));
            }
        }
        mergeEmptyRuns();
        clearCachedValues();
        return this;
    }

    /**
     * Inserts a string at the beginning of the rich text.
     * First newly created text run gets first style.
     * @param value The value
     */
    public RichText appendFront(String value) {
        if (value == null) {
            return this;
        }
        if (StringFormatter.isNullOrEmpty(value) && CollectionHelper.any(runs)) {
            return this;
        }
        TextRun run = CollectionHelper.firstOrDefault(runs);
        // Text is never merged into a hyperlink run, so the link keeps only its own text; a
        // separate default-styled run is added instead.
        if (run != null && !run.getStyle().isHyperlink()) {
            run.setText(StringFormatter.concat(new String[]{value, run.getText()}));
        } else {
            runs.insertItem(0, new TextRun(value).bind(this));
        }
        mergeEmptyRuns();
        clearCachedValues();
        return this;
    }

    /**
     * Inserts a string at the beginning of the rich text.
     * First newly created text run gets given style.
     * @param value The value
     * @param style The text style
     */
    public RichText appendFront(String value, TextStyle style) {
        if (value == null) {
            return this;
        }
        if (StringFormatter.isNullOrEmpty(value) && CollectionHelper.any(runs)) {
            return this;
        }
        if (style == null) {
            return appendFront(value);
        }
        runs.insertItem(0, new TextRun(value, style).bind(this));
        mergeEmptyRuns();
        clearCachedValues();
        return this;
    }

    /**
     * Appends provided string with given text style.
     * New text run is inserted after the last run.
     * @param value The value
     * @param style The text style
     */
    public final RichText append(String value, TextStyle style) {
        if (value == null) {
            return this;
        }
        if (StringFormatter.isNullOrEmpty(value) && CollectionHelper.any(runs)) {
            return this;
        }
        if (style == null) {
            return append(value);
        }
        runs.addItem(new TextRun(value, style).bind(this));
        mergeEmptyRuns();
        clearCachedValues();
        return this;
    }

    /**
     * Appends provided string with last run's style or default style.
     * @param value The value
     */
    public RichText append(String value) {
        if (value == null) {
            return this;
        }
        if (StringFormatter.isNullOrEmpty(value) && CollectionHelper.any(runs)) {
            return this;
        }
        TextRun run = CollectionHelper.lastOrDefault(runs);
        // Same hyperlink rule as appendFront: new text is added after the link as a new
        // default-styled run.
        if (run != null && !run.getStyle().isHyperlink()) {
            run.setText(StringFormatter.concat(new String[]{run.getText(), value}));
        } else {
            runs.addItem(new TextRun(value).bind(this));
        }
        mergeEmptyRuns();
        clearCachedValues();
        return this;
    }

    /**
     * Removes the specified characters from the rich text.
     * Styles of existing text runs are not changed.
     * @param startIndex The start index
     * @param count The count
     */
    public final RichText remove(int startIndex, int count) {
        if (startIndex < 0)
            throw new IllegalArgumentException("startIndex");
        if (count < 0)
            throw new IllegalArgumentException("count");
        // Removal must stay within the text; the check runs before any run changes.
        if (startIndex + count > getLength())
            throw new IllegalArgumentException();

        int runIndex = 0;
        // Here the boundary uses <=, so removal starts in the run after the boundary and never
        // produces an empty prefix in the earlier run.
        while (runIndex < runs.size() && runs.get_Item(runIndex).getLength() <= startIndex) {
            startIndex -= runs.get_Item(runIndex).getLength();
            ++runIndex;
        }

        removeRunRange(runIndex, startIndex, count);
        clearCachedValues();
        return this;
    }

    /**
     * Removes all characters from the specified character position to the end of rich text.
     * Styles of existing text runs are not changed.
     * @param startIndex The character index.
     */
    public final RichText remove(int startIndex) {
        // Parameter checking
        if (startIndex < 0)
            throw new IllegalArgumentException("startIndex");
        if (startIndex > getLength())
            throw new IllegalArgumentException();
        int count = getLength() - startIndex;

        int runIndex = 0;
        while (runIndex < runs.size() && runs.get_Item(runIndex).getLength() <= startIndex) {
            startIndex -= runs.get_Item(runIndex).getLength();
            ++runIndex;
        }

        removeRunRange(runIndex, startIndex, count);
        clearCachedValues();
        return this;
    }

    /**
     * Replaces all case-sensitive occurrences one character with another.
     * Styles of existing text runs are kept intact.
     * @param oldChar The old character
     * @param newChar The new character
     */
    public final RichText replace(char oldChar, char newChar) {
        for (TextRun run : runs) {
            run.setText(StringFormatter.replace(run.getText(), oldChar, newChar));
        }
        mergeEmptyRuns();
        clearCachedValues();
        return this;
    }

    /**
     * Replaces all case-sensitive occurrences one string with another.
     * Styles of existing text runs are kept intact. The new text gets first style.
     * @param oldValue The string to be replaced.
     * @param newValue The replacement string.
     */
    public final RichText replace(String oldValue, String newValue) {
        if (oldValue == null)
            throw new IllegalArgumentException("oldValue");
        if (StringFormatter.isNullOrEmpty(oldValue))
            throw new IllegalArgumentException("oldValue cannot be empty");
        if (newValue == null) {
            newValue = StringFormatter.EMPTY;
        }

        int startRun = 0;
        // Runs are grouped into spans with the same hyperlink state and address, and each span is
        // searched on its own, so a match never crosses a link boundary.
        while (startRun < runs.size()) {
            boolean currentRunHyperlink = runs.get_Item(startRun).getStyle().isHyperlink();
            String hyperlink = runs.get_Item(startRun).getStyle().getHyperlinkAddress();
            int endRun = startRun;
            // Find range of runs with the same hyperlink
            while (endRun < runs.size() && runs.get_Item(endRun).getStyle().isHyperlink() == currentRunHyperlink
                    && StringFormatter.areEqual(runs.get_Item(endRun).getStyle().getHyperlinkAddress(), hyperlink)) {
                ++endRun;
            }
            replaceInRuns(oldValue, newValue, startRun, endRun);
            startRun = endRun;
        }
        mergeEmptyRuns();
        clearCachedValues();
        return this;
    }

    /**
     * Replaces all case-sensitive occurrences one string with another.
     * Styles of existing text runs are kept intact. The new text gets given style.
     * @param oldValue The string to be replaced.
     * @param newValue The replacement string.
     * @param style The text style
     */
    public final RichText replace(String oldValue, String newValue, TextStyle style) {
        if (oldValue == null)
            throw new IllegalArgumentException("oldValue");
        if (StringFormatter.isNullOrEmpty(oldValue))
            throw new IllegalArgumentException("oldValue cannot be empty");
        if (newValue == null) {
            newValue = StringFormatter.EMPTY;
        }

        int startRun = 0;
        while (startRun < runs.size()) {
            boolean currentRunHyperlink = runs.get_Item(startRun).getStyle().isHyperlink();
            String hyperlink = runs.get_Item(startRun).getStyle().getHyperlinkAddress();
            int endRun = startRun;
            // Find range of runs with the same hyperlink
            while ((endRun < runs.size() && runs.get_Item(endRun).getStyle().isHyperlink() == currentRunHyperlink)
                    && (StringFormatter.areEqual(runs.get_Item(endRun).getStyle().getHyperlinkAddress(), hyperlink))) {
                ++endRun;
            }
            replaceInRunsWithStyle(oldValue, newValue, style, startRun, endRun);
            startRun = endRun;
        }
        mergeEmptyRuns();
        clearCachedValues();
        return this;
    }

    /**
     * Removes all leading and trailing occurrences of a set of characters specified in an array from rich text.
     * Styles of existing text runs are kept intact.
     * @param trimChars An array of Unicode characters to remove.
     */
    public final RichText trim(char... trimChars) {
        return trimStart(trimChars).trimEnd(trimChars);
    }

    /**
     * Removes all leading and trailing occurrences of a single character from rich text.
     * Styles of existing text runs are kept intact.
     * @param trimChar A Unicode character to remove.
     */
    public final RichText trim(char trimChar) {
        return trimStart(trimChar).trimEnd(trimChar);
    }

    /**
     * Removes leading and trailing occurrences of whitespaces from rich text.
     * Styles of existing text runs are kept intact.
     */
    public final RichText trim() {
        return trimStart().trimEnd();
    }

    /**
     * Removes all leading occurrences of a set of characters specified in an array from the current rich text.
     * Styles of existing text runs are kept intact.
     * @param trimChars An array of Unicode characters to remove.
     */
    public final RichText trimStart(char... trimChars) {
        // Trimming goes run by run from the front until a run still has text left, so runs made
        // empty are merged away afterwards.
        for (TextRun run : getTextRuns()) {
            if (!StringFormatter.isNullOrEmpty(run.getText())) {
                run.setText(StringFormatter.trimStart(run.getText(),
                        trimChars));
            }
            if (!StringFormatter.isNullOrEmpty(run.getText())) {
                break;
            }
        }
        mergeEmptyRuns();
        return this;
    }

    /**
     * Removes all leading occurrences of a single character from the current rich text.
     * Styles of existing text runs are kept intact.
     * @param trimChar Character to remove.
     */
    public final RichText trimStart(char trimChar) {
        for (TextRun run : getTextRuns()) {
            if (!StringFormatter.isNullOrEmpty(run.getText())) {
                run.setText(StringFormatter.trimStart(run.getText(), new char[]{trimChar}));
            }
            if (!StringFormatter.isNullOrEmpty(run.getText())) {
                break;
            }
        }
        mergeEmptyRuns();
        return this;
    }

    /**
     * Removes leading occurences of whitespaces in the rich text.
     * Styles of existing text runs are kept intact.
     */
    public final RichText trimStart() {
        for (TextRun run : getTextRuns()) {
            if (!StringFormatter.isNullOrEmpty(run.getText())) {
                run.setText(StringFormatter.trimStart(run.getText()));
            }
            if (!StringFormatter.isNullOrEmpty(run.getText())) {
                break;
            }
        }
        mergeEmptyRuns();
        return this;
    }

    /**
     * Removes all trailing occurrences of a set of characters specified in an array from current rich text.
     * Styles of existing text runs are kept intact.
     * @param trimChars An array of Unicode characters to remove.
     */
    public final RichText trimEnd(char... trimChars) {
        // foundEmpty records whether any removed run had text (even empty), so an emptied list
        // gets one empty run back rather than none.
        boolean foundEmpty = false;
        while (runs.size() != 0) {
            TextRun run = runs.get_Item(runs.size() - 1);
            if (run.getText() != null) {
                foundEmpty = true;
            }
            if (!StringFormatter.isNullOrEmpty(run.getText())) {
                run.setText(StringFormatter.trimEnd(run.getText(),
                        trimChars));
            }
            if (!StringFormatter.isNullOrEmpty(run.getText())) {
                break;
            }
            // Runs left empty at the tail are removed directly, without unbinding.
            runs.removeAt(runs.size() - 1);
        }
        if (runs.size() == 0 && foundEmpty) {
            append(StringFormatter.EMPTY);
        }
        return this;
    }

    /**
     * Removes all trailing occurrences of a single character from the current rich text.
     * Styles of existing text runs are kept intact.
     * @param trimChar A Unicode character to remove.
     */
    public final RichText trimEnd(char trimChar) {
        boolean foundEmpty = false;
        while (runs.size() != 0) {
            TextRun run = runs.get_Item(runs.size() - 1);
            if (run.getText() != null) {
                foundEmpty = true;
            }
            if (!StringFormatter.isNullOrEmpty(run.getText())) {
                run.setText(StringFormatter.trimEnd(run.getText(), new char[]{trimChar}));
            }
            if (!StringFormatter.isNullOrEmpty(run.getText())) {
                break;
            }
            runs.removeAt(runs.size() - 1);
        }
        if (runs.size() == 0 && foundEmpty) {
            append(StringFormatter.EMPTY);
        }
        return this;
    }

    /**
     * Removes trailing occurences of whitespaces from the current rich text.
     * Styles of existing text runs are kept intact.
     */
    public final RichText trimEnd() {
        boolean foundEmpty = false;
        while (runs.size() != 0) {
            TextRun run = runs.get_Item(runs.size() - 1);
            if (run.getText() != null) {
                foundEmpty = true;
            }
            if (!StringFormatter.isNullOrEmpty(run.getText())) {
                // An empty char array trims whitespace.
                run.setText(StringFormatter.trimEnd(run.getText(), new char[0]));
            }
            if (!StringFormatter.isNullOrEmpty(run.getText())) {
                break;
            }
            runs.removeAt(runs.size() - 1);
        }
        if (runs.size() == 0 && foundEmpty) {
            append(StringFormatter.EMPTY);
        }
        return this;
    }

    /**
     * Reports the zero-based index of the first occurrence of the specified string in the current rich text.
     * @param value A string to seek.
     * @param startIndex The search starting position.
     * @param count The number of character positions to examine.
     * @param comparisonType One of enumeration values.
     */
    public final int indexOf(String value, int startIndex, int count, short comparisonType) {
        String text = getText();
        return text != null ? StringFormatter.indexOf(text, value, startIndex, count, comparisonType) : -1;
    }

    /**
     * Reports the zero-based index of the first occurrence of the specified string in the current rich text.
     * @param value A string to seek.
     * @param startIndex The search starting position.
     * @param comparisonType One of enumeration values.
     */
    public final int indexOf_Rename_Namesake(String value, int startIndex, short comparisonType) {
        String text = getText();
        return text != null ? StringFormatter.indexOf(text, value, startIndex, comparisonType) : -1;
    }

    /**
     * Reports the zero-based index of the first occurrence of the specified Unicode character in the current rich text.
     * @param value A character to seek.
     * @param startIndex The search starting position.
     * @param count The number of character positions to examine.
     */
    public final int indexOf(char value, int startIndex, int count) {
        String text = getText();
        return text != null ? StringFormatter.indexOf(text, value, startIndex, count) : -1;
    }

    /**
     * Reports the zero-based index of the first occurrence of the specified string in the current rich text.
     * @param value A string to seek.
     * @param comparisonType One of enumeration values.
     */
    public final int indexOf(String value, short comparisonType) {
        String text = getText();
        return text != null ? StringFormatter.indexOf(text, value, comparisonType) : -1;
    }

    /**
     * Reports the zero-based index of the first occurrence of the specified string in the current rich text.
     * The search starts at a specified character position and examines a specified number of
     * character positions.
     * @param value A string to seek.
     * @param startIndex The search starting position.
     * @param count The number of character positions to examine.
     */
    public final int indexOf(String value, int startIndex, int count) {
        String text = getText();
        return text != null ? StringFormatter.indexOf(text, value, startIndex, count) : -1;
    }

    /**
     * Reports the zero-based index of the first occurrence of the specified Unicode character in the current rich text.
     * The search starts at a specified character position.
     * @param value A character to seek.
     * @param startIndex The search starting position.
     */
    public final int indexOf(char value, int startIndex) {
        String text = getText();
        return text != null ? StringFormatter.indexOf(text, value, startIndex) : -1;
    }

    /**
     * Reports the zero-based index of the first occurrence of the specified string in this rich text.
     * @param value A string to seek.
     */
    public final int indexOf(String value) {
        String text = getText();
        return text != null ? StringFormatter.indexOf(text, value) : -1;
    }

    /**
     * Reports the zero-based index of the first occurrence of the specified Unicode character in this rich text.
     * @param value A character to seek.
     */
    public final int indexOf(char value) {
        String text = getText();
        return text != null ? StringFormatter.indexOf(text, value) : -1;
    }

    /**
     * Reports the zero-based index of the first occurrence of the specified string in this rich text.
     * The search starts at a specified character position.
     * @param value A string to seek.
     * @param startIndex The search starting position.
     */
    public final int indexOf(String value, int startIndex) {
        String text = getText();
        return text != null ? StringFormatter.indexOf(text, value, startIndex) : -1;
    }

    /**
     * Clears rich text value.
     * Preserves text style for first text run.
     */
    public final RichText clear() {
        // The first run stays, emptied, so its style carries over to text added later.
        if (runs.size() > 0) {
            CollectionHelper.first(getTextRuns()).setText(StringFormatter.EMPTY);
            runs.removeRange(1, runs.size() - 1);
        }
        return this;
    }

    @Override
    float calculateTagsWidth() {
        // The first run's explicit font size wins over the paragraph's; it is turned into a whole
        // number.
        float fontSize = getParagraphStyle().getActualFontSize();
        if (CollectionHelper.any(getTextRuns())
                && CollectionHelper.first(getTextRuns()).getStyle()
                .getFontSize() != null) {
            fontSize = CollectionHelper.first(getTextRuns()).getStyle().getFontSize().intValue();
        }
        return TagLayoutBuilder.calculateWidth(tags, fontSize); // Tag's width calculator is used
    }

    @Override
    void resetLayout() {
        super.resetLayout();
        // Cached layouts depend on the text and width, so they are dropped together with the rest
        // of the layout.
        preparedTextCache.clear();
    }

    @Override
    float getMinInnerWidth() {
        if (!StringFormatter.isNullOrEmpty(getText())) {
            // Non-empty text needs a minimal width
            return 27.0F;
        }
        return 0.0F;
    }

    @Override
    LayoutSize calculateInnerSize(LayoutSize parentInnerSize) {
        TextLayout textLayout = getPreparedTextForWidth(parentInnerSize.getWidth());
        return textLayout.computeSize();
    }

    TextLayout getPreparedTextForWidth(float width) {
        FontResolver dc = null;
        if (getDocument() != null) {
            dc = getDocument().getDocumentContext();
        }
        if (dc == null) {
            dc = FontResolver.createDefault();
        }
        // EPSILON is added to the width so text that exactly fills the width is not wrapped by
        // rounding.
        TextLayout layout = TextLayout.createLayout(getTextRuns(), width + LayoutTolerance.EPSILON,
                getParagraphStyle(),
                getAlignment(), getLineSpacing(), dc);
        return layout;
    }

    /**
     * Shared bounds check for spacing and line spacing; a null value means no setting and skips
     * this check.
     */
    private static void validateParagraphSpace(float space, String name) {
        if (MinParagraphSpace > space) {
            throw new IllegalArgumentException(StringFormatter.format("{0} MUST be greater or equal to {1} points",
                    new Object[]{name, Float.valueOf(MinParagraphSpace)}));
        }
        if (MaxParagraphSpace < space) {
            throw new IllegalArgumentException(StringFormatter.format("{0} MUST be less or equal to {1} points",
                    new Object[]{name, Float.valueOf(MaxParagraphSpace)}));
        }
    }

    void clearCachedValues() {
        cachedText = null;
    }

    /**
     * Compacts the list in place by dropping zero-length runs and unbinding them; when every run
     * is empty the first one is kept and bound again, so the list never drops from several runs to
     * none.
     */
    private void mergeEmptyRuns() {
        if (runs.size() <= 1) {
            return;
        }
        // j is the write position; runs before j all have text.
        int j = 0;
        for (int i = 0; i < runs.size(); ++i) {
            runs.set_Item(j, runs.get_Item(i));
            if (runs.get_Item(j).getLength() != 0) {
                // Copy this run
                ++j;
            } else {
                runs.get_Item(j).unbind();
            }
        }
        if (j == 0) {
            ++j;
            runs.get_Item(0).bind(this);
        }
        runs.removeRange(j, runs.size() - j);
    }

    /**
     * Removes count characters beginning at offset inside runs[runIndex]; runIndex equal to the
     * run count means the start lies past the last run.
     */
    private void removeRunRange(int runIndex, int offset, int count) {
        if (runIndex == runs.size()) {
            return; // nothing to remove
        }
        // Find out index of last run that should be changed
        int endIndex = runIndex;
        TextRun run;
        int totalLength = 0;
        // Advances endIndex until it reaches the run holding the last removed character, while
        // totalLength sums the lengths of the runs passed over.
        while (runIndex < runs.size() && totalLength + runs.get_Item(endIndex).getLength() < offset + count) {
            totalLength += runs.get_Item(endIndex).getLength();
            ++endIndex;
        }
        if (endIndex == runIndex) {
            // Special case - it is enough to remove from one run
            run = runs.get_Item(runIndex);
            // A removal that covers the whole run drops the run; otherwise only the range is cut
            // out of its text.
            if (run.getLength() == count) {
                runs.removeAt(runIndex);
            } else {
                run.setText(StringFormatter.remove(run.getText(), offset, count));
            }
        } else {
            // Remove several runs, change first and last of them
            int startIndex = runIndex;
            // A removal starting mid-run keeps that run's prefix, so range deletion starts at the
            // next run.
            if (offset != 0) {
                // Change first run, start of range is at the next run
                ++startIndex;
                run = runs.get_Item(runIndex);
                run.setText(StringFormatter.substring(run.getText(), 0, offset));
            }

            // If the removal ends mid-run, that run keeps its tail and is left out of range
            // deletion.
            if (totalLength + runs.get_Item(endIndex).getLength() != offset + count) {
                // Change last run
                --endIndex;
                run = runs.get_Item(endIndex + 1);
                run.setText(StringFormatter.substring(run.getText(), (offset + count - totalLength)));
            }
            if (startIndex <= endIndex) {
                // Delete range
                runs.removeRange(startIndex, endIndex - startIndex + 1);
            }
        }
        // Appending an empty string calls mergeEmptyRuns, which drops runs left empty, and leaves
        // one run when all of them were removed.
        append(StringFormatter.EMPTY);
    }

    /**
     * Rewrites every occurrence of oldValue inside runs [startRun, endRun) while keeping run
     * boundaries and styles; the search runs over a snapshot of the original text, so matches
     * produced by the replacement itself are never found again.
     */
    private void replaceInRuns(String oldValue, String newValue, int startRun, int endRun) {
        StringBuilder sb = new StringBuilder();
        for (int i = startRun; i < endRun; ++i) {
            sb.append(runs.get_Item(i).getText());
        }
        String allRuns = sb.toString();

        int searchFrom = 0, shift = 0, currentRun = startRun, currentRunPosition = 0;
        while (true) {
            int found = StringFormatter.indexOf(allRuns, oldValue, searchFrom);
            if (found == -1) {
                break;
            }

            // Position in the runs, which already contain the earlier replacements
            int position = found - shift * (oldValue.length() - newValue.length());
            // Find the run to start with
            while (currentRun < endRun && currentRunPosition + runs.get_Item(currentRun).getLength() <= position) {
                currentRunPosition += runs.get_Item(currentRun).getLength();
                ++currentRun;
            }
            // When the match fits inside one run, splicing that run's text is enough and no other
            // run changes.
            if (currentRun < endRun && position + oldValue.length() <= currentRunPosition + runs.get_Item(currentRun).getLength()) {
                // oldValue lies within one run
                TextRun run = runs.get_Item(currentRun);
                int startInRun = position - currentRunPosition;
                int endInRun = startInRun + oldValue.length();
                run.setText(StringFormatter.concat(new String[]{StringFormatter.substring(run.getText(),
                        0, startInRun), newValue, StringFormatter.substring(run.getText(), endInRun)}));
            } else if (StringFormatter.isNullOrEmpty(newValue)) {
                // Get rid of this occurrence - replace with empty string
                clearRunRange(currentRun, position - currentRunPosition, oldValue.length());
            } else {
                int writtenInOld = 0, writtenInNew = 0, lastChangedLength = 0;
                // A match starting mid-run keeps the run's prefix and puts as much of newValue as
                // fits into the rest of that run.
                if (!(position == currentRunPosition)) {
                    // Update tail of the first run where oldValue occurs.
                    TextRun run = runs.get_Item(currentRun);
                    // setValue is bounded by the run's remaining characters, the match length and
                    // newValue's length, so newValue is never over-read.
                    int setValue = ColorMath.min(ColorMath.min(run.getLength() -
                            (position - currentRunPosition), oldValue.length()), newValue.length());
                    String oldStr = run.getText();
                    run.setText(StringFormatter.concat(new String[]{StringFormatter.substring(oldStr, 0,
                            position - currentRunPosition),
                            StringFormatter.substring(newValue, writtenInNew, setValue)}));
                    writtenInOld += oldStr.length() - (position - currentRunPosition);
                    writtenInNew += setValue;
                    lastChangedLength = run.getLength();
                    currentRunPosition += run.getLength();
                    ++currentRun;
                }
                // Following runs covered by the match are refilled with newValue piece by piece,
                // each run keeping its own style.
                while (currentRun < endRun && writtenInOld < oldValue.length() && writtenInNew < newValue.length()) {
                    TextRun run = runs.get_Item(currentRun);
                    int setValue = ColorMath.min(run.getLength(),
                            oldValue.length() - writtenInOld);
                    // This run holds the end of the match, so all the rest of newValue goes here,
                    // ahead of the run's untouched tail.
                    if (setValue == oldValue.length() - writtenInOld) {
                        // Last run
                        run.setText(StringFormatter.concat(new String[]{StringFormatter.substring(newValue, writtenInNew),
                                StringFormatter.substring(run.getText(), setValue)}));
                        writtenInOld += setValue;
                        writtenInNew = newValue.length();
                        lastChangedLength = run.getLength();
                    } else if (setValue <= newValue.length() - writtenInNew) {
                        run.setText(StringFormatter.substring(newValue, writtenInNew, setValue));
                        writtenInOld += setValue;
                        writtenInNew += setValue;
                        lastChangedLength = setValue;
                    } else {
                        // newValue ends
                        run.setText(StringFormatter.substring(newValue, writtenInNew));
                        writtenInOld += setValue;
                        writtenInNew = newValue.length();
                        lastChangedLength = run.getLength();
                    }
                    currentRunPosition += run.getLength();
                    ++currentRun;
                }
                // newValue ran out before the match ended, so the match characters still left in
                // the following runs are deleted.
                if (writtenInOld < oldValue.length()) {
                    // Remove rest of run
                    clearRunRange(currentRun - 1, lastChangedLength, oldValue.length() - writtenInOld);
                }
                // Stepping back one run keeps currentRunPosition at the start of the last changed
                // run, so the next match is searched from there.
                --currentRun;
                currentRunPosition -= runs.get_Item(currentRun).getLength();
            }
            searchFrom = found + oldValue.length();
            ++shift;
        }
    }

    /**
     * Like replaceInRuns, but each replacement becomes a separate run with a deep clone of the
     * given style; endRun grows whenever runs are inserted, so the group bound stays correct.
     */
    private void replaceInRunsWithStyle(String oldValue, String newValue, TextStyle style, int startRun, int endRun) {
        StringBuilder sb = new StringBuilder();
        for (int i = startRun; i < endRun; ++i) {
            sb.append(runs.get_Item(i).getText());
        }
        String allRuns = sb.toString();

        int searchFrom = 0, shift = 0, currentRun = startRun, currentRunPosition = 0;
        while (true) {
            int found = StringFormatter.indexOf(allRuns, oldValue, searchFrom);
            if (found == -1) {
                break;
            }
            // Position in the runs, which already contain the earlier replacements
            int position = found - shift * (oldValue.length() - newValue.length());
            // Find the run to start with
            while (currentRun < endRun && currentRunPosition + runs.get_Item(currentRun).getLength() <= position) {
                currentRunPosition += runs.get_Item(currentRun).getLength();
                ++currentRun;
            }
            if (currentRun < endRun && position + oldValue.length() <= currentRunPosition + runs.get_Item(currentRun).getLength()) {
                TextRun run = runs.get_Item(currentRun);
                // If the match fills the whole run, the run is swapped out instead of being split.
                if (run.getLength() == oldValue.length()) {
                    runs.set_Item(currentRun, new TextRun(newValue, style.deepClone()).bind(this));
                } else {
                    // New run(s) to be inserted
                    String r = run.getText();
                    // Split into at most three runs: the prefix in the old style, the new text in
                    // the given style, and the suffix in a clone of the old style; empty parts are
                    // left out.
                    List<TextRun> newRuns = new List<TextRun>(3);
                    if (position != currentRunPosition) {
                        run.setText(StringFormatter.substring(r, 0,
                                position - currentRunPosition));
                        newRuns.addItem(run);
                    }
                    if (!StringFormatter.isNullOrEmpty(newValue)) {
                        newRuns.addItem(new TextRun(newValue, style.deepClone()).
                                bind(this));
                    }
                    if (position + oldValue.length() < currentRunPosition + r.length()) {
                        newRuns.addItem(new TextRun(StringFormatter.substring(r,
                                position - currentRunPosition + oldValue.length()),
                                run.getStyle().deepClone()).bind(this));
                    }

                    runs.set_Item(currentRun, CollectionHelper.first(newRuns));
                    runs.insertRange(currentRun + 1, CollectionHelper.toList(CollectionHelper.skip(newRuns, 1)));
                    // Only the extra runs beyond the replaced one grow the group.
                    endRun += (newRuns.size() - 1);
                }
            } else {
                // oldValue spans several runs
                int lastRun = currentRun;
                int lastRunStart = currentRunPosition;
                // Search for oldValue span
                while (lastRun < endRun && lastRunStart + runs.get_Item(lastRun).getLength() - position < oldValue.length()) {
                    TextRun run = runs.get_Item(lastRun);
                    lastRunStart += run.getLength();
                    if ((lastRun == currentRun && position == currentRunPosition) || lastRun != currentRun) {
                        run.setText(StringFormatter.EMPTY);
                    }
                    ++lastRun;
                }
                if (position != currentRunPosition) {
                    TextRun run = runs.get_Item(currentRun);
                    run.setText(StringFormatter.substring(run.getText(), 0, position - currentRunPosition));
                }
                // The last covered run keeps only its characters after the match; if the match
                // ends exactly at its end it becomes empty.
                if (lastRunStart + runs.get_Item(lastRun).getLength() != position + oldValue.length()) {
                    // oldValue ends in the middle of the run
                    TextRun run = runs.get_Item(lastRun);
                    int setStr = position + oldValue.length() - lastRunStart;
                    run.setText(StringFormatter.substring(run.getText(), setStr));
                } else {
                    // oldValue ends exactly at the end of last run
                    runs.get_Item(lastRun).setText(StringFormatter.EMPTY);
                }
                if (!StringFormatter.isNullOrEmpty(newValue)) {
                    // An emptied run between the first and last one is reused for the new text;
                    // with no such run, a new run is inserted and endRun grows.
                    if (currentRun + 1 != lastRun) {
                        runs.set_Item(currentRun + 1, new TextRun(newValue, style.deepClone()).bind(this));
                    } else {
                        // Insert new run and update endRun
                        runs.insertItem(currentRun + 1, new TextRun(newValue, style.deepClone()).bind(this));
                        endRun += 1;
                    }
                }
            }
            searchFrom = found + oldValue.length();
            ++shift;
        }

    }

    /**
     * Removes count characters starting at offset in runs[runIndex], spilling into later runs;
     * runs are emptied but never removed, so the caller's run indexes stay valid.
     */
    private void clearRunRange(int runIndex, int offset, int count) {
        if (runIndex == runs.size()) {
            return;
        }
        int total = 0;
        int left = count;
        TextRun run;
        if (offset != 0) {
            // Start in the middle of run
            run = runs.get_Item(runIndex);
            total += run.getLength();
            ++runIndex;
            // The first run can only give up the characters after offset; the rest comes out of
            // later runs.
            int value = ColorMath.min(run.getLength() - offset, count);
            run.setText(StringFormatter.remove(run.getText(), offset, value));
            left -= value;
        }
        // Whole runs no longer than the remaining count are emptied; the first longer run ends the
        // loop and loses its leading characters below.
        while (runIndex < runs.size() && total + runs.get_Item(runIndex).getLength() < offset + count) {
            run = runs.get_Item(runIndex);
            if (run.getLength() <= left) {
                left -= run.getLength();
                run.setText(StringFormatter.EMPTY);
            } else {
                break;
            }
            total += run.getLength();
            ++runIndex;
        }
        if (left > 0) {
            // Need to change last run
            run = runs.get_Item(runIndex);
            run.setText(StringFormatter.substring(run.getText(), (left)));
        }
    }

    @Override
    public IGenericEnumerator<Character> iterator() {
        // The enumerator walks a snapshot taken now; later edits to the runs do not affect an
        // enumeration already in progress.
        final String myArray = getText() == null ? "" : getText();
        return new IGenericEnumerator() {
            int position = 0;

            public Character nextChar() {
                return myArray.charAt(position++);
            }

            // Removal is not supported; this does nothing.
            @Override
            public void remove() {
            }

            @Override
            public boolean hasNext() {
                return position < myArray.length();
            }

            @Override
            public void reset() {
                position = 0;
            }

            @Override
            public void dispose() {
            }

            @Override
            public Object next() {
                return nextChar();
            }

        };
    }
}
