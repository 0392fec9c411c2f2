/*
 * Lists the saved games, each held in its own database, and handles creating, opening, deleting,
 * importing and exporting them. createPage fills the main list through getDatabaseList, which
 * switches the current database to each name in turn to read its Game row. It also wires a tap to
 * open a game and a long press to delete it. The import and export dialogs list either the
 * external folder's files or the internal databases, pass the chosen name to copyDatabase, then
 * call createPage to refresh. Each dialog is stored in the activity's blankAlertDialog field so
 * item handlers can close it, and the host must be a MainActivity.
 */
package com.welrimex.bm16.activities.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrimex.bm16.R;
import com.welrimex.bm16.activities.HomeActivity;
import com.welrimex.bm16.activities.MainActivity;
import com.welrimex.bm16.activities.SelectTeamActivity;
import com.welrimex.bm16.activities.SelectTeamDraftActivity;
import com.welrimex.bm16.model.core.AsyncTaskCreateBasic;
import com.welrimex.bm16.model.core.AsyncTaskCreateFantasy;
import com.welrimex.bm16.model.objects.crud.Game;
import com.welrimex.bm16.utils.BlankAlert;
import com.welrimex.bm16.utils.BlankDaoManager;
import com.welrimex.library.activities.adapters.BlankElementContainerListAdapter;
import com.welrimex.library.activities.adapters.objects.BlankElement;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.activities.fragments.BlankFragmentBase;
import com.welrimex.library.commons.BlankLog;
import com.welrimex.library.commons.BlankObj;
import com.welrimex.library.commons.BlankUtils;
import com.welrimex.library.dao.BlankDao;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint({ "InflateParams", "SimpleDateFormat" })
public class FragmentMain extends BlankFragmentBase {

	// Holds the database name built when the new-game dialog opens; the create button reads it
	// later. Opening the dialog again overwrites it.
	private String database;
	// Uptime in milliseconds of the last accepted createGame call. Its starting value of 0 lets
	// the first request through.
	private long lastClickTime = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = (ViewGroup) inflater.inflate(R.layout.fragment_main, null);
		loadAdMob();
		createPage();
		return view;
	}

	public void onClickNewGame(View v, final boolean isBasic) {
		AlertDialog.Builder dialogBuilder = BlankAlert.getBuilder(getBlankActivity());
		LayoutInflater inflater = getBlankActivity().getLayoutInflater();
    	// The full timestamp, seconds included, becomes the new game's database name, so games
    	// created in different seconds get different names.
    	SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    	database = sdf.format(new Date());

		View dialogView = inflater.inflate(R.layout.dialog_new_game, null);
		
		final TextView textViewTitle = (TextView)dialogView.findViewById(R.id.dialogNewGameTextViewTitle);
		if (isBasic) {
			textViewTitle.setText(getString(R.string.new_game_basic));
		} else {
			textViewTitle.setText(getString(R.string.new_game_fantasy));
		}

		final EditText editText = (EditText)dialogView.findViewById(R.id.dialogNewGameEditTextName);
		// Keeps the first 16 characters, the "dd-MM-yyyy HH:mm" part, as a suggested game name.
		// The seconds appear only in the database name.
		editText.setText(database.substring(0, 16));

    	dialogBuilder.setView(dialogView)
		  	.setPositiveButton(getString(R.string.button_create), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				final String name = BlankObj.toString(editText.getText());
				// An empty name shows an error and skips createGame. A non-empty name closes the
				// dialog and starts creation with that name and the stored database name.
				if ("".equals(name)) {
					BlankAlert.showErrorDialog(getBlankActivity(), getString(R.string.alert_mandatory_name));
				} else {
					dialog.cancel();
					createGame(name, database, isBasic);
				}
			}
		  })
		  .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		  });
    	
    	getBlankActivity().blankAlertDialog = dialogBuilder.create();
    	getBlankActivity().blankAlertDialog.show();
	}

	public void onClickImportGame(View v) {
		AlertDialog.Builder dialogBuilder = BlankAlert.getBuilder(getBlankActivity());
		LayoutInflater inflater = getBlankActivity().getLayoutInflater();
		// Reuses the team players dialog layout only for its title and list. The title is
		// replaced, and the list shows importable files.
		View dialogView = inflater.inflate(R.layout.dialog_team_players, null);
		
		final TextView textViewTitle = (TextView)dialogView.findViewById(R.id.dialogTeamPlayersTextViewTitle);
		textViewTitle.setText(getString(R.string.select_game));

    	dialogBuilder.setView(dialogView)
		  .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		  });
    	
		final ListView listView = (ListView)dialogView.findViewById(R.id.dialogTeamPlayersListViewList);
		// Lists files from the external database folder, not the internal databases.
		listView.setAdapter(getSdCardFileList());
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				BlankElementContainer elementContainer = (BlankElementContainer) listView.getItemAtPosition(position);
				final Game game = (Game) elementContainer.object;
				
				// false means import: the chosen file is copied into the app's database path,
				// replacing any internal database with the same formatted name.
				if (copyDatabase(false, game.database)) {
					Toast.makeText(getBlankActivity(), getString(R.string.import_ok), Toast.LENGTH_LONG).show();;
				} else {
					Toast.makeText(getBlankActivity(), getString(R.string.import_ko), Toast.LENGTH_LONG).show();;
				}
				
				// The list is rebuilt whether or not the copy succeeded, and then the dialog saved
				// in blankAlertDialog is closed.
				createPage();
				getBlankActivity().blankAlertDialog.cancel();
			}
		});
    	
    	getBlankActivity().blankAlertDialog = dialogBuilder.create();
    	getBlankActivity().blankAlertDialog.show();
	}

	public void onClickExportGame(View v) {
		AlertDialog.Builder dialogBuilder = BlankAlert.getBuilder(getBlankActivity());
		LayoutInflater inflater = getBlankActivity().getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.dialog_team_players, null);
		
		final TextView textViewTitle = (TextView)dialogView.findViewById(R.id.dialogTeamPlayersTextViewTitle);
		textViewTitle.setText(getString(R.string.select_game));

    	dialogBuilder.setView(dialogView)
		  .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		  });
    	
		final ListView listView = (ListView)dialogView.findViewById(R.id.dialogTeamPlayersListViewList);
		// Export lists the internal games, the same source the main list uses.
		listView.setAdapter(getDatabaseList());
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				BlankElementContainer elementContainer = (BlankElementContainer) listView.getItemAtPosition(position);
				final Game game = (Game) elementContainer.object;
				
				// true means export: the internal database is copied out to the external folder.
				if (copyDatabase(true, game.database)) {
					Toast.makeText(getBlankActivity(), getString(R.string.export_ok), Toast.LENGTH_LONG).show();;
				} else {
					Toast.makeText(getBlankActivity(), getString(R.string.export_ko), Toast.LENGTH_LONG).show();;
				}
				
				createPage();
				getBlankActivity().blankAlertDialog.cancel();
			}
		});
    	
    	getBlankActivity().blankAlertDialog = dialogBuilder.create();
    	getBlankActivity().blankAlertDialog.show();
	}

	private void createPage() {
		// Clears the activity's selected game; only a tap in this list sets it again.
		getBlankActivity().setGame(null);
		final ListView listView = (ListView) view.findViewById(R.id.mainListViewGames);

		listView.setAdapter(getDatabaseList());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				BlankElementContainer elementContainer = (BlankElementContainer) listView.getItemAtPosition(position);
				final Game game = (Game) elementContainer.object;
				// The game and the current database name are both set before any activity is
				// started.
				getBlankActivity().setGame(game);
				BlankDaoManager.setCurrentDatabaseName(getBlankActivity(), game.database);
				// A balance of -1 marks a game still in its draft phase
				if (game.getUserTeam() != null && game.gmBalance != -1) {
					startActivity(new Intent(getBlankActivity(), HomeActivity.class));
				} else {
					if (game.gmBalance == -1) {
						startActivity(new Intent(getBlankActivity(), SelectTeamDraftActivity.class));
					} else {
						// Reached when the game has no user team and is not in its draft phase.
						startActivity(new Intent(getBlankActivity(), SelectTeamActivity.class));
					}
				}
			}
		});
		
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				BlankElementContainer elementContainer = (BlankElementContainer) listView.getItemAtPosition(position);
				final Game game = (Game) elementContainer.object;

				AlertDialog.Builder dialogBuilder = BlankAlert.getBuilder(getBlankActivity());
				// The warning cannot be dismissed by back or an outside touch, so the user must
				// choose accept, which deletes, or cancel.
				dialogBuilder.setTitle(getString(R.string.alert_warning))
						.setMessage(getString(R.string.alert_delete_game))
						.setCancelable(false).setIcon(R.drawable.ic_warning)
						.setPositiveButton(getString(R.string.button_accept), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								deleteGame(game);
							}
						})
						.setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
				
				getBlankActivity().blankAlertDialog = dialogBuilder.create();
				getBlankActivity().blankAlertDialog.show();

				// Returning true consumes the long press, so the tap handler does not also open
				// the game.
				return true;
			}
		});
	}

	// Copies one database file between the app's database path and the external folder. When
	// export is true it copies internal to external; when false, the reverse. Both paths use the
	// name from BlankDaoManager.formatDatabaseName. It returns false when the source file is
	// missing or an IOException occurs, and true after the transfer.
	private boolean copyDatabase(Boolean export, String database) {
		final File sdDir = new File(BlankUtils.getDefaultDatabaseFolder(getBlankActivity()));
		File fileSDCard = new File(sdDir, BlankDaoManager.formatDatabaseName(database));
		File fileData = getBlankActivity().getDatabasePath(BlankDaoManager.formatDatabaseName(database));

		FileChannel src = null, dst = null;
		try {
			if (export) {
				if (fileSDCard.exists()) {
					// Any earlier export with the same name is deleted before copying. The File
					// object is then rebuilt for the same path.
					fileSDCard.delete();
					fileSDCard = new File(sdDir, BlankDaoManager.formatDatabaseName(database));
				}
				
				if (!fileData.exists()) {
					return false;
				}
				
				src = new FileInputStream(fileData).getChannel();
				dst = new FileOutputStream(fileSDCard).getChannel();
			} else {
				if (fileData.exists()) {
					// Before importing, the internal database is dropped through BlankDaoManager.
					// If its file still exists afterwards, it is deleted directly and the path is
					// resolved again.
					BlankDaoManager.deleteDatabase(getBlankActivity(), database);
					if (fileData.exists()) {
						fileData.delete();
					}
					fileData = getBlankActivity().getDatabasePath(BlankDaoManager.formatDatabaseName(database));
				}

				if (!fileSDCard.exists()) {
					return false;
				}
				
				src = new FileInputStream(fileSDCard).getChannel();
				dst = new FileOutputStream(fileData).getChannel();
			}
			
			// A single transferFrom call copies the whole source starting at offset 0. The
			// channels are also closed when an exception is thrown.
			dst.transferFrom(src, 0, src.size());
			src.close();
			dst.close();
		} catch (IOException e) {
			BlankLog.error(e);
			return false;
		} finally {
			try {
				// After a successful copy these calls repeat the closes above, which has no effect
				// on channels that are already closed. After an exception they release whichever
				// channel was opened.
				if (src != null) src.close();
				if (dst != null) dst.close();
			} catch (IOException e) {
				BlankLog.error(e);
			}
		}
		
		return true;
	}

	// Opens each known database in turn by making it current, then reads its Game rows. The first
	// row represents that database, and databases with no Game row are left out. The current
	// database name is left at the last one read.
	private BlankElementContainerListAdapter getDatabaseList() {
		List<BlankElementContainer> elementContainerList = new ArrayList<>();
		List<String> databaseList = BlankDaoManager.getDatabaseList(getBlankActivity());
		for (final String database : databaseList) {
			BlankDaoManager.setCurrentDatabaseName(getBlankActivity(), database);
			List<Game> gameList = BlankDao.getAll(new Game(getBlankActivity()));
			if (!gameList.isEmpty()) {
				final Game game = gameList.get(0);
				BlankElementContainer elementContainer = new BlankElementContainer(game);
				elementContainer.add(new BlankElement(3, getString(R.string.element_name), game.name));
				// The team column stays null until a user team has been chosen.
				elementContainer.add(new BlankElement(2, getString(R.string.element_team), game.getUserTeam() == null ? null : game.getUserTeam().name));
				elementContainer.add(new BlankElement(1, getString(R.string.element_season), game.currentSeason));
				elementContainer.add(new BlankElement(1, getString(R.string.element_day), game.currentMatchday));
				elementContainerList.add(elementContainer);
			}
		}

		return new BlankElementContainerListAdapter(getBlankActivity(), elementContainerList);
	}

	private BlankElementContainerListAdapter getSdCardFileList() {
		List<BlankElementContainer> elementContainerList = new ArrayList<>();
		final File sdDir = new File(BlankUtils.getDefaultDatabaseFolder(getBlankActivity()));
		// File.list() returns null when the folder does not exist or cannot be read, which leaves
		// the adapter empty.
		final String[] files = sdDir.list();

		if (files != null) {
			for (final String file : files) {
				// Only names starting with "BLANK " and ending in ".db" are listed. The full file
				// name becomes the Game's database name, which is later passed to copyDatabase.
				if (file.startsWith("BLANK ") && file.endsWith(".db")) {
					Game game = new Game(getBlankActivity());
					game.database = file;
					BlankElementContainer elementContainer = new BlankElementContainer(game);
					elementContainer.add(new BlankElement(1, getString(R.string.element_name), game.database));
					elementContainerList.add(elementContainer);
				}
			}
		}

		return new BlankElementContainerListAdapter(getBlankActivity(), elementContainerList);
	}

	private void createGame(String name, String database, boolean isBasic) {
		// Ignore repeated requests within five seconds
        if (SystemClock.elapsedRealtime() - lastClickTime < 5000) {
        	return;
        }
        // Set only after the check passes, so a dropped request does not extend the wait. Example:
        // after a request accepted at 9000 ms, one at 12000 ms is dropped (3000 < 5000), and one
        // at 14000 ms is accepted.
        lastClickTime = SystemClock.elapsedRealtime();
        
		if (isBasic) {
			// Both task types receive the activity, the typed name and the timestamp database
			// name, and execute starts them asynchronously.
			AsyncTaskCreateBasic asyncTask = new AsyncTaskCreateBasic(getBlankActivity(), name, database);
			asyncTask.execute();
		} else {
			AsyncTaskCreateFantasy asyncTask = new AsyncTaskCreateFantasy(getBlankActivity(), name, database);
			asyncTask.execute();
		}
	}

	private void deleteGame(Game game) {
		// Removes the game's whole database, then rebuilds the list from the databases that
		// remain.
		BlankDaoManager.deleteDatabase(getBlankActivity(), game.database);
		createPage();
	}

	// The fragment must be hosted by a MainActivity, or this cast throws ClassCastException.
	private MainActivity getBlankActivity() {
		return (MainActivity) getActivity();
	}

}
