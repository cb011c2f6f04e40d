package support.storage.prefs.multiprocess

import android.content.Context
import com.cs.bd.commerce.util.io.MultiprocessSharedPreferences

/** The multi-process preferences under the name the buy-channel store uses. */
class MultiSharedPreferences(context: Context, name: String, mode: Int) :
    MultiprocessSharedPreferences(context, name, mode)
