/*
 * Shows a settings screen for one messaging channel, chosen by a Channel passed in the intent
 * extra "extra_channel_type", and fills its labels, hints and inputs from values stored in MMKV
 * under per-channel keys. onCreate resolves the channel first, then sets the toolbar title, then
 * the per-channel text and stored values, then wires the password toggle, the save button and the
 * LAN hint. Single-token channels (Telegram, Discord) hide the second label and its input
 * container, so only etInput1 carries data for them. The LAN section depends on AppGlobals
 * reporting both a running server and a local address.
 */
package com.welnora.claw.android.ui.settings;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.apk.claw.R;
import com.welnora.claw.android.widget.CommonToolbar;
import com.welnora.claw.android.widget.KButton;

import java.io.Serializable;

import kotlin.NoWhenBranchMatchedException;

import unnamed.BaseActivity;
import com.welnora.claw.android.channel.Channel;
import unnamed.ClickListener;
import unnamed.AppGlobals;
import unnamed.MmkvHolder;
import unnamed.NavigationAction;

public final class ChannelConfigActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * The two inputs are kept as fields rather than locals so they stay reachable after onCreate
     * returns; for Telegram and Discord only etInput1 is shown and filled.
     */
    public EditText etInput1;
    public EditText etInput2;
    public boolean passwordVisible;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_config);

        // getSerializableExtra returns null when the extra is missing, and the instanceof test
        // also turns a value of any other type into null, so both cases end in finish() below.
        Serializable extra = getIntent().getSerializableExtra("extra_channel_type");
        Channel type = extra instanceof Channel ? (Channel) extra : null;
        // The return matters because finish() only schedules closing; without it the switch below
        // would run on a null channel and throw a NullPointerException.
        if (type == null) { finish(); return; }

        CommonToolbar toolbar = findViewById(R.id.toolbar);
        String title;
        // Every ChannelType needs a case here and in the switch below. A new constant without one
        // throws NoWhenBranchMatchedException as soon as the screen opens.
        switch (type) {
            case FEISHU: title = getString(R.string.channel_config_feishu_title); break;
            case DINGTALK: title = getString(R.string.channel_config_dingtalk_title); break;
            case TELEGRAM: title = getString(R.string.channel_config_telegram_title); break;
            case DISCORD: title = getString(R.string.channel_config_discord_title); break;
            case QQ: title = getString(R.string.channel_config_qq_title); break;
            default: throw new NoWhenBranchMatchedException();
        }
        toolbar.setTitle(title);
        toolbar.setNavigation(true, new NavigationAction(this, 0));

        // Dynamic tip text and hints per channel
        android.widget.TextView tvTip = findViewById(R.id.tvTip);
        android.widget.TextView tvLabel1 = findViewById(R.id.tvLabel1);
        android.widget.TextView tvLabel2 = findViewById(R.id.tvLabel2);
        // The inputs are looked up before the per-channel switch because every branch writes to
        // etInput1 and the two-field branches also write to etInput2.
        etInput1 = findViewById(R.id.etInput1);
        etInput2 = findViewById(R.id.etInput2);
        ImageView ivToggle = findViewById(R.id.ivTogglePassword);

        switch (type) {
            case DINGTALK:
                tvTip.setText(getString(R.string.channel_config_dingtalk_tip));
                tvLabel1.setText("Client ID");
                tvLabel2.setText("Client Secret");
                etInput1.setHint(getString(R.string.channel_config_dingtalk_hint1));
                etInput2.setHint(getString(R.string.channel_config_dingtalk_hint2));
                // decodeString is given "" as its default, yet the result is still null-checked
                // before setText, so a null result shows as an empty field; the same pattern
                // repeats in every branch.
                String dingTalkKey = MmkvHolder.mmkv.decodeString("DEFAULT_DINGTALK_APP_KEY", "");
                etInput1.setText(dingTalkKey != null ? dingTalkKey : "");
                String dingTalkSecret = MmkvHolder.mmkv.decodeString("DEFAULT_DINGTALK_APP_SECRET", "");
                etInput2.setText(dingTalkSecret != null ? dingTalkSecret : "");
                break;
            case FEISHU:
                tvTip.setText(getString(R.string.channel_config_feishu_tip));
                tvLabel1.setText("App ID");
                tvLabel2.setText("App Secret");
                etInput1.setHint(getString(R.string.channel_config_feishu_hint1));
                etInput2.setHint(getString(R.string.channel_config_feishu_hint2));
                String feishuAppId = MmkvHolder.mmkv.decodeString("DEFAULT_FEISHU_APP_ID", "");
                etInput1.setText(feishuAppId != null ? feishuAppId : "");
                String feishuAppSecret = MmkvHolder.mmkv.decodeString("DEFAULT_FEISHU_APP_SECRET", "");
                etInput2.setText(feishuAppSecret != null ? feishuAppSecret : "");
                break;
            case TELEGRAM:
                tvTip.setText(getString(R.string.channel_config_telegram_tip));
                tvLabel1.setText("Bot Token");
                // For a single-token channel the second label and the grandparent of etInput2 are
                // hidden, which relies on the layout nesting that input exactly two levels inside
                // its container; changing that nesting changes what disappears.
                tvLabel2.setVisibility(android.view.View.GONE);
                // Hide second input container
                ((android.view.View) etInput2.getParent().getParent()).setVisibility(android.view.View.GONE);
                etInput1.setHint(getString(R.string.channel_config_telegram_hint1));
                String telegramToken = MmkvHolder.mmkv.decodeString("DEFAULT_TELEGRAM_BOT_TOKEN", "");
                etInput1.setText(telegramToken != null ? telegramToken : "");
                break;
            case DISCORD:
                tvTip.setText(getString(R.string.channel_config_discord_tip));
                tvLabel1.setText("Bot Token");
                tvLabel2.setVisibility(android.view.View.GONE);
                ((android.view.View) etInput2.getParent().getParent()).setVisibility(android.view.View.GONE);
                etInput1.setHint(getString(R.string.channel_config_discord_hint1));
                String discordToken = MmkvHolder.mmkv.decodeString("DEFAULT_DISCORD_BOT_TOKEN", "");
                etInput1.setText(discordToken != null ? discordToken : "");
                break;
            case QQ:
                tvTip.setText(getString(R.string.channel_config_qq_tip));
                tvLabel1.setText("App ID");
                tvLabel2.setText("App Secret");
                etInput1.setHint(getString(R.string.channel_config_qq_hint1));
                etInput2.setHint(getString(R.string.channel_config_qq_hint2));
                String qqAppId = MmkvHolder.mmkv.decodeString("DEFAULT_QQ_APP_ID", "");
                etInput1.setText(qqAppId != null ? qqAppId : "");
                String qqAppSecret = MmkvHolder.mmkv.decodeString("DEFAULT_QQ_APP_SECRET", "");
                etInput2.setText(qqAppSecret != null ? qqAppSecret : "");
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // Password visibility toggle
        ivToggle.setOnClickListener(new ClickListener(0, this, ivToggle));

        KButton btnSave = findViewById(R.id.btnSave);
        // The save listener is handed the resolved channel; it is the only thing after onCreate
        // that holds the type, since the type is not stored in a field.
        btnSave.setOnClickListener(new ClickListener(1, this, type));

        // Load LAN config info
        TextView tvLanHint = findViewById(R.id.tvLanConfigHint);
        ImageView ivCopy = findViewById(R.id.ivCopyAddress);
        String localAddress = AppGlobals.getLocalAddress();
        boolean serverRunning = AppGlobals.isServerRunning();
        // Both conditions are required: a running server without a known address, or an address
        // without a running server, falls to the plain hint with the copy icon hidden.
        if (serverRunning && localAddress != null) {
            String address = "http://" + localAddress;
            tvLanHint.setText(getString(R.string.channel_config_lan_hint_running, address));
            ivCopy.setVisibility(android.view.View.VISIBLE);
            ivCopy.setOnClickListener(new ClickListener(2, this, address));
        } else {
            tvLanHint.setText(getString(R.string.channel_config_lan_hint));
            // GONE rather than INVISIBLE removes the copy icon from layout, so it takes no space
            // next to the plain hint.
            ivCopy.setVisibility(android.view.View.GONE);
        }
    }
}
