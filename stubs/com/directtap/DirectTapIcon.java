// Stand-in for the DirectTap SDK's row of icon ads, which is not rebuilt: there are no icons to
// show or hide.
package com.directtap;

public class DirectTapIcon {

	public void setVisibility(int visibility) {}
}
