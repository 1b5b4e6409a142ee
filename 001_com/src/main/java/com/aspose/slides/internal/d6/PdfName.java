/*
 * Defines PDF name objects and a fixed catalogue of well-known ones. Each PdfName keeps its text
 * in the final name field, and its constructor registers it in one of two shared static
 * dictionaries. Class initialization first runs the two dictionary initializers, then the static
 * block, which builds every well-known name and keeps it both in standardNames and in a static
 * field; some fields have a public getter and the rest are reached only by lookup. fromString and
 * parse look a string up in standardNames, then customNames, and create and register a custom
 * instance only when neither holds it. toString prefixes a slash, equals compares the stored text,
 * and decode with hexValue turns an escaped token into plain text.
 */
package com.aspose.slides.internal.d6;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.gh.TextBuilder;
import com.aspose.slides.internal.od.Operators;
import com.aspose.slides.ms.System.StringHelper;

/**
 * The two constructors are private, so every instance is registered in standardNames or
 * customNames the moment it exists. Callers get instances from the static getters, fromString or
 * parse; nothing else can create a PdfName with a given text.
 */
public class PdfName extends PdfObject
{
    /**
     * The text without any slash; toString adds the slash when printing. It is final and is also
     * the dictionary key under which the constructor registered this instance. equals compares
     * this text, so two distinct instances holding the same text count as equal.
     */
    private final String name;

    // names created by the static initializer
    private static final Dictionary<String, PdfName> standardNames = new Dictionary<String, PdfName>();
    // names created on demand by fromString/parse
    private static final Dictionary<String, PdfName> customNames = new Dictionary<String, PdfName>();

    /**
     * Like every private setter in this class, it is called only from the static block. It
     * receives an instance that the constructor has already put into standardNames, so the field
     * and the dictionary entry for "A" refer to the same object.
     */
    private static void setA(PdfName baseAlpha)
    {
        a = baseAlpha;
    }

    /**
     * No public getter reads this field. Code outside the class reaches the "A" instance through
     * fromString("A") or parse("A"), which return it from standardNames rather than creating a new
     * one.
     */
    private static PdfName a;

    private static void setAA(PdfName annotApp)
    {
        aA = annotApp;
    }

    /**
     * Registered under "AA", which is a different dictionary key from "A", so the two single- and
     * double-letter names resolve to separate instances.
     */
    private static PdfName aA;

    private static void setAcroForm(PdfName acro)
    {
        acroForm = acro;
    }

    private static PdfName acroForm;

    private static void setActualText(PdfName actualText)
    {
        // The field is qualified with PdfName because the parameter has the same name and would
        // otherwise shadow it; an unqualified assignment would only overwrite the parameter and
        // leave the field null.
        PdfName.actualText = actualText;
    }

    /*
     * Getter
     */
    public static PdfName getActualText()
    {
        // A call from outside the class first triggers class initialization, so this getter
        // returns the instance the static block stored rather than the field's default null.
        return actualText;
    }

    private static PdfName actualText;

    private static void setAis(PdfName appState)
    {
        // The parameter name appState is also used by setAppearanceState; each parameter is local
        // to its own method, so the two setters do not interfere.
        ais = appState;
    }

    /*
     * Getter
     */
    public static PdfName getAis()
    {
        return ais;
    }

    /**
     * Registered from the all-uppercase text "AIS"; a lookup with any other casing does not find
     * this instance in standardNames.
     */
    private static PdfName ais;

    /*
     * Getter
     */
    public static PdfName getAlt()
    {
        return alt;
    }

    /**
     * setAnnot writes annot, whose declaration comes further down after alternate. A static field
     * can be used in a method body wherever it is declared, so this order of members has no effect
     * on behaviour.
     */
    private static void setAnnot(PdfName annot)
    {
        PdfName.annot = annot;
    }

    private static void setAlt(PdfName alt)
    {
        PdfName.alt = alt;
    }

    private static PdfName alt;

    private static void setAlternate(PdfName alt)
    {
        alternate = alt;
    }

    /*
     * Getter
     */
    public static PdfName getAlternate()
    {
        return alternate;
    }

    private static PdfName alternate;

    private static void setAnnots(PdfName annots)
    {
        PdfName.annots = annots;
    }

    /**
     * annot ("Annot") and annots ("Annots") differ by one letter and are separate dictionary keys,
     * so fromString returns a different instance for each.
     */
    private static PdfName annot;

    private static PdfName annots;

    private static void setAntiAlias(PdfName alias)
    {
        antiAlias = alias;
    }

    private static PdfName antiAlias;

    private static void setApRef(PdfName apRef)
    {
        PdfName.apRef = apRef;
    }

    /**
     * Registered as "APRef" with an uppercase AP, not under the field's camel-case spelling;
     * lookups must use that exact text.
     */
    private static PdfName apRef;

    private static void setArtifact(PdfName artifact)
    {
        PdfName.artifact = artifact;
    }

    private static PdfName artifact;

    private static void setArtBox(PdfName artifactBox)
    {
        artBox = artifactBox;
    }

    private static PdfName artBox;

    private static void setAppearanceState(PdfName appState)
    {
        appearanceState = appState;
    }

    /**
     * Registered under the two-letter text "AS", not under the field's name, so fromString("AS")
     * is the lookup that returns this instance.
     */
    private static PdfName appearanceState;

    /*
     * Getter
     */
    public static PdfName getAscii85Decode()
    {
        return ascii85Decode;
    }

    private static void setAscii85Decode(PdfName encode)
    {
        ascii85Decode = encode;
    }

    /**
     * ascii85Decode ("ASCII85Decode") and a85 ("A85") are separate instances with different text,
     * so equals reports them unequal. Code that accepts either spelling must compare against both
     * getters.
     */
    private static PdfName ascii85Decode;

    /*
     * Getter
     */
    public static PdfName getA85()
    {
        return a85;
    }

    private static void setA85(PdfName a)
    {
        // The parameter a shadows the static field a inside this method, so the assignment stores
        // the argument and leaves the "A" instance untouched.
        a85 = a;
    }

    /**
     * The short form of the ASCII85 filter name; see ascii85Decode for why the two never compare
     * equal.
     */
    private static PdfName a85;

    private static void setAttached(PdfName ach)
    {
        attached = ach;
    }

    private static PdfName attached;


    /*
     * Getter
     */
    public static PdfName getAscent()
    {
        return ascent;
    }

    private static void setAscent(PdfName ascent)
    {
        PdfName.ascent = ascent;
    }

    private static PdfName ascent;

    /*
     * Getter
     */
    public static PdfName getAsciiHexDecode()
    {
        return asciiHexDecode;
    }

    private static void setAsciiHexDecode(PdfName encode)
    {
        asciiHexDecode = encode;
    }

    /**
     * Paired with ahx ("AHx"): the two are separate keys and separate instances, and equals
     * compares text, so the long and short spellings never match each other.
     */
    private static PdfName asciiHexDecode;

    /*
     * Getter
     */
    public static PdfName getAhx()
    {
        return ahx;
    }

    private static void setAhx(PdfName ahx)
    {
        PdfName.ahx = ahx;
    }

    /**
     * Text "AHx" with a lowercase x; the dictionary key must match exactly for fromString to
     * return this instance.
     */
    private static PdfName ahx;

    private static void setAp(PdfName ap)
    {
        PdfName.ap = ap;
    }

    private static PdfName ap;

    private static void setApp(PdfName app)
    {
        PdfName.app = app;
    }

    /**
     * "App" and "AP" share a prefix but are different keys, so each resolves to its own instance.
     */
    private static PdfName app;

    /*
     * Getter
     */
    public static PdfName getAuthor()
    {
        return author;
    }

    private static void setAuthor(PdfName auth)
    {
        author = auth;
    }

    private static PdfName author;

    private static void setAvgWidth(PdfName width)
    {
        avgWidth = width;
    }

    private static PdfName avgWidth;

    private static void setB(PdfName bold)
    {
        b = bold;
    }

    /**
     * Registered under the single letter "B"; no public getter exists, so it is reached only
     * through lookup.
     */
    private static PdfName b;

    private static void setBackground(PdfName background)
    {
        PdfName.background = background;
    }

    private static PdfName background;

    /*
     * Getter
     */
    public static PdfName getBaseEncoding()
    {
        return baseEncoding;
    }

    private static void setBaseEncoding(PdfName base)
    {
        baseEncoding = base;
    }

    private static PdfName baseEncoding;

    /*
     * Getter
     */
    public static PdfName getBaseFont()
    {
        return baseFont;
    }

    private static void setBaseFont(PdfName font)
    {
        baseFont = font;
    }

    /**
     * getBaseFont returns this instance; fromString("BaseFont") returns the same object, because
     * the constructor registered it before the setter stored it here.
     */
    private static PdfName baseFont;

    private static void setBaseState(PdfName base)
    {
        baseState = base;
    }

    private static PdfName baseState;

    /*
     * Getter
     */
    public static PdfName getBBox()
    {
        return bBox;
    }

    private static void setBBox(PdfName box)
    {
        bBox = box;
    }

    private static PdfName bBox;

    private static void setBlackIs1(PdfName is)
    {
        blackIs1 = is;
    }

    /**
     * The text "BlackIs1" contains a digit; it is stored exactly as written and is the key for
     * lookups.
     */
    private static PdfName blackIs1;

    private static void setBlackPoint(PdfName point)
    {
        blackPoint = point;
    }

    private static PdfName blackPoint;

    private static void setBleedBox(PdfName bleedBox)
    {
        PdfName.bleedBox = bleedBox;
    }

    private static PdfName bleedBox;

    /*
     * Getter
     */
    public static PdfName getBm()
    {
        return bm;
    }

    private static void setBm(PdfName bm)
    {
        PdfName.bm = bm;
    }

    /**
     * Registered as "BM" in uppercase; getBm and fromString("BM") yield the same object.
     */
    private static PdfName bm;

    /*
     * Getter
     */
    public static PdfName getBitsPerComponent()
    {
        return bitsPerComponent;
    }

    private static void setBitsPerComponent(PdfName per)
    {
        bitsPerComponent = per;
    }

    private static PdfName bitsPerComponent;

    private static void setBitsPerCoordinate(PdfName per)
    {
        bitsPerCoordinate = per;
    }

    private static PdfName bitsPerCoordinate;

    private static void setBitsPerFlag(PdfName bit)
    {
        bitsPerFlag = bit;
    }

    private static PdfName bitsPerFlag;

    /*
     * Getter
     */
    public static PdfName getBitsPerSample()
    {
        return bitsPerSample;
    }

    private static void setBitsPerSample(PdfName per)
    {
        bitsPerSample = per;
    }

    private static PdfName bitsPerSample;

    /*
     * Getter
     */
    public static PdfName getBounds()
    {
        return bounds;
    }

    private static void setBounds(PdfName bounds)
    {
        PdfName.bounds = bounds;
    }

    private static PdfName bounds;

    /*
     * Getter
     */
    public static PdfName getBpc()
    {
        return bpc;
    }

    private static void setBpc(PdfName per)
    {
        bpc = per;
    }

    /**
     * bpc ("BPC") and bitsPerComponent ("BitsPerComponent") are distinct instances with distinct
     * text, so equals never treats one as the other.
     */
    private static PdfName bpc;

    private static void setBs(PdfName b)
    {
        // The parameter b shadows the static field b inside this method, so bs receives the
        // argument and the "B" instance is not involved.
        bs = b;
    }

    private static PdfName bs;

    /*
     * Getter
     */
    public static PdfName getCatalog()
    {
        return catalog;
    }

    private static void setCatalog(PdfName log)
    {
        catalog = log;
    }

    private static PdfName catalog;

    private static void setC(PdfName c)
    {
        PdfName.c = c;
    }

    /**
     * The single-letter "C" is a separate key from "C0" and "C1", which are registered just below.
     */
    private static PdfName c;

    /*
     * Getter
     */
    public static PdfName getC0()
    {
        return c0;
    }

    private static void setC0(PdfName d)
    {
        // The parameter d shadows the static field d inside this method, so c0 receives the
        // argument, not the "D" instance.
        c0 = d;
    }

    private static PdfName c0;

    /*
     * Getter
     */
    public static PdfName getC1()
    {
        return c1;
    }

    private static void setC1(PdfName c1)
    {
        PdfName.c1 = c1;
    }

    private static PdfName c1;

    /*
     * Getter
     */
    public static PdfName getStrokeAlpha()
    {
        return strokeAlpha;
    }

    private static void setStrokeAlpha(PdfName ca)
    {
        strokeAlpha = ca;
    }

    /**
     * Registered as uppercase "CA", while fillAlpha is registered as lowercase "ca". The two are
     * built by separate constructor calls and kept in separate fields, and equals compares their
     * text, which differs in case.
     */
    private static PdfName strokeAlpha;

    /*
     * Getter
     */
    public static PdfName getFillAlpha()
    {
        return fillAlpha;
    }

    private static void setFillAlpha(PdfName fillAlpha)
    {
        PdfName.fillAlpha = fillAlpha;
    }

    /**
     * Registered as lowercase "ca"; see strokeAlpha for its uppercase counterpart.
     */
    private static PdfName fillAlpha;

    /*
     * Getter
     */
    public static PdfName getCalGray()
    {
        return calGray;
    }

    private static void setCalGray(PdfName gray)
    {
        calGray = gray;
    }

    private static PdfName calGray;

    /*
     * Getter
     */
    public static PdfName getCalRGB()
    {
        return calRGB;
    }

    private static void setCalRGB(PdfName rgb)
    {
        calRGB = rgb;
    }

    private static PdfName calRGB;

    /*
     * Getter
     */
    public static PdfName getCapHeight()
    {
        return capHeight;
    }

    private static void setCapHeight(PdfName height)
    {
        capHeight = height;
    }

    private static PdfName capHeight;

    /*
     * Getter
     */
    public static PdfName getCcittFaxDecode()
    {
        return ccittFaxDecode;
    }

    private static void setCcittFaxDecode(PdfName decode)
    {
        ccittFaxDecode = decode;
    }

    private static PdfName ccittFaxDecode;

    /*
     * Getter
     */
    public static PdfName getCcf()
    {
        return ccf;
    }

    private static void setCcf(PdfName ccf)
    {
        PdfName.ccf = ccf;
    }

    /**
     * ccf ("CCF") and ccittFaxDecode ("CCITTFaxDecode") are separate instances; a filter check
     * that must accept both spellings has to compare against each.
     */
    private static PdfName ccf;

    private static void setCenterWindow(PdfName window)
    {
        centerWindow = window;
    }

    private static PdfName centerWindow;

    private static void setCf(PdfName cf)
    {
        PdfName.cf = cf;
    }

    private static PdfName cf;

    private static void setCfm(PdfName cfm)
    {
        PdfName.cfm = cfm;
    }

    private static PdfName cfm;

    private static void setCharProcs(PdfName procs)
    {
        charProcs = procs;
    }

    private static PdfName charProcs;

    /*
     * Getter
     */
    public static PdfName getCharSet()
    {
        return charSet;
    }

    private static void setCharSet(PdfName set)
    {
        charSet = set;
    }

    private static PdfName charSet;

    /*
     * Getter
     */
    public static PdfName getCidFontType0()
    {
        return cidFontType0;
    }

    private static void setCidFontType0(PdfName type0)
    {
        cidFontType0 = type0;
    }

    private static PdfName cidFontType0;

    /*
     * Getter
     */
    public static PdfName getCidFontType2()
    {
        return cidFontType2;
    }

    private static void setCidFontType2(PdfName type2)
    {
        cidFontType2 = type2;
    }

    private static PdfName cidFontType2;

    /*
     * Getter
     */
    public static PdfName getCidSystemInfo()
    {
        return cidSystemInfo;
    }

    private static void setCidSystemInfo(PdfName info)
    {
        cidSystemInfo = info;
    }

    private static PdfName cidSystemInfo;

    private static void setCidToGIDMap(PdfName map)
    {
        cidToGIDMap = map;
    }

    /**
     * Registered as "CIDToGIDMap", mixing uppercase and camel case; a lookup must reproduce that
     * casing exactly.
     */
    private static PdfName cidToGIDMap;

    private static void setColorants(PdfName colorants)
    {
        PdfName.colorants = colorants;
    }

    private static PdfName colorants;

    /*
     * Getter
     */
    public static PdfName getColors()
    {
        return colors;
    }

    private static void setColors(PdfName colors)
    {
        PdfName.colors = colors;
    }

    /**
     * Registered as "Colors", which is a different key from "Color", the blend-mode name stored in
     * color further down.
     */
    private static PdfName colors;

    /*
     * Getter
     */
    public static PdfName getColorSpace()
    {
        return colorSpace;
    }

    private static void setColorSpace(PdfName colorspace)
    {
        colorSpace = colorspace;
    }

    private static PdfName colorSpace;

    /*
     * Getter
     */
    public static PdfName getColumns()
    {
        return columns;
    }

    private static void setColumns(PdfName columns)
    {
        PdfName.columns = columns;
    }

    private static PdfName columns;

    private static void setContactInfo(PdfName contact)
    {
        contactInfo = contact;
    }

    private static PdfName contactInfo;

    /*
     * Getter
     */
    public static PdfName getContents()
    {
        return contents;
    }

    private static void setContents(PdfName contents)
    {
        PdfName.contents = contents;
    }

    private static PdfName contents;

    /*
     * Getter
     */
    public static PdfName getCoords()
    {
        return coords;
    }

    private static void setCoords(PdfName coords)
    {
        PdfName.coords = coords;
    }

    private static PdfName coords;

    /*
     * Getter
     */
    public static PdfName getCount()
    {
        return count;
    }

    private static void setCount(PdfName count)
    {
        PdfName.count = count;
    }

    private static PdfName count;

    private static void setClrF(PdfName clrF)
    {
        PdfName.clrF = clrF;
    }

    /**
     * clrF ("ClrF") and clrFf ("ClrFf") are distinct keys, as are the setF and setFf names
     * registered later.
     */
    private static PdfName clrF;

    private static void setClrFf(PdfName clrFf)
    {
        PdfName.clrFf = clrFf;
    }

    private static PdfName clrFf;

    private static void setCreationDate(PdfName date)
    {
        creationDate = date;
    }

    private static PdfName creationDate;

    private static void setCreator(PdfName creator)
    {
        PdfName.creator = creator;
    }

    private static PdfName creator;

    private static void setCropBox(PdfName box)
    {
        cropBox = box;
    }

    private static PdfName cropBox;

    /*
     * Getter
     */
    public static PdfName getCrypt()
    {
        return crypt;
    }

    private static void setCrypt(PdfName crypt)
    {
        PdfName.crypt = crypt;
    }

    private static PdfName crypt;

    /*
     * Getter
     */
    public static PdfName getCs()
    {
        return cs;
    }

    private static void setCs(PdfName cs)
    {
        PdfName.cs = cs;
    }

    /**
     * "CS" is a separate key from "ColorSpace", so getCs and getColorSpace return instances that
     * are not equal.
     */
    private static PdfName cs;

    private static void setDefaultLower(PdfName lower)
    {
        defaultLower = lower;
    }

    /**
     * Registered under the all-lowercase text "default", unlike the capitalised DefaultCMYK,
     * DefaultRGB and DefaultGray names that follow.
     */
    private static PdfName defaultLower;

    /*
     * Getter
     */
    public static PdfName getDefaultCMYK()
    {
        return defaultCMYK;
    }

    private static void setDefaultCMYK(PdfName cmyk)
    {
        defaultCMYK = cmyk;
    }

    private static PdfName defaultCMYK;

    /*
     * Getter
     */
    public static PdfName getDefaultRGB()
    {
        return defaultRGB;
    }

    private static void setDefaultRGB(PdfName rgb)
    {
        defaultRGB = rgb;
    }

    private static PdfName defaultRGB;

    /*
     * Getter
     */
    public static PdfName getDefaultGray()
    {
        return defaultGray;
    }

    private static void setDefaultGray(PdfName gray)
    {
        defaultGray = gray;
    }

    private static PdfName defaultGray;

    /*
     * Getter
     */
    public static PdfName getD()
    {
        return d;
    }

    private static void setD(PdfName d)
    {
        PdfName.d = d;
    }

    /**
     * Single-letter "D"; the fields c0 and descent are written by setters whose parameters shadow
     * other static fields, while this field is set only by setD.
     */
    private static PdfName d;

    private static void setDa(PdfName da)
    {
        PdfName.da = da;
    }

    private static PdfName da;

    private static void setDate(PdfName date)
    {
        PdfName.date = date;
    }

    private static PdfName date;

    /*
     * Getter
     */
    public static PdfName getDctDecode()
    {
        return dctDecode;
    }

    private static void setDctDecode(PdfName decode)
    {
        dctDecode = decode;
    }

    private static PdfName dctDecode;

    /*
     * Getter
     */
    public static PdfName getDct()
    {
        return dct;
    }

    private static void setDct(PdfName dct)
    {
        PdfName.dct = dct;
    }

    /**
     * dct ("DCT") and dctDecode ("DCTDecode") are separate instances with different text, so
     * equals reports them unequal.
     */
    private static PdfName dct;

    /*
     * Getter
     */
    public static PdfName getDecode()
    {
        return decode;
    }

    private static void setDecode(PdfName decode)
    {
        PdfName.decode = decode;
    }

    private static PdfName decode;

    /*
     * Getter
     */
    public static PdfName getDecodeParms()
    {
        return decodeParms;
    }

    private static void setDecodeParms(PdfName parms)
    {
        decodeParms = parms;
    }

    private static PdfName decodeParms;

    private static void setDesc(PdfName desc)
    {
        PdfName.desc = desc;
    }

    /**
     * Registered as "Desc"; descent, registered as "Descent", is a different key.
     */
    private static PdfName desc;

    /*
     * Getter
     */
    public static PdfName getDescent()
    {
        return descent;
    }

    private static void setDescent(PdfName desc)
    {
        // The parameter desc shadows the static field desc here, so descent receives the argument
        // and the "Desc" instance stays in its own field.
        descent = desc;
    }

    private static PdfName descent;

    /*
     * Getter
     */
    public static PdfName getDescendantFonts()
    {
        return descendantFonts;
    }

    private static void setDescendantFonts(PdfName fonts)
    {
        descendantFonts = fonts;
    }

    private static PdfName descendantFonts;

    private static void setDest(PdfName dest)
    {
        PdfName.dest = dest;
    }

    private static PdfName dest;

    private static void setDests(PdfName dests)
    {
        PdfName.dests = dests;
    }

    /**
     * dest ("Dest") and dests ("Dests") are separate keys and separate instances.
     */
    private static PdfName dests;

    private static void setDestOutputProfile(PdfName profile)
    {
        destOutputProfile = profile;
    }

    private static PdfName destOutputProfile;

    /*
     * Getter
     */
    public static PdfName getDeviceCMYK()
    {
        return deviceCMYK;
    }

    private static void setDeviceCMYK(PdfName cmyk)
    {
        deviceCMYK = cmyk;
    }

    private static PdfName deviceCMYK;

    /*
     * Getter
     */
    public static PdfName getDeviceGray()
    {
        return deviceGray;
    }

    private static void setDeviceGray(PdfName gray)
    {
        deviceGray = gray;
    }

    private static PdfName deviceGray;

    /*
     * Getter
     */
    public static PdfName getDeviceN()
    {
        return deviceN;
    }

    private static void setDeviceN(PdfName device)
    {
        deviceN = device;
    }

    private static PdfName deviceN;

    /*
     * Getter
     */
    public static PdfName getDeviceRGB()
    {
        return deviceRGB;
    }

    private static void setDeviceRGB(PdfName rgb)
    {
        deviceRGB = rgb;
    }

    private static PdfName deviceRGB;

    /*
     * Getter
     */
    public static PdfName getDifferences()
    {
        return differences;
    }

    private static void setDifferences(PdfName differences)
    {
        PdfName.differences = differences;
    }

    private static PdfName differences;

    private static void setDigestMethod(PdfName method)
    {
        digestMethod = method;
    }

    private static PdfName digestMethod;

    private static void setSha1(PdfName sha1)
    {
        PdfName.sha1 = sha1;
    }

    /**
     * The digest names "SHA1", "SHA256", "SHA384", "SHA512" and "RIPEMD160" are registered as
     * plain uppercase text and have no public getters, so they are reached through lookup.
     */
    private static PdfName sha1;

    private static void setSha256(PdfName sha256)
    {
        PdfName.sha256 = sha256;
    }

    private static PdfName sha256;

    private static void setSha384(PdfName sha384)
    {
        PdfName.sha384 = sha384;
    }

    private static PdfName sha384;

    private static void setSha512(PdfName sha512)
    {
        PdfName.sha512 = sha512;
    }

    private static PdfName sha512;

    private static void setRipemd160(PdfName ripemd160)
    {
        PdfName.ripemd160 = ripemd160;
    }

    private static PdfName ripemd160;

    private static void setDirection(PdfName direction)
    {
        PdfName.direction = direction;
    }

    private static PdfName direction;

    private static void setDisplayDocTitle(PdfName doc)
    {
        displayDocTitle = doc;
    }

    private static PdfName displayDocTitle;

    private static void setDl(PdfName dl)
    {
        PdfName.dl = dl;
    }

    private static PdfName dl;

    private static void setDocChecksum(PdfName checksum)
    {
        docChecksum = checksum;
    }

    private static PdfName docChecksum;

    private static void setDocTimeStamp(PdfName timeStamp)
    {
        docTimeStamp = timeStamp;
    }

    private static PdfName docTimeStamp;

    private static void setDocument(PdfName doc)
    {
        document = doc;
    }

    private static PdfName document;

    /*
     * Getter
     */
    public static PdfName getDomain()
    {
        return domain;
    }

    private static void setDomain(PdfName domain)
    {
        PdfName.domain = domain;
    }

    private static PdfName domain;

    private static void setDos(PdfName dos)
    {
        PdfName.dos = dos;
    }

    private static PdfName dos;

    /*
     * Getter
     */
    public static PdfName getDp()
    {
        return dp;
    }

    private static void setDp(PdfName dp)
    {
        PdfName.dp = dp;
    }

    /**
     * dp ("DP") and decodeParms ("DecodeParms") are distinct instances, so equals never treats one
     * as the other.
     */
    private static PdfName dp;

    private static void setDr(PdfName dr)
    {
        PdfName.dr = dr;
    }

    private static PdfName dr;

    private static void setDuplex(PdfName dup)
    {
        duplex = dup;
    }

    private static PdfName duplex;

    private static void setDv(PdfName dv)
    {
        PdfName.dv = dv;
    }

    private static PdfName dv;

    /*
     * Getter
     */
    public static PdfName getDw()
    {
        return dw;
    }

    private static void setDw(PdfName dw)
    {
        PdfName.dw = dw;
    }

    private static PdfName dw;

    private static void setE(PdfName e)
    {
        PdfName.e = e;
    }

    /**
     * The single letter "E"; ef ("EF") is a separate key.
     */
    private static PdfName e;

    private static void setEf(PdfName ef)
    {
        PdfName.ef = ef;
    }

    private static PdfName ef;

    /*
     * Getter
     */
    public static PdfName getEarlyChange()
    {
        return earlyChange;
    }

    private static void setEarlyChange(PdfName change)
    {
        earlyChange = change;
    }

    private static PdfName earlyChange;

    private static void setEmbeddedFiles(PdfName files)
    {
        embeddedFiles = files;
    }

    private static PdfName embeddedFiles;

    private static void setEmbeddedFDFs(PdfName fdFs)
    {
        embeddedFDFs = fdFs;
    }

    private static PdfName embeddedFDFs;

    /*
     * Getter
     */
    public static PdfName getEncode()
    {
        return encode;
    }

    private static void setEncode(PdfName encode)
    {
        PdfName.encode = encode;
    }

    /**
     * Registered as "Encode", a different key from "Encoding"; the two getters return unequal
     * instances.
     */
    private static PdfName encode;

    private static void setEncodedByteAlign(PdfName align)
    {
        encodedByteAlign = align;
    }

    private static PdfName encodedByteAlign;

    /*
     * Getter
     */
    public static PdfName getEncoding()
    {
        return encoding;
    }

    private static void setEncoding(PdfName encoding)
    {
        PdfName.encoding = encoding;
    }

    private static PdfName encoding;

    private static void setCmap90msRksjH(PdfName cmap)
    {
        cmap90msRksjH = cmap;
    }

    /**
     * The text "90ms-RKSJ-H" starts with a digit and contains hyphens; it is stored as written,
     * and toString renders it as /90ms-RKSJ-H.
     */
    private static PdfName cmap90msRksjH;

    private static void setCmap90msRksjV(PdfName cmap)
    {
        cmap90msRksjV = cmap;
    }

    private static PdfName cmap90msRksjV;

    private static void setCmapETenB5H(PdfName cmap)
    {
        cmapETenB5H = cmap;
    }

    private static PdfName cmapETenB5H;

    private static void setCmapETenB5V(PdfName cmap)
    {
        cmapETenB5V = cmap;
    }

    private static PdfName cmapETenB5V;

    /*
     * Getter
     */
    public static PdfName getEncrypt()
    {
        return encrypt;
    }

    private static void setEncrypt(PdfName encrypt)
    {
        PdfName.encrypt = encrypt;
    }

    private static PdfName encrypt;

    private static void setEncryptMetadata(PdfName metadata)
    {
        encryptMetadata = metadata;
    }

    private static PdfName encryptMetadata;

    private static void setEndOfLine(PdfName line)
    {
        endOfLine = line;
    }

    private static PdfName endOfLine;

    /*
     * Getter
     */
    public static PdfName getExtGState()
    {
        return extGState;
    }

    private static void setExtGState(PdfName gState)
    {
        extGState = gState;
    }

    private static PdfName extGState;

    private static void setExtend(PdfName extend)
    {
        PdfName.extend = extend;
    }

    private static PdfName extend;

    private static void setExtendsEntry(PdfName extends_)
    {
        extendsEntry = extends_;
    }

    /**
     * Registered as "Extends"; the field carries a suffix because extends is a reserved word in
     * Java and cannot name a field.
     */
    private static PdfName extendsEntry;

    private static void setF(PdfName f)
    {
        PdfName.f = f;
    }

    /**
     * Single-letter "F". It is a different field from setF, which holds the "SetF" name, and
     * setF(PdfName) is the method that writes this field.
     */
    private static PdfName f;

    private static void setFDecodeParms(PdfName parms)
    {
        fDecodeParms = parms;
    }

    private static PdfName fDecodeParms;

    private static void setFFilter(PdfName filter)
    {
        fFilter = filter;
    }

    private static PdfName fFilter;

    private static void setFf(PdfName ff)
    {
        PdfName.ff = ff;
    }

    /**
     * "Ff" with a lowercase second letter; "FF" would be a different dictionary key and would not
     * find this instance.
     */
    private static PdfName ff;

    private static void setFields(PdfName fields)
    {
        PdfName.fields = fields;
    }

    private static PdfName fields;

    private static void setFilespec(PdfName filespec)
    {
        PdfName.filespec = filespec;
    }

    private static PdfName filespec;

    /*
     * Getter
     */
    public static PdfName getFilter()
    {
        return filter;
    }

    private static void setFilter(PdfName filter)
    {
        PdfName.filter = filter;
    }

    private static PdfName filter;

    private static void setFirst(PdfName first)
    {
        PdfName.first = first;
    }

    private static PdfName first;

    /*
     * Getter
     */
    public static PdfName getFirstChar()
    {
        return firstChar;
    }

    private static void setFirstChar(PdfName first)
    {
        firstChar = first;
    }

    private static PdfName firstChar;

    private static void setFitWindow(PdfName window)
    {
        fitWindow = window;
    }

    private static PdfName fitWindow;

    /*
     * Getter
     */
    public static PdfName getFlUpper()
    {
        return flUpper;
    }

    private static void setFlUpper(PdfName fl)
    {
        flUpper = fl;
    }

    /**
     * Registered as uppercase "FL", while flLower is registered as "Fl"; the two differ only in
     * case and are kept as separate instances.
     */
    private static PdfName flUpper;

    /*
     * Getter
     */
    public static PdfName getFlags()
    {
        return flags;
    }

    private static void setFlags(PdfName flags)
    {
        PdfName.flags = flags;
    }

    private static PdfName flags;

    /*
     * Getter
     */
    public static PdfName getFlateDecode()
    {
        return flateDecode;
    }

    private static void setFlateDecode(PdfName flateDecode)
    {
        PdfName.flateDecode = flateDecode;
    }

    /**
     * flateDecode ("FlateDecode") and flLower ("Fl") are distinct instances with different text,
     * so equals reports them unequal.
     */
    private static PdfName flateDecode;

    /*
     * Getter
     */
    public static PdfName getFlLower()
    {
        return flLower;
    }

    private static void setFlLower(PdfName fl)
    {
        flLower = fl;
    }

    /**
     * Registered as "Fl" with a lowercase l; see flUpper for the "FL" name.
     */
    private static PdfName flLower;

    /*
     * Getter
     */
    public static PdfName getFont()
    {
        return font;
    }

    private static void setFont(PdfName font)
    {
        PdfName.font = font;
    }

    private static PdfName font;

    /*
     * Getter
     */
    public static PdfName getFontBBox()
    {
        return fontBBox;
    }

    private static void setFontBBox(PdfName box)
    {
        fontBBox = box;
    }

    private static PdfName fontBBox;

    /*
     * Getter
     */
    public static PdfName getFontFamily()
    {
        return fontFamily;
    }

    private static void setFontFamily(PdfName family)
    {
        fontFamily = family;
    }

    private static PdfName fontFamily;

    private static void setFontFile(PdfName file)
    {
        fontFile = file;
    }

    private static PdfName fontFile;

    private static void setFontFile2(PdfName file2)
    {
        fontFile2 = file2;
    }

    private static PdfName fontFile2;

    /*
     * Getter
     */
    public static PdfName getFontFile3()
    {
        return fontFile3;
    }

    private static void setFontFile3(PdfName file3)
    {
        fontFile3 = file3;
    }

    private static PdfName fontFile3;

    /*
     * Getter
     */
    public static PdfName getFontDescriptor()
    {
        return fontDescriptor;
    }

    private static void setFontDescriptor(PdfName descriptor)
    {
        fontDescriptor = descriptor;
    }

    private static PdfName fontDescriptor;

    private static void setFontMatrix(PdfName matrix)
    {
        fontMatrix = matrix;
    }

    private static PdfName fontMatrix;

    private static void setFontName(PdfName name)
    {
        // In this static method, name refers to the parameter; the instance field name is not in
        // scope here, so the assignment simply copies the argument into fontName.
        fontName = name;
    }

    private static PdfName fontName;

    private static void setFontStretch(PdfName stretch)
    {
        fontStretch = stretch;
    }

    private static PdfName fontStretch;

    /*
     * Getter
     */
    public static PdfName getFontWeight()
    {
        return fontWeight;
    }

    private static void setFontWeight(PdfName weight)
    {
        fontWeight = weight;
    }

    private static PdfName fontWeight;

    private static void setForm(PdfName form)
    {
        PdfName.form = form;
    }

    private static PdfName form;

    private static void setFormType(PdfName type)
    {
        formType = type;
    }

    private static PdfName formType;

    private static void setFrm(PdfName frm)
    {
        PdfName.frm = frm;
    }

    private static PdfName frm;

    private static void setFt(PdfName ft)
    {
        PdfName.ft = ft;
    }

    private static PdfName ft;

    /*
     * Getter
     */
    public static PdfName getFunction()
    {
        return function;
    }

    private static void setFunction(PdfName function)
    {
        PdfName.function = function;
    }

    private static PdfName function;

    /*
     * Getter
     */
    public static PdfName getFunctionType()
    {
        return functionType;
    }

    private static void setFunctionType(PdfName type)
    {
        functionType = type;
    }

    private static PdfName functionType;

    /*
     * Getter
     */
    public static PdfName getFunctions()
    {
        return functions;
    }

    private static void setFunctions(PdfName functions)
    {
        PdfName.functions = functions;
    }

    private static PdfName functions;

    private static void setGamma(PdfName gamma)
    {
        PdfName.gamma = gamma;
    }

    private static PdfName gamma;

    /*
     * Getter
     */
    public static PdfName getGroup()
    {
        return group;
    }

    private static void setGroup(PdfName group)
    {
        PdfName.group = group;
    }

    private static PdfName group;

    private static void setH(PdfName h)
    {
        PdfName.h = h;
    }

    /**
     * Single-letter "H"; no public getter reads it.
     */
    private static PdfName h;

    private static void setGtsPdfa1(PdfName pdfa1)
    {
        gtsPdfa1 = pdfa1;
    }

    /**
     * The text "GTS_PDFA1" contains an underscore and a digit and is stored exactly as written.
     */
    private static PdfName gtsPdfa1;

    /*
     * Getter
     */
    public static PdfName getHeight()
    {
        return height;
    }

    private static void setHeight(PdfName height)
    {
        PdfName.height = height;
    }

    private static PdfName height;

    private static void setHideMenubar(PdfName menubar)
    {
        hideMenubar = menubar;
    }

    private static PdfName hideMenubar;

    private static void setHideToolbar(PdfName toolbar)
    {
        hideToolbar = toolbar;
    }

    private static PdfName hideToolbar;

    private static void setHideWindowUI(PdfName ui)
    {
        hideWindowUI = ui;
    }

    private static PdfName hideWindowUI;

    /*
     * Getter
     */
    public static PdfName getIccBased()
    {
        return iccBased;
    }

    private static void setIccBased(PdfName based)
    {
        iccBased = based;
    }

    private static PdfName iccBased;

    private static void setI(PdfName i)
    {
        PdfName.i = i;
    }

    private static PdfName i;

    private static void setId(PdfName id)
    {
        PdfName.id = id;
    }

    private static PdfName id;

    private static void setIdTree(PdfName tree)
    {
        idTree = tree;
    }

    private static PdfName idTree;

    private static void setIdentity(PdfName identity)
    {
        PdfName.identity = identity;
    }

    private static PdfName identity;

    private static void setIdentityH(PdfName identityH)
    {
        PdfName.identityH = identityH;
    }

    /**
     * Registered as "Identity-H" with a hyphen; identity ("Identity") and identityV ("Identity-V")
     * are separate keys.
     */
    private static PdfName identityH;

    private static void setIdentityV(PdfName identityV)
    {
        PdfName.identityV = identityV;
    }

    private static PdfName identityV;

    private static void setIm(PdfName im)
    {
        PdfName.im = im;
    }

    private static PdfName im;

    private static void setImage(PdfName image)
    {
        PdfName.image = image;
    }

    private static PdfName image;

    /*
     * Getter
     */
    public static PdfName getImageMask()
    {
        return imageMask;
    }

    private static void setImageMask(PdfName imageMask)
    {
        PdfName.imageMask = imageMask;
    }

    private static PdfName imageMask;

    /*
     * Getter
     */
    public static PdfName getIndex()
    {
        return index;
    }

    private static void setIndex(PdfName index)
    {
        PdfName.index = index;
    }

    private static PdfName index;

    /*
     * Getter
     */
    public static PdfName getIndexed()
    {
        return indexed;
    }

    private static void setIndexed(PdfName indexed)
    {
        PdfName.indexed = indexed;
    }

    private static PdfName indexed;

    /*
     * Getter
     */
    public static PdfName getInfo()
    {
        return info;
    }

    private static void setInfo(PdfName info)
    {
        PdfName.info = info;
    }

    private static PdfName info;

    /*
     * Getter
     */
    public static PdfName getItalicAngle()
    {
        return italicAngle;
    }

    private static void setItalicAngle(PdfName angle)
    {
        italicAngle = angle;
    }

    private static PdfName italicAngle;

    private static void setJavaScript(PdfName script)
    {
        javaScript = script;
    }

    private static PdfName javaScript;

    /*
     * Getter
     */
    public static PdfName getJbig2Decode()
    {
        return jbig2Decode;
    }

    private static void setJbig2Decode(PdfName decode)
    {
        jbig2Decode = decode;
    }

    private static PdfName jbig2Decode;

    private static void setJbig2Globals(PdfName globals)
    {
        jbig2Globals = globals;
    }

    private static PdfName jbig2Globals;

    /*
     * Getter
     */
    public static PdfName getJpxDecode()
    {
        return jpxDecode;
    }

    private static void setJpxDecode(PdfName decode)
    {
        jpxDecode = decode;
    }

    private static PdfName jpxDecode;

    private static void setK(PdfName k)
    {
        PdfName.k = k;
    }

    /**
     * Single-letter "K"; reached only through lookup, since no public getter reads it.
     */
    private static PdfName k;

    private static void setKeywords(PdfName keywords)
    {
        PdfName.keywords = keywords;
    }

    private static PdfName keywords;

    /*
     * Getter
     */
    public static PdfName getKids()
    {
        return kids;
    }

    private static void setKids(PdfName kids)
    {
        PdfName.kids = kids;
    }

    private static PdfName kids;

    /*
     * Getter
     */
    public static PdfName getLab()
    {
        return lab;
    }

    private static void setLab(PdfName lab)
    {
        PdfName.lab = lab;
    }

    private static PdfName lab;

    private static void setLang(PdfName lang)
    {
        PdfName.lang = lang;
    }

    private static PdfName lang;

    /*
     * Getter
     */
    public static PdfName getLastChar()
    {
        return lastChar;
    }

    private static void setLastChar(PdfName last)
    {
        lastChar = last;
    }

    private static PdfName lastChar;

    private static void setLastModified(PdfName modified)
    {
        lastModified = modified;
    }

    private static PdfName lastModified;

    /*
     * Getter
     */
    public static PdfName getLc()
    {
        return lc;
    }

    private static void setLc(PdfName lc)
    {
        PdfName.lc = lc;
    }

    private static PdfName lc;

    private static void setL(PdfName l)
    {
        PdfName.l = l;
    }

    /**
     * Single-letter "L"; "LC", "LJ" and "LW" are registered as separate keys.
     */
    private static PdfName l;

    private static void setLeading(PdfName leading)
    {
        PdfName.leading = leading;
    }

    private static PdfName leading;

    private static void setLegalAttestation(PdfName attestation)
    {
        legalAttestation = attestation;
    }

    private static PdfName legalAttestation;

    /*
     * Getter
     */
    public static PdfName getLength()
    {
        return length;
    }

    private static void setLength(PdfName length)
    {
        PdfName.length = length;
    }

    private static PdfName length;

    private static void setLength1(PdfName length1)
    {
        PdfName.length1 = length1;
    }

    private static PdfName length1;

    private static void setLength2(PdfName length2)
    {
        PdfName.length2 = length2;
    }

    private static PdfName length2;

    private static void setLimits(PdfName limits)
    {
        PdfName.limits = limits;
    }

    private static PdfName limits;

    /*
     * Getter
     */
    public static PdfName getLj()
    {
        return lj;
    }

    private static void setLj(PdfName lj)
    {
        PdfName.lj = lj;
    }

    private static PdfName lj;

    /*
     * Getter
     */
    public static PdfName getLw()
    {
        return lw;
    }

    private static void setLw(PdfName lw)
    {
        PdfName.lw = lw;
    }

    private static PdfName lw;

    /*
     * Getter
     */
    public static PdfName getLzwDecode()
    {
        return lzwDecode;
    }

    private static void setLzwDecode(PdfName decode)
    {
        lzwDecode = decode;
    }

    private static PdfName lzwDecode;

    /*
     * Getter
     */
    public static PdfName getLzw()
    {
        return lzw;
    }

    private static void setLzw(PdfName lzw)
    {
        PdfName.lzw = lzw;
    }

    /**
     * lzw ("LZW") and lzwDecode ("LZWDecode") are separate instances with different text.
     */
    private static PdfName lzw;

    private static void setM(PdfName m)
    {
        PdfName.m = m;
    }

    /**
     * Single-letter "M"; "ML", "MCID" and "MDP" are different keys.
     */
    private static PdfName m;

    private static void setMac(PdfName mac)
    {
        PdfName.mac = mac;
    }

    private static PdfName mac;

    /*
     * Getter
     */
    public static PdfName getMacRomanEncoding()
    {
        return macRomanEncoding;
    }

    private static void setMacRomanEncoding(PdfName roman)
    {
        macRomanEncoding = roman;
    }

    private static PdfName macRomanEncoding;

    private static void setMarkInfo(PdfName markInfo)
    {
        PdfName.markInfo = markInfo;
    }

    private static PdfName markInfo;

    /*
     * Getter
     */
    public static PdfName getMask()
    {
        return mask;
    }

    private static void setMask(PdfName mask)
    {
        PdfName.mask = mask;
    }

    private static PdfName mask;

    /*
     * Getter
     */
    public static PdfName getMatrix()
    {
        return matrix;
    }

    private static void setMatrix(PdfName matrix)
    {
        PdfName.matrix = matrix;
    }

    private static PdfName matrix;

    /*
     * Getter
     */
    public static PdfName getMatte()
    {
        return matte;
    }

    private static void setMatte(PdfName matte)
    {
        PdfName.matte = matte;
    }

    private static PdfName matte;

    private static void setMaxLen(PdfName len)
    {
        maxLen = len;
    }

    private static PdfName maxLen;

    private static void setMaxWidth(PdfName width)
    {
        maxWidth = width;
    }

    private static PdfName maxWidth;

    private static void setMcid(PdfName mcid)
    {
        PdfName.mcid = mcid;
    }

    private static PdfName mcid;

    private static void setMdp(PdfName mdp)
    {
        PdfName.mdp = mdp;
    }

    private static PdfName mdp;

    /*
     * Getter
     */
    public static PdfName getMediaBox()
    {
        return mediaBox;
    }

    private static void setMediaBox(PdfName box)
    {
        mediaBox = box;
    }

    private static PdfName mediaBox;

    private static void setMetadata(PdfName metadata)
    {
        PdfName.metadata = metadata;
    }

    private static PdfName metadata;

    /*
     * Getter
     */
    public static PdfName getMissingWidth()
    {
        return missingWidth;
    }

    private static void setMissingWidth(PdfName width)
    {
        missingWidth = width;
    }

    private static PdfName missingWidth;

    /*
     * Getter
     */
    public static PdfName getMl()
    {
        return ml;
    }

    private static void setMl(PdfName ml)
    {
        PdfName.ml = ml;
    }

    private static PdfName ml;

    /*
     * Getter
     */
    public static PdfName getMmType1()
    {
        return mmType1;
    }

    private static void setMmType1(PdfName mmType1)
    {
        PdfName.mmType1 = mmType1;
    }

    private static PdfName mmType1;

    private static void setModDate(PdfName date)
    {
        modDate = date;
    }

    private static PdfName modDate;

    /*
     * Getter
     */
    public static PdfName getN()
    {
        return n;
    }

    private static void setN(PdfName n)
    {
        PdfName.n = n;
    }

    /**
     * Single-letter "N"; nameKey below holds "Name", and "NM" is another separate key.
     */
    private static PdfName n;

    private static void setNameKey(PdfName n)
    {
        // The parameter n shadows the static field n here, so nameKey receives the argument rather
        // than the "N" instance.
        nameKey = n;
    }

    /**
     * Holds the instance registered as "Name". The identifier name already denotes the instance
     * field with each object's text, so this static field uses a different identifier.
     */
    private static PdfName nameKey;

    private static void setNames(PdfName names)
    {
        PdfName.names = names;
    }

    private static PdfName names;

    private static void setNext(PdfName next)
    {
        PdfName.next = next;
    }

    private static PdfName next;

    private static void setNm(PdfName nm)
    {
        PdfName.nm = nm;
    }

    private static PdfName nm;

    private static void setNonEFontNoWarn(PdfName warn)
    {
        nonEFontNoWarn = warn;
    }

    private static PdfName nonEFontNoWarn;

    private static void setNonFullScreenPageMode(PdfName mode)
    {
        nonFullScreenPageMode = mode;
    }

    private static PdfName nonFullScreenPageMode;

    private static void setNums(PdfName nums)
    {
        PdfName.nums = nums;
    }

    private static PdfName nums;

    private static void setO(PdfName o)
    {
        PdfName.o = o;
    }

    /**
     * Single-letter "O"; obj ("Obj") and the optional-content names ("OC", "OCG", "OCGs") are
     * separate keys.
     */
    private static PdfName o;

    private static void setObj(PdfName obj)
    {
        PdfName.obj = obj;
    }

    private static PdfName obj;

    /*
     * Getter
     */
    public static PdfName getObjStm()
    {
        return objStm;
    }

    private static void setObjStm(PdfName stm)
    {
        objStm = stm;
    }

    private static PdfName objStm;

    private static void setOc(PdfName oc)
    {
        PdfName.oc = oc;
    }

    private static PdfName oc;

    private static void setOcg(PdfName ocg)
    {
        PdfName.ocg = ocg;
    }

    private static PdfName ocg;

    private static void setOcgs(PdfName ocgs)
    {
        PdfName.ocgs = ocgs;
    }

    private static PdfName ocgs;

    private static void setOcProperties(PdfName properties)
    {
        ocProperties = properties;
    }

    private static PdfName ocProperties;

    private static void setOff(PdfName off)
    {
        PdfName.off = off;
    }

    private static PdfName off;

    private static void setOn(PdfName on)
    {
        PdfName.on = on;
    }

    /**
     * off ("OFF") and on ("ON") are registered in uppercase only; lookups with other casing do not
     * return these instances.
     */
    private static PdfName on;

    /*
     * Getter
     */
    public static PdfName getOverprintStroke()
    {
        return overprintStroke;
    }

    private static void setOverprintStroke(PdfName stroke)
    {
        overprintStroke = stroke;
    }

    /**
     * Registered as uppercase "OP", while overprintFill is lowercase "op". They come from separate
     * constructor calls and compare unequal because their text differs in case.
     */
    private static PdfName overprintStroke;

    /*
     * Getter
     */
    public static PdfName getOverprintFill()
    {
        return overprintFill;
    }

    private static void setOverprintFill(PdfName fill)
    {
        overprintFill = fill;
    }

    /**
     * Registered as lowercase "op"; see overprintStroke for the uppercase name.
     */
    private static PdfName overprintFill;

    /*
     * Getter
     */
    public static PdfName getOpm()
    {
        return opm;
    }

    private static void setOpm(PdfName opm)
    {
        PdfName.opm = opm;
    }

    /**
     * "OPM" is a third distinct key next to "OP" and "op".
     */
    private static PdfName opm;

    private static void setOpt(PdfName opt)
    {
        PdfName.opt = opt;
    }

    private static PdfName opt;

    private static void setOs(PdfName os)
    {
        PdfName.os = os;
    }

    private static PdfName os;

    private static void setOutlines(PdfName outlines)
    {
        PdfName.outlines = outlines;
    }

    private static PdfName outlines;

    private static void setOutputIntent(PdfName outputIntent)
    {
        PdfName.outputIntent = outputIntent;
    }

    private static PdfName outputIntent;

    private static void setOutputIntents(PdfName intents)
    {
        outputIntents = intents;
    }

    private static PdfName outputIntents;

    private static void setOutputCondition(PdfName condition)
    {
        outputCondition = condition;
    }

    private static PdfName outputCondition;

    private static void setOutputConditionIdentifier(PdfName identifier)
    {
        outputConditionIdentifier = identifier;
    }

    private static PdfName outputConditionIdentifier;

    private static void setOpenAction(PdfName openAction)
    {
        PdfName.openAction = openAction;
    }

    private static PdfName openAction;

    private static void setOrder(PdfName order)
    {
        PdfName.order = order;
    }

    private static PdfName order;

    /*
     * Getter
     */
    public static PdfName getOrdering()
    {
        return ordering;
    }

    private static void setOrdering(PdfName ordering)
    {
        PdfName.ordering = ordering;
    }

    private static PdfName ordering;

    /*
     * Getter
     */
    public static PdfName getP()
    {
        return p;
    }

    private static void setP(PdfName p)
    {
        PdfName.p = p;
    }

    /**
     * Single-letter "P"; page ("Page") and pages ("Pages") are separate keys.
     */
    private static PdfName p;

    /*
     * Getter
     */
    public static PdfName getPage()
    {
        return page;
    }

    private static void setPage(PdfName page)
    {
        PdfName.page = page;
    }

    private static PdfName page;

    private static void setPageLabels(PdfName pageLabels)
    {
        PdfName.pageLabels = pageLabels;
    }

    private static PdfName pageLabels;

    private static void setPageLayout(PdfName pageLayout)
    {
        PdfName.pageLayout = pageLayout;
    }

    private static PdfName pageLayout;

    private static void setPageMode(PdfName pageMode)
    {
        PdfName.pageMode = pageMode;
    }

    private static PdfName pageMode;

    /*
     * Getter
     */
    public static PdfName getPages()
    {
        return pages;
    }

    private static void setPages(PdfName pages)
    {
        PdfName.pages = pages;
    }

    private static PdfName pages;

    private static void setPaintType(PdfName type)
    {
        paintType = type;
    }

    private static PdfName paintType;

    /*
     * Getter
     */
    public static PdfName getParent()
    {
        return parent;
    }

    private static void setParent(PdfName parent)
    {
        PdfName.parent = parent;
    }

    private static PdfName parent;

    private static void setParentTree(PdfName tree)
    {
        parentTree = tree;
    }

    private static PdfName parentTree;

    private static void setParentTreeNextKey(PdfName next)
    {
        parentTreeNextKey = next;
    }

    private static PdfName parentTreeNextKey;

    /*
     * Getter
     */
    public static PdfName getPattern()
    {
        return pattern;
    }

    private static void setPattern(PdfName pattern)
    {
        PdfName.pattern = pattern;
    }

    private static PdfName pattern;

    /*
     * Getter
     */
    public static PdfName getPatternType()
    {
        return patternType;
    }

    private static void setPatternType(PdfName type)
    {
        patternType = type;
    }

    private static PdfName patternType;

    /*
     * Getter
     */
    public static PdfName getPdfDocEncoding()
    {
        return pdfDocEncoding;
    }

    private static void setPdfDocEncoding(PdfName encoding)
    {
        pdfDocEncoding = encoding;
    }

    private static PdfName pdfDocEncoding;

    private static void setPg(PdfName pg)
    {
        PdfName.pg = pg;
    }

    private static PdfName pg;

    private static void setPreRelease(PdfName release)
    {
        preRelease = release;
    }

    private static PdfName preRelease;

    /*
     * Getter
     */
    public static PdfName getPredictor()
    {
        return predictor;
    }

    private static void setPredictor(PdfName predictor)
    {
        PdfName.predictor = predictor;
    }

    private static PdfName predictor;

    /*
     * Getter
     */
    public static PdfName getPrev()
    {
        return prev;
    }

    private static void setPrev(PdfName v)
    {
        // The parameter v shadows the static field v here, so prev receives the argument, not the
        // "V" instance.
        prev = v;
    }

    private static PdfName prev;

    private static void setPrintArea(PdfName area)
    {
        printArea = area;
    }

    private static PdfName printArea;

    private static void setPrintClip(PdfName clip)
    {
        printClip = clip;
    }

    private static PdfName printClip;

    private static void setPrintScaling(PdfName scaling)
    {
        printScaling = scaling;
    }

    private static PdfName printScaling;

    private static void setProcSet(PdfName set)
    {
        procSet = set;
    }

    private static PdfName procSet;

    private static void setProducer(PdfName producer)
    {
        PdfName.producer = producer;
    }

    private static PdfName producer;

    private static void setPropBuild(PdfName build)
    {
        propBuild = build;
    }

    /**
     * Registered as "Prop_Build" with an underscore, not as the field's camel-case spelling.
     */
    private static PdfName propBuild;

    private static void setProperties(PdfName properties)
    {
        PdfName.properties = properties;
    }

    private static PdfName properties;

    private static void setPubSec(PdfName pubSec)
    {
        PdfName.pubSec = pubSec;
    }

    private static PdfName pubSec;

    private static void setQ(PdfName q)
    {
        PdfName.q = q;
    }

    /**
     * Single-letter "Q"; reached only through lookup.
     */
    private static PdfName q;

    private static void setR(PdfName r)
    {
        PdfName.r = r;
    }

    /**
     * Single-letter "R"; range, rect and the other R names are separate keys.
     */
    private static PdfName r;

    /*
     * Getter
     */
    public static PdfName getRange()
    {
        return range;
    }

    private static void setRange(PdfName range)
    {
        PdfName.range = range;
    }

    private static PdfName range;

    private static void setReasons(PdfName reasons)
    {
        PdfName.reasons = reasons;
    }

    private static PdfName reasons;

    private static void setRecipients(PdfName recipients)
    {
        PdfName.recipients = recipients;
    }

    private static PdfName recipients;

    private static void setRect(PdfName rect)
    {
        PdfName.rect = rect;
    }

    private static PdfName rect;

    /*
     * Getter
     */
    public static PdfName getRegistry()
    {
        return registry;
    }

    private static void setRegistry(PdfName registry)
    {
        PdfName.registry = registry;
    }

    private static PdfName registry;

    private static void setRegistryName(PdfName name)
    {
        registryName = name;
    }

    private static PdfName registryName;

    /*
     * Getter
     */
    public static PdfName getResources()
    {
        return resources;
    }

    private static void setResources(PdfName resources)
    {
        PdfName.resources = resources;
    }

    private static PdfName resources;

    /*
     * Getter
     */
    public static PdfName getRi()
    {
        return ri;
    }

    private static void setRi(PdfName ri)
    {
        PdfName.ri = ri;
    }

    private static PdfName ri;

    private static void setRoleMap(PdfName roleMap)
    {
        PdfName.roleMap = roleMap;
    }

    private static PdfName roleMap;

    /*
     * Getter
     */
    public static PdfName getRoot()
    {
        return root;
    }

    private static void setRoot(PdfName root)
    {
        PdfName.root = root;
    }

    private static PdfName root;

    private static void setRotate(PdfName rotate)
    {
        PdfName.rotate = rotate;
    }

    private static PdfName rotate;

    private static void setRows(PdfName rows)
    {
        PdfName.rows = rows;
    }

    private static PdfName rows;

    /*
     * Getter
     */
    public static PdfName getRunLengthDecode()
    {
        return runLengthDecode;
    }

    private static void setRunLengthDecode(PdfName decode)
    {
        runLengthDecode = decode;
    }

    private static PdfName runLengthDecode;

    /*
     * Getter
     */
    public static PdfName getRl()
    {
        return rl;
    }

    private static void setRl(PdfName rl)
    {
        PdfName.rl = rl;
    }

    /**
     * rl ("RL") and runLengthDecode ("RunLengthDecode") are separate instances with different
     * text.
     */
    private static PdfName rl;

    private static void setRv(PdfName rv)
    {
        PdfName.rv = rv;
    }

    private static PdfName rv;

    /*
     * Getter
     */
    public static PdfName getS()
    {
        return s;
    }

    private static void setS(PdfName s)
    {
        PdfName.s = s;
    }

    /**
     * Single-letter "S", distinct from "SA", "SE", "SM" and "SV".
     */
    private static PdfName s;

    /*
     * Getter
     */
    public static PdfName getSa()
    {
        return sa;
    }

    private static void setSa(PdfName sa)
    {
        PdfName.sa = sa;
    }

    private static PdfName sa;

    private static void setSe(PdfName se)
    {
        PdfName.se = se;
    }

    private static PdfName se;

    /*
     * Getter
     */
    public static PdfName getSeparation()
    {
        return separation;
    }

    private static void setSeparation(PdfName separation)
    {
        PdfName.separation = separation;
    }

    private static PdfName separation;

    private static void setSetF(PdfName f)
    {
        // This method writes the field named setF, which holds the "SetF" name; setF(PdfName) is a
        // different member that writes the "F" field. The parameter f shadows the static field f
        // here.
        setF = f;
    }

    /**
     * A field named like a setter: Java keeps fields and methods in separate namespaces, so this
     * field and the method setF(PdfName) coexist without conflict.
     */
    private static PdfName setF;

    private static void setSetFf(PdfName ff)
    {
        setFf = ff;
    }

    /**
     * Holds "SetFf"; the parameter ff in setSetFf shadows the static field ff, so that field keeps
     * the "Ff" instance.
     */
    private static PdfName setFf;

    /*
     * Getter
     */
    public static PdfName getShading()
    {
        return shading;
    }

    private static void setShading(PdfName shading)
    {
        PdfName.shading = shading;
    }

    private static PdfName shading;

    /*
     * Getter
     */
    public static PdfName getShadingType()
    {
        return shadingType;
    }

    private static void setShadingType(PdfName type)
    {
        shadingType = type;
    }

    private static PdfName shadingType;

    /*
     * Getter
     */
    public static PdfName getSm()
    {
        return sm;
    }

    private static void setSm(PdfName sm)
    {
        PdfName.sm = sm;
    }

    private static PdfName sm;

    /*
     * Getter
     */
    public static PdfName getSmask()
    {
        return smask;
    }

    private static void setSmask(PdfName mask)
    {
        smask = mask;
    }

    /**
     * smask ("SMask") and sm ("SM") are separate keys and separate instances.
     */
    private static PdfName smask;

    /*
     * Getter
     */
    public static PdfName getSize()
    {
        return size;
    }

    private static void setSize(PdfName size)
    {
        PdfName.size = size;
    }

    private static PdfName size;

    /*
     * Getter
     */
    public static PdfName getStandardEncoding()
    {
        return standardEncoding;
    }

    private static void setStandardEncoding(PdfName encoding)
    {
        standardEncoding = encoding;
    }

    private static PdfName standardEncoding;

    private static void setStatus(PdfName status)
    {
        PdfName.status = status;
    }

    private static PdfName status;

    private static void setStdCF(PdfName stdCF)
    {
        PdfName.stdCF = stdCF;
    }

    private static PdfName stdCF;

    private static void setStemH(PdfName stemH)
    {
        PdfName.stemH = stemH;
    }

    private static PdfName stemH;

    private static void setStemV(PdfName stemV)
    {
        PdfName.stemV = stemV;
    }

    private static PdfName stemV;

    private static void setStmF(PdfName stmF)
    {
        PdfName.stmF = stmF;
    }

    private static PdfName stmF;

    private static void setStrF(PdfName strF)
    {
        PdfName.strF = strF;
    }

    private static PdfName strF;

    private static void setStructParent(PdfName parent)
    {
        structParent = parent;
    }

    private static PdfName structParent;

    private static void setStructParents(PdfName parents)
    {
        structParents = parents;
    }

    private static PdfName structParents;

    private static void setStructTreeRoot(PdfName root)
    {
        structTreeRoot = root;
    }

    private static PdfName structTreeRoot;

    private static void setSubFilter(PdfName filter)
    {
        subFilter = filter;
    }

    /**
     * Holds the first instance built with "SubFilter". Later in the static block, subFilterAlt is
     * built with the same text, so the standardNames entry for that key points to the later
     * object.
     */
    private static PdfName subFilter;

    private static void setSubj(PdfName subj)
    {
        PdfName.subj = subj;
    }

    private static PdfName subj;

    private static void setSubject(PdfName subject)
    {
        PdfName.subject = subject;
    }

    private static PdfName subject;

    /*
     * Getter
     */
    public static PdfName getSupplement()
    {
        return supplement;
    }

    private static void setSupplement(PdfName supplement)
    {
        PdfName.supplement = supplement;
    }

    private static PdfName supplement;

    /*
     * Getter
     */
    public static PdfName getSubtype()
    {
        return subtype;
    }

    private static void setSubtype(PdfName type)
    {
        subtype = type;
    }

    private static PdfName subtype;

    private static void setSv(PdfName sv)
    {
        PdfName.sv = sv;
    }

    private static PdfName sv;

    private static void setT(PdfName t)
    {
        PdfName.t = t;
    }

    /**
     * Single-letter "T"; tk ("TK"), tr ("TR") and tu ("TU") are separate keys.
     */
    private static PdfName t;

    private static void setTarget(PdfName trg)
    {
        target = trg;
    }

    private static PdfName target;

    private static void setThreads(PdfName threads)
    {
        PdfName.threads = threads;
    }

    private static PdfName threads;

    private static void setTilingType(PdfName type)
    {
        tilingType = type;
    }

    private static PdfName tilingType;

    private static void setTimeStamp(PdfName stamp)
    {
        timeStamp = stamp;
    }

    private static PdfName timeStamp;

    private static void setTitle(PdfName title)
    {
        PdfName.title = title;
    }

    private static PdfName title;

    private static void setTk(PdfName tk)
    {
        PdfName.tk = tk;
    }

    private static PdfName tk;

    /*
     * Getter
     */
    public static PdfName getTk()
    {
        // The getter comes after its field; static fields are visible anywhere in the class body,
        // so the order has no effect.
        return tk;
    }

    /*
     * Getter
     */
    public static PdfName getTr()
    {
        return tr;
    }

    private static void setTr(PdfName tr)
    {
        PdfName.tr = tr;
    }

    private static PdfName tr;

    /*
     * Getter
     */
    public static PdfName getTr2()
    {
        return tr2;
    }

    private static void setTr2(PdfName tr2)
    {
        PdfName.tr2 = tr2;
    }

    private static PdfName tr2;

    private static void setTrapped(PdfName trapped)
    {
        PdfName.trapped = trapped;
    }

    private static PdfName trapped;

    /*
     * Getter
     */
    public static PdfName getTransparency()
    {
        return transparency;
    }

    private static void setTransparency(PdfName txy)
    {
        // The parameter name does not match the field; the assignment still stores the argument in
        // transparency.
        transparency = txy;
    }

    private static PdfName transparency;

    private static void setTrimBox(PdfName trimBox)
    {
        PdfName.trimBox = trimBox;
    }

    private static PdfName trimBox;

    /*
     * Getter
     */
    public static PdfName getTrueType()
    {
        return trueType;
    }

    private static void setTrueType(PdfName type)
    {
        trueType = type;
    }

    private static PdfName trueType;

    private static void setTrustedMode(PdfName trustedMode)
    {
        PdfName.trustedMode = trustedMode;
    }

    private static PdfName trustedMode;

    /*
     * Getter
     */
    public static PdfName getToUnicode()
    {
        return toUnicode;
    }

    private static void setToUnicode(PdfName toUnicode)
    {
        PdfName.toUnicode = toUnicode;
    }

    private static PdfName toUnicode;

    private static void setTu(PdfName tu)
    {
        PdfName.tu = tu;
    }

    private static PdfName tu;

    /*
     * Getter
     */
    public static PdfName getType()
    {
        return type;
    }

    private static void setType(PdfName type)
    {
        PdfName.type = type;
    }

    private static PdfName type;

    /*
     * Getter
     */
    public static PdfName getType0()
    {
        return type0;
    }

    private static void setType0(PdfName type0)
    {
        PdfName.type0 = type0;
    }

    private static PdfName type0;

    /*
     * Getter
     */
    public static PdfName getType1()
    {
        return type1;
    }

    private static void setType1(PdfName type1)
    {
        PdfName.type1 = type1;
    }

    private static PdfName type1;

    /*
     * Getter
     */
    public static PdfName getType3()
    {
        return type3;
    }

    private static void setType3(PdfName type3)
    {
        PdfName.type3 = type3;
    }

    private static PdfName type3;

    private static void setU(PdfName u)
    {
        PdfName.u = u;
    }

    /**
     * Single-letter "U"; uf ("UF") is a separate key.
     */
    private static PdfName u;

    private static void setUf(PdfName f)
    {
        // The parameter f shadows the static field f here, so uf receives the argument and the "F"
        // instance is untouched.
        uf = f;
    }

    private static PdfName uf;

    private static void setUnchanged(PdfName changed)
    {
        unchanged = changed;
    }

    private static PdfName unchanged;

    private static void setUnix(PdfName unix)
    {
        PdfName.unix = unix;
    }

    private static PdfName unix;

    private static void setUri(PdfName uri)
    {
        PdfName.uri = uri;
    }

    private static PdfName uri;

    private static void setUrl(PdfName url)
    {
        PdfName.url = url;
    }

    private static PdfName url;

    private static void setV(PdfName v)
    {
        PdfName.v = v;
    }

    /**
     * Single-letter "V"; setPrev uses a parameter of the same name, which is why prev does not
     * receive this instance.
     */
    private static PdfName v;

    /*
     * Getter
     */
    public static PdfName getVersion()
    {
        return version;
    }

    private static void setVersion(PdfName version)
    {
        PdfName.version = version;
    }

    private static PdfName version;

    private static void setVerticesPerRow(PdfName per)
    {
        verticesPerRow = per;
    }

    private static PdfName verticesPerRow;

    private static void setViewArea(PdfName area)
    {
        viewArea = area;
    }

    private static PdfName viewArea;

    private static void setViewClip(PdfName clip)
    {
        viewClip = clip;
    }

    private static PdfName viewClip;

    private static void setViewerPreferences(PdfName views)
    {
        viewerPreferences = views;
    }

    private static PdfName viewerPreferences;

    /*
     * Getter
     */
    public static PdfName getW()
    {
        return w;
    }

    private static void setW(PdfName w)
    {
        PdfName.w = w;
    }

    /**
     * Single-letter "W"; width ("Width") and widths ("Widths") are separate keys.
     */
    private static PdfName w;

    /*
     * Getter
     */
    public static PdfName getWidth()
    {
        return width;
    }

    private static void setWidth(PdfName width)
    {
        PdfName.width = width;
    }

    private static PdfName width;

    /*
     * Getter
     */
    public static PdfName getWidths()
    {
        return widths;
    }

    private static void setWidths(PdfName widths)
    {
        PdfName.widths = widths;
    }

    private static PdfName widths;

    /*
     * Getter
     */
    public static PdfName getWinAnsiEncoding()
    {
        return winAnsiEncoding;
    }

    private static void setWinAnsiEncoding(PdfName encoding)
    {
        winAnsiEncoding = encoding;
    }

    private static PdfName winAnsiEncoding;

    private static void setWhitePoint(PdfName point)
    {
        whitePoint = point;
    }

    private static PdfName whitePoint;

    /*
     * Getter
     */
    public static PdfName getXHeight()
    {
        return xHeight;
    }

    private static void setXHeight(PdfName height)
    {
        xHeight = height;
    }

    private static PdfName xHeight;

    /*
     * Getter
     */
    public static PdfName getXObject()
    {
        return xObject;
    }

    private static void setXObject(PdfName object)
    {
        xObject = object;
    }

    private static PdfName xObject;

    /*
     * Getter
     */
    public static PdfName getXRef()
    {
        return XRef;
    }

    private static void setXRef(PdfName XRef)
    {
        // The qualified field XRef is capitalised, unlike the other fields; the parameter of the
        // same name shadows it, so the qualifier is required.
        PdfName.XRef = XRef;
    }

    private static PdfName XRef;

    private static void setXRefStm(PdfName xRefStm)
    {
        PdfName.xRefStm = xRefStm;
    }

    /**
     * Registered as "XRefStm"; the key "XRef" belongs to the field above.
     */
    private static PdfName xRefStm;

    private static void setXStep(PdfName step)
    {
        xStep = step;
    }

    private static PdfName xStep;

    private static void setYStep(PdfName step)
    {
        yStep = step;
    }

    private static PdfName yStep;

    private static void setSubFilterAlt(PdfName filter)
    {
        subFilterAlt = filter;
    }

    /**
     * Built with the same text "SubFilter" as subFilter. Its constructor call runs later, so this
     * is the instance that fromString("SubFilter") and parse("SubFilter") return.
     */
    private static PdfName subFilterAlt;

    private static void setAdobePPKLite(PdfName handler)
    {
        adobePPKLite = handler;
    }

    /**
     * The text "Adobe.PPKLite" includes a dot; dots are ordinary characters in the key and in
     * toString output.
     */
    private static PdfName adobePPKLite;

    private static void setEntrustPPKEF(PdfName ef)
    {
        // The parameter ef shadows the static field ef here, so entrustPPKEF receives the
        // argument.
        entrustPPKEF = ef;
    }

    private static PdfName entrustPPKEF;

    private static void setCiciSignIt(PdfName signIt)
    {
        ciciSignIt = signIt;
    }

    private static PdfName ciciSignIt;

    private static void setVerisignPPKVS(PdfName ppkvs)
    {
        verisignPPKVS = ppkvs;
    }

    private static PdfName verisignPPKVS;

    private static void setAdbeX509RsaSha1(PdfName sha1)
    {
        // The parameter sha1 shadows the static field sha1 here, so adbeX509RsaSha1 receives the
        // argument and the "SHA1" instance stays in its own field.
        adbeX509RsaSha1 = sha1;
    }

    /**
     * Registered in lowercase with dots and an underscore, "adbe.x509.rsa_sha1"; lookups must
     * match that text exactly.
     */
    private static PdfName adbeX509RsaSha1;

    private static void setAdbePkcs7Detached(PdfName pkcs7Detached)
    {
        adbePkcs7Detached = pkcs7Detached;
    }

    private static PdfName adbePkcs7Detached;

    private static void setAdbePkcs7Sha1(PdfName pkcs7Sha1)
    {
        adbePkcs7Sha1 = pkcs7Sha1;
    }

    private static PdfName adbePkcs7Sha1;

    private static void setLocation(PdfName location)
    {
        PdfName.location = location;
    }

    private static PdfName location;

    private static void setReason(PdfName reason)
    {
        PdfName.reason = reason;
    }

    private static PdfName reason;

    private static void setByteRange(PdfName byteRange)
    {
        PdfName.byteRange = byteRange;
    }

    private static PdfName byteRange;

    private static void setSig(PdfName sig)
    {
        PdfName.sig = sig;
    }

    private static PdfName sig;

    private static void setSigFlags(PdfName sigFlags)
    {
        PdfName.sigFlags = sigFlags;
    }

    /**
     * Registered as "SigFlags"; sig ("Sig") is a separate key.
     */
    private static PdfName sigFlags;

    /** Normal blend mode. */
    public static PdfName getNormal()
    {
        return normal;
    }

    private static void setNormal(PdfName normal)
    {
        PdfName.normal = normal;
    }

    /**
     * The blend-mode names that follow all have public getters and are registered after the
     * signature-related names in the static block.
     */
    private static PdfName normal;

    /** Compatible blend mode. */
    public static PdfName getCompatible()
    {
        return compatible;
    }

    private static void setCompatible(PdfName compatible)
    {
        PdfName.compatible = compatible;
    }

    private static PdfName compatible;

    /** Multiply blend mode. */
    public static PdfName getMultiply()
    {
        return multiply;
    }

    private static void setMultiply(PdfName multiply)
    {
        PdfName.multiply = multiply;
    }

    private static PdfName multiply;

    /** Screen blend mode. */
    public static PdfName getScreen()
    {
        return screen;
    }

    private static void setScreen(PdfName screen)
    {
        PdfName.screen = screen;
    }

    private static PdfName screen;

    /** Overlay blend mode. */
    public static PdfName getOverlay()
    {
        return overlay;
    }

    private static void setOverlay(PdfName overlay)
    {
        PdfName.overlay = overlay;
    }

    private static PdfName overlay;

    /** Darken blend mode. */
    public static PdfName getDarken()
    {
        return darken;
    }

    private static void setDarken(PdfName darken)
    {
        PdfName.darken = darken;
    }

    private static PdfName darken;

    /** Lighten blend mode. */
    public static PdfName getLighten()
    {
        return lighten;
    }

    private static void setLighten(PdfName lighten)
    {
        PdfName.lighten = lighten;
    }

    private static PdfName lighten;

    /** ColorDodge blend mode. */
    public static PdfName getColorDodge()
    {
        return colorDodge;
    }

    private static void setColorDodge(PdfName dodge)
    {
        colorDodge = dodge;
    }

    private static PdfName colorDodge;

    /** ColorBurn blend mode. */
    public static PdfName getColorBurn()
    {
        return colorBurn;
    }

    private static void setColorBurn(PdfName burn)
    {
        colorBurn = burn;
    }

    private static PdfName colorBurn;

    /** HardLight blend mode. */
    public static PdfName getHardLight()
    {
        return hardLight;
    }

    private static void setHardLight(PdfName light)
    {
        hardLight = light;
    }

    private static PdfName hardLight;

    /** SoftLight blend mode. */
    public static PdfName getSoftLight()
    {
        return softLight;
    }

    private static void setSoftLight(PdfName light)
    {
        softLight = light;
    }

    private static PdfName softLight;

    /** Difference blend mode. */
    public static PdfName getDifference()
    {
        return difference;
    }

    private static void setDifference(PdfName difference)
    {
        PdfName.difference = difference;
    }

    private static PdfName difference;

    /** Exclusion blend mode. */
    public static PdfName getExclusion()
    {
        return exclusion;
    }

    private static void setExclusion(PdfName exclusion)
    {
        PdfName.exclusion = exclusion;
    }

    private static PdfName exclusion;

    /** Hue blend mode. */
    public static PdfName getHue()
    {
        return hue;
    }

    private static void setHue(PdfName hue)
    {
        PdfName.hue = hue;
    }

    private static PdfName hue;

    /** Saturation blend mode. */
    public static PdfName getSaturation()
    {
        return saturation;
    }

    private static void setSaturation(PdfName saturation)
    {
        PdfName.saturation = saturation;
    }

    private static PdfName saturation;

    /** Luminosity blend mode. */
    public static PdfName getLuminosity()
    {
        return luminosity;
    }

    private static void setLuminosity(PdfName luminosity)
    {
        PdfName.luminosity = luminosity;
    }

    private static PdfName luminosity;

    /** Color blend mode. */
    public static PdfName getColor()
    {
        return color;
    }

    private static void setColor(PdfName color)
    {
        PdfName.color = color;
    }

    /**
     * Registered as "Color", a different key from "Colors" held by colors.
     */
    private static PdfName color;

    // standard 14 fonts

    /**
     * Courier font family.
     */
    public static PdfName getCourier()
    {
        return courier;
    }

    private static void setCourier(PdfName courier)
    {
        PdfName.courier = courier;
    }

    private static PdfName courier;

    /**
     * Courier bold font family.
     */
    public static PdfName getCourierBold()
    {
        return courierBold;
    }

    private static void setCourierBold(PdfName bold)
    {
        courierBold = bold;
    }

    /**
     * Registered under the text "CourierBold" with no separator; fromString needs that exact text
     * to return this instance.
     */
    private static PdfName courierBold;

    /**
     * Courier bold-oblique font family.
     */
    public static PdfName getCourierBoldOblique()
    {
        return courierBoldOblique;
    }

    private static void setCourierBoldOblique(PdfName oblique)
    {
        courierBoldOblique = oblique;
    }

    private static PdfName courierBoldOblique;

    /**
     * Courier oblique font family.
     */
    public static PdfName getCourierOblique()
    {
        return courierOblique;
    }

    private static void setCourierOblique(PdfName oblique)
    {
        courierOblique = oblique;
    }

    private static PdfName courierOblique;

    /**
     * Helvetica font family.
     */
    public static PdfName getHelvetica()
    {
        return helvetica;
    }

    private static void setHelvetica(PdfName helvetica)
    {
        PdfName.helvetica = helvetica;
    }

    private static PdfName helvetica;

    /**
     * Helvetica bold font family.
     */
    public static PdfName getHelveticaBold()
    {
        return helveticaBold;
    }

    private static void setHelveticaBold(PdfName bold)
    {
        helveticaBold = bold;
    }

    private static PdfName helveticaBold;

    /**
     * Helvetica bold-oblique font family.
     */
    public static PdfName getHelveticaBoldOblique()
    {
        return helveticaBoldOblique;
    }

    private static void setHelveticaBoldOblique(PdfName oblique)
    {
        helveticaBoldOblique = oblique;
    }

    private static PdfName helveticaBoldOblique;

    /**
     * Helvetica oblique font family.
     */
    public static PdfName getHelveticaOblique()
    {
        return helveticaOblique;
    }

    private static void setHelveticaOblique(PdfName oblique)
    {
        helveticaOblique = oblique;
    }

    private static PdfName helveticaOblique;

    /**
     * Symbol font family.
     */
    public static PdfName getSymbol()
    {
        return symbol;
    }

    private static void setSymbol(PdfName symbol)
    {
        PdfName.symbol = symbol;
    }

    private static PdfName symbol;

    /**
     * Times-Roman font family.
     */
    public static PdfName getTimesRoman()
    {
        return timesRoman;
    }

    private static void setTimesRoman(PdfName roman)
    {
        timesRoman = roman;
    }

    private static PdfName timesRoman;

    /**
     * Times-Roman bold font family.
     */
    public static PdfName getTimesBold()
    {
        return timesBold;
    }

    private static void setTimesBold(PdfName bold)
    {
        timesBold = bold;
    }

    private static PdfName timesBold;

    /**
     * Times-Roman bold-italic font family.
     */
    public static PdfName getTimesBoldItalic()
    {
        return timesBoldItalic;
    }

    private static void setTimesBoldItalic(PdfName italic)
    {
        timesBoldItalic = italic;
    }

    private static PdfName timesBoldItalic;

    /**
     * Times-Roman italic font family.
     */
    public static PdfName getTimesItalic()
    {
        return timesItalic;
    }

    private static void setTimesItalic(PdfName italic)
    {
        timesItalic = italic;
    }

    private static PdfName timesItalic;

    /**
     * Dingbats font family.
     */
    public static PdfName getZapfDingbats()
    {
        return zapfDingbats;
    }

    private static void setZapfDingbats(PdfName dingbats)
    {
        zapfDingbats = dingbats;
    }

    /**
     * The last field set by the static block; getZapfDingbats and fromString("ZapfDingbats")
     * return the same object.
     */
    private static PdfName zapfDingbats;

    /**
     * This block runs after the standardNames and customNames initializers because they come
     * earlier in the class text. Each constructor call below writes into standardNames, so moving
     * those declarations below this block would leave the map null when the first name is built.
     * Each line builds one name, which registers itself, and hands it to a setter that keeps it in
     * a field.
     */
    static
    {
        // The constructor has already added the entry for "A" to standardNames before setA runs,
        // so the dictionary and the field hold the same object.
        setA(new PdfName("A"));
        setAA(new PdfName("AA"));
        setAcroForm(new PdfName("AcroForm"));
        setActualText(new PdfName("ActualText"));
        setAis(new PdfName("AIS"));
        setAlt(new PdfName("Alt"));
        setAlternate(new PdfName("Alternate"));
        setAnnot(new PdfName("Annot"));
        setAnnots(new PdfName("Annots"));
        setAntiAlias(new PdfName("AntiAlias"));
        setApRef(new PdfName("APRef"));
        setArtifact(new PdfName("Artifact"));
        setArtBox(new PdfName("ArtBox"));
        setAppearanceState(new PdfName("AS"));
        setAscii85Decode(new PdfName("ASCII85Decode"));
        setA85(new PdfName("A85"));
        setAttached(new PdfName("Attached"));
        setAscent(new PdfName("Ascent"));
        setAsciiHexDecode(new PdfName("ASCIIHexDecode"));
        setAhx(new PdfName("AHx"));
        setAp(new PdfName("AP"));
        setApp(new PdfName("App"));
        setAuthor(new PdfName("Author"));
        setAvgWidth(new PdfName("AvgWidth"));
        setB(new PdfName("B"));
        setBackground(new PdfName("Background"));
        setBaseEncoding(new PdfName("BaseEncoding"));
        setBaseFont(new PdfName("BaseFont"));
        setBaseState(new PdfName("BaseState"));
        setBBox(new PdfName("BBox"));
        setBlackIs1(new PdfName("BlackIs1"));
        setBlackPoint(new PdfName("BlackPoint"));
        setBleedBox(new PdfName("BleedBox"));
        setBm(new PdfName("BM"));
        setBitsPerComponent(new PdfName("BitsPerComponent"));
        setBitsPerCoordinate(new PdfName("BitsPerCoordinate"));
        setBitsPerFlag(new PdfName("BitsPerFlag"));
        setBitsPerSample(new PdfName("BitsPerSample"));
        setBounds(new PdfName("Bounds"));
        setBpc(new PdfName("BPC"));
        setBs(new PdfName("BS"));
        setCatalog(new PdfName("Catalog"));
        setC(new PdfName("C"));
        setC0(new PdfName("C0"));
        setC1(new PdfName("C1"));
        // "CA" and "ca" are registered by two separate calls, giving two instances whose text
        // differs only in case.
        setStrokeAlpha(new PdfName("CA"));
        setFillAlpha(new PdfName("ca"));
        setCalGray(new PdfName("CalGray"));
        setCalRGB(new PdfName("CalRGB"));
        setCapHeight(new PdfName("CapHeight"));
        setCcittFaxDecode(new PdfName("CCITTFaxDecode"));
        setCcf(new PdfName("CCF"));
        setCenterWindow(new PdfName("CenterWindow"));
        setCf(new PdfName("CF"));
        setCfm(new PdfName("CFM"));
        setCharProcs(new PdfName("CharProcs"));
        setCharSet(new PdfName("CharSet"));
        setCidFontType0(new PdfName("CIDFontType0"));
        setCidFontType2(new PdfName("CIDFontType2"));
        setCidSystemInfo(new PdfName("CIDSystemInfo"));
        setCidToGIDMap(new PdfName("CIDToGIDMap"));
        setColorants(new PdfName("Colorants"));
        setColors(new PdfName("Colors"));
        setColorSpace(new PdfName("ColorSpace"));
        setColumns(new PdfName("Columns"));
        setContactInfo(new PdfName("ContactInfo"));
        setContents(new PdfName("Contents"));
        setCoords(new PdfName("Coords"));
        setCount(new PdfName("Count"));
        setClrF(new PdfName("ClrF"));
        setClrFf(new PdfName("ClrFf"));
        setCreationDate(new PdfName("CreationDate"));
        setCreator(new PdfName("Creator"));
        setCropBox(new PdfName("CropBox"));
        setCrypt(new PdfName("Crypt"));
        setCs(new PdfName("CS"));
        // The lowercase text "default" is registered here alongside the capitalised Default* names
        // on the next lines.
        setDefaultLower(new PdfName("default"));
        setDefaultCMYK(new PdfName("DefaultCMYK"));
        setDefaultRGB(new PdfName("DefaultRGB"));
        setDefaultGray(new PdfName("DefaultGray"));
        setD(new PdfName("D"));
        setDa(new PdfName("DA"));
        setDate(new PdfName("Date"));
        setDctDecode(new PdfName("DCTDecode"));
        setDct(new PdfName("DCT"));
        setDecode(new PdfName("Decode"));
        setDecodeParms(new PdfName("DecodeParms"));
        setDesc(new PdfName("Desc"));
        setDescent(new PdfName("Descent"));
        setDescendantFonts(new PdfName("DescendantFonts"));
        setDest(new PdfName("Dest"));
        setDests(new PdfName("Dests"));
        setDestOutputProfile(new PdfName("DestOutputProfile"));
        setDeviceCMYK(new PdfName("DeviceCMYK"));
        setDeviceGray(new PdfName("DeviceGray"));
        setDeviceN(new PdfName("DeviceN"));
        setDeviceRGB(new PdfName("DeviceRGB"));
        setDifferences(new PdfName("Differences"));
        setDigestMethod(new PdfName("DigestMethod"));
        setSha1(new PdfName("SHA1"));
        setSha256(new PdfName("SHA256"));
        setSha384(new PdfName("SHA384"));
        setSha512(new PdfName("SHA512"));
        setRipemd160(new PdfName("RIPEMD160"));
        setDirection(new PdfName("Direction"));
        setDisplayDocTitle(new PdfName("DisplayDocTitle"));
        setDl(new PdfName("DL"));
        setDocChecksum(new PdfName("DocChecksum"));
        setDocTimeStamp(new PdfName("DocTimeStamp"));
        setDocument(new PdfName("Document"));
        setDomain(new PdfName("Domain"));
        setDos(new PdfName("DOS"));
        setDp(new PdfName("DP"));
        setDr(new PdfName("DR"));
        setDuplex(new PdfName("Duplex"));
        setDv(new PdfName("DV"));
        setDw(new PdfName("DW"));
        setE(new PdfName("E"));
        setEf(new PdfName("EF"));
        setEarlyChange(new PdfName("EarlyChange"));
        setEmbeddedFiles(new PdfName("EmbeddedFiles"));
        setEmbeddedFDFs(new PdfName("EmbeddedFDFs"));
        setEncode(new PdfName("Encode"));
        setEncodedByteAlign(new PdfName("EncodedByteAlign"));
        setEncoding(new PdfName("Encoding"));
        // Names such as "90ms-RKSJ-H" are stored verbatim, with no escaping; toString prints them
        // with only a slash added.
        setCmap90msRksjH(new PdfName("90ms-RKSJ-H"));
        setCmap90msRksjV(new PdfName("90ms-RKSJ-V"));
        setCmapETenB5H(new PdfName("ETen?B5?H"));
        setCmapETenB5V(new PdfName("ETen?B5?V"));
        setEncrypt(new PdfName("Encrypt"));
        setEncryptMetadata(new PdfName("EncryptMetadata"));
        setEndOfLine(new PdfName("EndOfLine"));
        setExtGState(new PdfName("ExtGState"));
        setExtend(new PdfName("Extend"));
        setExtendsEntry(new PdfName("Extends"));
        setF(new PdfName("F"));
        setFDecodeParms(new PdfName("FDecodeParms"));
        setFFilter(new PdfName("FFilter"));
        setFf(new PdfName("Ff"));
        setFields(new PdfName("Fields"));
        setFilespec(new PdfName("Filespec"));
        setFilter(new PdfName("Filter"));
        setFirst(new PdfName("First"));
        setFirstChar(new PdfName("FirstChar"));
        setFitWindow(new PdfName("FitWindow"));
        setFlUpper(new PdfName("FL"));
        setFlags(new PdfName("Flags"));
        setFlateDecode(new PdfName("FlateDecode"));
        setFlLower(new PdfName("Fl"));
        setFont(new PdfName("Font"));
        setFontBBox(new PdfName("FontBBox"));
        setFontFamily(new PdfName("FontFamily"));
        setFontFile(new PdfName("FontFile"));
        setFontFile2(new PdfName("FontFile2"));
        setFontFile3(new PdfName("FontFile3"));
        setFontDescriptor(new PdfName("FontDescriptor"));
        setFontMatrix(new PdfName("FontMatrix"));
        setFontName(new PdfName("FontName"));
        setFontStretch(new PdfName("FontStretch"));
        setFontWeight(new PdfName("FontWeight"));
        setForm(new PdfName("Form"));
        setFormType(new PdfName("FormType"));
        setFrm(new PdfName("FRM"));
        setFt(new PdfName("FT"));
        setFunction(new PdfName("Function"));
        setFunctionType(new PdfName("FunctionType"));
        setFunctions(new PdfName("Functions"));
        setGamma(new PdfName("Gamma"));
        setGroup(new PdfName("Group"));
        setH(new PdfName("H"));
        // Underscores and digits in "GTS_PDFA1" are kept as written in both the key and the stored
        // text.
        setGtsPdfa1(new PdfName("GTS_PDFA1"));
        setHeight(new PdfName("Height"));
        setHideMenubar(new PdfName("HideMenubar"));
        setHideToolbar(new PdfName("HideToolbar"));
        setHideWindowUI(new PdfName("HideWindowUI"));
        setIccBased(new PdfName("ICCBased"));
        setI(new PdfName("I"));
        setId(new PdfName("ID"));
        setIdTree(new PdfName("IDTree"));
        setIdentity(new PdfName("Identity"));
        setIdentityH(new PdfName("Identity-H"));
        setIdentityV(new PdfName("Identity-V"));
        setIm(new PdfName("IM"));
        setImage(new PdfName("Image"));
        setImageMask(new PdfName("ImageMask"));
        setIndex(new PdfName("Index"));
        setIndexed(new PdfName("Indexed"));
        setInfo(new PdfName("Info"));
        setItalicAngle(new PdfName("ItalicAngle"));
        setJavaScript(new PdfName("JavaScript"));
        setJbig2Decode(new PdfName("JBIG2Decode"));
        setJbig2Globals(new PdfName("JBIG2Globals"));
        setJpxDecode(new PdfName("JPXDecode"));
        setK(new PdfName("K"));
        setKeywords(new PdfName("Keywords"));
        setKids(new PdfName("Kids"));
        setLab(new PdfName("Lab"));
        setLang(new PdfName("Lang"));
        setLastChar(new PdfName("LastChar"));
        setLastModified(new PdfName("LastModified"));
        setLc(new PdfName("LC"));
        setL(new PdfName("L"));
        setLeading(new PdfName("Leading"));
        setLegalAttestation(new PdfName("LegalAttestation"));
        setLength(new PdfName("Length"));
        setLength1(new PdfName("Length1"));
        setLength2(new PdfName("Length2"));
        setLimits(new PdfName("Limits"));
        setLj(new PdfName("LJ"));
        setLw(new PdfName("LW"));
        setLzwDecode(new PdfName("LZWDecode"));
        setLzw(new PdfName("LZW"));
        setM(new PdfName("M"));
        setMac(new PdfName("Mac"));
        setMacRomanEncoding(new PdfName("MacRomanEncoding"));
        setMarkInfo(new PdfName("MarkInfo"));
        setMask(new PdfName("Mask"));
        setMatrix(new PdfName("Matrix"));
        setMatte(new PdfName("Matte"));
        setMaxLen(new PdfName("MaxLen"));
        setMaxWidth(new PdfName("MaxWidth"));
        setMcid(new PdfName("MCID"));
        setMdp(new PdfName("MDP"));
        setMediaBox(new PdfName("MediaBox"));
        setMetadata(new PdfName("Metadata"));
        setMissingWidth(new PdfName("MissingWidth"));
        setMl(new PdfName("ML"));
        setMmType1(new PdfName("MMType1"));
        setModDate(new PdfName("ModDate"));
        setN(new PdfName("N"));
        setNameKey(new PdfName("Name"));
        setNames(new PdfName("Names"));
        setNext(new PdfName("Next"));
        setNm(new PdfName("NM"));
        setNonEFontNoWarn(new PdfName("NonEFontNoWarn"));
        setNonFullScreenPageMode(new PdfName("NonFullScreenPageMode"));
        setNums(new PdfName("Nums"));
        setO(new PdfName("O"));
        setObj(new PdfName("Obj"));
        setObjStm(new PdfName("ObjStm"));
        setOc(new PdfName("OC"));
        setOcg(new PdfName("OCG"));
        setOcgs(new PdfName("OCGs"));
        setOcProperties(new PdfName("OCProperties"));
        setOff(new PdfName("OFF"));
        setOn(new PdfName("ON"));
        // "OP" and "op" are two separate registrations; see the fields for how they compare.
        setOverprintStroke(new PdfName("OP"));
        setOverprintFill(new PdfName("op"));
        setOpm(new PdfName("OPM"));
        setOpt(new PdfName("Opt"));
        setOs(new PdfName("OS"));
        setOutlines(new PdfName("Outlines"));
        setOutputIntent(new PdfName("OutputIntent"));
        setOutputIntents(new PdfName("OutputIntents"));
        setOutputCondition(new PdfName("OutputCondition"));
        setOutputConditionIdentifier(new PdfName("OutputConditionIdentifier"));
        setOpenAction(new PdfName("OpenAction"));
        setOrder(new PdfName("Order"));
        setOrdering(new PdfName("Ordering"));
        setP(new PdfName("P"));
        setPage(new PdfName("Page"));
        setPageLabels(new PdfName("PageLabels"));
        setPageLayout(new PdfName("PageLayout"));
        setPageMode(new PdfName("PageMode"));
        setPages(new PdfName("Pages"));
        setPaintType(new PdfName("PaintType"));
        setParent(new PdfName("Parent"));
        setParentTree(new PdfName("ParentTree"));
        setParentTreeNextKey(new PdfName("ParentTreeNextKey"));
        setPattern(new PdfName("Pattern"));
        setPatternType(new PdfName("PatternType"));
        setPdfDocEncoding(new PdfName("PDFDocEncoding"));
        setPg(new PdfName("Pg"));
        setPreRelease(new PdfName("PreRelease"));
        setPredictor(new PdfName("Predictor"));
        setPrev(new PdfName("Prev"));
        setPrintArea(new PdfName("PrintArea"));
        setPrintClip(new PdfName("PrintClip"));
        setPrintScaling(new PdfName("PrintScaling"));
        setProcSet(new PdfName("ProcSet"));
        setProducer(new PdfName("Producer"));
        setPropBuild(new PdfName("Prop_Build"));
        setProperties(new PdfName("Properties"));
        setPubSec(new PdfName("PubSec"));
        setQ(new PdfName("Q"));
        setR(new PdfName("R"));
        setRange(new PdfName("Range"));
        setReasons(new PdfName("Reasons"));
        setRecipients(new PdfName("Recipients"));
        setRect(new PdfName("Rect"));
        setRegistry(new PdfName("Registry"));
        setRegistryName(new PdfName("RegistryName"));
        setResources(new PdfName("Resources"));
        setRi(new PdfName("RI"));
        setRoleMap(new PdfName("RoleMap"));
        setRoot(new PdfName("Root"));
        setRotate(new PdfName("Rotate"));
        setRows(new PdfName("Rows"));
        setRunLengthDecode(new PdfName("RunLengthDecode"));
        setRl(new PdfName("RL"));
        setRv(new PdfName("RV"));
        setS(new PdfName("S"));
        setSa(new PdfName("SA"));
        setSe(new PdfName("SE"));
        setSeparation(new PdfName("Separation"));
        setSetF(new PdfName("SetF"));
        setSetFf(new PdfName("SetFf"));
        setShading(new PdfName("Shading"));
        setShadingType(new PdfName("ShadingType"));
        setSm(new PdfName("SM"));
        setSmask(new PdfName("SMask"));
        setSize(new PdfName("Size"));
        setStandardEncoding(new PdfName("StandardEncoding"));
        setStatus(new PdfName("Status"));
        setStdCF(new PdfName("StdCF"));
        setStemH(new PdfName("StemH"));
        setStemV(new PdfName("StemV"));
        setStmF(new PdfName("StmF"));
        setStrF(new PdfName("StrF"));
        setStructParent(new PdfName("StructParent"));
        setStructParents(new PdfName("StructParents"));
        setStructTreeRoot(new PdfName("StructTreeRoot"));
        // First registration of "SubFilter"; the entry it makes is replaced further down in this
        // block.
        setSubFilter(new PdfName("SubFilter"));
        setSubj(new PdfName("Subj"));
        setSubject(new PdfName("Subject"));
        setSupplement(new PdfName("Supplement"));
        setSubtype(new PdfName("Subtype"));
        setSv(new PdfName("SV"));
        setT(new PdfName("T"));
        setTarget(new PdfName("Target"));
        setThreads(new PdfName("Threads"));
        setTilingType(new PdfName("TilingType"));
        setTimeStamp(new PdfName("TimeStamp"));
        setTitle(new PdfName("Title"));
        setTk(new PdfName("TK"));
        setTr(new PdfName("TR"));
        setTr2(new PdfName("TR2"));
        setTrapped(new PdfName("Trapped"));
        setTransparency(new PdfName("Transparency"));
        setTrimBox(new PdfName("TrimBox"));
        setTrueType(new PdfName("TrueType"));
        setTrustedMode(new PdfName("TrustedMode"));
        setToUnicode(new PdfName("ToUnicode"));
        setTu(new PdfName("TU"));
        setType(new PdfName("Type"));
        setType0(new PdfName("Type0"));
        setType1(new PdfName("Type1"));
        setType3(new PdfName("Type3"));
        setU(new PdfName("U"));
        setUf(new PdfName("UF"));
        setUnchanged(new PdfName("Unchanged"));
        setUnix(new PdfName("Unix"));
        setUri(new PdfName("URI"));
        setUrl(new PdfName("URL"));
        setV(new PdfName("V"));
        setVersion(new PdfName("Version"));
        setVerticesPerRow(new PdfName("VerticesPerRow"));
        setViewArea(new PdfName("ViewArea"));
        setViewClip(new PdfName("ViewClip"));
        setViewerPreferences(new PdfName("ViewerPreferences"));
        setW(new PdfName("W"));
        setWidth(new PdfName("Width"));
        setWidths(new PdfName("Widths"));
        setWinAnsiEncoding(new PdfName("WinAnsiEncoding"));
        setWhitePoint(new PdfName("WhitePoint"));
        setXHeight(new PdfName("XHeight"));
        setXObject(new PdfName("XObject"));
        setXRef(new PdfName("XRef"));
        setXRefStm(new PdfName("XRefStm"));
        setXStep(new PdfName("XStep"));
        setYStep(new PdfName("YStep"));

        // Registers "SubFilter" a second time: set_Item stores the new instance under the same
        // key, so later lookups return subFilterAlt while the subFilter field keeps the earlier
        // object. equals still treats the two as equal because their text matches.
        setSubFilterAlt(new PdfName("SubFilter"));
        setAdobePPKLite(new PdfName("Adobe.PPKLite"));
        setEntrustPPKEF(new PdfName("Entrust.PPKEF"));
        setCiciSignIt(new PdfName("CICI.SignIt"));
        setVerisignPPKVS(new PdfName("VeriSign.PPKVS"));
        setAdbeX509RsaSha1(new PdfName("adbe.x509.rsa_sha1"));
        setAdbePkcs7Detached(new PdfName("adbe.pkcs7.detached"));
        setAdbePkcs7Sha1(new PdfName("adbe.pkcs7.sha1"));
        setLocation(new PdfName("Location"));
        setReason(new PdfName("Reason"));
        setByteRange(new PdfName("ByteRange"));
        setSig(new PdfName("Sig"));
        setSigFlags(new PdfName("SigFlags"));

        // Blend-mode names start here; each has a public getter as well as a dictionary entry.
        setNormal(new PdfName("Normal"));
        setCompatible(new PdfName("Compatible"));
        setMultiply(new PdfName("Multiply"));
        setScreen(new PdfName("Screen"));
        setOverlay(new PdfName("Overlay"));
        setDarken(new PdfName("Darken"));
        setLighten(new PdfName("Lighten"));
        setColorDodge(new PdfName("ColorDodge"));
        setColorBurn(new PdfName("ColorBurn"));
        setHardLight(new PdfName("HardLight"));
        setSoftLight(new PdfName("SoftLight"));
        setDifference(new PdfName("Difference"));
        setExclusion(new PdfName("Exclusion"));
        setHue(new PdfName("Hue"));
        setSaturation(new PdfName("Saturation"));
        setLuminosity(new PdfName("Luminosity"));
        setColor(new PdfName("Color"));
        // Font-family names start here and are registered as written, for example
        // "CourierBoldOblique".
        setCourier(new PdfName("Courier"));
        setCourierBold(new PdfName("CourierBold"));
        setCourierBoldOblique(new PdfName("CourierBoldOblique"));
        setCourierOblique(new PdfName("CourierOblique"));
        setHelvetica(new PdfName("Helvetica"));
        setHelveticaBold(new PdfName("HelveticaBold"));
        setHelveticaBoldOblique(new PdfName("HelveticaBoldOblique"));
        setHelveticaOblique(new PdfName("HelveticaOblique"));
        setSymbol(new PdfName("Symbol"));
        setTimesRoman(new PdfName("TimesRoman"));
        setTimesBold(new PdfName("TimesBold"));
        setTimesBoldItalic(new PdfName("TimesBoldItalic"));
        setTimesItalic(new PdfName("TimesItalic"));
        // Last registration; after this line every static field in the class holds a non-null
        // instance.
        setZapfDingbats(new PdfName("ZapfDingbats"));
    }

    /**
     * Used by the static block. It stores the text and puts this instance into standardNames under
     * that key, so the object can be found through lookups even before the setter call that
     * follows stores it in a field.
     */
    private PdfName(String name)
    {
        this.name = name;
        // Registering in the constructor, not in each setter, keeps every standard field and its
        // dictionary entry tied to one object; a repeated text, as with "SubFilter", leaves the
        // later instance in the map.
        standardNames.set_Item(name, this);
    }

    /**
     * Chooses the dictionary by isDefault. fromString and parse pass false, so the names they
     * create go into customNames and never replace a standard entry.
     */
    private PdfName(String name, boolean isDefault)
    {
        this.name = name;
        if (isDefault)
            standardNames.set_Item(name, this);
        else
            customNames.set_Item(name, this);
    }


    /**
     * Returns null for null or an empty string. Otherwise it returns the registered instance,
     * checking standardNames before customNames, and creates one only when neither has the text.
     * Example: fromString("Type") returns the object getType() returns; fromString("MyKey") builds
     * a custom name on the first call and returns that same object on every later call.
     */
    public static PdfName fromString(String str)
    {
        // Guards both null and an empty string; parse differs here and accepts an empty string.
        if (StringHelper.isNullOrEmpty(str))
            return null;
        // Standard names are checked first, so a text that exists in both dictionaries always
        // resolves to the standard instance.
        if (standardNames.containsKey(str))
            return standardNames.get_Item(str);
        if (customNames.containsKey(str))
            return customNames.get_Item(str);
        // The new instance registers itself in customNames, so the next lookup of the same text
        // returns it from the step above instead of creating another object.
        return new PdfName(str, false);
    }

    /**
     * Returns the text without the slash that toString adds.
     */
    public final String getName()
    {
        return name;
    }

    /**
     * Resolves text like fromString, with one difference: it returns null only for null. An empty
     * string goes through the same lookup and, on first use, becomes a registered custom name.
     */
    public static PdfName parse(String str)
    {
        // Stays null when str is null, which is the only case that returns null.
        PdfName direct = null;

        if (str != null)
        {
            // Same order as fromString: standardNames first, then customNames, then a new custom
            // instance that registers itself for later calls.
            if (standardNames.containsKey(str))
                direct = standardNames.get_Item(str);
            else if (customNames.containsKey(str))
                direct = customNames.get_Item(str);
            else
                direct = new PdfName(str, false);
        }

        return direct;
    }

    /**
     * Prints the name with a leading slash, for example "/Type" for the instance getType()
     * returns; no escaping is applied to the stored text.
     */
    @Override
    public String toString()
    {
        return StringHelper.format("/{0}", name);
    }

    /**
     * Two PdfName objects are equal when they hold the same text, even if they are distinct
     * instances. For example, subFilter and subFilterAlt are different objects but compare equal.
     */
    @Override
    public boolean equals(Object obj)
    {
        // Same reference short-circuits to true without inspecting the argument.
        boolean flag = this == obj;
        // The cast on the next line happens only after Operators.is accepts obj as a PdfName;
        // otherwise flag stays false.
        if (!flag && Operators.is(obj, PdfName.class))
        {
            PdfName n = (PdfName) obj;
            // Compares the stored text of both objects through StringHelper.equals.
            flag = StringHelper.equals(name, n.name);
        }
        return flag;
    }

    // skips the leading character and expands #xx hex escapes
    public static String decode(String input)
    {
        // Collects the decoded characters. Example: decode("/A#20B") skips '/', appends 'A', turns
        // "#20" into (2 << 4) + 0 = 32, a space, and appends 'B', giving "A B".
        TextBuilder retval = new TextBuilder();
        int len = input.length();
        // Starting at index 1 drops the first character. An input of length 0 or 1 skips the loop
        // and returns an empty string.
        for (int i = 1; i < len; i++)
        {
            char c = input.charAt(i);
            if (c == '#')
            {
                // The two characters after '#' are the high and low hex digits. For example, "#41"
                // gives (4 << 4) + 1 = 65, the character 'A'.
                c = (char) ((hexValue(input.charAt(i + 1)) << 4) + hexValue(input.charAt(i + 2)));
                // Together with the loop's i++, this moves past both hex digits, so they are not
                // appended as ordinary characters.
                i += 2;
            }
            // Characters other than '#' are copied unchanged, including any that follow a decoded
            // escape.
            retval.append(c);
        }
        return retval.toString();
    }

    /**
     * Takes an int, so a char argument widens automatically. It maps one hex digit to its value,
     * for example '7' gives 7, 'B' gives 66 - 65 + 10 = 11, and 'f' gives 102 - 97 + 10 = 15.
     */
    public static int hexValue(int num)
    {
        // Decimal digits map to 0 through 9.
        if (num >= '0' && num <= '9')
            return num - '0';

        // Uppercase A to F map to 10 through 15.
        if (num >= 'A' && num <= 'F')
            return num - 'A' + 10;

        // Lowercase a to f map to 10 through 15, so hex digits are accepted in either case.
        if (num >= 'a' && num <= 'f')
            return num - 'a' + 10;

        // input error, but just go on mute
        return -1;
    }
}
