/*
 * Drives the real game on libGDX's headless backend with GL and graphics mocked. Tests click
 * actors through the stage as a user would, then read results from the screen shown, the game
 * preferences and a recording IActivity. Each test starts from a fresh Quest on the main menu with
 * empty preferences. Buttons and labels are found by their Chinese text, and images by skin
 * region.
 */
package com.zennofen.quest.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zennofen.quest.engine.managers.ResourcesManager;
import com.zennofen.quest.engine.screen.GameScreen;
import com.zennofen.quest.engine.screen.HelpScreen;
import com.zennofen.quest.engine.screen.LevelsScreen;
import com.zennofen.quest.engine.screen.MainMenuScreen;
import com.zennofen.quest.engine.screen.entities.popup.GameMenu;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The game on the headless backend, with GL mocked, driven through its screens. */
public class QuestTest {

	/**
	 * Records rate calls and promotion requests with their place number, so tests can check what
	 * the screens asked of the host. Ads and store links are ignored.
	 */
	static class Activity implements IActivity {
		List<String> calls = new ArrayList<String>();
		public void rate() { calls.add("rate"); }
		public void showAds(boolean show) {}
		public void openGooglePlay(String adUrl) {}
		public void showMpiAds(int type) { calls.add("promotion " + type); }
	}

	private Activity activity = new Activity();
	private Quest quest;
	private Preferences preferences;

	@BeforeClass
	public static void startBackend() {
		// A spy, so tests can verify exit(). It is set once for the whole class.
		Gdx.app = spy(new HeadlessApplication(new ApplicationAdapter() {}));
		GL20 gl = mock(GL20.class);
		// Shaders and programs get handle 1, and compile and link status report success by writing
		// 1 into the query buffer. This lets the stage's shader setup succeed without a GPU.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.graphics = mock(Graphics.class);
		// The screen size equals the 800x480 world, so screen and stage coordinates differ only by
		// the flipped y axis.
		when(Gdx.graphics.getWidth()).thenReturn(800);
		when(Gdx.graphics.getHeight()).thenReturn(480);
	}

	@Before
	public void startGame() {
		// A new Quest replaces the previous test's one. Preferences are cleared and flushed before
		// create, so the main menu sees default volumes, no rating and no progress.
		quest = Quest.getInstance(activity);
		preferences = quest.getGamePreferences();
		preferences.clear();
		preferences.flush();
		quest.create();
	}

	private Stage screen() {
		return (Stage) quest.getScreen();
	}

	private void back() {
		screen().keyDown(Input.Keys.BACK);
	}

	private <T extends Actor> List<T> find(Class<T> type, Group group, List<T> found) {
		for (Actor actor : group.getChildren()) {
			if (type.isInstance(actor)) found.add(type.cast(actor));
			if (actor instanceof Group) find(type, (Group) actor, found);
		}
		return found;
	}

	private <T extends Actor> List<T> find(Class<T> type) {
		return find(type, screen().getRoot(), new ArrayList<T>());
	}

	/** The last button with this text, so a dialog's button before the screen's own. */
	private TextButton button(String text) {
		TextButton found = null;
		for (TextButton button : find(TextButton.class)) {
			if (button.getText().toString().trim().equals(text)) found = button;
		}
		return found;
	}

	private boolean shows(String text) {
		for (Label label : find(Label.class)) {
			if (label.getText().toString().trim().equals(text)) return true;
		}
		return false;
	}

	private Image image(String region) {
		for (Image image : find(Image.class)) {
			if (image.getDrawable() instanceof TextureRegionDrawable
				&& ((TextureRegionDrawable) image.getDrawable()).getRegion() == ResourcesManager.getInstance().getUISkin().getRegion(region)) return image;
		}
		return null;
	}

	private void click(Actor actor) {
		// Example: an actor whose centre is at stage point (400, 100) is touched at screen point
		// (400, 380), since screen y runs down from the top.
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		Stage stage = actor.getStage();
		stage.touchDown((int) point.x, 480 - (int) point.y, 0, 0);
		stage.touchUp((int) point.x, 480 - (int) point.y, 0, 0);
		// A dialog's fade and removal are one action each.
		for (int i = 0; i < 3; i++) stage.act(1);
	}

	private void click(String text) {
		click(button(text));
	}

	@Test
	public void mainMenuOpensLevelSelectAndHelpAndBackReturns() {
		// The main menu asks for promotion place 0 when shown, and level select asks for place 1.
		assertTrue(activity.calls.contains("promotion 0"));
		click("开始游戏");
		assertTrue(quest.getScreen() instanceof LevelsScreen);
		assertTrue(activity.calls.contains("promotion 1"));
		back();
		click("帮助");
		assertTrue(quest.getScreen() instanceof HelpScreen);
		back();
		assertTrue(quest.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void soundAndMusicTogglesStoreVolumes() {
		List<CheckBox> toggles = find(CheckBox.class);
		// The sound toggle starts checked, and a click stores volume 0. The second toggle is
		// music: two clicks store 0 then 1. Each is read with the opposite default, so only a
		// stored value passes.
		click(toggles.get(0));
		assertFalse(toggles.get(0).isChecked());
		assertEquals(0f, preferences.getFloat("soundVolume", 1f), 0);
		click(toggles.get(1));
		assertEquals(0f, preferences.getFloat("musicVolume", 1f), 0);
		click(toggles.get(1));
		assertEquals(1f, preferences.getFloat("musicVolume", 0f), 0);
	}

	@Test
	public void backAsksForRatingUntilRatedThenConfirmsExit() {
		// Before rating, back gives a dialog with an exit button and a rating button. Rating
		// stores isRated and calls the host. Afterwards there is no rating button and YES quits,
		// so exit has been called twice.
		back();
		click("退出");
		verify(Gdx.app, times(1)).exit();
		back();
		click("评分！");
		assertTrue(preferences.getBoolean("isRated"));
		assertTrue(activity.calls.contains("rate"));
		back();
		assertNull(button("评分！"));
		click("YES");
		verify(Gdx.app, times(2)).exit();
	}

	@Test
	public void levelSelectLocksLevelsAndShowsTheChosenOne() {
		click("开始游戏");
		// Level two stays disabled until level1Completed is true, and a new LevelsScreen reads it
		// again. Choosing a level shows its title and brief and moves the map, the first actor, to
		// x -226 and y -355.
		assertTrue(button("任务二：夜闯金库").isDisabled());
		assertTrue(shows("任务一：潜入大厦"));
		preferences.putBoolean("level1Completed", true);
		quest.setScreen(new LevelsScreen());
		click("任务二：夜闯金库");
		assertTrue(shows("任务二：夜闯金库"));
		assertTrue(shows("从楼顶顺绳而下，\n躲开摄像头，偷走金库里的宝石。"));
		Actor map = screen().getActors().first();
		assertEquals(574f - 800f, map.getX(), 0.01f);
		assertEquals(145f - (800f - 300f), map.getY(), 0.01f);
	}

	/**
	 * Start, new game, confirm: the path from the main menu into the first level at its first
	 * mission.
	 */
	private void newGame() {
		click("开始游戏");
		click("新开游戏");
		click("是");
		assertTrue(quest.getScreen() instanceof GameScreen);
	}

	@Test
	public void firstLevelPlayedToItsEndOpensTheSecond() {
		newGame();
		// The guard, card and safe clicks take level one to its end, which returns to level select
		// with level two unlocked.
		click(image("items/guard"));
		assertNotNull(image("items/card"));
		click(image("items/card"));
		click(image("items/safe"));
		assertTrue(quest.getScreen() instanceof LevelsScreen);
		assertTrue(preferences.getBoolean("level1Completed"));
		assertFalse(button("任务二：夜闯金库").isDisabled());
	}

	@Test
	public void gameMenuContinueResumesAndNewGameStartsOver() {
		// Back opens exactly one GameMenu, and its continue button removes it. Save and exit goes
		// to the main menu. Continuing from level select then shows the safe, while a new game
		// shows the card again.
		newGame();
		click(image("items/card"));
		back();
		assertEquals(1, find(GameMenu.class).size());
		click("继续游戏");
		assertTrue(find(GameMenu.class).isEmpty());
		back();
		click("保存 & 退出");
		assertTrue(quest.getScreen() instanceof MainMenuScreen);
		click("开始游戏");
		click("继续游戏");
		assertNotNull(image("items/safe"));
		back();
		click("保存 & 退出");
		newGame();
		assertNotNull(image("items/card"));
	}
}
