package com.alrerix.englishurduvoicetranslator;

public class QueryUtils {
    /**
     * The audio URL template, read once from FileIOUtils.getOData by the screens' getAudio.
     */
    public static String oProvider = "";
}
