/*
 * Shows a list of title strings, each with a subtitle from a parallel list. Both texts use the
 * title view, and the divider line is tinted with the color resource given to the constructor. add
 * stores a title both in the superclass, which sets the row count, and in titleList, while
 * addSubtitle appends only to subTitleList. getView reads both lists at the same position, so
 * every title must have a subtitle added before its row is drawn.
 */
package com.welrimex.library.activities.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welrimex.library.R;

import java.util.ArrayList;
import java.util.List;

public class BlankTitleListAdapter extends ArrayAdapter<String> {

    static class TitleHolder {
        public TextView textViewTitle;
        public TextView textViewSubTitle;
        public View viewLine;
    }

    private Context context;
    private List<String> titleList = null;
    private List<String> subTitleList = null;
    private int layoutId;
    /**
     * A color resource id, resolved to an actual color on every getView call.
     */
    private int color;

    public BlankTitleListAdapter(Context context, int color) {
        super(context, R.layout.blank_layout_title);
        this.context = context;
        this.layoutId = R.layout.blank_layout_title;
        this.color = color;
        this.titleList = new ArrayList<>();
        this.subTitleList = new ArrayList<>();
    }

    public String getItem(int position) {
        return this.titleList.get(position);
    }

    @Override
    public void add(String object) {
        super.add(object);
        // The title goes into both the superclass and titleList, so the row count and getItem stay
        // in step.
        this.titleList.add(object);
    }

    public void addSubtitle(String object) {
        // This does not change the row count; subtitles are matched to titles only by the order in
        // which they were added.
        this.subTitleList.add(object);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        TitleHolder holder;
        if (row == null) {
            // Throws ClassCastException unless the adapter was built with an Activity context.
            LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
            row = inflater.inflate(this.layoutId, parent, false);

            holder = new TitleHolder();
            holder.textViewTitle = (TextView) row.findViewById(R.id.blankLayoutTitleTextViewTitle);
            holder.textViewSubTitle = (TextView) row.findViewById(R.id.blankLayoutTitleTextViewSubTitle);
            holder.viewLine = row.findViewById(R.id.blankLayoutTitleViewLine);
            row.setTag(holder);
        } else {
            holder = (TitleHolder) row.getTag();
        }

        String title = this.titleList.get(position);
        holder.textViewTitle.setText(title);
        // Throws IndexOutOfBoundsException if fewer subtitles than titles have been added.
        String subTitle = this.subTitleList.get(position);
        holder.textViewSubTitle.setText(subTitle);
        // The color is set on every bind, so recycled rows show it too.
        holder.textViewTitle.setTextColor(this.context.getResources().getColor(this.color));
        holder.viewLine.setBackgroundColor(this.context.getResources().getColor(this.color));
        return row;
    }
}
