/*
 * Shows a non-cancellable, title-less guide dialog with a formatted line of text and an
 * illustration below it. onCreateView inflates the layout and binds the illustration and a
 * TextView into binding, and onDestroyView clears it again. onViewCreated launches a coroutine on
 * the fragment's lifecycle scope that runs in one pass with no suspension. It reads a vertical
 * position from the arguments, sets and positions the text and the illustration, and installs the
 * click handlers. Taps on the illustration's action button or on the container dismiss the dialog
 * and then run clickCallback; the text view and the optional header and footer views get the
 * shared TitleClickListener.
 */
package com.ixvoro.bibleapp.quiz.fragment.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.lifecycle.LifecycleOwnerKt;

import com.ixvoro.bibleapp.R;
import com.ixvoro.bibleapp.StringCodec;
import com.ixvoro.bibleapp.common.utils.AppUtils;
import app.core.base.util.ext.FragmentUtils;
import app.core.base.databinding.IllustrationBinding;
import app.core.base.databinding.UpgradeBinding;
import core.app.main.ui.guide.listeners.TitleClickListener;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class QuizGuideUpgradeDialogFragment extends DialogFragment {
    /**
     * 检测弹窗是否展示
     */
    public final boolean isDialogShowing() {
        // False when no dialog has been created (getDialog() returns null); otherwise reflects
        // whether that dialog is currently on screen.
        return getDialog() != null && getDialog().isShowing();
    }
    /**
     * static object
     */
    public static final class Companion {
        public
        Companion(DefaultConstructorMarker marker) {
        }
    }

    static {
        Companion = new QuizGuideUpgradeDialogFragment.Companion(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 2131886441);
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the setup block checks
     * FragmentUtils.isActive before dereferencing it.
     */
    public UpgradeBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, StringCodec.decode(""));
        // Back press and outside touches do not close the dialog; closing goes through the click
        // handlers installed in onViewCreated.
        setCancelable(false);
        View view = inflater.inflate(R.layout.fragment_quiz_guide_upgrade, container, false);
        FrameLayout rootLayout = (FrameLayout) view;
        // Starts as the illustration's id so the exception below names that view if it is absent;
        // it is switched to the text view's id when only that one is missing.
        int missingId = 2131362185;
        View illustrationView = view.findViewById(2131362185);
        if (illustrationView != null) {
            IllustrationBinding illustrationBinding = IllustrationBinding.bind(illustrationView);
            int textViewId = 2131363123;
            TextView textView = view.findViewById(2131363123);
            if (textView != null) {
                this.binding = new UpgradeBinding(rootLayout, rootLayout, illustrationBinding, textView);
                Intrinsics.checkNotNull(this.binding);
                return this.binding.root;
            }
            missingId = textViewId;
        }
        // Reached only when a required child view is missing; the message ends with the resource
        // name held in missingId.
        throw new NullPointerException(StringCodec.decode("") + view.getResources().getResourceName(missingId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The lifecycleScope coroutine is bound to the fragment rather than the view, so binding
        // may already be null when later code runs.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, StringCodec.decode(""));
        super.onViewCreated(view, savedInstanceState);
        // Places the text and the illustration at the offset passed in the arguments.
        final class SetupGuideBlock extends SuspendLambda implements Function2<Object, Object, Object> {

            public SetupGuideBlock(Continuation<? super SetupGuideBlock> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                // With no suspension point, this single invokeSuspend call does all the work; a
                // failed result passed in is rethrown before anything runs.
                ResultKt.throwOnFailure(obj);
                if (!FragmentUtils.isActive(QuizGuideUpgradeDialogFragment.this)) {
                    return Unit.INSTANCE;
                }
                Bundle arguments = QuizGuideUpgradeDialogFragment.this.getArguments();
                Integer topPosition = null;
                // Index 1 of the int array is the top offset in pixels, so a supplied array needs
                // at least two elements. For example, {40, 260} gives 260; with no arguments or no
                // array the offset is AppUtils.dp(10).
                int[] targetPosition = arguments == null ? null : arguments.getIntArray(StringCodec.decode(""));
                if (targetPosition != null) {
                    topPosition = targetPosition[1];
                }
                int topMargin;
                if (topPosition == null) {
                    topMargin = AppUtils.dp(10);
                } else {
                    topMargin = topPosition;
                }
                // Unlike the countdown dialog, the text is filled in and moved to the offset
                // immediately, with no prepare step and no delay.
                TextView textView = QuizGuideUpgradeDialogFragment.this.binding.textView;
                textView.setText(AppUtils.getApp().getString(2131820973, 2, 3));
                Intrinsics.checkNotNullExpressionValue(textView, "");
                // The text view must already have layout params, and these are cast to
                // FrameLayout.LayoutParams, so it has to sit directly in a FrameLayout.
                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                if (layoutParams == null) {
                    throw new NullPointerException(StringCodec.decode(""));
                }
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                params.topMargin = topMargin;
                textView.setLayoutParams(params);
                IllustrationBinding illustrationBinding = QuizGuideUpgradeDialogFragment.this.binding.illustration;
                illustrationBinding.image.setImageResource(2131231404);
                illustrationBinding.text.setText(AppUtils.getApp().getString(2131820984));
                View illustrationRoot = illustrationBinding.root;
                Intrinsics.checkNotNullExpressionValue(illustrationRoot, StringCodec.decode(""));
                ViewGroup.LayoutParams illustrationLayoutParams = illustrationRoot.getLayoutParams();
                if (illustrationLayoutParams == null) {
                    throw new NullPointerException(StringCodec.decode(""));
                }
                FrameLayout.LayoutParams illustrationParams = (FrameLayout.LayoutParams) illustrationLayoutParams;
                // Places the illustration below the text. With an offset of 260 px its top margin
                // is AppUtils.dp(30) + 260 - AppUtils.dp(8); with no position it is
                // AppUtils.dp(30) + AppUtils.dp(10) - AppUtils.dp(8).
                illustrationParams.topMargin = AppUtils.dp(30) + topMargin - AppUtils.dp(8);
                illustrationRoot.setLayoutParams(illustrationParams);
                // The action button and the container both dismiss first and then run
                // clickCallback if one was set; with a null callback a tap only dismisses.
                illustrationBinding.actionButton.setOnClickListener(v -> {
                    FragmentUtils.dismissSafely(QuizGuideUpgradeDialogFragment.this);
                    if (QuizGuideUpgradeDialogFragment.this.clickCallback != null) {
                        QuizGuideUpgradeDialogFragment.this.clickCallback.invoke();
                    }
                });
                QuizGuideUpgradeDialogFragment.this.binding.container.setOnClickListener(v -> {
                    FragmentUtils.dismissSafely(QuizGuideUpgradeDialogFragment.this);
                    if (QuizGuideUpgradeDialogFragment.this.clickCallback != null) {
                        QuizGuideUpgradeDialogFragment.this.clickCallback.invoke();
                    }
                });
                // The text view and the optional header and footer get their own click listener,
                // so taps on them are consumed there rather than reaching the container's dismiss
                // handler.
                QuizGuideUpgradeDialogFragment.this.binding.textView.setOnClickListener(TitleClickListener.INSTANCE);
                // Either id may be absent from the layout; the null checks then skip that view.
                View headerView = QuizGuideUpgradeDialogFragment.this.binding.root.findViewById(2131363152);
                if (headerView != null) {
                    headerView.setOnClickListener(TitleClickListener.INSTANCE);
                }
                View footerView = QuizGuideUpgradeDialogFragment.this.binding.root.findViewById(2131362251);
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
                // scope argument, and runs it with Unit as the result.
                return ((SetupGuideBlock) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);

            }
        }
        // The coroutine is bound to the fragment's lifecycle, which is why the block checks
        // FragmentUtils.isActive before touching binding.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetupGuideBlock(null));
    }
    /**
     * 点击按钮事件
     */
    public Function0<Unit> clickCallback;
    /**
     * Assigned once in the static block, holding the member-less Companion instance.
     */
    public static final Companion Companion;

}
