/*
 * Image asset entry with fixed width, height and file name, plus a bitmap slot.
 */
package lottie;

import android.graphics.Bitmap;

public final class LottieImageAsset {

    public final int width;
    public final int height;
    public final String fileName;
    /**
     * The only mutable field; it stays null until assigned.
     */
    public Bitmap bitmap;

    public LottieImageAsset(int i, int i2, String id, String fileName) {
        this.width = i;
        this.height = i2;
        this.fileName = fileName;
    }
}
