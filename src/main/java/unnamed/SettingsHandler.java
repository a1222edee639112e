/*
 * Reacts to values emitted by flows for the settings and home screens, choosing its behavior by
 * the kind fixed at construction. Kinds 0 to 2 fill the settings screen's plan card, the menu
 * trailing texts and the update red dot. Kinds 3 and 4 ask the settings view model to refresh.
 * Kind 5 dispatches on a SettingsItem and then clears the view model's accountState. Any other
 * kind reloads the home activity. The input's type and the target activity must match the kind, or
 * the casts fail with ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelKt;

import com.android.apk.claw.R;
import com.welnora.claw.android.channel.Channel;
import com.welnora.claw.android.network.model.Config;
import com.welnora.claw.android.network.model.Privacy;
import com.welnora.claw.android.network.model.UserInfo;
import com.welnora.claw.android.ui.home.HomeActivity;
import com.welnora.claw.android.ui.settings.SettingsActivity;
import com.welnora.claw.android.ui.web.WebActivity;
import com.welnora.claw.android.widget.MenuItem;
import com.tencent.mmkv.MMKV;

import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;

public final class SettingsHandler implements FlowCollector<Object> {
    /**
     * Selects the branch in emit. Any value outside 0 to 5 falls to the HomeActivity branch.
     */
    public final int kind;
    /**
     * Each branch downcasts this to SettingsActivity or HomeActivity, so it must be the activity
     * that the chosen kind expects.
     */
    public final BaseActivity target;

    public SettingsHandler(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Runs synchronously and never suspends. The continuation is not used.
     */
    @Override
    public final Object emit(Object input, Continuation<? super Unit> continuation) {
        // Every branch returns unit. The constants below are shared across branches: -1 marks a
        // null item.
        int kind = this.kind;
        int invalid = -1;
        String empty = "";
        // Starts at 1 and is cleared to 0 for non-negative credits in kind 0. It then decides
        // whether a minus sign is put back on the grouped digits.
        int negative = 1;
        int visible = View.VISIBLE;
        Unit unit = Unit.INSTANCE;
        BaseActivity target = this.target;
        switch (kind) {
            case 0: {
                // Kind 0 expects a PlanInfo and fills the views inside the vipCard layout from it.
                PlanInfo planInfo = (PlanInfo) input;
                SettingsActivity activity = (SettingsActivity) target;
                // The card is found on the activity, and each child is then looked up inside the
                // card, so the layout must contain all of these ids.
                View vipCard = activity.findViewById(R.id.vipCard);
                TextView planView = (TextView) vipCard.findViewById(R.id.tvPlan);
                String planName = planInfo.planName;
                String expiry = planInfo.expiry;
                planView.setText(planName);
                TextView creditsView = (TextView) vipCard.findViewById(R.id.tvCredits);
                long credits = planInfo.credits;
                if (credits >= 0l) {
                    negative = 0;
                }
                // The sign is stripped so that only digits are grouped. Long.MIN_VALUE also works,
                // because its string form is a minus followed by digits.
                String digits = StringsKt.removePrefix(String.valueOf(credits), "-");
                StringBuilder builder = new StringBuilder();
                // The digits are reversed so that grouping counts from the rightmost digit. For
                // example, 1234567 reverses to 7654321, becomes 765,432,1 and reverses back to
                // 1,234,567.
                String reversed = new StringBuilder(digits).reverse().toString();
                int index = 0;
                int count = 0;
                // Insert a thousands separator every three digits
                while (index < reversed.length()) {
                    char digit = reversed.charAt(index);
                    int next = count + 1;
                    // The separator goes before every fourth, seventh and later digit, never
                    // before the first, so there is never a leading comma.
                    if (count > 0 && count % 3 == 0) {
                        builder.append(',');
                    }
                    builder.append(digit);
                    index++;
                    count = next;
                }
                String grouped = builder.toString();
                String ordered = new StringBuilder(grouped).reverse().toString();
                // For credits of -1500 this shows -1,500, and credits of 0 show 0.
                creditsView.setText(negative != 0 ? "-".concat(ordered) : ordered);
                TextView expiryView = (TextView) vipCard.findViewById(R.id.tvExpiry);
                // A null or empty expiry hides the row instead of showing blank text.
                if (expiry == null || expiry.length() == 0) {
                    expiryView.setVisibility(View.GONE);
                } else {
                    String text = expiry;
                    if (expiry.length() != 0) {
                        try {
                            // The text is cut at the first "T" when there is one, and every "-"
                            // is then replaced with ".". Any exception falls back to the raw
                            // expiry string.
                            int position = StringsKt.indexOf(expiry, "T", 0, false);
                            // Only an uppercase T matches, because ignoreCase is false. For
                            // example, "1-2-3T4" becomes "1.2.3".
                            text = StringsKt.replace(position == -1 ? expiry : expiry.substring(0, position), "-", ".", false);
                        } catch (Exception e) {
                            text = expiry;
                        }
                    }
                    expiryView.setText(text);
                    expiryView.setVisibility(View.VISIBLE);
                }
                // Each button is shown or hidden on its own PlanInfo flag. GONE is used, so a
                // hidden button takes no space.
                vipCard.findViewById(R.id.btnBuyCredits).setVisibility(planInfo.canBuyCredits ? View.VISIBLE : View.GONE);
                vipCard.findViewById(R.id.btnUpgrade).setVisibility(!planInfo.canUpgrade ? View.GONE : visible);
                return unit;
            }
            case 1: {
                // Kind 1 expects a map from menu keys to TextValue. Keys with no matching menu
                // item are skipped.
                Map map = (Map) input;
                SettingsActivity activity = (SettingsActivity) target;
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    String key = (String) entry.getKey();
                    // A value of another type fails this cast with ClassCastException before the
                    // instanceof check is reached.
                    TextValue value = (TextValue) entry.getValue();
                    // A null value fails this check and throws NoWhenBranchMatchedException.
                    if (!(value instanceof TextValue)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    MenuItem item = (MenuItem) activity.menuItems.get(key);
                    if (item != null) {
                        item.setTrailingText(value.text);
                    }
                }
                return unit;
            }
            case 2: {
                // Kind 2 unboxes a Boolean, so a null input throws NullPointerException. The dot
                // is toggled on the menu item stored under UPDATE, if there is one.
                boolean booleanValue = (Boolean) input;
                MenuItem item = (MenuItem) ((SettingsActivity) target).menuItems.get("UPDATE");
                if (item != null) {
                    item.setShowRedDot(booleanValue);
                }
                return unit;
            }
            case 3: {
                // Kinds 3 and 4 ignore the emitted value and act only on its arrival, but the cast
                // still requires a UserInfo or a Unit respectively.
                UserInfo info = (UserInfo) input;
                SettingsActivity activity = (SettingsActivity) target;
                activity.getViewModel().refresh();
                return unit;
            }
            case 4: {
                Unit event = (Unit) input;
                SettingsActivity activity = (SettingsActivity) target;
                activity.getViewModel().refresh();
                return unit;
            }
            case 5: {
                SettingsItem settingsItem = (SettingsItem) input;
                SettingsActivity activity = (SettingsActivity) target;
                // The item's ordinal is translated through the SettingsItemMappings table into the
                // case numbers below. A null item selects -1.
                switch (settingsItem != null ? SettingsItemMappings.$SwitchMap$unnamed$SettingsItem[settingsItem.ordinal()] : invalid) {
                    case 1:
                        // getClass here serves only as a null check on the view model.
                        activity.getViewModel().getClass();
                        MMKV mmkv = MmkvHolder.instance;
                        // MmkvHolder.instance must be set before this runs. Otherwise
                        // Intrinsics.throwUninitializedPropertyAccessException is called, and if
                        // it returns, throw null raises a NullPointerException.
                        if (mmkv == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mmkv");
                            throw null;
                        }
                        // Item cases 1 to 3 share one pattern. When both a stored app key or id
                        // and its secret are non-empty, showChannelDialog opens with the channel's
                        // name. Otherwise the channel configuration screen is launched.
                        String appId = mmkv.decodeString("DEFAULT_DINGTALK_APP_KEY", "");
                        // A null from decodeString counts as empty, so either null or an empty
                        // string leads to channelConfigLauncher.
                        if ((appId == null ? empty : appId).length() > 0) {
                            MMKV mmkvSecret1 = MmkvHolder.instance;
                            if (mmkvSecret1 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mmkv");
                                throw null;
                            }
                            String appSecret = mmkvSecret1.decodeString("DEFAULT_DINGTALK_APP_SECRET", "");
                            if ((appSecret != null ? appSecret : empty).length() > 0) {
                                String channelName = activity.getString(R.string.channel_dingtalk);
                                // SettingsAction kinds 14 to 18 go with item cases 1 to 5, in that
                                // order.
                                SettingsActivity.showChannelDialog(activity, channelName, new SettingsAction(activity, 14));
                                // This break leaves the item switch, so the launch below is
                                // skipped.
                                break;
                            }
                        }
                        activity.channelConfigLauncher.launch(Channel.DINGTALK);
                        break;
                    case 2:
                        activity.getViewModel().getClass();
                        MMKV mmkv2 = MmkvHolder.instance;
                        if (mmkv2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mmkv");
                            throw null;
                        }
                        String appId2 = mmkv2.decodeString("DEFAULT_FEISHU_APP_ID", "");
                        if ((appId2 == null ? empty : appId2).length() > 0) {
                            MMKV mmkvSecret = MmkvHolder.instance;
                            if (mmkvSecret == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mmkv");
                                throw null;
                            }
                            String appSecret2 = mmkvSecret.decodeString("DEFAULT_FEISHU_APP_SECRET", "");
                            if ((appSecret2 != null ? appSecret2 : empty).length() > 0) {
                                String channelName = activity.getString(R.string.channel_feishu);
                                SettingsActivity.showChannelDialog(activity, channelName, new SettingsAction(activity, 15));
                                break;
                            }
                        }
                        activity.channelConfigLauncher.launch(Channel.FEISHU);
                        break;
                    case 3:
                        activity.getViewModel().getClass();
                        MMKV mmkv3 = MmkvHolder.instance;
                        if (mmkv3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mmkv");
                            throw null;
                        }
                        String appId3 = mmkv3.decodeString("DEFAULT_QQ_APP_ID", "");
                        if ((appId3 == null ? empty : appId3).length() > 0) {
                            MMKV mmkvSecret3 = MmkvHolder.instance;
                            if (mmkvSecret3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mmkv");
                                throw null;
                            }
                            String appSecret3 = mmkvSecret3.decodeString("DEFAULT_QQ_APP_SECRET", "");
                            if ((appSecret3 != null ? appSecret3 : empty).length() > 0) {
                                String channelName = activity.getString(R.string.channel_qq);
                                SettingsActivity.showChannelDialog(activity, channelName, new SettingsAction(activity, 16));
                                break;
                            }
                        }
                        activity.channelConfigLauncher.launch(Channel.QQ);
                        break;
                    case 4:
                        activity.getViewModel().getClass();
                        MMKV mmkv4 = MmkvHolder.instance;
                        if (mmkv4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mmkv");
                            throw null;
                        }
                        // Item cases 4 and 5 need only one stored bot token, not a pair, before
                        // the dialog is shown.
                        String token4 = mmkv4.decodeString("DEFAULT_DISCORD_BOT_TOKEN", "");
                        if ((token4 != null ? token4 : empty).length() > 0) {
                            String channelName = activity.getString(R.string.channel_discord);
                            SettingsActivity.showChannelDialog(activity, channelName, new SettingsAction(activity, 17));
                            break;
                        }
                        activity.channelConfigLauncher.launch(Channel.DISCORD);
                        break;
                    case 5:
                        activity.getViewModel().getClass();
                        MMKV mmkv5 = MmkvHolder.instance;
                        if (mmkv5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mmkv");
                            throw null;
                        }
                        String token5 = mmkv5.decodeString("DEFAULT_TELEGRAM_BOT_TOKEN", "");
                        if ((token5 != null ? token5 : empty).length() > 0) {
                            String channelName = activity.getString(R.string.channel_telegram);
                            SettingsActivity.showChannelDialog(activity, channelName, new SettingsAction(activity, 18));
                            break;
                        }
                        activity.channelConfigLauncher.launch(Channel.TELEGRAM);
                        break;
                    case 6:
                        // Toggles the LAN config server. A running server is stopped; otherwise a
                        // start is attempted. The persisted KEY_CONFIG_SERVER_ENABLED flag and the
                        // LAN_CONFIG binding follow only a successful stop or start.
                        SettingsViewModel viewModel = activity.getViewModel();
                        viewModel.getClass();
                        String lanConfig;
                        if (AppGlobals.isConfigServerRunning()) {
                            AppGlobals.stopConfigServer();
                            MMKV mmkv6 = MmkvHolder.instance;
                            if (mmkv6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mmkv");
                                throw null;
                            }
                            mmkv6.encode("KEY_CONFIG_SERVER_ENABLED", false);
                            lanConfig = SettingsViewModel.getLanConfigStatus();
                            viewModel.updateBinding("LAN_CONFIG", lanConfig);
                        } else if (AppGlobals.startConfigServer(activity)) {
                            MMKV mmkv6 = MmkvHolder.instance;
                            if (mmkv6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mmkv");
                                throw null;
                            }
                            mmkv6.encode("KEY_CONFIG_SERVER_ENABLED", true);
                            lanConfig = SettingsViewModel.getLanConfigStatus();
                            viewModel.updateBinding("LAN_CONFIG", lanConfig);
                        } else {
                            // When the server fails to start, nothing is persisted or bound.
                            // lanConfig holds the no-Wi-Fi text, which triggers the toast below.
                            String noWifi = AppContainer.getContext().getString(R.string.lan_config_no_wifi);
                            lanConfig = noWifi;
                            lanConfig.getClass();
                        }
                        // The toast depends on comparing the status with the localized no-Wi-Fi
                        // string, so it also shows if getLanConfigStatus returns that same text
                        // after a stop or a start.
                        if (lanConfig.equals(activity.getString(R.string.lan_config_no_wifi))) {
                            Toast.makeText(activity, R.string.lan_config_no_wifi, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // Reached for -1 and for any mapped value that has no case here. Only the
                    // accountState reset below then happens.
                    default:
                        break;
                    case 8:
                        ActivityResultLauncher<String> dialog = activity.modelPickerLauncher;
                        // The model picker receives the current model's id from AppContainer's
                        // shared state as its input.
                        dialog.launch(AppContainer.getState().currentModel.getModelId());
                        break;
                    case 9:
                        activity.getClass();
                        // The toast appears before the check starts. creditsPackState is then
                        // reset to false, and UpdateCheckJob runs on the IO dispatcher in the view
                        // model's scope, with UpdateCheckAction wrapping the view model and
                        // UpdateDialogCallback.
                        Toast.makeText(activity, R.string.settings_checking_update, Toast.LENGTH_SHORT).show();
                        SettingsViewModel viewModel7 = activity.getViewModel();
                        UpdateDialogCallback callback = new UpdateDialogCallback(activity);
                        viewModel7.getClass();
                        viewModel7.creditsPackState.setValue(Boolean.FALSE);
                        CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel7);
                        UpdateCheckAction handler = new UpdateCheckAction(viewModel7, callback);
                        CoroutineLauncher.launch(scope, Dispatchers.getIO(), new UpdateCheckJob(handler, null), 2);
                        break;
                    case 10:
                        activity.getViewModel().getClass();
                        // Opens the user agreement string from the cached config. A missing
                        // config, a missing privacy block or an empty string does nothing.
                        Config config = AppContainer.getState().config;
                        Privacy privacy;
                        String userAgreement;
                        if (config != null && (privacy = config.getPrivacy()) != null) {
                            userAgreement = privacy.getUserAgreement();
                        } else {
                            userAgreement = null;
                        }
                        if (userAgreement == null || userAgreement.length() == 0) {
                        } else {
                            WebLauncher.open(activity, userAgreement);
                        }
                        break;
                    case 11:
                        activity.getViewModel().getClass();
                        // Same as the case above, but for the privacy agreement string.
                        Config config11 = AppContainer.getState().config;
                        Privacy privacy11;
                        String privacyAgreement;
                        if (config11 != null && (privacy11 = config11.getPrivacy()) != null) {
                            privacyAgreement = privacy11.getPrivacyAgreement();
                        } else {
                            privacyAgreement = null;
                        }
                        if (privacyAgreement == null || privacyAgreement.length() == 0) {
                        } else {
                            WebLauncher.open(activity, privacyAgreement);
                        }
                        break;
                    case 12:
                        activity.getClass();
                        int style = ConfirmDialog.STYLE;
                        String title = activity.getString(R.string.logout_title);
                        title.getClass();
                        String message = activity.getString(R.string.logout_message);
                        message.getClass();
                        String confirmText = activity.getString(R.string.logout_action);
                        confirmText.getClass();
                        String clearDataText = activity.getString(R.string.logout_clear_channel_data);
                        String clearDataHint = activity.getString(R.string.logout_clear_channel_hint);
                        // SettingsCallback kind 0 receives the dialog's result. The clear-data
                        // option is shown and checked by default.
                        SettingsCallback callback12 = new SettingsCallback(activity, 0);
                        String cancelText = activity.getString(R.string.common_cancel);
                        cancelText.getClass();
                        ConfirmDialog dialog12 = new ConfirmDialog(activity, R.style.DialogStyle);
                        dialog12.title = title;
                        dialog12.message = message;
                        dialog12.confirmText = confirmText;
                        dialog12.cancelText = cancelText;
                        dialog12.optionText = clearDataText;
                        dialog12.optionHint = clearDataHint;
                        dialog12.showOption = true;
                        dialog12.optionChecked = true;
                        dialog12.listener = callback12;
                        dialog12.show();
                        break;
                }
                // Runs after every item case that completes, including the dialog paths and the
                // default, so accountState is cleared once per emitted item.
                activity.getViewModel().accountState.setValue(null);
                return unit;
            }
            default: {
                // Any kind other than 0 to 5 expects a Unit and a HomeActivity, and only reloads
                // that activity.
                Unit event = (Unit) input;
                HomeActivity activity = (HomeActivity) target;
                activity.reload();
                return unit;
            }
        }
    }
}
