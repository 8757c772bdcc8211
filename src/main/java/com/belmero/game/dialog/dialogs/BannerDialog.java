/*
 * Shows a centered dialog in one of two modes: a horizontal strip of clickable banners you page
 * through, or a single animated gift that claims an event reward. initGroup builds the shared
 * actors once. showBanner fills the strip and shows the arrows, while showGift hides the strip and
 * arrows and arms the gift, so the two modes never show together. The arrow buttons move index
 * between pages, and moveItems scrolls by whole page widths; this works because each banner item
 * is exactly as wide as the background. A banner click opens a shop screen, a sub-game or an
 * external URI, depending on the banner's link fields.
 */
package com.belmero.game.dialog.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.belmero.game.MainGame;
import com.belmero.game.actor.MyButton;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.BaseDialog;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.belmero.game.info.BaseInfo;
import com.belmero.game.models.BannerOBJ;
import com.belmero.game.models.GameOBJ;
import com.belmero.game.netutils.socket.ClientSender;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BannerDialog extends BaseDialog {

    private ScrollPane scrollMessage;
    private Table tableMessage;
    private Image bgContent;
    MyButton btnPrev, btnNext;
    Gift gift;
    /**
     * Page currently scrolled to; moveItems keeps it between 0 and sizeList - 1.
     */
    int index = 0;
    int sizeList = 0;
    /**
     * Reward type and id captured by showGift and sent when the gift is clicked; both stay -1
     * until showGift runs.
     */
    int type = -1, id = -1;
    static BannerDialog banner;

    /**
     * Lazily creates the single shared dialog; the mainGame argument is used only on the first
     * call and ignored afterwards.
     */
    public static BannerDialog getInstance(MainGame mainGame) {
        if (banner == null) {
            banner = new BannerDialog(mainGame);
        }
        return banner;

    }

    public BannerDialog(MainGame mainGame) {
        super(mainGame);
    }

    @Override
    public void initGroup() {
        bgContent = new Image(ResourceManager.shared().bgDialog);
        bgContent.setSize(520, 330);
        // Centers the 520x330 background on the group origin at (-260, -165); every other actor is
        // placed relative to it.
        bgContent.setPosition(-bgContent.getWidth() / 2, -bgContent.getHeight() / 2);

        // Header
        Label lable = new Label("Peristiwa", ResourceManager.shared().lblStylefont_tile);
        lable.setPosition(bgContent.getX(Align.center) - lable.getPrefWidth() / 2, bgContent.getY(Align.top) - 43);

        tableMessage = new Table();
        scrollMessage = new ScrollPane(tableMessage);
        // Horizontal scrolling stays on and vertical scrolling is turned off, so the strip only
        // moves sideways.
        scrollMessage.setScrollingDisabled(false, true);
        scrollMessage.setSize(bgContent.getWidth(), bgContent.getHeight());
        scrollMessage.setPosition(bgContent.getX(), bgContent.getY());
        addActorGroup(scrollMessage);

        gift = new Gift();
        addActorGroup(gift);
        gift.setPosition(bgContent.getX(), bgContent.getY());
        gift.setVisible(false);

        MyButton btnClose = new MyButton(ResourceManager.shared().btnClosePopup) {
            @Override
            public void precessClicked() {
                BannerDialog.this.onHide();
            }
        };
        // The close button overhangs the top-right corner of the background by 20 units on each
        // side.
        btnClose.setPosition(bgContent.getX(Align.right) - btnClose.getWidth() + 20, bgContent.getY(Align.top) - btnClose.getHeight() + 20);
        addActorGroup(btnClose);

        btnNext = new MyButton("btNext") {
            @Override
            public void precessClicked() {
                moveItems(true);
            }
        };
        btnNext.setPosition(bgContent.getX(Align.right) - btnNext.getWidth(), bgContent.getY(Align.center) - btnNext.getHeight() / 2);
        addActorGroup(btnNext);

        btnPrev = new MyButton("btPrev") {
            @Override
            public void precessClicked() {
                moveItems(false);
            }
        };
        btnPrev.setPosition(bgContent.getX(), bgContent.getY(Align.center) - btnPrev.getHeight() / 2);
        addActorGroup(btnPrev);
    }

    static class BannerOrder implements Comparator<BannerOBJ> {

        @Override
        public int compare(BannerOBJ t, BannerOBJ t1) {
            // Sorts banners by ascending order value, so a banner with order 1 comes before one
            // with order 3.
            return t.order - t1.order;
        }

    }

    public void showBanner(ArrayList<BannerOBJ> listBanner) {
        // Sorts the caller's list in place before the pages are built, so page order follows the
        // order values.
        Collections.sort(listBanner, new BannerOrder());
        sizeList = listBanner.size();
        // The strip holds just this message's banners, from its first page.
        tableMessage.clear();
        index = 0;
        scrollMessage.setScrollX(0);
        btnNext.setVisible(true);
        btnPrev.setVisible(true);
        scrollMessage.setVisible(true);
        gift.setVisible(false);

        for (int i = 0; i < listBanner.size(); i++) {
            final BannerOBJ obj = listBanner.get(i);
            // The loop stops at the first banner whose image path is null or empty, so that banner
            // and every one after it in sorted order gets no page.
            if (obj.imagePath == null || obj.imagePath.equals("")) {
                return;
            }
            final ItemsBanner item = new ItemsBanner(obj) {

                @Override
                public void click() {
                    if (obj.linkType == 0) {
                        // For link type 0 the link must be a whole number, or parseInt throws when
                        // the banner is clicked. Ids 1 to 4 open shop sections, with 2 and 4 both
                        // opening the SMS one, and any other id is treated as a game id.
                        int id = Integer.parseInt(obj.link);
                        switch (id) {
                            case 1:
                                Shop.getInst(MainGame.mainGame).onShowCard();
                                break;
                            case 2:
                                Shop.getInst(MainGame.mainGame).onShowSMS();
                                break;
                            case 3:
                                Shop.getInst(MainGame.mainGame).onShowIAP();
                                break;
                            case 4:
                                Shop.getInst(MainGame.mainGame).onShowSMS();
                                break;
                            default:
                                BannerDialog.this.onHide();
                                // Hides the dialog first, then looks the game up in the menu's
                                // game list; getGameOBJ gives null when no game has that id.
                                GameOBJ gameOBJ = getGameOBJ(id, BannerDialog.this.mainGame.mainScreen.menuStage.listGame);
                                BannerDialog.this.mainGame.mainScreen.menuStage.subGame(gameOBJ);
                                break;
                        }
                    } else if (obj.linkType == 1) {
                        Gdx.net.openURI(obj.link);
                    }
                }
            };
            tableMessage.add(item);
        }
    }

    /**
     * Linear search that returns the first game whose id matches, or null if none does.
     */
    private GameOBJ getGameOBJ(int id, List<GameOBJ> list) {

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id == id) {
                return list.get(i);
            }
        }
        return null;
    }

    public void showGift(ArrayList<BannerOBJ> listBanner) {
        // Only the first banner is read, so an empty list throws here.
        type = listBanner.get(0).type;
        id = Integer.parseInt(listBanner.get(0).link);
        gift.txt.setText(listBanner.get(0).description);
        gift.setVisible(true);
        // Arms the gift: clearing isClick lets exactly one click through, and setting the looping
        // closed animation replaces whatever an earlier claim played.
        gift.isClick = false;
        gift.animationState.setAnimation(0, "closed", true);

        btnNext.setVisible(false);
        btnPrev.setVisible(false);
        scrollMessage.setVisible(false);
    }

    private void moveItems(boolean isNext) {
        if (isNext) {
            index++;
            // Clamps to the last page; with 3 banners, pressing next at index 2 keeps index at 2.
            if (index >= sizeList - 1) {
                index = sizeList - 1;
            }
        } else {
            index--;
            if (index <= 0) {
                index = 0;
            }
        }
        // Each page is one background width wide, so index 2 scrolls to x = 2 * 520 = 1040.
        scrollMessage.setScrollX(index * bgContent.getWidth());
    }

    /**
     * One page of the strip: a background-sized image filled from the banner's image path, with
     * clicks forwarded to the subclass's click method.
     */
    abstract class ItemsBanner extends Group {

        public ItemsBanner(BannerOBJ obj) {
            setSize(BannerDialog.this.bgContent.getWidth(), BannerDialog.this.bgContent.getHeight());

            Image imgAvatar = new Image("btnTrongSuot");
            imgAvatar.setSize(BannerDialog.this.bgContent.getWidth(), BannerDialog.this.bgContent.getHeight());
            addActor(imgAvatar);
            // imgAvatar starts with the btnTrongSuot region and is passed to requestImage as the
            // target for the banner's path.
            BaseInfo.gI().requestImage(obj.imagePath, imgAvatar);

            addListener(new ClickListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    click();
                }
            });
        }

        public abstract void click();
    }

    /**
     * Gift box shown in gift mode, drawing a Spine skeleton over a centered description label.
     */
    class Gift extends Group {

        Skeleton skeleton;
        AnimationState animationState;
        Label txt;
        /**
         * Starts true so clicks are ignored until showGift clears it.
         */
        boolean isClick = true;

        public Gift() {
            setSize(bgContent.getWidth(), bgContent.getHeight());
            AnimationStateData mainStateData = new AnimationStateData(ResourceManager.shared().gift);
            skeleton = new Skeleton(ResourceManager.shared().gift);
            animationState = new AnimationState(mainStateData);
            animationState.setAnimation(0, "closed", true);
            skeleton.setPosition(0, -getHeight() / 2);

            txt = new Label("", ResourceManager.shared().lblStyleMoneyNew);
            txt.setWidth(getWidth());
            txt.setAlignment(Align.center);
            addActor(txt);
            txt.setPosition(0, 40);
            addListener(new ClickListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    if (isClick) {
                        return;
                    }
                    // Plays the one-shot animation and sends the claim with the type and id stored
                    // by showGift. It then sets isClick, so further clicks do nothing until the
                    // next showGift.
                    animationState.setAnimation(0, "animation", false);
                    ClientSender.getInst().claimRewardEvent(type, id);
                    isClick = true;
                }
            });
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            animationState.update(delta); // Update the animation time.
            animationState.apply(skeleton); // Poses skeleton using current animations. This sets the bones' local SRT.
            skeleton.updateWorldTransform(); // Uses the bones' local SRT to compute their world SRT.
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            // The skeleton is drawn after the group's children, so it appears over the description
            // label.
            ResourceManager.shared().skeletonRenderer.draw(batch, skeleton);
        }

    }

}
