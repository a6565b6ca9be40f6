// Stand-in for iFlytek MSC's RecognizerDialog. Recognition needs the speech cloud, which is not reachable
// here: once shown, the dialog reports a no-network error to its listener and shows it in its "errtxt" view.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

public class RecognizerDialog extends Dialog {
    private final TextView errorText;
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, final InitListener initListener) {
        super(context);
        errorText = new TextView(context);
        errorText.setTag("errtxt");
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        errorText.setPadding(pad, pad, pad, pad);
        setContentView(errorText);
        if (initListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> initListener.onInit(0));
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        final SpeechError error = new SpeechError(SpeechError.ERROR_NO_NETWORK, "no network connection");
        errorText.setText(error.getPlainDescription(true));
        if (listener != null) {
            final RecognizerDialogListener l = listener;
            new Handler(Looper.getMainLooper()).post(() -> l.onError(error));
        }
    }
}
