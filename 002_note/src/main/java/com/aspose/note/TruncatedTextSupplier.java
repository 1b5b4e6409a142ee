/*
 * Builds a RichText from the source builder and shortens it when it is longer than maxLength.
 */
package com.aspose.note;

class TruncatedTextSupplier implements ModelBuilder {
    private final ModelBuilder<RichText> source;
    private final String suffix;
    private final int maxLength;

    public TruncatedTextSupplier(ModelBuilder<RichText> source, String suffix, int maxLength) {
        this.source = source;
        this.suffix = suffix;
        this.maxLength = maxLength;
    }

    public RichText getTruncatedText() {
        RichText title = source.build();
        // Text exactly maxLength long is kept as it is. Longer text is rebuilt in a default style,
        // which drops its original formatting. For example, maxLength 5 and suffix "..." turn
        // "Meeting notes" into "Meeti...".
        if (title.getLength() > maxLength) {
            String text = title.getText();
            title.clear();
            title.setParagraphStyle(DocumentFactory.createDefaultParagraphStyle());
            title.append(
                    text.substring(0, maxLength) + suffix,
                    TextStyle.fromParagraphStyle(title.getParagraphStyle()));
        }

        return title;
    }

    @Override
    public Object build() {
        return getTruncatedText();
    }
}
