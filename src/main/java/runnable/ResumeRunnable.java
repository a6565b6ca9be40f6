package runnable;

import cn.ralsavan.widget.TrySeeController;

/** Resumes a TrySeeController's player after its delayed seek. */
public class ResumeRunnable implements Runnable {
    private final TrySeeController controller;

    public ResumeRunnable(TrySeeController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        TrySeeController.mediaPlayerOf(controller).start();
    }
}
