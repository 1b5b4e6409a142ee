/*
 * Creates the objects produced for a document, each page, each image and each rich text element,
 * passing itself and values from the settings object to each one. Counters kept per page pick
 * which values images and rich text get; the constructor and every page request reset them.
 */
package com.aspose.note;

class ElementFactory extends aM {
    private final com.aspose.note.internal.a.aq settings;
    private int richTextCount;
    private boolean imageToggle;

    public ElementFactory(com.aspose.note.internal.a.aq settings) {

        this.settings = settings;
        reset();
    }

    @Override
    public ar<com.aspose.note.internal.a.V> a(Document document, SaveOptions saveOptions) {
        return new J(document, this, K.a(saveOptions, settings.j(), settings.i()));
    }

    @Override
    public ar<com.aspose.note.internal.a.cc> a(Page page, boolean multiPage) {
        // Resetting here restarts the image alternation and rich text counting on each page.
        reset();
        return new X(page, this, settings.a(), settings.b(), multiPage);
    }

    @Override
    public ar<com.aspose.note.internal.a.bb> a(Image image) {
        // Alternates the flag for each successive image.
        imageToggle = !imageToggle;
        // After a reset the toggle is true, so the first image on a page gets false.
        return new N(settings.f(), settings.g(), image, this, imageToggle);
    }

    @Override
    public ar<com.aspose.note.internal.a.cS> a(RichText sourceElement) {
        // The count rises before the check below, so elements handed to the base class still shift
        // the modulo cycle.
        richTextCount++;
        if (com.aspose.note.internal.ap.au.b(sourceElement.getText()) || settings.b(sourceElement.getText())) {
            return super.a(sourceElement);
        }
        // Every m()-th rich text element uses the alternate settings.
        if (richTextCount % settings.m() == 0) {
            return new Z(sourceElement, this, settings.d(), 0);
        }

        return new Z(sourceElement, this, settings.c(), settings.l());
    }

    private void reset() {
        this.richTextCount = 0;
        this.imageToggle = true;
    }

}
