/*
 * Substitutes simplename so it returns the argument's fully qualified runtime class name; a null
 * argument throws NullPointerException.
 */
package de.welrevan.bytecoder.classlib.sun.java2d.loops;

import de.welrevan.bytecoder.api.AnyTypeMatches;
import de.welrevan.bytecoder.api.SubstitutesInClass;

@SubstitutesInClass(completeReplace = false)
public class TGraphicsPrimitive {
    public static String simplename(AnyTypeMatches obj) {
        return obj.getClass().getName();
    }

}
