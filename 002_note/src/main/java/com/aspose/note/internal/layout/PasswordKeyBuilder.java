/*
 * Collects password-key encryption settings from XML attributes into an EncryptionDescriptor, with
 * cipher and hash settings, and an EncryptionInfo holding the salt. The constructor creates all
 * four objects first, so every setter in matchesAttribute has a target; expectedCount reports
 * eight attributes to the XmlContentValidator base, and validate adds a salt-length check after
 * the base checks.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.functional.StringSwitchMap;
import com.aspose.note.internal.convert.Convert;
import com.aspose.note.internal.lang.IntParser;
import com.aspose.note.internal.xml.XmlReader;

class PasswordKeyBuilder extends XmlContentValidator {
	public PasswordKeyBuilder(XmlReader reader) {
		super(reader);
		setParams(new EncryptionDescriptor());
		getParams().setCipherSettings(new CipherParams());
		getParams().setHashSettings(new HashSettings());
		setSalt(new EncryptionInfo());
	}

	private EncryptionDescriptor params;

	public EncryptionDescriptor getParams() {
		return params;
	}

	private void setParams(EncryptionDescriptor value) {
		params = value;
	}

	private EncryptionInfo salt;

	public EncryptionInfo getSalt() {
		return this.salt;
	}

	private void setSalt(EncryptionInfo value) {
		this.salt = value;
	}

	@Override
	protected int expectedCount() {
		return 8;
	}

	@Override
	public void validate() {
		super.validate();

		// saltSize must equal the decoded saltValue length: saltSize 16 with 12 decoded bytes
		// throws a file-corrupted exception.
		if (getParams().getSaltSize() != getSalt().getSalt().length) {
			throw ExceptionFactory.newFileCorrupted(
					"Invalid salt size/data found");
		}
	}

	private static final StringSwitchMap paramNames = new StringSwitchMap(
			new String[] { "blockSize", "keyBits", "hashSize", "cipherAlgorithm", "cipherChaining",
										"hashAlgorithm", "saltSize", "saltValue" });

	@Override
	protected boolean matchesAttribute(String attrName, String attrValue) {
		// The index follows paramNames; an unknown name returns false and changes nothing.
		switch (paramNames.indexOf(attrName)) {
			case 0:
				// blockSize and hashSize are multiplied by 8, so blockSize 16 is stored as 128,
				// while keyBits is stored as given.
				getParams().getCipherSettings().setBlockSize(
						8 * IntParser.parse(attrValue, CultureInfo.getInvariantCulture()));
				return true;
			case 1:
				getParams().getCipherSettings().setKeyBits(
						IntParser.parse(attrValue, CultureInfo.getInvariantCulture()));
				return true;
			case 2:
				getParams().getHashSettings().setHashSize(
						8 * IntParser.parse(attrValue, CultureInfo.getInvariantCulture()));
				return true;
			case 3:
				getParams().getCipherSettings().setCipherAlgorithm(attrValue);
				return true;
			case 4:
				getParams().getCipherSettings().setCipherChaining(attrValue);
				return true;
			case 5:
				getParams().getHashSettings().setHashAlgorithm(attrValue);
				return true;
			case 6:
				getParams().setSaltSize(
						IntParser.parse(attrValue, CultureInfo.getInvariantCulture()));
				return true;
			case 7:
				// Stores the Base64-decoded bytes that validate measures.
				getSalt().setSalt(Convert.fromBase64String(attrValue));
				return true;
			default:
				return false;
		}
	}
}
