package permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import callback.PermissionCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for the permissions of some groups, shows the reminder for those refused and reports to the callback.
 * Only a FragmentActivity can show the system prompt; from any other context missing permissions count as refused.
 */
public class PermissionRequest {

    /** Told which permissions stayed refused, e.g. to explain them or point to the settings. */
    public interface Reminder {
        void onDenied(Context context, List<String> denied);
    }

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();
    private Reminder mReminder;
    private PermissionCallback mCallback;

    private PermissionRequest(Context context) {
        mContext = context;
    }

    public static PermissionRequest with(Context context) {
        return new PermissionRequest(context);
    }

    public PermissionRequest permissions(String[]... groups) {
        for (String[] group : groups) mPermissions.addAll(Arrays.asList(group));
        return this;
    }

    public PermissionRequest reminder(Reminder reminder) {
        mReminder = reminder;
        return this;
    }

    public PermissionRequest callback(PermissionCallback callback) {
        mCallback = callback;
        return this;
    }

    public void start() {
        List<String> denied = denied();
        if (denied.isEmpty() || !(mContext instanceof FragmentActivity)) {
            finish();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.mRequest = this;
        ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction()
                .add(fragment, "permission_request").commitNowAllowingStateLoss();
        fragment.requestPermissions(denied.toArray(new String[0]), 1);
    }

    private List<String> denied() {
        List<String> denied = new ArrayList<>();
        for (String p : mPermissions) {
            if (ContextCompat.checkSelfPermission(mContext, p) != PackageManager.PERMISSION_GRANTED) denied.add(p);
        }
        return denied;
    }

    private void finish() {
        List<String> denied = denied();
        if (denied.isEmpty()) {
            if (mCallback != null) mCallback.onSuccess();
            return;
        }
        if (mReminder != null) mReminder.onDenied(mContext, denied);
        if (mCallback != null) mCallback.onCancel();
    }

    /** Headless fragment that receives the answer to the system prompt. */
    public static class RequestFragment extends Fragment {
        PermissionRequest mRequest;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (getFragmentManager() != null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (mRequest != null) mRequest.finish();
        }
    }
}
