/*
 * Cuts the text of a RichText from another holder to 500 characters plus a suffix, replacing its
 * styles with the default style and an evaluation style.
 */
package com.aspose.note;

import com.aspose.note.internal.convert.StringHelper;

class TruncatedRichTextProvider implements ModelHolder
{
    private final ModelHolder<RichText> source;
    private final String suffix;
    
    private static final int MAX_LENGTH = 500;
    
    public TruncatedRichTextProvider(ModelHolder<RichText> source, String suffix) {
        this.source = source;
        this.suffix = suffix;
    }
    
    public RichText truncate() {
        RichText rt = source.getModel();
        
        String text = rt.getText();
        // Text of exactly 500 characters is left unchanged, styles included.
        if (text.length() > MAX_LENGTH) {
            String truncatedText = StringHelper.concat(new String[] { StringHelper.substring(rt.getText(), 0, MAX_LENGTH), suffix });

            rt.setText(truncatedText);
            
            rt.getStyles().clear();
            
            if (rt.getDefaultStyle() != null) {
                TextStyle style = rt.getDefaultStyle().getCopy();
                // Example: with 800 characters and a 20-character suffix, the text becomes 520
                // characters, this style gets run index 500 and the evaluation style gets 520.
                style.setRunIndex(MAX_LENGTH);
                rt.getStyles().addItem(style);
            }
            
            TextStyle evaluationStyle = TextStyle.getEvaluationTextStyle();
            // Uses the new length, so it points past the suffix.
            evaluationStyle.setRunIndex(rt.getText().length());
            rt.getStyles().addItem(evaluationStyle);
        }
        
        return rt;
    }

    @Override
    public Object getModel() {
        return truncate();
    }

}
