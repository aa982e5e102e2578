/*
 * Lets the user type a remark for another user and submit it to the server. onCreate reads userId
 * and any existing remark from the intent, pre-fills the field, and enables the done button only
 * while the field has text. Tapping done shows a progress dialog and calls httpsUtil.remarksUser
 * on a worker thread, which posts the reply as message 2222 to a main-looper handler. The handler
 * reads the JSON errcode. Zero broadcasts "roster.userRemarksDownAction" with the userId, shows a
 * success toast and closes the screen. Any other value closes the dialog and shows an error toast.
 */
package com.meltafen;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.service.httpsUtil;
import com.util.TToast;

import org.json.JSONObject;

public class UserRemarksActivity extends AppCompatActivity {

    private String TAG = "UserRemarksActivity";
    private TextView doneTextView;
    private EditText textEditText;
    private String remarks;
    /**
     * Each showDialog call replaces this reference, so hideDialog can only dismiss the most
     * recently created dialog.
     */
    private Dialog progressDialog;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_remarks);
        myApp.setStatusBarColor(this, R.color.colorWhite);
        myApp.setAndroidNativeLightStatusBar(this, true);

        Toolbar toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        toolbar.setTitle(R.string.posts_title_string);
        toolbar.setTitleTextColor(Color.BLACK);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        userId = getIntent().getStringExtra("userId");
        // When the intent carries no remark, this stays null and the field starts empty.
        remarks = getIntent().getStringExtra("remarks");

        textEditText = (EditText) findViewById(R.id.textEditText);

        doneTextView = (TextView) findViewById(R.id.done);
        // The button starts disabled so an empty field cannot be submitted; the text watcher and
        // the pre-fill block below turn it on.
        doneTextView.setEnabled(false);
        doneTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read on the main thread and copied into a final local so the worker
                // thread never touches the view.
                final String text = textEditText.getText().toString();

                showDialog();
                // The request runs off the main thread because Android refuses network calls on
                // it; the worker then hands the reply back through the handler, since only the
                // main thread may update the dialog and views.
                new Thread(() -> {
                    String result = httpsUtil.remarksUser(userId, text);
                    Log.d(TAG, "onClick: result " + result);

                    Message message = new Message();
                    // This code must match the one the handler checks, or the reply is silently
                    // ignored.
                    message.what = 2222;
                    Bundle bundle = new Bundle();
                    bundle.putString("result", result);
                    message.setData(bundle);
                    handler.sendMessage(message);
                }).start();
            }
        });

        textEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The current field content decides the button state; for example, deleting the
                // last character leaves length 0 and disables done.
                String inputContent = textEditText.getText().toString();

                if (inputContent.length() > 0) {
                    doneTextView.setEnabled(true);
                } else {
                    doneTextView.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        textEditText.setFocusable(true);//设置输入框可聚集
        textEditText.requestFocus();//请求焦点
        textEditText.callOnClick();

        if (!TextUtils.isEmpty(remarks)) {
            textEditText.setText(remarks);
            // Puts the cursor after the pre-filled text; for a remark "Tom" the selection lands at
            // index 3.
            textEditText.setSelection(textEditText.getText().toString().length());
            // Enabled here so an existing remark can be submitted unchanged.
            doneTextView.setEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow simply closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showDialog() {
        progressDialog = new Dialog(UserRemarksActivity.this, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog);
        // Being cancelable lets the user dismiss the dialog with back; the worker thread keeps
        // running and still posts its reply.
        progressDialog.setCancelable(true);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText(R.string.posts_add_loading_String);
        progressDialog.show();
    }

    private void hideDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread no matter which thread sent
     * the message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2222) {
                Bundle bundle = msg.getData();
                String result = bundle.getString("result");
                // A null or empty reply writes a log line, closes the dialog and shows the failure
                // message.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jb = new JSONObject(result);
                        // getInt throws when errcode is missing or not numeric, which sends
                        // control to the catch below.
                        int errcode = jb.getInt("errcode");

                        if (errcode == 0) {
                            // Components listening for this action learn which user's remark
                            // changed.
                            Intent intent = new Intent("roster.userRemarksDownAction");
                            intent.putExtra("userId", userId);
                            myApp.getInstance().sendBroadcast(intent);
                            Log.d(TAG, "handleMessage: USER_REMARKS_DOWN_ACTION");

                            hideDialog();
                            TToast.show(UserRemarksActivity.this, getResources().getString(R.string.setting_success_string));
                            finish();
                        } else {
                            hideDialog();
                            TToast.show(UserRemarksActivity.this, getResources().getString(R.string.posts_wrong_string));
                        }
                    } catch (Exception e) {
                        // A reply that is not valid JSON or lacks errcode ends here with only a
                        // printed stack trace.
                        e.printStackTrace();
                    }
                } else {
                    Log.d(TAG, "getData: null");
                    hideDialog();
                    TToast.show(UserRemarksActivity.this, getResources().getString(R.string.posts_wrong_string));
                }
            }
        }
    };

    private void showKeyboard(View view) {
        // Asks the input method service to show the soft keyboard for the given view; the null
        // check covers a missing service.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }
}
