/*
 * A main window that stacks a client panel with free positioning above a bordered status bar, and
 * offers helpers to place controls and wire their listeners. The positioned Add methods work out
 * coordinates from BasePosition, BaseLine and RowPitch at call time, so change those fields before
 * adding the controls they should move. Menus added with AddMenu appear only once CreateMenu has
 * attached the bar, in either order.
 */
package myswing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class CLWin extends JFrame {
  Container MainArea = null;
  public JPanel Client = new JPanel();
  JPanel StatusArea = new JPanel();
  public JLabel Status = new JLabel("ステータスバー");

  public JMenuBar MenuBar = new JMenuBar();

  public int RowPitch = 25;
  public int BaseLine = 1;
  public int BasePosition = 0;

  public CLWin() {
    // Closing this window ends the whole application.
    this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    this.setSize(800, 600);
    MainArea = this.getContentPane();
    MainArea.add(Client, BorderLayout.CENTER);
    MainArea.add(StatusArea, BorderLayout.SOUTH);
    // With no layout, children show only at the size and location they set themselves, which is
    // why every Lbox control gives itself a default size.
    Client.setLayout(null);
    StatusArea.setBorder(BorderFactory.createLineBorder(Color.GRAY));
    StatusArea.setLayout(new FlowLayout(FlowLayout.LEFT));
    StatusArea.add(Status);
    Status.setFont(new java.awt.Font("ＭＳ Ｐゴシック", java.awt.Font.PLAIN, 12));
  }

  /**
   * Uses the current window size, so call it after setSize; a 1920x1080 screen and an 800x600
   * window give (560, 240).
   */
  public void CenterWindow(){
    Dimension screen = getToolkit().getScreenSize();
    Dimension win  = getSize();
    move((screen.width - win.width)/2, (screen.height - win.height)/2);
  }

  /**
   * Unpositioned overload: the control keeps whatever location it already has.
   */
  public void AddButton(ActionListener listener, LboxButton gui){
     Client.add(gui);
     gui.addActionListener(listener);
  }

  public void AddButton(ActionListener listener, LboxButton gui, int left, int line){
     gui.setLocation(BasePosition + left, (BaseLine + line)*RowPitch + 5);
     Client.add(gui);
     gui.addActionListener(listener);
  }

  public void AddLabel(LboxLabel gui, int left, int line){
     gui.setLocation(BasePosition + left, (BaseLine + line)*RowPitch + 5);
     Client.add(gui);
  }

  public void AddEdit(LboxEdit gui, int left, int line){
    gui.setLocation(BasePosition + left, (BaseLine + line)*RowPitch + 5);
    Client.add(gui);
  }

  public void AddCombo(ActionListener listener, LboxCombobox gui, int left, int line){
    gui.setLocation(BasePosition + left, (BaseLine + line)*RowPitch + 5);
    Client.add(gui);
    gui.addActionListener(listener);
  }

  public void CreateMenu(){
     this.setJMenuBar(MenuBar);
  }

  public void AddMenu(LboxMenu gui){
     MenuBar.add(gui);
  }

  /**
   * The parent shows on the bar only if it was itself added with AddMenu.
   */
  public void AddMenu(ActionListener listener,LboxMenu parent, LboxMenuItem gui){
     parent.add(gui);
     gui.addActionListener(listener);
  }

  public void MsgOk(String msg){
    // Modal, so this call blocks until the user closes the dialog.
    JOptionPane.showMessageDialog(this, msg);
  }
}
