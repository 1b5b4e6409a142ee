// Stand-in for Chilkat's CkFileAccess: writes a whole text file in a named charset.
package com.chilkatsoft;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;

public class CkFileAccess {
	private String lastError = "";

	/** Writes text in the charset, with the byte-order mark first when includePreamble is set. */
	public boolean WriteEntireTextFile(String path, String text, String charset, boolean includePreamble) {
		try {
			Charset cs = Charset.forName(charset);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			if (includePreamble) {
				out.write("\uFEFF".getBytes(cs.name().equals("UTF-16") ? Charset.forName("UTF-16BE") : cs));
			}
			out.write(text.getBytes(cs.name().equals("UTF-16") ? Charset.forName("UTF-16BE") : cs));
			Files.write(Paths.get(path), out.toByteArray());
			return true;
		} catch (IOException | RuntimeException e) {
			lastError = "WriteEntireTextFile: " + e;
			return false;
		}
	}

	public String lastErrorText() {
		// Set only on failure and never cleared; Chilkat's describes every call.
		return lastError;
	}
}
