package qiu.niorgai;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Stand-in for the status-bar library (not served), under the names the app calls it.
 */
public class StatusBarCompat {
    /** Lays the content under a translucent status bar. */
    public static void a(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /** Dark status-bar icons, for a light page. */
    public static void b(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
