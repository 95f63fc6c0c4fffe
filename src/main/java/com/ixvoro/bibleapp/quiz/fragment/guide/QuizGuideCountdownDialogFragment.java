/*
 * Shows a non-cancellable, title-less guide dialog that starts a quiz countdown view and lays out
 * an illustration beneath it. onCreateView inflates the layout and binds the illustration and
 * countdown view into binding, and onDestroyView clears it again. onViewCreated launches a
 * coroutine on the fragment's lifecycle scope. That coroutine reads a vertical position from the
 * arguments, prepares the countdown, waits 100 ms, then starts and positions both views. Taps on
 * the illustration's action button or on the container dismiss the dialog and then run
 * clickCallback, while the countdown view and the optional header and footer views get the shared
 * TitleClickListener.
 */
package com.ixvoro.bibleapp.quiz.fragment.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.ixvoro.bibleapp.audio.download.view.QuizCountdownView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.ixvoro.bibleapp.R;
import com.ixvoro.bibleapp.StringCodec;
import com.ixvoro.bibleapp.common.utils.AppUtils;
import app.core.base.util.ext.FragmentUtils;
import app.core.base.databinding.CountdownBinding;
import app.core.base.databinding.IllustrationBinding;
import core.app.main.ui.guide.listeners.TitleClickListener;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DelayKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class QuizGuideCountdownDialogFragment extends DialogFragment {
    /**
     * 检测弹窗是否展示
     */
    public final boolean isDialogShowing() {
        // False when no dialog has been created (getDialog() returns null); otherwise reflects
        // whether that dialog is currently on screen.
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * Holds no members; an instance is built once in the static block below and exposed through
     * the Companion field.
     */
    public static final class Companion {
        public
        Companion(DefaultConstructorMarker marker) {
        }
    }

    static {
        Companion = new QuizGuideCountdownDialogFragment.Companion(null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_TITLE, 2131886441);
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; the setup coroutine checks FragmentUtils.isActive before each use for that reason.
     */
    public CountdownBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, StringCodec.decode(""));
        // Back press and outside touches do not close the dialog; closing goes through the click
        // handlers installed in onViewCreated.
        setCancelable(false);
        View view = inflater.inflate(R.layout.fragment_quiz_guide_countdown, container, false);
        FrameLayout rootLayout = (FrameLayout) view;
        // Starts as the illustration's id so the exception below names that view if it is absent;
        // it is replaced by the countdown view's id when only that one is missing.
        int missingId = 2131362185;
        View illustration = view.findViewById(2131362185);
        if (illustration != null) {
            IllustrationBinding illustrationBinding = IllustrationBinding.bind(illustration);
            int countdownViewId = 2131362550;
            QuizCountdownView countdownView = view.findViewById(2131362550);
            if (countdownView != null) {
                this.binding = new CountdownBinding(rootLayout, rootLayout, illustrationBinding, countdownView);
                Intrinsics.checkNotNull(this.binding);
                return this.binding.root;
            }
            missingId = countdownViewId;
        }
        // Reached only when a required child view is missing; the message ends with the resource
        // name held in missingId.
        throw new NullPointerException(StringCodec.decode("") + view.getResources().getResourceName(missingId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment and its lifecycleScope coroutine can outlive the view, so code running
        // later must not assume binding is still set.
        this.binding = null;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, StringCodec.decode(""));
        super.onViewCreated(view, savedInstanceState);
        // Starts the countdown, then places it and the illustration at the offset passed in the arguments.
        final class SetupGuideBlock extends SuspendLambda implements Function2<Object, Object, Object> {
            /**
             * topOffset, fragment and countdownViewRef carry the local values across the 100 ms
             * suspension, so the resumed call can restore them.
             */
            public int topOffset;
            public Object countdownView;
            public Object fragment;
            public Object countdownViewRef;
            /**
             * 0 on the first call and 1 when resumed after the delay; any other value raises
             * IllegalStateException.
             */
            public int state;

            public SetupGuideBlock(Continuation<? super SetupGuideBlock> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                QuizCountdownView countdownView;
                int topMargin;
                QuizGuideCountdownDialogFragment fragment;
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // When the delay suspends, invokeSuspend runs twice: stage 0 does the setup up to
                // the delay, and stage 1 restores the saved locals before both paths meet in the
                // shared tail.
                int stage = this.state;
                if (stage == 0) {
                    ResultKt.throwOnFailure(obj);
                    // An inactive fragment ends the block before binding is touched.
                    if (!FragmentUtils.isActive(QuizGuideCountdownDialogFragment.this)) {
                        return Unit.INSTANCE;
                    }
                    Bundle arguments = QuizGuideCountdownDialogFragment.this.getArguments();
                    Integer topPosition = null;
                    // Index 1 of the int array is the top offset in pixels, so a supplied array
                    // needs at least two elements. For example, {40, 260} gives 260; with no
                    // arguments or no array the offset is AppUtils.dp(10).
                    int[] targetPosition = arguments == null ? null : arguments.getIntArray(StringCodec.decode(""));
                    if (targetPosition != null) {
                        topPosition = targetPosition[1];
                    }
                    int offset;
                    if (topPosition == null) {
                        offset = AppUtils.dp(10);
                    } else {
                        offset = topPosition;
                    }
                    QuizCountdownView boundCountdownView = QuizGuideCountdownDialogFragment.this.binding.countdownView;
                    QuizGuideCountdownDialogFragment outerFragment = QuizGuideCountdownDialogFragment.this;
                    // prepareCountdown runs before the delay and startCountdown after it, so the
                    // view is prepared at least 100 ms before it starts.
                    boundCountdownView.prepareCountdown();
                    this.countdownView = boundCountdownView;
                    this.fragment = outerFragment;
                    this.countdownViewRef = boundCountdownView;
                    this.topOffset = offset;
                    this.state = 1;
                    // If delay returns the suspension marker, the block returns it and is
                    // re-entered with state 1; otherwise it continues straight on with the locals
                    // still in scope.
                    if (DelayKt.delay(100L, this) == coroutineSuspended) {
                        return coroutineSuspended;
                    }
                    topMargin = offset;
                    countdownView = boundCountdownView;
                    fragment = outerFragment;
                } else if (stage != 1) {
                    throw new IllegalStateException(StringCodec.decode(""));
                } else {
                    topMargin = this.topOffset;
                    countdownView = (QuizCountdownView) this.countdownViewRef;
                    fragment = (QuizGuideCountdownDialogFragment) this.fragment;
                    ResultKt.throwOnFailure(obj);
                }
                // Checked again after the delay because the fragment can become inactive during
                // those 100 ms; if it has, the countdown is neither started nor moved.
                if (FragmentUtils.isActive(fragment)) {
                    countdownView.startCountdown();
                    Intrinsics.checkNotNullExpressionValue(countdownView, "");
                    ViewGroup.LayoutParams layoutParams = countdownView.getLayoutParams();
                    // The countdown view must already have layout params from its parent, and
                    // these are cast to FrameLayout.LayoutParams, so the view has to sit directly
                    // in a FrameLayout.
                    if (layoutParams == null) {
                        throw new NullPointerException(StringCodec.decode(""));
                    }
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                    params.topMargin = topMargin;
                    countdownView.setLayoutParams(params);
                }
                if (!FragmentUtils.isActive(QuizGuideCountdownDialogFragment.this)) {
                    return Unit.INSTANCE;
                }
                IllustrationBinding illustrationBinding = QuizGuideCountdownDialogFragment.this.binding.illustration;
                illustrationBinding.image.setImageResource(2131231404);
                illustrationBinding.text.setText(AppUtils.getApp().getString(2131820983));
                View illustrationRoot = illustrationBinding.root;
                Intrinsics.checkNotNullExpressionValue(illustrationRoot, StringCodec.decode(""));
                ViewGroup.LayoutParams illustrationLayoutParams = illustrationRoot.getLayoutParams();
                if (illustrationLayoutParams == null) {
                    throw new NullPointerException(StringCodec.decode(""));
                }
                FrameLayout.LayoutParams illustrationParams = (FrameLayout.LayoutParams) illustrationLayoutParams;
                // Places the illustration below the countdown. With an offset of 260 px its top
                // margin is AppUtils.dp(78) + 260 - AppUtils.dp(8).
                illustrationParams.topMargin = AppUtils.dp(78) + topMargin - AppUtils.dp(8);
                illustrationRoot.setLayoutParams(illustrationParams);
                // The action button and the container both dismiss first and then run
                // clickCallback if one was set; with a null callback a tap only dismisses.
                illustrationBinding.actionButton.setOnClickListener(v -> {
                    FragmentUtils.dismissSafely(QuizGuideCountdownDialogFragment.this);
                    if (QuizGuideCountdownDialogFragment.this.clickCallback != null) {
                        QuizGuideCountdownDialogFragment.this.clickCallback.invoke();
                    }
                });
                QuizGuideCountdownDialogFragment.this.binding.container.setOnClickListener(v -> {
                    FragmentUtils.dismissSafely(QuizGuideCountdownDialogFragment.this);
                    if (QuizGuideCountdownDialogFragment.this.clickCallback != null) {
                        QuizGuideCountdownDialogFragment.this.clickCallback.invoke();
                    }
                });
                // The countdown view and the optional header and footer get their own click
                // listener, so taps on them are consumed there rather than reaching the
                // container's dismiss handler.
                QuizGuideCountdownDialogFragment.this.binding.countdownView.setOnClickListener(TitleClickListener.INSTANCE);
                // Either id may be absent from the layout; the null checks then skip that view.
                View headerView = QuizGuideCountdownDialogFragment.this.binding.root.findViewById(2131363152);
                if (headerView != null) {
                    headerView.setOnClickListener(TitleClickListener.INSTANCE);
                }
                View footerView = QuizGuideCountdownDialogFragment.this.binding.root.findViewById(2131362251);
                if (footerView != null) {
                    footerView.setOnClickListener(TitleClickListener.INSTANCE);
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new SetupGuideBlock((Continuation) continuation);
            }

            @Override
            public Object invoke(Object scope, Object completion) {
                // Called by launch. It builds a fresh block through create, which ignores the
                // scope argument, and runs its first stage with Unit as the result.
                return ((SetupGuideBlock) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            }
        }
        // The coroutine is bound to the fragment's lifecycle, not to its view, which is why the
        // block checks FragmentUtils.isActive before touching binding.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetupGuideBlock(null));
    }

    /**
     * Optional; it runs after the dialog is dismissed by a tap on the action button or on the
     * container.
     */
    public Function0<Unit> clickCallback;

    public static final Companion Companion;

}
