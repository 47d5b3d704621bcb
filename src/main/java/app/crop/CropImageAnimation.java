/*
 * Animates the crop window, crop points and image matrix together from start values to end values
 * over 300 ms. The caller must fill the start and end fields before the animation starts. Each
 * frame blends them by interpolatedTime, writes the results into reused scratch fields and pushes
 * them to the overlay and the image view. When the animation ends, it removes itself from the
 * image view.
 */
package app.crop;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.theartofdev.edmodo.cropper.CropOverlayView;

import math.Interpolation;

public final class CropImageAnimation extends Animation implements Animation.AnimationListener
{

    /**
     * Eight floats each. The start, end and animated point arrays must stay the same length,
     * because the loop indexes all three by animPoints.length.
     */
    public final float[] startPoints = new float[8];
    public final float[] endPoints = new float[8];
    public final RectF startRect = new RectF();
    public final RectF endRect = new RectF();
    /**
     * Nine values, the size that Matrix.setValues reads.
     */
    public final float[] startMatrix = new float[9];
    public final float[] endMatrix = new float[9];
    public final RectF animRect = new RectF();
    public final float[] animPoints = new float[8];
    public final float[] animMatrix = new float[9];
    public final CropOverlayView cropOverlayView;
    public final ImageView imageView;


    public CropImageAnimation(ImageView imageView, CropOverlayView cropOverlayView) {
        this.imageView = imageView;
        this.cropOverlayView = cropOverlayView;
        setDuration(300);
        // Keeps the final frame applied after the animation stops, while the accelerate-decelerate
        // interpolator shapes interpolatedTime between 0 and 1.
        setFillAfter(true);
        setInterpolator(new AccelerateDecelerateInterpolator());
        setAnimationListener(this);
    }


    @Override
    public final void onAnimationStart(Animation animation) {

    }



    @Override
    public final void onAnimationRepeat(Animation animation) {
    }


    @Override
    public final void onAnimationEnd(Animation animation) {
        this.imageView.clearAnimation();
    }


    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        // animRect, animPoints and animMatrix are overwritten every frame instead of being
        // reallocated, so anything read from them later shows only the latest frame.
        RectF newAnimRect = this.animRect;
        RectF startRect = this.startRect;
        RectF endRect = this.endRect;
        newAnimRect.left = Interpolation.lerp(endRect.left, startRect.left, interpolatedTime, startRect.left);
        newAnimRect.top = Interpolation.lerp(endRect.top, startRect.top, interpolatedTime, startRect.top);
        newAnimRect.right = Interpolation.lerp(endRect.right, startRect.right, interpolatedTime, startRect.right);
        newAnimRect.bottom = Interpolation.lerp(endRect.bottom, startRect.bottom, interpolatedTime, startRect.bottom);
        this.cropOverlayView.setCropWindowRect(newAnimRect);

        for (int i = 0; i < this.animPoints.length; ++i)
        {
            this.animPoints[i] = Interpolation.lerp(this.endPoints[i], this.startPoints[i], interpolatedTime, this.startPoints[i]);
        }

        this.cropOverlayView.h(this.animPoints, this.imageView.getWidth(), this.imageView.getHeight());

        for (int i = 0; i < this.animMatrix.length; ++i)
        {
            this.animMatrix[i] = Interpolation.lerp(this.endMatrix[i], this.startMatrix[i], interpolatedTime, this.startMatrix[i]);
        }

        Matrix m = this.imageView.getImageMatrix();
        m.setValues(this.animMatrix);
        this.imageView.setImageMatrix(m);
        // Both views are invalidated so that the new matrix and crop window are drawn in this
        // frame.
        this.imageView.invalidate();
        this.cropOverlayView.invalidate();
    }
}
