/*
 * Hosts three record lists in a ViewPager (withdraw, coupon and gift fragments, in that order)
 * under a tab bar whose three tabs select them. onCreate builds the fragment list, hands it to
 * DetailPagerAdapter, wires the tabs and the back bar, registers a DetailPageChangeListener and
 * calls selectTab(0). selectTab is the one place that both moves the pager and records currentTab.
 * onClick calls it and then repaints the tab colours itself.
 */
package com.zalrador.aka.ui.view.usercenter.coin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends BaseActivity implements View.OnClickListener{
	private ViewPager viewPager;
	private DetailPagerAdapter pagerAdapter;
	/**
	 * The order of this list fixes both the pager position and the tab index: 0 is withdraw, 1 is
	 * coupon and 2 is gift.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private RelativeLayout backLayout;
	private TextView titleText; //记录标题
	private RelativeLayout tabOneLayout;
	private RelativeLayout tabTwoLayout;
	private RelativeLayout tabThreeLayout;
	private TextView tabOneText;
	private TextView tabTwoText;
	private TextView tabThreeText;
	private View tabOneLine;
	private View tabTwoLine;
	private View tabThreeLine;
	/**
	 * Starts at -1 so that the first selectTab call, with any index from 0 to 2, always applies.
	 */
	private int currentTab = -1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_detail);
		viewPager = (ViewPager) findViewById(R.id.notes_viewpager);
		fragments.add(WithdrawFragment.newInstance());
		fragments.add(CouponFragment.newInstance());
		fragments.add(GiftFragment.newInstance());
	
		// With a limit of 1, the pages next to the current one are kept created. Because
		// destroyItem does nothing, a page stays attached once it has been created.
		viewPager.setOffscreenPageLimit(1);
		pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager(),
				fragments);
		viewPager.setAdapter(pagerAdapter);
		
		backLayout = (RelativeLayout) findViewById(R.id.top_back);
		titleText = (TextView) findViewById(R.id.top_title);
		titleText.setText("明细记录");
		backLayout.setOnClickListener(this);
		tabOneLayout = (RelativeLayout) findViewById(R.id.relative_one);
		tabTwoLayout = (RelativeLayout) findViewById(R.id.relative_two);
		tabThreeLayout = (RelativeLayout) findViewById(R.id.relative_three);
		tabOneLayout.setOnClickListener(this);
		tabTwoLayout.setOnClickListener(this);
		tabThreeLayout.setOnClickListener(this);
		tabOneText = (TextView) findViewById(R.id.notes_text_one);
		tabTwoText = (TextView) findViewById(R.id.notes_text_two);
		tabThreeText = (TextView) findViewById(R.id.notes_text_three);
		tabOneLine = findViewById(R.id.notes_line_one);
		tabTwoLine = findViewById(R.id.notes_line_two);
		tabThreeLine = findViewById(R.id.notes_line_three);
		// Page changes are reported to a DetailPageChangeListener that is given this activity.
		viewPager.setOnPageChangeListener(new DetailPageChangeListener(this));
		selectTab(0);
	}
	
	/**
	 * Highlights the chosen tab with cappella_line on its text and underline, resets the other two
	 * to cappella_count text with a white underline, moves the pager and stores the index. It does
	 * nothing when index equals currentTab or lies outside 0 to 2, so repeated calls for the same
	 * tab change nothing.
	 */
	final void selectTab(int index) {
		if (this.currentTab != index) {
			if (index == 2) {
				tabOneText.setTextColor(getResources().getColor(
						R.color.cappella_count));
				tabOneLine.setBackgroundColor(getResources().getColor(
						R.color.white));
				tabTwoText.setTextColor(getResources().getColor(
						R.color.cappella_count));
				tabTwoLine.setBackgroundColor(getResources().getColor(
						R.color.white));
				tabThreeText.setTextColor(getResources().getColor(
						R.color.cappella_line));
				tabThreeLine.setBackgroundColor(getResources().getColor(
						R.color.cappella_line));
				viewPager.setCurrentItem(index);
				this.currentTab = index;

			} else if (index == 1) {
				tabOneText.setTextColor(getResources().getColor(
						R.color.cappella_count));
				tabOneLine.setBackgroundColor(getResources().getColor(
						R.color.white));

				tabTwoText.setTextColor(getResources().getColor(
						R.color.cappella_line));
				tabTwoLine.setBackgroundColor(getResources().getColor(
						R.color.cappella_line));

				tabThreeText.setTextColor(getResources().getColor(
						R.color.cappella_count));
				tabThreeLine.setBackgroundColor(getResources().getColor(
						R.color.white));
				viewPager.setCurrentItem(index);
				this.currentTab = index;

			} else if (index == 0) {

				tabOneText.setTextColor(getResources().getColor(
						R.color.cappella_line));
				tabOneLine.setBackgroundColor(getResources().getColor(
						R.color.cappella_line));

				tabTwoText.setTextColor(getResources().getColor(
						R.color.cappella_count));
				tabTwoLine.setBackgroundColor(getResources().getColor(
						R.color.white));

				tabThreeText.setTextColor(getResources().getColor(
						R.color.cappella_count));
				tabThreeLine.setBackgroundColor(getResources().getColor(
						R.color.white));
				viewPager.setCurrentItem(index);
				this.currentTab = index;

			}
		}
	}
	
	/**
	 * Serves pages straight from the list given to the constructor, which is the activity's own
	 * fragments list, so that list's size is the page count.
	 */
	final class DetailPagerAdapter extends FragmentPagerAdapter {
		private List<Fragment> fragments = new ArrayList<Fragment>();

		public DetailPagerAdapter(FragmentManager fm,
				ArrayList<Fragment> fragments) {
			super(fm);
			// The initial empty list is replaced by the caller's list object.
			this.fragments = fragments;
		}

		/**
		 * The empty body overrides the detaching that FragmentPagerAdapter does for pages leaving
		 * the offscreen range, so each fragment keeps its view once created.
		 */
		@Override
		public final void destroyItem(ViewGroup container, int position,
				Object object) {
		}

		@Override
		public final Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public final int getCount() {
			return fragments.size();
		}
	}

	/**
	 * Each tab case calls selectTab and then sets the same colours again. The styles are therefore
	 * applied even when selectTab returns early because that tab is already current.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relative_one:
			selectTab(0);
			tabOneText.setTextColor(getResources().getColor(
					R.color.cappella_line));
			tabOneLine.setBackgroundColor(getResources().getColor(
					R.color.cappella_line));
			tabTwoText.setTextColor(getResources().getColor(
					R.color.cappella_count));
			tabTwoLine.setBackgroundColor(getResources().getColor(R.color.white));
			tabThreeText.setTextColor(getResources().getColor(
					R.color.cappella_count));
			tabThreeLine.setBackgroundColor(getResources().getColor(
					R.color.white));
			break;
		case R.id.relative_two:
			selectTab(1);
			tabOneText.setTextColor(getResources().getColor(
					R.color.cappella_count));
			tabOneLine.setBackgroundColor(getResources().getColor(
					R.color.white));

			tabTwoText.setTextColor(getResources().getColor(
					R.color.cappella_line));
			tabTwoLine.setBackgroundColor(getResources().getColor(
					R.color.cappella_line));

			tabThreeText.setTextColor(getResources().getColor(
					R.color.cappella_count));
			tabThreeLine.setBackgroundColor(getResources().getColor(
					R.color.white));

			
			break;
		case R.id.relative_three:
			selectTab(2);
			tabOneText.setTextColor(getResources().getColor(
					R.color.cappella_count));
			tabOneLine.setBackgroundColor(getResources().getColor(
					R.color.white));
			tabTwoText.setTextColor(getResources().getColor(
					R.color.cappella_count));
			tabTwoLine.setBackgroundColor(getResources().getColor(
					R.color.white));
			tabThreeText.setTextColor(getResources().getColor(
					R.color.cappella_line));
			tabThreeLine.setBackgroundColor(getResources().getColor(
					R.color.cappella_line));
			break;
		case R.id.top_back:
			this.finish();
			break;
		default:
			break;
		}
	}

}
