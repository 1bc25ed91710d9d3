/*
 * Base activity with one helper that shows a PromptDialog with the given type, title and text,
 * plus an OK button that calls the listener.
 */
package com.valdelor.applocker.Base;

import android.support.v7.app.AppCompatActivity;

import cn.refactor.lib.colordialog.PromptDialog;

public class BaseActivity extends AppCompatActivity {
    public void showPromptDlg(String title, String content, int type, PromptDialog.OnPositiveListener listener) {
        new PromptDialog(this).setDialogType(type).setTitleText(title).setContentText(content)
                .setPositiveListener("OK", listener).show();
    }
}
