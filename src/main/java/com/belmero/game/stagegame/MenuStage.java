/*
 * Runs the main menu: the constructor sends requests for user info, the game list, system messages
 * and the message count, then builds the centre, bottom and top actor groups, and server replies
 * arrive later through the public on… handlers. Picking a game hides centerGroup, shows or builds
 * listTableGroup, stores the game in DataSingleton and starts a chain: unsubscribe (onUnSubGame
 * resubscribes), onSubGame joins the lobby, and onJoinLobby asks for a room or a bet-table list.
 * onSubLobby fills the table list, and onJoinRoom switches to the game stage that matches the
 * stored game type. Back, by button or key, swaps the views back or starts the logout dialogs.
 */
package com.belmero.game.stagegame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.GameID;
import com.belmero.game.MainGame;
import com.belmero.game.actor.MyButton;
import com.belmero.game.actor.TextNoti;
import com.belmero.game.common.Global;
import com.belmero.game.common.Language;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.BaseDialog;
import com.belmero.game.dialog.dialogs.GroupSetting;
import com.belmero.game.dialog.dialogs.LikeDialog;
import com.belmero.game.dialog.dialogs.MenuTop;
import com.belmero.game.dialog.dialogs.MessageDialog;
import com.belmero.game.dialog.dialogs.NotifyDialog;
import com.belmero.game.dialog.dialogs.RateDialog;
import com.belmero.game.dialog.dialogs.SettingDialog;
import com.belmero.game.dialog.dialogs.Shop;
import com.belmero.game.dialog.dialogs.UpdateMoneyDialog;
import com.belmero.game.dialog.dialogs.WaitingDialog;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.belmero.game.info.BaseInfo;
import com.belmero.game.info.SoundManager;
import com.belmero.game.models.GameOBJ;
import com.belmero.game.models.RoomOBJ;
import com.belmero.game.models.RoomSlotOBJ;
import com.belmero.game.models.SystemMessageOBJ;
import com.belmero.game.models.TableOBJ;
import com.belmero.game.models.TablePlayOBJ;
import com.belmero.game.models.UpdateMoneyOBJ;
import com.belmero.game.models.UserMessCountOBJ;
import com.belmero.game.models.UserOBJ;
import com.belmero.game.models.cell.ButtonMove;
import com.belmero.game.netutils.socket.ClientSender;
import com.belmero.game.netutils.socket.Constants;
import com.belmero.game.netutils.socket.message.YokerNotifyMessage;
import com.belmero.game.netutils.socket.message.YokerResponseMessage;
import com.belmero.game.screens.MainScreen;
import com.belmero.game.utils.DataSingleton;
import com.belmero.game.utils.Debug;
import com.belmero.game.utils.SharedPref;
import com.belmero.game.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stage shown after login; it keeps the game-icon view and the bet-table view in separate groups
 * and toggles their visibility rather than changing stage.
 */
public class MenuStage extends BaseStage {
    /**
     * Static so that the static updateUIUser can reach it; it holds the instance made by the
     * latest createTopGroup call.
     */
    public static MenuTop menuTop;
    public ButtonMove btnChat;
    public MyButton btnEvent;
    public List<GameOBJ> listGame;
    public MyButton btnMail;
    /**
     * Tells onGetSystemMessage which request a reply answers: 1 for the first request, 3 for the
     * headline request. getNotifyMessage sets it just before sending.
     */
    public static int currentSystemMessage = 1;
    /**
     * Slot-room icons addressed by position in onGetRoomSlotGame and onRoomStateChanged;
     * onRoomStateChanged returns early while this is null or empty.
     */
    List<BaseStage.IconSlotGame> listSlotGame;
    /**
     * Exact names that gameHaveSoloMode accepts.
     */
    String[] GAME_SOLO = {"TLMNDL", "PHOM", "SAM"};
    /**
     * Half the width of the headline background, set in createTopGroup.
     */
    float bgSlideTextWidth = 0;
    /**
     * True only when tabController was last called with index 1.
     */
    boolean currentTabChip = false;
    Table tableOfTable;
    Table tableList;
    ScrollPane scrollTopUser;
    List<RoomSlotOBJ> listRoomSlotOBJ;
    /**
     * Coarse grouping used to decide whether the cached table view can be reused; getGameType maps
     * names onto it.
     */
    enum GameType {CASINO, SLOT, NORMAL, DEFAULT}
    /**
     * Written as a side effect of getGameType. In checks like currentGameType !=
     * getGameType(name), Java reads the left operand first, so the old type is compared with the
     * new one and the field then holds the new type.
     */
    GameType currentGameType = GameType.DEFAULT;

    private Image bgTextSlide;
    private TextNoti textSlide;
    private Random random;
  /**
   * Rebuilt from scratch on each headline reply, then handed to setHeadlineText.
   */
  private   com.badlogic.gdx.utils.StringBuilder headlineText;

    /**
     * Fallback headlines; an index from random.nextInt(3) picks one, so the array must keep at
     * least three entries.
     */
    private String[] headStr = {Language.General.HEADLINE_DEFAULT.getStr(), Language.General.HEADLINE_DEFAULT1.getStr(), Language.General.HEADLINE_DEFAULT2.getStr()};
    /**
     * Receives every game whose name contains "SOLO"; handleListGame appends to it.
     */
    List<GameOBJ> listSoloGame = new ArrayList<GameOBJ>();
    /**
     * centerGroup holds the logo, play buttons and icon grid; listTableGroup holds the bet-table
     * view. Back handling treats "table group visible and centre hidden" as the state to undo.
     */
    Group centerGroup;
    Group listTableGroup;
    /**
     * Second argument of requestJoinRoom for table taps and the table play button; 0 until
     * onJoinLobby sets it to 1 for ordinary games.
     */
    private int roomType;
    /**
     * Order sets the icon order in the grid, three per row. arrIconGame is sized by gameID.length,
     * so it holds one icon per id. subGame subscribes using gameID[0].
     */
    private int []gameID = {GameID.GAPLE, GameID.GAPLE_KAMAR_BET, GameID.BAUCUA, GameID.GAPLE_5_KATUR, GameID.MAUBINH, GameID.MINIDICE};

    /**
     * Set by the playNow button; onJoinLobby reads it to send requestJoinRoom(0, 1) instead of
     * requesting a table list, then clears it.
     */
    public boolean isPlayNow = false;
    /**
     * Slide-in targets: gameTarget enters from x = -150 to x = 5 at y = 110, and the icon scroll
     * pane enters from x = 545 (555 on back) to x = 163 at y = 58.
     */
    private float posY_gametarget = 110, posX_gametarget = 5, posX_listGame = 163, posY_listGame = 58;
    /**
     * Selected table tab, 0 or 1; onSubLobby keeps only bets whose type equals it.
     */
    private int typeTable = 0;
    /**
     * Set once the first system-message reply arrives while the NOTIFY_AGAIN preference is false.
     */
    boolean notifyDisplayed = false;
    /**
     * Passed to tabController from onJoinLobby; nothing in this class adds buttons, so it starts
     * and stays empty here.
     */
    List<MyButton> listTab = new ArrayList<MyButton>();
    ScrollPane listGameScrollPane;
    MyButton gameTarget, playNow;
    Table listGameTable;
    GroupSetting setting;
    /**
     * Self reference, set in the constructor.
     */
    public  MenuStage menuStage;
    MyButton tab1;
    MyButton tab2;
    /**
     * BetTable picks one of these words at random as the prefix of its reward label.
     */
    String[] text = new String[]{"Get", "Hadiah", "Dapat"
            , "Free", "Menang", "Bonus"};
    UserOBJ.UserData userData;
    /**
     * Strip images for bet cells: table2 for cells with an available task, table1 otherwise.
     */
    TextureRegion table1;
    TextureRegion table2;

    public MenuStage(MainScreen screen) {
        super(screen);
        // Requests go out before any UI exists; their replies are handled later by the on…
        // methods, which expect the groups below to be built by then.
        ClientSender.getInst().requestGetUserInfo(DataSingleton.inst().getUserData().id);
        ClientSender.getInst().requestGetSubListGame(-1);
        getNotifyMessage(false);
        ClientSender.getInst().requestMessageCount();

        // Order sets draw order: the centre group is added first, so the bottom bar and then the
        // top bar draw over it.
        createCenterGroup();
        createBottomGroup();
        createTopGroup();
        menuStage = this;
        Utils.logFinishedLoginEvent(getMainGame());
        Utils.logOpenDashboardEvent(getMainGame());
        // Loaded after the groups because they are only read by BetTable, which is built later in
        // onSubLobby.
        table1 = ResourceManager.shared().getTextureRegion("tableevent1");
        table2 = ResourceManager.shared().getTextureRegion("tableevent2");
    }

    @Override
    protected TextureRegion setBackground() {
        return ResourceManager.shared().bgGeneral;
    }

    void cashoutUIController() {
        if (!Global.IS_UNDER_REVIEW){
            Global.isVietNamese();
        }

    }

    //admin message
    void getNotifyMessage(boolean isHeadline) {
        // Kind 1 is requested first; onGetSystemMessage then calls this with true to fetch kind 3
        // for the headline.
        if (!isHeadline) {
            currentSystemMessage = 1;
            ClientSender.getInst().requestSystemMessage(1);
        } else {
            currentSystemMessage = 3;
            ClientSender.getInst().requestSystemMessage(3);
        }
    }

    /**
     * Splits the server list: names containing "SOLO" go to listSoloGame, the rest are returned.
     * For ["PHOM", "PHOM_SOLO"] it returns [PHOM] and appends PHOM_SOLO to listSoloGame. A null or
     * empty input returns an empty list.
     */
    List<GameOBJ> handleListGame(List<GameOBJ> listRome) {
        List<GameOBJ> list = new ArrayList<GameOBJ>();
        if (listRome != null && listRome.size() > 0) {
            for (GameOBJ gameOBJ : listRome) {
                if (!gameOBJ.name.contains("SOLO")) {
                    list.add(gameOBJ);
                } else {
                    listSoloGame.add(gameOBJ);
                }
            }
            return list;
        } else
            return list;
    }

    /**
     * Sets currentGameType as well as returning it: "SLOT" gives SLOT; "XOCDIA", "BAUCUA" or
     * "MINIDICE" give CASINO; any other name, such as "PHOM", gives NORMAL. Matching is exact and
     * case-sensitive, and a null name throws.
     */
    GameType getGameType(String name) {
        if (name.equals("SLOT"))
            currentGameType = GameType.SLOT;
        else if (name.equals("XOCDIA") || name.equals("BAUCUA") || name.equals("MINIDICE"))
            currentGameType = GameType.CASINO;
        else
            currentGameType = GameType.NORMAL;
        return currentGameType;
    }

    /**
     * True only for exact matches with one of the three GAME_SOLO names.
     */
    boolean gameHaveSoloMode(String name) {
        return (name.equals(GAME_SOLO[0]) || name.equals(GAME_SOLO[1]) || name.equals(GAME_SOLO[2]));
    }
    /**
     * listGameTable starts empty here and is filled by createUIListGame once the game list reply
     * arrives.
     */
    private void createCenterGroup() {
        centerGroup = new Group();
        listGameTable = new Table();
        addActor(centerGroup);
    }

    /**
     * Builds the icon view from the non-solo games: logo, a pulsing play button, the gameTarget
     * button and a scrolling grid with one icon per entry of gameID. Each call adds new actors to
     * centerGroup.
     */
    void createUIListGame(final List<GameOBJ> listGame) {

        final Image logo = new Image("logo");
        centerGroup.addActor(logo);
        logo.setSize(logo.getWidth()*0.8f,logo.getHeight()*0.8f);
        // Centres the logo on x = 300 (270 + 30) and places it 145 below the top edge.
        logo.setPosition(270 - logo.getWidth() / 2 + 30, MainGame.HEIGHT - logo.getHeight() - 145);

        // Looked up once; both buttons below use this object and getGameOBJ yields null if the id
        // is absent from the list.
        final GameOBJ kamarBetOBJ = getGameOBJ(GameID.GAPLE_KAMAR_BET,listGame);

        playNow = new MyButton("playNow") {
            @Override
            public void precessClicked() {
                // The current game is set first, so the check below compares kamarBetOBJ's own
                // gameId. If it differs from GAPLE_KAMAR_BET the client unsubscribes and
                // onUnSubGame resubscribes to the stored gameId; otherwise it subscribes directly.
                DataSingleton.inst().setGameType(kamarBetOBJ.name);
                DataSingleton.inst().setCurrentGame(kamarBetOBJ);
                if (DataSingleton.inst().getCurrentGame() != null && DataSingleton.inst().getCurrentGame().gameId != GameID.GAPLE_KAMAR_BET) {
                    ClientSender.getInst().requestUnSubGame(DataSingleton.inst().getCurrentGame().gameId);
                } else {
                    ClientSender.getInst().requestSubGame(GameID.GAPLE_KAMAR_BET);
                }

                // Set after the request is sent; the flag is read when the lobby-join reply
                // arrives in onJoinLobby.
                isPlayNow = true;
            }
        };

        centerGroup.addActor(playNow);
        playNow.setPosition(logo.getX(Align.center) - playNow.getWidth() / 2, logo.getY() - playNow.getHeight() / 2 - 50);
        // Pulses for as long as the button lives: scale 1 to 1.1 over 0.5 s and back, repeated.
        playNow.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.5f), Actions.scaleTo(1, 1, 0.5f))));

        gameTarget = new MyButton("gameTarget")
                {
            @Override
            public void precessClicked() {
                // When the game's type group differs from the last one, the cached table view is
                // discarded so it is rebuilt for the new game.
                if(currentGameType != getGameType(kamarBetOBJ.name) && listTableGroup != null){
                    listTableGroup.clear();
                    listTableGroup = null;
                }
                DataSingleton.inst().setGameType(kamarBetOBJ.name);
                centerGroup.setVisible(false);
                // createUIListTable posts its work to the render thread, so listTableGroup stays
                // null until that runnable runs.
                if(listTableGroup == null)
                    createUIListTable(new ArrayList<TableOBJ.TableAvailable>(),true, kamarBetOBJ.name, kamarBetOBJ.desc, kamarBetOBJ.id);

                else
                    listTableGroup.setVisible(true);
                DataSingleton.inst().setCurrentGame(kamarBetOBJ);
                if (DataSingleton.inst().getCurrentGame() != null && DataSingleton.inst().getCurrentGame().gameId != GameID.GAPLE_KAMAR_BET) {
                    ClientSender.getInst().requestUnSubGame(DataSingleton.inst().getCurrentGame().gameId);
                } else {
                    ClientSender.getInst().requestSubGame(GameID.GAPLE_KAMAR_BET);
                }
            }
        };
        centerGroup.addActor(gameTarget);
        gameTarget.setPosition(-150, posY_gametarget);
        gameTarget.addAction(Actions.moveTo(posX_gametarget, posY_gametarget, 0.2f, Interpolation.bounceOut));

        // One icon per entry of gameID; the click handlers index gameID by the captured position.
        BaseStage.IconGame[] arrIconGame = new BaseStage.IconGame[gameID.length];
        for (int i = 0; i < gameID.length; i++) {
            final int index = i;
            arrIconGame[i] = new BaseStage.IconGame(gameID[i]) {
                @Override
                public void click() {
                    int gmId = MenuStage.this.gameID[index];
                    // These two ids only show a toast and return before any state or request
                    // changes.
                    if (gmId == GameID.BAUCUA || gmId == GameID.MINIDICE) {
                        MenuStage.this.screen.toast.showToast("Segera akan datang !");
                        return;
                    }

                    GameOBJ element = getGameOBJ(gmId, listGame);
                    // Same reset rule as gameTarget: old type versus new type.
                    if (currentGameType != getGameType(element.name) && listTableGroup != null) {
                        listTableGroup.clear();
                        listTableGroup = null;
                    }
                    DataSingleton.inst().setGameType(element.name);
                    // Id 19, BAUCUA and MINIDICE skip the table view; onJoinLobby joins them
                    // directly with requestJoinRoom(1000, 1).
                    if (element.id != 19 && element.id != GameID.BAUCUA && element.id != GameID.MINIDICE) {
                        centerGroup.setVisible(false);
                        if (listTableGroup == null)
                            createUIListTable(new ArrayList<TableOBJ.TableAvailable>(), true, element.name, element.desc, element.id);
                        else
                            listTableGroup.setVisible(true);
                    }
                    DataSingleton.inst().setCurrentGame(element);
                    // Subscribe directly only when the stored game's gameId equals the clicked id;
                    // otherwise unsubscribe first and let onUnSubGame resubscribe.
                    if (DataSingleton.inst().getCurrentGame() != null && DataSingleton.inst().getCurrentGame().gameId != gmId) {
                        ClientSender.getInst().requestUnSubGame(DataSingleton.inst().getCurrentGame().gameId);
                    } else {
                        ClientSender.getInst().requestSubGame(gmId);
                    }

                }
            };
        }
        // three icons per row
        int cnt = 0;
        // With six ids this gives two full rows of three; the counter resets after each row break.
        for (int i = 0; i < arrIconGame.length; i++) {
            listGameTable.add(arrIconGame[i]);
            if ((++cnt) == 3) {
                listGameTable.row();
                cnt = 0;
            }
        }

        listGameScrollPane = new ScrollPane(listGameTable);
        centerGroup.addActor(listGameScrollPane);
        // Arguments are (x, y): horizontal scrolling stays on, vertical scrolling is off.
        listGameScrollPane.setScrollingDisabled(false, true);
        listGameScrollPane.setSize(380, 350);
        listGameScrollPane.setPosition(545, posY_listGame);
        listGameScrollPane.addAction(Actions.moveTo(posX_listGame, posY_listGame, 0.2f, Interpolation.bounceOut));
    }

    /**
     * Same flow as an icon click, but it always shows the table view and the subscribe check uses
     * gameID[0] rather than the game's own id.
     */
    public void subGame(final GameOBJ element) {
        if (currentGameType != getGameType(element.name) && listTableGroup != null) {
            listTableGroup.clear();
            listTableGroup = null;
        }

        DataSingleton.inst().setGameType(element.name);

        centerGroup.setVisible(false);
        if (listTableGroup == null)
            createUIListTable(new ArrayList<TableOBJ.TableAvailable>(), true, element.name, element.desc, element.id);
        else
            listTableGroup.setVisible(true);

        DataSingleton.inst().setCurrentGame(element);
        if (DataSingleton.inst().getCurrentGame() != null && DataSingleton.inst().getCurrentGame().gameId != gameID[0]) {
            ClientSender.getInst().requestUnSubGame(DataSingleton.inst().getCurrentGame().gameId);
        } else {
            ClientSender.getInst().requestSubGame(gameID[0]);
        }
    }

    /**
     * Linear search; returns the first game whose id matches, or null when none does.
     */
    private GameOBJ getGameOBJ(int id, List<GameOBJ> listGame) {
        for (int i = 0; i < listGame.size(); i++) {
            if (listGame.get(i).id == id) {
                return listGame.get(i);
            }
        }
        return null;
    }

    /**
     * Builds the table view on the render thread via postRunnable. For "XOCDIA", "BAUCUA" and
     * "MINIDICE" only an empty group is added; other games get two tabs, a play button and a
     * vertical scroll pane around tableList.
     */
    void createUIListTable(final List<TableOBJ.TableAvailable> listGame, final boolean isNew, final String gameName, String gameInfo, final int gameId) {

        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                listTableGroup = new Group();
                tableOfTable = new Table();
                if (!(gameName.equals("XOCDIA") || gameName.equals("BAUCUA") || gameName.equals("MINIDICE"))) {

                    Group tabGroup = new Group();
                    Image lineTab = new Image("lineTab");
                    tabGroup.addActor(lineTab);
                    lineTab.setPosition(270 - lineTab.getWidth() / 2, 770);

                    tab1 = new MyButton("tab1", "Biasa") {
                        @Override
                        public void precessClicked() {
                            // setDisabled(true, false) marks this tab as the selected one; the new
                            // typeTable applies when onSubLobby handles the reply to the list
                            // request sent here.
                            tab1.setDisabled(true, false);
                            tab2.setDisabled(false);
                            typeTable = 0;
                            WaitingDialog.getInstance(screen.game).onShow();
                            ClientSender.getInst().requestListBetTable(DataSingleton.inst().getCurrentGame().id);

                        }
                    };
                    tab1.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().getTextureRegion("tab1")));
                    // The tab image is drawn at 30% opacity.
                    tab1.getImage().getColor().a = 0.3f;

                    tab1.setPosition(lineTab.getX(), lineTab.getY(Align.center) - tab1.getHeight() / 2);
                    tab1.toFront();
                    // Starts with the first tab selected, matching the initial typeTable of 0.
                    tab1.setDisabled(true, false);

                    tab2 = new MyButton("tab2", "Ahli") {
                        @Override
                        public void precessClicked() {
                            tab1.setDisabled(false);
                            tab2.setDisabled(true, false);
                            // Choosing this tab makes onSubLobby keep only bets of type 1.
                            typeTable = 1;
                            WaitingDialog.getInstance(screen.game).onShow();
                            ClientSender.getInst().requestListBetTable(DataSingleton.inst().getCurrentGame().id);
                        }
                    };
                    tab2.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().getTextureRegion("tab2")));
                    tab2.getImage().getColor().a = 0.3f;
                    // Placed flush against tab1's right edge on the same baseline.
                    tab2.setPosition(tab1.getX(Align.right), tab1.getY());
                    tab2.toFront();

                    tabGroup.addActor(tab1);
                    tabGroup.addActor(tab2);

                    MyButton btnPlayTable = new MyButton("playNow") {
                        @Override
                        public void precessClicked() {
                            // Bet 0 with the current roomType, the same bet value the playNow
                            // quick join uses.
                            ClientSender.getInst().requestJoinRoom(0, roomType);
                        }
                    };
                    btnPlayTable.setPosition(270 - btnPlayTable.getWidth() / 2, 90);
                    tabGroup.addActor(btnPlayTable);
                    MyButton btnUpdateList = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_update_list_table")) {
                        @Override
                        public void precessClicked() {
                            ClientSender.getInst().requestListBetTable(DataSingleton.inst().getCurrentGame().id);

                        }
                    };
                    btnUpdateList.setPosition(80, btnPlayTable.getY());
                    tableList = new Table();
                    ScrollPane sc = new ScrollPane(tableList);
                    // Only vertical scrolling, the reverse of the icon grid.
                    sc.setScrollingDisabled(true, false);
                    sc.setSize(380, 630);
                    // A 380×630 pane centred at x = 280 (270 + 10): x = 270 − 190 + 10 = 90, y =
                    // 480 − 315 − 20 = 145.
                    sc.setPosition(270 - sc.getWidth() / 2 + 10, 480 - sc.getHeight() / 2 - 20);
                    tabGroup.addActor(sc);

                    listTableGroup.addActor(tabGroup);
                }

                // Added to the stage even when no tabs were built, so back handling always finds a
                // group.
                addActor(listTableGroup);
            }
        });

    }

    public void createListTable(YokerResponseMessage msg) {
        // On success it parses the "rooms" array and empties tableList; a parse error is printed
        // and the list keeps its old cells.
        if (msg.getResultCode() == Constants.YokerResponseResultCode.SUCCESS) {
            JSONObject payload = msg.getPayloadObject();
            try {
                List<TablePlayOBJ> list = Utils.convertToListObject(payload.getJSONArray("rooms").toString(), TablePlayOBJ.class);
                if (tableList != null) {
                    tableList.clear();
                }
                for (int i = 0; i < list.size(); i++) {
                    final TablePlayOBJ item = list.get(i);
                    int fullMoney = item.max_player;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Builds the header: menuTop pinned to the top edge, a headline ticker over a background
     * strip, and back and settings buttons at the top right.
     */
    void createTopGroup() {
        menuTop = new MenuTop();
        addActor(menuTop);
        menuTop.setPosition(0, MainGame.HEIGHT - menuTop.getHeight());

        bgTextSlide = new Image(ResourceManager.shared().bgHeaderLine);
        bgTextSlide.setTouchable(Touchable.disabled);
        bgTextSlide.setPosition(10, MainGame.HEIGHT - bgTextSlide.getHeight() - 100);
        bgSlideTextWidth = bgTextSlide.getWidth() / 2;
        // The ticker is 50 narrower than its background and is offset 37 to the right, so it stays
        // inside the strip.
        textSlide = new TextNoti(this, bgTextSlide.getWidth() - 50);
        textSlide.setTouchable(Touchable.disabled);
        random = new Random();
        // random is created here, and setHeadlineText uses it later for its fallback headline.
        textSlide.setText(headStr[random.nextInt(3)]);
        textSlide.setPosition(bgTextSlide.getX() + 37, bgTextSlide.getY() - bgTextSlide.getHeight() / 2 - 15);
        addActor(bgTextSlide);
        addActor(textSlide);

        MyButton btnBack = new MyButton(ResourceManager.shared().btnBack) {
            @Override
            public void precessClicked() {
                btnBackClick();
            }
        };
        // Shrinks the back button to 75% before it is positioned against the right edge below.
        btnBack.setSize(btnBack.getWidth() * 0.75f, btnBack.getHeight() * 0.75f);
        addActor(btnBack);

        MyButton btnSetting = new MyButton(ResourceManager.shared().iconSetting) {
            @Override
            public void precessClicked() {
                // Reads the setting field at click time, so assigning it after this listener is
                // made is fine.
                setting.show();
            }
        };
        btnSetting.setPosition(MainGame.WIDTH - btnSetting.getWidth() - 20, MainGame.HEIGHT - btnSetting.getHeight() - 10);
        btnBack.setPosition(MainGame.WIDTH - btnBack.getWidth() - 15, MainGame.HEIGHT - btnBack.getHeight() - 20);

        setting = new GroupSetting(this);
        addActor(setting);
        // Starts hidden; only the settings button shows it.
        setting.hide();
    }

    /**
     * If the table view is showing, restores the icon view, unsubscribes from the lobby and
     * replays the slide-in animations; otherwise starts the logout flow. keyDown repeats this
     * logic for the BACK key.
     */
    public void btnBackClick() {
        if (listTableGroup != null && listTableGroup.isVisible() && centerGroup != null && !centerGroup.isVisible()) {
            centerGroup.setVisible(true);
            listTableGroup.setVisible(false);

            ClientSender.getInst().requestUnSubLobby(DataSingleton.inst().getCurrentGame().gameId);
            gameTarget.setPosition(-150, posY_gametarget);
            gameTarget.addAction(Actions.moveTo(posX_gametarget, posY_gametarget, 0.2f, Interpolation.bounceOut));
            // Starts at 555 here against 545 on first build, so the return slide is 10 longer.
            listGameScrollPane.setPosition(555, posY_listGame);
            listGameScrollPane.addAction(Actions.moveTo(posX_listGame, posY_listGame, 0.2f, Interpolation.bounceOut));

        }
        else
            onLogoutHandler();
    }

    /**
     * Falls back to a random default headline on null or empty text.
     */
    void setHeadlineText(String headlineText) {
        if (headlineText == null || headlineText.length() <= 0)
            headlineText = headStr[random.nextInt(3)];
        if (textSlide != null)
            textSlide.setText(headlineText);
    }

    /**
     * Lays the bottom buttons out from the shop, centred at x = 270: message and btnMail go
     * leftward, event and fanpage go rightward, with gaps of 10.
     */
    void createBottomGroup() {
        Image imgBackTop = new Image(ResourceManager.shared().atlasMain.findRegion("bg_menu_bottom"));
        imgBackTop.setPosition(270 - imgBackTop.getWidth() / 2, 0);
        addActor(imgBackTop);
        MyButton btnShop = new MyButton("toko") {
            @Override
            public void precessClicked() {
                Shop.getInst(MainGame.mainGame).onShowSMS();
            }
        };
        addActor(btnShop);
        btnShop.setPosition(270 - btnShop.getWidth() / 2, 0);


        MyButton btnMessage = new MyButton("btnMail") {
            @Override
            public void precessClicked() {
                MessageDialog.getInstance(getMainGame()).onShow();
            }
        };
        addActor(btnMessage);
        btnMessage.setPosition(btnShop.getX() - btnMessage.getWidth() - 10, 0);

        // Stored in btnMail but it draws the "btnsetting" image and opens SettingDialog.
        btnMail = new MyButton("btnsetting") {
            @Override
            public void precessClicked() {
                SettingDialog.getInstance(MainGame.mainGame).onShow();
            }
        };
        addActor(btnMail);
        // create_notifi is called on btnMail and btnEvent, the two fields other code can reach.
        btnMail.create_notifi();
        btnMail.setPosition(btnMessage.getX() - 10 - btnMail.getWidth(), btnMessage.getY());

        btnEvent = new MyButton("btnEvent") {
            @Override
            public void precessClicked() {
                ClientSender.getInst().getZoneReward(GameID.GAPLE,0);
            }
        };
        addActor(btnEvent);
        btnEvent.setPosition(btnShop.getX(Align.right) + 10, btnMessage.getY());
        btnEvent.create_notifi();
        MyButton btnFanpage = new MyButton("btnFanpage") {
            @Override
            public void precessClicked() {
                screen.game.ui.onLikeFB(null);
            }
        };

        addActor(btnFanpage);
        btnFanpage.setPosition(btnEvent.getX(Align.right) + 10, btnMessage.getY());

    }

    /**
     * Only gold reaches menuTop; UpdateUI then refreshes the header.
     */
    void setUserMoney(long gold, long koin) {
        menuTop.setGoldLabel(gold);
        menuTop.UpdateUI();
    }

    // request handlers
    public void onGetUserInfo(UserOBJ.UserData userData) {
        // Kept so other handlers can read the latest profile.
        this.userData = userData;
        setUserMoney(userData.gold, userData.koin);
    }

    public void onUserMessageCount(YokerResponseMessage msg) {
        if (msg.getResultCode() == Constants.YokerResponseResultCode.SUCCESS) {
            JSONObject payload = msg.getPayloadObject();
            UserMessCountOBJ countOBJ = convertToObject(payload.toString(), UserMessCountOBJ.class);
            if (countOBJ != null) {
                int countMsg = countOBJ.countMsg;
            }
        }
    }

    public void onGetSystemMessage(YokerResponseMessage msg) {

        if (msg.getResultCode() == Constants.YokerResponseResultCode.SUCCESS) {
            if (currentSystemMessage == 1) {
                Debug.log("ADMIN_MESSAGE: " + msg);
                // With NOTIFY_AGAIN unset, notifyDisplayed becomes true on the first reply only.
                if (!SharedPref.getInst().getBoolean(SharedPref.Key.NOTIFY_AGAIN) && !notifyDisplayed) {
                    notifyDisplayed = true;
                }
                // Chains the headline request; getNotifyMessage switches currentSystemMessage to 3
                // before the reply can arrive.
                getNotifyMessage(true);
            } else if (currentSystemMessage == 3) {
                try {
                    // Message texts are concatenated with no separator: contents "A" and "B" give
                    // "AB". If "messages" is missing, optJSONArray returns null, arr.length()
                    // throws, the error is printed and the headline is left unchanged.
                    headlineText = new com.badlogic.gdx.utils.StringBuilder("");
                    JSONObject payload = msg.getPayloadObject();
                    List<SystemMessageOBJ> list = new ArrayList<SystemMessageOBJ>();
                    JSONArray arr = payload.optJSONArray("messages");
                    for (int i = 0; i < arr.length(); i++) {
                        SystemMessageOBJ messageOBJ = convertToObject(arr.getJSONObject(i).toString(), SystemMessageOBJ.class);
                        headlineText.append(messageOBJ.contentData);
                        list.add(messageOBJ);
                    }
                    setHeadlineText(headlineText.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    public void onSubListGame(YokerResponseMessage msg) {
        if (msg.getResultCode() == Constants.YokerResponseResultCode.SUCCESS) {
            // listGame keeps the full parsed list, solo entries included; only the non-solo subset
            // goes to createUIListGame.
            listGame = new ArrayList<GameOBJ>();
            try {
                JSONObject object = msg.getPayloadObject();
                JSONArray arrValue = object.optJSONArray("lobbies");
                String value = arrValue.toString();
                listGame = convertToListObject(value, GameOBJ.class);

                createUIListGame(handleListGame(listGame));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * After subscribing, join the lobby: when reconnecting use the saved lobby id, otherwise the
     * current game's id (GameOBJ.id, not gameId).
     */
    public void onSubGame(YokerResponseMessage msg) {
        if (msg.getResultCode() == Constants.YokerResponseResultCode.SUCCESS) {
            if (screen.game.isReconnected) {
                ClientSender.getInst().requestJoinLobby(screen.game.user_reconnect.currLobby.id);
            } else {
                ClientSender.getInst().requestJoinLobby(DataSingleton.inst().getCurrentGame().id);
            }
        }
    }

    /**
     * Completes a switch begun by an unsubscribe: it resubscribes to the game DataSingleton now
     * holds.
     */
    public void onUnSubGame(YokerResponseMessage msg) {
        if (msg.getResultCode() == Constants.YokerResponseResultCode.SUCCESS) {

            ClientSender.getInst().requestSubGame(DataSingleton.inst().getCurrentGame().gameId);

        }
    }

    /**
     * One cell of the bet list. i selects the chip image tbChip[i - 1], so it must be between 1
     * and the array length; onSubLobby cycles it through 1 to 4.
     */
    class BetTable extends Group {
        public BetTable(final TableOBJ.BetTableOBJ obj, int i) {
            Image img = new Image(ResourceManager.shared().imgCellTable);
            addActor(img);
            // The group is 20 wider than the cell image and the image sits at x = 10, leaving a 10
            // margin on each side.
            setSize(img.getWidth()+20, img.getHeight());
            // A centred origin makes the press scale in the listener grow the cell about its
            // middle.
            setOrigin(Align.center);
            img.setPosition(10,0);

            Image imgChip = new Image(ResourceManager.shared().tbChip[i - 1]);
            addActor(imgChip);
            // The group is still at 0,0 here, so getX(Align.center) is just half the width.
            imgChip.setPosition(getX(Align.center), getY(Align.center) + 12, Align.center);
            Label betChip = new Label("" + BaseInfo.formatMoney(obj.bet), ResourceManager.shared().lblStyleTime);
            betChip.setSize(imgChip.getWidth(), imgChip.getHeight());
            betChip.setAlignment(Align.center);
            addActor(betChip);
            betChip.setPosition(imgChip.getX(), imgChip.getY());

            Image imgHoa = new Image(ResourceManager.shared().imgHoa);
            addActor(imgHoa);
            imgHoa.setTouchable(Touchable.disabled);
            imgHoa.setPosition(imgChip.getX(Align.center) - imgHoa.getWidth() / 2, imgChip.getY());

            Image imgUser = new Image(ResourceManager.shared().lineUser);
            addActor(imgUser);

            // Hangs the player-count strip below the cell, overlapping it by 3.
            imgUser.setPosition(getWidth() / 2 - imgUser.getWidth() / 2, -imgUser.getHeight() + 3);

            imgChip.setTouchable(Touchable.disabled);
            betChip.setTouchable(Touchable.disabled);

            Label lblRank = new Label("" + obj.countUser, ResourceManager.shared().lblStyleTahoma22);
            lblRank.setSize(imgUser.getWidth(), imgUser.getHeight());
            lblRank.setAlignment(Align.center);
            addActor(lblRank);
            lblRank.setPosition(imgUser.getX(), imgUser.getY());

            Label lblbalance = new Label(BaseInfo.formatMoney(obj.minBalance) + " - " + BaseInfo.formatMoney(obj.maxBalance), ResourceManager.shared().style_thongtin);
            addActor(lblbalance);
            lblbalance.setWidth(getWidth());
            lblbalance.setAlignment(Align.center);
            lblbalance.setPosition(0, getHeight() - 40);
            lblbalance.setTouchable(Touchable.disabled);
            lblbalance.setFontScale(0.8f);
            // Cells with a task get a clickable reward strip showing a random word and the task
            // gold; other cells get a plain strip.
            if(obj.isAvailableTask ){
                MyButton table2 = new MyButton(MenuStage.this.table2) {
                    @Override
                    public void precessClicked() {
                        ClientSender.getInst().getZoneReward(DataSingleton.inst().getCurrentGame().id, 0);
                    }
                };
                addActor(table2);
                table2.setPosition(getWidth() / 2 - table2.getWidth() / 2 - 1.5f, 5);
                Image tb_chip = new Image(ResourceManager.shared().tbChip[i - 1]);
                table2.addActor(tb_chip);
                tb_chip.setSize(30, 30);
                tb_chip.setPosition(5, table2.getY(Align.center) - tb_chip.getHeight() / 2 - 2);
                tb_chip.setTouchable(Touchable.disabled);
                Label lblEvent = new Label(MenuStage.this.text[MathUtils.random(0, MenuStage.this.text.length - 1)] + " " + BaseInfo.formatMoney(obj.sumTaskGold), ResourceManager.shared().lblStyleTahoma14);
                addActor(lblEvent);
                lblEvent.setColor(Color.YELLOW);
                lblEvent.setPosition(tb_chip.getX(Align.right) + 25, tb_chip.getY(Align.center) - lblEvent.getHeight() / 2+5);

                lblEvent.setTouchable(Touchable.disabled);
            }else{
                Image table1 = new Image(MenuStage.this.table1);
                addActor(table1);
                table1.setPosition(getWidth()/2-table1.getWidth()/2-1.5f, 5);

            }
            // dim tables the user's gold doesn't qualify for
            if(DataSingleton.inst().getUserData().gold < obj.minBalance || DataSingleton.inst().getUserData().gold > obj.maxBalance)
                getColor().a = 0.6f;

            // Only the cell image reacts to input; a press scales the whole cell to 1.1, release
            // restores it, and a click requests a room with this bet and the current roomType.
            img.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    ClientSender.getInst().requestJoinRoom(obj.bet, roomType);
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    BetTable.this.setScale(1.1f);
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    BetTable.this.setScale(1.0f);
                }
            });

        }
    }

    public void onJoinLobby(YokerResponseMessage msg) {

        if (msg.getResultCode() == Constants.YokerResponseResultCode.SUCCESS) {
            // A reconnect takes priority: it rejoins the saved room by id and skips every other
            // branch.
            if (screen.game.isReconnected) {
                ClientSender.getInst().requestJoinRoomById(screen.game.user_reconnect.roomId);
                return;
            }
            // Quick join from playNow; the flag is cleared so later lobby joins return to the
            // normal path.
            if (isPlayNow) {
                ClientSender.getInst().requestJoinRoom(0, 1);
                isPlayNow = false;
            } else {
                // Id 18 fetches slot rooms, the ids that skip the table view join at bet 1000, and
                // any other game requests the bet-table list with roomType set to 1.
                if (DataSingleton.inst().getCurrentGame().id == 18) {
                    ClientSender.getInst().requestGetRoomSlotGame(DataSingleton.inst().getCurrentGame().id);
                } else if (DataSingleton.inst().getCurrentGame().id == 19 || DataSingleton.inst().getCurrentGame().id == GameID.BAUCUA || DataSingleton.inst().getCurrentGame().id == GameID.MINIDICE) {
                    ClientSender.getInst().requestJoinRoom(1000, 1);
                } else {
                    roomType = 1;
                    ClientSender.getInst().requestListBetTable(DataSingleton.inst().getCurrentGame().id);
                    tabController(listTab, 0);
                }
            }
        } else {
            // Any failure shows the generic error with the numeric result code, e.g. "…(7)".
            MainGame.mainGame.mainScreen.currenStage.showToast(Language.General.UNKNOW_ERR.getStr() + "(" + (int) msg.getResultCode() + ")");
        }


    }

    public void onGetRoomSlotGame(YokerResponseMessage msg) {
        if (msg.getResultCode() == Constants.YokerResponseResultCode.SUCCESS) {
            listRoomSlotOBJ = new ArrayList<RoomSlotOBJ>();
            try {
                JSONObject object = msg.getPayloadObject();
                JSONArray arrValue = object.optJSONArray("rooms");
                // The i-th room writes its funds into the i-th slot icon; if listSlotGame is
                // shorter than the room list, the exception is printed and earlier icons keep
                // their new values.
                for (int i = 0; i < arrValue.length(); i++) {
                    RoomSlotOBJ roomSlotOBJ = convertToObject(arrValue.getJSONObject(i).toString(), RoomSlotOBJ.class);
                    listRoomSlotOBJ.add(roomSlotOBJ);
                    listSlotGame.get(i).setContent(Utils.coinToString(roomSlotOBJ.funds));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onJoinRoom(YokerResponseMessage msg) {
        if (msg.getResultCode() == Constants.YokerResponseResultCode.SUCCESS) {
            RoomOBJ roomOBJ = convertToObject(msg.getPayloadObject().toString(), RoomOBJ.class);
            // Stored before the capacity check, because the leave request reads the room id from
            // DataSingleton.
            DataSingleton.inst().roomOBJ = roomOBJ;
            // Too many players: leave at once and show a one-button notice instead of opening the
            // table.
            if (roomOBJ.room.curr_num_of_player > roomOBJ.room.max_player) {
                ClientSender.getInst().requestLeaveRoom(DataSingleton.inst().roomOBJ.room.id);
                NotifyDialog.getInstance(getMainGame()).onShowDialog(1, Language.General.MAX_USER_ERR.getStr(), new NotifyDialog.Notify1ButtonListener() {
                    @Override
                    public void onButtonOne(BaseDialog dialog) {
                        //do nothing
                    }
                });
            } else {
                SoundManager.shared().play_vaoban();
                // Solo variants open the same stage as their base game; a type not listed here
                // stays on the menu.
                switch (DataSingleton.inst().getGameType()) {
                    case PHOM:
                    case PHOM_SOLO:
                        setStage(MainScreen.StateGame.PHOM, true);
                        break;
                    case TLMNDL:
                    case TLMNDL_SOLO:
                        setStage(MainScreen.StateGame.TLMN, true);
                        break;
                    case SAM:
                    case SAM_SOLO:
                        setStage(MainScreen.StateGame.SAM, true);
                        break;
                    case LIENG:
                        setStage(MainScreen.StateGame.LIENG, true);
                        break;
                    case MAUBINH:
                        setStage(MainScreen.StateGame.MAUBINH, true);
                        break;
                    case XOCDIA:
                        setStage(MainScreen.StateGame.XOCDIA, true);
                        break;
                    case BAUCUA:
                        setStage(MainScreen.StateGame.BAUCUA, true);
                        break;
                    case SLOT:
                       setStage(MainScreen.StateGame.SLOT, true);
                        break;
                    case REMI:
                        setStage(MainScreen.StateGame.REMI, true);
                        break;
                    case MINIDICE:
                        setStage(MainScreen.StateGame.MINIDICE, true);
                        break;
                    case GAPLE:
                        setStage(MainScreen.StateGame.GAPLE, true);
                        break;
                    case KAMAR_BET:
                        setStage(MainScreen.StateGame.KAMAR_BET, true);
                        break;
                    case KAMAR_KATUR:
                        setStage(MainScreen.StateGame.KAMAR_KATUR, true);
                        break;
                    default:
                        break;
                }
            }
        } else if (msg.getResultCode() == 15) {
            showToast(Language.General.NOT_ANOUGHT_MONEY.getStr());
        } else
            showToast(Language.General.UNKNOW_ERR.getStr() + "(" + (int) msg.getResultCode() + ")");

    }

    public void onRoomStateChanged(YokerNotifyMessage msg) {
        if (listSlotGame == null || listSlotGame.size() <= 0)
            return;
        final BaseStage.JackPot jackPot = convertToObject(msg.getPayloadObject(), BaseStage.JackPot.class);
        // Room ids 793, 794 and 795 map to slot icons 0, 1 and 2; other ids are ignored.
        switch (jackPot.roomId) {
            case 793:
                listSlotGame.get(0).setJackPot(jackPot.jackpot);
                break;
            case 794:
                listSlotGame.get(1).setJackPot(jackPot.jackpot);
                break;
            case 795:
                listSlotGame.get(2).setJackPot(jackPot.jackpot);
                break;
        }

    }

    @Override
    public boolean keyDown(int keycode) {
        switch (keycode) {
            case Input.Keys.BACK:
                // Same steps as btnBackClick; the key is still passed on to the base class
                // afterwards.
                if (listTableGroup != null && listTableGroup.isVisible() && centerGroup != null && !centerGroup.isVisible()) {
                    centerGroup.setVisible(true);
                    listTableGroup.setVisible(false);

                    ClientSender.getInst().requestUnSubLobby(DataSingleton.inst().getCurrentGame().gameId);
                    gameTarget.setPosition(-150, posY_gametarget);
                    gameTarget.addAction(Actions.moveTo(posX_gametarget, posY_gametarget, 0.2f, Interpolation.bounceOut));
                    listGameScrollPane.setPosition(555, posY_listGame);
                    listGameScrollPane.addAction(Actions.moveTo(posX_listGame, posY_listGame, 0.2f, Interpolation.bounceOut));

                }
                else
                    onLogoutHandler();

                break;
        }
        return super.keyDown(keycode);
    }

    /**
     * Dialog order on leaving: the rate dialog until rating is recorded, then the like dialog,
     * then a logout confirmation. Only its second button logs out, clearing stageDialog and
     * switching to LOGIN.
     */
    void onLogoutHandler() {
        if(SharedPref.getInst().getRate()) {
            if(SharedPref.getInst().getLike()) {

                NotifyDialog.getInstance(getMainGame()).onShowDialog(2, Language.General.LOGOUT_QUESTION.getStr(), new String[]{Language.General.CANCEL.getStr(), Language.General.ACCEPT.getStr()}, new NotifyDialog.Notify2ButtonListener() {
                    @Override
                    public void onButtonTwo(BaseDialog dialog) {
                        Utils.logCloseDashboardEvent(getMainGame());
                        getMainGame().mainScreen.stageDialog.clear();
                        setStage(MainScreen.StateGame.LOGIN);
                    }

                    @Override
                    public void onButtonOne(BaseDialog dialog) {
                    }
                });
            }
            else
                LikeDialog.getIS(MainGame.mainGame).show(true);
        }
        else
            RateDialog.getIS(MainGame.mainGame).show(true);

    }

    @Override
    public void onSetStageCallBack() {

    }


    void tabController(List<MyButton> listTab, int tabIndex) {
        // Set before the null check, so the flag changes even when no tab list is given.
        currentTabChip = tabIndex == 1;

        if (listTab == null)
            return;
        try {
            for (int i = 0; i < listTab.size(); i++) {
                if (i == tabIndex) {
                    listTab.get(i).setImage(ResourceManager.shared().btnGreen);
                } else {
                    listTab.get(i).setImage(ResourceManager.shared().btnGreen);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void createSettingPopup() {


    }

    void requestSubGame() {
    }

    public void requestTopUserDone(YokerResponseMessage msg) {
    }

    void setColorOfTableCell() {
    }

    /**
     * Static so it can be called without a stage reference; it needs createTopGroup to have set
     * menuTop.
     */
    public static void updateUIUser(){
        menuTop.UpdateUI();
    }
    public  void updateMoney(YokerNotifyMessage msg) {
        JSONObject payload = msg.getPayloadObject();
        try {
            UpdateMoneyOBJ updateOBJ = Utils.convertToObject(payload.toString(), UpdateMoneyOBJ.class);
            // Gold is overwritten with the server total, not increased by change, so repeated
            // notices cannot double-count.
            DataSingleton.inst().getUserData().gold = updateOBJ.total;
            Language.General.GOLD_NAME.getStr();
            updateUIUser();
            if (updateOBJ.change > 0 && updateOBJ.type != 6 && updateOBJ.type != 7 &&
                    updateOBJ.type != 1 && updateOBJ.type != 2 &&
                    updateOBJ.type != 3 && updateOBJ.type != 4 &&
                    updateOBJ.type != 8 && updateOBJ.type != 11 &&
                    updateOBJ.type != 12) {
                int type = updateOBJ.type;
            }

            // The dialog gets the change for every notice, whatever its type.
            UpdateMoneyDialog.getInstance(getMainGame()).setShow(updateOBJ.change);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Parses on the caller's thread and builds cells on the render thread. A parse failure is
     * caught with nothing logged and leaves the list as it was.
     */
    public void onSubLobby(YokerResponseMessage msg) {
        try {
            final TableOBJ tableOBJ = convertToObject(msg.getPayloadObject(), TableOBJ.class);

            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    if (tableList != null) {
                        tableList.clear();
                    }
                    if (tableList == null) {
                        tableList = new Table();
                    }
                    // i cycles through the four chip images, pad counts two tables per row
                    int i = 1;
                    int pad = 1;
                    // Example: five bets of the selected type give rows of 2, 2 and 1, with chip
                    // indices 1, 2, 3, 4, 1.
                    for (int j = 0; j < tableOBJ.zoneBets.size(); j++) {
                        TableOBJ.BetTableOBJ elemet = tableOBJ.zoneBets.get(j);
                        // typeTable is read when the runnable runs, so a tab switch before then
                        // changes which bets are kept.
                        if (elemet.type != typeTable) continue;
                        BetTable betTable = new BetTable(elemet, i);
                        tableList.add(betTable).padBottom(40);
                        if (++pad > 2) {
                            tableList.row();
                            pad = 1;
                        }
                        if (++i > 4) {
                            i = 1;
                        }
                    }

                }
            });
        } catch (Exception e) {
        }
    }
}
