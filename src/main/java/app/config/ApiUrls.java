/*
 * Builds every endpoint address by appending a path to one base address. The base is read once
 * when the class is first loaded, so all endpoints share it and none can point at another server.
 */
package app.config;

/**
 * Server addresses. The base address is a setting (system property "kwmfj.server"), never fixed in code.
 */
public class ApiUrls {

    /**
     * Read only at class initialization, and every other constant is built from it, so setting
     * "kwmfj.server" after this class has loaded changes nothing. The value must end with "/"
     * because the paths below are appended without a separator.
     */
    public static final String BASE_URL = System.getProperty("kwmfj.server", "http://localhost:8765/");

    /**
     * Each path here is joined straight to BASE_URL. These are not compile-time constants, so they
     * take whatever base was read at load time.
     */
    public static final String GET_SETTINGS_URL = BASE_URL + "api/settings";
    public static final String LOGIN_URL = BASE_URL + "api/login";
    public static final String REGISTER_URL = BASE_URL + "api/register";
    public static final String COURSE_LIST_URL = BASE_URL + "api/courseList";
    public static final String ONE_COURSE_URL = BASE_URL + "api/oneCourse";
    public static final String EXAM_STAT_LIST_URL = BASE_URL + "api/dynamicList";
    public static final String ADD_LOOK_URL = BASE_URL + "api/addLook";
    public static final String DO_LIKE_URL = BASE_URL + "api/doLike";
    public static final String DOWNLOAD_URL = BASE_URL + "api/download";
    public static final String VIP_INFO_URL = BASE_URL + "api/vipInfo";
    public static final String VIP_PAY_URL = BASE_URL + "api/vipPay";
    public static final String FEEDBACK_URL = BASE_URL + "api/feedback";
    public static final String HOME_PAGE_URL = BASE_URL + "home";
    public static final String PRIVACY_URL = BASE_URL + "privacy";
}
