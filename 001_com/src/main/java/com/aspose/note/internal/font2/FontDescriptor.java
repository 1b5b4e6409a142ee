/*
 * Mutable record that ties a font's family name and lookup key to the source it came from.
 * FontSourceResolver keys its sorted list by the key and matches families by the family name. A
 * descriptor flagged preferred replaces an earlier one that has the same key.
 */
package com.aspose.note.internal.font2;

public class FontDescriptor {
    private String familyName;
    public String getFamilyName() {
        return familyName;
    }
    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    private String key;
    public String getKey() {
        return key;
    }
    public void setKey(String key) {
        this.key = key;
    }

    private FontSource source;
    public FontSource getSource() {
        return source;
    }
    public void setSource(FontSource source) {
        this.source = source;
    }

    private boolean preferred;
    public boolean isPreferred() {
        return preferred;
    }
    public void setPreferred(boolean preferred) {
        this.preferred = preferred;
    }

    public FontDescriptor(String familyName, String key) {
        this.familyName = familyName;
        this.key = key;
    }
}
