package com.solvetro.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.solvetro.spymissions2.R;
import com.zennofen.quest.engine.IActivity;

/**
 * The maker's own cross-promotion: a pop-up that shows the promotion service's page for a place
 * in the game, with a button that opens the promoted app.
 */
public class MpiAdsController {

	public static final int PLACE_MAIN_MENU = 0;
	public static final int PLACE_LEVEL_SELECT = 1;
	public static final int PLACE_ON_EXIT = 2;

	/** Address of the promotion service. */
	public static String SERVICE_URL = "http://localhost:8080/mpi/";

	public MpiAdsController(Activity activity) {}

	public void showAds(final Activity activity, final int place) {
		// Called from the game's render thread; views are only touched on the UI thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				final Dialog dialog = new Dialog(activity);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(place == PLACE_ON_EXIT ? R.layout.mpi_ads_full : R.layout.mpi_ads_dialog);
				((WebView) dialog.findViewById(R.id.web_view)).loadUrl(SERVICE_URL + "page?place=" + place);
				dialog.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.findViewById(R.id.install_button).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						((IActivity) activity).openGooglePlay(SERVICE_URL + "install?place=" + place);
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});
	}
}
