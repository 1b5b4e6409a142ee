/*
 * Holds a 4-byte miter limit that is read and written as-is. When rendered, it is set on the
 * target before the base rendering runs.
 */
package com.aspose.note.internal.drawing;

import java.io.IOException;

final class EmfMiterLimitRecord extends BaseRecord
{
	int value;
	
	public EmfMiterLimitRecord() { }
	public EmfMiterLimitRecord(int value)
	{
		this.value = value;
	}
	
	@Override 
	public void read(byte[] data, int start, int recordSize) throws MetafileException, IOException 
	{
		value = RecordIo.readInt(data, start);
	}

	@Override 
	public int getType() { return 0x003A; }
	@Override 
	public int getSize() { return 4; }

	@Override 
	public int write(byte[] data, int start)
	{
		RecordIo.writeInt(data, start, value);
		return start + 4;
	}


	@Override 
	public void render(RenderTarget target, RenderContext context, int level) throws MetafileException
	{
		// The stored integer is widened to a float, so 10 becomes 10.0f.
		target.setMiterLimit((float)value);
		super.render(target, context, level);
	}
}
