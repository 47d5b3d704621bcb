/*
 * Collects standalone UI helpers: padding values and padding modifiers, a painter wrapping a
 * bitmap, reading a layout id, and a permission check combined with an app-op check. The functions
 * share no state and need no call order. Each Modifier extension appends one element with then, so
 * the chain follows the order of the calls.
 */
package app.ui.util

import L0.IntOffset
import L0.IntSize
import L0.LayoutDirection
import W.Modifier
import X0.i_2
import X0.j_2
import android.app.AppOpsManager
import android.content.Context
import android.os.Binder
import android.os.Build
import android.os.Process.myPid
import android.os.Process.myUid
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.core.content.PermissionChecker
import app.graphics.FilterQuality
import app.graphics.ImageBitmap
import app.graphics.asAndroidBitmap
import e0.BitmapPainter
import k1.ObjectsCompat
import p0.LayoutIdParentData
import p0.Measurable
import p0.r_2
import app.ui.insets.PaddingValues
import app.ui.insets.PaddingValuesImpl
import app.ui.insets.e0_2
import app.ui.insets.h0_2

/**
 * End is fixed at zero and bottom has no default, so paddingValues(bottom = 8f) gives start 0, top
 * 0, end 0, bottom 8.
 */
fun paddingValues(start: Float = 0f, top: Float = 0f, bottom: Float): PaddingValuesImpl {
    return PaddingValuesImpl(
        start = start,
        top = top,
        end = 0f,
        bottom = bottom
    )
}

/**
 * Uses a zero offset and the Android bitmap's own width and height, so a 200x100 image passes
 * IntSize(200, 100).
 */
fun imagePainter(image: ImageBitmap, filterQuality: FilterQuality): BitmapPainter {
    val srcOffset = IntOffset.Zero

    val backgroundBitmap = image.asAndroidBitmap()

    val painter = BitmapPainter(image, srcOffset, IntSize(backgroundBitmap.width, backgroundBitmap.height))
    painter.filterQuality = filterQuality
    return painter
}

/**
 * Returns a PermissionChecker code, or -1 when no package name is found. If no op is returned for
 * the permission, the permission alone decides. Otherwise the op result must be MODE_ALLOWED.
 */
fun checkPermissionGranted(context: Context, permission: String): Int {
    val pid = myPid()
    val uid = myUid()
    val packageName = context.packageName

    if (context.checkPermission(permission, pid, uid) == PermissionChecker.PERMISSION_GRANTED) {
        val op = i_2.permissionToOp(permission)

        return if (op == null) {
            PermissionChecker.PERMISSION_GRANTED
        } else {
            // Falls back to the first package for the uid. A null or empty list ends the check
            // with -1.
            val packageNameToCheck =
                packageName ?: context.packageManager.getPackagesForUid(uid)
                    ?.takeIf { it.isNotEmpty() }
                    ?.get(0)
                    ?: return -1

            val checkCallerIdentity = myUid() == uid
                    && ObjectsCompat.equals(context.packageName, packageNameToCheck)

            // checkOpNoThrow is used only when the identity matches on Android Q or later. Every
            // other case uses noteProxyOpNoThrow.
            val checkResult = if (checkCallerIdentity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val appOpsManager = j_2.getSystemService(context)
                    // A result other than MODE_ALLOWED from the calling-uid check is returned
                    // unchanged.
                    j_2.checkOpNoThrow(
                        appOpsManager, op, Binder.getCallingUid(), packageNameToCheck
                    ).let { result ->
                        if (result == AppOpsManager.MODE_ALLOWED) {
                            // The calling app passed; also check this app's own op package
                            j_2.checkOpNoThrow(
                                appOpsManager, op, uid, j_2.getOpPackageName(
                                    context
                                )
                            )
                        } else {
                            result
                        }
                    }
                } else {
                    val appOpsManager =
                        i_2.getSystemService(context, AppOpsManager::class.java)
                    i_2.noteProxyOpNoThrow(
                        appOpsManager, op, packageNameToCheck
                    )
                }
            } else {
                val appOpsManager = i_2.getSystemService(
                    context, AppOpsManager::class.java
                )
                i_2.noteProxyOpNoThrow(
                    appOpsManager, op, packageNameToCheck
                )
            }

            // Any other mode, such as MODE_IGNORED or MODE_DEFAULT, gives
            // PERMISSION_DENIED_APP_OP.
            if (checkResult == AppOpsManager.MODE_ALLOWED) {
                PermissionChecker.PERMISSION_GRANTED
            } else {
                PermissionChecker.PERMISSION_DENIED_APP_OP
            }
        }
    } else {
        return PermissionChecker.PERMISSION_DENIED
    }
}

/**
 * Start reads the left padding in Ltr and the right padding otherwise. calculateEndPadding mirrors
 * this.
 */
fun PaddingValues.calculateStartPadding(layoutDirection: LayoutDirection): Float {
    return if (layoutDirection == LayoutDirection.Ltr) {
        calculateLeftPadding(layoutDirection)
    } else {
        calculateRightPadding(layoutDirection)
    }
}

fun PaddingValues.calculateEndPadding(layoutDirection: LayoutDirection): Float {
    return if (layoutDirection == LayoutDirection.Ltr) {
        calculateRightPadding(layoutDirection)
    } else {
        calculateLeftPadding(layoutDirection)
    }
}

/**
 * Gives null when the parent data is missing or of any other type.
 */
fun Measurable.getSuccessValue(): Any? = this.parentData.let { result ->
    when (result) {
        is LayoutIdParentData -> result.layoutId
        else -> null
    }
}

fun Modifier.layoutIdModifier(layoutId: String): Modifier = this then r_2(layoutId, NoInspectorInfo)

fun Modifier.paddingWithValues(paddingValues: PaddingValues) =
    this then h0_2(paddingValues, NoInspectorInfo)

/**
 * Passes the same value as all four arguments.
 */
fun Modifier.paddingAll(all: Float) =
    this then e0_2(
        all,
        all,
        all,
        all,
        NoInspectorInfo
    )

/**
 * Passes arguments as horizontal, vertical, horizontal, vertical, so paddingSymmetric(4f, 2f)
 * passes 4, 2, 4, 2.
 */
fun Modifier.paddingSymmetric(horizontal: Float = 0f, vertical: Float = 0f) = this then
        e0_2(
            horizontal,
            vertical,
            horizontal,
            vertical,
            NoInspectorInfo
        )

/**
 * Passes start, top, end and bottom in that order, each defaulting to zero.
 */
fun Modifier.paddingEach(start: Float = 0f, top: Float = 0f, end: Float = 0f, bottom: Float = 0f) =
    this then e0_2(start, top, end, bottom, NoInspectorInfo)
