package com.torvovio.cranebusiness.api;

/**
 * Paths of the backend API. HttpClient puts BASE_URL in front of them; BASE_URL is a setting (the
 * system property crane.api.url), pointed at this machine by default.
 */
public class ApiUrls {

    public static String BASE_URL = System.getProperty("crane.api.url", "http://localhost:8080/");

    public static final String TOKEN_URL = "seller/token";
    public static final String MESSAGE_URL = "seller/sms";
    public static final String LOGIN_URL = "seller/login";
    public static final String HOME_URL = "seller/home";
    public static final String FINISHED_LIST_URL = "order/finished";
    public static final String CONFIRM_LIST_URL = "order/confirmed";
    public static final String SCAN_URL = "order/scan";
    public static final String UPDATE_ORDER_URL = "order/update";
}
