package com.aspose.note.internal.content;

/**
 * Turns an item into the outline of the area it covers (a closed rectangle over its bounds).
 */
public class ContentConverter {
    private final BoundsCalculator calculator = new BoundsCalculator();

    public Segment convert(Item item) {
        Segment outline = new Segment();
        // An item without bounds still gives a closed rectangle, over the empty RectF.
        outline.addRectangle(calculator.calculate(item));
        return outline;
    }
}
