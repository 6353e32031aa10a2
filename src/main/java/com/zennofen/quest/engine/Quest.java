/*
 * Holds the single game object that screens reach through the static getInstance(), with the host
 * activity for platform calls such as rating and promotions. getInstance(activity) must run first:
 * it replaces any earlier instance, and the no-argument form returns null before it.
 */
package com.zennofen.quest.engine;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.zennofen.quest.engine.screen.MainMenuScreen;

/**
 * The game: one instance, made by the activity that hosts it, showing one screen at a time.
 */
public class Quest extends Game {

	private static Quest instance;
	public IActivity activity;

	private Quest(IActivity activity) {
		this.activity = activity;
	}

	public static Quest getInstance(IActivity activity) {
		instance = new Quest(activity);
		return instance;
	}

	public static Quest getInstance() {
		return instance;
	}

	public IActivity getActivity() {
		return activity;
	}

	public Preferences getGamePreferences() {
		return Gdx.app.getPreferences("quest");
	}

	@Override
	public void create() {
		// Caught so the key reaches the screens' keyDown instead of closing the activity.
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
		setScreen(new MainMenuScreen());
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		super.render();
	}
}
