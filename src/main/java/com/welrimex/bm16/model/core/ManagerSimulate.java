/*
 * Simulates a matchday of basketball games, turning lineups, coaches and player skills into random
 * box-score numbers, a final score, and league or playoff updates. playMatchday calls playMatch
 * for each match, which runs a fixed chain: bind the teams, set lineups and per-side bonuses, draw
 * per-player passes, steals, rebounds, blocks and fouls, turn team totals into shots, pull the
 * score into range and break ties, then split quarters and update news, leagues and loyalty. Each
 * stage reads fields the previous one wrote on the shared Match, Team, Player and League objects
 * held by Game, so that order must be kept.
 */
package com.welrimex.bm16.model.core;

import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.fragments.FragmentAchievements;
import com.welrimex.bm16.model.Constants;
import com.welrimex.bm16.model.Settings;
import com.welrimex.bm16.model.objects.crud.Game;
import com.welrimex.bm16.model.objects.crud.League;
import com.welrimex.bm16.model.objects.crud.Match;
import com.welrimex.bm16.model.objects.crud.MatchResult;
import com.welrimex.bm16.model.objects.crud.Player;
import com.welrimex.bm16.model.objects.crud.Team;
import com.welrimex.bm16.model.objects.other.MatchdayMatches;
import com.welrimex.library.commons.BlankObj;
import com.welrimex.library.commons.BlankPreferences;
import com.welrimex.library.commons.BlankUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only static methods and no fields, so all simulation state lives on the Game, Match, Team,
 * Player and League objects passed in.
 */
public class ManagerSimulate {


    /**
     * Plays every match in the list in order and appends each one to the game's saved match list.
     * Returns null when no match in the list is flagged as the user team's, or when that match has
     * no winner; otherwise true when the winner is the user team and false when it is not. If
     * several matches are flagged, the last one decides.
     */
    public static Boolean playMatchday(Game game, MatchdayMatches matchesDay){

        Match userMatch = null;

        for(Match match: matchesDay.list){

            // Jugamos el partido
            ManagerSimulate.playMatch(game, match);

            // Guardamos el partido
            game.getSaveMatchList().add(match);

            if(match.getIsMatchOfUserTeam()==true){
                userMatch = match;
            }
        }

        // A Boolean rather than a boolean, so null can tell a caller that the user had no decided
        // match, which is different from false for a loss.
        Boolean result = null;
        if(userMatch!=null && userMatch.getTeamWinner()!=null){
            result = userMatch.getTeamWinner().isUserTeam;
        }

        return result;
    }

    /**
     * Runs the stages of one match in order; an early return leaves the match without simulated
     * stats, score or league updates.
     */
    private static void playMatch(Game game, Match match){

        // Set before validation, so a match that fails validateTeams or the lineup check still
        // ends up marked as played.
        match.played = true;

        // Validar equipos
        if (!validateTeams(game, match))
            return;

        // Si es liga o playoffs → autos y bonos
        if ((match.type == Constants.MATCH_LEAGUE || match.type == Constants.MATCH_PLAYOFFS) &&
                !ManagerSimulate.autoLineupAndBonos(match))
            return;

        // Calcular estadísticas base
        ManagerSimulate.calculatePassesStealsReboundsBlocksFoulsMade(game, match);
        // Must come after the previous call, because it sums the per-player passes, rebounds,
        // fouls and blocks drawn there into team totals.
        ManagerSimulate.calculatePointsEnergyDevelopment(game, match);

        // Ajustar marcador
        ManagerSimulate.recalculatePoints(match);

        // Cerrar partido
        ManagerSimulate.finish(game, match);
    }

    /**
     * For league and playoff matches, attaches the Team objects from game.getAllTeamList() whose
     * ids match the match's local and visitor ids. It also points each team's league at the
     * instance held in game.getAllLeagueList(), so the updates in finish reach the League objects
     * the game keeps. The league must be in that list, since indexOf would give -1 and get would
     * throw. Exhibition types hand team setup to ManagerAllStar. The result is whatever
     * match.show() reports, and playMatch stops when it is false.
     */
    private static boolean validateTeams(Game game, Match match){

        if(match.type== Constants.MATCH_LEAGUE ||
           match.type== Constants.MATCH_PLAYOFFS) {
            // The loop does not stop once both teams are found; every team is compared against
            // both ids.
            for (Team team : game.getAllTeamList()) {

                if (match.getTeamLocalId() != null && match.getTeamLocalId().intValue() == team.id.intValue()) {
                    team.setLeague(game.getAllLeagueList().get(game.getAllLeagueList().indexOf(team.getLeague())));
                    team.setLastMatchdayPlayed(match.matchday);
                    match.setTeamLocal(team);

                } else if (match.getTeamVisitorId() != null && match.getTeamVisitorId().intValue() == team.id.intValue()) {
                    team.setLeague(game.getAllLeagueList().get(game.getAllLeagueList().indexOf(team.getLeague())));
                    team.setLastMatchdayPlayed(match.matchday);
                    match.setTeamVisitor(team);
                }
            }
        }
        else{
            // All-star matches are set up only on the two all-star matchdays; on any other
            // matchday no ManagerAllStar call is made and only match.show() decides.
            if(match.type == Constants.MATCH_ALL_STAR){
                if(game.currentMatchday==Constants.MATCHDAY_ALL_STAR_INI){
                    ManagerAllStar.playRookiesVsSophomore(game, match);
                }
                else if(game.currentMatchday==Constants.MATCHDAY_ALL_STAR_FINISH){
                    ManagerAllStar.playEastVsWest(game, match);
                }
            }
            else if(match.type == Constants.MATCH_DRAFT){
                ManagerAllStar.playSummerLeague(game, match);
            }
        }

        return match.show();
    }

    /**
     * Fills the four lineup bonus fields on the match in a fixed sequence: coach techDev, star
     * starters, playoff seeding and age, random swings scaled by the strength gap, and a defence
     * comparison. Each step adds to what the earlier steps set. Returns false, which stops the
     * match, when either side does not end up with exactly five starters and five substitutes.
     */
    private static boolean autoLineupAndBonos(Match match){

        // Validación local
        if (match.getTeamLocal().autoLineup || !ManagerLineup.isCorrect(match.getTeamLocal())) {
            // The lineup is regenerated whenever the team is set to auto or its stored lineup
            // fails ManagerLineup.isCorrect, and the team is saved so the new lineup is kept.
            ManagerLineup.auto(match.getTeamLocal());
            match.getTeamLocal().save();
        }

        // Validación visitante
        if (match.getTeamVisitor().autoLineup || !ManagerLineup.isCorrect(match.getTeamVisitor())) {
            ManagerLineup.auto(match.getTeamVisitor());
            match.getTeamVisitor().save();
        }

        // Validamos titulares y suplentes mínimos
        if (match.getTeamLocal().getStarters().size() != 5 ||
                match.getTeamLocal().getSubstitutes().size() != 5 ||
                match.getTeamVisitor().getStarters().size() != 5 ||
                match.getTeamVisitor().getSubstitutes().size() != 5) {

            // The loops below read slots 0 to 4 of both lists for both teams, so this check
            // guarantees those slots exist.
            return Boolean.FALSE;
        }

        // Bonos por línea de ataque/defensa
        match.localLineupBonoAttack = match.getTeamLocal().getCoach().techDev;
        match.localLineupBonoDefense = match.getTeamLocal().getCoach().techDev*-1;
        match.visitorLineupBonoAttack = match.getTeamVisitor().getCoach().techDev;
        match.visitorLineupBonoDefense = match.getTeamVisitor().getCoach().techDev*-1;

        // Stats agregadas
        int localTotalAttack = 0;
        // These totals are never added to a bonus themselves; they are only compared between the
        // two sides below.
        int localTotalDefense = 0;
        int visitorTotalAttack = 0;
        int visitorTotalDefense = 0;

        int localTotalAge = 0;
        int visitorTotalAge = 0;

        // Counts starters with an average skill of 90 or more; only the first and second such
        // starter change a bonus.
        int localNumPlayer90 = 0;
        int visitorNumPlayer90 = 0;

        // Calcular promedios
        for (int i = 0; i < 5; i++) {

            // Each slot adds the starter's full value plus a third of the substitute's, using
            // integer division; for example, starter attack 80 and substitute 61 add 80 + 20 =
            // 100.
            localTotalAttack = localTotalAttack +
                    match.getTeamLocal().getStarters().get(i).getAverageSkillAttack() +
                    (match.getTeamLocal().getSubstitutes().get(i).getAverageSkillAttack() / 3);

            localTotalDefense = localTotalDefense +
                    match.getTeamLocal().getStarters().get(i).getAverageSkillDefense() +
                    (match.getTeamLocal().getSubstitutes().get(i).getAverageSkillDefense() / 3);

            visitorTotalAttack = visitorTotalAttack +
                    match.getTeamVisitor().getStarters().get(i).getAverageSkillAttack() +
                    (match.getTeamVisitor().getSubstitutes().get(i).getAverageSkillAttack() / 3);

            visitorTotalDefense = visitorTotalDefense +
                    match.getTeamVisitor().getStarters().get(i).getAverageSkillDefense() +
                    (match.getTeamVisitor().getSubstitutes().get(i).getAverageSkillDefense() / 3);

            // Age uses the same weighting of starter plus a third of the substitute, and it
            // matters only in the playoff tiebreak below.
            localTotalAge += match.getTeamLocal().getStarters().get(i).age +
                    (match.getTeamLocal().getSubstitutes().get(i).age / 3);

            visitorTotalAge += match.getTeamVisitor().getStarters().get(i).age +
                    (match.getTeamVisitor().getSubstitutes().get(i).age / 3);

            // Only starters are checked against the 90 threshold; substitutes never count as
            // stars.
            if (match.getTeamLocal().getStarters().get(i).getAverageSkillAll() >= 90) {
                localNumPlayer90 = localNumPlayer90 + 1;

                if (localNumPlayer90 == 1) {
                    match.localLineupBonoAttack = match.localLineupBonoAttack + 1;

                } else if (localNumPlayer90 == 2 && match.matchday < Constants.MATCHDAY_PLAYOFFS_INI) {
                    // The second star starter adds defence only before MATCHDAY_PLAYOFFS_INI, and
                    // a third or later star adds nothing.
                    match.localLineupBonoDefense = match.localLineupBonoDefense + 1;
                }
            }

            if (match.getTeamVisitor().getStarters().get(i).getAverageSkillAll() >= 90) {
                visitorNumPlayer90 = visitorNumPlayer90 + 1;

                if (visitorNumPlayer90 == 1) {
                    match.visitorLineupBonoAttack = match.visitorLineupBonoAttack + 1;

                } else if (visitorNumPlayer90 == 2 && match.matchday < Constants.MATCHDAY_PLAYOFFS_INI) {
                    match.visitorLineupBonoDefense = match.visitorLineupBonoDefense + 1;
                }
            }
        }

        // Bonos por playoffs
        if (match.matchday >= Constants.MATCHDAY_PLAYOFFS_INI) {

            // In playoffs the side with the lower or equal playoffsPosition gets half the position
            // gap added to both of its bonuses. For example, positions 1 and 8 give (8 - 1) / 2 =
            // 3, while equal positions give the local side 0.
            if (match.getTeamLocal().getLeague().playoffsPosition <=
                    match.getTeamVisitor().getLeague().playoffsPosition) {

                match.localLineupBonoAttack = match.localLineupBonoAttack +
                        BlankObj.toInteger((match.getTeamVisitor().getLeague().playoffsPosition -
                                match.getTeamLocal().getLeague().playoffsPosition) / 2);

                match.localLineupBonoDefense = match.localLineupBonoDefense +
                        BlankObj.toInteger((match.getTeamVisitor().getLeague().playoffsPosition -
                                match.getTeamLocal().getLeague().playoffsPosition) / 2);

            } else {
                match.visitorLineupBonoAttack = match.visitorLineupBonoAttack +
                        BlankObj.toInteger((match.getTeamLocal().getLeague().playoffsPosition -
                                match.getTeamVisitor().getLeague().playoffsPosition) / 2);

                match.visitorLineupBonoDefense = match.visitorLineupBonoDefense +
                        BlankObj.toInteger((match.getTeamLocal().getLeague().playoffsPosition -
                                match.getTeamVisitor().getLeague().playoffsPosition) / 2);
            }

            // The side with the higher weighted age gets +1 defence, and a tie goes to the local
            // side.
            if (localTotalAge >= visitorTotalAge) {
                match.localLineupBonoDefense = match.localLineupBonoDefense + 1;
            } else {
                match.visitorLineupBonoDefense = match.visitorLineupBonoDefense + 1;
            }
        }

        // Ajustes bonos si diferencia grande
        if ((localTotalAttack + localTotalDefense) <
                (visitorTotalAttack + visitorTotalDefense)) {

            // The weaker local side gets a symmetric swing between -3 and 3, while the stronger
            // visitor gets a swing that leans further downward the wider the gap in attack plus
            // defence.
            match.localLineupBonoAttack += BlankUtils.getRandomValue(-3, 3);
            match.localLineupBonoDefense += BlankUtils.getRandomValue(-3, 3);

            // The gap thresholds here are 40 and 20; for example, a local total of 500 against 545
            // is over 40, so the visitor draws from -6 to 0.
            if ((localTotalAttack + localTotalDefense + 40) <
                    (visitorTotalAttack + visitorTotalDefense)) {

                match.visitorLineupBonoAttack += BlankUtils.getRandomValue(-6, 0);
                match.visitorLineupBonoDefense += BlankUtils.getRandomValue(-6, 0);

            } else if ((localTotalAttack + localTotalDefense + 20) <
                    (visitorTotalAttack + visitorTotalDefense)) {

                match.visitorLineupBonoAttack += BlankUtils.getRandomValue(-5, 1);
                match.visitorLineupBonoDefense += BlankUtils.getRandomValue(-5, 1);

            } else {

                match.visitorLineupBonoAttack += BlankUtils.getRandomValue(-4, 2);
                match.visitorLineupBonoDefense += BlankUtils.getRandomValue(-4, 2);
            }

        } else {

            // When the local side is equal or stronger, the same scheme applies with thresholds 45
            // and 25, and the visitor takes the symmetric swing. Equal totals land here, and the
            // local side then draws from -4 to 2.
            if ((localTotalAttack + localTotalDefense) >
                    (visitorTotalAttack + visitorTotalDefense + 45)) {

                match.localLineupBonoAttack += BlankUtils.getRandomValue(-6, 0);
                match.localLineupBonoDefense += BlankUtils.getRandomValue(-6, 0);

            } else if ((localTotalAttack + localTotalDefense) >
                    (visitorTotalAttack + visitorTotalDefense + 25)) {

                match.localLineupBonoAttack += BlankUtils.getRandomValue(-5, 1);
                match.localLineupBonoDefense += BlankUtils.getRandomValue(-5, 1);

            } else {

                match.localLineupBonoAttack += BlankUtils.getRandomValue(-4, 2);
                match.localLineupBonoDefense += BlankUtils.getRandomValue(-4, 2);
            }

            match.visitorLineupBonoAttack += BlankUtils.getRandomValue(-3, 3);
            match.visitorLineupBonoDefense += BlankUtils.getRandomValue(-3, 3);
        }

        // Bono adicional por defensa
        if (localTotalDefense > visitorTotalDefense) {

            // The side with the better total defence lowers the opponent's attack bonus by 1, by 2
            // when the gap is over 20, or by 3 when it is over 30; for example, 300 against 275
            // gives -2.
            match.visitorLineupBonoAttack = match.visitorLineupBonoAttack -
                    ((localTotalDefense > (visitorTotalDefense + 30)) ? 3 :
                            (localTotalDefense > (visitorTotalDefense + 20)) ? 2 : 1);

        } else {

            // Equal defence totals take this branch, so in a tie the local attack bonus drops by
            // 1.
            match.localLineupBonoAttack = match.localLineupBonoAttack -
                    ((localTotalDefense + 30) < visitorTotalDefense ? 3 :
                            (localTotalDefense + 20) < visitorTotalDefense ? 2 : 1);
        }

        return Boolean.TRUE;
    }

    /**
     * Pairs starter i with the rival's starter i, and substitute i with the rival's substitute i.
     * Each player's steals and completed passes therefore depend only on the one opposite player
     * in the same slot.
     */
    private static void calculatePassesStealsReboundsBlocksFoulsMade(Game game, Match match){
        for(int i=0; i<5; i++){
            ManagerSimulate.calculatePassesStealsReboundsBlocksFoulsMade(game, match, match.getTeamLocal().getStarters().get(i), match.getTeamVisitor().getStarters().get(i));
            ManagerSimulate.calculatePassesStealsReboundsBlocksFoulsMade(game, match, match.getTeamLocal().getSubstitutes().get(i), match.getTeamVisitor().getSubstitutes().get(i));
        }
    }
    /**
     * Copies the side bonuses onto both players, resets their per-match results and fills passes,
     * steals, rebounds, blocks and fouls from random draws bounded by the players' match skills.
     */
    private static void calculatePassesStealsReboundsBlocksFoulsMade(Game game, Match match, Player playerLocal, Player playerVisit){

        // Seteamos los bonos de ataque y defensa
        playerLocal.setMatchBonoAttack(match.localLineupBonoAttack);
        playerLocal.setMatchBonoDefense(match.localLineupBonoDefense);
        playerVisit.setMatchBonoAttack(match.visitorLineupBonoAttack);
        playerVisit.setMatchBonoDefense(match.visitorLineupBonoDefense);

        // Nuevo objeto local con los resultados
        playerLocal.setMatchResult(null);
        playerVisit.setMatchResult(null);

        playerLocal.getMatchResult().setMatch(match);
        playerVisit.getMatchResult().setMatch(match);

        // Identificamos si el partido es el local (para el box score)
        playerLocal.getMatchResult().isLocal = true;
        playerVisit.getMatchResult().isLocal = false;

        if(match.type==Constants.MATCH_ALL_STAR){
            // Removes the last three characters whenever "(+)" appears anywhere in the name, which
            // strips the marker only when it ends the name.
            if(playerLocal.getMatchResult().name.contains("(+)")){
                playerLocal.getMatchResult().name = playerLocal.getMatchResult().name.substring(0, playerLocal.getMatchResult().name.length()-3);
            }
            if(playerVisit.getMatchResult().name.contains("(+)")){
                playerVisit.getMatchResult().name = playerVisit.getMatchResult().name.substring(0, playerVisit.getMatchResult().name.length()-3);
            }
        }

        // Players are saved and their results added to the game lists before any of the stats
        // below are set.
        playerLocal.save();
        playerVisit.save();

        game.getSaveMatchResultLocalList().add(playerLocal.getMatchResult());
        game.getSaveMatchResultVisitorList().add(playerVisit.getMatchResult());

        // --- Pases Aprox ints
        playerLocal.getMatchResult().passesAll = BlankUtils.getRandomValue(playerLocal.getMatchSkill(Constants.SKILL_PASS) / Settings.SIMULATE_DIVIDER_PASS,
                                                                           playerLocal.getMatchSkill(Constants.SKILL_PASS) / 6);
        // Both bounds scale with the player's pass skill; with skill 60 the upper bound is 60 / 6
        // = 10.
        playerVisit.getMatchResult().passesAll = BlankUtils.getRandomValue(playerVisit.getMatchSkill(Constants.SKILL_PASS) / Settings.SIMULATE_DIVIDER_PASS,
                                                                           playerVisit.getMatchSkill(Constants.SKILL_PASS) / 6);

        // --- Robos Aprox ints
        playerLocal.getMatchResult().steals = BlankUtils.getRandomValue(playerVisit.getMatchSkill(Constants.SKILL_STEAL) / Settings.SIMULATE_DIVIDER_STEAL,
                                                                        playerVisit.getMatchSkill(Constants.SKILL_STEAL) / 24);
        // Steals are crossed: the local player's steals field is drawn from the visitor's steal
        // skill and the visitor's field from the local player's. The upper bound is skill / 24,
        // for example 2 for skill 48.
        playerVisit.getMatchResult().steals = BlankUtils.getRandomValue(playerLocal.getMatchSkill(Constants.SKILL_STEAL) / Settings.SIMULATE_DIVIDER_STEAL,
                                                                        playerLocal.getMatchSkill(Constants.SKILL_STEAL) / 24);

        // --- Pases serán el resultado de PASES APROX - ROBOS APROX ROBOS
        playerLocal.getMatchResult().passesOk = playerLocal.getMatchResult().passesAll - playerVisit.getMatchResult().steals;
        // Each completed-pass count subtracts the opposite player's steals field. Nothing clamps
        // the result, so it is negative when steals exceed passes.
        playerVisit.getMatchResult().passesOk = playerVisit.getMatchResult().passesAll - playerLocal.getMatchResult().steals;

        // --- Rebotes Aprox ints
        playerLocal.getMatchResult().rebounds = BlankUtils.getRandomValue(playerLocal.getMatchSkill(Constants.SKILL_REBOUND) / Settings.SIMULATE_DIVIDER_REBOUND,
                                                                          playerLocal.getMatchSkill(Constants.SKILL_REBOUND) / 6);
        // Rebounds use the player's own rebound skill, with an upper bound of skill / 6.
        playerVisit.getMatchResult().rebounds = BlankUtils.getRandomValue(playerVisit.getMatchSkill(Constants.SKILL_REBOUND) / Settings.SIMULATE_DIVIDER_REBOUND,
                                                                          playerVisit.getMatchSkill(Constants.SKILL_REBOUND) / 6);

        // --- Bloqueos
        playerLocal.getMatchResult().blocks = BlankUtils.getRandomValue(playerLocal.getMatchSkill(Constants.SKILL_BLOCK) / Settings.SIMULATE_DIVIDER_BLOCK,
                                                                        playerLocal.getMatchSkill(Constants.SKILL_BLOCK) / 27);
        // Blocks use the player's own block skill, with an upper bound of skill / 27.
        playerVisit.getMatchResult().blocks = BlankUtils.getRandomValue(playerVisit.getMatchSkill(Constants.SKILL_BLOCK) / Settings.SIMULATE_DIVIDER_BLOCK,
                                                                        playerVisit.getMatchSkill(Constants.SKILL_BLOCK) / 27);

        // --- Faltas
        playerLocal.getMatchResult().foulsMade = BlankUtils.getRandomValueGauss(0,6,(playerLocal.stateEnergy/Settings.SIMULATE_DIVIDER_FOULS_MADE)+1,1);
        // Fouls come from BlankUtils.getRandomValueGauss with the fixed arguments 0, 6 and 1, plus
        // a third argument that grows with the player's stateEnergy.
        playerVisit.getMatchResult().foulsMade = BlankUtils.getRandomValueGauss(0,6,(playerVisit.stateEnergy/Settings.SIMULATE_DIVIDER_FOULS_MADE)+1,1);

    }

    /**
     * Builds fresh team totals from the per-player numbers, computes each player's shots against
     * his own totals and the rival's, and finally runs development for players who did not play.
     * All four stat sums are finished before any shot is computed, so every player sees the same
     * passes, rebounds, fouls and blocks; only the made-shot totals grow as players are processed.
     */
    private static void calculatePointsEnergyDevelopment(Game game, Match match){

        match.getTeamLocal().setMatchResult(null);
        match.getTeamLocal().getMatchResult().init();
        match.getTeamVisitor().setMatchResult(null);
        match.getTeamVisitor().getMatchResult().init();

        for(int i=0; i<5; i++){

            match.getTeamLocal().getMatchResult().passesOk = match.getTeamLocal().getMatchResult().passesOk + match.getTeamLocal().getStarters().get(i).getMatchResult().passesOk + match.getTeamLocal().getSubstitutes().get(i).getMatchResult().passesOk;
            match.getTeamLocal().getMatchResult().rebounds = match.getTeamLocal().getMatchResult().rebounds + match.getTeamLocal().getStarters().get(i).getMatchResult().rebounds + match.getTeamLocal().getSubstitutes().get(i).getMatchResult().rebounds;
            match.getTeamLocal().getMatchResult().foulsMade = match.getTeamLocal().getMatchResult().foulsMade + match.getTeamLocal().getStarters().get(i).getMatchResult().foulsMade + match.getTeamLocal().getSubstitutes().get(i).getMatchResult().foulsMade;
            match.getTeamLocal().getMatchResult().blocks = match.getTeamLocal().getMatchResult().blocks + match.getTeamLocal().getStarters().get(i).getMatchResult().blocks + match.getTeamLocal().getSubstitutes().get(i).getMatchResult().blocks;

            match.getTeamVisitor().getMatchResult().passesOk = match.getTeamVisitor().getMatchResult().passesOk + match.getTeamVisitor().getStarters().get(i).getMatchResult().passesOk + match.getTeamVisitor().getSubstitutes().get(i).getMatchResult().passesOk;
            match.getTeamVisitor().getMatchResult().rebounds = match.getTeamVisitor().getMatchResult().rebounds + match.getTeamVisitor().getStarters().get(i).getMatchResult().rebounds + match.getTeamVisitor().getSubstitutes().get(i).getMatchResult().rebounds;
            match.getTeamVisitor().getMatchResult().foulsMade = match.getTeamVisitor().getMatchResult().foulsMade + match.getTeamVisitor().getStarters().get(i).getMatchResult().foulsMade + match.getTeamVisitor().getSubstitutes().get(i).getMatchResult().foulsMade;
            match.getTeamVisitor().getMatchResult().blocks = match.getTeamVisitor().getMatchResult().blocks + match.getTeamVisitor().getStarters().get(i).getMatchResult().blocks + match.getTeamVisitor().getSubstitutes().get(i).getMatchResult().blocks;
        }

        for(int i=0; i<5; i++){

            // Each player gets his own team's result, to which he adds his made shots, and the
            // rival's result, whose fouls and blocks shape his attempts.
            ManagerSimulate.calculatePointsEnergyDevelopment(game, match.getTeamLocal().getStarters().get(i), match.getTeamLocal().getMatchResult(), match.getTeamVisitor().getMatchResult());
            ManagerSimulate.calculatePointsEnergyDevelopment(game, match.getTeamLocal().getSubstitutes().get(i), match.getTeamLocal().getMatchResult(), match.getTeamVisitor().getMatchResult());

            ManagerSimulate.calculatePointsEnergyDevelopment(game, match.getTeamVisitor().getStarters().get(i), match.getTeamVisitor().getMatchResult(),  match.getTeamLocal().getMatchResult());
            ManagerSimulate.calculatePointsEnergyDevelopment(game, match.getTeamVisitor().getSubstitutes().get(i), match.getTeamVisitor().getMatchResult(), match.getTeamLocal().getMatchResult());
        }

        // Players outside the ten in the lineup still get development, with 0 minutes and a PER of
        // 0.0.
        for(Player player: match.getTeamLocal().getRest()){
            ManagerDevelopment.player(game, player, 0, 0.0);
        }

        for(Player player: match.getTeamVisitor().getRest()){
            ManagerDevelopment.player(game, player, 0, 0.0);
        }
    }

    private static void calculatePointsEnergyDevelopment(Game game, Player p, MatchResult teamResult, MatchResult teamResultRival){

        // These fallback interior and three-point percentages are used when the player's team has
        // no coach.
        int avgShotPercentInt = 40;
        int avgShotPercentTriple = 40;

        // Tiros tirados Aprox
        p.getMatchResult().shotsFreeAll = BlankUtils.getRandomValue(p.getMatchSkill(Constants.SKILL_SHOT_FRE) / Settings.SIMULATE_DIVIDER_SHOT_FRE,
                                                                    p.getMatchSkill(Constants.SKILL_SHOT_FRE) / 14);
        p.getMatchResult().shotsInteriorAll = BlankUtils.getRandomValue(p.getMatchSkill(Constants.SKILL_SHOT_INT) / Settings.SIMULATE_DIVIDER_SHOT_INT,
                                                                        p.getMatchSkill(Constants.SKILL_SHOT_INT) / 8);
        p.getMatchResult().shotsExteriorDoubleAll = BlankUtils.getRandomValue(p.getMatchSkill(Constants.SKILL_SHOT_EXT) / Settings.SIMULATE_DIVIDER_SHOT_EXT,
                                                                              p.getMatchSkill(Constants.SKILL_SHOT_EXT) / 14);
        p.getMatchResult().shotsExteriorTripleAll = BlankUtils.getRandomValue(p.getMatchSkill(Constants.SKILL_SHOT_EXT) / Settings.SIMULATE_DIVIDER_SHOT_EXT,
                                                                              p.getMatchSkill(Constants.SKILL_SHOT_EXT) / 14);
        // Rival fouls add one free-throw attempt per ten; for example, 23 fouls add 2. The next
        // line adds interior attempts in proportion to the coach's interior percentage. With 40,
        // team passes 100, rebounds 80 and rival blocks 10, it computes 40 × (100 + 80 - 40) /
        // 1000 and then applies BlankObj.toInteger.
        p.getMatchResult().shotsFreeAll = p.getMatchResult().shotsFreeAll + (teamResultRival.foulsMade / 10);

        // Tiros Interior serán los relacionados con Pases Interiores ok del equipo y rebotes, menos bloqueos totales de defensa rival
        p.getMatchResult().shotsInteriorAll = p.getMatchResult().shotsInteriorAll + (BlankObj.toInteger((((p.getTeam().getCoach()==null)?avgShotPercentInt:p.getTeam().getCoach().currentShotIntPercent) * (teamResult.passesOk + teamResult.rebounds - (teamResultRival.blocks * 4)) / 1000)));
        // Exterior attempts share team play between two-point and three-point shots by the coach's
        // triple percentage. Rival blocks are weighted 3 for two-pointers and 2 for
        // three-pointers, against 4 for interior shots.
        p.getMatchResult().shotsExteriorDoubleAll = p.getMatchResult().shotsExteriorDoubleAll + (BlankObj.toInteger(((100-((p.getTeam().getCoach()==null)?avgShotPercentInt:p.getTeam().getCoach().currentShotIntPercent)) * (100-((p.getTeam().getCoach()==null)?avgShotPercentTriple:p.getTeam().getCoach().currentShotTriplePercent)) / 10000) * (teamResult.passesOk + teamResult.rebounds - (teamResultRival.blocks * 3))));
        p.getMatchResult().shotsExteriorTripleAll = p.getMatchResult().shotsExteriorTripleAll + (BlankObj.toInteger(((100-((p.getTeam().getCoach()==null)?avgShotPercentInt:p.getTeam().getCoach().currentShotIntPercent)) * ((p.getTeam().getCoach()==null)?avgShotPercentTriple:p.getTeam().getCoach().currentShotTriplePercent) / 10000) * (teamResult.passesOk + teamResult.rebounds - (teamResultRival.blocks * 2))));

        // A center's three-point attempts are replaced, not added to: a draw between 0 and 1 when
        // his exterior skill is at least 60, otherwise none.
        if(p.getLineupPosition()==Constants.POSITION_CENTER){
            if(p.skillShotExterior>=60){
                p.getMatchResult().shotsExteriorTripleAll = BlankUtils.getRandomValue(0,1);
            }
            else{
                p.getMatchResult().shotsExteriorTripleAll = 0;
            }
        }

        // Tiros convertidos según la habilidad de tiro del jugador
        p.getMatchResult().shotsFreeOk = BlankObj.toInteger(p.getMatchResult().shotsFreeAll * p.skillShotFree / BlankUtils.getRandomValue(Settings.SIMULATE_PERCENT_SHOT_FRE, Settings.SIMULATE_PERCENT_SHOT_FRE + Settings.SIMULATE_RANGE));
        // Made shots are attempts times the matching shooting skill, divided by a random value
        // between the Settings percentage and that percentage plus SIMULATE_RANGE; for example, 10
        // attempts, skill 70 and a divisor of 100 give 7.
        p.getMatchResult().shotsInteriorOk = BlankObj.toInteger(p.getMatchResult().shotsInteriorAll * p.skillShotInterior / BlankUtils.getRandomValue(Settings.SIMULATE_PERCENT_SHOT_INT, Settings.SIMULATE_PERCENT_SHOT_INT + Settings.SIMULATE_RANGE));
        p.getMatchResult().shotsExteriorDoubleOk = BlankObj.toInteger(p.getMatchResult().shotsExteriorDoubleAll * p.skillShotExterior / BlankUtils.getRandomValue(Settings.SIMULATE_PERCENT_SHOT_DOU, Settings.SIMULATE_PERCENT_SHOT_DOU + Settings.SIMULATE_RANGE));
        p.getMatchResult().shotsExteriorTripleOk = BlankObj.toInteger(p.getMatchResult().shotsExteriorTripleAll * p.skillShotExterior / BlankUtils.getRandomValue(Settings.SIMULATE_PERCENT_SHOT_TRI, Settings.SIMULATE_PERCENT_SHOT_TRI + Settings.SIMULATE_RANGE));

        // Only free throws are reconciled here. Attempts are raised to the made count when the
        // formula overshoots; otherwise getRandomValue(0, 1) is added to the made count.
        if(p.getMatchResult().shotsFreeOk > p.getMatchResult().shotsFreeAll){
            p.getMatchResult().shotsFreeAll = p.getMatchResult().shotsFreeOk;
        }
        else if(p.getMatchResult().shotsFreeOk < p.getMatchResult().shotsFreeAll){
            p.getMatchResult().shotsFreeOk = p.getMatchResult().shotsFreeOk + BlankUtils.getRandomValue(0, 1);
        }

        // A veces se suma un tiro exterior convertido más
        if((p.getMatchResult().shotsExteriorDoubleOk < p.getMatchResult().shotsExteriorDoubleAll) && BlankUtils.getRandomValue(0, 10) < 2){
            p.getMatchResult().shotsExteriorDoubleOk = p.getMatchResult().shotsExteriorDoubleOk + 1;
        }

        // A bonus made shot is added only while made is below attempts, so these bumps never push
        // made above attempts; the three-point bump uses a smaller threshold than the two-point
        // one.
        if((p.getMatchResult().shotsExteriorTripleOk < p.getMatchResult().shotsExteriorTripleAll) && BlankUtils.getRandomValue(0, 10) < 1){
            p.getMatchResult().shotsExteriorTripleOk = p.getMatchResult().shotsExteriorTripleOk + 1;
        }

        // Alimentamos el resultado del equipo del jugador en cuestion
        teamResult.shotsFreeOk = teamResult.shotsFreeOk + p.getMatchResult().shotsFreeOk;
        // Only made shots are added to the team totals here; team attempts are not summed.
        teamResult.shotsInteriorOk = teamResult.shotsInteriorOk + p.getMatchResult().shotsInteriorOk;
        teamResult.shotsExteriorDoubleOk = teamResult.shotsExteriorDoubleOk + p.getMatchResult().shotsExteriorDoubleOk;
        teamResult.shotsExteriorTripleOk = teamResult.shotsExteriorTripleOk + p.getMatchResult().shotsExteriorTripleOk;

        // Calculamos la evolución del jugador
        ManagerDevelopment.player(game, p, p.getMatchResult().minutesPlayed, p.getMatchResult().getPer());
    }

    /**
     * Pulls both scores into a plausible band and removes ties. diffPointsTeam is taken once
     * before any change, so every loop uses the starting gap. Each loop redraws its threshold on
     * every pass and depends on random successes in recalculatePointsPlayer, so the number of
     * passes varies.
     */
    private static void recalculatePoints(Match match){

        // Recalculamos los marcadores bajos y altos
        // La diferencia inicial entre equipos decide si se ajustan ambos equipos a la vez

        int diffPointsTeam = Math.abs(match.getTeamLocal().getMatchResult().getPoints() - match.getTeamVisitor().getMatchResult().getPoints());

        // Si los puntos Local son pocos, los añadimos
        while(match.getTeamLocal().getMatchResult().getPoints() < BlankUtils.getRandomValue(60, 70)){
            // When the starting gap is under 15, the other team is raised together with the low
            // one, which keeps a close game close.
            if(diffPointsTeam < 15){
                ManagerSimulate.recalculatePointsTeam(true, match.getTeamVisitor());
            }
            ManagerSimulate.recalculatePointsTeam(true, match.getTeamLocal());
        }

        // Si los puntos Visitante son pocos, los añadimos
        while(match.getTeamVisitor().getMatchResult().getPoints() < BlankUtils.getRandomValue(60, 70)){
            if(diffPointsTeam < 15){
                ManagerSimulate.recalculatePointsTeam(true, match.getTeamLocal());
            }
            ManagerSimulate.recalculatePointsTeam(true, match.getTeamVisitor());
        }

        // Si los puntos Local son muchos, los quitamos (solo si la diferencia es mayor de 15)
        while(match.getTeamLocal().getMatchResult().getPoints() > BlankUtils.getRandomValue(135, 145) && diffPointsTeam>15){
            // Trimming happens only when the starting gap is over 15; with a gap of exactly 15,
            // neither the joint raising above nor this trimming applies.
            ManagerSimulate.recalculatePointsTeam(false, match.getTeamLocal());
        }

        // Si los puntos Visitante son muchos, los quitamos (solo si la diferencia es mayor de 15)
        while(match.getTeamVisitor().getMatchResult().getPoints() > BlankUtils.getRandomValue(135, 145) && diffPointsTeam>15){
            ManagerSimulate.recalculatePointsTeam(false, match.getTeamVisitor());
        }

        //Revisamos si ha empatado e introducimos prórroga (Los puntos de prórroga se auto calculan)
        match.localExtension = match.getTeamLocal().getMatchResult().getPoints();
        // The extension fields hold the regulation totals at this point; finish compares them with
        // the final points to work out overtime points.
        match.visitorExtension = match.getTeamVisitor().getMatchResult().getPoints();
        // Both teams get another raise while tied. A pass in which neither score changes, or both
        // change by the same amount, keeps the loop going.
        while (match.getTeamLocal().getMatchResult().getPoints().equals(match.getTeamVisitor().getMatchResult().getPoints())){
            ManagerSimulate.recalculatePointsTeam(true, match.getTeamLocal());
            ManagerSimulate.recalculatePointsTeam(true, match.getTeamVisitor());
        }
    }

    /**
     * For each of the five slots, picks the starter when his minutes are below a random value from
     * 0 to 48, and otherwise the substitute. A starter with many minutes is therefore chosen less
     * often; for example, one with 40 minutes is picked only when the draw exceeds 40.
     */
    private static void recalculatePointsTeam(Boolean aumentar, Team team){

        for(int i=0; i<5; i++){

            Player titular = team.getStarters().get(i);
            Player suplente = team.getSubstitutes().get(i);

            if(titular.getMatchResult().minutesPlayed < BlankUtils.getRandomValue(0, 48)){
                ManagerSimulate.recalculatePointsPlayer(aumentar, team, titular);
            }
            else{
                ManagerSimulate.recalculatePointsPlayer(aumentar, team, suplente);
            }
        }
    }

    /**
     * Tries to add or remove one scoring event for a player, keeping the player and team counts in
     * step. A random shot type is chosen, and the player's skill for it plus his modifiers and
     * attack bonus is compared with a random value up to 120.
     */
    private static void recalculatePointsPlayer(Boolean aumentar, Team team,Player player){

        int maxSkill = 45 + 75;
        // Draws a skill id between the two constants; SKILL_SHOT_INT and SKILL_SHOT_FRE have their
        // own branches, and any other drawn id is handled as an exterior shot.
        int shootSkillAttack = BlankUtils.getRandomValue(Constants.SKILL_SHOT_INT, Constants.SKILL_SHOT_FRE);
        int shootSkillAll = player.getSkill(shootSkillAttack) + player.getModifierPhysique() + player.getModifierEnergy() + player.getModifierPosition(player.getLineupPosition()) + player.getMatchBonoAttack();

        if(!aumentar){
            // For removal the chance is inverted, so strong shooters gain points often and lose
            // them rarely; for example, a total of 90 raises when 90 beats the draw but lowers
            // only when 30 does.
            shootSkillAll = maxSkill - shootSkillAll;
        }

        if(shootSkillAll > BlankUtils.getRandomValue(0, maxSkill)){

            int aumentarValor = (aumentar)?1:-1;
            // Attempts grow by 1 or 2, and only when the made count would otherwise exceed them.
            int attemptsIncrement = BlankUtils.getRandomValue(1, 2);

            // Rebotes
            if(aumentarValor==1 || player.getMatchResult().rebounds > 0){
                // A rebound is added on every success but removed only when the player has one, so
                // the count never drops below zero.
                player.getMatchResult().rebounds = player.getMatchResult().rebounds + aumentarValor;
                team.getMatchResult().rebounds = team.getMatchResult().rebounds + aumentarValor;
            }

            // Tiros interior
            if(shootSkillAttack == Constants.SKILL_SHOT_INT && (aumentarValor==1 || player.getMatchResult().shotsInteriorOk > 0)){
                player.getMatchResult().shotsInteriorOk = player.getMatchResult().shotsInteriorOk + aumentarValor;
                team.getMatchResult().shotsInteriorOk = team.getMatchResult().shotsInteriorOk + aumentarValor;

                // Attempts are raised only when the new made count passes them, keeping made at or
                // below attempts.
                if(player.getMatchResult().shotsInteriorOk > player.getMatchResult().shotsInteriorAll){
                    player.getMatchResult().shotsInteriorAll = player.getMatchResult().shotsInteriorAll + attemptsIncrement;
                    team.getMatchResult().shotsInteriorAll = team.getMatchResult().shotsInteriorAll + attemptsIncrement;
                }
            }
            // Tiro libre
            else if(shootSkillAttack == Constants.SKILL_SHOT_FRE && (aumentarValor==1 || player.getMatchResult().shotsFreeOk > 0)){
                player.getMatchResult().shotsFreeOk = player.getMatchResult().shotsFreeOk + aumentarValor;
                team.getMatchResult().shotsFreeOk = team.getMatchResult().shotsFreeOk + aumentarValor;

                if(player.getMatchResult().shotsFreeOk > player.getMatchResult().shotsFreeAll){
                    player.getMatchResult().shotsFreeAll = player.getMatchResult().shotsFreeAll + attemptsIncrement;
                    team.getMatchResult().shotsFreeAll = team.getMatchResult().shotsFreeAll + attemptsIncrement;
                }
            }
            // Tiro exterior
            else{
                // This branch also runs when an interior or free-throw removal finds no made shot
                // of that type to take away.
                int avgShotPercentTriple =  40;
                if(player.getTeam().getCoach() != null){
                    // The null check is on the player's team coach, but the value is read from the
                    // team passed in.
                    avgShotPercentTriple = team.getCoach().currentShotTriplePercent;
                }

                // A higher coach triple percentage makes two-pointers less likely, because the
                // two-point branch needs the percentage to be below a random value from 0 to 99. A
                // removal with no two-pointers moves on to three-pointers, and if there are none
                // either, only the rebound change above has happened.
                if(avgShotPercentTriple < BlankUtils.getRandomValue(0, 99) && ((aumentarValor==1 || player.getMatchResult().shotsExteriorDoubleOk > 0))){
                    player.getMatchResult().shotsExteriorDoubleOk = player.getMatchResult().shotsExteriorDoubleOk + aumentarValor;
                    team.getMatchResult().shotsExteriorDoubleOk = team.getMatchResult().shotsExteriorDoubleOk + aumentarValor;

                    if(player.getMatchResult().shotsExteriorDoubleOk > player.getMatchResult().shotsExteriorDoubleAll){
                        player.getMatchResult().shotsExteriorDoubleAll = player.getMatchResult().shotsExteriorDoubleAll + attemptsIncrement;
                        team.getMatchResult().shotsExteriorDoubleAll = team.getMatchResult().shotsExteriorDoubleAll + attemptsIncrement;
                    }
                }
                else if(aumentarValor==1 || player.getMatchResult().shotsExteriorTripleOk > 0){
                    player.getMatchResult().shotsExteriorTripleOk = player.getMatchResult().shotsExteriorTripleOk + aumentarValor;
                    team.getMatchResult().shotsExteriorTripleOk = team.getMatchResult().shotsExteriorTripleOk + aumentarValor;

                    if(player.getMatchResult().shotsExteriorTripleOk > player.getMatchResult().shotsExteriorTripleAll){
                        player.getMatchResult().shotsExteriorTripleAll = player.getMatchResult().shotsExteriorTripleAll + attemptsIncrement;
                        team.getMatchResult().shotsExteriorTripleAll = team.getMatchResult().shotsExteriorTripleAll + attemptsIncrement;
                    }
                }
            }
        }
    }

    /**
     * Splits each side's points into quarters, works out overtime points, names the match and
     * posts news. For league and playoff matches it also updates the League records in
     * game.getAllLeagueList(), along with playoff elimination, achievements and loyalty.
     */
    private static void finish(Game game, Match match){

        // Decidir el tanteo por cuarto al azar ---
        List<Integer> quarterPointsTeamLocal = ManagerSimulate.getQuarters();
        // Quarters one to three take shuffled percentages of the total in integer arithmetic; for
        // example, 21 percent of 98 gives 2058 / 100 = 20.
        match.localQuarterFirst = quarterPointsTeamLocal.get(0) * match.getTeamLocal().getMatchResult().getPoints() / 100;
        match.localQuarterSecond = quarterPointsTeamLocal.get(1) * match.getTeamLocal().getMatchResult().getPoints() / 100;
        match.localQuarterThird = quarterPointsTeamLocal.get(2) * match.getTeamLocal().getMatchResult().getPoints() / 100;
        // localExtension still holds the regulation total set in recalculatePoints. If it is equal
        // to the final points there was no overtime; otherwise the difference is the overtime
        // points, for example a 98 tie that ends at 105 gives 7.
        if(match.localExtension == match.getTeamLocal().getMatchResult().getPoints()){
            // En caso de no haber jugado la prórroga se setea a 0
            match.localExtension = 0;
        }
        else{
            match.localExtension = match.getTeamLocal().getMatchResult().getPoints() - match.localExtension;
        }
        // Set last, because it subtracts getFinalResultLocal() from the total after the other
        // quarter and extension fields are in place.
        match.localQuarterFourth = match.getTeamLocal().getMatchResult().getPoints() - match.getFinalResultLocal();
        List<Integer> quarterPointsTeamVisitor = ManagerSimulate.getQuarters();
        match.visitorQuarterFirst = quarterPointsTeamVisitor.get(0) * match.getTeamVisitor().getMatchResult().getPoints() / 100;
        match.visitorQuarterSecond = quarterPointsTeamVisitor.get(1) * match.getTeamVisitor().getMatchResult().getPoints() / 100;
        match.visitorQuarterThird = quarterPointsTeamVisitor.get(2) * match.getTeamVisitor().getMatchResult().getPoints() / 100;
        if(match.visitorExtension == match.getTeamVisitor().getMatchResult().getPoints()){
            // En caso de no haber jugado la prórroga se setea a 0
            match.visitorExtension = 0;
        }
        else{
            match.visitorExtension = match.getTeamVisitor().getMatchResult().getPoints() - match.visitorExtension;
        }
        match.visitorQuarterFourth = match.getTeamVisitor().getMatchResult().getPoints() - match.getFinalResultVisitor();

        match.name = match.getTeamVisitor().name + " " + match.getFinalResultVisitor() + " " + match.context.getString(R.string.match_in_home_of) + " " + match.getFinalResultLocal() + " " + match.getTeamLocal().name;

        // News is posted for the user's matches, for matches after the playoff final matchday and
        // for all-star matches.
        if(match.getIsMatchOfUserTeam() || match.matchday > Constants.MATCHDAY_PLAYOFFS_FINAL || match.type==Constants.MATCH_ALL_STAR){
            ManagerNews.matchResult(game, match);
        }

        // Para un partido de partido de exhibición (superstars, summerleague) no calculamos liga
        if(Constants.MATCH_ALL_STAR != match.type
                && Constants.MATCH_DRAFT != match.type) {

            // Guardamos las ligas con los resultados de los equipos
            game.getAllLeagueList().get(game.getAllLeagueList().indexOf(match.getTeamLocal().getLeague())).save();
            // Each League is looked up with indexOf on every access, so both teams' leagues must
            // be in the list; save() is called before the counters below are changed.
            game.getAllLeagueList().get(game.getAllLeagueList().indexOf(match.getTeamVisitor().getLeague())).save();

            // Recalculamos los datos de la liga en caso de que sea un partido de liga
            if (Constants.MATCH_LEAGUE == match.type) {

                // League games add each side's score to its own pointsScored and to the opponent's
                // pointsAllowed, then one win to the winner's record and one loss to the loser's.
                game.getAllLeagueList().get(game.getAllLeagueList().indexOf(match.getTeamLocal().getLeague())).pointsScored = game.getAllLeagueList().get(game.getAllLeagueList().indexOf(match.getTeamLocal().getLeague())).pointsScored + match.getFinalResultLocal();
                game.getAllLeagueList().get(game.getAllLeagueList().indexOf(match.getTeamVisitor().getLeague())).pointsAllowed = game.getAllLeagueList().get(game.getAllLeagueList().indexOf(match.getTeamVisitor().getLeague())).pointsAllowed + match.getFinalResultLocal();
                game.getAllLeagueList().get(game.getAllLeagueList().indexOf(match.getTeamVisitor().getLeague())).pointsScored = game.getAllLeagueList().get(game.getAllLeagueList().indexOf(match.getTeamVisitor().getLeague())).pointsScored + match.getFinalResultVisitor();
                game.getAllLeagueList().get(game.getAllLeagueList().indexOf(match.getTeamLocal().getLeague())).pointsAllowed = game.getAllLeagueList().get(game.getAllLeagueList().indexOf(match.getTeamLocal().getLeague())).pointsAllowed + match.getFinalResultVisitor();

                game.getAllLeagueList().get(game.getAllLeagueList().indexOf(match.getTeamWinner().getLeague())).gamesWon = game.getAllLeagueList().get(game.getAllLeagueList().indexOf(match.getTeamWinner().getLeague())).gamesWon + 1;
                game.getAllLeagueList().get(game.getAllLeagueList().indexOf(match.getTeamLoser().getLeague())).gamesLost = game.getAllLeagueList().get(game.getAllLeagueList().indexOf(match.getTeamLoser().getLeague())).gamesLost + 1;
            }
            // Guardamos el resultado del playoff
            else if (Constants.MATCH_PLAYOFFS == match.type) {

                // The winner's playoffsGamesWon keeps counting across rounds; when it equals one
                // of the four round constants, the series is over and the loser is eliminated.
                game.getAllLeagueList().get(game.getAllLeagueList().indexOf(match.getTeamWinner().getLeague())).playoffsGamesWon = game.getAllLeagueList().get(game.getAllLeagueList().indexOf(match.getTeamWinner().getLeague())).playoffsGamesWon + 1;

                // La serie ha terminado
                if (game.getAllLeagueList().get(game.getAllLeagueList().indexOf(match.getTeamWinner().getLeague())).playoffsGamesWon == Constants.PLAYOFFS_SEMIS ||
                        game.getAllLeagueList().get(game.getAllLeagueList().indexOf(match.getTeamWinner().getLeague())).playoffsGamesWon == Constants.PLAYOFFS_CONFERENCE ||
                        game.getAllLeagueList().get(game.getAllLeagueList().indexOf(match.getTeamWinner().getLeague())).playoffsGamesWon == Constants.PLAYOFFS_FINAL ||
                        game.getAllLeagueList().get(game.getAllLeagueList().indexOf(match.getTeamWinner().getLeague())).playoffsGamesWon == Constants.PLAYOFFS_CHAMPION) {

                    game.getAllLeagueList().get(game.getAllLeagueList().indexOf(match.getTeamLoser().getLeague())).isEliminated = true;

                    if (game.getAllLeagueList().get(game.getAllLeagueList().indexOf(match.getTeamWinner().getLeague())).playoffsGamesWon == Constants.PLAYOFFS_CHAMPION) {

                        ManagerNews.create(game, Constants.NEWS_TROPHY, R.string.news_playoffs_winner_title, R.string.news_playoffs_winner_body, match.getTeamWinner().name);

                        if(match.getTeamWinner().isUserTeam){
                            // The achievement key is ACHIEVEMENT plus the team code. The stored
                            // season is replaced only when none is stored (0) or the stored one is
                            // later than the current season, so the earliest title season is kept.
                            int firstTitleSeason = BlankPreferences.getInt(game.context, FragmentAchievements.ACHIEVEMENT + match.getTeamWinner().code, 0);
                            if(firstTitleSeason==0 || firstTitleSeason>game.currentSeason){
                                BlankPreferences.setInt(game.context, FragmentAchievements.ACHIEVEMENT + match.getTeamWinner().code, game.currentSeason);
                            }

                        }

                        //Comprobamos si el coach se quiere quedar
                        match.getTeamWinner().getCoach().loyalty = 5;

                        //Comprobamos si los jugadores se quieren quedar
                        for (Player player : match.getTeamWinner().getPlayers()) {
                            // Every player of the champion, like its coach above, gets loyalty 5.
                            player.loyalty = 5;
                        }

                        //Comprobamos si el coach se quiere quedar
                        match.getTeamLoser().getCoach().loyalty = BlankUtils.getRandomValue(4, 5);

                        //Comprobamos si los jugadores se quieren quedar
                        for (Player player : match.getTeamLoser().getPlayers()) {
                            // The losing finalist's coach and players get a random loyalty between
                            // 4 and 5.
                            player.loyalty = BlankUtils.getRandomValue(4, 5);
                        }


                    } else {
                        ManagerNews.create(game, Constants.NEWS_PLAYOFFS, R.string.news_playoffs_result_title, R.string.news_playoffs_result_body, match.getTeamWinner().name, match.getTeamLoser().name);
                        // A series win that brings the total to PLAYOFFS_FINAL gives the winner's
                        // coach and players a random loyalty between 3 and 5; other series wins
                        // leave loyalty unchanged.
                        if (game.getAllLeagueList().get(game.getAllLeagueList().indexOf(match.getTeamWinner().getLeague())).playoffsGamesWon == Constants.PLAYOFFS_FINAL) {

                            //Comprobamos si el coach se quiere quedar
                            match.getTeamWinner().getCoach().loyalty = BlankUtils.getRandomValue(3, 5);

                            //Comprobamos si los jugadores se quieren quedar
                            for (Player player : match.getTeamWinner().getPlayers()) {
                                player.loyalty = BlankUtils.getRandomValue(3, 5);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns three quarter percentages taken from one of three fixed sets, whose values sum to
     * 74, 69 and 78 respectively.
     */
    private static List<Integer> getQuarters(){

        List<Integer> result = new ArrayList<>();

        int index = BlankUtils.getRandomValue(1, 3);

        if(index==1){
            result.add(21);
            result.add(24);
            result.add(29);
        }
        else if(index==2){
            result.add(17);
            result.add(24);
            result.add(28);
        }
        else if(index==3){
            result.add(22);
            result.add(26);
            result.add(30);
        }

        // Shuffling only reorders the chosen set, so any quarter can take any share while the sum
        // stays the same.
        Collections.shuffle(result);

        return result;
    }

}
