/*
 * Wraps the chosen crop outcome as a fragment result under a fixed request key. The action is a
 * sealed Parcelable, so it goes into the Bundle as one value.
 */
package com.mivotor.invoices.ui2.crop_image

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import bundling.FragmentResult

data class CropImageResult(
    val action: CropImageResultAction
) : FragmentResult {

    override val requestKey: String
        get() = CropImageResult.REQUEST_KEY

    override fun toBundle(): Bundle {
        // Stores the action as a Parcelable under ACTION, so the receiver must read it back as a
        // CropImageResultAction.
        return bundleOf(CropImageResult.ACTION to action)
    }

    sealed class CropImageResultAction : Parcelable {

        data class CropImageResultUriAction(val uri: Uri) : CropImageResultAction() {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                // Only the Uri is written, so createFromParcel must read exactly one Parcelable
                // back.
                out.writeParcelable(uri, flags)
            }

            companion object CREATOR : Parcelable.Creator<CropImageResultUriAction> {
                override fun createFromParcel(source: Parcel): CropImageResultUriAction {
                    val uri = source.readParcelable<Uri>(CropImageResultUriAction::class.java.classLoader)
                    // A null Uri from the parcel throws here instead of building an action without
                    // an image.
                    return CropImageResultUriAction(uri!!)
                }

                override fun newArray(size: Int) = arrayOfNulls<CropImageResultUriAction>(size)
            }
        }

    }

    companion object {

        /**
         * Not const, but it holds a fixed string that the requestKey getter returns every time.
         */
        val REQUEST_KEY = "CropImageResult.REQUEST_KEY"

        private const val ACTION = "CropImageResult.ACTION"
    }
}
