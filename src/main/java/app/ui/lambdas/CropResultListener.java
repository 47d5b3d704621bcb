/*
 * Keeps a CropImageFragment and a CropViewBinding together as a CropImageView.d_2 callback, and
 * the constructor only stores them.
 */
package app.ui.lambdas;

import app.databinding.CropViewBinding;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.mivotor.invoices.ui2.crop_image.CropImageFragment;

public final class CropResultListener implements CropImageView.d_2 {
    public final CropImageFragment fragment;
    public final CropViewBinding resultHandler;

    public CropResultListener(CropImageFragment cropImageFragment, CropViewBinding value) {
        this.fragment = cropImageFragment;
        this.resultHandler = value;
    }
}
