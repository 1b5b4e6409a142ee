/*
 * Turns the points gathered in its GlyphList into a PathGroup with one closed PathNode per
 * contour. On-curve points become PolyLine segments and off-curve control points become CurveShape
 * segments. Coordinates are scaled by 1024 / unitsPerEM on entry, and y is negated on output.
 * currentPoint holds the first point of the contour being walked, so toPath can return to it when
 * the contour or the point list ends; getPointGrid must be filled before toPath is called.
 */
package com.aspose.note.internal.font2;

import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.foundation.Utils;
import com.aspose.note.internal.geometry2.CurveShape;
import com.aspose.note.internal.geometry2.PathGroup;
import com.aspose.note.internal.geometry2.PathNode;
import com.aspose.note.internal.geometry2.PolyLine;

public class OutlineBuilder
{
	private GlyphPoint currentPoint;
	private final GlyphList pointGrid;
	private static final int UNITS_PER_EM = 1024;

	public OutlineBuilder(int unitsPerEM)
	{
		// With unitsPerEM 2048 the scale is 0.5, so every offset is halved before GlyphList rounds
		// it.
		pointGrid = new GlyphList(UNITS_PER_EM / (float)unitsPerEM);
	}

	public GlyphList getPointGrid()
	{
		return pointGrid;
	}

	public PathGroup toPath()
	{
		PathGroup group = new PathGroup();

		PathNode path = new PathNode();

		// getPoint(0) returns null on an empty list, so toPath needs at least one point.
		currentPoint = pointGrid.getPoint(0);
		currentPoint.setContourStart(true);
		GlyphPoint previous = currentPoint;
		path.addSegment(new PolyLine(new float[] { (float)currentPoint.getX(), -currentPoint.getY() }));

		// The loop runs one step past the last index so that the final contour can be closed back
		// to its start point.
		for (int i = 1; i <= pointGrid.count(); i++)
		{
			// At the end of the list, or just after a contour end, replaceCurrent yields the saved
			// contour start, which closes the contour, and makes point i, if any, the start of the
			// next contour.
			GlyphPoint current = (i < pointGrid.count() && !previous.isContourEnd()) ? pointGrid.getPoint(i) : replaceCurrent(pointGrid.getPoint(i));
			if (current.isOnCurve() || current.isContourStart())
			{
				path.addSegment(new PolyLine(new float[] { (float)current.getX(), -current.getY() }));
			}
			else
			{
				GlyphPoint point = (i + 1 < pointGrid.count() && !current.isContourEnd()) ? pointGrid.getPoint(i + 1) : replaceCurrent(pointGrid.getPoint(i + 1));
				if (point.isOnCurve())
				{
					path.addSegment(new CurveShape(
							new PointF(previous.getX(), -previous.getY()),
							new PointF(current.getX(), -current.getY()),
							new PointF(point.getX(), -point.getY())));

					previous = current;
					current = point;
					// The on-curve end point was used by this curve, so the loop skips it.
					i++;
				}
				else
				{
					// two off-curve points in a row imply an on-curve point midway
					int halfX = Utils.round((point.getX() - current.getX()) / 2f);
					// Off-curve points at x 100 and 200 give halfX 50, so the implied on-curve
					// point sits at x 150 and then starts the next curve.
					int halfY = Utils.round((point.getY() - current.getY()) / 2f);
					point = new GlyphPoint(
							halfX,
							halfY,
							current.getX() + halfX,
							current.getY() + halfY,
							true, false);

					path.addSegment(new CurveShape(
							new PointF(previous.getX(), -previous.getY()),
							new PointF(current.getX(), -current.getY()),
							new PointF(point.getX(), -point.getY())));

					previous = current;
					current = point;
				}
			}

			// After a contour ends, a fresh PathNode begins and current is reloaded from index i,
			// which replaceCurrent has already marked as the new start.
			if (previous.isContourEnd())
			{
				path = flushContour(path, group);
				if (i < pointGrid.count())
				{
					current = pointGrid.getPoint(i);
				}
			}

			previous = current;
		}

		// Adds a last segment back to the start of the contour that is still open.
		if (currentPoint != null)
		{
			path.addSegment(new PolyLine(new float[] { (float)currentPoint.getX(), -currentPoint.getY() }));
		}

		flushContour(path, group);

		return group;
	}

	/**
	 * Returns a new node that callers must keep, since the closed node now belongs to the group.
	 */
	private static PathNode flushContour(PathNode path, PathGroup group)
	{
		path.setClosed(true);
		group.addPath(path);
		return new PathNode();
	}

	/**
	 * A null argument, as happens past the end of the list, keeps the current start, so repeated
	 * calls keep returning it.
	 */
	private GlyphPoint replaceCurrent(GlyphPoint newCurrent)
	{
		GlyphPoint result = currentPoint;
		if (newCurrent != null)
		{
			currentPoint = newCurrent;
			currentPoint.setContourStart(true);
		}

		return result;
	}
}
