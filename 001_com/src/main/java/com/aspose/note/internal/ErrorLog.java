/*
 * Keeps two lists, exceptions and messages, both created empty by the constructor. addException
 * appends to the exceptions list, and getWarnings returns that same list object. The messages list
 * is reached only through getMessages.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.List;

public class ErrorLog 
{
	private List<Exception> exceptions;
	
	public List<Exception> getExceptions()
	{  
		return exceptions;
	}
	
	private void setExceptions(List<Exception> value)
	{  
		exceptions = value;
	}
	
	private List<String> messages;

	public List<String> getMessages()
	{  
		return messages;
	}
	
	private void setMessages(List<String> value)
	{  
		messages = value;
	}

	public ErrorLog()
	{
		setMessages(new List<String>());
		setExceptions(new List<Exception>());
	}

	/**
	 * The warnings collected so far: the exceptions list.
	 */
	public List<Exception> getWarnings()
	{
		return getExceptions();
	}

	public void addException( Exception err)
	{
		getExceptions().addItem(err);
	}

		
}
