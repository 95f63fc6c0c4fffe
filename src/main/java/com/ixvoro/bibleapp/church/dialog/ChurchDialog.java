/*
 * Ties dialog visibility to DialogStack; only a dismiss that actually removes the dialog runs the
 * callback and notifies the guide.
 */
package com.ixvoro.bibleapp.church.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.ixvoro.bibleapp.R;
import com.ixvoro.bibleapp.church.logic.ChurchGuide;
import com.ixvoro.bibleapp.church.logic.DialogStack;

/**
 * A dialog of the church screen: on DialogStack from show to close; its close button closes it and
 * its Callback is called when it closes. Back is left to the screen, which knows the open dialogs.
 */
public class ChurchDialog extends Dialog {

    public interface Callback {
        void onClosed();
    }

    public final Callback callback;

    public ChurchDialog(Context context, int layout, Callback callback) {
        super(context);
        this.callback = callback;
        // Only an Activity context sets the owner, so Back is passed on only then.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        setCanceledOnTouchOutside(false);
        setContentView(layout);
        // The layout must hold a view with id dialog_close, or findViewById returns null and this
        // line throws.
        findViewById(R.id.dialog_close).setOnClickListener(view -> dismiss());
    }

    @Override
    public void show() {
        super.show();
        // The check keeps a second show from adding the dialog twice.
        if (!DialogStack.getInstance().dialogs.contains(this)) {
            DialogStack.getInstance().dialogs.add(this);
        }
    }

    @Override
    public void dismiss() {
        // remove is true only for a dialog that is on the stack, so a second dismiss runs neither
        // the callback nor the guide.
        boolean open = DialogStack.getInstance().dialogs.remove(this);
        super.dismiss();
        if (open) {
            if (callback != null) {
                callback.onClosed();
            }
            if (!DialogRegistry.closingAll) {
                ChurchGuide.INSTANCE.onDialogClosed(this);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (getOwnerActivity() != null) {
            getOwnerActivity().onBackPressed();
        }
    }
}
