/*
 * Replaces its target class with a plain Hashtable of defaults. get(key, locale) and the Boolean
 * and Integer getters read the inherited table. The other typed getters return null, and the
 * locale and bulk-put methods do nothing.
 */
package de.welrevan.bytecoder.classlib.javax.swing;

import de.welrevan.bytecoder.api.SubstitutesInClass;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;

@SubstitutesInClass(completeReplace = true)
public class TUIDefaults extends Hashtable<Object,Object> {

    public TUIDefaults() {
        super();
    }

    public TUIDefaults(int initialCapacity, float loadFactor) {
        // Both arguments are ignored, so Hashtable's default sizing is used.
        super();
    }

    public void putDefaults(Object... keyValueList) {

    }

    public Object get(Object key,Locale l) {
        return super.get(key);
    }

    public void setDefaultLocale(Locale l) {

    }

    public ComponentUI getUI(JComponent target) {
        return null;
    }

    public Color getColor(Object aKey) {
        return null;
    }

    public Border getBorder(Object aKey) {
        return null;
    }

    public Font getFont(Object aKey) {
        return null;
    }

    public Insets getInsets(Object aKey) {
        return null;
    }

    public String getString(Object aKey) {
        return null;
    }

    public boolean getBoolean(Object key) {
        final Object value = get(key);
        // Absent keys and non-Boolean values both give false.
        return value instanceof Boolean ? (Boolean) value : false;
    }

    public int getInt(Object key) {
        final Object value = get(key);
        // Absent or non-Integer values give 0; for example, a String "5" gives 0.
        return value instanceof Integer ? (Integer) value : 0;
    }
}
