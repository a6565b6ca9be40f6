// Stands in for the one-key login SDK's internal device checks (SIM, mobile data, operator).
package util;

import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import app.prelogin.OperatorResolver;
import app.util.PrefsStore;

public class DeviceUtil {
    /** Whether the data SIM changed since the last call that passed this key. */
    public static boolean isFlagSet(Context context, String key) {
        String now = String.valueOf(SubscriptionManager.getDefaultDataSubscriptionId());
        String before = PrefsStore.getString(context, key, now);
        PrefsStore.putString(context, key, now);
        return !now.equals(before);
    }

    /** 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 none or unknown. */
    public static int getOperatorType(Context context) {
        switch (OperatorResolver.getInstance().resolve(context)) {
            case "CMCC":
                return 1;
            case "CUCC":
                return 2;
            case "CTCC":
                return 3;
            default:
                return 0;
        }
    }

    public static boolean hasSimCard(Context context) {
        return telephony(context).getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static boolean isDataEnabled(Context context) {
        return telephony(context).isDataEnabled();
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
