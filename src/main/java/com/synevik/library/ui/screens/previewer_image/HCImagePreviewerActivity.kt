/*
 * Shows one image full screen from an ImageModel passed in the launching Intent, along with its
 * sender name and send time. The companion start method puts the model under the "model" extra,
 * and onCreate reads it back under that same key, loads it into the photo view and fills the
 * toolbar labels. Taps on the image show or hide the toolbar, and a vertical swipe is handled by
 * SwipeBackListener. A lazily built DownloadReceiver is registered for download-complete
 * broadcasts in onResume and unregistered in onPause, so it listens only while the screen is in
 * the foreground.
 */
package com.synevik.library.ui.screens.previewer_image

import android.app.ActivityOptions
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView

import coil.load

import com.synevik.library.core.SyneVik.Event
import com.synevik.library.core.SyneVik.Screen
import com.synevik.library.utils.views.swipe_back.SwipeBackLayout
import com.simple.invoice.maker.R

import e9.ImageDownloadListener

import java.util.Locale

import kotlin.jvm.JvmStatic

import m.BaseActivity

import app.databinding.SearchFieldBinding

import qo.DensityUtils
import qo.EventTracker
import qo.TimeUtils

import eg.ImageModel

import qj.DownloadReceiver

/**
 * Activity class that lets you view or enlarge the image
 */
internal open class HCImagePreviewerActivity : BaseActivity() {

    companion object {

        @JvmStatic
        fun start(context: Context, model: ImageModel) {
            // The model goes in under the key "model", which onCreate reads back, so both keys
            // must change together; the custom fade animations are applied to the opening
            // transition.
            context.startActivity(
                Intent(context, HCImagePreviewerActivity::class.java).putExtra("model", model),
                ActivityOptions.makeCustomAnimation(
                    context, R.anim.anim_hc_fade_in, R.anim.anim_hc_fade_out
                ).toBundle()
            )
        }
    }

    /**
     * Does not call super, so back handling is only a fade-out of this screen with no enter
     * animation, followed by finish.
     */
    override fun onBackPressed() {
        overridePendingTransition(0, android.R.anim.fade_out)
        finish()
    }

    /**
     * Assigned in onCreate before any listener or label uses it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: SearchFieldBinding

    /** [String] The URL of the image being viewed */
    private var imageUrl: String? = null

    /** Whether the toolbar is currently shown */
    private var isFirstLoad = true

    /** Listener for the swipe-to-dismiss gesture */
    class SwipeBackListener(
        val binding: SearchFieldBinding,
        val activity: HCImagePreviewerActivity
    ) : SwipeBackLayout.OnSwipeBackListener

    /** Receiver object for handling the results of downloading image */
    private val downloadReceiver by lazy {
        // The receiver is built on first access, which is the first onResume, and its listener is
        // bound to this activity.
        DownloadReceiver(this).apply {
            listener = ImageDownloadListener(this@HCImagePreviewerActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SearchFieldBinding.inflate(layoutInflater)

        // The content view must be set before the findViewById lookups below for the toolbar,
        // sender name and time.
        setContentView(binding.root)
        EventTracker.trackEvent(this, Event.SCREEN_OPENED, screen = Screen.IMAGE_PREVIEW)

        window.navigationBarColor = DensityUtils.getColor(this, R.color.hc_color_image_preview)

        binding.apply {
            photoView.setOnClickListener {
                // Each tap flips the flag. Starting from true, the first tap hides the toolbar
                // with GONE and the second shows it again.
                isFirstLoad = !isFirstLoad
                findViewById<View>(R.id.toolbar).visibility =
                    if (isFirstLoad) View.VISIBLE else View.GONE
            }

            // Only vertical drags start the swipe gesture.
            swipeDismiss.setDragDirectMode(SwipeBackLayout.DragDirectMode.VERTICAL)
            swipeDismiss.setOnSwipeBackListener(
                SwipeBackListener(
                    binding, this@HCImagePreviewerActivity
                )
            )

            actionBack.setOnClickListener {
                finish()
            }

            actionShare.setOnClickListener {
                finish()
            }

        }

        // With no extras the block is skipped, so the screen stays open with no image and no error
        // toast.
        intent.extras?.let { bundle ->
            // Getting object
            val model = bundle.getParcelable<ImageModel>("model")
            // A missing model shows an error toast and closes the screen. The else branch keeps
            // the rest of the setup from running on null.
            if (model == null) {
                DensityUtils.showToast(
                    this@HCImagePreviewerActivity,
                    message = R.string.hc_error_handler_unknown,
                    titleColor = Color.parseColor("#FF1D1D26")
                )
                finish()
            } else {
                binding.apply {
                    // Image loading by URL or URI
                    imageUrl = model.url

                    imageUrl?.let { url ->
                        EventTracker.trackEvent(
                            context = this@HCImagePreviewerActivity,
                            event = Event.ON_IMAGE_URL,
                            payload = hashMapOf("HC_URL" to url)
                        )
                    }

                    when {
                        // A URL takes priority over a URI. If both are null, nothing is loaded.
                        imageUrl != null -> photoView.load(imageUrl)
                        model.uri != null -> photoView.load(model.uri)
                    }

                    actionShare.visibility =
                        if (imageUrl != null && imageUrl?.matches("^\\/(\\w*\\/)*(.*)\\..*".toRegex()) == true) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }

                    // Sender name visibility
                    val senderName = findViewById<TextView>(R.id.sender_name)
                    // When showSenderName is true, the label keeps its layout visibility and only
                    // its text is set.
                    if (!model.showSenderName) {
                        senderName.visibility = View.GONE
                    } else {
                        senderName.text = model.senderName
                    }

                    // Time of sending
                    val time = model.timeMillis
                    // The label reads as today or yesterday when the timestamp falls on those
                    // days, and as a full formatted date otherwise.
                    val day = when {
                        DateUtils.isToday(time) -> getString(R.string.hc_time_today)
                        TimeUtils.isYesterday(time) -> getString(R.string.hc_time_yesterday)
                        else -> TimeUtils.formatDetailedStrDate(time)
                    }

                    // Joins the day label, the "sent at" string and the clock time with single
                    // spaces, using English locale formatting.
                    findViewById<TextView>(R.id.time_millis).text = String.format(
                        Locale.ENGLISH,
                        "%s %s %s",
                        day,
                        getString(R.string.hc_sent_at),
                        TimeUtils.formatTime(time)
                    )

                    // A URI-based image makes the share button INVISIBLE, which keeps its layout
                    // space. Otherwise the button is VISIBLE.
                    actionShare.visibility =
                        if (model.uri != null) View.INVISIBLE else View.VISIBLE
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        EventTracker.trackEvent(this, Event.SCREEN_CLOSED, screen = Screen.IMAGE_PREVIEW)

        // Pairs with the registration in onResume. If the receiver's context is null, neither call
        // is made.
        downloadReceiver.let { receiver ->
            receiver.context?.unregisterReceiver(receiver.receiver)
        }
    }

    override fun onResume() {
        super.onResume()

        downloadReceiver.let { receiver ->
            receiver.context?.registerReceiver(
                receiver.receiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
        }
    }
}
