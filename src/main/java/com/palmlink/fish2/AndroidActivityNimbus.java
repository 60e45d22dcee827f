package com.palmlink.fish2;

import android.app.Activity;

public class AndroidActivityNimbus extends Activity
{
    /** 1 while the game is loading, in the level intro or fishing; 0 otherwise (written by cGame). */
    public static volatile int gameState;
}
