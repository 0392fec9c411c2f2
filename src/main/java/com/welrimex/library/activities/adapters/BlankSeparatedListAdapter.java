package com.welrimex.library.activities.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import com.welrimex.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins several adapters into one list. Each section starts with a header row drawn by a
 * BlankTitleListAdapter, and header rows cannot be clicked.
 */
public class BlankSeparatedListAdapter extends BaseAdapter {

    private static final int TYPE_SECTION_HEADER = 0;

    private BlankTitleListAdapter headers;
    private List<Adapter> sections;

    public BlankSeparatedListAdapter(Context context) {
        this(context, R.color.app_content_text_title);
    }

    /**
     * The color parameter is a colour resource id, handed to the header adapter for the title
     * text and the line under it.
     */
    public BlankSeparatedListAdapter(Context context, int color) {
        this.headers = new BlankTitleListAdapter(context, color);
        this.sections = new ArrayList<>();
    }

    public void addSection(Adapter adapter, String title) {
        this.addSection(adapter, title, "");
    }

    /**
     * Every header needs a subtitle entry, because the header adapter reads one for each title;
     * sections without a subtitle get an empty one.
     */
    public void addSection(Adapter adapter, String title, String subtitle) {
        this.headers.add(title);
        this.headers.addSubtitle(subtitle);
        this.sections.add(adapter);
    }

    /**
     * Returns the section title for a header row, and the section adapter's item otherwise.
     */
    @Override
    public Object getItem(int position) {
        for (int section = 0; section < this.sections.size(); section++) {
            Adapter adapter = this.sections.get(section);
            // The size counts the header row. For example, a section of 3 items takes local
            // positions 0 to 3, and 0 is its header.
            int size = adapter.getCount() + 1;

            if (position == 0) {
                return this.headers.getItem(section);
            }
            if (position < size) {
                return adapter.getItem(position - 1);
            }

            // Moves position into the next section's local range.
            position -= size;
        }

        // Reached only for a position at or past getCount().
        return null;
    }

    /**
     * Each section counts its header row, so an empty section still shows its header.
     */
    @Override
    public int getCount() {
        int total = 0;
        for (Adapter adapter : this.sections) {
            total += adapter.getCount() + 1;
        }

        return total;
    }

    /**
     * The view types are counted when the adapter is set on the list, so all sections must be
     * added before that.
     */
    @Override
    public int getViewTypeCount() {
        // Starts at 1 for the header type, which every section shares.
        int total = 1;
        for (Adapter adapter : this.sections) {
            total += adapter.getViewTypeCount();
        }

        return total;
    }

    /**
     * Headers are type 0 and every section gets its own range of types after that. Sections may
     * inflate different row layouts and reuse whatever row they are given, so a row must only be
     * recycled within its own section.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 1;
        for (Adapter adapter : this.sections) {
            int size = adapter.getCount() + 1;

            if (position == 0) {
                return TYPE_SECTION_HEADER;
            }
            if (position < size) {
                // For example, with sections of 1 and 2 view types, headers are 0, the first
                // section is 1, and the second is 2 and 3.
                return type + adapter.getItemViewType(position - 1);
            }

            position -= size;
            type += adapter.getViewTypeCount();
        }

        // A position past the end gets IGNORE_ITEM_VIEW_TYPE, which is not the header type, so
        // isEnabled reports it as enabled.
        return Adapter.IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Header rows are disabled, so clicks reach the listeners only for section items.
     */
    @Override
    public boolean isEnabled(int position) {
        return this.getItemViewType(position) != TYPE_SECTION_HEADER;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever a section grows or shrinks.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        for (int section = 0; section < this.sections.size(); section++) {
            Adapter adapter = this.sections.get(section);
            int size = adapter.getCount() + 1;

            if (position == 0) {
                // The header adapter is indexed by section number, one title per section.
                return this.headers.getView(section, convertView, parent);
            }
            if (position < size) {
                return adapter.getView(position - 1, convertView, parent);
            }

            position -= size;
        }

        return null;
    }
}
