/*
 * Builds a ParagraphStyle from one revision entry by walking its property list and sending each
 * known property index to a setter, with PropertyConverter converting the raw value. The entry's
 * child handles form a queue that only the 0x1c20 case uses, through collectReachable, to fill the
 * style bag. ContentWriter turns a ParagraphStyle back into a record of this kind.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Queue;

class ContentReader extends ElementReader
{
    public ContentReader(RevisionEntry descriptor, ObjectGraphWalker walker, ObjectHandle owner)
    {
        super(descriptor, walker, owner);
    }
    
    /**
     * Properties are applied in stored order, so when an index occurs twice the later value wins
     * for every scalar setter. Indexes with no case are skipped without error.
     */
    public ParagraphStyle readContent()
    {
        // The queue holds the entry's child handles in order and is handed to collectReachable
        // each time a 0x1c20 property is met.
        Queue<ObjectHandle> references = new Queue<>(getDescriptor().getChildren());
        // The new style is keyed by the entry's parent handle. Its fields keep ParagraphStyle's
        // defaults unless a property below sets them.
        ParagraphStyle target = new ParagraphStyle(getDescriptor().getParent());
        for (final Property property : getDescriptor().getContext().getProperties())
        {
            // Dispatch uses the property id's index alone. The type bits in the header do not
            // choose the setter, so each case relies on its converter to read the value.
            switch (property.getId().getIndex())
            {
                case 0x1c00:
                    target.setSuperscript(PropertyConverter.getBool(property));
                    break;
                case 0x1c03:
                    target.setAlignment(PropertyConverter.getByte(property));
                    break;
                case 0x1c12:
                    target.setTabStops(PropertyConverter.getParameterSet(property));
                    break;
                case 0x1c13:
                    target.setListType(PropertyConverter.getByte(property));
                    break;
                case 0x1c14:
                    target.setLineSpacing(PropertyConverter.getFloat(property));
                    break;
                case 0x1c15:
                    target.setTopMargin(PropertyConverter.getFloat(property));
                    break;
                case 0x1c1b:
                    target.setSpaceBefore(PropertyConverter.getFloat(property));
                    break;
                case 0x1c1c:
                    target.setLeftIndent(PropertyConverter.getFloat(property));
                    break;
                case 0x1c20:
                    // Reachable nodes are appended to the style bag, never replacing it, so
                    // repeated 0x1c20 properties accumulate. The queue's position carries over
                    // between them.
                    Iterable<SizeProvider> nodes = getContext().collectReachable(references, getOwner(), property.getIntegerValue(), 393241L, 393229L);
                    // Nodes are added in the order collectReachable yields them, and an empty
                    // result leaves the bag unchanged.
                    for (final SizeProvider sizeProvider : nodes)
                    {
                        target.getStyleBag().add(sizeProvider);
                    }
                    break;
                case 0x1c3e:
                    target.setLeftBorder(PropertyConverter.getAnchor(property));
                    break;
                case 0x1c84:
                    target.setRightBorder(PropertyConverter.getAnchor(property));
                    break;
                case 0x1c91:
                    target.setBold(PropertyConverter.getBool(property));
                    break;
                case 0x1cb2:
                    target.setAllCaps(PropertyConverter.getBool(property));
                    break;
                case 0x1cb4:
                    target.setHiddenText(PropertyConverter.getBool(property));
                    break;
                case 0x1cb5:
                    target.setSmallCaps(PropertyConverter.getBool(property));
                    break;
                case 0x1cbd:
                    target.setItalic(PropertyConverter.getBool(property));
                    break;
                case 0x1ccb:
                    target.setBottomMargin(PropertyConverter.getFloat(property));
                    break;
                case 0x1cdb:
                    target.setRightIndent(PropertyConverter.getFloat(property));
                    break;
                case 0x1cde:
                    target.setUnderline(PropertyConverter.getBool(property));
                    break;
                case 0x1cec:
                    target.setSpaceAfter(PropertyConverter.getFloat(property));
                    break;
                case 0x1cf9:
                    target.setKerning(PropertyConverter.getBool(property));
                    break;
                case 0x1cff:
                    target.setStrike(PropertyConverter.getBool(property));
                    break;
                case 0x1d0c:
                    target.setSubscript(PropertyConverter.getBool(property));
                    break;
                case 0x1d7a:
                    // ContentWriter writes the transform back under the same index.
                    target.setTransform(PropertyConverter.getDateTime(property).copy());
                    break;
                case 0x1d96:
                    target.setWrapped(PropertyConverter.getBool(property));
                    break;
                case 0x1ddb:
                    target.setKeepTogether(PropertyConverter.getBool(property));
                    break;
            }
        }
        
        return target;
    }
    
    /**
     * Entry point for the generic reader path. It only calls readContent, so each call builds a
     * new ParagraphStyle and a new child queue.
     */
    @Override
    public SizeProvider build()
    {
        return readContent();
    }
}
