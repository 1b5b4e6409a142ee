/*
 * Turns an embedded metafile picture into a positioned group node, rendering each distinct picture
 * data only once. buildShape hashes the data, reuses a cached rendered page or renders and stores
 * a new one at a fixed square size, then wraps it in a fresh group. That group's clip and
 * transform come from the picture's effect, position and size, so one cached page can appear in
 * many returned groups.
 */
package com.aspose.note.internal.metafile;

import com.aspose.note.internal.imaging.Margins;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.geometry2.GroupNode;
import com.aspose.note.internal.geometry2.PathGroup;
import com.aspose.note.internal.geometry2.Picture;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.system.collections.Hashtable;

public class ShapeCache {
    private Hashtable cache;

    public ShapeCache() {
        cache = new Hashtable();
    }

    public GroupNode buildShape(Picture picture, RenderFlags flags) {
        // the picture data is rendered once into a fixed square space and cached by its hash
        final int shapeSize = 21600;

        // Pictures whose data hash is equal share one cached rendering, and the flags only affect
        // the first render for that hash.
        int hash = Margins.computeHash(picture.getData(), null);
        GroupNode rendered = (GroupNode) cache.get_Item(hash);

        if (rendered == null) {
            rendered = PageRenderer.renderData(picture.getData(), new LayoutSize(shapeSize, shapeSize), flags);
            cache.set_Item(hash, rendered);
        }

        GroupNode group = new GroupNode();
        group.add(rendered);

        RectF bounds = new RectF(0.0f, 0.0f, shapeSize, shapeSize);

        // An effect maps the square to a new rectangle, which becomes both the group's clip and
        // the area scaled to the picture size.
        if (!Margins.isNullOrZero(picture.getEffect())) {
            picture.getEffect().applyToFloatRect(bounds.copy()).copyTo(bounds);
            group.setClipPath(PathGroup.fromRectangle(bounds.copy()));
        }

        group.setTransform(new Matrix());
        group.getTransform().translate(picture.getPosition().getX(), picture.getPosition().getY(), 0);
        // Scale is picture size over bounds size, e.g. full bounds of 21600 and a 216 by 108
        // picture give 0.01 and 0.005.
        group.getTransform().scale(picture.getSize().getWidth() / bounds.getWidth(), picture.getSize().getHeight() / bounds.getHeight(), 0);
        group.getTransform().translate(-bounds.getX(), -bounds.getY(), 0);

        group.setEffect(picture.getKey());

        return group;
    }
}
