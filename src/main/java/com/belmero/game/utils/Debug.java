/*
 * Console logging helpers controlled by static flags: log prints with a fixed prefix while
 * isShowLog is true, and showPINGPONG prints only when isShowPing is set, which is false here.
 */
package com.belmero.game.utils;

import java.io.Serializable;

public class Debug {
    private static boolean isShowLog = true;
    private static boolean isShowPing = false;
    public static void log(String s){
        if (isShowLog){
            System.out.println("====(!)====> " + s);
        }
    }
    
    public static void showPINGPONG(String s) {
        if (isShowPing) {
            System.out.println("====(!)====> " + s);
        }
    }



    public static <T extends Serializable> void log(T t){
        if (isShowLog){
            log(t.toString());
        }
    }
}
