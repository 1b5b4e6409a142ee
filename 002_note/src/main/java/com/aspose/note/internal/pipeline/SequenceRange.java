package com.aspose.note.internal.pipeline;

/**
 * Represents range of sequence numbers by start and end index.
 */
public class SequenceRange 
{
    /**
     * For a single element, start and end are equal.
     */
    private int start;
    private int end;

    public SequenceRange(int start, int end) 
    {
        this.start = start;
        this.end = end;
    }

    public SequenceRange(int sequenceId) 
    {
        this(sequenceId, sequenceId);
    }

    /**
     * Represents beginning of the sequence.
     */
    public int getStart() 
    {
        return start;
    }

    /**
     * Sequence number of the last element.
     */
    public int getEnd() 
    {
        return end;
    }
}
