package com.alrerix.englishurduvoicetranslator;

import org.junit.rules.ExternalResource;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Runs the translation stand-in from stubs/translation, with the README's command, on the port
 * that R.string.translate_url names, for one test class.
 */
public class TranslationStandIn extends ExternalResource {
    private Process server;

    @Override
    protected void before() throws Exception {
        server = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "stubs/translation/TranslationServer.java", "8765").redirectErrorStream(true).start();
        // The server prints one line once it listens.
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        if (line == null || !line.startsWith("Translation stand-in on")) {
            throw new IllegalStateException("translation stand-in did not start: " + line);
        }
    }

    @Override
    protected void after() {
        server.destroy();
        try {
            server.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
