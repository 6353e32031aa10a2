package com.zennofen.quest.engine.lib;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/**
 * A level in the level select: shows its title, and knows its file, brief and point on the map
 * ("x,y", y counted from the map's top).
 */
public class LevelButton extends TextButton {

	private String level;
	private String brief;
	private Float posX;
	private Float posY;

	public LevelButton(String name, String title, String data, String brief, String coordinates, Skin skin, String styleName) {
		super(title, skin, styleName);
		setName(name);
		this.level = data;
		this.brief = brief;
		String[] point = coordinates.split(",");
		this.posX = Float.valueOf(point[0].trim());
		this.posY = Float.valueOf(point[1].trim());
	}

	public Label getTitle() {
		return getLabel();
	}

	public String getLevel() {
		return level;
	}

	public String getBrief() {
		return brief;
	}

	public Float getPosX() {
		return posX;
	}

	public Float getPosY() {
		return posY;
	}
}
