package com.aspose.note.internal;

import com.aspose.note.internal.Casts;

/**
 * Table-driven CRC that shifts the register left, so each input byte is combined with the
 * register's top byte.
 */
public final class Crc32Hash extends ChecksumBase
{
    private final static long[] crcTable = new long[256];
    private static boolean tableReady;

    /**
     * CRC polynomial.
     */
    private static long polynomial = 0xaf;

    /**
     * Initial value for computing checksum.
     */
    private static long initialValue = 0;

    public Crc32Hash()
    {
	super(initialValue);
	// The table is static and is built only on the first construction; tableReady keeps later
	// instances from rebuilding it.
	initTable();
    }

    /**
     * Updates running CRC register from specified array.
     *
     * @param key the key.
     * @param startIndex the start index.
     * @param size the size.
     * @param register the register.
     * @return Updated register.
     */
    @Override
    protected long updateRegister(byte[] key, int startIndex, int size, long register)
    {
	int end = startIndex + size;
	for(int i = startIndex; i < end; i++)
	{
	    // Shift the register up one byte, then XOR in the table entry indexed by the input byte
	    // XORed with the register's top byte.
	    register = Casts.cast(Casts.cast(Casts.cast(register, Casts.UINT32) << 8, Casts.UINT32) ^ Casts.cast(crcTable[(int)(Casts.cast(key[i], Casts.BYTE) ^ Casts.cast(Casts.cast(register, Casts.UINT32) >> 24, Casts.UINT32))], Casts.UINT32), Casts.UINT32);
	}

	return register;
    }
    
    /**
     * Init the CRC table.
     */
    private static void initTable()
    {
  	// CRC table
	if(tableReady) return;

	for(long i = 0; Casts.cast(i, Casts.UINT32) < 256L; i++)
	{
	    // Each entry starts with its index in the top byte and takes eight shift steps; the
	    // polynomial is XORed in whenever the bit shifted out (0x80000000) was set.
	    long value = Casts.cast(Casts.cast(i, Casts.UINT32) << 24, Casts.UINT32);
	    for(int j = 8; j > 0; j--)
	    {
		boolean check = Casts.cast(Long.valueOf(Casts.cast(Long.valueOf(value), Casts.UINT32) & 0x80000000L), Casts.UINT32) != 0L;
		value = Casts.cast(Casts.cast(value, Casts.UINT32) << 1, Casts.UINT32);
		if(check)
		{
		    value = Casts.cast(Casts.cast(value, Casts.UINT32) ^ Casts.cast(polynomial, Casts.UINT32), Casts.UINT32);
		}
	    }

	    crcTable[(int)i] = value;
	}

	tableReady = true;
    }
}
