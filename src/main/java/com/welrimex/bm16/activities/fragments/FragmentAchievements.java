package com.welrimex.bm16.activities.fragments;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.HomeActivity;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.library.activities.adapters.BlankElementContainerListAdapter;
import com.welrimex.library.activities.adapters.objects.BlankElement;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.activities.fragments.BlankFragmentBase;
import com.welrimex.library.commons.BlankPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every league team with the first season in which the user won the title with it; a team
 * with no title yet shows a "not won" mark instead of the trophy.
 */
@SuppressLint("InflateParams")
public class FragmentAchievements extends BlankFragmentBase {

    // Preference key prefix; the key of a team is this plus its code, e.g.
    // "PREFERENCE_ACHIEVEMENT_BOS". The value is the season of the title, 0 when none. The
    // preferences are shared by every saved game.
    public static final String ACHIEVEMENT = "PREFERENCE_ACHIEVEMENT_";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, which is why InflateParams is suppressed at class level.
        view = (ViewGroup) inflater.inflate(R.layout.blank_fragment_list, null);
        loadAdMob();
        createPage();
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The list is rebuilt before the framework handles the new configuration.
        createPage();
        super.onConfigurationChanged(newConfig);
    }

    private void createPage() {
        ListView listView = (ListView) view.findViewById(R.id.blankFragmentListView);
        listView.setAdapter(getAchievementElementContainerList());
    }

    private BlankElementContainerListAdapter getAchievementElementContainerList() {
        List<BlankElementContainer> elementContainerList = new ArrayList<>();

        // getBlankActivity casts the host, so this fragment works only inside HomeActivity.
        for (Team team : getBlankActivity().getGame().getAllTeamList()) {
            // A missing key reads as 0, so a team is "not won" until a season is stored for it.
            int season = BlankPreferences.getInt(getBlankActivity(), ACHIEVEMENT + team.code, 0);

            BlankElementContainer elementContainer = new BlankElementContainer(team);
            // Every row gets a first element, so recycled rows all keep the header slot: the
            // trophy (an Integer, shown as an image) or an empty text.
            if (season != 0) {
                elementContainer.addFirstElement(new BlankElement(1, null, R.drawable.news_trophy));
            } else {
                elementContainer.addFirstElement(new BlankElement(1, null, ""));
            }
            // The team cell is drawn in the team's own colour.
            elementContainer.add(new BlankElement(4, getString(R.string.element_team), team.name, team.getColor()));
            // Won seasons are green; otherwise the "not won" text is shown in the third text
            // colour.
            elementContainer.add(new BlankElement(2, getString(R.string.element_season),
                    season != 0 ? String.valueOf(season) : getString(R.string.achievement_not_won),
                    season != 0 ? R.color.holo_green_dark : R.color.app_content_text_third));
            elementContainerList.add(elementContainer);
        }

        return new BlankElementContainerListAdapter(getBlankActivity(), elementContainerList);
    }

    private HomeActivity getBlankActivity() {
        // Throws ClassCastException if the fragment is attached to any activity other than
        // HomeActivity.
        return (HomeActivity) getActivity();
    }
}
