/*
 * Drives the login and code screens with a fresh local backend per test, whose lastCode reveals
 * the code that was sent. sendCode ticks the agreement, taps send and builds VerifyCodeActivity
 * from the intent the login screen started. enterCode types one digit into each box, and
 * assertHomeAsRoot checks that HomeActivity opens as a new task root with a token stored. Network
 * answers come back on other threads, so every wait goes through await.
 */
package com.welnora.claw.android.ui.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;

import com.welnora.claw.android.network.model.Config;
import com.welnora.claw.android.network.model.Privacy;
import com.welnora.claw.android.ui.home.HomeActivity;
import com.welnora.claw.android.ui.web.WebActivity;

import java.time.Duration;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;
import unnamed.AppContainer;
import unnamed.MmkvHolder;

/** Email and phone login, the code resend and the agreement links, from the login screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendStandIn(0);
        // Each test has its own backend, and claw.api.url points the app at it before any activity
        // is built.
        System.setProperty("claw.api.url", backend.url());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Idles the main looper until the answer (it arrives on another thread) gives a value. */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        T got = value.get();
        // await tries at most 400 times with 10 ms sleeps, about 4 s in all. If nothing arrives it
        // returns null, and the caller's assertion then fails.
        for (int i = 0; i < 400 && got == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
            got = value.get();
        }
        return got;
    }

    private VerifyCodeActivity sendCode(LoginActivity login) throws InterruptedException {
        // The agreement box is expected to start unticked, so a single click ticks it.
        login.agreementCheckbox.performClick();
        login.sendCodeButton.performClick();
        Intent intent = await(() -> shadowOf(login).getNextStartedActivity());
        // setup() takes the activity through create, start and resume with the login screen's
        // intent, so its email or country code extras are read.
        return Robolectric.buildActivity(VerifyCodeActivity.class, intent).setup().get();
    }

    private static void enterCode(VerifyCodeActivity verify, String code) {
        // Fills exactly six boxes with one character each, so the code must be at least six
        // characters long.
        for (int i = 0; i < 6; i++) {
            ((EditText) verify.codeInputs.get(i)).setText(code.substring(i, i + 1));
        }
    }

    private static void assertHomeAsRoot(VerifyCodeActivity verify) throws InterruptedException {
        Intent home = await(() -> shadowOf(verify).getNextStartedActivity());
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        int root = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags checks that both are set whatever other flags are present,
        // meaning the login screens are cleared from beneath Home.
        assertEquals(root, home.getFlags() & root);
        // decodeString returns the empty default when the key is absent, so a non-empty value
        // proves the login stored a token.
        assertFalse(MmkvHolder.mmkv.decodeString("KEY_TOKEN", "").isEmpty());
    }

    @Test
    public void emailCodeLogsInAndOpensHome() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.emailInput.setText("ann@example.com");
        VerifyCodeActivity verify = sendCode(login);
        assertEquals("ann@example.com", verify.email);
        enterCode(verify, backend.lastCode("ann@example.com"));
        assertHomeAsRoot(verify);
        assertFalse(MmkvHolder.mmkv.decodeString("KEY_USERID", "").isEmpty());
    }

    @Test
    public void phoneCodeWithCountryLogsIn() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.tabPhone.performClick();
        assertEquals(View.VISIBLE, login.layoutPhone.getVisibility());
        // Selects the country by its dialing code. The backend records the code under a plus sign,
        // the country code, a space and the number, as the lastCode argument shows.
        login.countryCodePicker.setCountryForPhoneCode(86);
        login.mobileInput.setText("13800000000");
        VerifyCodeActivity verify = sendCode(login);
        // The country code reaches the code screen without its plus sign.
        assertEquals("86", verify.countryCode);
        enterCode(verify, backend.lastCode("+86 13800000000"));
        assertHomeAsRoot(verify);
        assertEquals("u-1001", MmkvHolder.mmkv.decodeString("KEY_USERID", ""));
    }

    @Test
    public void sendNeedsAValidEmailAndTheAgreement() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Without a top-level domain the email counts as invalid, and the send button stays
        // disabled.
        login.emailInput.setText("ann@example");
        assertFalse(login.sendCodeButton.isEnabled());
        login.emailInput.setText("ann@example.com");
        assertTrue(login.sendCodeButton.isEnabled());
        // The agreement was never ticked, so the click only shows a toast. No activity starts and
        // no code request reaches the backend, which is why lastCode is null.
        login.sendCodeButton.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(login.getString(com.android.apk.claw.R.string.login_agree_first), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(backend.lastCode("ann@example.com"));
    }

    @Test
    public void agreementLinksOpenTheConfigsPages() {
        // The config is set before the activity is created, because the agreement links are built
        // from it. As the assertion shows, the first link opens Privacy's second URL and the
        // second link opens its first.
        AppContainer.getState().config = new Config(null, new Privacy("http://127.0.0.1/p", "http://127.0.0.1/u", 2), null);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        Spanned text = (Spanned) login.agreementText.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // getSpans returns the two links in text order.
        for (int i = 0; i < 2; i++) {
            links[i].onClick(login.agreementText);
            Intent web = shadowOf(login).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(i == 0 ? "http://127.0.0.1/u" : "http://127.0.0.1/p", web.getStringExtra(WebActivity.EXTRA_URL));
        }
    }

    @Test
    public void wrongCodeShowsTheServerMessageAndClearsTheBoxes() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.emailInput.setText("ann@example.com");
        VerifyCodeActivity verify = sendCode(login);
        // Picks a code certain to differ from the real one: 000000, or 111111 if the real code is
        // 000000.
        enterCode(verify, backend.lastCode("ann@example.com").equals("000000") ? "111111" : "000000");
        assertEquals("wrong verification code", await(ShadowToast::getTextOfLatestToast));
        // An index of 0 means every box was emptied, and verifying being false means a new attempt
        // is allowed.
        assertEquals(0, verify.findFirstEmptyIndex());
        assertFalse(verify.verifying);
    }

    @Test
    public void resendAfterTheCountdownSendsANewCode() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.emailInput.setText("ann@example.com");
        VerifyCodeActivity verify = sendCode(login);
        String first = backend.lastCode("ann@example.com");
        assertEquals(View.GONE, verify.resendText.getVisibility());
        // idleFor advances the main looper's clock by 60 s, so the countdown's posted callbacks
        // run and the resend link appears.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(View.VISIBLE, verify.resendText.getVisibility());
        verify.resendText.performClick();
        assertEquals(verify.getString(com.android.apk.claw.R.string.login_code_resent), await(ShadowToast::getTextOfLatestToast));
        // A code different from the first proves that the backend was really asked again.
        assertNotEquals(first, backend.lastCode("ann@example.com"));
        // A successful resend restarts the countdown and hides the link again.
        assertEquals(View.VISIBLE, verify.countdownText.getVisibility());
        assertEquals(View.GONE, verify.resendText.getVisibility());
    }
}
