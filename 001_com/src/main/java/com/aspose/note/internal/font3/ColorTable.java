package com.aspose.note.internal.font3;

import com.aspose.note.internal.drawing.Color2;

/**
 * The well-known colours by their number: 1 to 26 and 168 to 174 the system colours (as a
 * default desktop theme shows them), 27 to 167 the named web colours; 0 is no colour.
 */
final class ColorTable {
    /**
     * An entry's position in this array is its colour number, so the order is fixed. An entry
     * inserted anywhere but the end renumbers every colour after it. Valid numbers run from 0 to
     * 174, and the array has 175 entries. Entry 0 is Color2.EMPTY. That is not the same as 27,
     * Transparent, which is white with alpha 0. Values are ARGB with alpha in the top byte, so
     * 0xFF means opaque. Several numbers share one value. Aqua (30) and Cyan (48) are both
     * 0xFF00FFFF, and Fuchsia (73) and Magenta (107) are both 0xFFFF00FF. Many system colours
     * equal web colours: Desktop, ControlText and WindowText all equal Black. So a value alone
     * does not identify one number. The system colours 168 to 174 come after the web colours
     * instead of joining 1 to 26. A test for "is a system colour" must therefore check both
     * ranges, 1 to 26 and 168 to 174.
     */
    private static final Color2[] COLORS = {
        Color2.EMPTY,
        Color2.fromArgb(0xFFB4B4B4), // 1 ActiveBorder
        Color2.fromArgb(0xFF99B4D1), // 2 ActiveCaption
        Color2.fromArgb(0xFF000000), // 3 ActiveCaptionText
        Color2.fromArgb(0xFFABABAB), // 4 AppWorkspace
        Color2.fromArgb(0xFFF0F0F0), // 5 Control
        Color2.fromArgb(0xFFA0A0A0), // 6 ControlDark
        Color2.fromArgb(0xFF696969), // 7 ControlDarkDark
        Color2.fromArgb(0xFFE3E3E3), // 8 ControlLight
        Color2.fromArgb(0xFFFFFFFF), // 9 ControlLightLight
        Color2.fromArgb(0xFF000000), // 10 ControlText
        Color2.fromArgb(0xFF000000), // 11 Desktop
        Color2.fromArgb(0xFF6D6D6D), // 12 GrayText
        Color2.fromArgb(0xFF3399FF), // 13 Highlight
        Color2.fromArgb(0xFFFFFFFF), // 14 HighlightText
        Color2.fromArgb(0xFF0066CC), // 15 HotTrack
        Color2.fromArgb(0xFFF4F7FC), // 16 InactiveBorder
        Color2.fromArgb(0xFFBFCDDB), // 17 InactiveCaption
        Color2.fromArgb(0xFF434E54), // 18 InactiveCaptionText
        Color2.fromArgb(0xFFFFFFE1), // 19 Info
        Color2.fromArgb(0xFF000000), // 20 InfoText
        Color2.fromArgb(0xFFF0F0F0), // 21 Menu
        Color2.fromArgb(0xFF000000), // 22 MenuText
        Color2.fromArgb(0xFFC8C8C8), // 23 ScrollBar
        Color2.fromArgb(0xFFFFFFFF), // 24 Window
        Color2.fromArgb(0xFF646464), // 25 WindowFrame
        Color2.fromArgb(0xFF000000), // 26 WindowText
        Color2.fromArgb(0x00FFFFFF), // 27 Transparent
        Color2.fromArgb(0xFFF0F8FF), // 28 AliceBlue
        Color2.fromArgb(0xFFFAEBD7), // 29 AntiqueWhite
        Color2.fromArgb(0xFF00FFFF), // 30 Aqua
        Color2.fromArgb(0xFF7FFFD4), // 31 Aquamarine
        Color2.fromArgb(0xFFF0FFFF), // 32 Azure
        Color2.fromArgb(0xFFF5F5DC), // 33 Beige
        Color2.fromArgb(0xFFFFE4C4), // 34 Bisque
        Color2.fromArgb(0xFF000000), // 35 Black
        Color2.fromArgb(0xFFFFEBCD), // 36 BlanchedAlmond
        Color2.fromArgb(0xFF0000FF), // 37 Blue
        Color2.fromArgb(0xFF8A2BE2), // 38 BlueViolet
        Color2.fromArgb(0xFFA52A2A), // 39 Brown
        Color2.fromArgb(0xFFDEB887), // 40 BurlyWood
        Color2.fromArgb(0xFF5F9EA0), // 41 CadetBlue
        Color2.fromArgb(0xFF7FFF00), // 42 Chartreuse
        Color2.fromArgb(0xFFD2691E), // 43 Chocolate
        Color2.fromArgb(0xFFFF7F50), // 44 Coral
        Color2.fromArgb(0xFF6495ED), // 45 CornflowerBlue
        Color2.fromArgb(0xFFFFF8DC), // 46 Cornsilk
        Color2.fromArgb(0xFFDC143C), // 47 Crimson
        Color2.fromArgb(0xFF00FFFF), // 48 Cyan
        Color2.fromArgb(0xFF00008B), // 49 DarkBlue
        Color2.fromArgb(0xFF008B8B), // 50 DarkCyan
        Color2.fromArgb(0xFFB8860B), // 51 DarkGoldenrod
        Color2.fromArgb(0xFFA9A9A9), // 52 DarkGray
        Color2.fromArgb(0xFF006400), // 53 DarkGreen
        Color2.fromArgb(0xFFBDB76B), // 54 DarkKhaki
        Color2.fromArgb(0xFF8B008B), // 55 DarkMagenta
        Color2.fromArgb(0xFF556B2F), // 56 DarkOliveGreen
        Color2.fromArgb(0xFFFF8C00), // 57 DarkOrange
        Color2.fromArgb(0xFF9932CC), // 58 DarkOrchid
        Color2.fromArgb(0xFF8B0000), // 59 DarkRed
        Color2.fromArgb(0xFFE9967A), // 60 DarkSalmon
        Color2.fromArgb(0xFF8FBC8F), // 61 DarkSeaGreen
        Color2.fromArgb(0xFF483D8B), // 62 DarkSlateBlue
        Color2.fromArgb(0xFF2F4F4F), // 63 DarkSlateGray
        Color2.fromArgb(0xFF00CED1), // 64 DarkTurquoise
        Color2.fromArgb(0xFF9400D3), // 65 DarkViolet
        Color2.fromArgb(0xFFFF1493), // 66 DeepPink
        Color2.fromArgb(0xFF00BFFF), // 67 DeepSkyBlue
        Color2.fromArgb(0xFF696969), // 68 DimGray
        Color2.fromArgb(0xFF1E90FF), // 69 DodgerBlue
        Color2.fromArgb(0xFFB22222), // 70 Firebrick
        Color2.fromArgb(0xFFFFFAF0), // 71 FloralWhite
        Color2.fromArgb(0xFF228B22), // 72 ForestGreen
        Color2.fromArgb(0xFFFF00FF), // 73 Fuchsia
        Color2.fromArgb(0xFFDCDCDC), // 74 Gainsboro
        Color2.fromArgb(0xFFF8F8FF), // 75 GhostWhite
        Color2.fromArgb(0xFFFFD700), // 76 Gold
        Color2.fromArgb(0xFFDAA520), // 77 Goldenrod
        Color2.fromArgb(0xFF808080), // 78 Gray
        Color2.fromArgb(0xFF008000), // 79 Green
        Color2.fromArgb(0xFFADFF2F), // 80 GreenYellow
        Color2.fromArgb(0xFFF0FFF0), // 81 Honeydew
        Color2.fromArgb(0xFFFF69B4), // 82 HotPink
        Color2.fromArgb(0xFFCD5C5C), // 83 IndianRed
        Color2.fromArgb(0xFF4B0082), // 84 Indigo
        Color2.fromArgb(0xFFFFFFF0), // 85 Ivory
        Color2.fromArgb(0xFFF0E68C), // 86 Khaki
        Color2.fromArgb(0xFFE6E6FA), // 87 Lavender
        Color2.fromArgb(0xFFFFF0F5), // 88 LavenderBlush
        Color2.fromArgb(0xFF7CFC00), // 89 LawnGreen
        Color2.fromArgb(0xFFFFFACD), // 90 LemonChiffon
        Color2.fromArgb(0xFFADD8E6), // 91 LightBlue
        Color2.fromArgb(0xFFF08080), // 92 LightCoral
        Color2.fromArgb(0xFFE0FFFF), // 93 LightCyan
        Color2.fromArgb(0xFFFAFAD2), // 94 LightGoldenrodYellow
        Color2.fromArgb(0xFFD3D3D3), // 95 LightGray
        Color2.fromArgb(0xFF90EE90), // 96 LightGreen
        Color2.fromArgb(0xFFFFB6C1), // 97 LightPink
        Color2.fromArgb(0xFFFFA07A), // 98 LightSalmon
        Color2.fromArgb(0xFF20B2AA), // 99 LightSeaGreen
        Color2.fromArgb(0xFF87CEFA), // 100 LightSkyBlue
        Color2.fromArgb(0xFF778899), // 101 LightSlateGray
        Color2.fromArgb(0xFFB0C4DE), // 102 LightSteelBlue
        Color2.fromArgb(0xFFFFFFE0), // 103 LightYellow
        Color2.fromArgb(0xFF00FF00), // 104 Lime
        Color2.fromArgb(0xFF32CD32), // 105 LimeGreen
        Color2.fromArgb(0xFFFAF0E6), // 106 Linen
        Color2.fromArgb(0xFFFF00FF), // 107 Magenta
        Color2.fromArgb(0xFF800000), // 108 Maroon
        Color2.fromArgb(0xFF66CDAA), // 109 MediumAquamarine
        Color2.fromArgb(0xFF0000CD), // 110 MediumBlue
        Color2.fromArgb(0xFFBA55D3), // 111 MediumOrchid
        Color2.fromArgb(0xFF9370DB), // 112 MediumPurple
        Color2.fromArgb(0xFF3CB371), // 113 MediumSeaGreen
        Color2.fromArgb(0xFF7B68EE), // 114 MediumSlateBlue
        Color2.fromArgb(0xFF00FA9A), // 115 MediumSpringGreen
        Color2.fromArgb(0xFF48D1CC), // 116 MediumTurquoise
        Color2.fromArgb(0xFFC71585), // 117 MediumVioletRed
        Color2.fromArgb(0xFF191970), // 118 MidnightBlue
        Color2.fromArgb(0xFFF5FFFA), // 119 MintCream
        Color2.fromArgb(0xFFFFE4E1), // 120 MistyRose
        Color2.fromArgb(0xFFFFE4B5), // 121 Moccasin
        Color2.fromArgb(0xFFFFDEAD), // 122 NavajoWhite
        Color2.fromArgb(0xFF000080), // 123 Navy
        Color2.fromArgb(0xFFFDF5E6), // 124 OldLace
        Color2.fromArgb(0xFF808000), // 125 Olive
        Color2.fromArgb(0xFF6B8E23), // 126 OliveDrab
        Color2.fromArgb(0xFFFFA500), // 127 Orange
        Color2.fromArgb(0xFFFF4500), // 128 OrangeRed
        Color2.fromArgb(0xFFDA70D6), // 129 Orchid
        Color2.fromArgb(0xFFEEE8AA), // 130 PaleGoldenrod
        Color2.fromArgb(0xFF98FB98), // 131 PaleGreen
        Color2.fromArgb(0xFFAFEEEE), // 132 PaleTurquoise
        Color2.fromArgb(0xFFDB7093), // 133 PaleVioletRed
        Color2.fromArgb(0xFFFFEFD5), // 134 PapayaWhip
        Color2.fromArgb(0xFFFFDAB9), // 135 PeachPuff
        Color2.fromArgb(0xFFCD853F), // 136 Peru
        Color2.fromArgb(0xFFFFC0CB), // 137 Pink
        Color2.fromArgb(0xFFDDA0DD), // 138 Plum
        Color2.fromArgb(0xFFB0E0E6), // 139 PowderBlue
        Color2.fromArgb(0xFF800080), // 140 Purple
        Color2.fromArgb(0xFFFF0000), // 141 Red
        Color2.fromArgb(0xFFBC8F8F), // 142 RosyBrown
        Color2.fromArgb(0xFF4169E1), // 143 RoyalBlue
        Color2.fromArgb(0xFF8B4513), // 144 SaddleBrown
        Color2.fromArgb(0xFFFA8072), // 145 Salmon
        Color2.fromArgb(0xFFF4A460), // 146 SandyBrown
        Color2.fromArgb(0xFF2E8B57), // 147 SeaGreen
        Color2.fromArgb(0xFFFFF5EE), // 148 SeaShell
        Color2.fromArgb(0xFFA0522D), // 149 Sienna
        Color2.fromArgb(0xFFC0C0C0), // 150 Silver
        Color2.fromArgb(0xFF87CEEB), // 151 SkyBlue
        Color2.fromArgb(0xFF6A5ACD), // 152 SlateBlue
        Color2.fromArgb(0xFF708090), // 153 SlateGray
        Color2.fromArgb(0xFFFFFAFA), // 154 Snow
        Color2.fromArgb(0xFF00FF7F), // 155 SpringGreen
        Color2.fromArgb(0xFF4682B4), // 156 SteelBlue
        Color2.fromArgb(0xFFD2B48C), // 157 Tan
        Color2.fromArgb(0xFF008080), // 158 Teal
        Color2.fromArgb(0xFFD8BFD8), // 159 Thistle
        Color2.fromArgb(0xFFFF6347), // 160 Tomato
        Color2.fromArgb(0xFF40E0D0), // 161 Turquoise
        Color2.fromArgb(0xFFEE82EE), // 162 Violet
        Color2.fromArgb(0xFFF5DEB3), // 163 Wheat
        Color2.fromArgb(0xFFFFFFFF), // 164 White
        Color2.fromArgb(0xFFF5F5F5), // 165 WhiteSmoke
        Color2.fromArgb(0xFFFFFF00), // 166 Yellow
        Color2.fromArgb(0xFF9ACD32), // 167 YellowGreen
        Color2.fromArgb(0xFFF0F0F0), // 168 ButtonFace
        Color2.fromArgb(0xFFFFFFFF), // 169 ButtonHighlight
        Color2.fromArgb(0xFFA0A0A0), // 170 ButtonShadow
        Color2.fromArgb(0xFFB9D1EA), // 171 GradientActiveCaption
        Color2.fromArgb(0xFFD7E4F2), // 172 GradientInactiveCaption
        Color2.fromArgb(0xFFF0F0F0), // 173 MenuBar
        Color2.fromArgb(0xFF3399FF), // 174 MenuHighlight
    };

    /**
     * There are no instances. The table is reached only through getColors.
     */
    private ColorTable() {
    }

    /** The table itself, indexed by colour number. */
    static Color2[] getColors() {
        // Every call returns this same array, not a copy. Writing an element changes that colour
        // for every later lookup. Indexing with a number outside 0 to 174 throws
        // ArrayIndexOutOfBoundsException.
        return COLORS;
    }
}
