/*
 * Builds a screen with a side drawer and a main content area. onCreate inflates the layout and
 * wires a drawer toggle, then loadActivityFragments runs the initActivity hook so a subclass can
 * supply a drawer fragment and content fragments before they are placed. The drawer container
 * always gets a fragment. The main container gets an empty placeholder, the single listed
 * fragment, or one tab fragment holding every listed fragment. Whether a drawer fragment was
 * supplied sets showDrawer, which onCreate reads for the home button and setDrawerLocked, so
 * fragments must load before those action bar calls.
 */
package com.welrimex.library.activities;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.welrimex.library.R;
import com.welrimex.library.activities.fragments.BlankFragmentBase;
import com.welrimex.library.activities.fragments.BlankFragmentDrawer;
import com.welrimex.library.activities.fragments.BlankFragmentEmpty;
import com.welrimex.library.activities.fragments.BlankFragmentLoading;
import com.welrimex.library.activities.fragments.BlankFragmentTab;
import com.welrimex.library.activities.layouts.BlankDrawerLayout;

import java.util.ArrayList;
import java.util.List;

public class BlankBaseActivity extends AppCompatActivity {

	private BlankDrawerLayout drawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;
	private BlankFragmentDrawer blankFragmentDrawer;
	private Boolean showDrawer;
	private List<BlankFragmentBase> blankFragmentList;
	private FragmentTransaction fragmentTransaction;
	public AlertDialog blankAlertDialog;
	protected CharSequence drawerOpen = null;
	protected CharSequence drawerClose = null;
	protected Integer appTitleBackgroundColor;

	/**
	 * Hook that is empty here and runs at the start of each loadActivityFragments, after the
	 * drawer and list fields are reset; subclasses fill them through setBlankFragmentDrawer and
	 * getBlankFragmentList.
	 */
	public void initActivity() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.blank_activity);

		drawerLayout = (BlankDrawerLayout) findViewById(R.id.drawer_layout);

		// The toggle is created here because onPostCreate, onOptionsItemSelected and
		// onConfigurationChanged all dereference mDrawerToggle.
		setMenuToggle(savedInstanceState);
		loadActivityFragments();

		getSupportActionBar().setTitle(getString(R.string.app_name));
		// getAppTitleBackgroundColor yields a color resource id, so it is resolved through
		// getResources().getColor before becoming a drawable.
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(getAppTitleBackgroundColor())));
		// On tablet devices the home button stays disabled even when a drawer fragment was
		// supplied.
		getSupportActionBar().setDisplayHomeAsUpEnabled(showDrawer && !drawerLayout.getIsTabletDevice());
		getSupportActionBar().setHomeButtonEnabled(showDrawer && !drawerLayout.getIsTabletDevice());
		drawerLayout.setDrawerLocked(showDrawer);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.blank_menu, menu);
		return true;

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {

		super.onPostCreate(savedInstanceState);
		// Runs after state restore so the toggle indicator matches whether the drawer is open.
		mDrawerToggle.syncState();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		// The toggle consumes home-button taps; the settings item is reported as handled without
		// any further action.
		if (mDrawerToggle.onOptionsItemSelected(item) || id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);

	}

	private void setMenuToggle(Bundle savedInstanceState) {

		// Both accessibility descriptions use app_name; the overridden callbacks swap the action
		// bar title between the drawer open and close strings.
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name) {
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle(getDrawerCloseString());
			}

			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle(getDrawerOpenString());
			}
		};

		drawerLayout.setDrawerListener(mDrawerToggle);

	}

	/**
	 * Uses replace, so whatever fragment already sits in the container is discarded; calling this
	 * again for the same container swaps the content.
	 */
	protected void addFragment(BlankFragmentBase blankFragmentBase, int resId) {

		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(resId, blankFragmentBase);
		fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
		fragmentTransaction.commit();

	}

	public void loadActivityFragments() {

		// Nulling both fields makes each call rebuild from what initActivity sets. With no
		// override, a default BlankFragmentDrawer is created and showDrawer becomes false.
		// Example: three fragments added in initActivity give one BlankFragmentTab with three
		// tabs.
		blankFragmentDrawer = null;
		blankFragmentList = null;
		initActivity();

		// getBlankFragmentDrawer also sets showDrawer as a side effect.
		addFragment(getBlankFragmentDrawer(), R.id.blank_activity_drawer);

		if (getBlankFragmentList().isEmpty()) {
			addFragment(new BlankFragmentEmpty(), R.id.blank_activity_main);
		} else if (getBlankFragmentList().size() == 1) {
			addFragment(getBlankFragmentList().get(0), R.id.blank_activity_main);
		} else {
			BlankFragmentTab blankFragmentTab = new BlankFragmentTab();
			for (BlankFragmentBase blankFragmentBase : blankFragmentList) {
				blankFragmentTab.getTabList().add(blankFragmentBase);
			}
			addFragment(blankFragmentTab, R.id.blank_activity_main);
		}

	}

	public void loadEmptyFragment() {

		// After this, getBlankFragmentList hands out a fresh empty list.
		blankFragmentList = null;
		addFragment(new BlankFragmentEmpty(), R.id.blank_activity_main);

	}

	public void loadLoadingFragment() {

		blankFragmentList = null;
		addFragment(new BlankFragmentLoading(), R.id.blank_activity_main);

	}

	/**
	 * Creates the list lazily, so callers never get null.
	 */
	protected List<BlankFragmentBase> getBlankFragmentList() {

		if (blankFragmentList == null) {
			blankFragmentList = new ArrayList<BlankFragmentBase>();
		}
		return blankFragmentList;

	}

	/**
	 * A drawer set beforehand gives showDrawer true. Without one, a default drawer is created and
	 * showDrawer is false. Because the default is stored in the field, a second call without
	 * resetting reports true, which loadActivityFragments avoids by nulling the field first.
	 */
	protected BlankFragmentBase getBlankFragmentDrawer() {

		if (blankFragmentDrawer == null) {
			blankFragmentDrawer = new BlankFragmentDrawer();
			showDrawer = false;
		} else {
			showDrawer = true;
		}

		return blankFragmentDrawer;

	}

	protected void setBlankFragmentDrawer(BlankFragmentDrawer blankFragmentDrawer) {

		this.blankFragmentDrawer = blankFragmentDrawer;

	}

	/**
	 * Falls back to app_name unless a subclass assigned drawerOpen beforehand;
	 * getDrawerCloseString below works the same way.
	 */
	protected CharSequence getDrawerOpenString() {

		if (drawerOpen == null) {
			drawerOpen = getString(R.string.app_name);
		}
		return drawerOpen;

	}

	protected CharSequence getDrawerCloseString() {

		if (drawerClose == null) {
			drawerClose = getString(R.string.app_name);
		}
		return drawerClose;

	}

	protected Integer getAppTitleBackgroundColor() {

		if (appTitleBackgroundColor == null) {
			appTitleBackgroundColor = R.color.app_title_background;
		}
		return appTitleBackgroundColor;

	}

	public BlankDrawerLayout getDrawerLayout() {

		return drawerLayout;

	}

	public void closeDrawer() {

		// On tablet devices the drawer is never closed; otherwise it closes only when it is open
		// at the start edge.
		if (!getDrawerLayout().getIsTabletDevice() && getDrawerLayout().isDrawerOpen(GravityCompat.START)) {
			getDrawerLayout().closeDrawer(GravityCompat.START);
		}

	}

	public void showShortToast(String text) {

		Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();

	}

	public void showLongToast(String text) {

		Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();

	}

	public Boolean getIsTabletDevice() {

		// Returns false before onCreate has found the layout.
		return drawerLayout != null && drawerLayout.getIsTabletDevice();

	}

	public Boolean getIsOrientationLandscape() {

		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

	}
}
