/*
 * Static helpers that allocate jagged matrices and move values between flat arrays, table arrays
 * and three-level block arrays whose first index is the component.
 */
package com.aspose.note.internal.jpeg2;

import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.jpegcore.JpegConstants;

public class JpegArrays
{
	public static short[][] newShortMatrix(int rows, int cols)
    {
        short[][] result = new short[rows][];
        for (int i = 0; i < rows; i++)
        {
            result[i] = new short[cols];
        }
        return result;
    }

    public static int[][] newIntMatrix(int rows, int cols)
    {
        int[][] result = new int[rows][];
        for (int i = 0; i < rows; i++)
        {
            result[i] = new int[cols];
        }
        return result;
    }

    public static QuantizationTable[][] newTableMatrix(int rows, int cols)
    {
        QuantizationTable[][] result = new QuantizationTable[rows][];
        for (int i = 0; i < rows; i++)
        {
            result[i] = new QuantizationTable[cols];
        }
        return result;
    }

	/**
	 * The side comes from IntMath.sqrt of the length, and result[y][x] takes array[x * size + y],
	 * so the result is the transpose of a row-major reading. For example, [a, b, c, d] gives rows
	 * [a, c] and [b, d].
	 */
	public static byte[][] toSquareMatrix(byte[] array)
	{
		int size = (int)IntMath.sqrt(array.length);
		byte[][] result = new byte[size][];
		for (int y = 0; y < size; y++)
		{
			result[y] = new byte[size];
			for (int x = 0; x < size; x++)
			{
				result[y][x] = array[x * size + y];
			}
		}
		
		return result;
	}
	
	/**
	 * The length is read as unsigned. The returned rows are the same row objects as in tables, not
	 * copies.
	 */
	public static QuantizationTable[][] sliceTables(QuantizationTable[][] tables, int start, byte length)
	{
		QuantizationTable[][] result = new QuantizationTable[length & 0xFF][];
		for (int i = 0; i < (length & 0xFF); i++)
		{
			result[i] = tables[start + i];
		}
		
		return result;
	}
	
	/**
	 * For each non-null component, copies width values from each of its first size rows, starting
	 * at column offset * BLOCK_WIDTH. Null components stay null in the result.
	 */
	public static short[][][] extractBlock(short[][][] input, int offset, int width, int size)
	{
		short[][][] result = new short[input.length][][];
		for (int c = 0; c < input.length; c++)
		{
			if (input[c] != null)
			{
                result[c] = new short[size][];
                for (int i = 0; i < size; i++)
                {
                    result[c][i] = new short[width];
                    System.arraycopy(input[c][i], offset * JpegConstants.BLOCK_WIDTH, result[c][i], 0, width);
                }
            }
		}
		
		return result;
	}
	
	/**
	 * Writes only into component 0, with inputBlock[i][j] landing at [blockPositionX +
	 * i][blockPositionY + j].
	 */
	public static void insertBlock(short[][][] outputBlocks, short[][] inputBlock, int blockPositionX, int blockPositionY)
	{
		for (int i = 0; i < inputBlock.length; i++)
		{
			for (int j = 0; j < inputBlock[i].length; j++)
			{
				outputBlocks[0][blockPositionX + i][blockPositionY + j] = inputBlock[i][j];
			}
		}
	}
	
	public static void insertBlock(int[][][] outputBlocks, int[][] inputBlock, int blockPositionX, int blockPositionY)
	{
		for (int i = 0; i < inputBlock.length; i++)
		{
			for (int j = 0; j < inputBlock[i].length; j++)
			{
				outputBlocks[0][blockPositionX + i][blockPositionY + j] = inputBlock[i][j];
			}
		}
	}
}
