package com.welrimex.library.activities.layouts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrimex.library.R;

/**
 * A scrollable strip of tabs for a ViewPager: one tab per page with the page title, and a line
 * under the selected tab that follows the pager as it scrolls.
 */
public class BlankTabContainerLayout extends HorizontalScrollView {

	/**
	 * Gives the indicator colour for a page, as a resolved colour value.
	 */
	public interface TabColorizer {
		int getIndicatorColor(int position);
	}

	private static final int TITLE_OFFSET_DIPS = 24;
	private static final int TAB_PADDING_DIPS = 12;

	private TabStrip tabStrip;
	private ViewPager viewPager;
	private boolean distributeEvenly;
	private int titleOffset;

	public BlankTabContainerLayout(Context context) {
		this(context, null);
	}

	public BlankTabContainerLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BlankTabContainerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		setHorizontalScrollBarEnabled(false);
		// Fills the width, so evenly distributed tabs can share it.
		setFillViewport(true);

		// 24 dips in pixels. For example, at density 3.0 this is 72 px.
		titleOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);

		tabStrip = new TabStrip(context);
		addView(tabStrip, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Must be called before setViewPager, which is when the tabs are made.
	 */
	public void setDistributeEvenly(boolean distributeEvenly) {
		this.distributeEvenly = distributeEvenly;
	}

	public void setCustomTabColorizer(TabColorizer tabColorizer) {
		tabStrip.tabColorizer = tabColorizer;
		tabStrip.invalidate();
	}

	/**
	 * Makes one tab per page of the pager's current adapter. Pages added to the adapter later get
	 * no tab.
	 */
	public void setViewPager(ViewPager viewPager) {
		tabStrip.removeAllViews();

		this.viewPager = viewPager;
		viewPager.addOnPageChangeListener(new PageListener());

		PagerAdapter adapter = viewPager.getAdapter();
		// The pager must already have its adapter, or getAdapter returns null here.
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tabView = createTabView(adapter.getPageTitle(i));
			// A final copy for the click listener, which cannot use the changing loop variable.
			final int position = i;
			tabView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					BlankTabContainerLayout.this.viewPager.setCurrentItem(position);
				}
			});
			tabStrip.addView(tabView);
		}

		// Puts the indicator under the current page before any scroll happens.
		tabStrip.onViewPagerPageChanged(viewPager.getCurrentItem(), 0f);
	}

	private TextView createTabView(CharSequence title) {
		TextView tabView = new TextView(getContext());
		tabView.setText(title);
		tabView.setGravity(Gravity.CENTER);
		// getDimension returns pixels, so the unit is PX; the plain setTextSize would read the
		// value as sp and scale it again.
		tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_small));
		tabView.setTypeface(Typeface.DEFAULT_BOLD);
		tabView.setTextColor(getResources().getColor(R.color.app_content_text_first));

		int padding = (int) (TAB_PADDING_DIPS * getResources().getDisplayMetrics().density);
		tabView.setPadding(padding, padding, padding, padding);

		// Width 0 with weight 1 gives every tab the same share of the strip; otherwise each tab is
		// as wide as its title.
		LinearLayout.LayoutParams params;
		if (distributeEvenly) {
			params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		} else {
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		tabView.setLayoutParams(params);

		return tabView;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (viewPager != null) {
			scrollToTab(viewPager.getCurrentItem(), 0);
		}
	}

	/**
	 * Scrolls the strip so the given tab, moved on by offset pixels, starts a little after the
	 * left edge and the previous tab stays partly in sight.
	 */
	private void scrollToTab(int position, int offset) {
		View tabView = tabStrip.getChildAt(position);
		if (tabView != null) {
			int targetScrollX = tabView.getLeft() + offset;
			// Only the first tab at rest lies flush with the left edge. For example, a tab at left
			// 300 with a 72 px offset scrolls to 228.
			if (position > 0 || offset > 0) {
				targetScrollX -= titleOffset;
			}
			scrollTo(targetScrollX, 0);
		}
	}

	private class PageListener implements ViewPager.OnPageChangeListener {
		private int scrollState;

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			tabStrip.onViewPagerPageChanged(position, positionOffset);

			View tabView = tabStrip.getChildAt(position);
			// How far the pager has moved towards the next page, in this tab's pixels. For
			// example, 0.5 across a 200 px tab gives 100.
			int offset = (tabView != null) ? (int) (positionOffset * tabView.getWidth()) : 0;
			scrollToTab(position, offset);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			scrollState = state;
		}

		/**
		 * A page chosen without a scroll, such as by setCurrentItem with no animation, gets no
		 * onPageScrolled calls, so the indicator is moved here.
		 */
		@Override
		public void onPageSelected(int position) {
			// During a drag or a settle, onPageScrolled already moves the indicator, so it is
			// moved here only when the pager is idle.
			if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
				tabStrip.onViewPagerPageChanged(position, 0f);
				scrollToTab(position, 0);
			}
		}
	}

	/**
	 * The row of tab views. It draws the indicator under the selected tab, sliding it towards the
	 * next tab by the pager's scroll offset.
	 */
	private static class TabStrip extends LinearLayout {
		private static final int INDICATOR_THICKNESS_DIPS = 3;

		private final Paint indicatorPaint = new Paint();
		private final int indicatorThickness;
		private TabColorizer tabColorizer;
		private int selectedPosition;
		private float selectionOffset;

		TabStrip(Context context) {
			super(context);
			// A LinearLayout skips onDraw unless told otherwise.
			setWillNotDraw(false);
			indicatorThickness = (int) (INDICATOR_THICKNESS_DIPS * getResources().getDisplayMetrics().density);
		}

		void onViewPagerPageChanged(int position, float positionOffset) {
			selectedPosition = position;
			selectionOffset = positionOffset;
			invalidate();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			View selectedTab = getChildAt(selectedPosition);
			if (selectedTab != null) {
				int left = selectedTab.getLeft();
				int right = selectedTab.getRight();

				// The last tab has no next tab to slide towards.
				if (selectionOffset > 0f && selectedPosition < getChildCount() - 1) {
					View nextTab = getChildAt(selectedPosition + 1);
					// A linear blend of the two tabs' edges. For example, an offset of 0.25 with
					// left edges 0 and 200 gives 50.
					left = (int) (selectionOffset * nextTab.getLeft() + (1.0f - selectionOffset) * left);
					right = (int) (selectionOffset * nextTab.getRight() + (1.0f - selectionOffset) * right);
				}

				// A colorizer must be set before the strip first draws with a tab in it.
				indicatorPaint.setColor(tabColorizer.getIndicatorColor(selectedPosition));
				canvas.drawRect(left, getHeight() - indicatorThickness, right, getHeight(), indicatorPaint);
			}
		}
	}
}
