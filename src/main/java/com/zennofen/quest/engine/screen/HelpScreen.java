/*
 * Shows the main menu background with a Chinese help text. The text tells how to pick a level,
 * start or continue it, find each mission's item, unlock the next level and open the game menu
 * with back. Back returns to the main menu.
 */
package com.zennofen.quest.engine.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.zennofen.quest.engine.Quest;
import com.zennofen.quest.engine.managers.ResourcesManager;

/**
 * How to play, on the menu background.
 */
public class HelpScreen extends BaseScreen {

	@Override
	public void show() {
		this.addActor(new Image(
			ResourcesManager.getInstance().getUISkin().getRegion("mainMenuBackground")
		));
		Label text = new Label("玩法说明\n\n在关卡选择中选一个任务，点“新开游戏”或“继续游戏”。\n"
			+ "每个任务都藏着一件要找的物品，点中它就能完成任务，\n点错了不要紧，再找找看。\n"
			+ "完成一个关卡的全部任务后，下一个关卡就会解锁。\n进度会自动保存，按返回键打开游戏菜单。",
			ResourcesManager.getInstance().getUISkin());
		text.setAlignment(Align.topLeft);
		// Inset 40 on every side of the 800x480 stage: 40 + 720 + 40 across and 40 + 400 + 40 up.
		text.setBounds(40, 40, 720, 400);
		addActor(text);
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public void hide() {}

	@Override
	public void onBackPressed() {
		Quest.getInstance().setScreen(new MainMenuScreen());
	}
}
