/*
 * Shows a loading screen while startup work runs: the constructor sends the initialize and
 * version-config requests, and a successful initialize opens the socket and chains a
 * promotion-config request and a location lookup. Each frame, update waits until the manager
 * finishes loading and countInitAPI reaches 2, loads shared resources once, then switches to a new
 * MainScreen as soon as the socket reports connected. draw shows the background, a progress bar
 * cropped to the manager's progress, and a network warning.
 */
package com.belmero.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Timer;
import com.google.gson.Gson;
import com.belmero.game.MainGame;
import com.belmero.game.common.Global;
import com.belmero.game.controller.ResourceManager;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.belmero.game.models.ConfigOBJ;
import com.belmero.game.netutils.WarpConfig;
import com.belmero.game.netutils.http.APIParamBuilder;
import com.belmero.game.netutils.http.APIRequestHandler;
import com.belmero.game.netutils.http.APIRequestListener;
import com.belmero.game.netutils.socket.Network;
import com.belmero.game.utils.DataSingleton;
import com.belmero.game.utils.Debug;

import java.io.IOException;

import org.json.JSONObject;

public class LoadingScreen extends DefaultScreen {
	private Timer requestTimeout;
	/**
	 * w_const is the full width of the bar texture; w_loaded scales it by progress, so progress
	 * 0.4 on a 300-pixel bar gives 120.
	 */
	float w_const, w_loaded;
	/**
	 * Each startup request adds 1 on success; init and config subtract 1 on failure, a failed
	 * promotion request leaves it. If init succeeds (+1), config fails (-1) and promotion succeeds
	 * (+1), the total is 1 and the screen stays blocked.
	 */
	private int countInitAPI = 0;

	/**
	 * Set true only by a successful initialize; while false, draw may show the network warning.
	 */
	private boolean isConnectivity = false;
	boolean isLoad = false;
	boolean isConnect = false;
	private float time = 0;
	boolean isShow = false;
	private Stage stage;
	/**
	 * getGameConfig runs before any texture is created, so the requests are already in flight
	 * while the screen builds.
	 */
	public LoadingScreen(MainGame game) {
		super(game);
		getGameConfig();
		stage = new Stage(viewport);
		back = new Texture(Gdx.files.internal("data/bgload.png"));
		back.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		khungload = new Texture(Gdx.files.internal("data/Khungload.png"));
		khungload.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		loaded = new Texture(Gdx.files.internal("data/loaded.png"));
		loaded.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		// Cropping this region, not the texture, lets update shrink the drawn bar each frame.
		loadded = new TextureRegion(loaded);
		w_const = loadded.getRegionWidth();
		
		font = new BitmapFont( Gdx.files.internal("font/fonttahoma/tahoma22.fnt"), false);
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	
	}

	private Texture back, khungload, loaded;
	private TextureRegion loadded;
	private BitmapFont font;

	@Override
	protected void update(float delta) {
		super.update(delta);
		time+= delta;
		// Keeps time finite while staying above the 0.2 threshold that draw checks.
		if(time > 10000000000f)
			time = 1;
		stage.act(delta);
		// game.manager.update() sits left of && so it runs every frame, letting loading advance
		// while countInitAPI is still below 2.
		if (game.manager.update() && countInitAPI >= 2) {
			// Decided once on first entry; draw hides the warning again if isConnectivity later
			// turns true.
			if (!isConnect) {
				if (!isConnectivity) {
					isShow = true;
				}
				isConnect = true;
			}
			if(!isLoad)
			{
				ResourceManager.shared().getResource(game.manager);
				isLoad  = true;
			}
			// connected depends on the connect call in the initialize handler; until it is true
			// this block repeats each frame, with getResource skipped by isLoad.
			if(Network.GI().connected)
			{
				game.mainScreen = new MainScreen(game);
				game.setScreen(game.mainScreen);
			}
			
		}
		// Recomputed every frame; setRegionWidth keeps the left part of the bar, e.g. progress 0.5
		// shows its left half.
		w_loaded = game.manager.getProgress()*w_const;
		loadded.setRegionWidth((int) w_loaded);
	}

	@Override
	protected void draw(float delta) {
		stage.getBatch().begin();
		stage.getBatch().draw(back, 0, 0);
		if(time > 0.2f)
		{
			stage.getBatch().draw(khungload, 270-w_const/2, 60);
			stage.getBatch().draw(loadded, 270 - w_const/2 + 5, 65);
			// The percentage is truncated, so progress 0.456 shows 45.
			font.draw(stage.getBatch(),"Memuat game ... ".concat(String.valueOf((int)(game.manager.getProgress() * 100)) + " %"), 150,120);
			
		}
		if(!isConnectivity && isShow)
		{
			font.draw(stage.getBatch(),"Silakan periksa jaringan Anda terhubung!", 60,45);
		}

		stage.getBatch().end();
		// stage.draw begins the same batch itself, so it has to follow end.
		stage.draw();
	}

	/**
	 * Schedules a one-off task after 25 seconds that only logs; a successful initialize cancels it
	 * through stopTimeoutLoadConfig.
	 */
	void startTimeoutLoadConfig() {
		requestTimeout = new Timer();
		requestTimeout.scheduleTask(new Timer.Task() {
			@Override
			public void run() {
				System.out.println("TIME OUT");
			}
		}, 25.0f);
	}

	/**
	 * Stop timeout for init api.
	 */
	void stopTimeoutLoadConfig() {
		if (requestTimeout == null) {
			return;
		}
		// Timer.stop halts every task on this Timer; clearing the field makes later calls return
		// early.
		requestTimeout.stop();
		requestTimeout = null;
	}

	/**
	 * Check user location
	 */
	void requestCheckLocal() {
        APIRequestHandler.getInstance().requestAPI("http://ipinfo.io/geo", null, null, new APIRequestListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // optString does not throw when the field is missing; a failed lookup only prints
                // its stack trace.
                Global.LOCATION = jsonObject.optString("country");
                Debug.log("=== " + jsonObject.toString());
            }

            @Override
            public void onFailure(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

	/**
	 * Sends both requests without waiting; their callbacks may arrive in either order, and
	 * countInitAPI tallies the outcomes whatever the order.
	 */
	public void getGameConfig() {
		
		startTimeoutLoadConfig();
		APIRequestHandler.getInstance().requestAPI(WarpConfig.INITIALIZE,
				APIParamBuilder.getInitAPIParam(), null,
				new APIRequestListener() {

					@Override
					public void onSuccess(JSONObject jsonObject) {
						// let's reconnect requests.
						Debug.log("*** INTERNET CONNECTED ***");
						try {
							// An IOException from connect is only printed, and the rest of the
							// handler still runs and counts the request as a success.
							Network.GI().connect(null);
						} catch (IOException e) {
							e.printStackTrace();
						}
                        isConnectivity = true;
                        stopTimeoutLoadConfig();
						++countInitAPI;
						// With a null body Global.API_TOKEN keeps its earlier value, and the
						// promotion and location requests are still sent.
						if (jsonObject != null) {
                            Global.API_TOKEN = jsonObject.optString("data");
                        }
                        requestPromotionConfig(Global.API_TOKEN);
                        requestCheckLocal();
					}

					@Override
					public void onFailure(Throwable throwable) {
						--countInitAPI;
						System.out.println("error in init api ");
						Debug.log("*** CAN'T CONNECT TO INTERNET ***");
						isConnectivity = false;
						// Setting isShow here makes the warning appear even before loading
						// finishes.
						isShow = true;
					}
				});

		APIRequestHandler.getInstance().requestAPI(
				WarpConfig.VERSION_CONFIGURE,
				APIParamBuilder.getConfigParams(), null,
				new APIRequestListener() {

					@Override
					public void onSuccess(JSONObject jsonObject) {
						// The count is raised before parsing, so an exception while parsing still
						// leaves this request counted as a success.
						++countInitAPI;

						JSONObject jsConfig = jsonObject.optJSONObject("data");
						ConfigOBJ configOBJ = new Gson().fromJson(
								jsConfig.toString(), ConfigOBJ.class);
                        // Gson does not fill providerByPackage from the JSON; it is built
                        // separately from provider_by_package, and only the first hotline entry is
                        // kept.
                        configOBJ.providerByPackage = ConfigOBJ.convertToMap(jsConfig
                                .optJSONObject("provider_by_package"));
                        if (configOBJ.hotline.size() > 0)
                            Global.MOBILE_CUSTOMCARE = configOBJ.hotline.get(0);

						DataSingleton.inst()
								.setConfigOBJ(configOBJ);
					}

					@Override
					public void onFailure(Throwable throwable) {
						--countInitAPI;
						System.out.println("error in init VERSION_CONFIGURE ");
						throwable.printStackTrace();
					}
				});
	}

	/**
	 * Get configuration for promotion
	 */
	void requestPromotionConfig(String api_token) {
		APIRequestHandler.getInstance().requestAPI(
                WarpConfig.PROMOTION_CONFIGURE,
                null, APIParamBuilder.getHeader(api_token, false),
                new APIRequestListener() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        ++countInitAPI;

                        System.out.println(" ======= Promotion config: " + jsonObject);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        System.out.println("error in init VERSION_CONFIGURE ");
                        throwable.printStackTrace();
                    }
                });
	}

	@Override
	public void dispose() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void show() {

	}

}
