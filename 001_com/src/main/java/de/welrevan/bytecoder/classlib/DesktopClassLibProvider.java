/*
 * Directs class resource loading to the java.desktop module's classes folder and declares no
 * additional resources, returning an empty array.
 */
package de.welrevan.bytecoder.classlib;

import de.welrevan.bytecoder.api.ClassLibProvider;

public class DesktopClassLibProvider extends ClassLibProvider {

    @Override
    public String getResourceBase() {
        return "META-INF/modules/java.desktop/classes";
    }

    @Override
    public String[] additionalResources() {
        return new String[0];
    }
}
