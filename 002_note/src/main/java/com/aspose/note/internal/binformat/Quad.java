/*
 * Holds four Guids and compares Quad objects by their values. The constructors copy each Guid they
 * store, but the getters return the stored instances themselves, so callers receive the Quad's own
 * Guid objects rather than copies.
 */
package com.aspose.note.internal.binformat;

import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.convert.CloneableBase;

public class Quad extends CloneableBase {
	private Guid fileType;

	public final Guid getFileType() {
		return this.fileType;
	}

	private Guid fileId;

	public final Guid getFileId() {
		return this.fileId;
	}

	private Guid legacyFileVersion;

	public final Guid getLegacyFileVersion() {
		return this.legacyFileVersion;
	}

	private Guid fileFormat;

	public final Guid getFileFormat() {
		return this.fileFormat;
	}

	/**
	 * Each field gets its own copy of EMPTY, so a change to one Quad's Guid cannot reach the
	 * shared constant.
	 */
	public Quad() {
		this.fileType = Guid.EMPTY.copy();
		this.fileId = Guid.EMPTY.copy();
		this.legacyFileVersion = Guid.EMPTY.copy();
		this.fileFormat = Guid.EMPTY.copy();
	}

	/**
	 * Every argument must be non-null, because copy is called on each one.
	 */
	public Quad(Guid fileType, Guid fileId, Guid legacyFileVersion, Guid fileFormat) {
		this.fileType = fileType.copy();
		this.fileId = fileId.copy();
		this.legacyFileVersion = legacyFileVersion.copy();
		this.fileFormat = fileFormat.copy();
	}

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
		return this.fileType.equals(quad.fileType) && this.fileId.equals(quad.fileId) && this.legacyFileVersion.equals(quad.legacyFileVersion)
				&& this.fileFormat.equals(quad.fileFormat);
	}

	@Override
	public boolean equals(Object obj) {
		// A null obj gives false and a non-Quad gives false; only another Quad reaches matches.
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
	 * quad1 must not be null, since its equals is called; a null quad2 simply gives false.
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
