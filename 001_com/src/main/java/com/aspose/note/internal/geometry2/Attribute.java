package com.aspose.note.internal.geometry2;

/**
 * A named text value of an attribute collection; the value can be replaced.
 */
public class Attribute {
    private final String name;
    private String value;

    public Attribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * Only the value can change; the name stays as given to the constructor.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
