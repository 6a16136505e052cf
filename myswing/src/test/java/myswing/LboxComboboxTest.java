/*
 * Checks that LboxCombobox keeps each row's display text and key paired through Add, Delete and
 * Reset.
 */
package myswing;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class LboxComboboxTest {

  @Test
  void keepsTextAndKeyOfEachRowTogether() {
    LboxCombobox cb = new LboxCombobox();
    cb.Add("A01", "文具");
    cb.Add("A02", "食品");
    cb.Add(null, "衣料");
    assertEquals(3, cb.Count());
    // A null key is expected to read back as an empty string.
    assertEquals("", cb.GetData(2));

    // Deleting index 1 should shift 衣料 up to index 1, with its own key and not the deleted row's
    // key.
    cb.Delete(1);
    assertEquals(2, cb.Count());
    assertEquals("文具", cb.GetText(0));
    assertEquals("A01", cb.GetData(0));
    assertEquals("衣料", cb.GetText(1));

    cb.Reset();
    assertEquals(0, cb.Count());
    cb.Add("B01", "食品");
    assertEquals("食品", cb.GetText(0));
    assertEquals("B01", cb.GetData(0));
  }
}
