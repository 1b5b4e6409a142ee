/*
 * Computes a mean structural similarity score between two images. Each image is first resized so
 * its shorter side reaches at least 256 pixels and reduced to a luminance matrix. Local means,
 * variances and covariance are then taken by convolving with a fixed 11x11 Gaussian window (sigma
 * 1.5). The per-cell SSIM values are averaged into a single number. Several Matrix operations work
 * in place, so the order of steps in computeSsimMap matters.
 */
package com.aspose.note;

import com.aspose.note.internal.foundation.MathHelper;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;

class StructuralSimilarityIndex {
    /**
     * K1 and K2 scale the stabilising constants c1 and c2 relative to the 255 dynamic range of
     * 8-bit luminance.
     */
    private static final double stabilizerK1 = 0.01;
    private static final double stabilizerK2 = 0.03;
    private static final double dynamicRange = 255.0;
    private static final int windowSize = 11;
    private static final double gaussianSigma = 1.5;

    /**
     * Built once when the class loads and shared by every call; convolve reads it but never writes
     * it.
     */
    private static final Matrix gaussianWindow = createGaussianWindow(windowSize, gaussianSigma);

    /**
     * Compute SSIM between image1 and image2.
     */
    public static final double compute(BufferedImage image1, BufferedImage image2) {
        Matrix lum1 = toLuminanceMatrix(image1);
        Matrix lum2 = toLuminanceMatrix(image2);
        double mssim = computeSsimMap(lum1, lum2);

        return mssim;
    }

    private static double computeSsimMap(Matrix img1, Matrix img2) {
        Matrix mu1 = convolve(img1, gaussianWindow);
        Matrix mu2 = convolve(img2, gaussianWindow);

        // the product is taken before the means and the images are squared in place
        Matrix mu1MU2 = Matrix.op_Multiply(mu1, mu2);
        Matrix mu1SQ = Matrix.op_SquareInPlace(mu1);
        Matrix mu2SQ = Matrix.op_SquareInPlace(mu2);

        // Each convolve returns a new matrix that is then reduced in place. The product img1*img2
        // must be taken before img1 and img2 are squared in place on the next two lines, or the
        // covariance would use squared values.
        Matrix sigma12 = Matrix.op_SubtractionInPlace(convolve(Matrix.op_Multiply(img1, img2), gaussianWindow), mu1MU2);
        Matrix sigma1SQ = Matrix.op_SubtractionInPlace(convolve(Matrix.op_SquareInPlace(img1), gaussianWindow), mu1SQ);
        Matrix sigma2SQ = Matrix.op_SubtractionInPlace(convolve(Matrix.op_SquareInPlace(img2), gaussianWindow), mu2SQ);

        // c1 = (0.01*255)^2 = 6.5025 and c2 = (0.03*255)^2 = 58.5225; they keep the ratio finite
        // where means or variances are near zero.
        double c1 = MathHelper.pow(stabilizerK1 * dynamicRange, 2);
        double c2 = MathHelper.pow(stabilizerK2 * dynamicRange, 2);

        double ssim = 0;
        // Sums the SSIM formula over every cell of the convolved maps and divides by the cell
        // count for the mean. Two identical inputs give 1 in every cell.
        for (int i = 0; i < mu1MU2.getLength(); i++) {
            ssim += ((2 * mu1MU2.get_Item(i) + c1) * (2 * sigma12.get_Item(i) + c2))
                    / ((mu1SQ.get_Item(i) + mu2SQ.get_Item(i) + c1) * (sigma1SQ.get_Item(i) + sigma2SQ.get_Item(i) + c2));

        }

        return ssim / mu1MU2.getLength();
    }

    /**
     * Each cell holds exp(-d²/(2·sigma²)), where d is the cell's distance from the centre. With
     * size 11 the centre is 5 and 2·sigma² = 4.5, so the centre weight is 1 before normalising.
     * Dividing by the sum makes the weights total 1.
     */
    private static Matrix createGaussianWindow(int windowSize, double sigma) {
        Matrix kernel = new Matrix(windowSize, windowSize);

        double s = sigma * sigma;
        double center = (windowSize - 1) / 2.0;
        double sum = 0;
        for (int i = 0; i < windowSize; i++) {
            for (int j = 0; j < windowSize; j++) {
                double distSquare = (i - center) * (i - center) + (j - center) * (j - center);
                double kval = Math.exp(-distSquare / (2 * s));
                kernel.set_Item(i, j, kval);
                sum += kval;
            }
        }

        return Matrix.op_DivideInPlace(kernel, sum);
    }

    /**
     * For an 11-wide window, leftShift is 6. Output cell (x-6, y-6) receives the weighted sum of
     * the 11x11 block spanning x-4..x+6 and y-4..y+6. The window index runs 0..10 across that
     * block.
     */
    private static Matrix convolve(Matrix image, Matrix window) {
        int leftShift = (window.getWidth() + 1) / 2;
        int upShift = (window.getHeight() + 1) / 2;

        // The output is (width-10) by (height-10) for an 11x11 window, so every later map in
        // computeSsimMap has the same length.
        Matrix result = new Matrix(image.getWidth() - window.getWidth() + 1, image.getHeight() - window.getHeight() + 1);
        for (int x = window.getWidth() - leftShift + 1; x < image.getWidth() - window.getWidth(); x++) {
            for (int y = window.getHeight() - upShift + 1; y < image.getHeight() - window.getHeight(); y++) {
                double sum = 0;
                for (int wx = leftShift - window.getWidth() + 1 + x; wx < 1 + x + leftShift; wx++) {
                    for (int wy = upShift - window.getHeight() + 1 + y; wy < 1 + y + upShift; wy++) {
                        sum = sum + image.get_Item(wx, wy) * window.get_Item(window.getWidth() - leftShift - 1 - x + wx, window.getHeight() - upShift - 1 - y + wy);
                    }
                }

                result.set_Item(x - leftShift, y - upShift, sum);
            }
        }

        return result;
    }

    /**
     * Scales both sides by the factor, truncating to int, and draws with bilinear interpolation
     * into a new ARGB image.
     */
    public static BufferedImage resize(BufferedImage source, float ration) {
        int widthResize = (int) (source.getWidth() * ration);
        int heightResize = (int) (source.getHeight() * ration);
        BufferedImage resizedImage = new BufferedImage(widthResize, heightResize, BufferedImage.TYPE_INT_ARGB);

        Graphics2D g2d = resizedImage.createGraphics();
        try {
            g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g2d.drawImage(source, 0, 0, widthResize, heightResize, null);
        } finally {
            g2d.dispose();
        }

        return resizedImage;
    }

    private static Matrix toLuminanceMatrix(BufferedImage newImage) {
        // Upscales so the shorter side reaches about 256 and never shrinks. A 128x200 image gets
        // ratio 2 and becomes 256x400; a 300x500 image keeps ratio 1.
        float ratio = Math.max(1.0F, 256.0F / Math.round(Math.min(newImage.getWidth(), newImage.getHeight())));
        newImage = resize(newImage, ratio);

        Matrix mat = new Matrix(newImage.getWidth(), newImage.getHeight());

        DataBuffer b = newImage.getData().getDataBuffer();
        // Each data buffer element is read as one packed pixel, and its index is used directly as
        // the matrix index.
        for (int i = 0; i < b.getSize(); ++i) {
            int c = b.getElem(i);

            int r = (c >> 16) & 255;
            int g = (c >> 8) & 255;
            int bl = c & 255;

            // Weights red, green and blue as 0.3, 0.59 and 0.11; a pure white pixel gives 255.
            double lum = 0.3 * r + 0.59 * g + 0.11 * bl;
            mat.set_Item(i, lum);
        }

        return mat;
    }

    /**
     * Stores cells row-major in a flat array, at index width*y + x. The op_*InPlace methods
     * overwrite and return their first argument. op_Multiply returns a new matrix of the first
     * argument's size and multiplies element by element.
     */
    public static class Matrix {
        private final int width;
        private final int height;
        private final double[] data;

        public final int getLength() {
            return this.data.length;
        }

        public final int getWidth() {
            return this.width;
        }

        public final int getHeight() {
            return this.height;
        }

        public final double get_Item(int x, int y) {
            return this.data[this.getWidth() * y + x];
        }

        public final double get_Item(int index) {
            return this.data[index];
        }

        public final void set_Item(int index, double value) {
            this.data[index] = value;
        }

        public final void set_Item(int x, int y, double value) {
            this.data[this.getWidth() * y + x] = value;
        }

        public Matrix(int width, int height) {
            this.width = width;
            this.height = height;
            this.data = new double[width * height];
        }

        public static Matrix op_DivideInPlace(Matrix m1, double m2) {
            for (int i = 0; i < m1.data.length; ++i) {
                m1.data[i] /= m2;
            }

            return m1;
        }

        public static Matrix op_Multiply(Matrix m1, Matrix m2) {
            Matrix mat2 = new Matrix(m1.getWidth(), m1.getHeight());

            for (int i = 0; i < m1.data.length; ++i) {
                mat2.data[i] = m1.data[i] * m2.data[i];
            }

            return mat2;
        }

        public static Matrix op_SquareInPlace(Matrix m1) {
            for (int i = 0; i < m1.data.length; ++i) {
                m1.data[i] *= m1.data[i];
            }

            return m1;
        }

        public static Matrix op_SubtractionInPlace(Matrix m1, Matrix m2) {
            for (int i = 0; i < m1.data.length; ++i) {
                m1.data[i] -= m2.data[i];
            }

            return m1;
        }
    }
}
