package com.aspose.note;

import com.aspose.note.internal.content.ContainerNode;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.layout.LayoutElement;
import com.aspose.note.internal.layout.LayoutGroup;
import com.aspose.note.internal.layout.Margin;
import com.aspose.note.system.collections.Generic.List;

import java.util.Collections;
import java.util.Comparator;

/**
 * Flows the laid-out elements of one drawn page onto output pages of a paper size. Elements are
 * in one vertical space; each output page covers the band from its top to its bottom (its top plus
 * the height inside the margins). An element's vertical range runs from getRight() (its start) to
 * getLeft() (its end). What does not fit is handed to cloneFragment, whose result continues on a
 * new page.
 */
abstract class PageSplitter {
    private final LayoutSize pageSize;
    private final Margin margin;
    private final List<LayoutGroup> pages;
    private final ElementMerger merger = new ElementMerger();

    /**
     * The first page keeps firstPageTop as its top margin; later pages take the margin's top.
     */
    protected PageSplitter(LayoutSize pageSize, Margin margin, float firstPageTop) {
        this(createFirstPage(pageSize, margin, firstPageTop), pageSize, margin);
    }

    /**
     * The list is shared: new pages are appended to it, and it must not be empty.
     */
    protected PageSplitter(List<LayoutGroup> pages, LayoutSize pageSize, Margin margin) {
        this.pages = pages;
        this.pageSize = pageSize.copy();
        this.margin = margin.copy();
    }

    public abstract Iterable<LayoutGroup> collectPages();

    /**
     * Places the part of fragment that fits (height) on page and returns what continues on the next
     * page, or null to place the whole fragment on page although it overruns it.
     */
    protected abstract LayoutElement cloneFragment(float height, LayoutGroup page, LayoutElement fragment);

    protected LayoutSize getPageSize() {
        return pageSize.copy();
    }

    protected Margin getMargin() {
        return margin.copy();
    }

    protected List<LayoutGroup> getPages() {
        return pages;
    }

    protected ElementMerger getMerger() {
        return merger;
    }

    /**
     * Only collects the element; collectPages places it.
     */
    public void add(LayoutElement element) {
        merger.add(element);
    }

    protected void split(LayoutElement element) {
        // the first page that reaches below the element's start (what starts above the first page,
        // such as the ascent of a first line at 0, belongs to that page)
        LayoutGroup page = null;
        for (LayoutGroup p : pages) {
            if (p.getBottom() > element.getRight()) {
                page = p;
                break;
            }
        }
        // When no page reaches below the start, a new page begins at the last page's bottom. For
        // example, with pages ending at 800 and 1600, an element starting at 1700 opens a page
        // whose top is 1600.
        LayoutElement rest = page == null
                ? startPage(element, pages.get_Item(pages.size() - 1).getBottom())
                : fillPage(page, element);
        // This loops until fillPage places what is left. Each remainder opens a page whose top is
        // the remainder's own start.
        while (rest != null) {
            rest = startPage(rest, rest.getRight());
        }
    }

    protected void placeOnPage(LayoutGroup page, LayoutElement element) {
        // The padding shifts the element from inner coordinates (0 at the top inside the margins)
        // to the page's full coordinates.
        Margin padding = page.getPadding();
        element.translate(new PointF(padding.left, padding.top));
        element.accept(page);
    }

    private LayoutElement startPage(LayoutElement element, float top) {
        LayoutGroup page = new LayoutGroup(pageSize.copy(), top, margin.copy());
        pages.addItem(page);
        return fillPage(page, element);
    }

    private LayoutElement fillPage(LayoutGroup page, LayoutElement element) {
        // Only the copy is translated and placed; the argument itself is not moved.
        LayoutElement current = element.copy();
        // into the page's own coordinates: 0 is the top of the space inside the margins
        current.translate(new PointF(0f, -page.getTop()));
        // A negative value is how far the element's end overruns the inner height. For example,
        // with an inner height of 700 and an element from 650 to 760, available is -60, and the
        // height that fits is 110 - 60 = 50.
        float available = page.getInnerSize().getHeight() - current.getLeft();
        if (available < 0f) {
            LayoutElement rest = cloneFragment(current.getSize().getHeight() + available, page, current);
            if (rest != null) {
                // The remainder comes back in page coordinates; adding the page top returns it to
                // the shared vertical space.
                rest.translate(new PointF(0f, page.getTop()));
                return rest;
            }
        }
        // This is reached when the element fits or cloneFragment returns null. The element then
        // stays on this page even if it overruns.
        placeOnPage(page, current);
        return null;
    }

    private static List<LayoutGroup> createFirstPage(LayoutSize pageSize, Margin margin, float firstPageTop) {
        List<LayoutGroup> pages = new List<LayoutGroup>();
        // The first page starts at 0 in the shared space; only its top margin differs from later
        // pages.
        pages.addItem(new LayoutGroup(pageSize.copy(), 0f,
                new Margin(margin.left, firstPageTop, margin.right, margin.bottom)));
        return pages;
    }

    /**
     * Keeps the elements to flow; elements whose vertical ranges overlap are joined into one group,
     * so that what stands side by side moves to a page together.
     */
    static class ElementMerger {
        private final List<LayoutElement> items = new List<LayoutElement>();

        public void add(LayoutElement element) {
            List<LayoutElement> merged = new List<LayoutElement>();
            // This ends as the lowest index of any joined item, which is where the group is
            // inserted.
            int at = items.size();
            // The loop walks backwards so that removeAt leaves the indexes still to visit
            // unchanged.
            for (int i = items.size() - 1; i >= 0; i--) {
                LayoutElement existing = items.get_Item(i);
                // Two ranges overlap when the existing one ends below the new start and starts
                // above the new end. Float.MIN_VALUE keeps both tests strict, so ranges that only
                // meet at a point join only if one of them is flat.
                if ((existing.getLeft() > element.getRight() + Float.MIN_VALUE
                        && existing.getRight() < element.getLeft() - Float.MIN_VALUE)
                        || touches(existing, element) || touches(element, existing)) {
                    // A group is flattened into its children, so joining does not nest groups.
                    // Inserting at 0 while walking backwards keeps the joined items in their added
                    // order.
                    if (existing instanceof ElementGroup) {
                        merged.insertRange(0, ((ElementGroup) existing).children);
                    } else {
                        merged.insertItem(0, existing);
                    }
                    items.removeAt(i);
                    at = i;
                }
            }
            if (merged.size() == 0) {
                items.addItem(element);
            } else {
                // the group keeps the place and the drawing order of what it joins
                merged.addItem(element);
                items.insertItem(at, new ElementGroup(merged));
            }
        }

        /**
         * The elements (and groups) in the order they were added.
         */
        public Iterable<LayoutElement> getItems() {
            // Each call returns a new list, so changing it leaves the merger's items as they are.
            return new List<LayoutElement>(items);
        }

        /**
         * The elements (and groups) by their start, top first.
         */
        public Iterable<LayoutElement> getElements() {
            List<LayoutElement> sorted = new List<LayoutElement>(items);
            Collections.sort(sorted, new Comparator<LayoutElement>() {
                @Override
                public int compare(LayoutElement a, LayoutElement b) {
                    // Elements are sorted by start only. Ties keep their added order, since
                    // Collections.sort is stable.
                    return Float.compare(a.getRight(), b.getRight());
                }
            });
            return sorted;
        }

        // a flat element (no height) whose line meets the other's start or end
        private static boolean touches(LayoutElement flat, LayoutElement other) {
            // Flat means the start and end differ by less than Float.MIN_VALUE, which in effect
            // means they are equal.
            return Math.abs(flat.getLeft() - flat.getRight()) < Float.MIN_VALUE
                    && (Math.abs(flat.getLeft() - other.getLeft()) < Float.MIN_VALUE
                    || Math.abs(flat.getLeft() - other.getRight()) < Float.MIN_VALUE);
        }
    }

    /**
     * Elements that move, scale and go onto a page together.
     */
    static class ElementGroup extends LayoutElement {
        private final List<LayoutElement> children;

        ElementGroup(List<LayoutElement> children) {
            // The list is kept, not copied; ElementMerger hands over a list it no longer uses.
            this.children = children;
        }

        @Override
        public float getRight() {
            // The start is the smallest child start; with no children it stays Float.MAX_VALUE.
            float start = Float.MAX_VALUE;
            for (LayoutElement child : children) {
                start = Math.min(start, child.getRight());
            }
            return start;
        }

        @Override
        public float getLeft() {
            // The end is the largest child end; with no children it stays -Float.MAX_VALUE.
            float end = -Float.MAX_VALUE;
            for (LayoutElement child : children) {
                end = Math.max(end, child.getLeft());
            }
            return end;
        }

        @Override
        public PointF getOffset() {
            // The offset is the left-most child x, paired with the group's start.
            return new PointF(minX(), getRight());
        }

        @Override
        public LayoutSize getSize() {
            float maxX = -Float.MAX_VALUE;
            for (LayoutElement child : children) {
                maxX = Math.max(maxX, child.getOffset().getX() + child.getSize().getWidth());
            }
            // For example, children spanning x 10 to 60 and 40 to 120, with starts 100 and 130 and
            // ends 150 and 200, give a size of 110 by 100.
            return new LayoutSize(maxX - minX(), getLeft() - getRight());
        }

        private float minX() {
            float x = Float.MAX_VALUE;
            for (LayoutElement child : children) {
                x = Math.min(x, child.getOffset().getX());
            }
            return x;
        }

        @Override
        public void scale(float scale) {
            for (LayoutElement child : children) {
                child.scale(scale);
            }
        }

        @Override
        public void translate(PointF point) {
            for (LayoutElement child : children) {
                child.translate(point.copy());
            }
        }

        @Override
        public LayoutElement copy() {
            List<LayoutElement> copies = new List<LayoutElement>();
            for (LayoutElement child : children) {
                copies.addItem(child.copy());
            }
            return new ElementGroup(copies);
        }

        @Override
        public void accept(ContainerNode root) {
            for (LayoutElement child : children) {
                child.accept(root);
            }
        }
    }
}
