/*
 * Splits an image region into rectangles and hands them one at a time to a PartialProcessor. If
 * processing a piece throws OutOfMemoryError, the piece is retried as two smaller pieces. Both
 * public entry points copy the caller's rectangle and pass it to processTiles: process uses no
 * interlace, and processBounded first checks that the area fits the full image and then uses
 * Interlaced8 row order. processTiles validates the area, builds a queue of rectangles and drains
 * it from the front, so split halves run before anything queued after them.
 */
package com.aspose.note.internal.imageproc;

import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

/**
 Image areas processor.
 */
public class AreaProcessor
{
    /**
     Specifies an image interlace type.
     */
    public static final class InterlaceType extends com.aspose.note.internal.convert.EnumBase
    {
        private InterlaceType()
        {
        }
        /**
         No interlace.
         */
        public static final int DEFAULT = 0;
        /**
         Offset = 0, Repeat = 8.
         */
        public static final int INTERLACED8 = 1;

        static{
            com.aspose.note.internal.convert.EnumBase.register(new  com.aspose.note.internal.convert.EnumBase.SingleValueEnumInfo(InterlaceType.class, Integer.class){{
                    define("Default", DEFAULT);
                    define("Interlaced8", INTERLACED8);
                }});
        }

    }



    /**
     Processes the part of image by the limits.

     @param areaToProcess Limits of processed area.
     @param fullWidth Full image width.
     @param fullHeight Full image height.
     @param partialProcessor The processor. 
     */
    public static void processBounded(
                                              Rectangle2 areaToProcess,
                                              int fullWidth,
                                              int fullHeight,
                                              com.aspose.note.internal.processing.PartialProcessor partialProcessor)
    {
        // Only bottom and right are checked against the image here, and an edge equal to the full
        // size is allowed. Negative left or top and a non-positive size are rejected later, in
        // processTiles.
        if (areaToProcess.getBottom() > fullHeight)
        {
            throw new ArgumentOutOfRangeException(
                "fullHeight",
                "The rectangle bottom is more than full height.");
        }
        else if (areaToProcess.getRight() > fullWidth)
        {
            throw new ArgumentOutOfRangeException(
                "fullWidth",
                "The rectangle right is more than full width.");
        }
        // Bounded processing always uses Interlaced8 order; fullWidth sets the width of each row
        // rectangle, and fullHeight sets how far the shallower passes extend.
        processTiles(areaToProcess.copy(), partialProcessor, 1, fullWidth, fullHeight);
    }

    /**
     Processes the part of image with no limits.

     @param areaToProcess The area to process.
     @param partialProcessor The processor. 
     */
    public static void process(Rectangle2 areaToProcess, com.aspose.note.internal.processing.PartialProcessor partialProcessor)
    {
        // The zero sizes are never read, because with the default interlace type processTiles
        // queues only a copy of the area.
        processTiles(areaToProcess.copy(), partialProcessor, 0, 0, 0);
    }

    private static void processTiles(
                                             Rectangle2 actualAreaToProcess,
                                             com.aspose.note.internal.processing.PartialProcessor partialProcessor,
                                             int interlaceType,
                                             int fullWidth,
                                             int fullHeight)
    {
        if (partialProcessor == null)
        {
            throw new ArgumentNullException("partialProcessor");
        }

        if (actualAreaToProcess.getWidth() <= 0)
        {
            throw new ArgumentOutOfRangeException("areaToProcess", "The processing area widht must be positive and more than 0.");
        }

        if (actualAreaToProcess.getHeight() <= 0)
        {
            throw new ArgumentOutOfRangeException("areaToProcess", "The processing area height must be positive and more than 0.");
        }

        if (actualAreaToProcess.getLeft() < 0)
        {
            throw new ArgumentOutOfRangeException("areaToProcess", "The processing area left must be positive.");
        }

        if (actualAreaToProcess.getTop() < 0)
        {
            throw new ArgumentOutOfRangeException("areaToProcess", "The processing area top must be positive.");
        }


        List<Rectangle2> rectangles = new List<Rectangle2>();

        if (interlaceType == InterlaceType.INTERLACED8)
        {
            // passType is the deepest row pass the area touches: 4 for odd rows, 3 for y % 4 == 2,
            // 2 for y % 8 == 4 and 1 for y % 8 == 0; each level also queues every shallower pass.
            int passType = 0;
            int bottom = actualAreaToProcess.getBottom();

            // An area of eight or more rows always contains an odd row, so only shorter areas are
            // scanned. Example: top 4, height 1 scans row 4 and gives passType 2.
            if (actualAreaToProcess.getHeight() < 8)
            {
                for (int y = actualAreaToProcess.getTop(); y < bottom; y++)
                {
                    if (y % 2 == 1)
                    {
                        passType = 4;
                        break;
                    }
                    else if (y % 4 == 2)
                    {
                        // Assigning 3 directly cannot lower the value, because a 4 would already
                        // have ended the loop.
                        passType = 3;
                    }
                    else if (y % 8 == 4)
                    {
                        passType = IntMath.max(passType, 2);
                    }
                    else if (y % 8 == 0)
                    {
                        passType = IntMath.max(passType, 1);
                    }
                }
            }
            else
            {
                passType = 4;
            }

            int offset = 0;

            // The deepest pass stops at the area's bottom, and each shallower pass then runs to
            // fullHeight because bottom is reset.
            if (passType == 4)
            {
                for (int y = 1; y < bottom; y += 2)
                {
                    // Row rectangles start at column 0 and span fullWidth, not the area's columns,
                    // and odd rows start from row 1 rather than from the area's top.
                    rectangles.addItem(new Rectangle2(0, y, fullWidth, 1));
                }

                bottom = fullHeight;
            }

            if (passType >= 3)
            {
                offset = 0;

                for (int y = 2; y < bottom; y += 4)
                {
                    // Inserting at an increasing offset puts this pass ahead of the rows already
                    // queued while keeping its own rows ascending. Example: rows 5-6 of a 16-row
                    // image queue 0, 8, 4, 12, 2, 6, 10, 14, 1, 3, 5.
                    rectangles.insertItem(offset++, new Rectangle2(0, y, fullWidth, 1));
                }

                bottom = fullHeight;
            }

            if (passType >= 2)
            {
                offset = 0;

                for (int y = 4; y < bottom; y += 8)
                {
                    rectangles.insertItem(offset++, new Rectangle2(0, y, fullWidth, 1));
                }

                bottom = fullHeight;
            }

            if (passType >= 1)
            {
                offset = 0;

                for (int y = 0; y < bottom; y += 8)
                {
                    rectangles.insertItem(offset++, new Rectangle2(0, y, fullWidth, 1));
                }
            }
        }
        else
        {
            rectangles.addItem(actualAreaToProcess.copy());
        }


        // actualAreaToProcess is reused to hold the current rectangle, and the processor receives
        // a copy of it.
        while (rectangles.size() > 0)
        {
            try
            {
                rectangles.get_Item(0).copyTo(actualAreaToProcess);
                // The rectangle leaves the queue before it is processed, so after a failure only
                // its two halves go back in.
                rectangles.removeAt(0);
                partialProcessor.process(actualAreaToProcess.copy());
            }
            catch (OutOfMemoryError ex)
            {
                // Split the failed area in two halves and retry them
                int width = actualAreaToProcess.getWidth();
                int height = actualAreaToProcess.getHeight();

                // Height is halved first, and width only once a piece is a single row; a 1x1 piece
                // rethrows. Example: a failed 10x7 piece becomes 10x3 on top and 10x4 below it; a
                // 5x1 piece becomes 2x1 and 3x1 to its right.
                if (height > 1)
                {
                    height /= 2;
                }
                else if (width == 1)
                {
                    throw ex;
                }
                else
                {
                    width /= 2;
                }

                Rectangle2 rectA = new Rectangle2(actualAreaToProcess.getLeft(), actualAreaToProcess.getTop(), width, height);
                Rectangle2 rectB = new Rectangle2();

                // Comparing with the unsplit height shows which dimension was halved, so rectB
                // takes the remaining rows below or the remaining columns to the right.
                if (actualAreaToProcess.getHeight() != height)
                {
                    rectB = new Rectangle2(
                        actualAreaToProcess.getLeft(),
                        actualAreaToProcess.getTop() + height,
                        width,
                        actualAreaToProcess.getHeight() - height);
                }
                else
                {
                    rectB = new Rectangle2(
                        actualAreaToProcess.getLeft() + width,
                        actualAreaToProcess.getTop(),
                        actualAreaToProcess.getWidth() - width,
                        height);
                }

                // Both halves go to the front, the top or left half first, so they are retried
                // before any other queued rectangle.
                rectangles.insertItem(0, rectA.copy());
                rectangles.insertItem(1, rectB.copy());
            }
        }
    }

}
