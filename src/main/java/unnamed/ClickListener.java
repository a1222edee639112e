/*
 * Handles three kinds of tap on the channel configuration screen and works directly on the
 * activity's fields, with the id given to each instance choosing the kind. The show/hide tap flips
 * passwordVisible and swaps etInput2's transformation and the icon passed in arg. Saving checks
 * the trimmed inputs, writes them to MMKV under keys for each channel, calls
 * AppGlobals.startChannels and closes the screen with RESULT_OK. Copying puts the address string
 * from arg on the clipboard.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.apk.claw.R;
import com.tencent.mmkv.MMKV;
import com.welnora.claw.android.channel.Channel;
import com.welnora.claw.android.ui.settings.ChannelConfigActivity;

/** The channel config screen's clicks: 0 shows or hides the secret, 1 saves, 2 copies the LAN address. */
public final class ClickListener implements View.OnClickListener {
    public final int id;
    public final ChannelConfigActivity activity;
    /**
     * The type of arg depends on id: the ImageView to toggle for 0, the Channel being configured
     * for 1, and the address String for 2. A mismatch fails with ClassCastException on click.
     */
    public final Object arg;

    public ClickListener(int id, ChannelConfigActivity activity, Object arg) {
        this.id = id;
        this.activity = activity;
        this.arg = arg;
    }

    @Override
    public final void onClick(View v) {
        switch (id) {
            case 0: {
                activity.passwordVisible = !activity.passwordVisible;
                activity.etInput2.setTransformationMethod(activity.passwordVisible
                        ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                ((ImageView) arg).setImageResource(activity.passwordVisible
                        ? android.R.drawable.ic_menu_view : android.R.drawable.ic_secure);
                // Puts the cursor back at the end of the text after the display mode changes, so
                // typing continues after the existing characters.
                activity.etInput2.setSelection(activity.etInput2.length());
                return;
            }
            case 1: {
                Channel type = (Channel) arg;
                String input1 = activity.etInput1.getText().toString().trim();
                String input2 = activity.etInput2.getText().toString().trim();
                // Telegram and Discord need only one bot token, so etInput2 may stay empty for
                // them. The other channels need both an id or key and a secret.
                boolean singleToken = type == Channel.TELEGRAM || type == Channel.DISCORD;
                // Whitespace-only entries count as empty because the inputs were trimmed. In that
                // case nothing is saved and the screen stays open without a result.
                if (input1.isEmpty() || (!singleToken && input2.isEmpty())) {
                    Toast.makeText(activity, R.string.channel_config_required, Toast.LENGTH_SHORT).show();
                    return;
                }
                MMKV mmkv = MmkvHolder.mmkv;
                switch (type) {
                    case DINGTALK:
                        mmkv.encode("DEFAULT_DINGTALK_APP_KEY", input1);
                        mmkv.encode("DEFAULT_DINGTALK_APP_SECRET", input2);
                        break;
                    case FEISHU:
                        mmkv.encode("DEFAULT_FEISHU_APP_ID", input1);
                        mmkv.encode("DEFAULT_FEISHU_APP_SECRET", input2);
                        break;
                    case QQ:
                        mmkv.encode("DEFAULT_QQ_APP_ID", input1);
                        mmkv.encode("DEFAULT_QQ_APP_SECRET", input2);
                        break;
                    case TELEGRAM:
                        mmkv.encode("DEFAULT_TELEGRAM_BOT_TOKEN", input1);
                        break;
                    case DISCORD:
                        mmkv.encode("DEFAULT_DISCORD_BOT_TOKEN", input1);
                        break;
                }
                // DingTalkChannelHandler.init reads these keys, so all the writes happen before
                // the channels are started.
                AppGlobals.startChannels();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return;
            }
            case 2: {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The label "address" only describes the clip; the copied text is arg.
                clipboard.setPrimaryClip(ClipData.newPlainText("address", (String) arg));
                Toast.makeText(activity, R.string.channel_config_copied, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
