/*
 * Collects groups of tag icons per note index, then lays them out in rows to the left of their
 * notes. addTags must be called for every group before layoutTags. It stores each group's icons
 * with their vertical position and size code, and keeps for each index the leftmost starting x any
 * group needs. layoutTags then places all groups of an index from that shared x, one icon after
 * another.
 */
package com.aspose.note;

import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.KeyValuePair;
import com.aspose.note.system.collections.Generic.List;

/**
 * Handles layout logic for note tags.
 */
class TagLayoutCalculator {
    private static final float SPACING = 1.0f; 

    /**
     * Holds, per note index, the smallest left edge seen so far (note x minus group width);
     * layoutTags uses it as the starting x.
     */
    private final Dictionary<Integer, Float> heights = new Dictionary<Integer, Float>();
    private final Dictionary<Integer, List<IndexedSpacing>> tagGroups = new Dictionary<Integer, List<IndexedSpacing>>();

    public void addTags(IGenericList<NoteTagCore> tags, int currentNoteIcon, PointF notePosition, int noteIndex) {
        addTagGroup(tags, currentNoteIcon, notePosition.getLocation(), noteIndex);

        float groupWidth = computeGroupWidth(tags, currentNoteIcon);
        // Example: size code 12 gives icons 11 wide, so 3 tags need 3 * (11 + 1) = 36, and a note
        // at x = 100 stores 64. A later group at x = 80 with 2 tags of size code 5 needs 2 * (9 +
        // 1) = 20, giving 60, and the minimum of 60 is kept.
        if (!heights.containsKey(noteIndex)) {
            heights.set_Item(noteIndex, notePosition.getX() - groupWidth);
        } else {
            heights.set_Item(noteIndex, IntMath.min(heights.get_Item(noteIndex), notePosition.getX() - groupWidth));
        }
    }

    public IGenericList<RowInfo> layoutTags() {
        IGenericList<RowInfo> rowInfos = new List<RowInfo>();

        for (KeyValuePair<Integer, List<IndexedSpacing>> groupEntry : tagGroups) {
            float top = heights.get_Item(groupEntry.getKey());

            for (IndexedSpacing group : groupEntry.getValue()) {
                float iconSize = iconWidth(group.getCount());
                float x = top;
                // Shifts y up by half the icon size so the icon is centered on the stored vertical
                // value.
                float y = group.getScale() - iconSize / 2;

                for (int i = 0; i < group.getValues().length; i++) {
                    rowInfos.addItem(new RowInfo(group.getValues()[i], iconSize, new PointF(x, y)));
                    x += iconSize + SPACING;
                }
            }
        }

        return rowInfos;
    }

    private static float iconWidth(int scale) {
        // Maps a size code to an icon width: below 10 gives 9, below 18 gives 11, below 24 gives
        // 17, and anything else gives 22. For example, 18 gives 17.
        if (scale < 10) {
            return 9;
        }

        if (scale < 18) {
            return 11;
        }

        if (scale < 24) {
            return 17;
        }

        return 22;
    }

    private void addTagGroup(IGenericList<NoteTagCore> iconIndexes, int scale, PointF offset, int groupIndex) {
        if (!tagGroups.containsKey(groupIndex)) {
            tagGroups.addItem(groupIndex, new List<IndexedSpacing>());
        }

        int[] icons = new int[iconIndexes.size()];
        for (int i = 0; i < iconIndexes.size(); i++) {
            icons[i] = iconIndexes.get_Item(i).getIcon();
        }

        tagGroups.get_Item(groupIndex).addItem(new IndexedSpacing(icons, offset.getY(), scale));
    }

    private static float computeGroupWidth(IGenericList<NoteTagCore> tags, int currentNoteIcon) {
        float iconSize = iconWidth(currentNoteIcon);
        return tags.size() * (iconSize + SPACING);
    }
}
