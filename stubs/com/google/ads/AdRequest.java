// Stand-in for an AdMob ad request, which is not rebuilt.
package com.google.ads;

public class AdRequest {
}
