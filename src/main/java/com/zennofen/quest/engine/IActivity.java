package com.zennofen.quest.engine;

/**
 * What the game asks of the Android activity that hosts it.
 */
public interface IActivity {

	public void rate();

	public void showAds(boolean show);

	public void openGooglePlay(String adUrl);

	public void showMpiAds(int type);
}
