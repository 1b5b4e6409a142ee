/*
 * Supplies culture data for integer LCIDs from two sources: lookup tables filled once in a static
 * initializer, and XML documents read on demand from an embedded archive. The tables give each
 * listed code a default calendar, a list of calendars, a parent code, and, for parent codes, one
 * chosen specific code. getCulture is the entry point for the XML side: on the first request for a
 * code, loadCulture finds the entry named after the code, readXmlDocument parses it into a DOM
 * root, and parseCultureInfo builds a CultureData, which is then kept in a static cache. The parse
 * helpers locate elements with getElementsByTagName and take the first match, so each parsed
 * document must contain every element they ask for. The two calendar getters fall back to a new
 * GregorianCalendar for unlisted codes, but the two code-mapping getters have no fallback.
 */
package com.aspose.note.internal.culture;

import com.aspose.note.internal.Resources.Calendar;
import com.aspose.note.internal.Resources.GregorianCalendar;
import com.aspose.note.internal.Resources.HebrewCalendar;
import com.aspose.note.internal.Resources.HijriCalendar;
import com.aspose.note.internal.Resources.JapaneseCalendar;
import com.aspose.note.internal.Resources.KoreanCalendar;
import com.aspose.note.internal.Resources.TaiwanCalendar;
import com.aspose.note.internal.Resources.ThaiBuddhistCalendar;
import com.aspose.note.internal.Resources.UmAlQuraCalendar;
import com.aspose.note.internal.archive.ArchiveEntry;
import com.aspose.note.internal.archive.ArchiveReader;
import com.aspose.note.internal.archive.EmbeddedResources;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.system.exceptions.IO.FileNotFoundException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds only static state and static methods, so every table and the cache are shared by all
 * callers for the life of the class. Nothing outside the static initializer puts into the four
 * lookup tables, but the calendar objects and arrays stored in them are handed out directly by
 * getFormatter and getFormatters.
 */
public final class CultureDataLoader {
    /**
     * Parsed cultures keyed by LCID, filled only by getCulture after a load succeeds. A code whose
     * XML entry is missing, or whose root element is not CultureInfo, is never stored, so every
     * later request for that code repeats the archive lookup and throws again.
     */
    private static HashMap<Integer, CultureData> cultureCache = new HashMap<Integer, CultureData>();

    // default calendar per LCID
    private static HashMap<Integer,Calendar> formatByCode = new HashMap<Integer,Calendar>();
    // all calendars available per LCID
    private static HashMap<Integer,Calendar[]> formatListByCode = new HashMap<Integer,Calendar[]>();
    // parent culture LCID per LCID
    private static HashMap<Integer,Integer> neutralLcids = new HashMap<Integer,Integer>();
    // default specific culture LCID per neutral LCID
    private static HashMap<Integer,Integer> specificLcids = new HashMap<Integer,Integer>();

    static {
        // Fills the four tables in a fixed order before any method of the class can run. Codes are
        // plain int keys in a HashMap, so insertion order has no effect on lookups, and a second
        // put for the same key would silently keep only the later value. Each formatByCode value
        // is its own calendar object, created once here and reused by every caller of getFormatter
        // for that code.
        formatByCode.put(1, new HijriCalendar());
        formatByCode.put(2, new GregorianCalendar(1));
        formatByCode.put(3, new GregorianCalendar(1));
        formatByCode.put(4, new GregorianCalendar(1));
        formatByCode.put(5, new GregorianCalendar(1));
        formatByCode.put(6, new GregorianCalendar(1));
        formatByCode.put(7, new GregorianCalendar(1));
        formatByCode.put(8, new GregorianCalendar(1));
        formatByCode.put(9, new GregorianCalendar(1));
        formatByCode.put(10, new GregorianCalendar(1));
        formatByCode.put(11, new GregorianCalendar(1));
        formatByCode.put(12, new GregorianCalendar(1));
        formatByCode.put(13, new GregorianCalendar(1));
        formatByCode.put(14, new GregorianCalendar(1));
        formatByCode.put(15, new GregorianCalendar(1));
        formatByCode.put(16, new GregorianCalendar(1));
        formatByCode.put(17, new GregorianCalendar(1));
        formatByCode.put(18, new GregorianCalendar(1));
        formatByCode.put(19, new GregorianCalendar(1));
        formatByCode.put(20, new GregorianCalendar(1));
        formatByCode.put(21, new GregorianCalendar(1));
        formatByCode.put(22, new GregorianCalendar(1));
        formatByCode.put(24, new GregorianCalendar(1));
        formatByCode.put(25, new GregorianCalendar(1));
        formatByCode.put(26, new GregorianCalendar(1));
        formatByCode.put(27, new GregorianCalendar(1));
        formatByCode.put(28, new GregorianCalendar(1));
        formatByCode.put(29, new GregorianCalendar(1));
        // Code 30 and, further on, code 1054 are the only defaults in this table that are a
        // ThaiBuddhistCalendar. In formatListByCode both of their lists start with
        // ThaiBuddhistCalendar and then offer GregorianCalendar(1), so the default matches the
        // first listed calendar.
        formatByCode.put(30, new ThaiBuddhistCalendar());
        formatByCode.put(31, new GregorianCalendar(1));
        formatByCode.put(32, new GregorianCalendar(1));
        formatByCode.put(33, new GregorianCalendar(1));
        formatByCode.put(34, new GregorianCalendar(1));
        formatByCode.put(35, new GregorianCalendar(1));
        formatByCode.put(36, new GregorianCalendar(1));
        formatByCode.put(37, new GregorianCalendar(1));
        formatByCode.put(38, new GregorianCalendar(1));
        formatByCode.put(39, new GregorianCalendar(1));
        // Code 41 and code 1065, whose parent in neutralLcids is 41, are the only entries here
        // whose default is GregorianCalendar(12) instead of GregorianCalendar(1). Each one's list
        // in formatListByCode also starts with GregorianCalendar(12), but as a separate object
        // created there.
        formatByCode.put(41, new GregorianCalendar(12));
        formatByCode.put(42, new GregorianCalendar(1));
        formatByCode.put(43, new GregorianCalendar(1));
        formatByCode.put(44, new GregorianCalendar(1));
        formatByCode.put(45, new GregorianCalendar(1));
        formatByCode.put(47, new GregorianCalendar(1));
        formatByCode.put(54, new GregorianCalendar(1));
        formatByCode.put(55, new GregorianCalendar(1));
        formatByCode.put(56, new GregorianCalendar(1));
        formatByCode.put(57, new GregorianCalendar(1));
        formatByCode.put(62, new GregorianCalendar(1));
        formatByCode.put(63, new GregorianCalendar(1));
        formatByCode.put(64, new GregorianCalendar(1));
        formatByCode.put(65, new GregorianCalendar(1));
        formatByCode.put(67, new GregorianCalendar(1));
        formatByCode.put(68, new GregorianCalendar(1));
        formatByCode.put(70, new GregorianCalendar(1));
        formatByCode.put(71, new GregorianCalendar(1));
        formatByCode.put(73, new GregorianCalendar(1));
        formatByCode.put(74, new GregorianCalendar(1));
        formatByCode.put(75, new GregorianCalendar(1));
        formatByCode.put(78, new GregorianCalendar(1));
        formatByCode.put(79, new GregorianCalendar(1));
        formatByCode.put(80, new GregorianCalendar(1));
        formatByCode.put(86, new GregorianCalendar(1));
        formatByCode.put(87, new GregorianCalendar(1));
        formatByCode.put(90, new GregorianCalendar(1));
        // HijriCalendar is the default for exactly four codes in this table: 1, 101, 1025 and
        // 1125. Every other default is a GregorianCalendar, apart from the two
        // ThaiBuddhistCalendar codes.
        formatByCode.put(101, new HijriCalendar());
        formatByCode.put(127, new GregorianCalendar(1));
        formatByCode.put(1025, new HijriCalendar());
        formatByCode.put(1026, new GregorianCalendar(1));
        formatByCode.put(1027, new GregorianCalendar(1));
        formatByCode.put(1028, new GregorianCalendar(1));
        formatByCode.put(1029, new GregorianCalendar(1));
        formatByCode.put(1030, new GregorianCalendar(1));
        formatByCode.put(1031, new GregorianCalendar(1));
        formatByCode.put(1032, new GregorianCalendar(1));
        formatByCode.put(1033, new GregorianCalendar(1));
        formatByCode.put(1035, new GregorianCalendar(1));
        formatByCode.put(1036, new GregorianCalendar(1));
        formatByCode.put(1037, new GregorianCalendar(1));
        formatByCode.put(1038, new GregorianCalendar(1));
        formatByCode.put(1039, new GregorianCalendar(1));
        formatByCode.put(1040, new GregorianCalendar(1));
        formatByCode.put(1041, new GregorianCalendar(1));
        formatByCode.put(1042, new GregorianCalendar(1));
        formatByCode.put(1043, new GregorianCalendar(1));
        formatByCode.put(1044, new GregorianCalendar(1));
        formatByCode.put(1045, new GregorianCalendar(1));
        formatByCode.put(1046, new GregorianCalendar(1));
        formatByCode.put(1048, new GregorianCalendar(1));
        formatByCode.put(1049, new GregorianCalendar(1));
        formatByCode.put(1050, new GregorianCalendar(1));
        formatByCode.put(1051, new GregorianCalendar(1));
        formatByCode.put(1052, new GregorianCalendar(1));
        formatByCode.put(1053, new GregorianCalendar(1));
        formatByCode.put(1054, new ThaiBuddhistCalendar());
        formatByCode.put(1055, new GregorianCalendar(1));
        formatByCode.put(1056, new GregorianCalendar(1));
        formatByCode.put(1057, new GregorianCalendar(1));
        formatByCode.put(1058, new GregorianCalendar(1));
        formatByCode.put(1059, new GregorianCalendar(1));
        formatByCode.put(1060, new GregorianCalendar(1));
        formatByCode.put(1061, new GregorianCalendar(1));
        formatByCode.put(1062, new GregorianCalendar(1));
        formatByCode.put(1063, new GregorianCalendar(1));
        formatByCode.put(1065, new GregorianCalendar(12));
        formatByCode.put(1066, new GregorianCalendar(1));
        formatByCode.put(1067, new GregorianCalendar(1));
        formatByCode.put(1068, new GregorianCalendar(1));
        formatByCode.put(1069, new GregorianCalendar(1));
        formatByCode.put(1071, new GregorianCalendar(1));
        formatByCode.put(1078, new GregorianCalendar(1));
        formatByCode.put(1079, new GregorianCalendar(1));
        formatByCode.put(1080, new GregorianCalendar(1));
        formatByCode.put(1081, new GregorianCalendar(1));
        formatByCode.put(1086, new GregorianCalendar(1));
        formatByCode.put(1087, new GregorianCalendar(1));
        formatByCode.put(1088, new GregorianCalendar(1));
        formatByCode.put(1089, new GregorianCalendar(1));
        formatByCode.put(1091, new GregorianCalendar(1));
        formatByCode.put(1092, new GregorianCalendar(1));
        formatByCode.put(1094, new GregorianCalendar(1));
        formatByCode.put(1095, new GregorianCalendar(1));
        formatByCode.put(1097, new GregorianCalendar(1));
        formatByCode.put(1098, new GregorianCalendar(1));
        formatByCode.put(1099, new GregorianCalendar(1));
        formatByCode.put(1102, new GregorianCalendar(1));
        formatByCode.put(1103, new GregorianCalendar(1));
        formatByCode.put(1104, new GregorianCalendar(1));
        formatByCode.put(1110, new GregorianCalendar(1));
        formatByCode.put(1111, new GregorianCalendar(1));
        formatByCode.put(1114, new GregorianCalendar(1));
        formatByCode.put(1125, new HijriCalendar());
        // Code 2049 defaults to GregorianCalendar(1) even though its parent code 1 defaults to
        // HijriCalendar. Defaults are not inherited through neutralLcids: each code needs its own
        // entry here, and a code without one gets a new GregorianCalendar from getFormatter.
        formatByCode.put(2049, new GregorianCalendar(1));
        formatByCode.put(2052, new GregorianCalendar(1));
        formatByCode.put(2055, new GregorianCalendar(1));
        formatByCode.put(2057, new GregorianCalendar(1));
        formatByCode.put(2058, new GregorianCalendar(1));
        formatByCode.put(2060, new GregorianCalendar(1));
        formatByCode.put(2064, new GregorianCalendar(1));
        formatByCode.put(2067, new GregorianCalendar(1));
        formatByCode.put(2068, new GregorianCalendar(1));
        formatByCode.put(2070, new GregorianCalendar(1));
        formatByCode.put(2074, new GregorianCalendar(1));
        formatByCode.put(2077, new GregorianCalendar(1));
        formatByCode.put(2092, new GregorianCalendar(1));
        formatByCode.put(2110, new GregorianCalendar(1));
        formatByCode.put(2115, new GregorianCalendar(1));
        formatByCode.put(3073, new GregorianCalendar(1));
        formatByCode.put(3076, new GregorianCalendar(1));
        formatByCode.put(3079, new GregorianCalendar(1));
        formatByCode.put(3081, new GregorianCalendar(1));
        formatByCode.put(3082, new GregorianCalendar(1));
        formatByCode.put(3084, new GregorianCalendar(1));
        formatByCode.put(3098, new GregorianCalendar(1));
        formatByCode.put(4097, new GregorianCalendar(1));
        formatByCode.put(4100, new GregorianCalendar(1));
        formatByCode.put(4103, new GregorianCalendar(1));
        formatByCode.put(4105, new GregorianCalendar(1));
        formatByCode.put(4106, new GregorianCalendar(1));
        formatByCode.put(4108, new GregorianCalendar(1));
        formatByCode.put(5121, new GregorianCalendar(1));
        formatByCode.put(5124, new GregorianCalendar(1));
        formatByCode.put(5127, new GregorianCalendar(1));
        formatByCode.put(5129, new GregorianCalendar(1));
        formatByCode.put(5130, new GregorianCalendar(1));
        formatByCode.put(5132, new GregorianCalendar(1));
        formatByCode.put(6145, new GregorianCalendar(1));
        formatByCode.put(6153, new GregorianCalendar(1));
        formatByCode.put(6154, new GregorianCalendar(1));
        formatByCode.put(6156, new GregorianCalendar(1));
        formatByCode.put(7169, new GregorianCalendar(1));
        formatByCode.put(7177, new GregorianCalendar(1));
        formatByCode.put(7178, new GregorianCalendar(1));
        formatByCode.put(8193, new GregorianCalendar(1));
        formatByCode.put(8201, new GregorianCalendar(1));
        formatByCode.put(8202, new GregorianCalendar(1));
        formatByCode.put(9217, new GregorianCalendar(1));
        formatByCode.put(9225, new GregorianCalendar(1));
        formatByCode.put(9226, new GregorianCalendar(1));
        formatByCode.put(10241, new GregorianCalendar(1));
        formatByCode.put(10249, new GregorianCalendar(1));
        formatByCode.put(10250, new GregorianCalendar(1));
        formatByCode.put(11265, new GregorianCalendar(1));
        formatByCode.put(11273, new GregorianCalendar(1));
        formatByCode.put(11274, new GregorianCalendar(1));
        formatByCode.put(12289, new GregorianCalendar(1));
        formatByCode.put(12297, new GregorianCalendar(1));
        formatByCode.put(12298, new GregorianCalendar(1));
        formatByCode.put(13313, new GregorianCalendar(1));
        formatByCode.put(13321, new GregorianCalendar(1));
        formatByCode.put(13322, new GregorianCalendar(1));
        formatByCode.put(14337, new GregorianCalendar(1));
        formatByCode.put(14346, new GregorianCalendar(1));
        formatByCode.put(15361, new GregorianCalendar(1));
        formatByCode.put(15370, new GregorianCalendar(1));
        formatByCode.put(16385, new GregorianCalendar(1));
        formatByCode.put(16394, new GregorianCalendar(1));
        formatByCode.put(17418, new GregorianCalendar(1));
        formatByCode.put(18442, new GregorianCalendar(1));
        formatByCode.put(19466, new GregorianCalendar(1));
        formatByCode.put(20490, new GregorianCalendar(1));
        // Codes 31748 and 31770 appear in neutralLcids as parents of other codes, yet they have
        // their own entries here too. That lets getFormatter answer for them from the table
        // instead of falling back.
        formatByCode.put(31748, new GregorianCalendar(1));
        formatByCode.put(31770, new GregorianCalendar(1));
        // From here to the end of this table the entries are out of numeric order. Before adding a
        // code, search the whole table, because a repeated put would quietly replace the earlier
        // calendar with no error.
        formatByCode.put(6203, new GregorianCalendar(1));
        formatByCode.put(7194, new GregorianCalendar(1));
        formatByCode.put(1077, new GregorianCalendar(1));
        formatByCode.put(1076, new GregorianCalendar(1));
        formatByCode.put(1122, new GregorianCalendar(1));
        formatByCode.put(1074, new GregorianCalendar(1));
        formatByCode.put(2107, new GregorianCalendar(1));
        formatByCode.put(7227, new GregorianCalendar(1));
        formatByCode.put(4122, new GregorianCalendar(1));
        formatByCode.put(9275, new GregorianCalendar(1));
        formatByCode.put(3179, new GregorianCalendar(1));
        formatByCode.put(3131, new GregorianCalendar(1));
        formatByCode.put(8251, new GregorianCalendar(1));
        formatByCode.put(1106, new GregorianCalendar(1));
        formatByCode.put(5146, new GregorianCalendar(1));
        formatByCode.put(8218, new GregorianCalendar(1));
        formatByCode.put(1124, new GregorianCalendar(1));
        formatByCode.put(4155, new GregorianCalendar(1));
        formatByCode.put(1146, new GregorianCalendar(1));
        formatByCode.put(2141, new GregorianCalendar(1));
        formatByCode.put(1153, new GregorianCalendar(1));
        formatByCode.put(2155, new GregorianCalendar(1));
        formatByCode.put(2108, new GregorianCalendar(1));
        formatByCode.put(6170, new GregorianCalendar(1));
        formatByCode.put(1148, new GregorianCalendar(1));
        formatByCode.put(5179, new GregorianCalendar(1));
        formatByCode.put(1134, new GregorianCalendar(1));
        formatByCode.put(1132, new GregorianCalendar(1));
        formatByCode.put(1131, new GregorianCalendar(1));
        formatByCode.put(1083, new GregorianCalendar(1));
        formatByCode.put(1082, new GregorianCalendar(1));
        formatByCode.put(1047, new GregorianCalendar(1));
        // The arrays in this table are created separately from the formatByCode instances. So
        // getFormatters(1)[0] and getFormatter(1) are different objects, even though both are a
        // HijriCalendar. For the codes with more than one calendar, the first element matches the
        // default in formatByCode, for example code 41 starts with GregorianCalendar(12) and code
        // 1 with HijriCalendar.
        formatListByCode.put(1, new Calendar[]{new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(1), new GregorianCalendar(12)});
        formatListByCode.put(2, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(3, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(4, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(5, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(6, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(7, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(8, new Calendar[]{new GregorianCalendar(1)});
        // Code 9 lists two Gregorian variants, GregorianCalendar(1) then GregorianCalendar(2).
        // getFormatters returns the stored array without reordering it, so the order written in
        // each array is the order callers see.
        formatListByCode.put(9, new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2)});
        formatListByCode.put(10, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(11, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(12, new Calendar[]{new GregorianCalendar(1)});
        // Codes 13 and 1037 are the only ones offering HebrewCalendar. In both it comes after
        // GregorianCalendar(1), which stays their default in formatByCode.
        formatListByCode.put(13, new Calendar[]{new GregorianCalendar(1), new HebrewCalendar()});
        formatListByCode.put(14, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(15, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(16, new Calendar[]{new GregorianCalendar(1)});
        // JapaneseCalendar appears only for codes 17 and 1041, and KoreanCalendar only for codes
        // 18 and 1042. In each of these lists it sits between GregorianCalendar(1) and
        // GregorianCalendar(2), so these lists have three entries.
        formatListByCode.put(17, new Calendar[]{new GregorianCalendar(1), new JapaneseCalendar(), new GregorianCalendar(2)});
        formatListByCode.put(18, new Calendar[]{new GregorianCalendar(1), new KoreanCalendar(), new GregorianCalendar(2)});
        formatListByCode.put(19, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(20, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(21, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(22, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(24, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(25, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(26, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(27, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(28, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(29, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(30, new Calendar[]{new ThaiBuddhistCalendar(), new GregorianCalendar(1)});
        formatListByCode.put(31, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(32, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(33, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(34, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(35, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(36, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(37, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(38, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(39, new Calendar[]{new GregorianCalendar(1)});
        // Code 41 has five calendars, including HijriCalendar and GregorianCalendar(11). Its list
        // in this table starts with GregorianCalendar(12), the same kind of calendar as its
        // default in formatByCode.
        formatListByCode.put(41, new Calendar[]{new GregorianCalendar(12), new GregorianCalendar(2), new GregorianCalendar(1), new HijriCalendar(), new GregorianCalendar(11)});
        formatListByCode.put(42, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(43, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(44, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(45, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(47, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(54, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(55, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(56, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(57, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(62, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(63, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(64, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(65, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(67, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(68, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(70, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(71, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(73, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(74, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(75, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(78, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(79, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(80, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(86, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(87, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(90, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(101, new Calendar[]{new HijriCalendar(), new GregorianCalendar(1)});
        formatListByCode.put(127, new Calendar[]{new GregorianCalendar(1)});
        // Code 1025 has seven calendars, one more than its parent code 1, because it adds
        // UmAlQuraCalendar in second place. Its list still starts with HijriCalendar, like its
        // default.
        formatListByCode.put(1025, new Calendar[]{new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(1), new GregorianCalendar(12)});
        formatListByCode.put(1026, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1027, new Calendar[]{new GregorianCalendar(1)});
        // TaiwanCalendar appears only in the list for code 1028, after two Gregorian variants. The
        // default for 1028 remains GregorianCalendar(1).
        formatListByCode.put(1028, new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2), new TaiwanCalendar()});
        formatListByCode.put(1029, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1030, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1031, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1032, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1033, new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2)});
        formatListByCode.put(1035, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1036, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1037, new Calendar[]{new GregorianCalendar(1), new HebrewCalendar()});
        formatListByCode.put(1038, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1039, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1040, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1041, new Calendar[]{new GregorianCalendar(1), new JapaneseCalendar(), new GregorianCalendar(2)});
        formatListByCode.put(1042, new Calendar[]{new GregorianCalendar(1), new KoreanCalendar(), new GregorianCalendar(2)});
        formatListByCode.put(1043, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1044, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1045, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1046, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1048, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1049, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1050, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1051, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1052, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1053, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1054, new Calendar[]{new ThaiBuddhistCalendar(), new GregorianCalendar(1)});
        formatListByCode.put(1055, new Calendar[]{new GregorianCalendar(1)});
        // Code 1056 offers HijriCalendar as a third choice, although its default in formatByCode
        // is GregorianCalendar(1).
        formatListByCode.put(1056, new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2), new HijriCalendar()});
        formatListByCode.put(1057, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1058, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1059, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1060, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1061, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1062, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1063, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1065, new Calendar[]{new GregorianCalendar(12), new GregorianCalendar(2), new GregorianCalendar(1), new HijriCalendar(), new GregorianCalendar(11)});
        formatListByCode.put(1066, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1067, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1068, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1069, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1071, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1078, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1079, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1080, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1081, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1086, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1087, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1088, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1089, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1091, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1092, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1094, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1095, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1097, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1098, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1099, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1102, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1103, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1104, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1110, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1111, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1114, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1125, new Calendar[]{new HijriCalendar(), new GregorianCalendar(1)});
        // Lists in this 2049-to-16385 family start with GregorianCalendar(1), unlike the lists for
        // codes 1 and 1025, which start with HijriCalendar. The position of UmAlQuraCalendar and
        // HijriCalendar varies between codes: 2049 puts UmAlQuraCalendar first, while 4097 puts
        // HijriCalendar first. Callers must not assume a fixed index for either.
        formatListByCode.put(2049, new Calendar[]{new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(11), new GregorianCalendar(12)});
        formatListByCode.put(2052, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(2055, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(2057, new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2)});
        formatListByCode.put(2058, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(2060, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(2064, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(2067, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(2068, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(2070, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(2074, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(2077, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(2092, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(2110, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(2115, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(3073, new Calendar[]{new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12)});
        formatListByCode.put(3076, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(3079, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(3081, new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2)});
        formatListByCode.put(3082, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(3084, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(3098, new Calendar[]{new GregorianCalendar(1)});
        // The order here is HijriCalendar before UmAlQuraCalendar, the reverse of code 2049.
        // Because of this, looking up a specific calendar kind means scanning the array rather
        // than using a fixed position.
        formatListByCode.put(4097, new Calendar[]{new GregorianCalendar(1), new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12)});
        formatListByCode.put(4100, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(4103, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(4105, new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2)});
        formatListByCode.put(4106, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(4108, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(5121, new Calendar[]{new GregorianCalendar(1), new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(11)});
        formatListByCode.put(5124, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(5127, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(5129, new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2)});
        formatListByCode.put(5130, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(5132, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(6145, new Calendar[]{new GregorianCalendar(1), new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(11)});
        formatListByCode.put(6153, new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2)});
        formatListByCode.put(6154, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(6156, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(7169, new Calendar[]{new GregorianCalendar(1), new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(11)});
        formatListByCode.put(7177, new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2)});
        formatListByCode.put(7178, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(8193, new Calendar[]{new GregorianCalendar(1), new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12)});
        formatListByCode.put(8201, new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2)});
        formatListByCode.put(8202, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(9217, new Calendar[]{new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12)});
        formatListByCode.put(9225, new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2)});
        formatListByCode.put(9226, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(10241, new Calendar[]{new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(11), new GregorianCalendar(12)});
        formatListByCode.put(10249, new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2)});
        formatListByCode.put(10250, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(11265, new Calendar[]{new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(11), new GregorianCalendar(12)});
        formatListByCode.put(11273, new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2)});
        formatListByCode.put(11274, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(12289, new Calendar[]{new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(11), new GregorianCalendar(12)});
        formatListByCode.put(12297, new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2)});
        formatListByCode.put(12298, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(13313, new Calendar[]{new GregorianCalendar(1), new HijriCalendar(), new UmAlQuraCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12)});
        formatListByCode.put(13321, new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2)});
        formatListByCode.put(13322, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(14337, new Calendar[]{new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12)});
        formatListByCode.put(14346, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(15361, new Calendar[]{new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12)});
        formatListByCode.put(15370, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(16385, new Calendar[]{new GregorianCalendar(1), new UmAlQuraCalendar(), new HijriCalendar(), new GregorianCalendar(2), new GregorianCalendar(9), new GregorianCalendar(10), new GregorianCalendar(12)});
        formatListByCode.put(16394, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(17418, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(18442, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(19466, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(20490, new Calendar[]{new GregorianCalendar(1)});
        // Code 31748 offers two Gregorian variants, while code 31770 below offers only
        // GregorianCalendar(1).
        formatListByCode.put(31748, new Calendar[]{new GregorianCalendar(1), new GregorianCalendar(2)});
        formatListByCode.put(31770, new Calendar[]{new GregorianCalendar(1)});
        // The remaining entries mirror the out-of-order tail of formatByCode, each with a single
        // GregorianCalendar(1). A code added to one table's tail is not automatically present in
        // the other, so both tables have to be kept in step by hand.
        formatListByCode.put(6203, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(7194, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1077, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1076, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1122, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1074, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(2107, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(7227, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(4122, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(9275, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(3179, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(3131, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(8251, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1106, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(5146, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(8218, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1124, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(4155, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1146, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(2141, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1153, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(2155, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(2108, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(6170, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1148, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(5179, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1134, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1132, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1131, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1083, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1082, new Calendar[]{new GregorianCalendar(1)});
        formatListByCode.put(1047, new Calendar[]{new GregorianCalendar(1)});
        // neutralLcids maps a code to its parent code. Every code below 128 except 4 maps to 127,
        // and 127 maps to itself, as do 4 and 31748. So a caller that climbs by calling
        // getNeutralLcid repeatedly must stop when the result equals its input. For example, 1025
        // gives 1, 1 gives 127, and 127 gives 127 again.
        neutralLcids.put(1, 127);
        neutralLcids.put(2, 127);
        neutralLcids.put(3, 127);
        // Code 4 is its own parent instead of pointing to 127. So getNeutralLcid(4) returns 4, and
        // a climb from 2052 or 4100, both of which map to 4, stops at 4 without ever reaching 127.
        neutralLcids.put(4, 4);
        neutralLcids.put(5, 127);
        neutralLcids.put(6, 127);
        neutralLcids.put(7, 127);
        neutralLcids.put(8, 127);
        neutralLcids.put(9, 127);
        neutralLcids.put(10, 127);
        neutralLcids.put(11, 127);
        neutralLcids.put(12, 127);
        neutralLcids.put(13, 127);
        neutralLcids.put(14, 127);
        neutralLcids.put(15, 127);
        neutralLcids.put(16, 127);
        neutralLcids.put(17, 127);
        neutralLcids.put(18, 127);
        neutralLcids.put(19, 127);
        neutralLcids.put(20, 127);
        neutralLcids.put(21, 127);
        neutralLcids.put(22, 127);
        neutralLcids.put(24, 127);
        neutralLcids.put(25, 127);
        neutralLcids.put(26, 127);
        neutralLcids.put(27, 127);
        neutralLcids.put(28, 127);
        neutralLcids.put(29, 127);
        neutralLcids.put(30, 127);
        neutralLcids.put(31, 127);
        neutralLcids.put(32, 127);
        neutralLcids.put(33, 127);
        neutralLcids.put(34, 127);
        neutralLcids.put(35, 127);
        neutralLcids.put(36, 127);
        neutralLcids.put(37, 127);
        neutralLcids.put(38, 127);
        neutralLcids.put(39, 127);
        neutralLcids.put(41, 127);
        neutralLcids.put(42, 127);
        neutralLcids.put(43, 127);
        neutralLcids.put(44, 127);
        neutralLcids.put(45, 127);
        neutralLcids.put(47, 127);
        neutralLcids.put(54, 127);
        neutralLcids.put(55, 127);
        neutralLcids.put(56, 127);
        neutralLcids.put(57, 127);
        neutralLcids.put(62, 127);
        neutralLcids.put(63, 127);
        neutralLcids.put(64, 127);
        neutralLcids.put(65, 127);
        neutralLcids.put(67, 127);
        neutralLcids.put(68, 127);
        neutralLcids.put(70, 127);
        neutralLcids.put(71, 127);
        neutralLcids.put(73, 127);
        neutralLcids.put(74, 127);
        neutralLcids.put(75, 127);
        neutralLcids.put(78, 127);
        neutralLcids.put(79, 127);
        neutralLcids.put(80, 127);
        neutralLcids.put(86, 127);
        neutralLcids.put(87, 127);
        neutralLcids.put(90, 127);
        neutralLcids.put(101, 127);
        // 127 maps to itself, which ends any parent climb that reaches it.
        neutralLcids.put(127, 127);
        // In this contiguous run, from 1025 up to 1125, each parent equals the code minus 1024,
        // except 1028. For example, 1033 - 1024 = 9 and 1125 - 1024 = 101. The parent of each code
        // here is also a key in specificLcids.
        neutralLcids.put(1025, 1);
        neutralLcids.put(1026, 2);
        neutralLcids.put(1027, 3);
        // Code 1028 points to 31748 rather than to 4, and 31748 is its own parent. So the climb
        // from 1028 ends at 31748 and never reaches 127. Codes 3076 and 5124 take the same path.
        neutralLcids.put(1028, 31748);
        neutralLcids.put(1029, 5);
        neutralLcids.put(1030, 6);
        neutralLcids.put(1031, 7);
        neutralLcids.put(1032, 8);
        neutralLcids.put(1033, 9);
        neutralLcids.put(1035, 11);
        neutralLcids.put(1036, 12);
        neutralLcids.put(1037, 13);
        neutralLcids.put(1038, 14);
        neutralLcids.put(1039, 15);
        neutralLcids.put(1040, 16);
        neutralLcids.put(1041, 17);
        neutralLcids.put(1042, 18);
        neutralLcids.put(1043, 19);
        neutralLcids.put(1044, 20);
        neutralLcids.put(1045, 21);
        neutralLcids.put(1046, 22);
        neutralLcids.put(1048, 24);
        neutralLcids.put(1049, 25);
        neutralLcids.put(1050, 26);
        neutralLcids.put(1051, 27);
        neutralLcids.put(1052, 28);
        neutralLcids.put(1053, 29);
        neutralLcids.put(1054, 30);
        neutralLcids.put(1055, 31);
        neutralLcids.put(1056, 32);
        neutralLcids.put(1057, 33);
        neutralLcids.put(1058, 34);
        neutralLcids.put(1059, 35);
        neutralLcids.put(1060, 36);
        neutralLcids.put(1061, 37);
        neutralLcids.put(1062, 38);
        neutralLcids.put(1063, 39);
        neutralLcids.put(1065, 41);
        neutralLcids.put(1066, 42);
        neutralLcids.put(1067, 43);
        neutralLcids.put(1068, 44);
        neutralLcids.put(1069, 45);
        neutralLcids.put(1071, 47);
        neutralLcids.put(1078, 54);
        neutralLcids.put(1079, 55);
        neutralLcids.put(1080, 56);
        neutralLcids.put(1081, 57);
        neutralLcids.put(1086, 62);
        neutralLcids.put(1087, 63);
        neutralLcids.put(1088, 64);
        neutralLcids.put(1089, 65);
        neutralLcids.put(1091, 67);
        neutralLcids.put(1092, 68);
        neutralLcids.put(1094, 70);
        neutralLcids.put(1095, 71);
        neutralLcids.put(1097, 73);
        neutralLcids.put(1098, 74);
        neutralLcids.put(1099, 75);
        neutralLcids.put(1102, 78);
        neutralLcids.put(1103, 79);
        neutralLcids.put(1104, 80);
        neutralLcids.put(1110, 86);
        neutralLcids.put(1111, 87);
        neutralLcids.put(1114, 90);
        neutralLcids.put(1125, 101);
        // Codes from 2049 upward map back to the small codes 1, 4, 7, 9, 10, 12 and others, so one
        // parent can have many children. For example, 2049, 3073 and 4097 all map to 1.
        // specificLcids can name only one of these children for each parent.
        neutralLcids.put(2049, 1);
        neutralLcids.put(2052, 4);
        neutralLcids.put(2055, 7);
        neutralLcids.put(2057, 9);
        neutralLcids.put(2058, 10);
        neutralLcids.put(2060, 12);
        neutralLcids.put(2064, 16);
        neutralLcids.put(2067, 19);
        neutralLcids.put(2068, 20);
        neutralLcids.put(2070, 22);
        // Codes 2074 and 3098 point to 31770, and 31770 points on to 127. So their climb takes two
        // steps: 2074 gives 31770, then 31770 gives 127.
        neutralLcids.put(2074, 31770);
        neutralLcids.put(2077, 29);
        neutralLcids.put(2092, 44);
        neutralLcids.put(2110, 62);
        neutralLcids.put(2115, 67);
        neutralLcids.put(3073, 1);
        neutralLcids.put(3076, 31748);
        neutralLcids.put(3079, 7);
        neutralLcids.put(3081, 9);
        neutralLcids.put(3082, 10);
        neutralLcids.put(3084, 12);
        neutralLcids.put(3098, 31770);
        neutralLcids.put(4097, 1);
        neutralLcids.put(4100, 4);
        neutralLcids.put(4103, 7);
        neutralLcids.put(4105, 9);
        neutralLcids.put(4106, 10);
        neutralLcids.put(4108, 12);
        neutralLcids.put(5121, 1);
        neutralLcids.put(5124, 31748);
        neutralLcids.put(5127, 7);
        neutralLcids.put(5129, 9);
        neutralLcids.put(5130, 10);
        neutralLcids.put(5132, 12);
        neutralLcids.put(6145, 1);
        neutralLcids.put(6153, 9);
        neutralLcids.put(6154, 10);
        neutralLcids.put(6156, 12);
        neutralLcids.put(7169, 1);
        neutralLcids.put(7177, 9);
        neutralLcids.put(7178, 10);
        neutralLcids.put(8193, 1);
        neutralLcids.put(8201, 9);
        neutralLcids.put(8202, 10);
        neutralLcids.put(9217, 1);
        neutralLcids.put(9225, 9);
        neutralLcids.put(9226, 10);
        neutralLcids.put(10241, 1);
        neutralLcids.put(10249, 9);
        neutralLcids.put(10250, 10);
        neutralLcids.put(11265, 1);
        neutralLcids.put(11273, 9);
        neutralLcids.put(11274, 10);
        neutralLcids.put(12289, 1);
        neutralLcids.put(12297, 9);
        neutralLcids.put(12298, 10);
        neutralLcids.put(13313, 1);
        neutralLcids.put(13321, 9);
        neutralLcids.put(13322, 10);
        neutralLcids.put(14337, 1);
        neutralLcids.put(14346, 10);
        neutralLcids.put(15361, 1);
        neutralLcids.put(15370, 10);
        neutralLcids.put(16385, 1);
        neutralLcids.put(16394, 10);
        neutralLcids.put(17418, 10);
        neutralLcids.put(18442, 10);
        neutralLcids.put(19466, 10);
        neutralLcids.put(20490, 10);
        // 31748 is its own parent, while the next entry sends 31770 on to 127. So the two codes
        // differ in where a parent climb ends.
        neutralLcids.put(31748, 31748);
        neutralLcids.put(31770, 127);
        // Entries from here on are appended out of numeric order. Many of these codes, for example
        // 1118 and 2143, have no entry in formatByCode or formatListByCode. For them, the calendar
        // getters fall back to a new GregorianCalendar, while getNeutralLcid still answers 127.
        neutralLcids.put(1118, 127);
        neutralLcids.put(2143, 127);
        neutralLcids.put(2141, 127);
        neutralLcids.put(6203, 127);
        neutralLcids.put(2128, 127);
        neutralLcids.put(1169, 127);
        // Among these appended codes, only five point to something other than 127. Codes 17417,
        // 16393 and 18441 go to 9, code 4122 goes to 26, and code 21514 goes to 10.
        neutralLcids.put(17417, 9);
        neutralLcids.put(1164, 127);
        neutralLcids.put(2117, 127);
        neutralLcids.put(1160, 127);
        neutralLcids.put(1159, 127);
        neutralLcids.put(1158, 127);
        neutralLcids.put(1157, 127);
        neutralLcids.put(1156, 127);
        neutralLcids.put(1155, 127);
        neutralLcids.put(1154, 127);
        neutralLcids.put(1153, 127);
        neutralLcids.put(2108, 127);
        neutralLcids.put(2107, 127);
        neutralLcids.put(1150, 127);
        neutralLcids.put(9275, 127);
        neutralLcids.put(1148, 127);
        neutralLcids.put(1146, 127);
        neutralLcids.put(1144, 127);
        neutralLcids.put(2094, 127);
        neutralLcids.put(1136, 127);
        neutralLcids.put(1135, 127);
        neutralLcids.put(1134, 127);
        neutralLcids.put(1133, 127);
        neutralLcids.put(1132, 127);
        neutralLcids.put(1131, 127);
        neutralLcids.put(1130, 127);
        neutralLcids.put(1128, 127);
        neutralLcids.put(1124, 127);
        neutralLcids.put(1123, 127);
        neutralLcids.put(1122, 127);
        neutralLcids.put(1121, 127);
        // Codes 1083 and 1082 point directly to 127 rather than following the minus-1024 rule of
        // the run above, even though both have calendar entries.
        neutralLcids.put(1083, 127);
        neutralLcids.put(1117, 127);
        neutralLcids.put(9242, 127);
        neutralLcids.put(1115, 127);
        neutralLcids.put(10266, 127);
        neutralLcids.put(1108, 127);
        neutralLcids.put(1107, 127);
        neutralLcids.put(1106, 127);
        neutralLcids.put(1105, 127);
        neutralLcids.put(8251, 127);
        neutralLcids.put(1101, 127);
        neutralLcids.put(1100, 127);
        neutralLcids.put(16393, 9);
        neutralLcids.put(1096, 127);
        neutralLcids.put(1093, 127);
        neutralLcids.put(1090, 127);
        neutralLcids.put(5146, 127);
        neutralLcids.put(1082, 127);
        neutralLcids.put(12314, 127);
        neutralLcids.put(3131, 127);
        neutralLcids.put(1077, 127);
        neutralLcids.put(1076, 127);
        neutralLcids.put(1074, 127);
        neutralLcids.put(1070, 127);
        neutralLcids.put(8218, 127);
        neutralLcids.put(1064, 127);
        neutralLcids.put(6170, 127);
        neutralLcids.put(4155, 127);
        neutralLcids.put(1047, 127);
        neutralLcids.put(5179, 127);
        neutralLcids.put(2155, 127);
        neutralLcids.put(3179, 127);
        // Code 4122 points to 26, the same parent as 1050, while its neighbors 5146, 6170 and 8218
        // point to 127. So codes that look numerically related do not necessarily share a parent.
        neutralLcids.put(4122, 26);
        neutralLcids.put(11290, 127);
        neutralLcids.put(7227, 127);
        neutralLcids.put(18441, 9);
        neutralLcids.put(1152, 127);
        neutralLcids.put(7194, 127);
        neutralLcids.put(21514, 10);
        // specificLcids runs the other way, from a parent code to one chosen child, and only the
        // codes listed here are keys. Checked entry by entry, getNeutralLcid of each value returns
        // the key. For example, 9 gives 1033, and getNeutralLcid(1033) gives 9 again. Most values
        // equal the key plus 1024.
        specificLcids.put(1, 1025);
        specificLcids.put(2, 1026);
        specificLcids.put(3, 1027);
        // Code 4 maps to 2052, not to 4 + 1024. The round trip still holds, because neutralLcids
        // sends 2052 back to 4.
        specificLcids.put(4, 2052);
        specificLcids.put(5, 1029);
        specificLcids.put(6, 1030);
        specificLcids.put(7, 1031);
        specificLcids.put(8, 1032);
        specificLcids.put(9, 1033);
        // Code 10 maps to 3082 rather than 1034, which is not listed anywhere in neutralLcids.
        // 3082 maps back to 10, so the round trip is kept.
        specificLcids.put(10, 3082);
        specificLcids.put(11, 1035);
        specificLcids.put(12, 1036);
        specificLcids.put(13, 1037);
        specificLcids.put(14, 1038);
        specificLcids.put(15, 1039);
        specificLcids.put(16, 1040);
        specificLcids.put(17, 1041);
        specificLcids.put(18, 1042);
        specificLcids.put(19, 1043);
        specificLcids.put(20, 1044);
        specificLcids.put(21, 1045);
        specificLcids.put(22, 1046);
        specificLcids.put(24, 1048);
        specificLcids.put(25, 1049);
        specificLcids.put(26, 1050);
        specificLcids.put(27, 1051);
        specificLcids.put(28, 1052);
        specificLcids.put(29, 1053);
        specificLcids.put(30, 1054);
        specificLcids.put(31, 1055);
        specificLcids.put(32, 1056);
        specificLcids.put(33, 1057);
        specificLcids.put(34, 1058);
        specificLcids.put(35, 1059);
        specificLcids.put(36, 1060);
        specificLcids.put(37, 1061);
        specificLcids.put(38, 1062);
        specificLcids.put(39, 1063);
        specificLcids.put(41, 1065);
        specificLcids.put(42, 1066);
        specificLcids.put(43, 1067);
        specificLcids.put(44, 1068);
        specificLcids.put(45, 1069);
        specificLcids.put(47, 1071);
        specificLcids.put(54, 1078);
        specificLcids.put(55, 1079);
        specificLcids.put(56, 1080);
        specificLcids.put(57, 1081);
        specificLcids.put(62, 1086);
        specificLcids.put(63, 1087);
        specificLcids.put(64, 1088);
        specificLcids.put(65, 1089);
        specificLcids.put(67, 1091);
        specificLcids.put(68, 1092);
        specificLcids.put(70, 1094);
        specificLcids.put(71, 1095);
        specificLcids.put(73, 1097);
        specificLcids.put(74, 1098);
        specificLcids.put(75, 1099);
        specificLcids.put(78, 1102);
        specificLcids.put(79, 1103);
        specificLcids.put(80, 1104);
        specificLcids.put(86, 1110);
        specificLcids.put(87, 1111);
        specificLcids.put(90, 1114);
        specificLcids.put(101, 1125);
        // 31748 maps to 3076, although 1028 and 5124 also have 31748 as their parent. So
        // getSpecificLcid(getNeutralLcid(1028)) is 3076, not 1028: the round trip holds only when
        // starting from a parent code.
        specificLcids.put(31748, 3076);
        // 31770 maps to 2074, one of its two listed children. There is no entry for 127, so
        // getSpecificLcid(127) has no answer.
        specificLcids.put(31770, 2074);
    }

    /**
     * Looks the code up and unboxes the stored Integer. For a code with no entry, such as 23, get
     * returns null and the unboxing throws a NullPointerException, so callers must pass only
     * listed codes. For example, getNeutralLcid(3082) returns 10.
     */
    public static int getNeutralLcid(int lcid) {
        return neutralLcids.get(lcid);
    }

    /**
     * Same lookup and unboxing as getNeutralLcid, but only parent codes are keys. So
     * getSpecificLcid(10) returns 3082, while getSpecificLcid(1033) throws a NullPointerException
     * because 1033 is a child, not a key.
     */
    public static int getSpecificLcid(int lcid) {
        return specificLcids.get(lcid);
    }

    /**
     * Returns the cached CultureData for a code, loading and caching it on the first request. For
     * example, the first getCulture(1033) reads entry "1033.xml" from the archive, parses it and
     * stores the result. Later calls return that same object without touching the archive. Parse
     * failures from readXmlDocument or parseInt propagate as unchecked exceptions and leave the
     * cache unchanged.
     */
    public static CultureData getCulture(int lcid) {
        // The check and the put are separate steps. A load that throws or returns null never
        // reaches the put, so only successful results are ever stored.
        if (!cultureCache.containsKey(lcid)) {
            CultureData culture = loadCulture(lcid);
            // A null result covers two cases: no archive entry for the code, or a root element
            // other than CultureInfo. Both are reported as a FileNotFoundException naming the
            // entry, for example "1033.xml".
            if (culture == null)
                throw new FileNotFoundException(lcid + ".xml");

            cultureCache.put(lcid, culture);
        }
        // Every caller for a given code receives the same CultureData instance, so changing its
        // fields changes what later callers see.
        return cultureCache.get(lcid);
    }

    /**
     * Locates the entry named after the code, the decimal LCID plus ".xml", inside the archive
     * resource named by the two constants, then parses it. The embedded resource is fetched and
     * searched again on each call, so the cache in getCulture is what avoids repeating that work.
     */
    private static CultureData loadCulture(int lcid) {
        final String PersistentResourcesPackage = "System.Globalization";
        final String PersistentResourcesName = "patterns.dat";
        ArchiveEntry resource = ArchiveReader.findEntry(EmbeddedResources.getResource(PersistentResourcesPackage, PersistentResourcesName), lcid + ".xml");
        // A null entry means the archive has no document for this code. Parsing runs only when an
        // entry was found, so a missing code costs no XML work.
        return resource == null ? null : parseCultureInfo(readXmlDocument(resource));
    }

    /**
     * Parses the entry's stream with a new DocumentBuilder on default settings and returns the
     * root element. Any failure, whether in parser setup, I/O or malformed XML, is wrapped in an
     * unchecked RuntimeException, so getCulture's callers see it without a checked exception in
     * the signature.
     */
    private static Element readXmlDocument(ArchiveEntry resource) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(resource.getStream().toInputStream());
            // Only the root element is returned; callers reach the rest of the DOM through it.
            return document.getDocumentElement();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Builds a CultureData from a CultureInfo root, reading Name, LCID and IsNeutralCulture from
     * its attributes and, for non-neutral cultures only, the DateTimeFormat and NumberFormat
     * sections. A root with any other tag returns null, which getCulture turns into a
     * FileNotFoundException.
     */
    private static CultureData parseCultureInfo(Element root) {
        if (root.getTagName().equals("CultureInfo")) {
            CultureData cultureInfo = new CultureData();
            cultureInfo.name = root.getAttribute("Name");
            // An absent or non-numeric LCID attribute makes parseInt throw NumberFormatException.
            // The value stored is the one from the document, not necessarily the code that
            // getCulture asked for.
            cultureInfo.lcid = Integer.parseInt(root.getAttribute("LCID"));
            // parseBoolean is true only for the text "true", ignoring case. An absent or
            // differently spelled attribute gives false, so the culture is treated as non-neutral
            // and its format sections are parsed.
            cultureInfo.isNeutralCulture = Boolean.parseBoolean(root.getAttribute("IsNeutralCulture"));

            // Neutral cultures skip both format sections, so their dateTimeFormat and numberFormat
            // stay as the CultureData constructor leaves them.
            if (!cultureInfo.isNeutralCulture) {
                NodeList children = root.getChildNodes();
                // Only direct children of the root are examined, and text or comment nodes are
                // skipped by the ELEMENT_NODE check. If DateTimeFormat or NumberFormat appears
                // twice, the later one replaces the earlier result. Other tags are ignored.
                for (int i = 0; i < children.getLength(); i++) {
                    Node child = children.item(i);
                    if (child.getNodeType() == Node.ELEMENT_NODE) {
                        if (((Element) child).getTagName().equals("DateTimeFormat"))
                            cultureInfo.dateTimeFormat = parseDateTimeFormat((Element) child);
                        else if (((Element) child).getTagName().equals("NumberFormat"))
                            cultureInfo.numberFormat = parseNumberFormat((Element) child);
                    }
                }
            }

            // A non-neutral culture whose root has neither section is still returned, with those
            // fields left as constructed.
            return cultureInfo;
        }

        return null;
    }

    /**
     * Takes the NumberFormatData object from a new CultureData and fills it from the NumberFormat
     * element. Only that inner object is returned, and the temporary CultureData is discarded.
     * Each scalar comes from getElementText, which takes the first matching descendant. A missing
     * element fails there, and the parseInt calls throw NumberFormatException for non-numeric
     * text.
     */
    private static NumberFormatData parseNumberFormat(Element root) {
        CultureData cultureInfo = new CultureData();
        NumberFormatData numberFormat = cultureInfo.numberFormat;

        // Digit counts and pattern numbers are stored as the integers written in the document,
        // with no range check. Whatever formats with them later must accept the values as given.
        numberFormat.currencyDecimalDigits = Integer.parseInt(getElementText(root, "CurrencyDecimalDigits"));
        numberFormat.currencyDecimalSeparator = getElementText(root, "CurrencyDecimalSeparator");
        numberFormat.currencyGroupSeparator = getElementText(root, "CurrencyGroupSeparator");
        numberFormat.currencyNegativePattern = Integer.parseInt(getElementText(root, "CurrencyNegativePattern"));
        numberFormat.currencyPositivePattern = Integer.parseInt(getElementText(root, "CurrencyPositivePattern"));
        numberFormat.currencySymbol = getElementText(root, "CurrencySymbol");

        numberFormat.numberDecimalDigits = Integer.parseInt(getElementText(root, "NumberDecimalDigits"));
        numberFormat.numberDecimalSeparator = getElementText(root, "NumberDecimalSeparator");
        numberFormat.numberGroupSeparator = getElementText(root, "NumberGroupSeparator");
        numberFormat.numberNegativePattern = Integer.parseInt(getElementText(root, "NumberNegativePattern"));

        numberFormat.percentDecimalDigits = Integer.parseInt(getElementText(root, "PercentDecimalDigits"));
        numberFormat.percentDecimalSeparator = getElementText(root, "PercentDecimalSeparator");
        numberFormat.percentGroupSeparator = getElementText(root, "PercentGroupSeparator");
        numberFormat.percentNegativePattern = Integer.parseInt(getElementText(root, "PercentNegativePattern"));
        numberFormat.percentPositivePattern = Integer.parseInt(getElementText(root, "PercentPositivePattern"));
        numberFormat.percentSymbol = getElementText(root, "PercentSymbol");

        // Symbols and signs are kept as raw strings. An empty element gives StringHelper.EMPTY,
        // from getNodeText, rather than null.
        numberFormat.nanSymbol = getElementText(root, "NaNSymbol");
        numberFormat.negativeInfinitySymbol = getElementText(root, "NegativeInfinitySymbol");
        numberFormat.positiveInfinitySymbol = getElementText(root, "PositiveInfinitySymbol");
        numberFormat.negativeSign = getElementText(root, "NegativeSign");
        numberFormat.positiveSign = getElementText(root, "PositiveSign");
        numberFormat.perMilleSymbol = getElementText(root, "PerMilleSymbol");

        // Each array field needs a wrapper element holding repeated children named after the
        // slash. Only direct children of the first wrapper found are collected, in document order.
        numberFormat.nativeDigits = getTextArray(root, "NativeDigits/NativeDigit");
        numberFormat.numberGroupSizes = getIntArray(root, "NumberGroupSizes/NumberGroupSize");
        numberFormat.numberGroupSizes = getIntArray(root, "NumberGroupSizes/NumberGroupSize");
        numberFormat.percentGroupSizes = getIntArray(root, "PercentGroupSizes/PercentGroupSize");
        numberFormat.currencyGroupSizes = getIntArray(root, "CurrencyGroupSizes/CurrencyGroupSize");

        return numberFormat;
    }

    /**
     * Fills the DateTimeFormatData taken from a new CultureData, in the same way parseNumberFormat
     * fills its object. Scalars come from the first matching descendant element, name lists from
     * getTextArray, and the standard patterns from getFormatPatternMap. Any missing required
     * element makes the parse fail rather than leaving a field unset.
     */
    private static DateTimeFormatData parseDateTimeFormat(Element root) {
        CultureData cultureInfo = new CultureData();
        DateTimeFormatData dateTimeFormat = cultureInfo.dateTimeFormat;

        // FirstDayOfWeek and CalendarWeekRule must hold integer text; anything else throws
        // NumberFormatException from parseInt.
        dateTimeFormat.firstDayOfWeek = Integer.parseInt(getElementText(root, "FirstDayOfWeek"));
        dateTimeFormat.calendarWeekRule = Integer.parseInt(getElementText(root, "CalendarWeekRule"));
        // Name arrays keep the document order of their child elements, so the order of day and
        // month names in the XML is the order the arrays hold. Their lengths are whatever the
        // document supplies.
        dateTimeFormat.eraNames = getTextArray(root, "EraNames/EraName");
        dateTimeFormat.abbreviatedEraNames = getTextArray(root, "AbbreviatedEraNames/AbbreviatedEraName");
        dateTimeFormat.abbreviatedDayNames = getTextArray(root, "AbbreviatedDayNames/AbbreviatedDayName");
        dateTimeFormat.abbreviatedMonthGenitiveNames = getTextArray(root, "AbbreviatedMonthGenitiveNames/AbbreviatedMonthGenitiveName");
        dateTimeFormat.abbreviatedMonthNames = getTextArray(root, "AbbreviatedMonthNames/AbbreviatedMonthName");
        dateTimeFormat.dayNames = getTextArray(root, "DayNames/DayName");
        dateTimeFormat.monthGenitiveNames = getTextArray(root, "MonthGenitiveNames/MonthGenitiveName");
        dateTimeFormat.monthNames = getTextArray(root, "MonthNames/MonthName");
        dateTimeFormat.shortestDayNames = getTextArray(root, "ShortestDayNames/ShortestDayName");
        dateTimeFormat.amDesignator = getElementText(root, "AMDesignator");
        dateTimeFormat.pmDesignator = getElementText(root, "PMDesignator");
        dateTimeFormat.dateSeparator = getElementText(root, "DateSeparator");
        dateTimeFormat.timeSeparator = getElementText(root, "TimeSeparator");
        // getElementsByTagName matches exact tag names. So looking for ShortDatePattern never
        // picks up a differently named element, even one whose name contains it.
        dateTimeFormat.fullDateTimePattern = getElementText(root, "FullDateTimePattern");
        dateTimeFormat.longDatePattern = getElementText(root, "LongDatePattern");
        dateTimeFormat.longTimePattern = getElementText(root, "LongTimePattern");
        dateTimeFormat.shortDatePattern = getElementText(root, "ShortDatePattern");
        dateTimeFormat.shortTimePattern = getElementText(root, "ShortTimePattern");
        dateTimeFormat.rfc1123Pattern = getElementText(root, "RFC1123Pattern");
        dateTimeFormat.sortableDateTimePattern = getElementText(root, "SortableDateTimePattern");
        dateTimeFormat.universalSortableDateTimePattern = getElementText(root, "UniversalSortableDateTimePattern");
        dateTimeFormat.monthDayPattern = getElementText(root, "MonthDayPattern");
        dateTimeFormat.yearMonthPattern = getElementText(root, "YearMonthPattern");
        dateTimeFormat.allDateTimePatterns = getTextArray(root, "AllDateTimePatterns/DateTimePattern");
        // The three-level path yields a map keyed by a single format character, each key holding
        // that format's list of pattern strings.
        dateTimeFormat.allStandardDateTimePatterns = getFormatPatternMap(root, "AllStandardDateTimePatterns/StandardDateTimePattern/DateTimePattern");

        return dateTimeFormat;
    }

    /**
     * Returns the text of the first element with this tag anywhere below root, in document order,
     * not only among direct children. If there is no such element, item(0) returns null and
     * getNodeText throws a NullPointerException.
     */
    private static String getElementText(Element root, String tagname) {
        return getNodeText(root.getElementsByTagName(tagname).item(0));
    }

    /**
     * Splits a path such as "DayNames/DayName" into its two tag names. It finds the first DayNames
     * element below root and collects the text of each direct DayName child, in order. Children
     * with other tags are ignored, a wrapper with no matching children gives an empty array, and a
     * missing wrapper makes getChildNodes fail on null.
     */
    private static String[] getTextArray(Element root, String specialtags) {
        String[] tags = StringHelper.split(specialtags, '/');
        List<String> values = new ArrayList<String>();
        Element parent = (Element) root.getElementsByTagName(tags[0]).item(0);
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE)
                if (((Element) child).getTagName().equals(tags[1]))
                    values.add(getNodeText(child));
        }

        // Converting with a zero-length array yields a String[] sized exactly to the number of
        // collected values.
        return values.toArray(new String[0]);
    }

    /**
     * Works like getTextArray but parses each child's text as an int. For example, a
     * NumberGroupSizes wrapper holding NumberGroupSize children with texts 3 and 2 gives {3, 2}.
     * Non-numeric text throws NumberFormatException.
     */
    private static int[] getIntArray(Element root, String specialtags) {
        String[] tags = StringHelper.split(specialtags, '/');
        List<Integer> values = new ArrayList<Integer>();
        Element parent = (Element) root.getElementsByTagName(tags[0]).item(0);
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE)
                if (((Element) child).getTagName().equals(tags[1]))
                    values.add(Integer.parseInt(getNodeText(child)));
        }

        // The list holds boxed Integers, so the values are copied one by one into a primitive int
        // array of the same length.
        int[] retval = new int[values.size()];
        int index = 0;
        for (int val : values)
            retval[index++] = val;
        return retval;
    }

    // maps the first letter of each pattern's "Format" attribute to its patterns
    private static HashMap<Character, String[]> getFormatPatternMap(Element root, String specialtags) {
        // Reads the path in three parts: wrapper, then each child entry with a Format attribute,
        // then that entry's pattern elements. For example, an entry with Format "d" and two
        // DateTimePattern children puts 'd' mapped to a two-element array. Character keys are
        // case-sensitive, so 'd' and 'D' stay separate, and two entries whose Format starts with
        // the same character leave only the later one.
        HashMap<Character, String[]> patternMap = new HashMap<Character, String[]>();
        String[] tags = StringHelper.split(specialtags, '/');
        Element parent = (Element) root.getElementsByTagName(tags[0]).item(0);
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE)
                if (((Element) child).getTagName().equals(tags[1]))
                    if (((Element) child).getAttribute("Format") != null) {
                        List<String> values = new ArrayList<String>();
                        Character format = ((Element) child).getAttribute("Format").charAt(0);
                        // Only direct DateTimePattern children of the entry are collected, in
                        // document order, so nested elements deeper down are ignored.
                        NodeList grandchildren = child.getChildNodes();
                        for (int j = 0; j < grandchildren.getLength(); j++) {
                            Node grandchild = grandchildren.item(j);
                            if (grandchild.getNodeType() == Node.ELEMENT_NODE)
                                if (((Element) grandchild).getTagName().equals(tags[2]))
                                    values.add(getNodeText(grandchild));
                        }

                        patternMap.put(format, values.toArray(new String[0]));
                    }
        }

        return patternMap;
    }

    /**
     * Reads only the value of the node's first child, which for an element holding plain text is
     * that text. Text split over several child nodes is cut after the first. An element with no
     * children gives StringHelper.EMPTY.
     */
    private static String getNodeText(Node node) {
        Node child = node.getFirstChild();
        return (child == null) ? StringHelper.EMPTY : child.getNodeValue();
    }

    /**
     * Returns the default calendar stored for the code, which is the same object on every call for
     * that code. For example, getFormatter(1054) always returns the one stored
     * ThaiBuddhistCalendar. An unlisted code, such as 23 or 1118, gets a new GregorianCalendar
     * built with no argument, a fresh object each call.
     */
    public static Calendar getFormatter(int lcid) {
        if (formatByCode.containsKey(lcid))
            return formatByCode.get(lcid);
        else
            return new GregorianCalendar();
    }

    /**
     * Returns the stored array itself, so writing into it changes what every later caller gets for
     * that code. For example, getFormatters(1041) returns the three-element array with
     * JapaneseCalendar in the middle. An unlisted code gets a fresh one-element array holding a
     * new no-argument GregorianCalendar.
     */
    public static Calendar[] getFormatters(int lcid) {
        if (formatListByCode.containsKey(lcid))
            return formatListByCode.get(lcid);
        else
            return new Calendar[]{new GregorianCalendar()};
    }
}
