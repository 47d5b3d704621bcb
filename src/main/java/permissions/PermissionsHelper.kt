package permissions

import android.content.Context

/**
 * Holds the context a screen checks its runtime permissions against.
 */
class PermissionsHelper(val context: Context)
