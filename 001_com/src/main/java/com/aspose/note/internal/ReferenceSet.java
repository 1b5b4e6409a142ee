/*
 * Holds five object handles that are fixed at construction. The setters are private, so the
 * handles cannot be replaced from outside. Each getter returns the handle given in the matching
 * constructor position, and nothing checks the arguments, so any of them may be null.
 */
package com.aspose.note.internal;

class ReferenceSet
{
	private ObjectHandle firstRef;
	private ObjectHandle secondRef;
	private ObjectHandle thirdRef;
	private ObjectHandle fourthRef;
	private ObjectHandle fifthRef;

	public ReferenceSet(ObjectHandle firstRef, ObjectHandle secondRef, ObjectHandle thirdRef, ObjectHandle fourthRef, ObjectHandle fifthRef)
	{
		this.setFirstRef(firstRef);
		this.setSecondRef(secondRef);
		this.setThirdRef(thirdRef);
		this.setFourthRef(fourthRef);
		this.setFifthRef(fifthRef);
	}

	public ObjectHandle getFirstRef()
	{
		return this.firstRef;
	}

	private void setFirstRef(ObjectHandle value)
	{
		this.firstRef = value;
	}

	public ObjectHandle getSecondRef()
	{
		return this.secondRef;
	}

	private void setSecondRef(ObjectHandle value)
	{
		this.secondRef = value;
	}

	public ObjectHandle getThirdRef()
	{
		return this.thirdRef;
	}

	private void setThirdRef(ObjectHandle value)
	{
		this.thirdRef = value;
	}

	public ObjectHandle getFourthRef()
	{
		return this.fourthRef;
	}

	private void setFourthRef(ObjectHandle value)
	{
		this.fourthRef = value;
	}

	public ObjectHandle getFifthRef()
	{
		return this.fifthRef;
	}

	private void setFifthRef(ObjectHandle value)
	{
		this.fifthRef = value;
	}
}
