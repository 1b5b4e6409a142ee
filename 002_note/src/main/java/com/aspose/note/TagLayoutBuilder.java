/*
 * Collects tag icon groups per line and later turns them into positioned icons. addTags records
 * each group with its y and font size, and keeps per line the smallest left edge any group
 * reaches. extractGroup lays out every group of a line from that edge and then removes the line.
 * getAllItems does this for every line.
 */
package com.aspose.note;

import com.aspose.note.internal.util.ColorMath;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

class TagLayoutBuilder {
	
	private static final float ICON_SPACING = 0.6f;
	/**
	 * Per line, the leftmost x of any group, where each group spans its width to the left of its
	 * position's x.
	 */
	private final Dictionary<Integer, Float> heights;
	
	private final Dictionary<Integer, List<SpanInfo>> groups;
	
	public TagLayoutBuilder() {
		this.heights = new Dictionary<Integer, Float>();
		this.groups = new Dictionary<Integer, List<SpanInfo>>();
	}

	public static float calculateWidth(Iterable<ITag> tags, float fontSize) {
		float iconSize = snapIconSize(fontSize);
		// Width is the tag count times the snapped icon size plus 0.6 spacing. For example, 3 tags
		// at font 14 give 3 * (12 + 0.6) = 37.8.
		return CollectionHelper.count(tags) * (iconSize + ICON_SPACING);
	}
	
	public final void addTags(Iterable<ITag> tags, float fontSize, PointF position, int line) {
		this.addGroupEntry(tags, fontSize, position.copy(), line);

		float width = calculateWidth(tags, fontSize);
		if (!this.heights.containsKey(line)) {
			heights.set_Item(line, position.getX() - width);
		} else {
			heights.set_Item(line, ColorMath.min(this.heights.get_Item(line), position.getX() - width));
		}
	}

	public IGenericList<LineMetrics> getAllItems() {
		IGenericList<LineMetrics> list = new List<LineMetrics>();
		// Keys are copied first because extractGroup removes each key from the dictionary being
		// iterated.
		for (int k : new List<Integer>(this.groups.getKeys())) {
			list.addRange(extractGroup(k));
		}

		return list;
	}
	
	public IGenericList<LineMetrics> extractGroup(int key) {
		IGenericList<LineMetrics> result = new List<LineMetrics>();
		@SuppressWarnings("unchecked")
		List<SpanInfo>[] tagGroups = new List[] { null };
		if (this.groups.tryGetValue(key, tagGroups)) {
			float left = this.heights.get_Item(key);
			for (SpanInfo groupedTagsInfo : tagGroups[0]) {
				float iconSize = snapIconSize(groupedTagsInfo.getEnd());
				// every group starts at the leftmost position of the line
				float x = left;
				// The icon is centered vertically on the recorded y; for example, y 100 with icon
				// size 12 gives 94.
				float y = groupedTagsInfo.getStart() - (iconSize / 2);
				for (int k = groupedTagsInfo.getIndices().size() - 1; k >= 0; k--) {
					result.addItem(new LineMetrics(groupedTagsInfo.getIndices().get(k), iconSize,
							new PointF(x, y)));
					x += iconSize + ICON_SPACING;
				}
			}
		}

		// Removal runs whether or not a group was found.
		this.groups.removeItemByKey(key);
		this.heights.removeItemByKey(key);

		return result;
	}

	/**
	 * Snaps a font size to an icon size: below 10 gives 10, below 18 gives 12, below 24 gives 18,
	 * otherwise 24. For example, 14 gives 12.
	 */
	private static float snapIconSize(final float height) {
		if (height < 10f) {
			return 10.0f;
		}
		else if (height < 18f) {
			return 12.0f;
		}
		
		if (height < 24f) {
			return 18.0f;
		}
	

		return 24.0f;
	}
	
	private void addGroupEntry(Iterable<ITag> tags, float fontSize, PointF bounds, int line) {
		if (!this.groups.containsKey(line)) {
			this.groups.addItem(line, new List<SpanInfo>());
		}

		List<Integer> tagId = new List<Integer>();
		for (ITag tag : tags) {
			tagId.add(tag.getIcon());
		}

		SpanInfo rect = new SpanInfo(tagId, bounds.getY(), fontSize);
		this.groups.get_Item(line).addItem(rect);
	}
}
