/*
 * Builds the in-game pause popup with two buttons centered horizontally, styled with the shared UI
 * skin. The continue button raises a POPUP_HIDE event for the events manager to act on. The other
 * button replaces the current screen with the main menu.
 */
package com.zennofen.quest.engine.screen.entities.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.OrderedMap;
import com.zennofen.quest.engine.Quest;
import com.zennofen.quest.engine.managers.EventsManager;
import com.zennofen.quest.engine.managers.ResourcesManager;
import com.zennofen.quest.engine.screen.MainMenuScreen;
import com.zennofen.quest.engine.screen.entities.PopUpObject;

public class GameMenu extends PopUpObject {

    private Button close;

    public GameMenu(OrderedMap<String, Object>args) {
        super(args);

        TextButton btnContinue = new TextButton("继续游戏", ResourcesManager.getInstance().getUISkin());
        btnContinue.setSize(200, 50);
        // With width 200, x is 400 - 100 = 300, which centers the button on x 400. The y value is
        // 50 / 3 * 2 + 240, about 273.3, which places the button above the 240 line.
        btnContinue.setPosition(400 - btnContinue.getWidth() / 2, (btnContinue.getHeight() / 3 * 2) + 400 * 0.6f);
        btnContinue.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y){
                EventsManager.getInstance().notify(EventsManager.EventType.POPUP_HIDE);
            }
        });
        addActor(btnContinue);

        TextButton btnExit = new TextButton("保存 & 退出", ResourcesManager.getInstance().getUISkin());
        btnExit.setSize(200, 50);
        // Mirrors the first button below the 240 line: y is 240 - 33.3, about 206.7, so its top
        // edge at 256.7 leaves a gap of about 16.7 under the continue button.
        btnExit.setPosition(400 - btnExit.getWidth() / 2, 400 * 0.6f - (btnExit.getHeight() / 3 * 2));
        btnExit.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y){
                // Switches straight to a fresh MainMenuScreen instead of hiding the popup through
                // an event.
                Quest.getInstance().setScreen(new MainMenuScreen());
            }
        });
        addActor(btnExit);
    }
}
