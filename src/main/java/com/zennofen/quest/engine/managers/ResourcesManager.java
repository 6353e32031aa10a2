package com.zennofen.quest.engine.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.OrderedMap;

/**
 * Loads the UI skin once, and reads the game's JSON data files.
 */
public class ResourcesManager {

	private static ResourcesManager instance;
	private Skin skin;

	public static ResourcesManager getInstance() {
		if (instance == null) {
			instance = new ResourcesManager();
		}
		return instance;
	}

	public Skin getUISkin() {
		if (skin == null) {
			// Glyphs are made as texts need them, so the generator stays open with the font.
			FreeTypeFontGenerator.FreeTypeFontParameter font = new FreeTypeFontGenerator.FreeTypeFontParameter();
			font.size = 24;
			font.incremental = true;
			skin = new Skin(new TextureAtlas(Gdx.files.internal("ui/skin.atlas")));
			skin.add("default-font", new FreeTypeFontGenerator(Gdx.files.internal("fonts/wqy-microhei.ttf")).generateFont(font));
			skin.load(Gdx.files.internal("ui/skin.json"));
		}
		return skin;
	}

	/**
	 * Reads a JSON file as an OrderedMap for an object, an Array for an array, and a String,
	 * Float or Boolean for a value.
	 */
	public Object readData(FileHandle file) {
		return toData(new JsonReader().parse(file));
	}

	private Object toData(JsonValue value) {
		if (value.isObject()) {
			OrderedMap<String, Object> map = new OrderedMap<String, Object>();
			for (JsonValue child : value) {
				map.put(child.name, toData(child));
			}
			return map;
		}
		if (value.isArray()) {
			Array<Object> array = new Array<Object>();
			for (JsonValue child : value) {
				array.add(toData(child));
			}
			return array;
		}
		if (value.isNumber()) {
			return value.asFloat();
		}
		if (value.isBoolean()) {
			return value.asBoolean();
		}
		return value.asString();
	}
}
