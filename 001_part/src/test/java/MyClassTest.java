import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MyClassTest {
	MyClass win;

	@BeforeEach
	void start() {
		MyClass.main(new String[0]);
		for (Frame f : Frame.getFrames()) {
			if (f instanceof MyClass && f.isShowing()) win = (MyClass) f;
		}
	}

	@AfterEach
	void close() throws Exception {
		SwingUtilities.invokeAndWait(win::dispose);
	}

	// Runs the action on the event thread; returns the message it shows, after closing it, or null.
	static String run(Runnable action) throws Exception {
		SwingUtilities.invokeLater(action);
		SwingUtilities.invokeAndWait(() -> {});
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
				SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
				SwingUtilities.invokeAndWait(() -> {});
				return String.valueOf(pane.getMessage());
			}
		}
		return null;
	}

	@Test
	void startShowsCodeEntry() {
		assertNotNull(win);
		assertEquals("商品分類マスタメンテ", win.getTitle());
		assertTrue(win.Edit_01.isEnabled() && win.Button_01.isEnabled());
		assertFalse(win.Edit_02.isEnabled() || win.Combo_01.isEnabled()
				|| win.Button_02.isEnabled() || win.Button_03.isEnabled());
		assertEquals("商品分類コードを入力して下さい", win.Status.getText());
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
}
