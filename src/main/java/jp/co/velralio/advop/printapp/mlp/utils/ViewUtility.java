/*
 * Enables or disables Android views and dims them to show the disabled state, going back to full
 * opacity on enable. Every method first compares the view's enabled state with the request and
 * returns false without changes when they match, and true after changing it. The
 * setEnabledNonShadow overloads build on setEnabled and then adjust text colors and drawables by
 * view type, while the color-filter variant tints the background instead of changing its alpha.
 */
package jp.co.velralio.advop.printapp.mlp.utils;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewUtility {

    /**
     * Background alpha goes to 77 of 255, about 30 percent, on disable and back to 255 on enable;
     * a view without a background only changes its enabled state.
     */
    public static boolean setEnabled(View view, boolean enabled) {
        if (view.isEnabled() == enabled) return false;
        view.setEnabled(enabled);
        if (view.getBackground() != null) {
            if (enabled) view.getBackground().setAlpha(255);
            else view.getBackground().setAlpha(77);
        }
        return true;
    }

    /**
     * Text keeps its RGB and gets alpha 125 or 255; compound drawables get 75 or 255, each through
     * mutate() so the change stays on this button's drawable rather than state shared with other
     * views.
     */
    public static boolean setEnabledNonShadow(Button view, boolean enabled) {
        if (setEnabled(view, enabled) == false) return false;
        int color = view.getCurrentTextColor();
        Drawable[] drawables = view.getCompoundDrawables();
        int alpha = 255;
        if (enabled) {
            color = Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));
            alpha = 255;
        } else {
            color = Color.argb(125, Color.red(color), Color.green(color), Color.blue(color));
            alpha = 75;
        }
        for (Drawable d : drawables) {
            if (d != null) {
                d.mutate().setAlpha(alpha);
            }
        }
        view.setTextColor(color);
        return true;
    }

    public static boolean setEnabledNonShadow(ImageView view, boolean enabled) {
        if (setEnabled(view, enabled) == false) return false;
        int alpha = 255;
        // 255 - 255*0.3 = 178.5, truncated to 178 by the compound assignment, which then overrides
        // the 77 that setEnabled put on the background.
        if(!enabled) alpha -= 255*0.3;
        if (view.getBackground() != null) {
            view.getBackground().mutate().setAlpha(alpha);
        }
        return true;
    }

    public static boolean setEnabledNonShadow(ViewGroup view, boolean enabled) {
        if (setEnabled(view, enabled) == false) return false;
        // Only direct children are dimmed; nested groups are not visited. A Button child counts as
        // a TextView here, so its text color changes but its compound drawables do not.
        int cnt = view.getChildCount();
        int alpha = 255;
        if (enabled) alpha = 255;
        else alpha = 75;
        for (int i=0; i<cnt; i++) {
            if (view.getChildAt(i) instanceof ImageView) {
                if (view.getChildAt(i).getBackground() != null) {
                    view.getChildAt(i).getBackground().mutate().setAlpha(alpha);
                }
                ImageView v = (ImageView)view.getChildAt(i);
                if (v.getDrawable() != null) {
                    v.getDrawable().mutate().setAlpha(alpha);
                }
            } else if (view.getChildAt(i) instanceof TextView) {
                int color = ((TextView) view.getChildAt(i)).getCurrentTextColor();
                ((TextView) view.getChildAt(i)).setTextColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
            }
        }
        return true;
    }

    public static boolean setEnabledNonShadowColorFilter(ViewGroup view, boolean enabled) {
        if (view.isEnabled() == enabled) return false;
        view.setEnabled(enabled);
        if (view.getBackground() != null) {
            // Disabling tints the background with the fixed color 0x4DB4B4B4 using SRC_ATOP and
            // enabling removes the filter; unlike setEnabled, the background alpha is left as it
            // is.
            if (enabled) view.getBackground().setColorFilter(null);
            else view.getBackground().setColorFilter(0x4DB4B4B4, PorterDuff.Mode.SRC_ATOP);
        }
        int cnt = view.getChildCount();
        int alpha = 255;
        if (enabled) alpha = 255;
        else alpha = 75;
        for (int i=0; i<cnt; i++) {
            if (view.getChildAt(i) instanceof ImageView) {
                if (view.getChildAt(i).getBackground() != null) {
                    view.getChildAt(i).getBackground().mutate().setAlpha(alpha);
                }
                ImageView v = (ImageView)view.getChildAt(i);
                if (v.getDrawable() != null) {
                    v.getDrawable().setAlpha(alpha);
                }
            } else if (view.getChildAt(i) instanceof TextView) {
                int color = ((TextView) view.getChildAt(i)).getCurrentTextColor();
                ((TextView) view.getChildAt(i)).setTextColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
            }
        }
        return true;
    }

}
