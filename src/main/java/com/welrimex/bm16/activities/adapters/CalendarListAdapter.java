package com.welrimex.bm16.activities.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welrimex.bm16.R;
import com.welrimex.bm16.model.objects.crud.Match;
import com.welrimex.bm16.model.objects.crud.Team;

import java.util.List;

/**
 * Calendar list with one row per matchday: the matchday number, the user team's opponent with home
 * or away, and the score once played. A matchday without a user match comes as a placeholder
 * match without teams, and its row shows only the number.
 */
public class CalendarListAdapter extends ArrayAdapter<Match> {

    /**
     * Must be an Activity: getView casts it to get the layout inflater.
     */
    private Context context;
    private int layoutId;

    /**
     * resource is the row layout, inflated once for each new row.
     */
    public CalendarListAdapter(Context context, int resource, List<Match> list) {
        super(context, resource, list);
        this.context = context;
        this.layoutId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ItemHolder holder;

        if (row == null) {
            // Throws ClassCastException if the adapter was built with a context that is not an
            // Activity.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutId, parent, false);

            holder = new ItemHolder();
            holder.textViewMatchday = (TextView) row.findViewById(R.id.spinnerCalendarTextViewMatchday);
            holder.textViewTeam = (TextView) row.findViewById(R.id.spinnerCalendarTextViewTeam);
            holder.textViewResult = (TextView) row.findViewById(R.id.spinnerCalendarTextViewResult);

            row.setTag(holder);
        } else {
            holder = (ItemHolder) row.getTag();
        }

        Match match = getItem(position);
        // The matchday number is shown on every row, placeholders included.
        holder.textViewMatchday.setText(String.valueOf(match.matchday));

        int color;
        if (match.getTeamLocal() == null || match.getTeamVisitor() == null) {
            // Placeholder: no user match on this matchday.
            color = R.color.app_content_text_third;
            // Cleared because a recycled row may still hold an earlier match's text.
            holder.textViewTeam.setText("");
            holder.textViewResult.setText("");
        } else {
            // The opponent is the team that is not the user's, marked as a home or away match.
            boolean userIsLocal = match.getTeamLocal().isUserTeam;
            Team opponent = userIsLocal ? match.getTeamVisitor() : match.getTeamLocal();
            holder.textViewTeam.setText(opponent.name + " ("
                    + context.getString(userIsLocal ? R.string.local : R.string.visitor).toUpperCase() + ")");

            // Green for a win, red for a loss, orange while not played; the score puts the user
            // team's points first.
            if (match.played) {
                Team winner = match.getTeamWinner();
                // A played match with no winner is coloured as a loss.
                color = (winner != null && winner.isUserTeam) ? R.color.holo_green_dark : R.color.holo_red_dark;
                int userPoints = userIsLocal ? match.getFinalResultLocal() : match.getFinalResultVisitor();
                int opponentPoints = userIsLocal ? match.getFinalResultVisitor() : match.getFinalResultLocal();
                holder.textViewResult.setText(userPoints + " - " + opponentPoints);
            } else {
                color = R.color.holo_orange_dark;
                holder.textViewResult.setText("");
            }
        }
        // The colour is set on every call, since a recycled row keeps the colour of the match it
        // showed before.
        holder.textViewMatchday.setTextColor(context.getResources().getColor(color));
        holder.textViewTeam.setTextColor(context.getResources().getColor(color));
        holder.textViewResult.setTextColor(context.getResources().getColor(color));

        // Alternating backgrounds by position are reapplied each call for the same reason: rows
        // are recycled.
        if (position % 2 == 0) {
            row.setBackgroundResource(R.color.adapter_even);
        } else {
            row.setBackgroundResource(R.color.adapter_odd);
        }

        return row;
    }

    /**
     * Keeps the row's views in its tag so findViewById runs only when a row is first inflated.
     */
    private static class ItemHolder {
        public TextView textViewMatchday;
        public TextView textViewTeam;
        public TextView textViewResult;
    }
}
