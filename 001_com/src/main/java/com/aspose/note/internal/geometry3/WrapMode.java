package com.aspose.note.internal.geometry3;

import com.aspose.note.internal.convert.EnumBase;

/**
 * How a texture or gradient fills the area outside its own rectangle.
 */
public final class WrapMode extends EnumBase {
    /**
     * Each value needs both a constant and a define below, so it can be looked up and printed by
     * name.
     */
    public static final int Tile = 0;
    public static final int TileFlipX = 1;
    public static final int TileFlipY = 2;
    public static final int TileFlipXY = 3;
    public static final int Clamp = 4;

    private WrapMode() {
    }

    static {
        register(new SingleValueEnumInfo(WrapMode.class, Integer.class) {
            {
                define("Tile", Tile);
                define("TileFlipX", TileFlipX);
                define("TileFlipY", TileFlipY);
                define("TileFlipXY", TileFlipXY);
                define("Clamp", Clamp);
            }
        });
    }
}
