/*
 * Runs a trade screen: the user picks a team, builds its offer from up to three of its players or
 * draft rounds, asks for a counter-offer from the other side, and then confirms the swap.
 * createPage rebuilds every button state and both offer lists from the current Trade, and each
 * action that changes the trade calls it again. The count field is a tap gate: a button opens a
 * dialog only while count is zero, and every dialog action sets it back to zero. The trade and the
 * cached team adapter are kept on the fragment, and both are discarded together once a trade is
 * accepted.
 */
package com.welrimex.bm16.activities.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.HomeActivity;
import com.welrimex.bm16.activities.fragments.fragmentsUtils.PlayerPopupDescription;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.comparators.PlayerComparator;
import com.welrimex.bm16.model.core.ManagerLineup;
import com.welrimex.bm16.model.core.ManagerMarket;
import com.welrimex.bm16.model.objects.crud.DraftRound;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.bm16.model.objects.crud.Trade;
import com.welrimex.bm16.utils.BlankAlert;
import com.welrimex.bm16.utils.BlankCommons;
import com.welrimex.bm16.utils.BlankDaoObject;
import com.welrimex.library.activities.adapters.BlankElementContainerListAdapter;
import com.welrimex.library.activities.adapters.BlankSeparatedListAdapter;
import com.welrimex.library.activities.adapters.objects.BlankElement;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.activities.fragments.BlankFragmentBase;
import com.welrimex.library.commons.BlankObj;
import com.welrimex.library.commons.BlankUtils;
import com.welrimex.library.dao.BlankDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Suppresses the lint warning for inflating layouts with a null parent, which both onCreateView
 * and the dialog builders do.
 */
@SuppressLint("InflateParams")
public class FragmentTrades extends BlankFragmentBase
{
    // Variables
    private int count = 0;
    /**
     * The trade under construction. It lives on the fragment rather than the view, so a rebuilt
     * view shows the same offers. It is null only between an accepted trade and the next
     * createPage call.
     */
    private Trade trade;
    /**
     * Team picker adapter, built lazily by getTeamAdapter and reused by each team dialog. It is
     * set to null after an accepted trade so the team rows are rebuilt from fresh data.
     */
    private BlankSeparatedListAdapter teamsSeparatedAdapter;

    //*****************************************************************
    //***************************** PAGE SETUP ************************
    //*****************************************************************
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = (ViewGroup) inflater.inflate(R.layout.fragment_trades, null);
        loadAdMob();

        createPage();

        return view;
    }

    private void createPage()
    {
        // Creates a Trade on the first call, or after an accepted trade has nulled the field.
        // Every other call keeps the existing offers.
        if (trade == null) { trade = new Trade(getBlankActivity().getGame()); }
        // ***************************************************************
        // ************************** GET THE TEAM ONE ******************
        // ***************************************************************
        Button buttonSelectTeam = (Button) view.findViewById(R.id.fragmentTradesButtonSelectTeam);

        if (trade.getTeamOne() != null) { buttonSelectTeam.setText(trade.getTeamOne().name); }
        else { buttonSelectTeam.setText(R.string.select_team); }

        buttonSelectTeam.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The gate stops a double tap from stacking two dialogs. The cancel and select
                // handlers in openTeamsDialog reset count to zero.
                if (count == 0)
                {
                    count ++;
                    openTeamsDialog();
                }
            }
        });

        // ***************************************************************
        // *********************** ADD PLAYERS AND ROUNDS BUTTON ********
        // ***************************************************************
        Button buttonAddPlayerOrRound = (Button) view.findViewById(R.id.fragmentTradesButtonAddPlayerOrRound);

        // Adding items needs team one, because openPlayersAndRoundsDialog reads that team's
        // players, draft rounds and colour.
        if (trade.getTeamOne() == null)
        {
            buttonAddPlayerOrRound.setEnabled(Boolean.FALSE);
            buttonAddPlayerOrRound.setBackgroundColor(getResources().getColor(R.color.base_gray_dark));
        }
        else
        {
            buttonAddPlayerOrRound.setEnabled(Boolean.TRUE);
            buttonAddPlayerOrRound.setBackground(getResources().getDrawable(R.color.button_green));
        }

        buttonAddPlayerOrRound.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (count == 0)
                {
                    count ++;
                    openPlayersAndRoundsDialog(null);
                }
            }
        });

        // ***************************************************************
        // ***************************** FIND OFFER BUTTON ***************
        // ***************************************************************
        Button buttonFindOffer = (Button) view.findViewById(R.id.fragmentTradesButtonFindOffer);

        // A counter-offer can only be requested once offer one has at least one player or round.
        if (trade.getOfferOne().isEmpty())
        {
            buttonFindOffer.setEnabled(Boolean.FALSE);
            buttonFindOffer.setBackgroundColor(getResources().getColor(R.color.base_gray_dark));
        }
        else
        {
            buttonFindOffer.setEnabled(Boolean.TRUE);
            buttonFindOffer.setBackground(getResources().getDrawable(R.color.button_orange));
        }

        buttonFindOffer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // ManagerMarket fills in the trade. If offer two is still empty afterwards, no
                // counter-offer was made. The warning text then depends on whether team one is the
                // user's own team.
                ManagerMarket.trade(getBlankActivity().getGame(), trade);

                // This handler has no count gate, so the page is rebuilt on each tap whether or
                // not a warning shows.
                if (trade.getOfferTwo().isEmpty())
                {
                    if (trade.getTeamOne().isUserTeam)
                    {
                        BlankAlert.showWarningDialog(getBlankActivity(), R.string.alert_trade_user_team);
                    }
                    else
                    {
                        BlankAlert.showWarningDialog(getBlankActivity(), R.string.alert_trade_other_team);
                    }
                }

                // Rebuilding enables the accept button once offer two has content.
                createPage();
            }
        });

        // ***************************************************************
        // *************************** ACCEPT OFFER BUTTON ***************
        // ***************************************************************
        Button buttonAcceptOffer = (Button) view.findViewById(R.id.fragmentTradesButtonAcceptOffer);

        // Accepting is possible only after a counter-offer exists in offer two.
        if (trade.getOfferTwo().isEmpty())
        {
            buttonAcceptOffer.setEnabled(Boolean.FALSE);
            buttonAcceptOffer.setBackgroundColor(getResources().getColor(R.color.base_gray_dark));
        }
        else
        {
            buttonAcceptOffer.setEnabled(Boolean.TRUE);
            buttonAcceptOffer.setBackground(getResources().getDrawable(R.color.button_red));
        }

        buttonAcceptOffer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (count == 0)
                {
                    count ++;
                    openAcceptOfferDialog();
                }
            }
        });

        // ***************************************************************
        // ************************************* THE TEAM OFFER ONE ******
        // ***************************************************************
        final ListView listViewOne = (ListView) view.findViewById(R.id.fragmentTradesListViewOfferOne);
        String teamName = trade.getTeamOne() == null ? "" : trade.getTeamOne().name;

        // Both offer lists pass TRUE for isTradeList, so every offered item is listed without
        // filtering.
        listViewOne.setAdapter(getPlayersAndRoundsAdapter(teamName, Boolean.TRUE, trade.getOfferPlayerOne(), trade.getOfferRoundOne()));
        listViewOne.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
            {
                BlankElementContainer ec = (BlankElementContainer) listViewOne.getItemAtPosition(position);

                // Tapping an offered item opens the dialog in replace or remove mode. This checks
                // the shared dialog reference instead of the count gate, so only one dialog shows
                // at a time.
                if (getBlankActivity().blankAlertDialog == null || !getBlankActivity().blankAlertDialog.isShowing()) { openPlayersAndRoundsDialog(ec.object); }
            }
        });
        listViewOne.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapter, View arg1, int position, long arg3)
            {
                BlankElementContainer ec = (BlankElementContainer) listViewOne.getItemAtPosition(position);

                if (ec.object instanceof Player)
                {
                    Player player = (Player) ec.object;
                    player.context = getBlankActivity();

                    PlayerPopupDescription.show(player);
                }

                // Returning true consumes the long press, so the tap handler does not also open
                // the edit dialog.
                return Boolean.TRUE;
            }
        });

        // ***************************************************************
        // ************************************* THE TEAM OFFER TWO ******
        // ***************************************************************
        final ListView listViewTwo = (ListView) view.findViewById(R.id.fragmentTradesListViewOfferTwo);
        teamName = trade.getTeamTwo() == null ? "" : trade.getTeamTwo().name;

        listViewTwo.setAdapter(getPlayersAndRoundsAdapter(teamName, Boolean.TRUE, trade.getOfferPlayerTwo(), trade.getOfferRoundTwo()));
        listViewTwo.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
            {
                // Counter-offer rows are read-only; tapping one only shows an info message.
                BlankAlert.showInfoDialog(getBlankActivity(), R.string.alert_trade_info);
            }
        });
        listViewTwo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
            {
                BlankElementContainer ec = (BlankElementContainer) listViewTwo.getItemAtPosition(position);

                if (ec.object instanceof Player)
                {
                    Player player = (Player) ec.object;
                    player.context = getBlankActivity();

                    PlayerPopupDescription.show(player);
                }

                return Boolean.TRUE;
            }
        });
    }

    //*****************************************************************
    //************************* TEAMS ********************************
    //*****************************************************************
    private void openTeamsDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getBlankActivity());

        LayoutInflater inflater = getBlankActivity().getLayoutInflater();
        // Reuses the same dialog layout as the player and round picker, with only the title
        // changed.
        View dialogView = inflater.inflate(R.layout.dialog_team_players, null);
        TextView title = (TextView) dialogView.findViewById(R.id.dialogTeamPlayersTextViewTitle);
        title.setText(getBlankActivity().getString(R.string.select_team));

        builder.setView(dialogView).setCancelable(Boolean.FALSE).
                setNegativeButton(getBlankActivity().getString(R.string.button_cancel),
                        new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int id)
                            {
                                // Cancelling releases the tap gate so the select button works
                                // again.
                                count = 0;
                                dialog.cancel();
                            }
                        });

        // *************************************************************
        // ************************** TEAMS  ***************************
        // *************************************************************
        final ListView listView = (ListView) dialogView.findViewById(R.id.dialogTeamPlayersListViewList);
        listView.setAdapter(getTeamAdapter());

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3)
            {
                BlankElementContainer ec = (BlankElementContainer) listView.getItemAtPosition(position);
                Team team = (Team) ec.object;
                count = 0;
                // Closes the team dialog through the reference stored on the activity below,
                // before the page is rebuilt.
                getBlankActivity().blankAlertDialog.cancel();

                // Picking the team that is already team one just closes the dialog and keeps the
                // current offers. A different team discards the whole trade.
                if (!team.equals(trade.getTeamOne()))
                {
                    trade = new Trade(getBlankActivity().getGame());
                    trade.setTeamOne(team);

                    // When another team is chosen, the user's team becomes team two, the
                    // counterparty. When the user's own team is chosen, team two is not set here.
                    if (!trade.getTeamOne().isUserTeam)
                    {
                        trade.setTeamTwo(getBlankActivity().getGame().getUserTeam());
                    }

                    createPage();
                }
            }
        });

        getBlankActivity().blankAlertDialog = builder.create();
        getBlankActivity().blankAlertDialog.show();
    }

    private BlankSeparatedListAdapter getTeamAdapter()
    {
        // Builds six sections on first use, east divisions E1 to E3 then west W1 to W3. Each
        // section holds that division's teams.
        if (teamsSeparatedAdapter == null)
        {
            teamsSeparatedAdapter = new BlankSeparatedListAdapter(getBlankActivity());

            BlankElementContainerListAdapter adapter = new BlankElementContainerListAdapter(getBlankActivity(), getTeamElementContainerList(Constants.DIVISION_E1));
            teamsSeparatedAdapter.addSection(adapter, getString(R.string.conference_east) + " - " + getString(R.string.division_e1));

            adapter = new BlankElementContainerListAdapter(getBlankActivity(), getTeamElementContainerList(Constants.DIVISION_E2));
            teamsSeparatedAdapter.addSection(adapter, getString(R.string.conference_east) + " - " + getString(R.string.division_e2));

            adapter = new BlankElementContainerListAdapter(getBlankActivity(), getTeamElementContainerList(Constants.DIVISION_E3));
            teamsSeparatedAdapter.addSection(adapter, getString(R.string.conference_east) + " - " + getString(R.string.division_e3));

            adapter = new BlankElementContainerListAdapter(getBlankActivity(), getTeamElementContainerList(Constants.DIVISION_W1));
            teamsSeparatedAdapter.addSection(adapter, getString(R.string.conference_west) + " - " + getString(R.string.division_w1));

            adapter = new BlankElementContainerListAdapter(getBlankActivity(), getTeamElementContainerList(Constants.DIVISION_W2));
            teamsSeparatedAdapter.addSection(adapter, getString(R.string.conference_west) + " - " + getString(R.string.division_w2));

            adapter = new BlankElementContainerListAdapter(getBlankActivity(), getTeamElementContainerList(Constants.DIVISION_W3));
            teamsSeparatedAdapter.addSection(adapter, getString(R.string.conference_west) + " - " + getString(R.string.division_w3));
        }

        return teamsSeparatedAdapter;
    }

    private List<BlankElementContainer> getTeamElementContainerList(int division)
    {
        // Uses a Team whose only set field is division as the filter passed to BlankDao.getSome
        // for one division's teams.
        Team filter = new Team(getBlankActivity());
        filter.division = division;

        List<Team> teamList = BlankDao.getSome(filter);
        List<BlankElementContainer> elementContainerList = new ArrayList<BlankElementContainer>();

        for (Team team : teamList)
        {
            BlankElementContainer elementContainer = new BlankElementContainer(team);
            // Each row starts with an image chosen from the team's average potential, converted to
            // an integer.
            elementContainer.addFirstElement(new BlankElement(1, "", BlankCommons.getImagePotential(BlankObj.toInteger(team.getAveragePotential()))));
            // The user's team name gets a highlight colour; other teams pass null and keep the
            // default.
            elementContainer.add(new BlankElement(8, getString(R.string.element_team), team.name, team.isUserTeam ? R.color.app_title_background : null));

            elementContainerList.add(elementContainer);
        }

        return elementContainerList;
    }

    //*****************************************************************
    //************** MORE THAN ONE LIST ADAPTER (PLAYERS AND ROUNDS)***
    //*****************************************************************
    private void openPlayersAndRoundsDialog(final Object object)
    {
        // A new item (object null) is refused once offer one holds 3 items. Replacing an existing
        // one is refused only at 4, because the count stays the same. For example, with 3 items,
        // adding warns, while tapping an offered item still opens the dialog.
        if (trade.getOfferOne().size() >= (object == null ? 3 : 4))
        {
            // Only the warning shows, so the tap gate is released again.
            count = 0;
            BlankAlert.showWarningDialog(getBlankActivity(), R.string.alert_trade_max_elements);
        }
        else
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(getBlankActivity());

            LayoutInflater inflater = getBlankActivity().getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_team_players, null);
            TextView title = (TextView) dialogView.findViewById(R.id.dialogTeamPlayersTextViewTitle);
            title.setText(getBlankActivity().getString(R.string.select_player_draft_round));
            // Colours the title with team one's colour. Both entry points reach this only when
            // team one is set.
            title.setBackgroundColor(getBlankActivity().getResources().getColor(trade.getTeamOne().getColor()));

            builder.setView(dialogView).setCancelable(Boolean.FALSE).
                    setNegativeButton(getBlankActivity().getString(R.string.button_cancel),
                            new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int id)
                                {
                                    count = 0;
                                    dialog.cancel();
                                }
                            });

            // Only the edit path, opened from an offered item, gets a remove button.
            if (object != null)
            {
                builder.setNeutralButton(getBlankActivity().getString(R.string.button_remove),
                        new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int id)
                            {
                                // Drops the tapped item from offer one, then passes null to
                                // removeOfferTwo, the same step the add path takes after changing
                                // offer one.
                                trade.removeOfferOne((BlankDaoObject) object);
                                trade.removeOfferTwo(null);

                                count = 0;
                                dialog.cancel();

                                createPage();
                            }
                        });
            }

            // *************************************************************
            // ************************** PLAYERS AND DRAFT ROUNDS  ********
            // *************************************************************
            final ListView listView = (ListView) dialogView.findViewById(R.id.dialogTeamPlayersListViewList);
            String teamName = trade.getTeamOne() == null ? "" : trade.getTeamOne().name;

            // Sorts, in place, the list that getPlayers returns, by overall skill, highest first,
            // before it is shown.
            Collections.sort(trade.getTeamOne().getPlayers(), new PlayerComparator(PlayerComparator.ORDER_BY_SKILL_ALL, PlayerComparator.ORDER_TYPE_DESC));
            // FALSE for isTradeList hides players and rounds already in offer one, so one item
            // cannot be offered twice.
            listView.setAdapter(getPlayersAndRoundsAdapter(teamName, Boolean.FALSE, trade.getTeamOne().getPlayers(), trade.getTeamOne().getDraftRounds()));

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                        long arg3)
                {
                    // In replace mode the old item is removed before the new one is added, so the
                    // offer size does not grow.
                    if (object != null) { trade.removeOfferOne((BlankDaoObject) object); }

                    BlankElementContainer ec = (BlankElementContainer) listView.getItemAtPosition(position);
                    trade.addOfferOne((BlankDaoObject) ec.object);
                    trade.removeOfferTwo(null);

                    count = 0;
                    getBlankActivity().blankAlertDialog.cancel();

                    createPage();
                }
            });

            getBlankActivity().blankAlertDialog = builder.create();
            getBlankActivity().blankAlertDialog.show();
        }
    }

    private BlankSeparatedListAdapter getPlayersAndRoundsAdapter(String team, Boolean isTradeList, List<Player> players, List<DraftRound> draftRounds)
    {
        BlankSeparatedListAdapter separatedAdapter = new BlankSeparatedListAdapter(getBlankActivity());
        BlankElementContainerListAdapter adapter;
        List<BlankElementContainer> elementContainerList;

        // Adding players in adapter
        elementContainerList = getPlayersElementContainerList(isTradeList, players);

        // A section is added only when it has rows. For example, a team with no players but two
        // draft rounds shows just the draft rounds section, headed with the team name.
        if (!elementContainerList.isEmpty())
        {
            adapter = new BlankElementContainerListAdapter(getBlankActivity(), elementContainerList);
            separatedAdapter.addSection(adapter, (team + " " + getString(R.string.players)));
        }

        // Adding draft rounds in adapter
        elementContainerList = getDraftRoundsElementContainerList(isTradeList, draftRounds);

        if (!elementContainerList.isEmpty())
        {
            adapter = new BlankElementContainerListAdapter(getBlankActivity(), elementContainerList);
            separatedAdapter.addSection(adapter, (team + " " + getString(R.string.draft_rounds)));
        }

        return separatedAdapter;
    }

    // ****************************** PLAYERS ****************************
    private List<BlankElementContainer> getPlayersElementContainerList(Boolean isTradeList, List<Player> players)
    {
        List<BlankElementContainer> elementContainerList = new ArrayList<BlankElementContainer>();

        for (Player player : players)
        {
            // Offer lists show every player; the picker skips players already in offer one's
            // player list.
            if (isTradeList || !trade.getOfferPlayerOne().contains(player))
            {
                BlankElementContainer elementContainer = new BlankElementContainer(player);
                elementContainer.addFirstElement(new BlankElement(2, "", BlankCommons.getImagePotential(BlankObj.toInteger(player.potential))));
                elementContainer.add(new BlankElement(7, getString(R.string.element_name), player.getShortName()));
                elementContainer.add(new BlankElement(4, getString(R.string.element_position), player.getShortPositions()));
                elementContainer.add(new BlankElement(5, getString(R.string.element_salary), BlankUtils.formatToDollarM(player.salary)));
                elementContainer.add(new BlankElement(2, getString(R.string.element_years), player.yearsContract));
                elementContainer.add(new BlankElement(2, getString(R.string.element_age), player.age));

                // Attack and defence averages are shown only on tablets or in landscape; the
                // overall average is always shown last.
                if (getBlankActivity().getIsTabletDevice() || getBlankActivity().getIsOrientationLandscape())
                {
                    elementContainer.add(new BlankElement(2, getString(R.string.element_attack), player.getAverageSkillAttack(), R.color.app_content_text_second));
                    elementContainer.add(new BlankElement(2, getString(R.string.element_defense), player.getAverageSkillDefense(), R.color.app_content_text_second));
                }

                elementContainer.add(new BlankElement(2, getString(R.string.element_average), player.getAverageSkillAll()));
                elementContainerList.add(elementContainer);
            }
        }

        return elementContainerList;
    }

    // ****************************** DRAFT ROUNDS ****************************
    private List<BlankElementContainer> getDraftRoundsElementContainerList(Boolean isTradeList, List<DraftRound> draftRounds)
    {
        List<BlankElementContainer> elementContainerList = new ArrayList<BlankElementContainer>();

        for (DraftRound draftRound : draftRounds)
        {
            // Same filter as for players, checked against offer one's draft rounds.
            if (isTradeList || !trade.getOfferRoundOne().contains(draftRound))
            {
                boolean isWideScreen = getBlankActivity().getIsTabletDevice() || getBlankActivity().getIsOrientationLandscape();
                BlankElementContainer elementContainer = new BlankElementContainer(draftRound);
                // The round number is set as the first element by assigning the field directly,
                // and the owning team's name fills the row.
                elementContainer.firstElement = new BlankElement(2, getString(R.string.element_round), BlankObj.toString(draftRound.round));
                // Wider name column on tablets and in landscape
                elementContainer.add(new BlankElement(isWideScreen ? 26 : 22, getString(R.string.element_name), draftRound.getTeamOwner().name));

                elementContainerList.add(elementContainer);
            }
        }

        return elementContainerList;
    }

    //*****************************************************************
    //************************* ACCEPT OFFER **************************
    //*****************************************************************
    private void openAcceptOfferDialog()
    {
        // ******************************** TRADE DIALOG SETTINGS ****************************
        AlertDialog.Builder builder = BlankAlert.getBuilder(getBlankActivity());

        builder.setTitle(getString(R.string.alert_warning)).setMessage(getString(R.string.alert_trade_confirm))
                .setCancelable(Boolean.FALSE).setIcon(R.drawable.ic_warning)
                .setPositiveButton(getString(R.string.button_continue),
                        new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int id)
                            {
                                // ******************************************************************
                                // ***************************** TEAM ONE ***************************
                                // ******************************************************************

                                // Swapping the players inside the trade
                                for (Player player : trade.getOfferPlayerOne())
                                {
                                    // Players in offer one move to team two and are saved one at a
                                    // time.
                                    player.setTeam(trade.getTeamTwo());

                                    // If the moved player held one of team one's two coach-star
                                    // slots, that slot is cleared. The else-if means at most one
                                    // slot is cleared per player.
                                    if (player.equals(trade.getTeamOne().getCoachStarOne()))
                                    {
                                        trade.getTeamOne().setCoachStarOne(null);
                                    }
                                    else if (player.equals(trade.getTeamOne().getCoachStarTwo()))
                                    {
                                        trade.getTeamOne().setCoachStarTwo(null);
                                    }

                                    BlankDao.saveOrUpdate(player);
                                }

                                // Swapping the draft rounds inside the trade
                                for (DraftRound round : trade.getOfferRoundOne())
                                {
                                    // Draft rounds change hands through setTeamUser and are saved
                                    // at once.
                                    round.setTeamUser(trade.getTeamTwo());
                                    BlankDao.saveOrUpdate(round);
                                }

                                // Removing team one from lineup
                                ManagerLineup.remove(trade.getTeamOne());
                                // Team one is saved after its coach-star slots were cleared in the
                                // player loop above, so the saved team includes those changes.
                                BlankDao.saveOrUpdate(trade.getTeamOne());

                                // ******************************************************************
                                // ***************************** TEAM TWO ***************************
                                // ******************************************************************

                                // Swapping the players inside the trade
                                for (Player player : trade.getOfferPlayerTwo())
                                {
                                    // Offer two is handled the same way in the other direction:
                                    // its players go to team one, and team two's coach-star slots
                                    // are cleared.
                                    player.setTeam(trade.getTeamOne());

                                    if (player.equals(trade.getTeamTwo().getCoachStarOne()))
                                    {
                                        trade.getTeamTwo().setCoachStarOne(null);
                                    }
                                    else if (player.equals(trade.getTeamTwo().getCoachStarTwo()))
                                    {
                                        trade.getTeamTwo().setCoachStarTwo(null);
                                    }

                                    BlankDao.saveOrUpdate(player);
                                }

                                for (DraftRound round : trade.getOfferRoundTwo())
                                {
                                    round.setTeamUser(trade.getTeamOne());
                                    BlankDao.saveOrUpdate(round);
                                }

                                // Removing team two from lineup
                                ManagerLineup.remove(trade.getTeamTwo());
                                // Team two is saved last, after both rosters and all rounds have
                                // been written.
                                BlankDao.saveOrUpdate(trade.getTeamTwo());

                                // The confirm dialog is closed before the page is reset.
                                count = 0;
                                dialog.cancel();

                                // Resetting the page for a new trade
                                trade = null;
                                // Dropping the cached adapter makes the next team dialog rebuild
                                // its rows from current data.
                                teamsSeparatedAdapter = null;
                                // resetLists is called on the game before createPage runs, which
                                // then creates a fresh Trade because the field is null.
                                getBlankActivity().getGame().resetLists();
                                createPage();
                            }
                        })
                .setNegativeButton(getString(R.string.button_cancel),
                        new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int id)
                            {
                                // Declining keeps the trade as it is and only releases the tap
                                // gate.
                                count = 0;
                                dialog.cancel();
                            }
                        });

        // *************************** SHOWING THE DIALOG ***************************
        getBlankActivity().blankAlertDialog = builder.create();
        getBlankActivity().blankAlertDialog.show();
    }

    public HomeActivity getBlankActivity()
    {
        // Every activity call in this fragment goes through this cast, so the fragment must be
        // hosted by HomeActivity.
        return (HomeActivity) getActivity();
    }
}
