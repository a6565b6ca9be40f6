// Stand-in for iFlytek MSC's SpeechRecognizer. The engine starts (init code 0); recognition itself needs the
// speech cloud, which is not reachable here.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechRecognizer {
    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInit(0));
        }
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        // the parameters are read only by the cloud engine, absent here
        return true;
    }
}
