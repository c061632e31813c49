// Stand-in for SVProgressHUD (com.bigkoo.svprogresshud): a modal status box; info/error/success texts also go out as a Toast and close after 1 s.
package com.bigkoo.svprogresshud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class SVProgressHUD {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoDismiss = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
    private Dialog dialog;
    private ProgressBar progress;
    private TextView text;

    public SVProgressHUD(Context context) {
        this.context = context;
    }

    public void showWithStatus(String status) {
        show(status, true);
    }

    public void showInfoWithStatus(String status) {
        showBriefly(status);
    }

    public void showErrorWithStatus(String status) {
        showBriefly(status);
    }

    public void showSuccessWithStatus(String status) {
        showBriefly(status);
    }

    private void showBriefly(String status) {
        // The Toast is extra here: the library shows these states only in its own box, with an
        // icon where this stub just hides the spinner.
        Toast.makeText(context.getApplicationContext(), status, Toast.LENGTH_SHORT).show();
        if (show(status, false)) handler.postDelayed(autoDismiss, 1000);
    }

    private boolean show(String status, boolean spinning) {
        handler.removeCallbacks(autoDismiss);
        if (context instanceof Activity && ((Activity) context).isFinishing()) return false;
        if (dialog == null) {
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            box.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xCC000000);
            bg.setCornerRadius(pad / 2f);
            box.setBackground(bg);
            progress = new ProgressBar(context);
            text = new TextView(context);
            text.setTextColor(Color.WHITE);
            box.addView(progress);
            box.addView(text);
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(box);
            if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        progress.setVisibility(spinning ? View.VISIBLE : View.GONE);
        text.setText(status);
        if (!dialog.isShowing()) dialog.show();
        return true;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        handler.removeCallbacks(autoDismiss);
        if (isShowing()) dialog.dismiss();
    }
}
