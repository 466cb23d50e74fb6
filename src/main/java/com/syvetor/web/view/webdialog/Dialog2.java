/*
 * Shows a text in a dialog whose only content is a white-on-dark text view; a tap on the text
 * always dismisses it, and show(Config) sets the text, shows the dialog, then schedules a dismiss
 * when a duration is given.
 */
package com.syvetor.web.view.webdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 提示弹窗：显示 {@link Config#content}；{@link Config#duration} 毫秒后自动关闭，不大于 0 时点一下才关闭
 */
public class Dialog2 extends Dialog {

    public static class Config {
        public String content;
        public long duration;
    }

    private final TextView contentView;

    public Dialog2(Context context) {
        super(context);
        contentView = new TextView(context);
        contentView.setTextColor(Color.WHITE);
        contentView.setBackgroundColor(Color.parseColor("#CC000000"));
        contentView.setGravity(Gravity.CENTER);
        // 16 dp converted to pixels and truncated: at density 2.75 this gives 44.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        contentView.setPadding(padding, padding, padding, padding);
        contentView.setOnClickListener(v -> dismiss());
        setContentView(contentView);
        if (getWindow() != null) {
            // Clears the window's own background so that only the text view's colour shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void show(Config config) {
        contentView.setText(config.content);
        show();
        if (config.duration > 0) {
            // Posted on the view after show(), so the delay counts from when the dialog appears.
            contentView.postDelayed(this::dismiss, config.duration);
        }
    }
}
