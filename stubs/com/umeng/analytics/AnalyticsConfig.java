// Stand-in for the Umeng analytics settings, which are not rebuilt.
package com.umeng.analytics;

public class AnalyticsConfig {

	public static void setAppkey(String appKey) {}

	public static void setChannel(String channel) {}

	public static void enableEncrypt(boolean encrypt) {}
}
