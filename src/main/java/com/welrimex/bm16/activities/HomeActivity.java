/*
 * HomeActivity is the main game screen. It reads the stored drawer selection and either fills the
 * fragment list with the screens for that item or runs an action: play, exit or the privacy page.
 * It also builds a navigation drawer whose items depend on the current matchday and on whether the
 * user team has a match today. Play requests go through validatePlay, which may show a dialog for
 * the lineup, renewals, the draft or a new season before play starts an AsyncTaskPlay toward a
 * target matchday. The stored selection is the shared state: dialog buttons rewrite it and then
 * call loadActivityFragments so the screen follows the new choice.
 */
package com.welrimex.bm16.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.base.AppBaseActivity;
import com.welrimex.bm16.activities.fragments.FragmentAchievements;
import com.welrimex.bm16.activities.fragments.FragmentCalendar;
import com.welrimex.bm16.activities.fragments.FragmentDraftPlayers;
import com.welrimex.bm16.activities.fragments.FragmentFinances;
import com.welrimex.bm16.activities.fragments.FragmentFreeAgents;
import com.welrimex.bm16.activities.fragments.FragmentFreeCoach;
import com.welrimex.bm16.activities.fragments.FragmentLeague;
import com.welrimex.bm16.activities.fragments.FragmentNews;
import com.welrimex.bm16.activities.fragments.FragmentPlayoffs;
import com.welrimex.bm16.activities.fragments.FragmentRenewals;
import com.welrimex.bm16.activities.fragments.FragmentTeamCoach;
import com.welrimex.bm16.activities.fragments.FragmentTeamEvolution;
import com.welrimex.bm16.activities.fragments.FragmentTeamLineup;
import com.welrimex.bm16.activities.fragments.FragmentTeamStatistics;
import com.welrimex.bm16.activities.fragments.FragmentTopCoaches;
import com.welrimex.bm16.activities.fragments.FragmentTopPlayers;
import com.welrimex.bm16.activities.fragments.FragmentTopStatistics;
import com.welrimex.bm16.activities.fragments.FragmentTrades;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.core.AsyncTaskPlay;
import com.welrimex.bm16.model.core.ManagerDraft;
import com.welrimex.bm16.model.core.ManagerLineup;
import com.welrimex.bm16.model.objects.crud.DraftRound;
import com.welrimex.bm16.model.objects.crud.Match;
import com.welrimex.bm16.model.objects.crud.News;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.bm16.utils.BlankAlert;
import com.welrimex.bm16.utils.BlankCommons;
import com.welrimex.library.activities.adapters.objects.BlankDrawerItem;
import com.welrimex.library.activities.fragments.BlankFragmentDrawer;
import com.welrimex.library.commons.BlankObj;
import com.welrimex.library.commons.BlankPreferences;
import com.welrimex.library.dao.BlankDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps a per-activity cache of the user team's match for the current matchday and a timestamp
 * that stops play requests from repeating too quickly.
 */
public class HomeActivity extends AppBaseActivity {

    /**
     * Filled lazily by getCurrentMatch and dropped once its matchday falls behind the game's
     * current matchday; null means no match was found, and then the query runs again on the next
     * call.
     */
    private Match currentMatch;
    /**
     * Milliseconds from SystemClock.elapsedRealtime of the last accepted play request. It starts
     * at 0, so the first request passes unless the device booted less than three seconds ago.
     */
    private long lastClickTime = 0;
    /**
     * Holds the most recently started play task; a new one is created for each accepted request.
     */
    private AsyncTaskPlay play;

    @Override
    public void initActivity() {

        // Stores this activity in the game object before the fragment and drawer code runs.
        getGame().context = this;
        // Kept in the inherited field so loadDrawer can apply the same team colour to the drawer.
        appTitleBackgroundColor = getGame().getUserTeam().getColor();
        loadFragments();
        loadDrawer();
    }

    /**
     * Replaces the default back behaviour with a confirmation dialog that cannot be cancelled by
     * touching outside. loadFragments also calls it for the exit drawer item.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = BlankAlert.getBuilder(this);
        builder.setTitle(getString(R.string.alert_info)).setMessage(getString(R.string.alert_exit_message))
                .setCancelable(false).setIcon(R.drawable.ic_info)
                .setPositiveButton(getString(R.string.button_accept), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The game screens above the saved-games list close, and the list is built again.
                        startActivity(new Intent(HomeActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }
                }).setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only closes the dialog, so the user stays on this screen.
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Adds the fragments for the stored drawer item to getBlankFragmentList. For play, exit and
     * privacy items it starts that action instead and adds no fragment. Team views receive a team
     * id, and the classification and top lists receive a conference or group argument next to
     * their title.
     */
    public void loadFragments() {
        // Dependiendo de la opción seleccionada del menu cargamos los
        // fragmentos.
        int defaultValue = Constants.ITEM_MANAGEMENT_NEWS;

        // Falls back to the news item when no selection has been stored yet.
        int currentValue = BlankPreferences.getInt(this, BlankFragmentDrawer.BLANK_DRAWER_SELECTED_ITEM, defaultValue);
        int idTeamUser = getGame().getUserTeam().id;

        // Play (items 1 to 5), exit (50) and the policy (53) are not screens: the stored item goes
        // back to the news, so that the game opens on the news next time instead of repeating the
        // action, even when a play dialog is cancelled.
        if ((currentValue >= Constants.ITEM_PLAY_DAY && currentValue <= Constants.ITEM_PLAY_PLAYOFFS_ROUND) || currentValue == Constants.ITEM_OTHER_EXIT || currentValue == Constants.ITEM_OTHER_PRIVACY) {
            // Only the stored value is reset. currentValue keeps the action, so the play, exit or
            // privacy action still runs this time.
            BlankPreferences.setInt(this, BlankFragmentDrawer.BLANK_DRAWER_SELECTED_ITEM, defaultValue);
        }
        // The opponent (6) is only there while the user team has a match on the current matchday;
        // without one, the news is shown and stored instead.
        if (currentValue == Constants.ITEM_PLAY_ANALIZE_OPPONENT && getCurrentMatch() == null) {
            // Both the local value and the stored one are changed, so the news branch below builds
            // the screen now.
            currentValue = defaultValue;
            BlankPreferences.setInt(this, BlankFragmentDrawer.BLANK_DRAWER_SELECTED_ITEM, defaultValue);
        }

        // Each play item becomes a target matchday for validatePlay. With currentMatchday 40, day
        // passes 40, week passes 46 and month passes 69. Only day passes the current matchday
        // itself, which validatePlay treats as a single-matchday play.
        if (currentValue == Constants.ITEM_PLAY_DAY) {
            validatePlay(getGame().currentMatchday);
        } else if (currentValue == Constants.ITEM_PLAY_WEEK) {
            validatePlay(getGame().currentMatchday + 6);

        } else if (currentValue == Constants.ITEM_PLAY_MONTH) {
            validatePlay(getGame().currentMatchday + 29);

        } else if (currentValue == Constants.ITEM_PLAY_PLAYOFFS_INI) {
            validatePlay(Constants.MATCHDAY_PLAYOFFS_INI);

        } else if (currentValue == Constants.ITEM_PLAY_PLAYOFFS_ROUND) {

            // The stage checks run from the latest to the earliest, so the first boundary already
            // passed decides the next target. Past MATCHDAY_PLAYOFFS_FINAL the fixed value 225 is
            // used; past the conference stage the final is targeted, and so on down to the semis
            // start.
            if (getGame().currentMatchday > Constants.MATCHDAY_PLAYOFFS_FINAL) {
                validatePlay(225);

            } else if (getGame().currentMatchday > Constants.MATCHDAY_PLAYOFFS_CONFERENCE) {
                validatePlay(Constants.MATCHDAY_PLAYOFFS_FINAL);

            } else if (getGame().currentMatchday > Constants.MATCHDAY_PLAYOFFS_SEMIS) {
                validatePlay(Constants.MATCHDAY_PLAYOFFS_CONFERENCE);

            } else {
                validatePlay(Constants.MATCHDAY_PLAYOFFS_SEMIS);
            }

        } else if (currentValue == Constants.ITEM_PLAY_ANALIZE_OPPONENT) {

            Integer idTeam;
            // getCurrentMatch cannot be null here, because the check above turns the opponent item
            // into news when there is no match. The opponent is whichever side is not the user
            // team.
            if (getCurrentMatch().getTeamLocal().isUserTeam) {
                idTeam = getCurrentMatch().getTeamVisitor().id;
            } else {
                idTeam = getCurrentMatch().getTeamLocal().id;
            }

            // The three team views (opponent, another team, own team) use the same four tabs and
            // differ only in the team id and in the first tab's title.
            getBlankFragmentList().add(new FragmentTeamLineup().setTitle(getString(R.string.squad), idTeam));
            getBlankFragmentList().add(new FragmentTeamCoach().setTitle(getString(R.string.coach), idTeam));
            getBlankFragmentList().add(new FragmentTeamStatistics().setTitle(getString(R.string.statistics), idTeam));
            getBlankFragmentList().add(new FragmentTeamEvolution().setTitle(getString(R.string.evolution), idTeam));


        } else if (currentValue == Constants.ITEM_PLAY_ANALIZE_TEAM) {

            // The team to show comes from its own preference; it defaults to the user team when
            // none has been stored.
            Integer idTeam = BlankPreferences.getInt(this, Constants.ITEM_GAME_ANALIZE_OTHER_OBJ, idTeamUser);

            getBlankFragmentList().add(new FragmentTeamLineup().setTitle(getString(R.string.squad), idTeam));
            getBlankFragmentList().add(new FragmentTeamCoach().setTitle(getString(R.string.coach), idTeam));
            getBlankFragmentList().add(new FragmentTeamStatistics().setTitle(getString(R.string.statistics), idTeam));
            getBlankFragmentList().add(new FragmentTeamEvolution().setTitle(getString(R.string.evolution), idTeam));


        } else if (currentValue == Constants.ITEM_MANAGEMENT_TEAM) {
            getBlankFragmentList().add(new FragmentTeamLineup().setTitle(getString(R.string.lineup), idTeamUser));
            getBlankFragmentList().add(new FragmentTeamCoach().setTitle(getString(R.string.coach), idTeamUser));
            getBlankFragmentList().add(new FragmentTeamStatistics().setTitle(getString(R.string.statistics), idTeamUser));
            getBlankFragmentList().add(new FragmentTeamEvolution().setTitle(getString(R.string.evolution), idTeamUser));

        } else if (currentValue == Constants.ITEM_MANAGEMENT_CLASSIFICATION) {

            // Once the playoffs have started, the bracket comes first and the full league table
            // second. Before that, the full table (null conference) is followed by the user's own
            // conference and then the other one.
            if (getGame().currentMatchday > Constants.MATCHDAY_PLAYOFFS_INI) {
                getBlankFragmentList().add(new FragmentPlayoffs().setTitle(getString(R.string.drawer_management_playoffs)));
                getBlankFragmentList().add(new FragmentLeague().setTitle(getString(R.string.conference_total), null));

            } else {
                getBlankFragmentList().add(new FragmentLeague().setTitle(getString(R.string.conference_total), null));

                // Any conference value other than CONFERENCE_EAST maps to EAST here, and EAST maps
                // to WEST.
                int otherConference = getGame().getUserTeam().conference == Constants.CONFERENCE_EAST ? Constants.CONFERENCE_WEST : Constants.CONFERENCE_EAST;

                getBlankFragmentList().add(new FragmentLeague()
                        .setTitle(BlankCommons.getConference(this, getGame().getUserTeam().conference), getGame().getUserTeam().conference));
                getBlankFragmentList()
                        .add(new FragmentLeague().setTitle(BlankCommons.getConference(this, otherConference), otherConference));
            }

        } else if (currentValue == Constants.ITEM_MANAGEMENT_CALENDAR) {
            getBlankFragmentList().add(new FragmentCalendar());

        } else if (currentValue == Constants.ITEM_MANAGEMENT_NEWS) {
            getBlankFragmentList().add(new FragmentNews());

        } else if (currentValue == Constants.ITEM_MARKET_RENEWAL) {
            getBlankFragmentList().add(new FragmentRenewals());

        } else if (currentValue == Constants.ITEM_MARKET_DRAFT) {
            getBlankFragmentList().add(new FragmentDraftPlayers());

        } else if (currentValue == Constants.ITEM_MARKET_FREE_AGENTS) {
            getBlankFragmentList().add(new FragmentFreeAgents().setTitle(getString(R.string.free_agents)));
            getBlankFragmentList().add(new FragmentFreeCoach().setTitle(getString(R.string.free_coaches)));

        } else if (currentValue == Constants.ITEM_MARKET_TRADES) {
            getBlankFragmentList().add(new FragmentTrades());

        } else if (currentValue == Constants.ITEM_MARKET_FINANCES) {
            getBlankFragmentList().add(new FragmentFinances());

        } else if (currentValue == Constants.ITEM_TOP_PLAYERS) {
            // The second argument pairs null with the all-players title, 1 with sophomores and 0
            // with rookies; the statistics items below use the same pairing.
            getBlankFragmentList()
                    .add(new FragmentTopPlayers().setTitle(getString(R.string.position_all) + " " + getString(R.string.drawer_top_players), null));

        } else if (currentValue == Constants.ITEM_TOP_SOPHOMORE) {
            getBlankFragmentList().add(new FragmentTopPlayers().setTitle(getString(R.string.drawer_top_sophomores), 1));

        } else if (currentValue == Constants.ITEM_TOP_ROOKIES) {
            getBlankFragmentList().add(new FragmentTopPlayers().setTitle(getString(R.string.drawer_top_rookies), 0));

        } else if (currentValue == Constants.ITEM_TOP_COACHES) {
            getBlankFragmentList().add(new FragmentTopCoaches());

        } else if (currentValue == Constants.ITEM_STATISTICS_PLAYERS) {
            getBlankFragmentList().add(new FragmentTopStatistics()
                    .setTitle(getString(R.string.position_all) + " " + getString(R.string.statistics), null));

        } else if (currentValue == Constants.ITEM_STATISTICS_SOPHOMORE) {
            getBlankFragmentList().add(new FragmentTopStatistics().setTitle(getString(R.string.drawer_top_sophomores), 1));

        } else if (currentValue == Constants.ITEM_STATISTICS_ROOKIES) {
            getBlankFragmentList().add(new FragmentTopStatistics().setTitle(getString(R.string.drawer_top_rookies), 0));

        } else if (currentValue == Constants.ITEM_OTHER_ACHIEVEMENTS) {
            getBlankFragmentList().add(new FragmentAchievements());

        } else if (currentValue == Constants.ITEM_OTHER_EXIT) {
            // No fragment is added; the stored item was already reset to news above, so the next
            // load shows news whichever button is chosen.
            onBackPressed(); // SALIR

        } else if (currentValue == Constants.ITEM_OTHER_PRIVACY) {
            // The page opens in an external app through ACTION_VIEW, and this screen adds no
            // fragment.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://games.example/privacy-policy.html"));
            startActivity(browserIntent);
        }
    }

    /**
     * Builds six item lists in the order game, management, market, top, statistics and other, and
     * hands them to a new BlankFragmentDrawer. The extra Boolean.FALSE argument appears on exactly
     * the items that loadFragments treats as actions rather than screens: the play items, exit and
     * privacy.
     */
    private void loadDrawer() {
        int idTeamUser = getGame().getUserTeam().id;

        // GAME:
        List<BlankDrawerItem> itemsGame = new ArrayList<>();

        // Playing a single matchday is always offered, even after the season has ended;
        // validatePlay decides what happens then.
        itemsGame.add(new BlankDrawerItem(Constants.ITEM_PLAY_DAY, R.drawable.drawer_play, getString(R.string.drawer_play), getString(R.string.drawer_play_day), null, Boolean.FALSE));

        // A week is offered only while currentMatchday + 6 does not pass MATCHDAY_PLAYOFFS_INI.
        // Once the playoffs have begun and currentMatchday is below 226, the playoff-round item
        // takes its place. Between those ranges, including the playoff start day itself, neither
        // item appears.
        if (getGame().currentMatchday + 6 <= Constants.MATCHDAY_PLAYOFFS_INI) {
            itemsGame.add(new BlankDrawerItem(Constants.ITEM_PLAY_WEEK, R.drawable.drawer_play, getString(R.string.drawer_play), getString(R.string.drawer_play_week), null, Boolean.FALSE));
        } else if (getGame().currentMatchday > Constants.MATCHDAY_PLAYOFFS_INI && getGame().currentMatchday < 226) {
            itemsGame.add(new BlankDrawerItem(Constants.ITEM_PLAY_PLAYOFFS_ROUND, R.drawable.drawer_play, getString(R.string.drawer_play), getString(R.string.drawer_play_round), null, Boolean.FALSE));
        }

        // A month is offered while currentMatchday + 29 stays within the regular season; closer to
        // the playoffs, "play to playoffs" replaces it. Within 29 but more than 5 matchdays before
        // the playoff start, both this item and the week item are listed.
        if (getGame().currentMatchday + 29 <= Constants.MATCHDAY_PLAYOFFS_INI) {
            itemsGame.add(new BlankDrawerItem(Constants.ITEM_PLAY_MONTH, R.drawable.drawer_play, getString(R.string.drawer_play), getString(R.string.drawer_play_month), null, Boolean.FALSE));
        } else if (getGame().currentMatchday < Constants.MATCHDAY_PLAYOFFS_INI) {
            itemsGame.add(new BlankDrawerItem(Constants.ITEM_PLAY_PLAYOFFS_INI, R.drawable.drawer_play, getString(R.string.drawer_play), getString(R.string.drawer_play_playoffs), null, Boolean.FALSE));
        }

        // -- Partidos:
        if (getCurrentMatch() != null) {
            // The subtitle is the rival's name, taken from whichever side is not the user team.
            String teamRival = getCurrentMatch().getTeamLocal().isUserTeam ? getCurrentMatch().getTeamVisitor().name : getCurrentMatch().getTeamLocal().name;

            itemsGame.add(new BlankDrawerItem(Constants.ITEM_PLAY_ANALIZE_OPPONENT, R.drawable.drawer_analize, getString(R.string.drawer_play), getString(R.string.drawer_play_analize_opponent), teamRival));
        }

        // Miramos si hay que mostrar otros equipos
        if (Constants.ITEM_PLAY_ANALIZE_TEAM == BlankPreferences.getInt(this, BlankFragmentDrawer.BLANK_DRAWER_SELECTED_ITEM, Constants.ITEM_MANAGEMENT_NEWS)) {
            int idTeam = BlankPreferences.getInt(this, Constants.ITEM_GAME_ANALIZE_OTHER_OBJ, idTeamUser);

            // This also holds when the stored id is the user team's own, since that team is one
            // side of the match. The changed selection is read on the next load; the fragments
            // already built in loadFragments stay as they are.
            if (getCurrentMatch() != null && (getCurrentMatch().getTeamLocal().id == idTeam || getCurrentMatch().getTeamVisitor().id == idTeam)) {
                // Si se está viendo el de siempre, seleccionamos el otro.
                BlankPreferences.setInt(this, BlankFragmentDrawer.BLANK_DRAWER_SELECTED_ITEM, Constants.ITEM_PLAY_ANALIZE_OPPONENT);
            } else {
                Team team;
                team = new Team(this);
                // Reads the same preference value as idTeam and loads the team row by id only to
                // get its name for the label.
                team.id = BlankPreferences.getInt(this, Constants.ITEM_GAME_ANALIZE_OTHER_OBJ, idTeamUser);
                BlankDao.loadById(team);
                itemsGame.add(new BlankDrawerItem(Constants.ITEM_PLAY_ANALIZE_TEAM, R.drawable.drawer_analize, getString(R.string.drawer_play), getString(R.string.drawer_play_analize_team), team.name));
            }
        }

        // MANAGEMENT:
        List<BlankDrawerItem> itemsManagement = new ArrayList<>();

        itemsManagement.add(new BlankDrawerItem(Constants.ITEM_MANAGEMENT_TEAM, R.drawable.drawer_team, getString(R.string.drawer_management), getString(R.string.drawer_management_team), getGame().getUserTeam().name));
        // The subtitle switches between playoffs and league on the same condition loadFragments
        // uses to pick the classification fragments.
        itemsManagement.add(new BlankDrawerItem(Constants.ITEM_MANAGEMENT_CLASSIFICATION, R.drawable.drawer_classification, getString(R.string.drawer_management),
                getString(R.string.drawer_management_classification), getGame().currentMatchday > Constants.MATCHDAY_PLAYOFFS_INI ? getString(R.string.drawer_management_playoffs) : getString(R.string.drawer_management_league)));
        // The subtitle joins season and matchday, e.g. season 3 on matchday 57 shows "3 / 57".
        itemsManagement.add(new BlankDrawerItem(Constants.ITEM_MANAGEMENT_CALENDAR, R.drawable.drawer_calendar, getString(R.string.drawer_management), getString(R.string.drawer_management_calendar), getGame().currentSeason + " / " + getGame().currentMatchday));
        itemsManagement.add(new BlankDrawerItem(Constants.ITEM_MANAGEMENT_NEWS, R.drawable.drawer_news, getString(R.string.drawer_management), getString(R.string.drawer_management_news), countNoticias()));

        // MARKET:
        List<BlankDrawerItem> itemsMarket = new ArrayList<>();

        // Renewals appear only on the single renewals matchday.
        if (getGame().currentMatchday == Constants.MATCHDAY_RENEWALS) {
            itemsMarket.add(new BlankDrawerItem(Constants.ITEM_MARKET_RENEWAL, R.drawable.drawer_renewals, getString(R.string.drawer_market), getString(R.string.drawer_market_renewals), null));
        }

        // The draft item is always listed; its subtitle names the round only on one of the two
        // draft matchdays and is null otherwise.
        String dateDraft = getGame().currentMatchday == Constants.MATCHDAY_DRAFT_ROUND_ONE ? getString(R.string.round) + " 1" : getGame().currentMatchday == Constants.MATCHDAY_DRAFT_ROUND_TWO ? getString(R.string.round) + " 2" : null;
        itemsMarket.add(new BlankDrawerItem(Constants.ITEM_MARKET_DRAFT, R.drawable.drawer_draft, getString(R.string.drawer_market), getString(R.string.drawer_market_draft), dateDraft));

        itemsMarket.add(new BlankDrawerItem(Constants.ITEM_MARKET_FREE_AGENTS, R.drawable.drawer_free_agents, getString(R.string.drawer_market), getString(R.string.drawer_market_free_agents), null));

        // Trades disappear from the drawer once the all-star period starts.
        if (getGame().currentMatchday < Constants.MATCHDAY_ALL_STAR_INI) {
            itemsMarket.add(new BlankDrawerItem(Constants.ITEM_MARKET_TRADES, R.drawable.drawer_trade, getString(R.string.drawer_market), getString(R.string.drawer_market_trades), null));
        }

        itemsMarket.add(new BlankDrawerItem(Constants.ITEM_MARKET_FINANCES, R.drawable.drawer_finances, getString(R.string.drawer_market), getString(R.string.drawer_market_finances), null));

        // TOP:
        List<BlankDrawerItem> itemsTop = new ArrayList<>();
        itemsTop.add(new BlankDrawerItem(Constants.ITEM_TOP_PLAYERS, R.drawable.drawer_top, getString(R.string.drawer_top), getString(R.string.drawer_top_players), null));
        itemsTop.add(new BlankDrawerItem(Constants.ITEM_TOP_SOPHOMORE, R.drawable.drawer_top, getString(R.string.drawer_top), getString(R.string.drawer_top_sophomores), null));
        itemsTop.add(new BlankDrawerItem(Constants.ITEM_TOP_ROOKIES, R.drawable.drawer_top, getString(R.string.drawer_top), getString(R.string.drawer_top_rookies), null));
        itemsTop.add(new BlankDrawerItem(Constants.ITEM_TOP_COACHES, R.drawable.drawer_top, getString(R.string.drawer_top), getString(R.string.drawer_top_coaches), null));

        // STATISTICS:
        List<BlankDrawerItem> itemsStatistics = new ArrayList<>();
        itemsStatistics.add(new BlankDrawerItem(Constants.ITEM_STATISTICS_PLAYERS, R.drawable.drawer_top, getString(R.string.drawer_statistics), getString(R.string.drawer_top_players), null));
        itemsStatistics.add(new BlankDrawerItem(Constants.ITEM_STATISTICS_SOPHOMORE, R.drawable.drawer_top, getString(R.string.drawer_statistics), getString(R.string.drawer_top_sophomores), null));
        itemsStatistics.add(new BlankDrawerItem(Constants.ITEM_STATISTICS_ROOKIES, R.drawable.drawer_top, getString(R.string.drawer_statistics), getString(R.string.drawer_top_rookies), null));

        // OTHER:
        List<BlankDrawerItem> itemsOther = new ArrayList<>();
        itemsOther.add(new BlankDrawerItem(Constants.ITEM_OTHER_ACHIEVEMENTS, R.drawable.drawer_achievements, getString(R.string.drawer_other), getString(R.string.drawer_other_achievements), null));
        itemsOther.add(new BlankDrawerItem(Constants.ITEM_OTHER_EXIT, R.drawable.drawer_exit, getString(R.string.drawer_other), getString(R.string.drawer_other_exit), null, Boolean.FALSE));
        itemsOther.add(new BlankDrawerItem(Constants.ITEM_OTHER_PRIVACY, R.drawable.ic_info, getString(R.string.drawer_other), getString(R.string.drawer_other_privacy_policy), null, Boolean.FALSE));

        // FINAL:
        BlankFragmentDrawer appDrawer = new BlankFragmentDrawer(itemsGame, itemsManagement, itemsMarket, itemsTop, itemsStatistics, itemsOther);

        // Uses the user-team colour stored in initActivity.
        appDrawer.setColor(appTitleBackgroundColor);
        setBlankFragmentDrawer(appDrawer);
    }

    /**
     * Counts the news stored for the previous matchday and returns the count as text for the news
     * item's subtitle. On matchday 12, for example, the filter asks for matchday 11.
     */
    private String countNoticias() {
        News filter = new News(this);
        filter.matchday = getGame().currentMatchday - 1;

        return BlankObj.toString(BlankDao.getSome(filter).size());
    }

    /**
     * Decides whether to advance straight to newMatchday or to ask the user first. The branches
     * are tested in order and the first match wins. Branches that show a dialog return, so play
     * then happens only from a button. Branches that do not return fall through to the final
     * check, which plays when the target is not behind the current matchday.
     */
    public void validatePlay(final int newMatchday) {
        // Ponemos la autoalineación a false en el equipo del usuario
        getGame().getUserTeam().autoLineup = false;
        // Auto lineup is switched off and saved on every call, even if the user then cancels, so
        // choosing auto in a dialog applies only to the play it starts.
        BlankDao.saveOrUpdate(getGame().getUserTeam()); // update

        // playMatches is true until the playoffs are finished. playOneMatchday is true only for
        // the play-day item, whose target equals the current matchday.
        final Boolean playMatches = getGame().currentMatchday < Constants.MATCHDAY_PLAYOFFS_FINISH;
        final Boolean playOneMatchday = getGame().currentMatchday == newMatchday;

        // Applies only to a single-day play on a day when the user team has a match and its lineup
        // is not valid. A single-day play that passes these checks goes on to the renewal, draft
        // and new-season checks below.
        if (playMatches && playOneMatchday && getCurrentMatch() != null && !ManagerLineup.isCorrect(getGame().getUserTeam())) {
            // Si no hay alineación correcta
            AlertDialog.Builder builder = BlankAlert.getBuilder(this);

            builder.setTitle(getString(R.string.alert_error)).setMessage(getString(R.string.alert_lineup_incorrect)).setCancelable(false).setIcon(R.drawable.ic_error)
                    .setNeutralButton(getString(R.string.button_lineup), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Stores the team screen so the rebuild opens the user's lineup for
                            // editing.
                            BlankPreferences.setInt(HomeActivity.this, BlankFragmentDrawer.BLANK_DRAWER_SELECTED_ITEM, Constants.ITEM_MANAGEMENT_TEAM);

                            loadActivityFragments();
                        }
                    }).setPositiveButton(getString(R.string.lineup_auto), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getGame().getUserTeam().autoLineup = true;
                    BlankDao.saveOrUpdate(getGame().getUserTeam());

                    play(newMatchday);
                }
            }).setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
            return;

        } else if (playMatches && !playOneMatchday && getGame().currentMatchday >= Constants.MATCHDAY_PLAYOFFS_INI) {
            if (!getGame().getUserTeam().getLeague().isEliminated) {
                showLineupPopup(newMatchday);
                return;
            }
            play(newMatchday);

        } else if (playMatches && !playOneMatchday) {
            // Si se intenta jugar varios partidos
            showLineupPopup(newMatchday);
            return;

        } else if (getGame().currentMatchday == Constants.MATCHDAY_RENEWALS) {
            // Día de renovaciones: se avisa o se lleva a Renovaciones
            AlertDialog.Builder builder = BlankAlert.getBuilder(this);
            // Continue plays anyway, the renewal button stores the renewals item and rebuilds the
            // screen, and cancel does nothing.
            builder.setTitle(getString(R.string.alert_warning)).setMessage(getString(R.string.alert_renewals_matchday)).setCancelable(false).setIcon(R.drawable.ic_warning)
                    .setNeutralButton(getString(R.string.button_continue), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            play(newMatchday);
                        }
                    }).setPositiveButton(getString(R.string.button_renewal), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();

                    // Vamos a renovaciones.
                    BlankPreferences.setInt(HomeActivity.this, BlankFragmentDrawer.BLANK_DRAWER_SELECTED_ITEM, Constants.ITEM_MARKET_RENEWAL);
                    loadActivityFragments();
                }

            }).setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
            return;

        } else if (getGame().currentMatchday == Constants.MATCHDAY_DRAFT_ROUND_ONE || getGame().currentMatchday == Constants.MATCHDAY_DRAFT_ROUND_TWO) {
            // Si estamos en las rondas del draft
            List<DraftRound> draftRoundList = ManagerDraft.getDraftRounds(getGame(), getGame().currentMatchday == Constants.MATCHDAY_DRAFT_ROUND_ONE ? 1 : 2);

            if (!draftRoundList.isEmpty() && draftRoundList.get(0).position != 100 && draftRoundList.get(0).getTeamUser().isUserTeam) {

                int iconResId = R.drawable.ic_error;
                int titleResId = R.string.alert_error;
                int messageResId = R.string.alert_draft_round_error;

                // In round two the dialog becomes a warning instead of an error, and it also gets
                // a continue button below.
                if (getGame().currentMatchday == Constants.MATCHDAY_DRAFT_ROUND_TWO) {
                    iconResId = R.drawable.ic_warning;
                    titleResId = R.string.alert_warning;
                    messageResId = R.string.alert_draft_round_warning;
                }
                AlertDialog.Builder builder = BlankAlert.getBuilder(this);
                // The title is passed as a resource id, so setTitle(int) is used here rather than
                // a string.
                builder.setTitle(titleResId).setMessage(getString(messageResId)).setCancelable(false).setIcon(iconResId)
                        .setNeutralButton(getString(R.string.button_draft), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();

                                // Vamos al draft
                                BlankPreferences.setInt(HomeActivity.this, BlankFragmentDrawer.BLANK_DRAWER_SELECTED_ITEM, Constants.ITEM_MARKET_DRAFT);
                                loadActivityFragments();
                            }
                        }).setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                // Only round two can be played past from this dialog; in round one the choices are
                // going to the draft or cancelling.
                if (getGame().currentMatchday == Constants.MATCHDAY_DRAFT_ROUND_TWO) {
                    builder.setPositiveButton(getString(R.string.button_continue), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            play(newMatchday);
                        }
                    });
                }

                AlertDialog alert = builder.create();
                alert.show();
                return;
            }

        } else if (getGame().currentMatchday == Constants.MATCHDAY_FREE_AGENTS) {
            // Inicio de una nueva temporada:
            int iconResId = R.drawable.ic_info;
            int titleResId = R.string.alert_info;
            String message = getString(R.string.alert_new_season_start);

            if (getGame().getUserTeam().getPlayers().size() < Constants.NUM_PLAYERS_MIN_IN_TEAM) {
                iconResId = R.drawable.ic_error;
                titleResId = R.string.alert_error;
                // The minimum player count is put into the message through String.format.
                message = String.format(getString(R.string.alert_num_min_players), Constants.NUM_PLAYERS_MIN_IN_TEAM);

            } else if (getGame().getUserTeam().getCoach() == null) {
                iconResId = R.drawable.ic_error;
                titleResId = R.string.alert_error;
                message = getString(R.string.alert_without_coach);
            }

            AlertDialog.Builder builder = BlankAlert.getBuilder(this);
            builder.setTitle(titleResId).setMessage(message).setCancelable(false).setIcon(iconResId)
                    .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            // Repeats both checks: continue is offered only when both pass, and the free-agency
            // shortcut replaces it otherwise.
            if (getGame().getUserTeam().getPlayers().size() >= Constants.NUM_PLAYERS_MIN_IN_TEAM && getGame().getUserTeam().getCoach() != null) {
                builder.setPositiveButton(getString(R.string.button_continue), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        play(newMatchday);
                    }
                });
            } else {
                builder.setNeutralButton(getString(R.string.button_free_agency), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                        // Vamos a los agentes libres
                        BlankPreferences.setInt(HomeActivity.this, BlankFragmentDrawer.BLANK_DRAWER_SELECTED_ITEM, Constants.ITEM_MARKET_FREE_AGENTS);
                        loadActivityFragments();
                    }
                });
            }
            AlertDialog alert = builder.create();
            alert.show();
            return;
        }

        // Reached by a single-day play with a valid lineup or with no user match, by a draft day
        // with no blocking pick, and after the season once no special matchday applies.
        if (newMatchday >= getGame().currentMatchday) {
            // Si intentamos jugar un día anterior, salimos... No debería
            // ocurrir.
            play(newMatchday);
        }
    }

    /**
     * Asks how the lineup should be handled before a multi-day play; the formatted message
     * includes the target matchday. Manual plays with autoLineup still false, as validatePlay set
     * it, while auto saves true first.
     */
    private void showLineupPopup(final int newMatchday) {
        AlertDialog.Builder builder = BlankAlert.getBuilder(this);

        builder.setTitle(getString(R.string.alert_warning)).setMessage(String.format(getString(R.string.alert_lineup_auto), newMatchday)).setCancelable(false)
                .setIcon(R.drawable.ic_warning).setNeutralButton(getString(R.string.lineup_manual), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                play(newMatchday);
            }
        }).setPositiveButton(getString(R.string.lineup_auto), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getGame().getUserTeam().autoLineup = true;
                BlankDao.saveOrUpdate(getGame().getUserTeam());

                play(newMatchday);
            }
        }).setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Ignores requests that arrive within 3000 ms of the last accepted one. For example, one
     * accepted at 10,000 makes a call at 11,500 return early, while a call at 13,000 goes through.
     * The timestamp changes only when a request is accepted. elapsedRealtime keeps counting from
     * boot and does not follow changes to the wall clock.
     */
    private void play(final int newMatchday) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 3000) {
            // No hacemos nada
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // A new task is created on each accepted call, because an AsyncTask instance can be
        // executed only once.
        play = new AsyncTaskPlay(getGame(), newMatchday);
        play.execute();
    }

    /**
     * Returns the user team's match on the current matchday, looked up once and cached. It is used
     * by loadFragments, loadDrawer and validatePlay, so the query runs at most once per matchday
     * while a match exists.
     */
    private Match getCurrentMatch() {
        // The cache is dropped only when the game has moved past the cached match's matchday. The
        // same matchday keeps the cached object.
        if (currentMatch != null && currentMatch.matchday < getGame().currentMatchday) {
            // Ponemos a cero cuando cambio de jornada
            currentMatch = null;
        }

        if (currentMatch == null) {
            Match filter = new Match(this);

            filter.matchday = getGame().currentMatchday;

            List<Match> matchList = BlankDao.getSome(filter);
            Iterator<Match> it = matchList.iterator();
            Match match;

            while (it.hasNext()) {
                match = it.next();

                // Both getIsMatchOfUserTeam and show must return true. The first such match in
                // query order is kept, and if none matches the field stays null.
                if (match.getIsMatchOfUserTeam() && match.show()) {
                    currentMatch = match;
                    break;
                }
            }
        }
        return currentMatch;
    }
}
