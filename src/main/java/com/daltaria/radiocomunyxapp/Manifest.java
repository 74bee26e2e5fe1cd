/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.daltaria.radiocomunyxapp;

public final class Manifest { 

    public static final class permission {
        public static final String C2D_MESSAGE="com.daltaria.radiocomunyxapp.permission.C2D_MESSAGE";
    }
}
