/*
 * Builds the header record for one page in a given object space. It records the page's creation
 * time in universal time, its level as a byte, its node GUID, two fields fixed at 40, and a name.
 * The name is the title text when that is present and non-empty; otherwise it is a title derived
 * by PageTitleExtractor.
 */
package com.aspose.note;

import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.layout.StyleProperties;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.Casts;

class PageHeaderBuilder implements INodeSerializer {
    private final Page page;

    private final ObjectId objectSpaceId;

    public PageHeaderBuilder(Page page, ObjectId objectSpaceId) {
        this.page = page;
        this.objectSpaceId = objectSpaceId;
    }

    public StyleProperties createPageHeader() {
        StyleProperties k = new StyleProperties(objectSpaceId);
        k.setTransform(page.getCreationTimeInternal().toUniversalTime());
        // The level is boxed and converted to the byte type that setLength takes.
        k.setLength(Casts.convertToType(Byte.valueOf(page.getLevel()), Casts.BYTE));
        k.setLayout(page.getNodeId().getGuid());
        k.setType(40);
        k.setOffset(40);

        if (page.getTitle() != null && page.getTitle().getTitleText() != null && !StringFormatter.isNullOrEmpty(page.getTitle().getTitleText().getText())) {
            k.setName(page.getTitle().getTitleText().getText());
        } else {
            // Pages without a title text get a generated one
            k.setName(PageTitleExtractor.findPageTitle(page));
        }
        return k;
    }

    @Override
    public Object getValue() {
        return createPageHeader();
    }
}
