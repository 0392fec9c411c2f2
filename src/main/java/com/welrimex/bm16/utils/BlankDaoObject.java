/*
 * Base entity for the app's DAO objects. It binds every entity to BlankDaoManager and lets an
 * entity reach the running game through its context.
 */
package com.welrimex.bm16.utils;

import android.content.Context;

import com.welrimex.bm16.activities.base.AppBaseActivity;
import com.welrimex.bm16.model.objects.crud.Game;
import com.welrimex.library.dao.BlankBaseDaoManager;
import com.welrimex.library.dao.BlankBaseDaoObject;

//--------------------------------------------------------------------------------------------------------------------
// Entity Definition
//--------------------------------------------------------------------------------------------------------------------

public class BlankDaoObject extends BlankBaseDaoObject {

    public BlankDaoObject(Context ctx) {
        super(ctx);
    }

    public BlankDaoObject(BlankDaoObject obj) {
        // The copy constructor carries over only the context, not any field values.
        this(obj.context);
    }

    @Override
    public BlankBaseDaoManager getBlankDaoManager() {
        // Each call builds a new manager over this object's context.
        return new BlankDaoManager(context);
    }

    // ----------------------------------------------------------------------------
    // Game
    // ----------------------------------------------------------------------------

    public Game getGame() {
        // context must be an AppBaseActivity; any other Context makes this cast throw
        // ClassCastException.
        AppBaseActivity activity = (AppBaseActivity) context;
        return activity.getGame();
    }

    // ----------------------------------------------------------------------------

}
