package com.welrimex.bm16.activities.base;

import com.welrimex.bm16.model.objects.crud.Game;
import com.welrimex.library.activities.BlankBaseActivity;
import com.welrimex.library.dao.BlankDao;

import java.util.List;

/**
 * Base of the game's activities. The game is held in one static field, so that the activity
 * started next sees the game the previous one set.
 */
public class AppBaseActivity extends BlankBaseActivity {

    /**
     * Static, so it outlives each activity and is shared by all of them.
     */
    private static Game game;

    /**
     * When no game is set, the first game row of the current database is loaded; the creation
     * tasks only select the new database before starting the next activity.
     */
    public Game getGame() {
        if (game == null) {
            List<Game> gameList = BlankDao.getAll(new Game(this));
            if (!gameList.isEmpty()) {
                // Only the first row is used. With no rows the game stays null, and the next call
                // queries again.
                game = gameList.get(0);
            }
        }
        return game;
    }

    public void setGame(Game game) {
        // Setting null makes the next getGame reload from the current database.
        AppBaseActivity.game = game;
    }
}
