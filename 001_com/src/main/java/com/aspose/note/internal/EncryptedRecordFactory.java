/*
 * Picks a reader for each node in a nested list by its file node ID, has the owning factory build
 * it, and falls back to the base parser for IDs not listed. It carries state across one list: a
 * 124 record stores its reader as encryption data, and a later 176 record then gets an indexed
 * reader with decryption data built from that data, using the owner's name as the password.
 * Without a prior 124, a 176 record gets a plain object group reader.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.system.exceptions.InvalidOperationException;

/**
 * Implements facility to parse decrypted nodes.
 */
class EncryptedRecordFactory extends com.aspose.note.internal.FileNodeListParser {
	/**
	 * Initializes a new instance of the {@link EncryptedRecordFactory} class with specified
	 * reader factory and record source.
	 * 
	 * @param recordFactory the reader factory.
	 * @param helper the record source.
	 */
	public EncryptedRecordFactory(IRecordReaderFactory recordFactory, RunTable helper) {
		super(recordFactory, helper);
	}

	@Override
	protected ObjectFactory<FileNode> createNodeParser(FileNodeHeader header) {
		switch ((int)header.getFileNodeId()) {
			case 20:
				return this.getOwner().createObjectRefRecordReader(header);
			case 27:
				return this.getOwner().createPairedRefRecordReader(header);
			case 28:
				return this.getOwner().createEndOfRevisionRecordFactory(header);
			case 30:
				return this.getOwner().createPairedRefIntRecordReader(header);
			case 31:
				return this.getOwner().createRefIntRefRecordReader(header);
			case 65:
				return this.getOwner().createEncryptedDataNodeReader(header);
			case 66:
				return this.getOwner().createStylePropertyBlockFactory(header);
			case 45:
				return this.getOwner().createObjectDeclarationReader(header);
			case 46:
				return this.getOwner().createObjectDeclarationWithRefCount2Reader(header);
			case 132:
				return this.getOwner().createCompositePropertyFactory(header);
			case 90:
				return this.getOwner().createRootObjectReferenceRecordReader(header);
			case 93:
				return this.getOwner().createObjectRevisionRecordReader(header);
			case 92:
				return this.getOwner().createRevisionMarkerRecordReader(header);
			case 176:
				if (this.encryptionData == null) {
					return this.getOwner().createObjectGroupFactory(header);
				}
				return this.getOwner().createIndexedRecordReader(header, this.getDecryptionData(this.getOwner().getName()));
			case 89:
				return this.getOwner().createObjectSpaceRecordReader(header);
			case 124: {
				ObjectFactory<FileNode> result = this.getOwner().createObjectDeclarationRefFactory(header);

				this.encryptionData = Casts.asType(result, TypeInfoProvider.class);
				return result;
			}
		}
		return super.createNodeParser(header);
	}

	/**
	 * Set by the most recent 124 record; it stays null until one is seen.
	 */
	private TypeInfoProvider encryptionData;
	/**
	 * Built once on first need and reused for every later 176 record, so a later 124 record does
	 * not change it.
	 */
	private FileContext decryptionData;

	/**
	 * Gets the decryption data, creating it from the encryption data and the password on first use.
	 */
	private FileContext getDecryptionData(String password) {
		// Missing encryption data throws InvalidOperationException, and a null password throws the
		// incorrect-password exception. Neither check runs once decryption data is cached.
		if (this.decryptionData == null) {
			if (this.encryptionData == null) {
				throw new InvalidOperationException("EncryptionData is not specified.");
			}
			if (password == null) {
				throw ExceptionFactory.createIncorrectPassword(StringHelper.concat(new String[] { "Password is not specified for password protected document.", " To set the password use LoadOptions->DocumentPassword property." }));
			}
			MemoryStream stream = new MemoryStream(this.encryptionData.getTypeInfo().getData());
			try {
				// The stream over the stored type-info bytes is disposed in finally whether
				// parsing succeeds or throws, and nothing is cached on failure.
				FileContext cipo = EncryptionInfo.fromStream(stream);

				// Passes the password to the parsed info before caching it.
				cipo.hasName(password);
				this.decryptionData = cipo;
			}
			finally {
				if (stream != null)
					stream.dispose();
			}
		}
		return this.decryptionData;
	}
} // end class EncryptedRecordFactory
