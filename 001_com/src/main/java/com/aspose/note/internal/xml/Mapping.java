/*
 * Annotation with eight elements, none of them defaulted; the nested Container holds an array of
 * Mapping.
 */
package com.aspose.note.internal.xml;

public @interface Mapping {

    String name();

    String alias();

    int order();

    String description();

    boolean required(); 

    boolean hidden();

    Class type();

    int length();

    public @interface Container {
        Mapping[] value();
    }
}
