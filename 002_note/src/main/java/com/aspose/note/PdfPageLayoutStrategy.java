package com.aspose.note;

import com.aspose.note.internal.content.BezierSegment;
import com.aspose.note.internal.content.ContainerNode;
import com.aspose.note.internal.content.Form;
import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.content.ObjectRef;
import com.aspose.note.internal.content.Picture;
import com.aspose.note.internal.content.Segment;
import com.aspose.note.internal.content.Shape;
import com.aspose.note.internal.content.TextItem;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.geometry.PageMargins;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.layout.ContainerLayoutElement;
import com.aspose.note.internal.layout.ElementCollection;
import com.aspose.note.internal.layout.LayoutElement;
import com.aspose.note.internal.layout.LayoutGroup;
import com.aspose.note.internal.layout.Margin;
import com.aspose.note.internal.layout.ShapeLayoutElement;
import com.aspose.note.internal.options.Defaults;
import com.aspose.note.system.exceptions.NotSupportedException;

/**
 * Lays a drawn page out onto pages of the paper size of the PDF options, split by the options'
 * splitting algorithm (as for PDF, HTML and printing).
 */
class PdfPageLayoutStrategy extends PageLayoutStrategy {
    private final PdfSaveOptions options;

    public PdfPageLayoutStrategy(PdfSaveOptions options) {
        this.options = options;
    }

    @Override
    void layoutPage(ElementCollection pages, Page page, com.aspose.note.internal.content.Page canvas) {
        PageSettings settings = options.getPageSettings();
        LayoutSize pageSize = settings.getPageSize();
        Margins pageMargins = page.getMargin();
        PageMargins m = settings.getPageMargin();
        // settings without margins take the margins of the page
        Margin margin = m.left == 0f && m.top == 0f && m.right == 0f && m.bottom == 0f
                ? new Margin(pageMargins.getLeft(), pageMargins.getTop(), pageMargins.getRight(), pageMargins.getBottom())
                : new Margin(m.left, m.top, m.right, m.bottom);
        float firstTop = settings.getFirstPageTopMargin();

        // content wider than the paper is scaled down to its width, never enlarged
        float contentWidth = page.getPageLayoutSizeInternal().getWidth() - pageMargins.getLeft() - pageMargins.getRight();
        // For example, a page 800 wide with margins of 50 and 50 gives content 700. Paper 595 wide
        // with margins of 36 and 36 leaves 523, so the scale is 523/700, about 0.747. Content 400
        // wide would give a ratio above 1, capped at 1. A content width of zero or less keeps
        // scale 1 instead of dividing by it.
        float scale = contentWidth > 0f
                ? Math.min(1f, (pageSize.getWidth() - margin.left - margin.right) / contentWidth) : 1f;

        java.util.List<LayoutElement> elements = new java.util.ArrayList<LayoutElement>();
        float contentHeight = 0f;
        // Items that are not text, pictures or paths are dropped. Scaling comes before measuring,
        // so contentHeight is in output units.
        for (int i = 0; i < canvas.getItemCount(); i++) {
            LayoutElement element = toElement(canvas.getItem(i));
            if (element != null) {
                element.scale(scale);
                contentHeight = Math.max(contentHeight, element.getLeft());
                elements.add(element);
            }
        }
        // The page only grows, never shrinks. For example, a top of 20, content of 1500 and bottom
        // margin of 36 give a height of 1556 when the paper is shorter.
        if (settings.getNoHeightLimit()) {
            // one page as high as the content
            pageSize = new LayoutSize(pageSize.getWidth(),
                    Math.max(pageSize.getHeight(), firstTop + contentHeight + margin.bottom));
        }

        // Elements are only collected here; collectPages places them and does the splitting.
        PageSplitter splitter = createSplitter(options.getPageSplittingAlgorithm(), pageSize, margin, firstTop);
        for (LayoutElement element : elements) {
            splitter.add(element);
        }
        for (LayoutGroup outputPage : splitter.collectPages()) {
            pages.addElement(outputPage);
        }
    }

    private static LayoutElement toElement(Item item) {
        if (item instanceof TextItem) {
            return new ShapeLayoutElement((TextItem) item);
        }
        if (item instanceof Picture) {
            return new ContainerLayoutElement((Picture) item);
        }
        if (item instanceof ObjectRef) {
            return new PathLayoutElement((ObjectRef) item);
        }
        return null;
    }

    private static PageSplitter createSplitter(PageSplittingAlgorithm algorithm, LayoutSize pageSize, Margin margin,
            float firstTop) {
        // An algorithm of any other type throws NotSupportedException. Only the TextLineLayout
        // branch takes the margin without Defaults.
        if (algorithm instanceof KeepPartAndCloneSolidObjectToNextPageAlgorithm) {
            return new ClonePartLayout(pageSize, new Defaults(margin), firstTop,
                    ((KeepPartAndCloneSolidObjectToNextPageAlgorithm) algorithm).getHeightLimitOfClonedPart());
        }
        if (algorithm instanceof AlwaysSplitObjectsAlgorithm) {
            return new TextLineLayout(pageSize, margin, firstTop);
        }
        if (algorithm instanceof KeepSolidObjectsAlgorithm) {
            return new KeepSolidLayout(pageSize, new Defaults(margin), firstTop,
                    ((KeepSolidObjectsAlgorithm) algorithm).getHeightLimitOfClonedPart());
        }
        throw new NotSupportedException();
    }

    /**
     * An object that does not fit moves whole to the next page.
     */
    private static class KeepSolidLayout extends AbstractPageLayout {
        KeepSolidLayout(LayoutSize pageSize, Defaults defaults, float firstTop, float limit) {
            super(pageSize, defaults, firstTop, limit);
        }

        @Override
        protected LayoutElement cloneFragment(float height, LayoutGroup page, LayoutElement fragment) {
            // Nothing is placed on this page; the whole fragment is returned and starts a new
            // page.
            return fragment;
        }
    }

    /**
     * The part of an object that fits stays on the page, and the whole object is repeated on the
     * next page.
     */
    private static class ClonePartLayout extends AbstractPageLayout {
        ClonePartLayout(LayoutSize pageSize, Defaults defaults, float firstTop, float limit) {
            super(pageSize, defaults, firstTop, limit);
        }

        @Override
        protected LayoutElement cloneFragment(float height, LayoutGroup page, LayoutElement fragment) {
            // The part spans the fragment's width and, from its start down, the height that fits.
            RectF part = new RectF(fragment.getOffset().getX(), fragment.getRight(), fragment.getSize().getWidth(), height);
            placeOnPage(page, new TransformedNode(fragment.copy(), part));
            // A fresh copy continues on the next page, so the part that fits appears on both
            // pages.
            return fragment.copy();
        }
    }

    /**
     * A drawn path (lines, borders, fills) as a layout element: its points move and scale.
     */
    static class PathLayoutElement extends LayoutElement {
        private final ObjectRef path;

        PathLayoutElement(ObjectRef path) {
            this.path = path;
        }

        @Override
        public float getRight() {
            return path.getBounds().getTop();
        }

        @Override
        public float getLeft() {
            return path.getBounds().getBottom();
        }

        @Override
        public PointF getOffset() {
            return path.getBounds().getLocation();
        }

        @Override
        public LayoutSize getSize() {
            return path.getBounds().getSize();
        }

        @Override
        public void scale(float scale) {
            // Scales within 0.0001 of 1 skip the walk over every point.
            if (Math.abs(scale - 1) >= 0.0001) {
                map(scale, 0f, 0f);
            }
        }

        @Override
        public void translate(PointF point) {
            // Translation is the same mapping with a scale of 1.
            map(1f, point.getX(), point.getY());
        }

        private void map(float scale, float dx, float dy) {
            for (int i = 0; i < path.getChildCount(); i++) {
                // Only Segment children carry points; other children are left as they are.
                if (!(path.getChild(i) instanceof Segment)) {
                    continue;
                }
                Segment segment = (Segment) path.getChild(i);
                for (int j = 0; j < segment.getChildCount(); j++) {
                    Item part = segment.getChild(j);
                    // Shapes move all their points and forms move all four curve points; other
                    // kinds of part are left unchanged.
                    if (part instanceof Shape) {
                        for (PointF p : ((Shape) part).getPoints()) {
                            move(p, scale, dx, dy);
                        }
                    } else if (part instanceof Form) {
                        BezierSegment curve = ((Form) part).getCurve();
                        curve.setStartPoint(move(curve.getStartPoint(), scale, dx, dy));
                        curve.setControlPoint1(move(curve.getControlPoint1(), scale, dx, dy));
                        curve.setControlPoint2(move(curve.getControlPoint2(), scale, dx, dy));
                        curve.setEndPoint(move(curve.getEndPoint(), scale, dx, dy));
                    }
                }
            }
        }

        /**
         * Sets p's coordinates and returns p itself. For example, scale 0.5 with dx 10 and dy 0
         * turns (100, 40) into (60, 20).
         */
        private static PointF move(PointF p, float scale, float dx, float dy) {
            p.setX(p.getX() * scale + dx);
            p.setY(p.getY() * scale + dy);
            return p;
        }

        @Override
        public LayoutElement copy() {
            return new PathLayoutElement(path.copy());
        }

        @Override
        public void accept(ContainerNode root) {
            // The path itself is added, not a copy.
            root.addChild(path);
        }
    }
}
