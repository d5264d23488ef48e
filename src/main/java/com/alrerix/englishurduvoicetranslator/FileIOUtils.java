package com.alrerix.englishurduvoicetranslator;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class FileIOUtils {
    /**
     * The audio URL template shipped in assets: "**" stands for the language code and "##" for the
     * URL-encoded text.
     */
    public static String getOData(Context context) throws IOException {
        try (InputStream in = context.getAssets().open("audio_url.txt")) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next().trim();
        }
    }
}
