/*
 * Carries device, OS, language, ROM, UI-mode and app-type fields. Its private constructor fills
 * the common fields through StatisticRecord, and buildRequest serializes everything with Gson into
 * an entry with priority 65536.
 */
package app.statistic.record;

import android.content.Context;

import app.statistic.dao.StatisticEntry;

import com.google.gson.Gson;

public class ModuleRecord extends StatisticRecord {
    //设备型号
    private String md;
    //操作系统
    private String os;
    //语言
    private String la;
    //rom版本
    private String rm;
    //ui模式
    private int uo;
    //app类型
    private String at;
    //模块来源标识
    private int mp;

    private ModuleRecord(Context context) {
        super(context);
    }


    @Override
    public StatisticEntry buildRequest() {
        StatisticEntry entry = new StatisticEntry();
        Gson gson = new Gson();
        entry.entryData = gson.toJson(this);
        // 65536 is the highest of the priorities the three record types use.
        entry.entryPriority = 65536;
        return entry;
    }
}
