/*
 * Base for screens that are their own scene2d Stage. render runs the actors' actions and then
 * draws. resize refits the 800x480 world to the window with the camera centred. A back key goes to
 * the screen's onBackPressed instead of to the actors.
 */
package com.zennofen.quest.engine.screen;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * A screen that is its own stage, laid out for 800x480 and stretched to the window.
 */
public abstract class BaseScreen extends Stage implements Screen {

	public BaseScreen() {
		super(new StretchViewport(800, 480));
	}

	@Override
	public void render(float delta) {
		act(delta);
		draw();
	}

	@Override
	public void resize(int width, int height) {
		getViewport().update(width, height, true);
	}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode == Input.Keys.BACK) {
			onBackPressed();
			return true;
		}
		return super.keyDown(keyCode);
	}

	public abstract void onBackPressed();
}
