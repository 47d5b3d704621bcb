/*
 * Interface constants kept as single preallocated objects: scratch PointF instances, a Size, boxed
 * Float values 0 to 18 plus 12.1, a plain ColorFilter, an empty Integer array, the default
 * Typeface, a 1x1 ALPHA_8 bitmap and the "dynamic_text" key.
 */
package lottie;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PointF;
import android.graphics.Typeface;

import app.contacts.Size;

public interface LottieDrawableConstants {

    /**
     * Interface fields are implicitly public static final; because none of these is a compile-time
     * constant, reading any of them initializes the interface once.
     */
    String dynamicTextKey = createDynamicTextKey();
    /**
     * These PointF objects are mutable and shared by every reader, so their coordinates are
     * whatever the last writer left.
     */
    PointF pointA = new PointF();
    PointF pointB = new PointF();
    Float float15 = 15.0f;
    Float float16 = 16.0f;
    Float float17 = 17.0f;
    PointF pointF = new PointF();
    PointF pointG = new PointF();
    Float float0 = 0f;
    PointF pointI = new PointF();
    Size matrixHolder = new Size();
    Float float1 = 1f;
    // Aliases share the boxed instance of the value they point to
    Float float0Second = LottieDrawableConstants.float0;
    Float float0Third = LottieDrawableConstants.float0Second;
    Float float2 = 2f;
    Float float3 = 3f;
    Float float4 = 4f;
    Float float5 = 5f;
    Float float6 = 6f;
    Float float7 = 7f;
    Float float8 = 8f;
    Float float9 = 9f;
    Float float10 = 10f;
    Float float11 = 11f;
    Float float12 = 12f;
    Float float12Point1 = 12.1f;
    Float float13 = 13f;
    Float float14 = 14f;
    /**
     * Like float0Second, these reuse the boxed instances of float15 to float17, so == against the
     * originals holds.
     */
    Float float15Second = LottieDrawableConstants.float15;
    Float float16Second = LottieDrawableConstants.float16;
    Float float17Second = LottieDrawableConstants.float17;
    Float float18 = 18f;
    ColorFilter colorFilter = new ColorFilter();
    Integer[] emptyIntegerArray = new Integer[0];
    Typeface defaultTypeface = Typeface.DEFAULT;
    /**
     * Runs during interface initialization, so the first read of any field here also allocates
     * this one-pixel bitmap.
     */
    Bitmap emptyBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);

    static String createDynamicTextKey() {
        return "dynamic_text";
    }
}
