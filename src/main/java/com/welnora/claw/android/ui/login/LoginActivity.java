/*
 * Shows a login screen with phone and email tabs, a country-code picker bound to the mobile field,
 * an agreement line with two tappable spans, and a send-code button. onCreate binds every view
 * field, attaches listeners that each receive this activity and a distinct integer, and then calls
 * updateSendButton so the button matches the starting login type before anything is typed.
 * updateSendButton reads loginType to pick email or phone validation. sendEmailCode and
 * sendPhoneCode read the current inputs and launch a coroutine on this activity's lifecycle scope.
 * The view fields are null until onCreate has run, so every other method relies on it having run
 * first.
 */
package com.welnora.claw.android.ui.login;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.apk.claw.R;
import com.welnora.claw.android.widget.CommonToolbar;
import com.welnora.claw.android.widget.KButton;
import androidx.lifecycle.LifecycleOwnerKt;

import com.hbb20.CountryCodePicker;

import kotlin.text.StringsKt;

import unnamed.AgreementSpan;
import unnamed.BaseActivity;
import unnamed.CountryChangeListener;
import unnamed.CoroutineLauncher;
import unnamed.LoginBackCallback;
import unnamed.LoginClickListener;
import unnamed.LoginTextWatcher;
import unnamed.LoginType;
import unnamed.SendEmailCodeCoroutine;
import unnamed.SendPhoneCodeCoroutine;
import unnamed.ToolbarAction;

public final class LoginActivity extends BaseActivity {
    public TextView tabPhone, tabEmail;
    public LinearLayout layoutPhone, layoutEmail;
    public CountryCodePicker countryCodePicker;
    public EditText mobileInput, emailInput;
    public View divider;
    public TextView tipText;
    public ImageView agreementCheckbox;
    public KButton sendCodeButton;
    public TextView agreementText;

    /**
     * Starts as EMAIL, so the first updateSendButton call in onCreate checks the email field and
     * not the phone number.
     */
    public LoginType loginType = LoginType.EMAIL;
    public boolean agreed = false;
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final boolean isEmailValid() {
        String email = StringsKt.trim(emailInput.getText().toString()).toString();
        return !email.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Trims the address the same way isEmailValid does, so the address that was checked is the one
     * that gets sent.
     */
    public final void sendEmailCode() {
        String email = StringsKt.trim(emailInput.getText().toString()).toString();
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new SendEmailCodeCoroutine(this, email, null), 3);
    }

    /**
     * The local number is the picker's full number with the selected country code removed from its
     * front. With code "86" and full number "8613800000000", mobile is "13800000000". If the full
     * number does not start with the code, removePrefix returns it unchanged.
     */
    public final void sendPhoneCode() {
        String countryCode = countryCodePicker.getSelectedCountryCode();
        // Calling getClass throws NullPointerException right away if the picker returned null.
        countryCode.getClass();
        String fullNumber = countryCodePicker.getFullNumber();
        fullNumber.getClass();
        String ccp2 = countryCodePicker.getSelectedCountryCode();
        ccp2.getClass();
        String mobile = StringsKt.removePrefix(fullNumber, ccp2);
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new SendPhoneCodeCoroutine(this, mobile, countryCode, null), 3);
    }

    /**
     * The changed params must be set again with setLayoutParams so the next layout pass uses the
     * new top margin.
     */
    public final void setDividerMargin(int margin) {
        ViewGroup.LayoutParams layoutParams = divider.getLayoutParams();
        layoutParams.getClass();
        // The divider's parent is a LinearLayout, or this cast throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
        params.topMargin = margin;
        divider.setLayoutParams(params);
    }

    /**
     * A disabled button is drawn at half opacity so its state can be seen. Phone validity comes
     * from the picker, which can only check the number because mobileInput is registered with it
     * in onCreate.
     */
    public final void updateSendButton() {
        boolean enabled;
        if (loginType == LoginType.EMAIL) {
            enabled = isEmailValid();
        } else {
            enabled = countryCodePicker.isValidFullNumber();
        }
        sendCodeButton.setEnabled(enabled);
        sendCodeButton.setAlpha(enabled ? 1.0f : 0.5f);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        CommonToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.login_title));
        toolbar.setNavigationAction(false, new ToolbarAction(this, DEFAULT_VALUE));

        tabPhone = findViewById(R.id.tabPhone);
        tabEmail = findViewById(R.id.tabEmail);
        layoutPhone = findViewById(R.id.layoutPhone);
        layoutEmail = findViewById(R.id.layoutEmail);
        countryCodePicker = findViewById(R.id.ccp);
        mobileInput = findViewById(R.id.etMobile);
        emailInput = findViewById(R.id.etEmail);
        divider = findViewById(R.id.divider);
        tipText = findViewById(R.id.tvTip);
        agreementCheckbox = findViewById(R.id.cbAgreement);
        sendCodeButton = findViewById(R.id.btnSendCode);
        agreementText = findViewById(R.id.tvAgreement);

        tabPhone.setOnClickListener(new LoginClickListener(this, DEFAULT_VALUE));
        tabEmail.setOnClickListener(new LoginClickListener(this, 1));

        // Registering the field lets the picker read the typed digits for getFullNumber and
        // isValidFullNumber, which sendPhoneCode and updateSendButton depend on.
        countryCodePicker.registerCarrierNumberEditText(mobileInput);
        mobileInput.addTextChangedListener(new LoginTextWatcher(this, DEFAULT_VALUE));

        emailInput.addTextChangedListener(new LoginTextWatcher(this, 1));

        countryCodePicker.setOnCountryChangeListener(new CountryChangeListener(this, 5));

        agreementCheckbox.setOnClickListener(new LoginClickListener(this, 2));
        sendCodeButton.setOnClickListener(new LoginClickListener(this, 3));

        String part1 = getString(R.string.login_agree_prefix);
        part1.getClass();
        String part2 = getString(R.string.protocol_user_agreement);
        part2.getClass();
        String part3 = getString(R.string.protocol_alert_and);
        part3.getClass();
        String part4 = getString(R.string.protocol_privacy);
        part4.getClass();
        // Span offsets come from the running lengths of the parts. If the parts are 10, 4, 3 and 6
        // characters long, the first span covers [10,14) and the second covers [17,23).
        String full = part1 + part2 + part3 + part4;
        int colorPrimary = getColor(R.color.colorBrandPrimary);
        SpannableString spannable = new SpannableString(full);
        int start = part1.length();
        int end2 = part2.length() + start;
        spannable.setSpan(new AgreementSpan(this, colorPrimary, DEFAULT_VALUE), start, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start2 = end2 + part3.length();
        int end4 = part4.length() + start2;
        spannable.setSpan(new AgreementSpan(this, colorPrimary, 1), start2, end4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setText(spannable);
        // Clickable spans only receive taps when a LinkMovementMethod is set. A highlight colour
        // of 0 stops a tinted box from showing on tap.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setHighlightColor(0);

        // Runs after all the listeners are attached, so the initial button state matches the
        // fields' current contents.
        updateSendButton();
        // The callback is tied to this activity's lifecycle, so it is removed when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, new LoginBackCallback(this));
    }
}
