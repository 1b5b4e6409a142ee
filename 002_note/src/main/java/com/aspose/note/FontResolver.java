/*
 * Finds fonts and typeface files for text layout from two sources: a document fonts subsystem and
 * a system one. The constructor requires both and requires a system default font. It then looks up
 * each subsystem's non-public getTTFont(String, int) by reflection, and the lookup helpers invoke
 * it. findFont picks a family by name, falling back to the default fonts. resolveTypeface picks a
 * FontFile by comparing how well the document and system results match the requested family and
 * style. The last-resort font name is read once by reflection and cached.
 */
package com.aspose.note;

import com.aspose.note.fonts.DocumentFontsSubsystem;
import com.aspose.note.fonts.FontsSubsystem;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.layout.CommonUtils;
import com.aspose.note.internal.layout.Platform;
import com.aspose.note.internal.fonts2.FontFallbacks;
import com.aspose.note.internal.fonts2.FontFile;

import java.awt.Font;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class FontResolver {

  public static final FontResolver createDefault() {
    return new FontResolver(DocumentFontsSubsystem.getDefault(), Platform.getFontsSubsystem());
  }

  /**
   * Fails fast: the null checks and the system default check run before the reflective lookups,
   * which throw RuntimeException if getTTFont is not found.
   */
  public FontResolver(FontsSubsystem fontsSubsystem, FontsSubsystem systemFontsSubsystem) {
    documentFonts = fontsSubsystem;
    if (documentFonts == null) {
      throw new IllegalArgumentException("fontsSubsystem is null");
    }
    systemFonts = systemFontsSubsystem;
    if (systemFonts == null) {
      throw new IllegalArgumentException("systemFontsSubsystem is null");
    }
    if (getSystemFonts().getDefaultFont() == null) {
      throw new IllegalArgumentException("DefaultFont for SystemFontsSubsystem object must be set");
    }
    primaryLookup = findTTFontMethod(getDocumentFonts());
    systemLookup = findTTFontMethod(getSystemFonts());
  }

  private Method primaryLookup;
  private Method systemLookup;


  /**
   * Cached by getLastResortFontName; null or empty means it has not been read yet.
   */
  private String lastResortFontName;
  private final FontsSubsystem documentFonts;
  private final FontsSubsystem systemFonts;

  public final FontsSubsystem getDocumentFonts() {
    return documentFonts;
  }

  public final FontsSubsystem getSystemFonts() {
    return systemFonts;
  }

  /**
   * Order: document family, then system family, then a default font, preferring the document's. A
   * standard font is then swapped for the system family of the same name.
   */
  public final TextFontInfo findFont(String name, float size, int style, int sizeMode) {
    Font fontFamily = getDocumentFonts().getFontFamily(name);
    if (fontFamily == null) {
      fontFamily = getSystemFonts().getFontFamily(name);
    }
    // a family installed nowhere is drawn with the default fonts, as resolveTypeface falls back
    if (fontFamily == null) {
      fontFamily = getDocumentFonts().getDefaultFont() != null ? getDocumentFonts().getDefaultFont() : getSystemFonts().getDefaultFont();
    }

    if (CommonUtils.isStandardFont(fontFamily)) {
      fontFamily = getSystemFonts().getFontFamily(fontFamily.getFamily());
    }

    return new TextFontInfo(fontFamily, size, style, sizeMode);
  }

  public final TextFontInfo findFont(String name, float size, int style) {
    return findFont(name, size, style, 0);
  }

  /**
   * Any exception, including a reflective call failure wrapped by the lookup helpers, yields the
   * style fallback from FontFallbacks instead of an error.
   */
  public final FontFile resolveTypeface(String name, int style) {
    try {
      FontFile doc = lookupDocumentTypeface(name, style);
      // With no document match the chain is: system by name, document default, system default,
      // then the last-resort font.
      if (doc == null) {
        FontFile system = lookupSystemTypeface(name, style);
        if (system != null) {
          return system;
        }

        if (getDocumentFonts().getDefaultFont() != null) {
          FontFile documentDefault = lookupDocumentTypeface(getDocumentFonts().getDefaultFont().getName(), style);
          if (documentDefault != null) {
            return documentDefault;
          }
        }

        system = lookupSystemTypeface(getSystemFonts().getDefaultFont().getName(), style);
        if (system != null) {
          return system;
        }

        return lookupSystemTypeface(getLastResortFontName(), style);
      }

      // An exact family and style match from the document wins without asking the system.
      if (StringFormatter.equals(doc.getFamilyName(), name) && doc.getStyle() == style) {
        return doc;
      }

      FontFile system = lookupSystemTypeface(name, style);
      if (system == null) {
        return doc;
      }

      // A system result with the right family is preferred, unless its style is wrong while the
      // document's family is right. For example, for "X" bold: document gives X regular and system
      // gives X italic, so the document's X wins.
      if (StringFormatter.equals(system.getFamilyName(), name)) {
        if (system.getStyle() != style && StringFormatter.equals(doc.getFamilyName(), name)) {
          return doc;
        }
        return system;
      }

      // Neither source matched both family and style here; the document result is kept if it
      // matches either family or style.
      if (StringFormatter.equals(doc.getFamilyName(), name) || doc.getStyle() == style) {
        return doc;
      }

      if (system.getStyle() != style) {
        return doc;
      }

      return system;
    } catch (Exception ex) {
      return FontFallbacks.getInstance().getFallback(style);
    }
  }

  public final FontFile resolveTypeface(Font2 name, int style) {
    return resolveTypeface(name.getName(), style);
  }

  /**
   * Walks from the system subsystem's class up through its superclasses to the first one declaring
   * LastResortFontName, and caches the value. If no class declares it, the method throws.
   */
  public String getLastResortFontName() {
    if (!StringFormatter.isNullOrEmpty(lastResortFontName)) {
      return lastResortFontName;
    }

    // The field is not public, so it is read reflectively up the class hierarchy.
    Class<?> classItem = getSystemFonts().getClass();
    do {
      try {
        Field lastResortFontName = classItem.getDeclaredField("LastResortFontName");
        lastResortFontName.setAccessible(true);
        return this.lastResortFontName = (String) lastResortFontName.get(getSystemFonts());
      } catch (NoSuchFieldException | IllegalAccessException e) {
        classItem = classItem.getSuperclass();
      }
    } while (classItem != null);

    throw new RuntimeException("Unable to initialize DocumentContext");
  }

  // getTTFont is not public, so it is looked up reflectively up the class hierarchy.
  private static Method findTTFontMethod(FontsSubsystem fontsSubsystem) {
    if (fontsSubsystem == null) {
      return null;
    }

    Class<?> classItem = fontsSubsystem.getClass();
    do {
      try {
        Method getTTFont = classItem.getDeclaredMethod("getTTFont", String.class, int.class);
        getTTFont.setAccessible(true);
        return getTTFont;
      } catch (NoSuchMethodException e) {
        classItem = classItem.getSuperclass();
      }
    } while (classItem != null);

    throw new RuntimeException("Unable to initialize DocumentContext");
  }

  /**
   * Invokes the cached getTTFont on the document subsystem; reflective failures become
   * RuntimeException.
   */
  private FontFile lookupDocumentTypeface(String name, int style) {
    try {
      return (FontFile) primaryLookup.invoke(getDocumentFonts(), name, style);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    } catch (InvocationTargetException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Same as the document lookup, but on the system subsystem with its own method.
   */
  private FontFile lookupSystemTypeface(String name, int style) {
    try {
      return (FontFile) systemLookup.invoke(getSystemFonts(), name, style);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    } catch (InvocationTargetException e) {
      throw new RuntimeException(e);
    }
  }
}
