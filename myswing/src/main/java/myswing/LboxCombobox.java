/*
 * A combo box whose shown items each carry a hidden key string, kept in a table from display text
 * to key. It flags selections made from code so that listeners can tell them from user changes.
 * Add, Delete and Reset update the item list and the table together.
 */
package myswing;

import java.awt.Color;
import java.util.Hashtable;

import javax.swing.JComboBox;

public class LboxCombobox extends JComboBox {
   /**
    * Keyed by display text, so a repeated text maps to the key added last.
    */
   private Hashtable listData = null;
   public boolean byFuncton = false;

  public LboxCombobox() {
    this.Initialize();
  }

  private void Initialize(){
    setFont(new java.awt.Font("ＭＳ Ｐゴシック", java.awt.Font.PLAIN, 12));
    setSize(100,20);
    setBackground(Color.WHITE);
    listData = new Hashtable();
    byFuncton = false;
  }

  public void SetWidth(int width){
    setSize(width, this.getHeight());
  }

  public void Add(String key, String value){
    if(key == null)key = "";
    if(value == null)value = "";
    this.addItem(value);
    listData.put(value, key);
  }

  public void Delete(int index){
     String value = this.getItemAt(index).toString();
     this.removeItemAt(index);
     listData.remove(value);
  }

  public void Reset(){
     this.removeAllItems();
     listData.clear();
  }

  public int Count(){
    return(this.getItemCount());
  }
  public String GetText(int index){
    return(this.getItemAt(index).toString());
  }

  public String GetData(int index){
    String value = this.getItemAt(index).toString();
    return(listData.get(value).toString());
  }

  /**
   * Marks the next selection change as programmatic; an out-of-range index falls back to the first
   * item, and an empty list selects nothing.
   */
  public void Select(int index){
    this.byFuncton = true;
    try{
      this.setSelectedIndex(index);
    }catch(IllegalArgumentException ex){
      if(this.getItemCount() > 0)this.setSelectedIndex(0);
    }
  }

  /**
   * Clears the flag as it reads it: the first call after Select or LoadSqlData returns false, and
   * later calls return true until the flag is set again, so check it once per action event.
   */
  public boolean ByGuiChanged(){
    if(byFuncton){
       byFuncton = false;
       return(false);
    }else{
       return(true);
    }
  }


}
