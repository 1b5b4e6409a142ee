/*
 * Drawing contract a renderer implements. Paths are built with beginPath, moveTo, lineTo, close
 * and endPath, and pen, fill, shadow, font color and transform are set separately. It also covers
 * save and restore, beginLayer and endLayer, clipping, and output of rectangles, circles, strokes,
 * strings, images and shapes, with flush and finish.
 */
package com.aspose.note.internal.rendering2;

import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.content.Border;
import com.aspose.note.internal.content.ObjectRef;
import com.aspose.note.internal.content.Paragraph;
import com.aspose.note.internal.drawing.Paint;

import java.util.LinkedList;
import java.util.Map;

public interface Renderer {
	/**
	 * AbstractRenderer stores this value and then calls its onStateChanged hook.
	 */
	void setState(int stateInitialize);

	void reset();

	void moveTo(float x, float y);

	void lineTo(float x, float y, Paint paintMode);

	void close();

	void drawRect(float x, float y, float width, float height);

	void setPen(Paint pen);

	void endPath();

	void applyTransform(RectF box);

	void beginPath();

	void writeLabel(int level, String label);

	void flush();

	void setFill(Paint fillPaint);

	void save();

	void drawCircle(float radius, Paint circleStrokePaint);

	void restore();

	void clipTo(Border clip);

	void beginLayer();

	void drawStroke(float penWidth, Paint strokePaint, boolean stroke);

	void endLayer();

	void setFontColor(int state, Paint color);

	void drawString(String wordsbuffer, Paint stringFormat);

	/**
	 * Image data arrives as a raw byte array, together with the zoom, autosize and noaspect flags.
	 */
	void drawImage(PointF location, LayoutSize size, byte[] lineColor, boolean zoom, boolean autosize, boolean noaspect,
			Paint s);

	void drawShape(Paragraph shape, Map<ObjectRef, Integer> mapa);

	void setShadow(Paint shadowColor);

	void finish();

	void applyStyles(Map<Integer, LinkedList<RectF>> unresolved);

	void applyFonts(Map<Integer, Map<Border, RectF>> used);

}
