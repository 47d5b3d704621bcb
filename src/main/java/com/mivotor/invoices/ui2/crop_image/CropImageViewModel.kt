/*
 * Holds the crop screen's state and events. Init reads the image Uri from the navigation arguments
 * and publishes it at once. Choosing a crop type emits two events in order: the shape change
 * first, then the save request.
 */
package com.mivotor.invoices.ui2.crop_image

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.mivotor.invoices.ui2.crop_image.Event.CropTypeChanged
import com.mivotor.invoices.ui2.crop_image.CropState.UriChanged
import dagger.hilt.android.lifecycle.HiltViewModel
import files.BitmapShareHelper
import app.fragment.results.CropType
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent
import javax.inject.Inject

@HiltViewModel
internal class CropImageViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val saveBitmapImage: BitmapShareHelper
) : SyncController2() {

    private val stateLiveDataLazy = lazy { MutableLiveData<UriChanged>() }
    /**
     * Both lazies are forced during construction, the state by stateList and init and the events
     * by the first events() call, so laziness only defers creation until then.
     */
    private val eventsLazy: Lazy<SingleLiveEvent<Event>> = lazy { SingleLiveEvent() }

    /**
     * A one-element list holding the UriChanged LiveData, which the fragment observes through
     * observeLiveDataList.
     */
    val stateList = listOf(stateLiveDataLazy.value)

    init {
        with(savedStateHandle) {
            val uri = get<Uri>("Arguments.IMAGE_URI")

            // Construction fails with IllegalArgumentException if the argument is missing.
            requireNotNull(value = uri)

            with(stateLiveDataLazy.value) {
                setValue(UriChanged(uri = uri))
            }
        }
    }

    fun events() = eventsLazy.value

    /** The type picked in the sheet that Done opens: the crop takes that shape, then is saved. */
    fun selectCropType(cropType: CropType) {
        // The shape event must come first, so the overlay is set before Saved starts the crop.
        events().setValue(CropTypeChanged(cropType = cropType))
        events().setValue(Event.Saved)
    }

}
