/*
 * Plain request carrying a slot type, a deal value and a line list; the constructor stores the
 * list reference as given.
 */
package com.belmero.game.models.notify;

import java.util.List;

public class SlotRequest {
    public int type;
    public int deal;
    public List<Integer> line;

    public SlotRequest(int type, int deal, List<Integer> line) {
        this.type = type;
        this.deal = deal;
        this.line = line;
    }
}
