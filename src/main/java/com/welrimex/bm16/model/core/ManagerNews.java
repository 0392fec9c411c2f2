/*
 * Builds News entries and appends them to the game's save-news list; none of this file's methods
 * saves them. The create overloads fill in the current matchday, the type and a localized title.
 * The body is either ready text or a format template with arguments. The overloads that take an
 * object delegate first and then stamp the entry just appended with that object's id. firsts adds
 * scripted advice on the early matchdays, matchResult turns a finished match's stat leaders into a
 * result story, and getImage maps a news type to its drawable.
 */
package com.welrimex.bm16.model.core;

import com.welrimex.bm16.R;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.objects.crud.Game;
import com.welrimex.bm16.model.objects.crud.Match;
import com.welrimex.bm16.model.objects.crud.News;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.utils.BlankDaoObject;

public class ManagerNews {

	/**
	 * The body is stored verbatim and objectId is cleared, so the entry points at no object until
	 * a tagging overload sets it; matchday is read from game.currentMatchday at call time.
	 */
	public static void create(Game game, int type, int title, String body) {

		final News news = new News(game.context);
		news.matchday = game.currentMatchday;
		news.type = type;
		news.title = game.context.getString(title);
		news.body = body;
		news.objectId = null;

		game.getSaveNewsList().add(news);
	}

	/**
	 * Unlike the plain-text overload, this one leaves objectId unassigned.
	 */
	public static void create(Game game, int type, int title, int body, final Object... parameters) {

		final News news = new News(game.context);
		news.matchday = game.currentMatchday;
		news.type = type;
		news.title = game.context.getString(title);
		// The resource string is a format template filled in order by parameters; too few
		// arguments for its specifiers makes String.format throw, while surplus arguments are
		// ignored.
		news.body = String.format(game.context.getString(body), parameters);

		game.getSaveNewsList().add(news);
	}
	
	public static void create(Game game, BlankDaoObject obj, int type, int title, String body) {
		create(game, type, title, body);
		
		// The delegate appended exactly one entry, so the last list element is the news just
		// built; a null obj or a null id leaves that entry untagged.
		if (obj != null && obj.id != null) {
			game.getSaveNewsList().get(game.getSaveNewsList().size()-1).objectId = obj.id;
		}
	}

	public static void create(Game game, BlankDaoObject obj, int type, int title, int body, final Object... parameters) {
		create(game, type, title, body, parameters);
		
		// Same tagging as the plain-text variant: the delegate's entry is last in the list.
		if (obj != null && obj.id != null) {
			game.getSaveNewsList().get(game.getSaveNewsList().size()-1).objectId = obj.id;
		}
	}
	
	public static void firsts(Game game) {
		// Only matchdays 1 to 4 produce advice: two items on each of the first three, one on the
		// fourth, and nothing on any other day.
		if (game.currentMatchday == 1) {
			News news = new News(game.context);
			news.title = game.context.getString(R.string.news_tanking_title);
			news.body = game.context.getString(R.string.news_tanking_body);
			news.type = Constants.NEWS_ADVICE;
			// matchday is written as a literal rather than read from the game; the enclosing
			// branch guarantees the two agree.
			news.matchday = 1;
			game.getSaveNewsList().add(news);
			
			news = new News(game.context);
			news.title = game.context.getString(R.string.news_play_scores_title);
			news.body = game.context.getString(R.string.news_play_scores_body);
			news.type = Constants.NEWS_ADVICE;
			news.matchday = 1;
			game.getSaveNewsList().add(news);
			
		} else if (game.currentMatchday == 2) {
			News news = new News(game.context);
			news.title = game.context.getString(R.string.news_choose_your_tactics_title);
			news.body = game.context.getString(R.string.news_choose_your_tactics_body);
			news.type = Constants.NEWS_ADVICE;
			news.matchday = 2;
			game.getSaveNewsList().add(news);
			
			news = new News(game.context);
			news.title = game.context.getString(R.string.news_trade_your_players_title);
			news.body = game.context.getString(R.string.news_trade_your_players_body);
			news.type = Constants.NEWS_ADVICE;
			news.matchday = 2;
			game.getSaveNewsList().add(news);
			
		} else if (game.currentMatchday == 3) {
			News news = new News(game.context);
			news.title = game.context.getString(R.string.news_sign_free_agents_title);
			news.body = game.context.getString(R.string.news_sign_free_agents_body);
			news.type = Constants.NEWS_ADVICE;
			news.matchday = 3;
			game.getSaveNewsList().add(news);
			
			news = new News(game.context);
			news.title = game.context.getString(R.string.news_look_statistics_title);
			news.body = game.context.getString(R.string.news_look_statistics_body);
			news.type = Constants.NEWS_ADVICE;
			news.matchday = 3;
			game.getSaveNewsList().add(news);
			
		} else if (game.currentMatchday == 4) {
			final News news = new News(game.context);
			news.title = game.context.getString(R.string.news_per_title);
			news.body = game.context.getString(R.string.news_per_body);
			news.type = Constants.NEWS_ADVICE;
			news.matchday = 4;
			game.getSaveNewsList().add(news);
		}
	}
	
	public static void matchResult(Game game, final Match match) {
		// Each leader getter must return a player, because every one of them is dereferenced below
		// without a check; only auxNewsTeam may be null, and it then prints as an empty team name.
		final Player mvp = match.getMvp();
		final Player maxPts = match.getMaxPts();
		final Player maxReb = match.getMaxReb();
		final Player maxAst = match.getMaxAst();
		final Player maxStl = match.getMaxStl();
		final Player maxBlk = match.getMaxBlk();
		int type;
		int title;
		
		// The type is judged from the user's side: games between other teams are NEWS_MATCH_OTHER,
		// and otherwise the winner's isUserTeam flag decides won or lost.
		if (!match.getIsMatchOfUserTeam()) type = Constants.NEWS_MATCH_OTHER;
		else if (match.getTeamWinner().isUserTeam) type = Constants.NEWS_MATCH_WON;
		else type = Constants.NEWS_MATCH_LOST;
		
		// Match type 4 and 3 select the draft and all-star titles. A league match (type 1) gets
		// the league title, and the rest get the playoffs title.
		if (match.type == Constants.MATCH_DRAFT) title = R.string.news_match_result_title_draft;
		else if (match.type == Constants.MATCH_ALL_STAR) title = R.string.news_match_result_title_all_star;
		else if (match.type == Constants.MATCH_LEAGUE) title = R.string.news_match_result_title_league;
		else title = R.string.news_match_result_title_playoffs;

		// Arguments follow the template's order: match name, then name, team and stat for the MVP
		// (PER), the points, rebounds, assists (passesOk), steals and blocks leaders.
		create(game, type, title, R.string.news_match_result_body, 
				match.name,
				mvp.getShortName(), mvp.auxNewsTeam == null ? "" : mvp.auxNewsTeam.name, mvp.getMatchResult().getPer(),
				maxPts.getShortName(), maxPts.auxNewsTeam == null ? "" : maxPts.auxNewsTeam.name, maxPts.getMatchResult().getPoints(),
				maxReb.getShortName(), maxReb.auxNewsTeam == null ? "" : maxReb.auxNewsTeam.name, maxReb.getMatchResult().rebounds,
				maxAst.getShortName(), maxAst.auxNewsTeam == null ? "" : maxAst.auxNewsTeam.name, maxAst.getMatchResult().passesOk, 
				maxStl.getShortName(), maxStl.auxNewsTeam == null ? "" : maxStl.auxNewsTeam.name, maxStl.getMatchResult().steals,
				maxBlk.getShortName(), maxBlk.auxNewsTeam == null ? "" : maxBlk.auxNewsTeam.name, maxBlk.getMatchResult().blocks);
		
		// Links the entry that create just appended to this match through its id.
		game.getSaveNewsList().get(game.getSaveNewsList().size()-1).objectId = match.id;
	}
	
	/**
	 * The result starts as the trade image, and each listed type overrides it. Any other type
	 * except NEWS_TRADE falls through to the trophy image, so NEWS_TROPHY and unknown codes both
	 * get the trophy. A null type throws NullPointerException at intValue.
	 */
	public static int getImage(final Integer type) {
		int imageResource = R.drawable.news_trade;

		if (type.intValue() == Constants.NEWS_ADVICE) imageResource = R.drawable.news_advice;
		else if (type.intValue() == Constants.NEWS_DECLINE) imageResource = R.drawable.news_decline;
		else if (type.intValue() == Constants.NEWS_IMPROVE) imageResource = R.drawable.news_improve;
		else if (type.intValue() == Constants.NEWS_INFO) imageResource = R.drawable.news_info;
		else if (type.intValue() == Constants.NEWS_INJURED) imageResource = R.drawable.news_injured;
		else if (type.intValue() == Constants.NEWS_MATCH_LOST) imageResource = R.drawable.news_lost;
		else if (type.intValue() == Constants.NEWS_MATCH_OTHER) imageResource = R.drawable.news_world_final;
		else if (type.intValue() == Constants.NEWS_MATCH_WON) imageResource = R.drawable.news_won;
		else if (type.intValue() == Constants.NEWS_PERF_BAD) imageResource = R.drawable.news_performance_bad;
		else if (type.intValue() == Constants.NEWS_PERF_GOOD) imageResource = R.drawable.news_performance_good;
		else if (type.intValue() == Constants.NEWS_PLAYOFFS) imageResource = R.drawable.news_playoffs;
		else if (type.intValue() == Constants.NEWS_RECOVERY) imageResource = R.drawable.news_recovery;
		else if (type.intValue() != Constants.NEWS_TRADE && type.intValue() != Constants.NEWS_TRADE) imageResource = R.drawable.news_trophy;

		return imageResource;
	}
}
