/*
 * Queues the game's textures, atlases, fonts, skins, sounds and Spine atlases on a libGDX
 * AssetManager, then pulls them back into public fields that the rest of the program reads from
 * one shared instance. load() only records paths; getResource() fetches the same paths once the
 * AssetManager has finished. It also reads Spine skeleton JSON against each loaded atlas and
 * switches textures to linear filtering. From those assets it builds label, text field and button
 * styles, and it hands the audio to SoundManager's shared instance. The required order is
 * shared(), load(), let the AssetManager finish, then getResource(); until then every asset field
 * is null.
 */
package com.belmero.game.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.belmero.game.actor.MyTextField;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.belmero.game.info.SoundManager;

/**
 * Holds every asset as a public mutable field, so any caller can read or replace them; all the
 * values come from one getResource pass.
 */
public class ResourceManager {
	private static ResourceManager _shared;
	/**
	 * Builds the instance on the first call and returns that same object on every later call, so
	 * fields filled by getResource are seen by all callers of shared().
	 */
	public static ResourceManager shared(){
		if(_shared==null){
			_shared=new ResourceManager();
		}
		return _shared;
	}
	
	/**
	 * Queues only: no file is read until the AssetManager is updated or told to finish. Each path
	 * and class here must match the key that getResource later passes to assets.get, or that get
	 * call throws because the asset was never loaded.
	 */
	public void load(AssetManager assets){
		assets.load("main/thanbai888.atlas",TextureAtlas.class);
		
		assets.load("data/background.png", Texture.class);
		assets.load("data/avatar_default.png", Texture.class);
		assets.load("data/bg_avatar.png", Texture.class);
		
	
		
		// FONT    
		BitmapFontParameter fontParam = new BitmapFontParameter()	;			
		// Only the minifying filter is set here; the magnifying filter keeps the loader's default.
		// getResource later sets both filters to Linear on each font's page texture.
		fontParam.minFilter = TextureFilter.Linear;		
	
		assets.load("font/fonttahoma/tahoma22.fnt", BitmapFont.class, fontParam);
		assets.load("font/fonttahoma/tahoma14.fnt", BitmapFont.class, fontParam);
		assets.load("font/fonttahoma/tahoma24.fnt", BitmapFont.class, fontParam);
		
		assets.load("font/moneyden.fnt", BitmapFont.class, fontParam);
		assets.load("font/moneyvang.fnt", BitmapFont.class, fontParam);
		
		assets.load("font/font_vang.fnt", BitmapFont.class, fontParam);
		assets.load("font/fontnew/font_xanh.fnt", BitmapFont.class, fontParam);
		assets.load("font/fontnew/gogogo.fnt", BitmapFont.class, fontParam);
		assets.load("font/fontnew/font_sang.fnt", BitmapFont.class, fontParam);
		
		assets.load("font/time.fnt", BitmapFont.class, fontParam);
		assets.load("font/fontnew/money.fnt", BitmapFont.class, fontParam);
		
		assets.load("main/keyboard/image.atlas", TextureAtlas.class);
		
		// libGDX's skin loader looks by default for an atlas with the same base name, which is the
		// image.atlas queued just above.
		assets.load("main/keyboard/image.json", Skin.class);
		assets.load("main/keyboard/fx_standard.wav", Sound.class);
		assets.load("main/keyboard/fx_delete.wav", Sound.class);
		assets.load("main/keyboard/fx_spacebar.wav", Sound.class);
		
		
		//SOUND
		assets.load("sound/bocbai.wav", Music.class);
		// The wav files are split between Music and Sound, and getResource must request each one
		// under the type it was queued with.
		assets.load("sound/danhbai.wav", Music.class);
		assets.load("sound/finished.wav", Music.class);
		assets.load("sound/tapclick.wav", Music.class);
		assets.load("sound/vaoban.wav", Music.class);
		assets.load("sound/add.wav", Music.class);
		assets.load("sound/xengmoney.wav", Sound.class);
		assets.load("sound/clockTick.wav", Sound.class);
		assets.load("sound/shakingHilo.wav", Sound.class);
		assets.load("sound/gaplelewatman.wav", Music.class);
		assets.load("sound/gaplelewatwoman.wav", Music.class);
		
		
		
		// These six mp3 Sounds are queued in a different order from the one getResource uses for
		// the treutroc slots.
		assets.load("sound/beer.mp3", Sound.class);
		assets.load("sound/bomb.mp3", Sound.class);
		assets.load("sound/kiss.mp3", Sound.class);
		assets.load("sound/rose.mp3", Sound.class);
		assets.load("sound/slap.mp3", Sound.class);
		assets.load("sound/tomato.mp3", Sound.class);
		
		// Queues anim/1.atlas through anim/30.atlas; the loop bound of 30 matches both the
		// getResource loop and the 30-slot skeletonData array.
		for(int i=0;i<30;i++){
			assets.load("anim/"+(i+1)+".atlas", TextureAtlas.class);
		}
		
		// Only the atlas goes through the AssetManager; the matching skeleton JSON is read
		// straight from internal files in getResource.
		assets.load("knock/knock.atlas", TextureAtlas.class);
		
		
		// Four more Spine atlases; each one pairs with a skeleton JSON in the same folder, which
		// getResource reads by hand.
		assets.load("spine/mu/skeleton.atlas", TextureAtlas.class);
		assets.load("spine/demgiobinh/skeleton.atlas", TextureAtlas.class);
		assets.load("spine/win/skeleton.atlas", TextureAtlas.class);
		assets.load("spine/gift/gift.atlas", TextureAtlas.class);
		
		
	}
	
	/**
	 * Must run only after every asset queued by load has finished loading, because assets.get
	 * throws for anything still pending. A second call builds new styles, arrays and skeleton data
	 * and replaces the old references in every field.
	 */
	public void getResource(AssetManager assets){
		atlasKeyBoard = assets.get("main/keyboard/image.atlas", TextureAtlas.class);
		atlasMain = assets.get("main/thanbai888.atlas", TextureAtlas.class);
		// One renderer is created here and exposed for all skeletons to share.
		skeletonRenderer = new SkeletonRenderer();
		// For i = 0, this reads anim/1.atlas and anim/1.json into skeletonData[0]; for i = 29, it
		// reads anim/30 into skeletonData[29]. icon1 is overwritten on each pass and ends up
		// holding anim/30.atlas.
		for(int i=0;i<30;i++){
			icon1 = assets.get("anim/"+(i+1)+".atlas", TextureAtlas.class);
			// SkeletonJson resolves attachment names against the atlas it is given, so each JSON
			// must be parsed with its own atlas.
			SkeletonJson json = new SkeletonJson(icon1);
			skeletonData[i] = json.readSkeletonData(Gdx.files.internal("anim/"+(i+1)+".json"));
		}
		
		
		// Same pattern as the loop: get the loaded atlas, wrap it in SkeletonJson, then parse the
		// JSON next to it synchronously on this thread.
		knockData = new SkeletonJson(assets.get("knock/knock.atlas", TextureAtlas.class)).readSkeletonData(Gdx.files.internal("knock/knock.json"));
		
		muData = new SkeletonJson(assets.get("spine/mu/skeleton.atlas", TextureAtlas.class)).readSkeletonData(Gdx.files.internal("spine/mu/skeleton.json"));
		donghoData = new SkeletonJson(assets.get("spine/demgiobinh/skeleton.atlas", TextureAtlas.class)).readSkeletonData(Gdx.files.internal("spine/demgiobinh/skeleton.json"));
		winnerData = new SkeletonJson(assets.get("spine/win/skeleton.atlas", TextureAtlas.class)).readSkeletonData(Gdx.files.internal("spine/win/skeleton.json"));
		
		gift = new SkeletonJson(assets.get("spine/gift/gift.atlas", TextureAtlas.class)).readSkeletonData(Gdx.files.internal("spine/gift/gift.json"));
		
		backgroundLogin = new TextureRegion(assets.get("data/background.png", Texture.class));
		// The filter is set on the underlying Texture, so it applies to every region drawn from
		// it.
		backgroundLogin.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		 avatarDefault = assets.get("data/avatar_default.png", Texture.class);
		 avatarDefault.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 
		 avatarBoder = assets.get("data/bg_avatar.png", Texture.class);
		 avatarBoder.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// FONT
		
		
		fonttahoma14 = assets.get("font/fonttahoma/tahoma14.fnt", BitmapFont.class);
		// getRegion returns the font's first page region, so only that page's texture is switched
		// to linear filtering.
		fonttahoma14.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		fonttahoma22 = assets.get("font/fonttahoma/tahoma22.fnt", BitmapFont.class);
		fonttahoma22.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		fonttahoma24 = assets.get("font/fonttahoma/tahoma24.fnt", BitmapFont.class);
		fonttahoma24.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		fonttime = assets.get("font/time.fnt", BitmapFont.class);
		fonttime.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		fontmoneydo = assets.get("font/moneyden.fnt", BitmapFont.class);
		fontmoneydo.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		fontmoneyvang = assets.get("font/moneyvang.fnt", BitmapFont.class);
		fontmoneyvang.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		fontMoneyNew = assets.get("font/fontnew/money.fnt", BitmapFont.class);
		fontMoneyNew.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// A white tint leaves glyphs in the colours drawn in each font image, because label colour
		// multiplies the glyph colour.
		lblStyleTime = new LabelStyle(fonttime, Color.WHITE);
		lblStyleMoneyNew = new LabelStyle(fontMoneyNew, Color.WHITE);
		lblStyleTahoma22 = new LabelStyle(fonttahoma22, Color.WHITE);
		lblStyleTahoma14 = new LabelStyle(fonttahoma14, Color.WHITE);
		lblStyleTahoma24 = new LabelStyle(fonttahoma24, Color.WHITE);
		lblStyleMoneyRed = new LabelStyle(fontmoneydo, Color.WHITE);
		lblStyleMoneyYellow = new LabelStyle(fontmoneyvang, Color.WHITE);
		
		
		
		font_tile =  assets.get("font/font_vang.fnt", BitmapFont.class);
		font_tile.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		lblStylefont_tile = new LabelStyle(font_tile, Color.WHITE);
		
		font_xanh =  assets.get("font/fontnew/font_xanh.fnt", BitmapFont.class);
		font_xanh.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		lblStylefont_xanh = new LabelStyle(font_xanh, Color.WHITE);
		
		font_gogogo =  assets.get("font/fontnew/gogogo.fnt", BitmapFont.class);
		font_gogogo.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		style_gogogo = new LabelStyle(font_gogogo, Color.WHITE);
		
		
		font_thongtin =  assets.get("font/fontnew/font_sang.fnt", BitmapFont.class);
		font_thongtin.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		style_thongtin = new LabelStyle(font_thongtin, Color.WHITE);
		
		
		// Each text field style pairs tahoma14 and a text colour with drawables looked up in the
		// main atlas; the same region name is wrapped twice, as two separate drawables.
		txtStyleLogin = new MyTextField.TextFieldStyle(fonttahoma14, Color.BLACK, new TextureRegionDrawable(atlasMain.findRegion("focus")),
				new TextureRegionDrawable(atlasMain.findRegion("bg_input")),
				new TextureRegionDrawable(atlasMain.findRegion("bg_input")));
		
		
		// This widens the left and right padding reported by the background drawable. Login and
		// content fields use 20 on each side, while the empty, pass and card styles use 10.
		txtStyleLogin.background.setLeftWidth(20);
		txtStyleLogin.background.setRightWidth(20);
		
		txtStyleContent = new MyTextField.TextFieldStyle(fonttahoma14, Color.WHITE, new TextureRegionDrawable(atlasMain.findRegion("focus")),
				new TextureRegionDrawable(atlasMain.findRegion("bg_text_content")),
				new TextureRegionDrawable(atlasMain.findRegion("bg_text_content")));
		
		
		txtStyleContent.background.setLeftWidth(20);
		txtStyleContent.background.setRightWidth(20);
		
		txtStyleEmpty = new MyTextField.TextFieldStyle(fonttahoma14, Color.WHITE, new TextureRegionDrawable(atlasMain.findRegion("focus")),
				new TextureRegionDrawable(atlasMain.findRegion("img_empty")),
				new TextureRegionDrawable(atlasMain.findRegion("img_empty")));
		
		
		txtStyleEmpty.background.setLeftWidth(10);
		txtStyleEmpty.background.setRightWidth(10);
		
		txtStylePass = new MyTextField.TextFieldStyle(fonttahoma14, Color.WHITE, new TextureRegionDrawable(atlasMain.findRegion("focus")),
				new TextureRegionDrawable(atlasMain.findRegion("Dien_thong_tin")),
				new TextureRegionDrawable(atlasMain.findRegion("Dien_thong_tin")));
		
		
		txtStylePass.background.setLeftWidth(10);
		txtStylePass.background.setRightWidth(10);
		
		txtStyleCard = new MyTextField.TextFieldStyle(fonttahoma14, Color.WHITE, new TextureRegionDrawable(atlasMain.findRegion("focus")),
				new TextureRegionDrawable(atlasMain.findRegion("txt_card")),
				new TextureRegionDrawable(atlasMain.findRegion("txt_card")));
		
		
		txtStyleCard.background.setLeftWidth(10);
		txtStyleCard.background.setRightWidth(10);
		
		
		
		// The three keyboard key styles share tahoma24 and take their up and down images from the
		// keyboard atlas; only the region names and font colours differ.
		styleNormalKeyboard = new TextButton.TextButtonStyle();
		styleNormalKeyboard.fontColor = Color.BLACK;
		styleNormalKeyboard.font = fonttahoma24;
		styleNormalKeyboard.downFontColor = Color.BLACK;
		styleNormalKeyboard.down = new TextureRegionDrawable(atlasKeyBoard.findRegion("default_btn_keyboard_key_pressed"));
		styleNormalKeyboard.up = new TextureRegionDrawable(atlasKeyBoard.findRegion("default_btn_keyboard_key_normal"));
		
		stylePopupkeyboard = new TextButton.TextButtonStyle();
		stylePopupkeyboard .fontColor = Color.WHITE;
		stylePopupkeyboard .font = fonttahoma24;
		stylePopupkeyboard.downFontColor = Color.WHITE;
		// The popup key uses the same region for down and up, so pressing it does not change its
		// image.
		stylePopupkeyboard.down = new TextureRegionDrawable(atlasKeyBoard.findRegion("default_btn_popup_key"));
		stylePopupkeyboard.up = new TextureRegionDrawable(atlasKeyBoard.findRegion("default_btn_popup_key"));
		
		styleSpecialKeyboard = new TextButton.TextButtonStyle();
		styleSpecialKeyboard.fontColor = Color.BLACK;
		styleSpecialKeyboard.font = fonttahoma24;
		styleSpecialKeyboard.downFontColor = Color.BLACK;
		styleSpecialKeyboard.down = new TextureRegionDrawable(atlasKeyBoard.findRegion("default_btn_special_key_pressed"));
		styleSpecialKeyboard.up = new TextureRegionDrawable(atlasKeyBoard.findRegion("default_btn_special_key_normal"));
		
		// Built like the other text field styles but with null in the third drawable position, and
		// with its images taken from the keyboard atlas.
		txtStyleKeyBoard = new MyTextField.TextFieldStyle(fonttahoma24, Color.BLACK, null,
				new TextureRegionDrawable(atlasKeyBoard.findRegion("edit_text")),
				new TextureRegionDrawable(atlasKeyBoard.findRegion("edit_text")));
		
		// getFont throws if the skin JSON defines no "default-font"; after that, the font's first
		// page gets the same linear filtering as the other fonts.
		skinKeyboard = assets.get("main/keyboard/image.json", Skin.class);
		skinKeyboard.getFont("default-font").getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		
		// Audio is handed to SoundManager's shared instance field by field. The untyped get calls
		// a few lines down take their type from the field they are assigned to, so a field whose
		// type differs from the queued class fails with a ClassCastException.
		SoundManager.shared().bocbai = assets.get("sound/bocbai.wav", Music.class);
		SoundManager.shared().danhbai = assets.get("sound/danhbai.wav", Music.class);
		SoundManager.shared().click = assets.get("sound/tapclick.wav", Music.class);
		SoundManager.shared().vaoban = assets.get("sound/vaoban.wav", Music.class);
		SoundManager.shared().finish = assets.get("sound/finished.wav", Music.class);
		SoundManager.shared().chiabai = assets.get("sound/add.wav", Music.class);
		SoundManager.shared().xeng = assets.get("sound/xengmoney.wav");
		SoundManager.shared().clockTick =assets.get("sound/clockTick.wav");
		SoundManager.shared().lac_mu =assets.get("sound/shakingHilo.wav");
		SoundManager.shared().lewat1 = assets.get("sound/gaplelewatman.wav", Music.class);
		SoundManager.shared().lewat2 = assets.get("sound/gaplelewatwoman.wav", Music.class);
		
		
		
		// A fresh six-slot array on each call, filled as 0 bomb, 1 beer, 2 kiss, 3 rose, 4 tomato,
		// 5 slap; anim_treutroc and treutrocfly below also have six slots.
		SoundManager.shared().treutroc = new Sound[6];
		
		SoundManager.shared().treutroc[0] = assets.get("sound/bomb.mp3");
		SoundManager.shared().treutroc[1] = assets.get("sound/beer.mp3");
		SoundManager.shared().treutroc[2] = assets.get("sound/kiss.mp3");
		SoundManager.shared().treutroc[3] = assets.get("sound/rose.mp3");
		SoundManager.shared().treutroc[4] = assets.get("sound/tomato.mp3");	
		SoundManager.shared().treutroc[5] = assets.get("sound/slap.mp3");	
		
		// findRegion returns null for a missing name, so a mistyped region leaves its field null
		// here and only fails later where it is drawn.
		popupContent = atlasMain.findRegion("conten_of_popup");
		bgGeneral = atlasMain.findRegion("bg_chon_game");
		btnGray = atlasMain.findRegion("btn_gray");
		btnGreen = atlasMain.findRegion("btn_green");
		btnClosePopup = atlasMain.findRegion("btn_close_popup");
		
		// Unlike findRegion, createPatch throws if the region is missing or has no nine-patch
		// split data in the atlas.
		bgDialog= atlasMain.createPatch("bg_popup");
		
		text_sang= atlasMain.createPatch("text_sang");
		text_sang2 =  atlasMain.createPatch("text_sang2");
		
		btnBack = atlasMain.findRegion("btn_back");
		cardDefault = atlasMain.findRegion("img_card_default");
		btnSound = atlasMain.findRegion("btn_sound");
		imgSoundOff = atlasMain.findRegion("btn_sound_off");
		imgSoundOn = atlasMain.findRegion("btn_sound_on");
		
		
		// Setting popup
		btnFeedback= atlasMain.findRegion("btn_feedback");
		btnFanpage= atlasMain.findRegion("btn_fanpage");
		btnPopupEnable= atlasMain.findRegion("btn_enable");
		btnPopupDisable= atlasMain.findRegion("btn_disable");
		
		cashOutLock = atlasMain.findRegion("cash_out_lock");
		
		lineTop = atlasMain.findRegion("line_top_gold");
		bgTopMenu = atlasMain.findRegion("top_bg");
		bgUserInfo = atlasMain.findRegion("bg_userInfo");
		iconPlusMoney = atlasMain.findRegion("btn_plus");
		iconSetting = atlasMain.findRegion("icon_setting");
		bgHeaderLine =  atlasMain.findRegion("bg_headerline");
		titleMenuTop = atlasMain.findRegion("title_menu_top");
		slider = atlasMain.findRegion("slider_achievement");
		slider_level =  atlasMain.findRegion("slider_level");
		bgSlider = atlasMain.findRegion("bg_slider");
		boderAvatar = atlasMain.findRegion("bg_avatar");
		// Slots 0 to 7 hold regions chip0 through chip7, with the name suffix equal to the index.
		iconChip = new  TextureRegion[8];
		for(int i=0;i<iconChip.length;i++){
			iconChip[i] = atlasMain.findRegion("chip"+i);
		}
		iconGold = atlasMain.findRegion("icon_gold");
		iconID = atlasMain.findRegion("id");
		iconNam = atlasMain.findRegion("nam");
		iconNu = atlasMain.findRegion("nu");
		
		tag_off = atlasMain.findRegion("tag_off");
		tag_on = atlasMain.findRegion("tag_on");
		
		rank_1st = atlasMain.findRegion("rank_1st");
		rank_2nd = atlasMain.findRegion("rank_2nd");
		rank_3rd = atlasMain.findRegion("rank_3rd");
		
		iconMail = atlasMain.findRegion("iconmail");
		icon_new = atlasMain.findRegion("icon_new");
		
		cardHighLight  = atlasMain.findRegion("card_high_light_yellow");
		
		
		
		//Ingame
		
		back_ingame = atlasMain.findRegion("btn_back_ingame");
		bgGamePlay = atlasMain.findRegion("bg_gameplay");
		bgtable = atlasMain.findRegion("table");
		
		iconCardUp = atlasMain.findRegion("icon_card_up");
		iconPlayingTime = atlasMain.findRegion("icon_play_time");
		iconCardNumber= atlasMain.findRegion("icon_card_number");
		bgMoneyInGame= atlasMain.findRegion("bg_money_ingame");
		
		bgUserChat= atlasMain.findRegion("bg_user_chat");
		bgUserChat2= atlasMain.findRegion("bg_user_chat2");
		
		panel_player= atlasMain.findRegion("panel_player");
		
		
		lineResult=  atlasMain.findRegion("lineResult");
		
		// The names are 1-based: tbChip[0] is "tbChip1" and tbChip[3] is "tbChip4".
		tbChip = new TextureRegion[4];
		for(int i=0;i<tbChip.length;i++){
			tbChip[i] =  atlasMain.findRegion("tbChip"+(i+1));
		}
		
		put3Success = atlasMain.findRegion("put3_success");
		put3Fail = atlasMain.findRegion("put3_fail");
		preventPut3= atlasMain.findRegion("prevent_put3");
		snick3Pairs =atlasMain.findRegion("3_sequence_pair");
		snick4Pairs = atlasMain.findRegion("4_sequence_pair");
		quadPairs= atlasMain.findRegion("quad_pair");
		
		imgCellTable = atlasMain.findRegion("cell_table_new");
		imgHoa= atlasMain.findRegion("betTableHoa");
		lineUser= atlasMain.findRegion("lineUser");
		
		bgCellTable = atlasMain.findRegion("table_cell");
		
		hostWinEffect = atlasMain.findRegion("effect_host_win"); 
		hostLoseEffect = atlasMain.findRegion("effect_host_lose");
		flashYellowEffect = atlasMain.findRegion("effect_flash_yellow");
		flashXamEffect = atlasMain.findRegion("effect_flash_xam");
		playerWinEffect = atlasMain.findRegion("effect_player_win");
		playerLoseEffect = atlasMain.findRegion("effect_player_lose");
		effectMePut3 = atlasMain.findRegion("effect_me_put3");
		effectCong = atlasMain.findRegion("effect_cong");
		effectMeCong  = atlasMain.findRegion("effect_me_cong");
		effectWhiteWin = atlasMain.findRegion("effect_clearall");
		effectMeWhiteWin = atlasMain.findRegion("effect_me_clearall");
		effectBaoSam = atlasMain.findRegion("effect_baosam");
		
		effectHuySam =atlasMain.findRegion("effect_bosam");
		effectChanSam = atlasMain.findRegion("effect_prevent_sam");
		
		effectThoi2Me = atlasMain.findRegion("effect_thoi2_me");
		effectThoi2Player = atlasMain.findRegion("effect_thoi2_player");
		
		effectChanSamPlayer=  atlasMain.findRegion("effect_prevent_sam_player");
		effectBao1 = atlasMain.findRegion("effect_bao1");
		effectWinSamMe = atlasMain.findRegion("effect_win_sam_me");
		effectWinSamPlayer = atlasMain.findRegion("effect_lose_win_player");
		
		
		betMoney =  new TextureRegion[4];
		for(int i=0;i<betMoney.length;i++){
			// This goes through shared() and getTextureRegion, so it reads the shared instance's
			// atlasMain. That is the atlas set above when getResource runs on the shared instance.
			betMoney[i] = shared().getTextureRegion("xd_bet"+(i+1));
		}
		
		
		// The first 52 slots follow k = (i - 1) * 4 + (j - 1), with names "card" + i + j and no
		// zero padding. For example, i = 1, j = 1 gives "card11" in slot 0, and i = 13, j = 4
		// gives "card134" in slot 51. Because j never exceeds 4, no two names collide.
		cards = new TextureRegion[55];
		
		int k=0;
		for(int i=1;i<=13;i++){
			for(int j=1;j<=4;j++){
				cards[k++] = atlasMain.findRegion("card"+String.valueOf(i)+String.valueOf(j));
			}
		}
		cards[52] = atlasMain.findRegion("card141");
		cards[53] = atlasMain.findRegion("card144");
		
		// The last slot reuses the iconCardUp region already looked up above rather than a
		// card-named region.
		cards[54] =  iconCardUp;
		
		//Card domino
		
		box_green = new TextureRegion[3];
		
		box_green[0] =  atlasMain.findRegion("groupgreen");
		box_green[1] =  atlasMain.findRegion("boxvang");
		box_green[2] =  atlasMain.findRegion("boxxanh");
		
		// Only cells with j >= i are filled: 28 regions named like "domino06" for [0][6]. Cells
		// below the diagonal stay null, so lookups must put the smaller pip index first.
		dominoCard = new TextureRegion[7][7];
		
		for(int i=0;i<7;i++){
			for(int j=i;j<7;j++)
			{
				dominoCard[i][j] =   atlasMain.findRegion("domino"+i+j);
				
			}
			
		}
		
		dominoCardUp =  atlasMain.findRegion("dominoUP");
		dominoCardLight = atlasMain.findRegion("dominoLight");
		dominoCardMo  =  atlasMain.findRegion("bkgwaiting");
		
		dominoLineEnd1 = atlasMain.findRegion("lineBlue");
		dominoLineEnd2 = atlasMain.findRegion("lineYellow");
		
		dominoLineEnd3 = atlasMain.findRegion("lineBlue1");
		dominoLineEnd4 = atlasMain.findRegion("lineYellow2");
		
		dominoRate = new TextureRegion[6];
		
		// Slots 0 to 5 take regions rate0 through rate5; the loop below does the same with
		// endmatch0 through endmatch5.
		for(int i=0;i<dominoRate.length;i++){
			dominoRate[i] = atlasMain.findRegion("rate"+i);	
		}
		
		dominoRateEnd = new TextureRegion[6];
		
		for(int i=0;i<dominoRateEnd.length;i++){
			dominoRateEnd[i] = atlasMain.findRegion("endmatch"+i);	
		}
		
		
		// The array is created raw and each slot gets a typed Animation. findRegions collects
		// every region sharing a name as the frames, each shown for 0.2 seconds, so ten frames run
		// for 2 seconds in the default play-once mode.
		anim_treutroc = new Animation[6];
		
		anim_treutroc[0] =  new Animation<TextureRegion>(0.2f,atlasMain.findRegions("anim1"));
		anim_treutroc[1] =  new Animation<TextureRegion>(0.2f,atlasMain.findRegions("anim2"));
		anim_treutroc[2] =  new Animation<TextureRegion>(0.2f,atlasMain.findRegions("anim3"));
		anim_treutroc[3] =  new Animation<TextureRegion>(0.2f,atlasMain.findRegions("anim4"));
		anim_treutroc[4] =  new Animation<TextureRegion>(0.2f,atlasMain.findRegions("anim5"));
		anim_treutroc[5] =  new Animation<TextureRegion>(0.2f,atlasMain.findRegions("anim6"));
		
		treutrocfly =  new TextureRegion[6];
		
		treutrocfly[0] = atlasMain.findRegion("ttFly1");
		treutrocfly[1] = atlasMain.findRegion("ttFly2");
		treutrocfly[2] = atlasMain.findRegion("ttFly3");
		treutrocfly[3] = atlasMain.findRegion("ttFly4");
		treutrocfly[4] = atlasMain.findRegion("ttFly5");
		treutrocfly[5] = atlasMain.findRegion("ttFly6");
		
		vip = new TextureRegion[11];
		
		// Eleven slots, vip0 through vip10, with the name suffix equal to the index.
		for(int i=0;i<vip.length;i++){
			vip[i] = atlasMain.findRegion("vip"+i);
		}
		iconRed = atlasMain.findRegion("iconRed");
		
		// Same frame timing as anim_treutroc, with frames taken from every region named "tienbay".
		chip =  new Animation<TextureRegion>(0.2f,atlasMain.findRegions("tienbay"));
	
		
		
	}
	
	
	/**
	 * A direct lookup in the main atlas that returns null for an unknown name. It throws a
	 * NullPointerException if called before getResource has set atlasMain.
	 */
	public TextureRegion getTextureRegion(String regionName){
		return atlasMain.findRegion(regionName);
	}

	/**
	 * These atlases belong to the AssetManager that loaded them, so unloading them there leaves
	 * every region taken from them unusable.
	 */
	public TextureAtlas atlasKeyBoard,atlasMain,icon1;
	
	/**
	 * Allocated at construction with 30 slots to match the anim loop; the slots stay null until
	 * getResource fills them.
	 */
	public SkeletonData[] skeletonData = new SkeletonData[30];
	
	public SkeletonRenderer skeletonRenderer;
	
	public SkeletonData knockData;
	
	public SkeletonData muData;
	public SkeletonData donghoData;
	public SkeletonData winnerData;
	public SkeletonData gift;
	
	
	/**
	 * Plain textures rather than regions, with linear filtering set on them in getResource.
	 */
	public Texture avatarDefault,avatarBoder;
	
	/**
	 * Each of these fonts is taken from the AssetManager in getResource and backs one of the label
	 * styles declared below.
	 */
	public BitmapFont fonttahoma14,fonttahoma22,fonttahoma24,fontmoneydo,fontmoneyvang,fontMoneyNew,font_tile,font_xanh,font_thongtin,font_gogogo;
	public BitmapFont fonttime;
	
	public LabelStyle lblStyleMoneyNew, lblStyleTahoma22,lblStyleTahoma24,lblStyleTahoma14,lblStyleTime,lblStyleMoneyRed,lblStyleMoneyYellow,lblStylefont_tile,lblStylefont_xanh,style_thongtin,style_gogogo;

	public TextureRegion backgroundLogin;

	/**
	 * Styles for the project's own MyTextField widget; the keyboard style is the only one built
	 * from the keyboard atlas.
	 */
	public MyTextField.TextFieldStyle txtStyleLogin,txtStyleContent,txtStylePass,txtStyleEmpty,txtStyleCard,txtStyleKeyBoard;
	
	public TextButtonStyle styleNormalKeyboard,stylePopupkeyboard,styleSpecialKeyboard;
	
	
	// KEYBOARD
	public Skin skinKeyboard;
	
	/**
	 * A nine-patch so the popup background can stretch without distorting its borders; text_sang
	 * and text_sang2 are built the same way.
	 */
	public NinePatch bgDialog;
	public TextureRegion btnGray,btnClosePopup,btnGreen;

	public TextureRegion popupContent;

	public TextureRegion bgGeneral;

	public TextureRegion btnBack;

	public TextureRegion cardDefault;

	public TextureRegion btnSound;

	public TextureRegion imgSoundOff;

	public TextureRegion imgSoundOn;

	public TextureRegion btnFeedback;

	public TextureRegion btnFanpage;

	public TextureRegion btnPopupEnable;

	public TextureRegion btnPopupDisable;

	public TextureRegion cashOutLock;

	public TextureRegion lineTop;

	public TextureRegion bgTopMenu;
	
	public TextureRegion bgUserInfo;

	public TextureRegion iconPlusMoney;

	public TextureRegion iconSetting;

	public TextureRegion bgHeaderLine;

	public NinePatch text_sang;
	public NinePatch text_sang2;

	public TextureRegion titleMenuTop;

	public TextureRegion slider;

	public TextureRegion bgSlider;

	public TextureRegion iconMail,icon_new;

	public TextureRegion cardHighLight;

	/**
	 * Six one-shot animations in the same slot order as the treutroc sounds.
	 */
	public Animation<TextureRegion>[] anim_treutroc;

	public TextureRegion back_ingame;

	public TextureRegion bgGamePlay;
	
	public TextureRegion bgtable;

	public TextureRegion iconCardUp;

	public TextureRegion iconPlayingTime;

	public TextureRegion iconCardNumber;

	public TextureRegion bgMoneyInGame;

	public TextureRegion bgUserChat;

	public TextureRegion panel_player;

	public TextureRegion lineResult;
	
	public TextureRegion put3Success,put3Fail;

	public TextureRegion preventPut3;

	public TextureRegion snick3Pairs;

	public TextureRegion snick4Pairs;

	public TextureRegion quadPairs;

	public TextureRegion imgCellTable;
	
	public TextureRegion[] tbChip;

	public TextureRegion[] betMoney;

	/**
	 * Fifty-five regions: 52 from the card-name loop, two extra card regions, and the iconCardUp
	 * region in slot 54.
	 */
	public TextureRegion[] cards;
	
	public TextureRegion[] box_green;

	public TextureRegion dominoCardUp;

	public TextureRegion dominoCardLight;

	/**
	 * Upper triangle only; see the fill loop for the index rule.
	 */
	public TextureRegion[][] dominoCard;

	public TextureRegion dominoCardMo;

	public TextureRegion dominoLineEnd1;

	public TextureRegion dominoLineEnd2;

	public TextureRegion[] dominoRate;

	public TextureRegion[] treutrocfly;

	public TextureRegion imgHoa;

	public TextureRegion lineUser;

	public TextureRegion dominoLineEnd3;

	public TextureRegion dominoLineEnd4;

	public TextureRegion bgCellTable;

	public TextureRegion hostWinEffect;

	public TextureRegion hostLoseEffect;
	
	public TextureRegion flashYellowEffect;

	public TextureRegion flashXamEffect;
	
	public TextureRegion playerWinEffect;

	public TextureRegion playerLoseEffect;

	public TextureRegion effectMePut3;

	public TextureRegion effectCong;

	public TextureRegion effectMeCong;

	public TextureRegion effectWhiteWin;

	public TextureRegion effectMeWhiteWin;

	public TextureRegion effectBaoSam;

	public TextureRegion effectHuySam;

	public TextureRegion effectChanSam;

	public TextureRegion effectThoi2Me;

	public TextureRegion effectThoi2Player;

	public TextureRegion effectChanSamPlayer;

	public TextureRegion bgUserChat2;

	public TextureRegion effectBao1;

	public TextureRegion effectWinSamMe;

	public TextureRegion effectWinSamPlayer;

	public TextureRegion phom_eff_me_denlang;

	public TextureRegion phom_eff_me_u_khan;

	public TextureRegion phom_eff_me_u_tron;

	public TextureRegion phom_eff_player_denlang;

	public TextureRegion phom_eff_player_u_khan;

	public TextureRegion phom_eff_player_u_tron;

	/**
	 * Six regions filled in index order from "endmatch0" to "endmatch5".
	 */
	public TextureRegion dominoRateEnd[];

	public TextureRegion vip[];

	public TextureRegion iconRed;

	public TextureRegion iconID;

	public TextureRegion iconNam;

	public TextureRegion iconChip[];

	public TextureRegion iconGold;

	public TextureRegion iconNu;

	public TextureRegion tag_off;

	public TextureRegion tag_on;

	public TextureRegion rank_1st;

	public TextureRegion rank_2nd;

	public TextureRegion rank_3rd;

	public Animation<TextureRegion> chip;

	public TextureRegion boderAvatar;

	public TextureRegion slider_level;

	
	
}
