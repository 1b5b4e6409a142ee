package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Queue;

/**
 * Builds a ParagraphStyle from a revision entry by dispatching each property on its id index.
 */
class ContentReader extends ElementReader
{
    public ContentReader(RevisionEntry descriptor, ObjectGraphWalker walker, ObjectHandle owner)
    {
        super(descriptor, walker, owner);
    }
    
    public ParagraphStyle readContent()
    {
        // Child handles are queued once. The 0x1c20 case consumes them from this shared queue in
        // order.
        Queue<ObjectHandle> references = new Queue<>(getEntry().getChildren());
        ParagraphStyle target = new ParagraphStyle(getEntry().getParent());
        for (final Property property : getEntry().getContext().getProperties())
        {
            // Unknown indices are ignored. A repeated index calls the same setter again.
            switch (property.getId().getIndex())
            {
                case 0x1c00:
                    target.setRunIndex(PropertyConverter.getBool(property));
                    break;
                case 0x1c03:
                    target.setAlignment(PropertyConverter.getByte(property));
                    break;
                case 0x1c12:
                    target.setTabStops(PropertyConverter.getFloatVector(property));
                    break;
                case 0x1c13:
                    target.setListType(PropertyConverter.getByte(property));
                    break;
                case 0x1c14:
                    target.setLineSpacing(PropertyConverter.getFloat(property));
                    break;
                case 0x1c15:
                    target.setWrapped(PropertyConverter.getFloat(property));
                    break;
                case 0x1c1b:
                    target.setKeepTogether(PropertyConverter.getFloat(property));
                    break;
                case 0x1c1c:
                    target.setLeftIndent(PropertyConverter.getFloat(property));
                    break;
                case 0x1c20:
                    // Reachable nodes are appended to the transform list, never replacing it, so
                    // repeated 0x1c20 properties accumulate. The queue's position carries over
                    // between them.
                    Iterable<SizeProvider> nodes = getContext().collectReachable(references, getOwner(), property.getIntegerValue(), 393241L, 393229L);
                    for (final SizeProvider sizeProvider : nodes)
                    {
                        target.getTransform().add(sizeProvider);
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
                    target.setStrike(PropertyConverter.getFloat(property));
                    break;
                case 0x1cdb:
                    target.setRightIndent(PropertyConverter.getFloat(property));
                    break;
                case 0x1cde:
                    target.setNestingLevel(PropertyConverter.getBool(property));
                    break;
                case 0x1cec:
                    target.setSpaceAfter(PropertyConverter.getFloat(property));
                    break;
                case 0x1cf9:
                    target.setKerning(PropertyConverter.getBool(property));
                    break;
                case 0x1cff:
                    target.setBorderSpacing(PropertyConverter.getBool(property));
                    break;
                case 0x1d0c:
                    target.setSuperscript(PropertyConverter.getBool(property));
                    break;
                case 0x1d7a:
                    // Only the raw value is kept. ContentWriter writes it back under the same
                    // index as an int32.
                    target.setStyleBag(PropertyConverter.getDateTime(property).getRawValue());
                    break;
                case 0x1d96:
                    target.setIndentLevel(PropertyConverter.getBool(property));
                    break;
                case 0x1ddb:
                    target.setOutlineLevel(PropertyConverter.getBool(property));
                    break;
            }
        }
        
        return target;
    }
    
    @Override
    public SizeProvider build()
    {
        return readContent();
    }
}
