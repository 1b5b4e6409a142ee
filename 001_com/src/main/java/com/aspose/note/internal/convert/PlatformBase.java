/*
 * Package-private ComponentBase subclass whose only constructor takes an int contract value.
 */
package com.aspose.note.internal.convert;

class PlatformBase extends ComponentBase {
    public PlatformBase(int contract) {
    }
}
