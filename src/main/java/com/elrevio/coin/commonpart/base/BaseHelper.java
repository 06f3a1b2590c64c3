/*
 * Offers static helpers that read a stream into one string, run chmod on a path as a separate
 * process, and parse a delimited "key=value" string into a JSONObject. log has an empty body and
 * does nothing.
 */
package com.elrevio.coin.commonpart.base;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class BaseHelper {

    /**
     * Reads with the platform default charset and drops line terminators, so "a\nb" comes back as
     * "ab". The stream is closed even when reading fails, and text read before an IOException is
     * still returned.
     */
    public static String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }


    public static void log(String tag, String msg) {
    }

    public static void chmod(String permission, String path) {
        try {
            //权限设置
            Runtime runtime = Runtime.getRuntime();
            // Starts the process without waiting for it, and neither its exit code nor its output
            // is checked.
            runtime.exec(new String[]{"chmod", permission, path});
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Example: "a=1&b=x=y" with split "&" gives {"a":"1","b":"x=y"}; split is a regex. A pair with
     * no "=" throws inside the loop, so later pairs are skipped but earlier ones are kept.
     */
    public static JSONObject string2JSON(String str, String split) {
        JSONObject json = new JSONObject();
        try {
            String[] arrStr = str.split(split);
            for (int i = 0; i < arrStr.length; i++) {
                String pair = arrStr[i];

                String[] arrKeyVal = pair.split("=");

                //取"="后面的值，如 102=xxx
                json.put(arrKeyVal[0], pair.substring(arrKeyVal[0].length() + 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
