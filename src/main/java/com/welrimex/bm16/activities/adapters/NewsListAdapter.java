/*
 * Fills one row per news item of the adapter's list, inflating the row layout only when no
 * recycled row is passed and otherwise reusing the views kept in the row's tag. The image resource
 * is chosen from the news type, and rows alternate two background colours by position.
 */
package com.welrimex.bm16.activities.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrimex.bm16.R;
import com.welrimex.bm16.model.core.ManagerNews;
import com.welrimex.bm16.model.objects.crud.News;

import java.util.List;

/**
 * News list with one row per news item: the image of its type, the title, the matchday it was
 * published on and the body, which may span several lines.
 */
public class NewsListAdapter extends ArrayAdapter<News> {

    private Context context;
    private int layoutId;

    public NewsListAdapter(Context context, int resource, List<News> list) {
        super(context, resource, list);
        this.context = context;
        this.layoutId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ItemHolder holder;

        if (row == null) {
            // The context must be an Activity, since its layout inflater is taken through this
            // cast.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            // Inflating against the parent without attaching keeps the row's layout parameters
            // while leaving the list to add the row itself.
            row = inflater.inflate(layoutId, parent, false);

            holder = new ItemHolder();
            holder.imageView = (ImageView) row.findViewById(R.id.spinnerNewsImageView);
            holder.textViewTitle = (TextView) row.findViewById(R.id.spinnerNewsTextViewTitle);
            holder.textViewMatchday = (TextView) row.findViewById(R.id.spinnerNewsTextViewMatchday);
            holder.textViewBody = (TextView) row.findViewById(R.id.spinnerNewsTextViewBody);

            row.setTag(holder);
        } else {
            holder = (ItemHolder) row.getTag();
        }

        News news = getItem(position);
        // ManagerNews.getImage maps the news type to a drawable resource id; the null theme loads
        // it without a theme.
        holder.imageView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), ManagerNews.getImage(news.type), null));
        holder.textViewTitle.setText(news.title);
        // Shows the matchday string, a space and the number.
        holder.textViewMatchday.setText(context.getString(R.string.matchday) + " " + news.matchday);
        holder.textViewBody.setText(news.body);

        // Set on every call because a recycled row keeps the colour of its earlier position: 0, 2,
        // 4 get adapter_even, odd positions adapter_odd.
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
        public ImageView imageView;
        public TextView textViewTitle;
        public TextView textViewMatchday;
        public TextView textViewBody;
    }
}
