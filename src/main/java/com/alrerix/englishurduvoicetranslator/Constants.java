package com.alrerix.englishurduvoicetranslator;

public class Constants {
    /**
     * Whether the screens load a banner ad.
     */
    public static boolean mbanner = true;
}
