/*
 * Base for Renderer implementations. It keeps an integer state and leaves drawing primitives, pen
 * and fill setup, save and restore, clipping, layers, strings, shapes and dispose abstract.
 * Optional hooks such as reset, beginPath, flush, finish, image drawing and style or font
 * application get empty bodies, so subclasses override only what they use.
 */
package com.aspose.note.internal.rendering2;

import com.aspose.note.internal.system.Disposable;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.content.Border;
import com.aspose.note.internal.content.ObjectRef;
import com.aspose.note.internal.content.Paragraph;
import com.aspose.note.internal.drawing.Paint;

import java.util.LinkedList;
import java.util.Map;

public abstract class AbstractRenderer implements Disposable, Renderer {

	/**
	 * Starts at 0 until setState is called; subclasses read it through getState.
	 */
	private int state = 0;

	protected int getState() {
		return state;
	}

	@Override
	public void setState(int value) {
		// Runs after every assignment, even to the same value, so the hook already sees the new
		// state.
		state = value;

		onStateChanged();
	}

	/**
	 * Empty by default; subclasses override it to react to setState.
	 */
	public void onStateChanged() {
	}

	@Override
	public void reset() {
	}

	@Override
	public abstract void moveTo(float x, float y);

	@Override
	public abstract void lineTo(float x, float y, Paint p);

	@Override
	public abstract void close();

	@Override
	public abstract void drawRect(float left, float top, float width, float height);

	@Override
	public abstract void setPen(Paint p);

	@Override
	public abstract void endPath();

	@Override
	public void applyTransform(RectF box) {
	}

	@Override
	public void beginPath() {
	}

	@Override
	public void writeLabel(int level, String text) {
	}

	@Override
	public void flush() {
	}

	@Override
	public abstract void setFill(Paint fillPaint);

	@Override
	public abstract void save();

	@Override
	public abstract void drawCircle(float radius, Paint p);

	@Override
	public abstract void restore();

	@Override
	public abstract void clipTo(Border clip);

	@Override
	public abstract void beginLayer();

	@Override
	public abstract void drawStroke(float width, Paint strokePaint, boolean justBeforeFill);

	@Override
	public abstract void endLayer();

	@Override
	public void setFontColor(int state, Paint color) {
	}

	@Override
	public abstract void drawString(String wordsample, Paint stringFormat);

	/**
	 * Does nothing here, so a subclass that does not override it silently ignores image calls.
	 */
	@Override
	public void drawImage(PointF location, LayoutSize size, byte[] inkStrokes, boolean zoom, boolean autosize,
			boolean noaspect, Paint s) {
	}

	@Override
	public abstract void drawShape(Paragraph shape, Map<ObjectRef, Integer> mapa);

	@Override
	public void setShadow(Paint shadowPaint) {
	}

	@Override
	public void finish() {
	}

	@Override
	public void applyStyles(Map<Integer, LinkedList<RectF>> unresolved) {
	}

	@Override
	public void applyFonts(Map<Integer, Map<Border, RectF>> used) {
	}

	@Override
	public abstract void dispose();
}
