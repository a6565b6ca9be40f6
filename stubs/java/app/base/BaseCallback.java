// Stands in for the one-key login SDK's internal callback of its init request.
package app.base;

public abstract class BaseCallback {
    public abstract void onInitResponse(String json);

    public abstract void onInitError(String code, String msg);
}
