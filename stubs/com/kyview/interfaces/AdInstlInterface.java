// Stand-in for the AdView SDK's interstitial callbacks, which are not rebuilt.
package com.kyview.interfaces;

import android.view.View;

public interface AdInstlInterface {

	void onAdDismiss();

	void onClickAd();

	void onDisplayAd();

	void onReceivedAd(int adType, View view);

	void onReceivedAdFailed(String reason);
}
