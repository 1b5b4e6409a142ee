package com.aspose.note.internal.metering;

import java.math.BigDecimal;

/**
 * The metered key pair in use and the consumption counted under it, shared by every Meter. A key
 * pair is kept only after it was verified, and consumption is counted only while one is kept.
 */
public final class MeteredKeyStore {
    private static String publicKey;
    private static String privateKey;
    private static BigDecimal quantity = BigDecimal.ZERO;
    /**
     * Credit is what the metering service charged for the reported quantity; only its reply
     * changes it.
     */
    private static BigDecimal credit = BigDecimal.ZERO;

    private MeteredKeyStore() {
    }

    /**
     * Clears both keys and both totals together under the class lock.
     */
    public static synchronized void reset() {
        publicKey = null;
        privateKey = null;
        quantity = BigDecimal.ZERO;
        credit = BigDecimal.ZERO;
    }

    static synchronized boolean hasKey() {
        return publicKey != null && privateKey != null;
    }

    static synchronized void addQuantity(long amount) {
        if (hasKey()) {
            // A long converts to BigDecimal exactly, so the total cannot overflow; a negative
            // amount lowers it.
            quantity = quantity.add(BigDecimal.valueOf(amount));
        }
    }

    static synchronized BigDecimal getQuantity() {
        return quantity;
    }

    static synchronized BigDecimal getCredit() {
        return credit;
    }
}
