package com.aspose.note.internal.localization;

public class SatelliteContractVersionAttribute {
}
