package com.aspose.note.internal.font3;

import com.aspose.note.internal.convert.ColorValue;
import com.aspose.note.internal.drawing.MetafileRecord;
import com.aspose.note.internal.geometry3.Matrix;
import com.aspose.note.internal.imaging.ImageAttributes;
import com.aspose.note.internal.imaging.LockedBitmapData;
import com.aspose.note.internal.imaging.Metafile;
import com.aspose.note.internal.imaging.RecordContext;
import com.aspose.note.internal.metrics.FontMath;
import com.aspose.note.internal.Holder;
import com.aspose.note.internal.transforms.GeometryUtil;
import com.aspose.note.internal.transforms.MatrixUtil;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.NotImplementedException;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;

class GraphicsContext extends Renderer
{
  private Integer alignment2 = Integer.valueOf(3);

  private int quality = 4;
  
  private int alignment3;

  Matrix matrix;

  class Line
  {
    List<TextRun> runs = new ArrayList<>();
    List<Float> tabWidths = new ArrayList<>();
    TextRun currentRun = null;
    float width = 0.0F;

    @Override
    public String toString()
    {
      String text = "line: width=" + width + " tabs widthes: ";
      for (int i = 0; i < tabWidths.size(); i++)
      {
        text = text + i + "-" + tabWidths.get(i) + " ";
      }
      return text;
    }
  }

  class TextRun
  {
    float x = 0.0F;
    float y = 0.0F;
    float width = 0.0F;
    float height = 0.0F;
    String text = "";
    int position = 0;
    boolean tabbed = false;
    boolean positioned = false;

    /**
     * positioned is set here, so it marks runs that have had a location assigned.
     */
    public void setLocation(float x, float y)
    {
      this.x = x;
      this.y = y;
      positioned = true;
    }

    @Override
    public String toString()
    {
      return "(" + x + ", " + y + ", " + width + ", " + height + "), pos=" + position + ", text=[" + text + "], tabbed=" + tabbed;
    }
  }

  private static final class GraphicsState
  {
    Region region;
    Region clipRegion;
    Matrix matrix;
    int resolution;
    float pageScale;

    public GraphicsState(Renderer renderer)
    {
      this(new Region(), new Region(), renderer);
    }

    public GraphicsState(Region region, Region clipRegion, Renderer renderer)
    {
      this(region, clipRegion, renderer.getTransformMatrix(), renderer.getResolution(), renderer.getPageScale());
    }

    public GraphicsState(Region region, Region clipRegion, Matrix matrix, int resolution, float pageScale)
    {
      this.region = region;
      this.clipRegion = clipRegion;
      setState(matrix, resolution, pageScale);
    }

    public void setState(Matrix matrix, int resolution, float pageScale)
    {
      this.matrix = matrix;
      this.resolution = resolution;
      this.pageScale = pageScale;
    }

    public Region getClipRegion()
    {
      return clipRegion;
    }

    /**
     * Combines the stored matrix with resolution and page scale into a page-space transform.
     */
    public AffineTransform toAffine()
    {
      return FontMath.toPageTransform(matrix.getTransform(), resolution, pageScale);
    }

    public Matrix getMatrix()
    {
      return matrix;
    }

    public int getResolution()
    {
      return resolution;
    }

    public float getPageScale()
    {
      return pageScale;
    }

    public Region getRegion()
    {
      return region;
    }

    /**
     * Region, clip and matrix are each duplicated through copy(). The constructors keep the
     * objects they are given.
     */
    public GraphicsState copy()
    {
      return new GraphicsState(region.copy(), clipRegion.copy(), matrix.copy(), resolution, pageScale);
    }
  }

  /**
   * Draws the image into the parallelogram given by destPoints[0..2] and returns false without
   * drawing when there are fewer than three points or destRect has no positive area. More than
   * three points throws. The renderer's region may be changed while drawing, but the finally block
   * always restores it.
   */
  private boolean drawWarped(ImageBase image, PointF[] destPoints, RectangleF destRect, int mode, ImageAttributes attributes)
  {
      // check the arguments
      int points_count = destPoints.length;
      if( points_count < 3)
         return false;
      else if( points_count > 3 )
         throw new NotImplementedException();
      
      boolean hasEffects = requiresEffects(attributes);
      float deviceFactor = FontMath.getUnitFactor(1, mode, 1.0F);
      float pageFactor = FontMath.getUnitFactor(1, getResolution(), 1.0F);
      float pageToModeX = FontMath.getScaleFactor(getResolution(), mode, getPageWidth(), 1.0F);
      float pageToModeY = FontMath.getScaleFactor(getResolution(), mode, getPageHeight(), 1.0F);
      float modeToPageX = FontMath.getScaleFactor(mode, getResolution(), getPageWidth(), 1.0F);
      float modeToPageY = FontMath.getScaleFactor(mode, getResolution(), getPageHeight(), 1.0F);
      float pageToPixelX = FontMath.getScaleFactor(getResolution(), 2, getPageWidth(), 1.0F);
      float pageToPixelY = FontMath.getScaleFactor(getResolution(), 2, getPageHeight(), 1.0F);
      float modeToPixelX = FontMath.getScaleFactor(mode, 2, getPageWidth(), 1.0F);
      float modeToPixelY = FontMath.getScaleFactor(mode, 2, getPageHeight(), 1.0F);
      // Order matters: applyEdgeAdjustWithPivot reads this array by index. Index 1 is pageFactor,
      // 2 and 3 are pageToMode X/Y, and 4 and 5 are modeToPage X/Y. The array needs all ten
      // entries.
      float[] resolutions = new float[] { deviceFactor, pageFactor, pageToModeX, pageToModeY, modeToPageX, modeToPageY, pageToPixelX, pageToPixelY, modeToPixelX, modeToPixelY };

      float imageHRes = image.getHorizontalResolution();
      float imageVRes = image.getVerticalResolution();
      
      AffineTransform affine = null;
      int resCompareX = FontMath.compare(getPageWidth(), imageHRes);
      int resCompareY = FontMath.compare(getPageHeight(), imageVRes);

      float factorWidth = getPageWidth() / FontMath.getDefaultDpiX();
      float factorHeight = getPageHeight() / FontMath.getDefaultDpiY();
      float[] imgScaleFactor = new float [] { 1.0f, 1.0f };
      RectangleF objSquare = boundsOf(destPoints);
      float width = objSquare.getWidth();
      float height = objSquare.getHeight();
      Matrix warpMatrix = new Matrix();

      // An empty or negative destRect gets a zero scale matrix, and the check below then returns
      // false, so nothing is drawn.
      if( destRect.getWidth() <= 0.0f || destRect.getHeight() <= 0.0f){
          warpMatrix = Matrix.fromTransform(AffineTransform.getScaleInstance(0, 0));
      }
      else
      {
          imgScaleFactor = computeScaleFactors(destPoints, width, height, destRect);
          image = applyScale(image, imgScaleFactor);
          
          double fi1 = GeometryUtil.angle(destPoints[0], destPoints[1]);
          double radangle = GeometryUtil.angle(destPoints[0], destPoints[2]) - fi1;
          // Only the size of the angle between the two sides counts, so a clockwise and a
          // counter-clockwise parallelogram get the same shear.
          if (radangle < 0 ) {
              radangle *= -1.0;
          }

          double halfpi = Math.PI / 2.0;
          float ang1 = 0.0f;
          float ang2 = 0.0f;
          float scaleAlpha = objSquare.getWidth();
          float alpha1 = GeometryUtil.distance(destPoints[0], destPoints[2]);
          float alpha2 = 0.0f;
          // horizontal projection of the second side, used for the shear
          if (halfpi-radangle>1.0e-6)
          {
              alpha2 = alpha1 * (float)Math.cos(radangle);
          }

          // Scale, shear, rotation or mirror, then translation are applied in this order, and
          // reordering them moves or distorts the result.
          warpMatrix.scale(imgScaleFactor[0], imgScaleFactor[1], 1);
          // destRect height is positive in this branch, so the aspect-ratio factor cannot divide
          // by zero.
          warpMatrix.shear3(alpha2/ scaleAlpha *(destRect.getWidth()/destRect.getHeight()), 0.0f); 
          double pi = Math.PI;
          double fi = GeometryUtil.angle(destPoints[0], destPoints[1]);
          // A first side pointing exactly along angle pi is handled as a horizontal mirror rather
          // than a 180-degree rotation.
          if( FontMath.compare(pi, fi) == 0 )
              warpMatrix.multiply(new Matrix(-1.0f,0.0f, 0.0f, 1.0f,0.0f,0.0f), 1); // for mirror reflection
          else
              warpMatrix.rotate(  (float)Math.toDegrees(fi), 1);

          warpMatrix.translate2(destPoints[0].getX(), destPoints[0].getY(), 1);
      }
      

      if( warpMatrix == null || 
          !(destRect.getWidth() > 0.0f) || 
          !(destRect.getHeight() > 0.0f) )
          return false;
      // A degenerate matrix falls back to mapping the points' bounding box directly onto
      // destPoints.
      if( MatrixUtil.isDegenerate(warpMatrix) )
        warpMatrix = new Matrix(objSquare, destPoints);
      // applyBorder and the mask step below cast to Bitmap, so any other image type is wrapped
      // first.
      if( !(image instanceof Bitmap))
        image = new Bitmap(image);
      ImageBase imageToFill = applyBorder((Bitmap)image, objSquare, attributes);
      // applyEffectMask may replace this value; an empty color means no mask is applied.
      Holder maskHolder = new Holder<>(new ColorValue(0L));
      if (attributes != null)
          applyEffectMask((Bitmap)imageToFill, maskHolder, attributes);

      // copy the image into a bitmap that covers the destination rectangle
      IntRect destRectNorm = IntRect.fromRectangle(destRect);
      
      // The canvas is at least as large as the image and shrinks by a negative destRect offset.
      // For an image 100 wide and destRect x = -30, width 120: max(100, 90) = 100.
      Bitmap imageClipped = new Bitmap(
          Math.max(imageToFill.getWidth3(), destRectNorm.getWidth() + (
              (destRectNorm.getX() < 0) ? destRectNorm.getX() : 0 )),
          Math.max(imageToFill.getHeight2(), destRectNorm.getHeight() + (
              (destRectNorm.getY() < 0) ? destRectNorm.getY() : 0 ))
      );
      Bitmap imageSource = imageToFill instanceof Bitmap ? (Bitmap)imageToFill : new Bitmap(imageToFill);
      imageClipped.setResolution(imageSource.getHorizontalResolution(), imageSource.getVerticalResolution());
      // When effects are requested and a mask exists, the masked bitmap replaces drawing the image
      // onto the canvas. The mask bitmap shrinks to the image when the image is smaller, and only
      // the overlapping area is locked.
      if (hasEffects && maskHolder.value != null && !((ColorValue)maskHolder.value).isEmpty())
      {
          Bitmap masked = imageClipped;
          if (imageToFill.getWidth3() < masked.getWidth3() || imageToFill.getHeight2() < masked.getHeight2())
          {
              masked = new Bitmap(Math.min(imageToFill.getWidth3(), masked.getWidth3()), Math.min(imageToFill.getHeight2(), masked.getHeight2()));
              masked.setResolution(imageSource.getHorizontalResolution(), imageSource.getVerticalResolution());
          }
          LockedBitmapData data = masked.lockBits(new IntRect(0, 0, Math.min(imageToFill.getWidth3(), masked.getWidth3()),
                  Math.min(imageToFill.getHeight2(), masked.getHeight2())), 3, 2498570, true);
          data.apply((ColorValue)maskHolder.value);
          // Each lockBits must be paired with unlockBits before the bitmap is used again.
          masked.unlockBits(data);
          imageClipped = masked;
      }
      else
      {
          Renderer rendererD = Renderer.wrap(imageClipped);
          rendererD.setTransformMatrix(new Matrix(deviceFactor, 0.0f, 0.0f, deviceFactor, 0.0f, 0.0f));
          rendererD.drawImage(imageToFill, 0, 0);
      }

      // The canvas is shifted so destRect's top-left lands at the origin. With destRect x = 20,
      // the image is drawn at -20.
      Bitmap transparent = new Bitmap(destRectNorm.getWidth(), destRectNorm.getHeight());
      if (FontMath.isDeviceUnit( mode ) )
        transparent.setResolution(imageClipped.getHorizontalResolution(), imageClipped.getVerticalResolution());
      Renderer rendererImage = Renderer.wrap(transparent);
      rendererImage.drawImage(imageClipped, -destRectNorm.getX(), -destRectNorm.getY());
      
      Bitmap imageToDraw = transparent;

      // clipRegion is a copy, so edits to it leave savedRegion intact until assignRegion is
      // called. The finally block puts savedRegion back.
      Region savedRegion = getRegion();
      Region clipRegion = savedRegion.copy();

      // Resolution correction runs only when the page and image resolutions differ and the page
      // resolution is not a device unit. affine is set only here, and whether it is null later
      // tells drawWithStateFlagsB which path ran.
      if( (resCompareX != 0 || resCompareY != 0) && !FontMath.isDeviceUnit(getResolution()))
      {
          double d1 = FontMath.getUnitFactor(getResolution(), mode, 1f);
          double d2 = pageToModeX / d1;
          double d3 = pageToModeY / d1;

          affine = AffineTransform.getScaleInstance(modeToPageX, modeToPageY);

          float translateX1 = warpMatrix.getTranslateX2() * pageToModeX;
          float translateY1 = warpMatrix.getTranslateY2() * pageToModeY;
          Matrix v = getTransformMatrix();
          float[] a1 = MatrixUtil.getScales(v);
          if ((Math.abs(imgScaleFactor[0] - 1.0f) > 0.0001f ||
              Math.abs(imgScaleFactor[1] - 1.0f) > 0.0001f) && !v.isIdentity())
          {
              v.getElements();

              double d4 = getPageWidth() / imageHRes;
              double d5 = getPageHeight() / imageVRes;
              
              double resRatioX = d4 > 1.0d ? 1.0d / d4 : d4; 
              double resRatioY = d5 > 1.0d ? 1.0d / d5 : d5;  
              double argfwidth = factorWidth > 1.0f ? (double)(1.0f/factorWidth) : factorWidth; 
              double argfheight = factorHeight > 1.0f ? (double)(1.0f/factorHeight) : factorHeight;  

              double argI15 = modeToPageX <= 1.0f ? (double)modeToPageX : 1.0f / modeToPageX;
              double argI16 = modeToPageY <= 1.0f ? (double)modeToPageY : 1.0f / modeToPageY;

              double argiPageWidth = pageToModeX <= 1.0f ? (double)pageToModeX : 1.0f / pageToModeX;
              double argiPageHeight = pageToModeY <= 1.0f ? (double)pageToModeY : 1.0f / pageToModeY;

              double scaleX = modeToPageX;
              double scaleY = modeToPageY;
              double pageScaleX = pageToModeX;
              double pageScaleY = pageToModeY;
              double x = v.getTranslateX2() * scaleX * argfwidth;
              double y = v.getTranslateY2() * scaleY * argfheight;

              translateX1 = (float)(translateX1 * a1[0] + x * computeScale(getPageWidth(), FontMath.getDefaultDpiX(), 0.405f));
              translateY1 = (float)(translateY1 * a1[1] + y * computeScale(getPageHeight(), FontMath.getDefaultDpiY(), 0.4f));

              float absWFactor = Math.abs((getPageWidth() - FontMath.getDefaultDpiX()) / FontMath.getDefaultDpiX());
              float absHFactor = Math.abs((getPageHeight() - FontMath.getDefaultDpiY()) / FontMath.getDefaultDpiY());
              
              double shiftX = Math.signum(a1[0]) * (translateX1 - v.getTranslateX2()) * modeToPageX * imgScaleFactor[0] * pageToModeX * absWFactor;
              double shiftY = Math.signum(a1[1]) * (translateY1 - v.getTranslateY2()) * modeToPageY * imgScaleFactor[1] * pageToModeY * absHFactor;
          }
          warpMatrix.getTransform().preConcatenate(affine);

          if ((!FontMath.isDeviceUnit(mode)) && mode != getResolution())
          {
              // A new Matrix is built from the elements, so the following scale and translations
              // do not touch the earlier instance.
              warpMatrix = new Matrix(warpMatrix.getElements()[0], warpMatrix.getElements()[1], warpMatrix.getElements()[2], warpMatrix.getElements()[3], warpMatrix.getElements()[4], warpMatrix.getElements()[5]);
              warpMatrix.getTransform().preConcatenate(AffineTransform.getScaleInstance(1.0f / modeToPageX, 1.0f / modeToPageY));

              float offsetX = -v.getTranslateX2() * pageFactor / imgScaleFactor[0]; 
              float offsetY = -v.getTranslateY2() * pageFactor / imgScaleFactor[1]; 
              float unscaledX = v.getTranslateX2() / imgScaleFactor[0]; 
              float unscaledY = v.getTranslateY2() / imgScaleFactor[1]; 
              warpMatrix.translate3(-v.getTranslateX2() / pageFactor, -v.getTranslateY2() / pageFactor);
              warpMatrix.translate3(v.getTranslateX2(), v.getTranslateY2());
          }
          else
          {
              float offsetX = -v.getTranslateX2() * pageFactor / imgScaleFactor[0];
              float offsetY = -v.getTranslateY2() * pageFactor / imgScaleFactor[1];

              boolean infinite = getRegion().isInfinite(this);

              // The translation becomes the page-factor offset only on an axis where the region is
              // infinite, the scale is exactly 1 and the first point lies at 0. Otherwise the
              // rescaled translation is kept.
              warpMatrix = new Matrix(warpMatrix.getElements()[0], warpMatrix.getElements()[1], warpMatrix.getElements()[2], warpMatrix.getElements()[3],
                      (infinite && a1[0] == 1.0f && destPoints[0].getX() == 0.0f) ? offsetX : translateX1,
                      (infinite && a1[1] == 1.0f && destPoints[0].getY() == 0.0f) ? offsetY : translateY1);
          }
      }

      float xx = 1 / factorWidth;
      float yy = 1 / factorHeight;

      try
      {
          if( (resCompareX == 0 && resCompareY == 0) || FontMath.isDeviceUnit(this.getResolution()))
          {
              if( (resCompareX != 0 || resCompareY != 0) && !FontMath.isDeviceUnit(mode) )
              {
                  Holder<Matrix> holder3 = new Holder<>(warpMatrix);
                  applyEdgeAdjustWithPivot(imageToFill, holder3, resolutions, clipRegion);
                  warpMatrix = holder3.value;
              }
          }
          else
          {
              // The clip is taken into page space, scaled from mode units to page units, then
              // taken back with the inverse. It becomes the renderer's region only until the
              // finally block.
              Matrix scaleMatrix = new Matrix(modeToPageX, 0.0f, 0.0f, modeToPageY, 0.0f, 0.0f);
              Matrix pageMatrix = Matrix.fromTransform(this.toAffine());
              clipRegion.transform(pageMatrix);
              clipRegion.transform(scaleMatrix);
              pageMatrix.invert();
              clipRegion.transform(pageMatrix);
              this.assignRegion(clipRegion);
          }

          // hasShrink is true when either scale factor is below 1. isScaled is true when either
          // differs from 1.
          boolean hasShrink = FontMath.compare(imgScaleFactor[0], 1.0) != -1.0f && FontMath.compare(
              imgScaleFactor[1], 1.0) != -1.0f ? false : true;
          boolean isScaled = FontMath.compare(imgScaleFactor[0], 1.0) == 0 && FontMath.compare(imgScaleFactor[1], 1.0) == 0.0f ? false : true;

          // This branch runs with no translation, with attributes given and with a destRect that
          // differs in size from the image. The flag pair records, per axis, whether the sizes
          // match.
          if (warpMatrix.getTranslateX2() == 0.0f && warpMatrix.getTranslateY2() == 0.0f && attributes != null &&
              (destRect.getWidth() != imageToFill.getWidth3() || 
              destRect.getHeight() != imageToFill.getHeight2() ))
              drawWithStateFlagsB(imageToDraw, warpMatrix, null, new boolean[]
                          { 
                              (FontMath.compare((double)destRect.getWidth(), (double)imageToFill.getWidth3()) == 0), 
                              (FontMath.compare((double)destRect.getHeight(), (double)imageToFill.getHeight2()) == 0)
                          }, 
                          (affine == null), 
                          hasShrink == false
             );
          else
          {
              drawWithStateFlagsB(imageToDraw, warpMatrix, null, 
                  new boolean[]{ true, true }, 
                  (affine == null), 
                  ( warpMatrix.getTranslateX2() == 0.0f && warpMatrix.getTranslateY2() == 0.0f )
                  || warpMatrix.getElements()[1]!= 0.0f
                  || warpMatrix.getElements()[2]!= 0.0f
                  || (imgScaleFactor[0] < 1.0f && imgScaleFactor[1] < 1.0f)
              );
          }
      }
      finally
      {
          // This also undoes the region set by applyEdgeAdjustWithPivot or by the clip rescaling
          // above, even when drawing throws.
          this.assignRegion(savedRegion);
      }
      return true;
  }

  // scales the base factor by how far the resolution is from the reference one
  private float computeScale(float value, float reference, float base)
  {
      // This returns base * max(value/reference, reference/value). With reference 96 and base 0.4,
      // both 192 and 48 give 0.8. reference must be nonzero, and values within 0.0001 below
      // reference count as at or above it.
      float ratio = Math.abs(value - reference) / reference;
      float result = value >= reference - 0.0001 ? ( base * (ratio + 1.0f)) : (base * ( -ratio / (ratio - 1.0f) + 1.0f ));
      return result;
  }

  /**
   * Scales the matrix on an axis by importantFactors[4] or [5] only when the page resolution is
   * below the image's and above the default DPI. With no copying branch taken, m1 is the caller's
   * own matrix and is scaled in place.
   */
  private void applyEdgeAdjust(ImageBase image, Holder<Matrix> matrix, float[] importantFactors, Region region) {
      float haspWidthFactor = FontMath.getDefaultDpiX() / getPageWidth();
      float haspHeightFactor = FontMath.getDefaultDpiY() / getPageHeight();

      float hres = image.getHorizontalResolution();
      float vres = image.getVerticalResolution();
      float sf1 = importantFactors[0];
      float sf2 = importantFactors[1];
      float sf3 = importantFactors[2];
      float sf4 = importantFactors[3];
      float sf5 = importantFactors[4];
      float sf6 = importantFactors[5];
      float sf7 = importantFactors[6];
      float sf8 = importantFactors[7];
      float sf9 = importantFactors[8];
      float sf10 = importantFactors[9];

      Matrix m1 = matrix.value;
      int edgeFlag = 0;
      new Matrix();
      float sx2 = 1;
      float sy2 = 1;

      // A 0.1 tolerance keeps near-equal resolutions from triggering an adjustment.
      if (getPageWidth() < hres - 0.1) {
          if (getPageWidth() < FontMath.getDefaultDpiX()) {
              m1 = new Matrix(m1.getElements()[0], m1.getElements()[1],
                      m1.getElements()[2], m1.getElements()[3],
                      m1.getElements()[4], m1.getElements()[5]);
          } else if (getPageWidth() > FontMath.getDefaultDpiX()) {
              m1 = new Matrix(m1.getElements()[0], m1.getElements()[1],
                      m1.getElements()[2], m1.getElements()[3],
                      m1.getElements()[4], m1.getElements()[5]);
              sx2 = sf5;
          }
      } else if (getPageWidth() > hres + 0.1 && !(getPageWidth() < FontMath.getDefaultDpiX())
              && getPageWidth() > FontMath.getDefaultDpiX()) {
      }
      if (getPageHeight() < vres - 0.1) {
          if (getPageHeight() < FontMath.getDefaultDpiY()) {
              m1 = new Matrix(m1.getElements()[0], m1.getElements()[1],
                      m1.getElements()[2], m1.getElements()[3],
                      m1.getElements()[4], m1.getElements()[5]);
          } else if (getPageHeight() > FontMath.getDefaultDpiY()) {
              m1 = new Matrix(m1.getElements()[0], m1.getElements()[1],
                      m1.getElements()[2], m1.getElements()[3],
                      m1.getElements()[4], m1.getElements()[5]);
              sy2 = sf6;
          }
      } else if (getPageHeight() > vres + 0.1 && !(getPageHeight() < FontMath.getDefaultDpiY())
              && getPageHeight() > FontMath.getDefaultDpiY()) {
      }

      m1.scale(sx2, sy2);

      if (haspWidthFactor >= 1.0f && haspHeightFactor >= 1.0f) {
          Matrix scaled = new Matrix();
          getTransformMatrix().copy().invert();
          scaled.scale(sf5, sf6);
      } else {
          Matrix combined = m1.copy();

          combined.getTransform().concatenate(getTransformMatrix().getTransform());

          Matrix invmatrix = getTransformMatrix().copy();
          invmatrix.invert();

          combined.getTransform().preConcatenate(invmatrix.getTransform());
      }

      matrix.value = m1;
  }

  /**
   * Works like applyEdgeAdjust, but on the adjusted axis it also rewrites the translation around
   * the renderer's current translation. At the end it assigns the region to the renderer,
   * replacing the current one.
   */
  private void applyEdgeAdjustWithPivot(ImageBase image, Holder<Matrix> matrix, float[] importantFactors, Region region) {
      float haspWidthFactor = FontMath.getDefaultDpiX() / getPageWidth();
      float haspHeightFactor = FontMath.getDefaultDpiY() / getPageHeight();
     
      float sf1 = importantFactors[0];
      float sf2 = importantFactors[1];
      float sf3 = importantFactors[2];
      float sf4 = importantFactors[3];
      float sf5 = importantFactors[4];
      float sf6 = importantFactors[5];
      float sf7 = importantFactors[6];
      float sf8 = importantFactors[7];
      float sf9 = importantFactors[8];
      float sf10 = importantFactors[9];

      Matrix m1 = matrix.value;
      int edgeFlag = 0;
      new Matrix();
      float sx2 = 1;
      float sy2 = 1;

      // X
      if (getPageWidth() < image.getHorizontalResolution() - 0.1) {
          if (getPageWidth() < FontMath.getDefaultDpiX()) {
              m1 = new Matrix(m1.getElements()[0], m1.getElements()[1],
                      m1.getElements()[2], m1.getElements()[3],
                      m1.getElements()[4], m1.getElements()[5]);
          } else if (getPageWidth() > FontMath.getDefaultDpiX()) {
              // The new X translation is the renderer's X translation times (pageToModeX *
              // pageFactor - 1), divided by the renderer matrix's X scale, which must be nonzero.
              m1 = new Matrix(m1.getElements()[0], m1.getElements()[1],
                      m1.getElements()[2], m1.getElements()[3],
                      getTransformMatrix().getTranslateX2() * (sf3 * sf2 - 1.0f) / getTransformMatrix().getElements()[0],
                      m1.getElements()[5]);
              sx2 = sf5;
          }
      }
      else if (getPageWidth() > image.getHorizontalResolution() + 0.1 && !(getPageWidth() < FontMath.getDefaultDpiX())
              && getPageWidth() > FontMath.getDefaultDpiX()) {
          m1 = new Matrix(m1.getElements()[0], m1.getElements()[1],
                  m1.getElements()[2], m1.getElements()[3],
                  m1.getElements()[4], m1.getElements()[5]);
      }
      // Y
      if (getPageHeight() < image.getVerticalResolution() - 0.1) {
          if (getPageHeight() < FontMath.getDefaultDpiY()) {
              m1 = new Matrix(m1.getElements()[0], m1.getElements()[1],
                      m1.getElements()[2], m1.getElements()[3],
                      m1.getElements()[4], m1.getElements()[5]);
          } else if (getPageHeight() > FontMath.getDefaultDpiY()) {
              // The same rewrite for Y uses pageToModeY and the renderer's Y scale.
              m1 = new Matrix(m1.getElements()[0], m1.getElements()[1],
                      m1.getElements()[2], m1.getElements()[3],
                      m1.getElements()[4],
                      getTransformMatrix().getTranslateY2() * (sf4 * sf2 - 1.0f) / getTransformMatrix().getElements()[3]);
              sy2 = sf6;
          }
      }
      else if (getPageHeight() > image.getVerticalResolution() + 0.1 && !(getPageHeight() < FontMath.getDefaultDpiY())
              && getPageHeight() > FontMath.getDefaultDpiY()) {
      }
      m1.scale(sx2, sy2);

      if (haspWidthFactor >= 1.0f && haspHeightFactor >= 1.0f) {
          Matrix identity = new Matrix();
          getTransformMatrix().copy().invert();
          region.transform(identity);
      } else {
          if (region.isInfinite(this)) {
          }

          Matrix combined = m1.copy();

          combined.getTransform().concatenate(getTransformMatrix().getTransform());

          Matrix invmatrix = getTransformMatrix().copy();
          invmatrix.invert();

          combined.getTransform().preConcatenate(invmatrix.getTransform());

          if( getPageHeight() < image.getVerticalResolution() - 0.1 ){
          }

          if( getPageWidth() < image.getHorizontalResolution() - 0.1 ){
              // The region is shifted back by the combined translation and then forward by the
              // rewritten pivot, matching the X translation set above.
              region.translate(-combined.getTranslateX2(), 0.0f);
              region.translate(getTransformMatrix().getTranslateX2() * (sf3 * sf2 - 1.0f) / 1.0f, 0.0f);
          }
          else if( getPageWidth() > image.getHorizontalResolution() + 0.1 ){
          }
      }
      matrix.value = m1;
      this.assignRegion(region);
  }

  // draws the image into the parallelogram given by integer points
  @Override
  public void drawGlyphs(ImageBase image, IntPoint[] origin, IntRect destRect, int mode, ImageAttributes attributes)
  {
    // Integer points and rectangle are widened to float, then drawn the same way.
    drawPathGlyphs(image, PointF.fromPoints(origin), RectangleF.fromIntRect(destRect), mode, attributes);
  }
  
  @Override
  public void drawPathGlyphs(ImageBase image, PointF[] destPoints, RectangleF destRect, int mode, ImageAttributes attributes)
  {
    // destPoints is checked before image, so when both are null the destPoints error is reported.
    if( destPoints == null )
      throw new ArgumentNullException("Value of 'destPoints' cannot be null");
    if( image == null )
      throw new ArgumentNullException("Value of 'image' cannot be null");
    if( image instanceof Metafile )
    {
      // Metafiles are replayed record by record onto this renderer instead of being warped as
      // bitmaps.
      drawWithOperation((Metafile)image, destPoints, destRect, mode, 
                        new ArgsBoolOperation()
                        {
                          @Override
                          public boolean apply(Metafile on, MetafileRecord what, Renderer renderer, RecordContext attrs){
                            on.playRecord(what.getType(), what, renderer);
                            return true;
                          }
                        });
    }
    else
    {
        int points_count = destPoints.length;
        // Three points are drawn, four points throw NotImplementedException, and any other count
        // is rejected. drawWarped's result is not passed on.
        if (points_count == 3 || points_count == 4)
        {
            if (destPoints != null && destPoints.length == 4) {
                throw new NotImplementedException();
            }
            drawWarped(image, destPoints, destRect, mode, attributes);
        }
        else
            throw new ArgumentException("Value of 'destPoints' is invalid");
    }
  }

  @Override
  public void drawScaled(ImageBase image, int left, int top, int width, int height)
  {
    // The integer bounds are widened to float with no rounding.
    drawScaled(image, (float)left, (float)top, (float)width, (float)height);
  }

  @Override
  public void drawScaled(ImageBase image, float left, float top, float width, float height)
  {
    drawScaled(image, left, top, width, height, false);
  }
}
