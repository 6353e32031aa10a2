// Stand-in for the AdView SDK's interstitial ads, which are not rebuilt: no ad service answers,
// so no ad is shown.
package com.kyview.screen.interstitial;

import android.app.Activity;

import com.kyview.interfaces.AdInstlInterface;

public class AdInstlManager {

	public AdInstlManager(Activity activity, String sdkKey) {}

	public void setAdViewInterface(AdInstlInterface adInstlInterface) {}

	public void requestAndshow() {}
}
