/*
 * Holds what RemiUtils.isCheckU works out for a hand: the isU flag, the card groups found and the
 * cards left out of them. Fields are filled through the setters; the no-argument constructor
 * leaves them false and null.
 */
package com.belmero.game.stagegame.group;

import com.belmero.game.stagegame.card.Card;

import java.util.ArrayList;

public class RemiU {
    public boolean isU;
    /**
     * As isCheckU fills it, the last element is the listDiscrete list itself, even though toString
     * leaves listDiscrete out.
     */
    public ArrayList<ArrayList<Card>> listSuite;
    private ArrayList<Card> listDiscrete;

    public RemiU() {
    }

    public RemiU(boolean isU, ArrayList<ArrayList<Card>> listSuite, ArrayList<Card> listDiscrete) {
        this.isU = isU;
        this.listSuite = listSuite;
        setListDiscrete(listDiscrete);
    }

    public boolean isIsU() {
        return isU;
    }

    public void setIsU(boolean isU) {
        this.isU = isU;
    }

    public ArrayList<ArrayList<Card>> getListSuite() {
        return listSuite;
    }

    public void setListSuite(ArrayList<ArrayList<Card>> listSuite) {
        this.listSuite = listSuite;
    }

    @Override
    public String toString() {
        return "RemiU{" +
                "isU=" + isU +
                ", listSuite=" + listSuite +
                '}';
    }

    public ArrayList<Card> getListDiscrete() {
        return listDiscrete;
    }

    public void setListDiscrete(ArrayList<Card> listDiscrete) {
        this.listDiscrete = listDiscrete;
    }
}
