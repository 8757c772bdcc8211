/*
 * Animates betting chips on a dice table. Each chip is taken from a pool, given a target or path
 * through Chip.set and kept in arrChips. Every draw call advances and draws each chip, and returns
 * chips flagged xoa_thoi to the pool. result sends losing chips to a fixed point, then after 1.5 s
 * spawns payout chips from that point into each winning pot, and 1 s later sends every chip in the
 * list to a player. setMiniDiceStage must be called before cancel_bet or before result's delayed
 * steps run, since both read positions from it.
 */
package com.belmero.game.stagegame.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.belmero.game.edit.Group;
import com.belmero.game.stagegame.stageCasino.GameStage;
import com.belmero.game.stagegame.stageCasino.MiniDiceStage;
import com.belmero.game.utils.DataSingleton;

import java.util.ArrayList;
import java.util.List;

public class DrawChipBet extends Group {
    /**
     * Pools.get hands back libGDX's shared pool for Chip, so chips freed here can be reused by any
     * code that obtains Chip from the same pool.
     */
    public Pool<Chip> poolMoney = Pools.get(Chip.class);
    /**
     * Live chips, in creation order; draw updates and renders them one by one.
     */
    private ArrayList<Chip> arrChips = new ArrayList<>();
    private MiniDiceStage miniDiceStage = null;
    /**
     * Scratch list collecting finished chips, so arrChips is not shrunk while draw walks it by
     * index.
     */
    private ArrayList<Chip> arr = new ArrayList<>();

    /**
     * The isMe flag stored on the chip is what cancel_bet and pay_to_player later use to send own
     * chips to the user panel instead of the player list.
     */
    public void creat_action_dattien(boolean isTop, int UsID, Vector2 moveFrom, Vector2 moveTo, int id, int TypeChip, int monney) {
        Chip moneyChip = this.poolMoney.obtain();
        if (this.isMe(UsID)) {
            moneyChip.set(isTop, true, UsID, moveFrom, moveTo, id, TypeChip, monney);
        } else {
            moneyChip.set(isTop, false, UsID, moveFrom, moveTo, id, TypeChip, monney);
        }
        this.arrChips.add(moneyChip);
    }

    public void creat_moveRemove(Vector2[] path, int UsID, int TypeChip, int monney) {
        Chip moneyChip = this.poolMoney.obtain();
        moneyChip.set(path, UsID, TypeChip, monney);
        this.arrChips.add(moneyChip);
    }

    public void creat_move(Vector2[] path, int UsID) {
        Chip moneyChip = this.poolMoney.obtain();
        moneyChip.set(path, UsID);
        this.arrChips.add(moneyChip);
    }

    public void moveRemove(Player bank) {
        for (int i = 0; i < arrChips.size(); i++) {
            // Three-point path: the chip's current spot, then a random point with x in 70..470 and
            // y in 380..580, then the bank's center.
            arrChips.get(i).moveRemove(new Vector2[] {
                    new Vector2(arrChips.get(i).getX(), arrChips.get(i).getY()),
                    new Vector2(MathUtils.random(70, 470), MathUtils.random(380, 580)),
                    new Vector2(bank.getX(Align.center), bank.getY(Align.center))
            });
        }
    }

    boolean isMe(int id) {
        return id == DataSingleton.inst().getUserData().id;
    }

    private boolean isOnList(int id, List<Integer> ids) {
        for (int i = 0; i < ids.size(); i++) {
            if (id == ids.get(i)) {
                return true;
            }
        }
        return false;
    }

    public void result(List<Integer> list) {
        ArrayList<Chip> arrChipWin = new ArrayList<>();
        final Vector2 to = new Vector2(270, 840);
        for (int i = 0; i < arrChips.size(); i++) {
            Chip chip = arrChips.get(i);
            // The winning list holds 1-based pot numbers while idCuaDat is 0-based, so a chip on
            // pot 4 wins when the list contains 5.
            if (isOnList(chip.getIdCuaDat() + 1, list)) {
                arrChipWin.add(chip);
            } else {
                chip.moveRemove(to);
            }
        }

        // Order matters: losers start flying immediately, payout chips are spawned 1.5 s later,
        // and 1 s after that everything still in arrChips is sent to players.
        addAction(Actions.sequence(Actions.delay(1.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        pay_pot(arrChipWin, to);
                    }
                }),
                Actions.delay(1),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        pay_to_player();
                    }
                }))
        );
    }

    //Trả chip đã đặt về người chơi
    public void cancel_bet(int id) {
        Vector2 position = new Vector2(miniDiceStage.userInfo.getX(Align.center), miniDiceStage.userInfo.getY(Align.center));
        // Other players' chips go to a point 50 px left of and below the player list's top-right
        // corner.
        Vector2 position1 = new Vector2(miniDiceStage.listPlayerGroup.getX(Align.right) - 50, miniDiceStage.listPlayerGroup.getY(Align.top) - 50);

        boolean isMe = isMe(id);
        // Own chips are matched by the stored isMe_datcuoc flag rather than by userID.
        if (isMe) {
            for (int i = 0; i < arrChips.size(); i++) {
                Chip chip = arrChips.get(i);
                if (chip.isMe_datcuoc) {
                    chip.moveRemove(position);
                }
            }
        } else {
            for (int i = 0; i < arrChips.size(); i++) {
                Chip chip = arrChips.get(i);
                if (chip.userID == id) {
                    chip.moveRemove(position1);
                }
            }
        }
    }

    //Nhà cây trả cho người chơi thì bay về mủ nó
    private void pay_pot(ArrayList<Chip> chips, final Vector2 to) {
        float x, y;
        if (DataSingleton.inst().getGameType() == GameStage.Games.BAUCUA) {
            for (int i = 0; i < chips.size(); i++) {
                Chip chip = chips.get(i);
                int idCuaDat = chip.getIdCuaDat();

                // Chips on these nine pots land near the pot's center, shifted 10 px down and
                // left. On any other pot they land at a random spot inside the pot with margins.
                // For a 200-wide pot, x runs from getX()+30 to getX()+150.
                if (idCuaDat == 7 || idCuaDat == 16 || idCuaDat == 20 ||
                        idCuaDat == 13 || idCuaDat == 14 || idCuaDat == 21 ||
                        idCuaDat == 11 || idCuaDat == 17 || idCuaDat == 8) {
                    x = miniDiceStage.btnPot[idCuaDat].getX(Align.center) - 10;
                    y = miniDiceStage.btnPot[idCuaDat].getY(Align.center) - 10;
                } else {
                    x = miniDiceStage.btnPot[idCuaDat].getX()
                            + MathUtils.random(30, miniDiceStage.btnPot[idCuaDat].getWidth() - 50);
                    y = miniDiceStage.btnPot[idCuaDat].getY()
                            + MathUtils.random(50, miniDiceStage.btnPot[idCuaDat].getHeight() - 50);
                }
                // Each payout chip starts from the point the losing chips flew to and copies the
                // winning chip's owner, chip type and amount.
                creat_action_dattien(false, chip.userID, to,
                        new Vector2(x, y), idCuaDat,
                        chip.type_chip, chip.money);
            }
        } else {
            for (int i = 0; i < chips.size(); i++) {
                Chip chip = chips.get(i);
                int id = chip.getIdCuaDat();
                //Chip thì đâu ra đó, đừng đổ lung tung
                x = miniDiceStage.btnPot[id].getX() + MathUtils.random(10, miniDiceStage.btnPot[id].getWidth() - 40);
                y = miniDiceStage.btnPot[id].getY() + MathUtils.random(40, miniDiceStage.btnPot[id].getHeight() - 40);

                creat_action_dattien(false, chip.userID, to,
                        new Vector2(x, y), id,
                        chip.type_chip, chip.money);

            }
        }
    }

    private void pay_to_player() {
        Vector2 userPos = new Vector2(miniDiceStage.userInfo.getX(Align.center), miniDiceStage.userInfo.getY(Align.center));
        Vector2 listPos = new Vector2(miniDiceStage.listPlayerGroup.getX(Align.right) - 50, miniDiceStage.listPlayerGroup.getY(Align.top) - 50);

        // This includes the payout chips created by pay_pot as well as the original winning chips.
        for (int i = 0; i < arrChips.size(); i++) {
            Chip chip = arrChips.get(i);
            if (chip.isMe_datcuoc) {
                chip.moveRemove(userPos);
            } else {
                chip.moveRemove(listPos);
            }
        }
    }


    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void draw(final Batch batch, final float parentAlpha) {
        super.draw(batch, parentAlpha);

        // A freed chip stays in arrChips until the removeAll below, so it is skipped for drawing
        // in this frame only through the xoa_thoi branch.
        for (int i = 0; i < this.arrChips.size(); ++i) {
            Chip chip = arrChips.get(i);
            if (chip.xoa_thoi) {
                arr.add(chip);
                poolMoney.free(chip);
            } else {
                // Movement is advanced from draw using the frame delta, not from act, so chips
                // only move while this group is drawn.
                chip.update(Gdx.graphics.getDeltaTime());
                chip.draw(batch);
            }
        }

        // Xoá
        if (arr.size() > 0) {
            // Removal by identity after the loop; arr is cleared so the same chips are not removed
            // again next frame.
            arrChips.removeAll(arr);
            arr.clear();
        }
    }

    public MiniDiceStage getMiniDiceStage() {
        return miniDiceStage;
    }

    public void setMiniDiceStage(MiniDiceStage miniDiceStage) {
        this.miniDiceStage = miniDiceStage;
    }
}
