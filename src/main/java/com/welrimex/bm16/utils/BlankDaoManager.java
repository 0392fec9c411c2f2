/*
 * Configures the app's database for the shared DAO library. It fixes the schema version and lists
 * the entity types backing the tables. The constructor passes the version to BlankBaseDaoManager,
 * and the getAllTableObjects override supplies one instance of each entity class.
 */
package com.welrimex.bm16.utils;

import android.content.Context;

import com.welrimex.bm16.model.objects.crud.Coach;
import com.welrimex.bm16.model.objects.crud.DraftPlayer;
import com.welrimex.bm16.model.objects.crud.DraftRound;
import com.welrimex.bm16.model.objects.crud.Game;
import com.welrimex.bm16.model.objects.crud.League;
import com.welrimex.bm16.model.objects.crud.Match;
import com.welrimex.bm16.model.objects.crud.MatchResult;
import com.welrimex.bm16.model.objects.crud.News;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.PlayerHistory;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.library.dao.BlankBaseDaoManager;
import com.welrimex.library.dao.BlankBaseDaoObject;

import java.util.ArrayList;
import java.util.List;

//--------------------------------------------------------------------------------------------------------------------
// Database Configuration
//--------------------------------------------------------------------------------------------------------------------

public class BlankDaoManager extends BlankBaseDaoManager {

	// Database Version
	private static final int DATABASE_VERSION = 1;

    // Constructor
	public BlankDaoManager(Context context) {
		// DATABASE_VERSION is the only value passed up besides the context.
		super(context, DATABASE_VERSION);
	}

    @Override
    protected List<BlankBaseDaoObject> getAllTableObjects() {
        // A new list of eleven fresh entity instances is built on each call, each made with the
        // manager's context. Registering another entity means adding one more line here.
        List<BlankBaseDaoObject> objectsList = new ArrayList<BlankBaseDaoObject>();
        objectsList.add(new Game(context));
        objectsList.add(new Team(context));
        objectsList.add(new Player(context));
        objectsList.add(new PlayerHistory(context));
        objectsList.add(new Coach(context));
        objectsList.add(new League(context));
        objectsList.add(new Match(context));
        objectsList.add(new MatchResult(context));
        objectsList.add(new News(context));
        objectsList.add(new DraftRound(context));
        objectsList.add(new DraftPlayer(context));

        return objectsList;
    }

}
