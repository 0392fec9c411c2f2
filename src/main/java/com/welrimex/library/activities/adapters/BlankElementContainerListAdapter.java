/*
 * Renders each BlankElementContainer as one list row made of an optional header slot and up to
 * sixteen weighted title/value slots. The constructor picks a single row layout from the size of
 * the first container's list, and every row is inflated from it. getView inflates a new row or
 * reuses a recycled one. It then binds the header through ElementHolder.load(-1, ...) and shows
 * either an image or text. Next it binds element i to slot i through load and setTitleAndValue,
 * and finally sets either the container's own background or an alternating even/odd color.
 */
package com.welrimex.library.activities.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrimex.library.R;
import com.welrimex.library.activities.adapters.objects.BlankElement;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.commons.BlankObj;
import com.welrimex.library.commons.BlankUtils;

import java.util.ArrayList;
import java.util.List;

public class BlankElementContainerListAdapter extends ArrayAdapter<BlankElementContainer> {

    /**
     * Caches the views of one slot; each load call overwrites all three fields, so getView creates
     * a new holder for every slot it binds.
     */
    static class ElementHolder {

        public TextView textViewTitle = null;
        public TextView textViewValue = null;
        public ImageView imageView = null;

        /**
         * Binds this holder to slot pos of row: -1 is the header slot, 0 to 15 are element slots,
         * and any other value leaves all three views null. Only the header slot looks up an image
         * view. A null or zero weight hides the slot's layout; any other weight shows it with that
         * LinearLayout weight and zero width.
         */
        public void load(int pos, View row, Integer weight) {
            RelativeLayout elementLayout = null;
            textViewTitle = null;
            textViewValue = null;
            imageView = null;
            if (pos == -1) {
                elementLayout = (RelativeLayout) row.findViewById(R.id.blankListContainerRelativeLayoutFirstElement);
                textViewTitle = (TextView) row.findViewById(R.id.blankListContainerTextViewTitleFirstElement);
                textViewValue = (TextView) row.findViewById(R.id.blankListContainerTextViewValueFirstElement);
                imageView = (ImageView) row.findViewById(R.id.blankListContainerImageViewFirstElement);
            } else if (pos == 0) {
                elementLayout = (RelativeLayout) row.findViewById(R.id.blankListContainerRelativeLayout0);
                textViewTitle = (TextView) row.findViewById(R.id.blankListContainerTextViewTitle0);
                textViewValue = (TextView) row.findViewById(R.id.blankListContainerTextViewValue0);
            } else if (pos == 1) {
                elementLayout = (RelativeLayout) row.findViewById(R.id.blankListContainerRelativeLayout1);
                textViewTitle = (TextView) row.findViewById(R.id.blankListContainerTextViewTitle1);
                textViewValue = (TextView) row.findViewById(R.id.blankListContainerTextViewValue1);
            } else if (pos == 2) {
                elementLayout = (RelativeLayout) row.findViewById(R.id.blankListContainerRelativeLayout2);
                textViewTitle = (TextView) row.findViewById(R.id.blankListContainerTextViewTitle2);
                textViewValue = (TextView) row.findViewById(R.id.blankListContainerTextViewValue2);
            } else if (pos == 3) {
                elementLayout = (RelativeLayout) row.findViewById(R.id.blankListContainerRelativeLayout3);
                textViewTitle = (TextView) row.findViewById(R.id.blankListContainerTextViewTitle3);
                textViewValue = (TextView) row.findViewById(R.id.blankListContainerTextViewValue3);
            } else if (pos == 4) {
                elementLayout = (RelativeLayout) row.findViewById(R.id.blankListContainerRelativeLayout4);
                textViewTitle = (TextView) row.findViewById(R.id.blankListContainerTextViewTitle4);
                textViewValue = (TextView) row.findViewById(R.id.blankListContainerTextViewValue4);
            } else if (pos == 5) {
                elementLayout = (RelativeLayout) row.findViewById(R.id.blankListContainerRelativeLayout5);
                textViewTitle = (TextView) row.findViewById(R.id.blankListContainerTextViewTitle5);
                textViewValue = (TextView) row.findViewById(R.id.blankListContainerTextViewValue5);
            } else if (pos == 6) {
                elementLayout = (RelativeLayout) row.findViewById(R.id.blankListContainerRelativeLayout6);
                textViewTitle = (TextView) row.findViewById(R.id.blankListContainerTextViewTitle6);
                textViewValue = (TextView) row.findViewById(R.id.blankListContainerTextViewValue6);
            } else if (pos == 7) {
                elementLayout = (RelativeLayout) row.findViewById(R.id.blankListContainerRelativeLayout7);
                textViewTitle = (TextView) row.findViewById(R.id.blankListContainerTextViewTitle7);
                textViewValue = (TextView) row.findViewById(R.id.blankListContainerTextViewValue7);
            } else if (pos == 8) {
                elementLayout = (RelativeLayout) row.findViewById(R.id.blankListContainerRelativeLayout8);
                textViewTitle = (TextView) row.findViewById(R.id.blankListContainerTextViewTitle8);
                textViewValue = (TextView) row.findViewById(R.id.blankListContainerTextViewValue8);
            } else if (pos == 9) {
                elementLayout = (RelativeLayout) row.findViewById(R.id.blankListContainerRelativeLayout9);
                textViewTitle = (TextView) row.findViewById(R.id.blankListContainerTextViewTitle9);
                textViewValue = (TextView) row.findViewById(R.id.blankListContainerTextViewValue9);
            } else if (pos == 10) {
                elementLayout = (RelativeLayout) row.findViewById(R.id.blankListContainerRelativeLayout10);
                textViewTitle = (TextView) row.findViewById(R.id.blankListContainerTextViewTitle10);
                textViewValue = (TextView) row.findViewById(R.id.blankListContainerTextViewValue10);
            } else if (pos == 11) {
                elementLayout = (RelativeLayout) row.findViewById(R.id.blankListContainerRelativeLayout11);
                textViewTitle = (TextView) row.findViewById(R.id.blankListContainerTextViewTitle11);
                textViewValue = (TextView) row.findViewById(R.id.blankListContainerTextViewValue11);
            } else if (pos == 12) {
                elementLayout = (RelativeLayout) row.findViewById(R.id.blankListContainerRelativeLayout12);
                textViewTitle = (TextView) row.findViewById(R.id.blankListContainerTextViewTitle12);
                textViewValue = (TextView) row.findViewById(R.id.blankListContainerTextViewValue12);
            } else if (pos == 13) {
                elementLayout = (RelativeLayout) row.findViewById(R.id.blankListContainerRelativeLayout13);
                textViewTitle = (TextView) row.findViewById(R.id.blankListContainerTextViewTitle13);
                textViewValue = (TextView) row.findViewById(R.id.blankListContainerTextViewValue13);
            } else if (pos == 14) {
                elementLayout = (RelativeLayout) row.findViewById(R.id.blankListContainerRelativeLayout14);
                textViewTitle = (TextView) row.findViewById(R.id.blankListContainerTextViewTitle14);
                textViewValue = (TextView) row.findViewById(R.id.blankListContainerTextViewValue14);
            } else if (pos == 15) {
                elementLayout = (RelativeLayout) row.findViewById(R.id.blankListContainerRelativeLayout15);
                textViewTitle = (TextView) row.findViewById(R.id.blankListContainerTextViewTitle15);
                textViewValue = (TextView) row.findViewById(R.id.blankListContainerTextViewValue15);
            }
            // The layout is null when pos is outside -1 to 15, or when the inflated layout has no
            // view with that id; in both cases the weight is ignored.
            if (elementLayout != null) {
                if (weight == null || weight == 0) {
                    elementLayout.setVisibility(View.GONE);
                } else {
                    // Zero width plus a weight lets the parent LinearLayout split the free width
                    // among the visible slots, e.g. weights 2 and 1 take two thirds and one third.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weight);
                    elementLayout.setLayoutParams(params);
                    // A recycled row may have hidden this slot for an earlier container.
                    elementLayout.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * Stored as the row's tag, so a recycled row brings back the holder list it was last bound
     * with.
     */
    static class ElementContainerHolder {
        public List<ElementHolder> list = new ArrayList<>();
    }

    /**
     * Used both to inflate rows and to resolve colors, dimensions and drawables, and getView casts
     * it to Activity, so it must be an Activity.
     */
    private Context context;
    /**
     * Rows and getItem read this same list that is handed to the superclass.
     */
    private List<BlankElementContainer> elementContainerList = null;
    /**
     * Fixed at construction from the first container, so rows for containers of other sizes still
     * use this layout.
     */
    private int layoutId;

    public BlankElementContainerListAdapter(Context context, List<BlankElementContainer> elementContainerList) {
        // The superclass needs the layout id before any field can be set, so loadLayout is called
        // here and again below to store the id.
        super(context, loadLayout(elementContainerList), elementContainerList);
        this.context = context;
        this.layoutId = loadLayout(elementContainerList);
        this.elementContainerList = elementContainerList;
    }

    /**
     * Reads the stored list directly; position must be within 0 to size - 1 or the list throws.
     */
    public BlankElementContainer getItem(int position) {
        return this.elementContainerList.get(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        // A fresh holder is made on every call. On a recycled row it is replaced by the tag, whose
        // list is emptied before the row's element holders are added again.
        ElementContainerHolder holder = new ElementContainerHolder();
        BlankElementContainer elementContainer = this.elementContainerList.get(position);

        // The header holder is bound anew on every call and is never added to holder.list.
        ElementHolder headerHolder = new ElementHolder();

        if (row == null) {
            // Throws ClassCastException unless the adapter was built with an Activity context.
            LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
            row = inflater.inflate(this.layoutId, parent, false);
            row.setTag(holder);
        } else {
            holder = (ElementContainerHolder) row.getTag();
            holder.list.clear();
        }

        // A missing header is passed weight 0, which makes load hide the header layout, including
        // one left visible by a recycled row.
        if (elementContainer.firstElement == null) {
            headerHolder.load(-1, row, 0);
        } else {
            headerHolder.load(-1, row, elementContainer.firstElement.weight);
            // All three header views are hidden first, so a recycled row shows only what this
            // container asks for.
            headerHolder.textViewTitle.setVisibility(View.GONE);
            headerHolder.textViewValue.setVisibility(View.GONE);
            headerHolder.imageView.setVisibility(View.GONE);
            if (elementContainer.getIsImage()) {
                // The header value is converted to an Integer and used as a drawable resource id.
                headerHolder.imageView.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), BlankObj.toInteger(elementContainer.firstElement.value), null));
                headerHolder.imageView.setVisibility(View.VISIBLE);
            } else if (elementContainer.getIsText()) {
                setTitleAndValue(headerHolder, elementContainer.firstElement, false, elementContainer.textSize);
                headerHolder.textViewTitle.setVisibility(View.VISIBLE);
                headerHolder.textViewValue.setVisibility(View.VISIBLE);
            }
        }

        int i;
        // Element i always goes to slot i; for an index above 15, load leaves the views null and
        // setTitleAndValue skips it.
        for (i = 0; i < elementContainer.list.size(); i++) {
            BlankElement element = elementContainer.list.get(i);
            ElementHolder elementHolder = new ElementHolder();
            elementHolder.load(i, row, element.weight);
            // Only slot 0 counts as the first slot, which gives it left alignment and a 10-pixel
            // left margin when the element has no gravity.
            setTitleAndValue(elementHolder, element, i == 0, elementContainer.textSize);
            holder.list.add(elementHolder);
        }

        // A null backgroundColor falls back to alternating row colors; otherwise the value is used
        // as a resource id.
        if (elementContainer.backgroundColor == null) {
            changeBackgroundColor(row, position);
        } else {
            row.setBackgroundResource(elementContainer.backgroundColor);
        }
        return row;
    }

    /**
     * Fills one slot's title and value and styles both. It does nothing when either text view is
     * missing, as happens when load gets an index outside -1 to 15.
     */
    private void setTitleAndValue(ElementHolder elementHolder, BlankElement element, Boolean firstSlot, Integer textSize) {

        if (elementHolder.textViewTitle != null && elementHolder.textViewValue != null) {
            // textSize is a dimension resource id converted to pixels, and it is applied to the
            // value view only, not to the title.
            if (textSize != null) {
                elementHolder.textViewValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(textSize));
            }

            // An empty value clears both texts and skips the color, gravity, margin and padding
            // steps, so those keep whatever a recycled view last had.
            if (BlankObj.isNullOrEmpty(BlankObj.toString(element.value))) {
                elementHolder.textViewTitle.setText("");
                elementHolder.textViewValue.setText("");
            } else {

                elementHolder.textViewTitle.setText(element.title);
                elementHolder.textViewValue.setText(BlankObj.toString(element.value));
                if (element.color != null) {
                    elementHolder.textViewTitle.setTextColor(context.getResources().getColor(element.color));
                    elementHolder.textViewValue.setTextColor(context.getResources().getColor(element.color));
                } else {
                    elementHolder.textViewTitle.setTextColor(context.getResources().getColor(R.color.app_content_text_first));
                    elementHolder.textViewValue.setTextColor(context.getResources().getColor(R.color.app_content_text_first));
                }

                // The margin is passed to setMargins unchanged, so it is in raw pixels, not
                // density-independent units.
                int marginLeft = 0;
                if (element.gravity != null) {
                    elementHolder.textViewTitle.setGravity(element.gravity);
                    elementHolder.textViewValue.setGravity(element.gravity);
                    // Only an explicit Gravity.LEFT gets the 10-pixel indent; any other explicit
                    // gravity resets the margin to 0.
                    if (element.gravity == Gravity.LEFT) {
                        marginLeft = 10;
                    }
                } else {
                    if (firstSlot) {
                        elementHolder.textViewTitle.setGravity(Gravity.LEFT);
                        elementHolder.textViewValue.setGravity(Gravity.LEFT);
                        marginLeft = 10;
                    } else {
                        elementHolder.textViewTitle.setGravity(Gravity.CENTER);
                        elementHolder.textViewValue.setGravity(Gravity.CENTER);
                    }
                }

                setMargins(elementHolder.textViewTitle, marginLeft, 0, 0, 0);
                setMargins(elementHolder.textViewValue, marginLeft, 0, 0, 0);

                // When there is no title, the value gets 5 pixels of padding above and below;
                // otherwise its padding is left as it was.
                if (BlankUtils.isNullOrEmpty(element.title)) {
                    elementHolder.textViewValue.setPadding(0, 5, 0, 5);
                }
            }
        }
    }

    private void changeBackgroundColor(View row, int position) {
        // Even positions (0, 2, 4, ...) get adapter_even and odd ones get adapter_odd.
        if (position % 2 == 0) {
            row.setBackgroundResource(R.color.adapter_even);
        } else {
            row.setBackgroundResource(R.color.adapter_odd);
        }
    }

    private static void setMargins(View v, int l, int t, int r, int b) {
        // This replaces all four margins, not only the left one, and it has no effect when the
        // parent's layout params do not support margins.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Picks the layout whose suffix is one less than the first container's list size, e.g. three
     * elements give blank_list_container_02. A null or empty list, a first container with no
     * elements, or one with more than 15 all give blank_list_container_15.
     */
    private static int loadLayout(List<BlankElementContainer> elementContainerList) {
        if (elementContainerList == null || elementContainerList.isEmpty()) {
            return R.layout.blank_list_container_15;
        } else {
            if (elementContainerList.get(0).list.size() == 1) {
                return R.layout.blank_list_container_00;

            } else if (elementContainerList.get(0).list.size() == 2) {
                return R.layout.blank_list_container_01;

            } else if (elementContainerList.get(0).list.size() == 3) {
                return R.layout.blank_list_container_02;

            } else if (elementContainerList.get(0).list.size() == 4) {
                return R.layout.blank_list_container_03;

            } else if (elementContainerList.get(0).list.size() == 5) {
                return R.layout.blank_list_container_04;

            } else if (elementContainerList.get(0).list.size() == 6) {
                return R.layout.blank_list_container_05;

            } else if (elementContainerList.get(0).list.size() == 7) {
                return R.layout.blank_list_container_06;

            } else if (elementContainerList.get(0).list.size() == 8) {
                return R.layout.blank_list_container_07;

            } else if (elementContainerList.get(0).list.size() == 9) {
                return R.layout.blank_list_container_08;

            } else if (elementContainerList.get(0).list.size() == 10) {
                return R.layout.blank_list_container_09;

            } else if (elementContainerList.get(0).list.size() == 11) {
                return R.layout.blank_list_container_10;

            } else if (elementContainerList.get(0).list.size() == 12) {
                return R.layout.blank_list_container_11;

            } else if (elementContainerList.get(0).list.size() == 13) {
                return R.layout.blank_list_container_12;

            } else if (elementContainerList.get(0).list.size() == 14) {
                return R.layout.blank_list_container_13;

            } else if (elementContainerList.get(0).list.size() == 15) {
                return R.layout.blank_list_container_14;

            } else {
                return R.layout.blank_list_container_15;
            }
        }
    }
}
