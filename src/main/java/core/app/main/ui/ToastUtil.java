/*
 * Wraps a context so a toast takes one call; of makes a new wrapper each time, and duration goes
 * straight to Toast.makeText.
 */
package core.app.main.ui;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {

    private final Context context;

    private ToastUtil(Context context) {
        this.context = context;
    }

    public static ToastUtil of(Context context) {
        return new ToastUtil(context);
    }

    public void show(CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
