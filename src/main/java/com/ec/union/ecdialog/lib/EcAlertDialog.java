/*
 * Shows a styled alert dialog whose look depends on an int type: normal, error, success, warning,
 * custom image, progress or two-field input. Each setter stores its value in a field and pushes it
 * to the view only once onCreate has bound the views. onCreate then replays the stored values, so
 * callers may configure the dialog before or after showing it. applyType switches which frames are
 * visible, and onStart plays the modal-in set and the type's entry animation. cancel, closeDialog
 * and both buttons all end in animateDismiss, which starts the modal-out set whose listener holds
 * this dialog.
 */
package com.ec.union.ecdialog.lib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.MovementMethod;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import hc.sdl.ymls.ResourceUtil;

import java.util.List;

/**
 * It implements OnClickListener itself, so both buttons share onClick, which tells them apart by
 * resource id.
 */
public class EcAlertDialog extends Dialog implements View.OnClickListener {

    /**
     * These type codes are accepted by the constructor and setType. A value outside 0 to 6 matches
     * no case in applyType or playEntryAnimation, so only the common views show.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_ERROR = 1;
    public static final int TYPE_SUCCESS = 2;
    public static final int TYPE_WARNING = 3;
    public static final int TYPE_CUSTOM = 4;
    public static final int TYPE_PROGRESS = 5;
    public static final int TYPE_EDIT = 6;

    /**
     * It is passed with a resource name string to every ResourceUtil call for layouts, views,
     * anims, styles and drawables.
     */
    private Context context;

    private View maskLeft;
    private View maskRight;
    private FrameLayout errorFrame;
    private FrameLayout successFrame;
    private FrameLayout warningFrame;
    private SuccessTickView successTick;
    private ImageView errorX;
    private TextView titleText;
    private TextView contentText;
    private Button confirmButton;
    private Button cancelButton;
    private ImageView customImage;
    private ProgressHelper progressHelper;
    private FrameLayout progressFrame;
    private FrameLayout editFrame;
    private EditText inputStrEdit;
    private EditText inputNumEdit;

    /**
     * These values are set by the setters and kept apart from the views so onCreate can apply them
     * once the views exist.
     */
    private String title;
    private String secondaryText;
    private String content;
    private String confirmText;
    private String cancelText;
    private int type;
    private String inputStrHint;
    private String inputNumHint;
    private Drawable customDrawable;
    /**
     * onCreate does not pass these two fields back to their setters. There the views change only
     * through setCancelText, setContent or TYPE_PROGRESS, so a call made before creation only
     * changes what the getters return.
     */
    private boolean cancelButtonVisible;
    private boolean contentVisible;

    private EcDialogCancelListener cancelListener;
    private EcDialogInputListener inputListener;
    /**
     * confirmListener uses the cancel-listener interface, and onClick calls it with this dialog
     * before the input listener.
     */
    private EcDialogCancelListener confirmListener;

    /**
     * All animations are loaded once in the constructor and reused on every show and type change.
     */
    private AnimationSet modalIn;
    private AnimationSet modalOut;
    private Animation errorFrameIn;
    private AnimationSet errorXIn;
    private Animation successBowRotate;
    private AnimationSet successMaskLayout;
    /**
     * This is the window's android.R.id.content view, found in onCreate; applyType treats null
     * here as the sign that views are not bound yet.
     */
    View contentView;
    /**
     * animateDismiss sets it to true for cancel() and false for closeDialog() before the exit
     * animations start; it is package-visible rather than private.
     */
    boolean dismissing;
    /**
     * It stays null until onCreate, so setTitle and setSecondaryText called earlier only store
     * their text, and onCreate replays them after creating it.
     */
    private MovementMethod linkMovement;
    //共享链接
    private boolean useSharedMovement;
    /**
     * It is started on the confirm button alongside modalOut, with a duration of 120 ms.
     */
    private Animation dismissAnimation;
    public EcAlertDialog(final Context mContext) {
        this(mContext, TYPE_NORMAL);
    }

    /**
     * Cancelable with touch-outside disabled means the back key reaches the overridden cancel()
     * and its animated exit, while taps outside the dialog do nothing.
     */
    public EcAlertDialog(final Context mContext, int type) {
        super(mContext, ResourceUtil.getStyleId(mContext,"ec_dialog_alert_dialog"));
        this.context = mContext;

        setCancelable(true);
        setCanceledOnTouchOutside(false);

        // It is created here so getProgressHelper works before show; the ProgressWheel is handed
        // to it only in onCreate.
        progressHelper = new ProgressHelper(mContext);

        this.type = type;

        errorFrameIn = AnimationLoader.loadAnimation(getContext(), ResourceUtil.getAnimId(context,"ec_dialog_error_frame_in"));
        // The cast needs the anim resource's root to be a set; the same holds for
        // successMaskLayout, modalIn and modalOut below.
        errorXIn = (AnimationSet) AnimationLoader.loadAnimation(getContext(), ResourceUtil.getAnimId(context,"ec_dialog_error_x_in"));

        // On old platforms, drop the alpha animation from the error mark set
        if (Build.VERSION.SDK_INT <= 10) {
            // The loop finds the first AlphaAnimation and removes only that one. When none exists,
            // index ends equal to size and the check skips removal. For a set of scale, alpha and
            // translate, index stops at 1 and the alpha entry is removed.
            final List<Animation> animations = errorXIn.getAnimations();
            int index = 0;
            for (; index < animations.size(); ++index) {
                Animation animation = animations.get(index);
                if (animation instanceof AlphaAnimation) {
                    break;
                }
            }
            if (index < animations.size())
                animations.remove(index);
        }

        successBowRotate = AnimationLoader.loadAnimation(getContext(), ResourceUtil.getAnimId(context,"ec_dialog_success_bow_roate"));
        successMaskLayout = (AnimationSet) AnimationLoader.loadAnimation(getContext(), ResourceUtil.getAnimId(context,"ec_dialog_success_mask_layout"));

        this.modalIn = (AnimationSet) AnimationLoader.loadAnimation(getContext(), ResourceUtil.getAnimId(context,"ec_dialog_modal_in"));
        this.modalOut = (AnimationSet) AnimationLoader
                .loadAnimation(getContext(), ResourceUtil.getAnimId(context,"ec_dialog_modal_out"));
        // modalOut is the only loaded animation given a listener, and ModalOutListener receives
        // this dialog.
        this.modalOut.setAnimationListener(new ModalOutListener(this));

        this.dismissAnimation = new DismissAnimation(this);
        this.dismissAnimation.setDuration(120);
    }

    /**
     * The type is stored first, so a setType before onCreate is kept and applied when onCreate
     * calls this with fromCreate true. With true, the views are still in their layout state, so
     * resetViews is skipped and the entry animation is left to onStart. With false, every frame is
     * hidden, the new one is shown and its animation starts at once.
     */
    private void applyType(final int type, final boolean fromCreate) {
        this.type = type;
        if (contentView == null)
            return;

        if (!fromCreate)
            resetViews();

        switch (this.type) {
            case TYPE_ERROR:
                errorFrame.setVisibility(View.VISIBLE);
                break;

            case TYPE_SUCCESS:
                successFrame.setVisibility(View.VISIBLE);
                // successMaskLayout must hold at least two animations: the first drives the left
                // mask, the second the right.
                maskLeft.startAnimation(successMaskLayout.getAnimations().get(0));
                maskRight.startAnimation(successMaskLayout.getAnimations().get(1));
                break;

            case TYPE_WARNING:
                // Warning paints the confirm button red, and resetViews restores the blue
                // background on the next type change.
                this.confirmButton
                        .setBackgroundResource(ResourceUtil.getDrawableId(context,"ec_dialog_red_button_background"));
                warningFrame.setVisibility(View.VISIBLE);
                break;

            case TYPE_CUSTOM:
                // This shows customDrawable only when one was set; otherwise the image keeps the
                // visibility it had.
                setCustomImage(customDrawable);
                break;

            case TYPE_PROGRESS:
                // Progress hides the confirm button, content text and cancel button. resetViews
                // brings back the confirm button only, so after leaving this type the content and
                // cancel button stay hidden until their setters run again.
                progressFrame.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.GONE);
                setContentVisible(false);
                setCancelButtonVisible(false);
                break;
            case TYPE_EDIT:
                editFrame.setVisibility(View.VISIBLE);
                break;
        }
        if (!fromCreate)
            playEntryAnimation();
    }

    /**
     * Both exit paths share this method, and isCancel only decides the dismissing flag. It uses
     * confirmButton and contentView, so onCreate must have run first.
     */
    private void animateDismiss(boolean isCancel) {
        dismissing = isCancel;
        confirmButton.startAnimation(dismissAnimation);
        contentView.startAnimation(modalOut);
    }

    /**
     * It hides every type frame and clears running animations so a type change starts blank;
     * contentText and cancelButton visibility are left untouched.
     */
    private void resetViews() {
        customImage.setVisibility(View.GONE);
        errorFrame.setVisibility(View.GONE);
        successFrame.setVisibility(View.GONE);
        warningFrame.setVisibility(View.GONE);
        progressFrame.setVisibility(View.GONE);
        editFrame.setVisibility(View.GONE);
        confirmButton.setVisibility(View.VISIBLE);

        confirmButton.setBackgroundResource(ResourceUtil.getDrawableId(context,"ec_dialog_blue_button_background"));

        errorFrame.clearAnimation();
        errorX.clearAnimation();
        successTick.clearAnimation();
        maskLeft.clearAnimation();
        maskRight.clearAnimation();
    }

    /**
     * Only error and success have entry animations. It is called from onStart on every show and
     * from applyType when a created dialog changes type.
     */
    private void playEntryAnimation() {
        switch (type) {
            case TYPE_ERROR:
                errorFrame.startAnimation(errorFrameIn);
                errorX.startAnimation(errorXIn);
                break;
            case TYPE_SUCCESS:
                successTick.startTickAnim();
                maskRight.startAnimation(successBowRotate);
                break;
        }
    }

    public int getType() {
        return type;
    }

    /**
     * A null drawable is stored but leaves the image view unchanged, so it does not hide an image
     * already shown.
     */
    public EcAlertDialog setCustomImage(Drawable drawable) {
        this.customDrawable = drawable;
        if (customImage != null && this.customDrawable != null) {
            customImage.setVisibility(View.VISIBLE);
            customImage.setImageDrawable(this.customDrawable);
        }
        return this;
    }

    public EcAlertDialog setCancelListener(EcDialogCancelListener listener) {
        cancelListener = listener;
        return this;
    }

    public EcAlertDialog setInputListener(EcDialogInputListener listener) {
        inputListener = listener;
        return this;
    }

    /**
     * It overloads Dialog.setTitle with a String parameter and returns this for chaining. A null
     * title is stored while the view keeps its text, and a LinkMovementHelper movement method also
     * receives the title.
     */
    public EcAlertDialog setTitle(String text) {
        title = text;
        if (titleText != null && title != null) {
            titleText.setText(title);
        }
        if(linkMovement!=null&&linkMovement instanceof LinkMovementHelper){
            ((LinkMovementHelper)linkMovement).setTitle(title);
        }
        return this;
    }

    public EcAlertDialog setCancelButtonVisible(boolean visible) {
        cancelButtonVisible = visible;
        if (cancelButton != null) {
            cancelButton.setVisibility(cancelButtonVisible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * Unlike the other setters it returns nothing; on a created dialog it resets, switches and
     * replays the entry animation immediately.
     */
    public void setType(int type) {
        applyType(type, false);
    }

    public EcAlertDialog setCustomImageRes(int resourceId) {
        return setCustomImage(getContext().getResources().getDrawable(resourceId));
    }

    /**
     * It has the same effect and null handling as setCustomImage.
     */
    public EcAlertDialog setCustomDrawable(Drawable customDrawable) {
        this.customDrawable = customDrawable;
        if (customImage != null && this.customDrawable != null) {
            customImage.setVisibility(View.VISIBLE);
            customImage.setImageDrawable(this.customDrawable);
        }
        return this;
    }

    public EcAlertDialog setConfirmListener(EcDialogCancelListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    /**
     * The text is only stored and handed to a LinkMovementHelper movement method; no view in this
     * class displays it.
     */
    public EcAlertDialog setSecondaryText(final String text) {
        this.secondaryText = text;
        if(linkMovement!=null&&linkMovement instanceof LinkMovementHelper){
            ((LinkMovementHelper)linkMovement).setSecondaryText(text);
        }
        return this;
    }

    public EcAlertDialog setContentVisible(boolean contentVisible) {
        this.contentVisible = contentVisible;
        if (contentText != null) {
            contentText.setVisibility(this.contentVisible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public String getTitle() {
        return title;
    }

    public EcAlertDialog setCustomImageResId(int resourceId) {
        return setCustomImage(getContext().getResources().getDrawable(resourceId));
    }

    /**
     * Content is parsed as HTML, so tags are rendered and a literal < must be escaped. Compact
     * mode is used on API 24 and up, legacy parsing below. Any non-null content also makes the
     * content view visible.
     */
    public EcAlertDialog setContent(String text) {
        content = text;
        if (contentText != null && content != null) {
            setContentVisible(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentText.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
            } else {
                // backward compatibility support
                contentText.setText(Html.fromHtml(content));
            }
        }
        return this;
    }

    public String getContent() {
        return content;
    }

    @Override
    public void cancel() {
        animateDismiss(true);
    }

    /**
     * Non-null text also makes the cancel button visible.
     */
    public EcAlertDialog setCancelText(String text) {
        this.cancelText = text;
        if (cancelButton != null && cancelText != null) {
            setCancelButtonVisible(true);
            cancelButton.setText(cancelText);
        }
        return this;
    }

    public boolean isCancelButtonVisible() {
        return cancelButtonVisible;
    }

    public EcAlertDialog setConfirmText(String text) {
        confirmText = text;
        if (confirmButton != null && confirmText != null) {
            confirmButton.setText(confirmText);
        }
        return this;
    }

    public boolean isContentVisible() {
        return contentVisible;
    }

    public EcAlertDialog setInputStrHint(String inputStrHint){
        this.inputStrHint=inputStrHint;
        if (inputStrEdit != null && inputStrHint != null) {
            inputStrEdit.setHint(inputStrHint);
        }
        return this;
    }

    public String getCancelText() {
        return cancelText;
    }

    public EcAlertDialog setInputNumHint(String inputNumHint){
        this.inputNumHint=inputNumHint;
        if (inputNumEdit != null && inputNumHint != null) {
            inputNumEdit.setHint(inputNumHint);
        }
        return this;
    }

    public String getConfirmText() {
        return confirmText;
    }

    /**
     * It reads the edit field directly, so it works only after onCreate has bound inputStrEdit;
     * getInputNum has the same rule.
     */
    public String getInputStr(){
        return this.inputStrEdit.getText().toString();
    }

    public String getInputNum(){
        return this.inputNumEdit.getText().toString();
    }

    /**
     * It takes the same animated exit as cancel, but with dismissing set to false.
     */
    public void closeDialog(){
        animateDismiss(false);
    }

    public ProgressHelper getProgressHelper() {
        return progressHelper;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtil.getViewId(context,"ec_dialog_cancel_button")) {
            if (cancelListener != null)
                cancelListener.onClick(this);
            else {
                closeDialog();
            }
        } else if (v.getId() == ResourceUtil.getViewId(context,"ec_dialog_confirm_button")) {
            if (confirmListener != null) {
                confirmListener.onClick(this);
            }
            if(inputListener!=null){
                inputListener.onInput(this,inputStrEdit.getText().toString(),inputNumEdit.getText().toString());
            }else{
                closeDialog();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(context,"ec_alert_dialog"));
        // From here on contentView is non-null, which applyType reads as views bound.
        contentView = this.getWindow().getDecorView().findViewById(android.R.id.content);

        titleText = (TextView) findViewById(ResourceUtil.getViewId(context,"ec_dialog_title_text"));
        contentText = (TextView) findViewById(ResourceUtil.getViewId(context,"ec_dialog_content_text"));

        errorFrame = (FrameLayout) findViewById(ResourceUtil.getViewId(context,"ec_dialog_error_frame"));
        errorX = (ImageView) errorFrame.findViewById(ResourceUtil.getViewId(context,"ec_dialog_error_x"));
        successFrame = (FrameLayout) findViewById(ResourceUtil.getViewId(context,"ec_dialog_success_frame"));
        progressFrame = (FrameLayout) findViewById(ResourceUtil.getViewId(context,"ec_dialog_progress_dialog"));
        editFrame = (FrameLayout)findViewById(ResourceUtil.getViewId(context,"ec_dialog_edit_frame"));
        successTick = (SuccessTickView) successFrame.findViewById(ResourceUtil.getViewId(context,"ec_dialog_success_tick"));
        maskLeft = successFrame.findViewById(ResourceUtil.getViewId(context,"ec_dialog_mask_left"));
        maskRight = successFrame.findViewById(ResourceUtil.getViewId(context,"ec_dialog_mask_right"));
        customImage = (ImageView) findViewById(ResourceUtil.getViewId(context,"ec_dialog_custom_image"));
        warningFrame = (FrameLayout) findViewById(ResourceUtil.getViewId(context,"ec_dialog_warning_frame"));
        confirmButton = (Button) findViewById(ResourceUtil.getViewId(context,"ec_dialog_confirm_button"));
        cancelButton = (Button) findViewById(ResourceUtil.getViewId(context,"ec_dialog_cancel_button"));
        inputStrEdit = (EditText)editFrame.findViewById(ResourceUtil.getViewId(context,"ec_dialog_input_str_edit"));
        inputNumEdit = (EditText)editFrame.findViewById(ResourceUtil.getViewId(context,"ec_dialog_input_num_edit"));

        progressHelper.setProgressWheel((ProgressWheel) findViewById(ResourceUtil.getViewId(context,"ec_dialog_progressWheel")));

        // 注册点击监听
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        if(!useSharedMovement){
            this.linkMovement=LinkMovementHelper.create(context);
        }else{
            this.linkMovement=LinkMovementHelper.getInstance();
        }
        contentText.setMovementMethod(linkMovement);
        contentText.setLinkTextColor(Color.parseColor("#00BFFF"));

        setTitle(title);
        setSecondaryText(secondaryText);
        setContent(content);
        setCancelText(cancelText);
        setConfirmText(confirmText);
        applyType(type, true);
        setInputStrHint(inputStrHint);
        setInputNumHint(inputNumHint);
    }

    @Override
    protected void onStart() {
        contentView.startAnimation(modalIn);
        playEntryAnimation();
    }

    // Plain Dialog cancel, bypassing the animated override
    void superCancel() {
        super.cancel();
    }

    // Plain Dialog dismiss
    void superDismiss() {
        super.dismiss();
    }
}
