/*
 * Maps integer icon ids to 16-by-16 cells of a shared icon sheet, and converts between paired
 * small and large ids. Three static dictionaries are filled once, in source order, when the class
 * initialises; after that they are only read by the three public static lookups. getIconRect turns
 * an id into its cell rectangle, and getLargeId and getSmallId translate an id through one of the
 * two pairing tables before or after that lookup. Every lookup tolerates unknown ids: the
 * rectangle lookup falls back to RectF.EMPTY, and the id conversions hand the input back
 * unchanged.
 */
package com.aspose.note;

import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.system.collections.Generic.Dictionary;

/**
 * Holds only static state and static methods, so every caller shares the same three tables;
 * nothing in the class writes to them after the static blocks have run.
 */
class IconAtlas {
    /**
     * Maps an id to its cell rectangle, with 170 entries laid out 20 cells per row on an 18-unit
     * pitch, so an entry's column is x / 18 and its row is y / 18.
     */
    private static final Dictionary<Integer, RectF> iconRects;
    /**
     * Holds 27 pairs from a small id to its large counterpart, and only getLargeId reads it.
     */
    private static final Dictionary<Integer, Integer> smallToLargeIds;
    /**
     * Holds the reverse of smallToLargeIds plus four more ids that all collapse onto 55, so it is
     * not a one-to-one inverse; only getSmallId reads it.
     */
    private static final Dictionary<Integer, Integer> largeToSmallIds;
    static {
        // Cells are 16 wide and 16 tall but start every 18 units, leaving a 2-unit gap between
        // neighbours; for example, the twentieth cell of the first row starts at 19 * 18 = 342 and
        // ends at 358. A new or moved entry must keep to this pitch, or it no longer lines up with
        // the grid the other entries use.
        iconRects = new Dictionary<Integer, RectF>();
        // The first row has y = 0, and each later row adds 18 to y and starts x again at 0.
        iconRects.addItem(26, new RectF(0f, 0f, 16f, 16f));
        iconRects.addItem(129, new RectF(18f, 0f, 16f, 16f));
        iconRects.addItem(134, new RectF(36f, 0f, 16f, 16f));
        iconRects.addItem(3, new RectF(54f, 0f, 16f, 16f));
        iconRects.addItem(28, new RectF(72f, 0f, 16f, 16f));
        iconRects.addItem(144, new RectF(90f, 0f, 16f, 16f));
        iconRects.addItem(30, new RectF(108f, 0f, 16f, 16f));
        iconRects.addItem(145, new RectF(126f, 0f, 16f, 16f));
        iconRects.addItem(32, new RectF(144f, 0f, 16f, 16f));
        iconRects.addItem(146, new RectF(162f, 0f, 16f, 16f));
        iconRects.addItem(147, new RectF(180f, 0f, 16f, 16f));
        iconRects.addItem(35, new RectF(198f, 0f, 16f, 16f));
        iconRects.addItem(36, new RectF(216f, 0f, 16f, 16f));
        iconRects.addItem(29, new RectF(234f, 0f, 16f, 16f));
        iconRects.addItem(31, new RectF(252f, 0f, 16f, 16f));
        iconRects.addItem(33, new RectF(270f, 0f, 16f, 16f));
        iconRects.addItem(37, new RectF(288f, 0f, 16f, 16f));
        iconRects.addItem(34, new RectF(306f, 0f, 16f, 16f));
        iconRects.addItem(9, new RectF(324f, 0f, 16f, 16f));
        iconRects.addItem(148, new RectF(342f, 0f, 16f, 16f));
        // The second row starts here at y = 18. Entries are grouped by their position on the
        // sheet, not by id order, so an id's number says nothing about where its cell is.
        iconRects.addItem(97, new RectF(0f, 18f, 16f, 16f));
        iconRects.addItem(149, new RectF(18f, 18f, 16f, 16f));
        iconRects.addItem(14, new RectF(36f, 18f, 16f, 16f));
        iconRects.addItem(38, new RectF(54f, 18f, 16f, 16f));
        iconRects.addItem(94, new RectF(72f, 18f, 16f, 16f));
        iconRects.addItem(150, new RectF(90f, 18f, 16f, 16f));
        iconRects.addItem(16, new RectF(108f, 18f, 16f, 16f));
        iconRects.addItem(12, new RectF(126f, 18f, 16f, 16f));
        iconRects.addItem(151, new RectF(144f, 18f, 16f, 16f));
        iconRects.addItem(39, new RectF(162f, 18f, 16f, 16f));
        iconRects.addItem(102, new RectF(180f, 18f, 16f, 16f));
        iconRects.addItem(40, new RectF(198f, 18f, 16f, 16f));
        iconRects.addItem(6, new RectF(216f, 18f, 16f, 16f));
        iconRects.addItem(152, new RectF(234f, 18f, 16f, 16f));
        iconRects.addItem(41, new RectF(252f, 18f, 16f, 16f));
        iconRects.addItem(42, new RectF(270f, 18f, 16f, 16f));
        iconRects.addItem(43, new RectF(288f, 18f, 16f, 16f));
        iconRects.addItem(44, new RectF(306f, 18f, 16f, 16f));
        iconRects.addItem(45, new RectF(324f, 18f, 16f, 16f));
        iconRects.addItem(47, new RectF(342f, 18f, 16f, 16f));
        iconRects.addItem(46, new RectF(0f, 36f, 16f, 16f));
        iconRects.addItem(120, new RectF(18f, 36f, 16f, 16f));
        iconRects.addItem(128, new RectF(36f, 36f, 16f, 16f));
        iconRects.addItem(107, new RectF(54f, 36f, 16f, 16f));
        iconRects.addItem(141, new RectF(72f, 36f, 16f, 16f));
        iconRects.addItem(138, new RectF(90f, 36f, 16f, 16f));
        iconRects.addItem(24, new RectF(108f, 36f, 16f, 16f));
        iconRects.addItem(18, new RectF(126f, 36f, 16f, 16f));
        iconRects.addItem(118, new RectF(144f, 36f, 16f, 16f));
        iconRects.addItem(137, new RectF(162f, 36f, 16f, 16f));
        iconRects.addItem(106, new RectF(180f, 36f, 16f, 16f));
        iconRects.addItem(92, new RectF(198f, 36f, 16f, 16f));
        iconRects.addItem(91, new RectF(216f, 36f, 16f, 16f));
        iconRects.addItem(89, new RectF(234f, 36f, 16f, 16f));
        iconRects.addItem(90, new RectF(252f, 36f, 16f, 16f));
        iconRects.addItem(113, new RectF(270f, 36f, 16f, 16f));
        iconRects.addItem(124, new RectF(288f, 36f, 16f, 16f));
        iconRects.addItem(1, new RectF(306f, 36f, 16f, 16f));
        iconRects.addItem(48, new RectF(324f, 36f, 16f, 16f));
        iconRects.addItem(153, new RectF(342f, 36f, 16f, 16f));
        iconRects.addItem(50, new RectF(0f, 54f, 16f, 16f));
        iconRects.addItem(154, new RectF(18f, 54f, 16f, 16f));
        iconRects.addItem(52, new RectF(36f, 54f, 16f, 16f));
        iconRects.addItem(155, new RectF(54f, 54f, 16f, 16f));
        iconRects.addItem(156, new RectF(72f, 54f, 16f, 16f));
        iconRects.addItem(55, new RectF(90f, 54f, 16f, 16f));
        iconRects.addItem(56, new RectF(108f, 54f, 16f, 16f));
        iconRects.addItem(49, new RectF(126f, 54f, 16f, 16f));
        iconRects.addItem(51, new RectF(144f, 54f, 16f, 16f));
        iconRects.addItem(53, new RectF(162f, 54f, 16f, 16f));
        iconRects.addItem(57, new RectF(180f, 54f, 16f, 16f));
        iconRects.addItem(54, new RectF(198f, 54f, 16f, 16f));
        iconRects.addItem(7, new RectF(216f, 54f, 16f, 16f));
        iconRects.addItem(157, new RectF(234f, 54f, 16f, 16f));
        iconRects.addItem(99, new RectF(252f, 54f, 16f, 16f));
        iconRects.addItem(158, new RectF(270f, 54f, 16f, 16f));
        iconRects.addItem(58, new RectF(288f, 54f, 16f, 16f));
        iconRects.addItem(96, new RectF(306f, 54f, 16f, 16f));
        iconRects.addItem(159, new RectF(324f, 54f, 16f, 16f));
        iconRects.addItem(59, new RectF(342f, 54f, 16f, 16f));
        iconRects.addItem(10, new RectF(0f, 72f, 16f, 16f));
        iconRects.addItem(160, new RectF(18f, 72f, 16f, 16f));
        iconRects.addItem(60, new RectF(36f, 72f, 16f, 16f));
        iconRects.addItem(103, new RectF(54f, 72f, 16f, 16f));
        iconRects.addItem(61, new RectF(72f, 72f, 16f, 16f));
        iconRects.addItem(4, new RectF(90f, 72f, 16f, 16f));
        iconRects.addItem(161, new RectF(108f, 72f, 16f, 16f));
        iconRects.addItem(62, new RectF(126f, 72f, 16f, 16f));
        iconRects.addItem(63, new RectF(144f, 72f, 16f, 16f));
        iconRects.addItem(64, new RectF(162f, 72f, 16f, 16f));
        iconRects.addItem(65, new RectF(180f, 72f, 16f, 16f));
        iconRects.addItem(66, new RectF(198f, 72f, 16f, 16f));
        iconRects.addItem(68, new RectF(216f, 72f, 16f, 16f));
        iconRects.addItem(67, new RectF(234f, 72f, 16f, 16f));
        iconRects.addItem(142, new RectF(252f, 72f, 16f, 16f));
        iconRects.addItem(17, new RectF(270f, 72f, 16f, 16f));
        iconRects.addItem(23, new RectF(288f, 72f, 16f, 16f));
        iconRects.addItem(125, new RectF(306f, 72f, 16f, 16f));
        iconRects.addItem(114, new RectF(324f, 72f, 16f, 16f));
        iconRects.addItem(126, new RectF(342f, 72f, 16f, 16f));
        iconRects.addItem(21, new RectF(0f, 90f, 16f, 16f));
        iconRects.addItem(140, new RectF(18f, 90f, 16f, 16f));
        iconRects.addItem(19, new RectF(36f, 90f, 16f, 16f));
        iconRects.addItem(109, new RectF(54f, 90f, 16f, 16f));
        iconRects.addItem(122, new RectF(72f, 90f, 16f, 16f));
        iconRects.addItem(121, new RectF(90f, 90f, 16f, 16f));
        iconRects.addItem(93, new RectF(108f, 90f, 16f, 16f));
        iconRects.addItem(133, new RectF(126f, 90f, 16f, 16f));
        iconRects.addItem(132, new RectF(144f, 90f, 16f, 16f));
        iconRects.addItem(108, new RectF(162f, 90f, 16f, 16f));
        iconRects.addItem(104, new RectF(180f, 90f, 16f, 16f));
        iconRects.addItem(131, new RectF(198f, 90f, 16f, 16f));
        iconRects.addItem(112, new RectF(216f, 90f, 16f, 16f));
        iconRects.addItem(136, new RectF(234f, 90f, 16f, 16f));
        iconRects.addItem(115, new RectF(252f, 90f, 16f, 16f));
        iconRects.addItem(105, new RectF(270f, 90f, 16f, 16f));
        iconRects.addItem(127, new RectF(288f, 90f, 16f, 16f));
        iconRects.addItem(130, new RectF(306f, 90f, 16f, 16f));
        iconRects.addItem(22, new RectF(324f, 90f, 16f, 16f));
        iconRects.addItem(111, new RectF(342f, 90f, 16f, 16f));
        iconRects.addItem(15, new RectF(0f, 108f, 16f, 16f));
        iconRects.addItem(123, new RectF(18f, 108f, 16f, 16f));
        iconRects.addItem(98, new RectF(36f, 108f, 16f, 16f));
        iconRects.addItem(162, new RectF(54f, 108f, 16f, 16f));
        iconRects.addItem(100, new RectF(72f, 108f, 16f, 16f));
        iconRects.addItem(117, new RectF(90f, 108f, 16f, 16f));
        iconRects.addItem(135, new RectF(108f, 108f, 16f, 16f));
        iconRects.addItem(119, new RectF(126f, 108f, 16f, 16f));
        iconRects.addItem(139, new RectF(144f, 108f, 16f, 16f));
        iconRects.addItem(25, new RectF(162f, 108f, 16f, 16f));
        iconRects.addItem(143, new RectF(180f, 108f, 16f, 16f));
        iconRects.addItem(110, new RectF(198f, 108f, 16f, 16f));
        iconRects.addItem(20, new RectF(216f, 108f, 16f, 16f));
        iconRects.addItem(116, new RectF(234f, 108f, 16f, 16f));
        iconRects.addItem(2, new RectF(252f, 108f, 16f, 16f));
        iconRects.addItem(69, new RectF(270f, 108f, 16f, 16f));
        iconRects.addItem(163, new RectF(288f, 108f, 16f, 16f));
        iconRects.addItem(71, new RectF(306f, 108f, 16f, 16f));
        iconRects.addItem(164, new RectF(324f, 108f, 16f, 16f));
        iconRects.addItem(73, new RectF(342f, 108f, 16f, 16f));
        iconRects.addItem(165, new RectF(0f, 126f, 16f, 16f));
        iconRects.addItem(166, new RectF(18f, 126f, 16f, 16f));
        iconRects.addItem(76, new RectF(36f, 126f, 16f, 16f));
        iconRects.addItem(77, new RectF(54f, 126f, 16f, 16f));
        iconRects.addItem(70, new RectF(72f, 126f, 16f, 16f));
        iconRects.addItem(72, new RectF(90f, 126f, 16f, 16f));
        iconRects.addItem(74, new RectF(108f, 126f, 16f, 16f));
        iconRects.addItem(78, new RectF(126f, 126f, 16f, 16f));
        iconRects.addItem(75, new RectF(144f, 126f, 16f, 16f));
        iconRects.addItem(8, new RectF(162f, 126f, 16f, 16f));
        iconRects.addItem(167, new RectF(180f, 126f, 16f, 16f));
        iconRects.addItem(27, new RectF(198f, 126f, 16f, 16f));
        iconRects.addItem(79, new RectF(216f, 126f, 16f, 16f));
        iconRects.addItem(95, new RectF(234f, 126f, 16f, 16f));
        iconRects.addItem(168, new RectF(252f, 126f, 16f, 16f));
        iconRects.addItem(80, new RectF(270f, 126f, 16f, 16f));
        iconRects.addItem(11, new RectF(288f, 126f, 16f, 16f));
        iconRects.addItem(169, new RectF(306f, 126f, 16f, 16f));
        iconRects.addItem(81, new RectF(324f, 126f, 16f, 16f));
        iconRects.addItem(101, new RectF(342f, 126f, 16f, 16f));
        // The last row, at y = 144, is only half filled, with ten cells ending at x = 162.
        iconRects.addItem(13, new RectF(0f, 144f, 16f, 16f));
        iconRects.addItem(5, new RectF(18f, 144f, 16f, 16f));
        iconRects.addItem(170, new RectF(36f, 144f, 16f, 16f));
        iconRects.addItem(82, new RectF(54f, 144f, 16f, 16f));
        iconRects.addItem(83, new RectF(72f, 144f, 16f, 16f));
        iconRects.addItem(84, new RectF(90f, 144f, 16f, 16f));
        iconRects.addItem(85, new RectF(108f, 144f, 16f, 16f));
        iconRects.addItem(86, new RectF(126f, 144f, 16f, 16f));
        iconRects.addItem(88, new RectF(144f, 144f, 16f, 16f));
        iconRects.addItem(87, new RectF(162f, 144f, 16f, 16f));
    }

    static {
        // Every key and every value in this table also has a cell in iconRects, so converting an
        // id here never turns a drawable id into one that getIconRect maps to RectF.EMPTY. The
        // large ids run from 144 to 170 without a gap.
        smallToLargeIds = new Dictionary<Integer, Integer>();
        // For example, getLargeId(28) finds this pair and returns 144, whose cell starts at (90,
        // 0). Ids without a pair, such as 26, pass through unchanged.
        smallToLargeIds.addItem(28, 144);
        smallToLargeIds.addItem(30, 145);
        smallToLargeIds.addItem(32, 146);
        smallToLargeIds.addItem(3, 147);
        smallToLargeIds.addItem(9, 148);
        smallToLargeIds.addItem(97, 149);
        smallToLargeIds.addItem(94, 150);
        smallToLargeIds.addItem(12, 151);
        smallToLargeIds.addItem(6, 152);
        smallToLargeIds.addItem(48, 153);
        smallToLargeIds.addItem(50, 154);
        smallToLargeIds.addItem(52, 155);
        smallToLargeIds.addItem(1, 156);
        smallToLargeIds.addItem(7, 157);
        smallToLargeIds.addItem(99, 158);
        smallToLargeIds.addItem(96, 159);
        smallToLargeIds.addItem(10, 160);
        smallToLargeIds.addItem(4, 161);
        smallToLargeIds.addItem(98, 162);
        smallToLargeIds.addItem(69, 163);
        smallToLargeIds.addItem(71, 164);
        smallToLargeIds.addItem(73, 165);
        smallToLargeIds.addItem(2, 166);
        smallToLargeIds.addItem(8, 167);
        smallToLargeIds.addItem(95, 168);
        smallToLargeIds.addItem(11, 169);
        smallToLargeIds.addItem(5, 170);
    }

    static {
        // The first 27 pairs must stay an exact mirror of smallToLargeIds. Changing one table
        // without the other makes getLargeId and getSmallId disagree for that id.
        largeToSmallIds = new Dictionary<Integer, Integer>();
        largeToSmallIds.addItem(144, 28);
        largeToSmallIds.addItem(145, 30);
        largeToSmallIds.addItem(146, 32);
        largeToSmallIds.addItem(147, 3);
        largeToSmallIds.addItem(148, 9);
        largeToSmallIds.addItem(149, 97);
        largeToSmallIds.addItem(150, 94);
        largeToSmallIds.addItem(151, 12);
        largeToSmallIds.addItem(152, 6);
        largeToSmallIds.addItem(153, 48);
        largeToSmallIds.addItem(154, 50);
        largeToSmallIds.addItem(155, 52);
        largeToSmallIds.addItem(156, 1);
        largeToSmallIds.addItem(157, 7);
        largeToSmallIds.addItem(158, 99);
        largeToSmallIds.addItem(159, 96);
        largeToSmallIds.addItem(160, 10);
        largeToSmallIds.addItem(161, 4);
        largeToSmallIds.addItem(162, 98);
        largeToSmallIds.addItem(163, 69);
        largeToSmallIds.addItem(164, 71);
        largeToSmallIds.addItem(165, 73);
        largeToSmallIds.addItem(166, 2);
        largeToSmallIds.addItem(167, 8);
        largeToSmallIds.addItem(168, 95);
        largeToSmallIds.addItem(169, 11);
        largeToSmallIds.addItem(170, 5);
        // These four ids have no entry in smallToLargeIds, so the round trip is lossy:
        // getSmallId(90) returns 55, but getLargeId(55) returns 55 rather than 90. Each of the
        // four still has its own cell in iconRects.
        largeToSmallIds.addItem(89, 55);
        largeToSmallIds.addItem(92, 55);
        largeToSmallIds.addItem(91, 55);
        largeToSmallIds.addItem(90, 55);
    }

    /**
     * Returns the cell for id, or RectF.EMPTY when the table has no such key, so callers get an
     * empty rectangle rather than an exception for an unknown id. The containsKey test makes sure
     * get_Item is only called for a key that exists. For example, getIconRect(144) gives the
     * rectangle at x 90, y 0, 16 by 16.
     */
    public static RectF getIconRect(int id) {
        return (iconRects.containsKey(id) ? iconRects.get_Item(id) : RectF.EMPTY);
    }

    /**
     * Returns the id unchanged when it has no pair, and that includes ids that are already large.
     * For example, getLargeId(144) returns 144 because 144 is not a key here, so calling it twice
     * gives the same result as calling it once.
     */
    public static int getLargeId(int smallId) {
        return (smallToLargeIds.containsKey(smallId) ? smallToLargeIds.get_Item(smallId) : smallId);
    }

    /**
     * Returns the id unchanged when it has no pair, so small ids such as 28 come back as they are.
     * getSmallId(getLargeId(x)) returns x for each of the 27 paired small ids, but
     * getLargeId(getSmallId(x)) does not return x for 89 to 92.
     */
    public static int getSmallId(int largeId) {
        return (largeToSmallIds.containsKey(largeId) ? largeToSmallIds.get_Item(largeId) : largeId);
    }
}
