/*
 * A push button set to the shared 12-point plain font and a 100x20 size so it shows without a
 * layout.
 */
package myswing;

import javax.swing.JButton;

public class LboxButton extends JButton {

  public LboxButton() {
    this.Initialize();
  }
  public LboxButton(String caption) {
    this.setText(caption);
    this.Initialize();
  }

  private void Initialize(){
    setFont(new java.awt.Font("ＭＳ Ｐゴシック", java.awt.Font.PLAIN, 12));
    setSize(100,20);
  }
  public void SetWidth(int width){
    setSize(width, this.getHeight());
  }
}
