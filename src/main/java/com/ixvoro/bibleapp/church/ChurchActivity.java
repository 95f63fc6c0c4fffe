/*
 * Runs a full-screen scene whose surface, top bar and controls panel are driven through the
 * ChurchView methods it implements, which show dialogs, toggle the bars and update sprites.
 * onCreate binds each view by id and fails with a NullPointerException naming the first missing
 * resource. It then wires the clicks, the countdown and the start coroutine, registers itself as
 * ChurchGuide.view and resumes the guide at the stored step. The view model, ticker and controls
 * panel are built lazily on first access. Pausing, one broadcast action and destruction pause or
 * release the view model's sound pool.
 */
package com.ixvoro.bibleapp.church;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;

import com.ixvoro.bibleapp.BaseActivity;
import com.ixvoro.bibleapp.StringCodec;
import com.ixvoro.bibleapp.church.dialog.ChurchDialog;
import com.ixvoro.bibleapp.church.dialog.DialogRegistry;
import com.ixvoro.bibleapp.church.dialog.guide.HelpDialog;
import com.ixvoro.bibleapp.church.dialog.guide.HintDialog;
import com.ixvoro.bibleapp.church.dialog.guide.SettingsDialog;
import com.ixvoro.bibleapp.church.dialog.prompt.ConfirmDialog;
import com.ixvoro.bibleapp.church.dialog.prompt.InfoDialog;
import com.ixvoro.bibleapp.church.dialog.prompt.ItemDialog;
import com.ixvoro.bibleapp.church.logic.ChurchGuide;
import com.ixvoro.bibleapp.church.logic.ChurchItem;
import com.ixvoro.bibleapp.church.logic.ChurchState;
import com.ixvoro.bibleapp.church.logic.ChurchView;
import com.ixvoro.bibleapp.church.logic.DialogStack;
import com.ixvoro.bibleapp.church.sprite.LevelSprite;
import com.ixvoro.bibleapp.church.sprite.PrimarySprite;
import com.ixvoro.bibleapp.church.sprite.ProgressSprite;
import com.ixvoro.bibleapp.church.sprite.QuaternarySprite;
import com.ixvoro.bibleapp.church.sprite.SecondarySprite;
import com.ixvoro.bibleapp.church.sprite.TertiarySprite;
import com.ixvoro.bibleapp.common.track.Tracker;
import com.ixvoro.bibleapp.common.utils.ActivityUtils;
import com.ixvoro.bibleapp.common.utils.AppUtils;
import com.ixvoro.bibleapp.common.utils.StartupTasks;
import com.ixvoro.bibleapp.common.utils.ViewUtils;
import com.ixvoro.bibleapp.common.view.TypefaceTextView;
import com.ixvoro.bibleapp.databinding.ActivityChurchBinding;
import com.ixvoro.bibleapp.databinding.ChurchControlsBinding;
import com.ixvoro.bibleapp.databinding.ChurchTopBarBinding;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ChurchActivity extends BaseActivity implements ChurchView {

    /**
     * Set once in onCreate; every method that reads it assumes onCreate has already bound the
     * layout.
     */
    public ActivityChurchBinding binding;

    /**
     * The first getValue inflates the controls ViewStub, which can be inflated only once, so the
     * controls must always be reached through this Lazy rather than by inflating
     * binding.controlsStub again.
     */
    public final Lazy controlsBinding = LazyKt.lazy(new ViewBindingInitializer());

    /**
     * Built by TickerInitializer on first access only.
     */
    public final Lazy ticker = LazyKt.lazy(TickerInitializer.INSTANCE);

    /**
     * Created on the first getViewModel call through ViewModelInitializer, which calls the factory
     * directly, so the model belongs to this activity instance and is not kept across recreation.
     */
    public final Lazy viewModel = LazyKt.lazy(ViewModelInitializer.INSTANCE);

    /**
     * Bound to the main looper; finish and onDestroy remove all of its pending callbacks and
     * messages.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Handles three actions: one forwards a string extra to handleEvent, one calls refresh, and
     * one auto-pauses the sound pool and reports any failure.
     */
    public final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                int hash = action.hashCode();
                // Each branch compares the hash first and then confirms with equals, because
                // distinct strings can share a hashCode; an action that matches no branch is
                // ignored.
                if (hash != -1300733051) {
                    if (hash != 864486407) {
                        if (hash == 1909347083 && action.equals(StringCodec.decode(""))) {
                            String event = intent.getStringExtra(StringCodec.decode(""));
                            // A missing extra leaves the view model untouched.
                            if (event != null) {
                                ChurchActivity.viewModelOf(ChurchActivity.this).handleEvent(event);
                            }
                        }
                    } else if (action.equals(StringCodec.decode(""))) {
                        ChurchActivity.viewModelOf(ChurchActivity.this).refresh();
                    }
                } else if (action.equals(StringCodec.decode(""))) {
                    ChurchViewModel model = ChurchActivity.viewModelOf(ChurchActivity.this);
                    Object result = null;
                    try {
                        // With no sounds loaded the pool is not touched and result stays null, so
                        // nothing is tracked.
                        if (model.sounds != null) {
                            model.soundPool.autoPause();
                            result = Unit.INSTANCE;
                        }
                    } catch (Throwable e) {
                        result = ResultKt.createFailure(e);
                    }
                    // Unwraps the failure, if any, so that only a thrown exception's message is
                    // reported.
                    Throwable e = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                    if (e != null) {
                        Tracker.track(StringCodec.decode(""), null, null, null, e.getMessage(),
                                null, null, 110);
                    }
                }
            }
        }
    };

    /** Inflates the controls stub on first access and binds its views. */
    final class ViewBindingInitializer extends Lambda implements Function0 {

        ViewBindingInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            // missingId is set just before each lookup, so when a lookup returns null the
            // exception below names exactly that view's resource; for example, if the third button
            // is absent, the message carries the third button's id name.
            ActivityChurchBinding churchBinding = ChurchActivity.this.binding;
            View view = churchBinding.controlsStub.inflate();
            int missingId = 2131361962;
            LinearLayout firstButton = (LinearLayout) view.findViewById(2131361962);
            if (firstButton != null) {
                missingId = 2131361965;
                LinearLayout secondButton = (LinearLayout) view.findViewById(2131361965);
                if (secondButton != null) {
                    missingId = 2131361977;
                    LinearLayout thirdButton = (LinearLayout) view.findViewById(2131361977);
                    if (thirdButton != null) {
                        missingId = 2131362123;
                        FrameLayout contentFrame = (FrameLayout) view.findViewById(2131362123);
                        if (contentFrame != null) {
                            missingId = 2131362222;
                            ImageView iconView = (ImageView) view.findViewById(2131362222);
                            if (iconView != null) {
                                // The inflated root itself is the LinearLayout, passed as both the
                                // first and the seventh binding argument.
                                LinearLayout rootLayout = (LinearLayout) view;
                                missingId = 2131363015;
                                TextView labelView = (TextView) view.findViewById(2131363015);
                                if (labelView != null) {
                                    missingId = 2131363026;
                                    TypefaceTextView firstText = (TypefaceTextView) view.findViewById(2131363026);
                                    if (firstText != null) {
                                        missingId = 2131363039;
                                        TypefaceTextView secondText = (TypefaceTextView) view.findViewById(2131363039);
                                        if (secondText != null) {
                                            missingId = 2131363090;
                                            TypefaceTextView thirdText = (TypefaceTextView) view.findViewById(2131363090);
                                            if (thirdText != null) {
                                                return new ChurchControlsBinding(rootLayout, firstButton, secondButton,
                                                        thirdButton, contentFrame, iconView, rootLayout, labelView,
                                                        firstText, secondText, thirdText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName turns the failing id into its full resource name for the message.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException(StringCodec.decode("").concat(resourceName));
        }
    }

    /**
     * Static accessor used by the receiver and callbacks; reading it creates the view model on
     * first use.
     */
    public static final ChurchViewModel viewModelOf(ChurchActivity activity) {
        return activity.getViewModel();
    }

    /**
     * Passed to ConfirmDialog as its callback, undoing the hiding that showConfirmDialog performs.
     */
    public static final void restoreControls(ChurchActivity activity) {
        activity.setControlsVisible(true);
        activity.setTopBarVisible(true);
    }

    /**
     * A null context is ignored and no activity is started.
     */
    public static final void start(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, ChurchActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the entering and exiting transition animations for this activity.
        overridePendingTransition(2130771984, 2130772006);
        // Display cutout modes exist only from API 28; short-edges mode lets the full-screen
        // content extend into the cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            this.getWindow().setAttributes(attributes);
        }

        // Immersive-sticky hides navigation; the listener reapplies the full-screen flags each
        // time the system UI visibility changes, so bars revealed by a swipe are hidden again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> applyFullscreenFlags(ChurchActivity.this, visibility));

        // Inflated without a parent so that the root can be handed to setContentView below.
        View view = this.getLayoutInflater().inflate(2131558433, null, false);
        int missingId = 2131362172;
        // Two trackers hold the id to report: missingId for views under the root and
        // topBarMissingId for views inside the top bar; if the top bar itself is absent, the block
        // is skipped and the final throw names it.
        View topBarView = view.findViewById(2131362172);
        bindTopBar:
        {
            if (topBarView != null) {
                int topBarMissingId = 2131362202;
                ImageView closeButton = (ImageView) topBarView.findViewById(2131362202);
                if (closeButton != null) {
                    topBarMissingId = 2131362205;
                    View playButton = topBarView.findViewById(2131362205);
                    if (playButton != null) {
                        topBarMissingId = 2131362249;
                        ImageView menuButton = (ImageView) topBarView.findViewById(2131362249);
                        if (menuButton != null) {
                            topBarMissingId = 2131363039;
                            TypefaceTextView timerText = (TypefaceTextView) topBarView.findViewById(2131363039);
                            if (timerText != null) {
                                // With every top-bar child found, the surface and controls stub
                                // are looked up next under the root.
                                ChurchTopBarBinding topBarBinding = new ChurchTopBarBinding((ConstraintLayout) topBarView,
                                        closeButton, playButton, menuButton, timerText);
                                missingId = 2131362641;
                                ChurchSurfaceView surfaceView = (ChurchSurfaceView) view.findViewById(2131362641);
                                if (surfaceView != null) {
                                    missingId = 2131363197;
                                    ViewStub controlsStub = (ViewStub) view.findViewById(2131363197);
                                    if (controlsStub != null) {
                                        ActivityChurchBinding churchBinding = new ActivityChurchBinding(
                                                (ConstraintLayout) view, topBarBinding, surfaceView, controlsStub);
                                        binding = churchBinding;
                                        setContentView(churchBinding.root);

                                        // The surface is sized to ChurchScreen's dimensions,
                                        // whatever the layout file declares.
                                        ViewGroup.LayoutParams layoutParams = binding.surfaceView.getLayoutParams();
                                        layoutParams.width = ChurchScreen.width;
                                        ViewGroup.LayoutParams heightParams = binding.surfaceView.getLayoutParams();
                                        heightParams.height = ChurchScreen.height;

                                        ChurchTopBarBinding topBar = binding.topBar;
                                        ViewUtils.applyInsets(topBar.root, this, 0, 0, AppUtils.dp(115), 6);
                                        // Observing with this activity as lifecycle owner stops
                                        // updates once it is destroyed; each value appears as its
                                        // decimal text, so 42 shows "42".
                                        ChurchState.countdown.observe(this, left -> setTimerText(topBar, left));

                                        ViewUtils.setOnClick(topBar.closeButton, 0L, new OnCloseClick(this), 1);
                                        ViewUtils.setOnClick(topBar.timerText, 0L, new OnTimerClick(this), 1);
                                        ViewUtils.setOnClick(topBar.menuButton, 0L, new OnMenuClick(this), 1);
                                        ViewUtils.setOnClick(topBar.playButton, 0L, new OnPlayClick(this), 1);

                                        // The start job runs in the lifecycle scope, so it is
                                        // cancelled when the activity is destroyed.
                                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                                                CoroutineStart.DEFAULT, new ChurchStartJob(this, null));

                                        // onDestroy clears this reference only while it still
                                        // points here, so a newer instance's registration survives
                                        // an older one's destruction.
                                        ChurchGuide.view = this;
                                        ChurchGuide activeGuide = ChurchGuide.INSTANCE;
                                        // Steps below 4 hide the controls; step 0 opens settings,
                                        // 2 opens info and 3 opens the hint. Step 1 hides the
                                        // controls without opening a dialog, and steps 4 and up
                                        // leave both untouched.
                                        if (activeGuide.isActive()) {
                                            if (ChurchState.INSTANCE.getStep() < 4L) {
                                                setControlsVisible(false);
                                            }
                                            long step = ChurchState.INSTANCE.getStep();
                                            if (step == 0L) {
                                                activeGuide.showSettings();
                                            } else if (step == 2L) {
                                                activeGuide.showInfo();
                                            } else if (step == 3L) {
                                                activeGuide.showHint();
                                            }
                                        }
                                        StartupTasks.prepare();
                                        StartupTasks.start();

                                        // A failed registration is caught and its result
                                        // discarded, so onCreate still finishes and tracks the
                                        // event below.
                                        try {
                                            IntentFilter filter = new IntentFilter();
                                            filter.addAction(StringCodec.decode(""));
                                            filter.addAction(StringCodec.decode(""));
                                            filter.addAction(StringCodec.decode(""));
                                            this.registerReceiver(this.actionReceiver, filter);
                                        } catch (Throwable e) {
                                            ResultKt.createFailure(e);
                                        }

                                        Tracker.track(StringCodec.decode(""), null, null, null, null, null, null, 126);
                                        return;
                                    }
                                }
                                // A missing surface or controls stub leaves the labelled block and
                                // is reported through missingId.
                                break bindTopBar;
                            }
                        }
                    }
                }
                // Reached only when a top-bar child is missing, and names that child.
                String resourceName = topBarView.getResources().getResourceName(topBarMissingId);
                throw new NullPointerException(StringCodec.decode("").concat(resourceName));
            }
        }
        // Reached when the top bar, the surface or the controls stub is missing.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringCodec.decode("").concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ChurchGuide.view == this) {
            ChurchGuide.view = null;
        }

        // The three cleanup calls share one try, so an exception from an earlier call skips the
        // later ones.
        try {
            this.unregisterReceiver(this.actionReceiver);
            this.getViewModel().soundPool.release();
            this.mainHandler.removeCallbacksAndMessages(null);
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ChurchViewModel model = this.getViewModel();
        // Marks the view model as not resumed before pausing its sounds; onResume sets the flag
        // back.
        model.isResumed = false;

        Object result;
        try {
            model.soundPool.autoPause();
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }

        // Only a thrown exception is reported, with its message.
        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error != null) {
            Tracker.track(StringCodec.decode(""), null, null, null, error.getMessage(), null, null, 110);
        }

        // isFinishing is true only when the activity is closing, so the exit animation is not
        // applied when it is merely sent to the background.
        if (this.isFinishing()) {
            this.overridePendingTransition(2130772006, 2130771985);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.getViewModel().isResumed = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Regaining focus, as after a dialog closes, reapplies full-screen mode; the mask set here
        // replaces the one from onCreate and keeps only hide-navigation and immersive-sticky.
        if (hasFocus) {
            Window window = this.getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                View decorView = window.getDecorView();
                if (decorView != null) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            }
        }

        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * The visibility argument is ignored; the same flags as the focus handler are applied on every
     * change.
     */
    public static final void applyFullscreenFlags(ChurchActivity activity, int visibility) {
        Window window = activity.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decorView = window.getDecorView();
            if (decorView != null) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    }

    public final ChurchViewModel getViewModel() {
        return (ChurchViewModel) this.viewModel.getValue();
    }

    /**
     * Even a request to hide inflates the controls stub on the first call, since the Lazy is read
     * unconditionally.
     */
    @Override
    public void setControlsVisible(boolean visible) {
        if (!ActivityUtils.isAlive(this)) {
            return;
        }
        LinearLayout controlsRoot = ((ChurchControlsBinding) this.controlsBinding.getValue()).root;
        if (visible) {
            ViewUtils.visible(controlsRoot);
        } else {
            ViewUtils.gone(controlsRoot);
        }
    }

    @Override
    public void finish() {
        // Open dialogs are dismissed and pending handler work is dropped before finishing, so none
        // of it runs against a closing activity.
        DialogRegistry.dismissAll();
        this.mainHandler.removeCallbacksAndMessages(null);
        super.finish();
    }

    public static final void setTimerText(ChurchTopBarBinding topBar, Long left) {
        // String.valueOf on the boxed Long writes "null" for a null value and the decimal digits
        // otherwise.
        topBar.timerText.setText(String.valueOf(left));
    }

    @Override
    public void setTopBarVisible(boolean isShown) {
        if (!ActivityUtils.isAlive(this)) {
            return;
        }
        // Unlike the controls, the top bar is part of the main layout and needs no inflation.
        ConstraintLayout topBarRoot = this.binding.topBar.root;
        if (isShown) {
            ViewUtils.visible(topBarRoot);
        } else {
            ViewUtils.gone(topBarRoot);
        }
    }

    @Override
    public void showHelpDialog() {
        if (ActivityUtils.isAlive(this)) {
            new HelpDialog(this, null, 2).show();
        }
    }

    @Override
    public void showSettingsDialog() {
        if (!ActivityUtils.isAlive(this)) {
            return;
        }
        new SettingsDialog(this, null, 2).show();
    }

    @Override
    public void showConfirmDialog() {
        if (ActivityUtils.isAlive(this)) {
            // The bars are hidden after the dialog is shown; restoreControls shows them again when
            // the dialog invokes its callback.
            new ConfirmDialog(this, () -> restoreControls(this)).show();
            this.setControlsVisible(false);
            this.setTopBarVisible(false);
        }
    }

    @Override
    public void showInfoDialog() {
        if (ActivityUtils.isAlive(this)) {
            new InfoDialog(this, null, 2).show();
        }
    }

    @Override
    public void showHintDialog() {
        if (ActivityUtils.isAlive(this)) {
            new HintDialog(this, null, 2).show();
        }
    }

    @Override
    public void onBackPressed() {
        // With no open dialogs, or with any HelpDialog among them, the press goes to the default
        // handling. Otherwise it only dismisses the last dialog in the stack, and only when no
        // open dialog's class is listed in DialogRegistry.persistentTypes.
        List dialogs = DialogStack.getInstance().dialogs;
        if (dialogs == null || dialogs.isEmpty()) {
            super.onBackPressed();
            return;
        }

        // An open help dialog lets the back press reach the activity
        Iterable shownDialogs = DialogStack.getInstance().dialogs;
        if (shownDialogs != null) {
            for (Object dialog : shownDialogs) {
                if (dialog instanceof HelpDialog) {
                    super.onBackPressed();
                    return;
                }
            }
        }

        // Only dismiss the top dialog when none of the open ones must stay
        boolean dismissTop = true;
        List openDialogs = DialogStack.getInstance().dialogs;
        if (openDialogs != null) {
            for (Object dialog : openDialogs) {
                if (DialogRegistry.persistentTypes.contains(dialog.getClass())) {
                    dismissTop = false;
                    break;
                }
            }
        } else {
            // A null list on this second read also leaves every dialog open.
            dismissTop = false;
        }

        // If any persistent dialog is open, the press is consumed and nothing changes.
        if (dismissTop) {
            List stack = DialogStack.getInstance().dialogs;
            if (stack != null) {
                // For example, with two open dialogs of non-persistent types, the second one, last
                // in the list, is dismissed and the first stays open.
                ChurchDialog top = (ChurchDialog) CollectionsKt.lastOrNull(stack);
                if (top != null) {
                    top.dismiss();
                }
            }
        }
    }

    /**
     * Runs the load block on the IO dispatcher and returns Unit once it has completed, or the
     * suspension marker so that the calling coroutine suspends until withContext resumes it.
     */
    public static final Object runLoadBlock(ChurchActivity activity, Continuation continuation) {
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new ChurchLoadBlock(null, activity), continuation);
        return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
    }

    /**
     * Same shape as runLoadBlock, but the apply block runs on the main dispatcher, where view
     * updates are allowed.
     */
    public static final Object runApplyBlock(ChurchActivity activity, Continuation continuation) {
        Object result = BuildersKt.withContext(Dispatchers.getMain(), new ChurchApplyBlock(null, activity), continuation);
        return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
    }

    @Override
    public void updateProgress(int progress) {
        if (!ActivityUtils.isAlive(this)) {
            return;
        }

        // When getLayer returns null, the progress step is skipped.
        ProgressSprite progressSprite = this.binding.surfaceView.getLayer(ProgressSprite.class);
        if (progressSprite != null) {
            progressSprite.setProgress(progress);
        }

        // Only exactly 100 triggers completion: the broadcast is sent through the application and
        // the progress sprite is switched to state 1, while 99 or 101 only set the progress.
        if (progress == 100) {
            Application application = AppUtils.getApp();
            Intent intent = new Intent(StringCodec.decode(""));
            intent.putExtra(StringCodec.decode(""), StringCodec.decode(""));
            application.sendBroadcast(intent);
            ProgressSprite finishedSprite = this.binding.surfaceView.getLayer(ProgressSprite.class);
            if (finishedSprite != null) {
                finishedSprite.setState(1);
            }
        }
    }

    @Override
    public void showItemDialog(ChurchItem item, ChurchDialog.Callback callback) {
        if (!ActivityUtils.isAlive(this)) {
            return;
        }
        // Each of the four items tracks its own event before showing an ItemDialog with the given
        // callback; any other item shows nothing.
        if (item.equals(ChurchItem.Primary.INSTANCE)) {
            Tracker.track(StringCodec.decode(""), null, null, null, null, null, null, 126);
            new ItemDialog(ChurchItem.Primary.INSTANCE, this, callback).show();
        } else if (item.equals(ChurchItem.Secondary.INSTANCE)) {
            Tracker.track(StringCodec.decode(""), null, null, null, null, null, null, 126);
            new ItemDialog(ChurchItem.Secondary.INSTANCE, this, callback).show();
        } else if (item.equals(ChurchItem.Tertiary.INSTANCE)) {
            Tracker.track(StringCodec.decode(""), null, null, null, null, null, null, 126);
            new ItemDialog(ChurchItem.Tertiary.INSTANCE, this, callback).show();
        } else if (item.equals(ChurchItem.Quaternary.INSTANCE)) {
            Tracker.track(StringCodec.decode(""), null, null, null, null, null, null, 126);
            new ItemDialog(ChurchItem.Quaternary.INSTANCE, this, callback).show();
        }
    }

    @Override
    public void updateItemLevel(ChurchItem item, int level) {
        if (!ActivityUtils.isAlive(this)) {
            return;
        }

        // Maps each item to its sprite layer; unlike showItemDialog, an item outside the four
        // throws NoWhenBranchMatchedException.
        ChurchSurfaceView surfaceView = this.binding.surfaceView;
        Class spriteClass;
        if (item.equals(ChurchItem.Primary.INSTANCE)) {
            spriteClass = PrimarySprite.class;
        } else if (item.equals(ChurchItem.Secondary.INSTANCE)) {
            spriteClass = SecondarySprite.class;
        } else if (item.equals(ChurchItem.Tertiary.INSTANCE)) {
            spriteClass = TertiarySprite.class;
        } else {
            if (!item.equals(ChurchItem.Quaternary.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            spriteClass = QuaternarySprite.class;
        }

        LevelSprite sprite = (LevelSprite) surfaceView.getLayer(spriteClass);
        // The sprite is redrawn only when the level changes, with frameFor deriving the frame from
        // the new level before refresh; going from level 2 to 3 updates it, and a second call with
        // 3 does nothing.
        if (sprite != null && level != sprite.level) {
            sprite.level = level;
            sprite.frame = sprite.frameFor(level);
            sprite.refresh();
        }
    }

    public static final void startBackgroundWork(ChurchActivity activity) {
        // Launched through AppUtils rather than the activity's lifecycle scope used in onCreate.
        AppUtils.launch(new ChurchBackgroundJob(activity, null));
    }

    public static final void setBackgroundState(ChurchActivity activity, boolean playing) {
        // Guarded so that a call after the activity is finishing leaves the button alone; playing
        // picks one background drawable and not playing the other.
        if (ActivityUtils.isAlive(activity)) {
            activity.binding.topBar.playButton.setBackgroundResource(playing ? 2131230947 : 2131230946);
        }
    }
}
