/*
 * setImmersive first changes the window flags and then enlarges the title bar; it should run once
 * per title bar, since each call adds the status bar height to the padding again.
 */
package com.dorvatra.shoppingguide.util.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dorvatra.shoppingguide.util.common.DeviceUtil;

/**
 * Lays the page under a transparent status bar and moves the title bar down by the status bar
 * height, so the title bar's background shows behind the status bar.
 */
public class StatusBarHelper {

    /**
     * @param lightIcons true keeps the status bar's light icons (a dark title bar); false asks
     *                   for dark icons (a light title bar, from Android 6)
     */
    public static void setImmersive(Activity activity, View titleBar, boolean lightIcons) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only with the translucent flag off and the
        // draw-backgrounds flag on.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets the content start at the top of the screen, under the bar;
        // LAYOUT_STABLE keeps the layout insets from changing when the system bars hide and show.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (!lightIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);

        int statusBarHeight = DeviceUtil.getStatusBarHeight();
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        // Only a fixed height is raised; MATCH_PARENT and WRAP_CONTENT are negative, so a
        // wrap-content bar grows through the padding alone. Example: 144 px plus a 72 px status
        // bar gives 216 px, with 72 px more top padding.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            titleBar.setLayoutParams(params);
        }
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }
}
