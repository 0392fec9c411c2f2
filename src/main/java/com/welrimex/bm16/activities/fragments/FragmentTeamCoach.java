/*
 * Shows the coach panel for one team: the coach's details, two star-player buttons and six seek
 * bars for shooting tendencies and technique. The team is found by idTeam in the game's team list
 * each time it is needed. createPage fills every widget from the current Team and coach. It runs
 * again after a star player is chosen or removed and on a configuration change, so the screen
 * follows the model. For the user's team, the current interior and triple bars move within one
 * step of the coach's base value, and each move is written to the coach and saved through
 * BlankDao. The star buttons open a dialog of the team's players.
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
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.HomeActivity;
import com.welrimex.bm16.activities.fragments.fragmentsUtils.PlayerListElements;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.comparators.PlayerComparator;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.bm16.utils.BlankAlert;
import com.welrimex.library.activities.adapters.BlankElementContainerListAdapter;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.activities.fragments.BlankFragmentBase;
import com.welrimex.library.commons.BlankObj;
import com.welrimex.library.commons.BlankUtils;
import com.welrimex.library.dao.BlankDao;

import java.util.Collections;
import java.util.List;

@SuppressLint("InflateParams")
public class FragmentTeamCoach extends BlankFragmentBase {
    
    /**
     * Id of the team shown. getTeam resolves it against the game's team list on every call, so the
     * fragment keeps no Team reference of its own. It stays 1 until setTitle sets it.
     */
    private Integer idTeam;
    
    /**
     * Constructor
     */
    public FragmentTeamCoach() {
        super.title = "";
        this.idTeam = 1;
    }
    
    /**
     * Set the title
     */
    @SuppressWarnings("hiding")
    public FragmentTeamCoach setTitle(String title, Integer idTeam) {
        // Returns this so the call can be chained after construction. It must run before the view
        // is built, since createPage reaches the team through idTeam; otherwise team 1 is shown.
        super.title = title;
        this.idTeam = idTeam;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, hence the InflateParams suppression. The result is kept in
        // the base class's view field, where createPage and its helpers look up every widget.
        this.view = (ViewGroup) inflater.inflate(R.layout.fragment_team_coach, null);
        loadAdMob();
        createPage();
        return this.view;
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // The page is rebuilt from the model on the same view before the change is passed on; the
        // layout is not inflated again.
        createPage();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Create page
     */
    private void createPage() {
        // 1 -> Button Star One
        final Button buttonStarOne = (Button) this.view.findViewById(R.id.teamCoachButtonStarOne);
        // The content description carries the star slot number. setTextButton and
        // onClickTacticStarPlayers read it back with BlankObj.toInteger to tell which slot a
        // button stands for, so both buttons share one code path.
        buttonStarOne.setContentDescription(BlankObj.toString(Constants.TACTIC_STAR_ONE));
        setTextButton(buttonStarOne);
        
        // 2 -> Button Star Two
        final Button buttonStarTwo = (Button) this.view.findViewById(R.id.teamCoachButtonStarTwo);
        buttonStarTwo.setContentDescription(BlankObj.toString(Constants.TACTIC_STAR_TWO));
        setTextButton(buttonStarTwo);
        
        // Get designs
        TextView textViewName = (TextView) this.view.findViewById(R.id.teamCoachTextViewCoachName);
        TextView textViewAge = (TextView) this.view.findViewById(R.id.teamCoachTextViewCoachAge);
        TextView textViewYearsContract = (TextView) this.view.findViewById(R.id.teamCoachTextViewCoachYearsContract);
        TextView textViewSalary = (TextView) this.view.findViewById(R.id.teamCoachTextViewCoachSalary);
        final SeekBar seekBarBaseShotIntPercent = (SeekBar) this.view.findViewById(R.id.teamCoachSeekBarBaseShotIntPercent);
        final SeekBar seekBarShotIntPercent = (SeekBar) this.view.findViewById(R.id.teamCoachSeekBarCurrentShotIntPercent);
        final SeekBar seekBarBaseShotTriplePercent = (SeekBar) this.view.findViewById(R.id.teamCoachSeekBarBaseShotTriplePercent);
        final SeekBar seekBarShotTriplePercent = (SeekBar) this.view.findViewById(R.id.teamCoachSeekBarCurrentShotTriplePercent);
        final SeekBar seekBarTechLevel = (SeekBar) this.view.findViewById(R.id.teamCoachSeekBarTechLevel);
        final SeekBar seekBarTechDev = (SeekBar) this.view.findViewById(R.id.teamCoachSeekBarTechDev);
        
        // Case Team without coach
        if (getTeam().getCoach() == null) {
            textViewName.setText(getString(R.string.coach));
            textViewYearsContract.setText(getString(R.string.alert_without_coach));
            textViewAge.setVisibility(View.GONE);
            textViewSalary.setVisibility(View.GONE);
            seekBarBaseShotIntPercent.setVisibility(View.INVISIBLE);
            seekBarShotIntPercent.setVisibility(View.INVISIBLE);
            seekBarBaseShotTriplePercent.setVisibility(View.INVISIBLE);
            seekBarShotTriplePercent.setVisibility(View.INVISIBLE);
            seekBarTechLevel.setVisibility(View.INVISIBLE);
            seekBarTechDev.setVisibility(View.INVISIBLE);
        }
        // Case Coach on team
        else {
            textViewName.setText(getTeam().getCoach().name);
            textViewAge.setText(getString(R.string.element_age) + ": " + getTeam().getCoach().age);
            textViewYearsContract.setText(getString(R.string.element_contract) + ": " + getTeam().getCoach().yearsContract + " " + getString(R.string.element_years));
            textViewSalary.setText(getString(R.string.element_salary) + ": " + BlankUtils.formatToDollarM(getTeam().getCoach().salary));
            // The interior bars are inverted: progress is TACTIC_SHOT_INT_PERCENT_MAX minus the
            // percentage, so a coach with base 40 sits at MAX − 40, and a higher percentage sits
            // further left.
            seekBarBaseShotIntPercent.setMax(Constants.TACTIC_SHOT_INT_PERCENT_SEEKBAR_VALUE);
            seekBarBaseShotIntPercent.setProgress(Constants.TACTIC_SHOT_INT_PERCENT_MAX - getTeam().getCoach().baseShotIntPercent);
            // The base bar only displays the coach's fixed value, so it is disabled for every
            // team.
            seekBarBaseShotIntPercent.setEnabled(false);
            seekBarShotIntPercent.setMax(Constants.TACTIC_SHOT_INT_PERCENT_SEEKBAR_VALUE);
            seekBarShotIntPercent.setProgress(Constants.TACTIC_SHOT_INT_PERCENT_MAX - getTeam().getCoach().currentShotIntPercent);
            // Only the user's team may move the current bar; for other teams it is read-only.
            if (!getTeam().isUserTeam) { seekBarShotIntPercent.setEnabled(false); }
            // The listener is attached after the first setProgress, so filling the bar on the
            // first build does not trigger a save.
            seekBarShotIntPercent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) { }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) { }
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Clamps the current bar to one step either side of the base position. With
                    // base percentage b, progress is held between (MAX − b) − 1 and (MAX − b) + 1,
                    // so the current percentage can only be b + 1, b or b − 1.
                    if (progress < (Constants.TACTIC_SHOT_INT_PERCENT_MAX - getTeam().getCoach().baseShotIntPercent) - 1) {
                        seekBarShotIntPercent.setProgress((Constants.TACTIC_SHOT_INT_PERCENT_MAX - getTeam().getCoach().baseShotIntPercent) - 1);
                    } else if (progress > (Constants.TACTIC_SHOT_INT_PERCENT_MAX - getTeam().getCoach().baseShotIntPercent) + 1) {
                        seekBarShotIntPercent.setProgress((Constants.TACTIC_SHOT_INT_PERCENT_MAX - getTeam().getCoach().baseShotIntPercent) + 1);
                    } else {
                        seekBarShotIntPercent.setProgress(progress);
                    }
                    // The percentage is taken from the bar's progress after clamping and mapped
                    // back through MAX. The coach is saved on every progress change, not only when
                    // the touch ends.
                    getTeam().getCoach().currentShotIntPercent = Constants.TACTIC_SHOT_INT_PERCENT_MAX - seekBarShotIntPercent.getProgress();
                    BlankDao.saveOrUpdate(getTeam().getCoach());
                }
            });
            
            seekBarBaseShotTriplePercent.setMax(Constants.TACTIC_SHOT_TRIPLE_PERCENT_SEEKBAR_VALUE);
            // The triple bars use the direct mapping instead: progress is the percentage minus
            // TACTIC_SHOT_TRIPLE_PERCENT_MIN, so a percentage equal to MIN sits at progress 0.
            seekBarBaseShotTriplePercent.setProgress(getTeam().getCoach().baseShotTriplePercent - Constants.TACTIC_SHOT_TRIPLE_PERCENT_MIN);
            seekBarBaseShotTriplePercent.setEnabled(false);
            seekBarShotTriplePercent.setMax(Constants.TACTIC_SHOT_TRIPLE_PERCENT_SEEKBAR_VALUE);
            seekBarShotTriplePercent.setProgress(getTeam().getCoach().currentShotTriplePercent - Constants.TACTIC_SHOT_TRIPLE_PERCENT_MIN);
            if (!getTeam().isUserTeam) { seekBarShotTriplePercent.setEnabled(false); }
            seekBarShotTriplePercent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) { }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) { }
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The same one-step clamp around the base. With base t, progress stays within
                    // (t − MIN) ± 1, so the current triple percentage is t − 1, t or t + 1.
                    if (progress < (getTeam().getCoach().baseShotTriplePercent - Constants.TACTIC_SHOT_TRIPLE_PERCENT_MIN) - 1) {
                        seekBarShotTriplePercent.setProgress((getTeam().getCoach().baseShotTriplePercent - Constants.TACTIC_SHOT_TRIPLE_PERCENT_MIN) - 1);
                    } else if (progress > (getTeam().getCoach().baseShotTriplePercent - Constants.TACTIC_SHOT_TRIPLE_PERCENT_MIN) + 1) {
                        seekBarShotTriplePercent.setProgress((getTeam().getCoach().baseShotTriplePercent - Constants.TACTIC_SHOT_TRIPLE_PERCENT_MIN) + 1);
                    } else {
                        seekBarShotTriplePercent.setProgress(progress);
                    }
                    // Converts back by adding MIN and saves the coach at once.
                    getTeam().getCoach().currentShotTriplePercent = seekBarShotTriplePercent.getProgress() + Constants.TACTIC_SHOT_TRIPLE_PERCENT_MIN;
                    BlankDao.saveOrUpdate(getTeam().getCoach());
                }
            });
            
            seekBarTechLevel.setMax(Constants.TACTIC_TECH_LEVEL_SEEKBAR_VALUE);
            // Tech values are shifted up by 2 for display: a level of −2 sits at progress 0, and 0
            // sits at progress 2.
            seekBarTechLevel.setProgress(getTeam().getCoach().techLevel + 2);
            seekBarTechLevel.setEnabled(false);
            // Any change is snapped back to the coach's value. Together with setEnabled(false),
            // this keeps the bar display-only.
            seekBarTechLevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) { }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) { }
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    seekBarTechLevel.setProgress(getTeam().getCoach().techLevel + 2);
                }
            });
            
            seekBarTechDev.setMax(Constants.TACTIC_TECH_DEV_SEEKBAR_VALUE);
            // Same +2 offset and snap-back as the tech level bar.
            seekBarTechDev.setProgress(getTeam().getCoach().techDev + 2);
            seekBarTechDev.setEnabled(false);
            seekBarTechDev.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) { }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) { }
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    seekBarTechDev.setProgress(getTeam().getCoach().techDev + 2);
                }
            });
        }
    }
    
    /**************************************************************************
     * SET COACH BUTTONS
     *************************************************************************/
    
    /**
     * Set the text of the tactic's players star button
     */
    private void setTextButton(final Button button) {
        // The slot number was stored in the content description by createPage.
        Integer number = BlankObj.toInteger(button.getContentDescription());
        // Buttons for other teams are disabled and dark gray. The click listener below is still
        // set, but a disabled button does not receive clicks.
        if (!getTeam().isUserTeam) {
            button.setEnabled(false);
            button.setBackgroundColor(getResources().getColor(R.color.base_gray_dark));
        }
        
        // Takes the player already in this button's slot. It stays null when the slot is empty or
        // the number matches neither slot.
        Player player = null;
        if (number == Constants.TACTIC_STAR_ONE && getTeam().getCoachStarOne() != null) {
            player = getTeam().getCoachStarOne();
        } else if (number == Constants.TACTIC_STAR_TWO && getTeam().getCoachStarTwo() != null) {
            player = getTeam().getCoachStarTwo();
        }
        
        if (player != null) {
            button.setText(player.getShortName());
        } else {
            if (number == Constants.TACTIC_STAR_ONE) { button.setText(getString(R.string.coach_star_text)); }
            else if (number == Constants.TACTIC_STAR_TWO) { button.setText(getString(R.string.coach_star_text)); }
        }
        // Setting the listener replaces any earlier one, so reruns of createPage leave each button
        // with a single listener.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickTacticStarPlayers(button);
            }});
    }
    
    /**
     * On Click Star Tactic buttons
     * @param button (first or second star tactic player button)
     */
    @SuppressLint("InflateParams")
    private void onClickTacticStarPlayers(Button button) {
        // Final so the dialog and list callbacks below can tell which slot they are filling.
        final Integer number = BlankObj.toInteger(button.getContentDescription());
        AlertDialog.Builder builder = BlankAlert.getBuilder(getBlankActivity());
        View dialogView = getBlankActivity().getLayoutInflater().inflate(R.layout.dialog_team_players, null);
        TextView textView = (TextView) dialogView.findViewById(R.id.dialogTeamPlayersTextViewTitle);
        textView.setText(getString(R.string.select_player));
        // The header is tinted with the team's color resource.
        textView.setBackgroundColor(getBlankActivity().getResources().getColor(getTeam().getColor()));
        builder.setView(dialogView)
               .setPositiveButton(getString(R.string.button_remove), new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                       if (number == Constants.TACTIC_STAR_ONE) { getTeam().setCoachStarOne(null); } 
                       else if (number == Constants.TACTIC_STAR_TWO) { getTeam().setCoachStarTwo(null); }
                       BlankDao.saveOrUpdate(getTeam());
                       createPage();
                   }}).setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                       public void onClick(DialogInterface dialog, int id) {
                           dialog.cancel();
                       }});
        
        final ListView listView = (ListView) dialogView.findViewById(R.id.dialogTeamPlayersListViewList);
        listView.setAdapter(getPlayerElementContainerList());
        // A picked row is cast to Player, because the adapter's containers wrap the team's Player
        // objects.
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                BlankElementContainer ec = (BlankElementContainer)listView.getItemAtPosition(position);
                Player player = (Player) ec.object;
                // A player can hold only one star slot. If slot two holds player P and P is chosen
                // for slot one, slot two becomes null, and the same holds the other way round.
                if (number == Constants.TACTIC_STAR_ONE) {
                    getTeam().setCoachStarOne(player);
                    if (player.equals(getTeam().getCoachStarTwo())) { getTeam().setCoachStarTwo(null); }
                    
                } else if (number == Constants.TACTIC_STAR_TWO) {
                    getTeam().setCoachStarTwo(player);
                    if (player.equals(getTeam().getCoachStarOne())) { getTeam().setCoachStarOne(null); }
                }
                BlankDao.saveOrUpdate(getTeam());
                // The dialog is closed through the activity field set below, then the page is
                // rebuilt to show the new names.
                getBlankActivity().blankAlertDialog.cancel();
                createPage();
            }});
        // Stored on the activity so the item listener above can cancel the dialog. It is assigned
        // before show, so it is set before any row can be tapped.
        getBlankActivity().blankAlertDialog = builder.create();
        getBlankActivity().blankAlertDialog.show();
    }
    
    /**
     * Get Player Element Container List
     * @return BlankElementContainerListAdapter contains the list of players
     */
    private BlankElementContainerListAdapter getPlayerElementContainerList() {
        // Sorts the team's own player list in place, descending by overall skill. The dialog lists
        // the strongest first, and the Team's list keeps this order afterwards.
        Collections.sort(getTeam().getPlayers(), new PlayerComparator(PlayerComparator.ORDER_BY_SKILL_ALL, PlayerComparator.ORDER_TYPE_DESC));
        List<BlankElementContainer> elementContainerList = PlayerListElements.skills(getBlankActivity(), getTeam().getPlayers(), null);
        return new BlankElementContainerListAdapter(getBlankActivity(), elementContainerList);
    }
    
    /**************************************************************************
     * GET & SET BASE METHODS
     *************************************************************************/
    
    /**
     * Get the team object for this fragment
     */
    private Team getTeam() {
        // A linear search by id that returns null when no team matches. The callers in this class
        // use the result directly, so idTeam must name an existing team.
        Team team = null;
        for (Team currentObj : getBlankActivity().getGame().getAllTeamList()) {
            if (currentObj.id == this.idTeam) {
                team = currentObj;
                break;
            }
        }
        return team;
    }
    
    /**
     * Get Base Activity like HomeActivity
     */
    private HomeActivity getBlankActivity() {
        // The fragment must be attached to a HomeActivity for this cast and for the game access
        // through it.
        return (HomeActivity)getActivity();
    }
}
