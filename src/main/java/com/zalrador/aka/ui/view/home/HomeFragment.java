/*
 * Top-level home screen that pages three child fragments (follow, hall and nearby) in a ViewPager
 * and keeps a custom tab strip in step with it. Tab taps, page swipes, the follow fragment's hall
 * callback and a static Handler all go through selectTab. selectTab restyles the strip, moves the
 * pager and may show a once-a-day GPS prompt or open login. The fragment also listens for
 * message_count_changed_action broadcasts to swap the message icon. It casts its activity to
 * HomeActivity to get the screenshots it passes to login screens.
 */
package com.zalrador.aka.ui.view.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.rongim.UnreadCountHelper;
import com.zalrador.aka.ui.activity.AvtivityLogin;
import com.zalrador.aka.ui.activity.HomeActivity;
import com.zalrador.aka.ui.activity.IMConversationListActivity;
import com.zalrador.aka.ui.activity.LoginActivity;
import com.zalrador.aka.ui.view.home.follow.FollowFragment;
import com.zalrador.aka.ui.view.home.hall.HallFragment;
import com.zalrador.aka.ui.view.home.nearby.NearbyFragment;
import com.zalrador.aka.ui.view.home.search.SearchActivity;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.PreferenceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements View.OnClickListener, FollowFragment.OnHallSeeListener {
    /**
     * Replaced by a new HomeHandler in each onViewCreated. A message whose what is 1 switches to
     * the follow tab.
     */
    public static Handler handler;
    /**
     * Static flags set just before a login screen is opened, this one from the follow tab and the
     * next from the message button. This class only ever sets them to true.
     */
    public static boolean pendingFocusLogin = false;
    public static boolean pendingMessageLogin = false;
    /**
     * Held weakly, so each get() here assumes the activity still exists.
     */
    WeakReference<Activity> activityRef;
    /**
     * Created by the first GPS prompt and reused after that. The two click listeners reach it
     * through package access.
     */
    ConfirmDialog dialog;
    private HomeFragmenPagerAdapter pagerAdapter;
    private RelativeLayout searchButton;
    private RelativeLayout messageButton;
    private ViewPager viewPager;
    private RelativeLayout topLayout;
    private RelativeLayout[] tabLayouts = new RelativeLayout[3];
    private TextView[] tabLines = new TextView[3];
    private TextView[] tabTexts = new TextView[3];
    private ArrayList<Fragment> fragments = new ArrayList();
    /**
     * Starts at -1 so the first selectTab skips the strip restyling but still moves the pager.
     */
    private int currentTab = -1;
    private double savedLatitude = 0.0;
    private double savedLongitude = 0.0;
    private ImageView messageImage;
    private ImageView messagePoint;
    private PreferenceHelper preferences;
    /**
     * True when more than a day has passed since push_pos_start. Showing the GPS prompt clears it.
     */
    private boolean gpsPromptPending;
    private MessageCountReceiver messageReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = (ViewPager) view.findViewById(R.id.home_content_viewpager);
        // The order added here sets the tab indices: 0 is follow, 1 is hall, 2 is nearby. These
        // match tabLayouts, tabTexts and tabLines.
        FollowFragment followFragment = FollowFragment.newInstance();
        followFragment.setHallSeeListener(this);
        fragments.add(followFragment);
        fragments.add(HallFragment.newInstance());
        fragments.add(NearbyFragment.newInstance());
        this.activityRef = new WeakReference<>(this.getActivity());
        this.messageImage = (ImageView) view.findViewById(R.id.home_message_btn_img);
        this.messagePoint = (ImageView) view.findViewById(R.id.home_message_point);
        // With three pages, a limit of 3 keeps every page attached. The adapter's empty
        // destroyItem never detaches one either.
        this.viewPager.setOffscreenPageLimit(3);
        // getFragmentManager is the manager hosting this fragment, not its child manager.
        this.pagerAdapter = new HomeFragmenPagerAdapter(this.getFragmentManager(), this.fragments);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.topLayout = (RelativeLayout) view.findViewById(R.id.home_top_layout);
        this.tabLayouts[0] = (RelativeLayout) view.findViewById(R.id.home_focus);
        this.tabLayouts[1] = (RelativeLayout) view.findViewById(R.id.home_hall);
        this.tabLayouts[2] = (RelativeLayout) view.findViewById(R.id.home_found);
        this.tabTexts[0] = (TextView) view.findViewById(R.id.home_focus_btn);
        this.tabTexts[1] = (TextView) view.findViewById(R.id.home_hall_btn);
        this.tabTexts[2] = (TextView) view.findViewById(R.id.home_found_btn);
        this.tabLines[0] = (TextView) view.findViewById(R.id.home_focus_line);
        this.tabLines[1] = (TextView) view.findViewById(R.id.home_hall_line);
        this.tabLines[2] = (TextView) view.findViewById(R.id.home_found_line);
        this.searchButton = (RelativeLayout) view.findViewById(R.id.home_search_btn);
        this.messageButton = (RelativeLayout) view.findViewById(R.id.home_message_btn);
        this.tabLayouts[0].setOnClickListener(this);
        this.tabLayouts[1].setOnClickListener(this);
        this.tabLayouts[2].setOnClickListener(this);
        this.searchButton.setOnClickListener(this);
        this.messageButton.setOnClickListener(this);
        // Both swipes and programmatic page changes report to this listener, which calls selectTab
        // with the new page.
        this.viewPager.setOnPageChangeListener(new HomePageChangeListener(this));
        this.preferences = PreferenceHelper.getInstance(this.activityRef.get(), "file_settings");
        // Time of the last GPS prompt in milliseconds, defaulting to 0 so a first run always
        // qualifies. The cast needs the stored value to be a Long. For example, a prompt
        // 90,000,000 ms ago exceeds 86,400,000 (24 hours), so the prompt is armed again.
        long startPos = (Long) this.preferences.get("push_pos_start", new Long(0));
        // Offer the GPS prompt at most once a day
        if (System.currentTimeMillis() - startPos > 86400000) {
            this.gpsPromptPending = true;
        }
        // Registered with the activity here and unregistered in onDestroy. The null check prevents
        // a second registration if the view is recreated while this fragment instance survives.
        if (messageReceiver == null) {
            messageReceiver = new MessageCountReceiver();
            IntentFilter intentFilter = new IntentFilter("message_count_changed_action");
            getActivity().registerReceiver(messageReceiver, intentFilter);
        }
        // Opens on the hall tab. Because currentTab is still -1, the strip is not restyled here,
        // so the initial hall appearance comes from the layout resource.
        this.selectTab(1);
        // Replaces any handler from an earlier view, so later messages reach this instance.
        handler = new HomeHandler(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_focus: {
                // When logged out, the follow tab opens AvtivityLogin with request code 10003
                // instead of switching. It passes the activity's existing screenBit without taking
                // a new screenshot, unlike the other login paths.
                if (!UserLoginInfo.getInstance().isLogin()) {
                    pendingFocusLogin = true;
                    Intent intent = new Intent(activityRef.get(), AvtivityLogin.class);
                    intent.putExtra("screen_shot", ((HomeActivity) activityRef.get()).screenBit);
                    activityRef.get().startActivityForResult(intent, 10003);
                } else {
                    selectTab(0);
                }
                break;
            }
            case R.id.home_hall: {
                selectTab(1);
                break;
            }
            case R.id.home_found: {
                selectTab(2);
                break;
            }
            case R.id.home_search_btn: {
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            }
            case R.id.home_message_btn: {
                // When logged out, the message button takes a fresh screenshot before passing it
                // to LoginActivity.
                if (!UserLoginInfo.getInstance().isLogin()) {
                    pendingMessageLogin = true;
                    Intent intent = new Intent(activityRef.get(), LoginActivity.class);
                    ((HomeActivity) activityRef.get()).screenShot();
                    intent.putExtra("screen_shot", ((HomeActivity) activityRef.get()).screenBit);
                    activityRef.get().startActivityForResult(intent, 10003);
                } else {
                    Intent intent = new Intent(activityRef.get(), IMConversationListActivity.class);
                    // The URI host is this app's package name. push=false and follow=true travel
                    // as query parameters to the conversation list.
                    intent.setData(Uri.parse("rong://"
                            + activityRef.get().getApplicationInfo().packageName)
                            .buildUpon()
                            .appendQueryParameter("push", "false")
                            .appendQueryParameter("follow", "true").build());
                    startActivity(intent);
                }
            }
            break;
        }
    }

    @Override
    public final void onHallSeeClick() {
        selectTab(1);
    }

    /**
     * Does nothing if the tab is already current. Otherwise it restyles the strip only when a tab
     * was selected before, moves the pager, records the tab and then applies the new tab's side
     * effects. The previous tab gets main_text_color and its line is hidden; the new tab gets
     * opaque black text and a visible line.
     */
    public final void selectTab(int position) {
        if (currentTab != position) {
            if (currentTab >= 0) {
                tabLines[currentTab].setVisibility(View.INVISIBLE);
                tabLines[position].setVisibility(View.VISIBLE);
                tabTexts[currentTab].setTextColor(activityRef.get().getResources().getColor(R.color.main_text_color));
                tabTexts[position].setTextColor(0xff000000);
            }
            viewPager.setCurrentItem(position);
            currentTab = position;
            // The GPS prompt appears only on the nearby tab, only when it is armed and GPS is off.
            // Showing it disarms it and saves the current time, so the next prompt waits at least
            // another 24 hours.
            if (position == 2 && gpsPromptPending && !MiscUtils.isGpsEnabled(getActivity())) {
                if (dialog == null) {
                    dialog = new ConfirmDialog(getActivity());
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setMessage("\u662f\u5426\u6253\u5f00GPS\u5b9a\u4f4d\u670d\u52a1\uff1f");
                    dialog.setPositiveButton(getResources().getString(com.zalrador.aka.R.string.ok),
                            new GpsSettingsClickListener(this));
                    dialog.setNegativeButton(getResources().getString(R.string.cancel),
                            new DismissClickListener(this));
                }
                dialog.show();
                this.gpsPromptPending = false;
                preferences.put("push_pos_start", new Long(System.currentTimeMillis()));
            }
            // Reaching the follow tab while logged out, for example by swiping, still opens
            // LoginActivity, after the page has already changed.
            if (position == 0 && !UserLoginInfo.getInstance().isLogin()) {
                Intent intent = new Intent(activityRef.get(), LoginActivity.class);
                ((HomeActivity) activityRef.get()).screenShot();
                intent.putExtra("screen_shot", ((HomeActivity) activityRef.get()).screenBit);
                activityRef.get().startActivityForResult(intent, 10003);
            }
        }
    }

    /**
     * Called from MessageCountReceiver: true selects the news icon and false the plain one.
     */
    public final void updateMessageIcon(boolean isUpdate) {
        if (isUpdate) {
            this.messageImage.setImageDrawable(this.getResources().getDrawable(R.drawable.home_message_news_ico));
        } else {
            this.messageImage.setImageDrawable(this.getResources().getDrawable(R.drawable.home_message_ico));
        }
    }

    /**
     * Serves fragments from the shared list by position. Its destroyItem is empty, so this adapter
     * never detaches a page once it has been created.
     */
    public class HomeFragmenPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList = new ArrayList();

        public HomeFragmenPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> arrayList) {
            super(fragmentManager);
            // Keeps the caller's list itself rather than a copy, so getCount follows later changes
            // to fragments.
            this.fragmentList = arrayList;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return this.fragmentList.size();
        }
    }

    private final class MessageCountReceiver extends BroadcastReceiver {
        private MessageCountReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // The icon shows news whenever UnreadCountHelper reports more than zero; for example,
            // 3 gives the news icon and 0 the plain one.
            if ("message_count_changed_action".equals(intent.getAction())) {
                if (UnreadCountHelper.getUnreadCount() > 0) {
                    updateMessageIcon(true);
                } else {
                    updateMessageIcon(false);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10003:
                if (resultCode == Activity.RESULT_OK) {
                    // Moving to index 1 (hall) also calls selectTab through the page listener when
                    // the page actually changes.
                    viewPager.setCurrentItem(1);
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the hall child is told about visibility changes, and only while it is the current
        // tab.
        if (currentTab == 1) {
            fragments.get(1).onHiddenChanged(hidden);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated. Because this runs in onDestroy, a
        // recreated view keeps the existing receiver and does not register it again.
        getActivity().unregisterReceiver(messageReceiver);
    }
}
