package adserver;

import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Stand-in for the ad networks' servers, shared by the InMobi and IronSource stand-ins. Its
 * inventory is a properties file, stubs/ads.properties or the file named by the system property
 * stub.ads, one line per placement or instance id:
 * id=title|description|iconUrl|buttonText|rating|landingUrl. A listed id fills; an empty field
 * reads as null.
 */
public final class AdServer {

    public static final String NO_FILL = "No fill";

    private AdServer() {
    }

    /** The ad's six fields, or null when the id is not listed (no fill). */
    public static String[] find(String id) {
        Properties inventory = new Properties();
        try (Reader in = new InputStreamReader(
                new FileInputStream(System.getProperty("stub.ads", "stubs/ads.properties")), StandardCharsets.UTF_8)) {
            inventory.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("ad inventory unreadable", e);
        }
        String line = inventory.getProperty(id);
        if (line == null) {
            return null;
        }
        String[] fields = new String[6];
        String[] given = line.split("\\|", -1);
        for (int i = 0; i < fields.length && i < given.length; i++) {
            fields[i] = given[i].isEmpty() ? null : given[i];
        }
        return fields;
    }

    /** The SDKs answer on the main thread, later, as the real ones do. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
