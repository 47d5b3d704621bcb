/*
 * Defines a closed set of apps that can be launched, each a singleton data object that implements
 * Parcelable by hand. Every writeToParcel writes exactly one int, 1, and every Creator reads
 * exactly one int and returns the singleton, so the parcel position stays aligned for later data
 * and no state needs restoring. createLaunchIntent in each target hands itself to
 * LaunchIntentHelper, which asks the PackageManager for that package's launch intent.
 */
package launcher

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

/**
 * Identifies an app that can be launched.
 */
sealed interface AppLaunchTarget : Parcelable {

    /**
     * Returns the Android package name of the target app.
     */
    val packageName: String

    /**
     * Creates an intent to launch the target app.
     *
     * @return Intent to launch the app, or null if the package manager has no launch intent for it.
     */
    fun createLaunchIntent(context: Context): Intent?


    data object InvoiceMakerApp : AppLaunchTarget {
        // @JvmField exposes CREATOR as a static field, which is the form Android looks up when it
        // unparcels the object.
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceMakerApp> = Creator()

        // Every object here has a Creator with this same shape, varying only in the object type.
        class Creator : Parcelable.Creator<InvoiceMakerApp> {
            override fun newArray(size: Int): Array<out InvoiceMakerApp?> {
                // Every slot starts null, since the singleton is only placed there by a caller.
                return Array<InvoiceMakerApp?>(size) { null }
            }

            override fun createFromParcel(parcel: Parcel): InvoiceMakerApp {
                // Consumes the marker int that writeToParcel wrote; its value is never checked.
                parcel.readInt()
                return InvoiceMakerApp
            }
        }

        override fun describeContents(): Int = 0
        // Writes the one marker int that createFromParcel reads back.
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

        override val packageName: String
            get() = "com.simple.invoice.maker"

        override fun createLaunchIntent(context: Context): Intent? {
            return LaunchIntentHelper.resolveLaunchIntent(
                appTarget = this,
                context = context
            )
        }
    }

    /**
     * Represents the Mileage Tracker app.
     */
    data object MileageTrackerApp : AppLaunchTarget {
        @JvmField
        val CREATOR: Parcelable.Creator<MileageTrackerApp> = Creator()

        class Creator : Parcelable.Creator<MileageTrackerApp> {
            override fun newArray(size: Int): Array<MileageTrackerApp?> {
                // arrayOfNulls gives the same all-null array as the other Creators.
                return arrayOfNulls<MileageTrackerApp>(size = size)
            }

            override fun createFromParcel(parcel: Parcel): MileageTrackerApp {
                parcel.readInt()
                return MileageTrackerApp
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The PackageManager looks up this name when asked for a launch intent.
         */
        override val packageName: String
            get() = "saldo.mileage.tracker"

        override fun createLaunchIntent(context: Context): Intent? {
            return LaunchIntentHelper.resolveLaunchIntent(
                appTarget = this,
                context = context
            )
        }
    }

    /**
     * Parcels and launches exactly as the other targets do; only its package name differs.
     */
    data object ReceiptScannerApp : AppLaunchTarget {
        @JvmField
        val CREATOR: Parcelable.Creator<ReceiptScannerApp> = Creator()

        class Creator : Parcelable.Creator<ReceiptScannerApp> {
            override fun newArray(size: Int): Array<out ReceiptScannerApp?> {
                return Array<ReceiptScannerApp?>(size) { null }
            }

            override fun createFromParcel(parcel: Parcel): ReceiptScannerApp {
                parcel.readInt()
                return ReceiptScannerApp
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        override val packageName: String
            get() = "saldo.receiptscanner.app"

        override fun createLaunchIntent(context: Context): Intent? {
            return LaunchIntentHelper.resolveLaunchIntent(this, context)
        }
    }


    /**
     * Like the other targets, it carries no state, so parceling keeps only the int marker.
     */
    data object FinanceApp : AppLaunchTarget {
        @JvmField
        val CREATOR: Parcelable.Creator<FinanceApp> = Creator()

        class Creator : Parcelable.Creator<FinanceApp> {
            override fun newArray(size: Int): Array<out FinanceApp?> {
                return Array<FinanceApp?>(size) { null }
            }

            override fun createFromParcel(parcel: Parcel): FinanceApp {
                parcel.readInt()
                return FinanceApp
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        override val packageName: String
            get() = "com.braterel.finance"

        override fun createLaunchIntent(context: Context): Intent? {
            return LaunchIntentHelper.resolveLaunchIntent(this, context)
        }
    }


    /**
     * Shared by every target, so how a launch intent is resolved is defined in one place.
     */
    object LaunchIntentHelper {
        fun resolveLaunchIntent(appTarget: AppLaunchTarget, context: Context): Intent? {
            val packageManager = context.getPackageManager()
            // Returns null when the PackageManager has no launch intent for the name, which
            // callers of createLaunchIntent must handle.
            return packageManager.getLaunchIntentForPackage(
                appTarget.packageName
            )
        }
    }
}
