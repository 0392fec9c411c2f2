/*
 * Shows the stored news items newest first and turns a tap on an item into navigation. When the
 * fragment's view is created it loads a banner ad, may show an interstitial ad depending on how
 * far the game has moved since the last one, and fills the list from the DAO. Most news types with
 * a linked object id open the player popup or store the id in preferences. Other types write a
 * drawer item into preferences and ask the host activity to rebuild its fragments, which is how
 * another screen is opened.
 */
package com.welrimex.bm16.activities.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.HomeActivity;
import com.welrimex.bm16.activities.adapters.NewsListAdapter;
import com.welrimex.bm16.activities.fragments.fragmentsUtils.PlayerPopupDescription;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.objects.crud.Match;
import com.welrimex.bm16.model.objects.crud.News;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.library.activities.fragments.BlankFragmentBase;
import com.welrimex.library.activities.fragments.BlankFragmentDrawer;
import com.welrimex.library.commons.BlankPreferences;
import com.welrimex.library.dao.BlankDao;

import java.util.List;

/**
 * Inflating with a null parent is deliberate here, so the lint warning about it is suppressed.
 */
@SuppressLint("InflateParams")
public class FragmentNews extends BlankFragmentBase {	
	
	public FragmentNews() {}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//Load layout
		view = (ViewGroup)inflater.inflate(R.layout.fragment_list_info, null);
		// Ads and page content both use the freshly inflated view, so the view must be assigned
		// before these calls.
		loadAdMob();		
		createPage();
		return view;
	}
	
	private void createPage(){
		
		//Ads every 30 matchdays.
		int lastAdMatchday = BlankPreferences.getInt(getBlankActivity(), Constants.PREFERENCE_LAST_ADD, 0);		
		// Math.abs makes a stored matchday above the current one count too: last 10 and current 40
		// gives 30 and shows the ad, and last 35 and current 3 gives 32 and also shows it.
		if (Math.abs(getBlankActivity().getGame().currentMatchday - lastAdMatchday) >= 30){
			loadInterstitialAd();
			// Storing the current matchday restarts the 30-matchday count, so the ad is not shown
			// again on every visit.
			BlankPreferences.setInt(getBlankActivity(), Constants.PREFERENCE_LAST_ADD, getBlankActivity().getGame().currentMatchday);
		}
				
		//Get news list.
		News news = new News(getBlankActivity());
		// Descending order puts the newest news at the top of the list.
		news.setOrderTypeDesc();
		List<News> allNews = BlankDao.getSome(news);
		
		//Load list
		final ListView listView = (ListView) view.findViewById(R.id.fragmentListInfoList);
		listView.setAdapter(new NewsListAdapter(getBlankActivity(), R.layout.spinner_news, allNews));
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
	        public void onItemClick( AdapterView<?> parent, final View view, int position, long id) {
				
				//Get clicked news
				News news = (News)listView.getItemAtPosition(position);
				
				// Player-related news opens only a popup and leaves the current screen as it is.
				// Without a linked object id, the tap does nothing.
				if (news.type.intValue() == Constants.NEWS_DECLINE || news.type.intValue() == Constants.NEWS_IMPROVE || news.type.intValue() == Constants.NEWS_PERF_GOOD || news.type.intValue() == Constants.NEWS_PERF_BAD){
					if (news.objectId != null){
						//Open player detail
						Player player = new Player(getBlankActivity());
						player.id = news.objectId;							
						BlankDao.loadById(player);
						PlayerPopupDescription.show(player);
					}
					return;
				}
				if (news.type.intValue() == Constants.NEWS_PLAYOFFS || news.type.intValue() == Constants.NEWS_TROPHY){
					// Navigation works by writing the drawer item into preferences and then
					// reloading the activity's fragments, so the write must happen first.
					BlankPreferences.setInt(getBlankActivity(), BlankFragmentDrawer.BLANK_DRAWER_SELECTED_ITEM, Constants.ITEM_MANAGEMENT_CLASSIFICATION);
					getBlankActivity().loadActivityFragments();
					return;
				}
				if (news.type.intValue() == Constants.NEWS_INJURED || news.type.intValue() == Constants.NEWS_RECOVERY){
					BlankPreferences.setInt(getBlankActivity(), BlankFragmentDrawer.BLANK_DRAWER_SELECTED_ITEM, Constants.ITEM_MANAGEMENT_TEAM);
					getBlankActivity().loadActivityFragments();
					return;
				}
				if (news.type.intValue() == Constants.NEWS_TRADE){
					BlankPreferences.setInt(getActivity(), BlankFragmentDrawer.BLANK_DRAWER_SELECTED_ITEM, Constants.ITEM_PLAY_ANALIZE_TEAM);
					// The traded object's id is handed to the analysis screen through preferences,
					// read after the reload.
					BlankPreferences.setInt(getActivity(), Constants.ITEM_GAME_ANALIZE_OTHER_OBJ, news.objectId);
					getBlankActivity().loadActivityFragments();
					return;
				}
				if (news.type.intValue() == Constants.NEWS_MATCH_WON || news.type.intValue() == Constants.NEWS_MATCH_LOST || news.type.intValue() == Constants.NEWS_MATCH_OTHER){
					//Open match
					if (news.objectId != null){
						Match match = new Match(getBlankActivity());
						match.id = news.objectId;							
						// The match is loaded by id, and its id is then stored so the calendar can
						// pick that match. With no object id, the calendar opens without a
						// selected match.
						BlankDao.loadById(match);
						//Preferences
						BlankPreferences.setInt(getBlankActivity(), Constants.PREFERENCE_CALENDAR_MATCH, match.id);
					}
					//Go to menu
					BlankPreferences.setInt(getBlankActivity(), BlankFragmentDrawer.BLANK_DRAWER_SELECTED_ITEM, Constants.ITEM_MANAGEMENT_CALENDAR);
					getBlankActivity().loadActivityFragments();
					return;
				}
			}
		});
	}
	
	/**
	 * The cast requires that the host activity is a HomeActivity. Any other host throws
	 * ClassCastException.
	 */
	private HomeActivity getBlankActivity(){
		return (HomeActivity)getActivity();
	}
}
