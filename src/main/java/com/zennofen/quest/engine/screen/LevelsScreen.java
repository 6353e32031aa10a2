/*
 * Builds the level-selection stage: a scrollable column of level buttons read from
 * levels/list.json, a title and brief for the selected level, a map that slides to that level's
 * spot, and buttons to start fresh or continue. The ButtonGroup is the shared state, since the
 * start button, the continue button and the final details call all read its checked button. A
 * click on a checked level button goes through showDetails, which fills both labels and then calls
 * showMap. Back returns to the main menu.
 */
package com.zennofen.quest.engine.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.zennofen.quest.engine.Quest;
import com.zennofen.quest.engine.lib.LevelButton;
import com.zennofen.quest.engine.managers.AudioManager;
import com.zennofen.quest.engine.managers.GameManager;
import com.zennofen.quest.engine.managers.ResourcesManager;
import com.solvetro.ads.MpiAdsController;

public class LevelsScreen extends BaseScreen {
    
    /**
     * Each level row is 90 high, and rows are placed 95 apart, which leaves a 5-unit gap between
     * them.
     */
    private int BUTTON_HEIGHT = 90;
    private Image map = new Image();
    /**
     * Stage point that showMap brings the selected level's map coordinate onto.
     */
    private Float pointOnMapX = 574f;
    private Float pointOnMapY = 145f;
	private Label name;
	private Label brief;
	private TextButton startButton;
    private TextButton continueButton;
	
	public LevelsScreen() {
		
        map = new Image(ResourcesManager.getInstance().getUISkin().getRegion("missions/map"));
        // The map is added before the background, so the background is drawn above it.
        this.addActor(map);
        Image background = new Image(ResourcesManager.getInstance().getUISkin().getRegion("missions/background"));
        this.addActor(background);
        
		// Add levels list
		Group levelsList = new Group();
		// With libGDX defaults a ButtonGroup keeps one button checked, so the first button added
		// becomes checked, and the showDetails call at the end of the constructor relies on that.
		final ButtonGroup buttonGroup = new ButtonGroup();
        OrderedMap<String, Object> levels = (OrderedMap<String, Object>) ResourcesManager.getInstance().readData(Gdx.files.internal("levels/list.json"));
        // 90 * 5 + 25 gives a height of 475.
        levelsList.setSize(310, (BUTTON_HEIGHT * 5)+25);
        try {
            int buttonsCount = 1;
            if (levels.containsKey("levels")) {
                for (final OrderedMap<String, Object> levelData : (Array<OrderedMap<String, Object>>) levels.get("levels")) {
                    final LevelButton lButton = new LevelButton(
                        (String) levelData.get("name"),
                        (String) levelData.get("title"),
                        (String) levelData.get("data"),
                        (String) levelData.get("brief"),
                        (String) levelData.get("coordinates"),
                        ResourcesManager.getInstance().getUISkin(), "levelButton"
                    );
                    lButton.setSize(310, BUTTON_HEIGHT);
                    // Row n sits at 475 - 95n, so the first row is at 380 and the fifth at 0,
                    // filling downward from the top.
                    lButton.setPosition(0, levelsList.getHeight() - ( (BUTTON_HEIGHT * buttonsCount + (buttonsCount * 5))));                
                    lButton.addListener(new ClickListener() {
                        public void clicked(InputEvent event, float x, float y) {
                            // Only a button that ends up checked updates the details, so a
                            // disabled button, which a click does not check, changes nothing.
                            if (lButton.isChecked()) {
                                showDetails(lButton);
                            }
                        }
                    });
                    // getBoolean returns false for a key never stored, so the level stays disabled
                    // until its required preference has been set to true.
                    if (levelData.containsKey("required") && !Quest.getInstance().getGamePreferences().getBoolean((String)levelData.get("required"))) {
                        lButton.setDisabled(true);
                    }
                    levelsList.addActor(lButton);
                    buttonGroup.add(lButton);
                    buttonsCount++;
                }
            } else {
                // A missing key or a failed cast lands in the catch, which logs the message and
                // lets the rest of the screen build with whatever buttons were already added.
                throw new Exception("Levels key is required");
            }
        } catch (Exception e) {
            Gdx.app.log("Levels screen", e.getMessage());
        }

		ScrollPane sp = new ScrollPane(levelsList);
		sp.setBounds(19, 19, 310, 443);
		addActor(sp);

        // Add detailed info
        name = new Label("", ResourcesManager.getInstance().getUISkin(), "levelsTitle");
        name.setPosition(361, 420);
        addActor(name);
        brief = new Label("", ResourcesManager.getInstance().getUISkin(), "levelsBrief");
        brief.setBounds(361, 310, 419, 132);
        addActor(brief);
		
		// Add start button
		startButton = new TextButton("新开游戏", ResourcesManager.getInstance().getUISkin());
		startButton.setBounds(361, 23, 200, 74);
		startButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// Asks before starting over, and only the true button loads the checked level with
				// the flag set to true.
				Dialog newGameDialog = new Dialog("", ResourcesManager.getInstance().getUISkin()) {
                    protected void result (Object object) {
                        if (object instanceof Boolean && ((Boolean)object).equals(true)) {
                            GameManager.getInstance().loadLevel(Gdx.files.internal(((LevelButton)buttonGroup.getChecked()).getLevel()), true);
                        }
                    }
                }.button("       是       ", true).button("      否      ", false);
                newGameDialog.setMovable(false);
                newGameDialog.text("所有任务的进度都会丢失，\n你确认要继续吗？");
                // self() is needed here because this, inside the listener, is the listener and not
                // the screen.
                newGameDialog.show(self());
			}
		});
		addActor(startButton);
        
        // Add continue button
        continueButton = new TextButton("继续游戏", ResourcesManager.getInstance().getUISkin());
        continueButton.setBounds(580, 23, 200, 74);
        continueButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // Loads the checked level with the flag false and asks nothing first.
                GameManager.getInstance().loadLevel(Gdx.files.internal(((LevelButton)buttonGroup.getChecked()).getLevel()), false);
            }
        });
        addActor(continueButton);
		
		// Fills the labels and places the map for whichever button the group checked while the
		// list was built.
		showDetails((LevelButton)buttonGroup.getChecked());
	}
    
    public void showDetails(LevelButton button) {
        this.name.setText(button.getTitle().getText());
        this.brief.setText(button.getBrief());
        this.showMap(button);
    }
    
    public void showMap(LevelButton button) {
        MoveToAction moveMap = new MoveToAction();
        moveMap.setDuration(0.2f);
        // Subtracting getPosY from the map height treats it as measured from the map's top.
        // Example: posX 100, posY 200 and a map height of 1000 give the target (474, -655), and
        // the point's local y of 800 then lands at stage y 145.
        moveMap.setPosition(pointOnMapX - button.getPosX(), pointOnMapY - (this.map.getHeight() - button.getPosY()));
        this.map.addAction(moveMap);
    }
    
    public LevelsScreen self() {
        return this;
    }
	
	@Override
	public void show() {
		Quest.getInstance().getActivity().showMpiAds(MpiAdsController.PLACE_LEVEL_SELECT); 
		AudioManager.getInstance().playBackground("sfx/menuBackground.mp3");
		// Sends input to this stage so its buttons and back handling receive events.
		Gdx.input.setInputProcessor(this);
		Quest.getInstance().activity.showAds(false);
	}

	@Override
	public void hide() {}

	@Override
	public void onBackPressed() {
		Quest.getInstance().setScreen(new MainMenuScreen());
	}
}
