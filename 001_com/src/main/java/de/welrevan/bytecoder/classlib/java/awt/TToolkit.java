/*
 * Substitutes initAssistiveTechnologies with an empty body, so calling it does nothing.
 */
package de.welrevan.bytecoder.classlib.java.awt;

import de.welrevan.bytecoder.api.SubstitutesInClass;

@SubstitutesInClass(completeReplace = false)
public class TToolkit {

    private static void initAssistiveTechnologies() {

    }
}
