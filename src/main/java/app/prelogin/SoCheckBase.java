/*
 * Abstract contract for a check that reports through a SoCheckCallback.
 */
package app.prelogin;

import android.content.Context;

public abstract class SoCheckBase {
    public abstract void setCallback(SoCheckTool.SoCheckCallback callback);
    public abstract void runCheck(Context context, Boolean net);
}
