/*
 * Builds a tappable button as a scene2d Group whose children are stacked in order: the image, an
 * optional disabled image just above it, the caption, and the notify dot on top. The constructors
 * chain down to the region one, which sizes the group to the region and installs the click
 * listener. sizeChanged then keeps every child matched to the group's size. Disabling swaps or
 * tints the image and makes clicks do nothing, while subclasses supply precessClicked.
 */
package com.belmero.game.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.info.SoundManager;

/**
 * A button: a background image the size of the button, an optional caption centred on it and a
 * red notify dot. A tap plays the click sound and calls precessClicked, unless it is disabled.
 */
public abstract class MyButton extends Group {
    /** Free tags of the caller, such as a reward's id and type or a list index. */
    public int id, type;
    private final Image image;
    private Image imgDisable;
    private Label label;
    private Image notify;
    /**
     * dim is kept so that setImgDisable can reapply the state last set.
     */
    private boolean disabled, dim;

    public MyButton(String regionName) {
        this(ResourceManager.shared().getTextureRegion(regionName));
    }

    public MyButton(TextureRegion region) {
        image = new Image(region);
        addActor(image);
        // The button takes the region's pixel size until a caller resizes it.
        setSize(image.getWidth(), image.getHeight());
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A disabled button still receives the touch but plays no sound and calls nothing.
                if (!disabled) {
                    SoundManager.shared().play_click();
                    precessClicked();
                }
            }
        });
    }

    public MyButton(TextureRegion region, String text, Label.LabelStyle style) {
        this(region);
        label = new Label(text, style);
        label.setAlignment(Align.center);
        // The label spans the whole button, so centred alignment puts the text in the middle.
        label.setSize(getWidth(), getHeight());
        addActor(label);
    }

    public MyButton(TextureRegion region, String text) {
        this(region, text, ResourceManager.shared().lblStyleTahoma22);
    }

    public MyButton(String text, TextureRegion region) {
        this(region, text);
    }

    public MyButton(String regionName, String text) {
        this(ResourceManager.shared().getTextureRegion(regionName), text);
    }

    /**
     * The caption's centre stands labelY above the bottom of the button.
     */
    public MyButton(TextureRegion region, String text, int labelY) {
        this(region, text);
        // The full-height label's centre is its y plus half the height: a 60-tall button with
        // labelY 20 sets y to -10, which puts the centre at 20.
        label.setY(labelY - getHeight() / 2);
    }

    /**
     * withNotify makes the red dot at once, hidden.
     */
    public MyButton(String regionName, String text, boolean withNotify) {
        this(regionName, text);
        if (withNotify) {
            create_notifi();
        }
    }

    public abstract void precessClicked();

    /**
     * The button turns and scales about its middle, whatever its size.
     */
    @Override
    protected void sizeChanged() {
        setOrigin(Align.center);
        image.setSize(getWidth(), getHeight());
        if (imgDisable != null) {
            imgDisable.setSize(getWidth(), getHeight());
        }
        if (label != null) {
            label.setSize(getWidth(), getHeight());
        }
        if (notify != null) {
            // Centring the dot at width minus its half width and height minus its half height puts
            // its right and top edges on the button's right and top edges.
            notify.setPosition(getWidth() - notify.getWidth() / 2, getHeight() - notify.getHeight() / 2, Align.center);
        }
    }

    public Label getLabel() {
        return label;
    }

    public Image getImage() {
        return image;
    }

    public void setText(String text) {
        // Needs a caption, and only the constructors that take text make the label.
        label.setText(text);
    }

    public void setImage(TextureRegion region) {
        // The image keeps the button's size, so a region of another size is stretched to fit.
        image.setDrawable(new TextureRegionDrawable(region));
    }

    /**
     * The look of the button while it is disabled, in place of its image.
     */
    public void setImgDisable(Drawable drawable) {
        if (imgDisable == null) {
            imgDisable = new Image();
            // addActorAfter puts it just above the image, under the caption and the dot.
            addActorAfter(image, imgDisable);
            imgDisable.setSize(getWidth(), getHeight());
        }
        imgDisable.setDrawable(drawable);
        // Reapplies the current state, so the new look shows at once on a button that is already
        // disabled.
        setDisabled(disabled, dim);
    }

    public void setDisabled(boolean disabled) {
        // Clears dim, so a grey tint from an earlier call is removed.
        setDisabled(disabled, false);
    }

    /**
     * dim also greys the button while it is disabled.
     */
    public void setDisabled(boolean disabled, boolean dim) {
        this.disabled = disabled;
        this.dim = dim;
        // Without a disabled look the image stays visible while disabled, so only the tint, if
        // any, shows the state.
        image.setVisible(!disabled || imgDisable == null);
        if (imgDisable != null) {
            imgDisable.setVisible(disabled);
        }
        Color tint = disabled && dim ? Color.GRAY : Color.WHITE;
        // Only the colour channels change; the image's alpha is kept, so fades on it survive.
        image.setColor(tint.r, tint.g, tint.b, image.getColor().a);
    }

    /**
     * Makes the red dot in the top right corner, hidden.
     */
    public void create_notifi() {
        if (notify == null) {
            notify = new Image(ResourceManager.shared().iconRed);
            addActor(notify);
            // sizeChanged is called by hand to place the new dot, since the size itself has not
            // changed.
            sizeChanged();
            notify.setVisible(false);
        }
    }

    public void setNotify(boolean show) {
        // The dot is made on first use, so callers need not call create_notifi first.
        create_notifi();
        notify.setVisible(show);
    }
}
