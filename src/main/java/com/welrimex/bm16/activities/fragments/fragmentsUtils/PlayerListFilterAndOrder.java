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
        final BlankBaseActivity activity = fragment.getBlankActivity();
        AlertDialog.Builder builder = BlankAlert.getBuilder(activity);

        // Get view
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_team_players, null);
        TextView title = (TextView) dialogView.findViewById(R.id.dialogTeamPlayersTextViewTitle);
        title.setText(activity.getString(R.string.button_filter));

        // Build the alert
        builder.setView(dialogView).setNegativeButton(activity.getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel closes the dialog and leaves the preference unchanged.
                dialogInterface.cancel();
            }
        });

        // The position of each entry is the stored value: "all" first, then positions 1 to 5.
        final List<String> list = new ArrayList<String>();
        list.add(activity.getString(R.string.position_all));
        for (int position = 1; position <= 5; position++) {
            list.add(BlankCommons.getPositionNameLong(activity, position));
        }

        // List view
        final ListView listView = (ListView) dialogView.findViewById(R.id.dialogTeamPlayersListViewList);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View arg1, int position, long id) {
                // Set the filter
                BlankPreferences.setInt(activity, preferenceKey, position);

                // Close the dialog
                activity.blankAlertDialog.cancel();

                // Create page
                fragment.createPage();
            }
        });

        // Show dialog; it is kept in the activity so the list click listener can close it.
        activity.blankAlertDialog = builder.create();
        activity.blankAlertDialog.show();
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

        // Get view
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_team_players, null);
        TextView title = (TextView) dialogView.findViewById(R.id.dialogTeamPlayersTextViewTitle);
        title.setText(activity.getString(R.string.button_order_by));

        // Build the alert
        builder.setView(dialogView).setNeutralButton(activity.getString(R.string.button_reverse), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Reverse multiplies the stored type by -1, switching between 1 and -1.
                int curr = BlankPreferences.getInt(activity, "PREFERENCE_PLAYER_ORDER_TYPE", -1);
                BlankPreferences.setInt(activity, "PREFERENCE_PLAYER_ORDER_TYPE", curr * -1);

                // Close the dialog
                dialog.cancel();

                // Create page
                fragment.createPage();
            }
        }).setNegativeButton(activity.getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel closes the dialog and leaves the preferences unchanged.
                dialogInterface.cancel();
            }
        });

        // The position of each entry plus one is the stored order code, the code PlayerComparator
        // and DraftPlayerComparator sort by.
        final List<String> list = new ArrayList<String>();
        for (int code = 1; code <= 12; code++) {
            list.add(BlankCommons.getSkillNameOrder(activity, code));
        }

        // List view
        final ListView listView = (ListView) dialogView.findViewById(R.id.dialogTeamPlayersListViewList);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View arg1, int position, long id) {
                // Set the order
                BlankPreferences.setInt(activity, "PREFERENCE_PLAYER_ORDER_BY", position + 1);

                // Close the dialog
                activity.blankAlertDialog.cancel();

                // Create page
                fragment.createPage();
            }
        });

        // Show dialog; it is kept in the activity so the list click listener can close it.
        activity.blankAlertDialog = builder.create();
        activity.blankAlertDialog.show();
    }
}
