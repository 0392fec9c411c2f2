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
import com.welrimex.bm16.model.comparators.MatchPlayoffsComparator;
import com.welrimex.bm16.model.objects.other.Classification;
import com.welrimex.bm16.model.objects.other.MatchPlayoffs;
import com.welrimex.bm16.utils.BlankCommons;
import com.welrimex.bm16.utils.BlankDaoExtra;
import com.welrimex.library.activities.adapters.BlankElementContainerListAdapter;
import com.welrimex.library.activities.adapters.BlankSeparatedListAdapter;
import com.welrimex.library.activities.adapters.objects.BlankElement;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.activities.fragments.BlankFragmentBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows the playoff bracket as one section per round, one row per series with both teams, their
 * seeds and the games each has won in it. A series appears once both of its teams are known.
 */
@SuppressLint("InflateParams")
public class FragmentPlayoffs extends BlankFragmentBase {

    public FragmentPlayoffs() {
        // The title starts empty until setTitle is called.
        this.title = "";
    }

    // Returns this so creation and setup can be chained.
    public FragmentPlayoffs setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = (ViewGroup) inflater.inflate(R.layout.blank_fragment_list, null);
        loadAdMob();
        createPage();
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        createPage();
        super.onConfigurationChanged(newConfig);
    }

    private void createPage() {
        ListView listView = (ListView) view.findViewById(R.id.blankFragmentListView);
        listView.setAdapter(getPlayoffsAdapter());
    }

    private BlankSeparatedListAdapter getPlayoffsAdapter() {
        BlankSeparatedListAdapter adapter = new BlankSeparatedListAdapter(getBlankActivity());
        List<MatchPlayoffs> matchPlayoffsList = getMatchPlayoffsList();

        // Round 4 is the final; rounds 1 to 3 are played within each conference.
        for (int round = 1; round <= 4; round++) {
            List<MatchPlayoffs> roundList = new ArrayList<>();
            for (MatchPlayoffs matchPlayoffs : matchPlayoffsList) {
                if (matchPlayoffs.round == round) {
                    roundList.add(matchPlayoffs);
                }
            }
            // A round none of whose series is known yet gets no section.
            if (roundList.isEmpty()) {
                continue;
            }
            // East series before West ones; the sort keeps the bracket order inside a conference.
            Collections.sort(roundList, new MatchPlayoffsComparator());

            // Only the final gets its own name; other sections read as "Round" plus the number.
            String sectionTitle = round == 4 ? getString(R.string.playoffs_final) : getString(R.string.round) + " " + round;
            adapter.addSection(getMatchPlayoffsElementContainerList(roundList), sectionTitle);
        }

        return adapter;
    }

    /**
     * The bracket is the one ManagerCalendar.playoffs plays: per conference the seeds 1-8, 4-5,
     * 2-7 and 3-6 in round 1; the winners of 1-8 and 4-5, and of 2-7 and 3-6, in round 2; the
     * conference final in round 3; and the two conference winners in the final, round 4.
     */
    private List<MatchPlayoffs> getMatchPlayoffsList() {
        List<Classification> classificationList = BlankDaoExtra.getClassification(new Classification(getBlankActivity()));
        List<MatchPlayoffs> result = new ArrayList<>();

        for (int conference = 1; conference <= 2; conference++) {
            // Round 1 pairs fixed seeds; the threshold of 0 wins means these appear as soon as the
            // seeds are assigned.
            addMatchPlayoffs(result, conference, 1, getTeam(classificationList, conference, 1, 1), getTeam(classificationList, conference, 1, 8));
            addMatchPlayoffs(result, conference, 1, getTeam(classificationList, conference, 1, 4), getTeam(classificationList, conference, 1, 5));
            addMatchPlayoffs(result, conference, 1, getTeam(classificationList, conference, 1, 2), getTeam(classificationList, conference, 1, 7));
            addMatchPlayoffs(result, conference, 1, getTeam(classificationList, conference, 1, 3), getTeam(classificationList, conference, 1, 6));

            // Each side of a round 2 series is whichever of two seeds has at least 4 wins; for
            // example, seed 8 after beating seed 1.
            addMatchPlayoffs(result, conference, 2, getTeam(classificationList, conference, 2, 1, 8), getTeam(classificationList, conference, 2, 4, 5));
            addMatchPlayoffs(result, conference, 2, getTeam(classificationList, conference, 2, 2, 7), getTeam(classificationList, conference, 2, 3, 6));

            // Each side of the conference final is any of the four seeds on that half with at
            // least 8 wins.
            addMatchPlayoffs(result, conference, 3, getTeam(classificationList, conference, 3, 1, 8, 4, 5), getTeam(classificationList, conference, 3, 2, 7, 3, 6));
        }
        // The final has no conference. Each side is the conference team, of any seed, with at
        // least 12 wins.
        addMatchPlayoffs(result, null, 4, getTeam(classificationList, 1, 4, 1, 2, 3, 4, 5, 6, 7, 8), getTeam(classificationList, 2, 4, 1, 2, 3, 4, 5, 6, 7, 8));

        return result;
    }

    private void addMatchPlayoffs(List<MatchPlayoffs> list, Integer conference, int round, Classification classificationOne, Classification classificationTwo) {
        // A series is left out while either side is still undecided.
        if (classificationOne != null && classificationTwo != null) {
            list.add(new MatchPlayoffs(conference, round, classificationOne, classificationTwo));
        }
    }

    /**
     * Returns the team of the conference, seeded with one of the given seeds, that has reached
     * the round, that is won 4 games for each earlier round; null while that is still open.
     */
    private Classification getTeam(List<Classification> classificationList, int conference, int round, int... seeds) {
        for (Classification aux : classificationList) {
            // Reaching round r needs 4 wins per earlier round: 0 for round 1, 4 for round 2, 8 for
            // round 3, 12 for the final.
            if (aux.conference == conference && aux.playoffsGamesWon >= 4 * (round - 1)) {
                for (int seed : seeds) {
                    if (aux.playoffsPosition == seed) {
                        // The first matching row in standings order is returned.
                        return aux;
                    }
                }
            }
        }
        return null;
    }

    private BlankElementContainerListAdapter getMatchPlayoffsElementContainerList(List<MatchPlayoffs> matchPlayoffsList) {
        List<BlankElementContainer> elementContainerList = new ArrayList<>();

        for (MatchPlayoffs matchPlayoffs : matchPlayoffsList) {
            // Colours are worked out per team, so each team's cells can differ.
            final Integer colorOne = getColor(matchPlayoffs.classificationOne, matchPlayoffs.getGamesWonOne());
            final Integer colorTwo = getColor(matchPlayoffs.classificationTwo, matchPlayoffs.getGamesWonTwo());

            BlankElementContainer elementContainer = new BlankElementContainer(null);
            // Each team cell has its conference and seed as title, e.g. "East 1", and the name as
            // value; between them the games each team has won in the series.
            elementContainer.add(new BlankElement(4, getSeed(matchPlayoffs.classificationOne), matchPlayoffs.classificationOne.getTeam().name, colorOne));
            elementContainer.add(new BlankElement(1, getString(R.string.element_won), matchPlayoffs.getGamesWonOne(), colorOne));
            elementContainer.add(new BlankElement(1, getString(R.string.element_won), matchPlayoffs.getGamesWonTwo(), colorTwo));
            elementContainer.add(new BlankElement(4, getSeed(matchPlayoffs.classificationTwo), matchPlayoffs.classificationTwo.getTeam().name, colorTwo));
            elementContainerList.add(elementContainer);
        }

        return new BlankElementContainerListAdapter(getBlankActivity(), elementContainerList);
    }

    private String getSeed(Classification classification) {
        // The conference name comes from BlankCommons, followed by the seed.
        return BlankCommons.getConference(getBlankActivity(), classification.conference) + " " + classification.playoffsPosition;
    }

    // Green for the team that won the series (4 wins), the title colour for the user team,
    // otherwise the default text colour.
    private Integer getColor(Classification classification, Integer gamesWon) {
        // getGamesWon caps at 4, so a team that has advanced past this round also reads 4 and is
        // shown green.
        if (gamesWon == 4) {
            return R.color.holo_green_dark;
        } else if (classification.getTeam().isUserTeam) {
            return R.color.app_content_text_title;
        }
        return R.color.app_content_text_first;
    }

    private HomeActivity getBlankActivity() {
        // The host must be HomeActivity, or this cast fails.
        return (HomeActivity) getActivity();
    }
}
