/*
 * Drives the client-side table for a four-seat domino game on a scene2d stage, turning server
 * notifications (start, set turn, submit, pass, end, join) into actor changes. A played tile goes
 * through getNextLocationCard, which picks a layout slot from the number of tiles already on that
 * side. It then goes through the add method for that slot, which places it next to the last tile
 * in cardLeft or cardRight and updates leftEnd or rightEnd to the pip left open. Both chains snake
 * across the table in rows joined by upright corner tiles; the left chain climbs and the right
 * chain descends. Clicking a TipCard preview sends a fire request, and the tile only reaches the
 * board when the server's submit notification returns. onStartGame resets the chains and both ends
 * to -1, and onPlayerJoinRoomExpand rebuilds a running board with the instant, non-animated add
 * methods.
 */
package com.belmero.game.stagegame.domino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.belmero.game.MainGame;
import com.belmero.game.actor.MyButton;
import com.belmero.game.common.Language;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.dialogs.ListFriendInLobbyDialog;
import com.belmero.game.dialog.dialogs.ResultGapleDialog;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.info.BaseInfo;
import com.belmero.game.info.SoundManager;
import com.belmero.game.models.UserOBJ.UserData;
import com.belmero.game.models.notify.DSubmitTurn;
import com.belmero.game.models.notify.PassTurn;
import com.belmero.game.models.notify.SetTurn;
import com.belmero.game.netutils.socket.ClientSender;
import com.belmero.game.netutils.socket.message.YokerNotifyMessage;
import com.belmero.game.screens.MainScreen;
import com.belmero.game.stagegame.group.DrawChipBet;
import com.belmero.game.stagegame.group.Player;
import com.belmero.game.stagegame.group.WinnerEF;
import com.belmero.game.stagegame.stageCasino.GameStage;
import com.belmero.game.utils.DataSingleton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Extends GameStage, which supplies players, mapPlayer, cardOnTable, the shared buttons and the
 * JSON converters used below. Seat 0 is the local player; seats 1, 2 and 3 are placed right, top
 * right and left.
 */
public class GapleStage extends GameStage {
	/**
	 * Three invite buttons, one for each opponent seat. btnMoichoi creates them and
	 * setPositionPlayer centres them, so btnMoichoi must run before setPositionPlayer, otherwise
	 * those setPosition calls dereference null.
	 */
	MyButton	moichoi1;
	MyButton	moichoi2;
	MyButton	moichoi3;

	final float	X_CARD		= 260f;
	final float	Y_CARD		= 480f;
	/**
	 * Board tile size, used for every placed tile and for the TipCard previews. All chain offsets
	 * below are fractions of these values: 1.5 * 25 = 37.5, 2 * 25 = 50, 0.5 * 25 = 12.5 and 0.75
	 * * 50 = 37.5.
	 */
	final float	WIDTH_CARD	= 25f;
	final float	HEIGHT_CARD	= 50f;

	/**
	 * Open pip values at the two ends of the chain. When either end is -1, getNextLocationCard
	 * returns FIRST, so -1 on both means an empty board. onStartGame writes -1 back before each
	 * game.
	 */
	public int	leftEnd		= -1;
	public int	rightEnd	= -1;
	STATE_CARD	type		= STATE_CARD.FIRST;

	int			pl				= 0;
	/**
	 * Set true in onSetTurn, and after a reconnect, only when the server gives the turn to this
	 * client; cleared when the turn belongs to anyone else.
	 */
	public boolean isMyturn = false;
	/**
	 * Running target angle for lightTurn. setTurnPlayer adds a per-turn delta to it rather than
	 * setting an absolute angle, so the angle stays continuous across full trips round the table.
	 */
	private float curGoc		= 0f;
	/**
	 * Angle in degrees that lightTurn is rotated to for seats 0 to 3, indexed by playerPos in
	 * setTurnPlayer.
	 */
	private int[] GOCPL = new int[]{152,230,330,45};
	/**
	 * The GOCPL angle of the previous turn. It starts at 0, so the first turn on seat 0 adds 152
	 * to curGoc.
	 */
	private int index = 0;

	/**
	 * Y coordinate of the local hand row. chiaBai and setPosCardHand both move hand tiles to it.
	 */
	public float		posY		= 120f;
	/**
	 * Makes the ante animation in chiaBai run once per game. onEndGame clears it.
	 */
	protected boolean	isDatTien	= false;
	/**
	 * The local player's tiles in display order. A tile's index decides its x slot in
	 * setPosCardHand and chiaBai.
	 */
	ArrayList<DCard>	cardHand;
	/**
	 * Left chain, innermost tile first. The FIRST tile is also stored here, so its size is one
	 * more than the number of tiles played on the left, and cardLeft.get(0) is the anchor the
	 * right chain starts from.
	 */
	ArrayList<DCard>	cardLeft;
	/**
	 * Right chain, innermost tile first. It stays empty until the first tile is played on the
	 * right, and then addCardRight1 measures from cardLeft.get(0).
	 */
	ArrayList<DCard>	cardRight;
	/**
	 * Holds the local hand tiles and, at the end of a game, the opponents' revealed tiles.
	 * onStartGame clears it along with cardHand.
	 */
	Group				grCardHand;
	/**
	 * Translucent previews of where the selected tile would land on each end. Clicking one submits
	 * that end to the server.
	 */
	public TipCard		tipLeft;
	public TipCard		tipRight;
	/**
	 * Pot image at the top centre. dattien flies chips to it, and txtGomChip shows the pot total
	 * over it.
	 */
	Image				gomchip;
	Label				txtGomChip;
	protected DrawChipBet chipBet;

	/**
	 * Turn pointer, rotated about its bottom centre toward the seat whose turn it is.
	 */
	Image				lightTurn;
	ResultGapleDialog	resultDialog;
	/**
	 * End-of-round banner. It waits off-screen at x = -400, and onEndGame slides it across with an
	 * image chosen by the server's rate.
	 */
	Image				deadEnd;
	protected WinnerEF win;

	/**
	 * Builds the fixed actors once. Children draw in the order they are added, so grCardHand is
	 * drawn beneath the tips, pot, turn light, result dialog, banner and win effect added after
	 * it.
	 */
	public GapleStage(MainScreen screen) {
		super(screen);

		cardHand = new ArrayList<DCard>();
		cardLeft = new ArrayList<DCard>();
		cardRight = new ArrayList<DCard>();

		grCardHand = new Group();
		this.addActor(grCardHand);
		
		tipLeft = new TipCard();
		// Sends every hand tile flagged isChoose to the server for end 0. Nothing moves here; the
		// tile leaves the hand only when onSubmitTurn handles the server's reply.
		tipLeft.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				for (int i = 0; i < cardHand.size(); i++) {
					if (cardHand.get(i).isChoose) {
						ClientSender.getInst().requestFireCardsDomino(cardHand.get(i).dCardOBJ, 0);
					}
				}
			}
		});
		tipRight = new TipCard();
		// Same as the left preview, but requests end 1, which arrives back as a non-zero location
		// and selects the right chain in getNextLocationCard.
		tipRight.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				for (int i = 0; i < cardHand.size(); i++) {
					if (cardHand.get(i).isChoose) {
						ClientSender.getInst().requestFireCardsDomino(cardHand.get(i).dCardOBJ, 1);
					}
				}
			}
		});

		this.addActor(tipLeft, tipRight);
		// Previews are the same 25 x 50 as placed tiles, so a preview covers exactly the slot the
		// real tile will take.
		tipLeft.setSize(25, 50);
		tipRight.setSize(25, 50);

		// A centred origin lets the 90 and 180 degree turns in the showTip methods spin the
		// preview in place, as placed tiles do.
		tipLeft.setOrigin(Align.center);
		tipRight.setOrigin(Align.center);
		tipLeft.setVisible(false);
		tipRight.setVisible(false);

		gomchip = new Image("gomchip");
		this.addActor(gomchip);
		// Centred on x = 270, the same centre used by the board and the hand row, with its top
		// edge flush against the top of the stage.
		gomchip.setPosition(270 - gomchip.getWidth() / 2, MainGame.HEIGHT - gomchip.getHeight());

		txtGomChip = new Label("", ResourceManager.shared().lblStyleTahoma22);
		this.addActor(txtGomChip);
		txtGomChip.setAlignment(Align.center);
		txtGomChip.setSize(gomchip.getWidth(), gomchip.getHeight());
		// The label covers the pot image and is lifted 10 units so the total sits in its upper
		// part.
		txtGomChip.setPosition(gomchip.getX(), gomchip.getY() + 10);
		txtGomChip.setColor(Color.GOLD);

		// Name and gold labels sit 20 units in from the pot's left edge and 20 below it, with gold
		// 10 units right of the name.
		lbName.setPosition(gomchip.getX() + 20, gomchip.getY() - 20);
		lbGold.setPosition(lbName.getX(Align.right) + 10, lbName.getY());
		
		chipBet = new DrawChipBet();
		this.addActor(chipBet);

		lightTurn = new Image("lightTurn");
		this.addActor(lightTurn);
		lightTurn.setVisible(false);
		// Pivot at the bottom centre. With x centred on 270 and the bottom at y = 480, the light
		// swings around (270, 480), where the opening tile lands.
		lightTurn.setOrigin(lightTurn.getWidth() / 2, 0);
		lightTurn.setPosition(270 - lightTurn.getWidth() / 2, 480);
		lightTurn.setTouchable(Touchable.disabled);

		resultDialog = new ResultGapleDialog(this);
		this.addActor(resultDialog);

		resultDialog.setVisible(false);

		// The first rate image is only used to size and place the banner; onEndGame replaces the
		// drawable with the one for the actual rate.
		deadEnd = new Image(ResourceManager.shared().dominoRateEnd[0]);
 		this.addActor(deadEnd);
		// Vertically centred on y = 480 and off-screen to the left until a round ends.
		deadEnd.setPosition(-400, 480 - deadEnd.getHeight() / 2);
		
		// Winner effect at 60% scale, hidden until chiatien shows it over a winning seat.
		win = new WinnerEF(true);
		addActor(win);
		win.setVisible(false);
		win.setpos(270, 480);
		win.getSkeleton().getRootBone().setScale(0.6f);

		// Places the chat button 10 units right of the back button's x and 10 units below it.
		btnChat.setPosition(btnBack.getX() + 10, btnBack.getY() - btnChat.getHeight() - 10);
	}

	/**
	 * Creates the three invite buttons. Each one opens the same friend-list dialog whichever seat
	 * it covers, and each is shrunk to 80% of its texture size.
	 */
	@Override
	public void btnMoichoi() {
		moichoi1 = new MyButton("btnmoichoi") {
			@Override
			public void precessClicked() {
				ListFriendInLobbyDialog.getInstance(GapleStage.this.getMainGame()).onShow();
			}
		};
		addActor(moichoi1);
		
		moichoi2 = new MyButton("btnmoichoi") {
			@Override
			public void precessClicked() {
				ListFriendInLobbyDialog.getInstance(GapleStage.this.getMainGame()).onShow();
			}
		};
		addActor(moichoi2);
		
		moichoi3 = new MyButton("btnmoichoi") {
			@Override
			public void precessClicked() {
				ListFriendInLobbyDialog.getInstance(GapleStage.this.getMainGame()).onShow();
			}
		};
		addActor(moichoi3);

		moichoi1.setSize(moichoi1.getWidth() * 0.8f, moichoi1.getHeight() * 0.8f);
		moichoi2.setSize(moichoi2.getWidth() * 0.8f, moichoi2.getHeight() * 0.8f);
		moichoi3.setSize(moichoi3.getWidth() * 0.8f, moichoi3.getHeight() * 0.8f);
	}

	/**
	 * Runs the base seat layout first, then centres one invite button on each opponent seat and
	 * swaps that seat's tile-count icon to the domino one. The icon offset (-37, 17) is also the
	 * start point for opponents' tiles flying to the board in onSubmitTurn and to the reveal row
	 * in setCardHand.
	 */
	@Override
	public void setPositionPlayer(int pos) {
		super.setPositionPlayer(pos);
		moichoi1.setPosition(players[1].getX(Align.center), players[1].getY(Align.center), Align.center);
		moichoi2.setPosition(players[2].getX(Align.center), players[2].getY(Align.center), Align.center);
		moichoi3.setPosition(players[3].getX(Align.center), players[3].getY(Align.center), Align.center);

		players[1].iconCardUp.setDrawable(new TextureRegionDrawable(ResourceManager.shared().getTextureRegion("iconCardUpDomino")));
		players[2].iconCardUp.setDrawable(new TextureRegionDrawable(ResourceManager.shared().getTextureRegion("iconCardUpDomino")));
		players[3].iconCardUp.setDrawable(new TextureRegionDrawable(ResourceManager.shared().getTextureRegion("iconCardUpDomino")));

		players[1].iconCardUp.setPosition(-37, 17);
		players[2].iconCardUp.setPosition(-37, 17);
		players[3].iconCardUp.setPosition(-37, 17);
	}

	/**
	 * Seat origins in stage units. Seat 1 is on the right, 180 below the background's centre line;
	 * seat 2 is at y = 800 on the right; seat 3 is on the left, 180 above y = 480. The code reads
	 * players[1] and players[3] sizes, so those actors must exist before this runs.
	 */
	@Override
	protected void initPosPlayer() {
		playerPosition = new Vector2[] { 
				new Vector2(10, 20), // player 0: here, this player always ROOT
				new Vector2(MainGame.WIDTH - players[1].getWidth() - 10, bgStage.getY(Align.center) - players[1].getHeight() / 2f - 180), // player 1: right
				new Vector2(MainGame.WIDTH - players[1].getHeight() - 10, 800), // player 2: top right
				new Vector2(40, 480 - players[3].getHeight() / 2f + 180) }; // player 3: left player
	}

	/**
	 * Applies a tile played by any seat. Only the first entry of submit.cards is used, and
	 * submit.location picks the chain: 0 is left, any other value is right. Unknown user ids are
	 * ignored. Any exception is printed and swallowed, which leaves hand and board as they were at
	 * that point.
	 */
	@Override
	public void onSubmitTurn(YokerNotifyMessage event) {
		try {
			DSubmitTurn submit = convertToObject(event.getPayloadObject().toString(), DSubmitTurn.class);
			// get(0) throws on an empty list; the catch at the end absorbs it.
			DCardOBJ cardOBJ = submit.cards.get(0);
			Player p = mapPlayer.get(submit.userId);
			if (p == null)
				return;
			// For this client the real hand tile moves to the board. For other seats a new tile is
			// built, because only a count of their tiles is kept.
			if (isMe(submit.userId)) {
				// remove card in cardhand
				for (int i = 0; i < cardHand.size(); i++) {
					DCard cardHD = cardHand.get(i);
					// Matches on both pips in the order the server sent them, so a tile stored as
					// (a, b) does not match (b, a).
					if (cardHD.dCardOBJ.pos1 == cardOBJ.pos1 && cardHD.dCardOBJ.pos2 == cardOBJ.pos2) {
						// location must be set before addCardFire, which reads it to choose the
						// chain.
						cardHD.location = submit.location;
						cardHand.remove(cardHD);
						grCardHand.removeActor(cardHD);
						addCardFire(cardHD);
					}
				}
				// Re-spaces the remaining hand tiles to close the gap.
				setPosCardHand();
			} else {
				// Opponent counts are kept only on this side, so each play lowers the count by
				// one.
				p.cardnum--;
				p.setNumberCard(p.cardnum);
				DCard cardMOC = new DCard(this);
				cardMOC.set(cardOBJ.pos1, cardOBJ.pos2);
				cardMOC.location = submit.location;
				// Starting the tile at the seat's card icon lets the moveTo in addCardFire fly it
				// from that seat to the board.
				cardMOC.setPosition(p.getX() + p.iconCardUp.getX(), p.getY() + p.iconCardUp.getY());
				addCardFire(cardMOC);
			}
			// Stops this seat's turn timer; the next onSetTurn starts the following one.
			p.setTurn(false, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Makes a tile a board tile and animates it into its slot. The tile moves under cardOnTable,
	 * is deselected, loses its listeners so clicks no longer reach it, and is resized to 25 x 50
	 * with a centred origin, so the rotateBy actions spin it in place.
	 */
	private void addCardFire(DCard cardHD) {
		if (tipRight != null)
			tipRight.setVisible(false);
		if (tipLeft != null)
			tipLeft.setVisible(false);
		cardOnTable.addActor(cardHD);
		cardHD.setChoose(false);
		cardHD.deltaY = 0;
		cardHD.clearListeners();
		SoundManager.shared().play_danhbai();
		cardHD.setSize(WIDTH_CARD, HEIGHT_CARD);
		cardHD.setOrigin(Align.center);
		// One duration for both the move and the rotate actions of every slot method, so each
		// tile's slide and turn finish together.
		float t = 0.2f;
		// The slot is read from the chain length before this tile is added. Each add method
		// appends its tile, so the next call sees one more.
		switch (getNextLocationCard(cardHD)) {
			case FIRST:
				addCardFirst(cardHD, t);
				break;
			case LEFT1:
				addCardLeft1(cardHD, t);
				break;
			case ENDLEFT1:
				addCardEndLeft1(cardHD, t);
				break;
			case LEFT2:
				addCardLeft2(cardHD, t);
				break;
			case ENDLEFT2:
				addCardEndLeft2(cardHD, t);
				break;
			case LEFT3:
				addCardLeft3(cardHD, t);
				break;
			case ENDLEFT3:
				addCardEndLeft3(cardHD, t);
				break;
			case LEFT4:
				addCardLeft4(cardHD, t);
				break;
			case ENDLEFT4:
				addCardEndLeft4(cardHD, t);
				break;
			case LEFT5:
				addCardLeft5(cardHD, t);
				break;
			case RIGHT1:
				addCardRight1(cardHD, t);
				break;
			case ENDRIGHT1:
				addCardEndRight1(cardHD, t);
				break;
			case RIGHT2:
				addCardRight2(cardHD, t);
				break;
			case ENDRIGHT2:
				addCardEndRight2(cardHD, t);
				break;
			case RIGHT3:
				addCardRight3(cardHD, t);
				break;
			case ENDRIGHT3:
				addCardEndRight3(cardHD, t);
				break;
			case RIGHT4:
				addCardRight4(cardHD, t);
				break;
			case ENDRIGHT4:
				addCardEndRight4(cardHD, t);
				break;
			case RIGHT5:
				addCardRight5(cardHD, t);
				break;
		}
	}

	/**
	 * Maps a tile to its slot from the length of the chain it joins, using cardHD.location. On the
	 * left the count includes the FIRST tile, so the first left play sees size 1. Sizes 1 to 4
	 * give LEFT1, 5 gives the corner ENDLEFT1, 6 to 15 LEFT2, 16 ENDLEFT2, 17 to 23 LEFT3, 24
	 * ENDLEFT3, 25 to 30 LEFT4, 31 ENDLEFT4, and anything above that LEFT5.
	 */
	private STATE_CARD getNextLocationCard(DCard cardHD) {
		// CHECK LAN FAN DAU
		if (leftEnd == -1 || rightEnd == -1)// chua fai cay nao
			return STATE_CARD.FIRST;
		int size = 0;
		if (cardHD.location == 0) {
			size = cardLeft.size();
			if (size < 5)
				return STATE_CARD.LEFT1;
			if (size < 6)
				return STATE_CARD.ENDLEFT1;
			if (size < 16)
				return STATE_CARD.LEFT2;
			if (size < 17)
				return STATE_CARD.ENDLEFT2;
			if (size < 24)
				return STATE_CARD.LEFT3;
			if (size < 25)
				return STATE_CARD.ENDLEFT3;
			if (size < 31)
				return STATE_CARD.LEFT4;
			if (size < 32)
				return STATE_CARD.ENDLEFT4;
			return STATE_CARD.LEFT5;
		} else {
			// The right chain does not hold the FIRST tile, so its counts are right tiles only: 0
			// to 4 give RIGHT1, 5 ENDRIGHT1, 6 to 15 RIGHT2, 16 ENDRIGHT2, 17 to 23 RIGHT3, 24
			// ENDRIGHT3, 25 to 32 RIGHT4, 33 ENDRIGHT4, and then RIGHT5.
			size = cardRight.size();
			if (size < 5)
				return STATE_CARD.RIGHT1;
			if (size < 6)
				return STATE_CARD.ENDRIGHT1;
			if (size < 16)
				return STATE_CARD.RIGHT2;
			if (size < 17)
				return STATE_CARD.ENDRIGHT2;
			if (size < 24)
				return STATE_CARD.RIGHT3;
			if (size < 25)
				return STATE_CARD.ENDRIGHT3;
			if (size < 33)
				return STATE_CARD.RIGHT4;
			if (size < 34)
				return STATE_CARD.ENDRIGHT4;
			return STATE_CARD.RIGHT5;
		}
	}

	/**
	 * Same table as the one-argument form, but the side comes from pl instead of the tile's
	 * location. The previews use it to compute a slot for both ends of the same tile. cardHD is
	 * not read.
	 */
	private STATE_CARD getNextLocationCard(DCard cardHD,int pl) {
		// CHECK LAN FAN DAU
		if (leftEnd == -1 || rightEnd == -1)// chua fai cay nao
			return STATE_CARD.FIRST;
		int size = 0;
		if (pl == 0) {
			size = cardLeft.size();
			if (size < 5)
				return STATE_CARD.LEFT1;
			if (size < 6)
				return STATE_CARD.ENDLEFT1;
			if (size < 16)
				return STATE_CARD.LEFT2;
			if (size < 17)
				return STATE_CARD.ENDLEFT2;
			if (size < 24)
				return STATE_CARD.LEFT3;
			if (size < 25)
				return STATE_CARD.ENDLEFT3;
			if (size < 31)
				return STATE_CARD.LEFT4;
			if (size < 32)
				return STATE_CARD.ENDLEFT4;
			return STATE_CARD.LEFT5;
		} else {
			size = cardRight.size();
			if (size < 5)
				return STATE_CARD.RIGHT1;
			if (size < 6)
				return STATE_CARD.ENDRIGHT1;
			if (size < 16)
				return STATE_CARD.RIGHT2;
			if (size < 17)
				return STATE_CARD.ENDRIGHT2;
			if (size < 24)
				return STATE_CARD.RIGHT3;
			if (size < 25)
				return STATE_CARD.ENDRIGHT3;
			if (size < 33)
				return STATE_CARD.RIGHT4;
			if (size < 34)
				return STATE_CARD.ENDRIGHT4;
			return STATE_CARD.RIGHT5;
		}
	}

	/**
	 * Places the opening tile centred on (270, 480): 247.5 = 270 - 25 / 2 and 455 = 480 - 50 / 2.
	 * pos1 becomes the left end and pos2 the right end. A non-double is turned 90 degrees and
	 * flagged isCardNgang. A double stays upright, which changes the spacing the next tile on
	 * either side uses.
	 */
	private void addCardFirst(DCard cardHD) {
		leftEnd = cardHD.dCardOBJ.pos1;
		rightEnd = cardHD.dCardOBJ.pos2;
		// Stored in cardLeft, so cardLeft.get(0) anchors the first right-hand tile.
		cardLeft.add(cardHD);
		cardHD.state = STATE_CARD.FIRST;
		cardHD.setPosition(247.5f, 455);
		if (cardHD.dCardOBJ.pos1 != cardHD.dCardOBJ.pos2) {
			cardHD.isCardNgang = true;
			cardHD.setRotation(90);
		} else
			cardHD.isCardNgang = false;
	}

	/**
	 * Extends the bottom row leftward from the last left tile, cardCu. A tile's x and y stay those
	 * of its unrotated 25 x 50 box, so a turned tile covers 50 x 25 around the same centre, and
	 * the offsets keep edges touching. With cardCu upright at x0, the new turned tile goes to x0 -
	 * 37.5: its centre is x0 - 25 and it covers x0 - 50 to x0.
	 */
	private void addCardLeft1(DCard cardHD) {
		DCard cardCu = cardLeft.get(cardLeft.size() - 1);
		if (!cardCu.isCardNgang) {
			cardHD.setPosition(cardCu.getX() - 1.5f * cardHD.getWidth(), cardCu.getY());
			cardHD.isCardNgang = true;
			// When pos1 equals leftEnd the tile turns -90 and pos2 is left open. Otherwise pos2 is
			// taken as the matching side, the tile turns +90 and pos1 becomes the new end.
			if (cardHD.dCardOBJ.pos1 == leftEnd) {
				cardHD.setRotation(-90);
				leftEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.setRotation(90);
				leftEnd = cardHD.dCardOBJ.pos1;
			}
		} else {
			// After a turned tile at x0 (covering x0 - 12.5 to x0 + 37.5), a double stands upright
			// at x0 - 37.5 and covers x0 - 37.5 to x0 - 12.5. Both its pips are equal, so the end
			// value is the same either way.
			if (cardHD.dCardOBJ.pos1 == cardHD.dCardOBJ.pos2) {
				cardHD.isCardNgang = false;
				leftEnd = cardHD.dCardOBJ.pos1;
				cardHD.setPosition(cardCu.getX() - 1.5f * cardHD.getWidth(), cardCu.getY());
			} else {
				// A turned tile after a turned tile goes to x0 - 50: its centre is x0 - 37.5 and
				// it covers x0 - 62.5 to x0 - 12.5.
				cardHD.setPosition(cardCu.getX() - 2 * cardHD.getWidth(), cardCu.getY());
				if (cardHD.dCardOBJ.pos1 == leftEnd) {
					cardHD.setRotation(-90);
					leftEnd = cardHD.dCardOBJ.pos2;
				} else {
					cardHD.setRotation(90);
					leftEnd = cardHD.dCardOBJ.pos1;
				}
				cardHD.isCardNgang = true;
			}
		}
		// Every tile records its slot, so the first tile of the next row can tell that it follows
		// a corner.
		cardHD.state = STATE_CARD.LEFT1;
		cardLeft.add(cardHD);
	}

	/**
	 * Corner tile that turns the left chain upward; it is always upright. It is rotated 180 when
	 * pos1 is the matching pip, and pos2 then stays open.
	 */
	private void addCardEndLeft1(DCard cardHD) {
		DCard cardCu = cardLeft.get(cardLeft.size() - 1);
		cardHD.isCardNgang = false;
		if (cardHD.dCardOBJ.pos1 == leftEnd) {
			leftEnd = cardHD.dCardOBJ.pos2;
			cardHD.setRotation(180);
		} else {
			leftEnd = cardHD.dCardOBJ.pos1;
		}
		// After an upright tile the corner stacks straight on top. After a turned tile at (x0,
		// y0), whose visible band is y0 + 12.5 to y0 + 37.5, it goes to (x0 - 12.5, y0 + 37.5): it
		// starts where that band ends and sits over the band's left half.
		if (!cardCu.isCardNgang)
			cardHD.setPosition(cardCu.getX(), cardCu.getY(Align.top));
		else
			cardHD.setPosition(cardCu.getX() - 0.5f * cardHD.getWidth(), cardCu.getY(Align.top) - 0.25f * cardHD.getHeight());
		cardHD.state = STATE_CARD.ENDLEFT1;
		cardLeft.add(cardHD);
	}

	/**
	 * Second left row, running rightward above the first, so the offsets are positive and the
	 * rotation signs are the reverse of row one.
	 */
	private void addCardLeft2(DCard cardHD) {
		DCard cardCu = cardLeft.get(cardLeft.size() - 1);
		// First tile after the corner. With the corner upright at (x0, y0), the turned tile goes
		// to (x0 + 12.5, y0 + 37.5), centre (x0 + 25, y0 + 62.5). It covers x0 to x0 + 50 and y0 +
		// 50 to y0 + 75, so it rests on the corner's top and reaches right.
		if (cardCu.state == STATE_CARD.ENDLEFT1) {
			cardHD.setPosition(cardCu.getX() + 0.5f * cardCu.getWidth(), cardCu.getY() + 0.75f * cardCu.getHeight());
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == leftEnd) {
				cardHD.setRotation(90);
				leftEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.setRotation(-90);
				leftEnd = cardHD.dCardOBJ.pos1;
			}
			cardHD.state = STATE_CARD.LEFT2;
			cardLeft.add(cardHD);
			return;
		}
		// Inside the row the spacing mirrors addCardLeft1: +37.5 after an upright tile, +50 after
		// a turned one, and +37.5 for a double after a turned one.
		if (!cardCu.isCardNgang) {
			cardHD.setPosition(cardCu.getX() + 1.5f * cardHD.getWidth(), cardCu.getY());
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == leftEnd) {
				cardHD.setRotation(90);
				leftEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.setRotation(-90);
				leftEnd = cardHD.dCardOBJ.pos1;
			}
		} else {
			if (cardHD.dCardOBJ.pos1 == cardHD.dCardOBJ.pos2) {
				cardHD.isCardNgang = false;
				leftEnd = cardHD.dCardOBJ.pos1;
				cardHD.setPosition(cardCu.getX() + 1.5f * cardHD.getWidth(), cardCu.getY());
			} else {
				cardHD.setPosition(cardCu.getX() + 2 * cardHD.getWidth(), cardCu.getY());
				if (cardHD.dCardOBJ.pos1 == leftEnd) {
					cardHD.setRotation(90);
					leftEnd = cardHD.dCardOBJ.pos2;
				} else {
					cardHD.setRotation(-90);
					leftEnd = cardHD.dCardOBJ.pos1;
				}
				cardHD.isCardNgang = true;
			}
		}
		cardHD.state = STATE_CARD.LEFT2;
		cardLeft.add(cardHD);
	}

	/**
	 * Corner at the right end of row two: upright, and rotated 180 when pos1 matches. After a
	 * turned tile at (x0, y0) it goes to (x0 + 12.5, y0 + 37.5), since 0.5 * 25 = 12.5. That puts
	 * it over the turned tile's right half, the mirror of the ENDLEFT1 corner.
	 */
	private void addCardEndLeft2(DCard cardHD) {
		DCard cardCu = cardLeft.get(cardLeft.size() - 1);
		cardHD.isCardNgang = false;
		if (cardHD.dCardOBJ.pos1 == leftEnd) {
			cardHD.setRotation(180);
			leftEnd = cardHD.dCardOBJ.pos2;
		} else {
			leftEnd = cardHD.dCardOBJ.pos1;
		}
		if (!cardCu.isCardNgang)
			cardHD.setPosition(cardCu.getX(), cardCu.getY(Align.top));
		else
			cardHD.setPosition(cardCu.getX() + 0.5f * cardHD.getWidth(), cardCu.getY(Align.top) - 0.5f * cardHD.getWidth());
		cardHD.state = STATE_CARD.ENDLEFT2;
		cardLeft.add(cardHD);
	}

	/**
	 * Row three runs leftward again and reuses row one's offsets and rotations. Only its entry
	 * after ENDLEFT2 differs.
	 */
	private void addCardLeft3(DCard cardHD) {
		DCard cardCu = cardLeft.get(cardLeft.size() - 1);
		if (cardCu.state == STATE_CARD.ENDLEFT2) {
			// With the corner at x0, the turned tile goes to x0 - 12.5. Its centre is x0, so it
			// covers x0 - 25 to x0 + 25, ending flush with the corner's right edge and reaching
			// left.
			cardHD.setPosition(cardCu.getX() - 0.5f * cardCu.getWidth(), cardCu.getY() + 0.75f * cardCu.getHeight());
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == leftEnd) {
				cardHD.setRotation(90);
				leftEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.setRotation(-90);
				leftEnd = cardHD.dCardOBJ.pos1;
			}
			cardHD.state = STATE_CARD.LEFT3;
			cardLeft.add(cardHD);
			return;
		}
		if (!cardCu.isCardNgang) {
			cardHD.setPosition(cardCu.getX() - 1.5f * cardHD.getWidth(), cardCu.getY());
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == leftEnd) {
				cardHD.setRotation(-90);
				leftEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.setRotation(90);
				leftEnd = cardHD.dCardOBJ.pos1;
			}
		} else {
			if (cardHD.dCardOBJ.pos1 == cardHD.dCardOBJ.pos2) {
				cardHD.isCardNgang = false;
				leftEnd = cardHD.dCardOBJ.pos1;
				cardHD.setPosition(cardCu.getX() - 1.5f * cardHD.getWidth(), cardCu.getY());
			} else {
				cardHD.setPosition(cardCu.getX() - 2 * cardHD.getWidth(), cardCu.getY());
				if (cardHD.dCardOBJ.pos1 == leftEnd) {
					cardHD.setRotation(-90);
					leftEnd = cardHD.dCardOBJ.pos2;
				} else {
					cardHD.setRotation(90);
					leftEnd = cardHD.dCardOBJ.pos1;
				}
				cardHD.isCardNgang = true;
			}
		}
		cardHD.state = STATE_CARD.LEFT3;
		cardLeft.add(cardHD);
	}

	/**
	 * Same geometry as ENDLEFT1, turning the chain up from row three into row four. It is reached
	 * only when cardLeft holds exactly 24 tiles.
	 */
	private void addCardEndLeft3(DCard cardHD) {
		DCard cardCu = cardLeft.get(cardLeft.size() - 1);
		cardHD.isCardNgang = false;
		if (cardHD.dCardOBJ.pos1 == leftEnd) {
			leftEnd = cardHD.dCardOBJ.pos2;
			cardHD.setRotation(180);
		} else {
			leftEnd = cardHD.dCardOBJ.pos1;
		}
		if (!cardCu.isCardNgang)
			cardHD.setPosition(cardCu.getX(), cardCu.getY(Align.top));
		else
			cardHD.setPosition(cardCu.getX() - 0.5f * cardHD.getWidth(), cardCu.getY(Align.top) - 0.25f * cardHD.getHeight());
		cardHD.state = STATE_CARD.ENDLEFT3;
		cardLeft.add(cardHD);
	}

	/**
	 * Row four runs rightward and copies row two. Its entry tile follows the ENDLEFT3 corner with
	 * the same +12.5 / +37.5 offset.
	 */
	private void addCardLeft4(DCard cardHD) {
		DCard cardCu = cardLeft.get(cardLeft.size() - 1);
		if (cardCu.state == STATE_CARD.ENDLEFT3) {
			cardHD.setPosition(cardCu.getX() + 0.5f * cardCu.getWidth(), cardCu.getY() + 0.75f * cardCu.getHeight());
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == leftEnd) {
				cardHD.setRotation(90);
				leftEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.setRotation(-90);
				leftEnd = cardHD.dCardOBJ.pos1;
			}
			cardHD.state = STATE_CARD.LEFT4;
			cardLeft.add(cardHD);
			return;
		}
		if (!cardCu.isCardNgang) {
			cardHD.setPosition(cardCu.getX() + 1.5f * cardHD.getWidth(), cardCu.getY());
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == leftEnd) {
				cardHD.setRotation(90);
				leftEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.setRotation(-90);
				leftEnd = cardHD.dCardOBJ.pos1;
			}
		} else {
			if (cardHD.dCardOBJ.pos1 == cardHD.dCardOBJ.pos2) {
				cardHD.isCardNgang = false;
				leftEnd = cardHD.dCardOBJ.pos1;
				cardHD.setPosition(cardCu.getX() + 1.5f * cardHD.getWidth(), cardCu.getY());
			} else {
				cardHD.setPosition(cardCu.getX() + 2 * cardHD.getWidth(), cardCu.getY());
				if (cardHD.dCardOBJ.pos1 == leftEnd) {
					cardHD.setRotation(90);
					leftEnd = cardHD.dCardOBJ.pos2;
				} else {
					cardHD.setRotation(-90);
					leftEnd = cardHD.dCardOBJ.pos1;
				}
				cardHD.isCardNgang = true;
			}
		}
		cardHD.state = STATE_CARD.LEFT4;
		cardLeft.add(cardHD);
	}

	/**
	 * Same geometry as ENDLEFT2. It leads into row five when cardLeft holds exactly 31 tiles.
	 */
	private void addCardEndLeft4(DCard cardHD) {
		DCard cardCu = cardLeft.get(cardLeft.size() - 1);
		cardHD.isCardNgang = false;
		if (cardHD.dCardOBJ.pos1 == leftEnd) {
			cardHD.setRotation(180);
			leftEnd = cardHD.dCardOBJ.pos2;
		} else {
			leftEnd = cardHD.dCardOBJ.pos1;
		}
		if (!cardCu.isCardNgang)
			cardHD.setPosition(cardCu.getX(), cardCu.getY(Align.top));
		else
			cardHD.setPosition(cardCu.getX() + 0.5f * cardHD.getWidth(), cardCu.getY(Align.top) - 0.5f * cardHD.getWidth());
		cardHD.state = STATE_CARD.ENDLEFT4;
		cardLeft.add(cardHD);
	}

	/**
	 * Last left row, running leftward like rows one and three. getNextLocationCard has no later
	 * left slot, so every further left tile continues this row.
	 */
	private void addCardLeft5(DCard cardHD) {
		DCard cardCu = cardLeft.get(cardLeft.size() - 1);
		if (cardCu.state == STATE_CARD.ENDLEFT4) {
			cardHD.setPosition(cardCu.getX() - 0.5f * cardCu.getWidth(), cardCu.getY() + 0.75f * cardCu.getHeight());
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == leftEnd) {
				cardHD.setRotation(90);
				leftEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.setRotation(-90);
				leftEnd = cardHD.dCardOBJ.pos1;
			}
			cardHD.state = STATE_CARD.LEFT5;
			cardLeft.add(cardHD);
			return;
		}
		if (!cardCu.isCardNgang) {
			cardHD.setPosition(cardCu.getX() - 1.5f * cardHD.getWidth(), cardCu.getY());
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == leftEnd) {
				cardHD.setRotation(-90);
				leftEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.setRotation(90);
				leftEnd = cardHD.dCardOBJ.pos1;
			}
		} else {
			if (cardHD.dCardOBJ.pos1 == cardHD.dCardOBJ.pos2) {
				cardHD.isCardNgang = false;
				leftEnd = cardHD.dCardOBJ.pos1;
				cardHD.setPosition(cardCu.getX() - 1.5f * cardHD.getWidth(), cardCu.getY());
			} else {
				cardHD.setPosition(cardCu.getX() - 2 * cardHD.getWidth(), cardCu.getY());
				if (cardHD.dCardOBJ.pos1 == leftEnd) {
					cardHD.setRotation(-90);
					leftEnd = cardHD.dCardOBJ.pos2;
				} else {
					cardHD.setRotation(90);
					leftEnd = cardHD.dCardOBJ.pos1;
				}
				cardHD.isCardNgang = true;
			}
		}
		cardHD.state = STATE_CARD.LEFT5;
		cardLeft.add(cardHD);
	}

	/**
	 * Bottom row of the right chain, running rightward from the opening tile. When cardRight is
	 * empty, the anchor is cardLeft.get(0), the FIRST tile. Offsets mirror addCardLeft1 with
	 * positive signs: +37.5 after an upright tile and +50 after a turned one. A matching pos1
	 * turns the tile +90, the opposite sign to the left chain's first row.
	 */
	private void addCardRight1(DCard cardHD) {
		DCard cardCu;
		if (cardRight.size() > 0)
			cardCu = cardRight.get(cardRight.size() - 1);
		else
			cardCu = cardLeft.get(0);
		if (!cardCu.isCardNgang) {
			cardHD.setPosition(cardCu.getX() + 1.5f * cardHD.getWidth(), cardCu.getY());
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == rightEnd) {
				cardHD.setRotation(90);
				rightEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.setRotation(-90);
				rightEnd = cardHD.dCardOBJ.pos1;
			}
		} else {
			if (cardHD.dCardOBJ.pos1 == cardHD.dCardOBJ.pos2) {
				cardHD.isCardNgang = false;
				rightEnd = cardHD.dCardOBJ.pos1;
				cardHD.setPosition(cardCu.getX() + 1.5f * cardHD.getWidth(), cardCu.getY());
			} else {
				cardHD.setPosition(cardCu.getX() + 2 * cardHD.getWidth(), cardCu.getY());
				if (cardHD.dCardOBJ.pos1 == rightEnd) {
					cardHD.setRotation(90);
					rightEnd = cardHD.dCardOBJ.pos2;
				} else {
					cardHD.setRotation(-90);
					rightEnd = cardHD.dCardOBJ.pos1;
				}
				cardHD.isCardNgang = true;
			}
		}
		cardHD.state = STATE_CARD.RIGHT1;
		cardRight.add(cardHD);
	}

	/**
	 * Corner that turns the right chain downward. The tile stays upright and is rotated 180 only
	 * when pos2 is the matching pip, the reverse of the left corners, because this chain runs
	 * down. After an upright tile it sits one height (50) below. After a turned tile at (x0, y0)
	 * it goes to (x0 + 12.5, y0 - 37.5), covering y0 - 37.5 to y0 + 12.5, where the turned tile's
	 * band begins.
	 */
	private void addCardEndRight1(DCard cardHD) {
		DCard cardCu = cardRight.get(cardRight.size() - 1);
		cardHD.isCardNgang = false;
		if (cardHD.dCardOBJ.pos1 == rightEnd) {
			rightEnd = cardHD.dCardOBJ.pos2;
		} else {
			rightEnd = cardHD.dCardOBJ.pos1;
			cardHD.setRotation(180);
		}
		if (!cardCu.isCardNgang)
			cardHD.setPosition(cardCu.getX(), cardCu.getY() - cardHD.getHeight());
		else
			cardHD.setPosition(cardCu.getX() + 0.5f * cardHD.getWidth(), cardCu.getY() - 0.75f * cardCu.getHeight());
		cardHD.state = STATE_CARD.ENDRIGHT1;
		cardRight.add(cardHD);
	}

	/**
	 * Second right row, running leftward below the first.
	 */
	private void addCardRight2(DCard cardHD) {
		DCard cardCu = cardRight.get(cardRight.size() - 1);
		// With the ENDRIGHT1 corner at (x0, y0), the turned tile goes to (x0 - 12.5, y0 - 37.5),
		// centre (x0, y0 - 12.5). It covers x0 - 25 to x0 + 25 and y0 - 25 to y0, so it hangs from
		// the corner's bottom and ends flush with the corner's right edge.
		if (cardCu.state == STATE_CARD.ENDRIGHT1) {
			cardHD.setPosition(cardCu.getX() - 0.5f * cardHD.getWidth(), cardCu.getY() - 0.75f * cardCu.getHeight());
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == rightEnd) {
				cardHD.setRotation(-90);
				rightEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.setRotation(90);
				rightEnd = cardHD.dCardOBJ.pos1;
			}
			cardHD.state = STATE_CARD.RIGHT2;
			cardRight.add(cardHD);
			return;
		}
		// Inside the row the offsets are negative (-37.5 or -50) and a matching pos1 turns the
		// tile -90, as in the left chain's leftward rows.
		if (!cardCu.isCardNgang) {
			cardHD.setPosition(cardCu.getX() - 1.5f * cardHD.getWidth(), cardCu.getY());
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == rightEnd) {
				cardHD.setRotation(-90);
				rightEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.setRotation(90);
				rightEnd = cardHD.dCardOBJ.pos1;
			}
		} else {
			if (cardHD.dCardOBJ.pos1 == cardHD.dCardOBJ.pos2) {
				cardHD.isCardNgang = false;
				rightEnd = cardHD.dCardOBJ.pos1;
				cardHD.setPosition(cardCu.getX() - 1.5f * cardHD.getWidth(), cardCu.getY());
			} else {
				cardHD.setPosition(cardCu.getX() - 2 * cardHD.getWidth(), cardCu.getY());
				if (cardHD.dCardOBJ.pos1 == rightEnd) {
					cardHD.setRotation(-90);
					rightEnd = cardHD.dCardOBJ.pos2;
				} else {
					cardHD.setRotation(90);
					rightEnd = cardHD.dCardOBJ.pos1;
				}
				cardHD.isCardNgang = true;
			}
		}
		cardHD.state = STATE_CARD.RIGHT2;
		cardRight.add(cardHD);
	}

	/**
	 * Corner at the left end of the second right row. It uses the ENDRIGHT1 rotation rule, but
	 * after a turned tile it is placed 12.5 left of x0, so it hangs under the turned tile's left
	 * half.
	 */
	private void addCardEndRight2(DCard cardHD) {
		DCard cardCu = cardRight.get(cardRight.size() - 1);
		cardHD.isCardNgang = false;
		if (cardHD.dCardOBJ.pos1 == rightEnd) {
			rightEnd = cardHD.dCardOBJ.pos2;
		} else {
			rightEnd = cardHD.dCardOBJ.pos1;
			cardHD.setRotation(180);
		}
		if (!cardCu.isCardNgang)
			cardHD.setPosition(cardCu.getX(), cardCu.getY() - cardHD.getHeight());
		else
			cardHD.setPosition(cardCu.getX() - 0.5f * cardHD.getWidth(), cardCu.getY() - 0.75f * cardCu.getHeight());
		cardHD.state = STATE_CARD.ENDRIGHT2;
		cardRight.add(cardHD);
	}

	/**
	 * Third right row runs rightward. Its entry tile sits 12.5 right of the ENDRIGHT2 corner, so
	 * it covers x0 to x0 + 50 and starts at the corner's left edge.
	 */
	private void addCardRight3(DCard cardHD) {
		DCard cardCu = cardRight.get(cardRight.size() - 1);
		if (cardCu.state == STATE_CARD.ENDRIGHT2) {
			cardHD.setPosition(cardCu.getX() + 0.5f * cardHD.getWidth(), cardCu.getY() - 0.75f * cardCu.getHeight());
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == rightEnd) {
				cardHD.setRotation(-90);
				rightEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.setRotation(90);
				rightEnd = cardHD.dCardOBJ.pos1;
			}
			cardHD.state = STATE_CARD.RIGHT3;
			cardRight.add(cardHD);
			return;
		}
		if (!cardCu.isCardNgang) {
			cardHD.setPosition(cardCu.getX() + 1.5f * cardHD.getWidth(), cardCu.getY());
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == rightEnd) {
				cardHD.setRotation(90);
				rightEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.setRotation(-90);
				rightEnd = cardHD.dCardOBJ.pos1;
			}
		} else {
			if (cardHD.dCardOBJ.pos1 == cardHD.dCardOBJ.pos2) {
				cardHD.isCardNgang = false;
				rightEnd = cardHD.dCardOBJ.pos1;
				cardHD.setPosition(cardCu.getX() + 1.5f * cardHD.getWidth(), cardCu.getY());
			} else {
				cardHD.setPosition(cardCu.getX() + 2 * cardHD.getWidth(), cardCu.getY());
				if (cardHD.dCardOBJ.pos1 == rightEnd) {
					cardHD.setRotation(90);
					rightEnd = cardHD.dCardOBJ.pos2;
				} else {
					cardHD.setRotation(-90);
					rightEnd = cardHD.dCardOBJ.pos1;
				}
				cardHD.isCardNgang = true;
			}
		}
		cardHD.state = STATE_CARD.RIGHT3;
		cardRight.add(cardHD);
	}

	/**
	 * Same placement as ENDRIGHT1, turning down from row three into row four when cardRight holds
	 * exactly 24 tiles.
	 */
	private void addCardEndRight3(DCard cardHD) {
		DCard cardCu = cardRight.get(cardRight.size() - 1);
		cardHD.isCardNgang = false;
		if (cardHD.dCardOBJ.pos1 == rightEnd) {
			rightEnd = cardHD.dCardOBJ.pos2;
		} else {
			rightEnd = cardHD.dCardOBJ.pos1;
			cardHD.setRotation(180);
		}
		if (!cardCu.isCardNgang)
			cardHD.setPosition(cardCu.getX(), cardCu.getY() - cardHD.getHeight());
		else
			cardHD.setPosition(cardCu.getX() + 0.5f * cardHD.getWidth(), cardCu.getY() - 0.75f * cardCu.getHeight());
		cardHD.state = STATE_CARD.ENDRIGHT3;
		cardRight.add(cardHD);
	}

	/**
	 * Row four runs leftward like row two, entering from the ENDRIGHT3 corner with the -12.5 /
	 * -37.5 offset.
	 */
	private void addCardRight4(DCard cardHD) {
		DCard cardCu = cardRight.get(cardRight.size() - 1);
		if (cardCu.state == STATE_CARD.ENDRIGHT3) {
			cardHD.setPosition(cardCu.getX() - 0.5f * cardHD.getWidth(), cardCu.getY() - 0.75f * cardCu.getHeight());
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == rightEnd) {
				cardHD.setRotation(-90);
				rightEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.setRotation(90);
				rightEnd = cardHD.dCardOBJ.pos1;
			}
			cardHD.state = STATE_CARD.RIGHT4;
			cardRight.add(cardHD);
			return;
		}
		if (!cardCu.isCardNgang) {
			cardHD.setPosition(cardCu.getX() - 1.5f * cardHD.getWidth(), cardCu.getY());
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == rightEnd) {
				cardHD.setRotation(-90);
				rightEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.setRotation(90);
				rightEnd = cardHD.dCardOBJ.pos1;
			}
		} else {
			if (cardHD.dCardOBJ.pos1 == cardHD.dCardOBJ.pos2) {
				cardHD.isCardNgang = false;
				rightEnd = cardHD.dCardOBJ.pos1;
				cardHD.setPosition(cardCu.getX() - 1.5f * cardHD.getWidth(), cardCu.getY());
			} else {
				cardHD.setPosition(cardCu.getX() - 2 * cardHD.getWidth(), cardCu.getY());
				if (cardHD.dCardOBJ.pos1 == rightEnd) {
					cardHD.setRotation(-90);
					rightEnd = cardHD.dCardOBJ.pos2;
				} else {
					cardHD.setRotation(90);
					rightEnd = cardHD.dCardOBJ.pos1;
				}
				cardHD.isCardNgang = true;
			}
		}
		cardHD.state = STATE_CARD.RIGHT4;
		cardRight.add(cardHD);
	}

	/**
	 * Same placement as ENDRIGHT2. It leads into row five when cardRight holds exactly 33 tiles.
	 */
	private void addCardEndRight4(DCard cardHD) {
		DCard cardCu = cardRight.get(cardRight.size() - 1);
		cardHD.isCardNgang = false;
		if (cardHD.dCardOBJ.pos1 == rightEnd) {
			rightEnd = cardHD.dCardOBJ.pos2;
		} else {
			rightEnd = cardHD.dCardOBJ.pos1;
			cardHD.setRotation(180);
		}
		if (!cardCu.isCardNgang)
			cardHD.setPosition(cardCu.getX(), cardCu.getY() - cardHD.getHeight());
		else
			cardHD.setPosition(cardCu.getX() - 0.5f * cardHD.getWidth(), cardCu.getY() - 0.75f * cardCu.getHeight());
		cardHD.state = STATE_CARD.ENDRIGHT4;
		cardRight.add(cardHD);
	}

	/**
	 * Last right row, running rightward like rows one and three. Every right tile beyond the
	 * ENDRIGHT4 corner continues it.
	 */
	private void addCardRight5(DCard cardHD) {
		DCard cardCu = cardRight.get(cardRight.size() - 1);
		if (cardCu.state == STATE_CARD.ENDRIGHT4) {
			cardHD.setPosition(cardCu.getX() + 0.5f * cardHD.getWidth(), cardCu.getY() - 0.75f * cardCu.getHeight());
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == rightEnd) {
				cardHD.setRotation(-90);
				rightEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.setRotation(90);
				rightEnd = cardHD.dCardOBJ.pos1;
			}
			cardHD.state = STATE_CARD.RIGHT5;
			cardRight.add(cardHD);
			return;
		}
		if (!cardCu.isCardNgang) {
			cardHD.setPosition(cardCu.getX() + 1.5f * cardHD.getWidth(), cardCu.getY());
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == rightEnd) {
				cardHD.setRotation(90);
				rightEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.setRotation(-90);
				rightEnd = cardHD.dCardOBJ.pos1;
			}
		} else {
			if (cardHD.dCardOBJ.pos1 == cardHD.dCardOBJ.pos2) {
				cardHD.isCardNgang = false;
				rightEnd = cardHD.dCardOBJ.pos1;
				cardHD.setPosition(cardCu.getX() + 1.5f * cardHD.getWidth(), cardCu.getY());
			} else {
				cardHD.setPosition(cardCu.getX() + 2 * cardHD.getWidth(), cardCu.getY());
				if (cardHD.dCardOBJ.pos1 == rightEnd) {
					cardHD.setRotation(90);
					rightEnd = cardHD.dCardOBJ.pos2;
				} else {
					cardHD.setRotation(-90);
					rightEnd = cardHD.dCardOBJ.pos1;
				}
				cardHD.isCardNgang = true;
			}
		}
		cardHD.state = STATE_CARD.RIGHT5;
		cardRight.add(cardHD);
	}

	//
	// ANIMATION
	//

	private void addCardFirst(DCard cardHD,float t) {
		// Animated version of addCardFirst. The tile slides to the same centred spot over t
		// seconds with circle easing and turns with rotateBy, which adds to its current rotation
		// instead of setting it. The ends and cardLeft are updated at once, before the animation
		// ends, so a following call already sees this tile in the chain.
		leftEnd = cardHD.dCardOBJ.pos1;
		rightEnd = cardHD.dCardOBJ.pos2;
		cardLeft.add(cardHD);
		
		cardHD.state = STATE_CARD.FIRST;
		// moveTo starts from the tile's current position, so a tile from the hand or from a seat
		// icon slides in from wherever it was.
		cardHD.addAction(Actions.moveTo(247.5f, 455, t, Interpolation.circle));
		if (cardHD.dCardOBJ.pos1 != cardHD.dCardOBJ.pos2) {
			cardHD.isCardNgang = true;
			cardHD.addAction(Actions.rotateBy(90, t ));
		} else
			cardHD.isCardNgang = false;
	}

	/**
	 * Animated version of addCardLeft1. Targets are taken from cardCu's getX and getY at the
	 * moment of the call, while the move and the turn play out over t.
	 */
	private void addCardLeft1(DCard cardHD,float t) {
		DCard cardCu = cardLeft.get(cardLeft.size() - 1);
		if (!cardCu.isCardNgang) {
			cardHD.addAction(Actions.moveTo(cardCu.getX() - 1.5f * cardHD.getWidth(), cardCu.getY(), t, Interpolation.circle));
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == leftEnd) {
				cardHD.addAction(Actions.rotateBy(-90, t));
				leftEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.addAction(Actions.rotateBy(90, t));
				leftEnd = cardHD.dCardOBJ.pos1;
			}
		} else {
			if (cardHD.dCardOBJ.pos1 == cardHD.dCardOBJ.pos2) {
				cardHD.isCardNgang = false;
				leftEnd = cardHD.dCardOBJ.pos1;
				cardHD.addAction(Actions.moveTo(cardCu.getX() - 1.5f * cardHD.getWidth(), cardCu.getY(), t, Interpolation.circle));
			} else {
				cardHD.addAction(Actions.moveTo(cardCu.getX() - 2 * cardHD.getWidth(), cardCu.getY(), t, Interpolation.circle));
				if (cardHD.dCardOBJ.pos1 == leftEnd) {
					cardHD.addAction(Actions.rotateBy(-90, t));
					leftEnd = cardHD.dCardOBJ.pos2;
				} else {
					cardHD.addAction(Actions.rotateBy(90, t));
					leftEnd = cardHD.dCardOBJ.pos1;
				}
				cardHD.isCardNgang = true;
			}
		}
		cardHD.state = STATE_CARD.LEFT1;
		cardLeft.add(cardHD);
	}
	/**
	 * Animated version of addCardEndLeft1. The 180 turn for a matching pos1 is a timed rotateBy
	 * rather than an immediate setRotation.
	 */
	private void addCardEndLeft1(DCard cardHD,float t) {
		DCard cardCu = cardLeft.get(cardLeft.size() - 1);
		cardHD.isCardNgang = false;
		if (cardHD.dCardOBJ.pos1 == leftEnd) {
			leftEnd = cardHD.dCardOBJ.pos2;
			cardHD.addAction(Actions.rotateBy(180, t));
		} else {
			leftEnd = cardHD.dCardOBJ.pos1;
		}
		if (!cardCu.isCardNgang)
			cardHD.addAction(Actions.moveTo(cardCu.getX(), cardCu.getY(Align.top), t, Interpolation.circle));
		else
			cardHD.addAction(Actions.moveTo(cardCu.getX() - 0.5f * cardHD.getWidth(), cardCu.getY(Align.top) - 0.25f * cardHD.getHeight(), t, Interpolation.circle));
		cardHD.state = STATE_CARD.ENDLEFT1;
		cardLeft.add(cardHD);
	}
	/**
	 * Animated version of addCardLeft2. On the corner branch the tile is appended and the method
	 * returns early, so the in-row placement below never runs for it.
	 */
	private void addCardLeft2(DCard cardHD,float t) {
		DCard cardCu = cardLeft.get(cardLeft.size() - 1);
		if (cardCu.state == STATE_CARD.ENDLEFT1) {
			cardHD.addAction(Actions.moveTo(cardCu.getX() + 0.5f * cardCu.getWidth(), cardCu.getY() + 0.75f * cardCu.getHeight(), t, Interpolation.circle));
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == leftEnd) {
				cardHD.addAction(Actions.rotateBy(90, t));
				leftEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.addAction(Actions.rotateBy(-90, t));
				leftEnd = cardHD.dCardOBJ.pos1;
			}
			cardHD.state = STATE_CARD.LEFT2;
			cardLeft.add(cardHD);
			return;
		}
		if (!cardCu.isCardNgang) {
			cardHD.addAction(Actions.moveTo(cardCu.getX() + 1.5f * cardHD.getWidth(), cardCu.getY(), t, Interpolation.circle));
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == leftEnd) {
				cardHD.addAction(Actions.rotateBy(90, t));
				leftEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.addAction(Actions.rotateBy(-90, t));
				leftEnd = cardHD.dCardOBJ.pos1;
			}
		} else {
			if (cardHD.dCardOBJ.pos1 == cardHD.dCardOBJ.pos2) {
				cardHD.isCardNgang = false;
				leftEnd = cardHD.dCardOBJ.pos1;
				cardHD.addAction(Actions.moveTo(cardCu.getX() + 1.5f * cardHD.getWidth(), cardCu.getY(), t, Interpolation.circle));
			} else {
				cardHD.addAction(Actions.moveTo(cardCu.getX() + 2 * cardHD.getWidth(), cardCu.getY(), t, Interpolation.circle));
				if (cardHD.dCardOBJ.pos1 == leftEnd) {
					cardHD.addAction(Actions.rotateBy(90, t));
					leftEnd = cardHD.dCardOBJ.pos2;
				} else {
					cardHD.addAction(Actions.rotateBy(-90, t));
					leftEnd = cardHD.dCardOBJ.pos1;
				}
				cardHD.isCardNgang = true;
			}
		}
		cardHD.state = STATE_CARD.LEFT2;
		cardLeft.add(cardHD);
	}
	/**
	 * Animated version of addCardEndLeft2. After a turned tile the corner's target is 12.5 right
	 * of cardCu and 12.5 under cardCu's top.
	 */
	private void addCardEndLeft2(DCard cardHD,float t) {
		DCard cardCu = cardLeft.get(cardLeft.size() - 1);
		cardHD.isCardNgang = false;
		if (cardHD.dCardOBJ.pos1 == leftEnd) {
			cardHD.addAction(Actions.rotateBy(180, t));
			leftEnd = cardHD.dCardOBJ.pos2;
		} else {
			leftEnd = cardHD.dCardOBJ.pos1;
		}
		if (!cardCu.isCardNgang)
			cardHD.addAction(Actions.moveTo(cardCu.getX(), cardCu.getY(Align.top), t, Interpolation.circle));
		else
			cardHD.addAction(Actions.moveTo(cardCu.getX() + 0.5f * cardHD.getWidth(), cardCu.getY(Align.top) - 0.5f * cardHD.getWidth(), t, Interpolation.circle));
		cardHD.state = STATE_CARD.ENDLEFT2;
		cardLeft.add(cardHD);
	}
	/**
	 * Animated version of addCardLeft3, leftward again. The entry after ENDLEFT2 targets 12.5 left
	 * of the corner.
	 */
	private void addCardLeft3(DCard cardHD,float t) {
		DCard cardCu = cardLeft.get(cardLeft.size() - 1);
		if (cardCu.state == STATE_CARD.ENDLEFT2) {
			cardHD.addAction(Actions.moveTo(cardCu.getX() - 0.5f * cardCu.getWidth(), cardCu.getY() + 0.75f * cardCu.getHeight(), t, Interpolation.circle));
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == leftEnd) {
				cardHD.addAction(Actions.rotateBy(90, t));
				leftEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.addAction(Actions.rotateBy(-90, t));
				leftEnd = cardHD.dCardOBJ.pos1;
			}
			cardHD.state = STATE_CARD.LEFT3;
			cardLeft.add(cardHD);
			return;
		}
		if (!cardCu.isCardNgang) {
			cardHD.addAction(Actions.moveTo(cardCu.getX() - 1.5f * cardHD.getWidth(), cardCu.getY(), t , Interpolation.circle));
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == leftEnd) {
				cardHD.addAction(Actions.rotateBy(-90, t));
				leftEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.addAction(Actions.rotateBy(90, t));
				leftEnd = cardHD.dCardOBJ.pos1;
			}
		} else {
			if (cardHD.dCardOBJ.pos1 == cardHD.dCardOBJ.pos2) {
				cardHD.isCardNgang = false;
				leftEnd = cardHD.dCardOBJ.pos1;
				cardHD.addAction(Actions.moveTo(cardCu.getX() - 1.5f * cardHD.getWidth(), cardCu.getY(), t, Interpolation.circle) );
			} else {
				cardHD.addAction(Actions.moveTo(cardCu.getX() - 2 * cardHD.getWidth(), cardCu.getY(), t, Interpolation.circle));
				if (cardHD.dCardOBJ.pos1 == leftEnd) {
					cardHD.addAction(Actions.rotateBy(-90, t));
					leftEnd = cardHD.dCardOBJ.pos2;
				} else {
					cardHD.addAction(Actions.rotateBy(90, t));
					leftEnd = cardHD.dCardOBJ.pos1;
				}
				cardHD.isCardNgang = true;
			}
		}
		cardHD.state = STATE_CARD.LEFT3;
		cardLeft.add(cardHD);
	}
	/**
	 * Animated version of addCardEndLeft3. Its targets match ENDLEFT1, lifting the chain from row
	 * three to row four.
	 */
	private void addCardEndLeft3(DCard cardHD,float t) {
		DCard cardCu = cardLeft.get(cardLeft.size() - 1);
		cardHD.isCardNgang = false;
		if (cardHD.dCardOBJ.pos1 == leftEnd) {
			leftEnd = cardHD.dCardOBJ.pos2;
			cardHD.addAction(Actions.rotateBy(180, t));
		} else {
			leftEnd = cardHD.dCardOBJ.pos1;
		}
		if (!cardCu.isCardNgang)
			cardHD.addAction(Actions.moveTo(cardCu.getX(), cardCu.getY(Align.top), t, Interpolation.circle));
		else
			cardHD.addAction(Actions.moveTo(cardCu.getX() - 0.5f * cardHD.getWidth(), cardCu.getY(Align.top) - 0.25f * cardHD.getHeight(), t, Interpolation.circle));
		cardHD.state = STATE_CARD.ENDLEFT3;
		cardLeft.add(cardHD);
	}
	/**
	 * Animated version of addCardLeft4. It runs rightward, and its entry tile follows the ENDLEFT3
	 * corner.
	 */
	private void addCardLeft4(DCard cardHD,float t) {
		DCard cardCu = cardLeft.get(cardLeft.size() - 1);
		if (cardCu.state == STATE_CARD.ENDLEFT3) {
			cardHD.addAction(Actions.moveTo(cardCu.getX() + 0.5f * cardCu.getWidth(), cardCu.getY() + 0.75f * cardCu.getHeight(), t, Interpolation.circle));
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == leftEnd) {
				cardHD.addAction(Actions.rotateBy(90, t));
				leftEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.addAction(Actions.rotateBy(-90, t));
				leftEnd = cardHD.dCardOBJ.pos1;
			}
			cardHD.state = STATE_CARD.LEFT4;
			cardLeft.add(cardHD);
			return;
		}
		if (!cardCu.isCardNgang) {
			cardHD.addAction(Actions.moveTo(cardCu.getX() + 1.5f * cardHD.getWidth(), cardCu.getY(), t , Interpolation.circle));
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == leftEnd) {
				cardHD.addAction(Actions.rotateBy(90, t));
				leftEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.addAction(Actions.rotateBy(-90, t));
				leftEnd = cardHD.dCardOBJ.pos1;
			}
		} else {
			if (cardHD.dCardOBJ.pos1 == cardHD.dCardOBJ.pos2) {
				cardHD.isCardNgang = false;
				leftEnd = cardHD.dCardOBJ.pos1;
				cardHD.addAction(Actions.moveTo(cardCu.getX() + 1.5f * cardHD.getWidth(), cardCu.getY(), t, Interpolation.circle));
			} else {
				cardHD.addAction(Actions.moveTo(cardCu.getX() + 2 * cardHD.getWidth(), cardCu.getY(), t, Interpolation.circle));
				if (cardHD.dCardOBJ.pos1 == leftEnd) {
					cardHD.addAction(Actions.rotateBy(90, t));
					leftEnd = cardHD.dCardOBJ.pos2;
				} else {
					cardHD.addAction(Actions.rotateBy(-90, t));
					leftEnd = cardHD.dCardOBJ.pos1;
				}
				cardHD.isCardNgang = true;
			}
		}
		cardHD.state = STATE_CARD.LEFT4;
		cardLeft.add(cardHD);
	}
	/**
	 * Animated version of addCardEndLeft4. It is reached when 31 tiles are already on the left.
	 */
	private void addCardEndLeft4(DCard cardHD,float t) {
		DCard cardCu = cardLeft.get(cardLeft.size() - 1);
		cardHD.isCardNgang = false;
		if (cardHD.dCardOBJ.pos1 == leftEnd) {
			cardHD.addAction(Actions.rotateBy(180, t));
			leftEnd = cardHD.dCardOBJ.pos2;
		} else {
			leftEnd = cardHD.dCardOBJ.pos1;
		}
		if (!cardCu.isCardNgang)
			cardHD.addAction(Actions.moveTo(cardCu.getX(), cardCu.getY(Align.top), t, Interpolation.circle));
		else
			cardHD.addAction(Actions.moveTo(cardCu.getX() + 0.5f * cardHD.getWidth(), cardCu.getY(Align.top) - 0.5f * cardHD.getWidth(), t, Interpolation.circle));
		cardHD.state = STATE_CARD.ENDLEFT4;
		cardLeft.add(cardHD);
	}
	/**
	 * Animated version of addCardLeft5. It is the last left row, so every further left tile lands
	 * here.
	 */
	private void addCardLeft5(DCard cardHD,float t) {
		DCard cardCu = cardLeft.get(cardLeft.size() - 1);
		if (cardCu.state == STATE_CARD.ENDLEFT4) {
			cardHD.addAction(Actions.moveTo(cardCu.getX() - 0.5f * cardCu.getWidth(), cardCu.getY() + 0.75f * cardCu.getHeight(), t, Interpolation.circle));
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == leftEnd) {
				cardHD.addAction(Actions.rotateBy(90, t));
				leftEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.addAction(Actions.rotateBy(-90, t));
				leftEnd = cardHD.dCardOBJ.pos1;
			}
			cardHD.state = STATE_CARD.LEFT5;
			cardLeft.add(cardHD);
			return;
		}
		if (!cardCu.isCardNgang) {
			cardHD.addAction(Actions.moveTo(cardCu.getX() - 1.5f * cardHD.getWidth(), cardCu.getY(), t, Interpolation.circle));
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == leftEnd) {
				cardHD.addAction(Actions.rotateBy(-90, t));
				leftEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.addAction(Actions.rotateBy(90, t));
				leftEnd = cardHD.dCardOBJ.pos1;
			}
		} else {
			if (cardHD.dCardOBJ.pos1 == cardHD.dCardOBJ.pos2) {
				cardHD.isCardNgang = false;
				leftEnd = cardHD.dCardOBJ.pos1;
				cardHD.addAction(Actions.moveTo(cardCu.getX() - 1.5f * cardHD.getWidth(), cardCu.getY(), t, Interpolation.circle));
			} else {
				cardHD.addAction(Actions.moveTo(cardCu.getX() - 2 * cardHD.getWidth(), cardCu.getY(), t, Interpolation.circle) );
				if (cardHD.dCardOBJ.pos1 == leftEnd) {
					cardHD.addAction(Actions.rotateBy(-90, t));
					leftEnd = cardHD.dCardOBJ.pos2;
				} else {
					cardHD.addAction(Actions.rotateBy(90, t));
					leftEnd = cardHD.dCardOBJ.pos1;
				}
				cardHD.isCardNgang = true;
			}
		}
		cardHD.state = STATE_CARD.LEFT5;
		cardLeft.add(cardHD);
	}

	/**
	 * Animated version of addCardRight1. With an empty right chain it measures from the opening
	 * tile, cardLeft.get(0), so the first right tile slides next to the centre.
	 */
	private void addCardRight1(DCard cardHD,float t) {
		DCard cardCu;
		if (cardRight.size() > 0)
			cardCu = cardRight.get(cardRight.size() - 1);
		else
			cardCu = cardLeft.get(0);
		if (!cardCu.isCardNgang) {
			cardHD.addAction(Actions.moveTo(cardCu.getX() + 1.5f * cardHD.getWidth(), cardCu.getY(),t,Interpolation.circle));
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == rightEnd) {
				cardHD.addAction(Actions.rotateBy(90,t));
				rightEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.addAction(Actions.rotateBy(-90,t));
				rightEnd = cardHD.dCardOBJ.pos1;
			}
		} else {
			if (cardHD.dCardOBJ.pos1 == cardHD.dCardOBJ.pos2) {
				cardHD.isCardNgang = false;
				rightEnd = cardHD.dCardOBJ.pos1;
				cardHD.addAction(Actions.moveTo(cardCu.getX() + 1.5f * cardHD.getWidth(), cardCu.getY(),t,Interpolation.circle));
			} else {
				cardHD.addAction(Actions.moveTo(cardCu.getX() + 2 * cardHD.getWidth(), cardCu.getY(),t,Interpolation.circle));
				if (cardHD.dCardOBJ.pos1 == rightEnd) {
					cardHD.addAction(Actions.rotateBy(90,t));
					rightEnd = cardHD.dCardOBJ.pos2;
				} else {
					cardHD.addAction(Actions.rotateBy(-90,t));
					rightEnd = cardHD.dCardOBJ.pos1;
				}
				cardHD.isCardNgang = true;
			}
		}
		cardHD.state = STATE_CARD.RIGHT1;
		cardRight.add(cardHD);
	}
	/**
	 * Animated version of addCardEndRight1. The timed 180 turn happens when pos1 does not match
	 * rightEnd, and the target lies below cardCu.
	 */
	private void addCardEndRight1(DCard cardHD,float t) {
		DCard cardCu = cardRight.get(cardRight.size() - 1);
		cardHD.isCardNgang = false;
		if (cardHD.dCardOBJ.pos1 == rightEnd) {
			rightEnd = cardHD.dCardOBJ.pos2;
		} else {
			rightEnd = cardHD.dCardOBJ.pos1;
			cardHD.addAction(Actions.rotateBy(180,t));
		}
		if (!cardCu.isCardNgang)
			cardHD.addAction(Actions.moveTo(cardCu.getX(), cardCu.getY() - cardHD.getHeight(),t,Interpolation.circle));
		else
			cardHD.addAction(Actions.moveTo(cardCu.getX() + 0.5f * cardHD.getWidth(), cardCu.getY() - 0.75f * cardCu.getHeight(),t,Interpolation.circle));
		cardHD.state = STATE_CARD.ENDRIGHT1;
		cardRight.add(cardHD);
	}
	/**
	 * Animated version of addCardRight2. The first tile after the ENDRIGHT1 corner targets 12.5
	 * left of it and 37.5 lower, then the method returns early.
	 */
	private void addCardRight2(DCard cardHD,float t) {
		DCard cardCu = cardRight.get(cardRight.size() - 1);
		if (cardCu.state == STATE_CARD.ENDRIGHT1) {
			cardHD.addAction(Actions.moveTo(cardCu.getX() - 0.5f * cardHD.getWidth(), cardCu.getY() - 0.75f * cardCu.getHeight(),t,Interpolation.circle));
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == rightEnd) {
				cardHD.addAction(Actions.rotateBy(-90,t));
				rightEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.addAction(Actions.rotateBy(90,t));
				rightEnd = cardHD.dCardOBJ.pos1;
			}
			cardHD.state = STATE_CARD.RIGHT2;
			cardRight.add(cardHD);
			return;
		}
		if (!cardCu.isCardNgang) {
			cardHD.addAction(Actions.moveTo(cardCu.getX() - 1.5f * cardHD.getWidth(), cardCu.getY(),t,Interpolation.circle));
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == rightEnd) {
				cardHD.addAction(Actions.rotateBy(-90,t));
				rightEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.addAction(Actions.rotateBy(90,t));
				rightEnd = cardHD.dCardOBJ.pos1;
			}
		} else {
			if (cardHD.dCardOBJ.pos1 == cardHD.dCardOBJ.pos2) {
				cardHD.isCardNgang = false;
				rightEnd = cardHD.dCardOBJ.pos1;
				cardHD.addAction(Actions.moveTo(cardCu.getX() - 1.5f * cardHD.getWidth(), cardCu.getY(),t,Interpolation.circle));
			} else {
				cardHD.addAction(Actions.moveTo(cardCu.getX() - 2 * cardHD.getWidth(), cardCu.getY(),t,Interpolation.circle));
				if (cardHD.dCardOBJ.pos1 == rightEnd) {
					cardHD.addAction(Actions.rotateBy(-90,t));
					rightEnd = cardHD.dCardOBJ.pos2;
				} else {
					cardHD.addAction(Actions.rotateBy(90,t));
					rightEnd = cardHD.dCardOBJ.pos1;
				}
				cardHD.isCardNgang = true;
			}
		}
		cardHD.state = STATE_CARD.RIGHT2;
		cardRight.add(cardHD);
	}
	/**
	 * Animated version of addCardEndRight2. It sits under the left half of a turned cardCu, or one
	 * height below an upright one.
	 */
	private void addCardEndRight2(DCard cardHD,float t) {
		DCard cardCu = cardRight.get(cardRight.size() - 1);
		cardHD.isCardNgang = false;
		if (cardHD.dCardOBJ.pos1 == rightEnd) {
			rightEnd = cardHD.dCardOBJ.pos2;
		} else {
			rightEnd = cardHD.dCardOBJ.pos1;
			cardHD.addAction(Actions.rotateBy(180,t));
		}
		if (!cardCu.isCardNgang)
			cardHD.addAction(Actions.moveTo(cardCu.getX(), cardCu.getY() - cardHD.getHeight(),t,Interpolation.circle));
		else
			cardHD.addAction(Actions.moveTo(cardCu.getX() - 0.5f * cardHD.getWidth(), cardCu.getY() - 0.75f * cardCu.getHeight(),t,Interpolation.circle));
		cardHD.state = STATE_CARD.ENDRIGHT2;
		cardRight.add(cardHD);
	}
	/**
	 * Animated version of addCardRight3. It runs rightward, entering 12.5 right of the ENDRIGHT2
	 * corner.
	 */
	private void addCardRight3(DCard cardHD,float t) {
		DCard cardCu = cardRight.get(cardRight.size() - 1);
		if (cardCu.state == STATE_CARD.ENDRIGHT2) {
			cardHD.addAction(Actions.moveTo(cardCu.getX() + 0.5f * cardHD.getWidth(), cardCu.getY() - 0.75f * cardCu.getHeight(),t,Interpolation.circle));
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == rightEnd) {
				cardHD.addAction(Actions.rotateBy(-90,t));
				rightEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.addAction(Actions.rotateBy(90,t));
				rightEnd = cardHD.dCardOBJ.pos1;
			}
			cardHD.state = STATE_CARD.RIGHT3;
			cardRight.add(cardHD);
			return;
		}
		if (!cardCu.isCardNgang) {
			cardHD.addAction(Actions.moveTo(cardCu.getX() + 1.5f * cardHD.getWidth(), cardCu.getY(),t,Interpolation.circle));
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == rightEnd) {
				cardHD.addAction(Actions.rotateBy(90,t));
				rightEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.addAction(Actions.rotateBy(-90,t));
				rightEnd = cardHD.dCardOBJ.pos1;
			}
		} else {
			if (cardHD.dCardOBJ.pos1 == cardHD.dCardOBJ.pos2) {
				cardHD.isCardNgang = false;
				rightEnd = cardHD.dCardOBJ.pos1;
				cardHD.addAction(Actions.moveTo(cardCu.getX() + 1.5f * cardHD.getWidth(), cardCu.getY(),t,Interpolation.circle));
			} else {
				cardHD.addAction(Actions.moveTo(cardCu.getX() + 2 * cardHD.getWidth(), cardCu.getY(),t,Interpolation.circle));
				if (cardHD.dCardOBJ.pos1 == rightEnd) {
					cardHD.addAction(Actions.rotateBy(90,t));
					rightEnd = cardHD.dCardOBJ.pos2;
				} else {
					cardHD.addAction(Actions.rotateBy(-90,t));
					rightEnd = cardHD.dCardOBJ.pos1;
				}
				cardHD.isCardNgang = true;
			}
		}
		cardHD.state = STATE_CARD.RIGHT3;
		cardRight.add(cardHD);
	}
	/**
	 * Animated version of addCardEndRight3. Its geometry matches ENDRIGHT1, and it is reached with
	 * 24 right tiles.
	 */
	private void addCardEndRight3(DCard cardHD,float t) {
		DCard cardCu = cardRight.get(cardRight.size() - 1);
		cardHD.isCardNgang = false;
		if (cardHD.dCardOBJ.pos1 == rightEnd) {
			rightEnd = cardHD.dCardOBJ.pos2;
		} else {
			rightEnd = cardHD.dCardOBJ.pos1;
			cardHD.addAction(Actions.rotateBy(180,t));
		}
		if (!cardCu.isCardNgang)
			cardHD.addAction(Actions.moveTo(cardCu.getX(), cardCu.getY() - cardHD.getHeight(),t,Interpolation.circle));
		else
			cardHD.addAction(Actions.moveTo(cardCu.getX() + 0.5f * cardHD.getWidth(), cardCu.getY() - 0.75f * cardCu.getHeight(),t,Interpolation.circle));
		cardHD.state = STATE_CARD.ENDRIGHT3;
		cardRight.add(cardHD);
	}
	/**
	 * Animated version of addCardRight4. It runs leftward, entering from the ENDRIGHT3 corner.
	 */
	private void addCardRight4(DCard cardHD,float t) {
		DCard cardCu = cardRight.get(cardRight.size() - 1);
		if (cardCu.state == STATE_CARD.ENDRIGHT3) {
			cardHD.addAction(Actions.moveTo(cardCu.getX() - 0.5f * cardHD.getWidth(), cardCu.getY() - 0.75f * cardCu.getHeight(),t,Interpolation.circle));
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == rightEnd) {
				cardHD.addAction(Actions.rotateBy(-90,t));
				rightEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.addAction(Actions.rotateBy(90,t));
				rightEnd = cardHD.dCardOBJ.pos1;
			}
			cardHD.state = STATE_CARD.RIGHT4;
			cardRight.add(cardHD);
			return;
		}
		if (!cardCu.isCardNgang) {
			cardHD.addAction(Actions.moveTo(cardCu.getX() - 1.5f * cardHD.getWidth(), cardCu.getY(),t,Interpolation.circle));
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == rightEnd) {
				cardHD.addAction(Actions.rotateBy(-90,t));
				rightEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.addAction(Actions.rotateBy(90,t));
				rightEnd = cardHD.dCardOBJ.pos1;
			}
		} else {
			if (cardHD.dCardOBJ.pos1 == cardHD.dCardOBJ.pos2) {
				cardHD.isCardNgang = false;
				rightEnd = cardHD.dCardOBJ.pos1;
				cardHD.addAction(Actions.moveTo(cardCu.getX() - 1.5f * cardHD.getWidth(), cardCu.getY(),t,Interpolation.circle));
			} else {
				cardHD.addAction(Actions.moveTo(cardCu.getX() - 2 * cardHD.getWidth(), cardCu.getY(),t,Interpolation.circle));
				if (cardHD.dCardOBJ.pos1 == rightEnd) {
					cardHD.addAction(Actions.rotateBy(-90,t));
					rightEnd = cardHD.dCardOBJ.pos2;
				} else {
					cardHD.addAction(Actions.rotateBy(90,t));
					rightEnd = cardHD.dCardOBJ.pos1;
				}
				cardHD.isCardNgang = true;
			}
		}
		cardHD.state = STATE_CARD.RIGHT4;
		cardRight.add(cardHD);
	}
	/**
	 * Animated version of addCardEndRight4. It is reached with 33 right tiles.
	 */
	private void addCardEndRight4(DCard cardHD,float t) {
		DCard cardCu = cardRight.get(cardRight.size() - 1);
		cardHD.isCardNgang = false;
		if (cardHD.dCardOBJ.pos1 == rightEnd) {
			rightEnd = cardHD.dCardOBJ.pos2;
		} else {
			rightEnd = cardHD.dCardOBJ.pos1;
			cardHD.addAction(Actions.rotateBy(180,t));
		}
		if (!cardCu.isCardNgang)
			cardHD.addAction(Actions.moveTo(cardCu.getX(), cardCu.getY() - cardHD.getHeight(),t,Interpolation.circle));
		else
			cardHD.addAction(Actions.moveTo(cardCu.getX() - 0.5f * cardHD.getWidth(), cardCu.getY() - 0.75f * cardCu.getHeight(),t,Interpolation.circle));
		cardHD.state = STATE_CARD.ENDRIGHT4;
		cardRight.add(cardHD);
	}
	/**
	 * Animated version of addCardRight5, the open-ended last right row.
	 */
	private void addCardRight5(DCard cardHD,float t) {
		DCard cardCu = cardRight.get(cardRight.size() - 1);
		if (cardCu.state == STATE_CARD.ENDRIGHT4) {
			cardHD.addAction(Actions.moveTo(cardCu.getX() + 0.5f * cardHD.getWidth(), cardCu.getY() - 0.75f * cardCu.getHeight(),t,Interpolation.circle));
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == rightEnd) {
				cardHD.addAction(Actions.rotateBy(-90,t));
				rightEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.addAction(Actions.rotateBy(90,t));
				rightEnd = cardHD.dCardOBJ.pos1;
			}
			cardHD.state = STATE_CARD.RIGHT5;
			cardRight.add(cardHD);
			return;
		}
		if (!cardCu.isCardNgang) {
			cardHD.addAction(Actions.moveTo(cardCu.getX() + 1.5f * cardHD.getWidth(), cardCu.getY(),t,Interpolation.circle));
			cardHD.isCardNgang = true;
			if (cardHD.dCardOBJ.pos1 == rightEnd) {
				cardHD.addAction(Actions.rotateBy(90,t));
				rightEnd = cardHD.dCardOBJ.pos2;
			} else {
				cardHD.addAction(Actions.rotateBy(-90,t));
				rightEnd = cardHD.dCardOBJ.pos1;
			}
		} else {
			if (cardHD.dCardOBJ.pos1 == cardHD.dCardOBJ.pos2) {
				cardHD.isCardNgang = false;
				rightEnd = cardHD.dCardOBJ.pos1;
				cardHD.addAction(Actions.moveTo(cardCu.getX() + 1.5f * cardHD.getWidth(), cardCu.getY(),t,Interpolation.circle));
			} else {
				cardHD.addAction(Actions.moveTo(cardCu.getX() + 2 * cardHD.getWidth(), cardCu.getY(),t,Interpolation.circle));
				if (cardHD.dCardOBJ.pos1 == rightEnd) {
					cardHD.addAction(Actions.rotateBy(90,t));
					rightEnd = cardHD.dCardOBJ.pos2;
				} else {
					cardHD.addAction(Actions.rotateBy(-90,t));
					rightEnd = cardHD.dCardOBJ.pos1;
				}
				cardHD.isCardNgang = true;
			}
		}
		cardHD.state = STATE_CARD.RIGHT5;
		cardRight.add(cardHD);
	}
	
	/**
	 * Moves the turn to the user the server names. Every seat's timer is cleared first so only one
	 * runs. The new seat gets a timer of roomOBJ.intervalPlay, and the light swings to it.
	 */
	@Override
	public void onSetTurn(YokerNotifyMessage event) {
		for (int i = 0; i < players.length; i++) {
			players[i].setTurn(false, 0);
		}
		SetTurn setturn = convertToObject(event.getPayloadObject().toString(), SetTurn.class);
		// An unknown user returns here, after the timers were cleared, so no seat shows the turn.
		Player curPl = mapPlayer.get(setturn.userId);
		if (curPl == null)
			return;
		curPl.setTurn(true, DataSingleton.inst().roomOBJ.intervalPlay);
		setTurnPlayer(curPl.playerPos);
		if (isMe(setturn.userId)) {
			isMyturn = true;
			// When the server marks the turn as a pass, the timer is cut to 3, and a pass request
			// is sent automatically after the same 3 s delay.
			if (setturn.passTurn) {
				mapPlayer.get(setturn.userId).setTurn(true, 3);
				addAction(Actions.sequence(Actions.delay(3), Actions.run(new Runnable() {
					@Override
					public void run() {
						ClientSender.getInst().requestPassTurn();
					}
				})));
			}
			// On this client's turn, a tile is flagged isCardMo when neither isCanTurnLeft nor
			// isCanTurnRight is true. On another seat's turn the flag is cleared on every hand
			// tile.
			for (int i = 0; i < cardHand.size(); i++) {
				DCard crd = cardHand.get(i);
				if (crd.isCanTurnLeft() || crd.isCanTurnRight())
					crd.isCardMo = false;
				else
					crd.isCardMo = true;
			}
		} else {
			for (int i = 0; i < cardHand.size(); i++) {
				cardHand.get(i).isCardMo = false;
			}
			isMyturn = false;
		}
	}

	/**
	 * Rotates lightTurn toward GOCPL[pos] by adding the change from the previous angle to curGoc.
	 * Going round the table 0 -> 1 -> 2 -> 3 -> 0 gives deltas of 78, 100, 75 and 107, which sum
	 * to 360. The light therefore keeps turning one way and curGoc grows by a full circle per
	 * trip.
	 */
	protected void setTurnPlayer(int pos) {
		if (lightTurn == null)
			return;
		lightTurn.setVisible(true);
		// Seat 2 (330) to seat 3 (45) would be 45 - 330 = -285. Adding 360 gives +75, so the light
		// keeps the same direction instead of swinging back.
		if (pos == 3 && index == GOCPL[2]) {
			int delta = (GOCPL[pos] - index)+360;
			index = GOCPL[pos];
			curGoc += delta;
			lightTurn.addAction(Actions.rotateTo(curGoc, 0.2f, Interpolation.circle));
		} else if (pos == 0 && index == GOCPL[3]) {
			int delta = (GOCPL[pos] - index);
			index = GOCPL[pos];
			curGoc += delta;
			lightTurn.addAction(Actions.rotateTo(curGoc, 0.2f, Interpolation.circle));			
		} else {
			// All other changes take the plain difference. For example, the first turn ever, from
			// index 0 to seat 0, adds 152.
			int delta = (GOCPL[pos] - index);
			index = GOCPL[pos];
			curGoc += delta;
			lightTurn.addAction(Actions.rotateTo(curGoc, 0.2f, Interpolation.circle));
		}
	}

	/**
	 * Handles a pass. The passer's timer stops, and the server's goldPenalty moves from the passer
	 * to lastUserSubmit: both balances change on this side, with flyMoney showing +penalty on one
	 * and -penalty on the other. If lastUserSubmit is not seated here, the method returns after
	 * stopping the timer, with no talk bubble, sound or money change.
	 */
	@Override
	public void onPassTurn(YokerNotifyMessage event) {
		PassTurn pass = convertToObject(event.getPayloadObject().toString(), PassTurn.class);
		Player curPl = mapPlayer.get(pass.userId);
		curPl.setTurn(false, 0);

		Player lastPl = mapPlayer.get(pass.lastUserSubmit);
		if (lastPl == null)
			return;

		curPl.setUserTalk(Language.GamePlay.PASS_TURN.getStr());
		SoundManager.shared().play_Lewat();
		// Cast to int when passed to the chip animation below, so any fractional part is dropped
		// there.
		double moneyDachia = pass.goldPenalty;

		lastPl.flyMoney.onFly(pass.goldPenalty);
		lastPl.flyMoney.toFront();
		lastPl.setMoney(lastPl.getUserData().gold + pass.goldPenalty);
		curPl.flyMoney.onFly(-pass.goldPenalty);
		curPl.flyMoney.toFront();
		curPl.setMoney(curPl.getUserData().gold - pass.goldPenalty);
		// Only when type is 203 do three chip sprites fly from the passer, through a random point
		// within 100 of (270, 480), to the last submitter. The local player's pass and fire
		// buttons are hidden in that case too.
		if(pass.type == 203){
			chipBet.creat_moveRemove(new Vector2[]{
					new Vector2(curPl.getX(Align.center), curPl.getY(Align.center)),
					new Vector2(270 + MathUtils.random(-100f, 100f), 480 + MathUtils.random(-100f, 100f)),
					new Vector2(lastPl.getX(Align.center), lastPl.getY(Align.center)) 
				}, 0, MathUtils.random(0, 3),(int)moneyDachia);
			chipBet.creat_moveRemove(new Vector2[]{
					new Vector2(curPl.getX(Align.center), curPl.getY(Align.center)),
					new Vector2(270 + MathUtils.random(-100f, 100f), 480 + MathUtils.random(-100f, 100f)),
					new Vector2(lastPl.getX(Align.center), lastPl.getY(Align.center)) 
				}, 0, MathUtils.random(0, 3),(int)moneyDachia);
			chipBet.creat_moveRemove(new Vector2[]{
					new Vector2(curPl.getX(Align.center), curPl.getY(Align.center)),
					new Vector2(270 + MathUtils.random(-100f, 100f), 480 + MathUtils.random(-100f, 100f)),
					new Vector2(lastPl.getX(Align.center), lastPl.getY(Align.center)) 
				}, 0, MathUtils.random(0, 3),(int)moneyDachia);
			if (isMe(pass.userId)) {
				btnPassTurn.setVisible(false);
				btnFireCard.setVisible(false);
			}
		}
	}

	/**
	 * Resets the table for a new game, then deals. Clearing both chains and writing -1 to both
	 * ends makes the first played tile take the FIRST slot. The pot total comes from roomGoldLock.
	 * This client's seat gets the server's tiles and the deal animation; every other seat gets a
	 * count of numberCardOtherPlayer().
	 */
	@Override
	public void onStartGame(YokerNotifyMessage event) {
		if (cardOnTable != null)
			cardOnTable.clear();
		grCardHand.clear();
		cardHand.clear();

		cardLeft.clear();
		cardRight.clear();
		leftEnd = -1;
		rightEnd = -1;

		try {
			JSONObject payload = event.getPayloadObject();
			// If "cards" is absent, optJSONArray returns null and the toString call throws. The
			// catch prints the exception, and the pot label and hand stay as they are.
			List<DCardOBJ> cards = convertToListObject(payload.optJSONArray("cards").toString(), DCardOBJ.class);
			long gomchiptong = payload.getLong("roomGoldLock");
			txtGomChip.setText(BaseInfo.MoneyFomat(gomchiptong, "."));
			for (Player pl : players) {
				if (pl.isMe()) {
					setCardHand(cards);
					chiaBai(pl);
				} else {
					pl.setCardHandOtherPlayer(numberCardOtherPlayer());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates the hand tiles stacked at the table centre for chiaBai to deal out. It calls setID
	 * rather than set; chiaBai calls set on each tile once that tile has reached its slot.
	 */
	protected void setCardHand(List<DCardOBJ> cards) {
		for (int i = 0; i < cards.size(); i++) {
			DCard c = new DCard(this);
			c.setID(cards.get(i).pos1, cards.get(i).pos2);
			cardHand.add(c);
			grCardHand.addActor(c);
			c.setPosition(270 - c.getWidth() / 2, 480 - c.getHeight() / 2);
		}
	}

	/**
	 * Reconnect version: it builds the same centre stack but calls set straight away, because
	 * chiaBai returns early while a reconnect is in progress.
	 */
	protected void setCardHandAndShow(List<DCardOBJ> cards) {
		for (int i = 0; i < cards.size(); i++) {
			DCard c = new DCard(this);
			c.set(cards.get(i).pos1, cards.get(i).pos2);
			cardHand.add(c);
			grCardHand.addActor(c);
			c.setPosition(270 - c.getWidth() / 2, 480 - c.getHeight() / 2);
		}
	}

	/**
	 * Lays the hand out in a row with a 5-unit gap. Slot i is at 270 - n * (w + 5) / 2 + (w + 5) *
	 * i. With 7 tiles 50 wide the step is 55, the row starts at 270 - 192.5 = 77.5, and slot 6
	 * sits at 407.5.
	 */
	public void setPosCardHand() {
		for (int i = 0; i < cardHand.size(); i++) {
			DCard cthis = cardHand.get(i);
			cthis.addAction(Actions.sequence(Actions.moveTo(270 - cardHand.size() * (cthis.getWidth() + 5) / 2 + (cthis.getWidth() + 5) * i, posY, 0.25f)));
		}
	}

	/**
	 * Ante animation: three chips fly from the player, through a random point with x in 70..470
	 * and y in 380..580, to the pot image at offset (35, 30). The room bet is then passed,
	 * negated, to the player's addMoney.
	 */
	private void dattien(Player p) {
		chipBet.creat_move(new Vector2[] { new Vector2(p.getX(Align.center), p.getY(Align.center)), new Vector2(MathUtils.random(70, 470), MathUtils.random(380, 580)),
				new Vector2(gomchip.getX() + 35, gomchip.getY() + 30) }, MathUtils.random(0, 3));
		chipBet.creat_move(new Vector2[] { new Vector2(p.getX(Align.center), p.getY(Align.center)), new Vector2(MathUtils.random(70, 470), MathUtils.random(380, 580)),
				new Vector2(gomchip.getX() + 35, gomchip.getY() + 30) }, MathUtils.random(0, 3));
		chipBet.creat_move(new Vector2[] { new Vector2(p.getX(Align.center), p.getY(Align.center)), new Vector2(MathUtils.random(70, 470), MathUtils.random(380, 580)),
				new Vector2(gomchip.getX() + 35, gomchip.getY() + 30) }, MathUtils.random(0, 3));
		SoundManager.shared().play_xeng();
		p.addMoney(-DataSingleton.inst().roomOBJ.room.bet);
	}

	/**
	 * Deal animation for the local hand. On a reconnect it returns at once, because
	 * onPlayerJoinRoomExpand restores the hand in that case. On the first call of a game, each
	 * visible opponent shows the tile icon and a count of 7, and antes are played for them and for
	 * seat 0. isDatTien stops a second ante.
	 */
	@Override
	protected void chiaBai(final Player player) {
		if(screen.game.isReconnected)
			return;
		final ArrayList<DCard> chiabai = cardHand;
		if (isDatTien == false) {
			if (players[1].isVisible()) {
				players[1].iconCardUp.setVisible(true);
				players[1].setNumberCard(7);
				dattien(players[1]);
			} 
			if (players[2].isVisible()) {
				players[2].iconCardUp.setVisible(true);
				players[2].setNumberCard(7);
				dattien(players[2]);
			} 
			if (players[3].isVisible()) {
				players[3].iconCardUp.setVisible(true);
				players[3].setNumberCard(7);
				dattien(players[3]);
			} 
			dattien(players[0]);
			isDatTien = true;
		}
		
		SoundManager.shared().play_chibai();
		// Tile i waits i * 0.05 s, slides for 0.25 s to its slot, waits 0.3 s, and then has set
		// called on it. With 7 tiles the last one finishes at 0.3 + 0.25 + 0.3 = 0.85 s.
		for (int i = 0; i < chiabai.size(); i++) {
			final DCard c = chiabai.get(i);
			// Uses the same slot formula as setPosCardHand, so both methods agree on where each
			// tile sits.
			float startX = 270 - chiabai.size() * (c.getWidth() + 5) / 2;
			float deltaX = c.getWidth() + 5;
			chiabai.get(i).addAction(Actions.sequence(Actions.delay(i * 0.05f), Actions.moveTo(startX + deltaX * i, posY, 0.25f), Actions.delay(0.3f), Actions.run(new Runnable() {
				@Override
				public void run() {
					c.set(c.dCardOBJ.pos1, c.dCardOBJ.pos2);
				}
			})));
		}
	}

	/**
	 * Settles the round for each listed user who is seated here. With rate above 1, each loser
	 * also pays an extra ante through dattien. Losers' money is updated at once through
	 * userMoneyController; winners are handled after a delay. Users with chipChange 0 get nothing.
	 */
	public void chiatien(final ArrayList<UserData> listUserModify, final int rate) {
		float t = 1f;
		for (int i = 0; i < listUserModify.size(); i++) {
			final UserData us = listUserModify.get(i);
			final Player player = mapPlayer.get(us.id);
			if (player == null)
				continue;
			if (rate > 1 && us.chipChange < 0) {
				dattien(player);
				// t is shared across the loop and never reset. Once any loser raises it to 1.5 s,
				// every winner processed after that loser waits 1.5 s, while a winner earlier in
				// the list waits 1 s.
				t = 1.5f;
			}
			if (us.chipChange >0) {		
				// The delayed winner step plays the coin sound, updates money, sends the pot chips
				// to the winner, blanks the pot label, shows the win effect over the winner's seat
				// and clears playerState.
				addAction(Actions.sequence(Actions.delay(t), Actions.run(new Runnable() {
					@Override
					public void run() {
						SoundManager.shared().play_xeng();
						userMoneyController(player, us);
						chipBet.moveRemove(player);
						txtGomChip.setText("");
						win.setShow();
						win.setpos(player.getX(Align.center), player.getY(Align.center));
						playerState = false;
					}
				})));
			} else if (us.chipChange < 0) {
				userMoneyController(player, us);
			}
		}		
	}

	/**
	 * Ends a round. The banner for the server's rate slides in, money settlement runs after 1.5 s,
	 * opponents' remaining tiles are revealed, and every board tile gets isCardMo. The board is
	 * cleared 2 s later, but only if isClearCardOnTable() returns true at that moment.
	 */
	@Override
	public void onEndGame(YokerNotifyMessage event) {
		try {
			isDatTien = false;
			setRoomState(false);
			lightTurn.setVisible(false);
			JSONObject payload = event.getPayloadObject();
			if (payload != null) {
				final ArrayList<UserData> listPlayer = (ArrayList<UserData>) convertToListObject(payload.optJSONArray("users").toString(), UserData.class);
				final int rate = payload.getInt("rate");
				// rate indexes dominoRateEnd directly. An index outside that array throws, and the
				// catch below skips the rest of the method.
				deadEnd.setDrawable(new TextureRegionDrawable(ResourceManager.shared().dominoRateEnd[rate]));
				deadEnd.setPosition(-400, deadEnd.getY());
				// Banner timeline: 0.5 s bounce in to the centre, 1 s pause, then 0.2 s out to x =
				// 550. The settlement at 1.5 s starts as the pause ends.
				deadEnd.addAction(Actions.sequence(Actions.moveTo(270 - deadEnd.getWidth() / 2, deadEnd.getY(), 0.5f, Interpolation.bounceOut),
						Actions.delay(1),
						Actions.moveTo(550, deadEnd.getY(), 0.2f)));
				addAction(Actions.sequence(Actions.delay(1.5f), Actions.run(new Runnable() {
					@Override
					public void run() {
						try {
							chiatien(listPlayer, rate);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				})));
				// Lays each listed seat's remaining tiles out beside it; seats not in mapPlayer
				// are skipped.
				for (int i = 0; i < listPlayer.size(); i++) {
					UserData dt = listPlayer.get(i);
					Player pl = mapPlayer.get(dt.id);
					if (pl == null)
						continue;
					setCardHand(pl, dt);
				}
			}
			for (int i = 0; i < cardLeft.size(); i++) {
				DCard dc = cardLeft.get(i);
				dc.isCardMo = true;
			}
			for (int i = 0; i < cardRight.size(); i++) {
				DCard dc = cardRight.get(i);
				dc.isCardMo = true;
			}
			
			cardOnTable.addAction(Actions.sequence(Actions.delay(2),Actions.run(new Runnable() {
				@Override
				public void run() {
					if(isClearCardOnTable())
					cardOnTable.clear();
				}
			})));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The showTip methods turn previews with relative rotateBy actions, so the rotation is reset
	 * to 0 here. Otherwise the next preview would start from the previous one's angle.
	 */
	public void hideTip() {
		tipLeft.setVisible(false);
		tipRight.setVisible(false);
		tipLeft.setRotation(0);
		tipRight.setRotation(0);
	}

	/**
	 * Previews the selected tile on the left end. The side is forced to 0, and only FIRST to LEFT3
	 * have a preview; later left slots fall to default and show nothing. Placement follows the
	 * matching add methods but measures offsets from cardCu's width and height, which are the same
	 * 25 x 50 board size.
	 */
	public void showTipCardLeft(DCard cardHD) {
		tipLeft.setRegion(cardHD.regionCard);
		switch (getNextLocationCard(cardHD,0)) {
			case FIRST:
				showTipFirst(cardHD);
				break;
			case LEFT1:
				showTipLeft1(cardHD);
				break;
			case ENDLEFT1:
				showTipEndLeft1(cardHD);
				break;
			case LEFT2:
				showTipLeft2(cardHD);
				break;
			case ENDLEFT2:
				showTipEndLeft2(cardHD);
				break;
			case LEFT3:
				showTipLeft3(cardHD);
				break;
			default:break;
		}
	}
	
	/**
	 * Right-end preview with the side forced to 1; only RIGHT1 to RIGHT3 are handled. FIRST is not
	 * a case here, so on an empty board only the left preview appears.
	 */
	public void showTipCardRight(DCard cardHD) {
		tipRight.setRegion(cardHD.regionCard);
		switch (getNextLocationCard(cardHD, 1)) {
			case RIGHT1:
				showTipRight1(cardHD);
				break;
			case ENDRIGHT1:
				showTipEndRight1(cardHD);
				break;
			case RIGHT2:
				showTipRight2(cardHD);
				break;
			case ENDRIGHT2:
				showTipEndRight2(cardHD);
				break;
			case RIGHT3:
				showTipRight3(cardHD);
				break;
			default:break;
		}
	}

	/**
	 * Same spot as addCardFirst. A rotateBy with duration 0 turns the preview at once, relative to
	 * its current rotation, which is why hideTip resets the angle.
	 */
	private void showTipFirst(DCard cardHD) {
		tipLeft.setPosition(247.5f,455);
		tipLeft.setVisible(true);
		if (cardHD.dCardOBJ.pos1 != cardHD.dCardOBJ.pos2) {
			tipLeft .addAction(Actions.rotateBy(90,0));
		}
	}

	/**
	 * Uses addCardLeft1's offsets but never changes leftEnd or cardLeft; the previews only read
	 * the chain.
	 */
	private void showTipLeft1(DCard cardHD) {
		DCard cardCu = cardLeft.get(cardLeft.size()-1);
		tipLeft.setVisible(true);
		if (!cardCu.isCardNgang) {
			tipLeft.setPosition(cardCu.getX() - 1.5f * cardCu.getWidth(), cardCu.getY());
			if (cardHD.dCardOBJ.pos1 == leftEnd) {
				tipLeft.addAction(Actions.rotateBy(-90,0));
			} else {
				tipLeft.addAction(Actions.rotateBy(90,0));
			}
		} else {
			if (cardHD.dCardOBJ.pos1 == cardHD.dCardOBJ.pos2) {
				tipLeft.setPosition(cardCu.getX() - 1.5f * cardCu.getWidth(), cardCu.getY());
			} else {
				tipLeft.setPosition(cardCu.getX() - 2 * cardCu.getWidth(), cardCu.getY());
				if (cardHD.dCardOBJ.pos1 == leftEnd) {
					tipLeft.addAction(Actions.rotateBy(-90,0));
				} else {
					tipLeft.addAction(Actions.rotateBy(90,0));
				}
			}
		}
	}
	/**
	 * Corner preview: a 180 turn when pos1 matches leftEnd. It is stacked above an upright tile,
	 * or offset 12.5 left and 12.5 down from the top of a turned one.
	 */
	private void showTipEndLeft1(DCard cardHD) {
		tipLeft.setVisible(true);
		DCard cardCu = cardLeft.get(cardLeft.size()-1);
		if (cardHD.dCardOBJ.pos1 == leftEnd) {
			tipLeft.addAction(Actions.rotateBy(180,0));
		}
		if (!cardCu.isCardNgang)
			tipLeft.setPosition(cardCu.getX(), cardCu.getY(Align.top));
		else
			tipLeft.setPosition(cardCu.getX() - 0.5f * cardCu.getWidth(), cardCu.getY(Align.top) - 0.25f * cardCu.getHeight());
	}
	/**
	 * Preview for the second left row, including the entry tile that follows the ENDLEFT1 corner,
	 * which returns early like addCardLeft2.
	 */
	private void showTipLeft2(DCard cardHD) {
		tipLeft.setVisible(true);
		DCard cardCu = cardLeft.get(cardLeft.size()-1);
		if (cardCu.state == STATE_CARD.ENDLEFT1) {
			tipLeft.setPosition(cardCu.getX() + 0.5f * cardCu.getWidth(), cardCu.getY() + 0.75f * cardCu.getHeight());
			if (cardHD.dCardOBJ.pos1 == leftEnd) {
				tipLeft.addAction(Actions.rotateBy(90,0));
			} else {
				tipLeft.addAction(Actions.rotateBy(-90,0));
			}
			return;
		}
		if (!cardCu.isCardNgang) {
			tipLeft.setPosition( cardCu.getX() + 1.5f * cardCu.getWidth(), cardCu.getY());
			if (cardHD.dCardOBJ.pos1 == leftEnd) {
				tipLeft.addAction(Actions.rotateBy(90,0));
			} else {
				tipLeft.addAction(Actions.rotateBy(-90,0));
			}
		} else {
			if (cardHD.dCardOBJ.pos1 == cardHD.dCardOBJ.pos2) {
				tipLeft.setPosition(cardCu.getX() + 1.5f * cardCu.getWidth(), cardCu.getY());
			} else {
				tipLeft.setPosition(cardCu.getX() + 2 * cardCu.getWidth(), cardCu.getY());
				if (cardHD.dCardOBJ.pos1 == leftEnd) {
					tipLeft.addAction(Actions.rotateBy(90,0));
				} else {
					tipLeft.addAction(Actions.rotateBy(-90,0));
				}
			}
		}
	}
	/**
	 * Preview for the ENDLEFT2 corner. It turns 180 when pos1 matches leftEnd and stacks on top of
	 * an upright cardCu.
	 */
	private void showTipEndLeft2(DCard cardHD) {
		tipLeft.setVisible(true);
		DCard cardCu = cardLeft.get(cardLeft.size()-1);
		if (cardHD.dCardOBJ.pos1 == leftEnd) {
			tipLeft.addAction(Actions.rotateBy(180,0));			
		}
		if (!cardCu.isCardNgang)
			tipLeft.setPosition(cardCu.getX(), cardCu.getY(Align.top));
		else
			tipLeft.setPosition(cardCu.getX() + 0.5f * cardCu.getWidth(), cardCu.getY(Align.top) + 0.75f * cardCu.getHeight());
	}
	/**
	 * On the in-row branch after an upright tile, the preview slides there over 0.2 s with moveTo,
	 * while the other branches jump with setPosition.
	 */
	private void showTipLeft3(DCard cardHD) {
		tipLeft.setVisible(true);
		DCard cardCu = cardLeft.get(cardLeft.size()-1);
		if (cardCu.state == STATE_CARD.ENDLEFT2) {
			tipLeft.setPosition(cardCu.getX() - 0.5f * cardCu.getWidth(), cardCu.getY() + 0.75f * cardCu.getHeight());
			if (cardHD.dCardOBJ.pos1 == leftEnd) {
				tipLeft.addAction(Actions.rotateBy(90,0));
			} else {
				tipLeft.addAction(Actions.rotateBy(-90,0));
			}
			return;
		}
		if (!cardCu.isCardNgang) {
			tipLeft.addAction(Actions.moveTo(cardCu.getX() - 1.5f * cardCu.getWidth(), cardCu.getY(),0.2f));
			if (cardHD.dCardOBJ.pos1 == leftEnd) {
				tipLeft.addAction(Actions.rotateBy(-90,0));
			} else {
				tipLeft.addAction(Actions.rotateBy(90,0));
			}
		} else {
			if (cardHD.dCardOBJ.pos1 == cardHD.dCardOBJ.pos2) {
				tipLeft.setPosition(cardCu.getX() - 1.5f * cardCu.getWidth(), cardCu.getY());
			} else {
				tipLeft.setPosition(cardCu.getX() - 2 * cardCu.getWidth(), cardCu.getY());
				if (cardHD.dCardOBJ.pos1 == leftEnd) {
					tipLeft.addAction(Actions.rotateBy(-90,0));
				} else {
					tipLeft.addAction(Actions.rotateBy(90,0));
				}
			}
		}
	}

	/**
	 * With no right tiles yet, the preview is measured from the opening tile, cardLeft.get(0), as
	 * in addCardRight1.
	 */
	private void showTipRight1(DCard cardHD) {
		tipRight.setVisible(true);
		DCard cardCu;
		if (cardRight.size() > 0)
			cardCu = cardRight.get(cardRight.size()-1);
		else
			cardCu = cardLeft.get(0);
		if (!cardCu.isCardNgang) {
			tipRight.setPosition(cardCu.getX() + 1.5f * cardCu.getWidth(), cardCu.getY());
			if (cardHD.dCardOBJ.pos1 == rightEnd) {
				tipRight.addAction(Actions.rotateBy(90,0));
			} else {
				tipRight.addAction(Actions.rotateBy(-90,0));
			}
		} else {
			if (cardHD.dCardOBJ.pos1 == cardHD.dCardOBJ.pos2) {
				tipRight.setPosition( cardCu.getX() + 1.5f * cardCu.getWidth(), cardCu.getY());
			} else {
				tipRight.setPosition( cardCu.getX() + 2 * cardCu.getWidth(), cardCu.getY());
				if (cardHD.dCardOBJ.pos1 == rightEnd) {
					tipRight.addAction(Actions.rotateBy(90,0));
				} else {
					tipRight.addAction(Actions.rotateBy(-90,0));
				}
			}
		}
	}
	/**
	 * Right corner preview: rotated 180 when pos1 does not match rightEnd, the reverse of the left
	 * corner, because the right chain turns downward.
	 */
	private void showTipEndRight1(DCard cardHD) {
		tipRight.setVisible(true);
		DCard cardCu = cardRight.get(cardRight.size() - 1);
		if (cardHD.dCardOBJ.pos1 != rightEnd) {
			tipRight.addAction(Actions.rotateBy(180,0));
		}
		if (!cardCu.isCardNgang)
			tipRight.setPosition(cardCu.getX(), cardCu.getY() - cardCu.getHeight());
		else
			tipRight.setPosition(cardCu.getX() + 0.5f * cardCu.getWidth(), cardCu.getY() - 0.75f * cardCu.getHeight());
	}
	/**
	 * Preview for the second right row. After the ENDRIGHT1 corner it goes 12.5 left and 37.5
	 * down, as addCardRight2 places the real tile.
	 */
	private void showTipRight2(DCard cardHD) {
		tipRight.setVisible(true);
		DCard cardCu = cardRight.get(cardRight.size() - 1);
		if (cardCu.state == STATE_CARD.ENDRIGHT1) {
			tipRight.setPosition(cardCu.getX() - 0.5f * cardCu.getWidth(), cardCu.getY() - 0.75f * cardCu.getHeight());
			if (cardHD.dCardOBJ.pos1 == rightEnd) {
				tipRight.addAction(Actions.rotateBy(-90,0));
			} else {
				tipRight.addAction(Actions.rotateBy(90,0));
			}
			return;
		}
		if (!cardCu.isCardNgang) {
			tipRight.setPosition(cardCu.getX() - 1.5f * cardCu.getWidth(), cardCu.getY());
			if (cardHD.dCardOBJ.pos1 == rightEnd) {
				tipRight.addAction(Actions.rotateBy(-90,0));
			} else {
				tipRight.addAction(Actions.rotateBy(90,0));
			}
		} else {
			if (cardHD.dCardOBJ.pos1 == cardHD.dCardOBJ.pos2) {
				tipRight.setPosition(cardCu.getX() - 1.5f * cardCu.getWidth(), cardCu.getY());
			} else {
				tipRight.setPosition(cardCu.getX() - 2 * cardCu.getWidth(), cardCu.getY());
				if (cardHD.dCardOBJ.pos1 == rightEnd) {
					tipRight.addAction(Actions.rotateBy(-90,0));
				} else {
					tipRight.addAction(Actions.rotateBy(90,0));
				}
			}
		}
	}
	/**
	 * Preview for the ENDRIGHT2 corner. After a turned tile it sits 12.5 left of cardCu and 37.5
	 * lower.
	 */
	private void showTipEndRight2(DCard cardHD) {
		tipRight.setVisible(true);
		DCard cardCu = cardRight.get(cardRight.size() - 1);
		if (cardHD.dCardOBJ.pos1 != rightEnd) {
			tipRight.addAction(Actions.rotateBy(180,0));
		}
		if (!cardCu.isCardNgang)
			tipRight.setPosition(cardCu.getX(), cardCu.getY() - cardCu.getHeight());
		else
			tipRight.setPosition(cardCu.getX() - 0.5f * cardCu.getWidth(), cardCu.getY() - 0.75f * cardCu.getHeight());
	}
	/**
	 * Preview for the third right row, entering 12.5 right of the ENDRIGHT2 corner.
	 */
	private void showTipRight3(DCard cardHD) {
		tipRight.setVisible(true);
		DCard cardCu = cardRight.get(cardRight.size() - 1);
		if (cardCu.state == STATE_CARD.ENDRIGHT2) {
			tipRight.setPosition(cardCu.getX() + 0.5f * cardCu.getWidth(), cardCu.getY() - 0.75f * cardCu.getHeight());
			if (cardHD.dCardOBJ.pos1 == rightEnd) {
				tipRight.addAction(Actions.rotateBy(-90,0));
			} else {
				tipRight.addAction(Actions.rotateBy(90,0));
			}
			return;
		}
		if (!cardCu.isCardNgang) {
			tipRight.setPosition(cardCu.getX() + 1.5f * cardCu.getWidth(), cardCu.getY());
			if (cardHD.dCardOBJ.pos1 == rightEnd) {
				tipRight.addAction(Actions.rotateBy(90,0));
			} else {
				tipRight.addAction(Actions.rotateBy(-90,0));
			}
		} else {
			if (cardHD.dCardOBJ.pos1 == cardHD.dCardOBJ.pos2) {
				tipRight.setPosition(cardCu.getX() + 1.5f * cardCu.getWidth(), cardCu.getY());
			} else {
				tipRight.setPosition(cardCu.getX() + 2 * cardCu.getWidth(), cardCu.getY());
				if (cardHD.dCardOBJ.pos1 == rightEnd) {
					tipRight.addAction(Actions.rotateBy(90,0));
				} else {
					tipRight.addAction(Actions.rotateBy(-90,0));
				}
			}
		}
	}

	/**
	 * Reveals a seat's remaining tiles at game end, after zeroing its count label; seat 0 gets
	 * nothing here. Each tile is 30 x 60 and flies for 0.2 s from the seat's tile icon. Seat 3
	 * lines them up to its right, starting 20 past its right edge. Every other seat lines them up
	 * to its left, starting 70 (40 * 1.75) left of its x, so the third tile (i = 2) goes to
	 * p.getX() - 70 - 60.
	 */
	protected void setCardHand(Player p, UserData dt) {
		p.setNumberCard(0);
		for (int i = 0; i < dt.extra.userCard.size(); i++) {
			DCardOBJ c = dt.extra.userCard.get(i);
			if (p.playerPos == 0) {

			} else if (p.playerPos == 3) {
				DCard cApos = new DCard(this);
				cApos.setSize(30f, 60f);
				cApos.set(c.pos1, c.pos2);
				grCardHand.addActor(cApos);
				cApos.setPosition(p.getX() + p.iconCardUp.getX(), p.getY() + p.iconCardUp.getY());
				cApos.addAction(Actions.moveTo(p.getX(Align.right) + 20 + cApos.getWidth() * i, p.getY(Align.center) - cApos.getHeight() / 2f, 0.2f, Interpolation.linear));
			} else {
				DCard cApos = new DCard(this);
				cApos.setSize(30f, 60f);
				cApos.set(c.pos1, c.pos2);
				grCardHand.addActor(cApos);
				cApos.setPosition(p.getX() + p.iconCardUp.getX(), p.getY() + p.iconCardUp.getY());
				cApos.addAction(Actions.moveTo(p.getX() - 40 * 1.75f - cApos.getWidth() * i, p.getY(Align.center) - cApos.getHeight() / 2f, 0.2f, Interpolation.linear));
			}
		}
	}

	/**
	 * Syncs this client with a room it has just joined or rejoined. After the base join handling,
	 * the pot, board, tile counts and current turn are rebuilt from DataSingleton's room state;
	 * the board rebuild waits 0.5 s in an action.
	 */
	@Override
	protected void onPlayerJoinRoomExpand(List<UserData> rawData, boolean isSendBack) {
		super.onPlayerJoinRoomExpand(rawData, isSendBack);

		try {
			addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
				@Override
				public void run() {
					// This local list shadows the cardOnTable group field; addCardFireJoin still
					// adds actors to the field.
					ArrayList<DCardOBJ> cardOnTable = DataSingleton.inst().roomOBJ.room.dominoCardPlayed;
					long gom = DataSingleton.inst().roomOBJ.room.roomGoldLock;
					if (txtGomChip != null)
						txtGomChip.setText(BaseInfo.MoneyFomat(gom, "."));
					if (DataSingleton.inst().roomOBJ.room.started) {
						screen.currenStage.showToast2("Game sedang dimainkan, harap tunggu game baru", 6);
					}
					// The board arrives as one list running from the outer left end to the outer
					// right end, with beginCard marking the opening tile. Without a beginCard
					// entry nothing is rebuilt.
					int posBeginCard = -1;
					if (cardOnTable != null)
						for (int i = 0; i < cardOnTable.size(); i++) {
							if (cardOnTable.get(i).beginCard) {
								posBeginCard = i;
								break;
							}
						}
					if (posBeginCard == -1)
						return;
					// add Left
					int total = 0;
					// Walking down from the opening tile: the opening tile takes FIRST provided
					// both ends are still -1, and each lower index then extends the left chain
					// outward. With beginCard at index 2 of 5, indices 2, 1 and 0 go left, and 3
					// and 4 go right.
					for (int i = posBeginCard; i >= 0; i--) {
						final DCard cLeft = new DCard(GapleStage.this);
						cLeft.set(cardOnTable.get(i).pos1, cardOnTable.get(i).pos2);
						cLeft.location = 0;
						cLeft.setSize(WIDTH_CARD, HEIGHT_CARD);
						cLeft.setOrigin(Align.center);
						cLeft.setPosition(270 - cLeft.getWidth() / 2, 480 - cLeft.getHeight() / 2);
						addCardFireJoin(cLeft,total * 0.05f);
						total++;
					}
					// add center
					for (int i = posBeginCard + 1; i < cardOnTable.size(); i++) {
						// Tiles after the opening one get location 1 and extend the right chain in
						// list order.
						final DCard cCenter = new DCard(GapleStage.this);
						cCenter.set(cardOnTable.get(i).pos1, cardOnTable.get(i).pos2);
						cCenter.location = 1;
						cCenter.setSize(WIDTH_CARD, HEIGHT_CARD);
						cCenter.setOrigin(Align.center);
						cCenter.setPosition(270 - cCenter.getWidth() / 2, 480 - cCenter.getHeight() / 2);
						addCardFireJoin(cCenter,i * 0.05f);
					}
				}
			})));

			// reset card number other player
			for (int i = 1; i < players.length; i++) {
				// Counts from the room snapshot replace the default label. A count of 0 leaves the
				// label as it was.
				if (players[i].getUserData() != null && players[i].getUserData().numberCardCount > 0)
					players[i].setNumberCard(players[i].getUserData().numberCardCount);
			}
			// If someone holds the turn, their timer restarts at the full intervalPlay and the
			// light points at them.
			if (DataSingleton.inst().roomOBJ.room.currSubmitTurnUser != null) {
				Player curPlayer = mapPlayer.get(DataSingleton.inst().roomOBJ.room.currSubmitTurnUser.id);
				// An unseated current user returns here, which also skips the reconnect restore
				// below.
				if (curPlayer == null)
					return;
				curPlayer.setTurn(true, DataSingleton.inst().roomOBJ.intervalPlay);
				setTurnPlayer(curPlayer.playerPos);
			}
			// The flag is cleared at once, which lets the next onStartGame deal through chiaBai
			// again. The hand is restored 0.5 s later from user_reconnect.dominoCards with faces
			// shown, and then laid out.
			if(screen.game.isReconnected){
				screen.game.isReconnected = false;
				addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
					@Override
					public void run() {
						screen.currenStage.showToast2("Sambungkan kembali, tunggu giliran Anda", 6);
						setCardHandAndShow(screen.game.user_reconnect.dominoCards);
						setPosCardHand();
						// Without a current submitter it is not this client's turn. This runnable
						// executes after the surrounding try has exited, so an exception here is not caught by it.
						if (DataSingleton.inst().roomOBJ.room.currSubmitTurnUser != null && isMe(DataSingleton.inst().roomOBJ.room.currSubmitTurnUser.id)) {
							isMyturn = true;
							for (int i = 0; i < cardHand.size(); i++) {
								DCard crd = cardHand.get(i);
								if (crd.isCanTurnLeft() || crd.isCanTurnRight())
									crd.isCardMo = false;
								else
									crd.isCardMo = true;
							}
						} else {
							for (int i = 0; i < cardHand.size(); i++) {
								cardHand.get(i).isCardMo = false;
							}
							isMyturn = false;
						}
					}
				})));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Instant counterpart of addCardFire for rebuilding a board. It uses the add methods without a
	 * duration and plays no sound. It leaves size and origin to the caller, which sets 25 x 50 and
	 * a centred origin first.
	 */
	private void addCardFireJoin(DCard cardHD, float inter) {
		if (tipRight != null)
			tipRight.setVisible(false);
		if (tipLeft != null)
			tipLeft.setVisible(false);
		cardOnTable.addActor(cardHD);
		cardHD.setChoose(false);
		cardHD.deltaY = 0;
		cardHD.clearListeners();
		switch (getNextLocationCard(cardHD)) {
			case FIRST:
				addCardFirst(cardHD);
				break;
			case LEFT1:
				addCardLeft1(cardHD);
				break;
			case ENDLEFT1:
				addCardEndLeft1(cardHD);
				break;
			case LEFT2:
				addCardLeft2(cardHD);
				break;
			case ENDLEFT2:
				addCardEndLeft2(cardHD);
				break;
			case LEFT3:
				addCardLeft3(cardHD);
				break;
			case ENDLEFT3:
				addCardEndLeft3(cardHD);
				break;
			case LEFT4:
				addCardLeft4(cardHD);
				break;
			case ENDLEFT4:
				addCardEndLeft4(cardHD);
				break;
			case LEFT5:
				addCardLeft5(cardHD);
				break;
			case RIGHT1:
				addCardRight1(cardHD);
				break;
			case ENDRIGHT1:
				addCardEndRight1(cardHD);
				break;
			case RIGHT2:
				addCardRight2(cardHD);
				break;
			case ENDRIGHT2:
				addCardEndRight2(cardHD);
				break;
			case RIGHT3:
				addCardRight3(cardHD);
				break;
			case ENDRIGHT3:
				addCardEndRight3(cardHD);
				break;
			case RIGHT4:
				addCardRight4(cardHD);
				break;
			case ENDRIGHT4:
				addCardEndRight4(cardHD);
				break;
			case RIGHT5:
				addCardRight5(cardHD);
				break;
		}
	}

	/**
	 * Preview actor: the tile face at 30% alpha under a tipCard highlight enlarged to 115%. The
	 * group's own size stays 25 x 50, so it occupies exactly one tile slot.
	 */
	class TipCard extends Group {
		Image	card;

		public TipCard() {
			card = new Image(ResourceManager.shared().dominoCardUp);
			card.getColor().a = 0.3f;
			addActor(card);
			
			Image tipCard = new Image("tipCard");
			addActor(tipCard);
			
			card.setSize(WIDTH_CARD, HEIGHT_CARD);
			setSize(card.getWidth(), card.getHeight());
			tipCard.setSize(getWidth() * 1.15f, getHeight() * 1.15f);
			// The group is still at (0, 0) here, so this centres the highlight on (12.5, 25) in
			// the group's own coordinates.
			tipCard.setPosition(getX(Align.center),getY(Align.center),Align.center);
		}

		/**
		 * Swaps the face to the selected tile's texture before a preview is shown.
		 */
		public void setRegion(TextureRegion region) {
			card.setDrawable(new TextureRegionDrawable(region));
		}
	}

	@Override
	protected int numberCardOfMe() {
		// Each hand starts with 7 tiles, the same number chiaBai shows on every visible opponent.
		return 7;
	}

	@Override
	protected int numberCardOtherPlayer() {
		return 7;
	}

	@Override
	protected int playerNumber() {
		// Four seats, matching GOCPL's four angles and the four positions in initPosPlayer.
		return 4;
	}

	/**
	 * Layout slots. LEFTn and RIGHTn are straight rows; ENDLEFTn and ENDRIGHTn are the upright
	 * corner tiles between rows. Each placed tile stores its slot, so the first tile of the next
	 * row can tell that it follows a corner.
	 */
	public enum STATE_CARD {
		FIRST,
		LEFT1,ENDLEFT1,LEFT2,ENDLEFT2,LEFT3,ENDLEFT3,LEFT4,ENDLEFT4,LEFT5,
		RIGHT1,ENDRIGHT1,RIGHT2,ENDRIGHT2,RIGHT3,ENDRIGHT3,RIGHT4,ENDRIGHT4,RIGHT5
	}
}
