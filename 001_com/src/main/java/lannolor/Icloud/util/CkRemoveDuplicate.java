package lannolor.Icloud.util;

import com.chilkatsoft.CkEmail;
import com.main.EmailWizardApplication;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Holds the normalised fields of one message for building a duplicate-detection key. getInstance
 * shares one object, so each setCkEmail call replaces the previous message's fields.
 */
public class CkRemoveDuplicate {
	String subject;
	String from;
	String to;
	String Cc;
	String body;
	String bcc;
	CkEmail email;

	private static CkRemoveDuplicate removeduplicate = null;
	
	public void setCkEmail(CkEmail email) {
		this.email = email;
		
		// set Subject
		if(email.subject() != null) {
			setSubject(email.subject());
		}else {
			setSubject("");
		}
		
		// Set From
		if(email.fromAddress() != null) {
			setFrom(email.fromAddress());
		}else {
			setFrom("");
		}
		
		// set To
		if(email.get_NumTo()>0) {
			setTo(CsvAndAttachmentUtils.ckImapTo(email));
		}else {
			setTo("");
		}
		
		// set Cc
		if(email.get_NumCC()>0) {
			setCc(CsvAndAttachmentUtils.ckImapCC(email));
		}else {
			setCc("");
		}
		
		
		// Set Email Body
		if (email.getPlainTextBody() != null) {
			// U+FFFD is replaced and the body trimmed before slicing, so the key uses at most the
			// first 100 characters. For a 250-character body, characters 0 to 99 are kept. A
			// shorter body throws in substring and is kept whole.
			String body = email.getPlainTextBody().replaceAll("\ufffd", " ");
			String message_Body = body.trim();
			
			// slicing long strings
			try {
				message_Body = message_Body.substring(0, 100);
			} catch (Exception e) {
				message_Body = message_Body.substring(0, message_Body.length());
			}

			
			setBody(message_Body);
		} else {
			setBody("");
		}
		
		// set bcc
		if (email.get_NumBcc() > 0) {
			
			setBcc(CsvAndAttachmentUtils.ckImapBCC(email));

		} else {
			setBcc("");
		}

	}

	public static CkRemoveDuplicate getInstance() {

		if (removeduplicate == null)
			removeduplicate = new CkRemoveDuplicate();
		return removeduplicate;
	}

	/**
	 * The key is built only from the fields ticked in the GUI, and next chooses which checkbox set
	 * applies. The two sets append fields in different orders, so their keys do not match each
	 * other. An empty subject adds from, to and body so that messages without a subject are still
	 * told apart.
	 */
	public String getCkHashString() {

		StringBuilder hashString = new StringBuilder();
		if (EmailWizardApplication.next) {
			

			if (EmailWizardApplication.chckbxSkip_body_1.isSelected()) {
				hashString.append(getBody());
			}

			if (EmailWizardApplication.chckbxSkip_To_1.isSelected()) {
				hashString.append(getTo());
			}

			if (EmailWizardApplication.chckbxSkip_from_1.isSelected()) {
				hashString.append(getFrom());
			}
			if (EmailWizardApplication.chckbxSkip_subject_1.isSelected()) {
				hashString.append(getSubject());
					hashString.append(getSubject());
					if (getSubject().isEmpty()) {
						hashString.append(getFrom());
						hashString.append(getTo());
						hashString.append(getBody());
					}
				}

				
			

		} else {

			if (EmailWizardApplication.chckbxSkip_Body.isSelected()) {
				hashString.append(getBody());
			}

			if (EmailWizardApplication.chckbxSkip_From.isSelected()) {
				hashString.append(getFrom());
			}

			if (EmailWizardApplication.chckbxSkip_To.isSelected()) {
				hashString.append(getTo());
			}

			if (EmailWizardApplication.chckbxSkip_Sub.isSelected()) {
				hashString.append(getSubject());
				if (getSubject().isEmpty()) {
					hashString.append(getFrom());
					hashString.append(getTo());
					hashString.append(getBody());
				}
			}

		}
		return getMd5(hashString.toString());

	}

	/**
	 * Returns the MD5 digest as exactly 32 lowercase hex digits. getBytes uses the platform
	 * default charset, so keys depend on it.
	 */
	public static String getMd5(String input) {
		try {

			// Static getInstance method is called with hashing MD5
			MessageDigest md = MessageDigest.getInstance("MD5");

			// digest() method is called to calculate message digest
			//  of an input digest() return array of byte
			byte[] messageDigest = md.digest(input.getBytes());

			// Convert byte array into signum representation
			BigInteger no = new BigInteger(1, messageDigest);

			// Convert message digest into hex value
			String hashtext = no.toString(16);
			// BigInteger drops leading zero digits, so a digest starting with byte 0x0a would
			// print as 31 characters; padding restores the fixed length.
			while (hashtext.length() < 32) {
				hashtext = "0" + hashtext;
			}
			System.out.println(hashtext);
			return hashtext;
		}

		// For specifying wrong message digest algorithms
		catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		// The setters dereference their argument, so setCkEmail passes "" for missing values. Only
		// U+FFFD followed by a space is replaced here; no-break spaces become plain spaces.
		this.subject = subject.replaceAll("\ufffd ", " ").replaceAll("\u00a0", " ").trim();
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from.replaceAll("\ufffd ", " ").replaceAll("\u00a0", " ").trim();
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to.replaceAll("\ufffd ", " ").replaceAll("\u00a0", " ").trim();
	}

	public String getCc() {
		return Cc;
	}

	public void setCc(String cc) {
		Cc = cc.replaceAll("\ufffd ", " ").replaceAll("\u00a0", " ").trim();
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body.replaceAll("\ufffd ", " ").replaceAll("\u00a0", " ").trim();
	}

	public String getBcc() {
		return bcc;
	}

	public void setBcc(String bcc) {
		this.bcc = bcc.replaceAll("\ufffd ", " ").replaceAll("\u00a0", " ").trim();
	}

	public CkEmail getEmail() {
		return email;
	}

	public void setEmail(CkEmail email) {
		this.email = email;
	}

}
