// Stand-in for the DirectTap icon-ad SDK, which is not rebuilt: it keeps the calls MainActivity
// makes and shows no ads.
package com.directtap;

import android.app.Activity;

public class DirectTap {

	public static class Starter {
		public Starter(Activity activity, String appId) {}

		public void setTestMode(boolean testMode) {}

		public void setIconSize(int size) {}

		public void setIconNumber(int number) {}

		public void start() {}
	}

	public static class Icon {
		public Icon(Activity activity) {}

		public DirectTapIcon build() {
			return new DirectTapIcon();
		}
	}
}
