/*
 * Wraps an IME input connection so that rich content committed by the keyboard is routed to a
 * view's receive-content handling. commitContent converts the platform InputContentInfo to compat
 * form and gets read permission when the flags ask for it. It then packages the content URI as a
 * ContentInfoCompat and passes it to ViewCompat.performReceiveContent on the view held by the
 * callback. The wrapped connection sees the commit only when the permission request throws or the
 * view leaves content unconsumed.
 */
package app.input;

import accounting.sync.ObjectFunctionAdapter;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

public final class ContentInputConnection extends InputConnectionWrapper {

    public final ObjectFunctionAdapter callback;

    /**
     * The callback's mapper must be a View, because commitContent casts it to one when it hands
     * the content over.
     */
    public ContentInputConnection(InputConnection target, ObjectFunctionAdapter callback) {
        super(target, false);
        this.callback = callback;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo,
                                 int flags,
                                 Bundle opts) {
        InputContentInfoCompat inputContentInfoCompat = inputContentInfo == null ? null : new InputContentInfoCompat(
                new InputContentInfoCompat.InputContentInfoApi25(inputContentInfo)
        );

        ObjectFunctionAdapter callback = this.callback;
        Bundle resolvedOpts = opts;

        // Permission is requested before the content URI is used. If the request throws, a warning
        // is logged and the original arguments go to the wrapped connection unchanged.
        if ((flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                ((InputContentInfoCompat.InputContentInfoApi25) inputContentInfoCompat.impl).requestPermissionIfNeeded();
            } catch (Exception exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exception);
                return super.commitContent(inputContentInfo, flags, opts);
            }

            InputContentInfo infoApi25 = ((InputContentInfoCompat.InputContentInfoApi25) inputContentInfoCompat.impl).inputContentInfo;
            // opts is copied rather than changed, so the caller's bundle never gains the extra
            // key; a null opts becomes an empty bundle.
            if (opts == null) {
                resolvedOpts = new Bundle();
            } else {
                resolvedOpts = new Bundle(opts);
            }
            // The platform info object travels in the extras under the androidx key, so the
            // receiving side can reach it.
            resolvedOpts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", infoApi25);
        }

        InputContentInfoCompat.InputContentInfoApi25 impl =
                (InputContentInfoCompat.InputContentInfoApi25) inputContentInfoCompat.impl;
        InputContentInfo targetView = impl.inputContentInfo;

        // The clip holds the content's description and a single item with its content URI.
        ClipData clipData = new ClipData(
                targetView.getDescription(),
                new ClipData.Item(impl.inputContentInfo.getContentUri())
        );

        int source = 2;
        ContentInfoCompat.BuilderCompat builder;
        // API 31 and above use the builder backed by the platform; older levels set the compat
        // builder's clip and source fields directly. Both paths use the source value 2.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new ContentInfoCompat.BuilderCompat31Impl(clipData, source);
        } else {
            ContentInfoCompat.BuilderCompatImpl builderImpl = new ContentInfoCompat.BuilderCompatImpl();
            builderImpl.mClip = clipData;
            builderImpl.mSource = source;
            builder = builderImpl;
        }

        builder.setLinkUri(impl.inputContentInfo.getLinkUri());
        builder.setExtras(resolvedOpts);

        // A null result means the view consumed all of the content, so the commit is reported as
        // handled. If any content remains, the wrapped connection processes the original commit.
        ContentInfoCompat result = ViewCompat.performReceiveContent((View) callback.mapper, builder.build());
        if (result == null) {
            return true;
        } else {
            return super.commitContent(inputContentInfo, flags, opts);
        }
    }
}
