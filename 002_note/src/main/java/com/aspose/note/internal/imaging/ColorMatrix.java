package com.aspose.note.internal.imaging;

/**
 * The ColorMatrix class defines the color-adjustment matrix 
 * to use in transforms  
 */
public final class ColorMatrix 
{ 
	/**
	 * Constructor that initializes the matrix to the identity
	 * matrix  
	 */
	public ColorMatrix()
	{ 
		// Only the diagonal is set to one; every other element keeps Java's default of zero.
		m00 = m11 = m22 = m33 = m44 = 1; 
	}

	/**
	 * Constructor that initializes the matrix to the 
	 * elements of the specified array  
	 */
	public ColorMatrix(float[][] matrix ) 
	{  
		// The array must be at least 5 by 5 or an index exception is thrown; extra rows or columns
		// are ignored.
		m00  = matrix[0][0]; 
		m01 = matrix[0][1]; 
		m02 = matrix[0][2]; 
		m03 = matrix[0][3]; 
		m04 = matrix[0][4]; 
		m10  = matrix[1][0]; 
		m11 = matrix[1][1]; 
		m12 = matrix[1][2];
        m13 = matrix[1][3]; 
        m14 = matrix [1][4];
        m20  = matrix[2][0]; 
        m21 = matrix [2][1]; 
        m22 = matrix [2][2]; 
        m23 = matrix [2][3]; 
        m24 = matrix [2][4]; 
        m30  = matrix [3][0]; 
        m31 = matrix[3][1]; 
        m32 = matrix [3][2]; 
        m33 = matrix [3][3]; 
        m34 = matrix [3][4]; 
        m40  = matrix [4][0]; 
        m41 = matrix [4][1]; 
        m42 = matrix [4][2]; 
        m43 = matrix [4][3]; 
        m44 = matrix [4][4]; 
	}

	/**
	 * Gets the element at the specified column and row of this
	 * ColorMatrix  
	 */ 
	public float getElement(int col, int row ) 
	{ 
		switch(col) 
		{  
			case 0:  
				switch(row)
				{ 
					case 0: return 
						m00; 
					case 1: 
						return m01; 
					case 2: 
						return m02; 
					case 3: 
						return m03; 
					case 4: 
						return m04;
				} 
				break; 
			case 1:  
				switch(row) 
				{
					case 0: 
						return m10; 
					case 1: 
						return m11; 
					case 2: 
						return m12; 
					case 3: 
						return m13; 
					case 4: 
						return m14;
				} 
				break; 
			case 2:  
				switch(row)  
				{ 
					case 0: 
						return m20; 
					case 1: 
						return m21; 
					case 2: 
						return m22; 
					case 3: 
						return m23; 
					case 4: 
						return m24; 
				} 
				break; 
			case 3:  
				switch(row)  
				{ 
					case 0: 
						return m30; 
					case 1: 
						return m31; 
					case 2: 
						return m32; 
					case 3: 
						return m33; 
					case 4: 
						return m34; 
				} 
				break;
			case 4: 
				switch(row)
				{ 
					case 0: 
						return m40; 
					case 1: 
						return m41; 
					case 2: 
						return m42; 
					case 3: 
						return m43; 
					case 4: 
						return m44; 
				} 
				break;  
		} 
		// Reached only when col or row is outside 0..4, after the inner switch falls through to
		// break.
		throw new IndexOutOfBoundsException("Index was outside the bounds of the array");
	} 

	/**
	 * Sets the element at the specified column and row of 
	 * this ColorMatrix  
	 */ 
	public void setElement(int col, int row, float value ) 
	{ 
		switch(col) 
		{  
			case 0:  
				switch(row) 
				{ 
					case 0: 
						m00 = value; 
						return; 
					case 1: 
						m01 = value; 
						return; 
					case 2: 
						m02 = value; 
						return; 
					case 3: 
						m03 = value; 
						return; 
					case 4: 
						m04 = value; 
						return; 
				}
				break;
			case 1: 
				switch(row) 
				{ 
					case 0: 
						m10 = value; 
						return; 
					case 1: 
						m11 = value; 
						return; 
					case 2: 
						m12 = value; 
						return; 
					case 3: 
						m13 = value; 
						return; 
					case 4: 
						m14 = value; 
						return; 
				}  
				break;
			case 2: 
				switch(row) 
				{ 
					case 0: 
						m20 = value; 
						return; 
					case 1: 
						m21 = value; 
						return; 
					case 2: 
						m22 = value; 
						return; 
					case 3: 
						m23 = value; 
						return; 
					case 4: 
						m24 = value; 
						return; 
				}  
				break;
			case 3: 
				switch(row)
				{ 
					case 0: 
						m30 = value; 
						return; 
					case 1: 
						m31 = value; 
						return; 
					case 2: 
						m32 = value; 
						return; 
					case 3: 
						m33 = value; 
						return; 
					case 4: 
						m34 = value; 
						return; 
				}  
				break;
			case 4:  
				switch(row) 
				{ 
					case 0: 
						m40 = value; 
						return; 
					case 1: 
						m41 = value; 
						return; 
					case 2: 
						m42 = value; 
						return; 
					case 3: 
						m43 = value; 
						return; 
					case 4: 
						m44 = value; 
						return; 
				} 
				break; 
    } 
    // Thrown for any col or row outside 0..4, leaving every element unchanged.
    throw new IndexOutOfBoundsException("Index was outside the bounds of the array");
}

	/**
	 * Gets or sets the (0,0) element of the matrix
	 */ 
	private float m00;
	public float getM00() {
        return m00;
    }
    public void setM00(float m00) {
        this.m00 = m00;
    }
    /**  
     * Gets or sets the (0,1) element of the matrix  
     */
	private float m01;
    public float getM01() {
        return m01;
    }
    public void setM01(float m01) {
        this.m01 = m01;
    }

    /**  
     * Gets or sets the (0,2) element of the matrix  
     */
	private float m02; 
    public float getM02() {
        return m02;
    }
    public void setM02(float m02) {
        this.m02 = m02;
    }

    /**  
     * Gets or sets the (0,3) element of the matrix  
     */
	private float m03;
    public float getM03() {
        return m03;
    }
    public void setM03(float m03) {
        this.m03 = m03;
    }

    /**  
     * Gets or sets the (0,4) element of the matrix  
     */
	private float m04;
    public float getM04() {
        return m04;
    }
    public void setM04(float m04) {
        this.m04 = m04;
    }

    /**  
     * Gets or sets the (1,0) element of the matrix  
     */
	private float m10;
    public float getM10() {
        return m10;
    }
    public void setM10(float m10) {
        this.m10 = m10;
    }

    /**  
     * Gets or sets the (1,1) element of the matrix  
     */
	private float m11; 
    public float getM11() {
        return m11;
    }
    public void setM11(float m11) {
        this.m11 = m11;
    }

    /**  
     * Gets or sets the (1,2) element of the matrix  
     */
	private float m12; 
    public float getM12() {
        return m12;
    }
    public void setM12(float m12) {
        this.m12 = m12;
    }

    /**  
     * Gets or sets the (1,3) element of the matrix  
     */
	private float m13;
    public float getM13() {
        return m13;
    }
    public void setM13(float m13) {
        this.m13 = m13;
    }

    /**  
     * Gets or sets the (1,4) element of the matrix  
     */
	private float m14; 
    public float getM14() {
        return m14;
    }
    public void setM14(float m14) {
        this.m14 = m14;
    }

    /**  
     * Gets or sets the (2,0) element of the matrix  
     */
	private float m20;  
    public float getM20() {
        return m20;
    }
    public void setM20(float m20) {
        this.m20 = m20;
    }

    /**  
     * Gets or sets the (2,1) element of the matrix  
     */
	private float m21; 
    public float getM21() {
        return m21;
    }
    public void setM21(float m21) {
        this.m21 = m21;
    }

    /**  
     * Gets or sets the (2,2) element of the matrix  
     */
	private float m22; 
    public float getM22() {
        return m22;
    }
    public void setM22(float m22) {
        this.m22 = m22;
    }

    /**  
     * Gets or sets the (2,3) element of the matrix  
     */
	private float m23; 
    public float getM23() {
        return m23;
    }
    public void setM23(float m23) {
        this.m23 = m23;
    }

    /**  
     * Gets or sets the (2,4) element of the matrix  
     */
	private float m24; 
    public float getM24() {
        return m24;
    }
    public void setM24(float m24) {
        this.m24 = m24;
    }

    /**  
     * Gets or sets the (3,0) element of the matrix  
     */
	private float m30;
    public float getM30() {
        return m30;
    }
    public void setM30(float m30) {
        this.m30 = m30;
    }

    /**  
     * Gets or sets the (3,1) element of the matrix  
     */
	private float m31; 
    public float getM31() {
        return m31;
    }
    public void setM31(float m31) {
        this.m31 = m31;
    }

    /**  
     * Gets or sets the (3,2) element of the matrix  
     */
	private float m32; 
    public float getM32() {
        return m32;
    }
    public void setM32(float m32) {
        this.m32 = m32;
    }

    /**  
     * Gets or sets the (3,3) element of the matrix  
     */
	private float m33; 
    public float getM33() {
        return m33;
    }
    public void setM33(float m33) {
        this.m33 = m33;
    }

    /**  
     * Gets or sets the (3,4) element of the matrix  
     */
	private float m34; 
    public float getM34() {
        return m34;
    }
    public void setM34(float m34) {
        this.m34 = m34;
    }

    /**  
     * Gets or sets the (4,0) element of the matrix  
     */
	private float m40;  
    public float getM40() {
        return m40;
    }
    public void setM40(float m40) {
        this.m40 = m40;
    }

    /**  
     * Gets or sets the (4,1) element of the matrix  
     */
	private float m41; 
    public float getM41() {
        return m41;
    }
    public void setM41(float m41) {
        this.m41 = m41;
    }

    /**  
     * Gets or sets the (4,2) element of the matrix  
     */
	private float m42; 
    public float getM42() {
        return m42;
    }
    public void setM42(float m42) {
        this.m42 = m42;
    }

    /**  
     * Gets or sets the (4,3) element of the matrix  
     */
	private float m43;  
    public float getM43() {
        return m43;
    }
    public void setM43(float m43) {
        this.m43 = m43;
    }

    /**  
     * Gets or sets the (4,4) element of the matrix  
     */
	private float m44; 
    public float getM44() {
        return m44;
    }
    public void setM44(float m44) {
        this.m44 = m44;
    }
}
