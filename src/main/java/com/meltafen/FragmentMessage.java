/*
 * Builds the conversation list from stored messages. refresh reads all of my messages newest first
 * and keeps the first one of each chat id. The adapter then draws each kept message, looking up
 * the peer and unread count for every row. A receiver for the chat broadcast action and the
 * read-finished action calls refresh, and so does onResume. The receiver is registered in
 * onCreateView and unregistered in onDestroyView, so refresh does not run from it after the
 * binding is cleared. Tapping a row opens ChatClientActivity with the peer's id and name.
 */
package com.meltafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.database.ChatDAO;
import com.database.Tb_chat;
import com.database.Tb_user;
import com.meltafen.databinding.MessageListBinding;
import com.meltafen.databinding.MessageListItemBinding;
import com.util.CookieUtils;
import com.utils.DateUtil;
import com.utils.GlideUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The message tab: my conversations, the newest first, each with the peer's name and avatar, the
 * unread count, the last message and its time; tapping one opens the chat. It refreshes when shown,
 * when a message comes in and when a chat has been read.
 */
public class FragmentMessage extends Fragment {

    private MessageListBinding binding;
    private ChatDAO chatDAO;
    /** The last message of each conversation. */
    private final List<Tb_chat> conversations = new ArrayList<>();
    /**
     * The adapter reads conversations directly, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private final ConversationAdapter adapter = new ConversationAdapter();

    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MessageListBinding.inflate(inflater, container, false);
        chatDAO = new ChatDAO(requireContext());
        binding.messageList.setAdapter(adapter);
        binding.messageList.setOnItemClickListener((parent, view, position, id) -> {
            Tb_chat chat = conversations.get(position);
            startActivity(new Intent(getActivity(), ChatClientActivity.class)
                    .putExtra("targetUserId", peerId(chat)).putExtra("targetUserName", peerName(chat)));
        });
        // The socket uses this action for both sent and received messages, so either kind
        // refreshes the list.
        IntentFilter filter = new IntentFilter("com.meltafen.content");
        filter.addAction("com.meltafen.content.read.finish");
        ContextCompat.registerReceiver(requireContext(), refreshReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        // Paired with the registration in onCreateView; a recreated view registers again.
        requireContext().unregisterReceiver(refreshReceiver);
        binding = null;
        super.onDestroyView();
    }

    private void refresh() {
        // Cleared even when signed out, so the list then shows the empty state.
        conversations.clear();
        String me = CookieUtils.getUserId();
        if (!TextUtils.isEmpty(me)) {
            Set<String> seen = new HashSet<>();
            for (Tb_chat chat : chatDAO.getChatsByUserId(me)) {
                // Rows arrive newest first, so the first row of a chat id is its last message. For
                // ids 9, 8 and 5 in chat "42@7", only 9 is kept.
                if (seen.add(chat.getChatId())) {
                    conversations.add(chat);
                }
            }
        }
        adapter.notifyDataSetChanged();
        binding.tvNoData.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static String peerId(Tb_chat chat) {
        // Takes everything after the first '@': "42@7" gives "7". With no '@', indexOf returns -1
        // and the whole id comes back.
        return chat.getChatId().substring(chat.getChatId().indexOf('@') + 1);
    }

    /** The cached name, else the one the message carries, else the id. */
    private String peerName(Tb_chat chat) {
        Tb_user user = chatDAO.getUser(peerId(chat));
        String name = user != null ? user.getUser_name()
                : peerId(chat).equals(chat.getFromUserId()) ? chat.getFromUserName() : chat.getUserName();
        return TextUtils.isEmpty(name) ? peerId(chat) : name;
    }

    private class ConversationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, since rows are rebuilt on every refresh.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call rather than reusing convertView.
            MessageListItemBinding item = MessageListItemBinding.inflate(getLayoutInflater(), parent, false);
            Tb_chat chat = conversations.get(position);
            // Counts only the peer's unread messages in this chat and shows them after the name,
            // e.g. "Name (3)".
            int unread = chatDAO.getUnreadNum(chat.getChatId(), peerId(chat));
            item.itemName.setText(unread > 0 ? peerName(chat) + " (" + unread + ")" : peerName(chat));
            item.itemContent.setText(ChatSocket.preview(requireContext(), chat.getContentType(), chat.getContent()));
            item.itemTime.setText(DateUtil.getChatDisplayTime(chat.getTime()));
            Tb_user user = chatDAO.getUser(peerId(chat));
            // Without a cached avatar, the layout's own image stays.
            if (user != null && !TextUtils.isEmpty(user.getUser_avatar())) {
                GlideUtils.display(requireContext(), user.getUser_avatar(), item.itemAvatar);
            }
            return item.getRoot();
        }
    }
}
