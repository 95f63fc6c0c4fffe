/*
 * Shows a non-cancelable guide dialog whose title, subtitle, content card and illustration are
 * placed from values in the fragment's arguments. onCreateView inflates the layout and builds a
 * GuideChooseBinding by hand, throwing if any required view is missing. onViewCreated then
 * launches a coroutine on the lifecycle scope that reads the arguments, sets texts, sizes and top
 * margins, and attaches click listeners. The binding field is the shared state: it is set in
 * onCreateView, read by that coroutine and cleared in onDestroyView. Tapping the content card
 * tracks an event, shows its body text as a toast and advances QuizGuide; tapping the illustration
 * button or the background dismisses and runs onCloseCallback.
 */
package com.ixvoro.bibleapp.quiz.fragment.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import com.ixvoro.bibleapp.R;
import com.ixvoro.bibleapp.StringCodec;
import com.ixvoro.bibleapp.common.track.Tracker;
import com.ixvoro.bibleapp.common.utils.AppUtils;

import app.core.base.databinding.IllustrationBinding;
import app.core.base.util.ext.FragmentUtils;
import core.app.main.databinding.ContentBinding;
import core.app.main.databinding.GuideChooseBinding;
import core.app.main.ui.QuizGuide;
import core.app.main.ui.ToastUtil;
import core.app.main.ui.guide.listeners.TitleClickListener;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class QuizGuideChooseDialogFragment extends DialogFragment {

    /**
     * Holds the single Companion instance, created in the static initializer; Companion shows no
     * members besides its constructor.
     */
    public static final QuizGuideChooseDialogFragment.Companion companion;

    /**
     * Non-null from onCreateView until onDestroyView; the setup coroutine dereferences it without
     * null checks.
     */
    public GuideChooseBinding binding;

    /**
     * Optional action run after a dismiss through the background or the illustration button; the
     * content card path does not call it. Left null, those clicks only dismiss.
     */
    public Function0<Unit> onCloseCallback;

    static {
        companion = new QuizGuideChooseDialogFragment.Companion(null);
    }

    /**
     * True only when a Dialog exists and is currently showing; false before it is created or after
     * it is gone.
     */
    public final boolean isDialogShowing() {
        return this.getDialog() != null && this.getDialog().isShowing();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog's title area and applies the theme given by that style resource.
        this.setStyle(DialogFragment.STYLE_NO_TITLE, 2131886441);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Back presses and outside touches no longer dismiss, so the click handlers set up in
        // onViewCreated are the ways to close the dialog.
        this.setCancelable(false);
        View view = inflater.inflate(R.layout.fragment_quiz_guide_choose, container, false);
        // The cast assumes the inflated root is a FrameLayout; it becomes both root and rootFrame
        // of the binding.
        FrameLayout rootLayout = (FrameLayout) view;
        // Id of the first missing view, reported when binding fails
        int missingId = 2131362184;
        View contentView = view.findViewById(2131362184);
        int missingContentId = 2131363123;
        // Each required view is looked up in turn. On the first null the labelled block is left
        // and a NullPointerException carrying that view's resource name is thrown, so a layout
        // mismatch fails at creation rather than later.
        bindFailed: {
            if (contentView != null) {
                TextView bodyText = (TextView) contentView.findViewById(2131362990);
                if (bodyText != null) {
                    TextView titleText = (TextView) contentView.findViewById(2131363123);
                    if (titleText != null) {
                        ContentBinding content = new ContentBinding((ConstraintLayout) contentView, bodyText, titleText);
                        missingId = 2131362185;
                        View illustrationView = view.findViewById(2131362185);
                        if (illustrationView != null) {
                            IllustrationBinding illustration = IllustrationBinding.bind(illustrationView);
                            TextView title = (TextView) view.findViewById(2131363096);
                            if (title != null) {
                                TextView subtitle = (TextView) view.findViewById(2131363123);
                                if (subtitle != null) {
                                    // Reached only when every lookup succeeded; storing the
                                    // binding before returning lets onViewCreated use it.
                                    GuideChooseBinding newBinding = new GuideChooseBinding(rootLayout, rootLayout, content, illustration, title, subtitle);
                                    this.binding = newBinding;
                                    return newBinding.root;
                                }
                                missingId = 2131363123;
                            } else {
                                missingId = 2131363096;
                            }
                        }
                        break bindFailed;
                    }
                } else {
                    missingContentId = 2131362990;
                }
                // Missing views inside the content container are named through that container's
                // resources.
                String resourceName = contentView.getResources().getResourceName(missingContentId);
                throw new NullPointerException(StringCodec.decode("")
                        .concat(resourceName));
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringCodec.decode("")
                .concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references together with the view hierarchy, since the fragment itself
        // can outlive its views.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lambda runs on the fragment's lifecycle scope, so it is cancelled when that
        // lifecycle is destroyed; it has no suspension points and completes in one pass.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetupViewsLambda(null));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    @DebugMetadata(
            c = "com.ixvoro.bibleapp.quiz.fragment.guide.QuizGuideChooseDialogFragment$onViewCreated$1",
            f = "QuizGuideChooseDialogFragment.kt",
            l = {},
            m = "invokeSuspend"
    )
    final class SetupViewsLambda extends SuspendLambda implements Function2<Object, Object, Object> {

        // Arity 2 passed to SuspendLambda matches the Function2 interface this lambda implements.
        public SetupViewsLambda(Continuation<? super SetupViewsLambda> completion) {
            super(2, (Continuation) completion);
        }

        // Background tap: dismisses first, then notifies onCloseCallback if one was set.
        private static void onDismissClick(QuizGuideChooseDialogFragment fragment, View clicked) {
            FragmentUtils.dismissSafely(fragment);
            Function0<Unit> callback = fragment.onCloseCallback;
            if (callback != null) {
                callback.invoke();
            }
        }

        // Same steps as onDismissClick, bound to the illustration's action button.
        private static void onCancelClick(QuizGuideChooseDialogFragment fragment, View clicked) {
            FragmentUtils.dismissSafely(fragment);
            Function0<Unit> callback = fragment.onCloseCallback;
            if (callback != null) {
                callback.invoke();
            }
        }

        // Content card tap: records a tracking event, shows the card's current body text as a
        // toast with duration argument 0, dismisses, then calls QuizGuide.INSTANCE.proceed;
        // onCloseCallback is not invoked on this path.
        private static void onStartClick(ContentBinding content, QuizGuideChooseDialogFragment fragment, View clicked) {
            Tracker.track(StringCodec.decode(""), null, null, null, null, null, null, 126);
            ToastUtil.of(AppUtils.getApp()).show(content.bodyText.getText().toString(), 0);
            FragmentUtils.dismissSafely(fragment);
            QuizGuide.INSTANCE.proceed();
        }

        @Override
        public final Object invoke(Object scope, Object completion) {
            // Builds a fresh instance from the completion and runs it at once; the scope argument
            // is not used.
            return new SetupViewsLambda((Continuation) completion).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            // Gives the coroutine machinery a new instance bound to the given completion; value is
            // ignored.
            return (Continuation<Unit>) (Continuation) new SetupViewsLambda((Continuation) completion);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // Rethrows if the coroutine was resumed with a failure.
            ResultKt.throwOnFailure(result);

            // Returns early when FragmentUtils.isActive reports false, so no views are touched in
            // that case.
            if (!FragmentUtils.isActive(QuizGuideChooseDialogFragment.this)) {
                return Unit.INSTANCE;
            }
            Bundle arguments = QuizGuideChooseDialogFragment.this.getArguments();
            // Index 1 of this array positions the title and subtitle vertically, so a non-null
            // array needs at least two elements.
            final int[] listPos;
            if (arguments != null) {
                listPos = arguments.getIntArray(StringCodec.decode(""));
            } else {
                listPos = null;
            }

            // Like listPos, but index 1 positions the content card and the illustration.
            final int[] contentPos;
            arguments = QuizGuideChooseDialogFragment.this.getArguments();
            if (arguments != null) {
                contentPos = arguments.getIntArray(StringCodec.decode(""));
            } else {
                contentPos = null;
            }

            GuideChooseBinding guideBinding = QuizGuideChooseDialogFragment.this.binding;
            TextView title = guideBinding.title;
            Fragment fragment = QuizGuideChooseDialogFragment.this;
            Bundle titleArgs = fragment.getArguments();
            title.setText(titleArgs == null ? null : titleArgs.getString(StringCodec.decode("")));
            Bundle sizeArgs = fragment.getArguments();
            // Bundle.getFloat returns 0 for an absent key, so the AppUtils.dp(28) fallback applies
            // only when there are no arguments at all. Unit 0 in setTextSize means raw pixels.
            Float textSize = sizeArgs != null ? sizeArgs.getFloat(StringCodec.decode("")) : null;
            title.setTextSize(0, textSize == null ? AppUtils.dp(28) : textSize.floatValue());
            Bundle widthArgs = fragment.getArguments();
            // Same pattern for width and height: with arguments present, a missing key yields 0
            // rather than the fallback.
            Integer widthArg = widthArgs != null ? widthArgs.getInt(StringCodec.decode("")) : null;
            int width = widthArg == null ? AppUtils.dp(100) : widthArg.intValue();
            Bundle heightArgs = fragment.getArguments();
            Integer heightArg = heightArgs != null ? heightArgs.getInt(StringCodec.decode("")) : null;
            int height = heightArg == null ? AppUtils.dp(50) : heightArg.intValue();
            ViewGroup.LayoutParams layoutParams = title.getLayoutParams();
            if (layoutParams == null) {
                throw new NullPointerException(StringCodec.decode(""));
            }
            // The cast assumes the title is a direct child of the FrameLayout root; width, height
            // and margin are changed on the view's own params object.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
            params.width = width;
            params.height = height;
            // Title top margin is listPos[1] when the array exists, otherwise AppUtils.dp(10).
            Integer titleTop = listPos == null ? null : listPos[1];
            params.topMargin = titleTop == null ? AppUtils.dp(10) : titleTop.intValue();

            guideBinding = QuizGuideChooseDialogFragment.this.binding;
            TextView subtitle = guideBinding.subtitle;
            Bundle countArgs = QuizGuideChooseDialogFragment.this.getArguments();
            // Null when there are no arguments; it is passed with the constant 3 as format
            // arguments to that string resource.
            Integer count = countArgs != null ? countArgs.getInt(StringCodec.decode("")) : null;
            subtitle.setText(AppUtils.getApp().getString(2131820973, count, 3));
            layoutParams = subtitle.getLayoutParams();
            if (layoutParams == null) {
                throw new NullPointerException(StringCodec.decode(""));
            }
            params = (FrameLayout.LayoutParams) layoutParams;
            Integer subtitleTop = listPos == null ? null : listPos[1];
            // The subtitle sits above the title's position: with listPos[1] = 200 and
            // AppUtils.dp(15) returning 30, topMargin is 170.
            params.topMargin = (subtitleTop == null ? AppUtils.dp(10) : subtitleTop.intValue()) - AppUtils.dp(15);
            subtitle.setLayoutParams(params);

            guideBinding = QuizGuideChooseDialogFragment.this.binding;
            final ContentBinding content = guideBinding.content;
            final QuizGuideChooseDialogFragment startFragment = QuizGuideChooseDialogFragment.this;
            Bundle contentTitleArgs = startFragment.getArguments();
            // Card title and body come from two more argument strings; without arguments both are
            // set to null, which TextView shows as empty.
            content.titleText.setText(contentTitleArgs == null ? null : contentTitleArgs.getString(StringCodec.decode("")));
            Bundle contentBodyArgs = startFragment.getArguments();
            content.bodyText.setText(contentBodyArgs == null ? null : contentBodyArgs.getString(StringCodec.decode("")));
            View contentRoot = content.root;
            layoutParams = contentRoot.getLayoutParams();
            if (layoutParams == null) {
                throw new NullPointerException(StringCodec.decode(""));
            }
            params = (FrameLayout.LayoutParams) layoutParams;
            Integer contentTop = contentPos == null ? null : contentPos[1];
            params.topMargin = contentTop == null ? AppUtils.dp(10) : contentTop.intValue();
            contentRoot.setLayoutParams(params);
            // The whole card is clickable and leads to onStartClick; content and startFragment are
            // captured as final locals for the listener.
            content.root.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View clicked) {
                    QuizGuideChooseDialogFragment.SetupViewsLambda.onStartClick(content, startFragment, clicked);
                }
            });

            guideBinding = QuizGuideChooseDialogFragment.this.binding;
            IllustrationBinding illustration = guideBinding.illustration;
            final QuizGuideChooseDialogFragment cancelFragment = QuizGuideChooseDialogFragment.this;
            illustration.image.setImageResource(R.drawable.quiz_guide_choose);
            illustration.text.setText(AppUtils.getApp().getString(2131820982));
            Integer illustrationTop = contentPos == null ? null : contentPos[1];
            // With contentPos[1] = 300, AppUtils.dp(52) returning 104 and AppUtils.dp(12)
            // returning 24, topOffset is 404 and the illustration's topMargin becomes 380.
            int topOffset = AppUtils.dp(52) + (illustrationTop == null ? AppUtils.dp(100) : illustrationTop.intValue());
            View illustrationRoot = illustration.root;
            layoutParams = illustrationRoot.getLayoutParams();
            if (layoutParams == null) {
                throw new NullPointerException(StringCodec.decode(""));
            }
            params = (FrameLayout.LayoutParams) layoutParams;
            params.topMargin = topOffset - AppUtils.dp(12);
            illustrationRoot.setLayoutParams(params);
            // Only the illustration's action button closes the dialog here, not the illustration
            // as a whole.
            illustration.actionButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View clicked) {
                    QuizGuideChooseDialogFragment.SetupViewsLambda.onCancelClick(cancelFragment, clicked);
                }
            });

            guideBinding = QuizGuideChooseDialogFragment.this.binding;
            FrameLayout rootFrame = guideBinding.rootFrame;
            final QuizGuideChooseDialogFragment dismissFragment = QuizGuideChooseDialogFragment.this;
            // Taps that reach the root frame close the dialog through onDismissClick.
            rootFrame.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View clicked) {
                    QuizGuideChooseDialogFragment.SetupViewsLambda.onDismissClick(dismissFragment, clicked);
                }
            });

            guideBinding = QuizGuideChooseDialogFragment.this.binding;
            // Title and subtitle share one TitleClickListener; being clickable also stops their
            // taps from reaching the root frame's dismiss handler.
            guideBinding.subtitle.setOnClickListener(TitleClickListener.INSTANCE);
            guideBinding = QuizGuideChooseDialogFragment.this.binding;
            guideBinding.title.setOnClickListener(TitleClickListener.INSTANCE);
            guideBinding = QuizGuideChooseDialogFragment.this.binding;
            // These two views are optional in the layout; each gets the listener only if found
            // under the root.
            View extraView = guideBinding.root.findViewById(2131363152);
            if (extraView != null) {
                extraView.setOnClickListener(TitleClickListener.INSTANCE);
            }

            guideBinding = QuizGuideChooseDialogFragment.this.binding;
            extraView = guideBinding.root.findViewById(2131362251);
            if (extraView != null) {
                extraView.setOnClickListener(TitleClickListener.INSTANCE);
            }

            // Single return with no suspension, so the coroutine finishes within this call.
            return Unit.INSTANCE;
        }
    }
}
