/*
 * Shows three modal dialogs, for reporting content, deleting a post and blacklisting a user, and
 * each passes the chosen action to httpsUtil on a new background thread. The delete and blacklist
 * dialogs send the server's reply back through the caller's Handler, each with its own what code.
 * The report dialog sends its request and reports nothing back.
 */
package com.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltafen.R;
import com.meltafen.myApp;
import com.service.httpsUtil;

import java.util.concurrent.atomic.AtomicInteger;

public class DialogUtil {

    public static void reportForm(Activity activity, String action, String postsId){
        TextView title = new TextView(activity);
        title.setText(R.string.report_title_string);
        title.setPadding(0, 50, 0, 0);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        String[] strings = new String[]{myApp.getInstance().getString(R.string.report_fake_string),
                                        myApp.getInstance().getString(R.string.report_sex_string),
                                        myApp.getInstance().getString(R.string.report_defame_string),
                                        myApp.getInstance().getString(R.string.report_crime_string)};
        // Holds the chosen reason as the list index plus one, so 0 means nothing has been chosen
        // yet. For example, picking the third entry stores 3. A mutable holder is needed because
        // the lambdas can only capture effectively final locals.
        AtomicInteger which = new AtomicInteger();
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setCustomTitle(title)
                .setSingleChoiceItems(strings, -1, (dialogInterface, i) -> which.set(i+1))
                .setNegativeButton(R.string.report_cancel_string, null)
                .setPositiveButton(R.string.report_done_string, (dialogInterface, i) -> {
                    // Clicking done with no choice, or with an action other than "posts" or
                    // "user", closes the dialog without sending a request. For "user", postsId
                    // carries the user id.
                    if (which.get() != 0){
                        if (action.equals("posts")){
                            new Thread(() -> {
                                httpsUtil.reportPosts(postsId, String.valueOf(which.get()));
                            }).start();
                        } else if (action.equals("user")){
                            new Thread(() -> {
                                httpsUtil.reportUser(postsId, String.valueOf(which.get()));
                            }).start();
                        }
                    }
                }).create();
        alertDialog.show();
        // The buttons are styled only after show(), because AlertDialog creates them then. Both
        // share one LayoutParams object with weight 10, so they get equal weight in the parent,
        // which the cast takes to be a LinearLayout.
        Button btn_positive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button btn_negative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btn_positive.getLayoutParams();
        layoutParams.weight = 10;
        btn_positive.setLayoutParams(layoutParams);
        btn_negative.setLayoutParams(layoutParams);
        btn_positive.setTextSize(16);
        btn_negative.setTextSize(16);
    }

    /**
     * The dialog is not cancelable, so the user must answer. On yes, the delete runs off the main
     * thread, and the Handler then receives what 888 with the server result under "result" and the
     * post id under "postsId".
     */
    public static void deletePostsConfirm(Activity activity, String id, Handler handler){
        new AlertDialog.Builder(activity)
                .setTitle(R.string.delete_posts_string)
                .setMessage(R.string.delete_sure_string)
                .setCancelable(false)
                .setPositiveButton(myApp.getInstance().getString(R.string.yes_string), (dialog, which) -> {
                    new Thread(() -> {
                        String result = httpsUtil.deletePosts(id);
                        Message message = new Message();
                        message.what = 888;
                        Bundle data = new Bundle();
                        data.putString("result", result);
                        data.putString("postsId", id);
                        message.setData(data);
                        handler.sendMessage(message);
                    }).start();
                })
                .setNegativeButton(myApp.getInstance().getString(R.string.no_string), null)
                .show();
    }

    /**
     * Same flow as deletePostsConfirm, but it sends what 1111 and adds "action". The target id
     * still travels under the "postsId" key, so handlers read it from there.
     */
    public static void blacklistConfirm(Activity activity, String action, String id, Handler handler){
        new AlertDialog.Builder(activity)
                .setTitle(R.string.user_blacklist_title_string)
                .setMessage(R.string.user_blacklist_sure_string)
                .setCancelable(false)
                .setPositiveButton(myApp.getInstance().getString(R.string.yes_string), (dialog, which) -> {
                    new Thread(() -> {
                        String result = httpsUtil.blacklistUser(action, id);
                        Message message = new Message();
                        message.what = 1111;
                        Bundle data = new Bundle();
                        data.putString("result", result);
                        data.putString("postsId", id);
                        data.putString("action", action);
                        message.setData(data);
                        handler.sendMessage(message);
                    }).start();
                })
                .setNegativeButton(myApp.getInstance().getString(R.string.no_string), null)
                .show();

    }
}
