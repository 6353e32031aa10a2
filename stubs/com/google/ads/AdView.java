// Stand-in for the AdMob banner view, which is not rebuilt: an empty view.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}
}
