/*
 * Holds the license failure messages and one helper per message that throws
 * InvalidOperationException carrying it; none of the helpers return normally, so code after a call
 * to one never runs.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.system.exceptions.InvalidOperationException;

public class LicenseErrors {
    /**
     * Each of the seven constants here has its own throw helper below.
     */
    public static final String INVALID_EDITION = "Invalid edition type.";
    public static final String INVALID_SIGNATURE = "Invalid license signature. Please make sure the license file was not modified.";
    public static final String LICENSE_DISABLED = "This license is disabled, please contact Example Vendor to obtain a new license.";
    public static final String LICENSE_NOT_VALID_FOR_PRODUCT = "The license is not valid for this product.";
    public static final String LICENSE_EXPIRED = "The license has expired.";
    public static final String BLACKLIST_RESOURCE_MISSING = "Cannot find black listed licenses resource. Please report this error to Example Vendor.";
    public static final String BAD_BLACKLIST_SIGNATURE = "Bad signed black licenses list.";

    /**
     * Java cannot see that these helpers always throw, so a caller that must return a value still
     * needs a return or throw after the call.
     */
    public static void throwInvalidSignature() {
        throw new InvalidOperationException(INVALID_SIGNATURE);
    }

    public static void throwInvalidEdition() {
        throw new InvalidOperationException(INVALID_EDITION);
    }

    public static void throwNotValidForProduct() {
        throw new InvalidOperationException(LICENSE_NOT_VALID_FOR_PRODUCT);
    }

    public static void throwDisabled() {
        throw new InvalidOperationException(LICENSE_DISABLED);
    }

    public static void throwExpired() {
        throw new InvalidOperationException(LICENSE_EXPIRED);
    }

    public static void throwBlacklistResourceMissing() {
        throw new InvalidOperationException(BLACKLIST_RESOURCE_MISSING);
    }

    public static void throwBadBlacklist() {
        throw new InvalidOperationException(BAD_BLACKLIST_SIGNATURE);
    }
}
