package com.aspose.note.internal.convert;

/**
 * A resource read into memory: its content, whose value is the resource's bytes.
 */
public class ResourceData {
    private final Content content;

    public ResourceData(byte[] data) {
        // The array is stored as given, not copied, so later changes by the caller show through
        // getValue.
        this.content = new Content(data);
    }

    public Content getContent() {
        return this.content;
    }

    /**
     * The content of a resource.
     */
    public static class Content {
        private final Object value;

        public Content(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return this.value;
        }
    }
}
