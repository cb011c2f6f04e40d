/*
 * Builds a referral record. The Builder gathers detail, advertising id, referrer and user agent,
 * and build() maps them onto af, ga, re and aa with pn set to 2. buildRequest serializes the
 * record with Gson at priority 4096.
 */
package app.statistic.record;

import android.content.Context;

import app.statistic.dao.StatisticEntry;

import com.google.gson.Gson;

public class ReferRecord extends StatisticRecord {
    //广告id
    private String ga;
    //各种描述
    private String af;
    //渠道来源
    private String re;
    //用户代理
    private String aa;

    private ReferRecord(Context context) {
        super(context);
    }

    @Override
    public StatisticEntry buildRequest() {
        StatisticEntry entry = new StatisticEntry();
        Gson gson = new Gson();
        entry.entryData = gson.toJson(this);
        // 4096 lies between the event priority (1) and the module priority (65536).
        entry.entryPriority = 4096;
        return entry;
    }

    public static class Builder {
        private String detail;
        private String gaId;
        private String referer;
        private String agent;

        public Builder setDetail(String detail) {
            this.detail = detail;
            return this;
        }

        public Builder setGaId(String gaId) {
            this.gaId = gaId;
            return this;
        }

        public Builder setReferer(String referer) {
            this.referer = referer;
            return this;
        }

        public Builder setAgent(String agent) {
            this.agent = agent;
            return this;
        }

        /**
         * The context must be non-null, because the base constructor reads system services and
         * package info through it.
         */
        public ReferRecord build(Context context) {
            ReferRecord record = new ReferRecord(context);
            record.pn = 2;
            // detail goes to af and agent goes to aa, so the setter names and the JSON fields do
            // not line up by position.
            record.af = detail;
            record.aa = agent;
            record.ga = gaId;
            record.re = referer;
            return record;
        }
    }
}
