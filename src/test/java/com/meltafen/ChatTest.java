/*
 * Exercises chat between two backend accounts under Robolectric. twoUsers makes both accounts and
 * signs in as me; the other user is played by a raw OkHttp web socket to the server's /chatsocket,
 * sent with the other's token, that queues every frame it receives. Tests type and send through
 * the chat screens, read the texts of rows actually laid out, and query the local ChatDAO store
 * for kept history, unread counts and refused sends. Gallery answers the chat screen's query for a
 * picked picture with the path of a real temp JPEG.
 */
package com.meltafen;

import static com.meltafen.TestBackend.account;
import static com.meltafen.TestBackend.await;
import static com.meltafen.TestBackend.launchNext;
import static com.meltafen.TestBackend.newEmail;
import static com.meltafen.TestBackend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.database.ChatDAO;
import com.database.Tb_chat;
import com.util.CookieUtils;
import com.welvelix.client.util.MessageUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * tag is unique per test, so names and message texts cannot match messages left in the backend
     * or the local store by other runs.
     */
    private String tag;
    private String other;
    private String otherId;
    private String me;
    private String myId;
    /** The frames the other user's phone receives. */
    private final LinkedBlockingQueue<String> otherReceives = new LinkedBlockingQueue<>();
    /**
     * Set only by connectOtherPhone; tests that never call it must not use otherSays.
     */
    private WebSocket otherPhone;

    @Before
    public void twoUsers() throws Exception {
        AppStartTest.allowLocation();
        tag = "t" + System.nanoTime();
        other = newEmail();
        account(other, "secret1", "Other" + tag);
        otherId = TestBackend.idOf(other);
        me = newEmail();
        account(me, "secret1", "Me" + tag);
        // signIn leaves me signed in and returns my user id, used below in chat ids such as
        // myId@otherId.
        myId = TestBackend.signIn(me, "secret1");
    }

    /** The other user's phone: a chat socket of its own. */
    private void connectOtherPhone() throws Exception {
        // The server URL's http or https scheme becomes ws or wss, and the other user's token goes
        // in the _qqq_auth_token cookie.
        otherPhone = new OkHttpClient().newWebSocket(new Request.Builder()
                .url(myApp.server.replaceFirst("^http", "ws") + "/chatsocket")
                .header("Cookie", "_qqq_auth_token=" + TestBackend.tokenOf(other) + ";").build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // Runs on OkHttp's reader thread; the blocking queue hands each frame over to the
                // test thread.
                otherReceives.add(text);
            }
        });
    }

    private void otherSays(String text) throws Exception {
        // A text frame from the other user addressed to me, as the server relays it; the picture
        // frame checked later carries type 2 instead.
        JSONObject message = new JSONObject().put("body", text).put("user_id", otherId).put("user_name", "Other" + tag)
                .put("target_user_id", myId).put("type", "1").put("send_time", "2026-12-17 10:00:00");
        otherPhone.send(message.toString());
    }

    private static List<String> shown(android.app.Activity activity, int id) {
        // Idles the looper, then measures and lays out the whole window at 1080x1920 so list rows
        // exist as child views before texts collects the text of every view with that id.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return texts(root, id);
    }

    private ChatClientActivity openChat() {
        return chatWindow().setup().get();
    }

    private ActivityController<ChatClientActivity> chatWindow() {
        return Robolectric.buildActivity(ChatClientActivity.class, new Intent()
                .putExtra("targetUserId", otherId).putExtra("targetUserName", "Other" + tag));
    }

    @Test
    public void theOlderChatWindowSendsATypedMessageToTheServerAndKeepsIt() throws Exception {
        ActivityController<ChatClient> window = Robolectric.buildActivity(ChatClient.class, new Intent()
                .putExtra("pUSERID", otherId).putExtra("pUSERNAME", "Other" + tag)).setup();
        ChatClient chat = window.get();
        ((EditText) chat.findViewById(R.id.etMessageContent)).setText("hi old " + tag);
        chat.findViewById(R.id.btnSend).performClick();
        await(() -> TestBackend.server().messagesSentBy(myId).contains("hi old " + tag));
        // The older window's list holds exactly the one sent message, and the local store keeps it
        // under the chat id myId@otherId.
        assertEquals(1, ((ListView) chat.findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals("hi old " + tag, new ChatDAO(chat).getChatsByChatId(myId + "@" + otherId).get(0).getContent());
        // Its resend timer and its unsigned XMPP connection end with it.
        window.pause().stop().destroy();
        com.welvelix.client.util.XmppTool.closeConnection();
    }

    @Test
    public void twoUsersChatBothWaysWithAPictureAndTheHistoryStaysAfterReopening() throws Exception {
        // RootMain is set up before the chat window, as in the other tests that receive messages.
        Robolectric.buildActivity(RootMain.class).setup();
        connectOtherPhone();
        ChatClientActivity chat = openChat();
        otherSays("hello " + tag);
        await(() -> shown(chat, R.id.chatText).contains("hello " + tag));
        // The incoming text must appear exactly once in the laid-out rows, not twice.
        assertEquals(1, java.util.Collections.frequency(shown(chat, R.id.chatText), "hello " + tag));

        ((EditText) chat.findViewById(R.id.etMessageContent)).setText("hi back " + tag);
        chat.findViewById(R.id.btnSend).performClick();
        await(() -> !otherReceives.isEmpty());
        // poll takes this frame off the queue, so the next wait sees only the picture frame.
        String frame = otherReceives.poll();
        assertEquals("hi back " + tag, new JSONObject(frame).getString("body"));
        assertEquals(myId, new JSONObject(frame).getString("user_id"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        chat.findViewById(R.id.btnSendPic).performClick();
        java.io.File picture = java.io.File.createTempFile("chat", ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(120, 80, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Registers Gallery for the media authority, so the content URI passed below resolves to
        // the temp file's path when the chat screen queries it.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", new Gallery(picture.getPath()));
        // awaitStarted returns the picker intent the btnSendPic click started; it is answered with
        // a content URI under that authority.
        shadowOf(chat).receiveResult(TestBackend.awaitStarted(), android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://media/external/images/media/1")));
        await(() -> !otherReceives.isEmpty());
        JSONObject image = new JSONObject(otherReceives.poll());
        // A picture arrives as type 2 with a file name in body, which the server then serves under
        // /file/image/.
        assertEquals("2", image.getString("type"));
        try (okhttp3.Response served = new OkHttpClient().newCall(new Request.Builder()
                .url(myApp.server + "/file/image/" + image.getString("body")).build()).execute()) {
            assertEquals(200, served.code());
        }

        // A fresh window loads history from the local store, so messages in both directions still
        // show.
        ChatClientActivity reopened = openChat();
        assertTrue(shown(reopened, R.id.chatText).containsAll(List.of("hello " + tag, "hi back " + tag)));
    }

    @Test
    public void aChatWindowShowsAndReadsMessagesAgainOnceASecondWindowOverItCloses() throws Exception {
        Robolectric.buildActivity(RootMain.class).setup();
        connectOtherPhone();
        // The first window is paused while a second window on the same chat opens and is fully
        // destroyed, then the first resumes; a message sent afterwards must still appear there and
        // leave no unread count.
        ActivityController<ChatClientActivity> first = chatWindow().setup();
        first.pause();
        chatWindow().setup().pause().stop().destroy();
        first.resume();
        otherSays("still there " + tag);
        await(() -> shown(first.get(), R.id.chatText).contains("still there " + tag));
        assertEquals(0, new ChatDAO(RuntimeEnvironment.getApplication()).getUnreadNum(myId + "@" + otherId, otherId));
    }

    @Test
    public void theMessageTabCountsUnreadMessagesUntilTheChatIsRead() throws Exception {
        RootMain main = Robolectric.buildActivity(RootMain.class).setup().get();
        main.findViewById(R.id.message_layout).performClick();
        connectOtherPhone();
        otherSays("are you there " + tag);
        // On the message tab the conversation name carries the unread count in parentheses; one
        // unread message shows as the name followed by (1).
        await(() -> shown(main, R.id.item_name).contains("Other" + tag + " (1)"));
        assertTrue(shown(main, R.id.item_content).contains("are you there " + tag));
        assertEquals(1, new ChatDAO(RuntimeEnvironment.getApplication()).getUnreadNum(myId + "@" + otherId, otherId));

        ListView conversations = main.findViewById(R.id.messageList);
        conversations.performItemClick(conversations.getChildAt(0), 0, 0);
        launchNext(ChatClientActivity.class);
        // The read-finish broadcast is sent by hand; after it the name shows without a count and
        // the store holds 0 unread.
        main.sendBroadcast(new Intent("com.meltafen.content.read.finish"));
        await(() -> shown(main, R.id.item_name).contains("Other" + tag));
        assertEquals(0, new ChatDAO(RuntimeEnvironment.getApplication()).getUnreadNum(myId + "@" + otherId, otherId));
    }

    @Test
    public void aMessageToSomeoneWhoBlockedMeIsRefused() throws Exception {
        TestBackend.postJsonAs(other, "/user/blacklist", "{\"action\":\"add\",\"user_id\":\"" + myId + "\"}");
        TestBackend.signIn(me, "secret1");
        Robolectric.buildActivity(RootMain.class).setup();
        ChatClientActivity chat = openChat();
        ((EditText) chat.findViewById(R.id.etMessageContent)).setText("let me in " + tag);
        chat.findViewById(R.id.btnSend).performClick();
        await(() -> {
            List<Tb_chat> chats = new ChatDAO(RuntimeEnvironment.getApplication()).getChatsByChatId(myId + "@" + otherId);
            // Waits until the last stored message for this chat has status 3, the status it gets
            // once the server refuses it.
            return !chats.isEmpty() && "3".equals(chats.get(chats.size() - 1).getStatus());
        });
    }

    @Test
    public void aLikeAndACommentOnMyPostReachMeAsNotices() throws Exception {
        Robolectric.buildActivity(RootMain.class).setup();
        // Waits for the chat manager to exist, then half a second more before sending.
        await(() -> com.welvelix.client.util.XMPPConnectionUtil.getChatManager() != null);
        Thread.sleep(500);
        // Resets the counter to 0, so exactly the two notices sent below must bring it to 2.
        CookieUtils.addCookieInt("postsMessageNum", 0);
        MessageUtil.sendMessage("like", 4, 1, otherId, "Other" + tag, myId, "Me" + tag);
        MessageUtil.sendMessage("comment", 5, 1, otherId, "Other" + tag, myId, "Me" + tag);
        await(() -> CookieUtils.getCookieInt("postsMessageNum") == 2);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The notices also go out as a broadcast with the action roster.postsMessageAction.
        assertTrue(sent.stream().anyMatch(intent -> "roster.postsMessageAction".equals(intent.getAction())));
    }

    /** The phone's gallery as the chat screen reads it: a picture's file path by its content URI. */
    static class Gallery extends android.content.ContentProvider {
        private final String path;

        Gallery(String path) {
            this.path = path;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection,
                                             String[] selectionArgs, String sortOrder) {
            // The cursor takes the caller's projection and holds one row whose only value is the
            // path, so it fits a projection of a single column, whatever the URI or selection.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // Every URI reports the JPEG type.
            return "image/jpeg";
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
