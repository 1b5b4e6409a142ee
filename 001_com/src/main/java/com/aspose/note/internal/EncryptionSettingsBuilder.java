/*
 * Builds EncryptionSettings from the descriptor's property list. The index of each property
 * decides which setter receives the converted value. Indexes that are not listed are ignored, and
 * if an index appears more than once, the later property overwrites the earlier one.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.font3.PresetCatalog;

class EncryptionSettingsBuilder extends ContextBuilder
{
	public EncryptionSettingsBuilder(RevisionEntry descriptor, ObjectGraphWalker context)
    {
		super(descriptor, context);
    }

    public EncryptionSettings readSettings()
    {
        // The descriptor's parent handle becomes the node key of the settings.
        EncryptionSettings settings = new EncryptionSettings(getDescriptor().getParent());
        for (Property property : getDescriptor().getContext().getProperties())
        {
            switch (property.getId().getIndex())
            {
            	case 13427:
                {
                    settings.setMode(PropertyConverter.getByte(property));
                }
                break;
                case 13414:
                {
                    // Hash data falls back to the window-text color, which is the same color the
                    // writer passes for this property. Key data below falls back to the empty
                    // color.
                    settings.setHashData(PropertyConverter.getColor(property, PresetCatalog.getWindowText().copy()).copy());
                }
                break;
                case 13413:
                {
                    settings.setKeyData(PropertyConverter.getColor(property, Color2.EMPTY.copy()).copy());
                }
                break;
                case 13411:
                {
                    int value = PropertyConverter.getInt(property);
                    // The count is kept only when it lies between 100 and 105. For example, 104 is
                    // stored as 104, while 99 or 106 are stored as 0.
                    settings.setCount(value > 99 && value < 106 ? value : 0);
                }
                break;
                case 13412:
                {
                    settings.setNodeType(PropertyConverter.getInt(property));
                }
                break;
                case 13415:
                {
                    settings.setFlags(PropertyConverter.getFlagSet2(property));
                }
                break;
                case 13416:
                {
                    settings.setName(PropertyConverter.getUnicodeString(property));
                }
            }
        }
    return settings;
    }

	@Override
	public SizeProvider build()
	{
		return readSettings();
	}
}
