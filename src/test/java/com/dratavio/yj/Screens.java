/*
 * Renders an activity's window to a PNG under target/screenshots and gathers the text of every
 * shown TextView in a view tree. save draws the decor view onto an ARGB_8888 bitmap and writes it
 * at full quality. visibleTexts walks the tree depth-first through collect, so texts come out in
 * parent-before-child, left-to-right child order.
 */
package com.dratavio.yj;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Screenshot + visible-text helpers (need @GraphicsMode(NATIVE) for real pixels). */
final class Screens {
    private Screens() {}

    static File save(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // Math.max(1, ...) keeps createBitmap from getting a zero size when the decor has not been
        // laid out yet; such a window gives a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the process working directory, and a second save with the same
        // name overwrites the first file.
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out.getAbsoluteFile();
    }

    static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible, so a hidden group's
        // whole subtree is skipped.
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Empty texts are left out, and a TextView that is also a ViewGroup still has its
            // children walked below.
            if (t != null && t.length() > 0) texts.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), texts);
        }
    }
}
