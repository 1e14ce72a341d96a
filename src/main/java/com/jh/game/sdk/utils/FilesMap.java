package com.jh.game.sdk.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.regex.Pattern;

public class FilesMap {

    /**
     * The text of the asset file, read as UTF-8; "" when it can't be read.
     */
    public static String JM(Context context, String name) {
        try {
            return read(context.getAssets().open(name));
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads the stream to its end as UTF-8 text, and closes it.
     */
    public static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    /**
     * Splits text into lines, and each line at the first separator into key and value. Lines
     * without the separator are skipped.
     */
    public static HashMap<String, String> StringToMap(String text, String lineSeparator, String separator) {
        HashMap<String, String> map = new HashMap<>();
        for (String line : text.split(Pattern.quote(lineSeparator))) {
            int index = line.indexOf(separator);
            if (index >= 0) {
                map.put(line.substring(0, index), line.substring(index + separator.length()));
            }
        }
        return map;
    }
}
