// Stand-in for the AdMob banner sizes, which are not rebuilt.
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}
