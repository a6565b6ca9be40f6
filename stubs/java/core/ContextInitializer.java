// Stands in for the one-key login SDK's internal first-run setup: it gives the device its id.
package core;

import android.content.Context;

import app.util.PrefsStore;
import util.IdGenerator;

public class ContextInitializer {
    private static final ContextInitializer INSTANCE = new ContextInitializer();

    public static ContextInitializer getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        PrefsStore.putString(context, PrefsStore.CACHE_KEY, IdGenerator.newId());
    }
}
