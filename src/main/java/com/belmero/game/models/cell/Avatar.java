/*
 * Shows a user's round profile picture inside a border texture, with an optional VIP badge, and
 * can open a dialog when tapped. Setup and every texture change go through Gdx.app.postRunnable,
 * so they run on the render thread in the order they were posted. A picture starts as the rounded
 * default image. updateAvatar then downloads an image over HTTP, rounds it with roundPixmap and
 * swaps it in, and the avatarRequest counter lets only the newest download or reset take effect.
 * draw paints the picture, border and badge itself, at the coordinates recorded by setPosition.
 */
package com.belmero.game.models.cell;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.belmero.game.MainGame;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.dialogs.UserInfoDialog;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belmero.game.edit.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.belmero.game.models.UserOBJ;
import com.belmero.game.stagegame.group.Player;
import com.belmero.game.utils.DataSingleton;

public class Avatar extends Group {
    /**
     * Badge region drawn rotated near the top right corner; null means no badge is drawn.
     */
    private TextureRegion vip;
    /**
     * Last coordinates given to setPosition; draw uses these rather than the actor's own position.
     */
    float x, y;
    /**
     * Side of the square used for both the picture and the border; it comes from the border width
     * unless setSizeBoder replaces it.
     */
    private float sizeX;

    private Texture boder;
    /**
     * Rounded picture owned by this actor; it is disposed before each replacement so the old GPU
     * texture is freed.
     */
    private Texture textureDraw;
    private int id;
    private Pixmap pixmap;
    /**
     * Generation counter bumped by every download and every reset; an arriving download is applied
     * only if its number is still the current one.
     */
    private int avatarRequest;

    /**
     * A url containing "http" is downloaded as is, and any other string longer than 5 characters
     * is used as an id. A null or shorter url keeps the rounded default picture.
     */
    public Avatar(final String url, final int idUser, final boolean event, final Player player) {
        // The id is set at once, so that an upDateID before the next frame keeps its id.
        id = idUser;
        // The rest of the setup is deferred to the render thread, so size and listener exist only
        // after the next frame. A setSize made by the caller right after construction is
        // overwritten here.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                boder = ResourceManager.shared().avatarBoder;
                sizeX = boder.getWidth();
                // The default picture is rounded once per avatar, and the pixmap is disposed right
                // after the Texture has uploaded its pixels.
                pixmap = roundPixmap(ResourceManager.shared().avatarDefault);
                textureDraw = new Texture(pixmap);
                pixmap.dispose();
                setSize(sizeX, sizeX);
                setSize(boder.getWidth(), boder.getHeight());
                if (event) {
                    // The listener reads id when clicked, so a later upDateID changes which user
                    // the dialog shows.
                    addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            super.clicked(event, x, y);
                            if (player != null) {
                                // Tapping another player's avatar calls that player's
                                // showTreuTroc; one's own avatar, or an avatar with no player,
                                // opens the user info dialog for id.
                                if (player.isMe() == false) {
                                    player.showTreuTroc.show();
                                } else {
                                    UserInfoDialog.getInstance(MainGame.mainGame).onShow(id);
                                }
                            } else {
                                UserInfoDialog.getInstance(MainGame.mainGame).onShow(id);
                            }
                        }
                    });
                }


                if (url != null) {
                    if (url != null && url.contains("http")) {
                        updateAvatar(url);
                    } else {
                        // anything else long enough is treated as a Facebook id
                        if (!url.equals("") && url.length() > 5) {
                            String link = "https://graph.facebook.com/" + url + "/picture?width=150&height=150";
                            updateAvatar(link);
                        }
                    }

                }
            }
        });
    }

    /**
     * Unlike the url constructor, id is assigned inside the runnable, so it reads 0 until the next
     * frame has run. The avatar field is downloaded when it contains "http"; otherwise a
     * faceBookId longer than 5 characters is used.
     */
    public Avatar(final UserOBJ.UserData userData, final boolean event, final Player player) {

        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                id = userData.id;
                boder = ResourceManager.shared().avatarBoder;
                sizeX = boder.getWidth();
                pixmap = roundPixmap(ResourceManager.shared().avatarDefault);
                textureDraw = new Texture(pixmap);
                // Only this constructor sets linear filtering; later textures from updateAvatar or
                // setAvatarDefault keep the default filter.
                textureDraw.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

                //vip
                if (userData.vip_level > 0) {
                    // vip_level indexes the vip array directly, so the array needs an entry at
                    // that level; a level of 0 or less leaves vip null.
                    vip = ResourceManager.shared().vip[userData.vip_level];
                }

                pixmap.dispose();
                setSize(sizeX, sizeX);
                setSize(boder.getWidth(), boder.getHeight());
                if (event) {
                    addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            super.clicked(event, x, y);
                            if (player != null) {
                                if (player.isMe() == false) {
                                    player.showTreuTroc.show();
                                } else {
                                    UserInfoDialog.getInstance(MainGame.mainGame).onShow(id);
                                }
                            } else {
                                UserInfoDialog.getInstance(MainGame.mainGame).onShow(id);
                            }
                        }
                    });
                }


                if (userData.avatar != null && userData.avatar.contains("http")) {
                    updateAvatar(userData.avatar);
                } else {
                    if (userData != null && userData.faceBookId != null && userData.faceBookId.length() > 5) {
                        String url = "https://graph.facebook.com/" + userData.faceBookId + "/picture?width=150&height=150";
                        updateAvatar(url);
                    }

                }
            }
        });
    }

    /**
     * Bumping avatarRequest first makes any download still in flight fail its request check, so a
     * late response cannot overwrite this reset.
     */
    public void setAvatarDefault() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                avatarRequest++;
                pixmap = roundPixmap(ResourceManager.shared().avatarDefault);
                if (textureDraw != null) textureDraw.dispose();
                textureDraw = new Texture(pixmap);
                pixmap.dispose();

            }
        });
    }

    /**
     * prepare and consumePixmap pull CPU-side pixels out of the texture data, and disposePixmap
     * returning true means that pixmap was made for this call and must be freed here. Any
     * exception is printed and null is returned.
     */
    public Pixmap roundPixmap(Texture texture) {
        try {
            texture.getTextureData().prepare();

            Pixmap pixmap = texture.getTextureData().consumePixmap();
            int imageWidth = pixmap.getWidth();
            int imageHeight = pixmap.getHeight();
            Pixmap rounder = new Pixmap(pixmap.getWidth(), pixmap.getHeight(), Pixmap.Format.RGBA8888);

            // The circle is centred at (radius, radius) with radius half the width. For a 100 px
            // wide image, pixel (0,0) lies about 70.7 from the centre and becomes transparent,
            // while (50,50) lies at 0 and keeps its colour.
            double radius = imageWidth / 2.0;
            for (int y = 0; y < imageHeight; y++) {
                for (int x = 0; x < imageWidth; x++) {
                    double dx = radius - x;
                    double dy = radius - y;
                    double d = Math.sqrt(dx * dx + dy * dy);

                    if (d < radius) {
                        rounder.drawPixel(x, y, pixmap.getPixel(x, y));
                    } else {
                        //transparent
                        rounder.drawPixel(x, y, 0);
                    }
                }
            }
            if (texture.getTextureData().disposePixmap()) pixmap.dispose();
            return rounder;
        } catch (Exception ex) {
            ex.printStackTrace();
            return  null;
        }
    }

    /**
     * Same masking as the Texture overload, but the input pixmap is left alone; the caller owns
     * and must dispose both the input and the returned pixmap.
     */
    public Pixmap roundPixmap(Pixmap pixmap) {
        int imageWidth = pixmap.getWidth();
        int imageHeight = pixmap.getHeight();
        Pixmap rounder = new Pixmap(pixmap.getWidth(), pixmap.getHeight(), Pixmap.Format.RGBA8888);

        double radius = imageWidth / 2.0;
        for (int y = 0; y < imageHeight; y++) {
            for (int x = 0; x < imageWidth; x++) {
                double dx = radius - x;
                double dy = radius - y;
                double d = Math.sqrt(dx * dx + dy * dy);

                if (d < radius) {
                    rounder.drawPixel(x, y, pixmap.getPixel(x, y));
                } else {
                    //transparent
                    rounder.drawPixel(x, y, 0);
                }
            }
        }
        return rounder;
    }

    /**
     * Runs on the caller's thread. Any avatar string over 10 characters is used as a URL without
     * an "http" check; otherwise a faceBookId over 5 characters is used, else the default picture
     * is restored. A vip_level of 0 leaves any earlier badge in place.
     */
    public void upDateID(UserOBJ.UserData data) {

        id = data.id;
        if (data.vip_level > 0) {
            vip = ResourceManager.shared().vip[data.vip_level];
        }
        if (data.avatar != null && data.avatar.length() > 10) {
            updateAvatar(data.avatar);
        } else if (data != null && data.faceBookId != null && data.faceBookId.length() > 5) {
            String url = "https://graph.facebook.com/" + data.faceBookId + "/picture?width=150&height=150";
            updateAvatar(url);
        } else {
            setAvatarDefault();
        }
    }

    /**
     * The badge is only taken from DataSingleton when idUser is the logged-in user; for other
     * users vip keeps whatever it held before.
     */
    public void upDateID(String faceBookId, int idUser) {
        id = idUser;
        //vip
        if (DataSingleton.inst().getUserData().id == idUser) {
            if (DataSingleton.inst().getUserData().vip_level > 0)
                vip = ResourceManager.shared().vip[DataSingleton.inst().getUserData().vip_level];
        }


        if (faceBookId != null && !faceBookId.equals("") && faceBookId.length() > 5) {
            String url = "https://graph.facebook.com/" + faceBookId + "/picture?width=150&height=150";
            updateAvatar(url);
        } else {
            setAvatarDefault();
        }

    }

    /**
     * The counter is bumped inside the runnable, on the render thread, and the response is posted
     * back there too, so avatarRequest is only touched from one thread. If the request fails or is
     * cancelled, the current picture stays.
     */
    public void updateAvatar(final String url) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Example: a download takes number 3, then setAvatarDefault bumps the counter to
                // 4, so when the image arrives the check at the top of its runnable sees 3 != 4
                // and drops it.
                final int request = ++avatarRequest;
                try {

                    Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
                    httpRequest.setUrl(url);
                    httpRequest.getUrl();

                    Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
                        public void handleHttpResponse(Net.HttpResponse httpResponse) {
                            // The bytes are read in the network callback, before posting, so only
                            // the byte array is carried into the render-thread runnable.
                            final byte[] rawImageBytes = httpResponse.getResult();
                            try {
                                // textures must be created on the render thread
                                Gdx.app.postRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (request != avatarRequest) return;
                                        try {
                                            Pixmap pixmap = new Pixmap(rawImageBytes, 0, rawImageBytes.length);
                                            Pixmap decoded = pixmap;

                                            pixmap = roundPixmap(pixmap);
                                            // roundPixmap returns a new pixmap, so the decoded
                                            // image is freed here and the rounded one is freed
                                            // after upload.
                                            decoded.dispose();
                                            if (textureDraw != null) textureDraw.dispose();
                                            textureDraw = new Texture(pixmap);
                                            pixmap.dispose();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }

                        public void failed(Throwable t) {
                            t.printStackTrace();
                        }

                        @Override
                        public void cancelled() {
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }



    @Override
    public void setPosition(float x, float y) {
        // Both setPosition overloads record the given coordinates through setPos, so draw follows
        // every move.
        super.setPosition(x, y);
        setPos(x, y);
    }

    @Override
    public void setPosition(float x, float y, int alignment) {
        super.setPosition(x, y, alignment);
        setPos(x, y);
    }

    public void setPos(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Order matters: the picture goes first, inset 3 px on each side (sizeX - 6 square), then
        // the border over its edge, and the badge last on top.
        super.draw(batch, parentAlpha);
        if (textureDraw != null) {
            batch.draw(textureDraw,this.x + 3, this.y + 3, sizeX - 6, sizeX - 6);
        }
        if (boder != null) {
            batch.draw(boder,this.x , this.y , sizeX, sizeX);
        }

        if (vip != null) {
            // The badge is 40x40, rotated by -40 degrees about (20,0), with its corner 40 px in
            // from the right edge and 30 px down from the top.
            batch.draw(vip, this.x + getWidth() - 40, this.y + getHeight() - 30, 20, 0, 40, 40, 1, 1, -40);
        }
    }

    public void setSizeBoder(final float sizeX) {
        // Because runnables run in posting order, a call made right after construction runs after
        // the constructor's setup, so this size replaces the border width.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                Avatar.this.sizeX = sizeX;
                setSize(sizeX, sizeX);
            }
        });
    }
}
