/*
 * Betting pot buttons: a background image plus, where shown, a white label for the pot total and a
 * yellow label for the player's own stake. One constructor picks a dice-game image from the index;
 * the other picks a bau cua image and decides whether the labels exist. Both attach a listener
 * that shows the background while pressed, hides it on release and calls the subclass's click.
 * setwin animates the background, and the money methods keep the totals and labels in step.
 */
package com.belmero.game.stagegame.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.controller.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.info.BaseInfo;
import com.belmero.game.stagegame.stageCasino.BauCuaStage;

public abstract class ButtonPOT extends Group {
    public int id;
    Image bg;
    public Label lbmoney;
    public long money = 0;
    public Label lbMymoney;
    public long mymoney = 0;
    boolean isShowMoney = true;

    /**
     * The index is stored plus one. Indexes 2 to 5 share one image, 0 and 1 get their own, and any
     * other is shifted down two, so argument 6 gives id 7 and image minidice5.
     */
    public ButtonPOT(int id) {
        this.id = id+1;
        if (this.id == 3 ||this.id == 4||this.id == 5||this.id == 6){
            bg= new Image("minidice4");
        }else if (this.id == 1 ||this.id == 2){
            bg= new Image("minidice"+this.id);
        }else bg = new Image("minidice"+(this.id-2));
        addActor(bg);
        setSize(bg.getWidth(), bg.getHeight());
        // The pot total sits near the bottom edge and the player's stake near the top, both
        // centered across the full width.
        lbmoney = new Label("" + money, ResourceManager.shared().lblStyleTahoma22);
        addActor(lbmoney);
        lbmoney.setWidth(getWidth());
        lbmoney.setAlignment(Align.center);
        lbmoney.setFontScale(0.8f);
        lbmoney.setY(6);
        lbMymoney = new Label("" + mymoney, ResourceManager.shared().lblStyleTahoma22);
        addActor(lbMymoney);
        lbMymoney.setColor(Color.YELLOW);
        lbMymoney.setWidth(getWidth());
        lbMymoney.setAlignment(Align.center);
        lbMymoney.setFontScale(0.8f);
        lbMymoney.setY(getHeight() - 30);

        // The background serves as the press highlight, so it stays hidden until touched.
        bg.setVisible(false);
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                click();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                bg.setVisible(true);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                bg.setVisible(false);
            }
        });
    }

    /**
     * The switch maps the one-based id to an image and to whether money labels are built. For
     * example, argument 3 gives id 4, image baucuapot6, and labels at the heights used for ids 4
     * and 6.
     */
    public ButtonPOT(byte id,BauCuaStage stage) {
        this.id = id+1;
        switch (this.id){
            case 1:
            case 3:
            case 5:
            case 6:
            {
                bg= new Image("baucuapot4");
                isShowMoney = true;
            }break;
            case 4:{
                bg= new Image("baucuapot6");
                isShowMoney = true;
            }break;
            case 2:{
                bg= new Image("baucuapot7");
                isShowMoney = true;
            }break;
            case 16:{
                bg= new Image("baucuapot9");
                isShowMoney = false;
            }break;
            case 7:{
                bg= new Image("baucuapot8");
                isShowMoney = false;
            }break;
            case 10:{
                bg= new Image("baucuapot2");
                isShowMoney = true;
            }break;
            case 19:{
                bg= new Image("baucuapot1");
                isShowMoney = true;
            }break;
            case 9:
            case 15:
            case 18:
            {
                bg= new Image("baucuapot3");
                isShowMoney = true;
            }break;
            case 12:
            case 13:
            case 21:
            case 8:{
                bg= new Image("baucuapot5");
                isShowMoney = false;
            }break;
            default:{
                bg= new Image("baucuapot10");
                isShowMoney = false;
            }
        }
        addActor(bg);
        setSize(bg.getWidth(), bg.getHeight());
        // When isShowMoney is false neither label is created, which is why the money setters check
        // for null.
        if (isShowMoney) {
            lbmoney = new Label("" + money, ResourceManager.shared().lblStyleTahoma22);
            addActor(lbmoney);
            lbmoney.setWidth(getWidth());
            lbmoney.setAlignment(Align.center);
            lbmoney.setFontScale(0.6f);
            // Label offsets follow each image's layout. Ids 1, 4 and 6 lift the total to 17 and
            // the others use 3. Ids 2, 3 and 5 place the stake 42 below the top and the others 27.
            if (this.id == 4 ||this.id == 6)lbmoney.setY(17);
            else if (this.id == 1)lbmoney.setY(17);
            else lbmoney.setY(3);
            lbMymoney = new Label("" + mymoney, ResourceManager.shared().lblStyleTahoma22);
            addActor(lbMymoney);
            lbMymoney.setColor(Color.YELLOW);
            lbMymoney.setWidth(getWidth());
            lbMymoney.setAlignment(Align.center);
            lbMymoney.setFontScale(0.6f);
            if (this.id == 2 ||this.id == 5)lbMymoney.setY(getHeight() - 42);
            else if (this.id == 3)lbMymoney.setY(getHeight() - 42);
            else lbMymoney.setY(getHeight() - 27);

        }
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                click();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                bg.setVisible(true);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                bg.setVisible(false);
            }
        });
    }

    /**
     * Runs ten rounds of showing the background, waiting 0.1 seconds and hiding it, so the whole
     * sequence lasts about one second.
     */
    public void setwin() {
        bg.addAction(Actions.repeat(10,
                Actions.sequence(
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                bg.setVisible(true);
                            }
                        }),
                        Actions.delay(0.1f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                bg.setVisible(false);
                            }
                        })

                )
        ));
    }

    public abstract void click();

    /**
     * Adds to the pot total and shows it through BaseInfo.formatMoney; a negative amount lowers
     * it.
     */
    public void addMoney(long money) {
        this.money += money;
        if (lbmoney != null) lbmoney.setText(BaseInfo.formatMoney(this.money));
    }
    /**
     * Replaces the total instead of adding to it.
     */
    public void setMoney(long money) {
        this.money =money;
        if (lbmoney != null) lbmoney.setText(BaseInfo.formatMoney(this.money));
    }

    /**
     * Works like addMoney, but for the player's own stake and the yellow label.
     */
    public void addMyMoney(long money) {
        this.mymoney += money;
        if (lbMymoney != null) lbMymoney.setText(BaseInfo.formatMoney(this.mymoney));
    }

    /**
     * Overwrites the player's stake and refreshes the yellow label when it exists.
     */
    public void setMyMoney(long money) {
        this.mymoney = money;
        if (lbMymoney != null) lbMymoney.setText(BaseInfo.formatMoney(this.mymoney));
    }
}
