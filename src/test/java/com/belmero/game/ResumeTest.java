/*
 * Checks that logging in resumes an unfinished table: a quick-play tap must send three requests
 * with the lobby and room values the rules file expects, land on the Gaple stage and restore the
 * hand. The starting tile's place and its neighbours' order are then checked, and leaving the
 * table must send the matching leave requests.
 */
package com.belmero.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belmero.game.stagegame.MenuStage;
import com.belmero.game.stagegame.domino.DCard;
import com.belmero.game.stagegame.domino.GapleStage;

import org.junit.Test;

/** A login that says a table is unfinished rejoins it and rebuilds its round (test data: rules/lobby-resume.json). */
public class ResumeTest extends LobbyHarness {
    static {
        // Set in a static block, so the property is in place before any test of this class runs.
        System.setProperty("test.rules", "src/test/resources/rules/lobby-resume.json");
    }

    @Test
    public void anUnfinishedTableIsRejoinedAfterLogin() {
        click(button("btn_quick_play"));
        sent("94", "gameId", 30);
        sent("10", "lobbyId", 30);
        sent("22", "roomId", 5002);
        waitForStage(GapleStage.class);
        label("Kamar Biasa");
        // half a second after the join the table is rebuilt around the starting tile, and the hand comes back
        waitUntil("the hand back", () -> tile(1, 4) != null && tile(0, 5) != null);
        // A few frames let the rebuilt table finish laying out before positions are read.
        frames(3);
        DCard start = tile(6, 6);
        assertEquals(247.5f, start.getX(), 0.01f);
        assertEquals(455f, start.getY(), 0.01f);
        // The 3|6 tile must lie left of the starting tile and the 2|6 tile right of it, so both
        // chain ends grew from the centre.
        assertTrue(tile(3, 6).getX() < start.getX() && start.getX() < tile(2, 6).getX());

        click(button("btn_back_ingame"));
        sent("25", "roomId", 5002);
        waitForStage(MenuStage.class);
        sent("11", "lobbyId", 30);
    }

    private static DCard tile(int left, int right) {
        for (Actor actor : shown()) {
            // Pips match in the given order only, so tile(5, 6) does not find a tile stored as
            // 6|5.
            if (actor instanceof DCard && ((DCard) actor).dCardOBJ.pos1 == left && ((DCard) actor).dCardOBJ.pos2 == right) {
                return (DCard) actor;
            }
        }
        // Null when no such tile is shown, which is what the waitUntil above polls for.
        return null;
    }
}
