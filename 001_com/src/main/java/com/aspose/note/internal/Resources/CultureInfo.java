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
    /**
     * Shared invariant instance; fromLocale returns it for null and Locale.ROOT, and getParent
     * ends at it.
     */
    private static final CultureInfo INVARIANT = new CultureInfo("");
    /**
     * Empty until setCurrentCulture runs on a thread; setting null restores the fallback chain.
     */
    private static final ThreadLocal<CultureInfo> CURRENT = new ThreadLocal<CultureInfo>();

    private final String name;
    private final Locale locale;

    /**
     * Underscores are accepted and Locale normalizes the name, so "EN_us" is stored as "en-US"; an
     * empty name gives the invariant culture.
     */
    public CultureInfo(String name) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        Locale l = name.length() == 0 ? Locale.ROOT : Locale.forLanguageTag(name.replace('_', '-'));
        // A tag Java cannot parse to a language, such as "123", is rejected.
        if (name.length() > 0 && l.getLanguage().length() == 0) {
            throw new ArgumentException("Culture name '" + name + "' is not supported.", "name");
        }
        this.locale = l;
        this.name = name.length() == 0 ? "" : l.toLanguageTag();
    }

    /**
     * Only LCIDs in the table below are accepted; others throw before any locale is built.
     */
    public CultureInfo(int lcid) {
        this(nameOf(lcid));
    }

    /**
     * Shares name and locale but not the cached number format, so a copy starts with fresh symbols
     * and digits.
     */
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
        // Unless the default is the root locale, the fallback culture is built anew on each call,
        // so settings made on its number format don't persist.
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
        // A locale with a country but no language, whose tag starts with "und", fails in the
        // constructor.
        return new CultureInfo(locale.toLanguageTag());
    }

    public static Locale toLocale(CultureInfo culture) {
        return culture == null ? null : culture.locale;
    }

    public Locale toLocale() {
        return locale;
    }

    private NumberFormat numberFormat;

    /** The culture's number symbols (one instance per culture object, so settings made on it stay). */
    public NumberFormat getNumberFormat() {
        if (numberFormat == null) {
            numberFormat = new NumberFormat(java.text.DecimalFormatSymbols.getInstance(locale), locale.getLanguage());
        }
        return numberFormat;
    }

    /** Comparison of strings by this culture's rules. */
    public CompareInfo getCompareInfo() {
        // A new CompareInfo, and so a new collator, on every call.
        return new CompareInfo(locale);
    }

    /** The Windows LCID of the culture (0x7F for the invariant one, 0x1000 when it has none). */
    public int getLanguageId() {
        // Found by a case-insensitive search of the table; a neutral name such as "en", or an
        // unlisted one such as "en-IE", gives 0x1000.
        if (name.length() == 0) {
            return 0x007F;
        }
        for (java.util.Map.Entry<Integer, String> e : LCIDS.entrySet()) {
            if (e.getValue().equalsIgnoreCase(name)) {
                return e.getKey();
            }
        }
        return 0x1000;
    }

    public CultureInfo deepClone() {
        return new CultureInfo(this);
    }

    public String getName() {
        return name;
    }

    /** The language-only culture above a specific one ("en" for "en-US"); invariant above that. */
    public CultureInfo getParent() {
        // For example "en-US" gives "en", and "en" gives the invariant culture.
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

    /** Windows LCIDs of common cultures. */
    private static final java.util.Map<Integer, String> LCIDS = new java.util.HashMap<Integer, String>();

    static {
        LCIDS.put(0x007F, "");
        LCIDS.put(0x0409, "en-US");
        LCIDS.put(0x0809, "en-GB");
        LCIDS.put(0x0C09, "en-AU");
        LCIDS.put(0x1009, "en-CA");
        LCIDS.put(0x1409, "en-NZ");
        LCIDS.put(0x4009, "en-IN");
        LCIDS.put(0x0407, "de-DE");
        LCIDS.put(0x0807, "de-CH");
        LCIDS.put(0x0C07, "de-AT");
        LCIDS.put(0x040C, "fr-FR");
        LCIDS.put(0x0C0C, "fr-CA");
        LCIDS.put(0x0410, "it-IT");
        LCIDS.put(0x0C0A, "es-ES");
        LCIDS.put(0x080A, "es-MX");
        LCIDS.put(0x0416, "pt-BR");
        LCIDS.put(0x0816, "pt-PT");
        LCIDS.put(0x0413, "nl-NL");
        LCIDS.put(0x0406, "da-DK");
        LCIDS.put(0x041D, "sv-SE");
        LCIDS.put(0x0414, "nb-NO");
        LCIDS.put(0x040B, "fi-FI");
        LCIDS.put(0x0415, "pl-PL");
        LCIDS.put(0x0405, "cs-CZ");
        LCIDS.put(0x040E, "hu-HU");
        LCIDS.put(0x0419, "ru-RU");
        LCIDS.put(0x0422, "uk-UA");
        LCIDS.put(0x041F, "tr-TR");
        LCIDS.put(0x0408, "el-GR");
        LCIDS.put(0x040D, "he-IL");
        LCIDS.put(0x0401, "ar-SA");
        LCIDS.put(0x041E, "th-TH");
        LCIDS.put(0x0411, "ja-JP");
        LCIDS.put(0x0412, "ko-KR");
        LCIDS.put(0x0804, "zh-CN");
        LCIDS.put(0x0404, "zh-TW");
        LCIDS.put(0x0439, "hi-IN");
        LCIDS.put(0x044E, "mr-IN");
        LCIDS.put(0x042A, "vi-VN");
        LCIDS.put(0x0C01, "ar-EG");
        LCIDS.put(0x3801, "ar-AE");
        LCIDS.put(0x0429, "fa-IR");
        LCIDS.put(0x0420, "ur-PK");
        LCIDS.put(0x0445, "bn-IN");
        LCIDS.put(0x0446, "pa-IN");
        LCIDS.put(0x0447, "gu-IN");
        LCIDS.put(0x0448, "or-IN");
        LCIDS.put(0x0449, "ta-IN");
        LCIDS.put(0x044A, "te-IN");
        LCIDS.put(0x044B, "kn-IN");
        LCIDS.put(0x044C, "ml-IN");
        LCIDS.put(0x0461, "ne-NP");
        LCIDS.put(0x0454, "lo-LA");
        LCIDS.put(0x0453, "km-KH");
        LCIDS.put(0x0455, "my-MM");
    }

    /** The culture name of a Windows LCID; unknown ids fail as the ported runtime does. */
    static String nameOf(int lcid) {
        // 0x007F maps to "", so new CultureInfo(0x7F) is the invariant culture.
        String name = LCIDS.get(lcid);
        if (name == null) {
            throw new ArgumentException("Culture ID " + lcid + " (0x" + Integer.toHexString(lcid).toUpperCase(Locale.ROOT)
                    + ") is not a supported culture.", "culture");
        }
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CultureInfo && ((CultureInfo) obj).name.equalsIgnoreCase(name);
    }

    @Override
    public int hashCode() {
        // Lowercasing under Locale.ROOT keeps the hash in line with the case-insensitive equals,
        // whatever the default locale.
        return name.toLowerCase(Locale.ROOT).hashCode();
    }

    @Override
    public String toString() {
        return name;
    }

    /** Number symbols of a culture. */
    public static class NumberFormat {
        private final java.text.DecimalFormatSymbols symbols;
        private String[] nativeDigits;

        NumberFormat(java.text.DecimalFormatSymbols symbols, String language) {
            this.symbols = symbols;
            this.nativeDigits = digitsOf(language);
        }

        /** The digits 0-9 of the language's own script ("0".."9" where it writes Latin digits). */
        public String[] getNativeDigits() {
            return nativeDigits.clone();
        }

        /** Takes the native digits of the language with the given LCID. */
        public void setDigitLanguage(int lcid) {
            // Unknown LCIDs throw; 0x7F gives an empty language and so Latin digits.
            nativeDigits = digitsOf(Locale.forLanguageTag(nameOf(lcid)).getLanguage());
        }

        private static String[] digitsOf(String language) {
            char zero = '0';
            switch (language) {
                case "ar": zero = '\u0660'; break;
                case "fa": case "ur": case "ps": zero = '\u06F0'; break;
                case "hi": case "mr": case "ne": case "sa": case "kok": zero = '\u0966'; break;
                case "bn": case "as": zero = '\u09E6'; break;
                case "pa": zero = '\u0A66'; break;
                case "gu": zero = '\u0AE6'; break;
                case "or": zero = '\u0B66'; break;
                case "ta": zero = '\u0BE6'; break;
                case "te": zero = '\u0C66'; break;
                case "kn": zero = '\u0CE6'; break;
                case "ml": zero = '\u0D66'; break;
                case "th": zero = '\u0E50'; break;
                case "lo": zero = '\u0ED0'; break;
                case "bo": zero = '\u0F20'; break;
                case "my": zero = '\u1040'; break;
                case "km": zero = '\u17E0'; break;
                default: break;
            }
            // Each listed script has its ten digits at consecutive code points, so "ar" gives
            // U+0660 through U+0669.
            String[] digits = new String[10];
            for (int d = 0; d < 10; d++) {
                digits[d] = String.valueOf((char) (zero + d));
            }
            return digits;
        }

        public String getDecimalSeparator() {
            return String.valueOf(symbols.getDecimalSeparator());
        }

        public String getGroupSeparator() {
            return String.valueOf(symbols.getGroupingSeparator());
        }

        public String getNegativeSign() {
            return String.valueOf(symbols.getMinusSign());
        }
    }

    /** String comparison of a culture; option 1 ignores case, 0x40000000 is ordinal. */
    public static class CompareInfo {
        private final java.text.Collator collator;

        CompareInfo(Locale locale) {
            collator = java.text.Collator.getInstance(locale);
        }

        public int compare(String a, String b, long options) {
            if (a == null || b == null) {
                // Null sorts before any string, and two nulls are equal.
                return a == b ? 0 : (a == null ? -1 : 1);
            }
            // The ordinal flag wins over 0x10000000 (ordinal ignoring case), which wins over flag
            // 1.
            if ((options & 0x40000000L) != 0) {
                return Integer.signum(a.compareTo(b));
            }
            if ((options & 0x10000000L) != 0) {
                return Integer.signum(a.compareToIgnoreCase(b));
            }
            // setStrength changes the collator, so a clone keeps one call's strength from leaking
            // into the next.
            java.text.Collator c = (java.text.Collator) collator.clone();
            // SECONDARY ignores case but keeps accents; results are cut to -1, 0 or 1.
            c.setStrength((options & 1) != 0 ? java.text.Collator.SECONDARY : java.text.Collator.TERTIARY);
            return Integer.signum(c.compare(a, b));
        }
    }
}
