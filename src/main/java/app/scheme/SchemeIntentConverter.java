/*
 * Converts custom-scheme deep links into plain intents for the router. A link with authority map
 * has its query parsed into extras, gets src=open_api and is dispatched. An intent already tagged
 * open_api with the resend flag set is dispatched unchanged. Everything else is declined with
 * false.
 */
package app.scheme;

import android.content.Intent;
import android.net.Uri;

import app.intent.MapAutoIntentHandler;
import app.log.ErrorLogger;
import handler.IntentHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SchemeIntentConverter implements IntentHandler {
    public MapAutoIntentHandler router;

    @Override
    public final boolean handle(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return false;
        }

        if (intent.getScheme() != null && intent.getScheme().equals("bdmapauto")) {
            Uri data = intent.getData();
            if ("map".equals(data.getAuthority())) {
                // Lowercasing first lets keys match the checks below in any case, but it also
                // lowercases the values, free text included.
                String uriString = data.toString().toLowerCase();
                Intent newIntent = new Intent();
                // Each match is one query pair, with group 2 as the key and group 3 as the raw
                // value; &+ accepts repeated separators. For ?action=x&dest_lat=30.5&name=a%20b it
                // yields action=x, dest_lat=30.5 and name=a b.
                Matcher m = Pattern.compile("(\\?|&+)(.+?)=([^&]*)").matcher(uriString);
                HashMap<String, String> map = new HashMap<>();
                while (m.find()) {
                    // A repeated key keeps its last value.
                    map.put(m.group(2), Uri.decode(m.group(3)));
                }
                // Without an action key no extras are copied, yet the bare intent is still
                // dispatched with its src tag.
                if (map.containsKey("action")) {
                    newIntent.setAction(map.get("action"));
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        if (!entry.getKey().contentEquals("action")) {
                            // These keys become int extras. A value that fails to parse is left
                            // out, and ErrorLogger.waitForLock is called instead.
                            if (entry.getKey().contentEquals("coord_type") || entry.getKey().contentEquals("facing_mode") || entry.getKey().contentEquals("map_theme") || entry.getKey().contentEquals("traffic_status") || entry.getKey().contentEquals("zoom_in_or_out")) {
                                try {
                                    newIntent.putExtra(entry.getKey(), Integer.parseInt(entry.getValue()));
                                } catch (Exception e) {
                                    ErrorLogger.waitForLock();
                                }
                            } else if (entry.getKey().contentEquals("dest_lat") || entry.getKey().contentEquals("dest_lng") || entry.getKey().contentEquals("pass_lat") || entry.getKey().contentEquals("pass_lng") || entry.getKey().contentEquals("start_lat") || entry.getKey().contentEquals("start_lng") || entry.getKey().contentEquals("poi_lat") || entry.getKey().contentEquals("poi_lng")) {
                                // Coordinate keys become double extras, so dest_lat=30.5 gives
                                // 30.5; all other keys stay strings.
                                try {
                                    newIntent.putExtra(entry.getKey(), Double.parseDouble(entry.getValue()));
                                } catch (Exception e) {
                                    ErrorLogger.waitForLock();
                                }
                            } else {
                                newIntent.putExtra(entry.getKey(), entry.getValue());
                            }
                        }
                    }
                }
                newIntent.putExtra("src", "open_api");
                router.dispatch(newIntent);
                return true;
            }
        } else if (intent.getBooleanExtra("mapauto_resend_flag", false) && "open_api".equals(intent.getStringExtra("src"))) {
            // A resent intent keeps its own action and extras and is routed as it is.
            router.dispatch(intent);
            return true;
        }
        return false;
    }
}
