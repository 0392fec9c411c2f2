/*
 * Adapter that renders drawer entries into blank_drawer_item rows, recycling views through an
 * ItemHolder kept as each row's tag. The selected entry's id is read once from preferences at
 * construction, defaulting to 0. getView compares each item's id against it to choose text colors
 * and row background. The icon and secondary text are optional per item.
 */
package com.welrimex.library.activities.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrimex.library.R;
import com.welrimex.library.activities.adapters.objects.BlankDrawerItem;
import com.welrimex.library.activities.fragments.BlankFragmentDrawer;
import com.welrimex.library.commons.BlankObj;
import com.welrimex.library.commons.BlankPreferences;

import java.util.List;

public class BlankDrawerItemListAdapter extends ArrayAdapter<BlankDrawerItem> {
	private Context context;
	private int layoutId;
	private List<BlankDrawerItem> list = null;
	/**
	 * Read only in the constructor, so later changes to the stored preference do not reach an
	 * existing adapter.
	 */
	private Integer selectedItem = null;
	/**
	 * Holds a color resource id that is applied through setBackgroundResource.
	 */
	private int selectedColor;

	public BlankDrawerItemListAdapter(Context context, List<BlankDrawerItem> list, Integer selectedColor) {
		super(context, R.layout.blank_drawer_item, list);
		this.context = context;
		this.layoutId = R.layout.blank_drawer_item;
		this.list = list;
		this.selectedColor = selectedColor;
		this.selectedItem = BlankPreferences.getInt(context, BlankFragmentDrawer.BLANK_DRAWER_SELECTED_ITEM, 0);
	}

	public BlankDrawerItemListAdapter(Context context, List<BlankDrawerItem> list) {
		// The default selected background is the same resource as the normal background, so with
		// this constructor only the text color marks the selection.
		this(context, list, R.color.app_drawer_background);
	}

	@Override
	public BlankDrawerItem getItem(int position) {
		return list.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ItemHolder holder = null;

		if (row == null) {
			// Casting the context requires it to be an Activity; the holder caches view lookups so
			// recycled rows skip findViewById.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutId, parent, false);

			holder = new ItemHolder();
			holder.imageViewIcon = (ImageView) row.findViewById(R.id.blankDrawerItemImageViewIcon);
			holder.textViewId = (TextView) row.findViewById(R.id.blankDrawerItemTextViewId);
			holder.textViewTitle = (TextView) row.findViewById(R.id.blankDrawerItemTextViewTitle);
			holder.textViewText = (TextView) row.findViewById(R.id.blankDrawerItemTextViewText);

			row.setTag(holder);
		} else {
			holder = (ItemHolder) row.getTag();
		}

		BlankDrawerItem obj = list.get(position);

		// icon is a drawable resource id; GONE removes the image's space entirely.
		if (obj.icon != null) {
			holder.imageViewIcon.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), obj.icon, null));
			holder.imageViewIcon.setVisibility(ImageView.VISIBLE);
		} else {
			holder.imageViewIcon.setVisibility(ImageView.GONE);
		}

		holder.textViewId.setText(BlankObj.toString(obj.id));
		holder.textViewTitle.setText(obj.title);

		// Rows are recycled, so the text is reset to "" to avoid showing the previous item's text.
		if (obj.text != null) {
			holder.textViewText.setText(obj.text);
		} else {
			holder.textViewText.setText("");
		}

		// Items with a null id are never highlighted. Example: stored selection 0 and item id 0
		// give the selected colors.
		if (obj.id != null && selectedItem.intValue() == obj.id.intValue()) {
			holder.textViewTitle.setTextColor(context.getResources().getColor(R.color.app_drawer_text_selected));
			holder.textViewText.setTextColor(context.getResources().getColor(R.color.app_drawer_text_selected));
			row.setBackgroundResource(selectedColor);
		} else {
			holder.textViewTitle.setTextColor(context.getResources().getColor(R.color.app_drawer_text));
			holder.textViewText.setTextColor(context.getResources().getColor(R.color.app_drawer_text));
			row.setBackgroundResource(R.color.app_drawer_background);
		}

		return row;
	}

	private static class ItemHolder {
		public ImageView imageViewIcon;
		public TextView textViewId;
		public TextView textViewTitle;
		public TextView textViewText;
	}
}
