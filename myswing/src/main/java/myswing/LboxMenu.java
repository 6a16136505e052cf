/*
 * A menu with an optional caption whose only setup is the shared 12-point plain font.
 */
package myswing;

import javax.swing.JMenu;

public class LboxMenu extends JMenu {

  public LboxMenu() {
    this.Initialize();
  }

  public LboxMenu(String caption) {
    this.setText(caption);
    this.Initialize();
  }

  private void Initialize(){
    setFont(new java.awt.Font("ＭＳ Ｐゴシック", java.awt.Font.PLAIN, 12));
  }
}
