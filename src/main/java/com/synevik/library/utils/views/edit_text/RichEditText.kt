/*
 * An EditText subclass that registers itself as its own text watcher in every constructor. When
 * the keyboard opens a connection, it advertises image MIME types and wraps the connection so that
 * committed image content reaches an ImageCommitListener bound to this view.
 */
package com.synevik.library.utils.views.edit_text

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import imagecontent.ImageCommitListener
import inputconnection.EditorInfoHelper
import inputconnection.InputConnectionHelper
import widgets.BaseEditText

class RichEditText : BaseEditText, TextWatcher {

    private val stopTypingDelay = 1000L

    var listener: Listener? = null

    constructor(context: Context) : super(context) {
        // Registering itself means the three TextWatcher callbacks below receive this view's own
        // edits.
        this.addTextChangedListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.addTextChangedListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.addTextChangedListener(this)
    }

    /**
     * Asks the base class for the connection first. If editorInfo or that connection is null, the
     * !! throws inside the try and the unwrapped connection, possibly null, is returned, so the
     * field still accepts plain text.
     */
    override fun onCreateInputConnection(editorInfo: EditorInfo?): InputConnection? {
        val ic = super.onCreateInputConnection(editorInfo)
        try {
            // Lets the keyboard commit image content (GIFs, pictures) into the field
            EditorInfoHelper.setContentMimeTypes(editorInfo!!, arrayOf("image/gif", "image/*", "image/jpg", "image/png"))
            val callback = ImageCommitListener(this)

            return InputConnectionHelper.createWrapper(ic!!, editorInfo, callback)
        } catch (e: Exception) {
            return ic
        }
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(sequence, start, lengthBefore, lengthAfter)
    }

    fun setStopTypingDelay(delay: Long) {
    }

    interface Listener

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
