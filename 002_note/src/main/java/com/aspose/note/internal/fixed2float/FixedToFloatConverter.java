package com.aspose.note.internal.fixed2float;

import com.aspose.note.internal.content.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts laid-out (fixed) pages into flowing text for a {@link TextRenderer} such as the HTML
 * writers: the text items of each page are joined into words and lines by their positions
 * ({@link PageTextExtractor} feeding a {@link LayoutTextSink}), pictures are passed on as objects.
 */
public class FixedToFloatConverter {
    public void convert(List<Page> pages, TextRenderer writer) {
        // Default options carry no page numbers, so every page is converted.
        convert(pages, writer, new ConversionOptions());
    }

    public void convert(List<Page> pages, TextRenderer writer, ConversionOptions options) {
        PageTextExtractor extractor;
        extractor = new PageTextExtractor(new LayoutTextSink(writer));
        extractor.process(selectPages(pages, options.getPageNumbers()));
    }

    /**
     * The pages with the given 1-based numbers, in the order given; numbers outside the document
     * are skipped. No numbers select every page.
     */
    private static List<Page> selectPages(List<Page> pages, List<Integer> numbers) {
        // Returns the given list itself, not a copy.
        if (numbers == null || numbers.size() == 0) {
            return pages;
        }
        List<Page> selected = new ArrayList<Page>();
        for (Integer number : numbers) {
            // Null and out-of-range numbers are dropped without error. A number given twice
            // converts its page twice.
            if (number != null && number >= 1 && number <= pages.size()) {
                // 1-based to 0-based: page 1 is pages.get(0).
                selected.add(pages.get(number - 1));
            }
        }
        return selected;
    }
}
