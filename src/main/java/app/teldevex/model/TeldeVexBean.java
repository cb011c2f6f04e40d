/*
 * Parsed form of the teldevex record. Each field has a fallback default that holds until
 * TeldeVexTracker overwrites it from the stored JSON.
 */
package app.teldevex.model;

@Deprecated
public class TeldeVexBean {

    /**
     * buyChannel的值
     */
    public String teldeVex = "unknown_teldevex";
    /**
     * 来源类型
     */
    public String channelFrom = "un_known";
    /**
     * 用户类型
     */
    public String userType = "organic";
    /**
     * 低级用户类型
     */
    public int juniorUserType = -1;

    /**
     * 标记是否成功获取到用户身份
     */
    public boolean isSuccessCheck = false;

    @Override
    public String toString() {
        // Builds a one-line dump that wraps each field value in brackets, for logging.
        StringBuilder sb = new StringBuilder();
        sb.append("teldeVex:[").append(teldeVex).append("]")
                .append("channelFrom:[").append(channelFrom).append("]")
                .append("UserType:[").append(userType).append("]")
                .append("JuniorUserType:[").append(juniorUserType)
                .append("]，是否成功获取用户身份 :").append(isSuccessCheck);
        return sb.toString();
    }
}
