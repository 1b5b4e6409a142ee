package com.aspose.note.internal.icc;

import com.aspose.note.system.exceptions.NotSupportedException;

/**
 * 'para' tag: a tone curve given by one of the five parametric functions of ICC.1 (function type
 * 0..4 with 1, 3, 4, 5 or 7 s15Fixed16 parameters).
 */
class ParametricCurveTag extends Tag {
    /**
     * Parameter count per function type, indexed by type.
     */
    private static final int[] PARAMETER_COUNTS = { 1, 3, 4, 5, 7 };
    private int functionType;
    private float[] parameters;

    @Override
    public void read(BigEndianReader reader) {
        reset();
        value = reader.readUInt32();
        reader.readUInt32();
        functionType = reader.readUInt16();
        // Reserved.
        reader.readUInt16();
        // Types past 4 throw, since their parameter count is not known here.
        if (functionType >= PARAMETER_COUNTS.length) {
            throw new NotSupportedException("Parametric curve function " + functionType + " is not supported");
        }
        parameters = reader.readFixed32Array(PARAMETER_COUNTS[functionType]);
    }

    @Override
    protected void reset() {
        functionType = 0;
        parameters = null;
    }
}
