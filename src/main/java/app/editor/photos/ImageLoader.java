/*
 * Loads a Uri into an ImageView with Glide, fit centered, showing a fixed drawable on failure; a
 * non-Uri value fails the cast.
 */
package app.editor.photos;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mivotor.invoices.R;

public final class ImageLoader {

    public static void loadImage(ImageView imageView, Object value) {
        Uri uri = (Uri) value;
        Glide.with(imageView).load(uri).fitCenter().error(R.drawable.breadcrumbs_ic__shape).into(imageView);
    }

}
