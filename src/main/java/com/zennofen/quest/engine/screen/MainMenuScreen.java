/*
 * Builds the main menu in show(): start, help and exit buttons plus sound and music toggles. Start
 * and help switch to new screens, while exit shows an ad placement and then takes the same path as
 * back. onBackPressed uses the "isRated" preference to choose between an exit confirmation and a
 * rating prompt. Choosing to rate stores that flag, so later exits get the confirmation instead.
 */
package com.zennofen.quest.engine.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zennofen.quest.engine.Quest;
import com.zennofen.quest.engine.managers.AudioManager;
import com.zennofen.quest.engine.managers.ResourcesManager;
import com.solvetro.ads.MpiAdsController;

public class MainMenuScreen extends BaseScreen {

	private TextButton exitButton; 
	private TextButton helpButton; 
	private TextButton startButton; 
	/**
	 * Buttons are laid out in a column from the bottom-left, with these sizes and a 10-unit gap.
	 */
	private Float buttonWidth = 200f;
	private Float buttonHeight = 60f;
	private Float buttonPosLeft = 30f;
	private Float buttonPosTop = 30f;
	private Float buttonHeightDistance = 10f;

	@Override
	public void show() {
		
		Quest.getInstance().getActivity().showMpiAds(MpiAdsController.PLACE_MAIN_MENU);
		AudioManager.getInstance().playBackground("sfx/menuBackground.mp3");
		
		// Menu background
		this.addActor(new Image(
			ResourcesManager.getInstance().getUISkin().getRegion("mainMenuBackground")
		));
		
		// Buttons
		startButton = new TextButton("开始游戏", ResourcesManager.getInstance().getUISkin());
		startButton.setSize(buttonWidth, buttonHeight);
		// y = 30 + 70k, so start (k = 2) is at 170, help at 100 and exit at 30.
		startButton.setPosition(buttonPosLeft, buttonPosTop + ((buttonHeight + buttonHeightDistance) * 2));
		startButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				Quest.getInstance().setScreen(new LevelsScreen());
			}
		   });
		addActor(startButton);
		helpButton = new TextButton("帮助", ResourcesManager.getInstance().getUISkin());
		helpButton.setSize(buttonWidth, buttonHeight);
		helpButton.setPosition(buttonPosLeft, buttonPosTop + ((buttonHeight + buttonHeightDistance) * 1));
		helpButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
                Quest.getInstance().setScreen(new HelpScreen());
			}
		   });
		addActor(helpButton);
		exitButton = new TextButton("退出", ResourcesManager.getInstance().getUISkin());
		exitButton.setSize(buttonWidth, buttonHeight);
		exitButton.setPosition(buttonPosLeft, buttonPosTop + ((buttonHeight + buttonHeightDistance) * 0));
		exitButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				Quest.getInstance().getActivity().showMpiAds(MpiAdsController.PLACE_ON_EXIT); 
				onBackPressed();
			}
		   });
		addActor(exitButton);
		
		// Sound
		final CheckBox sound = new CheckBox("", ResourcesManager.getInstance().getUISkin(), "sound");
		// Places the box 10 units in from the top-right corner of an 800 by 480 area.
		sound.setPosition(800 - sound.getWidth() - 10, 480 - sound.getHeight() - 10);
		// The box is checked unless the volume is exactly 0, and a click sets either full volume
		// or mute, so any volume in between becomes 1 once the box is checked again.
		if (AudioManager.getInstance().getSoundVolume().equals(0f)) {
			sound.setChecked(false);
		} else {
			sound.setChecked(true);
		}
		sound.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (sound.isChecked()) {
					AudioManager.getInstance().setSoundVolume(1f);
				} else {
					AudioManager.getInstance().setSoundVolume(0f);
				}
			}
		   });
		this.addActor(sound);

		// Music
		final CheckBox music = new CheckBox("", ResourcesManager.getInstance().getUISkin(), "music");
		// Sits one box height plus 10 below the sound box, sized by the sound box's height.
		music.setPosition(800 - sound.getWidth() - 10, 480 - (sound.getHeight() * 2) - 20);
		if (AudioManager.getInstance().getMusicVolume().equals(0f)) {
			music.setChecked(false);
		} else {
			music.setChecked(true);
		}
		music.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (music.isChecked()) {
					AudioManager.getInstance().setMusicVolume(1f);
				} else {
					AudioManager.getInstance().setMusicVolume(0f);
				}
			}
		   });
		this.addActor(music);
		
		// Set listener
		Gdx.input.setInputProcessor(this);
        Quest.getInstance().activity.showAds(false);
	}
	
	@Override 
	public void hide() {
		startButton.remove();
	}

	@Override
	public void onBackPressed() {
		// The default is false, so the rating prompt shows until the flag has been stored.
		if (Quest.getInstance().getGamePreferences().getBoolean("isRated", false)) {
			Dialog exitDialog = new Dialog("", ResourcesManager.getInstance().getUISkin()) {
                protected void result (Object object) {
                    if (object instanceof Boolean && ((Boolean)object).equals(true)) {
                        Gdx.app.exit();
                    }
                }
            }.button("      YES      ", true).button("      NO      ", false);
            exitDialog.setMovable(false);
            exitDialog.text("          Are you sure want to exit?          ");
            exitDialog.show(this);
		} else {
			Dialog rateDialog = new Dialog("", ResourcesManager.getInstance().getUISkin()) {
                protected void result (Object object) {
                    if (object instanceof Boolean) {
						if (((Boolean)object).equals(true)) {
							// Flushing writes the flag to storage at once, and this branch leaves
							// the app running.
							Quest.getInstance().getGamePreferences().putBoolean("isRated", true);
							Quest.getInstance().getGamePreferences().flush();
							// rate() is skipped when no activity is attached.
							if (Quest.getInstance().getActivity() != null) {
                    			Quest.getInstance().getActivity().rate();
							}
						} else {
							// Declining the rating prompt exits straight away, with no further
							// confirmation.
							Gdx.app.exit();
						}
                    }
                }
            }.button("      评分！      ", true).button("      退出      ", false);
            rateDialog.setMovable(false);
            rateDialog.text("          想要更多关卡？ 麻烦给我们5星支持吧          ");
            rateDialog.show(this);
		}
	}

}
