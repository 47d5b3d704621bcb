/*
 * Initializes the SDK automatically when the app process starts, as a content provider that serves
 * no data. attachInfo rejects one fixed authority before registering. onCreate resolves the host,
 * writes it into HostConfig and then starts the SyneVik service with the application context.
 */
package com.synevik.library.core

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri
import android.util.Log
import config.HostConfig
import java.util.Objects

internal class SyneVikInitProvider : ContentProvider() {

    override fun attachInfo(context: Context?, info: ProviderInfo?) {
        Objects.requireNonNull(info, "SyneVikInitProvider ProviderInfo cannot be null.")
        // Throws IllegalStateException when the manifest authority equals this exact string.
        check("com.synevik.library.helpcrunchinitprovider" != info?.authority) {
            "Incorrect provider authority in manifest. Most likely due to a " + "missing applicationId variable in application's build.gradle."
        }
        super.attachInfo(context, info)
    }

    override fun onCreate(): Boolean {
        val context = context ?: return false
        val packageInfo = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        )
        val metaData = packageInfo.metaData
        // Host is read from the manifest meta-data; if that is null or blank, the saved preference
        // is used, defaulting to com.
        var host = metaData?.getString("com.synevik.sdk.HOST")
        if (host.isNullOrBlank()) {
            host = context.getSharedPreferences("hc.sdk.sp", Context.MODE_PRIVATE)
                .getString("com.synevik.sdk.HOST", "com") ?: "com"
        }
        val oldDomain = HostConfig.domain
        if (oldDomain != host) {
            HostConfig.domain = host
        }
        // For example, host com gives subdomain help, while host eu gives both domain and
        // subdomain eu.
        HostConfig.subdomain = if (host == "com") {
            "help"
        } else {
            host
        }
        // HostConfig is already set here, so initialization sees the resolved host.
        SyneVik.initService(context.applicationContext)

        Log.i(
            "SyneVikInitProvider",
            "SyneVik initialization successful"
        )

        return true
    }

    /**
     * No data is exposed: query, getType and insert return null, and delete and update report zero
     * rows.
     */
    override fun query(
        uri: Uri, projection: Array<out String?>?, selection: String?,
        selectionArgs: Array<out String?>?, sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String?>?
    ): Int = 0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String?>?
    ): Int = 0
}
