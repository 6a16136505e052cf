/*
 * A text field set to the shared 12-point plain font, empty text and a 100x20 size for placement
 * without a layout.
 */
package myswing;

import javax.swing.JTextField;

public class LboxEdit extends JTextField {

  public LboxEdit() {
    this.Initialize();
  }

  private void Initialize(){
    setFont(new java.awt.Font("ＭＳ Ｐゴシック", java.awt.Font.PLAIN, 12));
    setSize(100,20);
    setText("");
  }

  public void SetWidth(int width){
    setSize(width, this.getHeight());
  }
}
