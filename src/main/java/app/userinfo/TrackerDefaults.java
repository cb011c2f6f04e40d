package app.userinfo;

/**
 * 基础默认量。
 */
public interface TrackerDefaults {
    /**
     * 当前用户身份识别的默认控制对象。
     */
    TrackerDefaults DEFAULT = BuyTracker.Instance.INSTANCE;
}
