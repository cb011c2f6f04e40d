/*
 * Builds one statistic for a user action. The Builder collects the code, object, position,
 * entrance, result, tab, mark and related object. build() copies them into the short-named fields
 * and sets pn, while the base constructor fills the common fields. buildRequest serializes the
 * whole record with Gson into a StatisticEntry with priority 1.
 */
package app.statistic.record;

import android.content.Context;

import app.statistic.StatisticConfig;
import app.statistic.dao.StatisticEntry;

import com.google.gson.Gson;

public class EventRecord extends StatisticRecord {
    //操作标识
    private String op;
    //统计对象
    private String oj;
    //位置
    private String ac;
    //入口
    private String et;
    //操作结果
    private String sr;
    //tab标识
    private String tb;
    //标记
    private String mk;
    //源类型
    private String at;
    //关联对象
    private String ob;

    /**
     * The constructor is private, so records are created only through Builder.build.
     */
    private EventRecord(Context context) {
        super(context);
    }

    @Override
    public StatisticEntry buildRequest() {
        StatisticEntry entry = new StatisticEntry();
        Gson gson = new Gson();
        // Gson writes the fields of this class and of StatisticRecord. By default it leaves out
        // null fields, so values that were never set do not appear in the JSON.
        entry.entryData = gson.toJson(this);
        // The three record types here use priorities 1 for events, 4096 for refer records and
        // 65536 for module records.
        entry.entryPriority = 1;
        return entry;
    }

    public static class Builder {
        private String code;
        private String statisticObject;
        private String position;
        private String entrance;
        private String result;
        private String tab;
        private String relativeObject;
        private String mark;

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public Builder setStatisticObject(String statisticObject) {
            this.statisticObject = statisticObject;
            return this;
        }

        public Builder setPosition(String position) {
            this.position = position;
            return this;
        }

        public Builder setEntrance(String entrance) {
            this.entrance = entrance;
            return this;
        }

        public Builder setResult(String result) {
            this.result = result;
            return this;
        }

        public Builder setTab(String tab) {
            this.tab = tab;
            return this;
        }

        public Builder setMark(String mark) {
            this.mark = mark;
            return this;
        }

        public Builder setRelativeObject(String relativeObject) {
            this.relativeObject = relativeObject;
            return this;
        }

        /**
         * The base constructor reads device data and parses the configured channel id. When it is
         * called on the main thread, it also starts a background lookup of the advertising id.
         */
        public EventRecord build(Context context) {
            EventRecord record = new EventRecord(context);
            // pn is 4 here, while ReferRecord uses 2.
            record.pn = 4;
            StatisticConfig.StringSupplier stringSupplier = StatisticConfig.getInstance().provider;
            // The supplier is called once for each record, at build time.
            record.at = stringSupplier != null ? stringSupplier.get() : "1";
            record.op = code;
            record.oj = statisticObject;
            record.ac = position;
            record.et = entrance;
            record.sr = result;
            record.tb = tab;
            record.mk = mark;
            record.ob = relativeObject;
            return record;
        }
    }
}
