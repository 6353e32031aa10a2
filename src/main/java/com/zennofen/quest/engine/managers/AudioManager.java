/*
 * Plays one looping background track and sound effects cached by path. Volumes are read from the
 * game preferences on every play, and the setters store them at once. Quest.getInstance() must be
 * set before any volume is read or stored.
 */
package com.zennofen.quest.engine.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;
import com.zennofen.quest.engine.Quest;

/**
 * Background music and sounds, at the volumes kept in the game preferences.
 */
public class AudioManager {

	private static AudioManager instance;
	private Music music;
	private String musicPath;
	private ObjectMap<String, Sound> sounds = new ObjectMap<String, Sound>();

	public static AudioManager getInstance() {
		if (instance == null) {
			instance = new AudioManager();
		}
		return instance;
	}

	public void playBackground(String path) {
		// Same path: the track keeps playing from where it is, and only its volume and play state
		// are refreshed.
		if (!path.equals(musicPath)) {
			if (music != null) {
				// Disposed before it is replaced, so its native player is released.
				music.dispose();
			}
			music = Gdx.audio.newMusic(Gdx.files.internal(path));
			music.setLooping(true);
			musicPath = path;
		}
		music.setVolume(getMusicVolume());
		if (!music.isPlaying()) {
			music.play();
		}
	}

	public void playSound(String path) {
		if (!sounds.containsKey(path)) {
			sounds.put(path, Gdx.audio.newSound(Gdx.files.internal(path)));
		}
		// The volume is read again on each play, so a change in the preferences applies to the
		// next sound.
		sounds.get(path).play(getSoundVolume());
	}

	public Float getSoundVolume() {
		return Quest.getInstance().getGamePreferences().getFloat("soundVolume", 1f);
	}

	public void setSoundVolume(Float volume) {
		store("soundVolume", volume);
	}

	public Float getMusicVolume() {
		return Quest.getInstance().getGamePreferences().getFloat("musicVolume", 1f);
	}

	public void setMusicVolume(Float volume) {
		store("musicVolume", volume);
		if (music != null) {
			music.setVolume(volume);
		}
	}

	private void store(String key, Float volume) {
		Preferences preferences = Quest.getInstance().getGamePreferences();
		preferences.putFloat(key, volume);
		preferences.flush();
	}
}
