/*
 * Maps a tag type code to a new, unread Tag subclass; each case constant packs the four characters
 * of its comment big-endian, first character in the top byte, so 'curv' is 0x63757276.
 */
package com.aspose.note.internal.icc;

class TagFactory {
    public static Tag create(int type) {
        switch (type) {
            // 'XYZ '
            case 1482250784 : {
                return new XyzTag();
            }
            // 'mBA '
            case 1833058592 : {
                return new LutBToATag();
            }
            // 'mft1'
            case 1835430961 : {
                return new Lut8Tag();
            }
            // 'curv'
            case 1668641398 : {
                return new CurveTag();
            }
            // 'para'
            case 1885434465 : {
                return new ParametricCurveTag();
            }
            // 'mAB '
            case 1832993312 : {
                return new LutAToBTag();
            }
            // 'mft2'
            case 1835430962 : {
                return new Lut16Tag();
            }
            // Any other code throws NotSupportedException whose message shows the code as
            // formatted by TagNameFormatter.toSignature.
            default :
                throw new com.aspose.note.system.exceptions.NotSupportedException(com.aspose.note.internal.convert.StringHelper.format("Tag type {0} is not supported", (new Object[] { TagNameFormatter.toSignature(type) })));
        }
    }
}
