/*
 * Sorts a three- or five-card hand into an MBChiType category and gives it an int score, where a
 * larger score means a stronger hand. getKindChi runs the category tests from strongest to
 * weakest, using small predicates on card numbers (ace 1, king 13) and faces. It then calls
 * getChiValue, which sorts the caller's list in place and adds a category base in millions to a
 * base-15 kicker value built by the value helpers. Every score counts aces as 14. The score is
 * stored on the shared enum constant through setRank, so each classification overwrites the rank
 * left by the previous hand of the same kind.
 */
package com.belmero.game.stagegame.card;

import com.belmero.game.models.CardOBJ;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CardUtils {
	/**
	 * Category bases are one million apart, and every kicker part added to them stays below
	 * 1,000,000: the high-card weighting of five 14s is 759,374. So any hand with a higher base
	 * outranks any hand with a lower one. High card adds no base.
	 */
	public static final int SET = 3000000;
	public static final int ONE_PAIR = 1000000;
	public static final int TWO_PAIRS = 2000000;
	public static final int STRAIGHT = 4000000;
	public static final int FOUR_OF_A_KIND =7000000;
	public static final int STRAIGHT_FLUSH = 8000000;
	public static final int FULL_HOUSE = 6000000;
	public static final int FLUSH = 5000000;
	/**
	 * Pair test on the first two slots only; later elements are ignored, and fewer than two
	 * elements throws an index exception.
	 */
	public static boolean isDoi(CardOBJ[] card) {
		return card[0].card == card[1].card;
	}

	 public static boolean isDoi(List<CardOBJ> cards){
		 return cards.get(0).card == cards.get(1).card;
	 }

	public static boolean isDoi(CardOBJ card1, CardOBJ card2) {
		return card1.card == card2.card;
	}

	/**
	 * Three equal card numbers in the first three slots; faces are not compared.
	 */
	public static boolean isSamCo(CardOBJ[] card) {
		return (card[0].card == card[1].card)
				&& (card[1].card == card[2].card);
	}
	public static boolean isSamCo(List<CardOBJ> cards) {
		return (cards.get(0).card == cards.get(1).card)
				&& (cards.get(1).card == cards.get(2).card);
	}
	/**
	 * Passes when each card is exactly one above the card before it, or a 13 is followed by a 1,
	 * so the input must already be ascending: 12,13,1 passes while 13,12 fails. Zero or one card
	 * passes.
	 */
	public static boolean isSanh(CardOBJ... card) {
		for (int i = 0; i < card.length - 1; i++) {
			if ((card[i].card == 13 && card[i + 1].card == 1)
					|| (card[i].card + 1 == card[i + 1].card)) {
			} else {
				return false;
			}
		}
		return true;
	}
	/**
	 * Works on copies in a new list, so the order of the caller's list is left alone.
	 */
	public static boolean isSanh(List<CardOBJ> cards){
		
		if(cards.size() < 3)
			return false;
		 // See if there is any 2
        boolean hasTwo = false;

        // Whether aces play low depends on a 2 being present: with a 2, A-2-3-4-5 stays 1..5;
        // without one, 10-J-Q-K-A becomes 10..14.
        for (int i = 0; i < cards.size(); i++)
        {
            if (cards.get(i).card == 2) {
                hasTwo = true;
            }
        }
        List<CardOBJ> newCards = new ArrayList<>();
        
        for (CardOBJ card : cards)
        {
            // If there is no 2 and we meet Aces, turn them into 14s
            newCards.add(new CardOBJ((hasTwo == false && (card.getValue() % 13) == 1) ? 14 : card.card, card.face));
        }
        

        // Sort the cards
        Collections.sort(newCards,new CardOBJComparator());

        // After sorting, each neighbour must be exactly one higher, so any duplicate card number,
        // such as 5-5, fails.
        for (int i = 0; i < newCards.size()-1; i++)
        {
            if ((newCards.get(i).card + 1) != newCards.get(i + 1).card)
            {
                return false;
            }
        }
        return true;
		
	}
	/**
	 * Works for any length, since every element must equal the next one; an empty or one-element
	 * array passes.
	 */
	public static boolean isTuQuy(CardOBJ[] card) {
		for (int i = 0; i < card.length - 1; i++) {
			if (card[i].card != card[i + 1].card) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Needs exactly four cards, all with the same number as the first.
	 */
	public static boolean isTuQuy(List<CardOBJ> cards) {
		return cards.size() == 4 && (isDoi(cards.get(0), cards.get(1)))
				&& (isDoi(cards.get(0), cards.get(2)))
				&& (isDoi(cards.get(0), cards.get(3)));
	}

	/**
	 * Only even positions are tested, and the two members of each pair are never compared, so the
	 * array must already be laid out as ascending adjacent pairs.
	 */
	public static boolean isBaDoiThong(CardOBJ[] card) {
		if (card.length != 6) {
			return false;
		} else {
			return isSanh(card[0], card[2], card[4]);
		}
	}

	public static boolean isBonDoiThong(CardOBJ[] card) {
		if (card.length != 8) {
			return false;
		} else {
			return isSanh(card[0], card[2], card[4], card[6]);
		}
	}
	/**
	 * Every card must share the first card's face, and at least three cards are required.
	 */
	public static boolean isThung(List<CardOBJ> cards){
		
		if(cards.size() < 3) return false;
		for (int i = 0; i < cards.size() - 1; i++)
        {
            if (cards.get(i).face != cards.get(i + 1).face) return false;
        }

        return true;
	}
	public static boolean isThung(CardOBJ[] cards)
    {
        if (cards.length < 3) return false;
        for (int i = 0; i < cards.length - 1; i++)
        {
            if (cards[i].face != cards[i + 1].face) return false;
        }

        return true;
    }
	    public static boolean isThungPhaSanh(List<CardOBJ> cards)
	    {
	        return isThung(cards) && isSanh(cards);
	    }
	    /**
	     * The ace test uses getValue() % 13 == 1, while the king test below reads the card field
	     * directly.
	     */
	    static boolean isAtInCardList(List<CardOBJ> cards){
	    	for(CardOBJ cardOBJ:cards){
	    		if((cardOBJ.getValue() % 13) == 1){
	    			return true;
	    		}
	    	}
	    	return false;
	    }
	    static boolean isKInCardList(List<CardOBJ> cards){
	    	for(CardOBJ cardOBJ:cards){
	    		if((cardOBJ.card) == 13){
	    			return true;
	    		}
	    	}
	    	return false;
	    }
	    
	    	/**
	    	 * Same as the two-argument form, with scoring switched on.
	    	 */
	    	public static MBChiType getKindChi(List<CardOBJ> chi){
	    		return getKindChi(chi,true);
	    	}
	   /**
	    * Tests run from strongest to weakest and the first match returns, so a straight flush is
	    * never reported as a plain flush or straight. Equal cards are looked for only at
	    * neighbouring positions, so the list must already be ordered by card number with equal
	    * cards adjacent. Sizes other than 3 or 5 go straight to MAU_THAU.
	    */
	   public static MBChiType getKindChi(List<CardOBJ> chi,boolean computeValue){
		    if (chi.size() == 5)
	        {
	            if (isThungPhaSanh(chi))
	            {
	            	 MBChiType chitype;
	                // With an ace, a five-card straight can only be 10-J-Q-K-A (a king is present)
	                // or A-2-3-4-5, because isSanh accepts no other mix of ace and king.
	                if (isAtInCardList (chi))// contains an ace
	                {
	                    if (isKInCardList(chi))// 10-J-Q-K-A
	                    {
	                    	chitype = MBChiType.THUNG_PHA_SANHTHUONG;
	                        // The rank is written onto the enum constant itself, which every
	                        // caller shares, so the next hand classified as this kind replaces it.
	                        chitype.setRank(getChiValue(chitype, chi, computeValue));
	                        return chitype;
	                    }
	                     // A-2-3-4-5
	                        chitype = MBChiType.THUNG_PHA_SANHHA;
	                        chitype.setRank(getChiValue(chitype, chi, computeValue));

	                        return chitype;
	                    
	                }
	                 chitype = MBChiType.THUNG_PHA_SANH;
	                 chitype.setRank(getChiValue(chitype, chi, computeValue));

	                return chitype;
	            }

	            if (isThung(chi)){
	            	MBChiType chitype = MBChiType.THUNG;
	            	chitype.setRank(getChiValue(chitype, chi, computeValue));
	                return chitype;
	            }
	            if (isSanh(chi))
	            {
	            	MBChiType chitype;
	                if (isAtInCardList(chi))// contains an ace
	                {
	                    if (isKInCardList(chi))// 10-J-Q-K-A
	                    {
	                    	
	                    	chitype = MBChiType.SANH_THUONG;
	                    	chitype.setRank(getChiValue(chitype, chi, computeValue));
	                        return chitype;
	                    
	                    }
	                     // A-2-3-4-5
	                        chitype = MBChiType.SANH_HA;
	                        chitype.setRank(getChiValue(chitype, chi, computeValue));
	                        return chitype;
	                }
	                
	                 chitype = MBChiType.SANH;
	                 chitype.setRank(getChiValue(chitype, chi, computeValue));

	                return chitype;
	            }
	            // In a sorted five-card hand the quad fills slots 0-3 or slots 1-4, so slot 2
	            // always belongs to it; that is why only chi.get(2) is checked for an ace.
	            if (isTuQuy(chi.subList(0, 4)) || isTuQuy(chi.subList(1,5))){
	            	MBChiType chitype;
	            	 if ((chi.get(2).getValue() % 13) == 1){// A-A-A-A-x
	            		 chitype = MBChiType.TU_QUY_AT;
	            		 chitype.setRank(getChiValue(chitype, chi, computeValue));
	                     return chitype;
	    	            	}else{
	    	            	chitype = MBChiType.TU_QUY;
	    	            	chitype.setRank(getChiValue(chitype, chi, computeValue));
	    	                return chitype;
	    	            	}


	            }
	            // Here the triple fills slots 0-2, and a pair in slots 3-4 makes a full house, for
	            // example 4-4-4-9-9.
	            if (isSamCo(chi.subList(0, 3))){
	            	MBChiType chitype;

	            	// A-A-A-2-2
	                if (isDoi(chi.get(3), chi.get(4))){
	                 chitype = MBChiType.CU_LU;
	                 chitype.setRank(getChiValue(chitype, chi, computeValue));

	                return chitype;
	                }
	                 chitype = MBChiType.SAM_CO;
	                 chitype.setRank(getChiValue(chitype, chi, computeValue));
		                return chitype;

	            }
	            // Here the triple fills slots 2-4, and a pair in slots 0-1 makes a full house, for
	            // example 4-4-9-9-9.
	            if (isSamCo(chi.subList(2, 5))){
	            	MBChiType chitype;
	                // 2-2-A-A-A
	                if (isDoi(chi.get(0), chi.get(1))){
	                	chitype = MBChiType.CU_LU;
	                	chitype.setRank(getChiValue(chitype, chi, computeValue));
		                return chitype;

	                }else{
	                	chitype = MBChiType.SAM_CO;
	                	chitype.setRank(getChiValue(chitype, chi, computeValue));
		                return chitype;

	                }

	            }
	            // A triple in the middle leaves a single card on each side, so a full house is
	            // impossible here.
	            if (isSamCo(chi.subList(1, 4))){
	            	MBChiType chitype = MBChiType.SAM_CO;
	            	chitype.setRank(getChiValue(chitype, chi, computeValue));
	                return chitype;
	            }
	            
	            // With a pair in slots 0-1, a second pair can only sit in slots 2-3 or slots 3-4.
	            if(isDoi(chi.get(0), chi.get(1))){
	                if(isDoi(chi.get(2), chi.get(3))){
	                	MBChiType chitype = MBChiType.THU;
	                	chitype.setRank(getChiValue(chitype, chi, computeValue));
		                return chitype;
	                }
	                if(isDoi(chi.get(3), chi.get(4))){
	                	MBChiType chitype = MBChiType.THU;
	                	chitype.setRank(getChiValue(chitype, chi, computeValue));
		                return chitype;
	                }

	                	MBChiType chitype = MBChiType.DACH;
	                	chitype.setRank(getChiValue(chitype, chi, computeValue));
		                return chitype;
	              
	            }
			    // A pair in slots 1-2 can only be joined by a pair in slots 3-4.
			    if (isDoi(chi.get(1), chi.get(2))){
			    	if(isDoi(chi.get(3), chi.get(4))){
			    	MBChiType chitype = MBChiType.THU;
			    	chitype.setRank(getChiValue(chitype, chi, computeValue));
	                return chitype;}
			    	MBChiType chitype = MBChiType.DACH;
			    	chitype.setRank(getChiValue(chitype, chi, computeValue));
	                return chitype;
	        	}
	            // The remaining single-pair positions are slots 2-3 and slots 3-4.
	            if (isDoi(chi.get(2), chi.get(3)) || isDoi(chi.get(3), chi.get(4))){
	            	MBChiType chitype = MBChiType.DACH;
	            	chitype.setRank(getChiValue(chitype, chi, computeValue));
	                return chitype;
	        	}
	        }
	        else
	        {
	            // Three-card hands are never tested for straights or flushes, only for a set, a
	            // pair or high card.
	            if (chi.size() == 3)
	            {
	                if (isSamCo(chi))
	                {
	                	MBChiType chitype = MBChiType.SAM_CO;
	                	chitype.setRank(getChiValue(chitype, chi, computeValue));
		                return chitype;
	                }

	                if (isDoi(chi.get(0), chi.get(1))){// 2-2-3
	                	MBChiType chitype = MBChiType.DACH;
	                	chitype.setRank(getChiValue(chitype, chi, computeValue));
		                return chitype;
	                }
	               if (isDoi(chi.get(1), chi.get(2))){// 2-3-3
		                	MBChiType chitype = MBChiType.DACH;
		                	chitype.setRank(getChiValue(chitype, chi, computeValue));
			                return chitype;
		                }
	            }
	        }

	        // Reached for any size other than 3 or 5, and for hands where no pattern matched.
	        MBChiType chitype = MBChiType.MAU_THAU;
	        chitype.setRank(getChiValue(chitype, chi, computeValue));
             return chitype;

		    
	    }

	    /**
	     * Returns 0 without touching the list when computeValue is false. Otherwise it sorts the
	     * caller's list in place by card number, aces first as 1, so the value helpers can rely on
	     * fixed positions. BINH_LUNG and MAU_BINH have no case and score 0.
	     */
	    public static int getChiValue(MBChiType chitype, List<CardOBJ> cards,boolean computeValue)
	    {
	    	if(!computeValue) return 0;
			int value = 0;
	        Collections.sort(cards,new CardOBJComparator());
	        switch (chitype)
	        {
	            case THUNG_PHA_SANHHA:
	            case THUNG_PHA_SANHTHUONG:
	            case THUNG_PHA_SANH:
	            	value = valueStraightFlush(cards);
	                break;
	            case TU_QUY:
	            case TU_QUY_AT:
	                value = valueFourOfAKind(cards);
	                break;
	            case CU_LU:
	                value = valueFullHouse(cards);
	                break;
	            case THUNG:
	                value = valueFlush(cards);
	                break;
	            case SANH:
	            case SANH_HA:
	            case SANH_THUONG:
	                value = valueStraight(cards);
	                break;
	            case SAM_CO:
	                value = valueSet(cards);
	                break;
	            case THU:
	                value = valueTwoPairs(cards);
	                break;
	            case DACH:
	                value = valueOnePair(cards);
	                break;
	            case MAU_THAU:
	                value = valueHighCard(cards, true);
	                break;
	        }

	        return value;
	    }

	    /**
	     * Straight flushes, flushes and straights are ordered within their category by the
	     * high-card weighting alone.
	     */
	    public static int valueStraightFlush(List<CardOBJ> cards)
	    {
	    return STRAIGHT_FLUSH + valueHighCard(cards, true);
	    }

	    public static int valueFlush(List<CardOBJ> cards)
	    {
	    	return FLUSH + valueHighCard(cards, true);
	    }

	    public static int valueStraight(List<CardOBJ> cards)
	    {
	    	return STRAIGHT + valueHighCard(cards, true);
	    }

	    /**
	     * Example: 5-5-5-5-9 scores 7000005, and A-A-A-A-K sorts to 1,1,1,1,13, so slot 2 is 1,
	     * raised to 14, giving 7000014.
	     */
	    public static int valueFourOfAKind(List<CardOBJ> cards)
	    {
	    	//0-1-2-x-x or x-0-1-2-x
	        int fourCard = cards.get(2).card;
	        if (fourCard == 1) fourCard += 13;
	        return FOUR_OF_A_KIND + fourCard;
	    }

	    /**
	     * In a sorted 3+2 or 2+3 hand, slot 2 always belongs to the triple, so only the triple's
	     * number decides; 3-3-9-9-9 gives 6000009.
	     */
	    public static int valueFullHouse(List<CardOBJ> cards)
	    {
	    	//0-1-2-3-4
	        int threeCard = cards.get(2).card;
	        if (threeCard == 1) threeCard += 13;
	        return FULL_HOUSE + threeCard;
	    }

	    /**
	     * Slot 2 is inside the triple whether it fills slots 0-2, 1-3 or 2-4, and also in a
	     * three-card hand.
	     */
	    public static int valueSet(List<CardOBJ> cards)
	    {
	    	//0-1-2-3-4
	    	int setCard = cards.get(2).card;
	        if (setCard == 1) setCard += 13;
	        return SET + setCard;
	    }

	    public static int valueTwoPairs(List<CardOBJ> cards)
	    {
	    	List<CardOBJ> newCards = new ArrayList<>();
	        

	        // Check ace
	        for (CardOBJ card : cards)
	        {
	            // Aces are raised to 14 on the copies, so re-sorting moves them to the top.
	            newCards.add(new CardOBJ(card.card == 1 ? card.card + 13 : card.card, card.face));
	        }
	        Collections.sort(newCards,new CardOBJComparator());
	       
	        // There are three sorted layouts: PP-QQ-x, PP-x-QQ and x-PP-QQ. Each scores 225 times
	        // the higher pair, plus 15 times the lower pair, plus the kicker. Example: 4-4-9-9-A
	        // sorts to 4,4,9,9,14 and scores 2000000 + 2025 + 60 + 14 = 2002099.
	        return TWO_PAIRS + ((newCards.get(0).card==newCards.get(1).card&&newCards.get(2).card==newCards.get(3).card)?(225 * newCards.get(2).card + 15 * newCards.get(0).card + newCards.get(4).card): (((newCards.get(0).card==newCards.get(1).card&&newCards.get(3).card==newCards.get(4).card)) ? (225 * newCards.get(3).card + 15 * newCards.get(0).card + newCards.get(2).card) : (225 * newCards.get(3).card + 15 * newCards.get(1).card + newCards.get(0).card)));
	    }

	    /**
	     * For five cards the pair is weighted by 3375 and the three kickers by 225, 15 and 1, from
	     * highest to lowest; the nested tests find the pair in slots 0-1, 1-2, 2-3 or 3-4.
	     * Example: 2-5-7-K-K gives 1000000 + 43875 + 1575 + 75 + 2 = 1045527.
	     */
	    public static int valueOnePair(List<CardOBJ> cards)
	    {
	    	int value;
	        
		        List<CardOBJ> newCards = new ArrayList<>();

		        // Check ace
		        for (CardOBJ card : cards)
		        {
		            newCards.add(new CardOBJ(card.card == 1 ? card.card + 13 : card.card, card.face));
		        }
		        Collections.sort(newCards,new CardOBJComparator());
		        if(newCards.size() == 3){
		        	// Three-card pair: the pair is weighted by 3375 and the kicker by 225.
		        	// Example: 2-3-3 fails the first test and passes the second, giving 10125 +
		        	// 450 = 10575.
		        	value = ((newCards.get(0).card == newCards.get(1).card) ? (3375 * newCards.get(0).card + 225 * newCards.get(2).card) : 0);
		        	value = ((newCards.get(1).card == newCards.get(2).card) ? (3375 * newCards.get(1).card + 225 * newCards.get(0).card) : value);
		        	return ONE_PAIR + value;
		        }else
		        return ONE_PAIR + ((newCards.get(0).card==newCards.get(1).card)?(3375 * newCards.get(0).card + newCards.get(2).card + 15 * newCards.get(3).card + 225 * newCards.get(4).card): (((newCards.get(1).card==newCards.get(2).card)) ? (3375 * newCards.get(1).card + newCards.get(0).card + 15 * newCards.get(3).card + 225 * newCards.get(4).card) : ((newCards.get(2).card==newCards.get(3).card) ? (3375 * newCards.get(2).card + newCards.get(0).card + 15 * newCards.get(1).card + 225 * newCards.get(4).card) : (3375 * newCards.get(3).card + newCards.get(0).card + 15 * newCards.get(1).card + 225 * newCards.get(2).card))));
	        
	        

	    }

	    /**
	     * Sorted ascending, with the lowest card weighted 15^0 and each higher card 15 times more;
	     * base 15 works because no card exceeds 14. Example: 2-5-7-9-J gives 2 + 75 + 1575 + 30375
	     * + 556875 = 588902.
	     */
	    public static int valueHighCard(List<CardOBJ> cards,boolean useRiver)
	    {
	    	List<CardOBJ> newCards = new ArrayList<>();
	        for (CardOBJ card : cards)
	        {
	            newCards.add(new CardOBJ(card.card == 1 ? card.card + 13 : card.card, card.face));
	        }
	        Collections.sort(newCards,new CardOBJComparator());
	        int value = 0;
	        int j = 0;
	        int power = 0;
	        int cardValue = 0;
	        for (int i = 0; i < newCards.size(); i++)
	        {
	            // Three-card hands start two powers higher (15^2 to 15^4), so their top card
	            // carries the same weight as the top card of a five-card hand.
	            j = (newCards.size() == 3) ? 2 : 0;
	            // Math.pow returns a double, but every power up to 15^4 is exact, so the int cast
	            // loses nothing.
	            power = (int) Math.pow(15, i + j);//15 score max per row
	            cardValue = newCards.get(i).card;
	            if (useRiver && cardValue == 1){
	                cardValue += 13;
	            }
	            value += (cardValue * power);
	        }
	        return value;
	    }

	   
		public static void main(String[] args) {
	}
	    /**
	     * Hand categories; value is a display label and rank is a public, mutable score shared by
	     * every user of the constant.
	     */
	    public enum MBChiType
	    {
	    	//mot doi
	    	DACH("Pair",0),
	    	//hai doi
	    	THU("Two Pair",0),
	    	//ba la
	    	SAM_CO("Three of a Kind",0),
	    	 // 8 9 10 j q
	    	SANH("Straight",0),
	    	// A 2 3 4 5
	    	SANH_HA("Straight",0),
	    	// 10 j q k a
	    	SANH_THUONG("Straight",0),
	    	THUNG("Flush",0),
	    	//full house
	    	CU_LU("Full House",0),
	    	TU_QUY("Four of a Kind",0),
	    	TU_QUY_AT("Four of a Kind",0),
	    	THUNG_PHA_SANH("Straight Flush",0),
	    	THUNG_PHA_SANHHA("Straight Flush",0),
	    	THUNG_PHA_SANHTHUONG("Straight Flush",0),
	    	MAU_THAU("High Card",0),
	    	BINH_LUNG("Invalid",0),
	    	MAU_BINH("Dapat Capsa!",0);
	    	
	    	public String value;
	        public int rank;
	        MBChiType(String value,int rank) {
	    		this.value = value;
		        this.rank = rank;

	    	}
	        public void setRank(int rank){
	        	this.rank = rank;
	        }
	    }

/**
 * Orders cards by card number ascending, so aces, held as 1, come first. Subtraction cannot
 * overflow at these small values.
 */
public static class CardOBJComparator implements Comparator<CardOBJ>
{
	@Override
	public int compare(CardOBJ o1, CardOBJ o2) {
		
		return o1.card -  o2.card;
	}
}
	 
}
