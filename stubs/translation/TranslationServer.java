// Stand-in for the online translation service, which can't be had here. A small HTTP server that
// answers the request Translator sends, GET /translate_a/single?client=gtx&sl=en&tl=ur&dt=t&q=...,
// in the service's JSON form: [[["<translation>","<text>"]]]. It translates word by word from
// glossary.txt beside it (english=urdu, one pair a line, looked up in lower case), English to Urdu
// or Urdu to English, and leaves unknown words as they are.
// Start it from the project's root: java stubs/translation/TranslationServer.java 8765

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TranslationServer {

    public static void main(String[] args) throws Exception {
        Map<String, String> englishToUrdu = new HashMap<>();
        Map<String, String> urduToEnglish = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get("stubs/translation/glossary.txt"), StandardCharsets.UTF_8)) {
            String[] pair = line.split("=", 2);
            if (pair.length == 2) {
                englishToUrdu.put(pair[0].trim().toLowerCase(Locale.ROOT), pair[1].trim());
                urduToEnglish.putIfAbsent(pair[1].trim(), pair[0].trim().toLowerCase(Locale.ROOT));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/translate_a/single", exchange -> {
            Map<String, String> query = new HashMap<>();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            for (String parameter : (rawQuery == null ? "" : rawQuery).split("&")) {
                String[] nameValue = parameter.split("=", 2);
                query.put(nameValue[0], nameValue.length == 2 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
            }
            String text = query.getOrDefault("q", "");
            Map<String, String> glossary = "ur".equals(query.get("sl")) ? urduToEnglish : englishToUrdu;
            StringBuilder translation = new StringBuilder();
            for (String word : text.trim().split("\\s+")) {
                if (translation.length() > 0) {
                    translation.append(' ');
                }
                translation.append(glossary.getOrDefault(word.toLowerCase(Locale.ROOT), word));
            }
            byte[] body = ("[[[\"" + escape(translation.toString()) + "\",\"" + escape(text) + "\"]],null,\""
                    + escape(query.getOrDefault("sl", "")) + "\"]").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("Translation stand-in on http://127.0.0.1:" + args[0] + "/translate_a/single");
    }

    private static String escape(String s) {
        StringBuilder escaped = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                escaped.append('\\').append(c);
            } else if (c < 0x20) {
                escaped.append(String.format("\\u%04x", (int) c));
            } else {
                escaped.append(c);
            }
        }
        return escaped.toString();
    }
}
