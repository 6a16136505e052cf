/*
 * A menu item with an optional caption whose only setup is the same 12-point plain font as the
 * other controls.
 */
package myswing;

import javax.swing.JMenuItem;

public class LboxMenuItem extends JMenuItem {

  public LboxMenuItem() {
    this.Initialize();
  }

  public LboxMenuItem(String caption) {
    this.setText(caption);
    this.Initialize();
  }

  private void Initialize(){
    setFont(new java.awt.Font("ＭＳ Ｐゴシック", java.awt.Font.PLAIN, 12));
  }
}
