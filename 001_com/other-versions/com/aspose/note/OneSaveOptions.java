package com.aspose.note;

/** 
 Represents the options to be used when saving a Note Document as a OneSave file.
*/
public final class OneSaveOptions extends SaveOptions
{
	/** 
	 The password used to encrypt the OneSave file.
	*/
	private String documentPassword;
	
	/** 
	 Initializes a new instance of the OneSaveOptions class. You can use this constructor to create an instance of the OneSaveOptions class to specify the save format.
	*/
	public OneSaveOptions()
	{
		this.setSaveFormat(7);
	}
	
	/** 
	 Gets the password for an encrypted OneSave file.
	*/
	public String getDocumentPassword()
	{
		return this.documentPassword;
	}
	
	/** 
	 Sets the password for an encrypted OneSave file.
	*/
	public void setDocumentPassword(String value)
	{
		this.documentPassword = value;
	}
}
