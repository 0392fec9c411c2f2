package com.welrimex.bm16.model.objects.crud;

import android.content.Context;

import com.welrimex.bm16.utils.BlankDaoObject;

/**
 * This class stores a navigation entry: a drawer item and the object it points to.
 */
public class Navigation extends BlankDaoObject {
    // Variables and methods related to DB.
    public Integer idDrawerItem;
    /**
     * Id of the object the drawer item leads to; which table it refers to is not fixed here.
     */
    public Integer idObject;

    /**
     * Constructor of the class.
     *
     * @param context Application context
     */
    public Navigation(Context context) {
        super(context);
    }
}
