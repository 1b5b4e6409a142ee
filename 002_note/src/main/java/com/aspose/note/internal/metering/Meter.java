package com.aspose.note.internal.metering;

import com.aspose.note.system.exceptions.InvalidOperationException;

import java.math.BigDecimal;

/**
 * Metered licensing. A key pair counts only once the metering service has verified it against the
 * product; this build has no way to reach or check that service, so every key pair is refused and
 * the library stays in evaluation mode.
 */
public class Meter {
    public void setMeteredKey(String publicKey, String privateKey) {
        // Missing keys get their own message before the general refusal.
        if (publicKey == null || publicKey.isEmpty() || privateKey == null || privateKey.isEmpty()) {
            throw new InvalidOperationException("The metered public and private keys must be given.");
        }
        // Always throws and never stores the keys; a product that was never set prints as "null".
        throw new InvalidOperationException("The metered key for " + ProductContext.getProduct() + " cannot be verified.");
    }

    public static BigDecimal getConsumptionCredit() {
        return MeteredKeyStore.getCredit();
    }

    public static BigDecimal getConsumptionQuantity() {
        return MeteredKeyStore.getQuantity();
    }

    /**
     * Counts consumption while a verified key pair is kept.
     */
    public static boolean isEnabled() {
        // MeteredKeyStore only ever clears its keys, so this stays false and addConsumption adds
        // nothing.
        return MeteredKeyStore.hasKey();
    }

    public static void addConsumption(long quantity) {
        MeteredKeyStore.addQuantity(quantity);
    }
}
