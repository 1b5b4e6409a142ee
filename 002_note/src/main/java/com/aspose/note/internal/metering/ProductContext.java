package com.aspose.note.internal.metering;

/**
 * The product name and version that metered consumption is reported under.
 */
public final class ProductContext {
    /**
     * Volatile, so a value set on one thread is seen by the others; null until set.
     */
    private static volatile String product;

    private ProductContext() {
    }

    public static void setProduct(String value) {
        product = value;
    }

    static String getProduct() {
        return product;
    }
}
