/*
 * Runs the main screen. Each of five tab views puts its own fragment into one content frame and
 * sets the toolbar title from that tab's label, while a repeat tap on the current tab sends that
 * tab's refresh broadcast instead. onCreate closes the start screen, builds the tabs and shows the
 * first one. Only when a user auth token is stored does it also start the chat socket and the XMPP
 * log-in.
 */
package com.meltafen;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.meltafen.databinding.RootMainBinding;
import com.util.CookieUtils;
import com.welvelix.client.util.XMPPConnectionUtil;

import org.jivesoftware.smack.ChatManager;

/**
 * The main screen: five tabs (nearby, newest, life circle, message, mine) over one content frame.
 * Tapping the current tab again asks its list to go back to the top. For a signed-in user it opens
 * the chat socket and logs in to XMPP, where ChatMessageListener takes the likes and comments.
 */
public class RootMain extends AppCompatActivity {

    public static RootMain instance;

    private static final String TAG = "RootMain";
    /**
     * Holds one broadcast action per tab, in the same order as tabs; message and mine have null,
     * so tapping them again does nothing.
     */
    private static final String[] REFRESH_ACTIONS = {
            "roster.refreshNearbyList", "roster.refreshNewestList", "roster.refreshLifeCircleList", null, null};

    private RootMainBinding binding;
    private View[] tabs;
    private TextView[] titles;
    /**
     * Starts at -1 so the first selectTab(0) never matches and always builds the fragment.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RootMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        instance = this;
        if (AppStart.instance != null) {
            AppStart.instance.finish();
        }
        setSupportActionBar(binding.idToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        tabs = new View[]{binding.nearbyLayout, binding.newestLayout, binding.lifeCircleLayout,
                binding.messageLayout, binding.mineLayout};
        titles = new TextView[]{binding.nearbyText, binding.newestText, binding.lifeCircleTextView,
                binding.messageText, binding.mineText};
        for (int i = 0; i < tabs.length; i++) {
            // Copies the loop counter, because the lambda may only capture an effectively final
            // variable.
            int index = i;
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
        selectTab(0);
        startChat();
    }

    private void startChat() {
        if (TextUtils.isEmpty(CookieUtils.getUserAuthToken())) {
            return;
        }
        ChatSocket.start();
        // The log-in ends any earlier XMPP session first.
        XMPPConnectionUtil.login(this, (success, error) -> {
            ChatManager chatManager = XMPPConnectionUtil.getChatManager();
            // The chat listener is added only when the log-in worked and a chat manager exists;
            // otherwise the error is just logged.
            if (success && chatManager != null) {
                chatManager.addChatListener(new ChatMessageListener());
            } else {
                Log.d(TAG, "xmpp: " + error);
            }
        });
    }

    public void selectTab(int index) {
        if (index == currentTab) {
            // Example: tapping newest while it is shown sends roster.refreshNewestList and keeps
            // the current fragment.
            if (REFRESH_ACTIONS[index] != null) {
                sendBroadcast(new Intent(REFRESH_ACTIONS[index]));
            }
            return;
        }
        currentTab = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        binding.idToolbarTitle.setText(titles[index].getText());
        // Replacing means every switch builds a fresh fragment and drops the old tab's one.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, newTabFragment(index)).commit();
    }

    /** The fragment each tab shows. */
    private Fragment newTabFragment(int index) {
        switch (index) {
            case 0:
                return new FragmentRecyclerNew1();
            case 1:
                return new FragmentRecyclerNew2();
            case 2:
                return new FragmentRecyclerLifeCircle();
            case 3:
                return new FragmentMessage();
            default:
                return new FragmentMine();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only when it still points here, so a newer RootMain created
        // before this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
    }
}
