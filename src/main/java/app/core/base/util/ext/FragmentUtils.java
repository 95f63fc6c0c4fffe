/*
 * Static checks and actions for fragments whose lifecycle may have moved on.
 */
package app.core.base.util.ext;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

public final class FragmentUtils {

    private FragmentUtils() {
    }

    /** Added to a live activity, not on its way out, and with its view. */
    public static boolean isActive(Fragment fragment) {
        // isAdded comes first, so requireActivity, which throws when there is no activity, runs
        // only once the fragment is added.
        return fragment.isAdded() && !fragment.isRemoving() && fragment.getView() != null
                && !fragment.requireActivity().isFinishing();
    }

    /** Closes the dialog if it is still added, even after its activity saved its state. */
    public static void dismissSafely(DialogFragment fragment) {
        if (fragment.isAdded()) {
            fragment.dismissAllowingStateLoss();
        }
    }
}
