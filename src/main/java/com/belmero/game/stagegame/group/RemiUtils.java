/*
 * Sorts a hand of Card objects into sets and runs by writing group ids into each card's
 * cardOBJ.pair field, then reports the cards left loose. sortRemiPhom drives this: it clears pair
 * and pair2, has checkXamCoWithoutJoker tag three or more equal cards in pair and
 * checkSanhAfterXamCo tag same-face runs of three or more in pair2, settles cards claimed by both,
 * and copies pair2 into pair. isCheckU reads those ids back into groups, checkUUU chains the two,
 * and submit narrows the loose cards to at most one. Every step sorts and changes the caller's
 * list and cards in place.
 */
package com.belmero.game.stagegame.group;

import com.belmero.game.stagegame.card.Card;
import com.belmero.game.utils.Debug;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RemiUtils {

    /**
     * Orders by face alone; Collections.sort is stable, so cards of one face keep the order they
     * already had.
     */
    static class FaceAllComparator implements Comparator<Card> {
        @Override
        public int compare(Card o1, Card o2) {
            return o1.cardOBJ.face - o2.cardOBJ.face;
        }
    }

    static class FaceComparator implements Comparator<Card> {
        @Override
        public int compare(Card o1, Card o2) {
            if(o1.cardOBJ.card != o2.cardOBJ.card) {
                return -1;
            }
            return o1.cardOBJ.face - o2.cardOBJ.face;
        }
    }

    static class CardComparator implements Comparator<Card> {
        @Override
        public int compare(Card o1, Card o2) {
            return o1.cardOBJ.card - o2.cardOBJ.card;
        }
    }

    static class PairComparator implements Comparator<Card> {
        @Override
        public int compare(Card o1, Card o2) {
            return o1.cardOBJ.pair - o2.cardOBJ.pair;
        }
    }

    /**
     * Sorting by getCardValue puts equal and consecutive values next to each other, which the
     * neighbour checks below depend on.
     */
    static class CardValueComparator implements Comparator<Card> {
        @Override
        public int compare(Card o1, Card o2) {
            return o1.cardOBJ.getCardValue() - o2.cardOBJ.getCardValue();
        }
    }

    /**
     * Runs sortRemiPhom only for the pair ids it leaves on the cards, discarding its returned
     * list. A call with an ArrayList argument resolves to this static overload as the more
     * specific match.
     */
    public static RemiU checkUUU(ArrayList<Card> list , boolean isOwner){
        sortRemiPhom(list,isOwner);
        return isCheckU(list);
    }

    public RemiU checkUUU(List<Card> list , boolean isOwner){
        sortRemiPhom(list, isOwner);
        return isCheckU(list);
    }

    private void log(String log, Object a) {
        System.out.println("============>" + log + ": " + a);
    }

    /**
     * Cards with id 0 go to the loose list; the rest are sorted by id and each stretch of equal
     * ids becomes one group, with count summing grouped cards. A card whose id no other card
     * shares ends up in no group, not loose, not counted. Example: ids 1,1,1,5,5,5 plus two zeros
     * give two groups of three, count 6, two loose cards.
     */
    public static RemiU isCheckU(List<Card> listCard){
        ArrayList<Card> listDiscrete = new ArrayList<>();
        List<Card> listSort = new ArrayList<>();
        for (int i = 0; i < listCard.size(); i++) {
            if (listCard.get(i).cardOBJ.getPair() !=0){
                listSort.add(listCard.get(i));
            }else{
                listDiscrete.add(listCard.get(i));
            }
        }
        Collections.sort(listSort, new PairComparator());

        RemiU remiU = new RemiU();
        ArrayList<ArrayList<Card>> listSuite = new ArrayList<ArrayList<Card>>();
        List<Card> list = new ArrayList<>();
        int count = 0;
        for (int i = 0; i < listSort.size(); i++) {
            if(i + 1 < listSort.size()){
                if(listSort.get(i).cardOBJ.getPair() == listSort.get(i + 1).cardOBJ.getPair()){
                    if(list.size() > 0){
                        list.add(listSort.get(i + 1));
                    }else{
                        list.add(listSort.get(i));
                        list.add(listSort.get(i + 1));
                    }
                }else{
                    count += list.size();
                    if(list.size() > 0){
                        listSuite.add((ArrayList<Card>) ((ArrayList<Card>) list).clone());
                    }
                    list.clear();
                }
            }else{
                count += list.size();
                if(list.size() > 0){
                    listSuite.add((ArrayList<Card>) ((ArrayList<Card>) list).clone());
                }
                list.clear();
                break;
            }
        }

        Debug.log("======================== 11111");

        // With nothing loose, the greatest card by Card's natural order leaves the first longest
        // group; that group changes inside listSuite because it is the same list, and count still
        // includes the card. With no groups, Collections.max throws NoSuchElementException.
        if(listDiscrete.size() <= 0){
            Debug.log("======================== 2222");
            System.out.println("listSuite: " + listSuite.toString());
            ArrayList<Card> listPhomMax = getDiscreteCardFromSuite(listSuite);
            System.out.println("phomMax: " + listPhomMax.toString());
            Card max = Collections.max(listPhomMax);
            listPhomMax.remove(max);
            listDiscrete.add(max);
        }
        remiU.setListDiscrete(listDiscrete);
        listSuite.add(listDiscrete);
        remiU.setListSuite(listSuite);
        System.out.println("Pair count || cards size:: "+ count + " || " + listCard.size());
        // isU holds when at most two cards fall outside groups: 10 cards with count 8 gives true,
        // count 7 false.
        if(count >= listCard.size() - 2) {
            remiU.setIsU(true);
        }else{
            remiU.setIsU(false);
        }
        System.out.println("REMI U: " + remiU.toString());

        return remiU;
    }

    /**
     * Picks the greatest card by Card's natural order among loose cards that
     * getDiscreteCardWithoutJoker still finds without a neighbour partner; empty list if none.
     */
    public static List<Card> submit(ArrayList<Card> list, boolean isOwner){
        List<Card> listSubmit = new ArrayList<>();
        List<Card> listDis = getDiscreteCardWithoutJoker(sortRemiPhom(list,isOwner));
        if(listDis != null && listDis.size() > 0) {
            listSubmit.add(Collections.max(listDis));
        }
        return listSubmit;
    }

    /**
     * Both ids are zeroed first so tags from an earlier call do not survive, since later steps
     * read any non-zero value as membership.
     */
    private static List<Card> sortRemiPhom(List<Card> list, boolean isOwner){
        // Reset all card
        for (int i = 0; i < list.size(); i++) {
            list.get(i).cardOBJ.setPair(0);
            list.get(i).cardOBJ.setPair2(0);
        }
        // Sets go into pair before runs go into pair2, so a card in both carries two ids for the
        // loop below to settle.
        checkXamCoWithoutJoker(list);
        checkSanhAfterXamCo(list);

// Check Xam Co Tu Quy
        for (int i = 0; i < list.size(); i++) {
            // Such a card is shared between a set (listXamCo: every card with its pair id, itself
            // included) and a run (listSanhCo: every card with its pair2 id). Ids cleared for
            // earlier cards change what later cards see.
            if(list.get(i).cardOBJ.getPair() != 0 && list.get(i).cardOBJ.getPair2() != 0){

                int xamCoCommon = list.get(i).cardOBJ.getPair();
                int sanhCoCommon = list.get(i).cardOBJ.getPair2();
                List<Card> listXamCo = new ArrayList<>();
                List<Card> listSanhCo = new ArrayList<>();
                for (int j = 0; j < list.size(); j++) {
                    if(list.get(j).cardOBJ.getPair() == xamCoCommon){
                        listXamCo.add(list.get(j));
                    }
                    if(list.get(j).cardOBJ.getPair2() == sanhCoCommon){
                        listSanhCo.add(list.get(j));
                    }
                }
                // Owner side: a set of four or more gives the card up. Otherwise the card keeps
                // its set and leaves the run; if it sat inside a run of more than three, each side
                // shorter than three is untagged, e.g. run 4-8 sharing 6 loses 4,5 and 7,8; a run
                // of three or fewer is untagged whole.
                if(isOwner) {
                    if(listXamCo.size() >= 4){
                        list.get(i).cardOBJ.pair = 0;
                    }else{
                        Collections.sort(listSanhCo, new CardValueComparator());
                        if(listSanhCo.size() >3) {
                            int ib = listSanhCo.indexOf(list.get(i));
                            if (ib != 0 && ib != listSanhCo.size() - 1) {
                                List<Card> listSub1 = listSanhCo.subList(0, ib);
                                List<Card> listSub2 = listSanhCo.subList(ib + 1, listSanhCo.size());
                                if (listSub1.size() < 3) {
                                    for (int j = 0; j < listSub1.size(); j++) {
                                        listSub1.get(j).cardOBJ.setPair2(0);
                                    }
                                }
                                if (listSub2.size() < 3) {
                                    for (int j = 0; j < listSub2.size(); j++) {
                                        listSub2.get(j).cardOBJ.setPair2(0);
                                    }
                                }
                            }
                        }else{
                            for (int j = 0; j < listSanhCo.size(); j++) {
                                listSanhCo.get(j).cardOBJ.setPair2(0);
                            }
                        }
                        list.get(i).cardOBJ.setPair2(0);
                    }
                }else{
                    Collections.sort(listSanhCo, new CardValueComparator());
                    if (listSanhCo.size() >= 4) {
                        int ib = listSanhCo.indexOf(list.get(i));
                        if (ib != 0 && ib != listSanhCo.size() - 1) {
                            if (listXamCo.size() < 4) {
                                for (int j = 0; j < listXamCo.size() ; j++) {
                                    listXamCo.get(j).cardOBJ.setPair(0);
                                }
                            }
                            list.get(i).cardOBJ.setPair(0);
                        } else {
                            list.get(i).cardOBJ.setPair2(0);
                        }
                    } else {
                        if (listXamCo.size() < 4) {
                            for (int j = 0; j < listXamCo.size()  ; j++) {
                                listXamCo.get(j).cardOBJ.setPair(0);
                            }
                        }
                        list.get(i).cardOBJ.setPair(0);
                    }
                }

            }
        }
        // Run ids overwrite set ids, so from here pair alone names a card's group.
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).cardOBJ.getPair2() != 0){
                list.get(i).cardOBJ.pair = list.get(i).cardOBJ.getPair2();
                list.get(i).cardOBJ.setPair2(0);
            }
        }


// Check Rac
        Collections.sort(list, new CardValueComparator());
        List<Card> listDiscrete = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).cardOBJ.pair == 0) {
                listDiscrete.add(list.get(i));
            }
        }
        // If every card is grouped, isCheckU pulls one card out of the longest group and that
        // one-card list is returned.
        if(listDiscrete.size() <= 0){
            RemiU remiU = isCheckU(list);
            System.out.println("remiU: " + remiU.toString());
            listDiscrete = remiU.getListDiscrete();
        }
        return listDiscrete;
    }

    /**
     * Returns a new list ordered by face and, within a face, by getCardValue, by cutting the
     * face-sorted input where the face changes and value-sorting each slice; isClear delays
     * emptying the slice until it has been copied out. The input stays sorted by face; empty input
     * gives an empty list.
     */
    static List<Card> cardSorter(List<Card> listCard) {
        List<Card> listCardPAir = new ArrayList<Card>();

        Collections.sort(listCard, new FaceAllComparator());
        List<Card> listSubPair = new ArrayList<Card>();
        boolean isClear = false;
        for (int i = 0; i < listCard.size(); i++) {
            int x = i + 1;
            if(x >= listCard.size()){
                if(isClear){
                    listSubPair.clear();
                }
                listSubPair.add(listCard.get(i));
                Collections.sort(listSubPair, new CardValueComparator());
                listCardPAir.addAll((ArrayList<Card>) ((ArrayList<Card>) listSubPair).clone());
                break;
            }else{
                if(isClear){
                    if(listSubPair.size() > 0) {
                        listSubPair.clear();
                    }
                    isClear = false;
                }
                if(listCard.get(i).cardOBJ.face == listCard.get(x).cardOBJ.face){
                    listSubPair.add(listCard.get(i));
                }else{
                    listSubPair.add(listCard.get(i));
                    Collections.sort(listSubPair, new CardValueComparator());
                    listCardPAir.addAll((ArrayList<Card>) ((ArrayList<Card>) listSubPair).clone());
                    isClear = true;
                }
            }
        }

        return listCardPAir;
    }

    /**
     * countNext counts matches after a group's first card, so countNext >= 2 means three or more.
     * Groups get ids from 1: values 3,3,3,7,9,9,9 give the 3s id 1 and the 9s id 2. Null or fewer
     * than three cards leave all ids untouched.
     */
    public static void checkXamCoWithoutJoker(List<Card> listCardSrc){
        if(listCardSrc == null || listCardSrc.size() <3){
            return;
        }

        Collections.sort(listCardSrc, new CardValueComparator());
        List<Card> listSubPairOrSuite = new ArrayList<Card>();
        boolean isStarted = false;
        // number of equal cards following the first card of the current group
        byte countNext = 0;
        byte pair = 1;

        for (int i = 0; i < listCardSrc.size(); i++) {
            int i1 = i + 1;
            if(i1 < listCardSrc.size()){
                if(!isStarted){
                    listSubPairOrSuite.add(listCardSrc.get(i));
                    isStarted = true;
                }

                if(listCardSrc.get(i).cardOBJ.card == listCardSrc.get(i1).cardOBJ.card){
                    listSubPairOrSuite.add(listCardSrc.get(i1));
                    countNext++;
                }else{
                    if( countNext >= 2){
                        for (Card card: listSubPairOrSuite) {
                            card.cardOBJ.setPair(pair);
                        }
                        pair++;
                    }
                    listSubPairOrSuite.clear();
                    listSubPairOrSuite = new ArrayList<Card>();
                    listSubPairOrSuite.add(listCardSrc.get(i1));
                    countNext = 0;
                }

            }else{
                if(countNext >= 2){

                    for (Card card: listSubPairOrSuite) {
                        card.cardOBJ.setPair(pair);
                    }
                }
                break;
            }
        }

    }

    /**
     * After this stable face sort, each face keeps the value order from checkXamCoWithoutJoker's
     * sort; that sort is skipped below three cards, when no run of three can form anyway. A run
     * grows while neighbours share a face and rise by exactly one value; a repeated value or new
     * face ends it, and runs of three or more get pair2 ids from 5.
     */
    private static void checkSanhAfterXamCo(List<Card> listCardSrc){
        Collections.sort(listCardSrc, new FaceAllComparator());

        List<Card> listSubPairOrSuite = new ArrayList<Card>();
        boolean isStarted = false;
        // number of consecutive cards following the first card of the current run
        byte countNext = 0;
        byte suite = 5;

        for (int i = 0; i < listCardSrc.size(); i++) {
            int i1 = i + 1;
            if(i1 < listCardSrc.size()){
                if(!isStarted){
                    listSubPairOrSuite.add(listCardSrc.get(i));
                    isStarted = true;
                }

                ///////////////////////////// Opt suite 3,4,... suite of face
                if(listCardSrc.get(i).cardOBJ.face == listCardSrc.get(i1).cardOBJ.face){
                    if(listCardSrc.get(i).cardOBJ.getCardValue()+1 == listCardSrc.get(i1).cardOBJ.getCardValue()){
                        listSubPairOrSuite.add(listCardSrc.get(i1));
                        countNext++;
                    }else{
                        if( countNext < 2){
                            listSubPairOrSuite.clear();
                            listSubPairOrSuite = new ArrayList<Card>();
                            listSubPairOrSuite.add(listCardSrc.get(i1));
                            countNext = 0;
                        }else{
                            for (Card card: listSubPairOrSuite) {
                                card.cardOBJ.setPair2(suite);
                            }
                            suite++;
                            listSubPairOrSuite.clear();
                            listSubPairOrSuite = new ArrayList<Card>();
                            listSubPairOrSuite.add(listCardSrc.get(i1));
                            countNext = 0;
                        }
                    }
                }else{
                    if( countNext < 2){
                        listSubPairOrSuite.clear();
                        listSubPairOrSuite = new ArrayList<Card>();
                        listSubPairOrSuite.add(listCardSrc.get(i1));
                        countNext = 0;
                    }else{
                        for (Card card: listSubPairOrSuite) {
                            card.cardOBJ.setPair2(suite);
                        }
                        suite++;
                        listSubPairOrSuite.clear();
                        listSubPairOrSuite = new ArrayList<Card>();
                        listSubPairOrSuite.add(listCardSrc.get(i1));
                        countNext = 0;
                    }
                }
            }else{
                if(countNext >= 2){

                    for (Card card: listSubPairOrSuite) {
                        card.cardOBJ.setPair2(suite);
                    }
                }
                break;
            }
        }

    }

    /**
     * Returns the first longest list itself, so changing it changes listSuite; with no lists it
     * returns a new empty list.
     */
    private static ArrayList<Card> getDiscreteCardFromSuite(ArrayList<ArrayList<Card>> listSuite){
        ArrayList<Card> listPhomMax = new ArrayList<>();
        for (int i = 0; i < listSuite.size(); i++) {
            ArrayList<Card> listPhom = listSuite.get(i);
            if(listPhomMax == null || listPhomMax.size() < listPhom.size()){
                listPhomMax = listPhom;
            }
        }
        return listPhomMax;
    }

    /**
     * After a value sort, a card is tagged when a neighbour has the same value, or the same face
     * and the next value; untagged cards are returned and tagged ones get pair reset to 0. Only
     * neighbours count: a 5 and 6 of one face with a 6 of another face sorted between them leave
     * the 5 untagged. If all are tagged, the whole sorted list is returned.
     */
    public static List<Card> getDiscreteCardWithoutJoker(List<Card> list){
        List<Card> listDiscard = new ArrayList<Card>();
        Collections.sort(list, new CardValueComparator());

        byte pair = 1;
        for (int i = 0; i < list.size(); i++) {
            int i1 = i + 1;
            if(i1 >= list.size()){
                break;
            }
            if(list.get(i).cardOBJ.getCardValue() == list.get(i1).cardOBJ.getCardValue()){
                list.get(i).cardOBJ.pair = pair;
                list.get(i1).cardOBJ.pair = pair;
                pair++;
            }else{
                if(list.get(i).cardOBJ.getCardValue() + 1 == list.get(i1).cardOBJ.getCardValue()){
                    if(list.get(i).cardOBJ.face == list.get(i1).cardOBJ.face){
                        list.get(i).cardOBJ.pair = pair;
                        list.get(i1).cardOBJ.pair = pair;
                        pair++;
                    }
                }
            }
        }

        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).cardOBJ.pair == 0){
                listDiscard.add(list.get(i));
            }else{
                list.get(i).cardOBJ.pair = 0;
            }
        }



        if(listDiscard.size() > 0){
            return listDiscard;
        }else{
            return list;
        }
    }

}
