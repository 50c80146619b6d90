package unionsdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the channel's account (sign-in) service, which is not rebuilt here: it signs a
 * local account in, made once and kept in the app's preferences.
 */
public final class AccountService {
    private static boolean refusing;

    public interface LoginListener {
        void onLogin(boolean success, String accountId);
    }

    /** For tests: every later sign-in is refused while this is set. */
    public static void setRefusing(boolean refuse) {
        refusing = refuse;
    }

    public static void login(Activity activity, LoginListener listener) {
        if (refusing) {
            listener.onLogin(false, null);
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences("union_account", Context.MODE_PRIVATE);
        String accountId = prefs.getString("account_id", null);
        if (accountId == null) {
            accountId = "local-" + UUID.randomUUID();
            prefs.edit().putString("account_id", accountId).apply();
        }
        listener.onLogin(true, accountId);
    }
}
