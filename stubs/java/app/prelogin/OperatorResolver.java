// Stands in for the one-key login SDK's internal reader of the SIM's carrier: CMCC, CUCC, CTCC or
// "unknown" (no SIM).
package app.prelogin;

import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

public class OperatorResolver {
    private static final OperatorResolver INSTANCE = new OperatorResolver();

    public static OperatorResolver getInstance() {
        return INSTANCE;
    }

    /** The carrier of the default SIM, as named in reports. */
    public String getOperator(Context context) {
        return context == null ? "unknown" : name(telephony(context).getSimOperator());
    }

    /** The carrier of the SIM that carries mobile data, which a pre-login goes through. */
    public String resolve(Context context) {
        return context == null ? "unknown"
                : name(telephony(context).createForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId()).getSimOperator());
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    // MCC+MNC of the mainland carriers
    private static String name(String mccMnc) {
        switch (mccMnc == null ? "" : mccMnc) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return "CMCC";
            case "46001": case "46006": case "46009":
                return "CUCC";
            case "46003": case "46005": case "46011":
                return "CTCC";
            default:
                return "unknown";
        }
    }
}
