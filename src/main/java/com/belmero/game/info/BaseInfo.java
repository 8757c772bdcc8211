/*
 * Keeps a lazily made shared instance that holds the sound switch, plus static helpers for money
 * text and a method that loads a web picture into an Image. requestImage sends an HTTP GET through
 * libGDX and reads the bytes in the network callback. It then moves texture creation to the render
 * thread with postRunnable, since textures need the GL context. Failures are only logged and leave
 * the target's drawable as it was.
 */
package com.belmero.game.info;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belmero.game.utils.Debug;
import com.belmero.game.utils.Utils;

/**
 * The user's settings of this run, money formats and pictures loaded from the web.
 */
public class BaseInfo {
    private static BaseInfo instance;
    /** Sound on or off. */
    public boolean isAmThanh = true;

    public static BaseInfo gI() {
        // Made on the first call; later calls return the same object.
        if (instance == null) {
            instance = new BaseInfo();
        }
        return instance;
    }

    /**
     * The short form of an amount for labels: 1500 gives "1.5K", 2000000 gives "2M".
     */
    public static String formatMoney(long money) {
        return Utils.formatMoneyNew(money);
    }

    /**
     * The whole amount with the separator between each three digits: 1234567 and "." give
     * "1.234.567".
     */
    public static String MoneyFomat(long value, String separator) {
        StringBuilder sb = new StringBuilder(String.valueOf(Math.abs(value)));
        // Inserting from the right keeps the smaller indices valid: for 1234567 the loop inserts
        // at 4 and then at 1, giving 1.234.567, and numbers of up to three digits get no
        // separator.
        for (int i = sb.length() - 3; i > 0; i -= 3) {
            sb.insert(i, separator);
        }
        // The sign is put back after grouping, so it does not shift the digit positions.
        return (value < 0 ? "-" : "") + sb;
    }

    /**
     * Loads the picture at url and shows it in target, on the render thread, once it has come.
     */
    public void requestImage(String url, final Image target) {
        Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
        request.setUrl(url);
        Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                // The bytes are taken inside this callback, on the network thread.
                final byte[] bytes = httpResponse.getResult();
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
                            target.setDrawable(new TextureRegionDrawable(new Texture(pixmap)));
                            // The pixmap can be freed once the texture holds its pixels; the
                            // texture itself stays with the image.
                            pixmap.dispose();
                        } catch (Exception e) {
                            Debug.log("requestImage: " + e);
                        }
                    }
                });
            }

            @Override
            public void failed(Throwable t) {
                Debug.log("requestImage failed: " + t);
            }

            @Override
            public void cancelled() {
            }
        });
    }
}
