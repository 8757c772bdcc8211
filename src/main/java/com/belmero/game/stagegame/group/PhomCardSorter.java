package com.belmero.game.stagegame.group;

import com.belmero.game.stagegame.card.Card;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Groups a hand by tagging cardOBJ.pair: 1 marks a complete set, 2 a partial pair or near run, 3 a
 * loose card linked to a set, 4 an unrelated card. Hands are then ordered with SuiteComparator.
 */
public class PhomCardSorter {
	/**
	 * SuiteComparator reads this, so every sort follows the type from the latest sortCard call.
	 */
	public static volatile int sortType;

	public enum SortingType {
		CARD(0), FACE(1);

		int value;

		private SortingType(int value) {
			this.value = value;
		}
	}

	/**
	 * Xếp bộ thành đôi.
	 * @param cards danh sách bài tới
	 */
	public static void callPair(List<Card> cards) {
		// A card never matches itself, since the same rank and suit fail both tests.
		for (Card cardA : cards) {
			for (Card cardB : cards) {
				if ((cardA.cardOBJ.card == cardB.cardOBJ.card && cardA.cardOBJ.face != cardB.cardOBJ.face)
						|| (cardA.cardOBJ.card != cardB.cardOBJ.card && cardA.cardOBJ.face == cardB.cardOBJ.face
								&& Math.abs(cardA.cardOBJ.card - cardB.cardOBJ.card) <= 2)) {
					cardA.cardOBJ.pair = 2;
				}
			}
		}
	}

	static boolean conditions(LinkedList<Card> cardGroups, Card card) {
		for (Card car : cardGroups) {
			if (car.equals(card)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Xếp bộ 3 theo chất bài
	 * 
	 * @param cards       danh sách bài
	 * @param conditional chỉ xét bài có pair bằng conditional
	 * @param orderPlus   số thứ tự bắt đẩu
	 */
	public static void sortFace(List<Card> cards, int conditional, int orderPlus) {
		LinkedList<LinkedList<Card>> allBinds = new LinkedList<>();
		for (int i = 0; i < cards.size(); i++) {
			Card cardA = cards.get(i);
			// Điều kiện giới hạn
			if (cardA.cardOBJ.pair == conditional) {
				for (int j = 0; j < cards.size(); j++) {
					Card cardB = cards.get(j);
					// Điều kiện : lá thứ hai cũng phải cùng mức pair
					if (cardB.cardOBJ.pair == conditional) {
						// Only same-suit cards whose ranks differ by exactly one link here.
						if (cardA.cardOBJ.card != cardB.cardOBJ.card && cardA.cardOBJ.face == cardB.cardOBJ.face
								&& Math.abs(cardA.cardOBJ.card - cardB.cardOBJ.card) <= 1) {
							// If one card of a linked pair is already in a group, the other joins
							// it. If neither is, a group starts with cardA alone, and cardB joins
							// once the loop visits it as cardA.
							if (allBinds.size() > 0) {
								boolean isOk = false;
								for (LinkedList<Card> listCard : allBinds) {
									if (conditions(listCard, cardA) || conditions(listCard, cardB)) {
										if (!conditions(listCard, cardA) && conditions(listCard, cardB)) {
											// index keeps the card's position in cards so the loop
											// below can write back; cards must not be reordered
											// before then.
											cardA.cardOBJ.index = i;
											listCard.add(cardA);
										} else if (conditions(listCard, cardA) && !conditions(listCard, cardB)) {
											cardB.cardOBJ.index = j;
											listCard.add(cardB);
										}
										isOk = true;
									}
								}
								if (!isOk) {
									cardA.cardOBJ.index = i;
									LinkedList<Card> cardGroups = new LinkedList<>();
									cardGroups.add(cardA);
									allBinds.add(cardGroups);
								}
							} else {
								cardA.cardOBJ.index = i;
								LinkedList<Card> cardGroups = new LinkedList<>();
								cardGroups.add(cardA);
								allBinds.add(cardGroups);
							}
						}
					}
				}
			}
		}

		for (int i = 0; i < allBinds.size(); i++) {
			LinkedList<Card> listCard = allBinds.get(i);
			// Groups under three cards keep pair 2.
			if (listCard.size() >= 3) {
				// Long runs are split into threes by list order through the suite fraction. With
				// orderPlus 22, a 7-card group 0 gets 22, 22, 22, then 22.3 for the other four.
				if (listCard.size() >= 9) {
					for (int j = 0; j < listCard.size(); j++) {
						cards.get(listCard.get(j).cardOBJ.index).cardOBJ.pair = 1;
						cards.get(listCard.get(j).cardOBJ.index).cardOBJ.suite = i + orderPlus
								+ (j >= 6 ? 0.6f : (j >= 3 ? 0.3f : 0));
					}

				} else if (listCard.size() >= 6) {
					for (int j = 0; j < listCard.size(); j++) {
						cards.get(listCard.get(j).cardOBJ.index).cardOBJ.pair = 1;
						cards.get(listCard.get(j).cardOBJ.index).cardOBJ.suite = i + orderPlus
								+ (j >= 3 ? 0.3f : 0);
					}

				} else {
					for (int j = 0; j < listCard.size(); j++) {
						cards.get(listCard.get(j).cardOBJ.index).cardOBJ.pair = 1;
						cards.get(listCard.get(j).cardOBJ.index).cardOBJ.suite = i + orderPlus;
					}
				}
			}
		}
	}

	/**
	 * Xếp bộ của 3 (theo giá trị)
	 * 
	 * @param cards       danh sách bài
	 * @param conditional chỉ xét bài có pair bằng conditional
	 * @param orderPlus   số thứ tự bắt đẩu
	 */
	public static void sortNumber(List<Card> cards, int conditional, int orderPlus) {
		LinkedList<LinkedList<Card>> allBinds = new LinkedList<>();
		for (int i = 0; i < cards.size(); i++) {
			Card cardA = cards.get(i);
			// Điều kiện giới hạn
			if (cardA.cardOBJ.pair == conditional) {
				for (int j = 0; j < cards.size(); j++) {
					Card cardB = cards.get(j);
					// Điều kiện : lá thứ hai cũng phải cùng mức pair
					if (cardB.cardOBJ.pair == conditional) {
						// Same rank in different suits links here; a group of three or more
						// becomes a set.
						if (cardA.cardOBJ.card == cardB.cardOBJ.card && cardA.cardOBJ.face != cardB.cardOBJ.face) {
							if (allBinds.size() > 0) {
								boolean isOk = false;
								for (LinkedList<Card> listCard : allBinds) {
									if (conditions(listCard, cardA) || conditions(listCard, cardB)) {
										if (!conditions(listCard, cardA) && conditions(listCard, cardB)) {
											cardA.cardOBJ.index = i;
											listCard.add(cardA);
										} else if (conditions(listCard, cardA) && !conditions(listCard, cardB)) {
											cardB.cardOBJ.index = j;
											listCard.add(cardB);
										}
										isOk = true;
									}
								}
								if (!isOk) {
									cardA.cardOBJ.index = i;
									LinkedList<Card> cardGroups = new LinkedList<>();
									cardGroups.add(cardA);
									allBinds.add(cardGroups);
								}
							} else {
								cardA.cardOBJ.index = i;
								LinkedList<Card> cardGroups = new LinkedList<>();
								cardGroups.add(cardA);
								allBinds.add(cardGroups);
							}
						}
					}
				}
			}
		}

		for (int i = 0; i < allBinds.size(); i++) {
			LinkedList<Card> listCard = allBinds.get(i);
			if (listCard.size() >= 3) {
				for (int j = 0; j < listCard.size(); j++) {
					cards.get(listCard.get(j).cardOBJ.index).cardOBJ.pair = 1;
					cards.get(listCard.get(j).cardOBJ.index).cardOBJ.suite = i + orderPlus;
				}
			}
		}
	}

	/**
	 * Xếp các lá còn lại và sắp sếp theo thứ tự mức độ bài đánh
	 * 
	 * @param sortType sắp xếp theo tùy yêu cầu
	 * @param cards    danh sách bài tới
	 * @return bài đã sắp xếp
	 */
	public static List<Card> sortCard(int sortType, List<Card> cards) {
		// This changes the cards themselves and sorts the given list in place; the returned list
		// is that same list.
		PhomCardSorter.sortType = sortType;
		// Khởi tạo ban đầu
		for(Card cardS : cards) {
			cardS.cardOBJ.pair = 4;
			cardS.cardOBJ.suite = 0;
			cardS.cardOBJ.index = 0;
		}
		
		callPair(cards);
		Collections.sort(cards, new SuiteComparator());

		// The first pass tags its sets with pair 1, and the second only sees cards still at pair
		// 2, so no card is used in two sets. First-pass sets take suites from 22 and sort ahead of
		// second-pass sets from 11.
		if (PhomCardSorter.sortType == SortingType.FACE.value) {
			sortFace(cards, 2, 22);
			Collections.sort(cards, new SuiteComparator());
			sortNumber(cards, 2, 11);
			Collections.sort(cards, new SuiteComparator());
		} else {
			sortNumber(cards, 2, 22);
			Collections.sort(cards, new SuiteComparator());
			sortFace(cards, 2, 11);
			Collections.sort(cards, new SuiteComparator());
		}

		for (Card cardA : cards) {
			if (cardA.cardOBJ.pair != 1) {
				cardA.cardOBJ.pair = 4;
			}
		}

		for (Card cardA : cards) {
			if (cardA.cardOBJ.pair == 4) {
				for (Card cardB : cards) {
					if (cardB.cardOBJ.pair == 4 || cardB.cardOBJ.pair == 2) {
						if ((cardA.cardOBJ.card == cardB.cardOBJ.card && cardA.cardOBJ.face != cardB.cardOBJ.face)
								|| (cardA.cardOBJ.card != cardB.cardOBJ.card
										&& cardA.cardOBJ.face == cardB.cardOBJ.face
										&& Math.abs(cardA.cardOBJ.card - cardB.cardOBJ.card) <= 2)) {
							cardB.cardOBJ.pair = cardA.cardOBJ.pair = 2;
						}
					}
				}
			}
		}
		Collections.sort(cards, new SuiteComparator());

		// A loose card that links to a set card becomes pair 3.
		for (Card cardA : cards) {
			if (cardA.cardOBJ.pair == 4) {
				for (Card cardB : cards) {
					if (cardB.cardOBJ.pair == 1) {
						if ((cardA.cardOBJ.card == cardB.cardOBJ.card && cardA.cardOBJ.face != cardB.cardOBJ.face)
								|| (cardA.cardOBJ.card != cardB.cardOBJ.card
										&& cardA.cardOBJ.face == cardB.cardOBJ.face
										&& Math.abs(cardA.cardOBJ.card - cardB.cardOBJ.card) <= 2)) {
							cardA.cardOBJ.pair = 3;
						}
					}
				}
			}
		}
		Collections.sort(cards, new SuiteComparator());
		return cards;
	}

	/**
	 * Gợi ý một bộ bài tới sắp xếp liên quan
	 * 
	 * @param cards         danh sách bài tới
	 * @param considerated  xem xét bài đang chọn
	 * @return các lá thuộc bộ, đã được đánh dấu chọn
	 */
	public static List<Card> suggestSuites(List<Card> cards, boolean considerated) {
		// sortCard marks the cards themselves, so each grouping is counted before the next sort
		List<Card> cardsByFace = sortCard(SortingType.FACE.value, cards);
		int faceCounter = 0, cardCounter = 0;
		for (int i = 0; i < cardsByFace.size(); i++) {
			Card cardA = cardsByFace.get(i);
			// An unchosen set card resets the count to -1, and later set cards count up again from
			// there.
			if (considerated && cardA.cardOBJ.suite != 0 && cardA.isChoose == false) {
				faceCounter = -1;
			} else if (cardA.cardOBJ.suite != 0) {
				faceCounter++;
			}
		}
		List<Card> cardsByCard = sortCard(SortingType.CARD.value, cards);
		for (int i = 0; i < cardsByCard.size(); i++) {
			Card cardA = cardsByCard.get(i);
			if (considerated && cardA.cardOBJ.suite != 0 && cardA.isChoose == false) {
				cardCounter = -1;
			} else if (cardA.cardOBJ.suite != 0) {
				cardCounter++;
			}
		}

		cards = sortCard(cardCounter > faceCounter ? SortingType.CARD.value : SortingType.FACE.value, cards);
		List<Card> arr = new ArrayList<>();
		for (Card cardA : cards) {
			if (cardA.cardOBJ.pair == 1) {
				// Every set card returned is also marked as chosen.
				cardA.isChoose = true;
				arr.add(cardA);
			}
		}
		return arr;
	}


	public static class SuiteComparator implements Comparator<Card> {
		@Override
		public int compare(Card c1, Card c2) {
			// Lower keys come first. Example: a set card with suite 22 and index 5 gives
			// 1000-2200+5 = -1195, and a pair-2 card with index 5 gives 2005. Suite is cast to int
			// before *100, so the .3 and .6 offsets never change the order.
			return c1.cardOBJ.pair * 1000 - (c1.cardOBJ.pair == 1 ? (int) c1.cardOBJ.suite * 100 : 0)
					+ (PhomCardSorter.sortType == 0 ? c1.cardOBJ.indexNumber() : c1.cardOBJ.indexFace())
					- (c2.cardOBJ.pair * 1000 - (c2.cardOBJ.pair == 1 ? (int) c2.cardOBJ.suite * 100 : 0)
							+ (PhomCardSorter.sortType == 0 ? c2.cardOBJ.indexNumber() : c2.cardOBJ.indexFace()));
		}
	}

}
