// Stand-in for the AdView SDK's settings, which are not rebuilt.
package com.kyview;

public class AdViewTargeting {

	public enum InstlSwitcher {
		CANCLOSED
	}

	public static void setInstlSwitcherMode(InstlSwitcher mode) {}
}
