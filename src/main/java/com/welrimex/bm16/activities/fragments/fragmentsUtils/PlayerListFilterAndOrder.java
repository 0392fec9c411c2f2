package com.welrimex.bm16.activities.fragments.fragmentsUtils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welrimex.bm16.R;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.comparators.DraftPlayerComparator;
import com.welrimex.bm16.utils.BlankAlert;
import com.welrimex.bm16.utils.BlankCommons;
import com.welrimex.library.activities.BlankBaseActivity;
import com.welrimex.library.commons.BlankPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter and order dialogs of the player lists. Each stores the choice in the preferences and
 * then rebuilds the fragment's page, once the user has chosen.
 */
@SuppressLint("InflateParams")
public class PlayerListFilterAndOrder {

    // ###############################################################################################
    // FILTER
    // ###############################################################################################

    /**
     * Stores the chosen position under preferenceKey: 0 for all, 1 to 5 for point guard to center.
     */
    public static void filter(final PlayerInterfaceFilterAndOrder fragment, final String preferenceKey) {
        // Used for the dialog's strings and the shared preferences.
        BlankBaseActivity activity = fragment.getBlankActivity();

        // The position of each entry is the stored value: "all" first, then positions 1 to 5.
        List<String> list = new ArrayList<String>();
        // Entry 0 is "all", so firstValue 0 makes each entry's position its stored value.
        list.add(activity.getString(R.string.position_all));
        for (int position = Constants.POSITION_POINT_GUARD; position <= Constants.POSITION_CENTER; position++) {
            list.add(BlankCommons.getPositionNameLong(activity, position));
        }

        // firstValue 0 maps the list position directly to the stored filter.
        show(fragment, BlankAlert.getBuilder(activity), R.string.button_filter, list, preferenceKey, 0);
    }

    // ###############################################################################################
    // ORDER
    // ###############################################################################################

    /**
     * Stores the chosen skill code, 1 to 12 as BlankCommons.getSkillNameOrder names them, in
     * PREFERENCE_PLAYER_ORDER_BY; reverse flips PREFERENCE_PLAYER_ORDER_TYPE between 1 and -1.
     */
    public static void order(final PlayerInterfaceFilterAndOrder fragment) {
        final BlankBaseActivity activity = fragment.getBlankActivity();
        AlertDialog.Builder builder = BlankAlert.getBuilder(activity);
        builder.setNeutralButton(activity.getString(R.string.button_reverse), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Reverse multiplies the stored type by -1, switching between 1 and -1.
                int curr = BlankPreferences.getInt(activity, Constants.PREFERENCE_PLAYER_ORDER_TYPE, DraftPlayerComparator.ORDER_TYPE_DESC);
                BlankPreferences.setInt(activity, Constants.PREFERENCE_PLAYER_ORDER_TYPE, curr * -1);

                // Close the dialog
                dialog.cancel();

                // Create page
                fragment.createPage();
            }
        });

        // The position of each entry plus one is the stored order code, the code PlayerComparator
        // and DraftPlayerComparator sort by.
        List<String> list = new ArrayList<String>();
        // The loop relies on the codes from ORDER_BY_SKILL_ALL to ORDER_BY_AGE being consecutive;
        // codes outside that range are not offered here.
        for (int code = DraftPlayerComparator.ORDER_BY_SKILL_ALL; code <= DraftPlayerComparator.ORDER_BY_AGE; code++) {
            list.add(BlankCommons.getSkillNameOrder(activity, code));
        }

        // firstValue is the first code, so tapping entry 0 stores ORDER_BY_SKILL_ALL.
        show(fragment, builder, R.string.button_order_by, list, Constants.PREFERENCE_PLAYER_ORDER_BY, DraftPlayerComparator.ORDER_BY_SKILL_ALL);
    }

    // ###############################################################################################
    // DIALOG
    // ###############################################################################################

    /**
     * Shows the list under the title; a tap stores the entry's position plus firstValue under
     * preferenceKey, closes the dialog and rebuilds the page. Cancel changes nothing.
     */
    private static void show(final PlayerInterfaceFilterAndOrder fragment, AlertDialog.Builder builder, int titleId,
                             List<String> list, final String preferenceKey, final int firstValue) {
        final BlankBaseActivity activity = fragment.getBlankActivity();

        // Get view
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated without a parent, because the dialog owns the view.
        View dialogView = inflater.inflate(R.layout.dialog_team_players, null);
        TextView title = (TextView) dialogView.findViewById(R.id.dialogTeamPlayersTextViewTitle);
        title.setText(activity.getString(titleId));

        // Build the alert
        builder.setView(dialogView).setNegativeButton(activity.getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel only closes the dialog; no preference is written.
                dialogInterface.cancel();
            }
        });

        // List view
        ListView listView = (ListView) dialogView.findViewById(R.id.dialogTeamPlayersListViewList);
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View arg1, int position, long id) {
                // Set the filter or the order
                BlankPreferences.setInt(activity, preferenceKey, position + firstValue);

                // Close the dialog
                activity.blankAlertDialog.cancel();

                // Create page
                fragment.createPage();
            }
        });

        // Show dialog; it is kept in the activity so the list click listener can close it.
        activity.blankAlertDialog = builder.create();
        // Kept in the activity, so the item click listener above can close it.
        activity.blankAlertDialog.show();
    }
}
