// Part of the stand-in for the outside email library: writes a MailMessage as an Outlook .msg
// (Unicode), that is, its properties as streams in an OLE compound file (MS-OXMSG over MS-CFB v3).
package com.aspose.email;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class MsgWriter {
	private static final int END = 0xFFFFFFFE, FREE = 0xFFFFFFFF, FATSECT = 0xFFFFFFFD, DIFSECT = 0xFFFFFFFC;
	private final MailMessage m;

	MsgWriter(MailMessage m) {
		this.m = m;
	}

	void write(OutputStream out) throws IOException {
		Node root = new Node("Root Entry", null);
		Props p = new Props(root);
		p.string(0x001A, "IPM.Note");
		p.string(0x0037, m.getSubject());
		p.string(0x0E1D, m.getSubject());
		p.string(0x1000, m.getBody());
		if (m.html != null) {
			p.binary(0x1013, m.html.getBytes(StandardCharsets.UTF_8));
			p.fixed(0x3FDE, 0x0003, 65001);
		}
		MailAddress from = m.getFrom();
		if (from != null) {
			for (int[] ids : new int[][] { { 0x0C1A, 0x0C1F, 0x0C1E }, { 0x0042, 0x0065, 0x0064 } }) {
				p.string(ids[0], from.getDisplayNameOrAddress());
				p.string(ids[1], from.getAddress());
				p.string(ids[2], "SMTP");
			}
		}
		MailAddressCollection[] lists = { m.getTo(), m.getCC(), m.getBcc() };
		int[] display = { 0x0E04, 0x0E03, 0x0E02 };
		int recipients = 0;
		for (int type = 1; type <= 3; type++) {
			StringBuilder names = new StringBuilder();
			for (MailAddress a : lists[type - 1]) {
				names.append(names.length() > 0 ? "; " : "").append(a.getDisplayNameOrAddress());
				Props r = new Props(root.add(new Node(String.format("__recip_version1.0_#%08X", recipients), null)));
				r.fixed(0x0C15, 0x0003, type);
				r.fixed(0x3000, 0x0003, recipients++);
				r.string(0x3001, a.getDisplayNameOrAddress());
				r.string(0x3002, "SMTP");
				r.string(0x3003, a.getAddress());
				r.string(0x39FE, a.getAddress());
				r.finish(new byte[8]);
			}
			if (names.length() > 0) {
				p.string(display[type - 1], names.toString());
			}
		}
		List<Attachment> attachments = new ArrayList<>(m.getAttachments());
		attachments.addAll(m.linked);
		for (int i = 0; i < attachments.size(); i++) {
			Attachment a = attachments.get(i);
			Props at = new Props(root.add(new Node(String.format("__attach_version1.0_#%08X", i), null)));
			at.fixed(0x3705, 0x0003, 1);
			at.fixed(0x0E21, 0x0003, i);
			at.string(0x3707, a.name);
			at.string(0x3704, a.name);
			at.string(0x3001, a.name);
			at.string(0x370E, a.type);
			at.binary(0x3701, a.data);
			if (a.contentId != null) {
				at.string(0x3712, a.cid());
			}
			at.finish(new byte[8]);
		}
		Date date = m.getDate();
		if (date != null) {
			long filetime = (date.getTime() + 11644473600000L) * 10000L;
			p.fixed(0x0039, 0x0040, filetime);
			p.fixed(0x0E06, 0x0040, filetime);
		}
		p.fixed(0x0E07, 0x0003, m.isDraft() ? 8 : 1);
		p.fixed(0x340D, 0x0003, 0x00040000);
		p.string(0x1035, m.raw("Message-ID"));
		Node names = root.add(new Node("__nameid_version1.0", null));
		for (String stream : new String[] { "00020102", "00030102", "00040102" }) {
			names.add(new Node("__substg1.0_" + stream, new byte[0]));
		}
		ByteBuffer header = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN);
		header.putInt(8, recipients).putInt(12, attachments.size()).putInt(16, recipients).putInt(20, attachments.size());
		p.finish(header.array());
		out.write(compoundFile(root));
	}

	/** A storage (data null) or a stream of the compound file. */
	private static final class Node {
		final String name;
		final byte[] data;
		final List<Node> kids = new ArrayList<>();
		int id, left = FREE, right = FREE, child = FREE, start;

		Node(String name, byte[] data) {
			this.name = name;
			this.data = data;
		}

		Node add(Node kid) {
			kids.add(kid);
			return kid;
		}
	}

	/** The property streams of one storage: the fixed-size table plus one stream per string or binary value. */
	private static final class Props {
		final Node at;
		final ByteArrayOutputStream table = new ByteArrayOutputStream();

		Props(Node at) {
			this.at = at;
		}

		void fixed(int id, int type, long value) {
			ByteBuffer b = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
			table.writeBytes(b.putInt(id << 16 | type).putInt(6).putLong(value).array());
		}

		void string(int id, String s) {
			if (s != null) {
				byte[] b = s.getBytes(StandardCharsets.UTF_16LE);
				at.add(new Node(String.format("__substg1.0_%04X001F", id), b));
				fixed(id, 0x001F, b.length + 2);
			}
		}

		void binary(int id, byte[] b) {
			at.add(new Node(String.format("__substg1.0_%04X0102", id), b));
			fixed(id, 0x0102, b.length);
		}

		void finish(byte[] header) {
			ByteArrayOutputStream s = new ByteArrayOutputStream();
			s.writeBytes(header);
			s.writeBytes(table.toByteArray());
			at.add(new Node("__properties_version1.0", s.toByteArray()));
		}
	}

	private static byte[] compoundFile(Node root) {
		List<Node> all = new ArrayList<>();
		index(root, all);
		Comparator<Node> order = Comparator.<Node>comparingInt(n -> n.name.length()).thenComparing(n -> n.name.toUpperCase());
		for (Node n : all) {
			if (n.data == null) {
				n.kids.sort(order);
				n.child = tree(n.kids, 0, n.kids.size());
			}
		}
		// Streams under 4096 bytes live in the mini stream, in 64-byte mini sectors.
		ByteArrayOutputStream mini = new ByteArrayOutputStream();
		List<Integer> miniFat = new ArrayList<>();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		List<Integer> fat = new ArrayList<>();
		for (Node n : all) {
			if (n.data != null && n.data.length > 0 && n.data.length < 4096) {
				n.start = miniFat.size();
				chain(miniFat, n.start, (n.data.length + 63) / 64);
				mini.writeBytes(n.data);
				mini.writeBytes(new byte[(64 - n.data.length % 64) % 64]);
			} else if (n.data != null) {
				n.start = n.data.length == 0 ? END : put(body, fat, n.data);
			}
		}
		root.start = mini.size() == 0 ? END : put(body, fat, mini.toByteArray());
		int miniFatStart = miniFat.isEmpty() ? END : fat.size();
		int miniFatSectors = (miniFat.size() + 127) / 128;
		if (!miniFat.isEmpty()) {
			put(body, fat, ints(miniFat, miniFatSectors * 128));
		}
		ByteBuffer dir = ByteBuffer.allocate((all.size() + 3) / 4 * 512).order(ByteOrder.LITTLE_ENDIAN);
		for (int i = 0; i < dir.capacity() / 128; i++) {
			Node n = i < all.size() ? all.get(i) : null;
			int at = i * 128;
			if (n != null) {
				String name = n.name.length() > 31 ? n.name.substring(0, 31) : n.name;
				byte[] chars = name.getBytes(StandardCharsets.UTF_16LE);
				dir.position(at);
				dir.put(chars);
				dir.putShort(at + 64, (short) (chars.length + 2));
				dir.put(at + 66, (byte) (n == root ? 5 : n.data == null ? 1 : 2));
				dir.put(at + 67, (byte) 1);
				dir.putInt(at + 116, n == root || n.data != null ? n.start : 0);
				dir.putInt(at + 120, n == root ? mini.size() : n.data == null ? 0 : n.data.length);
			}
			dir.putInt(at + 68, n == null ? FREE : n.left).putInt(at + 72, n == null ? FREE : n.right)
					.putInt(at + 76, n == null ? FREE : n.child);
		}
		int dirStart = put(body, fat, dir.array());
		int data = fat.size(), f = 0, x = 0;
		for (;;) {
			int nf = (data + f + x + 127) / 128, nx = nf > 109 ? (nf - 109 + 126) / 127 : 0;
			if (nf == f && nx == x) {
				break;
			}
			f = nf;
			x = nx;
		}
		for (int i = 0; i < f; i++) {
			fat.add(FATSECT);
		}
		for (int i = 0; i < x; i++) {
			fat.add(DIFSECT);
		}
		ByteBuffer h = ByteBuffer.allocate(512).order(ByteOrder.LITTLE_ENDIAN);
		h.putLong(0xE11AB1A1E011CFD0L).position(24);
		h.putShort((short) 0x3E).putShort((short) 3).putShort((short) 0xFFFE).putShort((short) 9).putShort((short) 6);
		h.putInt(44, f).putInt(48, dirStart).putInt(56, 4096).putInt(60, miniFatStart).putInt(64, miniFatSectors)
				.putInt(68, x == 0 ? END : data + f).putInt(72, x);
		for (int i = 0; i < 109; i++) {
			h.putInt(76 + i * 4, i < f ? data + i : FREE);
		}
		ByteBuffer difat = ByteBuffer.allocate(x * 512).order(ByteOrder.LITTLE_ENDIAN);
		for (int k = 0; k < x; k++) {
			for (int j = 0; j < 127; j++) {
				int i = 109 + k * 127 + j;
				difat.putInt(i < f ? data + i : FREE);
			}
			difat.putInt(k < x - 1 ? data + f + k + 1 : END);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes(h.array());
		out.writeBytes(body.toByteArray());
		out.writeBytes(ints(fat, f * 128));
		out.writeBytes(difat.array());
		return out.toByteArray();
	}

	private static void index(Node n, List<Node> all) {
		n.id = all.size();
		all.add(n);
		for (Node kid : n.kids) {
			index(kid, all);
		}
	}

	/** Links sorted siblings as a balanced binary tree and returns its top. */
	private static int tree(List<Node> kids, int lo, int hi) {
		if (lo >= hi) {
			return FREE;
		}
		int mid = (lo + hi) >>> 1;
		Node n = kids.get(mid);
		n.left = tree(kids, lo, mid);
		n.right = tree(kids, mid + 1, hi);
		return n.id;
	}

	private static void chain(List<Integer> table, int start, int count) {
		for (int i = 0; i < count; i++) {
			table.add(i == count - 1 ? END : start + i + 1);
		}
	}

	/** Appends the bytes in whole 512-byte sectors and returns the first sector. */
	private static int put(ByteArrayOutputStream body, List<Integer> fat, byte[] b) {
		int start = fat.size();
		chain(fat, start, (b.length + 511) / 512);
		body.writeBytes(b);
		body.writeBytes(new byte[(512 - b.length % 512) % 512]);
		return start;
	}

	private static byte[] ints(List<Integer> values, int count) {
		ByteBuffer b = ByteBuffer.allocate(count * 4).order(ByteOrder.LITTLE_ENDIAN);
		for (int i = 0; i < count; i++) {
			b.putInt(i < values.size() ? values.get(i) : FREE);
		}
		return b.array();
	}
}
