/*
 * Packs several no-argument UI actions into one Kotlin Function0: index picks the action and
 * target is cast to the class that action needs, so a mismatched pair fails with
 * ClassCastException only when invoked. Most actions finish an activity; others report the
 * activity fully drawn, open settings from the home screen, build an event dispatcher, or reset a
 * stored protocol version and finish the splash activity's affinity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.welnora.claw.android.ui.home.HomeActivity;
import com.welnora.claw.android.ui.login.VerifyCodeActivity;
import com.welnora.claw.android.ui.settings.ChannelConfigActivity;
import com.welnora.claw.android.ui.settings.CreditsPackActivity;
import com.welnora.claw.android.ui.settings.PackageListActivity;
import com.welnora.claw.android.ui.settings.SettingsActivity;
import com.welnora.claw.android.ui.splash.SplashActivity;
import com.welnora.claw.android.ui.web.WebActivity;
import com.lark.oapi.event.EventDispatcher;
import com.tencent.mmkv.MMKV;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0 {
    public final int index;
    public final Object target;

    public NavigationAction(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        // Most cases return Unit.INSTANCE; case 1 returns null and case 3 returns the built dispatcher.
        switch (index) {
            case 0: {
                Activity it = (ChannelConfigActivity) target;
                it.finish();
                return unit;
            }
            case 1:
                ((ComponentActivity) target).reportFullyDrawn();
                return null;
            case 2: {
                Activity it = (CreditsPackActivity) target;
                it.finish();
                return unit;
            }
            case 3: {
                LarkEventService service = (LarkEventService) target;
                // Built with two empty strings; P2 message-receive v1 events are routed to a
                // LarkMessageHandler bound to the service.
                return EventDispatcher.newBuilder("", "")
                        .onP2MessageReceiveV1(new LarkMessageHandler(service))
                        .build();
            }
            case 4: {
                Context it = (HomeActivity) target;
                it.startActivity(new Intent(it, SettingsActivity.class));
                return unit;
            }
            case 5: {
                Activity it = (PackageListActivity) target;
                it.finish();
                return unit;
            }
            case 6: {
                Activity it = (SplashActivity) target;
                int state = SplashActivity.STATE_IDLE;
                MMKV mmkv = MmkvHolder.mmkv;
                // The MMKV holder must be initialized first; a null instance throws
                // UninitializedPropertyAccessException naming mmkv before anything is written.
                if (mmkv == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mmkv");
                    throw null;
                }
                // Stores 0 under KEY_PROTOCOL_VERSION before finishAffinity closes this activity
                // and those below it in the task that share its affinity.
                mmkv.encode("KEY_PROTOCOL_VERSION", 0);
                it.finishAffinity();
                return unit;
            }
            case 7: {
                Activity it = (VerifyCodeActivity) target;
                it.finish();
                return unit;
            }
            // Index 8 and any value not listed above land here and require a WebActivity target.
            default: {
                Activity it = (WebActivity) target;
                it.finish();
                return unit;
            }
        }
    }
}
