package com.aspose.note.internal.imaging2;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PlatformInfoTest {

    @Test
    void processorCountIsTheNumberOfProcessorsTheRuntimeReports() {
        assertEquals(Runtime.getRuntime().availableProcessors(), PlatformInfo.getProcessorCount());
    }
}
