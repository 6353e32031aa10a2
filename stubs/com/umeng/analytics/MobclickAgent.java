// Stand-in for the Umeng analytics agent, which is not rebuilt: nothing is reported.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onPause(Context context) {}

	public static void onResume(Context context) {}
}
