// Stand-in for the buy-tracker SDK's user identity model (vrf.UserInfo).
package com.cs.bd.buytracker.data.http.model.vrf;

public class UserInfo {
    private int userFrom;
    private String channel;
    private String campaign;
    private String aid;
    private String aidName;

    public int getUserFrom() {
        return userFrom;
    }

    public void setUserFrom(int userFrom) {
        this.userFrom = userFrom;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCampaign() {
        return campaign;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getAidName() {
        return aidName;
    }

    public void setAidName(String aidName) {
        this.aidName = aidName;
    }

    /** A negative userFrom marks an identity the server could not establish. */
    public boolean isInvalid() {
        return userFrom < 0;
    }
}
