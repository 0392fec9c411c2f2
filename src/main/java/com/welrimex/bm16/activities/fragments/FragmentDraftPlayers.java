/*
 * Shows the draft-eligible players and lets the user make a draft pick. createPage rebuilds the
 * filter and order buttons and the list from three stored preferences on each call. The filter and
 * order buttons call helpers and then rebuild the page. During a draft-round matchday a tap opens
 * a confirmation dialog, and isOpenSignPopup stops a second dialog from opening while one is
 * showing. Confirming records the pick, closes the user's turn, plays the rest of the round,
 * resets the game's lists and rebuilds the page.
 */
package com.welrimex.bm16.activities.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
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
import com.welrimex.bm16.activities.fragments.fragmentsUtils.PlayerInterfaceFilterAndOrder;
import com.welrimex.bm16.activities.fragments.fragmentsUtils.PlayerListElements;
import com.welrimex.bm16.activities.fragments.fragmentsUtils.PlayerListFilterAndOrder;
import com.welrimex.bm16.activities.fragments.fragmentsUtils.PlayerPopupDescription;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.comparators.DraftPlayerComparator;
import com.welrimex.bm16.model.core.ManagerDraft;
import com.welrimex.bm16.model.objects.crud.DraftPlayer;
import com.welrimex.bm16.model.objects.crud.DraftRound;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.utils.BlankAlert;
import com.welrimex.bm16.utils.BlankCommons;
import com.welrimex.library.activities.adapters.BlankElementContainerListAdapter;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.activities.fragments.BlankFragmentBase;
import com.welrimex.library.commons.BlankPreferences;
import com.welrimex.library.dao.BlankDao;

import java.util.Collections;
import java.util.List;

@SuppressLint("InflateParams")
public class FragmentDraftPlayers extends BlankFragmentBase implements PlayerInterfaceFilterAndOrder {
    /**
     * True from the moment a pick dialog is shown until either of its buttons is pressed. The
     * dialog is not cancelable, so those buttons are the only places that clear it; repeated taps
     * meanwhile do nothing.
     */
    private boolean isOpenSignPopup = false;

    /**
     * The layout is inflated with a null root, which is why the class suppresses InflateParams.
     * The inherited view field must be set before createPage runs, because createPage looks up
     * every widget through it.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = (ViewGroup) inflater.inflate(R.layout.fragment_player_filter, null);
        loadAdMob();
        createPage();
        return view;
    }

    /**
     * Rebuilding before delegating redraws every label and the adapter for the new configuration.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        createPage();
        super.onConfigurationChanged(newConfig);
    }

    public void createPage() {
        // A filter value of 0 means no position filter; the order defaults are overall skill,
        // descending. getPlayerElementContainerList reads the same three keys again, so the labels
        // and the list stay consistent.
        int playersFilter = BlankPreferences.getInt(getBlankActivity(), Constants.PREFERENCE_PLAYERS_FILTER, 0);
        int playerOrderBy = BlankPreferences.getInt(getBlankActivity(), Constants.PREFERENCE_PLAYER_ORDER_BY, DraftPlayerComparator.ORDER_BY_SKILL_ALL);
        int playerOrderType = BlankPreferences.getInt(getBlankActivity(), Constants.PREFERENCE_PLAYER_ORDER_TYPE, DraftPlayerComparator.ORDER_TYPE_DESC);

        Button buttonFilter = (Button) view.findViewById(R.id.fragmentPlayerFilterButtonFilter);
        buttonFilter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The page is rebuilt right after the helper returns, so the button colour and
                // label reflect the stored filter.
                PlayerListFilterAndOrder.filter(FragmentDraftPlayers.this, Constants.PREFERENCE_PLAYERS_FILTER);
                createPage();
            }
        });
        // Blue with a plain label when unfiltered; orange with the long position name when a
        // position is set.
        if (playersFilter == 0) {
            buttonFilter.setBackgroundResource(R.color.button_blue);
            buttonFilter.setText(getString(R.string.button_filter));
        } else {
            buttonFilter.setBackgroundResource(R.color.button_orange);
            buttonFilter.setText(getString(R.string.button_filter_by) + ": " + BlankCommons.getPositionNameLong(getBlankActivity(), playersFilter));
        }

        Button buttonOrder = (Button) view.findViewById(R.id.fragmentPlayerFilterButtonOrder);
        buttonOrder.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PlayerListFilterAndOrder.order(FragmentDraftPlayers.this);
                createPage();
            }
        });
        // Produces a label such as "Order by: skill name desc", where the last word depends on
        // whether the stored type equals ORDER_TYPE_ASC.
        buttonOrder.setText(getString(R.string.button_order_by) + ": " + BlankCommons.getSkillNameOrder(getBlankActivity(), playerOrderBy) + " " +
                (playerOrderType == DraftPlayerComparator.ORDER_TYPE_ASC ? getString(R.string.button_order_type_asc) : getString(R.string.button_order_type_desc)));

        TextView textView = (TextView) view.findViewById(R.id.fragmentPlayerFilterTextInfo);
        textView.setText(getString(R.string.info_click_players));

        final ListView listView = (ListView) view.findViewById(R.id.fragmentPlayerFilterListViewPlayers);
        listView.setAdapter(getPlayerElementContainerList());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {
                //during a draft round pick the clicked player, otherwise open popup about player
                BlankElementContainer ec = (BlankElementContainer) listView.getItemAtPosition(position);

                // The round comes from the current matchday: round one gives 1, round two gives 2,
                // and any other matchday leaves 0, so a tap only shows the player description.
                int round = 0;
                if (getBlankActivity().getGame().currentMatchday == Constants.MATCHDAY_DRAFT_ROUND_ONE) {
                    round = 1;
                } else if (getBlankActivity().getGame().currentMatchday == Constants.MATCHDAY_DRAFT_ROUND_TWO) {
                    round = 2;
                }

                if (round == 0) {
                    PlayerPopupDescription.show((Player) ec.object, false, false);
                } else {
                    List<DraftRound> draftRoundList = ManagerDraft.getDraftRounds(getBlankActivity().getGame(), round);
                    // A pick is allowed only if the round list is non-empty, its first entry's
                    // position is not 100, and its first entry's team user is the user's team. For
                    // example, after the user picks, the entry holds position 100, so a further
                    // tap shows the no-more-picks warning.
                    if (draftRoundList.isEmpty() || draftRoundList.get(0).position == 100 || !draftRoundList.get(0).getTeamUser().isUserTeam) {
                        BlankAlert.showWarningDialog(getBlankActivity(), R.string.alert_draft_no_more_picks);
                    } else if (!isOpenSignPopup) {
                        isOpenSignPopup = true;
                        createSelectPlayerAlert((DraftPlayer) ec.object, draftRoundList.get(0));
                    }
                }
            }
        });
        // A long press always shows the description, even during a draft. Returning true consumes
        // the event.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> av, View clickedView, int pos, long id) {
                BlankElementContainer ec = (BlankElementContainer) listView.getItemAtPosition(pos);
                PlayerPopupDescription.show((Player) ec.object, false, false);
                return true;
            }
        });
    }

    /**
     * Shows the pick confirmation; both buttons reset isOpenSignPopup.
     */
    private void createSelectPlayerAlert(final DraftPlayer player, final DraftRound draftRound) {
        AlertDialog.Builder builder = BlankAlert.getBuilder(getBlankActivity());
        builder.setTitle(getString(R.string.alert_warning))
                .setMessage(String.format(getString(R.string.alert_draft_select), player.name))
                .setCancelable(false)
                .setIcon(R.drawable.ic_warning)
                .setPositiveButton(getString(R.string.button_continue), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The order of steps matters. The player is assigned to the user team
                        // first. The round entry is then marked with position 100 and handed back
                        // to its owner team as user, and saved. Only then does playDraft run the
                        // round, so the turn is already closed.
                        ManagerDraft.selectDraftPlayer(getBlankActivity().getGame().getUserTeam(), player, draftRound);
                        draftRound.position = 100;
                        draftRound.setTeamUser(draftRound.getTeamOwner());
                        BlankDao.saveOrUpdate(draftRound);
                        ManagerDraft.playDraft(getBlankActivity().getGame(), draftRound.round, Boolean.TRUE);

                        // The game's lists are reset before createPage reloads the players from
                        // the DAO.
                        getBlankActivity().getGame().resetLists();
                        isOpenSignPopup = false;
                        createPage();
                    }
                })
                .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        isOpenSignPopup = false;
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Builds the adapter rows from the stored filter and order. The filter object leaves
     * positionFirst null when the preference is 0 and sets yearsLeague to 0. The fetched list is
     * sorted in place and turned into skill rows.
     */
    private BlankElementContainerListAdapter getPlayerElementContainerList() {
        int playersFilter = BlankPreferences.getInt(getBlankActivity(), Constants.PREFERENCE_PLAYERS_FILTER, 0);
        int playerOrderBy = BlankPreferences.getInt(getBlankActivity(), Constants.PREFERENCE_PLAYER_ORDER_BY, DraftPlayerComparator.ORDER_BY_SKILL_ALL);
        int playerOrderType = BlankPreferences.getInt(getBlankActivity(), Constants.PREFERENCE_PLAYER_ORDER_TYPE, DraftPlayerComparator.ORDER_TYPE_DESC);

        DraftPlayer filter = new DraftPlayer(getBlankActivity());
        filter.positionFirst = (playersFilter == 0) ? null : playersFilter;
        filter.yearsLeague = 0;

        //get draft players, filtered by position if a filter is set
        List<DraftPlayer> playerList = BlankDao.getSome(filter);
        Collections.sort(playerList, new DraftPlayerComparator(playerOrderBy, playerOrderType));

        //get playerElementContainerList for adapter player skills
        List<BlankElementContainer> elementContainerList = PlayerListElements.skills(getBlankActivity(), playerList, Boolean.FALSE, false);
        return new BlankElementContainerListAdapter(getBlankActivity(), elementContainerList);
    }

    /**
     * Casts the host activity; this fails with a ClassCastException if the fragment is hosted by
     * another activity type.
     */
    public HomeActivity getBlankActivity() {
        return (HomeActivity) getActivity();
    }
}
