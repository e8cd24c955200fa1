/*
 * A single shared instance shows a confirm dialog asking the user to log in, and static helpers
 * start the login screen in a fresh task. The dialog field is the shared state. loginDialog builds
 * and shows the dialog only while the field is null. Each button clears the field, and so does the
 * dismiss listener. The next call then builds a new dialog with the caller's context. Confirming
 * clears cached data and the stored account, removes the push alias, then opens login.
 */
package com.js.cjyh.util.self;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.js.cjyh.MainApplication;
import com.js.cjyh.ui.login.LoginActivity;
import com.js.cjyh.util.DialogHelper;
import com.js.cjyh.util.PrefsHelper;

public class LoginDialogHelper {

    /**
     * Created on the first getInstance call and reused for the life of the process.
     */
    private static LoginDialogHelper instance;

    /**
     * Non-null while a prompt exists. Null means the next loginDialog call builds a new one.
     */
    private Dialog dialog;

    private LoginDialogHelper() {
    }

    public static LoginDialogHelper getInstance() {
        if (instance == null) {
            synchronized (LoginDialogHelper.class) {
                if (instance == null) {
                    instance = new LoginDialogHelper();
                }
            }
        }
        return instance;
    }

    public void loginDialog(final Context context) {
        if (dialog == null) {
            // Locks on the instance so two concurrent callers do not each build a dialog.
            synchronized (LoginDialogHelper.this) {
                if (dialog == null) {
                    createLoginDialog(context);
                }
            }
        }
        // createLoginDialog already calls show(), so right after creation isShowing is true and
        // this is skipped. It only re-shows a held dialog that is hidden.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    private void createLoginDialog(final Context context) {
        // The lambda parameter named dialog shadows the field, so this.dialog is the field. The
        // first handler logs the user out and the second only dismisses. Both reset the field.
        dialog = DialogHelper.getConfirmDialog(context, "提示", "您暂",
                (dialog, which) -> {
                    MainApplication.getInstance().clearCache();
                    PrefsHelper.removeCurAccount(context);
                    MobPushUtils.unBind();
                    LoginActivity.show(context);
                    dialog.dismiss();
                    this.dialog = null;
                }, (dialog, which) -> {
                    dialog.dismiss();
                    this.dialog = null;
                }).show();
        // Back or a tap outside dismisses it too; the field is cleared then as well, unless it
        // already holds a newer dialog.
        dialog.setOnDismissListener(d -> {
            if (this.dialog == d) {
                this.dialog = null;
            }
        });
    }


    public static void redirectToNewTaskLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a non-Activity context start the screen. Combined with CLEAR_TASK, it
        // removes the task's existing activities, so Back cannot return to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void redirectToNewTaskLogin(Context context, String type) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Same as the one-argument form, but passes type to LoginActivity under the "type" extra.
        intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

}
