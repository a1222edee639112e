/*
 * Shows six one-character boxes for entering a code sent to a phone number or an email address,
 * both read from intent extras in onCreate. The screen finishes at once if the identifier its
 * login type needs is missing. The boxes are kept in order in codeInputs, and each box gets click,
 * focus, text and key listeners that know its index or its neighbouring boxes. setVerifying
 * toggles the progress layout and locks or unlocks the boxes, and resetCodeInputs clears them and
 * puts focus back on the first one. startCountdown replaces any running resend timer, and
 * onDestroy cancels it. The view fields are null until onCreate binds them, so setVerifying and
 * startCountdown throw UninitializedPropertyAccessException if called before then.
 */
package com.welnora.claw.android.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.apk.claw.R;
import com.welnora.claw.android.widget.CommonToolbar;
import com.blankj.utilcode.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ActivityRunnable;
import unnamed.BaseActivity;
import unnamed.CodeInputClickListener;
import unnamed.CodeInputKeyListener;
import unnamed.CodeInputTextWatcher;
import unnamed.LoginType;
import unnamed.NavigationAction;
import unnamed.ResendCountdownTimer;
import unnamed.VerifyClickListener;
import unnamed.VerifyCodeFocusListener;

public final class VerifyCodeActivity extends BaseActivity {
    public String mobile = "";
    /**
     * "86" is also the fallback when the intent carries no countryCode extra.
     */
    public String countryCode = "86";
    public String email = "";
    public String displayNumber = "";
    public LoginType loginType = LoginType.PHONE;

    public TextView subtitleText;
    public TextView resendText;
    public TextView countdownText;
    public LinearLayout verifyingLayout;
    public EditText codeInput1;
    public EditText codeInput2;
    public EditText codeInput3;
    public EditText codeInput4;
    public EditText codeInput5;
    public EditText codeInput6;
    /**
     * Kept so that startCountdown and onDestroy can cancel the running resend timer.
     */
    public CountDownTimer countDownTimer;
    /**
     * Mirrors the last value passed to setVerifying.
     */
    public boolean verifying = false;
    /**
     * Filled in onCreate in the order etCode1 to etCode6, so list index i is box i+1. The list is
     * raw, so elements are cast to EditText when read.
     */
    public final ArrayList codeInputs = new ArrayList();

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Leaves the verifying state first so the boxes are enabled again before they are cleared and
     * focused. CollectionsKt.first throws NoSuchElementException if codeInputs is still empty,
     * which is the case before onCreate fills it.
     */
    public static final void resetCodeInputs(VerifyCodeActivity activity) {
        activity.setVerifying(false);
        Iterator iterator = activity.codeInputs.iterator();
        while (iterator.hasNext()) {
            ((EditText) iterator.next()).getText().clear();
        }
        EditText targetInput = (EditText) CollectionsKt.first(activity.codeInputs);
        targetInput.requestFocus();
        KeyboardUtils.showSoftInput((View) CollectionsKt.first(activity.codeInputs));
    }

    /**
     * Returns the position of the first empty box. For example, boxes "1", "2", "", "4" give 2.
     * Returns -1 when every box is filled or the list is empty.
     */
    public final int findFirstEmptyIndex() {
        int index = 0;
        Iterator iterator = codeInputs.iterator();
        while (iterator.hasNext()) {
            CharSequence cs = ((EditText) iterator.next()).getText();
            cs.getClass();
            if (cs.length() == 0) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Boxes are disabled while verifying so no input arrives mid-check. The keyboard is hidden
     * only when entering this state. Leaving it does not bring the keyboard back; resetCodeInputs
     * does that.
     */
    public final void setVerifying(boolean verifying) {
        this.verifying = verifying;
        LinearLayout linearLayout = verifyingLayout;
        if (linearLayout != null) {
            linearLayout.setVisibility(verifying ? View.VISIBLE : View.GONE);
            Iterator iterator = codeInputs.iterator();
            while (iterator.hasNext()) {
                ((EditText) iterator.next()).setEnabled(!verifying);
            }
            if (verifying) {
                KeyboardUtils.hideSoftInput(this);
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("layoutVerifying");
        throw null;
    }

    /**
     * Cancels any earlier timer first so two countdowns never run together. The resend link stays
     * hidden until something makes it visible again.
     */
    public final void startCountdown() {
        CountDownTimer countDownTimer2 = countDownTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
        TextView textView = resendText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvResend");
            throw null;
        }
        textView.setVisibility(View.GONE);
        TextView textView2 = countdownText;
        if (textView2 != null) {
            textView2.setVisibility(View.VISIBLE);
            // start() returns the timer itself, so the field holds the instance that is running.
            countDownTimer = new ResendCountdownTimer(this).start();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvCountdown");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code);

        // Resolve the login type from its string value, falling back to phone.
        String lt = getIntent().getStringExtra("loginType");
        LoginType.Companion.getClass();
        EnumEntries entries = LoginType.entries;
        entries.getClass();
        Iterator it = entries.iterator();
        Object element;
        while (true) {
            if (!it.hasNext()) {
                element = null;
                break;
            }
            Object next = it.next();
            // Matches on each entry's getValue string, not on the enum name. The comparison
            // accepts null, so a missing extra matches nothing and falls back to PHONE.
            if (Intrinsics.areEqual(((LoginType) next).getValue(), lt)) {
                element = next;
                break;
            }
        }
        LoginType typedValue = (LoginType) element;
        if (typedValue == null) {
            typedValue = LoginType.PHONE;
        }
        loginType = typedValue;
        String mobileExtra = getIntent().getStringExtra("mobile");
        mobile = mobileExtra == null ? "" : mobileExtra;
        String cc = getIntent().getStringExtra("countryCode");
        countryCode = cc == null ? "86" : cc;
        String emailExtra = getIntent().getStringExtra("email");
        email = emailExtra == null ? "" : emailExtra;
        String displayExtra = getIntent().getStringExtra("displayNumber");
        displayNumber = displayExtra == null ? "" : displayExtra;

        // An email login without an email, or any other login type without a mobile number, closes
        // the screen before any view is bound or the timer is started. onDestroy only cancels a
        // timer when one exists, so this early exit leaves nothing to cancel.
        if ((loginType == LoginType.EMAIL && email.length() == 0) || (loginType != LoginType.EMAIL && mobile.length() == 0)) {
            finish();
            return;
        }

        View toolbarView = findViewById(R.id.toolbar);
        toolbarView.getClass();
        CommonToolbar toolbar = (CommonToolbar) toolbarView;
        toolbar.setTitle("");
        toolbar.setNavigationAction(true, new NavigationAction(this, 7));

        View tvSubtitleView = findViewById(R.id.tvSubtitle);
        tvSubtitleView.getClass();
        subtitleText = (TextView) tvSubtitleView;
        View tvResendView = findViewById(R.id.tvResend);
        tvResendView.getClass();
        resendText = (TextView) tvResendView;
        View tvCountdownView = findViewById(R.id.tvCountdown);
        tvCountdownView.getClass();
        countdownText = (TextView) tvCountdownView;
        View etCode1View = findViewById(R.id.etCode1);
        etCode1View.getClass();
        codeInput1 = (EditText) etCode1View;
        View etCode2View = findViewById(R.id.etCode2);
        etCode2View.getClass();
        codeInput2 = (EditText) etCode2View;
        View etCode3View = findViewById(R.id.etCode3);
        etCode3View.getClass();
        codeInput3 = (EditText) etCode3View;
        View etCode4View = findViewById(R.id.etCode4);
        etCode4View.getClass();
        codeInput4 = (EditText) etCode4View;
        View etCode5View = findViewById(R.id.etCode5);
        etCode5View.getClass();
        codeInput5 = (EditText) etCode5View;
        View etCode6View = findViewById(R.id.etCode6);
        etCode6View.getClass();
        codeInput6 = (EditText) etCode6View;
        View layoutVerifyingView = findViewById(R.id.layoutVerifying);
        layoutVerifyingView.getClass();
        verifyingLayout = (LinearLayout) layoutVerifyingView;

        // Each nested check throws if its view is still null. The order of the adds sets each
        // box's index in codeInputs.
        TextView tvSubtitle = subtitleText;
        if (tvSubtitle != null) {
            tvSubtitle.setText(getString(R.string.login_code_sent_to, displayNumber));
            EditText etCode1 = codeInput1;
            if (etCode1 != null) {
                codeInputs.add(etCode1);
                EditText etCode2 = codeInput2;
                if (etCode2 != null) {
                    codeInputs.add(etCode2);
                    EditText etCode3 = codeInput3;
                    if (etCode3 != null) {
                        codeInputs.add(etCode3);
                        EditText etCode4 = codeInput4;
                        if (etCode4 != null) {
                            codeInputs.add(etCode4);
                            EditText etCode5 = codeInput5;
                            if (etCode5 != null) {
                                codeInputs.add(etCode5);
                                EditText etCode6 = codeInput6;
                                if (etCode6 != null) {
                                    codeInputs.add(etCode6);
                                    EditText firstCode = codeInput1;
                                    if (firstCode != null) {
                                        firstCode.requestFocus();
                                        // Links each box to its neighbours. At i=0 prevInput is
                                        // null and nextInput is the second box. At i=5 nextInput
                                        // is null. The text watcher gets both neighbours, while
                                        // the key listener gets only the previous one.
                                        int i = 0;
                                        int size = codeInputs.size();
                                        while (i < size) {
                                            EditText currentInput = (EditText) codeInputs.get(i);
                                            EditText nextInput = null;
                                            EditText prevInput = null;
                                            if (i < codeInputs.size() - 1) {
                                                nextInput = (EditText) codeInputs.get(i + 1);
                                            }
                                            if (i > 0) {
                                                prevInput = (EditText) codeInputs.get(i - 1);
                                            }
                                            // The click and focus listeners receive the box index
                                            // rather than the view, so they depend on codeInputs
                                            // keeping this order.
                                            currentInput.setOnClickListener(new CodeInputClickListener(this, i));
                                            currentInput.setOnFocusChangeListener(new VerifyCodeFocusListener(this, i));
                                            currentInput.addTextChangedListener(new CodeInputTextWatcher(nextInput, this, prevInput));
                                            currentInput.setOnKeyListener(new CodeInputKeyListener(currentInput, prevInput));
                                            i++;
                                        }
                                        TextView tvResend = resendText;
                                        if (tvResend != null) {
                                            // The resend listener is attached before
                                            // startCountdown hides the link, so the link already
                                            // works when it reappears.
                                            tvResend.setOnClickListener(new VerifyClickListener(this, 2));
                                            startCountdown();
                                            EditText focusTarget = codeInput1;
                                            if (focusTarget != null) {
                                                // Posts a task on the first box that runs 500 ms
                                                // later, after the layout has settled.
                                                focusTarget.postDelayed(new ActivityRunnable(this, 19), 500L);
                                                return;
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("etCode1");
                                                throw null;
                                            }
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("tvResend");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("etCode1");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("etCode6");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("etCode5");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("etCode4");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("etCode3");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("etCode2");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("etCode1");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
        throw null;
    }

    @Override
    public final void onDestroy() {
        // Cancelling here stops the timer from firing after the activity is destroyed.
        super.onDestroy();
        CountDownTimer timer = countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
    }
}
