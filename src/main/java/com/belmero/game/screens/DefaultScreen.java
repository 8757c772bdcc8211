/*
 * Base screen that builds an orthographic camera centred at 270,480 with a stretch viewport of
 * MainGame.WIDTH by MainGame.HEIGHT. Each render clears the screen and then calls update before
 * draw; subclasses must supply draw and may override update, which does nothing here.
 */
package com.belmero.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.belmero.game.MainGame;

/**
 * Base screen for game
 */
public abstract class DefaultScreen implements Screen {
	public MainGame game;
	public OrthographicCamera camera;
	public Viewport viewport;
	public Image image;

	public DefaultScreen(MainGame game) {
		this.game = game;
		camera = new OrthographicCamera();
		camera.setToOrtho(false, MainGame.WIDTH, MainGame.HEIGHT);
		camera.position.set(270, 480, 0);
		camera.update();
		viewport = new StretchViewport(MainGame.WIDTH, MainGame.HEIGHT, camera);
	}

	@Override
	public void resize(int width, int height) {
		camera.update();
		viewport.setWorldSize(MainGame.WIDTH, MainGame.HEIGHT);
		// Passing true moves the camera to the centre of the world size, replacing the position
		// set in the constructor.
		viewport.update(width, height, true);
	}

	@Override
	public void render(float delta) {
		// update game world + screen
		//Clear screen
        try {
            // Clears through the GL30 interface first; if that throws, for example when no GL 3
            // context exists, it falls back to Gdx.gl and clears only the colour buffer.
            Gdx.graphics.getGL30().glClearColor( 0, 0, 0, 0 );
            Gdx.graphics.getGL30().glClear( GL20.GL_COLOR_BUFFER_BIT
                    | GL20.GL_DEPTH_BUFFER_BIT );
        } catch (Exception e) {
            try {
                Gdx.gl.glClearColor(0, 0, 0, 1);
                Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            } catch (Exception ignored) {}
        }
		update(delta);
		draw(delta);
	}

	protected void update(float delta) {

	}

	protected abstract void draw(float delta);
}
