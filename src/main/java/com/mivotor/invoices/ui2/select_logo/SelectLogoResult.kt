/*
 * Packages the outcome of logo selection as a fragment result: toBundle stores the action
 * Parcelable under a private key, and requestKey tells receivers which result it is. ResultAction
 * is sealed so receivers can match on its kinds, and LogoSavedResult carries the saved file id.
 */
package com.mivotor.invoices.ui2.select_logo

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import bundling.FragmentResult

class SelectLogoResult(val action: ResultAction) : FragmentResult {

    override val requestKey: String
        get() = REQUEST_KEY

    override fun toBundle(): Bundle = Bundle().apply {
        putParcelable(ACTION, action)
    }

    companion object {

        const val REQUEST_KEY = "SelectLogoResult.REQUEST_KEY"

        private const val ACTION = "SelectLogoResult.ACTION"
    }

    sealed class ResultAction : Parcelable {

        class LogoSavedResult(
            val fileId: String?,
        ) : ResultAction() {

            override fun describeContents(): Int = 0

            override fun writeToParcel(
                out: Parcel,
                flags: Int,
            ) {
                out.apply {
                    // fileId is the only field written, and createFromParcel reads it back in the
                    // same way, so a null id survives the round trip as null.
                    writeString(fileId)
                }
            }

            companion object {

                @JvmField
                val CREATOR = ParcelCreator()

                class ParcelCreator : Parcelable.Creator<LogoSavedResult> {

                    override fun createFromParcel(parcel: Parcel): LogoSavedResult =
                        LogoSavedResult(
                            fileId = parcel.readString(),
                        )

                    override fun newArray(size: Int): Array<LogoSavedResult?> = arrayOfNulls(size)
                }
            }
        }
    }
}
