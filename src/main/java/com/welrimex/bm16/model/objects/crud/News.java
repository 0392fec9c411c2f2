package com.welrimex.bm16.model.objects.crud;

import android.content.Context;

import com.welrimex.bm16.utils.BlankDaoObject;

/**
 * This class stores the information of the news list.
 */
public class News extends BlankDaoObject {
    // Variables and methods related to DB.
    public Integer matchday;
    /**
     * Stored as a plain code; objectId is read together with it.
     */
    public Integer type;
    public Integer objectId;
    public String title;
    public String body;

    /**
     * Constructor of the class.
     *
     * @param context Application context
     */
    public News(Context context) {
        super(context);
    }
}
