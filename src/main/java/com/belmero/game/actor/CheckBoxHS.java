/*
 * Abstract scene2d group that draws a tappable checkbox: a box image, a tick image shown only
 * while checked, and either a region image or a text label to its right. Each constructor lays
 * these out and adds the same kind of click listener. That listener flips isChecked, updates the
 * tick and then calls the subclass's click, so click can read the new state through isChecked.
 * setChecked and setCheckedWithDisabled change the state from code without calling click.
 */
package com.belmero.game.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.controller.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Checkbox built from regions of the main atlas.
 */
public abstract class CheckBoxHS extends Group {
    /**
     * Set only by the region constructor; it stays null after either String constructor.
     */
    Image bg;
    private Image box;
    public Image tick;
    private boolean isChecked = false;
    /**
     * Set only by the String constructors, so setText needs one of those.
     */
    private Label title;

    public Image getBox() {
        return box;
    }

    public void setBox(Image box) {
        this.box = box;
    }

    public Image getTick() {
        return tick;
    }

    public void setTick(Image tick) {
        this.tick = tick;
    }

    public CheckBoxHS(TextureRegion region) {
        box = new Image(ResourceManager.shared().atlasMain.findRegion("bg_checkbox"));
        box.setX(0f);
        box.setSize(box.getWidth(), box.getHeight());
        addActor(box);
        tick = new Image(ResourceManager.shared().atlasMain.findRegion("icon_tick_new"));
        tick.setVisible(isChecked);
        tick.setSize(tick.getWidth(), tick.getHeight());
        tick.setColor(Color.GREEN);
        addActor(tick);
        bg = new Image(region);
        addActor(bg);
        // bg is sized before the group, so the group comes out as box width + 160 + the 30 gap
        // wide and 50 high.
        bg.setSize(160f, 50f);
        setSize(box.getWidth() + bg.getWidth() + 30f, bg.getHeight());
        bg.setPosition(box.getX(Align.right) + 30f, 0);
        // Centres the box vertically on bg. bg's centre is at y 25, so a 40-high box sits at y 5.
        box.setY(bg.getY(Align.center) - box.getHeight() / 2f);
        // The tick is centred horizontally on the box, but its y is half the box's centre y plus
        // 10. With the 40-high box above, that is 12.5 + 10 - tickHeight/2.
        tick.setPosition(box.getWidth() / 2 - tick.getWidth() / 2f, box.getY(Align.center) / 2f - tick.getHeight() / 2f + 10f);

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The state flips before click runs, so click sees the new value.
                isChecked = !isChecked;
                tick.setVisible(isChecked);
                click();
            }
        });
    }

    public CheckBoxHS(String text) {
        box = new Image(ResourceManager.shared().atlasMain.findRegion("bg_checkbox"));
        box.setSize(box.getWidth(), box.getHeight());
        box.setPosition(0f, 0f);
        addActor(box);
        tick = new Image(ResourceManager.shared().atlasMain.findRegion("icon_tick_new"));
        tick.setSize(tick.getWidth(), tick.getHeight());
        tick.setVisible(isChecked);
        tick.setPosition(box.getWidth() / 2 - tick.getWidth() / 2f, box.getHeight() / 2 - tick.getHeight() / 2f);
        addActor(tick);
        Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().fonttahoma14, Color.WHITE);
        title = new Label("" + text, style);
        title.setHeight(box.getHeight());
        // box.getY() is 0 here, so this centres the label's preferred height on the middle of the
        // box.
        title.setPosition(box.getX() + box.getWidth() + 30f, box.getY() + box.getY(Align.center) - title.getPrefHeight() / 2);
        addActor(title);

        // The width is the box plus the label's preferred width; the 30 gap is not counted.
        setSize(box.getWidth() + title.getPrefWidth(), box.getHeight());
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                isChecked = !isChecked;
                tick.setVisible(isChecked);
                click();
            }
        });
    }

    public CheckBoxHS(String text, String imageTick, String imageBox) {
        box = new Image(ResourceManager.shared().atlasMain.findRegion(imageBox));
        box.setPosition(0f, 0f);
        addActor(box);
        tick = new Image(ResourceManager.shared().atlasMain.findRegion(imageTick));
        tick.setVisible(isChecked);
        tick.setPosition(box.getWidth() / 2 - tick.getWidth() / 2f, box.getHeight() / 2 - tick.getHeight() / 2f);
        addActor(tick);
        Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().fonttahoma24, Color.WHITE);
        title = new Label("" + text, style);
        title.setHeight(box.getHeight());

        // The label's height was just set to the box's height, so its y works out to box.getY(),
        // which is 0. The gap here is 10.
        title.setPosition(box.getX() + box.getWidth() + 10f, box.getY() + box.getHeight() / 2f - title.getHeight() / 2);
        addActor(title);

        setSize(box.getWidth() + title.getWidth(), box.getHeight());
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                isChecked = !isChecked;
                tick.setVisible(isChecked);
                // Only this constructor hides the box while checked, so the tick region stands
                // alone. setChecked does not touch the box.
                box.setVisible(!isChecked);
                click();
            }
        });
    }


    public abstract void click();

    public Label getTitle() {
        return title;
    }

    public void setTitle(Label title) {
        this.title = title;
    }

    public Image getBg() {
        return bg;
    }

    public void setBg(Image bg) {
        this.bg = bg;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        // Changes the state and the tick without calling click, so code can set the state without
        // triggering the subclass action.
        this.isChecked = isChecked;
        this.tick.setVisible(isChecked);
    }

    public void setCheckedWithDisabled(boolean isChecked) {
        setChecked(isChecked);
        // While checked, the whole group ignores touches, so a tap cannot uncheck it. Unchecking
        // from code turns taps back on.
        if (isChecked)
            this.setTouchable(Touchable.disabled);
        else
            this.setTouchable(Touchable.enabled);
    }

    public void setText(String text) {
        title.setText(text);
    }

    public void setImageCheckBox() {
        box.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("bg_checkbox")));
        tick.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("icon_tick_new")));
        box.setPosition(10, 5);
        box.setSize(38, 38);
        tick.setSize(34, 27);
        // The box sits at (10, 5) and is 38×38. The 34×27 tick is centred on the box's size and
        // then offset by the box's position: x = 19 - 17 + 10 = 12, y = 19 - 13.5 + 5 = 10.5.
        tick.setPosition(box.getWidth() / 2 - tick.getWidth() / 2f +10, box.getHeight() / 2 - tick.getHeight() / 2f +5);
        box.setScale(1.2f);
        tick.setScale(1.2f);
    }

    public void reQuestImage(String name_cate) {

    }
}
