// Stand-in for the outside email library's PersonalStorage (an Outlook .pst). No served package
// writes PST, so this keeps the folder tree and the messages in one plain container file at the
// given path: a line "EWPST <version>", then records "<kind> <length>\n<payload>\n" appended as
// they happen (N store name, F folder path, M folder path + "\n" + the message as EML). The file
// grows with every message, so its length can be checked while writing, and fromFile reads the
// records back and goes on appending.
package com.aspose.email;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class PersonalStorage {
	private final File file;
	private OutputStream out;
	private final MessageStore store = new MessageStore(this);
	private final FolderInfo root = new FolderInfo(this, "", "");

	private PersonalStorage(File file, boolean append) throws IOException {
		this.file = file;
		out = new FileOutputStream(file, append);
	}

	public static PersonalStorage create(String path, int version) {
		try {
			PersonalStorage p = new PersonalStorage(new File(path), false);
			p.out.write(("EWPST " + version + "\n").getBytes(StandardCharsets.US_ASCII));
			p.store.changeDisplayName(p.file.getName().replaceFirst("\\.[^.]*$", ""));
			return p;
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot create " + path + ": " + e.getMessage(), e);
		}
	}

	public static PersonalStorage fromFile(String path) {
		try {
			byte[] b = Files.readAllBytes(new File(path).toPath());
			int at = indexOf(b, 0) + 1;
			if (!new String(b, 0, Math.max(at, 0), StandardCharsets.US_ASCII).startsWith("EWPST ")) {
				throw new IllegalArgumentException(path + " is not a storage file");
			}
			PersonalStorage p = new PersonalStorage(new File(path), true);
			while (at < b.length) {
				int eol = indexOf(b, at);
				char kind = (char) b[at];
				int length = Integer.parseInt(new String(b, at + 2, eol - at - 2, StandardCharsets.US_ASCII));
				String payload = new String(b, eol + 1, length, StandardCharsets.UTF_8);
				if (kind == 'N') {
					p.store.name = payload;
				} else if (kind == 'F') {
					p.root.find(payload, true, true, false);
				} else if (kind == 'M') {
					p.root.find(payload.substring(0, payload.indexOf('\n')), true, true, false).count++;
				}
				at = eol + 1 + length + 1;
			}
			return p;
		} catch (IOException | RuntimeException e) {
			throw new IllegalArgumentException("Cannot read " + path + ": " + e.getMessage(), e);
		}
	}

	private static int indexOf(byte[] b, int from) {
		for (int i = from; i < b.length; i++) {
			if (b[i] == '\n') {
				return i;
			}
		}
		throw new IllegalArgumentException("truncated record");
	}

	synchronized void append(char kind, byte[]... parts) {
		if (out == null) {
			throw new IllegalStateException("The storage " + file + " is closed");
		}
		try {
			ByteArrayOutputStream payload = new ByteArrayOutputStream();
			for (byte[] part : parts) {
				payload.write(part);
			}
			ByteArrayOutputStream record = new ByteArrayOutputStream();
			record.write((kind + " " + payload.size() + "\n").getBytes(StandardCharsets.US_ASCII));
			payload.writeTo(record);
			record.write('\n');
			out.write(record.toByteArray());
		} catch (IOException e) {
			throw new IllegalStateException("Cannot write " + file + ": " + e.getMessage(), e);
		}
	}

	public MessageStore getStore() {
		return store;
	}

	public FolderInfo getRootFolder() {
		return root;
	}

	public synchronized void close() {
		if (out != null) {
			try {
				out.close();
			} catch (IOException e) {
				throw new IllegalStateException("Cannot close " + file + ": " + e.getMessage(), e);
			}
			out = null;
		}
	}
}
