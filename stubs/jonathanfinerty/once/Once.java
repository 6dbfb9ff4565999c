// Stand-in for the Once library: a tag done for this install is kept in SharedPreferences, for this session in memory.
package jonathanfinerty.once;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class Once {
    public static final int THIS_APP_INSTALL = 0;
    public static final int THIS_APP_SESSION = 1;
    private static SharedPreferences installTags;
    private static final Set<String> sessionTags = new HashSet<>();

    public static void initialise(Context context) {
        installTags = context.getSharedPreferences("once", Context.MODE_PRIVATE);
        sessionTags.clear();
    }

    public static boolean beenDone(int scope, String tag) {
        return scope == THIS_APP_INSTALL ? installTags.getBoolean(tag, false) : sessionTags.contains(tag);
    }

    public static void markDone(String tag) {
        installTags.edit().putBoolean(tag, true).apply();
        sessionTags.add(tag);
    }
}
