/*
 * A FileChunkReference built from a position and a length in the given stp and cb formats.
 * createNil sets the position to -1 and createZero sets it to 0; both set the length to 0.
 */
package com.aspose.note.internal;

public class NodePair extends FileChunkReference {
    public NodePair(PositionFormat stp, LengthFormat cb) {
        super(stp, cb);
    }

    public static NodePair createNil(byte stpFormat, byte cbFormat) {
        PositionFormat stpData = PositionFormat.PositionFormatFactory.create(stpFormat, -1L);
        LengthFormat cbData = LengthFormat.LengthFormatFactory.create(cbFormat, 0L);

        return new NodePair(stpData, cbData);
    }

    public static NodePair createZero(byte stpFormat, byte cbFormat) {
        PositionFormat stpData = PositionFormat.PositionFormatFactory.create(stpFormat, 0L);
        LengthFormat cbData = LengthFormat.LengthFormatFactory.create(cbFormat, 0L);

        return new NodePair(stpData, cbData);
    }
}
