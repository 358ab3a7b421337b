/*
 * Keeps every value in one private preferences file. Three typed put helpers each open an editor
 * and apply a single key, so a write is visible at once and saved to disk in the background.
 * Getters return a fixed default when a key is unset: false, 0, "" or, for level, 562. Membership
 * is one stored plan letter from which the vip checks below are derived.
 */
package app.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.welnevia.app.kwmfjproject.bean.User;
import com.welnevia.app.kwmfjproject.bean.VipInfo;

/**
 * The app's stored settings and state (SharedPreferences "kwmfj"). Where two names read or write the
 * same thing, one delegates to the other so there is one stored value.
 */
public class AppPrefs {

    /**
     * Looked up on every call; Android returns the same instance for a name within the process, so
     * reads here see apply writes immediately.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("kwmfj", Context.MODE_PRIVATE);
    }

    /**
     * A key must always be written with one type, because reading it with another type's getter
     * throws ClassCastException.
     */
    private static void put(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    private static void put(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    // Server settings
    public static void saveTimes(int times, Context context) {
        put(context, "times", times);
    }

    public static void setIsLimit(boolean isLimit, Context context) {
        put(context, "is_limit", isLimit);
    }

    public static void setIsOpenShare(boolean isOpenShare, Context context) {
        put(context, "is_open_share", isOpenShare);
    }

    /**
     * Reads the key written by setIsOpenShare, so it stays false until the server settings have
     * been saved.
     */
    public static boolean isWeChatShareEnabled(Context context) {
        return prefs(context).getBoolean("is_open_share", false);
    }

    public static void setIsOpenAd(boolean isOpenAd, Context context) {
        put(context, "is_open_ad", isOpenAd);
    }

    public static void setIsCheck(boolean isCheck, Context context) {
        put(context, "is_check", isCheck);
    }

    public static boolean isNeedClearData(Context context) {
        return prefs(context).getBoolean("need_clear_data", false);
    }

    public static void setNeedClearData(boolean needClearData, Context context) {
        put(context, "need_clear_data", needClearData);
    }

    // Exam level (562, 561, 564 or 563), exam date and days left
    public static void saveLevel(int level, Context context) {
        put(context, "level", level);
    }

    public static int getLevel(Context context) {
        // With no saved level this yields 562, so code that reads the level never sees 0.
        return prefs(context).getInt("level", 562);
    }

    /**
     * Only writes the level, so it changes the same stored value as saveLevel.
     */
    public static void recordEvent(int level, Context context) {
        saveLevel(level, context);
    }

    public static int getExamLevel(Context context) {
        return getLevel(context);
    }

    public static void saveExamDate(Context context, String date) {
        put(context, "exam_date", date);
    }

    public static String getExamDate(Context context) {
        return prefs(context).getString("exam_date", "");
    }

    public static void saveDaysRemaining(int days, Context context) {
        put(context, "exam_days", days);
    }

    /**
     * Reads "exam_days", the key saveDaysRemaining writes, so 0 until a count is stored.
     */
    public static int getExamDays(Context context) {
        return prefs(context).getInt("exam_days", 0);
    }

    // Like state and count per dynamic id
    public static void setFabulousState(Context context, String id, boolean liked) {
        // Keys are built per id, for example id "12" gives "like_state_12" and "like_count_12".
        // Each id adds entries, and logout removes none of them.
        put(context, "like_state_" + id, liked);
    }

    public static boolean isFabulous(Context context, String id) {
        return prefs(context).getBoolean("like_state_" + id, false);
    }

    /**
     * The count is stored as text and defaults to "0", not to a number.
     */
    public static void setFabulousCount(Context context, String id, String count) {
        put(context, "like_count_" + id, count);
    }

    public static String getFabulousCount(Context context, String id) {
        return prefs(context).getString("like_count_" + id, "0");
    }

    public static void saveLikeState(Context context, String id, boolean liked) {
        setFabulousState(context, id, liked);
    }

    public static boolean isLiked(Context context, String id) {
        return isFabulous(context, id);
    }

    public static void saveLikeCount(Context context, String id, String count) {
        setFabulousCount(context, id, count);
    }

    public static String getLikeCount(Context context, String id) {
        return getFabulousCount(context, id);
    }

    // Login; nickname and avatar are read from the stored User JSON
    public static void saveToken(String token, Context context) {
        put(context, "token", token);
    }

    public static String getToken(Context context) {
        return prefs(context).getString("token", "");
    }

    public static void setLoggedIn(boolean loggedIn, Context context) {
        put(context, "logged_in", loggedIn);
    }

    public static boolean isLoggedIn(Context context) {
        return prefs(context).getBoolean("logged_in", false);
    }

    public static void saveUserInfo(String userJson, Context context) {
        put(context, "user_info", userJson);
    }

    public static void savePhone(String phone, Context context) {
        put(context, "phone", phone);
    }

    public static String getPhone(Context context) {
        return prefs(context).getString("phone", "");
    }

    public static String getNickname(Context context) {
        return getUser(context).getNickname();
    }

    public static String getAvatarUrl(Context context) {
        return getUser(context).getAvatarUrl();
    }

    private static User getUser(Context context) {
        // A missing key passes null, which Gson turns into null, and malformed JSON is caught in
        // JsonParser and also gives null. Either way a fresh User is returned, so the nickname and
        // avatar getters never fail on a null User.
        User user = JsonParser.fromJson(prefs(context).getString("user_info", null), User.class);
        return user == null ? new User() : user;
    }

    /**
     * Clears token, login flag, user info, phone and membership.
     */
    public static void logout(Context context) {
        // One editor removes all five keys in a single apply. Level, exam date, like entries and
        // server settings stay in place.
        prefs(context).edit().remove("token").remove("logged_in").remove("user_info").remove("phone").remove("plan").apply();
    }

    // Membership: one plan letter, "" none, "A" vip, "B" svip, "C" both

    /**
     * Stores the plan of a VipInfo JSON ({"plan":"A"}).
     */
    public static void saveVipInfo(String planJson, Context context) {
        // For '{"plan":"B"}' this stores "B". Null text, bad JSON or a missing plan all store "",
        // which reads as no membership.
        VipInfo info = JsonParser.fromJson(planJson, VipInfo.class);
        put(context, "plan", info == null || info.getPlan() == null ? "" : info.getPlan());
    }

    public static String getVipPlan(Context context) {
        return prefs(context).getString("plan", "");
    }

    public static boolean isVipPlanA(Context context) {
        return "A".equals(getVipPlan(context));
    }

    public static boolean isVipPlanB(Context context) {
        return "B".equals(getVipPlan(context));
    }

    public static boolean isVipPlanC(Context context) {
        return "C".equals(getVipPlan(context));
    }

    /**
     * Plan "C" counts for both checks: hasVip is true for A or C, and hasSvip for B or C.
     */
    public static boolean hasVip(Context context) {
        return isVipPlanA(context) || isVipPlanC(context);
    }

    public static boolean hasSvip(Context context) {
        return isVipPlanB(context) || isVipPlanC(context);
    }

    /**
     * True for any non-empty plan, including a letter other than A, B or C.
     */
    public static boolean isVip(Context context) {
        return !getVipPlan(context).isEmpty();
    }

    /**
     * False for a logged-out user whatever plan is stored.
     */
    public static boolean needsVip(Context context) {
        return isLoggedIn(context) && !isVip(context);
    }
}
