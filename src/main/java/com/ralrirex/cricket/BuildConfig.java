package com.ralrirex.cricket;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.Ralrirex.cricwick";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "cricketZain";
  public static final int VERSION_CODE = 60;
  public static final String VERSION_NAME = "4.8";
  // Fields from the variant
  public static final Boolean IN_PAK = false;
  public static final String Telco = "zain";
  public static final String serviceID = "65";
  public static final String HEADER_URL = "http://header.example/test/get_header_phone";
  public static final String CONTENT_BASE_URL = "http://content.example/";
  public static final String BASE_URL = "http://base.example/";
  public static final String HOME_CONTENT_BASE_URL = "http://203.0.113.7:8080/";
  public static final String SHARE_BASE_URL = "http://share.example";
  public static final String MATCH_SHARE_URL = "/live/%s/%s";
  public static final String APP_SHARE_URL = "https://play.google.com/store/apps/details?id=com.Ralrirex.cricwick";
  public static final String SUBSCRIPTION_URL = "http://subscription.example/";
  public static final String SHARE_BASE_BATELCO = "http://share1.example";
  public static final String SHARE_BASE_STC = "http://share2.example";
  public static final String SHARE_BASE_MOBILY = "http://share3.example";
  public static final String SHARE_BASE_OOREDOO = "http://share4.example";
  public static final String SHARE_BASE_ZAIN = "http://share5.example";
  public static final String SHARE_BASE_DU = "http://share6.example";
  public static final String SHARE_BASE_ETISALAT = "http://share7.example";
  public static final String SHARE_BASE_VIVA = "http://share8.example";
  public static final String SHARE_BASE_DIALOG = "http://share9.example";
  public static final String SHARE_BASE_VIRGIN = "http://share10.example";
  public static final String SHARE_BASE_ZAIN_BH = "http://share11.example";
  public static final String SHARE_BASE_ZAIN_KW = "http://share12.example";
}
