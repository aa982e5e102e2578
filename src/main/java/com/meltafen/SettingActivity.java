/*
 * Builds the settings screen from four lists whose rows come from string resources, and each click
 * opens a screen or starts a task. The log-out row asks for confirmation first. Confirming clears
 * the stored cookies, closes the chat socket, disconnects XMPP and restarts the app at AppStart in
 * a fresh task.
 */
package com.meltafen;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.meltafen.databinding.MysettingBinding;
import com.util.CookieUtils;
import com.welvelix.client.util.XMPPConnectionUtil;

/**
 * Settings: check for a new version, feedback, notifications, the shown gender, and log out.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MysettingBinding binding = MysettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        myApp.setUpToolbar(this, binding.idToolbar, R.string.settings_string);

        rows(binding.settingList, R.string.settings_checknew_string, R.string.settings_feedback_string);
        binding.settingList.setOnItemClickListener((parent, view, position, id) -> {
            // Rows follow the order of the arguments to rows, so position 0 is the version check
            // and any other position, here only 1, is feedback.
            if (position == 0) {
                new NewVersionHelper(this, true, true, false).execute();
            } else {
                startActivity(new Intent(this, FeedBackActivity.class));
            }
        });
        rows(binding.settingNotificationList, R.string.notification_string);
        binding.settingNotificationList.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, MySettingNotificationActivity.class)));
        rows(binding.settingShowList, R.string.show_setting_string);
        binding.settingShowList.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, MySettingShowGenderActivity.class)));
        rows(binding.settingLogoutList, R.string.settings_logout_string);
        binding.settingLogoutList.setOnItemClickListener((parent, view, position, id) -> confirmLogout());
    }

    /**
     * Resolves each resource ID to its text, in order, and shows the texts with the setting_item
     * layout; a single ID gives a one-row list.
     */
    private void rows(ListView list, int... labels) {
        String[] texts = new String[labels.length];
        for (int i = 0; i < labels.length; i++) {
            texts[i] = getString(labels[i]);
        }
        list.setAdapter(new ArrayAdapter<>(this, R.layout.setting_item, texts));
    }

    /**
     * Logging out forgets the session and the profile, closes the chat socket and XMPP, and goes back
     * to the start's sign-in buttons.
     */
    private void confirmLogout() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.logout_tips_title_string)
                .setMessage(R.string.logout_tips_string)
                .setNegativeButton(R.string.logout_tips_cancel_string, null)
                .setPositiveButton(R.string.logout_tips_comfirm_string, (dialog, which) -> {
                    CookieUtils.clearAllCookie();
                    ChatSocket.close();
                    // The disconnect runs on its own thread, off the UI thread, and the screen
                    // change does not wait for it.
                    new Thread(XMPPConnectionUtil::disconnect).start();
                    // NEW_TASK with CLEAR_TASK empties the task, so the main screen and this one
                    // are gone and Back cannot return to them.
                    startActivity(new Intent(this, AppStart.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                })
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
