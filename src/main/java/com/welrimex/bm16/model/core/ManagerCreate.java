/*
 * Builds and saves the starting data of a new save: the game record, two opening news items, the
 * teams, the player and coach rosters, the generated draft class, league rows and draft picks. The
 * static methods keep no shared state; they pass along the Game, for its Android context, and the
 * team list returned by teams(). Team-related steps need that list first, because players(),
 * coachs() and leagueAndDraftRounds() link records to teams by matching the team code. players()
 * returns the roster's draft prospects, and draftPlayers() uses them to decide how many generated
 * prospects to keep per position. Rosters and coaches come from a URL held in string resources, or
 * from bundled raw files if that fails. Each is parsed as semicolon-separated rows whose header
 * names the fields to fill by reflection.
 */
package com.welrimex.bm16.model.core;

import android.annotation.SuppressLint;
import android.content.Context;

import com.welrimex.bm16.R;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.comparators.DraftPlayerComparator;
import com.welrimex.bm16.model.comparators.TeamComparator;
import com.welrimex.bm16.model.objects.crud.Coach;
import com.welrimex.bm16.model.objects.crud.DraftPlayer;
import com.welrimex.bm16.model.objects.crud.DraftRound;
import com.welrimex.bm16.model.objects.crud.Game;
import com.welrimex.bm16.model.objects.crud.League;
import com.welrimex.bm16.model.objects.crud.News;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.bm16.model.objects.other.RosterCoach;
import com.welrimex.bm16.model.objects.other.RosterPlayer;
import com.welrimex.bm16.utils.BlankCommons;
import com.welrimex.library.commons.BlankLog;
import com.welrimex.library.commons.BlankObj;
import com.welrimex.library.commons.BlankUtils;
import com.welrimex.library.dao.BlankDao;
import com.welrimex.library.generator.Names;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Covers the locale-less toUpperCase() calls that draftPlayers() uses to test the game name.
 */
@SuppressLint("DefaultLocale")
public class ManagerCreate {

	//-------------------------------------------------------------------------
    // GAME
	//-------------------------------------------------------------------------
	
	public static Game game(Context context, String name, String database) {
		
		// Creates and saves the game record at season 1, on the matchday constant for the start of
		// a season, with every manager counter at zero and a 30-team league, which matches the 30
		// league teams that teams() builds.
		Game game = new Game(context);
		
		game.name = name;
		game.database = database;
		game.currentMatchday = Constants.MATCHDAY_SEASON_INI;
		game.currentSeason = 1;
		game.teamsNumber = 30;
		game.gmBalance = 0;
		game.gmPrestige = 0;
		game.gmFire = 0;
    	game.gmLineupsAuto = 0;
    	game.gmExpPoints = 0;
		
		// Saved before returning, so the caller gets a record that is already stored.
		BlankDao.saveOrUpdate(game);
		
    	return game;
    }
	
	//-------------------------------------------------------------------------
    // NEWS
	//-------------------------------------------------------------------------
	
	public static void news(Game game) {

		// Both items use matchday 0, which sets them before the first matchday, and are stored in
		// one batch call.
		List<News> newsList = new ArrayList<News>();
		News news;
		
		// Objective
		news = new News(game.context);
		news.title = game.context.getString(R.string.news_objetive_title);
		news.body = game.context.getString(R.string.news_objetive_body);
		news.type = Constants.NEWS_ADVICE;
		news.matchday = 0;
		newsList.add(news);
		
		// Welcome
		news = new News(game.context);
		news.title = game.context.getString(R.string.news_welcome_title);
		news.body = game.context.getString(R.string.news_welcome_body);
		news.type = Constants.NEWS_INFO;
		news.matchday = 0;
		newsList.add(news);
		
		BlankDao.saveOrUpdateAll(newsList);
	}
    
	//-------------------------------------------------------------------------
    // TEAMS
	//-------------------------------------------------------------------------
	
	public static List<Team> teams(Game game) {

		// The 30 league teams are six divisions of five, three divisions per conference, each with
		// its own salary-cap constant. Six helper teams with cap, conference and division all 0
		// and isLeagueTeam false follow. Callers must keep that flag in mind, since
		// leagueAndDraftRounds() gives league rows and picks only to flagged teams.
		List<Team> teamList = new ArrayList<Team>();
		Team team;
		
		// Conference EAST - Division 1
		team = createTeam(game, Constants.TEAM_E1_T1, Constants.SALARY_CAP_TEAM_E1_T1, Constants.CONFERENCE_EAST, Constants.DIVISION_E1);
		teamList.add(team);
		
		team = createTeam(game, Constants.TEAM_E1_T2, Constants.SALARY_CAP_TEAM_E1_T2, Constants.CONFERENCE_EAST, Constants.DIVISION_E1);
		teamList.add(team);
		
		team = createTeam(game, Constants.TEAM_E1_T3, Constants.SALARY_CAP_TEAM_E1_T3, Constants.CONFERENCE_EAST, Constants.DIVISION_E1);
		teamList.add(team);
		
		team = createTeam(game, Constants.TEAM_E1_T4, Constants.SALARY_CAP_TEAM_E1_T4, Constants.CONFERENCE_EAST, Constants.DIVISION_E1);
		teamList.add(team);
		
		team = createTeam(game, Constants.TEAM_E1_T5, Constants.SALARY_CAP_TEAM_E1_T5, Constants.CONFERENCE_EAST, Constants.DIVISION_E1);
		teamList.add(team);
		
		// Conference EAST - Division 2
		team = createTeam(game, Constants.TEAM_E2_T1, Constants.SALARY_CAP_TEAM_E2_T1, Constants.CONFERENCE_EAST, Constants.DIVISION_E2);
		teamList.add(team);
		
		team = createTeam(game, Constants.TEAM_E2_T2, Constants.SALARY_CAP_TEAM_E2_T2, Constants.CONFERENCE_EAST, Constants.DIVISION_E2);
		teamList.add(team);
		
		team = createTeam(game, Constants.TEAM_E2_T3, Constants.SALARY_CAP_TEAM_E2_T3, Constants.CONFERENCE_EAST, Constants.DIVISION_E2);
		teamList.add(team);
		
		team = createTeam(game, Constants.TEAM_E2_T4, Constants.SALARY_CAP_TEAM_E2_T4, Constants.CONFERENCE_EAST, Constants.DIVISION_E2);
		teamList.add(team);
		
		team = createTeam(game, Constants.TEAM_E2_T5, Constants.SALARY_CAP_TEAM_E2_T5, Constants.CONFERENCE_EAST, Constants.DIVISION_E2);
		teamList.add(team);
		
		// Conference EAST - Division 3
		team = createTeam(game, Constants.TEAM_E3_T1, Constants.SALARY_CAP_TEAM_E3_T1, Constants.CONFERENCE_EAST, Constants.DIVISION_E3);
		teamList.add(team);
		
		team = createTeam(game, Constants.TEAM_E3_T2, Constants.SALARY_CAP_TEAM_E3_T2, Constants.CONFERENCE_EAST, Constants.DIVISION_E3);
		teamList.add(team);
		
		team = createTeam(game, Constants.TEAM_E3_T3, Constants.SALARY_CAP_TEAM_E3_T3, Constants.CONFERENCE_EAST, Constants.DIVISION_E3);
		teamList.add(team);
		
		team = createTeam(game, Constants.TEAM_E3_T4, Constants.SALARY_CAP_TEAM_E3_T4, Constants.CONFERENCE_EAST, Constants.DIVISION_E3);
		teamList.add(team);
		
		team = createTeam(game, Constants.TEAM_E3_T5, Constants.SALARY_CAP_TEAM_E3_T5, Constants.CONFERENCE_EAST, Constants.DIVISION_E3);
		teamList.add(team);
		
		// Conference WEST - Division 4
		team = createTeam(game, Constants.TEAM_W1_T1, Constants.SALARY_CAP_TEAM_W1_T1, Constants.CONFERENCE_WEST, Constants.DIVISION_W1);
		teamList.add(team);
		
		team = createTeam(game, Constants.TEAM_W1_T2, Constants.SALARY_CAP_TEAM_W1_T2, Constants.CONFERENCE_WEST, Constants.DIVISION_W1);
		teamList.add(team);
		
		team = createTeam(game, Constants.TEAM_W1_T3, Constants.SALARY_CAP_TEAM_W1_T3, Constants.CONFERENCE_WEST, Constants.DIVISION_W1);
		teamList.add(team);
		
		team = createTeam(game, Constants.TEAM_W1_T4, Constants.SALARY_CAP_TEAM_W1_T4, Constants.CONFERENCE_WEST, Constants.DIVISION_W1);
		teamList.add(team);
		
		team = createTeam(game, Constants.TEAM_W1_T5, Constants.SALARY_CAP_TEAM_W1_T5, Constants.CONFERENCE_WEST, Constants.DIVISION_W1);
		teamList.add(team);
		
		// Conference WEST - Division 5
		team = createTeam(game, Constants.TEAM_W2_T1, Constants.SALARY_CAP_TEAM_W2_T1, Constants.CONFERENCE_WEST, Constants.DIVISION_W2);
		teamList.add(team);
		
		team = createTeam(game, Constants.TEAM_W2_T2, Constants.SALARY_CAP_TEAM_W2_T2, Constants.CONFERENCE_WEST, Constants.DIVISION_W2);
		teamList.add(team);
		
		team = createTeam(game, Constants.TEAM_W2_T3, Constants.SALARY_CAP_TEAM_W2_T3, Constants.CONFERENCE_WEST, Constants.DIVISION_W2);
		teamList.add(team);
		
		team = createTeam(game, Constants.TEAM_W2_T4, Constants.SALARY_CAP_TEAM_W2_T4, Constants.CONFERENCE_WEST, Constants.DIVISION_W2);
		teamList.add(team);
		
		team = createTeam(game, Constants.TEAM_W2_T5, Constants.SALARY_CAP_TEAM_W2_T5, Constants.CONFERENCE_WEST, Constants.DIVISION_W2);
		teamList.add(team);
		
		// Conference WEST - Division 6
		team = createTeam(game, Constants.TEAM_W3_T1, Constants.SALARY_CAP_TEAM_W3_T1, Constants.CONFERENCE_WEST, Constants.DIVISION_W3);
		teamList.add(team);
		
		team = createTeam(game, Constants.TEAM_W3_T2, Constants.SALARY_CAP_TEAM_W3_T2, Constants.CONFERENCE_WEST, Constants.DIVISION_W3);
		teamList.add(team);
		
		team = createTeam(game, Constants.TEAM_W3_T3, Constants.SALARY_CAP_TEAM_W3_T3, Constants.CONFERENCE_WEST, Constants.DIVISION_W3);
		teamList.add(team);
		
		team = createTeam(game, Constants.TEAM_W3_T4, Constants.SALARY_CAP_TEAM_W3_T4, Constants.CONFERENCE_WEST, Constants.DIVISION_W3);
		teamList.add(team);
		
		team = createTeam(game, Constants.TEAM_W3_T5, Constants.SALARY_CAP_TEAM_W3_T5, Constants.CONFERENCE_WEST, Constants.DIVISION_W3);
		teamList.add(team);
		
		// League Scout
		team = createTeam(game, Constants.TEAM_SL_TEAM_A, 0, 0, 0);
		// Helper teams take a display name from string resources in place of the code that
		// createTeam() puts in name. The name and flag are changed only in memory after
		// createTeam() saved the team; they reach storage when leagueAndDraftRounds() saves the
		// whole list again.
		team.name = game.context.getString(R.string.team_a);
		team.isLeagueTeam = false;
		teamList.add(team);
		
		team = createTeam(game, Constants.TEAM_SL_TEAM_B, 0, 0, 0);
		team.name = game.context.getString(R.string.team_b);
		team.isLeagueTeam = false;
		teamList.add(team);
		
		// League All Star Rookies 
		team = createTeam(game, Constants.TEAM_AS_ROOKIES, 0, 0, 0);
		team.name = game.context.getString(R.string.drawer_top_rookies);
		team.isLeagueTeam = false;
		teamList.add(team);
		
		// League All Star Sophomores
		team = createTeam(game, Constants.TEAM_AS_SOPHOMORE, 0, 0, 0);
		team.name = game.context.getString(R.string.drawer_top_sophomores);
		team.isLeagueTeam = false;
		teamList.add(team);
		
		// League All Star EAST
		team = createTeam(game, Constants.TEAM_AS_EAST, 0, 0, 0);
		team.name = game.context.getString(R.string.conference_east);
		team.isLeagueTeam = false;
		teamList.add(team);
		
		// League All Star WEST
		team = createTeam(game, Constants.TEAM_AS_WEST, 0, 0, 0);
		team.name = game.context.getString(R.string.conference_west);
		team.isLeagueTeam = false;
		teamList.add(team);

		return teamList;
	}
	
	/**
	 * Each team is saved at once, with no image, as an upcoming team with auto lineups that is not
	 * the user's. name starts out equal to code, so a league team shows its code until something
	 * else renames it.
	 */
	private static Team createTeam(Game game, String code, int salaryCap, int conference, int division) {
		
		Team team = new Team(game.context);
		team.code = code;
		team.name = code;
		team.image = null;
		team.type = Constants.TEAM_TYPE_UPCOMING;
		team.salaryCap = salaryCap;
		team.salaryPenalty = 0;
		team.conference = conference;
		team.division = division;
		team.autoLineup = true;
		team.isUserTeam = false;
		team.isLeagueTeam = true;
		
		// Opciones de formación del coach
		team.coachStarterMinutesPointGuard = 35;
		// Each of the five starting positions gets 35 minutes, 175 in all.
		team.coachStarterMinutesShootingGuard = 35;
		team.coachStarterMinutesSmallForward = 35;
		team.coachStarterMinutesPowerForward = 35;
		team.coachStarterMinutesCenter = 35;
		
		BlankDao.saveOrUpdate(team);
		return team;
	}
	
	//-------------------------------------------------------------------------
    // PLAYERS
	//-------------------------------------------------------------------------
	
	public static List<DraftPlayer> players(Game game, List<Team> teams) {

		// Reads the roster from the URL in the string resources, falling back to the bundled raw
		// file on any exception, whether a bad URL or a network error. The parsed players then
		// take one of three paths: free agents, draft prospects, or players linked to a real team.
		InputStream is = null;
		
		try {
			URL url = new URL(game.context.getString(R.string.rosters_url));
			is = url.openStream();
		} catch (Exception e) {
			// The failure is only logged, and the bundled roster keeps the new game from starting
			// with no players.
			BlankLog.error(e);
			is = game.context.getResources().openRawResource(R.raw.rosters16);
		}
		
		// Players from createPlayersByFile() hold placeholder Team objects with only a code, or no
		// team at all when the roster column was "0".
		List<Player> allPlayerList = createPlayersByFile(game, is);
		List<Player> playerList = new ArrayList<Player>();
		List<DraftPlayer> draftPlayerList = new ArrayList<DraftPlayer>();

		// Actualizamos el equipo de los jugadores
		for (Player player : allPlayerList) {
			
			// Jugador libre
			if (player.getTeam() == null) {
				// A player with no team is saved as a free agent with no link to a team.
				playerList.add(player);
				continue;
			}
			
			// Jugador con codigo negativo (hay que crear un draft player)
			if (player.getTeam().code.startsWith("-")) {
				// A negative code marks a draft prospect and its absolute value gives years in the
				// league; for example "-2" yields 2, and the decrement below leaves 1. These
				// players are saved only as DraftPlayer rows and not as Player rows.
				player.yearsLeague = Math.abs(BlankObj.toInteger(player.getTeam().code));
				
				// Volvemos a dejar los años el liga como están al comienzo del draft
				player.yearsLeague--;
				draftPlayerList.add(new DraftPlayer(player));
				continue;
			}
			
			// The placeholder team is swapped for the saved team with the same code. A player
			// whose code matches none of the teams is not added to any list, so it is never saved.
			for (Team team : teams) {
				if (team.code.equals(player.getTeam().code)) {
					player.setTeam(team); // Pongo el equipo correcto en funcion del roster
					playerList.add(player);
					break;		
				}
			}
		}
		
		// The reader in createPlayersByFile() wraps this stream; closing it here again only logs
		// if that fails.
		try {
			is.close();
		} catch (IOException e) {
			BlankLog.error(e);
		}
		
		// Only players that made it into one of the two lists are stored. The prospect list is
		// returned for draftPlayers() to size the generated class.
		BlankDao.saveOrUpdateAll(playerList);
		BlankDao.saveOrUpdateAll(draftPlayerList);

		return draftPlayerList;
	}
	
	// La primera linea del fichero trae los nombres de los atributos
	private static List<Player> createPlayersByFile(Game game, InputStream is) {
		
		// The first line read becomes the header: its tokens, in order, name the RosterPlayer
		// fields that each later row fills. The header is told apart from data rows by `field`
		// still being null, since every later row sets `field` again.
		List<Player> playerList = new ArrayList<Player>();
		BufferedReader br = null;
		String line = null;
		String field = null;
		StringTokenizer st = null;
		List<String> attributes = new ArrayList<String>();
		RosterPlayer rosterPlayer = null;
		int pointer = 0;

		// Atributos ordenados de la clase
		List<Field> fieldsOrdered = null;
		Field auxField = null;
		
		try {
			br = new BufferedReader(new InputStreamReader(is));
			
			// Nueva instancia de objeto
			rosterPlayer = new RosterPlayer(game.context);
			
			// Field list of RosterPlayer, fetched once and searched by name for every cell.
			fieldsOrdered = BlankDao.getOrderedFields(rosterPlayer);
			
			// Lectura del fichero completo por lineas
			while ((line = br.readLine()) != null) {
				
				// StringTokenizer never returns empty tokens, so two adjacent semicolons collapse.
				// A row with a blank column before filled ones pairs its later values with earlier
				// header names.
				st = new StringTokenizer(line, ";");

				if (field == null) {
					// Estamos en la primera linea. Creación array atributos
					while (st.hasMoreElements()) {
						field = st.nextToken();
						attributes.add(field);
					}
				}
				else {
					// Creamos y rellenamos objeto
					rosterPlayer = new RosterPlayer(game.context);
					pointer = 0;
					// Pairs tokens with header names by position and stops at whichever runs out
					// first; extra values past the header are dropped, and missing trailing values
					// leave fields at their defaults.
					while (st.hasMoreElements() && pointer < attributes.size()) {
						field = attributes.get(pointer++);
						String value = st.nextToken();
						if (!BlankObj.isNullOrEmpty(value)) {
							// Metodo para buscar atributo dado su nombre (hay que ponerlo accesible)
							auxField = getField(fieldsOrdered, field);
							// Only String and Integer fields are filled; a header name with no
							// matching field, or a field of another type, is skipped without
							// error.
							if (auxField != null) {
								if (auxField.getType().equals(String.class)) {
									auxField.set(rosterPlayer, value);
									continue;
								}
								if (auxField.getType().equals(Integer.class)) {
									auxField.set(rosterPlayer, BlankObj.toInteger(value));
									continue;
								}
							}
						}
					}
					
					// Añadimos el jugador a la lista
					playerList.add(createPlayer(game, rosterPlayer));
				}
			}
			
			// Any exception, including a bad number or a reflection error, ends parsing and is
			// only logged, so the method returns the players read up to that row. A short or empty
			// roster is therefore possible.
			br.close();
		} catch (Exception e) {
			BlankLog.error(e);
		} finally {
			// Runs after the close in the try as well; this second close only matters when an
			// exception skipped the first.
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					BlankLog.error(e);
				}
			}
		}

		// Players come back unsaved, with placeholder teams; players() resolves and saves them.
		return playerList;
	}
	
	// Busca atributo dado su nombre (que esté ordenado)
	private static Field getField(List<Field> fieldsOrdered, String fieldName) 
	{
		// Linear search by exact, case-sensitive name, returning null when nothing matches. Each
		// field visited is made accessible, so the caller can set private fields too.
		Field auxField = null;

		for (Field field : fieldsOrdered) {
			field.setAccessible(true); // hay que decirle que estan abiertos
			if (field.getName().equals(fieldName)) {
				auxField = field;
				break;
			}
		}

		return auxField;
	}
	
	/**
	 * Crea el jugador desde el objeto RosterPlayer.
	 * 
	 * @param game
	 * @param rosterPlayer
	 * @return Jugador
	 */
	private static Player createPlayer(Game game, RosterPlayer rosterPlayer) {

		// Copies the roster values and adds random loyalty, random energy, zero experience and a
		// fit injury state. The skill average is derived at the end.
		Player player = new Player(game.context);
		player.name = rosterPlayer.name;
		player.image = null;
		player.salary = rosterPlayer.salary;
		player.loyalty = BlankUtils.getRandomValue(1, 5);
		player.positionFirst = rosterPlayer.positionFirst;
		player.positionSecond = rosterPlayer.positionSecond;
		// Potential goes through updatePotential() rather than a direct field write, unlike the
		// other copied values.
		player.updatePotential(rosterPlayer.potential);
		player.age = rosterPlayer.age;
		player.experience = 0;
		player.yearsContract = rosterPlayer.yearsContract;
		player.yearsLeague = rosterPlayer.yearsLeague;
		player.draft = 0;

		// The roster uses "0" to mean no team; any other value, a negative prospect code included,
		// becomes a placeholder Team holding only that code, for players() to resolve.
		if (!"0".equals(rosterPlayer.team)) {
			player.setTeam(new Team(game.context));
			player.getTeam().code = rosterPlayer.team;
		}

		player.stateInjury = Constants.PLAYER_STATE_OK;
		player.stateEnergy = BlankUtils.getRandomValue(70, 90);
		
		//--------------------------------------------------------------------------
		// Habilidades
		player.skillPhysique = rosterPlayer.skillPhysique;
		player.skillBlock = rosterPlayer.skillBlock;
		player.skillSteal = rosterPlayer.skillSteal;
		player.skillRebound = rosterPlayer.skillRebound;
		player.skillPass = rosterPlayer.skillPass;
		player.skillShotInterior = rosterPlayer.skillShotInterior;
		player.skillShotExterior = rosterPlayer.skillShotExterior;
		player.skillShotFree = rosterPlayer.skillShotFree;
		// Computed after all eight skills are set, so it reflects the roster values.
		player.skillAverage = player.getAverageSkillAll();

		return player;
	}
	
	//-------------------------------------------------------------------------
    // DRAFT
	//-------------------------------------------------------------------------

	public static void draftPlayers(Game game, List<DraftPlayer> currentDraftPlayersList) {
		
		// Builds a full sorted class for each of the five positions, then keeps only as many per
		// position as the roster's own new prospects leave room for, and adds one or more extra
		// players chosen by the game name.
		List<DraftPlayer> draftPlayersListAll = new ArrayList<DraftPlayer>();
		List<DraftPlayer> draftPlayersList1 = new ArrayList<DraftPlayer>();
		List<DraftPlayer> draftPlayersList2 = new ArrayList<DraftPlayer>();
		List<DraftPlayer> draftPlayersList3 = new ArrayList<DraftPlayer>();
		List<DraftPlayer> draftPlayersList4 = new ArrayList<DraftPlayer>();
		List<DraftPlayer> draftPlayersList5 = new ArrayList<DraftPlayer>();
		

		// Jugadores para la temporada actual (justo ANTES del draft)
		// 15 por posición
		for (int i = 0; i < Constants.DRAFT_PLAYERS_BY_POSITION; i++) {
			// Each pass of the loop adds one generated player to each of the five position lists,
			// so every list holds DRAFT_PLAYERS_BY_POSITION players.
			draftPlayersList1.add(createDraftPlayer(game, Constants.POSITION_POINT_GUARD));
			draftPlayersList2.add(createDraftPlayer(game, Constants.POSITION_SHOOTING_GUARD));
			draftPlayersList3.add(createDraftPlayer(game, Constants.POSITION_SMALL_FORWARD));
			draftPlayersList4.add(createDraftPlayer(game, Constants.POSITION_POWER_FORWARD));
			draftPlayersList5.add(createDraftPlayer(game, Constants.POSITION_CENTER));
		}
		
		// Ordenamos lista overall para asegurarnos
		Collections.sort(currentDraftPlayersList, new DraftPlayerComparator(DraftPlayerComparator.ORDER_BY_VALUE_MARKET, DraftPlayerComparator.ORDER_TYPE_DESC));
		// Each generated list is sorted by market value, highest first, so the index in the
		// selection loop below is a rank within that position.
		Collections.sort(draftPlayersList1, new DraftPlayerComparator(DraftPlayerComparator.ORDER_BY_VALUE_MARKET, DraftPlayerComparator.ORDER_TYPE_DESC));
		Collections.sort(draftPlayersList2, new DraftPlayerComparator(DraftPlayerComparator.ORDER_BY_VALUE_MARKET, DraftPlayerComparator.ORDER_TYPE_DESC));
		Collections.sort(draftPlayersList3, new DraftPlayerComparator(DraftPlayerComparator.ORDER_BY_VALUE_MARKET, DraftPlayerComparator.ORDER_TYPE_DESC));
		Collections.sort(draftPlayersList4, new DraftPlayerComparator(DraftPlayerComparator.ORDER_BY_VALUE_MARKET, DraftPlayerComparator.ORDER_TYPE_DESC));
		Collections.sort(draftPlayersList5, new DraftPlayerComparator(DraftPlayerComparator.ORDER_BY_VALUE_MARKET, DraftPlayerComparator.ORDER_TYPE_DESC));
		
		// Somos justos, solo se crean los jugadores que no tenemos en el current
		
		int total1 = 0;
		int total2 = 0;
		int total3 = 0;
		int total4 = 0;
		int total5 = 0;
		
		// Counts roster prospects with no contract, by first position, as the slots those
		// positions already fill.
		for (DraftPlayer draftPlayer : currentDraftPlayersList) {
			
			// Jugador que entró en el draft en la última temporada (solo esos)
			if (draftPlayer.yearsContract == 0) {

				if (draftPlayer.positionFirst == Constants.POSITION_POINT_GUARD) {
					total1++;
				}
				else if (draftPlayer.positionFirst == Constants.POSITION_SHOOTING_GUARD) {
					total2++;
				}
				else if (draftPlayer.positionFirst == Constants.POSITION_SMALL_FORWARD) {
					total3++;
				}
				else if (draftPlayer.positionFirst == Constants.POSITION_POWER_FORWARD) {
					total4++;
				}
				else if (draftPlayer.positionFirst == Constants.POSITION_CENTER) {
					total5++;
				}
			}
		}
		
		// El menor jugador por posicion lo cogemos y añadimos a la nueva lista
		for (int i = 0; i < Constants.DRAFT_PLAYERS_BY_POSITION; i++) {

			// Keeps the generated players whose rank is at or past that position's roster count,
			// dropping the highest-valued ones. For example, with 15 per position and 3 roster
			// point guards, ranks 3 to 14 are kept, 12 players. A count at or above the list size
			// keeps none for that position.
			if (i >= total1) {
				draftPlayersListAll.add(draftPlayersList1.get(i));
			}
			if (i >= total2) {
				draftPlayersListAll.add(draftPlayersList2.get(i));
			}
			if (i >= total3) {
				draftPlayersListAll.add(draftPlayersList3.get(i));
			}
			if (i >= total4) {
				draftPlayersListAll.add(draftPlayersList4.get(i));
			}
			if (i >= total5) {
				draftPlayersListAll.add(draftPlayersList5.get(i));
			}
		}
		
		// BT (a la vieja usanza)
		if (game.currentSeason == 0 && "BT".equals(game.name.toUpperCase())) {
			
			// Tres jugadores especiales con nombre fijo
			draftPlayersListAll.add(createDraftPlayer(game, BlankUtils.getRandomValue(1, 2), "Ivan Lorca"));
			
			// With season 0 and a game named exactly "BT" in any case, three fixed-name players
			// are added. Each gets a random position from its own range and goes through the
			// named-player branch of createDraftPlayer().
			draftPlayersListAll.add(createDraftPlayer(game, BlankUtils.getRandomValue(2, 3), "Pablo Ferrer"));
			
			draftPlayersListAll.add(createDraftPlayer(game, BlankUtils.getRandomValue(4, 5), "Dario Montes"));
		}
		// BT
		else if (game.currentSeason == 0 && game.name != null && game.name.toUpperCase().startsWith("BT ")) {

			// For a season-0 game named "BT " followed by words, the second and third words are
			// read as first name and surname; any further words are ignored.
			StringTokenizer token = new StringTokenizer(game.name, " ");
			String name = "";
			String surname = "";
			
			// El primero es "BT"
			if (token.hasMoreTokens()) {
				
				// El segundo debe ser el nombre
				token.nextToken();
				if (token.hasMoreTokens()) {
					name = token.nextToken();
					
					// El tercero el apellido
					if (token.hasMoreTokens()) {
						surname = token.nextToken();
					}
				}
			}
			
			// A player is added only when the first name has 3 to 10 characters and the surname 3
			// to 12. Otherwise this branch adds nobody, and no random extra player is added
			// either.
			if (name.length() > 2 && surname.length() > 2 && name.length() < 11 && surname.length() < 13) {
				
				// El nuevo jugador lleva nuestro nombre
				draftPlayersListAll.add(createDraftPlayer(game, BlankUtils.getRandomValue(1, 5), name + " " + surname));
			}
		}

		// Un jugador más para cualquier GM
		else {
			// All other cases add one player with a random position, and
			// ManagerDraft.changeSpecialPlayer() supplies its bonus.
			draftPlayersListAll.add(createDraftPlayer(game, null));
		}
		
		// Guardamos lista draft
		BlankDao.saveOrUpdateAll(draftPlayersListAll);
	}
	
	/**
	 * Same as the three-argument form with no name, which takes the random-position or
	 * given-position branch.
	 */
	public static DraftPlayer createDraftPlayer(Game game, Integer position) {
		return createDraftPlayer(game, position, null);
	}
	
	/**
	 * Builds an unsaved prospect with no contract, no league years and no salary. The branch is
	 * chosen in this order: a name given, then no position, then a given position. Its skills are
	 * derived from potential, bonus and first position.
	 */
	public static DraftPlayer createDraftPlayer(Game game, Integer position, String name) {
		
		DraftPlayer player = new DraftPlayer(game.context);
		
		// A generated full name, replaced below only when a name is passed.
		player.name = Names.getFullName();
		player.image = null;
		player.salary = 0;
		player.loyalty = BlankUtils.getRandomValue(1, 5);
		player.potential = BlankCommons.getRandomPotential(1);
		// The age is then lowered by one when potential is above 6 and age above 18, so it stays
		// at 18 or more.
		player.age = BlankUtils.getRandomValue(18, 23);
		
		// Si tiene buen potencial y más de 18 años lo hacemos más joven
		if (player.age > 18 && player.potential > 6) {
			player.age--;
		}
		
		player.experience = 0;
		player.yearsContract = 0;
		player.yearsLeague = 0;
		player.draft = 0;
		player.stateInjury = Constants.PLAYER_STATE_OK;
		player.stateEnergy = BlankUtils.getRandomValue(70, 90);

		int bonus = 0;
		
		// Jugador Trol
		if (name != null) {
			// A named player takes the given position as is, with no second position. It gets
			// potential POTENTIAL_LEGEND, age 18 and the DRAFT_SPECIAL_PLAYER_BONO bonus to
			// skills. position must not be null here, since positionFirst comes straight from it.
			player.name = name;
			player.positionFirst = position;
			player.positionSecond = 0;
			bonus = Constants.DRAFT_SPECIAL_PLAYER_BONO;
			player.potential = Constants.POTENTIAL_LEGEND;
			player.age = 18;
		}
		// Posicion aleatoria
		else if (position == null) {
			// Random position 1 to 5 with no second position; the skill bonus is whatever
			// ManagerDraft.changeSpecialPlayer() returns for this player.
			int random = BlankUtils.getRandomValue(1, 5);
			player.positionFirst = random;
			player.positionSecond = 0;
			bonus = ManagerDraft.changeSpecialPlayer(game, player);
		}
		else {
			// The second position is derived from the first and from potential, so it must be set
			// after potential, which is drawn above.
			player.positionFirst = position;
			player.positionSecond = calculatePositionSecond(player);
			
			// When the draw is 10, first and second positions are swapped, or the first is redrawn
			// at random if there is no second.
			int probability = BlankUtils.getRandomValue(1, 10);
			
			// Uno de cada diez cambia de posicion
			if (probability == 10) {
				
				// Le cambiamos la primera con la segunda (o una aleatoria si no tiene segunda)
				if (player.positionSecond == 0) {
					player.positionFirst = BlankUtils.getRandomValue(1, 5);
				}
				else {
					int pos = player.positionSecond;
					player.positionSecond = player.positionFirst;
					player.positionFirst = pos;
				}
			}
		}
		
		// Creamos las habilidades teniendo en cuenta el potencial y la posicion
		int base = player.potential * 2 + bonus + BlankUtils.getRandomValue(16, 26);
		// Each skill is base plus twice the position weight plus a random extra up to that weight,
		// where base is 2 × potential + bonus + a draw from 16 to 26. For example, potential 5,
		// bonus 0 and a draw of 20 give base 30; a weight of 10 then gives 50 plus 0 to 10. The
		// weights depend only on positionFirst, so the swap above changes the whole skill profile.
		int alfa = 0;
		
		alfa = Player.getBaseOfPosition(player.positionFirst, Constants.SKILL_PHYSIQUE);
		// updateSkill() receives the raw sum; any limit on the value is applied there.
		player.updateSkill(Constants.SKILL_PHYSIQUE, base + (2 * alfa) + BlankUtils.getRandomValue(0, alfa));
		
		alfa = Player.getBaseOfPosition(player.positionFirst, Constants.SKILL_BLOCK);
		player.updateSkill(Constants.SKILL_BLOCK, base + (2 * alfa) + BlankUtils.getRandomValue(0, alfa));
		
		alfa = Player.getBaseOfPosition(player.positionFirst, Constants.SKILL_STEAL);
		player.updateSkill(Constants.SKILL_STEAL, base + (2 * alfa) + BlankUtils.getRandomValue(0, alfa));
		
		alfa = Player.getBaseOfPosition(player.positionFirst, Constants.SKILL_REBOUND);
		player.updateSkill(Constants.SKILL_REBOUND, base + (2 * alfa) + BlankUtils.getRandomValue(0, alfa));
		
		alfa = Player.getBaseOfPosition(player.positionFirst, Constants.SKILL_PASS);
		player.updateSkill(Constants.SKILL_PASS, base + (2 * alfa) + BlankUtils.getRandomValue(0, alfa));
		
		alfa = Player.getBaseOfPosition(player.positionFirst, Constants.SKILL_SHOT_INT);
		player.updateSkill(Constants.SKILL_SHOT_INT, base + (2 * alfa) + BlankUtils.getRandomValue(0, alfa));
		
		alfa = Player.getBaseOfPosition(player.positionFirst, Constants.SKILL_SHOT_EXT);
		player.updateSkill(Constants.SKILL_SHOT_EXT, base + (2 * alfa) + BlankUtils.getRandomValue(0, alfa));
		
		alfa = Player.getBaseOfPosition(player.positionFirst, Constants.SKILL_SHOT_FRE);
		player.updateSkill(Constants.SKILL_SHOT_FRE, base + (2 * alfa) + BlankUtils.getRandomValue(0, alfa));
		
		// Somos cariñositos con determinado potencial y medias
		if (		(player.potential == Constants.POTENTIAL_LEGEND && player.getAverageSkillAll() <= 70) ||
				(player.potential >= Constants.POTENTIAL_MAX && player.getAverageSkillAll() <= 65) ||
				(player.potential >= Constants.POTENTIAL_HIG && player.getAverageSkillAll() <= 60)) {
				
				// BLOCK
				player.skillBlock += 2;
				
				// PASS
				player.skillPass += 2;
				
				// PHYSIQUE
				player.skillPhysique += 2;
					
				// REBOUND
				player.skillRebound += 2;

				// SHOT EXTERIOR
				player.skillShotExterior += 2;
				
				// SHOT FREE
				player.skillShotFree += 2;
				
				// SHOT INTERIOR
				player.skillShotInterior += 2;
				
				// STEAL
				player.skillSteal += 2;
		}
		// Potencial maximo con media demasiado alta: se rebaja
		else if (player.potential == Constants.POTENTIAL_LEGEND && player.getAverageSkillAll() > 80) {
				
			// BLOCK
			player.skillBlock -= 2;
			
			// PASS
			player.skillPass -= 2;
			
			// PHYSIQUE
			player.skillPhysique -= 2;
				
			// REBOUND
			player.skillRebound -= 2;

			// SHOT EXTERIOR
			player.skillShotExterior -= 2;
			
			// SHOT FREE
			player.skillShotFree -= 2;
			
			// SHOT INTERIOR
			player.skillShotInterior -= 2;
			
			// STEAL
			player.skillSteal -= 2;
		}

		// Before this, the eight skills were moved by 2 each in at most one direction, written
		// straight to the fields without updateSkill(). A raise applies to legend potential with
		// an average of 70 or less, potential of at least POTENTIAL_MAX with 65 or less, or at
		// least POTENTIAL_HIG with 60 or less. A cut applies only to legend potential averaging
		// above 80. The average is then recomputed so it includes the change.
		player.skillAverage = player.getAverageSkillAll();
		
		return player;
	}
	
	// Funcion que crea la posicion secundaria en base al primera
	private static Integer calculatePositionSecond(DraftPlayer player) {
		
		// Draws 1 to 5 and subtracts 1 for potential 8 or more. A result below 3 gives a second
		// position, so high potential makes one draw more likely to qualify. Any other result
		// returns 0, meaning none.
		Integer random = BlankUtils.getRandomValue(1, 5);
		Integer secondPosition = 0;
		
		// Cuanto mayor potencial más probabilidades de crear un polivalente
		if (player.potential >= 8) {
			random--;
		}
		
		if (random < 3) {
			
			// Base polivalente entre base o escolta
			if (player.positionFirst == Constants.POSITION_POINT_GUARD) {
				// Positions are treated as consecutive integers. A point guard pairs with the next
				// one up and a center with the one below, so the second position never leaves the
				// range of the five positions.
				secondPosition = player.positionFirst + 1;
			}
			// Polivalente entre pivot y ala-pivot
			else if (player.positionFirst == Constants.POSITION_CENTER) {
				secondPosition = player.positionFirst - 1;	
			}
			// De lleno en medio
			else {
				
				// A middle position gets a neighbour chosen at random: a draw of 1 adds one, and a
				// draw of 2 becomes -1.
				random = BlankUtils.getRandomValue(1, 2);
				
				if (random == 2) {
					random = -1;
				}
				secondPosition = player.positionFirst + random;
			}
		}
		
		return secondPosition;
	}
	
	//-------------------------------------------------------------------------
    // LEAGUE - OWNERS
	//-------------------------------------------------------------------------
	
	public static void leagueAndDraftRounds(Game game, List<Team> teams) {
		
		// Teams are ranked by average, highest first, and each league team gets a zeroed league
		// row and one pick in each of the two rounds. Both pick values rise with rank, so the
		// strongest team gets the lowest ones.
		List<DraftRound> draftRoundList = new ArrayList<DraftRound>();
		// First-round values start at 31 and rise by 2 per team. With the 30 league teams from
		// teams(), they run from 31 to 89, above every second-round value.
		int marketValue1 = 31;
		// Second-round values start at 1 and rise by 1 per league team, so this counter is also
		// the team's rank, from 1 to 30, used to set team types in season 0.
		int marketValue2 = 1;
		
		// Ordenamos los equipos
		Collections.sort(teams, new TeamComparator(TeamComparator.ORDER_BY_AVERAGE, TeamComparator.ORDER_TYPE_DESC));
		
		// The sort reorders the caller's list in place; helper teams stay in it and are saved with
		// the rest, but get no league row or picks.
		for (Team team : teams) {
			
			// Escogemos solo los teams
			if (team.isLeagueTeam) {

				// Aqui hay que equilibrar un poquito los primeros años
				if (game.currentSeason == 0) {
					
					// In season 0 only, ranks 1 to 10 become contenders, 11 to 20 upcoming and 21
					// onward tankers. In other seasons each team keeps its current type.
					if (marketValue2 <= 10) {
						team.type = Constants.TEAM_TYPE_CONTENDER;
					}
					else if (marketValue2 > 20) {
						team.type = Constants.TEAM_TYPE_TANKER;
					}
					else {
						team.type = Constants.TEAM_TYPE_UPCOMING;
					}
				}
				
				//--------------------------------------------------------------------------
				// LIGA
				League league = new League(team.context);
				// The league row starts with no points, no wins or losses, no playoff state and
				// not eliminated.
				league.setTeam(team);
				league.pointsAllowed = 0;
				league.pointsScored = 0;
				league.gamesLost = 0;
				league.gamesWon = 0;
				league.playoffsPosition = 0;
				league.playoffsGamesWon = 0;
				league.isEliminated = false;
		
				// The league is saved on its own before being attached to the team; the team
				// itself is saved later in the batch call below.
				BlankDao.saveOrUpdate(league);
				
				team.setLeague(league);
				
				//--------------------------------------------------------------------------
				// DRAFTROUND
				
				// 1a ronda
				DraftRound draftRound = new DraftRound(team.context);
				// Each team owns and uses its own picks at first.
				draftRound.setTeamOwner(team);
				draftRound.setTeamUser(team);
				draftRound.round = 1;
				// Every pick starts at position 100 in both rounds; only the market value tells
				// the picks apart here.
				draftRound.position = 100;
				draftRound.setMarketValue(marketValue1);
				
				draftRoundList.add(draftRound);
				
				marketValue1 = marketValue1 + 2;
				
				// 2a ronda
				DraftRound draftRound1 = new DraftRound(team.context);
				draftRound1.setTeamOwner(team);
				draftRound1.setTeamUser(team);
				draftRound1.round = 2;
				draftRound1.position = 100;
				draftRound1.setMarketValue(BlankObj.toInteger(marketValue2));
				
				draftRoundList.add(draftRound1);
				
				marketValue2 = marketValue2 + 1;
			}
		}
		
		// Persists the reordered teams, including the type changes, league links and the
		// helper-team name and flag changes from teams(). The picks are saved afterwards, after
		// the teams they point to.
		BlankDao.saveOrUpdateAll(teams);
		BlankDao.saveOrUpdateAll(draftRoundList);
	}
	
	//-------------------------------------------------------------------------
    // COACHES
	//-------------------------------------------------------------------------
	
	public static void coachs(Game game, List<Team> teams) {
		
		// Same source order as players(): the coaches URL from string resources first, then the
		// bundled raw file after any exception.
		InputStream is = null;

		try {
			URL url = new URL(game.context.getString(R.string.coaches_url));
			is = url.openStream();
		} catch (Exception e) {
			// The failure is only logged and the bundled coach file is used in its place.
			BlankLog.error(e);
			is = game.context.getResources().openRawResource(R.raw.coaches16);
		}
		
		// Creamos los coach con sus caracteristicas
		List<Coach> coachList = createCoachesByFile(game, is);
		
		// Les asociamos su equipo correspondiente
		for (Coach coach : coachList) {
			// Replaces each coach's placeholder team with the saved team of the same code. A coach
			// whose code matches no team keeps the placeholder, holding only that code.
			for (Team team : teams) {
				if (team.code.equals(coach.getTeam().code)) {
					coach.setTeam(team);
					break;		
				}
			}
		}
		
		// Coach PERCATADOR
		Coach coach = new Coach(game.context);
		// Adds one fixed coach with no contract or salary and both tech values at the bottom of
		// the -2 to 2 range used for random coaches. Its shooting percentages are drawn from the
		// same 36 to 44 range.
		coach.name = "Mr. Worst";
		coach.age = 40;
		coach.loyalty = 1; // Le importa una mierda donde está
		coach.yearsContract = 0;
		coach.techLevel = -2; // Deminuyen la habilidad
		coach.techDev = -2; // Empeoran la habilidad de los jugadores
		coach.baseShotIntPercent = BlankUtils.getRandomValue(36, 44);
		coach.baseShotTriplePercent = BlankUtils.getRandomValue(36, 44);
		coach.currentShotIntPercent = coach.baseShotIntPercent;
		coach.currentShotTriplePercent = coach.baseShotTriplePercent;
		coach.salary = 0;
		// This coach gets no team, unlike those from the file.
		coachList.add(coach);
		
		// Entrenadores para el mercado libre
		for (int i = 0; i < 19; i++) {
			// Adds 19 random coaches with no team, for the free market.
			coachList.add(createCoachRandom(game));
		}
		
		// All coaches are saved in one batch at the end; nothing is saved if an exception is
		// thrown before this call.
		BlankDao.saveOrUpdateAll(coachList);
	}
	
	public static Coach createCoachRandom(Game game) {
		
		// The name comes from a generated full name shortened by Player.getShortName() and given
		// the "Mr. " prefix, as for coaches read from file.
		Coach coach = new Coach(game.context);
		String name = Names.getFullName();
		// Age comes from the coach age constants, and loyalty, techLevel and techDev from fixed
		// ranges.
		coach.name = "Mr. " + Player.getShortName(name);
		coach.age = BlankUtils.getRandomValue(Constants.COACH_AGE_MIN, Constants.COACH_AGE_MAX);
		coach.loyalty = BlankUtils.getRandomValue(1, 5);
		coach.techLevel = BlankUtils.getRandomValue(-2, 2);
		coach.techDev = BlankUtils.getRandomValue(-2, 2);
		coach.baseShotIntPercent = BlankUtils.getRandomValue(36, 44);
		// The interior percentage uses getRandomValue and the three-point one getRandomValueGauss,
		// both over 36 to 44. The current values start equal to the base ones.
		coach.baseShotTriplePercent = BlankUtils.getRandomValueGauss(36, 44);
		coach.currentShotIntPercent = coach.baseShotIntPercent;
		coach.currentShotTriplePercent = coach.baseShotTriplePercent;
		
		// Acaban de llegar, sin contrato ni salario
		coach.yearsContract = 0;
		// No contract, no salary and no team, so the coach is a free agent until signed.
		coach.salary = 0;
		
		return coach;
	}
	
	// La primera linea del fichero trae los nombres de los atributos
	private static List<Coach> createCoachesByFile(Game game, InputStream is) {
		
		// Same header-driven parsing as createPlayersByFile(). The first line names RosterCoach
		// fields, each later row fills one object, and only String and Integer fields are set.
		List<Coach> coachList = new ArrayList<Coach>();
		BufferedReader br = null;
		String line = null;
		String field = null;
		StringTokenizer st = null;
		List<String> attributes = new ArrayList<String>();
		RosterCoach rosterCoach = null;
		int pointer = 0;

		// Atributos ordenados de la clase
		List<Field> fieldsOrdered = null;
		Field auxField = null;
		
		try {
			// The reader wraps the caller's stream, so closing it also closes that stream.
			br = new BufferedReader(new InputStreamReader(is));
			
			// Nueva instancia de objeto
			rosterCoach = new RosterCoach(game.context);
			
			// Field list of RosterCoach, fetched once and searched by name for every cell.
			fieldsOrdered = BlankDao.getOrderedFields(rosterCoach);
			
			// Lectura del fichero completo por lineas
			while ((line = br.readLine()) != null) {
				
				// Empty columns vanish here too, so a blank value shifts the following values onto
				// earlier header names.
				st = new StringTokenizer(line, ";");

				// Only the first line has `field` still null; every data row sets it again, so no
				// later line is taken for a header.
				if (field == null) {
					// Estamos en la primera linea. Creación array atributos
					while (st.hasMoreElements()) {
						field = st.nextToken();
						attributes.add(field);
					}
				}
				else {
					// Creamos y rellenamos objeto
					rosterCoach = new RosterCoach(game.context);
					pointer = 0;
					// Stops at the shorter of the row and the header; fields with no value keep
					// their defaults.
					while (st.hasMoreElements() && pointer < attributes.size()) {
						field = attributes.get(pointer++);
						String value = st.nextToken();
						if (!BlankObj.isNullOrEmpty(value)) {
							// Metodo para buscar atributo dado su nombre (hay que ponerlo accesible)
							auxField = getField(fieldsOrdered, field);
							if (auxField != null) {
								if (auxField.getType().equals(String.class)) {
									auxField.set(rosterCoach, value);
									continue;
								}
								if (auxField.getType().equals(Integer.class)) {
									auxField.set(rosterCoach, BlankObj.toInteger(value));
									continue;
								}
							}
						}
					}
					
					// Añadimos el entrenador a la lista
					coachList.add(createCoach(game, rosterCoach));
				}
			}
			
			// Any exception ends parsing and is only logged, so the list may be partial or empty.
			br.close();
		} catch (Exception e) {
			BlankLog.error(e);
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					BlankLog.error(e);
				}
			}
		}

		// Coaches come back unsaved, each holding a placeholder team with just the file's code.
		return coachList;
	}
	
	/**
	 * Crea el entrenador desde el objeto RosterCoach.
	 * 
	 * @param game
	 * @param rosterCoach
	 * @return Entrenador
	 */
	public static Coach createCoach(Game game, RosterCoach rosterCoach) {

		// Builds an unsaved coach from a parsed row. The team is a placeholder holding only the
		// file's code, which coachs() replaces with the saved team of that code.
		Coach coach = new Coach(game.context);
		Team team = new Team(game.context);
		// Copied as read, with no special handling for "0" as createPlayer() has, so every file
		// coach gets a placeholder team.
		team.code = rosterCoach.team;
		coach.setTeam(team);
		coach.name = "Mr. " + Player.getShortName(rosterCoach.name);
		coach.age = rosterCoach.age;
		coach.salary = rosterCoach.salary;
		coach.loyalty = rosterCoach.loyalty;
		coach.techLevel = rosterCoach.techLevel;
		coach.techDev = rosterCoach.techDev;
		coach.baseShotIntPercent = rosterCoach.baseShotIntPercent;
		coach.baseShotTriplePercent = rosterCoach.baseShotTriplePercent;
		coach.currentShotIntPercent = coach.baseShotIntPercent;
		coach.currentShotTriplePercent = coach.baseShotTriplePercent;
		// The contract length comes from ManagerMarket.getYearsContract() and is computed after
		// every other field is set, so any of them it reads are already in place.
		coach.yearsContract = ManagerMarket.getYearsContract(coach);

		return coach;
	}

	//-------------------------------------------------------------------------
    // OTHERS
	//-------------------------------------------------------------------------
	
	public static void others() {
		
	}
}
