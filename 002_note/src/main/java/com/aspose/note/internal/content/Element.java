/*
 * Holds the state shared by positioned content elements: an origin point, weight, label, caption,
 * a printable flag and an optional clip given as a Paragraph. Each subclass supplies its own
 * bounds through computeBounds. The origin is a private PointF that the constructor, setOrigin and
 * copyOriginTo copy values into or out of, but getOrigin hands out that live instance. release
 * frees the clip paragraph before the base release, and does nothing once the item is already
 * released.
 */
package com.aspose.note.internal.content;

    public abstract class Element extends Item {
        private float weight;
        /**
         * Copied from the shared EMPTY point, so writes through getOrigin never alter that
         * constant.
         */
        private com.aspose.note.internal.imageproc.PointF origin = com.aspose.note.internal.imageproc.PointF.EMPTY.copy();
        private String label;
        private boolean printable = true;
        private String caption = "";
        private Paragraph clipPath = null;
        private boolean hasClip = false;

        private static final boolean ENABLED = true;
        public static final float LINE_SPACING = 1.75f;

        protected Element() {
        }

        protected Element(com.aspose.note.internal.imageproc.PointF origin, String label) {
            origin.copyTo(this.origin);
            this.label = label;
        }

        public float getWeight() {
            return weight;
        }

        public void setWeight(float weight) {
            this.weight = weight;
        }

        public com.aspose.note.internal.imageproc.PointF getOrigin() {
            return origin;
        }

        public void copyOriginTo(com.aspose.note.internal.imageproc.PointF target) {
            origin.copyTo(target);
        }

        public void setOrigin(com.aspose.note.internal.imageproc.PointF point) {
            point.copyTo(origin);
        }

        public abstract com.aspose.note.internal.drawing.RectF computeBounds();

        public String getLabel() {
            return label;
        }

        public void setLabel(String value) {
            this.label = value;
        }

        public boolean isPrintable() {
            return printable;
        }

        public void setPrintable(boolean value) {
            printable = value;
        }

        public boolean hasClip() {
            return hasClip;
        }

        public void setHasClip(boolean value) {
            hasClip = value;
        }

        public String getCaption() {
            return caption;
        }

        public void setCaption(String value) {
            caption = value;
        }

        public Paragraph getClipPath() {
            return clipPath;
        }

        public void setClipPath(Paragraph value) {
            // Keeps hasClip in step with the clip, and a null clip clears the flag. setHasClip can
            // still set the flag on its own.
            clipPath = value;
            hasClip = clipPath != null;
        }

        @Override
        public void release() {
            if (released) {
                return;
            }
            if (clipPath != null) {
                clipPath.release();
            }
            super.release();
        }
    }
