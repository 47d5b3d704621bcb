package app.fragment.results;

import android.graphics.Bitmap;

/**
 * Receives the image editor's results: a chosen file type, an added image, and the requests to
 * take a photo, open the gallery or show the recent files.
 */
public interface WebViewTouchListener {
    void setFileType(String fileType);
    void takePhoto();
    void addImage(Bitmap bitmap);
    void showRecentFiles();
    void openGallery();
}
