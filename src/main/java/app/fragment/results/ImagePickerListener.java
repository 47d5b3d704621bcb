/*
 * Image-picking callbacks: a camera or gallery choice, a new path, a captured bitmap, and removal.
 */
package app.fragment.results;

import android.graphics.Bitmap;

public interface ImagePickerListener {

    void onCameraClick();

    void onGalleryClick();

    void onImagePathChanged(String imagePath);

    void onImageCaptured(Bitmap bitmap);

    void onImageRemoved();
}
