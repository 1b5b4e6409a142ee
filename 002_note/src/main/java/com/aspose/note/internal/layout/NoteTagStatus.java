package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;

/**
 * The property status flags of a note tag: which of its features (check box, to-do, important,
 * question, definition, highlight, contact, address, phone number, e-mail) it has.
 */
public class NoteTagStatus
{
	private boolean checkbox;
	private boolean toDo;
	private boolean important;
	private boolean question;
	private boolean definition;
	private boolean highlight;
	private boolean contact;
	private boolean address;
	private boolean phoneNumber;
	private boolean email;

	public boolean isCheckbox() { return checkbox; }
	public void setCheckbox(boolean value) { checkbox = value; }
	public boolean isToDo() { return toDo; }
	public void setToDo(boolean value) { toDo = value; }
	public boolean isImportant() { return important; }
	public void setImportant(boolean value) { important = value; }
	public boolean isQuestion() { return question; }
	public void setQuestion(boolean value) { question = value; }
	public boolean isDefinition() { return definition; }
	public void setDefinition(boolean value) { definition = value; }
	public boolean isHighlight() { return highlight; }
	public void setHighlight(boolean value) { highlight = value; }
	public boolean isContact() { return contact; }
	public void setContact(boolean value) { contact = value; }
	public boolean isAddress() { return address; }
	public void setAddress(boolean value) { address = value; }
	public boolean isPhoneNumber() { return phoneNumber; }
	public void setPhoneNumber(boolean value) { phoneNumber = value; }
	public boolean isEmail() { return email; }
	public void setEmail(boolean value) { email = value; }

	/**
	 * Reads the flags in the bit positions PropertyFactory.createStyleFlags writes them.
	 */
	public static NoteTagStatus fromProperty(Property property)
	{
		byte[] bytes = property.getBytes();
		int bits = 0;
		// The bytes are read little-endian: byte i fills bits 8*i to 8*i+7. At most four bytes are
		// read, and a shorter array leaves the higher bits zero, so an empty array gives all flags
		// false.
		for (int i = 0; i < bytes.length && i < 4; i++)
		{
			// The & 0xff keeps a negative byte from sign-extending over the higher bits. For
			// example, bytes 0x05, 0x01 give bits 0x105, which sets checkbox, important and
			// contact.
			bits |= (bytes[i] & 0xff) << (8 * i);
		}
		NoteTagStatus status = new NoteTagStatus();
		status.setCheckbox((bits & 1) != 0);
		status.setToDo((bits & (1 << 1)) != 0);
		status.setImportant((bits & (1 << 2)) != 0);
		// Bits 4 and 5 are skipped, and any value in them is dropped.
		status.setQuestion((bits & (1 << 3)) != 0);
		status.setDefinition((bits & (1 << 6)) != 0);
		status.setHighlight((bits & (1 << 7)) != 0);
		status.setContact((bits & (1 << 8)) != 0);
		status.setAddress((bits & (1 << 9)) != 0);
		status.setPhoneNumber((bits & (1 << 10)) != 0);
		status.setEmail((bits & (1 << 11)) != 0);
		return status;
	}
}
