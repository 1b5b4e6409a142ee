/*
 * Builds a path of two closed triangles and wraps it in a Region. The region is then decoded with
 * geometry3's parse and with the region package's decode. Each result must cover the same area as
 * the input path and must be closed.
 */
package com.aspose.note.internal.geometry3;

import com.aspose.note.internal.font3.Region;
import org.junit.jupiter.api.Test;

import java.awt.geom.Area;
import java.awt.geom.Path2D;

import static org.junit.jupiter.api.Assertions.*;

/**
 * A path region written to bytes reads back as the same outline, in both region codecs.
 */
class RegionCodecTest {

    @Test
    void regionOfClosedLineFiguresReadsBackAsTheSameArea() {
        Path2D.Float figures = new Path2D.Float();
        figures.moveTo(0, 0);
        figures.lineTo(40, 0);
        figures.lineTo(0, 30);
        figures.closePath();
        figures.moveTo(50, 50);
        figures.lineTo(70, 50);
        figures.lineTo(70, 60);
        figures.closePath();
        Region region = new Region(figures);

        PathShape read = new RegionCodec(region, figures).parse();
        // Area equality compares filled regions, so a decoded path with other vertex order or
        // splits still passes.
        assertTrue(new Area(figures).equals(new Area(read.getPath())));
        assertTrue(read.isClosed());
        PathShape decoded = new com.aspose.note.internal.region.RegionCodec(region, figures).decode();
        assertTrue(new Area(figures).equals(new Area(decoded.getPath())));
        assertTrue(decoded.isClosed());
    }
}
