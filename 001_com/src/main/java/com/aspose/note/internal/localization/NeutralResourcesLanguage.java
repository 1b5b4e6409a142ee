/*
 * Annotation naming an assembly's neutral culture; ResourceManager.getNeutralCulture reads its
 * culture string.
 */
package com.aspose.note.internal.localization;

public @interface NeutralResourcesLanguage
{
    String getCulture(  );
    int getLocation(  );
}
