/*
 * A custom FrameLayout that builds a row of five mood choices from a layout, each made of a frame
 * and a label, and attaches a click handler to every frame. All setup runs in the constructor. It
 * inflates the layout and looks up the ten child views one after another, failing at once if any
 * is missing. It then keeps them in a MoodTagViewBinding and gives each frame a handler object
 * built around this view. The chosen listener is stored separately through
 * setOnSelectMoodListener, so it stays null until a caller sets it.
 */
package com.ixvoro.bibleapp.common.view.mood;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvoro.bibleapp.StringCodec;
import com.ixvoro.bibleapp.common.utils.ViewUtils;
import base.app.core.common.view.mood.FifthMoodFrameClick;
import base.app.core.common.view.mood.FirstMoodFrameClick;
import base.app.core.common.view.mood.FourthMoodFrameClick;
import base.app.core.common.view.mood.OnSelectMoodListener;
import base.app.core.common.view.mood.SecondMoodFrameClick;
import base.app.core.common.view.mood.ThirdMoodFrameClick;
import base.app.core.databinding.MoodTagViewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class MoodTagView extends FrameLayout {

    /**
     * Set once in the constructor after every child view has been found; the click wiring below
     * reads it back from this field.
     */
    public MoodTagViewBinding binding;
    /**
     * Null until setOnSelectMoodListener is called; it is public, so callers can also read or
     * replace it directly.
     */
    public OnSelectMoodListener moodSelectListener;

    /**
     * The AttributeSet is passed to the FrameLayout superclass with a default style attribute of
     * 0; no custom attributes are read here.
     */
    public MoodTagView(Context context,
                       AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflated with attachToRoot false so that inflate returns the layout's own root rather
        // than this view; that root is cast to ConstraintLayout for the binding and attached
        // explicitly on the next line.
        View root = LayoutInflater
                .from(getContext())
                .inflate(2131558585, this, false);

        addView(root);
        // Id of the view being looked up; reported if it is missing from the layout
        int missingId = 2131362128;
        // Each lookup runs only if the previous one succeeded, and missingId is advanced before
        // every lookup, so when the chain stops it holds the id that came back null; if the third
        // frame is absent, for example, missingId equals the third frame's id when control falls
        // through to the throw below.
        FrameLayout firstMoodFrame = (FrameLayout) root.findViewById(2131362128);
        if (firstMoodFrame != null) {
            missingId = 2131362129;
            FrameLayout secondMoodFrame = (FrameLayout) root.findViewById(2131362129);
            if (secondMoodFrame != null) {
                missingId = 2131362130;
                FrameLayout thirdMoodFrame = (FrameLayout) root.findViewById(2131362130);
                if (thirdMoodFrame != null) {
                    missingId = 2131362131;
                    FrameLayout fourthMoodFrame = (FrameLayout) root.findViewById(2131362131);
                    if (fourthMoodFrame != null) {
                        missingId = 2131362139;
                        FrameLayout fifthMoodFrame = (FrameLayout) root.findViewById(2131362139);
                        if (fifthMoodFrame != null) {
                            missingId = 2131363034;
                            TextView firstMoodLabel = (TextView) root.findViewById(2131363034);
                            if (firstMoodLabel != null) {
                                missingId = 2131363040;
                                TextView secondMoodLabel = (TextView) root.findViewById(2131363040);
                                if (secondMoodLabel != null) {
                                    missingId = 2131363049;
                                    TextView thirdMoodLabel = (TextView) root.findViewById(2131363049);
                                    if (thirdMoodLabel != null) {
                                        missingId = 2131363054;
                                        TextView fourthMoodLabel = (TextView) root.findViewById(2131363054);
                                        if (fourthMoodLabel != null) {
                                            missingId = 2131363121;
                                            TextView fifthMoodLabel = (TextView) root.findViewById(2131363121);
                                            if (fifthMoodLabel != null) {
                                                // Reached only when all ten views exist; the cast
                                                // requires the inflated root to be a
                                                // ConstraintLayout, otherwise a ClassCastException
                                                // is thrown.
                                                MoodTagViewBinding binding = new MoodTagViewBinding(
                                                        (ConstraintLayout) root, firstMoodFrame, secondMoodFrame,
                                                        thirdMoodFrame, fourthMoodFrame, fifthMoodFrame,
                                                        firstMoodLabel, secondMoodLabel, thirdMoodLabel,
                                                        fourthMoodLabel, fifthMoodLabel);
                                                Intrinsics.checkNotNullExpressionValue(binding, StringCodec.decode(""));
                                                this.binding = binding;
                                                FrameLayout secondFrame = binding.secondMoodFrame;
                                                Intrinsics.checkNotNullExpressionValue(secondFrame, StringCodec.decode(""));
                                                // Each frame gets its own handler type, constructed
                                                // with this view; the 0L and 1 arguments are passed
                                                // unchanged to ViewUtils.setOnClick for every frame.
                                                ViewUtils.setOnClick(secondFrame, 0L, new SecondMoodFrameClick(this), 1);

                                                // The field is read again before each remaining
                                                // frame; a null value raises Kotlin's
                                                // uninitialized-property exception rather than a
                                                // plain NullPointerException.
                                                binding = this.binding;
                                                if (binding == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException(StringCodec.decode(""));
                                                    throw null;
                                                }
                                                FrameLayout fifthFrame = binding.fifthMoodFrame;
                                                Intrinsics.checkNotNullExpressionValue(fifthFrame, StringCodec.decode(""));
                                                ViewUtils.setOnClick(fifthFrame, 0L, new FifthMoodFrameClick(this), 1);

                                                binding = this.binding;
                                                if (binding == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException(StringCodec.decode(""));
                                                    throw null;
                                                }
                                                FrameLayout fourthFrame = binding.fourthMoodFrame;
                                                Intrinsics.checkNotNullExpressionValue(fourthFrame, StringCodec.decode(""));
                                                ViewUtils.setOnClick(fourthFrame, 0L, new FourthMoodFrameClick(this), 1);

                                                binding = this.binding;
                                                if (binding == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException(StringCodec.decode(""));
                                                    throw null;
                                                }
                                                FrameLayout firstFrame = binding.firstMoodFrame;
                                                Intrinsics.checkNotNullExpressionValue(firstFrame, StringCodec.decode(""));
                                                ViewUtils.setOnClick(firstFrame, 0L, new FirstMoodFrameClick(this), 1);

                                                binding = this.binding;
                                                if (binding == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException(StringCodec.decode(""));
                                                    throw null;
                                                }
                                                FrameLayout thirdFrame = binding.thirdMoodFrame;
                                                Intrinsics.checkNotNullExpressionValue(thirdFrame, StringCodec.decode(""));
                                                ViewUtils.setOnClick(thirdFrame, 0L, new ThirdMoodFrameClick(this), 1);
                                                // This return skips the throw below and is the only
                                                // normal exit from the constructor.
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the missing view's resource name is
        // appended to the exception message, so a layout mismatch shows which id failed.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException(StringCodec.decode("").concat(resourceName));
    }

    /**
     * A null listener is rejected by checkNotNullParameter with an exception before the field is
     * touched, so this method can replace a listener but never clear it.
     */
    public final void setOnSelectMoodListener(OnSelectMoodListener listener) {
        Intrinsics.checkNotNullParameter(listener, StringCodec.decode(""));
        moodSelectListener = listener;
    }
}
