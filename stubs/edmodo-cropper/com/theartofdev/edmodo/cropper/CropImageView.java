// Stand-in for CropImageView of the edmodo Android Image Cropper (com.theartofdev.edmodo.cropper),
// which the registry does not serve. Only the members the app calls: it shows the image, rotates it,
// and crops it on a worker thread to the crop window (the whole image, or its centred square when the
// aspect ratio is fixed; an oval shape keeps only the inscribed oval). The window is not dragged by touch.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CropImageView extends AppCompatImageView {

    public enum CropShape { RECTANGLE, OVAL }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;
        private final Exception error;

        CropResult(Bitmap bitmap, Exception error) {
            this.bitmap = bitmap;
            this.error = error;
        }

        public Bitmap getBitmap() { return bitmap; }

        public Exception getError() { return error; }

        public boolean isSuccessful() { return error == null; }
    }

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private CropShape cropShape = CropShape.RECTANGLE;
    private boolean fixedAspectRatio;
    private boolean showCropOverlay = true;
    private OnCropImageCompleteListener listener;

    public CropImageView(Context context) { this(context, null); }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        overlayPaint.setStyle(Paint.Style.STROKE);
        overlayPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        overlayPaint.setColor(0xFFFFFFFF);
    }

    public void setImageUriAsync(Uri uri) {
        Context context = getContext().getApplicationContext();
        WORKER.execute(() -> {
            Bitmap decoded = null;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                // The image is decoded at full size with no EXIF orientation applied, while the
                // library samples large images down and rotates them by their EXIF data when it
                // loads them.
                decoded = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
                // an unreadable uri leaves the view empty, as a failed load does in the library
            }
            Bitmap result = decoded;
            main.post(() -> setBitmap(result));
        });
    }

    private void setBitmap(Bitmap value) {
        bitmap = value;
        setImageBitmap(value);
    }

    public void rotateImage(int degrees) {
        if (bitmap == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        setBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    public void setCropShape(CropShape shape) { cropShape = shape; invalidate(); }

    public void setFixedAspectRatio(boolean fixed) { fixedAspectRatio = fixed; invalidate(); }

    public void setShowCropOverlay(boolean show) { showCropOverlay = show; invalidate(); }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener value) { listener = value; }

    /** The crop window in bitmap pixels. */
    private RectF cropWindow(Bitmap source) {
        float w = source.getWidth(), h = source.getHeight();
        if (!showCropOverlay || !fixedAspectRatio) return new RectF(0, 0, w, h);
        float side = Math.min(w, h);
        return new RectF((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
    }

    public void getCroppedImageAsync() {
        Bitmap source = bitmap;
        boolean oval = showCropOverlay && cropShape == CropShape.OVAL;
        WORKER.execute(() -> {
            CropResult result;
            try {
                if (source == null) throw new IllegalStateException("No image to crop");
                RectF window = cropWindow(source);
                Bitmap cropped = Bitmap.createBitmap(source, (int) window.left, (int) window.top,
                        (int) window.width(), (int) window.height());
                if (oval) {
                    Bitmap masked = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                    new Canvas(masked).drawOval(new RectF(0, 0, cropped.getWidth(), cropped.getHeight()), paint);
                    cropped = masked;
                }
                result = new CropResult(cropped, null);
            } catch (Exception e) {
                result = new CropResult(null, e);
            }
            CropResult done = result;
            main.post(() -> {
                if (listener != null) listener.onCropImageComplete(this, done);
            });
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showCropOverlay || bitmap == null) return;
        RectF window = cropWindow(bitmap);
        getImageMatrix().mapRect(window);
        window.offset(getPaddingLeft(), getPaddingTop());
        // Only a plain white outline is drawn, while the library's overlay also shades the image
        // outside the window and draws corner marks.
        if (cropShape == CropShape.OVAL) canvas.drawOval(window, overlayPaint);
        else canvas.drawRect(window, overlayPaint);
    }
}
