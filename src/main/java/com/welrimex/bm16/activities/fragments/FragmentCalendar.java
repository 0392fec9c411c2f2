/*
 * Shows a season calendar of the user team's matches beside a second list that shows either every
 * match of one matchday or the score and player statistics of one match. Both onCreateView and
 * onConfigurationChanged rebuild the page through createPage. createPage keeps the chosen matchday
 * in a field and reads a stored match id from preferences to decide which view the second list
 * starts in. Clicking a calendar row changes that matchday and refills the match list through
 * updateMatchList; clicking a played match there swaps the same ListView's adapter for the
 * statistics adapter, and clicking a player row opens a player popup. The user team's matches are
 * loaded once into a cached list that getMatch scans for each calendar row.
 */
package com.welrimex.bm16.activities.fragments;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.HomeActivity;
import com.welrimex.bm16.activities.adapters.CalendarListAdapter;
import com.welrimex.bm16.activities.fragments.fragmentsUtils.PlayerListElements;
import com.welrimex.bm16.activities.fragments.fragmentsUtils.PlayerPopupDescription;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.objects.crud.DraftPlayer;
import com.welrimex.bm16.model.objects.crud.Match;
import com.welrimex.bm16.model.objects.other.Statistics;
import com.welrimex.library.activities.adapters.BlankElementContainerListAdapter;
import com.welrimex.library.activities.adapters.BlankSeparatedListAdapter;
import com.welrimex.library.activities.adapters.objects.BlankElement;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.activities.fragments.BlankFragmentBase;
import com.welrimex.library.commons.BlankPreferences;
import com.welrimex.library.dao.BlankDao;

import java.util.ArrayList;
import java.util.List;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

/**
 * This class show the matches of the user and rival teams for each matchday. Also show the
 * statistics of each match for the players as the rest of the teams of each matchday.
 */
@SuppressLint({"InflateParams", "DefaultLocale"})
public class FragmentCalendar extends BlankFragmentBase {

    // Matchday whose matches are shown. It is null until the first createPage, which then takes
    // the game's current matchday, and it survives later rebuilds, so after a rotation the same
    // matchday stays selected.
    private Integer matchday;
    // Cache of the user team's matches in ascending matchday order, filled lazily by getMatch. It
    // is queried again only while null or empty, so later page rebuilds reuse the same list.
    private List<Match> matchUserList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters from the XML are not resolved
        // against container. The result goes into the inherited view field that every findViewById
        // below searches.
        view = (ViewGroup) inflater.inflate(R.layout.fragment_calendar, null);
        loadAdMob();
        // Must run after view is assigned, because createPage and updateMatchList look up their
        // widgets in it.
        createPage();

        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rebuilds adapters and listeners on the existing view. The matchday field and cached
        // match list are kept, but the stored match id was reset to 0 on the first build, so a
        // match detail view or a statistics drill-down reverts to that matchday's match list.
        createPage();

        super.onConfigurationChanged(newConfig);
    }

    ///////////////////////////////////////////////////////////////////////////////////
    // PRIVATE
    ///////////////////////////////////////////////////////////////////////////////////

    /**
     * This method load the page of this fragment. Load the adapter of calendar and the
     * day matches.
     */
    private void createPage() {
        // Only the first build takes the game's current matchday; later builds keep whatever
        // matchday the user last picked.
        if (matchday == null) {
            matchday = getBlankActivity().getGame().currentMatchday;
        }

        /// carga la lista de partidos
        int id = BlankPreferences.getInt(getBlankActivity(), Constants.PREFERENCE_CALENDAR_MATCH, 0);

        // A stored id of 0, the default when none is set, means no single match was requested, so
        // the whole matchday is listed.
        if (id == 0) {// carga todos los partidos de una jornada
            updateMatchList();

        } else { // carga los detalles de un partido de una jornada
            // Clears the request before using it, so the match detail is shown only once and the
            // next rebuild falls back to the matchday list.
            BlankPreferences.setInt(getBlankActivity(), Constants.PREFERENCE_CALENDAR_MATCH, 0);

            // Only the id is set before loadById; the code then reads the matchday, type and teams
            // from this same object.
            final Match match = new Match(getBlankActivity());
            match.id = id;
            BlankDao.loadById(match);

            // Moves the selection to the match's own matchday, so the calendar scrolls near it and
            // the statistics header built by getStatisticsAdapter shows that matchday.
            matchday = match.matchday;

            // ajusta el texto de informacion
            TextView textInfoUp = (TextView) view.findViewById(R.id.fragmentCalendarTextInfo);
            // Swaps the hint to the one used for the statistics view; updateMatchList sets the
            // list hint back.
            textInfoUp.setText(getString(R.string.info_click_calendar));

            // configura el adaptador de la lista
            final ListView matchListView = (ListView) view.findViewById(R.id.fragmentCalendarListViewMatch);
            matchListView.setAdapter(getStatisticsAdapter(match));
            matchListView.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                        long arg3) {
                    // Rows built with a null object, such as the score table rows, are ignored;
                    // any other row's object is treated as Statistics, and a row without a player
                    // or player id does nothing.
                    BlankElementContainer ec = (BlankElementContainer) matchListView.getItemAtPosition(position);
                    if (ec.object != null) {
                        Statistics matchResult = (Statistics) ec.object;
                        if (matchResult.getPlayer() != null && matchResult.getPlayer().id != null) {
                            // For draft matches the player is reloaded as a DraftPlayer by the
                            // same id before the popup is shown; other matches pass the
                            // statistics' player directly.
                            if (match.type == Constants.MATCH_DRAFT) {
                                DraftPlayer draftPlayer = new DraftPlayer(getBlankActivity());
                                draftPlayer.id = matchResult.getPlayer().id;
                                BlankDao.loadById(draftPlayer);

                                PlayerPopupDescription.show(draftPlayer, FALSE, FALSE);

                            } else {
                                PlayerPopupDescription.show(matchResult.getPlayer());

                            }
                        }
                    }
                }
            });

            // ajusta el boton de jugar partido
            Button buttonPlay = (Button) view.findViewById(R.id.fragmentCalendarButtonPlay);
            // Hidden while a single match is shown; updateMatchList decides the button's
            // visibility again when a matchday list is displayed.
            buttonPlay.setVisibility(View.GONE);
        }

        // carga el adaptador del calendario
        List<Match> matchCalendarList = new ArrayList<>();
        // One calendar entry per season matchday, from MATCHDAY_SEASON_INI to
        // MATCHDAY_SEASON_FINISH inclusive. Matchdays without a shown user match get an unplayed
        // placeholder from getMatch, so no matchday is missing.
        for (int matchdayCalendar = Constants.MATCHDAY_SEASON_INI; matchdayCalendar <= Constants.MATCHDAY_SEASON_FINISH; matchdayCalendar++) {
            matchCalendarList.add(getMatch(matchdayCalendar));
        }

        final ListView calendarListView = (ListView) view.findViewById(R.id.fragmentCalendarListViewCalendar);

        CalendarListAdapter calendarListAdapter = new CalendarListAdapter(getBlankActivity(), R.layout.spinner_calendar, matchCalendarList);

        calendarListView.setAdapter(calendarListAdapter);
        // Scrolls the calendar to position matchday - 3; for matchday 10 it is placed at position
        // 7, keeping a few earlier rows in view above.
        calendarListView.setSelection(matchday - 3);
        calendarListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                // Placeholder entries also carry their matchday, so any calendar row selects its
                // matchday and refreshes the match list, even on days the user team does not play.
                Match match = (Match) calendarListView.getItemAtPosition(position);
                matchday = match.matchday;

                updateMatchList();
            }
        });
    }

    /**
     * This method update the list of matches of a matchday.
     */
    private void updateMatchList() {
        // ajusta el texto de informacion
        final TextView textInfoUp = (TextView) view.findViewById(R.id.fragmentCalendarTextInfo);
        // Restores the list hint, which is replaced when a match's statistics are shown in the
        // same ListView.
        textInfoUp.setText(getString(R.string.info_click_statistics));

        // carga los datos en el adaptador
        BlankSeparatedListAdapter calendarAdapter = new BlankSeparatedListAdapter(getBlankActivity());

        BlankElementContainerListAdapter matchPositionElementContainerListAdapter;
        // muestra los partidos
        matchPositionElementContainerListAdapter = new BlankElementContainerListAdapter(getBlankActivity(), getMatchElementContainerList());
        // A single section holds all matches of the matchday, headed by the matchday number and
        // the game's current season.
        calendarAdapter.addSection(matchPositionElementContainerListAdapter, getString(R.string.matchday).toUpperCase() + ": " + matchday,
                getString(R.string.element_season) + ": " + getBlankActivity().getGame().currentSeason);

        // configura el adaptador de la lista
        final ListView matchListView = (ListView) view.findViewById(R.id.fragmentCalendarListViewMatch);
        // Adapter and listener are replaced on every call, dropping any statistics view that was
        // shown in this ListView.
        matchListView.setAdapter(calendarAdapter);
        matchListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                BlankElementContainer ec = (BlankElementContainer) matchListView.getItemAtPosition(position);
                // Rows whose object is not a Match are ignored, and unplayed matches do nothing on
                // click, since they have no statistics to show.
                if (ec.object instanceof Match) {
                    final Match match = (Match) ec.object;
                    if (match.played) {
                        textInfoUp.setText(getString(R.string.info_click_calendar));
                        // Replaces the matchday list with this match's statistics; picking a
                        // calendar row or a page rebuild brings the matchday list back.
                        matchListView.setAdapter(getStatisticsAdapter(match));
                        matchListView.setOnItemClickListener(new OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                                    long arg3) {
                                BlankElementContainer ec = (BlankElementContainer) matchListView.getItemAtPosition(position);
                                if (ec.object != null) {
                                    Statistics matchResult = (Statistics) ec.object;
                                    if (matchResult.getPlayer() != null) {
                                        // As in createPage, draft matches reload the player as a
                                        // DraftPlayer by id, while other matches show the
                                        // statistics' player directly.
                                        if (match.type == Constants.MATCH_DRAFT) {
                                            DraftPlayer draftPlayer = new DraftPlayer(getBlankActivity());
                                            draftPlayer.id = matchResult.getPlayer().id;
                                            BlankDao.loadById(draftPlayer);

                                            PlayerPopupDescription.show(draftPlayer, FALSE, FALSE);

                                        } else {
                                            PlayerPopupDescription.show(matchResult.getPlayer());

                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });

        // ajusta el boton de jugar partido
        final Button buttonPlay = (Button) view.findViewById(R.id.fragmentCalendarButtonPlay);
        // The button shows only for the current or a later matchday, up to a limit set by the
        // phase the game has reached: before PLAYOFFS_INI up to PLAYOFFS_INI, from PLAYOFFS_INI up
        // to SEMIS, from SEMIS up to CONFERENCE, from CONFERENCE up to FINAL, and from FINAL any
        // matchday below 226. The tests are ORed, so if the phase constants rise in this order the
        // furthest reached limit applies.
        if (matchday >= getBlankActivity().getGame().currentMatchday
                &&
                ((getBlankActivity().getGame().currentMatchday < Constants.MATCHDAY_PLAYOFFS_INI
                        && matchday <= Constants.MATCHDAY_PLAYOFFS_INI)
                        ||
                        (getBlankActivity().getGame().currentMatchday >= Constants.MATCHDAY_PLAYOFFS_INI
                                && matchday <= Constants.MATCHDAY_PLAYOFFS_SEMIS)
                        ||
                        (getBlankActivity().getGame().currentMatchday >= Constants.MATCHDAY_PLAYOFFS_SEMIS
                                && matchday <= Constants.MATCHDAY_PLAYOFFS_CONFERENCE)
                        ||
                        (getBlankActivity().getGame().currentMatchday >= Constants.MATCHDAY_PLAYOFFS_CONFERENCE
                                && matchday <= Constants.MATCHDAY_PLAYOFFS_FINAL)
                        ||
                        (getBlankActivity().getGame().currentMatchday >= Constants.MATCHDAY_PLAYOFFS_FINAL
                                && matchday < 226))) {
            buttonPlay.setVisibility(View.VISIBLE);
        } else {
            buttonPlay.setVisibility(View.GONE);
        }
        // The listener reads the matchday field when clicked, so validatePlay receives the
        // matchday selected at that moment.
        buttonPlay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                getBlankActivity().validatePlay(matchday);
            }
        });
    }

    /////////////////////////////////////
    // CALENDAR LIST

    /**
     * @return the match of a matchday
     */
    private List<BlankElementContainer> getMatchElementContainerList() {
        List<BlankElementContainer> elementContainerList = new ArrayList<BlankElementContainer>();
        // A fresh Match with only matchday set serves as the query filter for getSome.
        Match param = new Match(getBlankActivity());
        param.matchday = matchday;

        List<Match> matchList = BlankDao.getSome(param);
        for (Match match : matchList) {
            Integer colorResources = R.color.app_content_text_first;
            // Matches missing a team or whose show() is false get no row at all, so the list can
            // be shorter than the query result.
            if (match.getTeamLocal() != null &&
                    match.getTeamVisitor() != null &&
                    match.show()) {

                // Colour rule: a played user-team match is green when the user team won and red
                // otherwise, an unplayed user-team match is orange, and other teams' matches keep
                // the default text colour.
                if (match.played
                        && match.getIsMatchOfUserTeam()) {
                    if (match.getTeamWinner().isUserTeam) {
                        colorResources = R.color.holo_green_dark;
                    } else {
                        colorResources = R.color.holo_red_dark;
                    }
                } else if (match.getIsMatchOfUserTeam()) {
                    colorResources = R.color.holo_orange_dark;
                }

                // The Match becomes the row's object, which the click handler in updateMatchList
                // reads back to open its statistics. Visitor cells come first and local cells
                // last, around the home label.
                BlankElementContainer elementContainer = new BlankElementContainer(match);
                elementContainer.add(new BlankElement(3, null, match.getTeamVisitor().name, colorResources, Gravity.CENTER));
                elementContainer.add(new BlankElement(2, null, match.getFinalResultVisitor(), colorResources));
                // The middle label takes the title background colour when either extension score
                // is non-zero, marking matches that needed extension time.
                elementContainer.add(new BlankElement(1, null, getString(R.string.match_in_home_of),
                    (match.localExtension == 0 && match.visitorExtension == 0)
                            ? colorResources : R.color.app_title_background));
                elementContainer.add(new BlankElement(2, null, match.getFinalResultLocal(), colorResources));
                elementContainer.add(new BlankElement(3, null, match.getTeamLocal().name, colorResources));
                elementContainerList.add(elementContainer);
            }
        }

        return elementContainerList;
    }

    /**
     * @return a user match of a matchday
     */
    private Match getMatch(int refMatchday) {
        // Loads the user team's matches on the first call or while the cached list is empty; an
        // empty result is therefore queried again for every calendar row.
        if (matchUserList == null || matchUserList.isEmpty()) {
            Match param = new Match(getBlankActivity());
            // The user team is set as both local and visitor with an OR filter, so matches on
            // either side are wanted. The scan below relies on the ascending matchday order
            // requested here.
            param.setTeamLocal(getBlankActivity().getGame().getUserTeam());
            param.setTeamVisitor(getBlankActivity().getGame().getUserTeam());
            param.setFilterTypeOr();

            param.setOrderTypeAsc();
            param.orderBy = "matchday";

            matchUserList = BlankDao.getSome(param);
        }
        Match match = null;
        for (Match m : matchUserList) {
            try {
                // Takes the first match of that matchday whose show() is true. Because the list is
                // ascending, reaching a later matchday means none remains, so the scan stops
                // early; for matchday 5 it ends at the first match of matchday 6.
                if (m.matchday == refMatchday && m.show()) {
                    match = m;
                    break;

                } else if (m.matchday > refMatchday) {
                    break;
                }
            } catch (Exception e) {
                // a faulty match is skipped and the search goes on
                System.out.println(1);
                e.printStackTrace();
            }
        }

        // No shown user match was found: an unplayed placeholder is built with that matchday, type
        // 0 and every quarter and extension score 0, so the calendar adapter still gets an entry.
        if (match == null) {
            match = new Match(getBlankActivity());
            match.matchday = refMatchday;
            match.played = FALSE;
            match.type = 0;

            match.localQuarterFirst = 0;
            match.localQuarterSecond = 0;
            match.localQuarterThird = 0;
            match.localQuarterFourth = 0;
            match.localExtension = 0;
            match.visitorQuarterFirst = 0;
            match.visitorQuarterSecond = 0;
            match.visitorQuarterThird = 0;
            match.visitorQuarterFourth = 0;
            match.visitorExtension = 0;
        }
        return match;
    }

    /////////////////////////////////////
    // STATISTICS LIST

    /**
     * @return the BlankSeparatedListAdapter of a match
     */
    private BlankSeparatedListAdapter getStatisticsAdapter(Match match) {
        BlankSeparatedListAdapter calendarAdapter = new BlankSeparatedListAdapter(getBlankActivity());

        BlankElementContainerListAdapter matchPositionElementContainerListAdapter;

        // carga el resultado del partido
        matchPositionElementContainerListAdapter = new BlankElementContainerListAdapter(getBlankActivity(), getMatchElementContainerList(match));
        // The header uses the matchday field, not match.matchday; both callers have already set
        // the field to this match's matchday, so the two agree.
        calendarAdapter.addSection(matchPositionElementContainerListAdapter, getString(R.string.matchday).toUpperCase() + ": " + matchday);

        // carga los jugadores del equipo local
        matchPositionElementContainerListAdapter = PlayerListElements.statistics(getBlankActivity(), match, TRUE);
        calendarAdapter.addSection(matchPositionElementContainerListAdapter,
                match.getTeamLocal().name + " (" + getString(R.string.local).toUpperCase() + ")");

        // carga los jugadores del equipo visitante
        matchPositionElementContainerListAdapter = PlayerListElements.statistics(getBlankActivity(), match, FALSE);
        calendarAdapter.addSection(matchPositionElementContainerListAdapter,
                match.getTeamVisitor().name + " (" + getString(R.string.visitor).toUpperCase() + ")");

        return calendarAdapter;
    }

    /**
     * @return the match of a matchday
     */
    private List<BlankElementContainer> getMatchElementContainerList(Match match) {
        List<BlankElementContainer> elementContainerList = new ArrayList<BlankElementContainer>();

        // titulos
        BlankElementContainer elementContainer = new BlankElementContainer(null, R.color.holo_blue_dark, R.dimen.text_very_small);
        elementContainer.add(new BlankElement(3, null, getString(R.string.element_name), R.color.base_white));
        elementContainer.add(new BlankElement(1, null, getString(R.string.calendar_result_title_1), R.color.base_white));
        elementContainer.add(new BlankElement(1, null, getString(R.string.calendar_result_title_2), R.color.base_white));
        elementContainer.add(new BlankElement(1, null, getString(R.string.calendar_result_title_3), R.color.base_white));
        elementContainer.add(new BlankElement(1, null, getString(R.string.calendar_result_title_4), R.color.base_white));

        // The extension column appears when either team scored in extension. The same test guards
        // both team rows, so all three rows keep the same cell count: seven with extension, six
        // without.
        if ((match.localExtension != 0 || match.visitorExtension != 0)) {
            elementContainer.add(new BlankElement(1, null, getString(R.string.calendar_result_title_5), R.color.base_white));
        }
        elementContainer.add(new BlankElement(1, null, getString(R.string.total), R.color.base_white));
        elementContainerList.add(elementContainer);

        // equipo local
        elementContainer = new BlankElementContainer(null, null, R.dimen.text_very_small);
        elementContainer.add(new BlankElement(3, null, match.getTeamLocal().name));
        elementContainer.add(new BlankElement(1, null, match.localQuarterFirst));
        elementContainer.add(new BlankElement(1, null, match.localQuarterSecond));
        elementContainer.add(new BlankElement(1, null, match.localQuarterThird));
        elementContainer.add(new BlankElement(1, null, match.localQuarterFourth));
        if ((match.localExtension != 0 || match.visitorExtension != 0)) {
            elementContainer.add(new BlankElement(1, null, match.localExtension));
        }
        // Last cell is the local team's final result from getFinalResultLocal, which is also shown
        // in the matchday list.
        elementContainer.add(new BlankElement(1, null, match.getFinalResultLocal()));
        elementContainerList.add(elementContainer);

        // equipo visitante
        elementContainer = new BlankElementContainer(null, null, R.dimen.text_very_small);
        elementContainer.add(new BlankElement(3, null, match.getTeamVisitor().name));
        elementContainer.add(new BlankElement(1, null, match.visitorQuarterFirst));
        elementContainer.add(new BlankElement(1, null, match.visitorQuarterSecond));
        elementContainer.add(new BlankElement(1, null, match.visitorQuarterThird));
        elementContainer.add(new BlankElement(1, null, match.visitorQuarterFourth));
        if ((match.localExtension != 0 || match.visitorExtension != 0)) {
            elementContainer.add(new BlankElement(1, null, match.visitorExtension));
        }
        // Matches the local row: visitor quarters, optional extension, then the visitor's final
        // result.
        elementContainer.add(new BlankElement(1, null, match.getFinalResultVisitor()));
        elementContainerList.add(elementContainer);

        return elementContainerList;
    }

    /**
     * @return the {@link HomeActivity} of this fragment
     */
    private HomeActivity getBlankActivity() {
        // The fragment must be hosted by a HomeActivity; the cast throws ClassCastException
        // otherwise.
        return (HomeActivity) getActivity();
    }
}
