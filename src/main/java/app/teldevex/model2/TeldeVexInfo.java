/*
 * Plain mutable record of one channel result, with defaults that mark it unknown and organic;
 * setTeldeVex compares its userType against BuyType names, and toString renders every field except
 * sourceDetail and extraInfo for logging.
 */
package app.teldevex.model2;

import lib.text.Strings;

public class TeldeVexInfo {
    public String teldeVex = "unknown_teldevex";
    public String channelFrom = "un_known";
    public String userType;
    public int juniorUserType;
    public boolean userIdentified;
    public String sourceDetail;
    public String extraInfo;

    public TeldeVexInfo() {
        // userType holds the enum's name string, such as "organic", so comparisons elsewhere go
        // through BuyType.toString(); sourceDetail and extraInfo default to the text "null", not a
        // null reference.
        this.userType = BuyType.organic.toString();
        this.juniorUserType = -1;
        this.userIdentified = false;
        this.sourceDetail = "null";
        this.extraInfo = "null";
    }

    @Override
    public String toString() {
        return Strings.builder("teldeVex:[").append(this.teldeVex).append("]").append("channelFrom:[").append(this.channelFrom).append("]").append("UserType:[").append(this.userType).append("]").append("JuniorUserType:[").append(this.juniorUserType).append("]").append("，是否成功获取用户身份 :").append(this.userIdentified).toString();
    }
}
