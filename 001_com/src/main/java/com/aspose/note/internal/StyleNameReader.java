/*
 * Builds a StyleNameRecord for the current descriptor, taking its name from property 7541 as an
 * ANSI string. Every other property is ignored, so the name stays null when 7541 is absent.
 */
package com.aspose.note.internal;

class StyleNameReader extends ContextBuilder {
    public StyleNameReader(RevisionEntry entry, ObjectGraphWalker walker) {
        super(entry, walker);
    }

    public StyleNameRecord readStyleName() {
        StyleNameRecord style = new StyleNameRecord(this.getDescriptor().getParent());

        for (Property property : this.getDescriptor().getContext().getProperties()) {
            switch (property.getId().getIndex()) {
                case 7541:
                    style.setName(PropertyConverter.getAnsiString(property));
                    break;
            }
        }
        return style;
    }

    @Override
    public SizeProvider build() {
        return readStyleName();
    }
}
