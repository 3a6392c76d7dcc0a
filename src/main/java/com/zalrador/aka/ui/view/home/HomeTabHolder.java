/*
 * Holds parallel per-tab view arrays and layout ids for two tabs, each sized by tabCount. Index 0
 * maps to fragment_home and index 1 to fragment_usercenter.
 */
package com.zalrador.aka.ui.view.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrador.aka.R;

public final class HomeTabHolder {
    public static HomeTabHolder instance;
    public int tabCount = 2;
    public ImageView[] tabIcons;
    public TextView[] tabLabels;
    public LinearLayout[] tabContainers;
    public int[] layoutIds;
    {
        // This initializer runs after the field initializers declared above it, so tabCount is
        // already 2 when the arrays are sized.
        tabIcons = new ImageView[tabCount];
        tabLabels = new TextView[tabCount];
        tabContainers = new LinearLayout[tabCount];
        layoutIds = new int[tabCount];
        layoutIds[0] = R.layout.fragment_home;
        layoutIds[1] = R.layout.fragment_usercenter;
    }
}
