/*
 * Plays a level map read by ResourcesManager. For each mission, its "missions" array holds a
 * background region and "objects" with region, x, y and, for the goal, a sound. Only the mission
 * at the current index is on stage. Solving it advances the index and saves it. Solving the last
 * one clears the saved progress, sets the level's "unlocks" key and returns to level select. Back
 * opens a GameMenu over the scene, and any POPUP_HIDE event arriving while this screen is shown
 * takes the menu away.
 */
package com.zennofen.quest.engine.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.zennofen.quest.engine.Quest;
import com.zennofen.quest.engine.managers.AudioManager;
import com.zennofen.quest.engine.managers.EventsManager;
import com.zennofen.quest.engine.managers.ResourcesManager;
import com.zennofen.quest.engine.screen.entities.popup.GameMenu;

/**
 * A level: one mission at a time, each solved by clicking its goal object.
 */
@SuppressWarnings("unchecked")
public class GameScreen extends BaseScreen {

	private OrderedMap<String, Object> level;
	private String progressKey;
	private int mission;
	/**
	 * The mission's actors live in this group, so scene.clear() swaps missions while actors added
	 * to the stage itself, such as the menu, stay.
	 */
	private Group scene = new Group();
	private GameMenu menu;
	/**
	 * Held in a field so the same object is added in show and removed by identity in hide.
	 */
	private EventsManager.EventListener popUpListener = new EventsManager.EventListener() {
		public void onEvent(EventsManager.EventType type) {
			if (type == EventsManager.EventType.POPUP_HIDE && menu != null) {
				menu.remove();
				menu = null;
			}
		}
	};

	public GameScreen(OrderedMap<String, Object> level, String progressKey, int mission) {
		this.level = level;
		this.progressKey = progressKey;
		this.mission = mission;
		addActor(scene);
		showMission();
	}

	private Array<OrderedMap<String, Object>> missions() {
		return (Array<OrderedMap<String, Object>>) level.get("missions");
	}

	private void showMission() {
		Skin skin = ResourcesManager.getInstance().getUISkin();
		OrderedMap<String, Object> data = missions().get(mission);
		scene.clear();
		Image background = new Image(skin.getRegion((String) data.get("background")));
		background.setSize(800, 480);
		scene.addActor(background);
		for (final OrderedMap<String, Object> object : (Array<OrderedMap<String, Object>>) data.get("objects")) {
			Image image = new Image(skin.getRegion((String) object.get("region")));
			image.setPosition((Float) object.get("x"), (Float) object.get("y"));
			// Only the goal answers; clicking anything else leaves the mission as it is.
			if (Boolean.TRUE.equals(object.get("goal"))) {
				image.addListener(new ClickListener() {
					public void clicked(InputEvent event, float x, float y) {
						solved((String) object.get("sound"));
					}
				});
			}
			scene.addActor(image);
		}
	}

	private void solved(String sound) {
		AudioManager.getInstance().playSound(sound);
		Preferences preferences = Quest.getInstance().getGamePreferences();
		// Example: with three missions, solving index 1 moves to 2 and saves it. Solving index 2
		// moves to 3, which is not below the size, so the level ends.
		mission++;
		if (mission < missions().size) {
			preferences.putInteger(progressKey, mission);
			preferences.flush();
			showMission();
		} else {
			preferences.remove(progressKey);
			preferences.putBoolean((String) level.get("unlocks"), true);
			preferences.flush();
			Quest.getInstance().setScreen(new LevelsScreen());
		}
	}

	@Override
	public void show() {
		EventsManager.getInstance().addListener(popUpListener);
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public void hide() {
		EventsManager.getInstance().removeListener(popUpListener);
	}

	@Override
	public void onBackPressed() {
		if (menu == null) {
			menu = new GameMenu(level);
			addActor(menu);
		}
	}
}
