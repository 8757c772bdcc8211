/*
 * Full-screen test layout that fills a scroll pane with 30 chat emoji icons whose clicks do
 * nothing.
 */
package com.belmero.game.dialog;

import com.belmero.game.MainGame;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.belmero.game.stagegame.group.ChatEmoIcon;

public class DEMO extends Group {
    public DEMO() {
        setSize(MainGame.WIDTH, MainGame.HEIGHT);
        Image g = new Image("bkgwaiting_opacity100");
        addActor(g);

        Table t = new Table();
        // The backdrop image is stretched to the group size set above.
        g.setSize(getWidth(), getHeight());
        for (int i = 0; i < 30; i++) {
            final ChatEmoIcon emoIcon = new ChatEmoIcon(i) {
                @Override
                public void click() {
                }
            };
            t.add(emoIcon);
            // A row break after every sixth icon, at i = 5, 11, ..., 29, gives five rows of six.
            if ((i + 1) % 6 == 0)
                t.row();
        }

        ScrollPane scrollEmoChat = new ScrollPane(t);
        this.addActor(scrollEmoChat);
        scrollEmoChat.setSize(getWidth(), getHeight());
    }
}
