/*
 * Runs MpiAdsController and the host's rating on a Robolectric MainActivity, checking what the
 * user would see and which VIEW intent is started. The test thread is the main thread, so the
 * runOnUiThread in showAds runs at once. The dialog is therefore already showing when
 * ShadowDialog.getLatestDialog() is read.
 */
package com.solvetro.spymissions2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.solvetro.ads.MpiAdsController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** MainActivity is built but not created: its onCreate ends the process on this build. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
	/**
	 * The constructor keeps nothing. The activity is passed again to each showAds call, where it
	 * must also be an IActivity for the install button.
	 */
	private MpiAdsController controller = new MpiAdsController(activity);

	private void assertView(String url) {
		// Takes a started intent off the shadow's list, so each check sees the one its own click
		// made.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	@Test
	public void menuPromotionShowsPlacePageAndInstallOpensItsAddress() {
		controller.showAds(activity, MpiAdsController.PLACE_LEVEL_SELECT);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(MpiAdsController.SERVICE_URL + "page?place=1", shadowOf((WebView) dialog.findViewById(R.id.web_view)).getLastLoadedUrl());
		// Level select uses the dialog layout, whose wrapper is not full width. The exit place
		// below uses the full layout.
		assertNotEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.findViewById(R.id.ad_wrapper).getLayoutParams().width);

		dialog.findViewById(R.id.install_button).performClick();
		assertView(MpiAdsController.SERVICE_URL + "install?place=1");
		assertFalse(dialog.isShowing());
	}

	@Test
	public void exitPromotionIsFullAndCloseDismissesIt() {
		controller.showAds(activity, MpiAdsController.PLACE_ON_EXIT);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.findViewById(R.id.ad_wrapper).getLayoutParams().width);
		dialog.findViewById(R.id.close_button).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void rateOpensStorePage() {
		activity.rate();
		assertView("market://details?id=com.solvetro.spymissions2");
	}
}
