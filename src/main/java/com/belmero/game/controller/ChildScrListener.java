/*
 * Callback interface for being told that a child screen was dismissed.
 */
package com.belmero.game.controller;

public interface ChildScrListener {
    public void onChildScrDismiss();
}
