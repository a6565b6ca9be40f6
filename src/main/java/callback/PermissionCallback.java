package callback;

/** Outcome of a PermissionRequest: every permission granted, or some refused. */
public interface PermissionCallback {

    void onSuccess();

    void onCancel();
}
