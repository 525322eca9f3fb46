/*
 * Main screen that, on back press, asks through a confirmation dialog whether to leave and at the
 * same time requests an interstitial ad from the AdManager singleton. Its handler turns messages
 * 100 and 200 into a local broadcast that asks for an interstitial ad, and onDestroy drops any
 * such messages still queued.
 */
package com.velvolor.demo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;

import com.dq.gdt_sdk.AdManager;

public class MainActivity extends BaseActivity {

    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created without a looper argument, so it runs on the thread that calls onCreate, which
        // is the main thread here.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Both codes fall through to the same broadcast, and any other code is
                    // ignored.
                    case 100:
                    case 200:
                        Intent intent = new Intent(
                                "broadcast.showInterstitialAD");
                        LocalBroadcastManager.getInstance(MainActivity.this)
                                .sendBroadcast(intent);
                        break;
                }

            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages keeps a delayed message from broadcasting after the activity is
        // gone.
        mHandler.removeMessages(100);
        mHandler.removeMessages(200);
    }

    public void showNormalDialog(Context context) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(context);
        normalDialog.setTitle("提示信息");
        normalDialog.setMessage("您确定不在看看本应用吗？");
        normalDialog.setPositiveButton("再看看",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
        normalDialog.setNegativeButton("不看了",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ends the whole process, not just this activity.
                        System.exit(0);
                    }
                });
        // 显示
        normalDialog.show();
    }

    @Override
    public void onBackPressed() {
        // The dialog replaces the default back behaviour, so back alone no longer closes the
        // screen.
        showNormalDialog(this);
        AdManager.getInstance().showInterstitialAD(this, 500);
    }
}
