/*
 * Converts an Image node into the TextFormat record that ImageBuilder reads back. Sizes and
 * offsets go into the spacing and margin fields through UnitConverter.pointsToHalfInches, and the
 * picture bytes and extension go into a new ObjectDescriptor set as the brush. create and
 * createData build a fresh record with new ObjectHandles on every call.
 */
package com.aspose.note;

import com.aspose.note.internal.Anchor;
import com.aspose.note.internal.ObjectDescriptor;
import com.aspose.note.internal.ObjectHandle;
import com.aspose.note.internal.TextFormat;
import com.aspose.note.internal.UnitConverter;

class ImageWriter2 implements IFactory<TextFormat>
{
    private final Image image;
    private final ConverterFactory factory;

    public ImageWriter2(Image node, ConverterFactory factory)
    {
        this.image = node;
        this.factory = factory;
    }


    public TextFormat createData()
    {
        // The descriptor's name holds the image extension, which ImageBuilder reads back when the
        // background is null.
        ObjectDescriptor descriptor = new ObjectDescriptor();
        descriptor.setDescriptor(ObjectHandle.createNew());
        descriptor.setName(this.image.getExtension());
        descriptor.setBytes(this.image.getBytes());

        final TextFormat properties = new TextFormat(ObjectHandle.createNew());

        properties.setLastModifiedTime(this.image.getLastModifiedTimeInternal().copy());

        properties.setSpaceBefore(UnitConverter.pointsToHalfInches(this.image.getWidth()));
        properties.setSpaceAfter(UnitConverter.pointsToHalfInches(this.image.getHeight()));
        properties.setLineSpacing(UnitConverter.pointsToHalfInches(this.image.getOriginalWidth()));
        properties.setMinimumHeight(UnitConverter.pointsToHalfInches(this.image.getOriginalHeight()));
        properties.setLeftMargin(UnitConverter.pointsToHalfInches(this.image.getHorizontalOffset()));
        properties.setRightMargin(UnitConverter.pointsToHalfInches(this.image.getVerticalOffset()));
        properties.setLanguage(this.image.getFileName());
        properties.setBold(this.image.isSizeSetByUser());
        // These anchors are replaced when applyAlignment runs at the end, writing the same
        // alignment-derived Anchor to both borders. ImageBuilder later reads the alignment from
        // the right one.
        properties.setRightBorder(new Anchor((byte)1, (byte)0, (byte)0, (byte)0, true));
        properties.setLeftBorder(new Anchor((byte)1, (byte)0, (byte)0, (byte)0, true));
        properties.setCharacterSpacing(0);
        // Tags go through the factory's tag converter and are stored as tab stops, the field
        // ImageBuilder passes to convertItems.
        properties.setTabStops(this.factory.createTagConverter().convertTags(this.image.getTagsInternal()));
        properties.setFontName(this.image.getAlternativeText());
        properties.setBrush(descriptor);

        this.applyAlignment(properties);

        return properties;
    }

	private void applyAlignment(TextFormat properties)
	{
		final Anchor border = Anchor.fromAlignment(this.image.getAlignment());

		properties.setRightBorder(border);
		properties.setLeftBorder(border);
	}


	@Override
	public TextFormat create() {
		return createData();
	}

}
