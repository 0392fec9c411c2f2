/*
 * Builds one adapter over two hand-made containers: the first has no header and a first slot of
 * weight 0, the second has a header and weighted slots. Row 0 is rendered first. Its view is then
 * passed back as the convertView for row 1, and the test checks that the same view is returned and
 * that the header and first slot switch from gone to visible.
 */
package com.welrimex.library.activities.adapters;

import android.view.View;
import android.widget.ListView;

import com.welrimex.bm16.Play;
import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.MainActivity;
import com.welrimex.library.activities.adapters.objects.BlankElement;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * A row of the element list that is reused for another container shows the slots that this
 * container gives a weight.
 */
@RunWith(RobolectricTestRunner.class)
public class BlankElementContainerListAdapterTest {

    @Test
    public void aReusedRowShowsTheHeaderAndSlotsThatItsContainerWeighs() {
        MainActivity main = Play.start();
        // No header and a first slot of weight 0, then a header and two weighed slots.
        BlankElementContainer plain = new BlankElementContainer(null);
        // A weight of 0 makes this slot's layout gone in the row.
        plain.add(new BlankElement(0, "", "A"));
        plain.add(new BlankElement(2, "", "B"));
        BlankElementContainer full = new BlankElementContainer(null);
        full.addFirstElement(new BlankElement(1, "", "First"));
        full.add(new BlankElement(2, "", "C"));
        full.add(new BlankElement(2, "", "D"));
        BlankElementContainerListAdapter adapter = new BlankElementContainerListAdapter(main, Arrays.asList(plain, full));
        ListView parent = new ListView(main);

        // A null convertView makes the adapter inflate a new row.
        View row = adapter.getView(0, null, parent);
        assertEquals(View.GONE, row.findViewById(R.id.blankListContainerRelativeLayoutFirstElement).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.blankListContainerRelativeLayout0).getVisibility());
        // assertSame proves the view is recycled, so visibility has to be set for each container
        // rather than left from row 0.
        assertSame(row, adapter.getView(1, row, parent));
        assertEquals(View.VISIBLE, row.findViewById(R.id.blankListContainerRelativeLayoutFirstElement).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.blankListContainerRelativeLayout0).getVisibility());
        // The header added with addFirstElement does not take slot 0; the first element added
        // afterwards, C, fills it.
        assertEquals("C", Play.text(row, R.id.blankListContainerTextViewValue0));
    }
}
