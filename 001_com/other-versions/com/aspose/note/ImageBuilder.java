/*
 * Rebuilds an Image node from the TextFormat held by the builder's hierarchy, reading back the
 * fields that ImageWriter2.createData stores. Sizes and offsets come from the spacing and margin
 * fields through UnitConverter.halfInchesToPoints, the alternative text from the font name, the
 * file name from the language, the tags from the tab stops, and the picture data from the
 * background or brush descriptor. build2 does the work, and both build and getModel call it, so
 * each call makes a new Image.
 */
package com.aspose.note;

import com.aspose.note.internal.ObjectDescriptor;
import com.aspose.note.internal.TextFormat;
import com.aspose.note.internal.UnitConverter;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.convert.StringHelper;

class ImageBuilder extends AbstractNoteItemBuilder
{
    public ImageBuilder(Document document, TextFormat node)
    {
        super(document, node);
    }

    public Image build2()
    {
        final Image target = new Image(this.getDocument());

        target.setLastModifiedTimeInternal(this.<TextFormat>getHierarchy().getProperties().toTicks());

        target.setWidth(UnitConverter.halfInchesToPoints(this.<TextFormat>getHierarchy().getSpaceBefore()));
        target.setHeight(UnitConverter.halfInchesToPoints(this.<TextFormat>getHierarchy().getSpaceAfter()));
        target.setOriginalWidth(UnitConverter.halfInchesToPoints(this.<TextFormat>getHierarchy().getLineSpacing()));
        target.setOriginalHeight(UnitConverter.halfInchesToPoints(this.<TextFormat>getHierarchy().getMinimumHeight()));
        target.setHorizontalOffset(UnitConverter.halfInchesToPoints(this.<TextFormat>getHierarchy().getLeftMargin()));
        target.setVerticalOffset(UnitConverter.halfInchesToPoints(this.<TextFormat>getHierarchy().getRightMargin()));
        target.setAlternativeText(this.<TextFormat>getHierarchy().getFontName());

        this.applyAlignment(target);

        // A width too small to differ from zero (abs below Float.MIN_VALUE) is treated as unset
        // and replaced by the original width; for example, width 0 with original width 120 gives
        // 120. This works only because both values were read above.
        if (IntMath.abs(target.getWidth()) < Float.MIN_VALUE)
        {
            target.setWidth(target.getOriginalWidth());
        }

        if (IntMath.abs(target.getHeight()) < Float.MIN_VALUE)
        {
            target.setHeight(target.getOriginalHeight());
        }

        // The file name is copied only when the language field holds text, so a null or empty
        // value leaves the Image's own file name untouched.
        if (!StringHelper.isNullOrEmpty(this.<TextFormat>getHierarchy().getLanguage()))
        {
            target.setFileName(this.<TextFormat>getHierarchy().getLanguage());
        }

        target.setSizeSetByUser(this.<TextFormat>getHierarchy().getBold());

        // The background descriptor wins and the brush, which ImageWriter2 fills, is the fallback.
        // When both are null, the image gets a decoded default extension and a zero-length byte
        // array rather than null.
        ObjectDescriptor content = this.<TextFormat>getHierarchy().getBackground();

        if (content == null)
        {
            content = this.<TextFormat>getHierarchy().getBrush();
        }

        this.convertItems(this.<TextFormat>getHierarchy().getTabStops(), target.getTagsInternal());

        if (content != null)
        {
            target.setExtension(content.getName());
            target.setBytes(content.getBytes());
        }
        else
        {
            target.setExtension(StringDecoder.decode(new byte[]{}));
            target.setBytes(new byte[0]);
        }

        return target;
    }

    /**
     * Maps the right border's type to an alignment: 3 or 5 give 2, 2 gives 1, and 0, 1 or 4 give
     * 0. A null border or any other type leaves the Image's alignment as it is.
     */
    private void applyAlignment(Image target)
    {
        if (this.<TextFormat>getHierarchy().getRightBorder() != null)
        {
            switch (this.<TextFormat>getHierarchy().getRightBorder().getType())
            {
                case 3:
                case 5:
                    target.setAlignment(2);
                    break;
                case 2:
                    target.setAlignment(1);
                    break;
                case 0:
                case 1:
                case 4:
                    target.setAlignment(0);
                    break;
            }
        }
    }


	@Override
	public Node build()
	{
        return build2();
	}


	@Override
	public Object getModel() {
		return build2();
	}

}
