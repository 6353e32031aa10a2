package com.zennofen.quest.engine.screen.entities;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.OrderedMap;
import com.zennofen.quest.engine.managers.ResourcesManager;

/**
 * A pop-up over the whole stage; its background takes the clicks that would reach the screen
 * below.
 */
public class PopUpObject extends Group {

	protected OrderedMap<String, Object> args;

	public PopUpObject(OrderedMap<String, Object> args) {
		this.args = args;
		setSize(800, 480);
		Image background = new Image(ResourcesManager.getInstance().getUISkin().getDrawable("popup"));
		background.setSize(800, 480);
		addActor(background);
	}
}
