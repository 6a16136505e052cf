/*
 * Drives the MyClass window on the Swing event thread against a live 商品分類マスタ table, checking its
 * two screen states: code entry and name entry. Before each test, start seeds the table and then
 * opens a fresh window, whose reference is kept in win. The confirm and update helpers type into a
 * field, click a button, and hand the action to run. run waits for the event thread, closes any
 * message box the action showed, and returns that box's text. sql reads rows back to check what
 * the window wrote to the table.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Replaces the rows of 商品分類マスタ in the database lightbox with its own.
class MyClassTest {
	/**
	 * These are code/name pairs, and Combo_01 is expected to list them in this order.
	 */
	static final String[][] ROWS = {{"A01", "文具"}, {"A02", "食品"}};
	MyClass win;

	@BeforeEach
	void start() throws Exception {
		sql("delete from 商品分類マスタ");
		for (String[] row : ROWS) {
			// Both dates are fixed in the past so that a later update can tell the kept 作成日 from
			// an 更新日 set to today.
			sql("insert into 商品分類マスタ values (?, ?, ?, ?)", row[0], row[1], "2020-01-01", "2020-01-01");
		}
		// The window opens only after seeding, because it fills Combo_01 from the table when it
		// starts.
		open();
	}

	void open() throws Exception {
		// Startup must show no message box, and run returns only after the window is built.
		assertNull(run(() -> MyClass.main(new String[0])));
		for (Frame f : Frame.getFrames()) {
			// Frame.getFrames also returns frames disposed by earlier tests, so only the showing
			// one is taken.
			if (f instanceof MyClass && f.isShowing()) win = (MyClass) f;
		}
	}

	@AfterEach
	void close() throws Exception {
		// invokeAndWait makes sure the window is gone before the next test reseeds the table.
		SwingUtilities.invokeAndWait(win::dispose);
	}

	// Runs one statement with its values as parameters; for a query, returns its first row.
	static List<String> sql(String sql, Object... values) throws SQLException {
		// Each call opens and closes its own connection as root with an empty password.
		try (Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/lightbox", "root", "");
				PreparedStatement p = c.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) p.setObject(i + 1, values[i]);
			List<String> row = new ArrayList<>();
			// execute returns false for updates, so they yield an empty list, as does a query with
			// no rows.
			if (p.execute()) {
				ResultSet r = p.getResultSet();
				if (r.next()) {
					for (int i = 1; i <= r.getMetaData().getColumnCount(); i++) row.add(r.getString(i));
				}
			}
			return row;
		}
	}

	// Runs the action on the event thread; returns the message it shows, after closing it, or null.
	static String run(Runnable action) throws Exception {
		// invokeLater is used here because a modal box opened by the action would block
		// invokeAndWait until it closed.
		SwingUtilities.invokeLater(action);
		// This empty task runs either after the action finishes or once the action's modal box is
		// pumping events, so afterwards any box is showing.
		SwingUtilities.invokeAndWait(() -> {});
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				// This relies on a JOptionPane being the first component of the dialog's content
				// pane.
				JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
				// Setting the value makes the JOptionPane close its dialog, so the blocked action
				// can carry on.
				SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
				// Waits until the dialog has closed and the rest of the action has run.
				SwingUtilities.invokeAndWait(() -> {});
				return String.valueOf(pane.getMessage());
			}
		}
		return null;
	}

	String confirm(String code) throws Exception {
		return run(() -> {
			win.Edit_01.setText(code);
			win.Button_01.doClick();
		});
	}

	String update(String name) throws Exception {
		return run(() -> {
			win.Edit_02.setText(name);
			win.Button_03.doClick();
		});
	}

	/**
	 * In code entry, only Edit_01 and Button_01 are enabled; in name entry, only Edit_02,
	 * Button_02 and Button_03 are.
	 */
	void assertCodeEntry(boolean codeEntry) {
		assertEquals(codeEntry, win.Edit_01.isEnabled());
		assertEquals(codeEntry, win.Button_01.isEnabled());
		assertEquals(!codeEntry, win.Edit_02.isEnabled());
		assertEquals(!codeEntry, win.Button_02.isEnabled());
		assertEquals(!codeEntry, win.Button_03.isEnabled());
	}

	@Test
	void startShowsCodeEntryAndFillsCombo() {
		assertNotNull(win);
		assertEquals("商品分類マスタメンテ", win.getTitle());
		assertCodeEntry(true);
		// Combo_01 stays disabled until a code is confirmed, as the test at 201 checks.
		assertFalse(win.Combo_01.isEnabled());
		assertEquals("商品分類コードを入力して下さい", win.Status.getText());
		assertEquals(ROWS.length, win.Combo_01.Count());
		for (int i = 0; i < ROWS.length; i++) {
			assertEquals(ROWS[i][1], win.Combo_01.GetText(i));
			assertEquals(ROWS[i][0], win.Combo_01.GetData(i));
		}
		assertSame(win.MenuBar, win.getJMenuBar());
		JMenu file = win.MenuBar.getMenu(0);
		assertEquals("ファイル", file.getText());
		assertSame(win.MenuItem_01, file.getMenuComponent(0));
		assertEquals("メニュー項目01", win.MenuItem_01.getText());
		assertTrue(file.getMenuComponent(1) instanceof JSeparator);
		assertEquals("メニュー項目02", ((JMenuItem) file.getMenuComponent(2)).getText());
		assertEquals("編集", win.MenuBar.getMenu(1).getText());
	}

	@Test
	void menuItem01ShowsMessage() throws Exception {
		assertEquals("メニュー項目01", run(win.MenuItem_01::doClick));
	}

	@Test
	void confirmExistingCodeShowsName() throws Exception {
		assertNull(confirm("A01"));
		assertEquals("文具", win.Edit_02.getText());
		assertEquals("名称を入力して下さい", win.Status.getText());
		assertCodeEntry(false);
		assertTrue(win.Combo_01.isEnabled());
	}

	@Test
	void confirmNewCodeClearsName() throws Exception {
		// The name field is pre-filled so the test can show that confirming a new code clears it.
		win.Edit_02.setText("前の名称");
		assertNull(confirm("N01"));
		assertEquals("", win.Edit_02.getText());
		assertEquals("新規データです。名称を入力して下さい", win.Status.getText());
		assertCodeEntry(false);
	}

	@Test
	void confirmEmptyCodeAsksForIt() throws Exception {
		assertEquals("キーデータを入力して下さい", confirm(""));
		assertEquals("商品分類コードを入力して下さい", win.Status.getText());
		assertCodeEntry(true);
	}

	@Test
	void confirmUnknownDataSourceReportsIt() throws Exception {
		// With an ODBC data source that cannot be found, the message must open with the fixed line
		// and then carry the driver's text naming the source.
		win.MyDB.setConnectionUrl("jdbc:odbc:NoSuchSource");
		String msg = confirm("A01");
		assertTrue(msg.startsWith("データベースの接続に失敗しました\n"), msg);
		assertTrue(msg.contains("NoSuchSource"), msg);
		assertCodeEntry(true);
	}

	@Test
	void updateInsertsNewCodeAsTyped() throws Exception {
		confirm("N01");
		// The quote and backslash check that the name is stored exactly as typed and not broken by
		// SQL quoting.
		assertNull(update("新'規\\名"));
		assertEquals(List.of("新'規\\名", "1", "1"),
				sql("select 名称, 作成日 = CURDATE(), 更新日 = CURDATE() from 商品分類マスタ where 商品分類 = ?", "N01"));
		assertEquals("", win.Edit_01.getText());
		assertEquals("", win.Edit_02.getText());
		assertEquals("商品分類コードを入力して下さい", win.Status.getText());
		assertCodeEntry(true);
	}

	@Test
	void updateChangesNameAndUpdateDate() throws Exception {
		confirm("A01");
		assertNull(update("筆記具"));
		assertEquals(List.of("筆記具", "2020-01-01", "1"),
				sql("select 名称, 作成日, 更新日 = CURDATE() from 商品分類マスタ where 商品分類 = ?", "A01"));
		assertCodeEntry(true);
	}

	@Test
	void updateSqlErrorKeepsNameEntry() throws Exception {
		confirm("N01");
		// A 41-character name is expected to make the insert fail, leaving no row and the screen
		// in name entry.
		assertEquals("SQLのエラーです", update("x".repeat(41)));
		assertEquals(List.of(), sql("select * from 商品分類マスタ where 商品分類 = ?", "N01"));
		assertCodeEntry(false);
	}

	@Test
	void comboShowsMessageOnlyForUserChoice() throws Exception {
		confirm("A01");
		// setSelectedIndex counts as a user choice and shows a message, while LboxCombobox.Select
		// is expected to change the selection silently.
		assertEquals("画面より変更されました", run(() -> win.Combo_01.setSelectedIndex(1)));
		assertNull(run(() -> win.Combo_01.Select(0)));
		assertEquals(0, win.Combo_01.getSelectedIndex());
	}

	/**
	 * The argument is the combo index expected to be selected after Button_02 cancels.
	 */
	void cancelToCodeEntry(int selectedIndex) throws Exception {
		assertNull(run(win.Button_02::doClick));
		assertCodeEntry(true);
		assertFalse(win.Combo_01.isEnabled());
		assertEquals("", win.Edit_02.getText());
		assertEquals("商品分類コードを入力して下さい", win.Status.getText());
		assertEquals(selectedIndex, win.Combo_01.getSelectedIndex());
	}

	@Test
	void cancelGoesBackToCodeEntry() throws Exception {
		confirm("A01");
		run(() -> win.Combo_01.setSelectedIndex(1));
		// Index 1 was chosen, yet after cancelling, index 0 is expected to be selected.
		cancelToCodeEntry(0);
	}

	@Test
	void cancelWithEmptyComboGoesBackToCodeEntry() throws Exception {
		// The first window is closed before the table is emptied, and a new one opened, so
		// Combo_01 starts empty and -1 means nothing is selected; the AfterEach close then
		// disposes the new window.
		close();
		sql("delete from 商品分類マスタ");
		open();
		confirm("N01");
		win.Edit_02.setText("新規");
		cancelToCodeEntry(-1);
	}
}
