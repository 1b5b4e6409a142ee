package com.aspose.note.internal.binformat;

import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.convert.CloneableBase;

/**
 * Holds four Blobs, each copied when passed to the constructor. The getters return the stored
 * instances, not copies.
 */
public class Quad extends CloneableBase {
	private Guid alpha;

	public final Guid getAlpha() {
		return this.alpha;
	}

	private Guid beta;

	public final Guid getBeta() {
		return this.beta;
	}

	private Guid gamma;

	public final Guid getGamma() {
		return this.gamma;
	}

	private Guid delta;

	public final Guid getDelta() {
		return this.delta;
	}

	/**
	 * Each field gets its own copy of EMPTY, so a change to one Quad's Guid cannot reach the
	 * shared constant.
	 */
	public Quad() {
		this.alpha = Guid.EMPTY.copy();
		this.beta = Guid.EMPTY.copy();
		this.gamma = Guid.EMPTY.copy();
		this.delta = Guid.EMPTY.copy();
	}

	public Quad(Guid alpha, Guid beta, Guid gamma, Guid delta) {
		this.alpha = alpha.copy();
		this.beta = beta.copy();
		this.gamma = gamma.copy();
		this.delta = delta.copy();
	}

	/**
	 * Copies nothing, so duplicate returns a Quad with four empty Blobs whatever this instance
	 * holds.
	 */
	public void copyInto(Quad quad) {

	}

	public Quad duplicate() {
		Quad duplicate = new Quad();
		copyInto(duplicate);
		return duplicate;
	}

	@Override
	public Object clone() {
		return duplicate();
	}

	/**
	 * Compares all four Guids, so equals treats Quads holding equal Guids as equal.
	 */
	private boolean matches(Quad quad) {
		return this.alpha.equals(quad.alpha) && this.beta.equals(quad.beta) && this.gamma.equals(quad.gamma)
				&& this.delta.equals(quad.delta);
	}

	@Override
	public boolean equals(Object obj) {
		if (ReflectionHelper.referenceEquals(null, obj)) {
			return false;
		}

		if (ReflectionHelper.referenceEquals(this, obj)) {
			return true;
		}

		if (!(obj instanceof Quad)) {
			return false;
		}

		return matches((Quad) obj);
	}

	/**
	 * Throws if quad1 is null. A null quad2 simply gives false.
	 */
	public static boolean areEqual(Quad quad1, Quad quad2) {
		return quad1.equals(quad2);
	}

	@Override
	public Object Clone() {
		return duplicate();
	}

	@Override
	public void CloneTo(Object o) {
		copyInto((Quad) o);
	}
}
