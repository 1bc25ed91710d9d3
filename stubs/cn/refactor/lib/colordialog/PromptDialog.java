package cn.refactor.lib.colordialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

/**
 * Stand-in for the ColorDialog library's PromptDialog: a plain dialog with the title (green for
 * success, orange for a warning), the content, and one button that calls the listener.
 */
public class PromptDialog extends AlertDialog {
    public static final int DIALOG_TYPE_SUCCESS = 1;
    public static final int DIALOG_TYPE_WARNING = 3;

    public interface OnPositiveListener {
        void onClick(PromptDialog dialog);
    }

    private int type;

    public PromptDialog(Context context) {
        super(context);
    }

    public PromptDialog setDialogType(int type) {
        this.type = type;
        return this;
    }

    public PromptDialog setTitleText(CharSequence title) {
        SpannableString text = new SpannableString(title);
        text.setSpan(new ForegroundColorSpan(type == DIALOG_TYPE_WARNING ? 0xFFE65100 : 0xFF2E7D32), 0, text.length(), 0);
        setTitle(text);
        return this;
    }

    public PromptDialog setContentText(CharSequence content) {
        setMessage(content);
        return this;
    }

    public PromptDialog setPositiveListener(CharSequence text, OnPositiveListener listener) {
        setButton(BUTTON_POSITIVE, text, (dialog, which) -> listener.onClick(this));
        return this;
    }
}
