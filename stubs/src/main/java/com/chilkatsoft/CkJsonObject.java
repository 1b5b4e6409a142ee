// Stand-in for Chilkat's CkJsonObject: a JSON object read, changed and written through Jackson.
// Paths name members with dots and array items with [n], as in "a.b[0].c".
package com.chilkatsoft;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.IOException;

public class CkJsonObject {
	private static final ObjectMapper MAPPER = new ObjectMapper();
	private ObjectNode root = MAPPER.createObjectNode();
	private boolean compact = true;
	private String lastError = "";

	private boolean take(JsonNode n, String call) {
		if (!(n instanceof ObjectNode)) {
			lastError = call + ": not a JSON object";
			return false;
		}
		root = (ObjectNode) n;
		return true;
	}

	public boolean LoadFile(String path) {
		try {
			return take(MAPPER.readTree(new File(path)), "LoadFile");
		} catch (IOException e) {
			lastError = "LoadFile: " + e.getMessage();
			return false;
		}
	}

	public boolean Load(String json) {
		try {
			return take(json == null ? null : MAPPER.readTree(json), "Load");
		} catch (IOException e) {
			lastError = "Load: " + e.getMessage();
			return false;
		}
	}

	/** The value at the path as text (an object or array as JSON), or null where there is none. */
	public String stringOf(String path) {
		JsonNode n = root;
		for (String step : path.split("\\.")) {
			for (String part : step.split("(?=\\[)")) {
				n = n == null ? null : part.startsWith("[") ? n.get(Integer.parseInt(part.substring(1, part.length() - 1))) : n.get(part);
			}
		}
		return n == null || n.isNull() ? null : n.isValueNode() ? n.asText() : n.toString();
	}

	/** Sets the member at the path to the string, adding the objects on the way where missing. */
	public boolean UpdateString(String path, String value) {
		// Only dots split the path here, so "a[0]" names a member literally; Chilkat's
		// UpdateString reads [n] as an array index.
		String[] steps = path.split("\\.");
		ObjectNode at = root;
		for (int i = 0; i < steps.length - 1; i++) {
			JsonNode next = at.get(steps[i]);
			if (next == null) {
				next = at.putObject(steps[i]);
			}
			if (!(next instanceof ObjectNode)) {
				lastError = "UpdateString: " + steps[i] + " is not an object";
				return false;
			}
			at = (ObjectNode) next;
		}
		at.put(steps[steps.length - 1], value);
		return true;
	}

	public void put_EmitCompact(boolean emitCompact) {
		compact = emitCompact;
	}

	public boolean EmitSb(CkStringBuilder sb) {
		sb.text.append(emit());
		return true;
	}

	public String emit() {
		try {
			return compact ? MAPPER.writeValueAsString(root) : MAPPER.writerWithDefaultPrettyPrinter().writeValueAsString(root);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public String lastErrorText() {
		return lastError;
	}
}
