/*
 * Packs the estimate editor's outcome into a Bundle for the fragment-result mechanism: one Action,
 * stored as a Parcelable under the ACTION key, returned with REQUEST_KEY as the result key. Action
 * is a sealed Parcelable hierarchy; CloseEstimateAction and OpenEstimateAction use @Parcelize,
 * while the delete, save and send actions write and read their estimate id by hand through a
 * Creator object exposed as CREATOR.
 */
package com.mivotor.invoices.ui.main.estimate.edit

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import bundling.FragmentResult
import kotlinx.parcelize.Parcelize

class EditEstimateResult(val action: EditEstimateResult.Action) : FragmentResult {
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        // The receiving side must read the Parcelable back under this same ACTION key; each result
        // carries exactly one action.
        bundle.putParcelable(ACTION, action)
        return bundle
    }

    override val requestKey: String get() = REQUEST_KEY

    sealed class Action : Parcelable {
        /** The editor closed on this estimate; the dashboard opens it again in the editor. */
        @Parcelize class CloseEstimateAction(val estimateId: String) : Action()
        @Parcelize class OpenEstimateAction(val estimateId: String) : Action()
        class DeleteEstimateAction(val estimateId: String) :
            Action() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                // Only estimateId is written, so createFromParcel reads back exactly one string;
                // any added field must be written and read in the same order.
                out.writeString(estimateId)
            }

            object DeleteEstimateActionCreator : Parcelable.Creator<DeleteEstimateAction> {
                override fun createFromParcel(parcel: Parcel): DeleteEstimateAction {
                    // The non-null assertion holds for parcels written by writeToParcel, which
                    // always writes estimateId, a non-null String.
                    return DeleteEstimateAction(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<DeleteEstimateAction?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<DeleteEstimateAction> = DeleteEstimateActionCreator
            }
        }

        class SaveEstimateAction(val estimateId: String) :
            Action() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(estimateId)
            }

            object SaveEstimateActionCreator : Parcelable.Creator<SaveEstimateAction> {
                override fun createFromParcel(parcel: Parcel): SaveEstimateAction {
                    // Same pairing as the delete action: the single string written by
                    // writeToParcel is read back as the id.
                    return SaveEstimateAction(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<SaveEstimateAction?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<SaveEstimateAction> = SaveEstimateActionCreator
            }
        }

        class SendEstimateAction(val estimateId: String) :
            Action() {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(estimateId)
            }

            object SendEstimateActionCreator : Parcelable.Creator<SendEstimateAction> {
                override fun createFromParcel(parcel: Parcel): SendEstimateAction {
                    return SendEstimateAction(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<SendEstimateAction?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<SendEstimateAction> = SendEstimateActionCreator
            }
        }
    }

    companion object {
        /**
         * Both keys are private, so code that reads the result elsewhere must use matching
         * strings.
         */
        private const val REQUEST_KEY = "EditEstimateResult.REQUEST_KEY"
        private const val ACTION = "EditEstimateResult.ACTION"
    }
}
