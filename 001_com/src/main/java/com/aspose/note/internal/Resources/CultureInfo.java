package com.aspose.note.internal.Resources;

import com.aspose.note.internal.convert.FormatProvider;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;

import java.util.Locale;

/**
 * A culture: a name such as "en-US" ("" for the invariant culture) backed by a Java Locale that
 * gives its number and date symbols. The current culture is kept per thread and starts as the
 * library-wide culture of CultureHelper, else the JVM's default locale.
 */
public class CultureInfo implements FormatProvider {
    private static final CultureInfo INVARIANT = new CultureInfo("");
    private static final ThreadLocal<CultureInfo> CURRENT = new ThreadLocal<CultureInfo>();

    private final String name;
    private final Locale locale;

    public CultureInfo(String name) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        Locale l = name.length() == 0 ? Locale.ROOT : Locale.forLanguageTag(name.replace('_', '-'));
        if (name.length() > 0 && l.getLanguage().length() == 0) {
            throw new ArgumentException("Culture name '" + name + "' is not supported.", "name");
        }
        this.locale = l;
        this.name = name.length() == 0 ? "" : l.toLanguageTag();
    }

    public CultureInfo(int lcid) {
        this(nameOf(lcid));
    }

    protected CultureInfo(CultureInfo other) {
        this.name = other.name;
        this.locale = other.locale;
    }

    public static CultureInfo getInvariantCulture() {
        return INVARIANT;
    }

    public static CultureInfo getInvariant() {
        return INVARIANT;
    }

    public static CultureInfo invariant() {
        return INVARIANT;
    }

    public static CultureInfo getCurrentCulture() {
        CultureInfo c = CURRENT.get();
        if (c == null) {
            c = CultureHelper.currentCulture;
        }
        return c != null ? c : fromLocale(Locale.getDefault(Locale.Category.FORMAT));
    }

    public static void setCurrentCulture(CultureInfo culture) {
        CURRENT.set(culture);
    }

    public static CultureInfo getCurrent() {
        return getCurrentCulture();
    }

    public static CultureInfo getDefault() {
        return getCurrentCulture();
    }

    public static CultureInfo getDefaultCulture() {
        return getCurrentCulture();
    }

    public static CultureInfo getFormatCulture() {
        return getCurrentCulture();
    }

    public static CultureInfo getCultureInfo(int lcid) {
        return new CultureInfo(lcid);
    }

    public static CultureInfo getCultureInfo(String name) {
        return new CultureInfo(name);
    }

    public static CultureInfo fromLocale(Locale locale) {
        if (locale == null || locale.equals(Locale.ROOT)) {
            return INVARIANT;
        }
        return new CultureInfo(locale.toLanguageTag());
    }

    public static Locale toLocale(CultureInfo culture) {
        return culture == null ? null : culture.locale;
    }

    public Locale toLocale() {
        return locale;
    }

    public String getName() {
        return name;
    }

    /** The language-only culture above a specific one ("en" for "en-US"); invariant above that. */
    public CultureInfo getParent() {
        if (name.length() == 0) {
            return INVARIANT;
        }
        if (isNeutralCulture()) {
            return INVARIANT;
        }
        return new CultureInfo(locale.getLanguage());
    }

    /** A culture with a language but no country or region. */
    public boolean isNeutralCulture() {
        return name.length() > 0 && locale.getCountry().length() == 0;
    }

    public boolean isInvariant() {
        return name.length() == 0;
    }

    /** Windows LCIDs of common cultures; unknown ids fail as the ported runtime does. */
    static String nameOf(int lcid) {
        switch (lcid) {
            case 0x007F: return "";
            case 0x0409: return "en-US";
            case 0x0809: return "en-GB";
            case 0x0C09: return "en-AU";
            case 0x1009: return "en-CA";
            case 0x1409: return "en-NZ";
            case 0x4009: return "en-IN";
            case 0x0407: return "de-DE";
            case 0x0807: return "de-CH";
            case 0x0C07: return "de-AT";
            case 0x040C: return "fr-FR";
            case 0x0C0C: return "fr-CA";
            case 0x0410: return "it-IT";
            case 0x0C0A: return "es-ES";
            case 0x080A: return "es-MX";
            case 0x0416: return "pt-BR";
            case 0x0816: return "pt-PT";
            case 0x0413: return "nl-NL";
            case 0x0406: return "da-DK";
            case 0x041D: return "sv-SE";
            case 0x0414: return "nb-NO";
            case 0x040B: return "fi-FI";
            case 0x0415: return "pl-PL";
            case 0x0405: return "cs-CZ";
            case 0x040E: return "hu-HU";
            case 0x0419: return "ru-RU";
            case 0x0422: return "uk-UA";
            case 0x041F: return "tr-TR";
            case 0x0408: return "el-GR";
            case 0x040D: return "he-IL";
            case 0x0401: return "ar-SA";
            case 0x041E: return "th-TH";
            case 0x0411: return "ja-JP";
            case 0x0412: return "ko-KR";
            case 0x0804: return "zh-CN";
            case 0x0404: return "zh-TW";
            case 0x0439: return "hi-IN";
            case 0x044E: return "mr-IN";
            case 0x042A: return "vi-VN";
            default:
                throw new ArgumentException("Culture ID " + lcid + " (0x" + Integer.toHexString(lcid).toUpperCase(Locale.ROOT)
                        + ") is not a supported culture.", "culture");
        }
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CultureInfo && ((CultureInfo) obj).name.equalsIgnoreCase(name);
    }

    @Override
    public int hashCode() {
        return name.toLowerCase(Locale.ROOT).hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
