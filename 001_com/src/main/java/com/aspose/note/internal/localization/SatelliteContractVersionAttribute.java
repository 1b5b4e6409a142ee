package com.aspose.note.internal.localization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The version of the satellite resources a set of resources expects.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SatelliteContractVersionAttribute {
    /**
     * Runtime retention keeps the version readable through reflection while running.
     */
    String getVersion();
}
