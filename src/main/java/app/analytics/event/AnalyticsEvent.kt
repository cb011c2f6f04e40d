/*
 * Builds one analytics event from a set of string fields and sends it two ways. The first is an
 * EventRecord submitted with the app context; the second is a MobclickAgent event keyed by the op
 * code. Each path runs in its own try block, so a failure in the first is posted to CrashReport
 * and does not stop the second.
 */
package app.analytics.event

import android.content.Context
import android.text.TextUtils
import app.analytics.base.BaseEvent
import app.statistic.record.EventRecord
import app.wifi.util.getAppContext
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import common.ext.getBuyUserChannel

class AnalyticsEvent(opCode: String) : BaseEvent() {
    private var opCode = ""
    var objectName = ""
    var opResult = "1"
    var entrance = ""
    var tab = ""
    var relation = ""
    var position = ""
    var remark = ""
    /**
     * value is an alias for opResult, so setting it changes the result sent on both paths.
     */
    override var value: String
        get() = opResult
        set(v) { opResult = v }

    init {
        this.opCode = opCode
    }

    override fun report(context: Context?) {
        try {
            val builder = EventRecord.Builder()
            builder.setStatisticObject(objectName)
            builder.setResult(opResult)
            builder.setEntrance(entrance)
            builder.setTab(tab)
            builder.setRelativeObject(relation)
            builder.setPosition(position)
            builder.setCode(opCode)
            builder.setMark(remark)
            // The record uses getAppContext(), not the context passed in.
            builder.build(getAppContext()).submit()
        } catch (e: Throwable) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }
        try {
            // Only non-empty fields go into the map. opResult defaults to "1", so it is sent
            // unless cleared. The buy channel is added only when getBuyUserChannel returns a
            // non-empty string.
            val map = HashMap<String, Any?>()
            if (!TextUtils.isEmpty(objectName)) {
                map["object"] = objectName
            }
            if (!TextUtils.isEmpty(opResult)) {
                map["result"] = opResult
            }
            if (!TextUtils.isEmpty(entrance)) {
                map["entrance"] = entrance
            }
            if (!TextUtils.isEmpty(tab)) {
                map["tab"] = tab
            }
            if (!TextUtils.isEmpty(relation)) {
                map["relation"] = relation
            }
            if (!TextUtils.isEmpty(position)) {
                map["position"] = position
            }
            if (!TextUtils.isEmpty(remark)) {
                map["remark"] = remark
            }
            if (!TextUtils.isEmpty(getBuyUserChannel())) {
                map["buy_channel"] = getBuyUserChannel()
            }

            // Unlike the record above, this uses the context passed in, which may be null.
            MobclickAgent.onEventObject(context, opCode, map)
        } catch (e: Throwable) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }
    }
}
