/*
 * Reads the app's distribution channel from its manifest meta-data.
 */
package app.common.base.util

import android.content.Context
import android.content.pm.PackageManager

object ChannelUtils {
    /** The channel the app ships with: the manifest meta-data UMENG_CHANNEL (null when absent). */
    @JvmStatic
    fun getChannel(context: Context): String? {
        // Asking with GET_META_DATA fills metaData, which is null when the manifest declares none,
        // and the safe calls then return null.
        val metaData = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        return metaData?.get("UMENG_CHANNEL")?.toString()
    }
}
