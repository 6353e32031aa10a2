/*
 * Reads a level's JSON file into the map that GameScreen plays, and opens it at the saved mission
 * index. Progress is kept in the game preferences under "progress/" plus the file path. A new game
 * removes that key first, so the lookup falls back to mission 0.
 */
package com.zennofen.quest.engine.managers;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.OrderedMap;
import com.zennofen.quest.engine.Quest;
import com.zennofen.quest.engine.screen.GameScreen;

/**
 * Starts levels, from their saved progress or from the beginning.
 */
public class GameManager {

	private static GameManager instance;

	public static GameManager getInstance() {
		if (instance == null) {
			instance = new GameManager();
		}
		return instance;
	}

	@SuppressWarnings("unchecked")
	public void loadLevel(FileHandle file, boolean newGame) {
		OrderedMap<String, Object> level = (OrderedMap<String, Object>) ResourcesManager.getInstance().readData(file);
		String progressKey = "progress/" + file.path();
		Preferences preferences = Quest.getInstance().getGamePreferences();
		if (newGame) {
			preferences.remove(progressKey);
			preferences.flush();
		}
		// Example: a saved value of 2 opens the third mission of the level's array.
		Quest.getInstance().setScreen(new GameScreen(level, progressKey, preferences.getInteger(progressKey, 0)));
	}
}
