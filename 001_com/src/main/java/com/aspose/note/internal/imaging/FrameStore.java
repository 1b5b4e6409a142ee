package com.aspose.note.internal.imaging;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The frames of an image in order, with one of them selected as the current frame (the one drawn,
 * measured and saved).
 */
public class FrameStore implements Iterable<ImageFrame> {
    private final List<ImageFrame> frames = new ArrayList<ImageFrame>();
    private int current;

    /** Appends a frame; the first frame added becomes the current one. */
    public void add(ImageFrame frame) {
        // Chains the new frame after the last one so getPrevious and getNext walk the frames in
        // order; the first frame gets no previous.
        frame.link(frames.isEmpty() ? null : frames.get(frames.size() - 1));
        frames.add(frame);
    }

    public void clear() {
        frames.clear();
        current = 0;
    }

    public int getCount() {
        return frames.size();
    }

    /** The selected frame; null when there are none. */
    public ImageFrame getCurrent() {
        return frames.isEmpty() ? null : frames.get(current);
    }

    public ImageFrame get(int index) {
        return frames.get(index);
    }

    public void select(int index) {
        // Rejecting out-of-range indexes keeps current valid, so getCurrent never indexes past the
        // list.
        if (index < 0 || index >= frames.size()) {
            throw new IndexOutOfBoundsException("frame " + index + " of " + frames.size());
        }
        current = index;
    }

    @Override
    public Iterator<ImageFrame> iterator() {
        return frames.iterator();
    }
}
